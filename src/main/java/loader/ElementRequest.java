package loader;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdconnector.entity.Result;

import network.ApiClient;
import request.BaseRequest;
import v4.RegionApi;

/**
 * Loads the page element set up under a key (such as the region list's banner, "bxgc"):
 * {@code onSuccess} with it, or {@code error} when there is none or the server refuses.
 */
public class ElementRequest extends BaseRequest {
    private final Callback callback;

    public ElementRequest(Activity activity, LifecycleOwner owner, Callback callback) {
        super(activity, owner);
        this.callback = callback;
    }

    public void load(String key) {
        execute(ApiClient.get(context).retrofit(false, false).create(RegionApi.class).getElement(key));
    }

    @Override
    public void onResult(Result result) {
        // A 200 without data also goes to error. So error can arrive with code 200, and onSuccess
        // never gets null.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            callback.onSuccess((Element) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface Callback {
        void onSuccess(Element element);

        void error(int code, String msg);
    }
}
