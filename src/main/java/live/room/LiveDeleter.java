/*
 * Deletes live records by id. deleteOne wraps a single id in a list, and deleteIds posts the list
 * in a LivePreDeleteParam to LiveService.deleteLog. The request runs on a background scheduler, is
 * observed on the main thread and is bound to the owner's lifecycle through AutoDispose. On code
 * 200 the same ids go back to onSuccess so the caller can drop those entries; other codes go to
 * error with the server's message.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregionlive.entity.LivePreDeleteParam;

import java.util.ArrayList;
import java.util.List;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import schedulers.BackgroundSchedulers;
import scope.ScopeConverters;
import scope.SubscribeProxy;
import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.ResultObserver;

// 删除日志
public class LiveDeleter {
    public final DeleteCallback callback;
    public final Context context;
    public final LifecycleOwner owner;

    public LiveDeleter(Context context, LifecycleOwner owner, DeleteCallback callback) {
        this.context = context;
        this.callback = callback;
        this.owner = owner;
    }

    // 删除一个
    public void deleteOne(String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        this.deleteIds(ids);
    }

    // 删除多个
    public void deleteIds(List ids) {
        // The list is passed through as given, with no emptiness or null check before it is sent.
        LivePreDeleteParam param = new LivePreDeleteParam();
        param.setIds(ids);
        ((SubscribeProxy) ApiClient.get(this.context).retrofit(false, false).create(LiveService.class).deleteLog(param).subscribeOn(BackgroundSchedulers.background()).observeOn(MainThreadSchedulers.mainThread()).to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(this.owner)))).subscribe(new ResultObserver(this.context) {
            // Nothing is done on finish; DeleteCallback has no finish hook.
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Object d) {
                handleResult((Result) d);
            }

            public void handleResult(Result data) {
                if (data.getCode() == 200) {
                    if (LiveDeleter.this.callback != null) {
                        // ids is the method argument captured by the observer, the same list
                        // object that was sent in the request.
                        LiveDeleter.this.callback.onSuccess(ids);
                    }
                } else if (LiveDeleter.this.callback != null) {
                    LiveDeleter.this.callback.error(data.getCode(), data.getMsg());
                }
            }
        });
    }
    public interface DeleteCallback {
        void onSuccess(List ids);

        void error(int code, String msg);
    }
}
