/*
 * Shows a list of images passed in by the caller as a full-screen swipeable pager with a
 * horizontal thumbnail strip, and returns a selection list. The pager and the strip share
 * imageList and currentFile. A page change updates currentFile, scrolls the strip and rebinds the
 * old and new thumbnails so that only the current one has a border. Tapping a thumbnail moves the
 * pager, which runs the same page listener. selectedList starts with every image, onCheckedChanged
 * toggles currentFile in it, confirm returns it and back cancels. initView uses the views looked
 * up in initLayout, so those must be set first.
 */
package com.selveno.fileselector.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.fileselector.R;
import com.selveno.fileselector.entity.LocalFile;
import com.github.chrisbanes.photoview.PhotoView;

import app.image.ImageLoader;

import statusbar.StatusBarUtil;

import java.util.ArrayList;

public class ImageViewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public ViewPager pager;
    public RecyclerView thumbnailList;
    public ImageView backButton;
    public TextView countText;
    public TextView confirmText;

    public ArrayList<LocalFile> imageList;
    public ArrayList<LocalFile> selectedList;

    public LocalFile currentFile;
    public LinearLayout pageOutLayout;

    /**
     * The result arrives in the caller's onActivityResult with request code 0x9401.
     */
    public static void start(Activity activity, ArrayList<LocalFile> list) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putParcelableArrayListExtra("image_view_list", list);
        activity.startActivityForResult(intent, 0x9401);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.acitvity_fileselector_image_view);
        backButton = findViewById(R.id.image_view_back);
        countText = findViewById(R.id.image_view_count);
        confirmText = findViewById(R.id.image_view_confirm);
        pager = findViewById(R.id.image_view_pager);
        thumbnailList = findViewById(R.id.image_view_list);
        pageOutLayout = findViewById(R.id.page_out);
        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        backButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The list is read from the same key that start writes.
            imageList = intent.getParcelableArrayListExtra("image_view_list");
        }
        selectedList = new ArrayList<>();
        // A separate list holding every image, so confirming without any toggles returns all of
        // them, and removing from it leaves imageList and the pager untouched.
        selectedList.addAll(imageList);
        countText.setText("1/" + imageList.size());
        // The list must hold at least one file, because get(0) throws on an empty list.
        currentFile = imageList.get(0);
        confirmText.setOnClickListener(this);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The old index is taken before currentFile is overwritten. indexOf uses equals,
                // which LocalFile does not override, so the match is by reference. For example,
                // swiping from page 2 to 3 gives refreshItems(2, 3).
                int lastPosition = imageList.indexOf(currentFile);
                currentFile = imageList.get(position);
                thumbnailList.scrollToPosition(position);
                // The adapter field is assigned further down in initView, and this listener reads
                // it only when a page is selected, which comes later.
                ImageViewActivity.this.thumbnailAdapter.refreshItems(lastPosition, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnailAdapter = new ThumbnailAdapter();
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailList.addItemDecoration(new SpaceItemDecoration(15));
    }

    @Override
    public void checkLogin() {

    }


    @Override
    public void onTopInsetChanged(int topInset) {
        // The status bar is made immersive in initLayout, so the top inset is added as padding to
        // keep the content below it.
        pageOutLayout.setPadding(0, topInset, 0, 0);
    }

    @Override
    public void onUnfolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The list is flipped for currentFile whatever isChecked says, and contains and remove
        // compare by reference.
        if (selectedList.contains(currentFile)) {
            selectedList.remove(currentFile);
        } else {
            selectedList.add(currentFile);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view with the stored fields.
        if (v == backButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == confirmText) {
            // The caller gets selectedList under the "image_view_list" key.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("image_view_list", selectedList));
            finish();
        }

    }

    public ThumbnailAdapter thumbnailAdapter;

    public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {
        @NonNull
        @Override
        public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_image_view_adapter, parent, false);
            return new ThumbnailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ThumbnailViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(final ThumbnailViewHolder holder, int position) {
            LocalFile file = imageList.get(position);
            ImageLoader.display(ImageViewActivity.this, file.getPath(), holder.thumbnailImage);
            // Compared by reference, so exactly the thumbnail for currentFile gets the green
            // border.
            if (file == currentFile) {
                holder.thumbnailImage.setBorderColor(Color.parseColor("#52CC6F"));
            } else {
                // A colour of 0 is transparent, which clears a border left on a recycled holder.
                holder.thumbnailImage.setBorderColor(0);
            }
            holder.thumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, because the
                    // holder may have been rebound to another item. Passing false jumps without
                    // animation, and onPageSelected then moves the border.
                    pager.setCurrentItem(holder.getAdapterPosition(), false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        /**
         * Only the two affected rows are rebound instead of the whole strip.
         */
        public void refreshItems(int previousPosition, int currentPosition) {
            notifyItemChanged(previousPosition);
            notifyItemChanged(currentPosition);
        }
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public CornerImageView thumbnailImage;

        public ThumbnailViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailImage = itemView.findViewById(R.id.image_view_list_image);
        }
    }


    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new PhotoView loaded from the file's Uri, while thumbnails load by
            // path. destroyItem removes the view when the pager drops the page.
            PhotoView view = new PhotoView(ImageViewActivity.this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setImageURI(imageList.get(position).getUri());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
