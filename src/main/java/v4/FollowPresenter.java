package v4;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.RegionItem;

import java.util.HashMap;
import java.util.Map;

import network.ApiClient;
import request.BaseRequest;

/**
 * Follows regions for the signed-in user: {@link #follow(String)} follows, {@link #toggleFollow(String)}
 * follows or stops following. On success the callback gets the region id and {@link #followed}
 * holds the region's follow state the server reports; a refused call goes to {@code error} with
 * the server's code and message.
 */
public class FollowPresenter {
    private final Context context;
    private final LifecycleOwner owner;
    private final FollowCallback callback;

    /** Whether the region of the last successful call is now followed. */
    public boolean followed;

    public FollowPresenter(Context context, LifecycleOwner owner, FollowCallback callback) {
        this.context = context;
        this.owner = owner;
        this.callback = callback;
    }

    public void follow(String regionId) {
        // followType 1 follows; followed is then set from the region the server returns.
        send(regionId, 1);
    }

    public void toggleFollow(String regionId) {
        // followType 2 flips the state on the server, so the outcome depends on the server's
        // state, not on what the screen shows.
        send(regionId, 2);
    }

    private void send(String regionId, int followType) {
        Map<String, Object> body = new HashMap<>();
        body.put("regionId", regionId);
        body.put("followType", followType);
        // A new request on every call; with two in flight either may finish last, and followed
        // keeps the last reply.
        new BaseRequest(context, owner) {
            @Override
            public void onResult(Result result) {
                if (result.getCode() != null && result.getCode() == 200) {
                    RegionItem region = (RegionItem) result.getData();
                    // A reply without a region counts as not followed; only a hasFollow of exactly
                    // 1 counts as followed.
                    followed = region != null && region.getHasFollow() == 1;
                    callback.onSuccess(regionId);
                } else {
                    callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(context).retrofit(false, false).create(RegionApi.class).followRegion(body));
    }

    public interface FollowCallback {
        void onSuccess(String id);

        void error(int code, String msg);
    }
}
