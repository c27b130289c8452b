/*
 * A paged horizontal list of pre-live items for one region. loadRegion resets the page index,
 * clears the adapter and requests the first page. Each non-empty result is appended and moves
 * pageIndex forward, and errors are shown as a toast. The click listener is passed to the adapter
 * rather than used here.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.PreLiveHorizontalAdapter;

import listener.LiveAnchorListener;

import toast.ToastUtil;

import live.room.LiveLogRequest;

import java.util.List;

public class PreLiveHorizontalView extends LinearLayout {
    private RecyclerView recyclerView;
    private PreLiveHorizontalAdapter adapter;
    private LiveLogRequest dataLoader;
    private LiveAnchorListener openLiveListener;

    private String regionId;
    /**
     * Number of the next page to request; it is reset to 1 by loadRegion and advanced only after a
     * non-empty page arrives.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;


    public PreLiveHorizontalView(Context context) {
        super(context);
        initView();
    }

    public PreLiveHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PreLiveHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pre_live_horizontal, this, true);
        recyclerView = findViewById(R.id.pre_view);
        adapter = new PreLiveHorizontalAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        dataLoader = new LiveLogRequest(getContext(), null, new LiveLogRequest.LogCallback() {
            @Override
            public void finish() {

            }

            @Override
            public void onLoaded(List items, int total) {
                // A null list is ignored. An empty list is passed to the adapter but leaves
                // pageIndex unchanged.
                if (items != null) {
                    adapter.addItems(items);
                    if (items.size() > 0) {
                        pageIndex++;
                    }
                }
            }

            @Override
            public void error(int error, String msg) {
                // Shows the error message from the server as a toast; the list keeps whatever it
                // already holds.
                ToastUtil.show(msg);
            }
        });
    }

    public void loadRegion(String regionId, boolean shadow, boolean appendLiving) {
        this.regionId = regionId;
        // The display flags go to the adapter before the list is cleared and the first page is
        // requested.
        adapter.setShowShadowAndBorder(shadow, appendLiving);
        pageIndex = 1;
        adapter.clearItems();
        dataLoader.loadByRegion(regionId, pageIndex, pageSize);
    }

    public void setOpenLiveListener(LiveAnchorListener openLiveListener) {
        this.openLiveListener = openLiveListener;
        // Forwarded to the adapter, which handles the item clicks.
        adapter.setClickListener(openLiveListener);
    }

}
