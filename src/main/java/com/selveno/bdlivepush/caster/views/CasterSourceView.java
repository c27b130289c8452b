/*
 * Manages a caster's list of video sources as a side panel. VideoPresenter loads up to maxCount
 * sources into the shared videos list, and the RecyclerView adapter draws them. The add menu
 * builds a VideoSaveParam through the album, URL or info dialogs, and saveVideo picks a free
 * channel before the presenter saves it. Each save or delete reloads page 1, and each load ends in
 * applyLocalState. That method flags the source whose live URL equals localPullUrl and decides
 * whether the camera preview localView sits in the header container or inside that source's row.
 * Two animators slide the panel's width between 0 and maxWidth.
 */
package com.selveno.bdlivepush.caster.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdfiles.entity.FileItem;
import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.caster.entity.VideoResource;
import com.selveno.bdlivepush.caster.entity.VideoSaveParam;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.dialog.CenterSelectDialog;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import caster.presenter.VideoPresenter;
import toast.ToastUtil;
import app.image.ImageLoader;
import display.DisplayUtils;
import adapters.SelectItemAdapter;

/**
 * 片源分发器源管理View
 */
public class CasterSourceView extends LinearLayout
        implements OnRefreshListener{

    /**
     * 源列表
     */
    private RecyclerView sourceList;

    /**
     * 添加源按钮
     */
    private TextView addSourceButton;

    /**
     * Kept for building dialogs and loading images after construction.
     */
    private Context context;

    /**
     * Callback into the caster, set through setListener; the delete, volume-change and refresh
     * paths check it for null before use.
     */
    private SourceListener listener;

    /**
     * 本地录制窗口
     */
    private View localView;

    /**
     * 本地源名称
     */
    private TextView localName;

    /**
     * 本地视频源（和远程视频源同时在播放）
     */
    private String localPullUrl;

    /**
     * Backs the adapter and is the object returned by getVideos; loads refill it in place instead
     * of replacing it. saveVideo's channel search expects it to be in ascending channel order.
     */
    private List<VideoResource> videos;


    /**
     * 多选列表
     */
    private List selectedChannels;

    private SourceAdapter adapter;

    private ValueAnimator hideAnimator;

    private ValueAnimator showAnimator;

    /**
     * 135dp converted to pixels; it is the fully shown panel width and must be set before
     * initAnimators reads it.
     */
    private int maxWidth;

    private CustomSmartRefreshLayout refreshLayout;

    /**
     * Header container that holds the camera preview while no listed source owns the camera
     * stream.
     */
    private FrameLayout localContainer;

    /**
     * Rebuilt on every menu open so its option list matches the current localPulling value.
     */
    private CenterSelectDialog selectDialog;

    /**
     * 云空间文件选择器
     */
    private SelectFromAlbumView albumView;

    /**
     * 本次选择文件信息编辑框
     */
    private VideoSelectInfoView infoView;

    /**
     * 信息编辑框当前对应的待保存参数
     */
    private VideoSaveParam infoParam;

    /**
     * 声音设置框
     */
    private EditSoundView soundView;

    /**
     * 添加Url地址框
     */
    private AddUrlView addUrlView;

    /**
     * Created on first preview and reused afterwards.
     */
    private VideoWatchView watchView;

    private VideoPresenter resourceManager;

    /**
     * 是否已被分发器的本地录制使用
     */
    private boolean localPulling = false;

    /**
     * Used both as the page size for every load and as the cap on sources in saveVideo.
     */
    private int maxCount = 6;

    /**
     * Every constructor ends in initView, so the panel is fully wired whichever one is used.
     */
    public CasterSourceView(Context context){
        super(context);
        initView(context);
    }

    public CasterSourceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CasterSourceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Order matters: views are found only after inflation, the lists and adapter exist before any
     * callback can touch them, and the first load is issued last.
     */
    private void initView(Context context){
        this.context = context;
        maxWidth = DisplayUtils.dp2px(context, 135.0F);
        inflate(context, R.layout.view_caster_source, this);
        sourceList = findViewById(R.id.caster_source_list);
        addSourceButton = findViewById(R.id.caster_add_source);
        refreshLayout = findViewById(R.id.caster_source_refresh);
        localContainer = findViewById(R.id.local_container);
        localName = findViewById(R.id.local_name);

        // Created before setAdapter so getItemCount has a list to size.
        videos = new ArrayList<>();
        selectedChannels = new ArrayList();
        adapter = new SourceAdapter();
        sourceList.setLayoutManager(new LinearLayoutManager(context));
        sourceList.setAdapter(adapter);
        sourceList.addItemDecoration(new SpaceItemDecoration(12));
        addSourceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu();
            }
        });

        // Refresh is pull-only and handled by onRefresh(). Each pull reloads page 1 with maxCount entries.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        initAnimators();
        // Presenter callbacks all run against fields already initialised above.
        resourceManager = new VideoPresenter(context, new VideoPresenter.VideoView2() {
            @Override
            public void onVideosLoaded(List videoList) {
                // A null result leaves the current list untouched.
                if(videoList == null){
                    return;
                }
                // Clearing and refilling keeps the same list object that the adapter and getVideos
                // callers hold.
                videos.clear();
                videos.addAll(videoList);

                // Fresh items carry no local flag, so it must be reapplied; this also notifies the
                // adapter.
                applyLocalState();
            }

            @Override
            public void onVideoDeleted() {
                // Reload page 1 so the list and channel numbers reflect the server after the
                // delete.
                resourceManager.loadVideos(1, maxCount);
            }

            @Override
            public void onVideoSaved() {
                resourceManager.loadVideos(1, maxCount);
            }

            @Override
            public void error(int type, String error) {
                // The error type is ignored; only the message is shown.
                ToastUtil.show(error);
            }

            @Override
            public void finish() {
                // Ends the pull-refresh spinner once a load completes.
                refreshLayout.finishRefresh();
            }
        });
        // Initial load of the first page.
        resourceManager.loadVideos(1, maxCount);
    }

    /**
     * 开始隐藏动画
     */
    public void startHideAnimation() {
        hideAnimator.start();
    }

    /**
     * 加载组件显示/隐藏动画
     */
    private void initAnimators(){
        // Width grows from 0 to maxWidth over 300 ms, with a relayout each frame; getLayoutParams
        // must be non-null, so the view has to be attached to a parent before either animation
        // starts.
        showAnimator = ValueAnimator.ofInt(0, maxWidth);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().width = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });

        // Mirror of the show animation, shrinking from maxWidth to 0.
        hideAnimator = ValueAnimator.ofInt(maxWidth, 0);
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().width = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
    }

    /**
     * 开始显示动画
     */
    public void startShowAnimation(){
        showAnimator.start();
    }

    private void showSelectMenu(){
        List<String> titles = new ArrayList<>();
        titles.add("从媒资库");
        titles.add("添加URL地址");
        // The camera option is offered only while no listed source carries the caster's camera
        // stream, so index 2 can only be clicked when it exists.
        if(!localPulling){
            titles.add("添加手机摄像头");
        }

        selectDialog = new CenterSelectDialog(context, titles, true);
        selectDialog.setItemClickListener(new SelectItemAdapter.OnDialogItemClickListener() {
            @Override
            public void onClick(int index) {
                switch (index){
                    case 0:
                        showAlbumDialog();
                        break;

                    case 1:
                        showAddUrlDialog();
                        break;

                    case 2:
                        // The camera choice is handed to the caster through listener.onRefresh.
                        dispatchRefresh();
                        break;
                }
                // Dismissed after any choice, including an unmatched index.
                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    private void showAddUrlDialog(){
        // Built once; later opens reuse the view and its listener.
        if(addUrlView == null){
            addUrlView = new AddUrlView(context);
            addUrlView.setConfirmListener(new AddUrlView.UrlConfirmListener() {
                @Override
                public void onConfirm(String name, String url) {
                    // No channel is set here, so saveVideo assigns the first free one.
                    VideoSaveParam param = new VideoSaveParam();
                    param.setName(name);
                    param.setType(3);
                    param.setLiveType(1);
                    param.setLiveUrl(url);
                    saveVideo(param);
                }
            });
        }
        addUrlView.show();
    }

    private void showDeleteDialog(final VideoResource resource){
        MyAlertDialog alertDialog = new MyAlertDialog.Builder(context)
                .setMessage("您确定要删除已添加的视频源？")
                .setConfirmButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting the source that carries the camera stream tells the caster to
                        // stop pushing and drops localView so no row or header reattaches the
                        // preview.
                        if(localPullUrl != null && localPullUrl.equals(resource.getLiveUrl())){
                            if(listener != null){
                                listener.stopPush();
                            }
                            localView = null;
                        }
                        // onVideoDeleted then reloads the list.
                        resourceManager.deleteVideo(resource.getId());
                    }
                })
                .setCancelButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View view){
                    }
                })
                .create();
        alertDialog.show();
    }

    private void showSoundDialog(final VideoResource resource){
        // The listener is bound once and uses the channel handed back by the view, so one dialog
        // serves every row.
        if(soundView == null){
            soundView = new EditSoundView(context);
            soundView.setListener(new EditSoundView.VolumeChangeListener() {
                @Override
                public void onVolumeChanged(double volume, int channel) {
                    if(listener != null){
                        listener.setVolume(channel, volume);
                    }
                }
            });
        }
        // listener is dereferenced here without a check, so setListener must have been called
        // before this dialog opens; the current volume for the row's channel seeds the dialog.
        double vol = listener.getVolume(resource.getChannel());
        soundView.showSound(resource.getName(), vol, resource.getChannel());
        soundView.show();
    }

    private void showAlbumDialog(){
        // Built once; each picked file becomes a type 1 param that goes through the info dialog
        // before saving.
        if(albumView == null){
            albumView = new SelectFromAlbumView(context);
            albumView.setSource(SelectFromAlbumView.SourceType.ONLINE, 1);
            albumView.setFileSelectListener(new SelectFromAlbumView.FileSelectListener() {
                @Override
                public void onFileSelected(FileItem item) {
                    VideoSaveParam param = new VideoSaveParam();
                    param.setType(1);
                    param.setCover(item.getCover());
                    param.setVideoId(item.getId());
                    param.setDivcol(item.getDivcol());
                    param.setName(item.getName());
                    showInfoDialog(param);
                }
            });
        }
        albumView.show();
    }

    private void showWatchDialog(String videoUrl){
        if(watchView == null){
            watchView = new VideoWatchView(context);
        }
        watchView.playVideo(videoUrl);
        watchView.show();
    }

    /**
     * 设置已选中列表
     */
    public void setSelectedChannels(List selectedChannels) {
        // Both fields are assigned in initView, so the contents are copied into the existing list.
        // Marks appear for rows whose channel equals an element, so elements should be Integer
        // channel numbers.
        if(videos != null && this.selectedChannels != null){
            this.selectedChannels.clear();
            this.selectedChannels.addAll(selectedChannels);
            adapter.notifyDataSetChanged();
        }
    }

    private void showInfoDialog(VideoSaveParam param){
        // Stored in a field because the confirm listener is bound only once; it reads this field,
        // so it saves whichever file was picked last.
        infoParam = param;
        if(infoView == null){
            infoView = new VideoSelectInfoView(context);
            infoView.setListener(new VideoSelectInfoView.InfoConfirmListener() {
                @Override
                public void onInfoConfirmed(String videoName, int num) {
                    infoParam.setName(videoName);
                    infoParam.setRepeateNum(num);
                    saveVideo(infoParam);
                }
            });
        }
        infoView.show();
    }

    private class SourceAdapter extends RecyclerView.Adapter<SourceViewHolder>{

        @NonNull
        @Override
        public SourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.caster_source_item, parent, false);
            return new SourceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SourceViewHolder holder, int position) {
            // Listeners are rebound on every bind so a recycled holder acts on the item now shown.
            VideoResource item = videos.get(position);
            ImageLoader.load(context, item.getCover(), holder.cover,
                    R.mipmap.pic_loading, R.mipmap.pic_loading);
            // Concatenation turns the channel into text; passing an int to setText would be read
            // as a resource id.
            holder.channelNum.setText("" + item.getChannel());
            holder.nameText.setText(item.getName());
            // INVISIBLE keeps the mark's space so row layout does not shift.
            holder.selectMark.setVisibility(selectedChannels.contains(item.getChannel()) ?
            VISIBLE : INVISIBLE);
            holder.deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(item);
                }
            });

            holder.settingButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSoundDialog(item);
                }
            });

            holder.playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1, the type the album picker saves, previews its video file; other
                    // types preview the live URL.
                    if(item.getType() == 1){
                        showWatchDialog(item.getVideoPlay());
                    }
                    else{
                        showWatchDialog(item.getLiveUrl());
                    }
                }
            });

            // The camera preview moves into this row; a view can have only one parent, so it is
            // detached from the header or an earlier row first.
            if(item.isLocal() && localView != null){
                ViewParent view = localView.getParent();
                if(view instanceof ViewGroup){
                    ((ViewGroup)view).removeView(localView);
                }
                holder.localContainer.addView(localView);
            }
            else{
                // Recycled rows for other sources must not keep a stale preview.
                holder.localContainer.removeAllViews();
            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    private static class SourceViewHolder extends RecyclerView.ViewHolder{

        /**
         * 封面
         */
        public ImageView cover;

        /**
         * 通道号
         */
        public TextView channelNum;

        /**
         * 选择标记
         */
        public ImageView selectMark;

        /**
         * 删除按钮
         */
        public ImageView deleteButton;

        /**
         * 设置按钮
         */
        public ImageView settingButton;

        /**
         * 视频名称
         */
        public TextView nameText;

        /**
         * 本地视图缩放区域
         */
        public FrameLayout localContainer;

        /**
         * 播放按钮
         */
        public ImageView playButton;

        public SourceViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.caster_source_item_cover);
            channelNum = itemView.findViewById(R.id.caster_source_item_num);
            selectMark = itemView.findViewById(R.id.caster_source_item_select);
            deleteButton = itemView.findViewById(R.id.caster_source_item_delete);
            settingButton = itemView.findViewById(R.id.caster_source_item_set);
            nameText = itemView.findViewById(R.id.caster_source_item_name);
            localContainer = itemView.findViewById(R.id.caster_source_item_frame);
            playButton = itemView.findViewById(R.id.caster_source_item_view);
        }
    }

    public void setListener(SourceListener listener) {
        this.listener = listener;
    }

    /**
     * 返回当前视频源列表
     */
    public List<VideoResource> getVideos(){
        return videos;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        resourceManager.loadVideos(1, maxCount);
    }

    /**
     * 分发器回调
     */
    public interface SourceListener{
        void onRefresh();

        void stopPush();

        /**
         * 设置对应通道的音量
         */
        void setVolume(int channel, double db);

        /**
         * 获取对应通道的音量
         */
        double getVolume(int channel);
    }

    /**
     * 本地远程视频流共同播出时，设置本地视频流
     */
    public void setLocalPull(String url){
        // Records the caster's camera stream URL and re-evaluates which source owns it.
        localPullUrl = url;
        applyLocalState();
    }

    private void dispatchRefresh(){
        if(listener != null){
            listener.onRefresh();
        }
    }

    /**
     * 设置本地录制窗口
     */
    public void setLocalView(View view){
        // The new preview is placed in the header or in the owning row by applyLocalState.
        localView = view;
        applyLocalState();
    }

    /**
     * 保存视频源
     */
    public void saveVideo(VideoSaveParam param){
        // A caller-supplied channel is kept as is; only a missing one is filled in.
        if(param.getChannel() == null){
            //未设置通道号，使用自动获取的空闲通道号
            if(videos.size() == maxCount){
                ToastUtil.show("视频源已达到上限");
                return;
            }
            if(videos.size() == 0){
                //源列表为空
                param.setChannel(1);
            }
            else{
                // Walks channels from 1 and takes the first gap: channels [1, 2, 4] give 3, while
                // [1, 2, 3] run past the end and give 4 below.
                int number = 1;
                for(VideoResource resource : videos){
                    if(number != resource.getChannel()){
                        param.setChannel(number);
                        break;
                    }
                    number++;
                }
                if(param.getChannel() == null){
                    //没有空位
                    param.setChannel(number);
                }
            }
        }
        // On success onVideoSaved reloads page 1.
        resourceManager.saveVideo(param);
    }

    /**
     * 保存摄像头录制的视频
     */
    public void saveLocalVideo(VideoSaveParam param, String url){
        // applyLocalState runs before the check so localPulling reflects whether an existing
        // source already carries this URL; only if none does is the camera source saved, which
        // avoids a duplicate.
        localPullUrl = url;
        applyLocalState();
        if(!localPulling){
            //未使用中，保存到源列表
            saveVideo(param);
        }

    }

    /**
     * 设置本地摄像头录制状态
     */
    private void applyLocalState(){

        // With no camera URL recorded, localPulling and the per-item flags are left unchanged.
        if(localPullUrl != null){
            //分发器正在使用本地摄像头推流
            localPulling = false;

            for(VideoResource resource : videos){
                // Every matching source is flagged local and sets localPulling; continue skips
                // clearing the flag.
                if(localPullUrl.equals(resource.getLiveUrl())){
                    resource.setLocal(true);
                    localPulling = true;
                    continue;
                }
                resource.setLocal(false);
            }
        }

        // The header shows the preview only when no row owns it; otherwise onBindViewHolder places
        // localView in the owning row.
        if(!localPulling && localView != null){
            //本地分发器未被使用，且新添加摄像头，正常显示
            localContainer.setVisibility(VISIBLE);
            localName.setVisibility(VISIBLE);
            // Detached first because addView rejects a view that already has a parent, such as a
            // row container.
            ViewParent parent = localView.getParent();
            if(parent instanceof ViewGroup){
                ((ViewGroup)parent).removeView(localView);
            }

            localContainer.addView(localView);
        }
        else{
            localContainer.setVisibility(GONE);
            localName.setVisibility(GONE);
        }

        // Rows are rebound so their local flags and selection marks take effect.
        adapter.notifyDataSetChanged();
    }
}
