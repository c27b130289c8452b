/*
 * Shows the user's reading records in a two-column grid. Construction inflates view_read_list and
 * attaches one UserReadAdapter through a two-span GridLayoutManager. After that, setReadList()
 * passes each new list straight to that adapter, which does all the row handling.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.adapter.UserReadAdapter;
import com.selveno.bdarticles.entity.UserRead;
import com.selveno.bdviews.list.NoScrollListview;

import java.util.List;

public class ReadListView extends LinearLayout {
    private NoScrollListview list;
    private UserReadAdapter adapter;

    public ReadListView(Context context) {
        this(context, null);
    }

    public ReadListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ReadListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_read_list, this);
        list = findViewById(R.id.read_list);
        adapter = new UserReadAdapter(context);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.setAdapter(adapter);
    }

    /**
     * The list is passed on unchanged, so how an empty or null list is drawn is decided by
     * UserReadAdapter.setData.
     */
    public void setReadList(List<UserRead> list) {
        adapter.setData(list);
    }
}
