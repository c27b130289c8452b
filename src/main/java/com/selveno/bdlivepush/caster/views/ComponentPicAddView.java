/*
 * Shows a full-screen dialog for creating or editing a picture component on a 1280-pixel-wide
 * output canvas. The user picks a file on one of two ComponentSelectView pages, which differ only
 * by source type, and the chosen file becomes selectedFile. updatePreview then sizes dragImage
 * from the file's pixel dimensions, and the seek bar rescales that preview by percentage. On
 * confirm, submit divides the preview's position and size by scale to get canvas pixels, stores
 * them in item, and reports a local File or a remote FileItem to the listener. setItem either
 * resets the form or asks FileItemLoader for the component's stored file, whose callback reselects
 * it and restores the size.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdfiles.entity.FileItem;
import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.caster.entity.ComponentItem;
import com.selveno.bdviews.dialog.BaseDialog;
import com.google.android.material.tabs.TabLayout;

import display.DisplayUtils;
import files.CacheUtils;
import fileutil.FileBytesUtils;
import app.image.ImageLoader;
import app.files.FileItemLoader;
import statusbar.StatusBarUtil;
import toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComponentPicAddView extends BaseDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public Context context;
    public OnPicAddListener listener;

    public TextView cancelButton, confirmButton;
    public DragOnlyView positionView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public EditText nameEdit;
    public ImageView dragImage;
    public SeekBar sizeSeekBar;

    public PicPagerAdapter adapter;
    public String[] titles;
    public List<View> views;
    /**
     * Kept as a field so the loader callback can mark a restored file as selected on the media
     * page.
     */
    public ComponentSelectView onlineView;
    // Ratio between preview pixels and output canvas pixels (1280 wide)
    public float scale;
    /**
     * The object that submit fills in and passes to the listener, so the caller receives this same
     * instance, not a copy.
     */
    public ComponentItem item;
    public ComponentSelectView.OnFileSelectListener selectListener;
    /**
     * Null until a file is picked or loaded; submit rejects a null value, and updatePreview reads
     * it without a null check.
     */
    public FileItem selectedFile;

    /**
     * Used only by setItem to fetch the stored file of an existing component; its callbacks write
     * to selectedFile and the seek bar.
     */
    public FileItemLoader uploader;

    // Preview image size at 100% progress, in pixels
    public int previewWidth, previewHeight;

    public interface OnPicAddListener {
        void onLocalPicAdded(File file, ComponentItem item);
        void onRemotePicAdded(FileItem file, ComponentItem item);
    }

    public ComponentPicAddView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setContentView(R.layout.view_component_pic_add);
        cancelButton = findViewById(R.id.caster_pic_cancel);
        confirmButton = findViewById(R.id.caster_pic_confirm);
        positionView = findViewById(R.id.caster_pic_position_view);
        viewPager = findViewById(R.id.image_chooser_pager);
        tabLayout = findViewById(R.id.image_chooser_tab);
        nameEdit = findViewById(R.id.pic_component_name);
        dragImage = findViewById(R.id.drag_image);
        sizeSeekBar = findViewById(R.id.size_seek_bar);

        setLayout(false, Gravity.FILL);
        StatusBarUtil.apply(getWindow());

        // With 2 px per dp, 298 dp is 596 px and scale is 596 / 1280 = 0.465625, so one preview
        // pixel stands for about 2.15 canvas pixels.
        scale = DisplayUtils.dpToPx(context, 298) / 1280f;

        item = new ComponentItem();
        // Type 1 marks a picture component; the text dialog uses 0, and submit sets it again
        // because setItem may swap in another item.
        item.setType(1);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);

        titles = new String[]{"\u672c\u5730\u7d20\u6750", "\u5a92\u8d44\u5e93"};
        views = new ArrayList<>();
        // Both pages share this listener, so picking on either page replaces selectedFile and
        // rebuilds the preview, which resets the size to 100%.
        selectListener = new ComponentSelectView.OnFileSelectListener() {
            @Override
            public void onFileSelected(FileItem item) {
                selectedFile = item;
                updatePreview();
            }
        };
        ComponentSelectView localView = new ComponentSelectView(context);
        localView.setListeners(selectListener, SelectFromAlbumView.SourceType.LOCAL);

        onlineView = new ComponentSelectView(context);
        onlineView.setListeners(selectListener, SelectFromAlbumView.SourceType.ONLINE);

        views.add(localView);
        views.add(onlineView);

        adapter = new PicPagerAdapter();
        viewPager.setAdapter(adapter);
        // The tab labels come from getPageTitle, so titles must stay in the same order as views.
        tabLayout.setupWithViewPager(viewPager);

        // Loads the uploaded file of an existing component and restores its size
        uploader = new FileItemLoader(context, new FileItemLoader.FileItemCallback() {
            @Override
            public void onLoaded(FileItem file) {
                selectedFile = file;
                onlineView.selectItem(file, true);
                updatePreview();
                // updatePreview has just set previewWidth and reset progress to 100; this
                // overrides it from the saved width. For example, 640 canvas px × 0.465625 = 298
                // px, and with a 298 px preview that gives progress 100.
                int progress = (int)(item.getImgWidth() * scale) * 100 / previewWidth;
                sizeSeekBar.setProgress(progress);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                ToastUtil.show(errorMessage);
            }
        });
    }

    /**
     * Clears the form for a new component; setting progress to 100 resizes dragImage through
     * onProgressChanged using the current preview size.
     */
    private void reset() {
        selectedFile = null;
        nameEdit.setText("\u56fe\u7247\u7ec4\u4ef6");
        positionView.setPosition(0, 0);
        dragImage.setImageBitmap(null);
        sizeSeekBar.setProgress(100);
    }

    // Sizes the preview image from the selected file's dimensions and loads it
    public final void updatePreview() {
        int width, height;
        // For local files, the URL string is parsed as a Uri and the whole file is read only to
        // learn its pixel size.
        if (selectedFile.isLocal()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only read the image bounds
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            byte[] bytes = FileBytesUtils.readBytes(context, Uri.parse(selectedFile.getUrl()));

            // With inJustDecodeBounds set, only outWidth and outHeight are filled; a failed decode
            // leaves them non-positive, so 200 is used instead.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int origW = options.outWidth > 0 ? options.outWidth : 200;
            int origH = options.outHeight > 0 ? options.outHeight : 200;

            width = origW;
            height = origH;
        } else {
            width = selectedFile.getImgWidth() > 0 ? selectedFile.getImgWidth() : 200;
            height = selectedFile.getImgHeight() > 0 ? selectedFile.getImgHeight() : 200;
        }
        // Images wider than the fixed ratio are fitted to width and the rest to height. A
        // 2000×1000 image (ratio 2) gets width 149 dp and height width × 1000 / 2000; a 1000×1000
        // image gets height 83 dp and an equal width.
        float ratio = width * 1f / height;
        // Wide images are fitted to 149dp width, others to 83dp height
        if (ratio > 1.7791044776119402) {
            previewWidth = DisplayUtils.dpToPx(context, 149);
            // Integer arithmetic, so the derived side is truncated toward zero.
            previewHeight = previewWidth * height / width;
        } else {
            previewHeight = DisplayUtils.dpToPx(context, 83);
            previewWidth = previewHeight * width / height;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragImage.getLayoutParams();
        params.width = previewWidth;
        params.height = previewHeight;
        dragImage.setLayoutParams(params);
        // Brings the slider back to full preview size for each newly selected image.
        sizeSeekBar.setProgress(100);

        ImageLoader.load(context, selectedFile.getUrl(), dragImage);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.caster_pic_confirm) {
            submit();
        } else if (v.getId() == R.id.caster_pic_cancel) {
            hide();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scale the preview image by the progress percentage
        if (dragImage != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragImage.getLayoutParams();
            float p = progress * 1f / 100;
            params.width = (int)(previewWidth * p);
            params.height = (int) (previewHeight * p);

            dragImage.setLayoutParams(params);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Checks the file first and then the name, stopping at the first failure with a toast; nothing
     * is sent to the listener unless both are present.
     */
    public final void submit() {
        if (selectedFile == null) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u56fe\u7247");
            return;
        }
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("\u8bf7\u586b\u5199\u7ec4\u4ef6\u540d\u79f0");
            return;
        }
        item.setName(name);
        // Converts the dragged preview's left and top offsets into canvas pixels and stores them
        // in width and height. For example, a left of 93 px / 0.465625 gives 199.
        item.setWidth((int) (dragImage.getLeft() / scale));
        item.setHeight((int) (dragImage.getTop() / scale));
        // The canvas image size uses the laid-out size of dragImage, so it reflects the seek bar
        // scaling.
        item.setImgWidth((int) (dragImage.getWidth() / scale));
        item.setImgHeight((int) (dragImage.getHeight() / scale));
        item.setType(1);

        if (listener != null) {
            if (selectedFile.isLocal()) {
                // A local pick is handed over as a File at the path CacheUtils gives for its Uri;
                // a remote pick is passed on as the FileItem itself.
                File file = new File(CacheUtils.getFilePath(context, Uri.parse(selectedFile.getUrl())));
                listener.onLocalPicAdded(file, item);
            } else {
                listener.onRemotePicAdded(selectedFile, item);
            }
        }

        hide();
    }

    public void setListener(OnPicAddListener listener) {
        this.listener = listener;
    }

    /**
     * Null starts a fresh component and clears the form. Otherwise the name and position are shown
     * right away, while the image and size arrive later through the loader callback.
     */
    public void setItem(ComponentItem item) {
        if (null == item) {
            this.item = new ComponentItem();
            reset();
        } else {
            this.item = item;
            nameEdit.setText(item.getName());
            // Arguments are the scaled height then width, the same fields submit fills from top
            // and left.
            positionView.setPosition((int) (item.getHeight() * scale), (int) (item.getWidth() * scale));

            uploader.loadFileItem(item.getMyUploadId(), item.getMyUploadDivcol());
        }
    }

    /**
     * Serves a fixed list of prebuilt page views. instantiateItem adds the stored view itself and
     * returns it as the key, which is why isViewFromObject compares by identity.
     */
    public class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
