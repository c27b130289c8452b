package shop;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdshop.entity.ShopConfigure;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the shop of a user (type 0, id the user's) or of a region (type 1, id the region's): its
 * id, front page and whether it is open.
 */
public class ShopPresenter extends BaseRequest {
    public final ShopConfigCallback callback;

    public ShopPresenter(Activity activity, ShopConfigCallback callback) {
        // An activity that is not a LifecycleOwner gives BaseRequest a null owner.
        super(activity, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.callback = callback;
    }

    public void loadConfig(String id, int type) {
        // type 0 asks for a user's shop and 1 for a region's, so id must be of the matching kind.
        execute(ApiClient.get(context).retrofit(false, false).create(Api.class).getShop(id, type));
    }

    @Override
    public void onResult(Result result) {
        // Success needs code 200 and a non-null body; a 200 with no data goes to error.
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            callback.onConfigLoaded((ShopConfigure) result.getData());
        } else {
            // A reply without a code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface ShopConfigCallback {
        void onConfigLoaded(ShopConfigure shopConfig);

        void error(int code, String msg);
    }

    /** The project does not give this path: it is the server stand-in's. */
    public interface Api {
        @GET("shop/api/shop/config")
        Observable<Result<ShopConfigure>> getShop(@Query("id") String id, @Query("type") int type);
    }
}
