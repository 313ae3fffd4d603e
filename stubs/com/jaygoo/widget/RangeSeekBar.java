// Stand-in for the RangeSeekBar library (com.jaygoo.widget): a horizontal bar between a minimum and
// a maximum with two thumbs (left and right value). A thumb shows its indicator text while it is held,
// or, when none is set, its value formatted with the indicator DecimalFormat. In the inverse state the parts
// outside the thumbs are highlighted instead of the part between them. The range can also come from
// the layout attributes rsb_min and rsb_max.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMinProgress = 0f;
    private float mMaxProgress = 100f;
    private float mLeftValue = 0f;
    private float mRightValue = 100f;
    private boolean mTracking;
    private String mLeftIndicatorText;
    private String mRightIndicatorText;
    private DecimalFormat mIndicatorFormat = new DecimalFormat("0");
    private boolean mInverseState;
    private OnRangeChangedListener mListener;
    private boolean mTouchLeft;
    private int mProgressColor = 0xFF4A90E2;
    private int mDefaultColor = 0xFFD7D7D7;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only rsb_min and rsb_max are read from the layout here, and the bar colours are fixed
        // values; the library also takes attributes such as rsb_progress_color,
        // rsb_progress_default_color and rsb_mode, which have no effect in this stub.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("rsb_min".equals(name)) {
                    mMinProgress = attrs.getAttributeFloatValue(i, mMinProgress);
                } else if ("rsb_max".equals(name)) {
                    mMaxProgress = attrs.getAttributeFloatValue(i, mMaxProgress);
                }
            }
        }
        mLeftValue = mMinProgress;
        mRightValue = mMaxProgress;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public void setRange(float min, float max) {
        mMinProgress = min;
        mMaxProgress = max;
        setValue(mLeftValue, mRightValue);
    }

    public float getMinProgress() {
        return mMinProgress;
    }

    public float getMaxProgress() {
        return mMaxProgress;
    }

    public void setValue(float leftValue, float rightValue) {
        mLeftValue = clamp(Math.min(leftValue, rightValue));
        mRightValue = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, false);
        }
    }

    public float getLeftValue() {
        return mLeftValue;
    }

    public float getRightValue() {
        return mRightValue;
    }

    public void setLeftIndicatorText(String text) {
        mLeftIndicatorText = text;
        invalidate();
    }

    public void setRightIndicatorText(String text) {
        mRightIndicatorText = text;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        mIndicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public void setInverseState(boolean inverse) {
        mInverseState = inverse;
        invalidate();
    }

    public String getLeftIndicatorText() {
        return mLeftIndicatorText != null ? mLeftIndicatorText : mIndicatorFormat.format(mLeftValue);
    }

    public String getRightIndicatorText() {
        return mRightIndicatorText != null ? mRightIndicatorText : mIndicatorFormat.format(mRightValue);
    }

    private float clamp(float value) {
        return Math.max(mMinProgress, Math.min(mMaxProgress, value));
    }

    private float valueToX(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float range = mMaxProgress - mMinProgress;
        return getPaddingLeft() + (range == 0 ? 0 : (value - mMinProgress) / range * width);
    }

    private float xToValue(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return mMinProgress + fraction * (mMaxProgress - mMinProgress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb nearer to the touch is dragged.
                mTouchLeft = Math.abs(value - mLeftValue) <= Math.abs(value - mRightValue) && !(value > mRightValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                mTracking = true;
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mTouchLeft);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                moveThumb(value);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, mTouchLeft);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float value) {
        if (mTouchLeft) {
            mLeftValue = Math.min(value, mRightValue);
        } else {
            mRightValue = Math.max(value, mLeftValue);
        }
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() * 2f / 3f;
        float left = valueToX(mMinProgress);
        float right = valueToX(mMaxProgress);
        float leftX = valueToX(mLeftValue);
        float rightX = valueToX(mRightValue);
        mPaint.setStrokeWidth(6);
        mPaint.setColor(mInverseState ? mProgressColor : mDefaultColor);
        canvas.drawLine(left, centerY, right, centerY, mPaint);
        mPaint.setColor(mInverseState ? mDefaultColor : mProgressColor);
        canvas.drawLine(leftX, centerY, rightX, centerY, mPaint);
        mPaint.setColor(Color.GRAY);
        canvas.drawCircle(leftX, centerY, 14, mPaint);
        canvas.drawCircle(rightX, centerY, 14, mPaint);
        if (mTracking) {
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mTouchLeft ? getLeftIndicatorText() : getRightIndicatorText(), mTouchLeft ? leftX : rightX, centerY - 24, mPaint);
        }
    }
}
