/*
 * Bottom dialog for picking a day in a program's schedule, one month at a time. setDate() must run
 * before the dialog is used: it creates currentDate, which the month header, the loader and every
 * click handler read. Prev and next move currentDate by a month and reload that month's list, and
 * they stop at the bounds given to setMonthRange(). Tapping a row moves currentDate to that row's
 * day. Confirm sends currentDate to the listener and closes the dialog.
 */
package com.selveno.bdarticles.view;

import a7.DateFormatter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.ProgramMonthData;
import com.selveno.bdviews.dialog.BaseDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.text.FontTextView;

import loader.ProgramLoader;

import callback.DataCallback;
import toast.ToastUtil;
import app.image.ImageLoader;

import java.util.List;

public class ProgramMonthView extends BaseDialog implements View.OnClickListener {
    private Context context;
    private ImageView prevButton, nextButton;
    private FontTextView monthText;
    private RecyclerView artsList;
    private FontTextView confirmButton;
    /**
     * A single mutable formatter holds the chosen day: the arrows shift it in place and row taps
     * overwrite it, so every format() call reflects the latest choice.
     */
    private DateFormatter currentDate;
    private ProgramLoader loader;
    private List<ProgramMonthData> programs;
    private ProgramAdapter programAdapter;
    private OnDateSelectedListener selectionListener;
    private int programId;
    /**
     * Both bounds are yyyy-MM strings compared with equals(), so they must match that format
     * exactly; while unset they are null and no month equals them.
     */
    private String minMonth;
    private String maxMonth;
    public ProgramMonthView(@NonNull Context context, int programId) {
        super(context);
        this.programId = programId;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.view_program_month);
        prevButton = findViewById(R.id.program_month_left);
        nextButton = findViewById(R.id.program_month_right);
        monthText = findViewById(R.id.program_month);
        artsList = findViewById(R.id.arts_list);
        confirmButton = findViewById(R.id.program_month_confirm);
        setLayout(true, Gravity.BOTTOM);
        programAdapter = new ProgramAdapter();
        artsList.setAdapter(programAdapter);
        artsList.setLayoutManager(new LinearLayoutManager(context));

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The loader is created once, with this dialog passed in, and each call asks for the month
     * that currentDate currently falls in.
     */
    private void loadPrograms() {
        if(loader == null) {
            loader = new ProgramLoader(context, this, new DataCallback() {
                @Override
                public void onSuccess(List data) {
                    // Replaces the whole list; the error path only shows a toast and leaves
                    // programs as it was.
                    programs = data;
                    programAdapter.notifyDataSetChanged();
                }

                @Override
                public void error(int code, String message) {
                    ToastUtil.show(message);
                }

                @Override
                public void finish() {

                }
            });
        }
        loader.load(programId, currentDate.format("yyyy-MM"));
    }

    private static class ProgramViewHolder extends RecyclerView.ViewHolder {
        BaseImageView cover;
        FontTextView title, time, date;
        ProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.program_month_art_cover);
            title = itemView.findViewById(R.id.program_month_art_title);
            time = itemView.findViewById(R.id.program_month_art_time);
            date = itemView.findViewById(R.id.program_month_art_date);
        }
    }

    private class ProgramAdapter extends RecyclerView.Adapter {

        /**
         * A tap only moves the highlight; the listener is told nothing until confirm is pressed.
         */
        private void onProgramClick(ProgramMonthData data, View view) {
            currentDate.setDate(data.getDate(), "yyyy-MM-dd");
            notifyDataSetChanged();
        }

        private void bindProgram(ProgramViewHolder holder, int position) {
            ProgramMonthData data = programs.get(position);
            holder.title.setText(data.getArticles().getTitle());
            // Each row shows the article's publish time as HH:mm and its schedule day as the day
            // of month with a 日 suffix.
            holder.time.setText(new DateFormatter(data.getArticles().getPublishedTime()).format("HH:mm"));
            holder.date.setText(new DateFormatter(data.getDate(), "yyyy-MM-dd").format("dd日"));
            // Compares against currentDate on every bind, so the highlight follows both row taps
            // and month changes.
            holder.date.setSelected(data.getDate().equals(currentDate.format("yyyy-MM-dd")));
            ImageLoader.loadWithPlaceholder(context, data.getArticles().getFirstCover(),
                    holder.cover, com.selveno.bdviews.R.mipmap.pic_loading, com.selveno.bdviews.R.mipmap.pic_loading);
            holder.itemView.setOnClickListener(v -> onProgramClick(data, v));
        }

        @NonNull
        @Override
        public ProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.program_month_art_item, parent, false);
            return new ProgramViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return programs != null ? programs.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindProgram((ProgramViewHolder)holder, position);
        }
    }

    /**
     * Builds a zero-padded yyyy-MM-dd key: month 3 and day 7 become "-03-07", while month 12 and
     * day 25 stay "-12-25". The values are not range-checked before parsing.
     */
    public void setDate(int year, int month, int date) {
        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(year).append("-");
        if(month < 10) {
            dateBuilder.append("0");
        }
        dateBuilder.append(month).append("-");
        if(date < 10) {
            dateBuilder.append("0");
        }
        dateBuilder.append(date);
        currentDate = new DateFormatter(dateBuilder.toString(), "yyyy-MM-dd");
        updateMonthText();
        loadPrograms();
    }

    public void setSelectionListener(OnDateSelectedListener listener) {
        selectionListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == prevButton) {
            // Stepping back stops only when the shown month equals minMonth exactly; each step
            // updates the header and reloads the list.
            if (!currentDate.format("yyyy-MM").equals(minMonth)) {
                currentDate.addMonths(-1);
                updateMonthText();
                loadPrograms();
            }
        } else if (v == nextButton) {
            // The same exact-match check against maxMonth limits stepping forward.
            if (!currentDate.format("yyyy-MM").equals(maxMonth)) {
                currentDate.addMonths(1);
                updateMonthText();
                loadPrograms();
            }
        } else {
            // The listener receives the full yyyy-MM-dd day, including a day picked by tapping a
            // row, and the dialog closes even when no listener is set.
            if(v == confirmButton) {
                if (selectionListener != null) {
                    selectionListener.onDateSelected(currentDate.format("yyyy-MM-dd"));
                }
                dismiss();
            }
        }
    }

    private void updateMonthText() {
        monthText.setText(currentDate.format("yyyy年MM月"));
    }

    /**
     * Expects yyyy-MM strings; call this before the arrows are used for the bounds to take effect.
     */
    public void setMonthRange(String minMonth, String maxMonth) {
        this.maxMonth = maxMonth;
        this.minMonth = minMonth;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
