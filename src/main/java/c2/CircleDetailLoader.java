/*
 * Fetches one circle through CircleThemeApi.getCircle and passes BaseRequest's result and finish
 * hooks on to a LoadCallback of CircleDetail.
 */
package c2;

import androidx.fragment.app.FragmentActivity;

import com.selveno.bdcircle.entity.CircleDetail;
import com.selveno.bdconnector.entity.Result;

import g2.LoadCallback;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads one circle (name, cover, description) by its id. The call ends with the activity.
 */
public class CircleDetailLoader extends BaseRequest {
    public final LoadCallback<CircleDetail> callback;

    public CircleDetailLoader(FragmentActivity activity, LoadCallback<CircleDetail> callback) {
        super(activity, activity);
        this.callback = callback;
    }

    public void load(String id) {
        execute(ApiClient.get(context).retrofit(false, false).create(CircleThemeApi.class).getCircle(id));
    }

    @Override
    public void onResult(Result result) {
        // Success needs code 200 and non-null data, so a 200 without data still reaches error,
        // with code 200. A missing code is reported as -1.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            callback.onLoaded((CircleDetail) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}
