/*
 * Requests one live position through LiveService.getOne and passes it to a PositionView together
 * with the request's follow flag. The two shorthand methods build a PositionParam with or without
 * a subject id. Both go through requestPosition, which stores follow and hands the call to the
 * inherited request.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import presenter.BasePresenter;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.entity.PositionParam;

import network.ApiClient;

/**
 * 现场定位 Presenter
 */
public class PositionPresenter extends BasePresenter {

    public final PositionView callback;
    /**
     * Holds the flag of the latest requestPosition call. onResult reads it when a reply is
     * handled, so if requests overlap, each reply reports the newer flag.
     */
    public boolean follow;

    public PositionPresenter(Context context, LifecycleOwner owner, PositionView callback) {
        super(context, owner);
        this.callback = callback;
    }

    public void requestPosition(PositionParam param, boolean follow) {
        this.follow = follow;
        request(ApiClient.get(context).retrofit(false, false).
                create(LiveService.class).
                getOne(param));
    }

    public void requestPositionForId(String subjectID, boolean follow) {
        requestPosition(new PositionParam(subjectID), follow);
    }

    public void requestCurrentPosition(boolean follow) {
        requestPosition(new PositionParam(), follow);
    }

    @Override
    public void onResult(Result result) {
        // Only the code is checked, so a code-200 reply with null data calls
        // onPositionReceived(null, follow).
        if (result.getCode() == 200) {
            if (callback != null) {
                callback.onPositionReceived((LiveItem) result.getData(), follow);
            }
        } else {
            if (callback != null) {
                callback.error(result.getCode(), result.getMsg());
            }
        }
    }

    @Override
    public void onFinish() {

    }

    public interface PositionView {
        void onPositionReceived(LiveItem item, boolean follow);

        void error(int code, String msg);
    }
}
