/*
 * Loads signature data and submits approvals, building each request through ApiClient, running it
 * on a background scheduler and observing it on the main thread. Replies are checked by result
 * code: 200 goes to onSignLoaded or onCheckSuccess, and any other code goes to error with the
 * server's code and message. Every callback call is guarded, so with a null callback the results
 * are dropped.
 */
package pdf.sign;

import android.content.Context;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdpdf.entity.CheckParam;
import com.selveno.bdpdf.entity.SignData;

import schedulers.BackgroundSchedulers;
import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.ResultObserver;

/**
 * 业务逻辑类
 */
public class SignPresenter {

    public final Context context;
    public final SignCallback callback;

    public SignPresenter(Context context, SignCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void getSign() {
        ApiClient.get(context).retrofit(false, false)
                .create(SignApi.class)
                .getSign()
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new ResultObserver(context) {
                    @Override
                    public void onFinish() {

                    }

                    /*
                     * 加载成功
                     * */
                    @Override
                    public void onSuccess(Object obj) {
                       // The observer passes the body as Object, so it is cast back to Result to
                       // read its code.
                       Result result= (Result) obj;

                       handleResult(result);
                    }
                });
    }

    private void handleResult(Result result) {
        if (result.getCode() == 200) {
            if(callback!=null){
                // The payload is cast to SignData, matching the Result<SignData> type that getSign
                // declares.
                callback.onSignLoaded((SignData) result.getData());
            }
        } else {
            if(callback!=null){
                callback.error(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * Posts the approval parameters; only the code and message of the reply are used.
     */
    public void checkSign(CheckParam param) {
        ApiClient.get(context).retrofit(false, false)
                .create(SignApi.class)
                .approve(param)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new ResultObserver(context) {
                    @Override
                    public void onFinish() {

                    }

                    /*
                     * 加载成功
                     * */
                    @Override
                    public void onSuccess(Object obj) {
                        Result result= (Result) obj;
                        handleCheckResult(result);
                    }
                });
    }

    /**
     * Same code check as handleResult, but success carries no data.
     */
    private void handleCheckResult(Result result) {
        if (result.getCode() == 200) {
            if(callback!=null){
                callback.onCheckSuccess();
            }
        } else {
            if(callback!=null){
                callback.error(result.getCode(), result.getMsg());
            }
        }
    }



    public interface SignCallback {
        void onSignLoaded(SignData signData);
        void onCheckSuccess();

        void error(int code, String msg);
    }
}
