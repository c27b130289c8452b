/*
 * Loads pages of grouped log records for a paging list and keeps loads from overlapping. Both load
 * methods share the loading flag: it is set before the request and cleared in onFinish. While
 * either request is in flight, any further call to either method returns at once without a
 * callback. Results reach the LoadMoreView on the main thread, unwrapped from a PageItem's
 * records, and finish is called from onFinish.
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

public class LoadMorePresenter {

    public final Context context;
    /**
     * Only onFinish clears this; a load that is dropped because it is true gets no error and no
     * finish callback.
     */
    public boolean loading = false;
    public final LoadMoreView callback;
    public final LifecycleOwner owner;

    public LoadMorePresenter(Context context, LifecycleOwner owner, LoadMoreView callback) {
        this.context = context;
        this.callback = callback;
        this.owner = owner;
    }
    public void loadFirstPage(int pageNum, int pageSize){
        if (loading) return;
        loading = true;
        // Sends pageNum and pageSize with a fixed third argument of 3. The reply's PageItem
        // records go to onPageLoaded, and a reply with code 200 but null data goes to error.
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                getLogByTimeGroup(pageNum,pageSize,3).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200 && result.getData() != null){
                            if(callback != null){
                                callback.onPageLoaded(((PageItem)result.getData()).getRecords());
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
                        // Cleared after finish is called, so a new load started from inside finish
                        // still sees loading as true and returns without making a request.
                        loading = false;
                    }
                });


    }

    /**
     * Searches by subjectName. type is not sent to the server but is passed back with the records
     * to onRecordsLoaded, so one view can tell which search answered; for example,
     * loadSearchPage(1, 10, name, 2) yields onRecordsLoaded(records, 2).
     */
    public void loadSearchPage(int pageNum, int pageSize,String subjectName, int type){
        if (loading) return;
        loading = true;
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                getLogByTimeGroupPage(pageNum,pageSize,subjectName).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200 && result.getData() != null){
                            if(callback != null){
                                callback.onRecordsLoaded(((PageItem)result.getData()).getRecords(), type);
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
                        loading = false;
                    }
                });
    }

    public interface LoadMoreView {
        void onPageLoaded(List data);
        void onRecordsLoaded(List data, int type);
        void error(int code, String msg);
        void finish();
    }
}
