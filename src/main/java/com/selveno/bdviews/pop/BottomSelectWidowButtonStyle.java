package com.selveno.bdviews.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selveno.bdviews.R;

import java.util.List;

import adapters.SelectItemAdapter;

/**
 * Popup-window twin of BottomSelectDialogButtonStyle: the option rows and a cancel button slide
 * up from the bottom of the activity. A tap on a row reports its position; cancel closes.
 */
public class BottomSelectWidowButtonStyle extends PopupWindow {

    public final Activity activity;
    public final SelectItemAdapter adapter;

    public BottomSelectWidowButtonStyle(Activity activity, List<String> items) {
        super(activity);
        this.activity = activity;
        // Inflated with a null parent, so the popup's size comes from setWidth and setHeight
        // below.
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_pop_view_trans, null);
        ListView listView = view.findViewById(R.id.list);
        TextView cancel = view.findViewById(R.id.cancel);
        adapter = new SelectItemAdapter(activity, R.layout.bottom_select_item_button_style, items, null);
        listView.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the back key closes the popup and not the activity.
        setFocusable(true);
        // A background lets a touch outside close the focusable popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.bottom_spread_anim_style);
    }

    public void setOnItemClickListener(SelectItemAdapter.OnDialogItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    public void show() {
        // The decor view supplies the window token, so call this only once the activity's window
        // is attached. The popup sits at the bottom at full width.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
