/*
 * Bottom dialog that shows picture items in a GridView backed by a PicItemAdapter, with a cancel
 * image that dismisses it. The constructor inflates the layout and converts the two dp arguments
 * to pixels. containerAllSpaceDp pads the left and right sides of the container, and
 * optionsSpaceDp pads its top and bottom. The container is then made the content view and the
 * window is set up at the bottom. Callers then supply items and a click listener, both forwarded
 * to the adapter.
 */
package com.selveno.bdviews.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdviews.R;

import java.util.List;

import display.DisplayUtils;

import adapters.PicItemAdapter;

public class BottomSelectDialogWithPic extends AppCompatDialog {
    public PicItemAdapter adapter;
    public GridView gridView;

    public BottomSelectDialogWithPic(Context context, int containerAllSpaceDp, int optionsSpaceDp) {
        super(context);
        setContentView(R.layout.bottom_pop_pic_view);
        View container = findViewById(R.id.bottom_with_pic_container);
        int containerAllSpace = DisplayUtils.dp2px(context, containerAllSpaceDp);
        int optionsSpace = DisplayUtils.dp2px(context, optionsSpaceDp);
        container.setPadding(containerAllSpace, optionsSpace, containerAllSpace, optionsSpace);
        ImageView cancel = (ImageView) container.findViewById(R.id.cancel);
        gridView = (GridView) container.findViewById(R.id.options);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new PicItemAdapter(context);
        gridView.setAdapter(adapter);
        setContentView(container);
        setupWindow();
    }

    private void setupWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        // Background drawable and slide animation are applied after the size and cancelability, on
        // the same window.
        getWindow().setBackgroundDrawableResource(R.drawable.bottom_select_bg_r12);
        Window window = getWindow();
        if(window != null){
            window.setWindowAnimations(R.style.bottom_spread_anim_style);
        }
    }

    public void setItems(List items) {
        // The column count equals the item count, so every item sits in one row; a null list
        // throws here before the adapter is touched.
        gridView.setNumColumns(items.size());
        adapter.setItems(items);
    }

    public void setItemClickListener(PicItemAdapter.OnPicItemClickListener l) {
        adapter.setItemClickListener(l);
    }
}
