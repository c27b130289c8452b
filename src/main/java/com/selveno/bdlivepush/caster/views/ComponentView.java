/*
 * A collapsible side panel that lists a caster's overlay components (text or image) and tracks
 * which of them are selected. ComponentPresenter loads up to maxCount items into items; saves and
 * deletes reload the whole list, and the adapter draws each item as a scaled-down preview.
 * Selection is a list of item ids in currents, shared with OnCurrentsChangedListener as the same
 * list object. Adding or editing goes through the type dialog, then an image or text dialog.
 * Images may be uploaded first; then saveItem picks a free location and asks the presenter to save
 * while a progress dialog is shown.
 */
package com.selveno.bdlivepush.caster.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.selveno.bdfiles.entity.Files;
import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.caster.entity.ComponentItem;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.dialog.CenterSelectDialog;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.loading.DealingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import adapters.SelectItemAdapter;
import display.DisplayUtils;
import app.image.ImageLoader;
import caster.presenter.ComponentPresenter;
import toast.ToastUtil;
import app.files.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComponentView extends LinearLayout implements View.OnClickListener, OnRefreshListener {

    public Context context;
    public CustomSmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView addButton;
    public TextView clearButton;
    /**
     * Holds ComponentItem objects in the order the presenter delivers them; saveItem's location
     * search relies on that order.
     */
    public List items;
    public ComponentItemAdapter adapter;
    /**
     * Maps the 1280-wide component coordinate space onto the 110dp preview. For example, if
     * dp2px(110) returns 220, scale is 220/1280 = 0.171875, so an offset of 640 is drawn 110 px
     * in.
     */
    public float scale;
    public int panelWidth;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    public ComponentPresenter loader;

    /**
     * Both values are passed to every loadComponents call; maxCount also caps the locations
     * saveItem will hand out.
     */
    public final int startIndex = 1;
    public final int maxCount = 100;

    public CenterSelectDialog typeDialog;
    public ComponentPicAddView picAddView;
    public ComponentTextAddView textAddView;
    public DealingView dealingView;
    public String casterId;
    /**
     * Ids of selected components. This exact list is passed to the listener, so later changes here
     * are visible to whoever kept it.
     */
    public List currents;

    public OnCurrentsChangedListener listener;
    // 标识，是否需要立即更新选择
    public boolean pendingSelect = false;

    public ComponentView(Context context) {
        super(context);
        initView(context);
    }

    public ComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The panel width is fixed once here; the show and hide animators are built from it, so it
        // must be set before createAnimators runs.
        panelWidth = DisplayUtils.dp2px(context, 135);
        scale = DisplayUtils.dp2px(context, 110) * 1f / 1280;
        LayoutInflater.from(context).inflate(R.layout.view_component, this);

        refreshLayout = findViewById(R.id.caster_component_refresh);
        recyclerView = findViewById(R.id.caster_component_list);
        emptyView = findViewById(R.id.caster_component_no_data);
        addButton = findViewById(R.id.caster_component_add);
        clearButton = findViewById(R.id.caster_component_clear);

        addButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        items = new ArrayList();
        currents = new ArrayList();
        adapter = new ComponentItemAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(12));

        createAnimators();
        // 组件数据加载
        loader = new ComponentPresenter(context, new ComponentPresenter.ComponentView2() {
            @Override
            public void onComponentsLoaded(List items) {
                // Replaces the contents rather than the list object, because the adapter and
                // saveItem read this same field.
                ComponentView.this.items.clear();
                ComponentView.this.items.addAll(items);
                // Either the list or the empty-state view is visible, never both; the empty view
                // is also clickable and opens the add dialog.
                if (ComponentView.this.items.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

                // The flag is cleared before notifying, so one save causes at most one re-send of
                // the selection.
                if (pendingSelect) {
                    pendingSelect = false;
                    listener.onCurrentsChanged(currents);
                }
            }

            @Override
            public void onComponentSaved(String id) {
                // Hides the progress dialog opened by the add or edit flow before the list
                // reloads.
                hideDealing();
                if (id != null && currents.contains(id)) {
                    // 如果是选中状态，需要立即更新选择
                    pendingSelect = true;
                }
                loader.loadComponents(startIndex, maxCount);
            }

            @Override
            public void onComponentDeleted() {
                // The id has already been removed from currents by the delete confirmation, so
                // this only refreshes the list.
                loader.loadComponents(startIndex, maxCount);
            }

            @Override
            public void error(int code, String message) {
                hideDealing();
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                // Stops the pull-to-refresh spinner once any presenter request has ended.
                refreshLayout.finishRefresh();
            }
        });
        // The first load starts as soon as the view is built, before any caster id or listener is
        // set.
        loader.loadComponents(startIndex, maxCount);
    }

    private void createAnimators() {
        // 动画属性：展开
        showAnimator = ValueAnimator.ofInt(0, panelWidth);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().width = (int) animation.getAnimatedValue();
                // Changing the params field alone does not resize the view; requestLayout applies
                // the new width on each frame.
                requestLayout();
            }
        });
        // 动画属性：关闭
        hideAnimator = ValueAnimator.ofInt(panelWidth, 0);
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().width = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
    }

    public void startShowAnimation() {
        showAnimator.start();
    }

    public void startHideAnimation() {
        hideAnimator.start();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loader.loadComponents(startIndex, maxCount);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.caster_component_add
                || v.getId() == R.id.caster_component_no_data) {
            showTypeDialog();
        } else if (v.getId() == R.id.caster_component_clear) {
            // 清空全部选择
            currents.clear();
            // The panel's own checkmarks are refreshed below even when no listener is registered.
            if (listener != null) {
                listener.onCurrentsChanged(currents);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setCasterId(String casterId) {
        this.casterId = casterId;
    }

    public void setComponentListener(OnCurrentsChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument leaves the current selection unchanged. Otherwise the ids are copied into
     * this view's own list, and the listener is not called.
     */
    public void setCurrents(List<String> currents) {
        if (currents == null) {
            return;
        }
        this.currents.clear();
        this.currents.addAll(currents);
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除确认弹框
     */
    public final void showDeleteConfirm(String itemId) {
        MyAlertDialog alertDialog = new MyAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定删除该组件？")
                .setConfirmButton("删除", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id leaves the selection before the delete request is sent, so it
                        // stays deselected even if the delete then fails.
                        currents.remove(itemId);
                        loader.deleteComponent(itemId);
                    }
                })
                .setCancelButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setFullscreen(true)
                .create();
        alertDialog.show();
    }

    /**
     * 选择组件类型弹框
     */
    private void showTypeDialog() {
        List itemNames = new ArrayList();
        itemNames.add("图片LOGO");
        itemNames.add("文字编辑");

        typeDialog = new CenterSelectDialog(context, itemNames, true);
        typeDialog.setItemClickListener(new SelectItemAdapter.OnDialogItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position 0 is the image component and position 1 is the text component; null
                // means a new item with no existing data.
                if (position == 0) {
                    showPicAddDialog(null);
                } else if (position == 1) {
                    showTextAddDialog(null);
                }
                typeDialog.dismiss();
            }
        });
        typeDialog.show();
    }

    /**
     * 图片LOGO组件编辑逻辑
     */
    public final void showPicAddDialog(ComponentItem item) {
        // The dialog and its listener are created once and then reused; each call only swaps the
        // item being edited.
        if (picAddView == null) {
            picAddView = new ComponentPicAddView(context);
            picAddView.setListener(new ComponentPicAddView.OnPicAddListener() {
                @Override
                public void onLocalPicAdded(File file, ComponentItem item) {
                    // 图片上传
                    showDealing("正在上传图片...");
                    // Upload success moves on to saving with the same progress dialog; failure
                    // hides it and shows the message.
                    FileUploader.uploadFileAt(1, 1, file, context, new FileUploader.UploadCallback() {
                        @Override
                        public void callback(Files fileData) {
                            // 保存组件数据
                            updateDealing("正在保存组件...");
                            // The caster id is read when the callback runs, so setCasterId must
                            // have been called before the user saves.
                            item.setCasterId(casterId);
                            item.setMyUploadDivcol(fileData.getDivcol());
                            item.setMyUploadId(fileData.getId());
                            saveItem(item);
                        }

                        @Override
                        public void error(int code, String message) {
                            hideDealing();
                            ToastUtil.show(message);
                        }
                    });
                }

                @Override
                public void onRemotePicAdded(FileItem remoteItem, ComponentItem item) {
                    // 直接保存组件数据
                    showDealing("正在保存组件...");
                    item.setCasterId(casterId);
                    item.setMyUploadDivcol(remoteItem.getDivcol());
                    item.setMyUploadId(remoteItem.getId());
                    saveItem(item);
                }
            });
        }
        picAddView.setItem(item);
        picAddView.show();
    }

    /**
     * 文字组件编辑逻辑
     */
    public final void showTextAddDialog(ComponentItem item) {
        if (textAddView == null) {
            textAddView = new ComponentTextAddView(context);
            textAddView.setListener(new ComponentTextAddView.OnTextAddListener() {
                @Override
                public void onTextAdded(String content, ComponentItem item) {
                    // 保存组件数据
                    showDealing("正在保存组件...");
                    item.setCasterId(casterId);
                    // Type 0 marks a text component; bindItem draws type 0 as text, and the edit
                    // button sends any type other than 1 to this dialog.
                    item.setType(0);
                    saveItem(item);
                }
            });
        }
        textAddView.setItem(item);
        textAddView.show();
    }

    /**
     * 展示进度圆框
     */
    private void showDealing(String msg) {
        // A single progress dialog is created lazily and reused, and its message changes as the
        // steps advance.
        if (dealingView == null) {
            dealingView = new DealingView(context);
        }
        dealingView.setMessage(msg);
        dealingView.show();
    }

    /**
     * 更新进度文字
     */
    private void updateDealing(String msg) {
        // Does nothing if the dialog was never created, so it never opens one.
        if (dealingView != null) {
            dealingView.setMessage(msg);
        }
    }

    /**
     * 隐藏进度圆框
     */
    private void hideDealing() {
        // Dismisses only a visible dialog, so the several error and success paths can each call
        // this safely.
        if (dealingView != null && dealingView.isShowing()) {
            dealingView.dismiss();
        }
    }

    /**
     * 保存组件
     */
    public final void saveItem(ComponentItem item) {
        // 如果是新增，需要计算location
        if (item.getLocation() == null) {
            if (items.size() == 0) {
                item.setLocation(1);
            } else {
                // 寻找合适的location
                int location = 1;
                // Walks items in list order and compares each location with its 1-based position;
                // the first mismatch is taken as a free slot. With locations 1, 2, 4 the third
                // item gives location 3. This finds a gap only when items are ordered by location.
                for (ComponentItem it : (List<ComponentItem>) items) {
                    if (it.getLocation() != location) {
                        item.setLocation(location);
                        break;
                    } else {
                        location++;
                    }
                }
                // No gap was found, so location is one past the last item; with locations 1, 2, 3
                // it is 4.
                if (item.getLocation() == null) {
                    // 已有的数量，和最大的location相等
                    if (location >= maxCount - 1) {
                        // 已达到最大值，终止
                        hideDealing();
                        ToastUtil.show("组件数量已达到上限");
                        return;
                    } else {
                        item.setLocation(location);
                    }
                }
            }
        }
        // The result comes back through onComponentSaved or error on the presenter callback.
        loader.saveComponent(item);
    }

    // 编辑和显示
    public class ComponentItemAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.caster_component_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position) {
            ItemViewHolder holder = (ItemViewHolder) _holder;
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void bindItem(ItemViewHolder holder, final int position) {
            ComponentItem item = (ComponentItem) ComponentView.this.items.get(position);
            // Holders are recycled, so the previous item's preview must be removed before this one
            // is added.
            holder.showContainer.removeAllViews();
            if (item.getType() == 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // An item's width and height values are used here as the left and top offsets of
                // its preview, scaled like everything else.
                params.leftMargin = (int) (item.getWidth() * scale);
                params.topMargin = (int) (item.getHeight() * scale);
                final TextView textView = createTextView(item);
                holder.showContainer.addView(textView, params);
            } else if (item.getType() == 1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (int) (item.getImgWidth() * scale),
                        (int) (item.getImgHeight() * scale));
                params.leftMargin = (int) (item.getWidth() * scale);
                params.topMargin = (int) (item.getHeight() * scale);
                ImageView imgView = createImageView(item);
                holder.showContainer.addView(imgView, params);
            }
            // 绑定选择状态
            holder.selectBox.setSelected(currents.contains(item.getId()));
            // 修改按钮事件
            holder.editButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getType() == 1) {
                        showPicAddDialog(item);
                    } else {
                        showTextAddDialog(item);
                    }
                }
            });
            holder.deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirm(item.getId());
                }
            });
            holder.selectBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box's current selected state decides the toggle, so an id is added only
                    // when it is not already shown as selected, which keeps currents free of
                    // duplicates.
                    if (holder.selectBox.isSelected()) {
                        currents.remove(item.getId());
                    } else {
                        currents.add(item.getId());
                    }
                    if (listener != null) {
                        listener.onCurrentsChanged(currents);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    public final ImageView createImageView(ComponentItem item) {
        ImageView imgView = new ImageView(this.context);
        // Loading is handed to ImageLoader, so the image can appear after the view has been added.
        ImageLoader.load(context, item.getImgUrl(), imgView);
        return imgView;
    }

    public final TextView createTextView(ComponentItem item) {
        TextView textView = new TextView(this.context);
        textView.setText(item.getContent());
        // The component's font size is scaled into the preview; TextView.setTextSize(float) treats
        // the value as sp.
        textView.setTextSize(item.getFontSize() * scale);
        // Color strings written with a "0x" prefix are rewritten for Color.parseColor, e.g.
        // "0xFF0000" becomes "#FF0000"; a string it cannot parse makes it throw
        // IllegalArgumentException.
        String textColor = item.getColor().replace("0x", "#");
        textView.setTextColor(Color.parseColor(textColor));
        return textView;
    }

    /**
     * Caches the preview container and the three controls of one row so bindItem does not look
     * them up again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout showContainer;
        public ImageView editButton;
        public ImageView deleteButton;
        public View selectBox;

        public ItemViewHolder(@NonNull View _itemView) {
            super(_itemView);
            showContainer = _itemView.findViewById(R.id.caster_component_show);
            editButton = _itemView.findViewById(R.id.caster_component_edit);
            deleteButton = _itemView.findViewById(R.id.caster_component_delete);
            selectBox = _itemView.findViewById(R.id.caster_component_select);
        }
    }

    public interface OnCurrentsChangedListener {
        /**
         * Receives the live currents list, not a copy, after every selection change made in this
         * panel.
         */
        void onCurrentsChanged(List currents);
    }
}
