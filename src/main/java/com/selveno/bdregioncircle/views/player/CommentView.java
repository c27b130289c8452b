/*
 * Shows the comments of one circle item in a bottom dialog with pull-to-refresh and load-more
 * paging. All network work goes through the CircleCommentRequest built in setupContent, whose
 * callbacks fill or extend the adapter, end the refresh indicators and handle a posted comment.
 * Writing a comment opens a fresh InputTextMsgDialog whose hint and target depend on whether it
 * answers the item, a comment or a reply. postComment sends it, and onCommentAdded inserts the
 * result, updates the shown count and notifies the listener and EventBus subscribers.
 */
package com.selveno.bdregioncircle.views.player;

import androidx.lifecycle.LifecycleOwner;
import app.circle.CircleCommentRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdintegral.data.IntegralRepository;
import com.selveno.bdintegral.entity.IntegralConfig;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.adapter.CircleCommentAdapter;
import com.selveno.bdregioncircle.entity.CircleComment;
import com.selveno.bdregioncircle.entity.CommentItem;
import com.selveno.bdviews.dialog.InputTextMsgDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import account.AccountManager;
import event.CircleCommentEvent;
import org.greenrobot.eventbus.EventBus;
import router.LinkRouter;
import integral.IntegralTracker;
import toast.ToastUtil;

import java.util.List;

