/*
 * Wraps a RecyclerView that is laid out as one horizontal row. setItems builds a new
 * DigitalHListAdapter from the items and click listener on every call; init, which every
 * constructor runs, must come first so the RecyclerView exists.
 */
package com.selveno.bdelements.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdelements.R;
import com.selveno.bdelements.adapter.DigitalHListAdapter;

import java.util.List;

public class DigitalHListView extends LinearLayout {

    // UI
    public RecyclerView recyclerView;

    public DigitalHListView(Context context) {
        super(context);
        init(context);
    }

    public DigitalHListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DigitalHListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        //加载布局layout
        LayoutInflater.from(context).inflate(R.layout.view_hlist_digital, this);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置滚动列表数据
     */
    public void setItems(List items,
                         DigitalHListAdapter.OnItemClickListener onItemClickListener) {
        //设置适配器
        DigitalHListAdapter adapter = new DigitalHListAdapter(items, onItemClickListener);
        // The list is raw-typed, so element types are not checked here; the adapter decides what
        // an item click passes to the listener.
        recyclerView.setAdapter(adapter);
    }
}
