/*
 * Shows a two-column grid of FileItems that always ends in an "add" tile, marked by file type -1.
 * Tapping the add tile opens a reused SelectFromAlbumView for this page's source, and each file
 * chosen there is appended through selectItem. Tapping a normal tile records it in selectedIndex,
 * reports it to the listener and redraws the grid to move the highlight. The items list and
 * selectedIndex are shared by selectItem, the adapter and the click handlers.
 */
package com.selveno.bdlivepush.caster.views;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdfiles.entity.FileItem;
import com.selveno.bdlivepush.R;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ComponentSelectView extends LinearLayout {

    public Context context;
    public RecyclerView list;
    public List<FileItem> items;
    public ItemAdapter adapter;
    public OnFileSelectListener itemListener;
    /**
     * Adapter position of the highlighted tile; -1 means none.
     */
    public int selectedIndex = -1;
    public interface OnFileSelectListener {
        void onFileSelected(FileItem item);
    }
    // Placeholder entry shown as the "add" tile at the end of the list
    public FileItem addItem;
    public SelectFromAlbumView albumDialog;
    public SelectFromAlbumView.SourceType albumSource;

    public ComponentSelectView(Context context) {
        super(context);
        init(context);
    }

    public ComponentSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComponentSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Temporarily removes the add tile so the search covers only real files. A file whose id is
     * already listed is not added again; it becomes selected only when refresh is true. A new file
     * is appended before the add tile, which keeps that tile last. The adapter is notified only on
     * the appending path.
     */
    public void selectItem(FileItem item, boolean refresh) {
        items.remove(addItem);
        for (int i = 0; i < items.size(); i++) {
            FileItem file = items.get(i);
            // The ids of listed files must be non-null, because equals is called on them.
            if (file.getId().equals(item.getId())) {
                if (refresh) {
                    selectedIndex = i;
                }
                items.add(addItem);
                return;
            }
        }
        items.add(item);
        items.add(addItem);
        adapter.notifyDataSetChanged();
    }


    /**
     * Starts with only the add tile, so an empty selection view still offers a way to pick files.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_select, this);
        this.context = context;
        list = findViewById(R.id.select_list);
        items = new ArrayList<>();
        addItem = new FileItem();
        addItem.setFileType(-1);
        items.add(addItem);
        GridLayoutManager manager = new GridLayoutManager(context, 2);

        list.setLayoutManager(manager);
        list.addItemDecoration(new SpaceItemDecoration(9));
        adapter = new ItemAdapter();
        list.setAdapter(adapter);
    }

    /**
     * The source is stored for later and only used when the add tile opens the album picker.
     */
    public void setListeners(OnFileSelectListener listener, SelectFromAlbumView.SourceType source) {
        this.itemListener = listener;
        this.albumSource = source;
    }


    /**
     * The dialog is built on first use and then reused; its listener is set once. Files picked
     * there are listed without being selected (refresh false).
     */
    public final void showAlbumDialog(SelectFromAlbumView.SourceType source) {
        if (albumDialog == null) {
            albumDialog = new SelectFromAlbumView(context);
            albumDialog.setFileSelectListener(new SelectFromAlbumView.FileSelectListener() {
                @Override
                public void onFileSelected(FileItem item) {
                    ComponentSelectView.this.selectItem(item, false);
                }
            });
        }
        albumDialog.setSource(source, 0);
        albumDialog.show();
    }


    public class ItemAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
         * directly and tell the two holders apart.
         */
        @Override
        public int getItemViewType(int position) {
            FileItem file = items.get(position);
            if (file.getFileType() == -1) {
                return R.layout.select_add;
            }
            return R.layout.select_item;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            if (viewType == R.layout.select_add) {
                return new AddViewHolder(view);
            } else {
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FileItem item = items.get(position);
            // The add tile opens the album picker
            if (holder instanceof AddViewHolder) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlbumDialog(albumSource);
                    }
                });
                return;
            }
            ImageLoader.load(context, item.getUrl(), ((ItemViewHolder)holder).image);
            // Show the file name from the last URL segment
            String[] split = item.getUrl().split("/");
            ((ItemViewHolder)holder).title.setText(split[split.length - 1]);

            holder.itemView.setSelected(selectedIndex == position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so the value stays right if the
                    // list has shifted since binding.
                    selectedIndex = holder.getAbsoluteAdapterPosition();
                    if (itemListener != null) {
                        itemListener.onFileSelected(item);
                    }
                    // A full refresh redraws every tile, clearing the old highlight and setting
                    // the new one.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.select_list_image);
            title = itemView.findViewById(R.id.select_list_title);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.select_list_image);
            title = itemView.findViewById(R.id.select_list_title);
        }
    }
}
