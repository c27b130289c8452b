/*
 * Saves a live room's goods. saveShop places an already-serialized shop string into a
 * LiveGoodsParam, and save posts it to LiveService.saveLiveShop through the base request's
 * execute. onResult maps code 200 to onSuccess and any other code to error with the server's
 * message. Response data is not read, and onFinish does nothing.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregionlive.entity.LiveGoodsParam;

import network.ApiClient;

// 更新直播商品
public class LiveGoodsRequest extends request.BaseRequest {
    public final SaveShopCallback listener;

    public LiveGoodsRequest(Context context, LifecycleOwner owner, SaveShopCallback listener) {
        super(context, owner);
        this.listener = listener;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess();
            }
        } else if (this.listener != null) {
            this.listener.error(result.getCode(), result.getMsg());
        }
    }

    // 更新直播商品
    public void save(LiveGoodsParam param) {
        this.execute(ApiClient.get(context).retrofit(false, false).create(LiveService.class).saveLiveShop(param));
    }

    // 更新直播商品
    public void saveShop(String shop) {
        LiveGoodsParam param = new LiveGoodsParam();
        // The string is forwarded as given, with no parsing here, so building its JSON is left to
        // the caller.
        param.setShopJson(shop);
        this.save(param);
    }

    public interface SaveShopCallback {
        void onSuccess();

        void error(int code, String msg);
    }
}
