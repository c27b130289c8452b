/*
 * Fetches one column's articles through NewsApi and hands the outcome to its Callback: a list on a
 * 200 code, otherwise an error code and message.
 */
package data;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/** A column's articles, newest first. */
public class ColumnArticleLoader extends BaseRequest {
    private final Callback callback;

    public ColumnArticleLoader(Context context, LifecycleOwner owner, Callback callback) {
        super(context, owner);
        this.callback = callback;
    }

    public void load(String columnId) {
        execute(api().getColumnArticles(columnId));
    }

    private NewsApi api() {
        return ApiClient.get(context).retrofit(false, false).create(NewsApi.class);
    }

    @Override
    public void onResult(Result result) {
        // The null check comes first because the code is compared after unboxing; a null code
        // would otherwise throw instead of reaching the error branch.
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess((List) result.getData());
        } else {
            // A missing code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface Callback {
        void onSuccess(List articles);

        void error(int code, String msg);
    }
}
