package com.selveno.bdregionlive.activity;

import android.os.Handler;

import com.selveno.bdshop.entity.Goods;

/**
 * Posted to the UI thread for a goods push. A goods with a null id means "hide the goods card".
 * Any other id makes it the current one and shows it.
 */
public class LivePlayActivity$ChatMessageListener$GoodsShowTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final Goods goods;

    public LivePlayActivity$ChatMessageListener$GoodsShowTask(LivePlayActivity$ChatMessageListener listener, Goods goods) {
        this.listener = listener;
        this.goods = goods;
    }

    @Override
    public void run() {
        // Null id is the hide signal: clear the bucket's current id and collapse, with nothing
        // shown afterwards.
        if (goods.getId() == null) {
            if (LivePlayActivity.getBucketView(listener.activity) != null) {
                LivePlayActivity.getBucketView(listener.activity).setCurrentId(null);
            }
            LivePlayActivity.collapseGoodsFor(listener.activity);
            return;
        }
        // The bucket view may not exist yet, so every use is null-checked. The current id is set
        // before showing so the list highlight matches the card.
        if (LivePlayActivity.getBucketView(listener.activity) != null) {
            LivePlayActivity.getBucketView(listener.activity).setCurrentId(goods.getId());
        }
        boolean flag = LivePlayActivity.isGoodsVisible(listener.activity);
        // When a card is already visible, showing straight away would replace it with no collapse
        // in between. The delay leaves room for the collapse to finish.
        if (flag) {
            // Collapse the visible goods first, then show the new one after a short delay
            LivePlayActivity.collapseGoodsFor(listener.activity);
            (new Handler(listener.activity.getMainLooper())).postDelayed(
                    new LivePlayActivity$ChatMessageListener$GoodsShowTask$DelayedGoodsShowTask(this), 400L);
            return;
        } else {
            LivePlayActivity.showGoodsFor(listener.activity, goods);
            return;
        }
    }

}
