/*
 * Fetches one file record by id and divcol via CircleApi.getFile through the inherited
 * BasePresenter request, and reports it to a FileCallback.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdfiles.entity.Files;

import io.reactivex.rxjava3.core.Observable;

import network.ApiClient;

import presenter.BasePresenter;

/**
 * 文件读取
 */
public class FileLoader extends BasePresenter {
    public FileCallback callback;

    /**
     * @param context 上下文
     */
    public FileLoader(Context context, LifecycleOwner owner, FileCallback callback) {
        super(context, owner);
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        // Any code other than 200 is an error. On 200 the payload is cast to Files and passed to
        // success even if it is null.
        if(result.getCode()!= 200){
            if(callback!=null) callback.error(result.getCode(), result.getMsg());
        }else {
            if(callback!=null) callback.success((Files) result.getData());
        }
    }

    @Override
    public void onFinish() {
        if(callback!=null) {
            callback.finish();
        }
    }

    @Override
    public void onTimeout() {
        // Timeouts are reported through error with code 404, so callers cannot tell them apart
        // from a real 404 reply by code alone.
        if(callback!=null) callback.error(404,"请求超时");
    }

    public void loadFile(String fileId,String divcol){
        CircleApi api = ApiClient.get(context).retrofit(false,false).create(CircleApi.class);
        Observable<Result<Files>> disposable = api.getFile(fileId,divcol);
        request(disposable);
    }

    public interface FileCallback{
        void success(Files files);
        void error(int code,String msg);
        void finish();
    }
}
