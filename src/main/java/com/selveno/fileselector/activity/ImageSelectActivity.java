/*
 * initView sets up the grid, reads the starting type and asks for the media permission. A grant
 * calls reload, which clears the list and builds a new loader and callback. Paging then runs
 * through loadNextPage and addPage on the UI thread, guarded by loading and lastPage. A tap goes
 * to preview, which starts a viewer; onActivityResult turns the viewer's answer into this picker's
 * result and finishes. The adapter reads the shared files list, so each change to that list is
 * followed by a matching notify call.
 */
package com.selveno.fileselector.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdfiles.entity.FileItem;
import com.selveno.fileselector.R;
import com.selveno.fileselector.entity.LocalFile;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import app.media2.MediaFileLoader;
import app.permission.PermissionHelper;

/**
 * Picks a local image or video. It lists the device's images or videos, newest first, a page at a
 * time as the list is scrolled to its end; a tap previews the file (ImageViewActivity or
 * VideoViewActivity), and what the preview confirms is returned under request code 0x9400 with
 * "type" (1 images, 2 a video), "image_selects" (the images' Uris, or the video's Uri) and, for a
 * video, its cover Uri in "cover_selects". type 2 opens on the videos, any other on the images.
 * Reading the media needs the user's permission first; without it the picker closes.
 */
