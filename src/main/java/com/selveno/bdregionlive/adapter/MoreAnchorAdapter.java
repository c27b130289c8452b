/*
 * Lists regions as rows, each with its name and, when it has children, a nested list of those
 * children built by MoreAnchorChildrenAdapter. One OnChildClickListener is shared by both levels,
 * so tapping a parent row or one of its children reports the tapped RegionItem through the same
 * callback. Rows with children get a count and a gray background, and rows without get a white
 * one. replaceItems is the only way to load data and redraws every row.
 */
package com.selveno.bdregionlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.RegionItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.list.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

public class MoreAnchorAdapter extends RecyclerView.Adapter<MoreAnchorAdapter.MoreAnchorViewHolder> {

    /**
     * Raw list of RegionItem objects; onBindViewHolder casts each entry.
     */
    public List items;
    public Context context;
    /**
     * Read when a row is tapped rather than when it is bound, so a listener assigned later still
     * receives taps; null means taps are ignored.
     */
    public MoreAnchorChildrenAdapter.OnChildClickListener childClickListener;
    public int depth;

    public MoreAnchorAdapter(Context context, MoreAnchorChildrenAdapter.OnChildClickListener listener, int depth) {
        this.context = context;
        childClickListener = listener;
        items = new ArrayList();
        this.depth = depth;
    }

    @NonNull
    @Override
    public MoreAnchorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_anchor_item, parent, false);
        return new MoreAnchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreAnchorViewHolder holder, int position) {
        RegionItem item = (RegionItem) items.get(position);

        // 显示的名称
        holder.firstNameView.setText(item.getRegionName());

        // Only a null children list takes the else branch; an empty list still shows the nested
        // list, a count of （0） and the gray background.
        if (item.getChildren() != null) { // 还有子列表
            holder.childrenList.setVisibility(View.VISIBLE);
            // 显示几个下级
            holder.countView.setText("（"+item.getChildren().size()+"）");
            // 子列表
            MoreAnchorChildrenAdapter adapter = new MoreAnchorChildrenAdapter(item.getChildren(), childClickListener);
            holder.childrenList.setAdapter(adapter);
            holder.childrenList.setLayoutManager(new LinearLayoutManager(context));

            // Both branches set background, count and list visibility because rows are recycled;
            // leaving one out would carry over a previous item's look.
            holder.containerView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), com.selveno.bdviews.R.color.gray_f9, context.getTheme()));
        } else { // 没有子列表
            holder.countView.setText("");
            holder.childrenList.setVisibility(View.GONE);

            holder.containerView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), com.selveno.bdviews.R.color.white, context.getTheme()));
        }

        // The whole row reports the parent item itself, not one of its children.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onChildClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItems(List<RegionItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class MoreAnchorViewHolder extends RecyclerView.ViewHolder{

        // 背景容器 包含第一行内容和子列表
        public LinearLayout containerView;
        // 第一个分类的名称
        public TextView firstNameView;
        // 下属的分类数量
        public TextView countView;
        // 子分类列表
        public NoScrollListview childrenList;

        public MoreAnchorViewHolder(@NonNull View itemView) {
            super(itemView);
            firstNameView = (TextView)itemView.findViewById(R.id.first_name);
            countView = (TextView)itemView.findViewById(R.id.first_count);
            childrenList = itemView.findViewById(R.id.children);
            containerView = itemView.findViewById(R.id.container);
        }
    }
}
