/*
 * Bottom control bar for the push screen. initViews inflates the bar, keeps references to its
 * buttons and sets up the "more" toggle that shows or collapses the extra button row and switches
 * its label. The inner rows follow this view's orientation, both at construction and whenever a
 * layout pass finds they differ. updateButtons sets the visibility of every action button from
 * caster and push-state flags. updateListener sends all their clicks to one listener, which must
 * tell them apart by view.
 */
package com.selveno.bdlivepush.push.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdlivepush.R;

import live.push.PushManager;

/**
 * 推流页-底部操作按钮
 *
 */
public class ControlButtonView extends LinearLayout {

    /**
     * Set in initViews.
     */
    public Context context;

    public LinearLayout buttonContainer;

    public LinearLayout moreButton;
    public TextView moreText;

    public LinearLayout goodsBottom;
    public LinearLayout controlOut;
    public LinearLayout pushStartBottom;
    public LinearLayout reverseBottom;
    public LinearLayout hideBottom;
    public LinearLayout forbidBottom;
    public LinearLayout beautyBottom;
    public LinearLayout casterLayoutBottom;
    public LinearLayout casterComponentBottom;
    public LinearLayout casterBottom;

    public ControlButtonView(Context context) {
        super(context);
        initViews(context);
    }

    public ControlButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ControlButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root and no attach flag, the inflated children are attached to this
        // view.
        inflater.inflate(R.layout.view_control_button, this);

        buttonContainer = findViewById(R.id.button_container);
        moreButton = findViewById(R.id.button_more);
        moreText = findViewById(R.id.button_more_text);

        goodsBottom = findViewById(R.id.goods_btn_bottom);
        controlOut = findViewById(R.id.control_out);
        pushStartBottom = findViewById(R.id.caster_push_start);
        reverseBottom = findViewById(R.id.reverse_bottom);
        hideBottom = findViewById(R.id.hide_btn_bottom);
        forbidBottom = findViewById(R.id.forbid_btn_bottom);
        beautyBottom = findViewById(R.id.beauty_btn_bottom);
        casterLayoutBottom = findViewById(R.id.caster_layout_btn_bottom);
        casterComponentBottom = findViewById(R.id.caster_component_btn_bottom);
        casterBottom = findViewById(R.id.caster_btn_bottom);

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the
                // row is shown and the label becomes the collapse text.
                if (buttonContainer.getVisibility() == View.VISIBLE) {
                    buttonContainer.setVisibility(View.GONE);
                    moreText.setText("更多功能");
                }else {
                    buttonContainer.setVisibility(View.VISIBLE);
                    moreText.setText("收起功能");
                }
            }
        });

        // Must run after controlOut and buttonContainer are found, because updateOrientation uses
        // both.
        updateOrientation();
    }

    public final void updateOrientation() {
        int orientation = getOrientation();
        controlOut.setOrientation(orientation);
        buttonContainer.setOrientation(orientation);

        LayoutParams layoutParams;
        // 0 is LinearLayout.HORIZONTAL. There the main-axis size is 0 with weight 1, so the
        // container takes the leftover width; in vertical mode the same applies to height.
        if (orientation == 0) {
            layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        }else {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
        }

        layoutParams.weight = 1;
        buttonContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The inner rows follow orientation changes made after construction. New LayoutParams
        // ask for another layout, so they are set only when the orientation changed.
        if (controlOut.getOrientation() != getOrientation()) {
            updateOrientation();
        }
    }

    /**
     * Sets all nine action buttons on each call, so earlier visibility is always overwritten. For
     * example, isCasterWaitOrLiving true and isCasterLiving false shows casterBottom and hides the
     * layout, component and push-start buttons.
     */
    public void updateButtons(boolean isStartingCenter,
                              boolean isCasterAlbumLiveShow,
                              boolean isCasterWaitOrLiving,
                              boolean isCasterLiving,
                              boolean isFrontOrBlock,
                              PushManager.PushState state) {
        goodsBottom.setVisibility(isCasterAlbumLiveShow ? View.VISIBLE : View.GONE);
        // Beauty is shown only when isStartingCenter is true and the state is PREVIEW or START.
        beautyBottom.setVisibility(isStartingCenter && (state == PushManager.PushState.PREVIEW || state == PushManager.PushState.START)
                ? View.VISIBLE : View.GONE);
        casterLayoutBottom.setVisibility(isCasterWaitOrLiving && isCasterLiving ? View.VISIBLE : View.GONE);
        casterComponentBottom.setVisibility(isCasterWaitOrLiving && isCasterLiving ? View.VISIBLE : View.GONE);
        // Push-start has the same condition as the two buttons above, plus !isFrontOrBlock.
        pushStartBottom.setVisibility(isCasterWaitOrLiving && isCasterLiving && !isFrontOrBlock ? View.VISIBLE : View.GONE);
        casterBottom.setVisibility(isCasterWaitOrLiving && !isCasterLiving ? View.VISIBLE : View.GONE);
        // Hide and forbid share one condition: shown in START, or whenever isFrontOrBlock is true,
        // whatever the state.
        hideBottom.setVisibility(state == PushManager.PushState.START || isFrontOrBlock ? View.VISIBLE : View.GONE);
        forbidBottom.setVisibility(state == PushManager.PushState.START || isFrontOrBlock ? View.VISIBLE : View.GONE);
        reverseBottom.setVisibility(state == PushManager.PushState.PREVIEW || state == PushManager.PushState.START ? View.VISIBLE : View.GONE);
    }

    /**
     * moreButton and controlOut are not included; the "more" toggle keeps its own listener.
     */
    public void updateListener(OnClickListener listener) {
        goodsBottom.setOnClickListener(listener);
        beautyBottom.setOnClickListener(listener);
        casterBottom.setOnClickListener(listener);
        casterComponentBottom.setOnClickListener(listener);
        pushStartBottom.setOnClickListener(listener);
        casterLayoutBottom.setOnClickListener(listener);
        hideBottom.setOnClickListener(listener);
        forbidBottom.setOnClickListener(listener);
        reverseBottom.setOnClickListener(listener);
    }

}
