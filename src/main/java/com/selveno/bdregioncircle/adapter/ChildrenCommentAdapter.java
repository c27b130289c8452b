/*
 * Renders the flat list of replies under one top-level comment, each row showing avatar, name,
 * optional reply target, address, content, formatted time and author tag. Reply taps pass the
 * tapped comment to the OnReplyListener, and avatar taps open that user's page through LinkRouter.
 * Rows by anyone other than the signed-in user get a report button wired to one shared
 * ReportDialog; the signed-in user id is read once, at construction.
 */
package com.selveno.bdregioncircle.adapter;

import a7.DateFormatter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.entity.CircleComment;
import com.selveno.bdreport.views.ReportDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import router.LinkRouter;

//子评论列表
public class ChildrenCommentAdapter extends RecyclerView.Adapter<ChildrenCommentAdapter.ViewHolder> {
    /**
     * Created once per adapter and reused by every row's report button.
     */
    public final ReportDialog reporter;
    /**
     * Id of the content owner; rows by this user show the author tag. It must be non-null because
     * binding calls equals on it.
     */
    public final String ownerId;
    /**
     * Stays null when no user is saved; then no comment's user id equals it, and every row shows
     * the report button.
     */
    public String currentUserId;
    public Context context;
    public List comments;
    public final OnReplyListener listener;
    public ChildrenCommentAdapter(Context context, List comments, OnReplyListener listener, String ownerId) {
        this.context = context;
        // A null list becomes an empty one so getItemCount never fails; a given list is kept as
        // is, not copied, so rows read straight from the caller's list.
        this.comments = (comments == null) ? new ArrayList<>() : comments;
        this.listener = listener;
        this.ownerId = ownerId;
        this.reporter = new ReportDialog(context, 6, "1663225440690");
        User user = UserSave.getUser(context);
        if (user  != null) {
            this.currentUserId = user .getId();
        }
    }

    @NonNull
    @Override
    public ChildrenCommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chilsren_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildrenCommentAdapter.ViewHolder holder, int position) {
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

        // The reply-target row appears only when the comment carries reply content, and its label
        // shows the replied-to user's name. Both views are toggled on every bind because a
        // recycled holder may arrive in either state.
        if (TextUtils.isEmpty(comment.getReplyComment())){
            holder.replyName.setVisibility(View.GONE);
            holder.replyIcon.setVisibility(View.GONE);
        }else {
            holder.replyName.setVisibility(View.VISIBLE);
            holder.replyIcon.setVisibility(View.VISIBLE);
            holder.replyName.setText(comment.getReplyUserName());
        }
        // 处理地址显示
        if (TextUtils.isEmpty(comment.getAddress())){
            holder.address.setText("");
        }else {
            holder.address.setText(comment.getAddress());
        }

        if (ownerId.equals(comment.getUserId())) {
            holder.authorTag.setVisibility(View.VISIBLE);
        } else {
            holder.authorTag.setVisibility(View.GONE);
        }

        // 设置内容
        holder.content.setText(comment.getContent());

        // 设置时间
        DateFormatter formatter = new DateFormatter(comment.getCreateTime());
        // A fresh DateFormatter on each bind turns the comment's create time into display text.
        holder.time.setText(formatter.format());

        // 设置回复点击事件
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReply(comment);
                }
            }
        });

        // Own comments hide the report button and drop its listener, so a recycled holder cannot
        // report with a stale comment. The comment's user id must be non-null here.
        if (comment.getUserId().equals(currentUserId)) {
            holder.report.setVisibility(View.GONE);
            holder.report.setOnClickListener(null);
        } else {
            holder.report.setVisibility(View.VISIBLE);
            holder.report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The report carries the comment id together with its getDivcol value.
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

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView headPic;
        public TextView userName;
        public TextView content;
        public TextView time;
        public TextView reply;
        public TextView authorTag;
        public TextView replyName;
        public TextView address;
        public BaseImageView replyIcon;
        public ImageView report;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headPic = itemView.findViewById(R.id.headpic);
            userName = itemView.findViewById(R.id.username);
            authorTag = itemView.findViewById(R.id.author_tag);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            reply = itemView.findViewById(R.id.reply);
            replyIcon = itemView.findViewById(R.id.reply_icon);
            replyName = itemView.findViewById(R.id.reply_name);
            report = itemView.findViewById(R.id.report);
            address = itemView.findViewById(R.id.address);
        }
    }

    /**
     * Implemented by CircleCommentAdapter, which pairs the tapped reply with its parent comment
     * before passing it up.
     */
    public interface OnReplyListener {
        void onReply(CircleComment comment);
    }
}
