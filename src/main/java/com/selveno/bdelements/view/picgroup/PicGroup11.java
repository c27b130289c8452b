/*
 * Lays out two images side by side at equal height, fills them from the first two group items, and
 * makes each one open its own link when tapped. PicGroupBase drives it: its constructor calls
 * initViews, setData or onWidthChanged work out itemWidth and call resizeViews, and setData then
 * calls bindItems.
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
 * 左右对等
 */
public class PicGroup11 extends PicGroupBase {

    /**
     * Assigned by initViews while the base constructor runs, so these fields must keep no
     * initializer, or Java would reset them to null once that constructor returns.
     */
    public CornerImageView picLeft;
    public CornerImageView picRight;

    public PicGroup11(Context context) {
        this(context, null);
    }

    public PicGroup11(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicGroup11(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PicGroup11(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.pic_group_1_1, this);
        picLeft = (CornerImageView) findViewById(R.id.pic_left);
        picRight = (CornerImageView) findViewById(R.id.pic_right);
    }

    @Override
    public void resizeViews() {
        // Height is 7/17 of itemWidth with integer division, e.g. an itemWidth of 340 gives 140.
        int height = itemWidth * 7 / 17;
        picLeft.getLayoutParams().height = height;
        picRight.getLayoutParams().height = height;
    }

    @Override
    public void bindItems() {
        if (items.size() < 2) {
            setVisibility(GONE);
            return;
        }
        ImageLoader.load(context, items.get(0).getPic(), picLeft);
        ImageLoader.load(context, items.get(1).getPic(), picRight);
        bindLink(picLeft, items.get(0).getLink());
        bindLink(picRight, items.get(1).getLink());
    }

    @Override
    public int getMiddleSpace() {
        return 12;
    }
}