public class ImageSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A page shorter than this ends the paging; for example, 40 items ask for more and 39 do not.
     */
    public static final int PAGE_SIZE = 40;
    /** What reading the device's pictures and videos needs. */
    public static final String[] MEDIA_PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    public ImageView backButton;
    public RadioGroup typeGroup;
    public RecyclerView fileList;
    public final ArrayList<LocalFile> files = new ArrayList<>();
    public final SelectAdapter adapter = new SelectAdapter();
    /**
     * The files last handed to the image viewer: from the tapped one to the end of the list.
     */
    public ArrayList<LocalFile> previewed;
    public MediaFileLoader loader;
    /**
     * The callback of the current loader; addPage compares against it to drop pages from a
     * replaced loader.
     */
    public MediaFileLoader.LoadCallback pageCallback;
    public int type;
    /**
     * The last page asked for; it is 0 after a reload, so the first request is for page 1.
     */
    public int pageNum;
    /**
     * True while a page request is out, so scroll events at the list's end do not ask for the same
     * page twice.
     */
    public boolean loading;
    /**
     * Set when a page came back short or failed; no further page is asked for until the next
     * reload.
     */
    public boolean lastPage;

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 0x9400);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_fileselector_image_select);
        backButton = findViewById(R.id.image_select_back);
        typeGroup = findViewById(R.id.image_select_group);
        fileList = findViewById(R.id.image_select_list);
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(this);
        fileList.setLayoutManager(new GridLayoutManager(this, 4));
        fileList.setAdapter(adapter);
        fileList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, which is
                // its end.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        // Any extra other than 2, or none, becomes 1, so the radio index type - 1 is always 0 or
        // 1.
        type = getIntent().getIntExtra("type", 1) == 2 ? 2 : 1;
        // The check happens before the listener is set, so it does not start a reload; the first
        // load waits for the permission grant.
        typeGroup.check(typeGroup.getChildAt(type - 1).getId());
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's position gives the type: the first button is 1 and the second
            // is 2.
            type = group.indexOfChild(group.findViewById(checkedId)) + 1;
            reload();
        });
        PermissionHelper.getInstance().checkAndRequestPermissions(this, MEDIA_PERMISSIONS, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                reload();
            }

            @Override
            public void onDenied() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer so that the helper can call onGranted or onDenied.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** Starts the list again from the first page of the chosen type. */
    public void reload() {
        files.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        lastPage = false;
        loading = false;
        // A new callback object for each reload lets addPage tell this load's pages from those of
        // an earlier loader still running.
        pageCallback = new MediaFileLoader.LoadCallback() {
            @Override
            public void onLoaded(List list) {
                // Here this is the callback itself, which addPage uses as the identity check;
                // loading results come back off the UI thread.
                runOnUiThread(() -> addPage(this, list));
            }

            @Override
            public void error() {
                // A failed load is passed on as a null page, which stops the paging.
                runOnUiThread(() -> addPage(this, null));
            }

            @Override
            public void finish() {
            }
        };
        loader = new MediaFileLoader(this, pageCallback);
        // Type 2 (videos) is handed to the loader as 1, and anything else as 0.
        loader.configure(type == 2 ? 1 : 0, true);
        loadNextPage();
    }

    public void loadNextPage() {
        if (!loading && !lastPage) {
            loading = true;
            // Pre-increment: pageNum already holds the page being loaded when the answer arrives.
            loader.loadPage(++pageNum, PAGE_SIZE);
        }
    }

    /** A page from a loader that a later reload replaced is dropped. */
    public void addPage(MediaFileLoader.LoadCallback from, List list) {
        if (from != pageCallback) {
            return;
        }
        loading = false;
        // For example, a page of 12 files (fewer than 40) marks the last page; a null page also
        // marks it.
        lastPage = list == null || list.size() < PAGE_SIZE;
        if (list != null) {
            int start = files.size();
            for (Object entry : list) {
                FileItem item = (FileItem) entry;
                // A null file type counts as an image.
                boolean video = item.getFileType() != null && item.getFileType() == 1;
                files.add(new LocalFile(item.getUrl(), 0, item.getName(), video ? "video/*" : "image/*",
                        Uri.parse(item.getUrl()), video ? 2 : 1));
            }
            // Only the new rows are announced, starting at the old size; for example, 40 existing
            // files plus 40 new ones inserts rows 40 to 79.
            adapter.notifyItemRangeInserted(start, list.size());
        }
    }

    /** An image opens with the images from it on; a video opens alone. */
    public void preview(int position) {
        LocalFile file = files.get(position);
        if (file.getType() == 2) {
            VideoViewActivity.start(this, file);
        } else {
            // For example, a tap on position 3 of 10 passes the 7 files from 3 to 9; the copy
            // keeps the list handed to the viewer apart from later reloads.
            previewed = new ArrayList<>(files.subList(position, files.size()));
            ImageViewActivity.start(this, previewed);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled viewer leaves the picker open on the same list.
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent result = new Intent();
        // The viewer's answer is read by its request code: 0x9402 carries one video and 0x9401 a
        // list of images.
        if (requestCode == 0x9402 && data != null) {
            LocalFile video = data.getParcelableExtra("video_view");
            result.putExtra("type", 2);
            result.putExtra("image_selects", video.getUri());
            result.putExtra("cover_selects", video.getVideoCover());
        } else if (requestCode == 0x9401 && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (LocalFile file : data.<LocalFile>getParcelableArrayListExtra("image_view_list")) {
                uris.add(file.getUri());
            }
            result.putExtra("type", 1);
            result.putParcelableArrayListExtra("image_selects", uris);
        } else {
            // An unknown request code, or an answer without data, returns nothing and keeps the
            // picker open.
            return;
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public class SelectAdapter extends RecyclerView.Adapter<SelectHolder> {
        @NonNull
        @Override
        public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final SelectHolder holder, int position) {
            LocalFile file = files.get(position);
            ImageLoader.display(ImageSelectActivity.this, file.getUri(), holder.picture);
            holder.videoIcon.setVisibility(file.getType() == 2 ? View.VISIBLE : View.GONE);
            // The position is read when the tap happens, not when the row was bound, so rows
            // shifted by later inserts still open the right file.
            holder.itemView.setOnClickListener(v -> preview(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    public static class SelectHolder extends RecyclerView.ViewHolder {
        public final ImageView picture;
        public final ImageView videoIcon;

        public SelectHolder(@NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.image_select_pic);
            videoIcon = itemView.findViewById(R.id.video_select_icon);
        }
    }
}
