/*
 * Each load builds the Api service and hands its Observable to BaseRequest.execute. The answer
 * comes back through onResult, which picks the listener method by the shape of the data, and
 * onFinish then calls the listener's finish. Both loads share one listener and one onResult, so a
 * caller that runs both on one instance can tell the answers apart only by which listener method
 * is called.
 */
package goods;

import android.content.Context;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdshop.entity.Goods;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads a shop's goods a page at a time (onList) or one goods item in full (onDetail).
 */
public class GoodsRequest extends BaseRequest {
    public final GoodsListener listener;

    public GoodsRequest(Context context, GoodsListener listener) {
        super(context, null);
        this.listener = listener;
    }

    public void loadDetail(String id) {
        execute(ApiClient.get(context).retrofit(false, false).create(Api.class).getGoods(id));
    }

    public void loadList(String shopId, int pageNum, int pageSize) {
        execute(ApiClient.get(context).retrofit(false, false).create(Api.class).listGoods(shopId, pageNum, pageSize));
    }

    @Override
    public void onResult(Result result) {
        // A missing code is reported as -1, and a 200 with no data also counts as an error; for
        // example, code 200 with null data gives error(200, msg).
        if (result.getCode() == null || result.getCode() != 200 || result.getData() == null) {
            listener.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        } else if (result.getData() instanceof PageItem) {
            listener.onList(((PageItem) result.getData()).getRecords());
        } else {
            listener.onDetail((Goods) result.getData());
        }
    }

    @Override
    public void onFinish() {
        listener.finish();
    }

    public interface GoodsListener {
        void error(int code, String msg);

        void onList(java.util.List list);

        void onDetail(Goods goods);

        void finish();
    }

    /** The project does not give these paths: they are the server stand-in's. */
    public interface Api {
        @GET("shop/api/goods/one")
        Observable<Result<Goods>> getGoods(@Query("id") String id);

        @GET("shop/api/goods/list")
        Observable<Result<PageItem<Goods>>> listGoods(@Query("shopId") String shopId, @Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);
    }
}
