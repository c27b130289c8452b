/*
 * Fetches one media file record by id and delivers it to a callback. loadFileItem runs the request
 * on an IO thread and switches to the main thread. The response then goes either to onLoaded with
 * the file, or to error with the server's code and message.
 */
package app.files;

import android.content.Context;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdfiles.entity.FileItem;

import network.BaseObserver;
import network.ApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FileItemLoader {

    public Context context;
    public FileItemCallback listener;

    public FileItemLoader(Context context, FileItemCallback listener) {
        this.context = context;
        this.listener = listener;
    }
    /**
     * The listener is read when the response arrives, not when the request starts. Replacing the
     * public listener field while a request is in flight therefore redirects that request's
     * result.
     */
    public void loadFileItem(String id, String divcol){
        ApiClient.get(context)
                .retrofit(false, false)
                .create(FileApi.class)
                .getFileOne(id, divcol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new  BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result result) {
                        // Success needs both code 200 and non-null data. A 200 response with no
                        // data is reported through error, with code 200 and the server's message.
                        if(result.getCode() == 200 && result.getData() != null){
                            // With a null listener, the result is dropped silently in both
                            // branches.
                            if(getListener(FileItemLoader.this) != null){
                                getListener(FileItemLoader.this).onLoaded((FileItem) result.getData());
                            }
                        }else{
                            if(getListener(FileItemLoader.this) != null){
                                getListener(FileItemLoader.this).error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public static FileItemCallback getListener(FileItemLoader loader) {
        return loader.listener;
    }

    public interface FileItemCallback{
        void onLoaded(FileItem fileItem);
        void error(int code, String msg);
    }

}
