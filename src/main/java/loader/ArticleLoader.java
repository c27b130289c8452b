package loader;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.ArticleApi;
import network.ApiClient;
import request.BaseRequest;

/**
 * Articles a page at a time (page is 0-based): an area's (the city page) or a channel's (a channel
 * tab). onSuccess gets the page's articles, error the server's code and message; finish follows
 * every call. The call ends with the fragment.
 */
public class ArticleLoader extends BaseRequest {
    private final Callback callback;

    public ArticleLoader(Callback callback, Fragment fragment, Activity activity) {
        super(activity, fragment);
        this.callback = callback;
    }

    public void load(String area, int page, int size) {
        execute(api().getArticles(area, null, page, size));
    }

    public void loadColumn(int columnId, int page, int size) {
        execute(api().getArticles(null, columnId, page, size));
    }

    private ArticleApi api() {
        return ApiClient.get(context).retrofit(false, false).create(ArticleApi.class);
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess((List) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }

    public interface Callback {
        void onSuccess(List articles);

        void error(int code, String msg);

        void finish();
    }
}
