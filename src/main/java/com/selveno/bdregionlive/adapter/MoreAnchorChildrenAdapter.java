/*
 * Renders one region's children as name rows with a divider under every row but the last, passing
 * a tapped child to the OnChildClickListener it was given. It keeps the list it receives rather
 * than a copy and has no methods to change it.
 */
package com.selveno.bdregionlive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.RegionItem;
import com.selveno.bdregionlive.R;

import java.util.List;

public class MoreAnchorChildrenAdapter extends RecyclerView.Adapter<MoreAnchorChildrenAdapter.MoreAnchorChildViewHolder> {

    public List<RegionItem> items;
    public OnChildClickListener listener;

    /**
     * MoreAnchorAdapter only builds this adapter with a non-null children list; a null one would
     * fail in getItemCount.
     */
    public MoreAnchorChildrenAdapter(List items, OnChildClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public MoreAnchorChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_anchor_children_item, parent, false);
        return new MoreAnchorChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreAnchorChildViewHolder holder, int position) {
        RegionItem item = items.get(position);

        holder.nameView.setText(item.getRegionName());

        // With 3 children only position 2 hides its line; INVISIBLE keeps the line's space so
        // every row has the same height.
        if (position == items.size()-1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回调选中项
                if (listener != null) {
                    listener.onChildClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MoreAnchorChildViewHolder extends RecyclerView.ViewHolder{

        // 名称
        public TextView nameView;
        // 分割线
        public View lineView;

        public MoreAnchorChildViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.child_name);
            lineView = (View)itemView.findViewById(R.id.line);
        }
    }

    /**
     * Implemented by whoever builds MoreAnchorAdapter, which hands the same instance here, so it
     * receives parent rows and child rows alike.
     */
    public interface OnChildClickListener {
        void onChildClick(RegionItem item);
    }
}
