/*
 * Loads one live room by id through LiveService.getOneAnchor and reports it as a LiveItem. Only
 * code 200 with non-null data counts as loaded; anything else goes to error with the server's code
 * and message. onFinish does nothing.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.LiveItem;

import network.ApiClient;

// 获取一个直播
public class LiveItemRequest extends request.BaseRequest {
    public final LiveItemCallback listener;

    public LiveItemRequest(Context context, LifecycleOwner owner, LiveItemCallback listener) {
        super(context, owner);
        this.listener = listener;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() == 200 && result.getData() != null) {
            if (this.listener != null) {
                this.listener.onLoaded((LiveItem) result.getData());
            }
        } else if (this.listener != null) {
            this.listener.error(result.getCode(), result.getMsg());
        }
    }

    /**
     * pk fills the {id} path segment of the URL; Retrofit rejects a null path value.
     */
    public void fetch(String pk) {
        this.execute(ApiClient.get(context).retrofit(false, false).create(LiveService.class).getOneAnchor(pk));
    }

    public interface LiveItemCallback {
        void onLoaded(LiveItem anchor);

        void error(int code, String msg);
    }

}
