/*
 * Submits a live application and hands the returned LiveDomain to a LiveDomainView. applyLive
 * passes the LiveService call to the inherited request, and onResult sorts the reply into success
 * or error.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import presenter.BasePresenter;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregionlive.entity.LiveApplyParam;
import com.selveno.bdregionlive.entity.LiveDomain;

import network.ApiClient;

public class LiveDomainPresenter extends BasePresenter {

    public final LiveDomainView callback;

    public LiveDomainPresenter(Context context, LifecycleOwner owner, LiveDomainView callback) {
        super(context, owner);
        this.callback = callback;
    }

    public void applyLive(LiveApplyParam param) {
        request(ApiClient.get(context).retrofit(false, false).
                create(LiveService.class).
                applyLive(param));
    }

    @Override
    public void onResult(Result result) {
        // Success needs both code 200 and non-null data, so a code-200 reply with no data reaches
        // error(200, msg); the data must be a LiveDomain or the cast throws.
        if (result.getCode() == 200 && result.getData() != null) {
            if (callback != null) {
                callback.onDomainReceived((LiveDomain) result.getData());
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

    public interface LiveDomainView {
        void onDomainReceived(LiveDomain liveDomain);

        void error(int code, String msg);
    }
}
