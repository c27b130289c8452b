/*
 * Fetches channel rows for a comma-separated list of channel ids through NewsApi and passes the
 * outcome to a Callback. load builds the call and hands it to the inherited execute, and onResult
 * splits the reply by its code.
 */
package loader;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdarticles.entity.Article;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/** The channels named, each as a row with its title and channel id (the notice ticker shows them). */
public class ChannelLoader extends BaseRequest {
    private final Callback callback;

    public ChannelLoader(Context context, LifecycleOwner owner, Callback callback) {
        super(context, owner);
        this.callback = callback;
    }

    /** channels: ids, comma separated. */
    public void load(String channels) {
        execute(api().getChannels(channels));
    }

    private NewsApi api() {
        return ApiClient.get(context).retrofit(false, false).create(NewsApi.class);
    }

    @Override
    public void onResult(Result result) {
        // Only code 200 counts as success. The null check comes first so that comparing the
        // Integer with 200 cannot unbox null, and a missing code reaches the callback as -1.
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onLoaded((List<Article>) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface Callback {
        void onLoaded(List<Article> articles);

        void error(int code, String msg);
    }
}
