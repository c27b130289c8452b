/*
 * Loads every circle category with listCircleTypes through the inherited BasePresenter request and
 * passes the list to a CircleTypeCallback.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.circle.CircleType;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network.ApiClient;

import presenter.BasePresenter;

public class CircleTypePresenter extends BasePresenter {
    public final CircleTypeCallback callback;

    /**
     * @param context 上下文
     */
    public CircleTypePresenter(Context context, LifecycleOwner owner, CircleTypeCallback callback) {
        super(context, owner);
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        // A 200 with null data counts as a failure and goes to error with that code. The unchecked
        // cast relies on the payload being the List<CircleType> that listCircleTypes declares.
        if(result.getCode() == 200&&result.getData()!=null){
            if(callback!=null) callback.onTypesLoaded((List<CircleType>) result.getData());
        }else {
            if(callback!=null) callback.error(result.getCode(),result.getMsg());
        }
    }

    /**
     * Both hooks are empty, so the callback hears neither about completion nor about a timeout.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onTimeout() {

    }

    public void loadTypes(){
        CircleApi api = ApiClient.get(context).retrofit(false,false).create(CircleApi.class);
        Observable<Result<List<CircleType>>> disposable = api.listCircleTypes();
        this.request(disposable);
    }


    public interface CircleTypeCallback{
        void onTypesLoaded(List<CircleType> types);
        void error(int code,String msg);
    }
}
