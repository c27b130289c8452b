/*
 * A horizontal strip of beauty options: it inflates its own layout, finds the RecyclerView and
 * connects it to a BeautyListAdapter. Every constructor runs initViews, so the list and adapter
 * exist as soon as the view is built.
 */
package com.selveno.bdlivepush.push.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.push.adapter.BeautyListAdapter;

public class BeautyListView extends LinearLayout {

    public RecyclerView list;
    public BeautyListAdapter adapter;

    public BeautyListView(Context context) {
        super(context);
        initViews();
    }

    public BeautyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BeautyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_beauty_list, this, true);
        list = findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter starts with no items; callers fill adapter.items and notify it.
        adapter = new BeautyListAdapter(getContext(), R.layout.beauty_list_item, R.color.beauty_item_select_color);
        // The layout manager scrolls sideways, so the options form a single row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

    }
}
