/*
 * Asks NewsApi for articles similar to one given by a SimParam and passes either the list or an
 * error code and message to its Callback. onFinish does nothing, so the callback has no finish
 * step.
 */
package data;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdarticles.entity.SimParam;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/** Articles like the one given (SimParam: its id and column, how many, whether with pictures). */
public class SimilarArticleLoader extends BaseRequest {
    private final Callback callback;

    /**
     * Takes callback first and context last, unlike the other loaders, so arguments must follow
     * this order.
     */
    public SimilarArticleLoader(Callback callback, LifecycleOwner owner, Context context) {
        super(context, owner);
        this.callback = callback;
    }

    public void load(SimParam param) {
        execute(api().getSimilar(param.getId(), param.getDivcol(), param.getSize(), param.getNeedpic(), param.getType()));
    }

    private NewsApi api() {
        return ApiClient.get(context).retrofit(false, false).create(NewsApi.class);
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess((List) result.getData());
        } else {
            // A null code becomes -1; any code other than 200 is an error.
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
