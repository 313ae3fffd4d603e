package com.valvodor.switchbot.wodevice.meter.MeterChartUtils;

import com.github.mikephil.charting.data.Entry;

/**
 * One meter sample on the chart: x is seconds after the base time, y the value. Samples order by
 * x, so a sorted set keeps one sample per second in time order.
 */
public class DataEntry extends Entry implements Comparable<DataEntry> {

    public DataEntry(float x, float y) {
        super(x, y);
    }

    @Override
    public int compareTo(DataEntry o) {
        return Float.compare(getX(), o.getX());
    }
}
