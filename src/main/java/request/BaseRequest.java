package request;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.core.Observable;
import mainthread.MainThreadSchedulers;
import network.ResultObserver;
import schedulers.BackgroundSchedulers;

/**
 * Base of the one-call requests: {@link #execute(Observable)} runs a server call in the
 * background and reports on the main thread: {@link #onStart()} when it goes out, the reply in
 * {@link #onResult(Result)} (whatever its code: 200 = success, anything else = error with the
 * server's msg), then {@link #onFinish()}, which also follows a failed call (that one only shows a
 * toast). With a lifecycle owner the call is dropped when the owner is destroyed, and then nothing
 * is reported; without one (null) it always runs to its end.
 */
public abstract class BaseRequest {
    protected final Context context;
    protected final LifecycleOwner owner;

    public BaseRequest(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    public void onStart() {
    }

    public abstract void onResult(Result result);

    public abstract void onFinish();

    public void execute(Observable<?> call) {
        // The call runs on the io scheduler and every callback runs on the main thread.
        Observable<?> scheduled = call.subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread());
        ResultObserver<Object> observer = new ResultObserver<Object>(context) {
            @Override
            public void onStart() {
                BaseRequest.this.onStart();
            }

            @Override
            public void onSuccess(Object result) {
                // The cast expects the call to emit a Result.
                onResult((Result) result);
            }

            @Override
            public void onFinish() {
                BaseRequest.this.onFinish();
            }
        };
        // Without an owner nothing disposes the call, so callbacks still fire after the screen has
        // gone.
        if (owner == null) {
            scheduled.subscribe(observer);
        } else {
            // Disposed at the lifecycle event matching the one execute ran in; after that no
            // callback runs, onFinish included.
            scheduled.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(observer);
        }
    }
}
