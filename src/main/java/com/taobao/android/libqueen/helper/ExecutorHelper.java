/*
 * A process-wide singleton, created lazily through the holder class, that offers two executors
 * sharing one thread factory. submit runs tasks on a pool, and submitDelay schedules tasks after a
 * delay in milliseconds. destroy shuts down only the pool, not the scheduler.
 */
package com.taobao.android.libqueen.helper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHelper {

    private ExecutorService mExecuteService;

    private ScheduledExecutorService mScheduledExecutorService;



    public static ExecutorHelper getInstance() {
        return LAZY_HOLDER.sInstance;
    }

    public static class LAZY_HOLDER {
        static ExecutorHelper sInstance = new ExecutorHelper();

        private LAZY_HOLDER() {
        }
    }

    public void destroy() {

        // After shutdown, submit throws RejectedExecutionException, while submitDelay keeps
        // working.
        mExecuteService.shutdown();

    }


    /**
     * 把任务提交到线程池执行
     * @param runnable
     */
    public void submit(Runnable runnable) {
        mExecuteService.submit(runnable);
    }
    public void submitDelay(Runnable runnable, long delay) {
        mScheduledExecutorService.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    private ExecutorHelper() {

        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = new Thread(runnable);
                if(thread.getPriority() != 2){
                    // Every thread from both executors runs at priority 2.
                    thread.setPriority(2);
                }
                return thread;
            }
        };

        // With one core thread and an unbounded queue, extra threads are only created when the
        // queue is full, which never happens. Pool tasks therefore run one at a time in submission
        // order.
        mExecuteService = new ThreadPoolExecutor(1,
                8,
                60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(1, threadFactory);
    }
}
