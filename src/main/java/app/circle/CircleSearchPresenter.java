/*
 * Runs the global search. search packs paging, title and one or more type groups into a
 * CircleSearchParam, and requestSearch posts it via searchGlobal on an io thread. The page content
 * comes back to the CircleSearchCallback on the main thread, tagged with the first group. Disposal
 * follows the owner's lifecycle.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregioncircle.entity.CircleSearchItem;
import com.selveno.bdregioncircle.entity.CircleSearchParam;
import com.selveno.bdregioncircle.entity.SearchResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import network.BaseObserver;
import network.ApiClient;

/**
 * 动态模块搜索
 */
public class CircleSearchPresenter {
    public CircleSearchCallback callback;
    public Context context;
    public LifecycleOwner owner;

    public CircleSearchPresenter(Context context,LifecycleOwner owner, CircleSearchCallback callback){
        this.context = context;
        this.callback = callback;
        this.owner = owner;
    }

    /**
     * group must hold at least one value, because the first is reported back as the result type.
     * With none, substring(1) on the empty builder throws before group[0] is reached.
     */
    public void search(int pageNum, int pageSize,String objTitle,int... group){
        CircleSearchParam param = new CircleSearchParam();
        param.setObjTitle(objTitle);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        // Each value is prefixed with a comma and the leading one is then dropped, so group {3, 5}
        // builds ",3,5" and sends "3,5".
        StringBuilder s = new StringBuilder();
        for(int t:group){
            s.append(",").append(t);
        }
        param.setTypeStr(s.toString().substring(1));
        requestSearch(param,group[0]);
    }

    public void requestSearch(CircleSearchParam param,int type){
        CircleApi api = ApiClient.get(context).retrofit(false,false).create(CircleApi.class);
        api.searchGlobal(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(new BaseObserver(context) {
            @Override
            public void onResult(Object s) {
                handleResult((Result<SearchResult<CircleSearchItem>>) s);
            }
            @Override
            public void onFinish(){
                if(callback!=null) callback.finish();
            }
            // Success needs code 200 and a non-null payload. Anything else, including a 200 with
            // no data, goes to error with the reply's code and message.
            public void handleResult(Result<SearchResult<CircleSearchItem>> data) {
                if(data.getCode() == 200 && data.getData()!=null){
                    if(callback!=null) callback.onResult(data.getData().getContent(),type);
                }else {
                    if(callback!=null) callback.error(data.getCode(), data.getMsg());
                }
            }
        });
    }

    public interface CircleSearchCallback {
        void onResult(List<CircleSearchItem> items,int type);
        void error(int code,String msg);
        void finish();
    }
}
