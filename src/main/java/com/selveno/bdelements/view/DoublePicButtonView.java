/*
 * Shows a two-column grid of rounded images that open their links when tapped. setPics stores the
 * list and an image height derived from the width passed in, then refreshes the adapter made once
 * in init. Each bind gives its image that height at full cell width, loads the picture and sets
 * the click handler. A null or empty list hides the view and keeps the old items and height.
 */
package com.selveno.bdelements.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdelements.R;
import com.selveno.bdelements.entity.IconItem;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import router.LinkRouter;
import display.DisplayUtils;

/**
 * 双排按钮区
 */
public class DoublePicButtonView extends LinearLayout {

    public Context context;
    // UI
    public RecyclerView list;

    //Data
    public List<IconItem> items = new ArrayList<>();
    public PicAdapter adapter;
    /**
     * Pixel height given to every image; 0 until setPics receives a non-empty list.
     */
    public int itemHeight;

    public DoublePicButtonView(Context context) {
        this(context, null);
    }

    public DoublePicButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoublePicButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DoublePicButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        inflate(context, R.layout.view_double_pic_button, this);

        list = findViewById(R.id.button_list);

        adapter = new PicAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.addItemDecoration(new SpaceItemDecoration(8));
    }

    /**
     * 设置按钮信息
     */
    public void setPics(List<IconItem> pics, int width) {
        if (pics == null || pics.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Subtracts 32 dp from the width and scales by 140/686: if 32 dp is 96 px, a width of
            // 1080 gives (1080 - 96) * 140 / 686 = 200.
            itemHeight = (int) ((width - DisplayUtils.dp2px(context, 32.0F)) * 140.0 / 686.0);
            this.items = pics;
            // The height is stored before the notify, so every rebound cell uses the new value.
            adapter.notifyDataSetChanged();
        }
    }

    public class PicAdapter extends RecyclerView.Adapter<PicHolder> {
        @Override
        public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // LayoutInflater的实例
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // 把Layout文件中定义的View树转化成View对象并返回
            View v = layoutInflater.inflate(R.layout.double_pic_button_item, parent, false);
            return new PicHolder(v);
        }

        public void onBindViewHolder(PicHolder holder, int position) {
            bindItem(holder, position);
        }

        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void bindItem(PicHolder holder, int position) {
            final IconItem item = items.get(position);
            // New params on each bind, so recycled cells pick up the current itemHeight;
            // LayoutParams here is LinearLayout.LayoutParams.
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
            holder.image.setLayoutParams(lp);

            //加载图片
            ImageLoader.load(context, item.getIcon(), holder.image, com.selveno.bdbase.R.mipmap.pic_loading,
                    com.selveno.bdbase.R.mipmap.pic_loading);

            // A new listener is set on each bind, so a recycled cell opens the link of the item it
            // now shows.
            holder.itemView.setOnClickListener(v -> openLink(item, v));
        }

        /**
         * The clicked view is not read; only the item's link is used.
         */
        public final void openLink(final IconItem item, View v) {
            LinkRouter.open(item.getLink(), context);
        }
    }

    public static class PicHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per inflated cell; bindItem sizes and fills it on each bind.
         */
        public CornerImageView image;

        public PicHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.double_button_pic);
        }
    }
}
