/*
 * Shows a horizontal strip of saved caster screen layouts, followed by a fixed "add" tile, and
 * keeps track of which layout is selected. Layouts are loaded, saved and deleted through a
 * LayoutPresenter. Every reported save or delete triggers a fresh load, and only onLayoutsLoaded
 * redraws the list. A save of the selected layout re-announces it to the SelectionListener once
 * the reload arrives. The per-channel audio volume of the selected layout is read and written by
 * matching channel numbers parsed from its video ids, and show2 and hide animate the strip's
 * height between zero and 90dp.
 */
package com.selveno.bdlivepush.caster.views;

import convert.IntParser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.caster.entity.CasterItem;
import com.selveno.bdlivepush.caster.entity.VideoResource;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.dialog.MyAlertDialog;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

import caster.presenter.LayoutPresenter;

public class CasterLayoutView extends LinearLayout {

    public Context context;

    public RecyclerView recyclerView;

    public ItemAdapter adapter;

    /**
     * Backing list for the adapter. After init it always ends with addItem, because refreshItems
     * re-appends it after each load.
     */
    public List<CasterItem> items;

    /**
     * Placeholder of type 0, which getItemViewType maps to the add tile.
     */
    public CasterItem addItem;

    /**
     * Id of the selected layout, or null until one is clicked or set through setCurrent. Both
     * volume methods return early while it is null.
     */
    public String selectLayout;

    public LayoutPresenter controller;

    /**
     * Created on first use by showAddDialog and then reused, so its select listener is attached
     * only once.
     */
    public CasterAddView addDialog;

    /**
     * 90dp in pixels, the height show2 grows to and hide shrinks from. initAnimators reads it
     * once, so a later change does not reach the animators.
     */
    public int collapsedHeight;

    public SelectionListener listener;

    /**
     * Stamped onto every layout saved from the add dialog.
     */
    public String casterId;

    /**
     * Raised when a save of the currently selected layout is reported, so that the next load
     * re-selects the fresh copy of that layout.
     */
    public boolean pendingSelect = false;

    public ValueAnimator showAnimator;

    public ValueAnimator hideAnimator;

    public CasterLayoutView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Told which layout was picked, and asked for the video resources used to translate channel
     * ids when volumes are saved.
     */
    public interface SelectionListener{

        void onItemSelected(CasterItem item);

        List<VideoResource> getVideoResources();
    }

    public CasterLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CasterLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public String getSelectLayout() {
        return selectLayout;
    }

    //由外部从服务器读后刷新布局内容
    public void refreshItems(List<CasterItem> remoteItems) {
        // Clearing first and re-adding addItem keeps exactly one add tile, always last, so it
        // never shows up among the remote layouts.
        items.clear();
        items.addAll(remoteItems);
        items.add(addItem);//固定在最后，表示添加对话框
        adapter.notifyDataSetChanged();
    }

    //获取分屏通道锁定的音量
    public double getAudioVolume(int channel){
        // Walks the selected layout's video ids in order and returns the volume stored at the same
        // index as the id whose channel number equals channel. The channel number comes from
        // removing "RV0" and parsing the rest, so an id "RV02" leaves "2" to match channel 2. With
        // no selection, no matching layout or no matching id, the -1 is returned.
        double volume = -1;//-1表示未找到
        if(selectLayout == null){
            return volume;
        }
        for(CasterItem item: items){
            if(selectLayout.equals(item.getId())){
                List<String> videoIds = item.getCasterLiveVideoIds();
                for(int i=0; i<videoIds.size(); i++){
                    int position = IntParser.parse(videoIds.get(i).replace("RV0",""), 0);
                    if(channel == position){
                        return item.getCasterLiveAudios().get(i);
                    }
                }
            }
        }
        return volume;
    }

    public void show2() {
        showAnimator.start();
    }

    public void hide() {
        hideAnimator.start();
    }

