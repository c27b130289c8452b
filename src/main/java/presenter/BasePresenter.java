package presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;

import java.net.SocketTimeoutException;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.core.Observable;
import mainthread.MainThreadSchedulers;
import network.BaseObserver;
import schedulers.BackgroundSchedulers;

/**
 * Base of the presenters that make one server call at a time: {@link #request(Observable)} runs it
 * in the background, bound to the owner's lifecycle, and reports on the main thread: the reply in
 * {@link #onResult(Result)} (whatever its code: 200 = success, anything else = error with the
 * server's msg), a timed-out call in {@link #onTimeout()}, other failed calls only as a toast, and
 * {@link #onFinish()} after each of these.
 */
public abstract class BasePresenter {
    protected final Context context;
    protected final LifecycleOwner owner;

    public BasePresenter(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    public abstract void onResult(Result result);

    public abstract void onFinish();

    /**
     * Empty by default, so a timeout then reports only through onFinish.
     */
    public void onTimeout() {
    }

    public void request(Observable<?> call) {
        // subscribeOn runs the call on the io scheduler and observeOn brings every callback to the
        // main thread. AutoDispose drops the subscription at the lifecycle event matching the one
        // request ran in; after that nothing is reported.
        call.subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object result) {
                        // The cast expects the call to emit a Result; any other value throws
                        // ClassCastException.
                        BasePresenter.this.onResult((Result) result);
                    }

                    @Override
                    public void onFinish() {
                        BasePresenter.this.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timeout bypasses BaseObserver's own error handling, so no toast is
                        // shown. onFinish is called here because super.onError is skipped.
                        if (e instanceof SocketTimeoutException) {
                            onTimeout();
                            onFinish();
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }
}
