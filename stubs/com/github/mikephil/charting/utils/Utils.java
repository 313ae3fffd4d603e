// Stand-in for MPAndroidChart (com.github.mikephil.charting): text measuring helper.
package com.github.mikephil.charting.utils;

import android.graphics.Paint;

public abstract class Utils {
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }
}
