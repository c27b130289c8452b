/*
 * Adapts GoodsRequest's listener to a GoodsCallback and starts list loads: load takes the shop id,
 * page number and page size out of a GoodsByStoreParam and hands them to loadList, and each
 * listener hook is passed on one to one, list to onLoaded, detail to onItem, error and finish
 * unchanged.
 */
package p5;

import android.content.Context;

import com.selveno.bdshop.entity.Goods;
import com.selveno.bdshop.entity.GoodsByStoreParam;

import java.util.ArrayList;
import java.util.List;

import goods.GoodsRequest;

/**
 * Loads a page of a shop's goods (the goods picker of the broadcast screen) through
 * {@link GoodsRequest}.
 */
public class GoodsLoader {
    public final GoodsRequest request;

    public GoodsLoader(Context context, GoodsCallback callback) {
        request = new GoodsRequest(context, new GoodsRequest.GoodsListener() {
            @Override
            public void error(int code, String msg) {
                callback.error(code, msg);
            }

            @Override
            public void onList(List list) {
                // A null list arrives as an empty one, so onLoaded never sees null.
                callback.onLoaded(list == null ? new ArrayList() : list);
            }

            @Override
            public void onDetail(Goods goods) {
                callback.onItem(goods);
            }

            @Override
            public void finish() {
                callback.finish();
            }
        });
    }

    public void load(GoodsByStoreParam param) {
        request.loadList(param.getId(), param.getPageNum(), param.getPageSize());
    }

    public interface GoodsCallback {
        void onLoaded(List goods);

        void onItem(Goods goods);

        void error(int code, String message);

        void finish();
    }
}
