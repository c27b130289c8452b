/*
 * Dialog for setting one source's volume with a seek bar whose progress counts hundredths of the
 * volume. showSound fills in the source name, the id and the starting position. Only when the user
 * lets go of the bar is the rounded volume sent, with that id, to the listener.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selveno.bdlivepush.R;
import com.selveno.bdviews.dialog.BaseDialog;

import statusbar.StatusBarUtil;

import java.math.BigDecimal;

public class EditSoundView extends BaseDialog {
    public TextView titleView;
    public SeekBar seekBar;
    public int sourceId;
    public LinearLayout noteView;
    public VolumeChangeListener listener;

    public EditSoundView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.view_edit_sound);
        titleView = findViewById(R.id.caster_source_name);
        seekBar = findViewById(R.id.sound_seek_bar);
        noteView = findViewById(R.id.caster_source_note);
        setLayout(true, Gravity.CENTER);
        StatusBarUtil.apply(getWindow());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(listener != null) {
                    // Fired on release rather than on each progress change, so one drag reports
                    // one value.
                    listener.onVolumeChanged(readVolume(), sourceId);
                }
            }
        });
    }

    public final double readVolume() {
        // Progress becomes a volume rounded half up to one decimal: progress 57 gives 0.57, then
        // 0.6.
        double ret = seekBar.getProgress() * 1.0 / 100;
        return new BigDecimal(ret).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void showSound(String name, double volume, int id) {
        sourceId = id;
        titleView.setText(name);

        // A negative volume shows the note view and puts the bar at 100, i.e. volume 1.0;
        // otherwise a volume of 0.75 maps to progress 75.
        if(volume < 0) {
            noteView.setVisibility(View.VISIBLE);
            seekBar.setProgress(100);
        }
        else {
            noteView.setVisibility(View.GONE);
            seekBar.setProgress((int)(volume * 100));
        }
    }

    public void setListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public interface VolumeChangeListener {
        public void onVolumeChanged(double volume, int id);
    }
}
