/*
 * Fetches pages of log entries for a list screen, either as a filtered listing or as a text
 * search, and reports to a PageListView on the main thread. Both requests are tied by AutoDispose
 * to the owner's lifecycle and call finish from onFinish. The two paths unwrap replies
 * differently. Filtered listing reads records out of a PageItem and reports onMoreLoaded. Search
 * treats the data itself as a List and reports onPageLoaded.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import network.ResultObserver;
import network.ApiClient;

public class PageListPresenter {

    public Context context;
    public LifecycleOwner owner;
    public PageListView callback;

    public PageListPresenter(Context context, LifecycleOwner owner, PageListView callback) {
        this.context = context;
        this.callback = callback;
        this.owner = owner;
    }


    /**
     * Shorthand for loadPageFiltered with no start or end time, type -1 and status 0; its records
     * therefore arrive at onMoreLoaded, not onPageLoaded.
     */
    public void loadPage(String subjectName, int  pageNum, int pageSize){
        loadPageFiltered(subjectName, pageNum, pageSize, null, null, -1, 0);
    }

    public void loadPageFiltered(String subjectName, int pageNum, int pageSize,
                                 String startTime, String endTime, int type, int status){
        // Passes a fixed 1 as the fourth argument along with the filters; null start and end times
        // go to newLogList as null.
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                newLogList(pageNum,pageSize,subjectName, 1, startTime, endTime, type, status).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        // A code-200 reply with null data goes to error(200, msg); otherwise the
                        // data must be a PageItem or the cast throws.
                        if(result.getCode() == 200 && result.getData() != null){
                            if(callback != null){
                                callback.onMoreLoaded(((PageItem)result.getData()).getRecords());
                            }
                        } else {
                            if(callback != null){
                                callback.error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if(callback != null){
                            callback.finish();
                        }
                    }
                });


    }

    /**
     * Sends the caller's token with a fixed 1, subjectName, searchText and the page. The reply
     * data is used directly as a List, so a PageItem here would fail the cast.
     */
    public void searchPage(String token, String subjectName, String searchText, int pageNum, int pageSize){
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                getLogListNoPage(token, 1, subjectName, searchText, pageNum, pageSize).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200 && result.getData() != null){
                            if(callback != null){
                                callback.onPageLoaded((List)result.getData());
                            }
                        } else {
                            if(callback != null){
                                callback.error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if(callback != null){
                            callback.finish();
                        }
                    }
                });
    }

    public interface PageListView {
        void onPageLoaded(List data);
        void onMoreLoaded(List data);
        void error(int code, String msg);
        void finish();
    }
}
