/*
 * Loads, deletes and saves caster layouts through CasterApi and reports results to a LayoutView.
 * Each method builds a new CasterApi, subscribes on the background scheduler and observes on the
 * main thread. It handles the response inside its anonymous BaseObserver through a local
 * handleResult, which treats code 200 as success and sends anything else to view.error. Unlike the
 * component and video presenters, no method here calls a finish callback, since every onFinish is
 * empty.
 */
package caster.presenter;

import android.content.Context;

import com.selveno.bdconnector.entity.CommonPageParam;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdlivepush.caster.entity.CasterItem;

import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.BaseObserver;
import schedulers.BackgroundSchedulers;

import java.util.List;

public class LayoutPresenter {

    public Context context;
    /**
     * Both fields are public and not final, so callers can replace or clear them. The handlers
     * read view when the response arrives, and a null view drops the result.
     */
    public LayoutView view;

    public LayoutPresenter(Context context, LayoutView view) {
        this.context = context;
        this.view = view;
    }

    public void loadLayouts(int pageIndex, int pageSize){
        CasterApi casterApi = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);

        CommonPageParam commonPageParam = new CommonPageParam();
        commonPageParam.setPageNum(pageIndex);
        commonPageParam.setPageSize(pageSize);
        casterApi.listLayouts(commonPageParam)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        // A raw Result is used here, so the page type is only restored by the cast
                        // when the data is read.
                        Result result = (Result)o;
                        handleResult(result);
                    }

                    public void handleResult(Result result){
                        // A 200 with null data is reported through error, carrying code 200 and
                        // the server message.
                        if(result.getCode() == 200 && result.getData() != null){
                            if(view != null){
                                // This unchecked cast relies on listLayouts declaring
                                // PageItem<CasterItem> as its data. The records are handed on
                                // without a null check.
                                PageItem<CasterItem> page = (PageItem<CasterItem>)result.getData();
                                view.onLayoutsLoaded(page.getRecords());
                            }
                        }
                        else{
                            if(view != null){
                                view.error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void deleteLayout(String id){
        CasterApi casterApi = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        // Posts to live/api/caster/layout/delete/{id} with id as the path segment. A successful
        // response carries no data, so the view only learns that the deletion finished.
        casterApi.deleteLayout(id)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        Result result = (Result)o;
                        handleResult(result);
                    }

                    public void handleResult(Result result){
                        if(result.getCode() == 200){
                            if(view != null){
                                view.onLayoutDeleted();
                            }
                        }
                        else{
                            if(view != null){
                                view.error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void saveLayout(CasterItem layout){
        CasterApi casterApi = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        casterApi.saveLayout(layout)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        Result result = (Result)o;
                        handleResult(result);
                    }

                    public void handleResult(Result result){
                        if(result.getCode() == 200){
                            if(view != null){
                                // Reports the id of the layout object that was sent, not one read
                                // from the response. A layout saved before it had an id therefore
                                // reports that unset id.
                                view.onLayoutSaved(layout.getId());
                            }
                        }
                        else{
                            if(view != null){
                                view.error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public interface LayoutView{
        void onLayoutsLoaded(List<CasterItem> records);

        void onLayoutDeleted();

        void onLayoutSaved(String id);

        void error(int code, String msg);
    }
}
