/*
 * Lists Goods with a checkbox on each row so that several can be chosen and reordered. Selection
 * is stored on the Goods objects themselves. Ticking a checkbox or tapping the row calls
 * Goods.setSelected and then the OnSelectionChangedListener. getSelectedGoods collects the flagged
 * items in list order. Each row also has buttons that move its item to the top or up one place;
 * these edit the shared list and redraw every row. Set the listener through
 * setOnSelectionChangedListener before any checkbox can change, because the change callback calls
 * it directly.
 */
package com.selveno.bdshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdshop.R;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsMultiSelectAdapter extends RecyclerView.Adapter<GoodsMultiSelectAdapter.GoodsMultiSelectViewHolder> {

    public static class GoodsMultiSelectViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;

        public CornerImageView photo;

        public TextView name;

        public TextView price;

        public BaseImageView toTopButton;


        public BaseImageView goBeforeButton;

        public GoodsMultiSelectViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.goods_select);
            photo = (CornerImageView) itemView.findViewById(R.id.photo);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            toTopButton = (BaseImageView) itemView.findViewById(R.id.to_top);
            goBeforeButton = (BaseImageView) itemView.findViewById(R.id.go_before);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public Context context;

    public List goods;

    public OnSelectionChangedListener listener;

    public GoodsMultiSelectAdapter(Context context) {
        this.context = context;
        this.goods = new ArrayList();
    }

    //追加商品列表
    public void appendGoods(List goodsList) {
        this.goods.addAll(goodsList);
        this.notifyDataSetChanged();
    }

    //替换商品列表
    public void replaceGoods(List goodsList) {
        this.goods.clear();
        this.appendGoods(goodsList);
    }

    //获取选中的商品列表
    public List getSelectedGoods() {
        List result = new ArrayList();
        // The cast assumes every element is a Goods. The result follows the current list order,
        // including any reordering done with the row buttons.
        for(Goods goods : (List<Goods>) this.goods) {
            if(goods.isSelected()) {
                result.add(goods);
            }
        }
        return result;
    }

    @Override
    public GoodsMultiSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_multi_select, parent, false);
        return new GoodsMultiSelectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GoodsMultiSelectViewHolder holder, final int position) {
        final Goods goods = (Goods) this.goods.get(position);
        holder.price.setText(goods.getPrice() + "");
        holder.name.setText(goods.getName());
        ImageLoader.load(context, goods.getPic(), holder.photo);
        // The checkbox is set from the model so that a recycled row shows this item's own state.
        holder.checkBox.setChecked(goods.isSelected());
        // The listener finds the item through the holder's current adapter position rather than
        // the bound position. This way it follows the row after items have moved.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((Goods) GoodsMultiSelectAdapter.this.goods.get(holder.getAbsoluteAdapterPosition())).setSelected(isChecked);
                // Every check change reaches the selection listener, including changes made by row
                // taps.
                listener.onSelectionChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the checkbox runs its change listener, so a row tap updates the model
                // and notifies the listener just as ticking the box does.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });
        holder.toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first item is already on top, so nothing changes.
                if(holder.getAbsoluteAdapterPosition() == 0) return;
                // Goods does not override equals, so remove drops this exact instance. It is then
                // reinserted at index 0, and the items before it shift down one place.
                GoodsMultiSelectAdapter.this.goods.remove(goods);
                GoodsMultiSelectAdapter.this.goods.add(0, goods);
                GoodsMultiSelectAdapter.this.notifyDataSetChanged();
            }
        });
        holder.goBeforeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position still refers to the list as it was before removal, because
                // the adapter has not been notified yet.
                if(holder.getAbsoluteAdapterPosition() == 0) return;
                GoodsMultiSelectAdapter.this.goods.remove(goods);
                GoodsMultiSelectAdapter.this.goods.add(
                        holder.getAbsoluteAdapterPosition() - 1 , goods);
                GoodsMultiSelectAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }
}
