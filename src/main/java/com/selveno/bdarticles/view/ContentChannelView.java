/*
 * A channel card that shows an icon, name, description line and subscribe button, filled by
 * setData from values that may each be null. Subscribe taps go to a SubscribeManager; its change
 * callback posts a SubscribeEvent on the default EventBus instead of updating the button directly.
 * Every attached card receives those events and updates its own button when the channel id
 * matches, so all cards for one channel stay in step. The card registers with the bus in
 * onAttachedToWindow and unregisters in onDetachedFromWindow.
 */
package com.selveno.bdarticles.view;

import helper.ClipboardHelper;
import a7.DateFormatter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import event.SubscribeEvent;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.activity.ChannelActivity;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.life.LifeLinearLayout;

import e1.SubscribeManager;

import toast.ToastUtil;
import app.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentChannelView extends LifeLinearLayout implements View.OnClickListener {

    public CircleImageView icon;
    public TextView nameView;
    public TextView descView;
    public TextView subscribeView;
    /**
     * Created once per card with this view passed in; its listener shows error messages as toasts
     * and turns subscription changes into bus events.
     */
    public SubscribeManager subscribeHelper;
    /**
     * Stays 0 until setData receives a non-null id, and onClick ignores subscribe taps while it is
     * not positive.
     */
    public int channelId;
    public int channelType;

    public ContentChannelView(Context context) {
        this(context, null);
    }

    public ContentChannelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ContentChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_content_channel, this);
        icon = (CircleImageView) findViewById(R.id.channel_icon);
        nameView = (TextView) findViewById(R.id.channel_name);
        descView = (TextView) findViewById(R.id.channel_text);
        subscribeView = (TextView) findViewById(R.id.channel_subscribe);
        // onSubscribeChanged only broadcasts; this card's own button then changes through
        // onSubscribeEvent, the same path every other card uses.
        subscribeHelper = new SubscribeManager(context, this, new SubscribeManager.OnSubscribeListener() {
            @Override
            public void error(int status, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {

            }

            @Override
            public void onSubscribeChanged(int channelId, boolean isSubscribe) {
                EventBus.getDefault().post(new SubscribeEvent(channelId, isSubscribe));
            }
        });
        subscribeView.setOnClickListener(this);
        icon.setOnClickListener(this);
    }

    /**
     * A null channelId hides the card and returns early, keeping the earlier id, type and texts.
     * Other nulls get defaults: type 1, play count 0, not subscribed. The description is either
     * "yyyy-MM-dd  HH:mm" plus the count, or just the count when date is null.
     */
    public void setData(Integer channelId, Integer channelType, String channelName, String iconUrl, Long date, Long playCount, Boolean isSubscribe) {
        if (channelId == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (channelType == null) {
            channelType = 1;
        }
        this.channelId = channelId;
        this.channelType = channelType;
        nameView.setText(channelName);
        ImageLoader.loadWithPlaceholder(getContext(), iconUrl, icon, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
        if (playCount == null) {
            playCount = 0L;
        }
        if (date == null) {
            descView.setText("播放量  " + ClipboardHelper.formatCount(playCount));
        } else {
            DateFormatter df = new DateFormatter(date);
            descView.setText(df.format("yyyy-MM-dd  HH:mm") + "     播放量  " + ClipboardHelper.formatCount(playCount));
        }
        if (isSubscribe == null) {
            isSubscribe = false;
        }
        // The selected flag holds the current subscription status, which onClick later passes to
        // the manager.
        subscribeView.setSelected(isSubscribe);
        subscribeView.setText(isSubscribe ? "已订阅" : "订阅");
    }

    /** The card hears subscription changes while it is on screen. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering here pairs with the registration on attach, so a detached card gets no
        // further events.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(SubscribeEvent event) {
        // Events for other channels are ignored; a card whose setData never ran keeps channelId 0.
        if (event.getChannelId() == channelId) {
            subscribeView.setSelected(event.isSubscribed());
            subscribeView.setText(event.isSubscribed() ? "已订阅" : "订阅");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == subscribeView) {
            if (channelId > 0) {
                // The selected flag, set by setData or by the last matching event, is passed as
                // the current subscription status.
                subscribeHelper.subscribe(channelId, subscribeView.isSelected());
            }
        } else if (v == icon) {
            // Opens the channel screen with the stored id and type; unlike the subscribe branch,
            // this one does not check the id.
            ChannelActivity.start(getContext(), channelId, channelType);
        }
    }
}
