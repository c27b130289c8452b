/*
 * Full-screen dialog for building a caster item. The user picks one of six layouts, selects up to
 * as many video sources as that layout needs, and picks a small-window position that is shown only
 * for layout 6. Three RecyclerView adapters render layoutItems, sourceItems and positionItems, and
 * write the user's choices into shared fields: layoutType, maxSources, selectedChannels and
 * positionRefer. Either bindCasterItem or resetItem seeds those fields, then triggers a refresh
 * that reloads sources through VideoPresenter; the load callback replaces the source list and
 * drops selected channels that no longer match a source. The complete button checks the selection
 * count, maps channels to video ids, and passes a new CasterItem to the listener.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.caster.entity.CasterItem;
import com.selveno.bdlivepush.caster.entity.VideoResource;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.dialog.BaseDialog;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import convert.IntParser;

import app.image.ImageLoader;

import toast.ToastUtil;

import statusbar.StatusBarUtil;

import caster.presenter.VideoPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnRefreshListener so that pull-to-refresh on refreshLayout reloads the source list.
 */
public class CasterAddView extends BaseDialog implements OnRefreshListener {
    
    public Context                    context;
    
    public CasterItem                 currentItem;
    
    public TextView                   completeButton;
    
    public TextView                   cancelButton;
    
    public RecyclerView               layoutStyleList;
    
    public RecyclerView               videoResourceList;
    
    public RecyclerView               smallPositionList;
    
    public LinearLayout               smallWindowContainer;
    
    public CustomSmartRefreshLayout   refreshLayout;
    
    public LayoutAdapter              layoutAdapter;
    
    public SourceAdapter              sourceAdapter;
    
    public PositionAdapter            positionAdapter;
    
    public List<LayoutItem>           layoutItems;
    
    public List<VideoResource>        sourceItems;
    
    public List<PositionItem>         positionItems;
    
    /**
     * Channels in the order they were tapped. For the first maxSources entries, index + 1 is the
     * number shown on each selected source.
     */
    public List<Integer>              selectedChannels;
    
    /**
     * Starts at layout 1 with maxSources 1, the same values that setLayoutType(1) produces.
     */
    public int                        layoutType   = 1;
    
    public int                        maxSources   = 1;
    
    /**
     * Holds one of the PositionItem values and is matched with equals to highlight a row. It is
     * copied into every CasterItem, even when the layout is not 6.
     */
    public String                     positionRefer;
    
    public OnSelectListener           selectListener;
    
