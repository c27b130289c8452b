/*
 * Binds a circle to one or more categories. bindCircleTypes turns the chosen type strings into a
 * BindParam, bindCircle posts it through CircleApi.bindTheme, and the outcome reaches the
 * CircleBindCallback on the main thread. The request is tied to the owner's lifecycle through
 * AutoDispose, so it is disposed when that lifecycle scope ends.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregioncircle.entity.BindParam;
import com.selveno.bdregioncircle.entity.BindParamItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import network.BaseObserver;
import network.ApiClient;

import toast.ToastUtil;

public class CircleBindPresenter {
    public CircleBindCallback callback;
    public Context context;
    public LifecycleOwner owner;

    public CircleBindPresenter(Context context, LifecycleOwner owner, CircleBindCallback callback){
        this.context = context;
        this.callback = callback;
        this.owner = owner;
    }

    /**
     * circleId is not sent by this method; it is only echoed back to onBound. Any code other than
     * 200 goes to error, and onBound is only ever called with true.
     */
    public void bindCircle(BindParam param,String circleId){
        CircleApi api = ApiClient.get(context).retrofit(false,false).create(CircleApi.class);
        api.bindTheme(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(new BaseObserver(context) {
            @Override
            public void onResult(Object s) {
                handleResult((Result) s);
            }
            @Override
            public void onFinish(){

            }
            public void handleResult(Result data) {
                if(data.getCode() == 200){
                    if(callback!=null) callback.onBound(true,circleId);
                }else {
                    if(callback!=null) callback.error(data.getCode(), data.getMsg());
                }
            }
        });
    }

    /**
     * A null or empty types list shows a toast and sends nothing. Otherwise each type string
     * becomes one item sharing circleId, divcol and typeId, so types ["a","b"] yields a two-item
     * BindParam.
     */
    public void bindCircleTypes(String circleId, String divcol, Integer typeId, List<String> types) {
        if(types == null ||types.size() == 0){
            ToastUtil.show("请选择分类");
            return;
        }
        List<BindParamItem> items = new ArrayList<>();
        for(String ti:types){
            items.add(new BindParamItem(circleId,divcol,ti,typeId));
        }
        BindParam param = new BindParam(items);
        bindCircle(param,circleId);
    }

    public interface CircleBindCallback{
        void onBound(boolean success,String circleId);
        void error(int code,String msg);
    }
}
