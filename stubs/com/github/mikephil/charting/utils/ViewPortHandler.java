// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's content area and its touch
// matrix (zoom and pan in pixels). The matrix is kept within the allowed zoom (min/max scale) and
// within the content, so the data never scrolls off the edges.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private final float[] mValues = new float[9];

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        // Unlike MPAndroidChart, which keeps the content offsets here, this stub always makes the
        // whole view the content area.
        mContentRect.set(0, 0, width, height);
        limitTransAndScale(mMatrixTouch);
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Takes newMatrix as the touch matrix (within the limits) and redraws the chart when asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // Callers often pass the touch matrix itself.
        if (newMatrix != mMatrixTouch) {
            mMatrixTouch.set(newMatrix);
        }
        limitTransAndScale(mMatrixTouch);
        if (invalidate) {
            chart.invalidate();
        }
        if (newMatrix != mMatrixTouch) {
            newMatrix.set(mMatrixTouch);
        }
        return newMatrix;
    }

    private void limitTransAndScale(Matrix matrix) {
        matrix.getValues(mValues);
        float scaleX = Math.min(Math.max(mMinScaleX, mValues[Matrix.MSCALE_X]), mMaxScaleX);
        float maxTransX = -contentWidth() * (scaleX - 1f);
        mValues[Matrix.MSCALE_X] = scaleX;
        mValues[Matrix.MTRANS_X] = Math.min(Math.max(mValues[Matrix.MTRANS_X], maxTransX), 0f);
        // Y zoom and pan are always reset in this stub; MPAndroidChart lets Y zoom within its own
        // Y limits.
        mValues[Matrix.MSCALE_Y] = 1f;
        mValues[Matrix.MTRANS_Y] = 0f;
        matrix.setValues(mValues);
    }

    public void setMinimumScaleX(float xScale) {
        mMinScaleX = Math.max(1f, xScale);
        limitTransAndScale(mMatrixTouch);
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
        limitTransAndScale(mMatrixTouch);
    }

    public float getMaxScaleX() {
        return mMaxScaleX;
    }

    public void fitScreen() {
        mMatrixTouch.reset();
        limitTransAndScale(mMatrixTouch);
    }

    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float getChartWidth() {
        return mChartWidth;
    }
}
