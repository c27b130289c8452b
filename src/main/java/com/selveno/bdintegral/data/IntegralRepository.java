/*
 * Loads integral config records of one type through IntegralConfigRepository and passes the result
 * to a ListCallback. loadList subscribes to the Maybe from getByType on the RxJava io scheduler,
 * so the query runs off the calling thread. No observeOn is applied here, so onLoaded and error
 * run on whatever thread emits. Both observer paths skip the call when the callback is null.
 */
package com.selveno.bdintegral.data;

import android.content.Context;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class IntegralRepository {

    /**
     * Receives the outcome of loadList; error takes no argument because the Throwable from onError
     * is dropped.
     */
    public interface ListCallback {
        void onLoaded(List page);
        void error();
    }

    public final IntegralConfigRepository api;

    public IntegralRepository(Context context) {
        api = new IntegralConfigRepository(context);
    }

    public void loadList(int type, final ListCallback callback) {
        api.getByType(type)
                .subscribeOn(Schedulers.io())
                .subscribe(new MaybeObserver<List>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List page) {
                        if (callback != null) {
                            callback.onLoaded(page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.error();
                        }
                    }

                    // A Maybe that finishes without a value ends here, so an empty result calls
                    // neither onLoaded nor error.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
