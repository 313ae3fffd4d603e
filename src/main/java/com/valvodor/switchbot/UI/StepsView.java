package com.valvodor.switchbot.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Progress of a step-by-step flow: one dot per step joined by a line, the steps up to the
 * completed position drawn in the accent colour. The number of steps is android:max (default 3).
 */
public class StepsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stepCount = 3;
    private int completedPosition = 0;
    private int doneColor;
    private int todoColor = Color.LTGRAY;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        doneColor = accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : Color.rgb(0xE5, 0x39, 0x35);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
            stepCount = Math.max(1, a.getInt(0, stepCount));
            a.recycle();
        }
    }

    /** Marks steps 0..position as done; call drawView() to show it. */
    public StepsView setCompletedPosition(int position) {
        completedPosition = position;
        return this;
    }

    public void drawView() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(24) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dp(6);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft() + radius * 2;
        float right = getWidth() - getPaddingRight() - radius * 2;
        float gap = stepCount > 1 ? (right - left) / (stepCount - 1) : 0;
        paint.setStrokeWidth(dp(2));
        for (int i = 0; i < stepCount; i++) {
            float cx = stepCount > 1 ? left + gap * i : getWidth() / 2f;
            paint.setColor(i <= completedPosition ? doneColor : todoColor);
            if (i > 0) {
                canvas.drawLine(cx - gap, cy, cx, cy, paint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
