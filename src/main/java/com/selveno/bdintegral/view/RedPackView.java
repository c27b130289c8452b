/*
 * One day cell of a sign-in row, inflated from view_red_pack with zero width and weight 1, so that
 * cells in a horizontal LinearLayout split the width equally. bind shows a SignItem's integral and
 * a day label counted from 1, switches to the signed images for a signed item, and makes the cell
 * clickable only for today's item. A click goes to the RedPackCallback set through setCallback.
 * showSigned applies the signed look and removes the click listener, so a signed day no longer
 * reacts to taps.
 */
package com.selveno.bdintegral.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdintegral.R;
import com.selveno.bdintegral.entity.SignItem;
import com.selveno.bdviews.image.BaseImageView;

public class RedPackView extends LinearLayout implements View.OnClickListener {
    public TextView integralText;
    public BaseImageView signBack;
    public BaseImageView signIcon;
    public TextView dayText;
    public SignItem item;
    public RedPackCallback callback;

    public RedPackView(Context context) {
        super(context);
        initViews();
    }

    public RedPackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RedPackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Declared final so that a subclass cannot override it while it runs from the constructors.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_red_pack, this, true);
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        setLayoutParams(layoutParams);
        integralText = findViewById(R.id.integral);
        signBack = findViewById(R.id.sign_back);
        signIcon = findViewById(R.id.sign_icon);
        dayText =findViewById(R.id.day);
    }

    /**
     * index counts from 0, so index 2 labels the cell as day 3. getSigned and getToday are unboxed
     * directly, so the item must not hold null in either flag.
     */
    public void bind(SignItem item, int index) {
        this.item = item;
        integralText.setText(item.getIntegral() + "");
        int day = index + 1;
        dayText.setText(day + "天");
        if (item.getSigned()) {
            signIcon.setImageResource(R.mipmap.qiandao_sel);
            signBack.setImageResource(R.mipmap.signed_bg);
            integralText.setTextColor(0xFFFFFFFF);
        }
        if (item.getToday()) {
            setOnClickListener(this);
        }
    }

    public void showSigned() {
        signIcon.setImageResource(R.mipmap.qiandao_sel);
        signBack.setImageResource(R.mipmap.signed_bg);
        integralText.setTextColor(0xFFFFFFFF);
        setOnClickListener(null);
    }

    /**
     * Reads the item last passed to bind; calling it before bind throws because item is still
     * null.
     */
    public int getIntegral() {
        return item.getIntegral();
    }

    /**
     * Does nothing when no callback is set; bind registers this view as its own listener only for
     * today's item.
     */
    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onRedPackClick();
        }
    }

    public interface RedPackCallback{
        void onRedPackClick();
    }

    public void setCallback(RedPackCallback callback) {
        this.callback = callback;
    }
}
