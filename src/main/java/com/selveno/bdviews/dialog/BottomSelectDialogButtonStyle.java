/*
 * Bottom-sheet dialog that lists the given items through a SelectItemAdapter using the
 * button-style item layout, plus a cancel view that cancels the dialog. The constructor builds
 * everything through setupViews, passing null for the separate-data list. After that,
 * setItemClickListener and setItems forward to the adapter field shared by all three methods.
 */
package com.selveno.bdviews.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.selveno.bdviews.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import adapters.SelectItemAdapter;

public class BottomSelectDialogButtonStyle extends BottomSheetDialog {
    /**
     * Created in setupViews; calling setupViews again replaces it, so a listener or items set
     * earlier stay on the old adapter.
     */
    public SelectItemAdapter adapter;

    public BottomSelectDialogButtonStyle(Context context, List items) {
        super(context);
        setupViews(context,items,null);
    }
    private void setupWindow() {
        // With no window this returns before setCancelable(true), leaving cancelability at the
        // dialog's current setting.
        if (getWindow() == null)
            return;
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
    }

    public final void setupViews(Context context, List items, List separateDatas) {
        View view = getLayoutInflater().inflate(R.layout.bottom_pop_view_trans,
                null);
        ListView listView = (ListView) view.findViewById(R.id.list);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        adapter = new SelectItemAdapter(context,
                R.layout.bottom_select_item_button_style,
                items, separateDatas);
        listView.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(view);
        // The content view has a parent only after setContentView, so this must follow it; a null
        // or non-ViewGroup parent throws, is caught and logged, and the background stays
        // unchanged.
        try {
            //获取父View
            ViewGroup parent = (ViewGroup) view.getParent();
            //设置parent view的背景色为transparent
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupWindow();

    }

    public void setItemClickListener(SelectItemAdapter.OnDialogItemClickListener l) {
        adapter.setItemClickListener(l);
    }

    public void setItems(List items) {
        adapter.setItems(items);
    }
}
