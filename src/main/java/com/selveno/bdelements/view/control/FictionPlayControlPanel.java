/*
 * Video control panel that swaps the cover, replay, error and loading views for each playback
 * state and shows a vertical caption list synced to playback. setData parses and sorts captions
 * from JSON. onProgressUpdate finds the caption whose time range holds the current second, stores
 * it in currentIndex, rebinds so that row is highlighted, and smooth-scrolls it to the centre
 * through CenterLayoutManager. The replay click and the error retry reset currentIndex to 0 and
 * scroll to the top before restarting, because the progress search only moves forward.
 */
package com.selveno.bdelements.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdelements.R;
import com.selveno.bdelements.entity.CaptionItem;
import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.google.gson.reflect.TypeToken;

import engine.Player;

import json.GsonHolder;

import playback.NetworkConfig;
import player.PlayerManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 带字幕播放控制面板
 */

public class FictionPlayControlPanel extends AbsControlPanel {

    /** 当前字幕index */
    public int currentIndex = 0;
    /** 封面控件 */
    public CornerImageView coverView;
    /** 重播控件 */
    public BaseImageView replayView;
    /** error信息 */
    public TextView errorView;
    /** loading */
    public ProgressBar loadingView;
    /** 字幕布局管理器 */
    public CenterLayoutManager layoutManager;
    /** 字幕adapter */
    public CaptionAdapter captionAdapter;
    /** 字幕列表 */
    public RecyclerView captionView;
    /** 字幕数据 */
    public List<CaptionItem> captions = new ArrayList<>();

    public FictionPlayControlPanel(@NonNull Context context, String videoId) {
        super(context, videoId);
        coverView = findViewById(R.id.cover);
        replayView = findViewById(R.id.re_play);
        captionView = findViewById(R.id.caption_view);
        errorView = findViewById(R.id.error_msg);
        loadingView = findViewById(R.id.loading);
        captionAdapter = new CaptionAdapter();
        layoutManager = new CenterLayoutManager(context);
        // Vertical, so the captions stack and scroll upward as playback advances.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        captionView.setAdapter(captionAdapter);
        captionView.setLayoutManager(layoutManager);
        replayView.setOnClickListener(this);
    }

    @Override
    public int getResourceId() {
        return R.layout.fiction_play_control;
    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void onProgressUpdate(int progress, long position, long duration) {
        // 当前播放秒数
        int currentPos = (int) (position / 1000);
        // 找到当前字幕
        int searchStartIndex = currentIndex;
        // Scans forward from the current caption only, so an earlier caption is never chosen here.
        // The first match is taken and the loop stops.
        for (int i = searchStartIndex; i < captions.size(); i++) {
            CaptionItem captionItem = captions.get(i);
            // Start is exclusive and end is inclusive: a caption spanning 3..6 matches seconds 4,
            // 5 and 6 but not 3.
            if (captionItem.getStart() < currentPos && captionItem.getEnd() >= currentPos) {
                // Only a change of caption triggers a rebind and a scroll, so further ticks within
                // the same caption just repeat the short search.
                if (i != currentIndex){
                    currentIndex = i;
                    captionAdapter.notifyDataSetChanged();
                    // A new State is passed only to fill the parameter; CenterLayoutManager
                    // centres row i.
                    layoutManager.smoothScrollToPosition(captionView, new RecyclerView.State(), i);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == replayView) {
            replayView.setVisibility(GONE);
            if (target != null) {
                // Restarts only when target.isCurrent() is false or the player named by name is
                // not playing. Otherwise the tap just hides the button.
                if (!target.isCurrent() || !PlayerManager.get(name).isPlaying()) {
                    currentIndex = 0;
                    captionAdapter.notifyDataSetChanged();
                    target.start();
                    layoutManager.smoothScrollToPosition(captionView, new RecyclerView.State(), 0);
                }
            }
        }
    }

    @Override
    public void onReady() {
        // 非WiFi环境提示，用户点击后继续播放
        errorView.setText("当前为非WiFi环境，点击继续播放");
        showViews(errorView);
        hideViews(replayView, loadingView);
        // Each onReady call replaces the click listener, so only the latest handler runs.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkConfig.showNonWifiTip = false;
                if (target != null) {
                    hideViews(errorView);
                    target.start();
                }
            }
        });
    }

    @Override
    public void onIdle() {
        showViews(coverView);
        hideViews(loadingView, replayView);
    }

    @Override
    public void onPlaying() {
        hideViews(coverView, loadingView, errorView, replayView);
    }

    @Override
    public void onPaused() {
        showViews(replayView);
        hideViews(loadingView, errorView);
    }

    @Override
    public void onLoading() {
        showViews(loadingView);
        hideViews(replayView, errorView);
    }

    @Override
    public void onError() {
        errorView.setText("播放出错，点击重试");
        showViews(errorView);
        hideViews(replayView, loadingView);
        // The retry listener replaces any earlier one, including the non-WiFi handler set in
        // onReady.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target != null) {
                    hideViews(errorView);
                    // With an engine available, the retry rewinds to 0 and resets the captions to
                    // match. Without one, it falls back to target.start().
                    Player player = PlayerManager.get(name).getEngine();
                    if (player != null) {
                        player.seekTo(0);
                        currentIndex = 0;
                        captionAdapter.notifyDataSetChanged();
                        layoutManager.smoothScrollToPosition(captionView, new RecyclerView.State(), 0);
                        player.start();
                        return;
                    }
                    target.start();
                }
            }
        });
    }

    public void setData(String captionJson) {
        Type type = new TypeToken<List<CaptionItem>>() {
        }.getType();
        // Gson builds a new list that replaces the old one. The sort below gives the order that
        // the forward search in onProgressUpdate relies on.
        captions = GsonHolder.getInstance().getGson().fromJson(captionJson, type);
        // 升序排列
        Collections.sort(captions);
        captionAdapter.notifyDataSetChanged();
    }


    public class CaptionAdapter extends RecyclerView.Adapter<CaptionViewHolder> {


        @NonNull
        @Override
        public CaptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.caption_item, parent, false);
            return new CaptionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull CaptionViewHolder holder, int position) {
            bindCaption(holder, position);
        }

        public void bindCaption(CaptionViewHolder holder, int position) {
            CaptionItem item = captions.get(position);
            holder.captionText.setText(item.getText());
            // The highlighted row is black at 18 sp and every other row uses #88000000 at 16 sp.
            // Both branches set both values, so recycled holders never keep an old style.
            if (position == currentIndex){
                holder.captionText.setTextColor(Color.BLACK);
                holder.captionText.setTextSize(18);
            }else{
                holder.captionText.setTextColor(Color.parseColor("#88000000"));
                holder.captionText.setTextSize(16);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 rows when captions is null.
            return captions == null ? 0 : captions.size();
        }

    }

    public static class CaptionViewHolder extends RecyclerView.ViewHolder {
        public TextView captionText;

        public CaptionViewHolder(@NonNull View itemView) {
            super(itemView);
            captionText = itemView.findViewById(R.id.caption);
        }
    }
}
