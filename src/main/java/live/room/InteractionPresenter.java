/*
 * Sends two kinds of live-room interaction to LiveService and reports the outcome to an
 * InteractionView. Each call builds a Retrofit service from ApiClient, runs the request on the io
 * scheduler and delivers the reply on the Android main thread. AutoDispose ends the subscription
 * with the owner's lifecycle. A reply whose code is 200 goes to the matching success callback, and
 * any other code goes to error with the server's code and message. Neither call reports when it
 * finishes.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.selveno.bdconnector.entity.Result;

import network.ResultObserver;
import network.ApiClient;

public class InteractionPresenter {

    public Context context;
    /**
     * Read when each reply arrives, not when the call starts; every branch checks it for null
     * first, so setting it to null silences replies still in flight.
     */
    public InteractionView callback;
    public LifecycleOwner owner;

    public InteractionPresenter(Context context, LifecycleOwner owner, InteractionView callback) {
        this.context = context;
        this.callback = callback;
        this.owner = owner;
    }

    /**
     * Posts content and type through speechUser. On code 200 the same type and content are handed
     * back to onFeedbackSent, so the view gets back what it sent without reading anything from the
     * reply.
     */
    public void submitFeedback(String activityId, String content, int type){
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                speechUser(activityId,content,type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200){
                            if(callback != null){
                                callback.onFeedbackSent(type, content);
                            }
                        } else {
                            if(callback != null){
                                callback.error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Calls speech with only the activity id. The view gets no data from the reply, just onDone on
     * code 200 or error otherwise.
     */
    public void toggleLike(String activityId){
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                speech(activityId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200){
                            if(callback != null){
                                callback.onDone();
                            }
                        } else {
                            if(callback != null){
                                callback.error(result.getCode(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public interface InteractionView {
        void onFeedbackSent(int type, String message);
        void onDone();
        void error(int code, String msg);
    }
}
