package com.valvodor.switchbot.wodevice.meter.MeterChartUtils;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X-axis renderer that shortens vertical grid lines from the top by a percentage of the content
 * height, and pushes the first and last labels inward so they are not clipped.
 */
public class MeterXAxisRender extends XAxisRenderer {
    /**
     * Percentage of the content height removed from the top of each grid line. At 0 the lines
     * reach contentTop.
     */
    private float gridLineTopPadding = 0f;

    public MeterXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        // The save/restore pair limits the grid clip to this method, so labels drawn later are not
        // clipped by it.
        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        // The buffer holds one x/y pair per axis entry and is reallocated only when the entry
        // count changes.
        if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        for (int i = 0; i < positions.length; i += 2) {
            // Both slots get the entry value so the pairs stay aligned for pointValuesToPixel.
            // drawGridLine uses only the x result.
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
        }

        mTrans.pointValuesToPixel(positions);

        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {
            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }
        c.restoreToCount(clipRestoreCount);

    }

    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        // the top end of the line is lowered by gridLineTopPadding percent of the content height
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        // Example: contentTop 20, contentBottom 220 and padding 25 give a line from y=220 up to 20
        // + 200/100*25 = 70.
        gridLinePath.lineTo(x, mViewPortHandler.contentTop() + (mViewPortHandler.contentBottom() - mViewPortHandler.contentTop()) / 100 * gridLineTopPadding);
        c.drawPath(gridLinePath, mGridPaint);
        // The path is reset after every line, so each grid line is drawn alone and the shared path
        // never accumulates segments.
        gridLinePath.reset();
    }

    public void setGridLineTopPadding(float gridLineTopPadding) {
        this.gridLineTopPadding = gridLineTopPadding;
    }

    /**
     * draws the x-labels on the specified y-position
     *
     * @param canvas
     * @param pos
     * @param anchor
     */
    @Override
    protected void drawLabels(Canvas canvas, float pos, MPPointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // Only the even (x) slots are filled. The odd slots stay 0 because only x is read back
        // after the transform.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];

            // Labels whose transformed x falls outside the viewport are skipped entirely.
            if (mViewPortHandler.isInBoundsX(x)) {
                // The text comes from mEntries even when the position comes from mCenteredEntries.
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                    // avoid clipping of the last，添加对于最后一个点的处理
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        if (width > mViewPortHandler.offsetRight() * 2
                                && x + width > mViewPortHandler.getChartWidth())
                            x -= width / 2;

                        // avoid clipping of the first
                    } else if (i == 0) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }

                drawLabel(canvas, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

}
