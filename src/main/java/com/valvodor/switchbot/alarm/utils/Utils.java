package com.valvodor.switchbot.alarm.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Helpers for the alarm and timer screens.
 */
public class Utils {

    /**
     * The color a theme attribute (e.g. R.attr.colorAccent, android.R.attr.textColorHint) resolves
     * to in the context's theme; 0 when the theme does not define it.
     */
    public static int getTextColorFromThemeAttr(Context context, int attr) {
        // The TypedArray must be recycled once the color is read. A missing attribute yields the
        // default 0.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }
}
