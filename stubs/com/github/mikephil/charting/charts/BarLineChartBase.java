// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart with an x axis and left/right
// y axes. It works out the axis ranges from the data, maps values to pixels through the touch matrix
// (zoom and pan limited by the visible-range settings), reports the visible x range, and lets the
// user drag it sideways when dragging is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected boolean mDragXEnabled = true;
    protected boolean mDragYEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled;
    protected boolean mDrawBorders;
    protected boolean mDrawGridBackground;
    protected int mBorderColor;
    private float mVisibleXRangeMinimum;
    private float mVisibleXRangeMaximum;
    private Float mPendingMoveX;
    private float mLastTouchX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calcMinMax();
        prepareValuePxMatrix();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin() - getXSpace(), mData.getXMax() + getXSpace());
        // Both y axes take the y range of all data sets here, while the library gives each axis
        // only the data sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        applyVisibleXRange();
    }

    /** Room added before the first and after the last x value. */
    protected float getXSpace() {
        return 0f;
    }

    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepareValuePxMatrix();
        if (mPendingMoveX != null && w > 0) {
            float x = mPendingMoveX;
            mPendingMoveX = null;
            moveViewToX(x);
        }
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /** The x value at the left edge of the content. */
    @Override
    public float getLowestVisibleX() {
        float[] pts = {mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        return Math.max(mXAxis.mAxisMinimum, mViewPortHandler.contentWidth() > 0 ? pts[0] : mXAxis.mAxisMinimum);
    }

    /** The x value at the right edge of the content. */
    @Override
    public float getHighestVisibleX() {
        float[] pts = {mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth(), mViewPortHandler.contentBottom()};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        return Math.min(mXAxis.mAxisMaximum, mViewPortHandler.contentWidth() > 0 ? pts[0] : mXAxis.mAxisMaximum);
    }

    /** Pans so that xValue is at the left edge (as far as the data allows). */
    public void moveViewToX(float xValue) {
        if (mViewPortHandler.contentWidth() <= 0) {
            mPendingMoveX = xValue;
            return;
        }
        float[] pts = {xValue, 0f};
        getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        Matrix save = new Matrix(mViewPortHandler.getMatrixTouch());
        save.postTranslate(-(pts[0] - mViewPortHandler.contentLeft()), 0f);
        mViewPortHandler.refresh(save, this, true);
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    public void resetViewPortOffsets() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        applyVisibleXRange();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        applyVisibleXRange();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
        applyVisibleXRange();
    }

    private void applyVisibleXRange() {
        float range = mXAxis.mAxisRange;
        mViewPortHandler.setMaximumScaleX(mVisibleXRangeMinimum > 0 ? range / mVisibleXRangeMinimum : 0f);
        mViewPortHandler.setMinimumScaleX(mVisibleXRangeMaximum > 0 ? range / mVisibleXRangeMaximum : 1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub handles only a one-finger horizontal drag; scaling, pinch zoom, double-tap
        // zoom, vertical drag and fling deceleration are ignored whatever their flags say, unlike
        // the library, whose touch listener handles them.
        if (!mTouchEnabled || mData == null || !mDragXEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    float dX = event.getX() - mLastTouchX;
                    mLastTouchX = event.getX();
                    Matrix save = new Matrix(mViewPortHandler.getMatrixTouch());
                    save.postTranslate(dX, 0f);
                    mViewPortHandler.refresh(save, this, true);
                    if (mGestureListener != null) {
                        mGestureListener.onChartTranslate(event, dX, 0f);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
                }
                return true;
            default:
                return true;
        }
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }
}
