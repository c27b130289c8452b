/*
 * Shows top-level comments, each with its own nested reply list built by a ChildrenCommentAdapter
 * over the first showCount entries of that comment's children. Like, reply, view-more and nested
 * reply taps go to OnCommentActionListener, while updateChildComments, addChildComment and
 * toggleLike change CircleComment objects in place and then redraw only the affected row.
 * showCount and childNum together decide how many replies are visible and how many the view-more
 * row still promises. Paging and new top comments go through appendComments, replaceComments and
 * addTopComment, which redraw the whole list.
 */
package com.selveno.bdregioncircle.adapter;

import helper.ClipboardHelper;
import a7.DateFormatter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.entity.CircleComment;
import com.selveno.bdreport.views.ReportDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.list.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import router.LinkRouter;

//评论列表
public class CircleCommentAdapter extends RecyclerView.Adapter<CircleCommentAdapter.ViewHolder>{
    /**
     * May be null; every tap handler checks it before calling.
     */
    public OnCommentActionListener listener;
    public final Context context;
    public final List comments;
    public final String ownerId;
    public final ReportDialog reporter;
    public String currentUserId;

    /**
     * onReply gets the top-level comment plus the tapped child, or null as the child when the
     * top-level row's own reply button was pressed.
     */
    public interface OnCommentActionListener {
        void onViewReplies(CircleComment comment);
        void onApprove(CircleComment comment);
        void onReply(CircleComment comment, CircleComment childrenComment);
    }

    /**
     * Finds the comment whose id equals parentId and either replaces its children (mode 1) or
     * appends to them (any other mode). parentId must be non-null.
     */
    public void updateChildComments(List childComments, int mode, String parentId) {
        for (int i = 0; i < this.comments.size(); i++) {
            CircleComment comment = (CircleComment) this.comments.get(i);
            if (parentId.equals(comment.getId())) {
                //如果是模式1的话将原来评论内容替换
                if (mode == 1){
                    comment.setChildren(childComments);
                }else {
                    //在子评论列表添加数据
                    comment.getChildren().addAll(childComments);
                }
                // The visible count grows by the child list size, capped at the total and at the
                // loaded list; e.g. shown 3, list size 5, total 6 gives min(8, 6, 5) = 5.
                int showCount = comment.getShowCount();
                int childrenSize = comment.getChildrenSize();
                int totalChildNum = comment.getChildNum();
                int newShowCount = Math.min(showCount + childrenSize, comment.getChildren().size());
                comment.setShowCount(newShowCount < totalChildNum ? newShowCount : totalChildNum);

                // 只通知这一项有变化
                notifyItemChanged(i);
                // Ids are treated as unique: the search stops at the first match, and an unknown
                // parentId changes nothing.
                break;
            }
        }
    }
    /**
     * Puts a new reply first among its parent's children and raises both the total and the visible
     * count by one, so the new reply falls inside the visible sublist and the view-more count
     * stays the same; e.g. childNum 6 with showCount 3 becomes 7 and 4, still promising 3 more.
     * The reply's parent id must be non-null, and a parent not in the list is ignored.
     */
    public void addChildComment(CircleComment circleComment) {
        for (int i = 0; i < this.comments.size(); i++) {
            CircleComment comment = (CircleComment) this.comments.get(i);
            if (circleComment.getParentId().equals(comment.getId())){
                comment.getChildren().add(0,circleComment);
                comment.setChildNum(comment.getChildNum()+ 1);
                comment.setShowCount(comment.getShowCount()+ 1);

                // 只通知这一项有变化
                notifyItemChanged(i);
                break;
            }
        }
    }
    public CircleCommentAdapter(Context context, OnCommentActionListener listener, String ownerId) {
        this.context = context;
        this.listener = listener;
        this.comments = new ArrayList<>();
        this.ownerId = ownerId;
        this.reporter = new ReportDialog(context, 6, "1663225440690");
        User user = UserSave.getUser(context);
        if (user != null) {
            this.currentUserId = user.getId();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CircleComment comment = (CircleComment) comments.get(position);

        // 加载头像
        ImageLoader.loadImage(context, comment.getUserPhoto(), holder.headPic, com.selveno.bdprofile.R.mipmap.not_logged_in_icon,com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
        holder.headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openUserPage(context,comment.getUserId());
            }
        });

        // 设置用户信息
        holder.userName.setText(comment.getUserName());
        if (ownerId.equals(comment.getUserId())) {
            holder.authorTag.setVisibility(View.VISIBLE);
        } else {
            holder.authorTag.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(comment.getAddress())){
            holder.address.setText("");
        }else {
            holder.address.setText(comment.getAddress());
        }
        // 设置内容
        holder.content.setText(comment.getContent());

        // 设置时间
        DateFormatter formatter = new DateFormatter(comment.getCreateTime());
        holder.time.setText(formatter.format());

