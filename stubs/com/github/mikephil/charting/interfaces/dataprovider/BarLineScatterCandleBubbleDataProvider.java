// Stand-in for MPAndroidChart (com.github.mikephil.charting): what a renderer asks of a chart with x/y
// axes: the value-to-pixel transformer of an axis and the visible x range.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    float getLowestVisibleX();

    float getHighestVisibleX();
}
