/*
 * Abstract horizontal row that holds a group of tappable images and sizes them from an available
 * width. The constructor reads the side margin and calls initViews. setData and onWidthChanged
 * both work out itemWidth and call resizeViews; setData then stores the group's items and calls
 * bindItems. Subclasses supply the layout, the sizing, the binding and the middle gap.
 */
package com.selveno.bdelements.view.picgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selveno.bdelements.R;
import com.selveno.bdelements.entity.CommonItem;
import com.selveno.bdelements.entity.PicGroup;

import java.util.List;

import display.DisplayUtils;

import widget.WidthAware;

import router.LinkRouter;

public abstract class PicGroupBase extends LinearLayout implements WidthAware {

    public List<CommonItem> items;
    public PicGroup picGroup;
    public final Context context;
    public int horizontalSpace;
    public int itemWidth;

    public PicGroupBase(Context context) {
        this(context, null);
    }

    public PicGroupBase(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicGroupBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PicGroupBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        horizontalSpace = context.getResources().getInteger(R.integer.commonHorizontal);
        // Runs before any subclass constructor body or field initializer, so a subclass initViews
        // may only rely on context and the views it inflates.
        initViews();
    }

    public abstract void initViews();

    /**
     * 视图改变
     */
    public abstract void resizeViews();

    public abstract void bindItems();

    public void bindLink(View view, final String link) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.route(link, context);
            }
        });
    }

    public void setData(PicGroup picGroup, int marginHorizontal) {
        // itemWidth is half of what is left after two side margins and the middle gap, all given
        // in dp. For example, 1080 px at density 3 with horizontalSpace 15 and a middle gap of 12
        // gives (1080 - 126) / 2 = 477.
        itemWidth = (marginHorizontal - DisplayUtils.dp2px(context, horizontalSpace * 2 + getMiddleSpace())) / 2;
        resizeViews();
        // A null group hides the row; a later non-null call makes it visible again.
        if (picGroup == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.picGroup = picGroup;
        items = picGroup.getItems();
        bindItems();
    }

    @Override
    public void onWidthChanged(int itemWidth) {
        // Uses the same formula as setData, but it only resizes the views and never rebinds the
        // items.
        int width = itemWidth;
        this.itemWidth = (width - DisplayUtils.dp2px(context, horizontalSpace * 2 + getMiddleSpace())) / 2;
        resizeViews();
    }

    /**
     * 中间间距
     */
    public abstract int getMiddleSpace();
}
