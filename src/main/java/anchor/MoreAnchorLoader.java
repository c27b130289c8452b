package anchor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.RegionItem;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the regions (villages, communities) as a tree: each top region with its children. all 1
 * asks for every region, 0 only those open for posting; keyword narrows by name; source -1 means
 * any kind.
 */
public class MoreAnchorLoader extends BaseRequest {
    public final MoreAnchorCallback callback;

    public MoreAnchorLoader(Context context, LifecycleOwner owner, MoreAnchorCallback callback) {
        super(context, owner);
        this.callback = callback;
    }

    public void load(int all, String keyword, int source) {
        // A null keyword is left out of the query by Retrofit. all and source are ints and always
        // sent.
        execute(ApiClient.get(context).retrofit(false, false).create(Api.class).regions(all, keyword, source));
    }

    @Override
    public void onResult(Result result) {
        // Only code 200 with non-null data counts as loaded. A 200 without data goes to error with
        // code 200.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            // An unchecked cast. The list holds RegionItem, as Api.regions declares.
            callback.onLoaded((List) result.getData());
        } else {
            // A missing code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }

    public interface MoreAnchorCallback {
        void onLoaded(List list);

        void error(int code, String msg);

        void finish();
    }

    /** The project does not give this path: it is the server stand-in's. */
    public interface Api {
        @GET("facade/app/region/tree")
        Observable<Result<List<RegionItem>>> regions(@Query("all") int all, @Query("keyword") String keyword,
                                                     @Query("source") int source);
    }
}
