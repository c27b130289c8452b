/*
 * Toast base that inflates a subclass layout and shows it 145 dp above the bottom edge.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import display.DisplayUtils;

/**
 * Base toast container with layout inflation and positioning.
 */
public abstract class BaseToast extends Toast {

    public final View view;

    public BaseToast(Context context) {
        super(context);
        // context must be an Activity or this cast throws. view is assigned before initView, which
        // reads it.
        view = ((Activity) context).getLayoutInflater().inflate(getLayoutId(), null);
        setView(view);
        initView();
        setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(context, 145.0F));
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
