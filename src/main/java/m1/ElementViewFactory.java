/*
 * Turns a page element into a view. Only a banner element with at least one banner yields a
 * ViewPager, and BannerAdapter fills it with one clickable image per banner.
 */
package m1;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdbase.entity.Banner;
import com.selveno.bdbase.entity.Element;

import java.util.List;

import app.image.ImageLoader;
import display.DisplayUtils;
import router.LinkRouter;

/**
 * Builds the element views of the circle main page. It knows the banner element (elementid 1): a
 * pager of the element's banners, 12dp from the sides, 2:5 high; a tap opens the banner's link.
 * Any other element, or a banner element without banners, has no view (null).
 */
public class ElementViewFactory {

    public View createView(Element element, Activity activity, ViewGroup parent) {
        // A null element is checked before getElementid, so it returns null instead of throwing.
        if (element == null || element.getElementid() != 1) {
            return null;
        }
        List<Banner> banners = element.getData();
        if (banners == null || banners.isEmpty()) {
            return null;
        }
        int margin = DisplayUtils.dp2px(activity, 12);
        // The parent's width is used once it has been laid out. Before that getWidth is 0 and the
        // screen width stands in. For example, on a 1080px screen at 3x density the margin is
        // 36px, so the width is 1080 - 72 = 1008.
        int width = (parent != null && parent.getWidth() > 0 ? parent.getWidth() : DisplayUtils.getScreenWidth(activity))
                - 2 * margin;
        ViewPager pager = new ViewPager(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, width * 2 / 5);
        // The top and bottom margins are half of the side margin, 18px in the example above.
        params.setMargins(margin, margin / 2, margin, margin / 2);
        pager.setLayoutParams(params);
        pager.setAdapter(new BannerAdapter(activity, banners));
        return pager;
    }

    /** One image page per banner. */
    public static class BannerAdapter extends PagerAdapter {
        public final Activity activity;
        public final List<Banner> banners;

        public BannerAdapter(Activity activity, List<Banner> banners) {
            this.activity = activity;
            this.banners = banners;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView that instantiateItem returns, so identity is
            // the test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final Banner banner = banners.get(position);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(banner.getTitle());
            ImageLoader.load(activity, banner.getPic(), image, com.selveno.bdbase.R.mipmap.pic_loading,
                    com.selveno.bdbase.R.mipmap.pic_loading);
            // The banner is captured per page, so each image opens its own banner's link.
            image.setOnClickListener(v -> LinkRouter.open(banner.getLink(), activity));
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Takes out the view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
