// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws each candle: a line from low to high
// and a box from open to close, in the rising colour and paint style of its data set.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends DataRenderer {
    protected CandleDataProvider mChart;
    /** Share of the space between two x values left empty beside each box (0..0.45). */
    protected float mBarSpace = 0.1f;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getCandleData() == null) {
            return;
        }
        for (CandleDataSet set : mChart.getCandleData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, CandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mXBounds.set(mChart, dataSet);
        // Falling candles also get the rising colour and style; the library colours them by
        // comparing open and close.
        int color = dataSet.getIncreasingColor() == -1 ? dataSet.getColor() : dataSet.getIncreasingColor();
        mRenderPaint.setColor(color);
        float[] shadow = new float[4];
        float[] body = new float[4];
        for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
            CandleEntry e = dataSet.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            shadow[0] = shadow[2] = e.getX();
            shadow[1] = e.getHigh() * phaseY;
            shadow[3] = e.getLow() * phaseY;
            trans.pointValuesToPixel(shadow);
            c.drawLine(shadow[0], shadow[1], shadow[2], shadow[3], mRenderPaint);
            body[0] = e.getX() - 0.5f + mBarSpace;
            body[1] = e.getClose() * phaseY;
            body[2] = e.getX() + 0.5f - mBarSpace;
            body[3] = e.getOpen() * phaseY;
            trans.pointValuesToPixel(body);
            mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());
            c.drawRect(Math.min(body[0], body[2]), Math.min(body[1], body[3]), Math.max(body[0], body[2]), Math.max(body[1], body[3]), mRenderPaint);
        }
    }
}
