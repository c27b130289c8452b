/*
 * Sends pageNum and pageSize as the body of MyPageService.listFans through BasePresenter.request
 * and turns each reply into one of the Callback's calls.
 */
package presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.MyPageService;
import network.ApiClient;

/**
 * Pages a user's fans: {@code success} with one page of users (UserSearchItem) and the fans
 * count, or {@code error} with the server's code and message; {@code finish} follows both.
 */
public class FansPresenter extends BasePresenter {
    private final Callback callback;

    public FansPresenter(Context context, LifecycleOwner owner, Callback callback) {
        super(context, owner);
        this.callback = callback;
    }

    public void getFansList(String userId, int page, int size) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", page);
        body.put("pageSize", size);
        request(ApiClient.get(context).retrofit(false, false).create(MyPageService.class).listFans(userId, body));
    }

    @Override
    public void onResult(Result result) {
        // Only code 200 with non-null data counts as success; a 200 without data also goes to
        // error, carrying 200 and the server's msg.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            // The data is cast to PageItem; records that are null reach success as an empty list.
            PageItem<?> page = (PageItem<?>) result.getData();
            callback.success(page.getRecords() == null ? new ArrayList<>() : page.getRecords(), page.getTotal());
        } else {
            // A missing code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }

    public interface Callback {

        void success(List userList, int fansCount);

        void error(int code, String message);

        void finish();
    }
}
