// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker): a vertical wheel of text items.
// The selected item sits in the middle; dragging up or down moves the selection one item per item
// height. Items come from setData or from the string array named by the layout attribute wheel_data.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List mData = new ArrayList();
    private int mSelectedItemPosition;
    private int mItemTextColor = Color.GRAY;
    private int mSelectedItemTextColor = Color.BLACK;
    private float mDownY;
    private int mDownPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("wheel_data".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        mData = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(res)));
                    }
                }
            }
        }
    }

    public List getData() {
        return mData;
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        setSelectedItemPosition(mSelectedItemPosition, false);
    }

    public int getCurrentItemPosition() {
        return mSelectedItemPosition;
    }

    /**
     * The animated flag is ignored in this stub and the wheel jumps; the library scrolls to the
     * item when it is true.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        mSelectedItemPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    private float itemHeight() {
        return Math.max(1f, (float) getHeight() / VISIBLE_ITEMS);
    }

    /**
     * The selection here follows only the drag distance, with no fling; the library keeps the
     * wheel turning after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownPosition = mSelectedItemPosition;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging up moves to later items.
                int steps = Math.round((mDownY - event.getY()) / itemHeight());
                setSelectedItemPosition(mDownPosition + steps, false);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2f;
        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int position = mSelectedItemPosition + i;
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            mPaint.setColor(i == 0 ? mSelectedItemTextColor : mItemTextColor);
            float centerY = itemHeight * (half + i) + itemHeight / 2f;
            canvas.drawText(String.valueOf(mData.get(position)), centerX, centerY - textOffset, mPaint);
        }
    }
}
