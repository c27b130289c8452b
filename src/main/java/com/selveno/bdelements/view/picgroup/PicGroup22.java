/*
 * Shows four images in a two-by-two grid, all the same height at a 342:200 ratio of itemWidth, and
 * binds each one to a group item and its tap link. Items are mapped row by row: 0 top-left, 1
 * top-right, 2 bottom-left, 3 bottom-right. It reports a 9 dp middle space, which PicGroupBase
 * subtracts when it works out itemWidth.
 */
package com.selveno.bdelements.view.picgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.selveno.bdelements.R;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

/**
 * 比例：342 : 200
 */
public class PicGroup22 extends PicGroupBase {

    /**
     * Set in initViews, which the base constructor calls, so these fields must not be given
     * initializers.
     */
    public CornerImageView picTopLeft;
    public CornerImageView picBottomLeft;
    public CornerImageView picTopRight;
    public CornerImageView picBottomRight;

    public PicGroup22(Context context) {
        this(context, null);
    }

    public PicGroup22(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicGroup22(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PicGroup22(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.pic_group_2_2, this);
        picTopLeft = (CornerImageView) findViewById(R.id.pic_top_left);
        picBottomLeft = (CornerImageView) findViewById(R.id.pic_bottom_left);
        picTopRight = (CornerImageView) findViewById(R.id.pic_top_right);
        picBottomRight = (CornerImageView) findViewById(R.id.pic_bottom_right);
    }

    @Override
    public void resizeViews() {
        // Integer division: an itemWidth of 342 gives 200, and 171 gives 100.
        int height = itemWidth * 200 / 342;
        picTopLeft.getLayoutParams().height = height;
        picTopRight.getLayoutParams().height = height;
        picBottomLeft.getLayoutParams().height = height;
        picBottomRight.getLayoutParams().height = height;
    }

    @Override
    public void bindItems() {
        // The grid needs all four items; with three or fewer, the whole view is hidden and no
        // image is loaded.
        if (items.size() < 4) {
            setVisibility(GONE);
            return;
        }
        // Items go in row by row, so the caller's list must follow that order, which differs from
        // the order the fields are declared in.
        ImageLoader.load(context, items.get(0).getPic(), picTopLeft);
        ImageLoader.load(context, items.get(1).getPic(), picTopRight);
        ImageLoader.load(context, items.get(2).getPic(), picBottomLeft);
        ImageLoader.load(context, items.get(3).getPic(), picBottomRight);
        bindLink(picTopLeft, items.get(0).getLink());
        bindLink(picTopRight, items.get(1).getLink());
        bindLink(picBottomLeft, items.get(2).getLink());
        bindLink(picBottomRight, items.get(3).getLink());
    }

    @Override
    public int getMiddleSpace() {
        return 9;
    }
}
