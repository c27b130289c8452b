/*
 * Fetches one post through CircleThemeApi.getTheme and passes BaseRequest's result and finish
 * hooks on to a LoadCallback of CircleTheme.
 */
package c2;

import androidx.fragment.app.FragmentActivity;

import com.selveno.bdcircle.entity.CircleTheme;
import com.selveno.bdconnector.entity.Result;

import g2.LoadCallback;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads one post (CircleTheme) by its id and divcol, for the post screens. The call ends with the
 * activity.
 */
public class ThemeDetailLoader extends BaseRequest {
    public final LoadCallback<CircleTheme> callback;

    public ThemeDetailLoader(FragmentActivity activity, LoadCallback<CircleTheme> callback) {
        super(activity, activity);
        this.callback = callback;
    }

    /**
     * The id and divcol both go into the request path, and neither is checked here.
     */
    public void load(String id, String divcol) {
        execute(ApiClient.get(context).retrofit(false, false).create(CircleThemeApi.class).getTheme(id, divcol));
    }

    @Override
    public void onResult(Result result) {
        // Only a 200 with data counts as loaded. Any other reply, including a 200 without data,
        // goes to error, with -1 when the code is missing.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            callback.onLoaded((CircleTheme) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}
