/*
 * Shows a list of channels as an endlessly swiping card carousel, with a title that crossfades
 * between cards and a row of dots marking the current card. setData is the entry point. It hides
 * the whole view for an empty list. Otherwise it builds one dot per channel, installs a
 * CardAdapter and a page listener on the inner BannerViewPager, and then hands the list to
 * setupViewPager. The page listener reads the shared channels field, and every virtual pager
 * position is mapped back to a channel with position modulo the list size.
 */
package com.selveno.bdarticles.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.activity.ShortPlayListActivity;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.List;

import app.image.ImageLoader;
import display.DisplayUtils;

/**@desc 带动画滑动的卡片Banner*/
public class BannerCardView extends RelativeLayout {

    public Context context;
    public BannerViewPager viewPager;
    public TextView titleView;
    public LinearLayout dotsContainer;
    /**
     * The list last passed to setData; it is set only for non-empty input and is read by the page
     * listener while the user scrolls.
     */
    public List<Channel> channels;

    public BannerCardView(Context context) {
        this(context,null);
    }

    public BannerCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BannerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public BannerCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Builds a 4dp square dot with 2dp margins on each side, so neighbouring dots sit 4dp apart;
     * onPageSelected toggles its selected state.
     */
    public final ImageView createDot() {
        ImageView imageView = new BaseImageView(getContext());
        imageView.setImageResource(R.drawable.dot_selector);
        int dimen4 = DisplayUtils.dp2px(getContext(),4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen4,dimen4);
        params.leftMargin = params.rightMargin = dimen4 / 2;
        imageView.setLayoutParams(params);
        return imageView;
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's views, so the three lookups below
        // search inside it.
        View.inflate(context, R.layout.play_banner_card,this);
        viewPager = findViewById(R.id.banner_view_pager);
        titleView = findViewById(R.id.banner_title);
        dotsContainer = findViewById(R.id.dots_container);
    }

    /**设置滑动数据*/
    public void setData(List<Channel> channels) {
        // Null or empty input hides the banner and leaves the previous channels, dots and adapter
        // untouched.
        if (channels == null || channels.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.channels = channels;
        // One dot per channel; dots already in the container are removed first, so calling this
        // again replaces the old set.
        dotsContainer.removeAllViews();
        for (int i=0; i<channels.size();i++) {
            dotsContainer.addView(createDot());
        }

        // The title starts at the first channel, which matches scrollToCenter landing on a
        // multiple of the list size.
        titleView.setText(this.channels.get(0).getColumnName());
        viewPager.setAdapter(new CardAdapter());
        viewPager.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int i1) {
                if (BannerCardView.this.channels.isEmpty()) return;
                // The adapter reports Integer.MAX_VALUE pages, so the virtual position is reduced
                // modulo the size; offset is the fraction of the way toward the next page.
                int realPos = position % BannerCardView.this.channels.size();

                // Picks the neighbour being revealed: the next page for a positive offset, the
                // previous one otherwise, clamped to the valid page range.
                int directPos = 0;
                if (offset > 0) {
                    directPos = Math.min(position + 1, Integer.MAX_VALUE - 1);
                } else {
                    directPos = Math.max(position - 1, 0);
                }
                int directRealPos = directPos % BannerCardView.this.channels.size();
                String title = BannerCardView.this.channels.get(realPos).getColumnName();
                String directTitle = BannerCardView.this.channels.get(directRealPos).getColumnName();
                float alpha = 0f;
                // Crossfade: the current title fades out over the first half of the swipe and the
                // neighbour's title fades in over the second half. With 3 channels, position 4 and
                // offset 0.7, realPos is 1 and directPos 5 maps to 2, so channel 2's title shows
                // at alpha (0.7-0.5)*2 = 0.4. At offset 0.2, channel 1's title shows at 0.6, and
                // at exactly 0.5 alpha is 0.
                if (Math.abs(offset) > 0.5) {
                    titleView.setText(directTitle);
                    alpha = (Math.abs(offset) - 0.5f) * 2;
                } else {
                    titleView.setText(title);
                    alpha = (0.5f - Math.abs(offset)) * 2;
                }
                titleView.setAlpha(alpha);
            }

            @Override
            public void onPageSelected(int position) {
                for (int i=0;i<dotsContainer.getChildCount();i++) {
                    // Selects only the dot for the real page; for example, position 101 with 3
                    // channels selects dot 2.
                    dotsContainer.getChildAt(i).setSelected(i == (position % BannerCardView.this.channels.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must follow setAdapter and setPageChangeListener, because setupViewPager throws without
        // an adapter and only registers a listener that is already set.
        viewPager.setupViewPager(channels);
    }

    /**
     * Builds a fresh card view for each page using the outer view's context; clicking a card opens
     * ShortPlayListActivity for that channel's column id.
     */
    public class CardAdapter extends BaseBannerAdapter<Channel> {

        @Override
        public View createView(Channel data) {
            return createCard(data);
        }

        public View createCard(Channel data) {
            // Inflated without a parent; BaseBannerAdapter.instantiateItem adds it to the pager.
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_card_banner_play, null);
            CornerImageView imageView = rootView.findViewById(R.id.image);
            image(imageView, data.getIcon());
            rootView.setOnClickListener(v -> onCardClick(data,v));
            return rootView;
        }

        private void image(CornerImageView imageView,String url) {
            // The same loading mipmap is passed for both image arguments.
            ImageLoader.loadWithPlaceholder(context,
                    url,
                    imageView,
                    com.selveno.bdviews.R.mipmap.pic_loading, com.selveno.bdviews.R.mipmap.pic_loading);

        }

        public final void onCardClick(Channel data,View v) {
            ShortPlayListActivity.start(context,data.getColumnId());
        }
    }
}
