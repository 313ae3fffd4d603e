// Stand-in for MPAndroidChart (com.github.mikephil.charting): the candle data sets of a candle chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(CandleDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
