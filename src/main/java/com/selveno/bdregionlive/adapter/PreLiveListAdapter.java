/*
 * Shows replay entries as a RecyclerView list, one row per PreLiveItem, and reports row taps and
 * confirmed deletions to an OnItemActionListener. The adapter keeps its own list: setItems
 * replaces it, appendItems adds to the end with a range insert, and removeItems drops entries by
 * id. Each bind uses selectedId to decide which row's tag reads "回看中", and compares userId with
 * the item's anchor id to choose between the owner layout (own counters plus delete button) and
 * the viewer layout. Tapping a row stores its id as selectedId before calling the listener, but
 * the adapter itself never rebinds other rows, so their tags only change when something notifies.
 */
package com.selveno.bdregionlive.adapter;

import helper.ClipboardHelper;
import a7.DateFormatter;
import utils.DurationFormatter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 回看列表适配器
 */
public class PreLiveListAdapter extends RecyclerView.Adapter<PreLiveListAdapter.PreLiveListViewHolder> {

    /**
     * Used to load covers and to build the delete confirmation dialog.
     */
    public Context context;

    public List<PreLiveItem> items;

    public OnItemActionListener listener;

    /**
     * Id of the row shown as "回看中"; null means no row is marked. It is written by setSelectedId
     * and by a row tap, and neither of these rebinds any row.
     */
    public String selectedId;

    /**
     * Compared with each item's anchor id in onBindViewHolder; if it is null, equals returns false
     * and every row gets the viewer layout.
     */
    public String userId;

    public PreLiveListAdapter(Context context,
                              OnItemActionListener listener,
                              String userId) {
        this.context = context;
        this.listener = listener;
        this.userId = userId;
        selectedId = null;
        // Created once and only changed in place, so the passed-in lists are copied into it rather
        // than kept.
        items = new ArrayList<>();
    }

    public void setItems(List<PreLiveItem> items) {
        // Clears and then copies, so later changes to the caller's list do not reach the adapter;
        // a null argument would throw at addAll.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItems(List<String> ids) {
        // Removal goes through the iterator so that removing while walking does not throw
        // ConcurrentModificationException; ids not present are ignored.
        Iterator<PreLiveItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            PreLiveItem item = iterator.next();
            if (ids.contains(item.getId())) {
                iterator.remove();
            }
        }
        // Uses a full refresh because the removed positions can be scattered; it also runs when
        // nothing matched.
        notifyDataSetChanged();
    }

    public void appendItems(List<PreLiveItem> items) {
        this.items.addAll(items);
        // The new range starts at the old size: with 5 items and 3 appended, size becomes 8 and
        // the range is (8 - 3, 3) = (5, 3). An empty append sends no notification.
        if (items.size() > 0) {
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    /**
     * Does not notify, so the rows only show the new selection once the caller refreshes them.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @NonNull
    @Override
    public PreLiveListViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pre_live_list_item,
                parent,
                false
        );
        PreLiveListViewHolder viewHolder = new PreLiveListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PreLiveListViewHolder holder, int position) {

        final PreLiveItem item = items.get(position);

        // An empty or null cover sets the default image directly; otherwise the same default
        // serves as both the placeholder and the error image.
        if (TextUtils.isEmpty(item.getCover())) {
            holder.coverView.setImageResource(R.mipmap.common_cover_default);
        } else {
            ImageLoader.load(context, item.getCover(), holder.coverView,
                    R.mipmap.common_cover_default, R.mipmap.common_cover_default);
        }

        // Builds the row time as month 月 day 日, then the weekday, then HH:mm, all taken from the
        // item's start time.
        DateFormatter formatter = new DateFormatter(item.getStartTime());
        String time = formatter.getMonth() + "月" + formatter.getDay() + "日 "
                + formatter.getWeekDay() + " " + formatter.format("HH:mm");
        holder.timeView.setText(time);

        holder.titleView.setText(item.getTitle());

        // Both branches set the text and the selected state, because a recycled holder may still
        // carry the other state from its last row.
        if (selectedId != null && selectedId.equals(item.getId())) {
            holder.statusTag.setText("回看中");
            holder.statusTag.setSelected(true);
        } else {
            holder.statusTag.setText("回看");
            holder.statusTag.setSelected(false);
        }

        // A null live time is passed as -1 instead of being unboxed, which would throw
        // NullPointerException.
        holder.timeLongText.setText(DurationFormatter.formatDuration(item.getLiveTime() == null ? -1 : item.getLiveTime()));

        // getAnchorId() must be non-null here. Each branch sets every one of the five views,
        // because a holder can move between owner rows and viewer rows.
        if (item.getAnchorId().equals(userId)) {
            holder.likeText.setVisibility(View.GONE);
            holder.lookText.setVisibility(View.GONE);
            holder.ownLikeText.setVisibility(View.VISIBLE);
            holder.ownLookText.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.ownLookText.setText(ClipboardHelper.formatCount(item.getLookNum()) + "人观看");
            holder.ownLikeText.setText(ClipboardHelper.formatCount(item.getLikeNum()) + "本场点赞");
            // Deletion needs a confirmation. The listener only receives the id, and the adapter
            // does not remove the row itself; it stays until removeItems or setItems is called.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyAlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("确定删除当前回看？")
                            .setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onDelete(item.getId());
                                    }
                                }
                            })
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .create().show();
                }
            });
        } else {
            holder.likeText.setVisibility(View.VISIBLE);
            holder.lookText.setVisibility(View.VISIBLE);
            holder.ownLikeText.setVisibility(View.GONE);
            holder.ownLookText.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.lookText.setText(ClipboardHelper.formatCount(item.getLookNum()) + "人观看");
            holder.likeText.setText(ClipboardHelper.formatCount(item.getLikeNum()) + "本场点赞");
        }

        // The id is stored before the listener runs, so any rebind the listener triggers already
        // shows this row as selected.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = item.getId();
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once per inflated row so that binding does not repeat findViewById.
     */
    public static class PreLiveListViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;

        public CornerImageView coverView;

        public TextView titleView;

        public TextView ownLikeText;

        public TextView ownLookText;

        public TextView likeText;

        public TextView lookText;

        public BaseImageView deleteButton;

        public TextView statusTag;

        public TextView timeLongText;

        public PreLiveListViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            coverView = itemView.findViewById(R.id.photo);
            titleView = itemView.findViewById(R.id.title);
            // The owner counters (anchor, look_num) and the viewer counters (anchor2, look_num2)
            // are separate views that onBindViewHolder shows or hides by visibility.
            ownLikeText = itemView.findViewById(R.id.anchor);
            ownLookText = itemView.findViewById(R.id.look_num);
            likeText = itemView.findViewById(R.id.anchor2);
            lookText = itemView.findViewById(R.id.look_num2);
            deleteButton = itemView.findViewById(R.id.act);
            statusTag = itemView.findViewById(R.id.tag);
            timeLongText = itemView.findViewById(R.id.time_long);
        }
    }

    /**
     * onItemClick fires on any row tap; onDelete fires only after the confirm button in the delete
     * dialog.
     */
    public interface OnItemActionListener {

        void onItemClick(PreLiveItem item);

        void onDelete(String id);

    }

}
