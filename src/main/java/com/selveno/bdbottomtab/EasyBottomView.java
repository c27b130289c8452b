/*
 * Builds bottom-bar tabs from a list of BottomTabData so callers do not construct tabs by hand.
 * setData stores the list and calls buildTabs, which removes the existing children and clears the
 * tabs list. For each entry, buildTabs picks a tab class from the entry's type and up flag, gives
 * the tab images according to the image scope and a text color according to the text type, and
 * adds it with the entry's position. Tabs are added in list order, so the left-to-right order
 * follows the list. The position stored on each tab is what click reports and setSelect use.
 */
package com.selveno.bdbottomtab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.resource.ResourceScope;
import app.resource.ResourceType;

import com.selveno.bdbottomtab.entity.BottomTabData;
import com.selveno.bdbottomtab.tabs.AnimTab;
import com.selveno.bdbottomtab.tabs.AnimTabUp;
import com.selveno.bdbottomtab.tabs.ApngTab;
import com.selveno.bdbottomtab.tabs.ApngTabUp;
import com.selveno.bdbottomtab.tabs.BigImageChangeTab;
import com.selveno.bdbottomtab.tabs.BigImageChangeTabUp;
import com.selveno.bdbottomtab.tabs.BigImageTab;
import com.selveno.bdbottomtab.tabs.BigImageTabUp;
import com.selveno.bdbottomtab.tabs.NormalTab;
import com.selveno.bdbottomtab.tabs.NormalTabUp;

import java.util.List;

public class EasyBottomView extends BottomView {

    /**
     * Kept between calls so buildTabs can run again on the same data; setData assigns it and
     * rebuilds immediately.
     */
    public List<BottomTabData> tabData;

    public EasyBottomView(Context context) {
        super(context);
    }

    public EasyBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing when tabData is null. Otherwise the child views and the tabs list are replaced.
     */
    public final void buildTabs() {
        if (tabData != null) {
            // Both the child views and the tabs list are cleared, so setSelect never reaches tabs
            // left over from an earlier build.
            removeAllViews();
            tabs.clear();
            for (BottomTabData tab : tabData) {
                ResourceScope imageType = tab.getImageType();
                ResourceType textType = tab.getTextType();
                // An entry whose type matches none of these five cases adds no tab, so its
                // position is absent from the bar.
                switch (tab.getType()) {
                    case BIG:
                        BigImageTab bigImageTab;
                        // Each type has an Up variant chosen by the entry's up flag; the variable
                        // has the base type, so the same setup calls serve both.
                        if (tab.isUp()) {
                            bigImageTab = new BigImageTabUp(context);
                        } else {
                            bigImageTab = new BigImageTab(context);
                        }
                        // NET passes the network selected and unselected icons along with the
                        // local icons, ATTR passes only the icon to setViewData, and any other
                        // scope, including null, uses setViewDataDrawable.
                        if (imageType == ResourceScope.NET) {
                            bigImageTab.setNetViewData(tab.getNetSelIcon(), tab.getNetUnSelIcon(), tab.getIcon(), tab.getUnIcon());
                        } else if (imageType == ResourceScope.ATTR) {
                            bigImageTab.setViewData(tab.getIcon());
                        } else {
                            bigImageTab.setViewDataDrawable(tab.getIcon());
                        }
                        addTab(bigImageTab, tab.getPosition());
                        break;
                    case CHANGE:
                        BigImageChangeTab bigImageChangeTab;
                        if (tab.isUp()) {
                            bigImageChangeTab = new BigImageChangeTabUp(context);
                        } else {
                            bigImageChangeTab = new BigImageChangeTab(context);
                        }
                        if (imageType == ResourceScope.NET) {
                            bigImageChangeTab.setNetViewData(tab.getNetSelIcon(), tab.getNetUnSelIcon(), tab.getText(), tab.getIcon(), tab.getUnIcon());
                        } else if (imageType == ResourceScope.ATTR) {
                            bigImageChangeTab.setViewData(tab.getIcon(), tab.getText());
                        } else {
                            bigImageChangeTab.setViewDataDrawable(tab.getIcon(), tab.getText());
                        }
                        // TEXT applies only the unselected text color. SELECTOR resolves a
                        // ColorStateList resource and RES a single color resource, both against
                        // the current theme. Any other type, including null, uses getTextColor
                        // directly as a color value.
                        if (textType == ResourceType.TEXT) {
                            bigImageChangeTab.setTextColor(tab.getUnTextColor());
                        } else if (textType == ResourceType.SELECTOR) {
                            bigImageChangeTab.setTextColor(getResources().getColorStateList(tab.getTextColor(), getContext().getTheme()));
                        } else if (textType == ResourceType.RES) {
                            bigImageChangeTab.setTextColor(getResources().getColor(tab.getTextColor(), getContext().getTheme()));
                        } else {
                            bigImageChangeTab.setTextColor(tab.getTextColor());
                        }
                        addTab(bigImageChangeTab, tab.getPosition());
                        break;
                    case ANIM:
                        AnimTab animTab;
                        if (tab.isUp()) {
                            animTab = new AnimTabUp(context);
                        } else {
                            animTab = new AnimTab(context);
                        }
                        String anim = tab.getAnim();
                        tab.getAnimFrame();
                        // Only the animation string and the delay are passed on; the middle
                        // argument is null.
                        animTab.setAnimData(anim,null,tab.getAnimDelay());
                        addTab(animTab, tab.getPosition());
                        break;

                    case NORMAL:
                        NormalTab normalTab;
                        if (tab.isUp()) {
                            normalTab = new NormalTabUp(context);
                        } else {
                            normalTab = new NormalTab(context);
                        }
                        if (imageType == ResourceScope.NET) {
                            normalTab.setNetViewData(tab.getNetSelIcon(), tab.getNetUnSelIcon(), tab.getText(), tab.getIcon(), tab.getUnIcon());
                        } else if (imageType == ResourceScope.ATTR) {
                            normalTab.setViewData(tab.getIcon(), tab.getText());
                        } else {
                            normalTab.setViewDataDrawable(tab.getIcon(), tab.getText());
                        }
                        // Unlike the CHANGE case, TEXT here passes both the selected and the
                        // unselected colors.
                        if (textType == ResourceType.TEXT) {
                            normalTab.setTextColors(tab.getSelTextColor(), tab.getUnTextColor());
                        } else if (textType == ResourceType.SELECTOR) {
                            normalTab.setTextColor(getResources().getColorStateList(tab.getTextColor(), getContext().getTheme()));
                        } else if (textType == ResourceType.RES) {
                            normalTab.setTextColor(getResources().getColor(tab.getTextColor(), getContext().getTheme()));
                        } else {
                            normalTab.setTextColor(tab.getTextColor());
                        }
                        addTab(normalTab, tab.getPosition());
                        break;
                    case APNG:
                        ApngTab apngTab;
                        if (tab.isUp()) {
                            apngTab = new ApngTabUp(context);
                        } else {
                            apngTab = new ApngTab(context);
                        }
                        // APNG tabs take only the animation string; the image scope and text type
                        // are not used for them.
                        apngTab.setViewData(tab.getAnim());
                        addTab(apngTab,tab.getPosition());
                        break;
                }

            }
        }
    }

    public void setData(List<BottomTabData> bottomTabData) {
        // Because buildTabs skips a null list, passing null stores null but leaves the current
        // tabs in place.
        this.tabData = bottomTabData;
        buildTabs();
    }

}
