package network;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Typed observer of one server call.
 * <ul>
 * <li>Every reply in the Result shape reaches {@link #onSuccess(Object)}, whatever its code: the
 * callers judge the code themselves (200 = success, anything else = error with the server's
 * msg).</li>
 * <li>A failure of the call itself (no connection, timeout, HTTP error status, a reply that is
 * not the Result shape) reaches no caller hook: it shows a short toast ("网络异常" for a network
 * failure, "请求异常" otherwise).</li>
 * <li>{@link #onFinish()} follows both, so it is where callers end their loading state. It is not
 * called when the subscription is disposed (the lifecycle owner ended) before the call ends.</li>
 * <li>{@link #onStart()} runs when the call is subscribed, before it goes out.</li>
 * </ul>
 */
public abstract class ResultObserver<T> implements Observer<T> {
    protected final Context context;

    public ResultObserver(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T result);

    public void onFinish() {
    }

    public void onStart() {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onStart();
    }

    @Override
    public void onNext(@NonNull T result) {
        onSuccess(result);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (context != null) {
            // Unlike BaseObserver, an HTTP error status shares "请求异常" with every other failure
            // that is not an IOException. No hook lets a caller tell them apart.
            Toast.makeText(context, e instanceof IOException ? "网络异常" : "请求异常", Toast.LENGTH_SHORT).show();
        }
        // Runs even with a null context, after the toast, so the caller's loading state always
        // ends.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
