/*
 * Control panel over the caster player with one alert bar and a single confirm button. onError and
 * onReady each show the bar and rebind the button. After an error, confirming hides the bar and
 * plays again. onReady warns about a non-WiFi network and, on confirm, records consent to mobile
 * data before playing.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdlivepush.R;
import com.selveno.bdplayer.pannel.AbsControlPanel;

public class CasterPlayerControl extends AbsControlPanel {

    public LinearLayout alertLayout;

    public TextView alertText;

    public TextView confirmButton;

    public CasterPlayerControl(Context context, String model) {
        super(context, model);
    }

    @Override
    public void init(Context context, String model) {
        super.init(context, model);
        alertLayout = findViewById(R.id.llAlert);
        alertText = findViewById(R.id.tvAlert);
        confirmButton = findViewById(R.id.tvConfirm);
    }

    @Override
    public int getResourceId() {
        return R.layout.control_caster_player;
    }

    @Override
    public void onError() {
        showViews(alertLayout);
        // onError leaves the alert text and button label unchanged, so they show whatever the
        // layout or an earlier onReady set.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no target is attached, the tap does nothing and the bar stays visible.
                if(target != null) {
                    hideViews(alertLayout);
                    target.play();
                }
            }
        });
    }

    @Override
    public void onReady() {
        showViews(alertLayout);
        alertText.setText("当前为非WiFi环境");
        confirmButton.setText("继续播放");
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(target != null) {
                    hideViews(alertLayout);
                    target.setAgreeMobile(true);
                    target.play();
                }
            }
        });
    }

    @Override
    public void updateProgress(int t) {

    }

}
