/*
 * Fetches a page from getRandomCircles through BaseRequest's execute and gives the result to a
 * TopicListListener. onResult casts the response data straight to a List rather than a PageItem,
 * so this endpoint's data must be a bare list. Non-200 codes or null data go to error, and the
 * start and finish hooks are empty.
 */
package app.circle;

import com.selveno.bdregion.entity.circle.CircleItem;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;

/**
 * Requests a paged list from the circle API and passes it to the listener.
 */
public class CircleTopicListRequest extends BaseRequest {

    public interface TopicListListener {
        void onLoaded(List<CircleItem> topics);
        void error(int code, String reason);
    }

    /**
     * Unlike the other request classes this field is not final, so it can be replaced or set to
     * null after construction. onResult checks it for null.
     */
    public TopicListListener listener;

    public CircleTopicListRequest(Context context, LifecycleOwner lifecycleOwner,
                                  TopicListListener listener) {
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
                listener.onLoaded((List) result.getData());
            }
        } else {
            if (listener != null) {
                listener.error(result.getCode(), result.getMsg());
            }
        }
    }

    /** Load a page of items. */
    public void loadPage(int page, int size) {
        Observable request = ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .getRandomCircles(page, size);
        execute(request);
    }
}