    public VideoPresenter             sourceLoader;
    
    
    public CasterAddView(Context context) {
        super(context);
        initView(context);
    }
    
    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.view_caster_add);
        this.completeButton = findViewById(R.id.add_caster_complete);
        this.layoutStyleList = findViewById(R.id.layout_style_list);
        this.videoResourceList = findViewById(R.id.video_resource_list);
        this.smallPositionList = findViewById(R.id.small_position_list);
        this.smallWindowContainer = findViewById(R.id.small_window_container);
        this.cancelButton = findViewById(R.id.add_caster_cancel);
        this.refreshLayout = findViewById(R.id.video_resource_refresh);
        setLayout(true, Gravity.FILL);
        StatusBarUtil.apply(getWindow());
        // These types, 1 to 6, must stay in step with the cases in setLayoutType; any other type
        // gets maxSources 0.
        this.layoutItems = new ArrayList<>();
        this.layoutItems.add(new LayoutItem(1, R.drawable.caster_layout_type1));
        this.layoutItems.add(new LayoutItem(2, R.drawable.caster_layout_type2));
        this.layoutItems.add(new LayoutItem(3, R.drawable.caster_layout_type3));
        this.layoutItems.add(new LayoutItem(4, R.drawable.caster_layout_type4));
        this.layoutItems.add(new LayoutItem(5, R.drawable.caster_layout_type5));
        this.layoutItems.add(new LayoutItem(6, R.drawable.caster_layout_type6));
        this.sourceItems = new ArrayList<>();
        this.selectedChannels = new ArrayList<>();
        // Default position, matching the first PositionItem and the value resetItem restores.
        this.positionRefer = "topLeft";
        this.positionItems = new ArrayList<>();
        this.positionItems.add(new PositionItem("左上", "topLeft"));
        this.positionItems.add(new PositionItem("右上", "topRight"));
        this.positionItems.add(new PositionItem("左下", "bottomLeft"));
        this.positionItems.add(new PositionItem("右下", "bottomRight"));
        this.positionItems.add(new PositionItem("中间", "center"));
        this.positionItems.add(new PositionItem("中上", "topCenter"));
        this.positionItems.add(new PositionItem("中下", "bottomCenter"));
        this.positionItems.add(new PositionItem("左中", "leftCenter"));
        this.positionItems.add(new PositionItem("右中", "rightCenter"));
        this.layoutAdapter = new LayoutAdapter();
        this.sourceAdapter = new SourceAdapter();
        this.positionAdapter = new PositionAdapter();
        this.layoutStyleList.setAdapter(this.layoutAdapter);
        this.layoutStyleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.layoutStyleList.addItemDecoration(new SpaceItemDecoration(12));
        this.videoResourceList.setAdapter(this.sourceAdapter);
        this.videoResourceList.setLayoutManager(new GridLayoutManager(context, 3));
        this.videoResourceList.addItemDecoration(new SpaceItemDecoration(12));
        this.smallPositionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.smallPositionList.setAdapter(this.positionAdapter);
        this.smallPositionList.addItemDecoration(new SpaceItemDecoration(12));
        // With load-more off, sources are loaded only by pull-to-refresh, autoRefresh and the
        // initial call in this method.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(this);
        // When too few sources are selected, the toast names the shortfall and the dialog stays
        // open. For example, maxSources 3 with 1 selected reports 2.
        this.completeButton.setOnClickListener(v -> {
            if (this.selectedChannels.size() < this.maxSources) {
                ToastUtil.show("还需要选择" + (this.maxSources - this.selectedChannels.size()) + "个视频源");
                return;
            }
            // A selection can exceed the limit after switching to a layout that needs fewer
            // sources. Only the first maxSources channels, in tap order, are kept.
            if (this.selectedChannels.size() > this.maxSources) {
                this.selectedChannels = this.selectedChannels.subList(0, this.maxSources);
            }
            // Each selected channel maps to the id of the first source with an equal channel. A
            // channel with no source adds nothing, so videoIds can be shorter than maxSources.
            List<String> videoIds = new ArrayList<>();
            for (int channel : this.selectedChannels) {
                for (VideoResource sourceItem : this.sourceItems) {
                    // Integer channel is compared with == after auto-unboxing; a source with a
                    // null channel is skipped first, as in hasChannel.
                    if (sourceItem.getChannel() != null && sourceItem.getChannel() == channel) {
                        videoIds.add(sourceItem.getId());
                        break;
                    }
                }
            }
            // Without a listener nothing is built and the dialog just hides.
            if (this.selectListener != null) {
                CasterItem casterItem = new CasterItem();
                // Keeps the bound item's id and audios so the result updates that item.
                // currentItem is null only if completion happens before bindCasterItem or
                // resetItem has run.
                if (this.currentItem != null) {
                    casterItem.setId(this.currentItem.getId());
                    casterItem.setCasterLiveAudios(this.currentItem.getCasterLiveAudios());
                }
                casterItem.setType(this.layoutType);
                casterItem.setPositionRefer(this.positionRefer);
                casterItem.setCasterLiveVideoIds(videoIds);
                this.selectListener.onSelect(casterItem);
            }
            // hide keeps the dialog and its views alive, so the same instance can be shown again
            // after another bindCasterItem.
            CasterAddView.this.hide();
        });
        this.cancelButton.setOnClickListener(v -> CasterAddView.this.hide());
        // finish stops the refresh animation, and error shows the message as a toast. The delete
        // and save callbacks do nothing here.
        this.sourceLoader = new VideoPresenter(context, new VideoPresenter.VideoView2() {
            
            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
            
            @Override
            public void finish() {
                CasterAddView.this.refreshLayout.finishRefresh();
            }
            
            @Override
            public void onVideoDeleted() {
            }
            
            @Override
            public void onVideosLoaded(List<VideoResource> list) {
                // The list is replaced in place because the adapter reads sourceItems directly.
                // Pruning runs before the redraw, so marks match the new sources.
                CasterAddView.this.sourceItems.clear();
                CasterAddView.this.sourceItems.addAll(list);
                CasterAddView.this.removeUnselectedChannels();
                CasterAddView.this.sourceAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void onVideoSaved() {
            }
        });
        // Loads sources once at construction. Each bindCasterItem loads them again through
        // autoRefresh.
        this.sourceLoader.loadVideos(1, 6);
    }
    
    /**
     * A null item starts a new entry via resetItem; otherwise selection, position and layout are
     * copied from the item. In both cases autoRefresh reloads the sources, and the load callback
     * prunes any selected channel that has no matching source.
     */
    public void bindCasterItem(CasterItem item) {
        if (item == null) {
            resetItem();
        } else {
            this.currentItem = item;
            this.selectedChannels.clear();
            // For example, id "RV012" becomes "12" and parses to 12. String.replace removes every
            // occurrence of "RV0", not only a leading one, and 0 is passed to the parser as the
            // fallback.
            for (String videoId : this.currentItem.getCasterLiveVideoIds()) {
                // the channel number follows the "RV0" prefix of the video id
                this.selectedChannels.add(IntParser.parse(videoId.replace("RV0", ""), 0));
            }
            // positionRefer may become null here, and PositionAdapter.bind then selects no position.
            this.positionRefer = this.currentItem.getPositionRefer();
            // setLayoutType also recomputes maxSources, redraws the source marks and shows or
            // hides the position panel.
            setLayoutType(this.currentItem.getType());
            this.layoutAdapter.notifyDataSetChanged();
            this.positionAdapter.notifyDataSetChanged();
        }
        this.refreshLayout.autoRefresh();
    }
    
    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }
    
    /**
     * Maps the layout to the number of sources it needs. For example, type 4 gives 3. An unknown
     * type gives 0: every source tap then reports full, and complete passes with an empty video
     * list.
     */
    public final void setLayoutType(int type) {
        this.layoutType = type;
        // number of video sources the chosen layout needs
        switch (this.layoutType) {
            case 1:
                this.maxSources = 1;
                break;
            case 2:
            case 6:
                this.maxSources = 2;
                break;
            case 3:
            case 4:
                this.maxSources = 3;
                break;
            case 5:
                this.maxSources = 4;
                break;
            default:
                this.maxSources = 0;
                break;
        }
        // Source marks depend on maxSources, so the grid is redrawn whenever the limit changes.
        this.sourceAdapter.notifyDataSetChanged();
        // The position picker is shown only for layout 6, but positionRefer keeps its value for
        // every layout.
        if (this.layoutType == 6) {
            this.smallWindowContainer.setVisibility(View.VISIBLE);
        } else {
            this.smallWindowContainer.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.sourceLoader.loadVideos(1, 6);
    }
    
    /**
     * Removes entries through the iterator while walking the list. A channel stays only if
     * hasChannel finds a loaded source with an equal channel.
     */
    public final void removeUnselectedChannels() {
        Iterator<Integer> iterator = this.selectedChannels.iterator();
        while (iterator.hasNext()) {
            Integer channel = iterator.next();
            if (!hasChannel(channel)) {
                iterator.remove();
            }
        }
    }
    
    /**
     * Starts a blank item. Completing later copies the id and audios of this fresh CasterItem
     * rather than those of any previously bound item.
     */
    public void resetItem() {
        this.currentItem = new CasterItem();
        this.selectedChannels.clear();
        this.positionRefer = "topLeft";
        setLayoutType(1);
        this.layoutAdapter.notifyDataSetChanged();
        this.positionAdapter.notifyDataSetChanged();
    }
    
    /**
     * Compares with equals and skips sources whose channel is null, so a null argument never
     * matches.
     */
    public final boolean hasChannel(Integer channel) {
        for (VideoResource sourceItem : this.sourceItems) {
            if (sourceItem.getChannel() != null && sourceItem.getChannel().equals(channel)) {
                return true;
            }
        }
        return false;
    }
    
    public static interface OnSelectListener {
        
        void onSelect(CasterItem item);
    }
    
    /**
     * type is the value passed to setLayoutType, and imageRes is the drawable shown for that
     * layout.
     */
    public static class LayoutItem {
        
        public int type;
        
        public int imageRes;
        
        
        public LayoutItem(int type, int imageRes) {
            this.type = type;
            this.imageRes = imageRes;
        }
    }
    
    public static class PositionItem {
        
        public String label;
        
        public String value;
        
        
        public PositionItem(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }
    
    public class LayoutAdapter extends RecyclerView.Adapter<LayoutViewHolder> {
        
        public void bind(LayoutViewHolder holder, int position) {
            LayoutItem item = CasterAddView.this.layoutItems.get(position);
            holder.image.setImageResource(item.imageRes);
            // The row whose type equals layoutType is drawn as selected.
            holder.image.setSelected(item.type == CasterAddView.this.layoutType);
            // A tap updates layoutType and maxSources, then redraws every row so that only the
            // tapped one stays highlighted.
            holder.image.setOnClickListener(v -> {
                CasterAddView.this.setLayoutType(item.type);
                this.notifyDataSetChanged();
            });
        }
        
        @Override
        public LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LayoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.caster_layout_item, parent, false));
        }
        
        @Override
        public int getItemCount() {
            return CasterAddView.this.layoutItems.size();
        }
        
        @Override
        public void onBindViewHolder(LayoutViewHolder holder, int position) {
            bind(holder, position);
        }
    }
    
    public static class LayoutViewHolder extends RecyclerView.ViewHolder {
        
        public ImageView image;
        
        
        public LayoutViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.caster_layout_image);
        }
    }
    
    public class SourceAdapter extends RecyclerView.Adapter<SourceViewHolder> {
        
        public void bind(final SourceViewHolder holder, int position) {
            final VideoResource resource = CasterAddView.this.sourceItems.get(position);
            ImageLoader.load(CasterAddView.this.context, resource.getCover(), holder.cover, R.mipmap.pic_loading, R.mipmap.pic_loading);
            // Concatenating with "" shows the text "null" when a source has no channel.
            holder.numberText.setText(resource.getChannel() + "");
            holder.nameText.setText(resource.getName());
            holder.selectedMark.setVisibility(View.INVISIBLE);
            // Only selections within the first maxSources get a mark, numbered from 1 in tap
            // order. For example, with selection [5, 2] and maxSources 2, channel 2 shows "2".
            for (int index = 0; index < CasterAddView.this.selectedChannels.size(); index++) {
                if (index >= CasterAddView.this.maxSources) {
                    break;
                }
                if (CasterAddView.this.selectedChannels.get(index).equals(resource.getChannel())) {
                    holder.selectedMark.setText((index + 1) + "");
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }
            }
            holder.itemView.setOnClickListener(v -> {
                // A visible mark means the source is selected, so a tap unselects it. getChannel
                // returns an Integer, so remove(Object) deletes by value, not by index.
                if (holder.selectedMark.getVisibility() == View.VISIBLE) {
                    CasterAddView.this.selectedChannels.remove(resource.getChannel());
                    this.notifyDataSetChanged();
                    return;
                }
                // Adding is refused once the list holds maxSources entries. Entries beyond the
                // limit count toward this check even though they show no mark.
                if (CasterAddView.this.selectedChannels.size() >= CasterAddView.this.maxSources) {
                    ToastUtil.show("输入源已满");
                    return;
                }
                CasterAddView.this.selectedChannels.add(resource.getChannel());
                this.notifyDataSetChanged();
            });
        }
        
        @Override
        public SourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.caster_source_select_item, parent, false));
        }
        
        @Override
        public int getItemCount() {
            return CasterAddView.this.sourceItems.size();
        }
        
        @Override
        public void onBindViewHolder(SourceViewHolder holder, int position) {
            bind(holder, position);
        }
    }
    
    public static class SourceViewHolder extends RecyclerView.ViewHolder {
        
        public ImageView cover;
        
        public TextView  numberText;
        
        public TextView  selectedMark;
        
        public TextView  nameText;
        
        
        public SourceViewHolder(View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.caster_source_item_cover);
            this.numberText = itemView.findViewById(R.id.caster_source_item_num);
            this.selectedMark = itemView.findViewById(R.id.caster_source_item_select);
            this.nameText = itemView.findViewById(R.id.caster_source_item_name);
        }
    }
    
    public class PositionAdapter extends RecyclerView.Adapter<PositionViewHolder> {

        public void bind(PositionViewHolder holder, int position) {
            final PositionItem item = CasterAddView.this.positionItems.get(position);
            holder.label.setText(item.label);
            // Highlights the row whose value equals positionRefer. When positionRefer is null, no
            // row is highlighted.
            holder.label.setSelected(item.value.equals(CasterAddView.this.positionRefer));
            holder.itemView.setOnClickListener(v -> {
                // Stores the tapped value and redraws all rows so that the highlight moves.
                CasterAddView.this.positionRefer = item.value;
                this.notifyDataSetChanged();
            });
        }

        @Override
        public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PositionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.small_position_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return CasterAddView.this.positionItems.size();
        }

        @Override
        public void onBindViewHolder(PositionViewHolder holder, int position) {
            bind(holder, position);
        }
    }
    
    public static class PositionViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public PositionViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.position_text);
        }
    }
}
