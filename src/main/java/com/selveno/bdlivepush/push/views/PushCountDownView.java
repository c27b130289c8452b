/*
 * Shows a number that counts down once per second and reports when it reaches zero. start stores
 * the count and listener, shows the first number, and creates the task and single-thread scheduler
 * if missing. startTimer must follow start, since it uses that scheduler. Each tick runs on the
 * scheduler thread and posts the decrement and redraw to the main thread. At zero it shuts the
 * scheduler down and calls onFinish.
 */
package com.selveno.bdlivepush.push.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selveno.bdlivepush.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 推流倒计时View
 *
 */

public class PushCountDownView extends FrameLayout {

    /**
     * Changed only inside the runnable posted to the main looper, so reads and writes stay on one
     * thread.
     */
    public int countdown ;
    public ScheduledExecutorService executor;
    public CountDownTask countDownTask;
    public CountDownListener listener;
    public TextView numText;

    public PushCountDownView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public PushCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PushCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void start(int countdown, CountDownListener listener){
        this.countdown = countdown;
        this.listener = listener;

        numText.setText(countdown + "");

        // The task and scheduler are reused across calls while they exist; after a finish the
        // scheduler is null, so the next start builds a new one.
        if(countDownTask == null){
            countDownTask = new CountDownTask();
        }

        if(executor == null){
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    public void startTimer(){
        // First tick one second after this call, then every second. For example, start(3) shows 3,
        // ticks show 2, 1 and 0, and onFinish runs about three seconds in.
        executor.scheduleAtFixedRate(countDownTask,1,1, TimeUnit.SECONDS);
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_push_count_down,this,true);
        numText = findViewById(R.id.num);
    }

    public interface CountDownListener{
        public void onFinish();
    }

    public class CountDownTask implements Runnable{

        @Override
        public void run() {
            // The TextView may only be changed on the main thread, so the work is posted there
            // instead of running on the scheduler thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    numText.setText(countdown + "");
                    // Exact match: the count must start at 1 or more, or the decrements pass zero
                    // without entering this branch.
                    if(countdown == 0){
                        if(executor != null){
                            // Stops further ticks; nulling the field lets the next start create a
                            // fresh scheduler.
                            executor.shutdownNow();
                            executor = null;
                        }

                        if(listener != null){
                            listener.onFinish();
                        }
                    }
                }
            });
        }
    }
}
