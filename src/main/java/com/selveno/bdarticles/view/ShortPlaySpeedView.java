/*
 * Shows a panel listing six playback speeds from 2.0x down to 0.75x, with 1.0x selected at first.
 * Tapping a row stores its speed as the current one and passes the speed and a label to the
 * registered listener. It then redraws every row so the highlight moves and hides the panel; the
 * hide button also just hides it. A row is shown as selected when its speed equals the stored
 * current speed.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;

import java.util.ArrayList;
import java.util.List;

public class ShortPlaySpeedView extends LinearLayout {

    public ImageView hideButton;
    public RecyclerView speedList;

    public List<Speed> speeds;
    public SpeedAdapter adapter;
    public SelectListener selectListener;

    /**
     * Current multiplier; each row is shown as selected when its value equals this one.
     */
    public float speed;

    public ShortPlaySpeedView(Context context) {
        this(context, null);
    }

    public ShortPlaySpeedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortPlaySpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortPlaySpeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void initSpeeds() {
        speeds = new ArrayList<>();
        speeds.add(new Speed(2.0f, "2.0x"));
        speeds.add(new Speed(1.75f, "1.75x"));
        speeds.add(new Speed(1.5f, "1.5x"));
        speeds.add(new Speed(1.25f, "1.25x"));
        speeds.add(new Speed(1f, "1.0x(默认)"));
        speeds.add(new Speed(0.75f, "0.75x"));
        // Starting at 1 marks the 1.0x row as selected before any tap.
        speed = 1;
    }

    public final void init(Context context) {
        inflate(context, R.layout.view_short_play_speed, this);
        hideButton = findViewById(R.id.speed_dialog_hide);
        speedList = findViewById(R.id.speed_list);
        // Speeds must exist before the adapter is attached, because getItemCount reads them.
        initSpeeds();
        adapter = new SpeedAdapter();
        speedList.setLayoutManager(new LinearLayoutManager(context));
        speedList.setAdapter(adapter);
        hideButton.setOnClickListener(this::hide);
    }

    public final void hide(View view) {
        setVisibility(GONE);
    }

    /**
     * Replaces any earlier listener; with null, taps still change the speed and hide the panel but
     * report nothing.
     */
    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    /**
     * Called after the new speed is stored, with that speed and the label to display.
     */
    public interface SelectListener {
        void onSelect(float speed, String lable);
    }

    /**
     * Pairs a multiplier with the text shown in its row.
     */
    public static class Speed {
        public float speed;
        public String label;

        public Speed(float speed, String label) {
            this.speed = speed;
            this.label = label;
        }
    }

    public static class SpeedHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public SpeedHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.speed_text);
        }
    }

    public class SpeedAdapter extends RecyclerView.Adapter<SpeedHolder> {

        @NonNull
        @Override
        public SpeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_short_speed, parent, false);
            return new SpeedHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SpeedHolder holder, int position) {
            final Speed bindSpeed = getSpeedsOf(ShortPlaySpeedView.this).get(position);
            holder.text.setText(bindSpeed.label);
            // Exact float comparison works because both values come from the same float constants
            // in initSpeeds.
            holder.text.setSelected(bindSpeed.speed == getSpeedOf(ShortPlaySpeedView.this));
            holder.itemView.setOnClickListener((view) -> {
                // Reads the holder's position at click time rather than the position it was bound
                // with, so the speed matches the row's current place.
                setSpeedOf(ShortPlaySpeedView.this, getSpeedsOf(ShortPlaySpeedView.this).get(
                        holder.getAbsoluteAdapterPosition()).speed);
                String lable = getSpeedsOf(ShortPlaySpeedView.this).get(
                        holder.getAbsoluteAdapterPosition()).label;
                // Choosing 1.0x reports a fixed label instead of the row's own text.
                if (getSpeedOf(ShortPlaySpeedView.this) == 1) {
                    lable = "倍速";
                }
                if (getSelectListenerOf(ShortPlaySpeedView.this) != null) {
                    getSelectListenerOf(ShortPlaySpeedView.this).onSelect(
                            getSpeedOf(ShortPlaySpeedView.this), lable);
                }
                // Rebinds every row so the selected state moves from the old speed to the new one.
                notifyDataSetChanged();
                ShortPlaySpeedView.this.setVisibility(GONE);
            });
        }

        @Override
        public int getItemCount() {
            // Guards against speeds being null; init fills it before the adapter is attached.
            return getSpeedsOf(ShortPlaySpeedView.this) == null ? 0 : getSpeedsOf(ShortPlaySpeedView.this).size();
        }
    }

    //region getter

    public static List<Speed> getSpeedsOf(ShortPlaySpeedView view) {
        return view.speeds;
    }

    public static SelectListener getSelectListenerOf(ShortPlaySpeedView view) {
        return view.selectListener;
    }

    public static float getSpeedOf(ShortPlaySpeedView view) {
        return view.speed;
    }

    public static void setSpeedOf(ShortPlaySpeedView view, float speed) {
        view.speed = speed;
    }

    //endregion
}
