package com.valvodor.switchbot.wodevice.curtain;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Candle renderer of the light-sensitive charts: each hour's light range is drawn as a bar whose
 * sides keep barSpace of the hour free, e.g. 0.2 leaves 0.2 on each side.
 */
public class CurtainCandleStickChartRender extends CandleStickChartRenderer {

    public CurtainCandleStickChartRender(CandleStickChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, float barSpace) {
        super(chart, animator, viewPortHandler);
        // Set after super, so this replaces the renderer's default bar space for all drawing.
        mBarSpace = barSpace;
    }
}
