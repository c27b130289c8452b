/*
 * Shows one Program's schedule as rows of name and time taken from two parallel lists, and tracks
 * which row is live and which one the viewer has selected. getItemViewType gives an empty layout
 * to rows whose name ends with the stopped marker and to every row after liveIndex, so only rows
 * up to the live one are drawn and clickable. A bound row gets its button label and colour from
 * its position relative to liveIndex and selectedIndex. Unselected visible rows report taps
 * through ItemClickListener. setSelectedIndex and advanceLiveIndex update the indices and redraw
 * every row.
 */
package com.selveno.bdlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdlive.R;
import com.selveno.bdlive.entity.Program;
import com.selveno.bdviews.image.BaseImageView;

import java.util.List;

public class SingleDomainItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * times and names are parallel, so position i uses entry i of each. names needs at least as
     * many entries as times, because getItemCount counts times while getItemViewType reads names.
     */
    public final List times;
    public final List names;
    public final Context context;
    /**
     * Row currently being watched; it gets the select line and the grey background.
     */
    public int selectedIndex;
    /**
     * Row that is live now; every row after it uses the hidden layout.
     */
    public int liveIndex;

    public ItemClickListener listener;

    public SingleDomainItemAdapter(Context context, Program item, int liveIndex, int selected) {
        this.context = context;
        this.times = item.getTime();
        this.names = item.getName();
        this.selectedIndex = selected;
        this.liveIndex = liveIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * A selection that was on the live row moves with it; a replay selection stays put. E.g. live
     * 3 and selected 3, then advanceLiveIndex(4) gives both 4; live 3 and selected 1 gives
     * selected 1 and live 4.
     */
    public void advanceLiveIndex(int newIndex) {
        if (selectedIndex == liveIndex) {
            selectedIndex = newIndex;
        }
        liveIndex = newIndex;
        notifyDataSetChanged();

    }


    public static class DomainItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public BaseImageView clockIcon;
        public TextView time;
        public Button actionButton;
        public View selectLine;
        public RelativeLayout container;

        public DomainItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            clockIcon = itemView.findViewById(R.id.clock);
            time = itemView.findViewById(R.id.time);
            actionButton = itemView.findViewById(R.id.btn);
            selectLine = itemView.findViewById(R.id.select_line);
            container = itemView.findViewById(R.id.container);
        }
    }
    /**
     * Holder for the empty layout used by stopped rows and rows after the live one; nothing is
     * bound to it.
     */
    public static class HiddenItemViewHolder extends RecyclerView.ViewHolder {
        public HiddenItemViewHolder(View itemView){
            super(itemView);
        }
    }
    @Override
    public int getItemViewType(int position) {
        String name = (String) names.get(position);
        //停播 不可观视
        if(name.endsWith("(停播)")){
            return R.layout.single_domain_hide;
        }
        //当前播放的后面的 不可点击
        if(position>liveIndex){
            return R.layout.single_domain_hide;
        }
        // Only rows at or before liveIndex without the stopped suffix reach here, e.g. with
        // liveIndex 2, rows 0 to 2 are visible and row 3 is hidden.
        return R.layout.single_domain_item;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DomainItemViewHolder){
            DomainItemViewHolder h = (DomainItemViewHolder) holder;
            h.name.setText((CharSequence) names.get(position));
            h.time.setText((CharSequence) times.get(position));
            // Bound rows are never after liveIndex, so these two cases cover every
            // DomainItemViewHolder: the live row, or an earlier row shown as replaying or
            // replayable.
            if(position == liveIndex) {
                h.actionButton.setText("直播中");
                h.actionButton.setBackgroundResource(R.drawable.btn_bg_red);
            } else if(position < liveIndex){
                if(position == selectedIndex){
                    h.actionButton.setText("回放中");
                    h.actionButton.setBackgroundResource(R.drawable.btn_bg_orange);
                } else {
                    h.actionButton.setText("回放");
                    h.actionButton.setBackgroundResource(R.drawable.btn_bg_blue);
                }

            }

            // Selection styling is separate from the button, so a selected live row keeps the live
            // label but gains the select line and grey background.
            if (position == selectedIndex) {
                h.selectLine.setVisibility(View.VISIBLE);
                h.container.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), com.selveno.bdviews.R.color.gray_f6, context.getTheme()));

            } else {
                h.selectLine.setVisibility(View.INVISIBLE);
                h.container.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), com.selveno.bdviews.R.color.trans_0, context.getTheme()));

                // Every bound row passes this test because later rows are hidden; the position is
                // read when the click happens, so it stays right after the list changes.
                if(position<=liveIndex){
                    h.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onClick(holder.getAbsoluteAdapterPosition());
                        }
                    });
                }

            }
        }
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
    public interface ItemClickListener{
        void onClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            if (viewType == R.layout.single_domain_hide) {
                return new HiddenItemViewHolder(view);
            } else {
                return new DomainItemViewHolder(view);
            }
    }
    /**
     * Every row is redrawn because both the previously selected row and the new one change style.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A program whose times list is null shows no rows.
        return times == null ? 0 : times.size();
    }
}
