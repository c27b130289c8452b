/*
 * Requests a Page through CircleThemeApi.getPage and sorts the reply into onEmpty, onLoaded or
 * error for the PageCallback. onStart is passed straight on, while onFinish is left empty, so the
 * callback has no finish step to rely on.
 */
package c2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selveno.bdcircle.entity.Page;
import com.selveno.bdconnector.entity.Result;

import network.ApiClient;
import request.BaseRequest;

/**
 * Loads a page's settings (Page.config) by the page id. The call ends with the activity.
 */
public class PageLoader extends BaseRequest {
    public final PageCallback callback;

    public PageLoader(FragmentActivity activity, PageCallback callback) {
        super(activity, activity);
        this.callback = callback;
    }

    public void load(int pageId) {
        execute(ApiClient.get(context).retrofit(false, false).create(CircleThemeApi.class).getPage(pageId));
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    /** A page without settings counts as empty. */
    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            Page page = (Page) result.getData();
            // TextUtils.isEmpty also counts a null config as empty. So a 200 reply reaches
            // onLoaded only with a Page whose config has at least one character.
            if (page == null || TextUtils.isEmpty(page.getConfig())) {
                callback.onEmpty();
            } else {
                callback.onLoaded(page);
            }
        } else {
            // A reply without a code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface PageCallback {
        /** The request goes out. */
        void onStart();

        void onEmpty();

        void onLoaded(Page data);

        void error(int code, String msg);
    }
}
