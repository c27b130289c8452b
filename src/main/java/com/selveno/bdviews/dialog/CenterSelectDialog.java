/*
 * Centered dialog that lists the given items through a SelectItemAdapter using the center item
 * layout and no separate-data list, with dividers hidden by zero divider height. The constructor
 * sets the content and sizes the window to wrap content. It then optionally switches to immersive
 * full screen and finally applies the dialog animation style. Item clicks reach callers through
 * setItemClickListener.
 */
package com.selveno.bdviews.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdviews.R;

import java.util.List;

import adapters.SelectItemAdapter;

public class CenterSelectDialog extends AppCompatDialog {
    public SelectItemAdapter adapter;

    /**
     * isFullScreen true applies setFullScreen before the animation is set; false leaves the system
     * bars as they are.
     */
    public CenterSelectDialog(Context context, List items, boolean isFullScreen) {
        super(context);
        setContentView(R.layout.common_center_pop_view);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new SelectItemAdapter(context, R.layout.center_select_item, items, null);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        setupWindow();
        if(isFullScreen){
            setFullScreen();
        }
        Window window = getWindow();
        if(window != null){
            window.setWindowAnimations(R.style.dialogStyle);
        }

    }
    /**
     * Adds the fullscreen window flag and hides the status and navigation bars in sticky immersive
     * mode, so bars revealed by a swipe hide again on their own.
     */
    private void setFullScreen(){
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    |View.SYSTEM_UI_FLAG_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(R.drawable.trans_full_bg);
    }

    public void setItemClickListener(SelectItemAdapter.OnDialogItemClickListener l) {
        adapter.setItemClickListener(l);
    }
}
