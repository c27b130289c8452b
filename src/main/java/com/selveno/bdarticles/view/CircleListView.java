/*
 * Lays a RecyclerView's children along an arc instead of a list and turns the arc with vertical
 * drags. rotation, in degrees and kept between 0 and -(n-1)*22.5, is changed by move events in
 * dispatchTouchEvent and read by onLayout. onLayout places child i at i*22.5 + rotation + 90
 * degrees on a circle centred left of the view. The adapter must be a CircleAdapter passed through
 * setAdapter, because the layout and touch code read circleAdapter.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.adapter.CircleAdapter;

public class CircleListView extends RecyclerView {
    public int radiusX;
    public int centerX;
    public int centerY;

    /**
     * At 0, item 0 sits at 90 degrees, directly right of the centre at height centerY, and each
     * later item is 22.5 degrees further round.
     */
    public double rotation = 0;

    public float lastY;

    public boolean dragging = false;

    public CircleAdapter circleAdapter;

    public CircleListView(@NonNull Context context) {
        super(context);
    }

    public void updateRotation() {
        removeAllViews();
        for (int i = 0; i < circleAdapter.getItemCount(); i++) {
            // This is the lower clamp: with 5 items, rotation cannot go below -90.
            if (i == 0 && rotation < (circleAdapter.getItemCount() - 1) * (-22.5)) {
                rotation = (circleAdapter.getItemCount()-1)*(-22.5);
            }
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                // A move must pass 50 px before dragging starts, and the crossing event only
                // rebases lastY so the arc does not jump.
                if (!dragging && (Math.abs(lastY - ev.getY()) > 50)) {
                    dragging = true;
                    lastY = ev.getY();
                    rotation += 0;
                    requestLayout();
                    return true;
                } else if (dragging) {
                    // The arc turns one degree for every 20 px of finger travel, so a 40 px drag
                    // down adds 2 to rotation, clamped to the range [-(n-1)*22.5, 0].
                    float deltaY = ev.getY() - lastY;
                    lastY = ev.getY();
                    if (rotation + deltaY / 20.0f < (circleAdapter.getItemCount() - 1) * (-22.5)) {
                        rotation = (circleAdapter.getItemCount()-1)*(-22.5);
                    } else if (rotation + deltaY / 20.0f > 0) {
                        rotation = 0;
                    } else {
                        rotation += deltaY / 20.0f;
                    }
                    requestLayout();
                    return true;
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            }
            case MotionEvent.ACTION_UP: {
                boolean oldDragging = dragging;
                dragging = false;
                // After a drag, false is returned and performClick is skipped, so lifting the
                // finger does not count as a tap.
                if (oldDragging) {
                    return false;
                } else {
                    performClick();
                    return super.dispatchTouchEvent(ev);
                }
            }
            default:
                dragging = false;
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The radius is 90% of the width, with integer division first: a width of 1080 gives 108*9
        // = 972. The centre sits a quarter of the width left of the view and at 45% of its height.
        radiusX = (getRight() - getLeft()) / 10 * 9;
        centerY = (int) (getHeight() * 0.45);
        centerX = -getWidth() / 4;
        for (int i = 0; i < circleAdapter.getItemCount(); ++i) {
            View child = getChildAt(i);
            if (child == null) continue;
            // The angle is clamped to [-90, 270]. For example, i = 2 with rotation -10 gives 45 -
            // 10 + 90 = 125 degrees.
            double angle = i * 22.5 + rotation + 90;
            if (angle > 270) angle = 270;
            if (angle < -90) angle = -90;
            int xPos = centerX + (int) (radiusX * Math.sin(Math.toRadians(angle)));
            int yPos = centerY - (int) (radiusX * Math.cos(Math.toRadians(angle)));
            // The child is centred on the arc point, and its right and bottom edges extend 100 px
            // past its measured size.
            child.layout(xPos - child.getMeasuredWidth() / 2, yPos - child.getMeasuredHeight() / 2,
                    xPos + child.getMeasuredWidth() / 2 + 100, yPos + child.getMeasuredHeight() / 2 + 100);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Children are measured with the parent's specs so their measured sizes exist when
        // onLayout positions them.
        measureChildren(widthSpec, heightSpec);
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setAdapter(CircleAdapter adapter) {
        super.setAdapter(adapter);
        this.circleAdapter = adapter;
        updateRotation();
    }
}
