/*
 * Mirror of the large-plus-two layout: two stacked images on the left and one large image on the
 * right. They are filled from items 0, 1 and 2 as top-left, bottom-left and right, and each opens
 * its own link when tapped. All sizes come from itemWidth, which PicGroupBase computes before it
 * calls resizeViews.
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
 * 左侧两张图 右侧大图 342 : 250
 */
public class PicGroup21 extends PicGroupBase {

    public CornerImageView picTopLeft;
    public CornerImageView picBottomLeft;
    public CornerImageView picRight;

    public PicGroup21(Context context) {
        this(context, null);
    }

    public PicGroup21(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicGroup21(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PicGroup21(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.pic_group_2_1, this);
        picTopLeft = (CornerImageView) findViewById(R.id.pic_top_left);
        picBottomLeft = (CornerImageView) findViewById(R.id.pic_bottom_left);
        picRight = (CornerImageView) findViewById(R.id.pic_right);
    }

    @Override
    public void resizeViews() {
        int height = itemWidth * 250 / 342;
        // Each left image gets half of the full height once a 9 dp gap is removed, so both
        // together with the gap line up with the right image; with a height of 250 and a 27 px
        // gap, each is 111 px.
        int height1 = (height - DisplayUtils.dp2px(context, 9)) / 2;
        picTopLeft.getLayoutParams().height = height1;
        picBottomLeft.getLayoutParams().height = height1;
        picRight.getLayoutParams().height = height;
    }

    @Override
    public void bindItems() {
        // Fewer than three items hides the view, and the next setData call with a non-null group
        // makes it visible again.
        if (items.size() < 3) {
            setVisibility(GONE);
            return;
        }
        ImageLoader.load(context, items.get(0).getPic(), picTopLeft);
        ImageLoader.load(context, items.get(1).getPic(), picBottomLeft);
        ImageLoader.load(context, items.get(2).getPic(), picRight);
        bindLink(picTopLeft, items.get(0).getLink());
        bindLink(picBottomLeft, items.get(1).getLink());
        bindLink(picRight, items.get(2).getLink());
    }

    @Override
    public int getMiddleSpace() {
        return 9;
    }
}
