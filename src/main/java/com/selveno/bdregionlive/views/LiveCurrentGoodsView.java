/*
 * Shows the goods now being presented as a card that can shrink to a narrow tab and grow back.
 * After the first layout, init builds two 300 ms animators that move the container's width between
 * its measured height and width; the expanded flag records which end it is at. The close button
 * collapses the card, and setData fills it and makes a tap open the goods detail when expanded, or
 * expand it when collapsed. The animators exist only after the posted runnable runs, so both taps
 * need layout to have happened first.
 */
package com.selveno.bdregionlive.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.selveno.bdregionlive.R;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import constants.UrlConstants;
import app.image.ImageLoader;
import router.LinkRouter;

public class LiveCurrentGoodsView extends LinearLayout {
    public Context context;
    public RelativeLayout container;
    public CornerImageView photo;
    public TextView name;
    public TextView price;
    public BaseImageView closeButton;
    public TextView tagText;
    public LinearLayout tagSmall;
    public LottieAnimationView icon;
    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;
    /**
     * Starts true because the inflated layout is first shown at full width.
     */
    public boolean expanded = true;

    public LiveCurrentGoodsView(Context context) {
        super(context);
        init(context);
    }

    public LiveCurrentGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveCurrentGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_live_current_goods,this);

        photo = findViewById(R.id.current_goods_photo);
        name = findViewById(R.id.current_goods_name);
        price = findViewById(R.id.current_goods_price);
        closeButton = findViewById(R.id.current_goods_close);
        container = findViewById(R.id.current_container);
        tagText = findViewById(R.id.current_goods_tag);
        tagSmall = findViewById(R.id.current_goods_tag_small);
        icon = findViewById(R.id.current_goods_icon);

        // The animators need the measured size, so they are built after layout
        post(new Runnable() {
            @Override
            public void run() {
                // Size is captured once: for a 600x120 container, expand runs 120→600, collapse
                // runs 600→120, and the views swap at 300.
                int width = container.getWidth();
                int height = container.getHeight();
                expandAnimator = ValueAnimator.ofInt(height,width);

                expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        int currentValue = (int) animation.getAnimatedValue();
                        // Only writing the layout params does not resize the view; requestLayout
                        // makes each frame's width take effect.
                        container.getLayoutParams().width = currentValue;
                        container.requestLayout();
                        // Above half the full width the close button and full tag show, otherwise
                        // only the small tag; with width 600, a value of 301 shows the full set.
                        if (currentValue > width / 2){

                            closeButton.setVisibility(View.VISIBLE);
                            tagText.setVisibility(VISIBLE);
                            tagSmall.setVisibility(GONE);
                        }else{

                            closeButton.setVisibility(View.GONE);
                            tagText.setVisibility(GONE);
                            tagSmall.setVisibility(VISIBLE);
                        }
                    }
                });

                expandAnimator.setDuration(300);

                // Uses the reverse range of expandAnimator and the same threshold, so the views
                // swap at the same width in both directions.
                collapseAnimator = ValueAnimator.ofInt(width,height);

                collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        int currentValue = (int) animation.getAnimatedValue();
                        container.getLayoutParams().width = currentValue;
                        container.requestLayout();
                        if (currentValue > width / 2){

                            closeButton.setVisibility(View.VISIBLE);
                            tagText.setVisibility(VISIBLE);
                            tagSmall.setVisibility(GONE);
                        }else{

                            closeButton.setVisibility(View.GONE);
                            tagText.setVisibility(GONE);
                            tagSmall.setVisibility(VISIBLE);
                        }
                    }
                });

                collapseAnimator.setDuration(300);
            }
        });

        icon.setAnimation("zhibozhong.json");

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag check keeps repeated taps while collapsed from restarting the collapse
                // from full width.
                if(expanded) {
                    collapseAnimator.start();
                    expanded = false;
                }
            }
        });
    }

    /**
     * item must not be null; the container listener is replaced on each call and captures this
     * item.
     */
    public void setData(Goods item){

        ImageLoader.loadWithPlaceholder(context,item.getPic(),photo,com.selveno.bdviews.R.mipmap.pic_loading,com.selveno.bdviews.R.mipmap.pic_loading);
        name.setText(item.getName());
        price.setText(""+item.getPrice());

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When expanded, a tap opens the detail page; when collapsed, the first tap only
                // expands the card.
                if(expanded) {
                    LinkRouter.open(UrlConstants.GOODS_DETAIL_URL + item.getId(), context);
                }else{
                    expandAnimator.start();
                    expanded = true;
                }
            }
        });
    }
}
