/*
 * Full-width bottom popup that holds the share grid and a cancel button that dismisses it. The
 * constructor inflates the layout and sets up a five-column GridLayoutManager with a ShareAdapter
 * over the given items. It then sets the popup's size, focus, background and animation. Item
 * clicks reach callers only through setItemClickListener, which passes the listener on to the
 * adapter.
 */
package com.selveno.bdbase.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.R;

import java.util.List;

public class SharePopupWindow extends PopupWindow {

    public final ShareAdapter adapter;

    public SharePopupWindow(final Activity context, List items) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.share_pop_view, null);


        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerview);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new ShareAdapter(context, items);
        recyclerView.setAdapter(adapter);

        this.setContentView(layout);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        this.setFocusable(true);
        // 设置透明背景
        ColorDrawable cd = new ColorDrawable(0);
        this.setBackgroundDrawable(cd);

        // 设置弹出窗体的动画效果
        this.setAnimationStyle(com.selveno.bdviews.R.style.bottom_spread_anim_style);
    }

    public void setItemClickListener(ShareAdapter.ShareItemClickListener clickListener) {
        adapter.setClickListener(clickListener);
    }

}
