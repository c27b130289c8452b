/*
 * A FrameLayout holding one centred, padded TextView whose colour and typeface switch between the
 * title's selected and normal style each time setTitle or setChecked runs.
 */
package com.selveno.bdviews.verticaltab.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of VerticalTabLayout: a centred title drawn in its selected or normal style.
 */
public class TabView extends FrameLayout {

    public final TextView titleView;
    public TabItem.TabTitle title;
    public boolean checked;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // 12dp turned into pixels, e.g. density 2 gives 24 px on each side.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(TabItem.TabTitle title) {
        this.title = title;
        // A null title keeps the old text and size, and refresh then changes nothing either.
        if (title != null) {
            titleView.setText(title.content);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        }
        refresh();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Also sets the view's selected state, so a state-list background from the adapter follows
        // the check.
        setSelected(checked);
        refresh();
    }

    public final void refresh() {
        if (title == null) {
            return;
        }
        titleView.setTextColor(checked ? title.colorSelected : title.colorNormal);
        titleView.setTypeface(checked ? title.typefaceSelected : title.typefaceNormal);
    }
}
