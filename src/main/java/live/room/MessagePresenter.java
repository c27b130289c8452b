/*
 * Drives the message area of a live room: paged loading, sending, liking the live and deleting
 * messages. Each is a LiveService call run on the io scheduler, delivered on the main thread and
 * tied by AutoDispose to the owner's lifecycle. Every outcome goes to one MessageView. Unlike the
 * other presenters in these files, it invokes the callback without a null check, so callback must
 * be set before any call is made. onLoadFinished is raised by loadMessages alone.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregionlive.entity.MessagePageParam;
import com.selveno.bdregionlive.entity.SendMessageParam;

import java.util.List;

import network.ResultObserver;
import network.ApiClient;

public class MessagePresenter {

    public Context context;
    public LifecycleOwner owner;
    public MessageView callback;

    public MessagePresenter(Context context, LifecycleOwner owner, MessageView callback) {
        this.context = context;
        this.callback = callback;
        this.owner = owner;
    }

    /**
     * Builds a MessagePageParam ordered "desc" for the given page. setEndTimeString is called only
     * when endTimeString is non-null, so passing null leaves that field as the new param holds it.
     */
    public void loadMessages(String activityId, int pageNum, int pageSize, String endTimeString){
        MessagePageParam param = new MessagePageParam();
        param.setActivityId(activityId);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setOrders("desc");
        if (endTimeString != null) param.setEndTimeString(endTimeString);
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                listMessages(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        // Success requires code 200 and non-null data; the PageItem's records go
                        // to onMessagesLoaded, and a code-200 reply with null data goes to
                        // error(200, msg).
                        if(result.getCode() == 200 && result.getData() != null){
                            if(result.getData() != null){
                                callback.onMessagesLoaded(((PageItem)result.getData()).getRecords());
                            }
                        } else {
                            callback.error(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The only completion signal this class gives; it comes from this hook,
                        // not from onSuccess, so a view can end its loading state here whichever
                        // branch ran.
                        callback.onLoadFinished();
                    }
                });


    }

    /**
     * Wraps activityId, content and msgType in a SendMessageParam. The reply gives the view
     * nothing beyond onSent on code 200, so showing the new message is left to the view.
     */
    public void sendMessage(String activityId, String content, int msgType){
        SendMessageParam param = new SendMessageParam();
        param.setActivityId(activityId);
        param.setContent(content);
        param.setMsgType(msgType);
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                sendMessage(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200){
                            callback.onSent();
                        } else {
                            callback.error(result.getCode(), result.getMsg());
                        }
                    }

                    // Send, like and delete do nothing on finish; a view that waits for them hears
                    // only through onSent, onLiked, onUpdated or error.
                    @Override
                    public void onFinish() {
                    }
                });

    }

    /**
     * Likes the live (type 0, 2) or replay (type 1) of the given id.
     */
    public void likeLive(String id, int type){
        // id and type go to LiveService.likeLive unchanged; code 200 calls onLiked, with no data
        // taken from the reply.
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                likeLive(id, type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {

                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200){
                            callback.onLiked();
                        } else {
                            callback.error(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** Deletes the message of the given id (divcol is the message's table partition). */
    public void deleteMessage(String id, String divcol){
        // id and divcol go to LiveService.deleteMessage unchanged; code 200 reports onUpdated,
        // which this class raises only for a delete.
        ApiClient.get(context).retrofit(false,false).
                create(LiveService.class).
                deleteMessage(id, divcol).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).
                subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        if(result.getCode() == 200){
                            callback.onUpdated();
                        } else {
                            callback.error(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    public interface MessageView {
        void onUpdated();
        void onSent();
        void onMessagesLoaded(List<com.selveno.bdregionlive.entity.CoversationItem> data);
        void onLiked();
        void onLoadFinished();
        void error(int code, String msg);
    }
}
