/*
 * Requests one page of recommended users and passes the records to a Callback. load builds the
 * paging parameter and hands the Retrofit call to the inherited execute, which later calls
 * onResult with the reply and then onFinish. The callback is fixed in the constructor, so it is in
 * place before any reply can arrive. A reply is reported as loaded only when its code is 200 and
 * it carries data; every other reply goes to error.
 */
package recommend;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdprofile.entity.CommendUser;
import com.selveno.bdprofile.entity.CommendUserNewParam;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads a page of users recommended to the signed-in user to follow.
 */
public class CommendUserLoader extends BaseRequest {
    public final Callback callback;

    public CommendUserLoader(Context context, LifecycleOwner owner, Callback callback) {
        super(context, owner);
        this.callback = callback;
    }

    public void load(int pageNum, int pageSize) {
        CommendUserNewParam param = new CommendUserNewParam();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        execute(ApiClient.get(context).retrofit(false, false).create(Api.class).commendUsers(param));
    }

    @Override
    public void onResult(Result result) {
        // A 200 reply with null data is treated as an error, so onLoaded is never reached without
        // a page.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            callback.onLoaded(((PageItem) result.getData()).getRecords());
        } else {
            // A missing code is reported as -1, so a reply with a null code and message "x" gives
            // error(-1, "x").
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        // Runs after onResult, so it suits ending a loading state whatever the outcome.
        callback.finish();
    }

    public interface Callback {
        void onLoaded(java.util.List users);

        void error(int code, String msg);

        void finish();
    }

    /** The project does not give this path: it is the server stand-in's. */
    public interface Api {
        @POST("facade/app/user/commend")
        Observable<Result<PageItem<CommendUser>>> commendUsers(@Body CommendUserNewParam param);
    }
}
