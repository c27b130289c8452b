/*
 * Lets the user drag this layout's first child around inside it, using an AndroidX ViewDragHelper.
 * The helper's callback clamps each move so that at least edgeMargin pixels of the child stay
 * inside the parent, and it records the new left and top. onLayout places the child from those
 * same fields, so a later layout pass keeps the dragged position instead of snapping back. The
 * child is picked up in onFinishInflate, so the view expects to be inflated from XML with at least
 * one child.
 */
package com.selveno.bdlivepush.caster.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import display.DisplayUtils;

public class DragOnlyView extends RelativeLayout {
    public ViewDragHelper dragHelper;
    public View child;
    /**
     * Left and top of the child in this view's coordinates, written by drags and setPosition and
     * read by onLayout.
     */
    public int left, top, edgeMargin;

    public DragOnlyView(Context context) {
        super(context);
        initDragHelper(context);
    }

    public DragOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper(context);
    }

    public DragOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper(context);
    }

    @Override
    public void computeScroll() {
        // Drives any settle animation the helper started; each true return means the child moved
        // and another frame is needed.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public final void initDragHelper(Context context) {
        edgeMargin = DisplayUtils.dpToPx(context, 15.0f);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Any view the helper finds under the pointer is accepted, so the child is
                // draggable whenever a touch reaches the helper on it.
                return true;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getMeasuredWidth() - edgeMargin;
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - edgeMargin;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps left between edgeMargin minus the child's width and the parent's width
                // minus edgeMargin; with width 1080, margin 45 and child 300, the range is -255 to
                // 1035, leaving 45 px visible.
                if(left > getWidth() - edgeMargin) {
                    return getWidth() - edgeMargin;
                }
                if(left < edgeMargin - child.getMeasuredWidth()) {
                    return edgeMargin - child.getMeasuredWidth();
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Same limit on the vertical axis, using heights.
                if(top > getHeight() - edgeMargin) {
                    return getHeight() - edgeMargin;
                }
                if(top < edgeMargin - child.getMeasuredHeight()) {
                    return edgeMargin - child.getMeasuredHeight();
                }
                return top;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Saved so the next onLayout lays the child out where the drag left it.
                DragOnlyView.this.left = left;
                DragOnlyView.this.top = top;
            }

            @Override
            public void onViewDragStateChanged(int state) {
            }
        });
        // Enables edge-touch reporting for the left edge only.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 设置位置
     *
     * @param top  top
     * @param left left
     */
    public void setPosition(int top, int left) {
        // onLayout reads the values, so a layout pass is asked for.
        this.top = top;
        this.left = left;
        requestLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        child = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int childX = (int) child.getX();
        int childY = (int) child.getY();
        int width = child.getWidth();
        int height = child.getHeight();
        // Only touches inside the child's current bounds are fed to the helper; any other touch is
        // declined so views behind can take it.
        if (x >= childX && y >= childY && x <= childX + width && y <= childY + height) {
            try {
                dragHelper.processTouchEvent(event);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }
}
