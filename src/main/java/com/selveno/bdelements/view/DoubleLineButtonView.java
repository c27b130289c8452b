/*
 * Shows a titled two-column grid of round icon buttons, each opening its link through LinkRouter
 * when tapped. The adapter is built once in init and reads the items field on every bind, so
 * setButtons only swaps in the caller's list, without copying it, and calls notifyDataSetChanged.
 * The type passed to setButtons chooses whether the title is drawn as text or as an image.
 */
package com.selveno.bdelements.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.view.ElementCommonTitle;
import com.selveno.bdelements.R;
import com.selveno.bdelements.entity.IconItem;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.list.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import router.LinkRouter;

/**
 * 双排按钮区
 */
public class DoubleLineButtonView extends LinearLayout {

    /**
     * Kept for the adapter, which uses it to load icons and open links.
     */
    public Context context;
    // UI
    public NoScrollListview buttonList;
    public ElementCommonTitle title;

    //Data
    public List<IconItem> items = new ArrayList<>();
    /**
     * Built once in init; it holds no list and reads items on each bind.
     */
    public ButtonAdapter adapter;

    public DoubleLineButtonView(Context context) {
        this(context, null);
    }

    public DoubleLineButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleLineButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DoubleLineButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        inflate(context, R.layout.view_double_line_button, this);

        buttonList = findViewById(R.id.button_list);
        title = findViewById(R.id.button_title);

        // Adapter, layout manager and spacing are set before any data arrives, so the grid stays
        // empty until setButtons supplies items.
        adapter = new ButtonAdapter();
        buttonList.setAdapter(adapter);
        // Two columns, so items fill rows left to right: 5 items give three rows with the last one
        // half full.
        buttonList.setLayoutManager(new GridLayoutManager(context, 2));
        buttonList.addItemDecoration(new SpaceItemDecoration(12));
    }

    /**
     * 设置按钮信息
     */
    public void setButtons(List<IconItem> items, int type, String pageTitle) {
        // Empty input hides the view, and the old items remain.
        if (items == null || items.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            // Visibility is restored first, since an earlier empty call may have hidden the view.
            setVisibility(View.VISIBLE);
            this.items = items;
            // Type 1 sets a text title and type 2 an image title from the same string; any other
            // value leaves the title unchanged.
            if (type == 1)
                title.setTitle(pageTitle);
            else if (type == 2)
                title.setImageTitle(pageTitle);
            adapter.notifyDataSetChanged();
        }
    }

    public class ButtonAdapter extends RecyclerView.Adapter<ButtonHolder> {
        @Override
        public ButtonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // LayoutInflater的实例
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // 把Layout文件中定义的View树转化成View对象并返回
            View v = layoutInflater.inflate(R.layout.double_button_item, parent, false);
            return new ButtonHolder(v);
        }

        public void onBindViewHolder(ButtonHolder holder, int position) {
            bindItem(holder, position);
        }

        public int getItemCount() {
            // Null items report 0 cells instead of throwing.
            return items == null ? 0 : items.size();
        }

        public void bindItem(ButtonHolder holder, int position) {
            // Positions index items directly, so items must not change without a notify call.
            final IconItem item = items.get(position);
            //加载图片
            ImageLoader.load(context, item.getIcon(), holder.icon, com.selveno.bdbase.R.mipmap.pic_loading,
                    com.selveno.bdbase.R.mipmap.pic_loading);
            holder.title.setText(item.getTitle());

            // A new listener is set on each bind, so a recycled cell opens the link of the item it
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
     * Finds the icon and title views once per inflated cell, so bindItem can reuse them.
     */
    public static class ButtonHolder extends RecyclerView.ViewHolder {
        public CircleImageView icon;
        public TextView title;

        public ButtonHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.double_button_icon);
            title = itemView.findViewById(R.id.double_button_title);
        }
    }
}
