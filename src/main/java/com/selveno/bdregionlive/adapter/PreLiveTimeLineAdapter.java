/*
 * Shows replays grouped by day. Each row is a LogTimeGroup with a header giving the date, weekday
 * and total count, above a nested list of that group's logs drawn by PreLiveTimeLineLogAdapter.
 * When a group holds fewer logs than its count, an append button passes the row's position to the
 * OnAppendClickListener. addLogsToGroup adds logs to a group by position and rebinds that row,
 * which rebuilds its nested list. setGroups replaces the group list and appendGroups extends it.
 */
package com.selveno.bdregionlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.entity.LogTimeGroup;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.list.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

/**
 * 回看时间线适配器
 */
public class PreLiveTimeLineAdapter extends RecyclerView.Adapter<PreLiveTimeLineAdapter.TimeLineViewHolder> {

    public Context context;

    public List<LogTimeGroup> groups;

    /**
     * May be null; append clicks are then ignored.
     */
    public OnAppendClickListener listener;

    public PreLiveTimeLineAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<>();
    }

    public void setListener(OnAppendClickListener listener) {
        this.listener = listener;
    }

    public void setGroups(List<LogTimeGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * The new groups are notified as inserted, starting at the old size.
     */
    public void appendGroups(List<LogTimeGroup> groups) {
        int startIndex = this.groups.size();
        this.groups.addAll(groups);
        notifyItemRangeInserted(startIndex, groups.size());
    }

    /**
     * A position at or past the end is ignored silently, and a negative one throws.
     * notifyItemChanged rebinds the row, which builds a fresh nested adapter over the grown list.
     */
    public void addLogsToGroup(List<PreLiveItem> logs, int position) {
        if (position < groups.size()) {
            groups.get(position).addLogs(logs);
            notifyItemChanged(position);
        }
    }

    public final String formatGroupTitle(LogTimeGroup group) {
        StringBuilder stringBuilder = new StringBuilder();
        // The start time needs at least three parts separated by '-', with parts 1 and 2 read as
        // month and day exactly as written; fewer parts throw ArrayIndexOutOfBoundsException. A
        // value shaped yyyy-MM-dd gives "MM月dd日 " followed by the weekday and " (count)".
        String[] date = group.getStartTime().split("-");
        stringBuilder.append(date[1])
                .append("月")
                .append(date[2])
                .append("日 ");
        // 0 表示星期日，1~6 依次为星期一到星期六
        switch (group.getWeekNum()) {
            case 0:
                stringBuilder.append("星期日");
                break;

            case 1:
                stringBuilder.append("星期一");
                break;

            case 2:
                stringBuilder.append("星期二");
                break;

            case 3:
                stringBuilder.append("星期三");
                break;

            case 4:
                stringBuilder.append("星期四");
                break;

            case 5:
                stringBuilder.append("星期五");
                break;

            case 6:
                stringBuilder.append("星期六");
                break;

            // A week number outside 0..6 adds no weekday, leaving two spaces before the count, for
            // example "MM月dd日  (7)".
            default:
                break;
        }

        stringBuilder.append(" (")
                .append(group.getCount())
                .append(")");

        return stringBuilder.toString();
    }

    @NonNull
    @Override
    public TimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pre_live_time_line_item,
                parent,
                false
        );
        TimeLineViewHolder viewHolder = new TimeLineViewHolder(view);
        return viewHolder;
    }

    public LogTimeGroup getGroup(int position) {
        LogTimeGroup group = null;
        // Returns null for a position at or past the end; a negative position throws.
        if (position < groups.size()) {
            group = groups.get(position);
        }
        return group;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLineViewHolder holder, int position) {

        LogTimeGroup group = groups.get(position);
        holder.dateView.setText(formatGroupTitle(group));

        // The button appears only when logs exist and fall short of the count: 3 logs against a
        // count of 10 shows it, while null logs or 10 of 10 hide it.
        if (group.getLogs() != null && group.getLogs().size() < group.getCount()) {
            holder.appendButton.setVisibility(View.VISIBLE);
            holder.appendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it stays correct after rows shift; it is RecyclerView.NO_POSITION
                        // (-1) if the row is being removed.
                        listener.onAppendClick(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.appendButton.setVisibility(View.GONE);
        }

        if (group.getLogs() == null) {
            // A recycled holder drops the logs of the group it showed before.
            holder.logList.setAdapter(null);
            return;
        }

        // A new nested adapter is made on every bind over the group's own list, so a recycled row
        // never shows the logs of the group it held before.
        PreLiveTimeLineLogAdapter adapter
                = new PreLiveTimeLineLogAdapter(group.getLogs(), context);
        holder.logList.setAdapter(adapter);
        holder.logList.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class TimeLineViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;

        public NoScrollListview logList;

        public BaseImageView appendButton;

        public TimeLineViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.pre_live_time_line_date);
            logList = itemView.findViewById(R.id.pre_live_time_line_logs);
            appendButton = itemView.findViewById(R.id.pre_live_time_line_append_btn);
            // The decoration is added once here, not in onBindViewHolder, so recycled rows do not
            // collect duplicate spacing.
            logList.addItemDecoration(new SpaceItemDecoration(10));
        }
    }

    /**
     * onAppendClick receives the outer row position, which matches the index used by getGroup and
     * addLogsToGroup.
     */
    public interface OnAppendClickListener {

        void onAppendClick(int position);

    }

}
