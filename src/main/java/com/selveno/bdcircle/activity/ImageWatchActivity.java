/*
 * Reads the URL list and start position from the Intent, clamps the position into range, and hands
 * the list to a ViewPager adapter that builds one zoomable PhotoView per page. The page-change
 * listener and a direct call both go through showIndex, so the counter stays in step with the
 * pager. Pages are created and removed by the pager as the user swipes, and each page's view
 * serves as its own key object.
 */
package com.selveno.bdcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdcircle.R;

import java.util.ArrayList;

import app.image.ImageLoader;
import statusbar.StatusBarUtil;

/**
 * Full-screen viewer of a post's images: swipe between them, "n/total" at the top; a tap on an
 * image or on back closes it.
 */
public class ImageWatchActivity extends BaseActivity {
    public ViewPager pager;
    public TextView indexText;
    public ImageView backButton;
    public LinearLayout pageOutLayout;

    /**
     * Never null after initView: a missing extra becomes an empty list, giving an empty pager and
     * a blank counter.
     */
    public ArrayList<String> images;

    /** images: the image URLs; position: the one shown first. */
    public static void start(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageWatchActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.bdcircle_activity_image_watch);
        pager = findViewById(R.id.image_watch_pager);
        indexText = findViewById(R.id.image_watch_index);
        backButton = findViewById(R.id.image_watch_back);
        pageOutLayout = findViewById(R.id.page_out);
        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
    }

    @Override
    public void initView() {
        images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        // The clamp keeps the start within 0..size-1: with 3 images, 5 becomes 2 and -1 becomes 0.
        // With no images, min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), images.size() - 1));
        backButton.setOnClickListener(v -> finish());
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The jump has no animation. showIndex is also called directly, because for position 0 the
        // pager is already there and the listener need not fire.
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    public void showIndex(int position) {
        // The counter is 1-based: position 0 of 4 images shows "1/4".
        indexText.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    public void onTopInsetChanged(int topInset) {
        pageOutLayout.setPadding(0, topInset, 0, 0);
    }

    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(ImageWatchActivity.this);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.display(ImageWatchActivity.this, images.get(position), photoView);
            photoView.setOnClickListener(v -> finish());
            container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the PhotoView added in instantiateItem, so it is removed from the
            // container directly when the pager drops the page.
            container.removeView((View) object);
        }
    }
}
