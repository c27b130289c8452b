package loader;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdarticles.entity.ElemArtParam;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.ArticleApi;
import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/**
 * Articles a page at a time (page is 0-based): an area's (the city page) or a channel's (a channel
 * tab). onSuccess gets the page's articles, error the server's code and message; finish follows
 * every call. The call ends with the fragment. The element views ask by ElemArtParam (a channel's
 * newest or random articles), the news-by-date strip by day, and hear of each day's articles with
 * that day.
 */
public class ArticleLoader extends BaseRequest {
    private final Callback callback;

    public ArticleLoader(Callback callback, Fragment fragment, Activity activity) {
        super(activity, fragment);
        this.callback = callback;
    }

    public ArticleLoader(Context context, LifecycleOwner owner, Callback callback) {
        super(context, owner);
        this.callback = callback;
    }

    public ArticleLoader(Context context, Callback callback) {
        this(context, null, callback);
    }

    public void load(String area, int page, int size) {
        // The area is set and the column is null; loadColumn swaps them to ask for a channel tab's
        // page instead.
        execute(api().getArticles(area, null, page, size));
    }

    public void loadColumn(int columnId, int page, int size) {
        execute(api().getArticles(null, columnId, page, size));
    }

    /**
     * Answers go through this loader's onResult, so success comes to onSuccess(list) without a
     * date.
     */
    public void load(ElemArtParam param) {
        execute(ApiClient.get(context).retrofit(false, false).create(NewsApi.class)
                .getElementArticles(param.getChannelId(), param.getSize(), param.getNeedpic(), param.getOrderType()));
    }

    /** date "yyyy-MM-dd", page from 1; onSuccess(list, date) tells which day's call answered. */
    public void load(int columnId, String date, int page, int count, Object extra) {
        // Each day gets its own request that captures its date. Several days can load at once, and
        // each answer names its day.
        new BaseRequest(context, owner) {
            @Override
            public void onResult(Result result) {
                if (result.getCode() != null && result.getCode() == 200) {
                    callback.onSuccess((List) result.getData(), date);
                } else {
                    // Failures go through the loader's onResult, which for a non-200 result calls
                    // callback.error.
                    ArticleLoader.this.onResult(result);
                }
            }

            @Override
            public void onFinish() {
                // finish comes once per day's call, so loading three days gives three finish
                // calls.
                callback.finish();
            }
        }.execute(ApiClient.get(context).retrofit(false, false).create(NewsApi.class).getDateArticles(columnId, date, page, count));
    }

    private ArticleApi api() {
        return ApiClient.get(context).retrofit(false, false).create(ArticleApi.class);
    }

    @Override
    public void onResult(Result result) {
        // Only 200 is success. A null code reaches error as -1.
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
        /**
         * These defaults let a caller write only the success form it uses. error is the one method
         * it must implement.
         */
        default void onSuccess(List articles) {
        }

        default void onSuccess(List articles, String date) {
        }

        void error(int code, String msg);

        default void finish() {
        }
    }
}
