/*
 * Fetches one circle by divcol and id through the BaseRequest execute pipeline and reports it to a
 * CircleDetailListener. The onResult hook accepts only code 200 with non-null data, casting the
 * data to CircleItem for onLoaded. Anything else goes to error with the server code and message.
 * The start and finish hooks are empty, so the listener gets no finish signal.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.circle.CircleItem;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads circle details and hands the entity to the caller via listener.
 */
public class CircleDetailRequest extends BaseRequest {

    public interface CircleDetailListener {
        void onLoaded(CircleItem circleItem);
        void error(int code, String reason);
    }

    public final CircleDetailListener listener;

    public CircleDetailRequest(Context context, LifecycleOwner lifecycleOwner,
                               CircleDetailListener listener) {
        super(context, lifecycleOwner);
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() == 200 && result.getData() != null) {
            if (listener != null) {
                listener.onLoaded((CircleItem) result.getData());
            }
        } else {
            if (listener != null) {
                listener.error(result.getCode(), result.getMsg());
            }
        }
    }

    /** Retrieve detailed circle information by ID. */
    public void loadDetail(String divcol, String id) {
        // Argument order is divcol, then id, matching getCircle.
        Observable request = ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .getCircle(divcol, id);
        execute(request);
    }
}
