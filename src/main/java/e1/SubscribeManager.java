/*
 * Toggles a channel subscription. Each subscribe call sends one request through a new BaseRequest
 * and reports the server's answer or an error, and then the finish, to the listener.
 */
package e1;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/**
 * Subscribes to a channel or stops: subscribe(id, subscribed) turns the channel's current state
 * over, and the listener hears the state the server now holds.
 */
public class SubscribeManager {
    private final Context context;
    private final LifecycleOwner owner;
    private final OnSubscribeListener listener;

    public SubscribeManager(Context context, LifecycleOwner owner, OnSubscribeListener listener) {
        this.context = context;
        this.owner = owner;
        this.listener = listener;
    }

    /** subscribed: whether the channel is subscribed now. */
    public void subscribe(int channelId, boolean subscribed) {
        // The request carries !subscribed, so passing true asks to unsubscribe and false asks to
        // subscribe.
        new BaseRequest(context, owner) {
            @Override
            public void onResult(Result result) {
                if (result.getCode() != null && result.getCode() == 200) {
                    // Only a Boolean true in data means subscribed; null or any other value
                    // reports false.
                    listener.onSubscribeChanged(channelId, Boolean.TRUE.equals(result.getData()));
                } else {
                    // A null code reaches the listener as -1.
                    listener.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // finish reaches the listener through BaseRequest's onFinish hook.
                listener.finish();
            }
        }.execute(ApiClient.get(context).retrofit(false, false).create(NewsApi.class).subscribe(channelId, !subscribed));
    }

    public interface OnSubscribeListener {
        void error(int status, String msg);

        void finish();

        void onSubscribeChanged(int channelId, boolean isSubscribe);
    }
}
