package com.selveno.bdregionlive.activity;

/**
 * Runs on the main looper after the 400 ms delay set by GoodsShowTask, so the new goods appear
 * only once the old card has had time to collapse.
 */
public class LivePlayActivity$ChatMessageListener$GoodsShowTask$DelayedGoodsShowTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener$GoodsShowTask task;

    public LivePlayActivity$ChatMessageListener$GoodsShowTask$DelayedGoodsShowTask(
            LivePlayActivity$ChatMessageListener$GoodsShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Uses the goods captured by the outer task, not whatever goods arrive later.
        LivePlayActivity.showGoodsFor(task.listener.activity, task.goods);
    }

}
