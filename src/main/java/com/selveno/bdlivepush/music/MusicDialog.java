/*
 * Lists the phone's audio files after a "none" row and controls the pusher's background music.
 * Each row is {title, path}; the none row has a null path, and playing holds the path now played,
 * or null when none. Row taps and the stop button go through play(), and the pause button through
 * togglePause(); both call showState() to refresh the title and the pause text. setPushManager has
 * to be called first: without a pusher, no control changes anything.
 */
package com.selveno.bdlivepush.music;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.live.pusher.AlivcLivePusher;
import com.selveno.bdlivepush.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import live.push.PushManager;

/**
 * Background music of the live: the phone's music (first row: none), played into the stream by
 * the pusher; pause or resume, stop, loop, and the progress the pusher reports.
 */
public class MusicDialog extends DialogFragment {

    public PushManager pushManager;
    /**
     * Rows of {title, path}; index 0 is always the none row, with a null path.
     */
    public final List<String[]> music = new ArrayList<>();
    public TextView nameView;
    public TextView pauseView;
    /**
     * Path of the music in play, or null when none; paused only has meaning while it is set.
     */
    public String playing;
    public boolean paused;

    public static MusicDialog newInstance() {
        return new MusicDialog();
    }

    public void setPushManager(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_music, container, false);
        nameView = view.findViewById(R.id.music_name);
        pauseView = view.findViewById(R.id.pause);
        CheckBox loop = view.findViewById(R.id.loop);
        RecyclerView list = view.findViewById(R.id.music_list);
        // Loaded before the adapter is attached, so the first count already includes the files.
        loadMusic();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item_info, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String[] item = music.get(position);
                ((TextView) holder.itemView.findViewById(R.id.music_name)).setText(item[0]);
                // A row is selected when its path equals playing; the none row is selected when
                // nothing plays.
                holder.itemView.setSelected(item[1] == null ? playing == null : item[1].equals(playing));
                holder.itemView.setOnClickListener(v -> {
                    play(item);
                    // Redraws every row so the old selection clears too.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return music.size();
            }
        });
        pauseView.setOnClickListener(v -> togglePause());
        view.findViewById(R.id.stop).setOnClickListener(v -> {
            // Stopping is the same as choosing the none row.
            play(music.get(0));
            list.getAdapter().notifyDataSetChanged();
        });
        loop.setOnCheckedChangeListener((button, checked) -> {
            // The loop choice goes straight to the pusher and is not kept here.
            if (pusher() != null) {
                pusher().setBGMLoop(checked);
            }
        });
        // Fills the title and the pause text for the current state once the views exist.
        showState();
        return view;
    }

    private AlivcLivePusher pusher() {
        return pushManager == null ? null : pushManager.getPusher();
    }

    /** The first row stops the music; the others are the phone's music files. */
    private void loadMusic() {
        music.clear();
        music.add(new String[]{getString(R.string.no_music), null});
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        // Reads titles and file paths of external audio, sorted by title; try-with-resources
        // closes the cursor, and a null cursor reads as no rows.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                music.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } catch (RuntimeException e) {
            // No music can be read: only the first row.
        }
    }

    private void play(String[] item) {
        AlivcLivePusher pusher = pusher();
        // Without a pusher nothing changes, not even playing, so the list selection stays as it
        // was.
        if (pusher == null) {
            return;
        }
        if (item[1] == null) {
            pusher.stopBGMAsync();
        } else {
            pusher.startBGMAsync(item[1]);
        }
        // A new track, or a stop, always starts unpaused.
        playing = item[1];
        paused = false;
        showState();
    }

    private void togglePause() {
        AlivcLivePusher pusher = pusher();
        // Pausing needs music in play.
        if (pusher == null || playing == null) {
            return;
        }
        if (paused) {
            pusher.resumeBGM();
        } else {
            pusher.pauseBGM();
        }
        paused = !paused;
        showState();
    }

    private void showState() {
        // Calls made before onCreateView find no views and change nothing.
        if (nameView == null) {
            return;
        }
        nameView.setText(playingName());
        pauseView.setText(paused ? R.string.resume : R.string.pause);
    }

    /**
     * Finds the title by path; with nothing playing, or with a path not in the list, the none
     * title is shown.
     */
    private String playingName() {
        for (String[] item : music) {
            if (item[1] != null && item[1].equals(playing)) {
                return item[0];
            }
        }
        return getString(R.string.no_music);
    }

    /** The pusher's progress of the music, in milliseconds. */
    public void updateProgress(long current, long total) {
        // Progress is ignored before the view exists and while nothing plays; otherwise the title
        // reads like "name 01:05/03:20".
        if (nameView != null && playing != null) {
            nameView.setText(String.format(Locale.CHINA, "%s %s/%s", playingName(), time(current), time(total)));
        }
    }

    private static String time(long millis) {
        // 125000 ms gives 02:05; minutes are not wrapped at an hour, so 3700000 ms gives 61:40.
        return String.format(Locale.CHINA, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
