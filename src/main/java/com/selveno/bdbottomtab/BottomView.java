/*
 * Horizontal, bottom-gravity bar that holds BottomTab children and keeps them in a list for
 * selection. Each added tab gets an equal share of the width through weight 1 and zero width. Each
 * tab also receives its position and a listener that forwards its clicks to the bar's single
 * onTabChangeListener, and is then added both as a child view and to the tabs list. Clicks do not
 * select anything: setSelect must be called to change which tab looks selected.
 */
package com.selveno.bdbottomtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class BottomView extends LinearLayout {

    public BottomView.TabChangeListener onTabChangeListener;

    public interface TabChangeListener {
        void onTabChanged(int position);
    }

    //Context的引用
    public Context context;

    //用户添加的view对象
    public List<BottomTab> tabs;


    public BottomView(Context context) {
        super(context);
        init(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 增加默认样式的view
     */
    public void addTab(BottomTab bottomTab, int position) {
        addTabWithHeight(bottomTab, LayoutParams.WRAP_CONTENT, position);
    }

    /**
     * 添加自定义样式【高度】的view
     */
    public void addTabWithHeight(BottomTab bottomTab, int tabHeight, int position) {
        // Zero width with weight 1 splits the width equally; for example, four tabs in a 400 px
        // wide bar get 100 px each.
        LayoutParams layoutParams = new LayoutParams(0, tabHeight);
        layoutParams.weight = 1;
        addTabInternal(bottomTab, layoutParams, position);
    }

    public void addTabInternal(BottomTab bottomTab, LinearLayout.LayoutParams layoutParams,int position) {
        bottomTab.setLayoutParams(layoutParams);
        bottomTab.setPosition(position);
        // A listener is made for each tab but reads onTabChangeListener at click time, so a
        // listener set after the tabs were added still receives their clicks.
        bottomTab.setTabChangeListener(new TabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                if (onTabChangeListener != null) {
                    onTabChangeListener.onTabChanged(position);
                }
            }
        });
        addView(bottomTab);
        tabs.add(bottomTab);
    }

    /**
     * 自定底部view
     */
    public final void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        tabs = new ArrayList<>();
    }

    public void setOnTabChangeListener(TabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }


    public void setSelect(int position) {
        // Tabs are matched by stored position, not child index: tabs that share a position are all
        // selected, and a position that no tab has deselects every tab.
        for (BottomTab bottomTab : tabs) {
            if (bottomTab.getPosition() == position) {
                bottomTab.select();
            } else {
                bottomTab.deselect();
            }
        }
    }

}
