package com.valvodor.switchbot.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round colour swatch of the hub light screen. It shows either one colour (setBackgroundColor) or
 * the "colourful" mode as a rainbow ring (setColorful); getCurrentColor gives the colour, or the
 * COLORFUL marker in colourful mode.
 */
public class ColorPickItemView extends View {
    /** Value of getCurrentColor() in colourful mode (the same marker the saved colour list uses). */
    public static final int COLORFUL = -99999936;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentColor = Color.WHITE;
    private boolean isColor = true;

    public ColorPickItemView(Context context) {
        super(context);
    }

    public ColorPickItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows color in the swatch (the view's own background stays untouched). */
    @Override
    public void setBackgroundColor(int color) {
        currentColor = color;
        isColor = true;
        invalidate();
    }

    public void setColorful() {
        currentColor = COLORFUL;
        isColor = false;
        invalidate();
    }

    public int getCurrentColor() {
        return currentColor;
    }

    /** True for a single colour, false in colourful mode. */
    public boolean getIsColor() {
        return isColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (isColor) {
            paint.setShader(null);
            paint.setColor(currentColor);
        } else {
            paint.setShader(new SweepGradient(cx, cy, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                    Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        }
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
