/*
 * Shows a vertical, numbered list of goods with a total-count label, a close button that forwards
 * to a CloseListener, and a marker on the row whose id matches currentId. Callers feed it through
 * setData and setCurrentId, and each of these refreshes the adapter. The inner GoodsAdapter reads
 * the outer goods list, currentId and context directly, so rows stay in step with the data only
 * through those setters. Tapping a row opens the goods detail link for that row's id.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selveno.bdregionlive.R;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import constants.UrlConstants;
import app.image.ImageLoader;
import router.LinkRouter;

public class LiveBucketView extends LinearLayout{
    public Context context;
    /**
     * Starts as an empty list in init, so getItemCount returns 0 before setData; setData replaces
     * the reference with the caller's list.
     */
    public List goods;
    public TextView itemCount;
    public RecyclerView bucketList;
    public BaseImageView closeButton;
    public GoodsAdapter adapter;
    public CloseListener listener;
    /**
     * Compared with each Goods id during binding; null marks no row.
     */
    public String currentId;
    public LiveBucketView(Context context) {
        super(context);
        init(context);
    }
    public LiveBucketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveBucketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public final void init(Context context) {
        this.context = context;
        goods = new ArrayList();

        LayoutInflater.from(context).inflate(R.layout.view_live_bucket,this);

        itemCount = findViewById(R.id.item_count);
        bucketList = findViewById(R.id.bucket_list);
        closeButton = findViewById(R.id.bucket_close);

        // Shows a count of 0 here, since goods was emptied just above.
        itemCount.setText("共"+goods.size()+"件商品");

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until setListener has been called.
                if(listener != null) {
                    listener.close();
                }
            }
        });

        adapter = new GoodsAdapter();

        bucketList.setAdapter(adapter);

        bucketList.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Only bindGoods sets the marker, so every row is rebound to hide the old marker and show the
     * new one.
     */
    public void setCurrentId(String id){

        this.currentId = id;

        if(adapter != null){
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * goods must not be null, because its size is read at once for the count label.
     */
    public void setData(List<Goods> goods){
        this.goods = goods;
        itemCount.setText("共"+goods.size()+"件商品");
        adapter.notifyDataSetChanged();
    }

    public void setListener(CloseListener listener){
        this.listener = listener;
    }

    public interface CloseListener{
        void close();
    }

    public class GoodsAdapter extends RecyclerView.Adapter{

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bucket_goods,parent,false);
            return new GoodsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGoods((GoodsViewHolder)holder,position);
        }

        public void bindGoods(GoodsViewHolder holder,int position){
            // position is 0-based and the shown number is position+1, so the first row shows 1.
            Goods item = (Goods)goods.get(position);

            holder.num.setText(""+(position+1));
            ImageLoader.loadWithPlaceholder(context,item.getPic(),holder.photo,com.selveno.bdviews.R.mipmap.pic_loading,com.selveno.bdviews.R.mipmap.pic_loading);
            holder.name.setText(item.getName());
            holder.price.setText(""+item.getPrice());

            holder.currentIcon.setAnimation("zhibozhong.json");

            // Highlight the goods that is currently being presented in the live stream
            if(currentId != null && currentId.equals(item.getId())){
                // Both branches set visibility because holders are recycled; without the else, a
                // reused row would keep a previous item's marker.
                holder.currentTag.setVisibility(View.VISIBLE);
            }else{
                holder.currentTag.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this item, so a recycled row
            // opens the detail page of the item it now shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.open(UrlConstants.GOODS_DETAIL_URL+item.getId(),context);
                }
            });
        }

        @Override
        public int getItemCount() {

            return goods.size();
        }
    }

    /**
     * Looks up the row's subviews once per holder, so binding does not search the layout again.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder{
        public CornerImageView photo;
        public TextView name;
        public TextView price;
        public TextView buy;
        public TextView num;
        public LinearLayout currentTag;
        public LottieAnimationView currentIcon;
        public GoodsViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.bucket_photo);
            name = itemView.findViewById(R.id.bucket_name);
            price = itemView.findViewById(R.id.bucket_price);
            buy = itemView.findViewById(R.id.bucket_buy);
            num = itemView.findViewById(R.id.bucket_num);
            currentTag = itemView.findViewById(R.id.bucket_current_tag);
            currentIcon = itemView.findViewById(R.id.bucket_current_icon);
        }
    }
}
