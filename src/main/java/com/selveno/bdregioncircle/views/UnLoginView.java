/*
 * A view holding one button that opens the login screen through LinkRouter.
 */
package com.selveno.bdregioncircle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdregioncircle.R;

import router.LinkRouter;

public class UnLoginView extends LinearLayout {

    public TextView loginButton;

    public UnLoginView(Context context) {
        super(context);
        initView();
    }

    public UnLoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UnLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor runs this. Inflating with attachToRoot set to true makes the layout a
     * child of this view, so the button can be found right away.
     */
    public final void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_unlogin, this, true);
        loginButton = findViewById(R.id.go_login);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkRouter.openLogin(getContext());
            }
        });
    }
}
