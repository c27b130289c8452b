/*
 * Binds each post of the shared themes list into one grid card, sizes the cover from the inherited
 * width field, and forwards taps to the listener fixed at construction. showUser decides once
 * whether cards carry the author and like row, so every card of one adapter looks alike. Likes go
 * out through onPraise. The icon and count change only when the host calls the base class's
 * updateApprove, which alters the post and rebinds its card.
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
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;
import display.DisplayUtils;

/**
 * Two-column card list of circle posts: the cover (a video's cover with a play mark, or the first
 * image; taller for videos), the title, and, with showUser, the author and the likes. A tap on the
 * card opens the post, a tap on the likes likes it or takes the like back.
 */
public class CircleThemeListAdapter extends CircleThemeAdapter {
    /**
     * Fixed for the adapter's life. When it is false, the praise row never gets a click listener.
     */
    public final boolean showUser;
    public final OnThemeActionListener listener;

    public CircleThemeListAdapter(Activity activity, boolean showUser, OnThemeActionListener listener) {
        super(activity);
        this.showUser = showUser;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.bdcircle_item_theme_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only makes Holder.
        Holder holder = (Holder) viewHolder;
        final CircleTheme theme = themes.get(position);
        boolean video = theme.getType() == 2;
        // For a video, coverOf takes the first entry of the cover list and falls back to
        // getVideoCover. For other posts it takes the first image, or null when there are none.
        String cover = coverOf(theme);
        if (TextUtils.isEmpty(cover)) {
            // Without a picture the card shrinks to its title, and the play mark below is hidden
            // as well.
            holder.cover.setVisibility(View.GONE);
        } else {
            // Two columns inside the list's 7.5dp side paddings, 4dp between the cards.
            int itemWidth = (width - DisplayUtils.dp2px(activity, 15)) / 2 - DisplayUtils.dp2px(activity, 4);
            // With a width of 1080px and 3px per dp, itemWidth is (1080 - 45) / 2 - 12 = 505px. An
            // image cover is square at 505px, and a video cover is 505 * 4 / 3 = 673px tall, the
            // integer division dropping the remainder. Only the height is set; the width comes
            // from the layout.
            holder.cover.setVisibility(View.VISIBLE);
            holder.cover.getLayoutParams().height = video ? itemWidth * 4 / 3 : itemWidth;
            ImageLoader.load(activity, cover, holder.cover, com.selveno.bdbase.R.mipmap.pic_loading,
                    com.selveno.bdbase.R.mipmap.pic_loading);
        }
        holder.play.setVisibility(video && !TextUtils.isEmpty(cover) ? View.VISIBLE : View.GONE);
        // A post without a name shows its content as the title.
        holder.title.setText(TextUtils.isEmpty(theme.getName()) ? theme.getContent() : theme.getName());
        if (showUser) {
            holder.userContainer.setVisibility(View.VISIBLE);
            holder.username.setText(theme.getUserName());
            ImageLoader.load(activity, theme.getUserPhoto(), holder.headpic,
                    com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            holder.praiseIcon.setImageResource(theme.getMyLike() == 1
                    ? R.mipmap.bdcircle_praise_sel : R.mipmap.bdcircle_praise_nor);
            holder.praiseCount.setText(String.valueOf(theme.getLikes()));
            // myLike is read when the like is tapped, so after updateApprove has flipped it, the
            // next tap asks for the opposite state without waiting for a rebind.
            holder.praise.setOnClickListener(v ->
                    listener.onPraise(theme.getId(), theme.getDivcol(), theme.getMyLike() != 1));
        } else {
            holder.userContainer.setVisibility(View.GONE);
        }
        // A tap anywhere on the card outside the praise row opens the post.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(theme));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CornerImageView cover;
        public final ImageView play;
        public final TextView title;
        public final LinearLayout userContainer;
        public final CircleImageView headpic;
        public final TextView username;
        public final LinearLayout praise;
        public final ImageView praiseIcon;
        public final TextView praiseCount;

        public Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.theme_cover);
            play = view.findViewById(R.id.theme_play);
            title = view.findViewById(R.id.theme_title);
            userContainer = view.findViewById(R.id.theme_user_container);
            headpic = view.findViewById(R.id.theme_headpic);
            username = view.findViewById(R.id.theme_username);
            praise = view.findViewById(R.id.theme_praise);
            praiseIcon = view.findViewById(R.id.theme_praise_icon);
            praiseCount = view.findViewById(R.id.theme_praise_count);
        }
    }

    public interface OnThemeActionListener {
        /**
         * Like (praise true) or take back the like of the post (themeId, divcol); the fragment
         * names the divcol "userId".
         */
        void onPraise(String themeId, String divcol, boolean praise);

        void onItemClick(CircleTheme theme);
    }
}
