/*
 * Loads one replay by id through LiveService.getOneBack and reports it as a PreLiveItem. onResult
 * treats only code 200 with non-null data as loaded; anything else, including a 200 without data,
 * goes to error with the server's code and message. onFinish does nothing.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.PreLiveItem;

import network.ApiClient;

// 加载一个回播
public class PreLiveRequest extends request.BaseRequest {
    public final PreLiveCallback listener;

    public PreLiveRequest(Context context, LifecycleOwner owner, PreLiveCallback listener) {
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
                this.listener.onLoaded((PreLiveItem) result.getData());
            }
        } else if (this.listener != null) {
            this.listener.error(result.getCode(), result.getMsg());
        }
    }

    /**
     * pk fills the {id} path segment of the URL; Retrofit rejects a null path value.
     */
    public void fetch(String pk) {
        this.execute(ApiClient.get(context).retrofit(false, false).create(LiveService.class).getOneBack(pk));
    }

    public interface PreLiveCallback {
        void onLoaded(PreLiveItem anchor);

        void error(int code, String msg);
    }
}
