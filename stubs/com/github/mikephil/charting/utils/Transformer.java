// Stand-in for MPAndroidChart (com.github.mikephil.charting): maps chart values to pixels: values are
// scaled into the content area (x grows to the right, y upwards), then zoomed and panned by the touch
// matrix, then moved to the content's place in the view.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Matrix mMatrixValueToPx = new Matrix();
    private final Matrix mMatrixOffset = new Matrix();
    private final Matrix mCombined = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = deltaX == 0f ? 0f : mViewPortHandler.contentWidth() / deltaX;
        float scaleY = deltaY == 0f ? 0f : mViewPortHandler.contentHeight() / deltaY;
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
        // Here this call also sets the offset matrix, which MPAndroidChart builds in a separate
        // prepareMatrixOffset call.
        mMatrixOffset.reset();
        mMatrixOffset.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    private Matrix combined() {
        mCombined.set(mMatrixValueToPx);
        mCombined.postConcat(mViewPortHandler.getMatrixTouch());
        mCombined.postConcat(mMatrixOffset);
        return mCombined;
    }

    /** pts holds x,y value pairs; they are replaced by their pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        combined().mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(combined());
    }

    /** pixels holds x,y pixel pairs; they are replaced by the values shown there. */
    public void pixelsToValue(float[] pixels) {
        Matrix inverse = new Matrix();
        if (combined().invert(inverse)) {
            inverse.mapPoints(pixels);
        }
    }
}
