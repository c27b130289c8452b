/*
 * RecyclerView adapter for a grid of share items, each shown as an icon above a title. Binding
 * casts each list entry to ShareItem, then chooses between a selected-state drawable and a plain
 * icon, and between the selected title and the normal title. A tap flips the item's selected flag,
 * rebinds that row and reports the item's type to the ShareItemClickListener. The list is stored
 * by reference, so the caller's later changes to it appear on the next bind.
 */
package com.selveno.bdbase.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.R;
import com.selveno.bdbase.entity.ShareItem;
import com.selveno.bdviews.image.BaseImageView;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    /**
     * Raw list; every entry must be a ShareItem, because onBindViewHolder casts it without
     * checking.
     */
    public final List items;//数据源
    public final Context context;
    public ShareItemClickListener clickListener;


    public interface ShareItemClickListener {

        void onClick(int shareType);

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public BaseImageView iconView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (BaseImageView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }


    public ShareAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params declared on the item's root are not
        // applied against the RecyclerView.
        View itemLayoutViews = View.inflate(context, R.layout.share_pop_item, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutViews);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ShareItem shareItem = (ShareItem) items.get(position);
        // An iconSelected of -1 means there is no selected icon, so the plain icon is set
        // directly. Otherwise the StateListDrawable shows iconSelected while the view is selected
        // and icon in every other state. The selected entry must be added first, because the first
        // matching state wins.
        if (shareItem.getIconSelected() != -1) {
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(context.getResources(), shareItem.getIconSelected(), context.getTheme()));
            drawable.addState(new int[]{}, ResourcesCompat.getDrawable(context.getResources(), shareItem.getIcon(), context.getTheme()));
            holder.iconView.setImageDrawable(drawable);
        } else {
            holder.iconView.setImageResource(shareItem.getIcon());
        }
        holder.iconView.setSelected(shareItem.isSelected());
        if (shareItem.getTitleSelected() != null) {
            holder.titleView.setText(shareItem.isSelected()?shareItem.getTitleSelected():shareItem.getTitle());
        } else {
            holder.titleView.setText(shareItem.getTitle());
        }

        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareItem.setSelected(!shareItem.isSelected());
                // The flag is toggled before rebinding so the new icon state and title are picked
                // up; the current adapter position is used because the bound position may be
                // stale.
                notifyItemChanged(holder.getAbsoluteAdapterPosition());
                clickListener.onClick(shareItem.getType());
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ShareItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
