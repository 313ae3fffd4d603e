// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws each visible line data set (linear,
// stepped or bezier) with its optional fill and circles, straight onto the chart's canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Canvas mBitmapCanvas;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        // The library draws lines into its own bitmap first; here mBitmapCanvas is the chart's
        // canvas itself.
        mBitmapCanvas = c;
        if (mChart.getLineData() == null) {
            return;
        }
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
                // Both bezier modes draw straight segments here, and STEPPED falls to linear; the
                // library draws curves and steps.
                drawCubicBezier(dataSet);
                break;
            case HORIZONTAL_BEZIER:
                drawHorizontalBezier(dataSet);
                break;
            default:
                drawLinear(c, dataSet);
                break;
        }
        if (dataSet.isDrawCirclesEnabled()) {
            drawCircles(c, dataSet);
        }
    }

    protected void drawCubicBezier(ILineDataSet dataSet) {
        drawLinear(mBitmapCanvas, dataSet);
    }

    protected void drawHorizontalBezier(ILineDataSet dataSet) {
        drawLinear(mBitmapCanvas, dataSet);
    }

    /** Joins the visible entries with straight lines. */
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        Path path = linePath(dataSet, mXBounds);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        trans.pathValueToPixel(path);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(path, mRenderPaint);
    }

    private Path linePath(ILineDataSet dataSet, XBounds bounds) {
        Path path = new Path();
        float phaseY = mAnimator.getPhaseY();
        for (int i = bounds.min; i <= bounds.min + bounds.range; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            if (i == bounds.min) {
                path.moveTo(e.getX(), e.getY() * phaseY);
            } else {
                path.lineTo(e.getX(), e.getY() * phaseY);
            }
        }
        return path;
    }

    /** Fills below the visible entries down to the lowest value. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path fill = linePath(dataSet, bounds);
        Entry first = dataSet.getEntryForIndex(bounds.min);
        Entry last = dataSet.getEntryForIndex(bounds.min + bounds.range);
        if (first == null || last == null) {
            return;
        }
        // The library fills to the line its fill formatter gives, not to the set's lowest value.
        fill.lineTo(last.getX(), dataSet.getYMin());
        fill.lineTo(first.getX(), dataSet.getYMin());
        fill.close();
        trans.pathValueToPixel(fill);
        drawFilledPath(c, fill, dataSet);
    }

    /** Closes the given curve down to the lowest value and fills it. */
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        Entry first = dataSet.getEntryForIndex(bounds.min);
        Entry last = dataSet.getEntryForIndex(bounds.min + bounds.range);
        if (first == null || last == null) {
            return;
        }
        spline.lineTo(last.getX(), dataSet.getYMin());
        spline.lineTo(first.getX(), dataSet.getYMin());
        spline.close();
        trans.pathValueToPixel(spline);
        drawFilledPath(c, spline, dataSet);
    }

    private void drawFilledPath(Canvas c, Path path, ILineDataSet dataSet) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((dataSet.getFillAlpha() << 24) | (dataSet.getFillColor() & 0xFFFFFF));
        c.drawPath(path, mRenderPaint);
    }

    private void drawCircles(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float[] point = new float[2];
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(dataSet.getCircleColor());
        for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            point[0] = e.getX();
            point[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(point);
            c.drawCircle(point[0], point[1], dataSet.getCircleRadius(), mRenderPaint);
        }
    }
}
