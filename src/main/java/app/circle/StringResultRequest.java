/*
 * Calls deleteTheme with an id and a divcol, runs it on a background scheduler, observes on the
 * main thread and binds it to lifecycleOwner's scope. On code 200 the listener gets back the id
 * that was passed in, and the response data is not read. Any other code goes to error with the
 * server's code and message. onFinish is empty.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.ResultObserver;
import scope.ScopeConverters;
import schedulers.BackgroundSchedulers;

/**
 * Sends a delete request and reports the requested id to the listener on success.
 */
public class StringResultRequest {
    public Context context;
    /**
     * Checked for null in each callback, so setting it to null stops results from reaching a
     * closed screen.
     */
    public StringResultListener listener;
    public LifecycleOwner lifecycleOwner;

    public interface StringResultListener {
        void onSuccess(String id);

        void error(int code, String reason);
    }

    public StringResultRequest(Context context, LifecycleOwner lifecycleOwner, StringResultListener listener) {
        this.listener = listener;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Delete an item and report its id on success. */
    public void requestString(String id, String divcol) {
        ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .deleteTheme(id, divcol)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        // Only the code decides the outcome; data is not checked.
                        if (result.getCode() == 200) {
                            if(listener != null)
                                listener.onSuccess(id);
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
}
