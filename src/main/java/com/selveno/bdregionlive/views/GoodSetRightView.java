/*
 * Shows a list of goods in a dialog where each row can be started or stopped as the one being
 * explained, and where a button asks to go select more goods. The dialog does not change the
 * selection on its own: a row click reports to GoodSetListener, and the caller then calls
 * setSelectedPosition, which rebinds every row so only that row shows the cancel label.
 * Orientation 1 places the panel at the bottom, 450dp tall and full width; any other value places
 * it on the right, 276dp wide and full height. The constructor must call setContentView before
 * findViewById and must find the container before initWindow, since updateWindowLayout reads the
 * container's layout params.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregionlive.R;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

import statusbar.StatusBarUtil;

import display.DisplayUtils;

/**
 * Dialog holding the goods list, the adapter that binds it, and the orientation-dependent window
 * layout.
 */
public class GoodSetRightView extends AppCompatDialog {
    /**
     * Index of the row shown as being explained; -1, the default, means no row matches and every
     * row shows the plain explain label.
     */
    public int selectedPosition=-1;
    public GoodSetListener listener;
    public List<Goods> goods;
    public RecyclerView recyclerView;
    public GoodsAdapter adapter;
    public TextView goSelectButton;
    public Context context;
    public int orientation=0;
    public LinearLayout container;
    public GoodSetRightView(Context context, List<Goods> goods,GoodSetListener listener
        ,int orientation){
        super(context, com.selveno.bdviews.R.style.MyDialogStyle);
        this.goods=goods;
        // A null list is replaced by an empty one so getItemCount can call size() without a null
        // check; a list that is passed in is kept by reference, not copied.
        if(goods==null){
            this.goods=new ArrayList<>();
        }
        this.context=context;
        this.listener=listener;
        this.orientation=orientation;
        this.setContentView(R.layout.view_goods_set_right_pop);
        recyclerView=(RecyclerView)this.findViewById(R.id.list);
        goSelectButton=(TextView)this.findViewById(R.id.go_select);
        container=(LinearLayout)this.findViewById(R.id.goods_set_container);
        adapter=new GoodsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Adds spacing between rows; this is called once here, so decorations do not pile up.
        recyclerView.addItemDecoration(new SpaceItemDecoration(8));

        goSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click on the go-select button with no arguments; opening any
                // selection screen is left to the listener.
                listener.onGoSelect();
            }
        });
        initWindow();

        StatusBarUtil.apply(getWindow());
    }
    /**
     * 更新窗口
     */
    private void updateWindowLayout(){
        // The container's layout params object is changed in place below, and the window
        // attributes are set back on the window right after they are changed.
        ViewGroup.LayoutParams lp= container.getLayoutParams();
        Window window=getWindow();
        // Orientation 1 gives a bottom sheet: full width, 450dp tall, bottom-rounded background
        // and bottom animation; any other value gives the right-side panel.
        if(orientation==1){
            getWindow().setGravity(Gravity.BOTTOM);
            lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height= DisplayUtils.dp2px(context,450);

            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.width=WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(wlp);


            container.setBackgroundResource(R.drawable.live_ground_r8_bottom_bg);
            if(window!=null){
                window.setWindowAnimations(com.selveno.bdviews.R.style.bottom_spread_anim_style);
            }
        }else{
            // Right-side panel: aligned to the end edge, full height, 276dp wide, with the right
            // background and animation.
            getWindow().setGravity(Gravity.END);

            lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width=DisplayUtils.dp2px(context,276);

            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.width=WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.height=WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(wlp);

            container.setBackgroundResource(R.drawable.live_ground_r8_right_bg);
            if(window!=null){
                window.setWindowAnimations(com.selveno.bdviews.R.style.right_spread_anim_style);
            }
        }

    }
    private void initWindow(){
        // Lets back press and outside touches dismiss the dialog, and the transparent background
        // leaves only the container visible.
        this.setCancelable(true);

        getWindow().setBackgroundDrawableResource(com.selveno.bdviews.R.drawable.trans_full_bg);
        updateWindowLayout();
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, so the row that was selected before returns to the plain label while
        // the new one shows the cancel label.
        adapter.notifyDataSetChanged();
    }

    public void setOrientation(int orientation) {
        // Returns early when the value is the same, so the window is not laid out again and
        // animations are not reassigned.
        if(orientation==this.orientation){
            return;
        }
        this.orientation = orientation;
        updateWindowLayout();
    }

    public class GoodsAdapter extends RecyclerView.Adapter{
        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_set,parent,false);
            return new GoodsViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((GoodsViewHolder)holder,position);
        }
        public void bindItem(GoodsViewHolder viewHolder,int pos){
            Goods anchorGoodsItem=goods.get(pos);
            // The row number is 1-based: position 0 shows "1".
            viewHolder.numView.setText(""+(pos+1));
            // The price is turned into text by string concatenation, so it shows in Java's default
            // string form for its type.
            viewHolder.priceView.setText(""+anchorGoodsItem.getPrice());
            viewHolder.nameView.setText(anchorGoodsItem.getName());
            ImageLoader.load(context,anchorGoodsItem.getPic(),viewHolder.photoView);
            // A row click reports a request; the row's look only changes after the caller responds
            // through setSelectedPosition.
            if(selectedPosition == pos){
                //当前正选中这个item
                viewHolder.explainView.setText("取消讲解");
                viewHolder.explainView.setSelected(true);
                //取消当前讲解
                viewHolder.explainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports a cancel as a null item with index -1, which GoodSetListener
                        // treats as stopping the explanation.
                        listener.onExplain(null,-1);
                    }
                });

            }else{
                viewHolder.explainView.setText("讲解");
                viewHolder.explainView.setSelected(false);
                viewHolder.explainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position at click time rather than the bind-time pos,
                        // so the index matches the row's current place in the adapter.
                        listener.onExplain(anchorGoodsItem,viewHolder.getAbsoluteAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Holds the five views of one goods row, looked up once when the row is created.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder{
        public TextView numView;
        public CornerImageView photoView;
        public TextView nameView;
        public TextView priceView;
        public TextView explainView;
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            numView=(TextView)itemView.findViewById(R.id.num);
            photoView=(CornerImageView)itemView.findViewById(R.id.photo);
            nameView=(TextView)itemView.findViewById(R.id.name);
            priceView=(TextView)itemView.findViewById(R.id.price);
            explainView=(TextView)itemView.findViewById(R.id.current);
        }
    }
    public interface GoodSetListener{
        //itemIndex==-1时,取消讲解
        void onExplain(Goods anchorGoodsItem,int itemIndex);
        void onGoSelect();
    }
}
