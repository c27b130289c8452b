/*
 * Shows one large image on the left and two stacked images on the right, bound in that order to
 * the first three group items, with a tap link on each. Heights follow a 342:250 ratio of
 * itemWidth. The two right images split that height after a 9 dp gap is taken out, and
 * getMiddleSpace reports 9 dp to the width calculation in PicGroupBase.
 */
package com.selveno.bdelements.view.picgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.selveno.bdelements.R;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

import display.DisplayUtils;

/**
 * 左大图 右侧两张小图 比例 = 342 : 250
 */
public class PicGroup12 extends PicGroupBase {

    public CornerImageView picLeft;
    public CornerImageView picTopRight;
    public CornerImageView picBottomRight;

    public PicGroup12(Context context) {
        this(context, null);
    }

    public PicGroup12(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicGroup12(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PicGroup12(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.pic_group_1_2, this);
        picLeft = (CornerImageView) findViewById(R.id.pic_left);
        picTopRight = (CornerImageView) findViewById(R.id.pic_top_right);
        picBottomRight = (CornerImageView) findViewById(R.id.pic_bottom_right);
    }

    @Override
    public void resizeViews() {
        // For example, an itemWidth of 342 gives a height of 250. Where 9 dp is 27 px, each right
        // image then gets (250 - 27) / 2 = 111 px, so the two images plus the gap fill the left
        // image's height.
        int height = itemWidth * 250 / 342;
        int height1 = (height - DisplayUtils.dp2px(context, 9)) / 2;
        picLeft.getLayoutParams().height = height;
        picTopRight.getLayoutParams().height = height1;
        picBottomRight.getLayoutParams().height = height1;
    }

    @Override
    public void bindItems() {
        // Fewer than three items hides the whole group rather than leaving empty slots, and any
        // extra items are ignored.
        if (items.size() < 3) {
            setVisibility(GONE);
            return;
        }
        ImageLoader.load(context, items.get(0).getPic(), picLeft);
        ImageLoader.load(context, items.get(1).getPic(), picTopRight);
        ImageLoader.load(context, items.get(2).getPic(), picBottomRight);
        bindLink(picLeft, items.get(0).getLink());
        bindLink(picTopRight, items.get(1).getLink());
        bindLink(picBottomRight, items.get(2).getLink());
    }

    @Override
    public int getMiddleSpace() {
        return 9;
    }
}
