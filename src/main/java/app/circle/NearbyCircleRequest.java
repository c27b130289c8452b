/*
 * Asks getNearbyCircles for circle posts around a latitude and longitude through BaseRequest's
 * execute, and hands the PageItem records to a NearbyListener. onResult requires code 200 and
 * non-null data. Anything else goes to error, and the start and finish hooks do nothing.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregioncircle.entity.NearbyCircleParam;

import java.util.List;

import network.ApiClient;
import request.BaseRequest;

/**
 * Retrieves nearby circle posts using the provided location coordinates.
 */
public class NearbyCircleRequest extends BaseRequest {

    public interface NearbyListener {
        void onLoaded(List items);
        void error(int code, String reason);
    }

    public final NearbyListener listener;

    public NearbyCircleRequest(Context context, LifecycleOwner lifecycleOwner,
                               NearbyListener listener) {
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
                listener.onLoaded(((PageItem) result.getData()).getRecords());
            }
        } else {
            if (listener != null) {
                listener.error(result.getCode(), result.getMsg());
            }
        }
    }

    /** Load nearby circle data using the given coordinates. */
    public void loadNearby(int size, double latitude, double longitude) {
        // This always requests the first page: page and pageNum are fixed at 1, and size is fixed
        // at 3 while pageSize takes the caller's size. For example, loadNearby(10, ...) sends size
        // 3 and pageSize 10.
        NearbyCircleParam param = new NearbyCircleParam();
        param.setPage(1);
        param.setPageNum(1);
        param.setSize(3);
        param.setPageSize(size);
        param.setLatitude(latitude);
        param.setLongitude(longitude);
        fetch(param);
    }

    /** Submit the nearby circle request and process callbacks through the base class. */
    public void fetch(NearbyCircleParam param) {
        // fetch is public, so a caller can send a param built by hand, for example one for a later
        // page.
        execute(ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .getNearbyCircles(param));
    }
}
