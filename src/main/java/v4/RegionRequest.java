package v4;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.RegionItem;

import network.ApiClient;
import request.BaseRequest;

/**
 * Loads one region by id: {@code onSuccess} with it (fans count and the user's follow state
 * filled in), or {@code error} with the server's code and message.
 */
public class RegionRequest extends BaseRequest {
    /**
     * Stays the same for the request's life; every answer goes to this callback.
     */
    private final Callback callback;

    public RegionRequest(Activity activity, LifecycleOwner owner, Callback callback) {
        super(activity, owner);
        this.callback = callback;
    }

    public void load(String regionId) {
        execute(ApiClient.get(context).retrofit(false, false).create(RegionApi.class).getRegion(regionId));
    }

    @Override
    public void onResult(Result result) {
        // A 200 with no data counts as a failure, so onSuccess never receives null.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            callback.onSuccess((RegionItem) result.getData());
        } else {
            // A missing code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    /**
     * There is nothing to do when the request ends, so Callback has no finish step.
     */
    @Override
    public void onFinish() {
    }

    public interface Callback {
        void onSuccess(RegionItem region);

        void error(int code, String msg);
    }
}