    /**
     * Both animators resize this view by rewriting its layout params height on each frame and then
     * requesting layout. The view must therefore already have layout params, as it does once added
     * to a parent. Each animator runs for 300 ms.
     */
    public final void initAnimators() {
        showAnimator = ValueAnimator.ofInt(0, collapsedHeight);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // 更新视图的高度
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = animatedValue;
                requestLayout();
            }
        });

        hideAnimator = ValueAnimator.ofInt(collapsedHeight, 0);
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // 更新视图的高度
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = animatedValue;
                requestLayout();
            }
        });
    }
    public final void init(Context context) {
        this.context = context;

        // Must be set before initAnimators runs below, since the animators capture this value as
        // their range.
        collapsedHeight = DisplayUtils.dp2px(context, 90);

        items = new ArrayList<>();
        // The add tile is shown even before the first load returns.
        addItem = new CasterItem();
        addItem.setType(0);
        items.add(addItem);

        // Inflates into this view itself, so findViewById on the next line searches that inflated
        // content.
        LayoutInflater.from(context).inflate(R.layout.view_caster_layout, this);
        recyclerView = findViewById(R.id.caster_layout_list);
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(12));

        initAnimators();

        controller = new LayoutPresenter(context, new LayoutPresenter.LayoutView(){

            @Override
            public void onLayoutsLoaded(List<CasterItem> loadItems) {
                refreshItems(loadItems);
                // After a save of the selected layout, the listener is given the reloaded item
                // with that id, so it receives the server's copy rather than the one that was
                // edited.
                if(pendingSelect){
                    pendingSelect = false;
                    //由本地布局定位新增的远程布局，进行选中
                    for(CasterItem item: items){
                        if(selectLayout.equals(item.getId())){
                            if(listener != null){
                                listener.onItemSelected(item);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onLayoutSaved(String layoutId) {
                // Reloads with the same arguments as the first load. pendingSelect is raised only
                // when the saved id is the selected one, so saving some other layout leaves the
                // selection untouched.
                controller.loadLayouts(1, 100);
                if(selectLayout != null && selectLayout.equals(layoutId)){
                    //选中加载的此布局
                    pendingSelect = true;
                }
            }

            @Override
            public void onLayoutDeleted() {
                // A delete is followed by a fresh load. selectLayout keeps its id even when the
                // deleted layout was the selected one.
                controller.loadLayouts(1, 100);
            }

            @Override
            public void error(int code, String message) {
                // Presenter errors only show a toast of the message, and the list keeps its
                // current contents.
                ToastUtil.show(message);
            }
        });
        // Initial fetch; until it answers, the strip holds just the add tile.
        controller.loadLayouts(1, 100);

    }

    public void setCasterId(String casterId){
        this.casterId = casterId;
    }

    /**
     * Opens the shared add/edit dialog bound to item. Null, passed from the add tile, stands for a
     * new layout, and a list item stands for editing that layout. Whatever the dialog returns is
     * tagged with casterId and saved through the presenter, whose callback then reloads the list.
     */
    public final void showAddDialog(CasterItem item){
        if(addDialog == null){
            addDialog = new CasterAddView(context);
            addDialog.setSelectListener(new CasterAddView.OnSelectListener() {
                @Override
                public void onSelect(CasterItem entity) {
                    //本地切换布局，本地保持状态，设置到服务器

                    //必须搞个客隶属的caster_id
                    entity.setCasterId(casterId);

                    List<Double> audios = new ArrayList<>();
                    // Volumes must line up one to one with video ids by index, as getAudioVolume
                    // and setAudioVolume rely on. A missing list or a length mismatch rebuilds it,
                    // so three video ids with two volumes become [1.0, 1.0, 1.0] and the two given
                    // values are discarded.
                    if(entity.getCasterLiveAudios()==null || entity.getCasterLiveAudios().size()!=entity.getCasterLiveVideoIds().size()){
                        for(String vid : entity.getCasterLiveVideoIds()){
                            //默认都是满音量
                            audios.add(1.0d);
                        }
                        entity.setCasterLiveAudios(audios);
                    }
                    controller.saveLayout(entity);

                }

            });
        }
        addDialog.bindCasterItem(item);
        addDialog.show();
    }

    /**
     * Asks for confirmation before deleting. Confirming calls the presenter, whose onLayoutDeleted
     * reloads the list; cancel sends no request.
     */
    public final void showDeleteDialog(String layoutId) {
        new MyAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定删除该布局？")
                .setCancelButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setConfirmButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.deleteLayout(layoutId);
                    }
                })
                .create()
                .show();
    }

    /**
     * Uses layout resource ids as view types, so onCreateViewHolder can inflate the view type
     * directly.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Types 1 to 6 pick their own layout. Type 0, the add placeholder, and any other value
            // fall through to the add tile.
            CasterItem cat = items.get(position);
            switch (cat.getType()) {
                case 1:
                    return R.layout.caster_layout_1;
                case 2:
                    return R.layout.caster_layout_2;
                case 3:
                    return R.layout.caster_layout_3;
                case 4:
                    return R.layout.caster_layout_4;
                case 5:
                    return R.layout.caster_layout_5;
                case 6:
                    return R.layout.caster_layout_6;
            }
            return R.layout.caster_layout_add;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CasterItem item = items.get(position);
            // Holders are recycled, so each bind reattaches every click listener to capture the
            // item now at this position.
            if(holder instanceof AddViewHolder) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddDialog(null);
                    }
                });
                return;
            }

            // Each text shows one video id with "RV" removed, so "RV02" shows as "02". Slots
            // beyond the list's size are not set.
            List<String> videos = item.getCasterLiveVideoIds();
            if(videos != null) {
                if (holder instanceof Layout1ViewHolder) {
                    if(videos.size()>0) {
                        ((Layout1ViewHolder) holder).text1.setText(videos.get(0).replace("RV",""));
                    }
                    ((Layout1ViewHolder) holder).deleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(item.getId());
                        }
                    });
                    ((Layout1ViewHolder) holder).setButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddDialog(item);
                        }
                    });
                }else if(holder instanceof Layout2ViewHolder) {
                    if(videos.size()>0) {
                        ((Layout2ViewHolder) holder).text1.setText(videos.get(0).replace("RV",""));
                    }
                    if(videos.size()>1) {
                        ((Layout2ViewHolder) holder).text2.setText(videos.get(1).replace("RV",""));
                    }
                    //若是画中画，则更改位置
                    if(item.getType()==6) {
                        // For type 6, text2 becomes a 40x20dp box placed inside its RelativeLayout
                        // parent according to positionRefer; "topRight", for example, aligns it to
                        // the parent's top and right edges. A value not listed adds no rules,
                        // which leaves the box at the parent's top-left.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 40), DisplayUtils.dp2px(getContext(), 20));
                        switch (item.getPositionRefer()) {
                            case "center":
                                lp.addRule(RelativeLayout.CENTER_IN_PARENT);//文本居左，视频居中
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.START);
                                break;
                            case "topRight":
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                break;
                            case "topLeft":
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                break;
                            case "leftCenter":
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                break;
                            case "rightCenter":
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                break;
                            case "topCenter":
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                break;
                            case "bottomCenter":
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                break;
                            case "bottomRight":
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                break;
                            case "bottomLeft":
                                ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                break;
                        }
                        ((Layout2ViewHolder) holder).text2.setLayoutParams(lp);
                    }else { //否则文本居中
                        ((Layout2ViewHolder) holder).text1.setGravity(Gravity.CENTER);
                    }
                    ((Layout2ViewHolder) holder).deleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(item.getId());
                        }
                    });
                    ((Layout2ViewHolder) holder).setButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddDialog(item);
                        }
                    });
                }else if(holder instanceof Layout3ViewHolder) {
                    if(videos.size()>0) {
                        ((Layout3ViewHolder) holder).text1.setText(videos.get(0).replace("RV",""));
                    }
                    if(videos.size()>1) {
                        ((Layout3ViewHolder) holder).text2.setText(videos.get(1).replace("RV",""));
                    }
                    if(videos.size()>2) {
                        ((Layout3ViewHolder) holder).text3.setText(videos.get(2).replace("RV",""));
                    }
                    ((Layout3ViewHolder) holder).deleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(item.getId());
                        }
                    });
                    ((Layout3ViewHolder) holder).setButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddDialog(item);
                        }
                    });
                }else if(holder instanceof Layout5ViewHolder) {
                    if(videos.size()>0) {
                        ((Layout5ViewHolder) holder).text1.setText(videos.get(0).replace("RV",""));
                    }
                    if(videos.size()>1) {
                        ((Layout5ViewHolder) holder).text2.setText(videos.get(1).replace("RV",""));
                    }
                    if(videos.size()>2) {
                        ((Layout5ViewHolder) holder).text3.setText(videos.get(2).replace("RV",""));
                    }
                    if(videos.size()>3) {
                        ((Layout5ViewHolder) holder).text4.setText(videos.get(3).replace("RV",""));
                    }
                    ((Layout5ViewHolder) holder).deleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(item.getId());
                        }
                    });
                    ((Layout5ViewHolder) holder).setButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddDialog(item);
                        }
                    });
                }
            }
            // The highlight comes from the selected state, compared by id, so after a reload it
            // stays on the layout with the same id.
            holder.itemView.setSelected(item.getId().equals(selectLayout));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting redraws the whole list, because the previously highlighted tile is
                    // not tracked and must also be rebound to clear its selected state.
                    selectLayout = item.getId();
                    if(listener != null) {
                        listener.onItemSelected(item);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Takes layout params from the parent without attaching; RecyclerView attaches the
            // view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

            if (viewType == R.layout.caster_layout_1) {
                return new Layout1ViewHolder(v);
            } else if (viewType == R.layout.caster_layout_2 || viewType==R.layout.caster_layout_6) {
                return new Layout2ViewHolder(v);
            } else if (viewType == R.layout.caster_layout_3 || viewType==R.layout.caster_layout_4) {
                return new Layout3ViewHolder(v);
            } else if (viewType == R.layout.caster_layout_5) {
                return new Layout5ViewHolder(v);
            } else {
                return new AddViewHolder(v);
            }
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View v) {
            super(v);
        }

    }

    public static class Layout1ViewHolder extends RecyclerView.ViewHolder {

        public TextView text1;
        public ImageView deleteButton,setButton;

        public Layout1ViewHolder(View v) {
            super(v);
            text1 = v.findViewById(R.id.caster_text_1);
            deleteButton = v.findViewById(R.id.layout_item_delete);
            setButton = v.findViewById(R.id.layout_item_set);
        }

    }

    public static class Layout2ViewHolder extends RecyclerView.ViewHolder {

        public TextView text1,text2;
        public ImageView deleteButton,setButton;

        public Layout2ViewHolder(View v) {
            super(v);
            text1 = v.findViewById(R.id.caster_text_1);
            text2 = v.findViewById(R.id.caster_text_2);
            deleteButton = v.findViewById(R.id.layout_item_delete);
            setButton = v.findViewById(R.id.layout_item_set);
        }

    }

    public static class Layout3ViewHolder extends RecyclerView.ViewHolder {

        public TextView text1,text2,text3;
        public ImageView deleteButton,setButton;

        public Layout3ViewHolder(View v) {
            super(v);
            text1 = v.findViewById(R.id.caster_text_1);
            text2 = v.findViewById(R.id.caster_text_2);
            text3 = v.findViewById(R.id.caster_text_3);
            deleteButton = v.findViewById(R.id.layout_item_delete);
            setButton = v.findViewById(R.id.layout_item_set);
        }

    }

    public static class Layout5ViewHolder extends RecyclerView.ViewHolder {

        public TextView text1,text2,text3,text4;
        public ImageView deleteButton,setButton;

        public Layout5ViewHolder(View v) {
            super(v);
            text1 = v.findViewById(R.id.caster_text_1);
            text2 = v.findViewById(R.id.caster_text_2);
            text3 = v.findViewById(R.id.caster_text_3);
            text4 = v.findViewById(R.id.caster_text_4);
            deleteButton = v.findViewById(R.id.layout_item_delete);
            setButton = v.findViewById(R.id.layout_item_set);
        }

    }

    /**
     * Selects a layout chosen from outside and tells the listener about each item whose id
     * matches. A null id leaves the selection as it is. The listener must already be set whenever
     * an item matches, since it is called without a null check.
     */
    public void setCurrent(String layoutId) {
        if(layoutId != null) {
            selectLayout = layoutId;
            adapter.notifyDataSetChanged();

            for(CasterItem item: items) {
                if(selectLayout.equals(item.getId())) {
                    listener.onItemSelected(item);
                }
            }
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    //单流音频从VIEW布局项中的音量
    public void setAudioVolume(int channel, double audio) {

        // Writes a new volume for one channel of the selected layout and then saves that layout.
        // For each video id in order, its volume changes when its "RV0"-stripped number equals
        // channel. The id is also swapped for the id of the VideoResource whose channel id equals
        // it, and ids with no such resource are dropped, so the saved id list can be shorter than
        // the volume list. The save leads to onLayoutSaved, which reloads and re-selects this
        // layout.
        if(selectLayout == null){
            return;
        }
        for(CasterItem item: items){
            if(selectLayout.equals(item.getId())){
                List<String> videoIds = item.getCasterLiveVideoIds();
                List<String> videoChannelIds = new ArrayList<>();
                // The listener must be set before this call, because the resources come from it.
                List<VideoResource> resources = listener.getVideoResources();

                for(int i=0; i<videoIds.size(); i++){
                    String liveId = videoIds.get(i);
                    int position = IntParser.parse(videoIds.get(i).replace("RV0",""), 0);
                    //更新云资源的视频id
                    for(VideoResource vr: resources) {
                        if(vr.getChannelId().equals(liveId)) {
                            videoChannelIds.add(vr.getId());
                            break;
                        }
                    }
                    //音频
                    if(channel == position){
                        // Changes the item's own volume list in place, at the same index as the
                        // matched id.
                        item.getCasterLiveAudios().set(i, audio);
                    }
                }

                item.setCasterLiveVideoIds(videoChannelIds);

                controller.saveLayout(item);
                //更新服务器
            }
        }

    }
}