        // 设置点赞
        holder.approveCount.setText(ClipboardHelper.formatCount(comment.getLikeNul()));
        // Only a value of exactly 1 counts as liked; any other value shows the unselected icon.
        if (comment.getMyLike() == 1){
            holder.approveIcon.setImageResource(R.mipmap.appreciate_btn_sel);
        }else {
            holder.approveIcon.setImageResource(R.mipmap.appreciate_btn_nor);
        }

        // 处理查看更多回复
        int remainingReplies = comment.getChildNum() - comment.getShowCount();
        if (remainingReplies > 0) {
            holder.viewReplyLayout.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int into text; setText with a bare int
            // would be read as a string resource id.
            holder.replyCount.setText("" + remainingReplies);
            holder.viewReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onViewReplies(comment);
                    }
                }
            });
        } else {
            holder.viewReplyLayout.setVisibility(View.GONE);
        }

        // 设置回复点击事件
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReply(comment,null);
                }
            }
        });

        holder.approveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApprove(comment);
                }
            }
        });

        // 设置回复列表
        ChildrenCommentAdapter childrenAdapter = new ChildrenCommentAdapter(context,
                comment.getChildren().subList(0,comment.getShowCount()),
                new ChildrenCommentAdapter.OnReplyListener() {
                    @Override
                    public void onReply(CircleComment childrenComment) {
                        if (listener != null) {
                            // Bridges the nested reply tap upward, pairing the child with this
                            // row's top-level comment.
                            listener.onReply(comment,childrenComment);
                        }
                    }
                },ownerId);

        // A new layout manager and the child adapter built above, over subList(0, showCount) of
        // the children, are attached on every bind, so each redraw of this row picks up the
        // current children and showCount. showCount must not exceed the children's size, or
        // subList throws.
        holder.replyList.setLayoutManager(new LinearLayoutManager(context));
        holder.replyList.setAdapter(childrenAdapter);

        // Same rule as in the nested rows: own comments cannot be reported, and a null
        // currentUserId leaves the button shown.
        if (comment.getUserId().equals(currentUserId)) {
            holder.report.setVisibility(View.GONE);
            holder.report.setOnClickListener(null);
        } else {
            holder.report.setVisibility(View.VISIBLE);
            holder.report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reporter.report(comment.getId(), comment.getDivcol());
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
    /**
     * Adds the page's elements to the held list and redraws the whole list.
     */
    public void appendComments(List pagedItems) {
        comments.addAll(pagedItems);
        notifyDataSetChanged();
    }
    public void replaceComments(List items) {
        comments.clear();
        // Clearing first and reusing appendComments means only one redraw happens.
        appendComments(items);
    }
    public void addTopComment(CircleComment circleComment) {
        // Inserted at the top, so every existing row shifts down by one; the full redraw keeps all
        // positions consistent.
        comments.add(0,circleComment);
        notifyDataSetChanged();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout approveLayout;
        public BaseImageView approveIcon;
        public TextView approveCount;
        public CircleImageView headPic;
        public TextView userName;
        public TextView content;
        public TextView time;
        public TextView reply;
        public NoScrollListview replyList;
        public TextView replyCount;
        public LinearLayout viewReplyLayout;
        public TextView authorTag;
        public ImageView report;
        public TextView address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headPic = itemView.findViewById(R.id.headpic);
            userName = itemView.findViewById(R.id.username);
            authorTag = itemView.findViewById(R.id.author_tag);
            content = itemView.findViewById(R.id.content);
            approveLayout = itemView.findViewById(R.id.approve);
            approveIcon = itemView.findViewById(R.id.approve_icon);
            approveCount = itemView.findViewById(R.id.approve_count);
            time = itemView.findViewById(R.id.time);
            reply = itemView.findViewById(R.id.reply);
            replyList = itemView.findViewById(R.id.reply_list);
            replyCount = itemView.findViewById(R.id.reply_count);
            viewReplyLayout = itemView.findViewById(R.id.view_reply);
            report = itemView.findViewById(R.id.report);
            address = itemView.findViewById(R.id.address);
        }
    }
    /**
     * Flips the like state on the given object and moves its count by one in the same direction;
     * e.g. liked with 10 becomes unliked with 9.
     */
    public void toggleLike(CircleComment comment) {
        if (comment.getMyLike() == 1) {
            // 取消点赞
            comment.setLikeNul(comment.getLikeNul() - 1L);
            comment.setMyLike(0);
        } else {
            // 添加点赞
            comment.setLikeNul(comment.getLikeNul() + 1L);
            comment.setMyLike(1);
        }

        // 找到评论在列表中的位置
        int position = -1;
        // The row is found by id; if no row has that id, the object is still changed but nothing
        // is redrawn.
        for (int i = 0; i < comments.size(); i++) {
            if (((CircleComment)comments.get(i)).getId().equals(comment.getId())) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            notifyItemChanged(position);
        }
    }
}
