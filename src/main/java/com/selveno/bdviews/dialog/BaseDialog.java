/*
 * Dialog base that sets cancelability and places its window according to a gravity value. Each
 * recognised gravity chooses a default width, height and window animation style, and every
 * laid-out window gets the same background drawable. Explicit width or height arguments then
 * override those defaults before the attributes are written back to the window. Subclasses or
 * callers call setLayout or applyLayout after construction; with no window, only cancelability
 * takes effect.
 */
package com.selveno.bdviews.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdviews.R;

/** 基础弹窗，旨在归类显示方式少操作 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 基础的弹窗显示方式
     * @param cancelable 是否可以取消
     * @param gravity dialog window 的显示方向
     */
    public void setLayout(boolean cancelable, int gravity) {
        // Passing null for both sizes keeps the defaults that applyLayout picks for the gravity.
        applyLayout(cancelable, gravity, null, null);
    }
    /**
     * width and height take pixel values or the LayoutParams constants MATCH_PARENT and
     * WRAP_CONTENT; null means keep the default for the gravity.
     */
    public void applyLayout(boolean cancelable, int gravity, Integer width, Integer height) {
        // 是否可以取消
        setCancelable(cancelable);
        // 设置dialog 显示位置etc.
        Window window = getWindow();
        // Without a window, gravity, background, size and animation are all skipped; only
        // setCancelable has run.
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        window.setBackgroundDrawableResource(R.drawable.trans_full_bg);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity is matched by exact value, so combined flags such as BOTTOM|CENTER_HORIZONTAL
        // (80|1 = 81) match no case and fall to default: wrap content with the center animation.
        switch (gravity){
            case Gravity.CENTER:
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setWindowAnimations(R.style.dialogStyle);
                break;
            case Gravity.BOTTOM:
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setWindowAnimations(R.style.bottom_spread_anim_style);
                break;
            case Gravity.TOP:
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setWindowAnimations(R.style.top_spread_anim_style);
                break;
            // Only the relative START constant matches here; Gravity.LEFT has a different value
            // (3) and lands in default.
            case Gravity.START:
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.left_spread_anim_style);
                break;
            case Gravity.END:
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.right_spread_anim_style);
                break;
            // FILL stretches both dimensions and reuses the bottom slide animation.
            case Gravity.FILL:
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.bottom_spread_anim_style);
                break;
            default:
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setWindowAnimations(R.style.dialogStyle);
                break;
        }
        // 如果指定了相关参数，则按照指定参数修改
        if (width != null) {
            // Overrides apply after the switch, so applyLayout(true, Gravity.BOTTOM, null, 600)
            // keeps MATCH_PARENT width but fixes the height at 600 px.
            attributes.width = width;
        }
        if (height != null) {
            attributes.height = height;
        }
        // 将相关设置生效
        window.setAttributes(attributes);
    }
}
