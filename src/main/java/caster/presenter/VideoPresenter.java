/*
 * Lists, saves and deletes caster video resources through CasterApi and passes each outcome to a
 * VideoView2. Each public method builds a fresh CasterApi, subscribes on the background scheduler
 * and observes on the main thread. The matching private handler then checks for code 200, and for
 * the list call also for a non-null page, before choosing the success callback or error. Only the
 * list request calls view.finish, from its onFinish hook.
 */
package caster.presenter;

import android.content.Context;

import com.selveno.bdconnector.entity.CommonPageParam;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdlivepush.caster.entity.VideoResource;
import com.selveno.bdlivepush.caster.entity.VideoSaveParam;

import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.BaseObserver;
import schedulers.BackgroundSchedulers;

import java.util.List;

public class VideoPresenter {

    public Context context;
    /**
     * Public and not final, so the view can be swapped or set to null after construction. Every
     * callback site rechecks it when the response is delivered.
     */
    public VideoView2 view;

    public VideoPresenter(Context context, VideoView2 view) {
        this.context = context;
        this.view = view;
    }

    public void loadVideos(int pageIndex, int pageSize){
        CasterApi casterApi = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        CommonPageParam commonPageParam = new CommonPageParam();
        commonPageParam.setPageNum(pageIndex);
        commonPageParam.setPageSize(pageSize);
        // pageIndex goes to pageNum unchanged, so callers must use the server's page numbering.
        casterApi.listVideos(commonPageParam)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    // The finish callback does not look at the response. Whenever the observer
                    // invokes onFinish, it reaches the view regardless of whether the outcome went
                    // to onVideosLoaded or to error.
                    @Override
                    public void onFinish() {
                        if(view != null){
                            view.finish();
                        }
                    }

                    @Override
                    public void onResult(Object o) {
                        Result<PageItem<VideoResource>> result = (Result<PageItem<VideoResource>>)o;
                        handleGetVideosResult(result);
                    }
                });
    }

    private void handleGetVideosResult(Result<PageItem<VideoResource>> result){
        // A 200 without data is treated as a failure and forwarded to error with code 200.
        // getRecords is passed through without a null check.
        if(result.getCode() == 200 && result.getData() != null){
            if(view != null){
                view.onVideosLoaded(result.getData().getRecords());
            }
        }
        else{
            if(view != null){
                view.error(result.getCode(), result.getMsg());
            }
        }
    }

    public void saveVideo(VideoSaveParam param){
        CasterApi casterApi = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        casterApi.saveVideo(param)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        Result result = (Result)o;
                        handleSaveVideoResult(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Save and delete responses carry no data, so success only triggers a parameterless callback.
     * The view gets no id or record back and needs loadVideos to see the change.
     */
    private void handleSaveVideoResult(Result result){
        if(result.getCode() == 200){
            if(view != null){
                view.onVideoSaved();
            }
        }
        else{
            if(view != null){
                view.error(result.getCode(), result.getMsg());
            }
        }
    }

    public void deleteVideo(String id){
        CasterApi casterApi = ApiClient.get(context).retrofit(false, false).create(CasterApi.class);
        casterApi.deleteVideo(id)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        Result result = (Result)o;
                        handleDeleteVideoResult(result);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void handleDeleteVideoResult(Result result){
        if(result.getCode() == 200){
            if(view != null){
                view.onVideoDeleted();
            }
        }
        else {
            if(view != null){
                view.error(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * onVideoSaved and onVideoDeleted take no arguments, unlike the component and layout views,
     * whose save callbacks receive the item's id.
     */
    public interface VideoView2{
        void onVideosLoaded(List<VideoResource> videos);
        void onVideoSaved();
        void onVideoDeleted();
        void error(int code, String msg);
        void finish();
    }
}
