package com.valvodor.switchbot.wodevice.meter.MeterChartUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

// 当数据点数量为零时，隐藏该折线图
public class MyLineChart extends LineChart {
    /**
     * An empty data object is replaced by null so the base chart draws its no-data state. The data
     * stays null until new data is set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null) {
            if (mData.getEntryCount() < 1) {
                mData = null;
            }
        }
        super.onDraw(canvas);
    }

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
