package loader;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdelements.entity.Page;

import app.api.MyPageService;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads one server-built page by id: {@code onSuccess} with the page, {@code onEmpty} when no
 * such page is set up, or {@code error} with the server's code and message.
 */
public class PageLoader extends BaseRequest {
    private final PageCallback callback;

    public PageLoader(Activity activity, LifecycleOwner owner, PageCallback callback) {
        super(activity, owner);
        this.callback = callback;
    }

    public void load(int id) {
        execute(ApiClient.get(context).retrofit(false, false).create(MyPageService.class).getPage(id));
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            // A 200 without data means no page is set up. Because of this, onSuccess never gets
            // null.
            if (result.getData() == null) {
                callback.onEmpty();
            } else {
                callback.onSuccess((Page) result.getData());
            }
        } else {
            // A null code reaches error as -1 with the server's message.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface PageCallback {

        void onSuccess(Page page);

        void onEmpty();

        void error(int code, String message);
    }
}
