/*
 * Shows upcoming live previews in a ViewFlipper, one LivePreviewChild per item, and opens the
 * preview list when tapped anywhere. Unlike the views that wait for setNum, it requests data as
 * soon as it is built. The shown callback acts only on onMoreLoaded, which rebuilds the flipper or
 * hides the view when nothing came back.
 */
package com.selveno.bdregionlive.views.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.PreviewListActivity;
import com.selveno.bdviews.life.LifeLinearLayout;

import toast.ToastUtil;

import live.room.PageListPresenter;

import java.util.List;

public class LivePreviewView extends LifeLinearLayout {
    public Context context;
    public ViewFlipper flipper;
    public PageListPresenter dataLoader;

    public LivePreviewView(Context context) {
        super(context);
        init(context);
    }

    public LivePreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivePreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_preview, this, true);
        flipper = (ViewFlipper) findViewById(R.id.element_preview_flipper);
        dataLoader = new PageListPresenter(context, this, new PageListPresenter.PageListView() {
            @Override
            public void onMoreLoaded(List items) {
                // Clears old children first so a reload replaces the rows instead of adding to
                // them.
                flipper.removeAllViews();
                if (items != null && items.size() > 0) {
                    for (PreLiveItem item : (List<PreLiveItem>) items) {
                        flipper.addView(createChildView(item));
                    }
                } else {
                    // A null or empty result hides the whole view.
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageLoaded(List items) {

            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {

            }
        });
        // Called after the presenter and flipper exist, since the callback touches both.
        loadData();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewListActivity.launch(context);
            }
        });
    }

    /**
     * Builds a fresh row view for each item; rows are never reused.
     */
    public final View createChildView(PreLiveItem item) {
        LivePreviewChild childView = new LivePreviewChild(context);
        childView.setData(item);
        return childView;
    }

    public void loadData() {
        // Passes null, 1 and 5 to the presenter; public so callers can refresh the flipper later.
        dataLoader.loadPage(null, 1, 5);
    }
}
