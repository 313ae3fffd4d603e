package com.valvodor.switchbot.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Takes over the touch stream once a drag has moved more vertically than horizontally in total, so
 * horizontal gestures stay with the children.
 */
public class CustomNestedScrollView extends NestedScrollView {

    private float xDistance, yDistance, lastX, lastY;
    private boolean isIntercept, isSolve;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts its totals from zero.
                xDistance = yDistance = 0f;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();

                // Distances add up absolute steps, so back-and-forth motion counts in full: moves
                // of +5 and −5 give 10, not 0.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // Returning true steals the gesture from the child for the rest of its length.
                if (yDistance > xDistance) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
