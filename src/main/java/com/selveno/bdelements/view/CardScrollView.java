/*
 * Shows a horizontal AutoPollRecyclerView of cards that repeats without end. setData sorts the
 * list in place, attaches a new CardAdapter, jumps to a start position that is a multiple of the
 * list size and calls resume() on the list. The adapter reports Integer.MAX_VALUE items for any
 * non-empty list and maps each position back with position % size, so the same cards repeat.
 * Binding loads the cover, fills three text fields and opens the item's link through LinkRouter on
 * click.
 */
package com.selveno.bdelements.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdelements.R;
import com.selveno.bdelements.entity.ScrollCardItem;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.list.AutoPollRecyclerView;
import com.selveno.bdviews.text.FontTextView;

import java.util.Collections;
import java.util.List;

import app.image.ImageLoader;
import router.LinkRouter;

/**
 * Description：循环无限滑动的卡片
 */
public class CardScrollView extends LinearLayout {
    public AutoPollRecyclerView list;
    /**
     * Held by reference, not copied, and read by the adapter on every bind, so later changes to
     * the caller's list show up on the next bind.
     */
    public List<ScrollCardItem> data;
    public Context context;

    public CardScrollView(Context context) {
        this(context, null);
    }

    public CardScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CardScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, R.layout.view_card_scroll, this);
        // Kept for the adapter, which needs it for image loading and for opening links.
        this.context = context;
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setData(List<ScrollCardItem> data) {
        this.data = data;
        // Sorts the caller's list in place by ScrollCardItem's natural order; null data throws
        // here before any adapter is set.
        Collections.sort(data);
        CardAdapter adapter = new CardAdapter();
        list.setAdapter(adapter);
        // Starts near item 100 on a multiple of size, so position % size is 0 and there is room to
        // scroll back; with size 3 it is 3 * 33 = 99. Empty data skips the scroll.
        if (!data.isEmpty()) {
            list.scrollToPosition(data.size() * Math.max(100 / data.size(), 1));
        }
        list.resume();
    }

    /**
     * Has no data of its own and reads the outer data field, so it always reflects the list that
     * setData stored last.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardHolder> {

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // LayoutInflater的实例
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // 把Layout文件中定义的View树转化成View对象并返回
            View v = layoutInflater.inflate(R.layout.element_card_scroll_item, parent, false);
            return new CardHolder(v);
        }

        public void onBindViewHolder(CardHolder holder, int position) {
            bindItem(holder, position);
        }

        public int getItemCount() {
            // A non-empty list reports Integer.MAX_VALUE positions, which makes scrolling endless;
            // null or empty data reports 0, so bindItem, which divides by the size, is never
            // called.
            return data == null || data.size() == 0 ? 0 : Integer.MAX_VALUE;
        }

        public void bindItem(CardHolder holder, int position) {
            // Folds the virtual position back into the list: with 3 items, position 100 maps to
            // index 1.
            position = position % data.size();
            final ScrollCardItem item = data.get(position);
            //加载图片
            ImageLoader.load(context, item.getCover(), holder.image, com.selveno.bdviews.R.mipmap.pic_loading,
                    com.selveno.bdviews.R.mipmap.pic_loading);
            holder.title.setText(item.getTitle());
            holder.subtitle.setText(item.getSubtitle());
            holder.date.setText(item.getDate());
            // A new listener is set on each bind, so a recycled card opens the link of the item it
            // now shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.open(item.getLink(), context);
                }
            });
        }
    }

    /**
     * Finds the four child views once per inflated card, so bindItem can reuse them.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {
        public BaseImageView image;
        public FontTextView title;
        public FontTextView subtitle;
        public FontTextView date;

        public CardHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            date = itemView.findViewById(R.id.date);
        }
    }
}
