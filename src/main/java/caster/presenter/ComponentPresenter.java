/*
 * Lists, saves and deletes caster components through CasterApi and relays each outcome to a
 * ComponentView2. Every public method creates its own CasterApi, runs the request on the
 * background scheduler and delivers on the main thread. There a private handle method checks for
 * code 200 and calls either the matching success callback or error. Only the list request also
 * calls view.finish from onFinish, so the view can end a loading state for that call alone; save
 * and delete leave onFinish empty.
 */
package caster.presenter;

import android.content.Context;

import com.selveno.bdconnector.entity.CommonPageParam;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdlivepush.caster.entity.ComponentItem;

import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.BaseObserver;
import schedulers.BackgroundSchedulers;

import java.util.List;

public class ComponentPresenter {

    public final Context context;
    public final ComponentView2 view;

    public ComponentPresenter(Context context, ComponentView2 view) {
        this.context = context;
        this.view = view;
    }

    /**
     * pageIndex and pageSize are copied unchanged into CommonPageParam as pageNum and pageSize. No
     * conversion happens here, so the caller must pass the page numbering the server uses.
     */
    public void loadComponents(int pageIndex, int pageSize){
        CasterApi api = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        CommonPageParam param = new CommonPageParam();
        param.setPageNum(pageIndex);
        param.setPageSize(pageSize);
        api.listComponents(param)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        Result<PageItem<ComponentItem>> result = (Result<PageItem<ComponentItem>>)o;
                        handleLoadResult(result);
                    }

                    @Override
                    public void onFinish() {
                        if(view != null){
                            view.finish();
                        }
                    }
                });
    }
    private void handleLoadResult(Result<PageItem<ComponentItem>> result){
        // Success also needs a non-null data page. A 200 with no data is reported through error
        // with that 200 code and its message, and the records list itself is passed on without a
        // null check.
        if(result.getCode() == 200 && result.getData() != null){
            if(view != null){
                view.onComponentsLoaded(result.getData().getRecords());
            }
        }
        else{
            if(view != null){
                view.error(result.getCode(), result.getMsg());
            }
        }
    }

    public void saveComponent(ComponentItem item){
        CasterApi api = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        api.saveComponent(item)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        Result result = (Result)o;
                        handleSaveResult(result, item);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    private void handleSaveResult(Result result, ComponentItem item){
        if(result.getCode() == 200){
            if(view != null){
                // The id comes from the item that was sent, not from the response, so saving a new
                // item reports whatever id it held beforehand.
                view.onComponentSaved(item.getId());
            }
        }
        else{
            if(view != null){
                view.error(result.getCode(), result.getMsg());
            }
        }
    }

    public void deleteComponent(String id){
        CasterApi api = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        api.deleteComponent(id)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        Result result = (Result)o;
                        handleDeleteResult(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    private void handleDeleteResult(Result result){
        if(result.getCode() == 200){
            if(view != null){
                view.onComponentDeleted();
            }
        }
        else {
            if(view != null){
                view.error(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * All callbacks run on the main thread because each request uses observeOn with the
     * main-thread scheduler.
     */
    public interface ComponentView2{
        void onComponentsLoaded(List<ComponentItem> items);
        void onComponentSaved(String id);
        void onComponentDeleted();
        void error(int code, String msg);
        void finish();
    }
}
