/*
 * Auto-scrolling banner: a ViewPager of rounded images with a row of indicator dots and a title,
 * inflated from integral_element_banner. setBanners keeps the list, creates a BannerPagerAdapter
 * and calls populate. populate builds one dot per item, installs the adapter and jumps to a page
 * near the middle of an effectively endless range, where every page index maps to an item by
 * position % items.size(). onPageSelected moves the wide active dot and the title to the new item.
 * startAutoPlay and stopAutoPlay post and clear a 3 second step on the handler, and a touch pauses
 * that step until the finger lifts.
 */
package com.selveno.bdintegral.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdintegral.R;
import com.selveno.bdintegral.entity.Banner;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;
import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import router.LinkRouter;

public class BannerUtil extends FrameLayout implements ViewPager.OnPageChangeListener {

    public TextView titleView;
    public List<View> imageViews;
    public LinearLayout pointLayout;
    public ViewPager viewPager;
    /**
     * Index of the dot currently drawn as active, from 0 to items.size()-1. onPageSelected reads
     * it to shrink the previous dot before overwriting it.
     */
    public int currentIndex;
    /**
     * Dot sizes in dp, converted with DisplayUtils.dp2px whenever dot params are built. They are
     * static, so setDotSizes on one banner changes them for every BannerUtil in the process.
     */
    public static float dotWidth = 10;
    public static float dotHeight = 2;
    public static float activeDotWidth = 20;
    public boolean titleShow;
    /**
     * Corner radius in the units setCornerRadius takes. Each page image reads it when it is built,
     * so setCorner affects pages instantiated after the call.
     */
    public int corner = 6;
    public List<Banner> items;
    /**
     * A new adapter is created on every non-empty setBanners call.
     */
    public BannerPagerAdapter adapter;
    public static class DelayHandler extends Handler {
    }
    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * constructs the view, which is where autoScroll then runs.
     */
    public final DelayHandler handler = new DelayHandler();
    public boolean autoPlaying = false;