public class CommentView extends AppCompatDialog implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView remarkText;
    public BaseImageView closeButton;
    public TextView countText;
    public CircleCommentRequest pager;
    public CircleCommentAdapter commentAdapter;
    public CustomSmartRefreshLayout refreshLayout;
    /**
     * The next page to request. It starts at 1, is reset by onRefresh and advances only when a
     * page returns rows.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    public float fraction = 0f;
    public CircleItem circleItem;
    /**
     * Filled by the integral config load in setupContent. It stays null if that load fails, and
     * then no tracking happens after a comment.
     */
    public List commentList;
    /**
     * Must also be a LifecycleOwner, because setupContent casts it for the request object.
     */
    public Context hostContext;

    public interface OnCommentSentListener {
        void onCommentSent();
    }

    public OnCommentSentListener listener;

    public void setListener(OnCommentSentListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the item and context. The views are looked up in onCreate, which the dialog runs
     * when it is first created, for example on its first show.
     */
    public CommentView(Context context, CircleItem item) {
        super(context, R.style.BottomSheetDialogStyle);
        this.circleItem = item;
        ToastUtil.init(context);
        this.hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_view);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.no_remark);
        remarkText = findViewById(R.id.remark_text);
        closeButton = findViewById(R.id.close_btn);
        countText = findViewById(R.id.count);
        refreshLayout = findViewById(R.id.refresh);
        Window window = getWindow();
        // Bottom gravity with full width and wrap height makes the dialog sit as a sheet along the
        // screen's bottom edge.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setupContent();
    }

    public String hintText = "期待你的精彩评论";

    private void setupContent() {
        // 获取积分配置
        new IntegralRepository(getContext()).loadList(7, new IntegralRepository.ListCallback() {
            @Override
            public void onLoaded(List list) {
                commentList = list;
            }

            @Override
            public void error() {

            }
        });

        remarkText.setOnClickListener(this);
        // Shows the count carried by the item, not a count from the comment response.
        countText.setText(circleItem.getComment() + "");
        closeButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext);

        commentAdapter = new CircleCommentAdapter(hostContext,
                new CircleCommentAdapter.OnCommentActionListener() {
                    @Override
                    public void onViewReplies(CircleComment c) {
                        // The child page and size come from the comment itself. Results arrive in
                        // onCommentsLoaded along with their position.
                        pager.loadComments(
                                c.getId(),
                                c.getDivcol(),
                                c.getChildrenPage(),
                                c.getChildrenSize()
                        );
                    }

                    @Override
                    public void onApprove(CircleComment c) {
                        pager.deleteComment(c);
                    }

                    @Override
                    public void onReply(CircleComment root, CircleComment child) {
                        openReplyFrom(null, root, child);
                    }
                },
                circleItem.getUserId()
        );

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The cast throws ClassCastException if the host context is not a LifecycleOwner.
        pager = new CircleCommentRequest(hostContext, (LifecycleOwner) hostContext, new CircleCommentRequest.CommentListener() {
            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onCommentsRequestFinished() {
            }

            @Override
            public void onCommentDeleted(CircleComment c) {
               commentAdapter.toggleLike(c);
            }

            @Override
            public void onCommentAdded(CircleComment circleComment) {
                // Closing the input drops the dialog, so the next reply builds a fresh one.
                closeInput();
                ToastUtil.show("发表评论成功");
                if (commentList != null && commentList.size() > 0) {
                    // Each loaded integral config id is tracked once per posted comment.
                    for (IntegralConfig config : (List<IntegralConfig>) commentList) {
                        IntegralTracker.track(hostContext, config.getId(), null, null);
                    }
                }
                // A null parent id marks a top-level comment. Any other comment is added under its
                // parent.
                if (circleComment.getParentId() == null) {
                    commentAdapter.addTopComment(circleComment);
                } else {
                    commentAdapter.addChildComment(circleComment);
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // The item's count plus one is shown, so a count of 5 displays 6.
                countText.setText((circleItem.getComment() + 1) + "");
                if (listener != null) {
                    listener.onCommentSent();
                }
                EventBus.getDefault().post(new CircleCommentEvent(circleItem.getId()));
            }

            @Override
            public void onCommentsLoaded(List list, int position, String commentId) {
                // A null or empty reply list leaves the shown replies unchanged.
                if (list != null && list.size() > 0) {
                    commentAdapter.updateChildComments(list, position, commentId);
                }
            }


            @Override
            public void onRepliesLoaded(List list, int total) {
                // When the second argument is 1 the adapter's list is replaced; any other value
                // appends the rows.
                if (total == 1) {
                    commentAdapter.replaceComments(list);
                } else {
                    commentAdapter.appendComments(list);
                }
                // The page advances only on a non-empty result. If page 1 returns 10 rows,
                // pageNumber becomes 2 and load-more asks for page 2; if that page is empty,
                // pageNumber stays 2 and the next load-more asks for page 2 again.
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    pageNumber++;
                }
            }

            @Override
            public void onRepliesRequestFinished() {
                // Both indicators are finished whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // The first load asks for page 1 of 10 rows.
        pager.loadReplies(circleItem.getId(), circleItem.getDivcol(), pageNumber, pageSize);
    }

    public InputTextMsgDialog inputDialog;

    public final void openReplyFrom(View source, CircleComment parent, CircleComment child) {
        // Closing first leaves inputDialog null, so a new dialog is built on every call. Its send
        // listener then captures this call's parent and child; a reused dialog would post to the
        // previous target.
        closeInput();
        if (source != null) {
            // The view's top is stored so that dismissing the input scrolls back by the same
            // amount. A top of 300 scrolls by 300 now and by -300 on dismiss.
            scrollOffset = source.getTop();
            scrollListBy(scrollOffset);
        }
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(hostContext, com.selveno.bdviews.R.style.asdk_dialog_center);
            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    postComment(msg, parent, child);
                }

                @Override
                public void dismiss(String msg) {
                    scrollListBy(-scrollOffset);
                }
            });
        }
        // Hint precedence: reply to the child's author, then to the parent's author, then the
        // default hint for a top-level comment.
        if (parent != null) {
            if (child != null) {
                inputDialog.setHint("回复 " + child.getUserName() + "：");
            } else {
                inputDialog.setHint("回复 " + parent.getUserName() + "：");
            }
        } else {
            inputDialog.setHint(hintText);
        }
        showDialog();
    }

    private void showDialog() {
        inputDialog.show();
    }

    private void closeInput() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            // Nulling the field is what makes openReplyFrom build a new dialog.
            inputDialog = null;
        }
    }


    public int scrollOffset = 0;

    public final void postComment(String content, CircleComment parent, CircleComment child) {
        if (!AccountManager.getInstance(getContext()).isLogin()) {
            LinkRouter.openLogin(hostContext);
        }
        CommentItem commentItem = new CommentItem();
        // Every comment carries the item's id and divcol.
        commentItem.setId(circleItem.getId());
        commentItem.setDivcol(circleItem.getDivcol());
        commentItem.setContent(content);
        // A reply to a child sets the reply fields only. A comment on a parent sets the parent
        // fields only. With neither, the comment is top-level.
        if (child != null) {
            commentItem.setReplyComment(child.getId());
            commentItem.setReplyDivcol(child.getDivcol());
        } else if (parent != null) {
            commentItem.setParentDivcol(parent.getDivcol());
            commentItem.setParentId(parent.getId());
        }
        pager.addComment(commentItem, true);
    }


    public void scrollListBy(int offset) {
        try {
            // Exceptions from scrolling are caught and printed, so a failed scroll never breaks
            // opening or closing the input.
            recyclerView.smoothScrollBy(0, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Resets to page 1 before requesting. onRepliesLoaded then advances the page if rows
        // arrive.
        pageNumber = 1;
        pager.loadReplies(circleItem.getId(), circleItem.getDivcol(), pageNumber, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Requests the page that onRepliesLoaded last advanced to.
        pager.loadReplies(circleItem.getId(), circleItem.getDivcol(), pageNumber, pageSize);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.remark_text) {
            // With every argument null, the input opens as a top-level comment on the item with
            // the default hint.
            openReplyFrom(null, null, null);
        } else if (v.getId() == R.id.close_btn) {
            dismiss();
        }
    }
}
