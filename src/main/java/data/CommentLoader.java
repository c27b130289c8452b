/*
 * Fetches a page of comments through NewsApi and passes the outcome to a Callback whose onSuccess,
 * error and finish it takes from DataCallback.
 */
package data;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/** The comments on a thing (columnId, subject), a page at a time; finish follows every call. */
public class CommentLoader extends BaseRequest {
    private final Callback callback;

    public CommentLoader(Context context, LifecycleOwner owner, Callback callback) {
        super(context, owner);
        this.callback = callback;
    }

    /** page counts from 1. */
    public void load(int page, int size, String columnId, String subject) {
        // Each call builds its NewsApi afresh from ApiClient and sends one request through
        // execute.
        execute(api().getComments(page, size, columnId, subject));
    }

    private NewsApi api() {
        return ApiClient.get(context).retrofit(false, false).create(NewsApi.class);
    }

    @Override
    public void onResult(Result result) {
        // Only code 200 counts as success. A null code fails the first test, so unboxing never
        // meets null, and it is reported to error as -1.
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

    public interface Callback extends callback.DataCallback {
    }
}
