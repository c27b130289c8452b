/*
 * A pull to refresh sets page to 1 and reloads, while a load-more requests the current page. Both
 * go through the one CommentLoader built in initView. Its callback replaces the adapter data on
 * page 1 and appends on later pages, moves page forward when rows arrive, and shows the empty view
 * when the adapter is empty. columnId and subject are read on every request, so the caller must
 * set them before a gesture fires.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdarticles.R;
import com.selveno.bdarticles.adapter.CommentAdapter;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import data.CommentLoader;
import toast.ToastUtil;

import java.util.List;

/**
 * Paged comment list with pull to refresh and load more; OnRefreshListener and
 * OnLoadMoreListener are the refresh layout's listener types.
 */
public class CommendListView extends LinearLayout implements OnRefreshListener, OnLoadMoreListener {

    public String subject;
    public String columnId;
    public RecyclerView recyclerView;
    public CommentAdapter commentAdapter;
    public CustomSmartRefreshLayout refreshLayout;
    public NoCommentView noCommentView;
    /**
     * The next page to request, counting from 1.
     */
    public int page = 1;
    public final int pageSize = 10;
    public CommentLoader loader;

    public CommendListView(Context context) {
        super(context);
        this.initView(context);
    }

    public CommendListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_comment_list, this);
        refreshLayout = findViewById(R.id.comment_refresh);
        recyclerView = findViewById(R.id.comment_list);
        noCommentView = findViewById(R.id.no_comment);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        commentAdapter = new CommentAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(commentAdapter);
        loader = new CommentLoader(context, null, new CommentLoader.Callback() {
            @Override
            public void onSuccess(List list) {
                // Page 1 replaces the data, so a refresh drops the rows loaded before.
                if (page == 1) {
                    commentAdapter.setData(list);
                } else {
                    commentAdapter.addData(list);
                }
                // page only moves forward when rows arrive, so after an empty page the next
                // load-more asks for the same page again.
                if (list.size() > 0) {
                    page++;
                }
                // An empty adapter turns off both gestures, so the empty view stays until a load
                // starts some other way.
                if (commentAdapter.getItemCount() == 0) {
                    noCommentView.setVisibility(VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableRefresh(false);
                } else {
                    noCommentView.setVisibility(GONE);
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableRefresh(true);
                }
            }
            @Override
            public void finish() {
                // Both indicators are ended whichever gesture started the load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            @Override
            public void error(int code, String message) {
                // An error only shows a toast and leaves page and the adapter data unchanged.
                ToastUtil.show(message);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loader.load(page, pageSize, columnId, subject);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loader.load(page, pageSize, columnId, subject);
    }
}
