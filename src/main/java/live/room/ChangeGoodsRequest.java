/*
 * Sets the goods a live room is currently presenting. changeGoods serializes a Goods object to
 * JSON with the shared Gson instance and stores it with the room id in a ChangeLiveGoodsParam.
 * submit then posts the param to LiveService.speakShop. onResult reports code 200 as onSuccess and
 * any other code as error; onFinish does nothing.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregionlive.entity.ChangeLiveGoodsParam;
import com.selveno.bdshop.entity.Goods;

import network.ApiClient;
import json.GsonHolder;

// 修改讲解商品请求
public class ChangeGoodsRequest extends request.BaseRequest {
    public final ChangeGoodsCallback listener;

    public ChangeGoodsRequest(Context context, LifecycleOwner owner, ChangeGoodsCallback listener) {
        super(context, owner);
        this.listener = listener;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onResult(Result result) {
        // Only the code is checked; any data in the response is ignored.
        if (result.getCode() == 200) {
            if (this.listener != null) {
                this.listener.onSuccess();
            }
        } else if (this.listener != null) {
            this.listener.error(result.getCode(), result.getMsg());
        }
    }

    // 发起请求
    public void submit(ChangeLiveGoodsParam param) {
        this.execute(ApiClient.get(context).retrofit(false, false).create(LiveService.class).speakShop(param));
    }

    // 修改讲解商品
    public void changeGoods(String pk, Goods goods) {
        ChangeLiveGoodsParam param = new ChangeLiveGoodsParam();
        param.setId(pk);
        // The whole Goods object travels as one JSON string field, so its serialized shape is
        // exactly what the server receives.
        param.setSpeakShop(GsonHolder.getInstance().getGson().toJson(goods));
        this.submit(param);
    }
    public interface ChangeGoodsCallback {
        void onSuccess();

        void error(int code, String msg);
    }
}
