/*
 * Loads one page of file records for a user and passes only the page's record list to a callback.
 * loadFiles fills a list query with fixed filter values, the caller's paging and an optional type.
 * requestFiles sends any prepared query on an IO thread and delivers the outcome on the main
 * thread. A missing listener makes both outcomes silent.
 */
package app.files;

import android.content.Context;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdfiles.entity.FileItem;
import com.selveno.bdfiles.entity.FileListParam;

import network.BaseObserver;
import network.ApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class FileListLoader {

    public Context context;
    public FileListCallback listener;

    public FileListLoader(Context context, FileListCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * shows, status and liveType are the same for every call; only the user, the page and the type
     * vary. Example: loadFiles("u1", 1, 20, null) asks for the first 20 records with no type
     * filter.
     */
    public void loadFiles(String userId, int pageNum, int pageSize, Integer type) {
        FileListParam param = new FileListParam();
        param.setShows(1);
        param.setStatus(2);
        param.setUserId(userId);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setLiveType(1);

        // A null type leaves the types filter unset, so no type value goes into the query.
        if (type != null) {
            param.setTypes(type);
        }

        requestFiles(param);
    }

    /**
     * Sends the query exactly as given, so a caller that builds its own FileListParam controls
     * every filter.
     */
    public void requestFiles(FileListParam param) {
        ApiClient.get(context)
                .retrofit(false, false)
                .create(FileApi.class)
                .listFiles(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new  BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result result) {
                        // Code 200 with null data is treated as an error, the same rule as the
                        // single-file loader.
                        if(result.getCode() == 200 && result.getData() != null){
                            if(getListener(FileListLoader.this) != null){
                                // Only the records list goes to the callback; the rest of the
                                // PageItem is not passed on. The cast is unchecked, so data of a
                                // different shape fails here with a ClassCastException.
                                getListener(FileListLoader.this).onLoaded(((PageItem<FileItem>) result.getData()).getRecords());
                            }
                        }else{
                            if(getListener(FileListLoader.this) != null){
                                getListener(FileListLoader.this).error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public static FileListCallback getListener(FileListLoader loader) {
        return loader.listener;
    }

    public interface FileListCallback{
        void onLoaded(List<FileItem> list);
        void error(int code, String msg);
    }

}
