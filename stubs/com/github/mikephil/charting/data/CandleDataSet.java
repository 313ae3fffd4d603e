// Stand-in for MPAndroidChart (com.github.mikephil.charting): candles and the colour and paint style of
// rising candles.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    /**
     * The library marks "use the data set colour" with ColorTemplate.COLOR_SKIP, not -1.
     */
    private int mIncreasingColor = -1;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    /** The lower of the two shadow ends, whichever order they were given in. */
    @Override
    protected float minY(CandleEntry e) {
        return Math.min(e.getLow(), e.getHigh());
    }

    @Override
    protected float maxY(CandleEntry e) {
        return Math.max(e.getLow(), e.getHigh());
    }

    /** -1 means: use the data set colour. */
    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setIncreasingPaintStyle(Paint.Style paintStyle) {
        mIncreasingPaintStyle = paintStyle;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }
}
