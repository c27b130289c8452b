/*
 * Asks NewsApi for a column's dated article counts and forwards the reply to a DataCallback.
 * onResult passes the data list on code 200 and the code and message otherwise, and onFinish hands
 * on to the callback's finish.
 */
package loader;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import callback.DataCallback;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/** The days that have news in a column. */
public class DateLoader extends BaseRequest {
    private final DataCallback callback;

    public DateLoader(Context context, LifecycleOwner owner, DataCallback callback) {
        super(context, owner);
        this.callback = callback;
    }

    /** The days up to date ("yyyy-MM-dd"), each with its count of the column's articles. */
    public void load(int columnId, String date) {
        execute(api().getDates(columnId, date));
    }

    private NewsApi api() {
        return ApiClient.get(context).retrofit(false, false).create(NewsApi.class);
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess((List) result.getData());
        } else {
            // A null code is reported as -1, so the callback's int parameter never has to take
            // null.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}
