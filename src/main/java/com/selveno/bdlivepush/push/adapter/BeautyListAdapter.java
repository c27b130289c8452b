/*
 * Binds a list of OptionItem entries to rows inflated from a layout the caller supplies, and
 * tracks one selected row. Tapping a row stores its position and rebinds every row, so only that
 * row ends up in the selected state. Every row uses the same text colour, and selection shows only
 * through the row view's selected state.
 */
package com.selveno.bdlivepush.push.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdlivepush.R;
import com.selveno.bdviews.entity.OptionItem;
import com.selveno.bdviews.image.BaseImageView;

import java.util.ArrayList;
import java.util.List;

public class BeautyListAdapter extends RecyclerView.Adapter<BeautyListAdapter.BeautyItemHolder> {

    /**
     * Untyped list: each element is cast to OptionItem when bound, so any other type throws
     * ClassCastException at bind time.
     */
    public List items = new ArrayList();
    public int itemLayoutRes;
    /**
     * -1 matches no adapter position, so nothing starts selected.
     */
    public int selectedPosition = -1;
    public int selectedTextColor;

    public BeautyListAdapter(Context context, int itemLayoutRes, int selectedTextColorRes) {
        this.itemLayoutRes = itemLayoutRes;
        // The colour is resolved once, here, from the resource id.
        this.selectedTextColor = context.getResources().getColor(selectedTextColorRes);
    }

    public static class BeautyItemHolder extends RecyclerView.ViewHolder{
        public BaseImageView icon;
        public TextView title;

        public BeautyItemHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon);
            this.title = itemView.findViewById(R.id.name);
        }
    }

    public interface ItemSelectListener{
    }

    @Override
    public void onBindViewHolder(@NonNull BeautyItemHolder holder, final int position) {
        OptionItem item = (OptionItem) items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.title.setTextColor(selectedTextColor);

        // Both branches are needed because holders are recycled; without the else, a reused row
        // would keep the selected state of the row it last showed.
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
        // A new listener is set on each bind and captures the position at bind time; the full
        // rebind after a click refreshes these captured positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking selects the tapped row and rebinds all rows so the highlight moves.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public BeautyItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutRes, viewGroup, false);
        return new BeautyItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
