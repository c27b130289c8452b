/*
 * Starts a caster stream and switches its scene configuration through CasterApi, then reports the
 * outcome to a CasterView. Each public call builds a fresh CasterApi from ApiClient, subscribes on
 * a background scheduler and observes on the main thread, so the private handle methods and every
 * view callback run on the main thread. A response counts as success only when its code is 200.
 * Any other code goes to view.error with the server's code and message.
 */
package caster.presenter;

import android.content.Context;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdlivepush.caster.entity.CasterResult;
import com.selveno.bdlivepush.caster.entity.ChangeCasterSceneConfigParam;
import com.selveno.bdlivepush.caster.entity.MultiPushStartParam;

import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.BaseObserver;
import schedulers.BackgroundSchedulers;

import org.json.JSONObject;

public class CasterPresenter {

    public final Context context;
    /**
     * May be null, and every handler checks it before calling back, so results are then dropped
     * silently.
     */
    public final CasterView view;

    public CasterPresenter(Context context, CasterView view) {
        this.context = context;
        this.view = view;
    }

    public void startCaster(MultiPushStartParam param){
        CasterApi api = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        api.startCaster(param)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        // This is an unchecked cast: the observer receives Object, and the
                        // Result<CasterResult> type comes only from the startCaster endpoint
                        // declaration.
                        Result<CasterResult> result = (Result<CasterResult>)o;
                        handleStartResult(result, param);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    /**
     * Turns a successful start response into an RTM URL for the view. The request param is kept so
     * the view learns which type was requested.
     */
    private void handleStartResult(Result<CasterResult> result, MultiPushStartParam param){
        if(result.getCode() == 200){
            // The pull domain is a JSON object; the RTM address sits under "LHD". Any parse failure reports null.
            try{
                // A null data object or a null domain string throws inside the try, so it lands in
                // the catch and the view receives a null URL rather than an error. org.json's
                // getJSONObject and getString likewise throw when "LHD" or "rtm" is missing.
                String credentialStr = result.getData().getPgmPullDomain();
                JSONObject rootObj = new JSONObject(credentialStr);
                JSONObject lhdObj = rootObj.getJSONObject("LHD");
                String rtmUrl = lhdObj.getString("rtm");
                if(view != null){
                    // Type 1 was a start (the listener starts the player); any other value a stop.
                    view.onStreamStarted(rtmUrl, param.getType() == 1);
                }
            }
            catch (Exception e){
                if(view != null){
                    view.onStreamStarted(null, param.getType() == 1);
                }
            }
        }
        else{
            if(view != null){
                view.error(result.getCode(), result.getMsg());
            }
        }
    }

    public void changeSceneConfig(ChangeCasterSceneConfigParam param){
        CasterApi api = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        api.changeSceneConfig(param)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        Result result = (Result) o;
                        handleChangeSceneResult(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    private void handleChangeSceneResult(Result result){
        if(result.getCode() == 200){
            if(view != null){
                view.onSceneChanged();
            }
        }
        else {
            if(view != null){
                view.error(result.getCode(), result.getMsg());
            }
        }
    }

    public interface CasterView{
        void onStreamStarted(String rtmUrl, boolean isCloudCapture);
        void onSceneChanged();
        void error(int code, String msg);
    }
}
