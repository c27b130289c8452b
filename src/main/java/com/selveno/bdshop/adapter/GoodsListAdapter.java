/*
 * Shows a list of Goods in a RecyclerView, each row with a cover image, name, price, sales count
 * and an add button. The owning screen supplies data through appendGoods or replaceGoods, and both
 * redraw every row. RecyclerView then calls onCreateViewHolder to inflate rows and
 * onBindViewHolder to fill them from the list. Taps on a row's add button go to the
 * OnGoodsClickListener given at construction.
 */
package com.selveno.bdshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdshop.R;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.image.BaseImageView;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    public Context context;

    /**
     * This list is raw, and onBindViewHolder casts each element to Goods, so only Goods instances
     * may be added.
     */
    public List goods; //商品列表

    /**
     * This may be null, in which case add-button taps are ignored.
     */
    public OnGoodsClickListener listener;

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        public BaseImageView cover;    //商品封面

        public TextView title;  //商品标题

        public TextView saleCount;  //销售量

        public TextView price;  //价格

        public TextView addButton;  //添加按钮

        public GoodsViewHolder(View itemView) {
            super(itemView);
            cover = (BaseImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            saleCount = (TextView) itemView.findViewById(R.id.sale_count);
            price = (TextView) itemView.findViewById(R.id.price);
            addButton = (TextView) itemView.findViewById(R.id.add);
        }
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(Goods goods);
    }

    public GoodsListAdapter(Context context, OnGoodsClickListener listener) {
        this.context = context;
        this.goods = new ArrayList<>();
        this.listener = listener;
    }

    //追加商品列表
    public void appendGoods(List goodsList) {
        // notifyDataSetChanged rebinds all rows, not only the newly added ones.
        this.goods.addAll(goodsList);
        this.notifyDataSetChanged();
    }

    //替换商品列表
    public void replaceGoods(List goodsList) {
        // Clearing first and then reusing appendGoods lets a single notify cover both the removal
        // and the insertion.
        this.goods.clear();
        this.appendGoods(goodsList);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_item, parent, false);
        GoodsViewHolder vh = new GoodsViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // The item is final so the click listener below captures this row's item. A recycled
        // holder gets a fresh listener on its next bind.
        final Goods goods = (Goods) this.goods.get(position);
        ImageLoader.loadWithPlaceholder(context, goods.getPic(), holder.cover,
                com.selveno.bdviews.R.mipmap.pic_loading, com.selveno.bdviews.R.mipmap.pic_loading);
        holder.title.setText(goods.getName());
        // Concatenating with an empty string turns the Double into text, e.g. 12.5 shows as "12.5"
        // and 12 shows as "12.0".
        holder.price.setText(goods.getPrice() + "");
        // The sales count follows a fixed prefix, e.g. a sale of 30 shows as "已售30".
        holder.saleCount.setText("已售" + goods.getSale());
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsClick(goods);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }
}
