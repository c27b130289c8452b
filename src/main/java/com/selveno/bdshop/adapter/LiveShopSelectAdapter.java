/*
 * Inflates one row layout for each element of an untyped item list. The holder keeps no view
 * references and binding sets nothing, so every row shows the layout as inflated. The list's
 * contents only decide how many rows appear. appendItems and replaceItems change the list and
 * redraw all rows.
 */
package com.selveno.bdshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdshop.R;

import java.util.ArrayList;
import java.util.List;

public class LiveShopSelectAdapter
        extends RecyclerView.Adapter<LiveShopSelectAdapter.LiveShopSelectViewHolder> {

    public static class LiveShopSelectViewHolder extends RecyclerView.ViewHolder {

        public LiveShopSelectViewHolder(View itemView) {
            super(itemView);
        }
    }

    public Context context;

    public List items; //数据列表

    public LiveShopSelectAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    //追加数据列表
    public void appendItems(List itemList) {
        this.items.addAll(itemList);
        this.notifyDataSetChanged();
    }

    //替换数据列表
    public void replaceItems(List itemList) {
        // Clearing before appending lets one notify cover the whole replacement.
        this.items.clear();
        this.appendItems(itemList);
    }

    @Override
    public LiveShopSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_shop_select_list_item, parent, false);
        return new LiveShopSelectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LiveShopSelectViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
