/*
 * Submits review status changes for circle items to examineCircle and reports the applied status
 * to a StatusListener. checkStatus wraps one id and one divcol into single-element lists together
 * with the status, then passes them to requestCheck. requestCheck runs the call on a background
 * scheduler, observes on the main thread and binds it to lifecycleOwner's scope. On code 200 the
 * listener gets the id and the status read back from the param, not from the response.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregioncircle.entity.CircleCheckParam;

import java.util.ArrayList;
import java.util.List;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.ResultObserver;
import scope.ScopeConverters;
import schedulers.BackgroundSchedulers;

/**
 * Helper that submits circle review status changes to the backend.
 */
public class CircleStatusChecker {
    public Context context;
    public StatusListener listener;
    public LifecycleOwner lifecycleOwner;

    public interface StatusListener {
        void onStatus(String id, int status);
        void error(int code, String msg);
    }

    public CircleStatusChecker(Context context, LifecycleOwner lifecycleOwner, StatusListener listener) {
        this.context = context;
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * requestCheck takes a prepared param, so several ids and divcols can be sent at once. Only
     * the single id argument is echoed to onStatus, though, so with a batch only that one id is
     * reported.
     */
    public void requestCheck(CircleCheckParam param, String id) {
        ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .examineCircle(param)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {

                        if (result.getCode() == 200) {
                            if(listener != null)
                                listener.onStatus(id, param.getStatus());
                        }else {
                            if(listener != null)
                                listener.error(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /** Update the review status of a single circle item. */
    public void checkStatus(String id, String divcol, int status) {
        CircleCheckParam param = new CircleCheckParam();
        // Each list gets exactly one entry, keeping ids and divcols the same length.
        List<String> ids = new ArrayList<>();
        ids.add(id);
        param.setIds(ids);
        List<String> divcols = new ArrayList<>();
        divcols.add(divcol);
        param.setDivcols(divcols);
        param.setStatus(status);
        requestCheck(param, id);
    }
}
