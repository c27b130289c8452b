/*
 * Lets the user pick one item from the first 50 goods of the shop passed in "shopId" and sends it
 * back to the launching activity. launch starts it for a result. initLayout finds the views, and
 * initView needs it to have run first. initView then wires the adapter's pick callback, which sets
 * RESULT_OK with the item and closes the screen, and asks GoodsRequest for the list. The onList
 * callback fills the adapter.
 */
package com.selveno.bdshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdshop.R;
import com.selveno.bdshop.adapter.GoodsListAdapter;
import com.selveno.bdshop.entity.Goods;

import java.util.List;

import goods.GoodsRequest;
import toast.ToastUtil;

/**
 * Picks one goods item of the user's shop ("shopId"): the list of its goods, and the item's
 * "add" button returns it in the "goods" extra under request code 37377.
 */
public class GoodsSelectActivity extends BaseActivity {
    public ImageView backButton;
    public RecyclerView goodsList;
    public GoodsListAdapter adapter;
    public GoodsRequest request;

    public static void launch(Activity activity, String shopId, String shopFront) {
        activity.startActivityForResult(new Intent(activity, GoodsSelectActivity.class)
                .putExtra("shopId", shopId).putExtra("shopFront", shopFront), 37377);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_goods_select);
        backButton = findViewById(R.id.back);
        goodsList = findViewById(R.id.goods_list);
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(v -> finish());
        adapter = new GoodsListAdapter(this, goods -> {
            // putExtra only accepts Goods here if it is Parcelable or Serializable.
            setResult(RESULT_OK, new Intent().putExtra("goods", goods));
            finish();
        });
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.setAdapter(adapter);
        request = new GoodsRequest(this, new GoodsRequest.GoodsListener() {
            @Override
            public void error(int code, String msg) {
                // On error only a toast shows, and the list keeps what it had, which is empty on
                // the first load.
                ToastUtil.show(msg);
            }

            @Override
            public void onList(List list) {
                adapter.replaceGoods(list);
            }

            @Override
            public void onDetail(Goods goods) {
            }

            @Override
            public void finish() {
            }
        });
        // Only page 1 with 50 items is ever requested, so a larger shop shows just its first 50
        // goods.
        request.loadList(getIntent().getStringExtra("shopId"), 1, 50);
    }
}
