/*
 * Shows the goods of one store in a dialog with paged load-more and multi-select, and returns the
 * checked goods through SelectListener when the complete button is pressed. The constructor builds
 * the query (page 1, page size 10, the given store id, sort 0), wires the buttons, adapter and
 * GoodsLoader, and starts the first load before the window layout is applied. The loader callback
 * and onLoadMore share queryParam: the callback replaces the list on page 1, appends on later
 * pages, and advances the page number only after a non-empty result. Orientation 1 shows a 450dp
 * bottom sheet; any other value shows a 276dp panel on the right.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregionlive.R;
import com.selveno.bdshop.adapter.GoodsMultiSelectAdapter;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdshop.entity.GoodsByStoreParam;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import toast.ToastUtil;

import statusbar.StatusBarUtil;

import java.util.List;

import p5.GoodsLoader;

import display.DisplayUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Dialog that is its own click handler for the back and complete buttons and its own load-more
 * listener.
 */
public class GoodsSelectRightView extends AppCompatDialog implements View.OnClickListener, OnLoadMoreListener {
    public RecyclerView recyclerView;
    public TextView backButton;
    public TextView completeButton;
    public SelectListener listener;
    public CustomSmartRefreshLayout refreshLayout;
    public GoodsLoader loader;
    public GoodsMultiSelectAdapter adapter;
    /**
     * Paging state shared by the loader callback and every load call; its page number is the next
     * page to request.
     */
    public GoodsByStoreParam queryParam;
    public String selectedId;
    public Context context;
    public int orientation=0;
    public LinearLayout container;
    public GoodsSelectRightView(Context context, SelectListener listener
            , String storeId, String selectedId,int orientation){
        super(context, com.selveno.bdviews.R.style.MyDialogStyle);
        this.listener=listener;
        this.selectedId=selectedId;
        this.context=context;
        this.orientation=orientation;
        this.setContentView(R.layout.view_goods_right_pop);
        recyclerView=(RecyclerView)this.findViewById(R.id.list);
        backButton=(TextView)this.findViewById(R.id.back);
        completeButton=(TextView)this.findViewById(R.id.complete);
        refreshLayout=(CustomSmartRefreshLayout)this.findViewById(R.id.refresh);
        container=(LinearLayout)this.findViewById(R.id.goods_select_container);
        queryParam=new GoodsByStoreParam();
        queryParam.setPageNum(1);
        queryParam.setPageSize(10);
        queryParam.setId(storeId);
        queryParam.setSort(0);

        backButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        // Pull-to-refresh is off, so after the first load only load-more asks for more goods.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new GoodsMultiSelectAdapter(context);

        // Any change in the checked goods enables the complete button; nothing here disables it
        // again.
        adapter.setOnSelectionChangedListener(new GoodsMultiSelectAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                completeButton.setEnabled(true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SpaceItemDecoration(8));

        loader = new GoodsLoader(context, new GoodsLoader.GoodsCallback() {
            @Override
            public void onLoaded(List goods) {
                // The page number decides replace or append. For example, 10 goods on page 1
                // replace the list and the page number becomes 2, so the next load-more appends
                // page 2.
                if(queryParam.getPageNum()==1){
                    //第一页
                    adapter.replaceGoods(goods);
                }else{
                    adapter.appendGoods(goods);
                }
                // An empty page leaves the page number as it is, so the next load-more asks for
                // the same page again.
                if(goods.size()>0){
                    //每次请求成功加载页数++
                    queryParam.setPageNum(queryParam.getPageNum()+1);
                }
            }

            @Override
            public void onItem(Goods goods) {

            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                // Ends both indicators, since the loader callback does not track which gesture
                // started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // The first request uses page 1 and goes out before initWindow, while the callback that
        // fills the list is already set up.
        loader.load(queryParam);

        initWindow();

        StatusBarUtil.apply(getWindow());
    }
    /**
     * 更新窗口
     */
    public final void updateWindowLayout(){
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
    public final void initWindow(){
        // Lets back press and outside touches dismiss the dialog, and the transparent background
        // leaves only the container visible.
        this.setCancelable(true);

        getWindow().setBackgroundDrawableResource(com.selveno.bdviews.R.drawable.trans_full_bg);

        updateWindowLayout();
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page number currently held in queryParam.
        loader.load(queryParam);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id: back only closes the dialog, and complete reports the
        // selection first, when a listener is set, then closes.
        int id=v.getId();
        if(id==R.id.back){
            this.dismiss();
        }else if(id==R.id.complete){
            if(listener!=null){
                //回调选中的商品集合
                listener.onSelected(adapter.getSelectedGoods());
            }
            this.dismiss();
        }

    }

    public interface SelectListener{
        /**
         * Receives the goods the adapter reports as selected at the moment complete is pressed.
         */
        void onSelected(List goods);
    }
}
