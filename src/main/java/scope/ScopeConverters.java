/*
 * Wraps AutoDispose's scope binding so that callers get the project's SubscribeProxy type. bind
 * returns a converter for Observable.to; applying it binds the upstream to the scope and wraps the
 * resulting ObservableSubscribeProxy in Proxy, whose methods forward one to one. Subscriptions
 * made through the proxy are disposed when the scope ends.
 */
package scope;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.ScopeProvider;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.TestObserver;

/**
 * Binds an Observable to a scope for {@code .to(...)}: AutoDispose's
 * {@code autoDisposable(scope)}, with the result typed as {@link SubscribeProxy}.
 */
public abstract class ScopeConverters {

    /**
     * Builds a new converter on each call; the scope is captured here but applied only when
     * to(...) runs apply.
     */
    public static <T> ObservableConverter<T, SubscribeProxy<T>> bind(ScopeProvider scope) {
        return new ObservableConverter<T, SubscribeProxy<T>>() {
            @Override
            public @NonNull SubscribeProxy<T> apply(@NonNull Observable<T> upstream) {
                // The explicit type argument lets autoDisposable's converter match Observable<T>.
                return new Proxy<>(upstream.to(AutoDispose.<T>autoDisposable(scope)));
            }
        };
    }

    /**
     * Needed because AutoDispose's own proxy does not implement SubscribeProxy; this class adds
     * only that type.
     */
    private static final class Proxy<T> implements SubscribeProxy<T> {
        private final ObservableSubscribeProxy<T> proxy;

        Proxy(ObservableSubscribeProxy<T> proxy) {
            this.proxy = proxy;
        }

        @Override
        public Disposable subscribe() {
            return proxy.subscribe();
        }

        @Override
        public Disposable subscribe(Consumer<? super T> onNext) {
            return proxy.subscribe(onNext);
        }

        @Override
        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            return proxy.subscribe(onNext, onError);
        }

        @Override
        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
            return proxy.subscribe(onNext, onError, onComplete);
        }

        @Override
        public void subscribe(Observer<? super T> observer) {
            // Returns nothing, matching the void subscribe(Observer) of ObservableSubscribeProxy.
            proxy.subscribe(observer);
        }

        @Override
        public <E extends Observer<? super T>> E subscribeWith(E observer) {
            return proxy.subscribeWith(observer);
        }

        @Override
        public TestObserver<T> test() {
            // The test helpers forward too, so scoped streams can be tested through the same type.
            return proxy.test();
        }

        @Override
        public TestObserver<T> test(boolean dispose) {
            return proxy.test(dispose);
        }
    }
}
