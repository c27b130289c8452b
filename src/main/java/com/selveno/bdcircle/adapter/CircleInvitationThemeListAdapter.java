/*
 * Binds each post of the base adapter's themes list into one invitation row and turns every tap
 * into a call on the listener given at construction. The adapter itself sends nothing to the
 * server. Image sizes come from the inherited width field, so a setWidth call rebinds every row at
 * the new size. The like, delete and comment callbacks pass the post's id, plus divcol where the
 * callback takes it. When a comment has been sent, onCommentSuccess raises the shown count without
 * a reload, in the same way that the base class's updateApprove and removeById handle likes and
 * deletions.
 */
package com.selveno.bdcircle.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdcircle.R;
import com.selveno.bdcircle.entity.CircleTheme;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.List;

import a7.DateFormatter;
import account.AccountManager;
import app.image.ImageLoader;
import display.DisplayUtils;

/**
 * One-column list of circle posts as a forum shows them ("invitations"): author and time, the text,
 * up to three images or the video's cover, and the likes and comments. The author of a post also
 * gets a delete button. Taps: the post opens it, an image opens the image viewer at that image,
 * the likes like it or take the like back, the comments open the comment box.
 */
public class CircleInvitationThemeListAdapter extends CircleThemeAdapter {
    /**
     * Receives every tap of every row and is called without a null check, so it must be given.
     */
    public final OnInvitationActionListener listener;

