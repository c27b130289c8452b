/*
 * Full-screen picker that lists media page by page in a four-column grid, from either the device
 * (MediaFileLoader) or the user's online files (FileListLoader), and hands the chosen FileItem to
 * a listener. setSource picks the source and media type and loads page 1. Pull-to-refresh resets
 * to page 1, and load-more requests pageNo, which both loaders' callbacks advance after a
 * non-empty page. items is the shared list behind the adapter, and selectedIndex marks the tapped
 * cell for preview and for the complete button.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdfiles.entity.FileItem;
import com.selveno.bdlivepush.R;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.dialog.BaseDialog;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import toast.ToastUtil;
import app.image.ImageLoader;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

import app.media2.MediaFileLoader;

import app.files.FileListLoader;

public class SelectFromAlbumView extends BaseDialog implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    public Context context;
    public AlbumAdapter2 adapter;
    public TextView cancelView, viewButton, completeView, backView;
    public RecyclerView listView;
    public CustomSmartRefreshLayout refreshLayout;
    public MediaFileLoader localLoader;
    public FileListLoader onlineLoader;
    /**
     * selectedIndex -1 means nothing is chosen; pageNo is the next page to request, counting from
     * 1; pageSize is the number of items asked for per page.
     */
    public int selectedIndex = -1, pageNo = 1, pageSize = 12, itemHeight;
    public List<FileItem> items;
    public SourceType sourceType;
    /**
     * Media type passed to both loaders; previewSelected treats 0 as images and any other value as
     * video.
     */
    public Integer mediaType;
    public ImageWatchView imageWatchView;
    public VideoWatchView videoWatchView;
    public FileSelectListener fileSelectListener;

    public SelectFromAlbumView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.view_select_from_album);
        backView = findViewById(R.id.select_back);
        cancelView = findViewById(R.id.select_cancel);
        listView = findViewById(R.id.select_video_list);
        viewButton = findViewById(R.id.select_view);
        completeView = findViewById(R.id.select_complete);
        refreshLayout = findViewById(R.id.select_video_refresh);

        backView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        viewButton.setOnClickListener(this);
        completeView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        items = new ArrayList<>();
        adapter = new AlbumAdapter2();
        listView.setLayoutManager(new GridLayoutManager(context, 4));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new SpaceItemDecoration(5));
        setLayout(true, Gravity.FILL);
        StatusBarUtil.apply(getWindow());
        // Cell height is a quarter of the full-screen window's width (the screen's) minus 25 dp for
        // spacing; the window is not laid out yet, so its own width would still be 0.
        itemHeight = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 25.0f)) / 4;

        localLoader = new MediaFileLoader(context, new MediaFileLoader.LoadCallback() {
            @Override
            public void onLoaded(List list) {
                // Each of the local loader's callbacks is posted to the main looper before it
                // touches items, the adapter or the refresh layout.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 replaces the list and later pages append. pageNo only advances
                        // after a non-empty page: 12 items on page 1 make it 2, and an empty page
                        // 2 leaves it at 2 for the next load-more.
                        if (pageNo == 1) {
                            replaceItems(list);
                        } else {
                            appendItems(list);
                        }
                        if (list.size() > 0) {
                            pageNo = pageNo + 1;
                        }
                    }
                });
            }

            @Override
            public void error() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("读取本地文件失败");
                    }
                });
            }

            @Override
            public void finish() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });

        onlineLoader = new FileListLoader(context, new FileListLoader.FileListCallback() {
            @Override
            public void onLoaded(List list) {
                // Same paging rule as the local loader, but applied without posting to the main
                // looper, and the refresh indicators are stopped here too.
                if (pageNo == 1) {
                    replaceItems(list);
                } else {
                    appendItems(list);
                }
                if (list.size() > 0) {
                    pageNo = pageNo + 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void error(int i, String error) {
                // The loader's message is shown and both indicators are stopped, leaving items and
                // pageNo unchanged.
                ToastUtil.show(error);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_back || v.getId() == R.id.select_cancel) {
            dismiss();
        } else if (v.getId() == R.id.select_view) {
            previewSelected();
        } else if (v.getId() == R.id.select_complete) {
            // The listener gets an item only when the index is in range; the dialog closes either
            // way.
            if (fileSelectListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
                fileSelectListener.onFileSelected(items.get(selectedIndex));
            }
            dismiss();
        }
    }

    public void setSource(SourceType type, int t) {
        // Resets paging to page 1 and configures the local loader with the type, even when the
        // online source is chosen, then loads the first page.
        mediaType = t;
        sourceType = type;
        pageNo = 1;
        localLoader.configure(t, true);
        loadPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No reset here, because pageNo already points past the last non-empty page.
        loadPage();
    }

    public final void loadPage() {
        // Online loading needs a stored user; without one nothing is requested, and both
        // indicators are stopped so they do not keep spinning.
        if (sourceType == SourceType.ONLINE) {
            // 网络文件
            User user = UserSave.getUser(context);
            if (user != null) {
                onlineLoader.loadFiles(user.getId(), pageNo, pageSize, mediaType);
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } else {
            // 本地文件
            localLoader.loadPage(pageNo, pageSize);
        }
    }

    public void replaceItems(List<FileItem> list) {
        // Clearing first makes a page-1 result drop the old list; appendItems then refreshes the
        // adapter.
        items.clear();
        appendItems(list);
    }

    public void appendItems(List<FileItem> list) {
        items.addAll(list);
        // A full refresh, so every visible cell rebinds, including its selection mark.
        adapter.notifyDataSetChanged();
    }

    public void setFileSelectListener(FileSelectListener listener) {
        this.fileSelectListener = listener;
    }

    public final void previewSelected() {
        // Same range check as the complete button, but a toast tells the user to pick something
        // first.
        if (selectedIndex < 0 || items.size() - 1 < selectedIndex) {
            ToastUtil.show("请先选择图片或视频");
            return;
        }
        FileItem item = items.get(selectedIndex);
        // 图片
        if (mediaType == 0) {
            // Preview dialogs are built on first use and reused for later previews.
            if (imageWatchView == null) {
                imageWatchView = new ImageWatchView(context);
            }
            imageWatchView.showImage(item.getUrl());
            imageWatchView.show();
        } else {
            if (videoWatchView == null) {
                videoWatchView = new VideoWatchView(context);
            }
            videoWatchView.playVideo(item.getUrl());
            videoWatchView.show();
        }
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView, iconView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.video_select_cover);
            iconView = itemView.findViewById(R.id.video_select_icon);
        }
    }

    /**
     * Non-static, so it reads the outer items, itemHeight and selectedIndex directly.
     */
    public class AlbumAdapter2 extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_select_item, parent, false);
            return new AlbumViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((AlbumViewHolder) holder, position);
        }

        public void bindItem(AlbumViewHolder holder, int position) {
            FileItem item = items.get(position);
            // A fixed height gives every grid cell the same height, whatever image loads into it.
            holder.itemView.getLayoutParams().height = itemHeight;
            // File type 0 loads the file's own URL as the thumbnail; other types use cover,
            // falling back to mcover when cover is empty.
            if (item.getFileType() == 0) {
                ImageLoader.loadWithPlaceholder(context, item.getUrl(), holder.coverView, R.mipmap.pic_loading, R.mipmap.pic_loading);
            } else {
                if (TextUtils.isEmpty(item.getCover())) {
                    ImageLoader.loadWithPlaceholder(context, item.getMcover(), holder.coverView, R.mipmap.pic_loading, R.mipmap.pic_loading);
                } else {
                    ImageLoader.loadWithPlaceholder(context, item.getCover(), holder.coverView, R.mipmap.pic_loading, R.mipmap.pic_loading);
                }
            }
            // The icon's selected state marks the one cell whose position equals selectedIndex.
            holder.iconView.setSelected(position == selectedIndex);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taking the holder's current position and rebinding everything moves the mark
                    // to this cell; a position of -1 (NO_POSITION) fails the range checks and
                    // counts as no selection.
                    selectedIndex = holder.getAbsoluteAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public enum SourceType {
        LOCAL, ONLINE
    }

    public interface FileSelectListener {
        public void onFileSelected(FileItem fileItem);
    }
}
