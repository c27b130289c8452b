/*
 * Shows live rooms in a two-column grid of fixed-size cards, each bound from a LiveItem. Card size
 * is computed once from the screen width. Each bind applies that size, toggles the live badge and
 * animation, and fills in name, title, avatar, cover and viewer count. A room counts as live when
 * either its play status or its caster play status is 1; only then does tapping the card open the
 * player, while tapping the avatar or name always opens the user page. Data arrives through
 * addItems, which appends with a ranged notification, or replaceItems, which redraws all.
 */
package com.selveno.bdregionlive.adapter;

import helper.ClipboardHelper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import router.LinkRouter;

import display.DisplayUtils;

import app.image.ImageLoader;

public class PersonalLiveListAdapter extends RecyclerView.Adapter<PersonalLiveListAdapter.PersonalLiveViewHolder> {

    /**
     * Raw list of LiveItem objects; onBindViewHolder casts each entry.
     */
    public ArrayList items;
    public Context context;
    public int itemWidth;
    public int itemHeight;

    /**
     * 直播间列表
     */
    public PersonalLiveListAdapter(Activity activity) {
        context = activity;
        items = new ArrayList();

        // 全屏-左右间距15 2列
        int spacing = DisplayUtils.dp2px(activity, 15.0F);
        // Screen width less 15 dp, split in two; on a 1080 px screen at 3 px per dp, (1080 - 45) /
        // 2 = 517 px after integer division.
        itemWidth = (DisplayUtils.getScreenWidth(activity)-spacing)/2;
        // Height keeps a 540:342 ratio to the width: 517 * 540 / 342 = 816 px in the same example.
        itemHeight = itemWidth*540/342;
    }

    @NonNull
    @Override
    public PersonalLiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_tab_list_item, parent, false);
        return new PersonalLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalLiveViewHolder holder, int position) {
        LiveItem item = (LiveItem) items.get(position);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;

        // 标签
        if (item.getPlayStatus() == 1 || item.getCasterPlayStatus() == 1) {
            // Badge, tag image and animation are set on the live branch and hidden on the other so
            // recycled cards do not keep a previous room's live state.
            holder.playingIcon.setVisibility(View.VISIBLE);
            holder.hotTagView.setVisibility(View.VISIBLE);
            holder.hotTagView.setImageResource(R.mipmap.hot_live_tag_no_icon);
            holder.playingIcon.setAnimation("zhibozhong.json");
        } else {
            holder.playingIcon.setVisibility(View.GONE);
            holder.hotTagView.setVisibility(View.GONE);
        }
        // 主播名称
        holder.userNameView.setText(item.getUserName());
        holder.titleView.setText(item.getTitle());

        // 主播头像
        ImageLoader.load(context, item.getUserPhoto(), holder.headView);
        // 封面
        ImageLoader.loadWithPlaceholder(context, item.getCover(),
                holder.coverView, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
        // 播放数量
        if (item.getAnchorLive() != null) {
            // Only rooms with an anchor live record show a viewer count, formatted by
            // ClipboardHelper.formatCount; otherwise the view is removed from layout.
            holder.playNumView.setVisibility(View.VISIBLE);
            holder.playNumView.setText(ClipboardHelper.formatCount(item.getAnchorLive().getLookNum()));
        } else {
            holder.playNumView.setVisibility(View.GONE);
        }
        /** 点击监听 **/
        // 直播中进入播放页，否则进入直播间主页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same live test as the badge, so a card showing the live tag opens the player
                // by room id and any other opens the user page by user id.
                if (item.getPlayStatus() == 1 || item.getCasterPlayStatus() == 1) {
                    // 直播中 进入播放页
                    LivePlayActivity.launchReplay(context, item.getId());
                } else {
                    // 进入直播间主页
                    LinkRouter.openUserPage(context, item.getUserId());
                }
            }
        });
        // 头像 名称 可以跳转到这个人的直播间主页
        holder.headView.setOnClickListener(new View.OnClickListener() {
                    // Avatar and name have their own listeners, so taps on these two views go to
                    // the user page even when the card itself would open the player.
                    @Override
                    public void onClick(View v) {
                        // 进入直播间主页
                        LinkRouter.openUserPage(context, item.getUserId());
                    }
                });
        holder.userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入直播间主页
                LinkRouter.openUserPage(context, item.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 新增数据
     */
    public void addItems(List items) {
        this.items.addAll(items);
        // The start index equals the size before appending; adding 6 to 20 items reports positions
        // 20 to 25.
        notifyItemRangeInserted(this.items.size()-items.size(), items.size());
    }

    /**
     * 替换数据
     */
    public void replaceItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        // Clearing and refilling can change every position, so the whole grid is rebound.
        notifyDataSetChanged();
    }

    public static class PersonalLiveViewHolder extends RecyclerView.ViewHolder{

        public CornerImageView coverView;
        public CircleImageView headView;
        public TextView userNameView;
        // 底部容器
        public LinearLayout bottomContainer;
        // 直播人数
        public TextView playNumView;
        // 直播状态
        public LottieAnimationView playingIcon;
        // 热门直播标签
        public BaseImageView hotTagView;
        // 直播标题
        public TextView titleView;

        public PersonalLiveViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover);
            headView = itemView.findViewById(R.id.headpic);
            userNameView = itemView.findViewById(R.id.username);
            bottomContainer = itemView.findViewById(R.id.bottom_container);
            playNumView = itemView.findViewById(R.id.play_num);
            playingIcon = itemView.findViewById(R.id.playing_icon);
            hotTagView = itemView.findViewById(R.id.hot_live_tag);
            titleView = itemView.findViewById(R.id.live_title);
        }
    }
}
