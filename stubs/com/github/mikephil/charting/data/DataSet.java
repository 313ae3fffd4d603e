// Stand-in for MPAndroidChart (com.github.mikephil.charting): a list of entries sorted by x with its
// label, colour, axis and the x/y range of its values.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;
    private boolean mDrawIcons = true;
    private boolean mVisible = true;
    protected float mXMin, mXMax, mYMin, mYMax;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<>() : values;
        mLabel = label;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, minY(e));
            mYMax = Math.max(mYMax, maxY(e));
        }
    }

    protected float minY(T e) {
        return e.getY();
    }

    protected float maxY(T e) {
        return e.getY();
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return index >= 0 && index < mValues.size() ? mValues.get(index) : null;
    }

    @Override
    public int getEntryIndex(float x, boolean roundUp) {
        int low = 0;
        int high = mValues.size() - 1;
        if (high < 0) {
            return -1;
        }
        while (low <= high) {
            int mid = (low + high) >>> 1;
            float midX = mValues.get(mid).getX();
            if (midX < x) {
                low = mid + 1;
            } else if (midX > x) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // The library takes a Rounding mode that can also pick the closest entry; here roundUp
        // only picks after or before.
        return Math.max(0, Math.min(mValues.size() - 1, roundUp ? low : high));
    }

    /** Adds the entry in x order. */
    @Override
    public boolean addEntry(T e) {
        if (e == null) {
            return false;
        }
        // Inserts in x order, after entries with the same x; the library's addEntry appends at the
        // end, unlike its addEntryOrdered.
        int index = Collections.binarySearch(mValues, e, Comparator.comparingDouble(Entry::getX));
        mValues.add(index < 0 ? -index - 1 : index + 1, e);
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, minY(e));
        mYMax = Math.max(mYMax, maxY(e));
        return true;
    }

    @Override
    public void clear() {
        mValues.clear();
        calcMinMax();
    }

    public List<T> getValues() {
        return mValues;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }
}
