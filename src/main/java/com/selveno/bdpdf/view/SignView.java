/*
 * Signature panel that combines a CanvasView with full-screen and clear buttons, handles taps on
 * both buttons itself, and reports them to a SignListener. Clearing erases the canvas and then
 * notifies the listener. The full-screen button only calls the listener and swaps its icon; the
 * fullScreen flag changes only through setFull, so the owner must call setFull after entering or
 * leaving full screen. getSign and setSignable forward to the canvas.
 */
package com.selveno.bdpdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selveno.bdpdf.R;

public class SignView extends RelativeLayout implements View.OnClickListener {

    public CanvasView canvasView;
    public ImageView fullScreenButton;
    public ImageView clearButton;

    public SignListener listener;

    public boolean fullScreen = false;
    public boolean signable = true;

    public SignView(Context context) {
        super(context);
        initViews(context);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // With a root given and no attach flag, inflate attaches the layout to this view, so the
        // lookups below find the buttons.
        LayoutInflater.from(context).inflate(R.layout.view_sign, this);
        canvasView = findViewById(R.id.canvas);
        fullScreenButton = findViewById(R.id.full_screen);
        clearButton = findViewById(R.id.clear);

        fullScreenButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    public Bitmap getSign() {
        return canvasView.getSign();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear) {
            // The canvas is cleared before onClear runs, so the listener already sees getSign
            // return null.
            canvasView.clear();
            if (listener != null) {
                listener.onClear();
            }
        } else if (v.getId() == R.id.full_screen) {
            // Without a listener the tap does nothing, not even the icon swap.
            if (listener != null) {
                // fullScreen is only read here, never toggled; without a call to setFull, every
                // tap takes the same branch.
                if (fullScreen) {
                    listener.onExitFullScreen();
                    fullScreenButton.setImageResource(R.mipmap.sign_full_screen_icon);
                } else {
                    listener.onEnterFullScreen();
                    fullScreenButton.setImageResource(R.mipmap.sign_nornal_screen_icon);
                }
            }
        }
    }

    public void setFull(boolean full) {
        this.fullScreen = full;
    }

    public void setListener(SignListener listener) {
        this.listener = listener;
    }

    public void setSignable(boolean signable) {
        this.signable = signable;
        canvasView.setDrawable(signable);
    }

    public interface SignListener {
        void onEnterFullScreen();

        void onClear();

        void onExitFullScreen();
    }
}
