/*
 * Wraps four circle comment calls, likeComment, listChildComments, postComment and
 * listThemeComments, for one CommentListener. Each call runs on a background scheduler, is
 * observed on the main thread and is bound to lifecycleOwner's scope. A result counts only when
 * its code is 200, and the two list calls also need non-null data. Any other result becomes
 * listener.error with the server code and message. The two list calls also fire a finished
 * callback from onFinish, while the like and post calls leave onFinish empty.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregioncircle.entity.CircleComment;
import com.selveno.bdregioncircle.entity.CommentItem;

import java.util.List;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.ResultObserver;
import scope.ScopeConverters;
import schedulers.BackgroundSchedulers;

/**
 * Loads, adds and deletes circle comments and reports the results to a listener.
 */
public class CircleCommentRequest {
    public Context context;
    /**
     * Every callback checks listener for null first, so it can be cleared to drop results that
     * arrive later.
     */
    public CommentListener listener;
    public LifecycleOwner lifecycleOwner;

    public interface CommentListener {
        void onCommentDeleted(CircleComment commentItem);
        void onRepliesLoaded(List comments, int page);
        /**
         * current and id are the page number and id the caller asked for, echoed back rather than
         * read from the response.
         */
        void onCommentsLoaded(List comments, int current, String id);
        void onRepliesRequestFinished();
        void onCommentsRequestFinished();
        void error(int code, String reason);

        void onCommentAdded(CircleComment comment);
    }

    public CircleCommentRequest(Context context, LifecycleOwner lifecycleOwner, CommentListener listener) {
        this.context = context;
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Likes a comment or takes the like back: the comment sheet's like button calls this. */
    public void deleteComment(CircleComment commentItem){

        // Sends the comment's id and divcol to likeComment. On code 200 the same CircleComment
        // object that was passed in is handed back through onCommentDeleted, so the caller can
        // find it in its list by reference.
        ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .likeComment(commentItem.getId(), commentItem.getDivcol())
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onFinish() {
                    }


                    @Override
                    public void onSuccess(Result result) {
                        if (result.getCode() == 200) {
                            if(listener != null)
                                listener.onCommentDeleted(commentItem);
                        }else {
                            if(listener != null)
                                listener.error(result.getCode(), result.getMsg());
                        }
                    }
                });
    }

    /** Load a page of comments and report them together with the requested id. */
    public void loadComments(String id, String divcol, int page, int size) {
        // The response data is cast to PageItem and only its records reach the listener. The page
        // and id arguments come from this call, so a caller with several pages in flight can tell
        // the answers apart.
        ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .listChildComments(id, divcol, page, size)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        // Data is checked for null as well, so a 200 without a body is reported as
                        // an error carrying the server's code and message.
                        if (result.getCode() == 200 && result.getData() != null) {
                            if(listener != null)
                                listener.onCommentsLoaded(((PageItem) result
                                        .getData()).getRecords(), page, id);
                        }else {
                            if(listener != null)
                                listener.error(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if(listener != null)
                            listener.onCommentsRequestFinished();
                    }
                });
    }

    /** Post a new comment and notify listener on success. */
    public void addComment(CommentItem commentItem, boolean needCheckContent) {
        ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .postComment(commentItem)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onFinish() {
                    }


                    @Override
                    public void onSuccess(Result result) {
                        // The data of a 200 reply is cast to CircleComment and passed on without a
                        // null check, so onCommentAdded can receive null.
                        if (result.getCode() == 200) {
                            if(listener != null)
                                listener.onCommentAdded((CircleComment) result.getData());
                        }else {
                            if(listener != null)
                                listener.error(result.getCode(), result.getMsg());
                        }
                    }
                });
    }

    /** Load a page of replies. */
    public void loadReplies(String divcol, String id, int page, int size) {
        // Argument order here is divcol before id, the reverse of loadComments, and it is passed
        // to listThemeComments in that order.
        ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .listThemeComments(divcol, id, page, size)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new ResultObserver<Result>(context) {
                    @Override
                    public void onSuccess(Result result) {
                        if (result.getCode() == 200 && result.getData() != null) {
                            if(listener != null)
                                listener.onRepliesLoaded(((PageItem) result
                                        .getData()).getRecords(), page);
                        }else {
                            if(listener != null)
                                listener.error(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This is separate from onCommentsRequestFinished, so a caller can track
                        // reply loading and comment loading apart.
                        if(listener != null)
                            listener.onRepliesRequestFinished();
                    }
                });
    }

}
