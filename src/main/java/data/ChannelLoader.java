/*
 * Requests the channels recommended under a column through NewsApi with BaseRequest.execute and
 * turns the Result given to onResult into DataCallback calls: code 200 hands the data over as a
 * list, any other code reports the code and message, and onFinish forwards finish.
 */
package data;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import callback.DataCallback;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/** The channels recommended under a column. */
public class ChannelLoader extends BaseRequest {
    private final DataCallback callback;

    public ChannelLoader(Context context, LifecycleOwner owner, DataCallback callback) {
        super(context, owner);
        this.callback = callback;
    }

    public void load(String columnId) {
        execute(api().getCommendChannels(columnId));
    }

    private NewsApi api() {
        return ApiClient.get(context).retrofit(false, false).create(NewsApi.class);
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess((List) result.getData());
        } else {
            // A missing code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}
