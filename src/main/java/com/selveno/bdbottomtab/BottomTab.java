/*
 * Abstract base for one bottom-bar tab. Subclasses supply the layout resource and find their child
 * views; the base inflates that layout into itself and treats a click anywhere on the tab as a
 * request to switch. A click only reports the tab's stored position to the TabChangeListener.
 * Selection styling is applied separately by select and deselect, which toggle the view's selected
 * state.
 */
package com.selveno.bdbottomtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public abstract class BottomTab extends LinearLayout implements View.OnClickListener {

    /**
     * 对应的位置
     */
    public int position;

    /**
     * tab更换监听
     */
    public BottomView.TabChangeListener tabChangeListener;

    public BottomTab(Context context) {
        super(context);
        initView(context);
    }

    public BottomTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 通过Xml加载
     */
    public void initView(Context context) {
        // getLayoutRes and initChildViews run from the constructor, before a subclass's own
        // constructor body and field initializers, so they must not depend on subclass state.
        LayoutInflater.from(context).inflate(getLayoutRes(), this);
        initChildViews(context);
        setOnClickListener(this);
    }

    public void select() {
        setSelected(true);
    }

    public void notifyTabChanged() {
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(position);
        }
    }

    public void deselect() {
        setSelected(false);
    }

    public abstract int getLayoutRes();

    public abstract void initChildViews(Context context);

    public int getPosition() {
        return position;
    }


    @Override
    public void onClick(View v) {
        notifyTabChanged();
    }

    public void setBackground(@DrawableRes int backgroundId) {
        setBackgroundResource(backgroundId);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTabChangeListener(BottomView.TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }
}
