/*
 * Shows one product's details in a popup window. The constructor inflates the layout, wires the
 * close, go-shop and go-item buttons, and asks GoodsRequest for the product's detail by id. When
 * the detail arrives, it is passed to copyProperties on the Goods instance the caller supplied.
 * fillViews then writes the name, prices, counts, store name and a swipeable cover pager from that
 * same instance. Button taps either dismiss the popup or route to the store or product page, using
 * ids read from that Goods.
 */
package com.selveno.bdregioncircle.views.player;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdconnector.data.PreferenceStore;
import com.selveno.bdregioncircle.R;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.image.BaseImageView;

import java.util.List;

import router.LinkRouter;

import app.image.ImageLoader;

import constants.UrlConstants;

import goods.GoodsRequest;

/**
 * 商品详情浮窗
 */
public class CommodityPopup extends PopupWindow implements View.OnClickListener {
    public Context context;

    /**
     * Shared with the caller: onDetail passes the fetched detail to copyProperties on this
     * instance rather than replacing the reference, so fillViews and onClick read the same object.
     */
    public Goods goods;
    public GoodsRequest goodsPresenter;

    public String shopDomain;

    public BaseImageView closeButton;
    public ViewPager coverPager;
    public TextView pageNav;
    public TextView priceText;
    public TextView priceCrossText;
    public TextView nameText;

    public TextView saleText;
    public TextView storageText;
    public TextView hitText;

    public TextView shopNameText;
    public TextView goShopButton;
    public TextView goItemButton;


    /**
     * Set by fillViews from the comma-separated pic string; the pager adapter reads it for page
     * count and URLs, and the page listener reads it for the page label.
     */
    public String[] picUrls;

    public CommodityPopup(Context context, int width, int height, Goods goods) {
        super(context);

        this.context = context;
        this.goods = goods;

        // 如果商品本身没有shopDomain，则使用全局商城配置中的域名
        shopDomain = goods.getShopDomain();
        if(TextUtils.isEmpty(shopDomain)) {
            shopDomain = PreferenceStore.getString(context.getApplicationContext(), "shop", "domain");
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.commodity_pop_view, null);

        closeButton = view.findViewById(R.id.close);
        coverPager = view.findViewById(R.id.covers);
        pageNav = view.findViewById(R.id.page_nav);
        priceText = view.findViewById(R.id.price);
        priceCrossText = view.findViewById(R.id.price_cross);
        nameText = view.findViewById(R.id.name);
        saleText = view.findViewById(R.id.sale);
        storageText = view.findViewById(R.id.storage);
        hitText = view.findViewById(R.id.look);
        shopNameText = view.findViewById(R.id.shop_name);
        goShopButton = view.findViewById(R.id.go_shop);
        goItemButton = view.findViewById(R.id.go_item);

        // loadGoods reads the view fields found above, so it has to stay after the findViewById
        // calls.
        loadGoods();

        // 设置popupwindow显示的界面
        setContentView(view);
        // 设置宽度
        setWidth(width);
        // 设置高度
        setHeight(height);
        setFocusable(false);
        // Color 0 is fully transparent, so only the inflated layout's own drawing shows.
        ColorDrawable drawable = new ColorDrawable(0);
        setBackgroundDrawable(drawable);

        setAnimationStyle(com.selveno.bdviews.R.style.bottom_spread_anim_style);

    }

    /**
     * 加载商品信息
     */
    public final void loadGoods() {
        // 关闭按钮
        closeButton.setOnClickListener(this);
        // 进入商店
        goShopButton.setOnClickListener(this);
        // 进入商品
        goItemButton.setOnClickListener(this);

        goodsPresenter = new GoodsRequest(context, new GoodsRequest.GoodsListener() {
            @Override
            public void error(int code, String msg) {

            }

            @Override
            public void onList(List list) {}

            @Override
            public void onDetail(Goods goods) {
                // 拷贝属性
                CommodityPopup.this.goods.copyProperties(goods);

                fillViews();
            }

            @Override
            public void finish() {

            }
        });
        // Only the id of the goods passed in is sent; the fields shown on screen come from the
        // detail response.
        goodsPresenter.loadDetail(goods.getId());
    }

    public final void fillViews() {
        // Each field is written only when it is present, so a null value leaves the layout's
        // default text in place.
        if(!TextUtils.isEmpty(goods.getName())) nameText.setText(goods.getName());
        if(goods.getPrice() != null) priceText.setText(goods.getPrice() + "");
        if(goods.getSale() != null) saleText.setText("销量：" + goods.getSale());

        // The crossed-out original price shows only when both prices are known and the current one
        // is lower. For example, price 80 with original 100 shows "100", while price 100 with
        // original 100 hides the view.
        if(goods.getOriginalPrice() != null && goods.getPrice() != null && goods.getPrice()<goods.getOriginalPrice()) {
            priceCrossText.setText(goods.getOriginalPrice() + "");
        } else  {
            priceCrossText.setVisibility(View.GONE);
        }

        if(goods.getStock() != null) storageText.setText("库存：" + goods.getStock());
        if(goods.getHit() != null) hitText.setText("浏览：" + goods.getHit());

        if(!TextUtils.isEmpty(goods.getStoreName())) shopNameText.setText(goods.getStoreName());

        if(goods.getPic() != null) {
            // A pic string such as "a.jpg,b.jpg,c.jpg" gives three pages; a string without commas
            // gives one page.
            picUrls = goods.getPic().split(",");

            coverPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return picUrls.length;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                    // Each page's key object is the view itself, which instantiateItem both adds
                    // to the container and returns.
                    return view == o;
                }

                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    BaseImageView imageView = new BaseImageView(context);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    ImageLoader.loadRoundCorner(context, picUrls[position], imageView,
                            com.selveno.bdviews.R.drawable.trans_full_bg, 12, true, true, false, false );

                    // destroyItem removes this view again when the pager drops the page.
                    container.addView(imageView);

                    return imageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

            });

            // The label starts at the first page, for example "1/3" for three pictures.
            pageNav.setText("1/" + picUrls.length);

            // 图片滚动
            coverPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so selecting position 1 of three shows "2/3".
                    pageNav.setText((position + 1) + "/" + picUrls.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id; the three listeners are attached in loadGoods.
        if(v.getId() == R.id.close) {
            dismiss();
        } else if(v.getId() == R.id.go_shop) {
            // Each target is a constant URL prefix followed by the store id or product id read
            // from goods.
            LinkRouter.route(UrlConstants.SHOP_PREFIX+ goods.getStoreId(), context);

        } else if(v.getId() == R.id.go_item) {
            LinkRouter.route(UrlConstants.GOODS_DETAIL_URL+ goods.getId(), context);

        }
    }
}