    public CircleInvitationThemeListAdapter(Activity activity, OnInvitationActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** A comment on the post was sent: one more is counted. */
    public void onCommentSuccess(String themeId) {
        // An id that is not in the list gives -1 and changes nothing. Otherwise the count rises in
        // the shared CircleTheme object, so a later rebind or getAllThemes sees the new count as
        // well.
        int index = indexOf(themeId);
        if (index >= 0) {
            CircleTheme theme = themes.get(index);
            theme.setComment(theme.getComment() + 1);
            notifyItemChanged(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the one layout, so viewType is not read.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.bdcircle_item_theme_invitation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever makes Holder.
        Holder holder = (Holder) viewHolder;
        final CircleTheme theme = themes.get(position);
        ImageLoader.load(activity, theme.getUserPhoto(), holder.headpic,
                com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
        holder.username.setText(theme.getUserName());
        // A createTime of 0 or less leaves the time empty rather than formatting a zero time.
        holder.time.setText(theme.getCreateTime() > 0 ? new DateFormatter(theme.getCreateTime()).format() : null);
        // A post without content shows its name instead.
        holder.content.setText(TextUtils.isEmpty(theme.getContent()) ? theme.getName() : theme.getContent());

        // Three images to a row inside 12dp side margins, 4dp apart.
        int size = (width - DisplayUtils.dp2px(activity, 24) - DisplayUtils.dp2px(activity, 8)) / 3;
        final List<String> images = theme.getImgBean();
        // With a width of 1080px and 3px per dp, size is (1080 - 72 - 24) / 3 = 328px. A video
        // post (type 2) hides the image row and shows its cover 1.5 images wide and 2 images high,
        // which is 492 by 656px.
        if (theme.getType() == 2) {
            holder.images.setVisibility(View.GONE);
            holder.video.setVisibility(View.VISIBLE);
            holder.videoCover.getLayoutParams().height = size * 2;
            holder.videoCover.getLayoutParams().width = size * 3 / 2;
            ImageLoader.load(activity, coverOf(theme), holder.videoCover, com.selveno.bdbase.R.mipmap.pic_loading,
                    com.selveno.bdbase.R.mipmap.pic_loading);
            // Tapping the video does the same as tapping the row: it opens the post.
            holder.video.setOnClickListener(v -> listener.onItemClick(theme));
        } else {
            holder.video.setVisibility(View.GONE);
            // A null or empty list hides the whole image row, and the loop below still marks all
            // three views invisible.
            holder.images.setVisibility(images == null || images.isEmpty() ? View.GONE : View.VISIBLE);
            for (int i = 0; i < holder.imageViews.length; i++) {
                CornerImageView image = holder.imageViews[i];
                // Views past the post's image count become INVISIBLE rather than GONE, so they
                // keep their place in the row. Only the first three images show, but a tap hands
                // on the full list with the tapped index.
                if (images != null && i < images.size()) {
                    // The index is copied because the lambda needs an effectively final value.
                    final int index = i;
                    image.setVisibility(View.VISIBLE);
                    image.getLayoutParams().width = size;
                    image.getLayoutParams().height = size;
                    ImageLoader.load(activity, images.get(i), image, com.selveno.bdbase.R.mipmap.pic_loading,
                            com.selveno.bdbase.R.mipmap.pic_loading);
                    image.setOnClickListener(v -> listener.onImageClick(images, index));
                } else {
                    image.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Every bind sets the icon, the counts and the listeners again, because a recycled holder
        // still carries the previous post's state.
        holder.praiseIcon.setImageResource(theme.getMyLike() == 1
                ? R.mipmap.bdcircle_praise_sel : R.mipmap.bdcircle_praise_nor);
        holder.praiseCount.setText(String.valueOf(theme.getLikes()));
        // The wanted state is read from the theme at tap time, not at bind time. Because
        // updateApprove flips myLike on this same object, a second tap asks for the opposite even
        // before the row is rebound.
        holder.praise.setOnClickListener(v ->
                listener.onPraise(theme.getId(), theme.getDivcol(), theme.getMyLike() != 1));
        holder.commentCount.setText(String.valueOf(theme.getComment()));
        holder.comment.setOnClickListener(v -> listener.onComment(theme.getUserName(), theme.getId()));

        // The delete button shows only when the signed-in user's id equals the post's userId. With
        // no user, or a user without an id, it stays hidden, and a GONE view receives no taps even
        // though the listener is set.
        User user = AccountManager.getInstance(activity).getUser();
        boolean own = user != null && user.getId() != null && user.getId().equals(theme.getUserId());
        holder.delete.setVisibility(own ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> listener.onDelete(theme.getId(), theme.getDivcol()));

        holder.itemView.setOnClickListener(v -> listener.onItemClick(theme));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CircleImageView headpic;
        public final TextView username;
        public final TextView time;
        public final ImageView delete;
        public final TextView content;
        public final LinearLayout images;
        public final CornerImageView[] imageViews;
        public final View video;
        public final CornerImageView videoCover;
        public final LinearLayout praise;
        public final ImageView praiseIcon;
        public final TextView praiseCount;
        public final LinearLayout comment;
        public final TextView commentCount;

        public Holder(View view) {
            super(view);
            headpic = view.findViewById(R.id.invitation_headpic);
            username = view.findViewById(R.id.invitation_username);
            time = view.findViewById(R.id.invitation_time);
            delete = view.findViewById(R.id.invitation_delete);
            content = view.findViewById(R.id.invitation_content);
            images = view.findViewById(R.id.invitation_images);
            // The order of this array is the index that onImageClick receives.
            imageViews = new CornerImageView[]{view.findViewById(R.id.invitation_image_0),
                    view.findViewById(R.id.invitation_image_1), view.findViewById(R.id.invitation_image_2)};
            video = view.findViewById(R.id.invitation_video);
            videoCover = view.findViewById(R.id.invitation_video_cover);
            praise = view.findViewById(R.id.invitation_praise);
            praiseIcon = view.findViewById(R.id.invitation_praise_icon);
            praiseCount = view.findViewById(R.id.invitation_praise_count);
            comment = view.findViewById(R.id.invitation_comment);
            commentCount = view.findViewById(R.id.invitation_comment_count);
        }
    }

    /**
     * The host gets plain ids and does the work itself; a tap changes nothing in the adapter.
     */
    public interface OnInvitationActionListener {
        /** Like (praise true) or take back the like of the post (themeId, divcol). */
        void onPraise(String themeId, String divcol, boolean praise);

        /** Delete the post (id, divcol); the fragment names the divcol "userId". */
        void onDelete(String id, String divcol);

        void onItemClick(CircleTheme theme);

        /** Comment on the post (themeId) of userName. */
        void onComment(String userName, String themeId);

        /** The images of a post, and the one tapped. */
        void onImageClick(List images, int position);
    }
}
