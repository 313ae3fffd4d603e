// Stand-in for MPAndroidChart (com.github.mikephil.charting): an axis: its range (from the data unless
// set), the label values spread over it (mEntries), grid/line/label switches, limit lines and the
// formatter of its labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[]{};
    public float[] mCenteredEntries = new float[]{};
    public int mEntryCount;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected IAxisValueFormatter mAxisValueFormatter;
    protected List<LimitLine> mLimitLines = new ArrayList<>();
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mCenterAxisLabels;
    private boolean mDrawGridLinesBehindData = true;
    private boolean mDrawLimitLinesBehindData;
    private int mAxisLineColor = Color.GRAY;

    /** Works out the axis range from the data range and spreads the label values over it. */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            // no data
            dataMin = 0f;
            dataMax = 0f;
        }
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max < min) {
            max = min;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        // A zero range stays zero here; the library widens it by one on each side.
        mAxisRange = Math.abs(max - min);
        int count = Math.max(mLabelCount, 1);
        mEntryCount = count;
        mEntries = new float[count];
        mCenteredEntries = new float[count];
        float step = count > 1 ? mAxisRange / (count - 1) : 0f;
        if (mGranularityEnabled && step < mGranularity && !mForceLabels) {
            step = mGranularity;
        }
        // Labels are spread evenly from the minimum with no rounding, and a granularity step can
        // push them past the maximum; the library picks rounded label values when rendering.
        for (int i = 0; i < count; i++) {
            mEntries[i] = min + step * i;
            mCenteredEntries[i] = mEntries[i] + step / 2f;
        }
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(count, 25));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels && mEntryCount > 0;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new DefaultAxisValueFormatter(1);
        }
        return mAxisValueFormatter;
    }
}