    /**
     * Moves forward one page and reposts itself every 3000 ms while autoPlaying is true. Because
     * the adapter reports Integer.MAX_VALUE pages, the step after the last item lands on item 0
     * through the modulo instead of jumping back.
     */
    public Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (autoPlaying) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(autoScroll, 3 * 1000);
            }
        }
    };


    public final Context context;
    public View shadowView;

    /**
     * All three constructors store the context and call initView, so the child views exist before
     * any setter runs.
     */
    public BannerUtil(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BannerUtil(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BannerUtil(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void populate() {
        // An empty or null list hides the whole view and leaves the dots and the pager untouched.
        if (items == null || items.size() == 0) {
            setVisibility(GONE);
            return;
        }
        // Old dots are cleared so that a second setBanners call does not append to the previous
        // row.
        pointLayout.removeAllViews();
        // Reset to 0 to match dot 0, which is made active at the end of this method.
        currentIndex = 0;
        imageViews = new ArrayList<>();
        int count =  items.size();
        for (int i = 0; i < count; i++) {
            Banner banner = items.get(i);
            // imageView
            CornerImageView bannerImage = new CornerImageView(getContext());
            bannerImage.setCornerRadius(corner);
            ImageLoader.loadWithPlaceholder(context, banner.getPic(), bannerImage, R.mipmap.pic_loading, R.mipmap.pic_loading);
            imageViews.add(bannerImage);
            // points
            BaseImageView dotView = new BaseImageView(getContext());
            dotView.setBackgroundResource(R.drawable.selector_banner_point);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, dotWidth), DisplayUtils.dp2px(context, dotHeight));
            // Every dot except the first starts disabled with a left gap of dotWidth/2; the
            // default width of 10 dp gives a 5 dp gap.
            if (i != 0) {
                layoutParams.leftMargin = DisplayUtils.dp2px(getContext(), dotWidth / 2);
                dotView.setEnabled(false);
            }
            dotView.setLayoutParams(layoutParams);
            pointLayout.addView(dotView);
        }
        viewPager.setAdapter(adapter);
        // Removing the listener before adding it keeps a single registration when populate runs
        // again for a new list.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // 从约 Integer.MAX_VALUE 的一半处开始，并对齐到第一项
        int item = 1073741823 % items.size();
        // For 3 items, 1073741823 % 3 = 0, so the pager starts at 1073741823, which is item 0. For
        // 4 items the remainder is 3, so it starts at 1073741820, also item 0. Either way there
        // are about a billion pages of room in each direction.
        viewPager.setCurrentItem(1073741823 - item);
        titleView.setText(items.get(0).getTitle());
        // Dot 0 is forced active and widened to activeDotWidth; the new params carry no left
        // margin, the same as the first dot.
        pointLayout.getChildAt(0).setEnabled(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), activeDotWidth), DisplayUtils.dp2px(getContext(), dotHeight));
        pointLayout.getChildAt(0).setLayoutParams(layoutParams); //显示选中
    }

    /**
     * Inflates the layout only when the view has no children yet, then looks up the pager, title,
     * dot row and bottom shadow that populate, setTitleShow and alignPointsBottom use.
     */
    private void initView() {
        if (getChildCount() == 0) {
            View.inflate(getContext(), R.layout.integral_element_banner, this);
            viewPager = findViewById(R.id.vp_banner);
            titleView = findViewById(R.id.tv_banner_content);
            pointLayout = findViewById(R.id.ll_banner_point);
            shadowView = findViewById(R.id.bottom_shadow);
        }
    }

    /**
     * Pauses auto play on down and on every move, and restarts it on up or cancel, so a touch can
     * start auto play even if startAutoPlay was never called. The event always goes on to the
     * superclass so the pager still handles the swipe.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
            default:
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 列表为空时隐藏控件
     *
     * @param bannerList 数据
     */
    public void setBanners(List<Banner> bannerList) {
        // An empty list leaves the items, adapter and dots from an earlier call in place. A
        // non-empty list is kept by reference.
        if (bannerList.size() == 0) {
            setVisibility(View.GONE);
        } else {
            items = bannerList;
            adapter = new BannerPagerAdapter();
            populate();
        }
    }

    /**
     * Replaces the dot row's params with a content-wide row 12 dp tall, centred and pinned to the
     * parent's bottom. These are RelativeLayout params, so the row's parent must be a
     * RelativeLayout.
     */
    public void alignPointsBottom() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 12));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pointLayout.setLayoutParams(layoutParams);
    }

    /**
     * Dots that already exist keep their old size until onPageSelected rebuilds their params, so
     * this should be called before setBanners.
     */
    public void setDotSizes(float dotWidth, float dotHeight, float activeDotWidth){
        BannerUtil.dotWidth = dotWidth;
        BannerUtil.dotHeight = dotHeight;
        BannerUtil.activeDotWidth = activeDotWidth;
    }

    /**
     * Starts only when not already running and when at least two items exist, so a single banner
     * never scrolls and repeated calls do not queue extra runnables.
     */
    public void startAutoPlay() {
        if (!autoPlaying && items != null && items.size() > 1) {
            autoPlaying = true;
            handler.postDelayed(autoScroll, 3 * 1000);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending callback and message on the handler,
     * including any queued autoScroll.
     */
    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the raw pager index to an item; for example, position 1073741824 with 3 items gives
        // 1.
        int newPosition = position % items.size();
        pointLayout.getChildAt(newPosition).setEnabled(true);
        pointLayout.getChildAt(currentIndex).setEnabled(false);

        LinearLayout.LayoutParams activeLayout = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), activeDotWidth), DisplayUtils.dp2px(getContext(), dotHeight));
        LinearLayout.LayoutParams disableLayout = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), dotWidth), DisplayUtils.dp2px(getContext(), dotHeight));
        // Each dot keeps a left gap of dotWidth/2 unless it is dot 0, so the spacing of the row
        // stays the same as in populate.
        if (newPosition != 0) {
            activeLayout.leftMargin = DisplayUtils.dp2px(getContext(), dotWidth / 2);
        }
        if (currentIndex != 0) {
            disableLayout.leftMargin = DisplayUtils.dp2px(getContext(), dotWidth / 2);
        }
        pointLayout.getChildAt(newPosition).setLayoutParams(activeLayout); //显示选中
        pointLayout.getChildAt(currentIndex).setLayoutParams(disableLayout); //显示不选中
        titleView.setText(items.get(newPosition).getTitle());
        // Updated last so that the next selection knows which dot to reset.
        currentIndex = newPosition;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    /**
     * Hiding uses INVISIBLE, so the title and the shadow keep their space. Passing true only
     * stores the flag and does not make them visible again.
     */
    public void setTitleShow(boolean showTitle) {
        this.titleShow = showTitle;
        if (!showTitle) {
            titleView.setVisibility(INVISIBLE);
            shadowView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages so swiping never reaches an end. Each page is a new
     * CornerImageView built on demand and removed in destroyItem, so only the pages the pager
     * keeps alive exist at any one time.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Picks the item by modulo; with 4 items, page 1073741821 shows item 1.
            final int realPosition = position % items.size();
            CornerImageView cornerImageView = new CornerImageView(getContext());
            cornerImageView.setCornerRadius(corner);
            if (items != null && realPosition < items.size()) {
                ImageLoader.load(context, items.get(realPosition).getPic(), cornerImageView);
            }
            // The click uses the realPosition captured for this page and opens that item's link
            // through LinkRouter with the view's context.
            cornerImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.open(items.get(realPosition).getLink(), context);
                }
            });
            container.addView(cornerImageView);
            return cornerImageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

}
