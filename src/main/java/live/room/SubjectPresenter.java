/*
 * Loads live subjects for a view, either a single subject by id or a paged list filtered by a
 * SubjectParam. Each call runs a LiveService request on the io scheduler, delivers it on the main
 * thread and is tied by AutoDispose to the owner's lifecycle. Results go to a SubjectView. Only
 * the list path calls finish, so a view waiting on a single-subject load hears only
 * onSubjectLoaded or error.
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
import com.selveno.bdregionlive.entity.LiveSubject;
import com.selveno.bdregionlive.entity.SubjectParam;

import java.util.List;

import network.ResultObserver;
import network.ApiClient;

public class SubjectPresenter {

    public Context context;
    public LifecycleOwner owner;
    /**
     * Checked for null before every call, so it may be set to null to drop replies that arrive
     * later.
     */
    public SubjectView callback;

    public SubjectPresenter(Context context, LifecycleOwner owner, SubjectView callback) {
        this.context = context;
        this.callback = callback;
        this.owner = owner;
    }

    public void loadSubject(String subjectID){
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                getSubjectOne(subjectID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // Code 200 alone counts as success, so a reply with null data calls
                        // onSubjectLoaded(null); data that is not a LiveSubject makes the cast
                        // throw.
                        if(result.getCode() == 200){
                            if(callback != null){
                                callback.onSubjectLoaded((LiveSubject)result.getData());
                            }
                        } else {
                            if(callback != null){
                                callback.error(result.getCode(), result.getMsg());
                            }
                        }
                    }
                });


    }

    /**
     * The param is sent as given. The reply's PageItem records go to onListLoaded, and a code-200
     * reply with null data goes to error(200, msg).
     */
    public void loadSubjectList(SubjectParam param){
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                getSubjectInfo(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onFinish() {
                        if(callback != null){
                            callback.finish();
                        }
                    }

                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200 && result.getData() != null){
                            if(callback != null){
                                callback.onListLoaded(((PageItem)result.getData()).getRecords());
                            }
                        } else {
                            if(callback != null){
                                callback.error(result.getCode(), result.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Builds a SubjectParam with only id and page set, then reuses loadSubjectList, so results
     * arrive at onListLoaded and finish. For example, loadSubjectPageById("s1", 1, 20) sends id
     * s1, pageNum 1 and pageSize 20.
     */
    public void loadSubjectPageById(String subjectId, int pageNum, int pageSize){
        SubjectParam param = new SubjectParam();
        param.setId(subjectId);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        loadSubjectList(param);
    }

    public interface SubjectView {
        void onListLoaded(List data);
        void onSubjectLoaded(LiveSubject subject);
        void error(int code, String msg);
        void finish();
    }
}
