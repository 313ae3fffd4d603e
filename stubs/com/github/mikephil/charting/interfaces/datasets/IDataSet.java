// Stand-in for MPAndroidChart (com.github.mikephil.charting): a list of entries sorted by x, with its
// value range and drawing settings.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** Index of the entry at x, or of the nearest one before (roundUp false) or after (roundUp true). */
    int getEntryIndex(float x, boolean roundUp);

    boolean addEntry(T e);

    void clear();

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    String getLabel();

    int getColor();

    YAxis.AxisDependency getAxisDependency();

    boolean isVisible();
}
