/*
 * Posts a CircleSave payload to saveCircle through BaseRequest's execute and reports the outcome
 * to a CircleSaveListener. On code 200 the server's message text, not any data, goes to onSaved.
 * Other codes go to error, and onFinish forwards to listener.finish.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregioncircle.entity.CircleSave;

import network.ApiClient;
import request.BaseRequest;

/**
 * Sends circle publishing payloads and notifies the caller with the backend response.
 */
public class CircleSaveRequest extends BaseRequest {

    public interface CircleSaveListener {
        void onSaved(String message);
        void error(int code, String reason);
        void finish();
    }

    public final CircleSaveListener listener;

    public CircleSaveRequest(CircleSaveListener listener, LifecycleOwner lifecycleOwner, Context context) {
        super(context, lifecycleOwner);
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.finish();
        }
    }

    @Override
    public void onResult(Result result) {
        // Unlike the load requests, data is not checked here, so a 200 with no body still counts
        // as saved.
        if (result.getCode() == 200) {
            if (listener != null) {
                listener.onSaved(result.getMsg());
            }
        } else {
            if (listener != null) {
                listener.error(result.getCode(), result.getMsg());
            }
        }
    }

    /** Submit the circle payload to the backend. */
    public void save(CircleSave save) {
        execute(ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .saveCircle(save));
    }
}
