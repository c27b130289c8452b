package network;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one server call whose reply reaches {@link #onResult(Object)} untyped (the callers
 * cast it to their {@code Result<...>}).
 * <ul>
 * <li>Every reply the server sends in the Result shape reaches onResult, whatever its code: the
 * callers judge the code themselves (200 = success, anything else = error with the server's
 * msg).</li>
 * <li>A failure of the call itself goes to one error hook: no connection, timeout or a broken
 * stream to {@link #onNetworkError()}; an HTTP error status to {@link #onRequestError()}; anything
 * else (a reply that is not the Result shape, for one) to {@link #onFailure(String)}. By default
 * each shows a short toast.</li>
 * <li>{@link #onFinish()} follows both: after the reply, or after the error hook. It is not
 * called when the subscription is disposed (the lifecycle owner ended) before the call ends.</li>
 * <li>{@link #onRequestStart()} runs when the call is subscribed, before it goes out.</li>
 * </ul>
 */
public abstract class BaseObserver implements Observer<Object> {
    protected final Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    public abstract void onResult(Object result);

    public abstract void onFinish();

    public void onRequestStart() {
    }

    public void onNetworkError() {
        toast("网络异常");
    }

    public void onRequestError() {
        toast("请求异常");
    }

    public void onFailure(String errorInfo) {
        toast(errorInfo);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // The Disposable is not kept here, so cancelling the call is up to whoever subscribed.
        onRequestStart();
    }

    @Override
    public void onNext(@NonNull Object result) {
        onResult(result);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // HttpException is not an IOException, so each failure reaches exactly one hook.
        // IOException covers no connection, timeouts and broken streams.
        if (e instanceof IOException) {
            onNetworkError();
        } else if (e instanceof HttpException) {
            onRequestError();
        } else {
            // The message may be null. The toast then shows nothing.
            onFailure(e.getMessage());
        }
        // onFinish runs after the hook, so a hook still sees the caller's loading state on.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    private void toast(String text) {
        // A null context or null text shows nothing, so a null context silences every default
        // toast.
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
