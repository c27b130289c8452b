/*
 * A RelativeLayout that the user drags around its parent by raw touch deltas; on release it slides
 * horizontally to the nearer side of the parent. A ViewDragHelper is also created for its
 * children, limited to this view's bounds, and computeScroll keeps its settling going. The first
 * child is stored as dragView after inflation. After the first layout, that child's width limit is
 * set to this view's width when it is a DigitalFloatView.
 */
package com.selveno.bdarticles.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

public class DigitalDragView extends RelativeLayout {
    public ViewDragHelper dragHelper;
    public View dragView;
    /**
     * 吸边所留的px，负数表示返回距离，正数表示侵占距离
     */
    public int edgeSize = 10;
    /**
     * 记录上次滑动的坐标(相对于屏幕左上角)
     */
    public int lastX = 0;
    /**
     * Together with lastX, this holds raw screen coordinates from the previous event, so each move
     * applies only the change since that event.
     */
    public int lastY = 0;

    public DigitalDragView(Context context) {
        super(context);
        initDragHelper();
    }

    public DigitalDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public DigitalDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    public static View getDragView(DigitalDragView view) {
        return view.dragView;
    }

    //滑动动效
    @Override
    public void computeScroll() {
        // continueSettling returns true while the helper is still moving a view; invalidate
        // schedules another frame, which calls computeScroll again until settling ends.
        if (dragHelper.continueSettling(true)) {
            //如果系统认为你没有执行完，那么申请重绘
            invalidate();
        }
    }

    public final void initDragHelper() {
        // edgeSize starts out in dp and is converted to px in place here. For example, 10 dp at
        // density 3 becomes 30 px.
        edgeSize = dp2px(getContext(), edgeSize);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            //当前手指拖拽的view是那个当前的child

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child can be captured, not only dragView.
                return true;
            }

            // A non-zero range lets the helper start a drag on a clickable child once touch slop
            // is passed; the range is the space left beside the child.
            @Override
            public int getViewHorizontalDragRange(View child) {
                //拖拽的实时宽度
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the child fully inside horizontally: left stays within [0, width -
                // childWidth]. For example, width 1080 and child 200 allow left from 0 to 880.
                if (left > getWidth() - child.getMeasuredWidth()) {
                    return getWidth() - child.getMeasuredWidth();
                } else if (left < 0) {
                    return 0;
                } else {
                    return left;
                }
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // The same clamp applies vertically: top stays within [0, height - childHeight].
                if (top > getHeight() - child.getMeasuredHeight()) {
                    return getHeight() - child.getMeasuredHeight();
                } else if (top < 0) {
                    return 0;
                } else {
                    return top;
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
            }
        });
        //设置触及边缘的回调
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // Posted so that it runs after layout, when getWidth is no longer 0; dragView is also set
        // by then for inflated layouts.
        post(new Runnable() {
            @Override
            public void run() {
                if (getDragView(DigitalDragView.this) instanceof DigitalFloatView) {
                    ((DigitalFloatView) getDragView(DigitalDragView.this)).setMaxWith(getWidth());
                }
            }
        });
    }

    /**
     * dragView is set only here, so a view built in code rather than inflated keeps it null.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        //取第一个直接子view
        dragView = getChildAt(0);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A press on the picture goes to the picture, so the drag's start is taken here too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onTouchEvent(ev);
        }
        //处理view的拖拽
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves this whole layout, not a child, by calling layout directly. Returning true for
        // every action keeps the following move and up events coming here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int top = this.getTop();
                int left = this.getLeft();
                int bottom = this.getBottom();
                int right = this.getRight();

                // Raw coordinates are relative to the screen, so moving this view does not change
                // the delta.
                int dx = (int) (event.getRawX() - lastX);
                int dy = (int) (event.getRawY() - lastY);

                //需要及时更新lastX 和 lastY
                if (top < 0) {//不允许上越界
                    top = 0;
                    bottom = 0 + this.getHeight();
                }

                // Vertically the view stays within [0, parent height]; horizontally it may hang
                // over each side by edgeSize. For example, parent 1080, width 200 and edgeSize 30
                // give left from -30 to 910.
                int measuredHeight = ((View) this.getParent()).getHeight();
                int measuredWidth = ((View) this.getParent()).getWidth();
                if (bottom > measuredHeight) {//不允许下越界
                    bottom = measuredHeight;
                    top = measuredHeight - this.getHeight();
                }


                if (left < -edgeSize) {//不允许左越界
                    left = -edgeSize;
                    right = this.getWidth() - edgeSize;
                }
                if (right > measuredWidth + edgeSize) {//不允许右越界
                    right = measuredWidth + edgeSize;
                    left = measuredWidth - this.getWidth() + edgeSize;
                }
                // The clamped bounds come from the position before this move, and the delta is
                // added afterwards.
                this.layout(left + dx, top + dy, right + dx, bottom + dy);

                //重新获取
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            //做吸边效果
            case MotionEvent.ACTION_UP:
                // Snaps to the nearer side of the parent.
                int parentWidth = ((View) this.getParent()).getWidth();
                // parentMidLine is the left value that would centre the view. For example, parent
                // 1080 and width 200 give 440.
                int parentMidLine = (parentWidth - this.getWidth()) / 2;
                int duration;
                // The duration grows with the distance left to travel and reaches 500 ms over a
                // distance of parentMidLine + edgeSize. For example, left 200, edgeSize 30 and
                // midline 440 give (230 × 500) / 470 = 244 ms.
                if (this.getLeft() < parentMidLine) {//左吸边
                    //还有要移动的距离getLeft()，最大移动距离parentMidLine+edgeSize
                    duration = (this.getLeft() + edgeSize) * 500 / (parentMidLine + edgeSize);
                    // The left snap target is -edgeSize, so the view overhangs the left side of
                    // the parent by edgeSize.
                    animateToEdge(this, this.getLeft(), -edgeSize, duration);
                } else {//右吸边
                    //还有要移动的距离与总移动距离比乘以500
                    duration = (parentWidth + edgeSize - this.getRight()) * 500 / (parentMidLine + edgeSize);
                    animateToEdge(this, this.getLeft(), parentWidth - this.getWidth() + edgeSize, duration);
                }
                break;
        }

        return true;

    }

    /**
     * Only the horizontal position is animated; each frame re-lays the view at the new left and
     * keeps its top and bottom.
     */
    public final void animateToEdge(final View view, int startLeft, int endLeft, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startLeft, endLeft);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int left = (int) animation.getAnimatedValue();
                view.layout(left, view.getTop(), left + view.getWidth(), view.getBottom());
            }
        });
        // A negative duration, which the formulas give when the view is already past its target,
        // is raised to 0, so the view jumps straight there.
        valueAnimator.setDuration(duration < 0 ? 0 : duration);
        valueAnimator.start();
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel; 10 dp at density 2.75 gives
     * 28.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
