/*
 * Shows a horizontally paging banner card. bindBanners sizes the container from the given width
 * and a design aspect ratio, then hands the list to a BannerViewPager through an inner adapter.
 * When asked, it also cross-fades a title line as pages scroll. The inner BannerPagerAdapter
 * builds one image page per banner and routes taps to each banner's link. adjustWidth repeats the
 * height calculation with the design size stored by the last bindBanners call, so it needs a prior
 * bind with a non-zero designWidth.
 */
package com.selveno.bdelements.view.cardbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdbase.entity.Banner;
import com.selveno.bdelements.R;
import com.selveno.bdviews.image.CornerImageView;

import java.util.List;

import router.LinkRouter;

import display.DisplayUtils;

import app.image.ImageLoader;

import screen.WidthAdjustable;

/**
 * banner卡片view
 */
public class BannerCardView extends RelativeLayout implements WidthAdjustable {

    public Context context;
    public BannerViewPager viewPager;
    public TextView titleView;
    public RelativeLayout titleContainer;
    public RelativeLayout bannerContainer;
    /**
     * The last list passed to bindBanners; the title listener reads it on every scroll callback.
     */
    public List<Banner> banners;
    public boolean showTitle = false;
    /**
     * Design dimensions are kept only for their ratio, which adjustWidth reuses.
     */
    public double designWidth;
    public double designHeight;

    public BannerCardView(Context context) {
        this(context, null);
    }

    public BannerCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View.inflate(context, R.layout.view_banner_card, this);
        bannerContainer = findViewById(R.id.banner_container);
        viewPager = findViewById(R.id.banner_view_pager);
        titleView = findViewById(R.id.banner_title);
        titleContainer = findViewById(R.id.banner_title_container);
    }

    /**
     * 传入宽度，调整view高度
     */
    @Override
    public void adjustWidth(int width) {
        // Height follows the design aspect ratio of the width left after subtracting dp2px(54).
        // For example, width 1080 minus 162 gives 918, and a 690x300 design yields 918*300/690 =
        // 399 after truncation.
        int containerWidth = width - DisplayUtils.dp2px(context, 54.0F);
        int height = (int) (containerWidth * designHeight / designWidth);
        ViewGroup.LayoutParams bannerContainerLayoutParams = bannerContainer.getLayoutParams();
        // The container is made taller than the image by the commonHorizontal resource value
        // passed through dp2px.
        bannerContainerLayoutParams.height = height + DisplayUtils.dp2px(context, context.getResources().getInteger(R.integer.commonHorizontal));
    }

    public void bindBanners(List<Banner> banners,
                            boolean showTitle,
                            int width,
                            double designWidth,
                            double designHeight,
                            int interval) {
        // A null list hides the whole card. An empty list keeps the card visible but gives the
        // pager no pages, so nothing autoplays.
        if (banners == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.banners = banners;
        this.showTitle = showTitle;
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        int containerWidth = width - DisplayUtils.dp2px(context, 54.0F);
        int height = (int) (containerWidth * designHeight / designWidth);
        ViewGroup.LayoutParams bannerContainerLayoutParams = bannerContainer.getLayoutParams();
        bannerContainerLayoutParams.height = height + DisplayUtils.dp2px(context, context.getResources().getInteger(R.integer.commonHorizontal));
        viewPager.setInterval(interval);
        // The adapter and listener must be in place before setupViewPager on the last line, which
        // throws when no adapter is set and only attaches the listener it already holds.
        viewPager.setAdapter(new BannerPagerAdapter());
        if (showTitle) {
            titleContainer.setVisibility(VISIBLE);
            // The title for the first page is set here because the listener only fires once
            // scrolling starts.
            if (!this.banners.isEmpty()) {
                titleView.setText(this.banners.get(0).getTitle());
            }
            viewPager.setPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    if (BannerCardView.this.banners.isEmpty()) {
                        return;
                    }
                    // Pager positions run up to Integer.MAX_VALUE, so both the current and the
                    // neighbouring position are folded onto the list with modulo.
                    int currentIndex = i % BannerCardView.this.banners.size();
                    // A positive offset means the next page is coming in. The cap keeps i + 1 from
                    // overflowing, and the zero floor keeps the previous position non-negative.
                    int nextPos = v > 0 ? Math.min(i + 1, Integer.MAX_VALUE - 1) : Math.max(i - 1, 0);
                    int nextIndex = nextPos % BannerCardView.this.banners.size();
                    String s1 = BannerCardView.this.banners.get(currentIndex).getTitle();
                    String s2 = BannerCardView.this.banners.get(nextIndex).getTitle();
                    float alpha;
                    // Cross-fade: the current title fades out over the first half of the swipe and
                    // the incoming title fades in over the second half. Offset 0.25 gives the
                    // current title at alpha 0.5, 0.5 gives alpha 0, and 0.75 gives the next title
                    // at alpha 0.5.
                    if (Math.abs(v) > 0.5) {
                        titleView.setText(s2);
                        alpha = (Math.abs(v) - 0.5f) * 2;
                    } else {
                        titleView.setText(s1);
                        alpha = (0.5f - Math.abs(v)) * 2;
                    }
                    titleView.setAlpha(alpha);
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else {
            titleContainer.setVisibility(GONE);
        }
        viewPager.setupViewPager(banners);
    }

    /**
     * A non-static inner adapter, so each page reads the card's context and its current showTitle
     * flag when the page is created.
     */
    public class BannerPagerAdapter extends BaseBannerAdapter<Banner> {

        @Override
        public View createView(Object data) {
            return createItemView((Banner) data);
        }

        public View createItemView(Banner banner){
            // The view is inflated without a parent because BaseBannerAdapter adds it to the pager
            // container itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_card_banner, null);
            CornerImageView pic = itemView.findViewById(R.id.image);
            View titleBackground = itemView.findViewById(R.id.banner_title_background);
            // INVISIBLE rather than GONE keeps the background's space in the item layout when
            // titles are off.
            titleBackground.setVisibility(showTitle ? VISIBLE : INVISIBLE);
            // The same pic_loading resource is passed for both drawable arguments of the loader.
            ImageLoader.load(context,
                    banner.getPic(),
                    pic,
                    com.selveno.bdviews.R.mipmap.pic_loading,
                    com.selveno.bdviews.R.mipmap.pic_loading);
            itemView.setOnClickListener(view -> openBanner(banner, view));
            return itemView;
        }

        public final void openBanner(Banner banner, View view) {
            LinkRouter.open(banner.getLink(), context);
        }
    }


}
