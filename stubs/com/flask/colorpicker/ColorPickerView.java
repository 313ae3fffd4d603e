// Stand-in for the QuadFlask colorpicker library (com.flask.colorpicker): a colour wheel. The angle of
// a touch gives the hue and its distance from the centre the saturation (value stays full); the
// wheel type and density only set how many rings of swatches are drawn.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WHEEL_TYPE mWheelType = WHEEL_TYPE.FLOWER;
    private int mDensity = 10;
    private int mSelectedColor = Color.WHITE;
    private float mAlpha = 1f;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(WHEEL_TYPE wheelType) {
        mWheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        mDensity = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        mSelectedColor = color;
        mAlpha = Color.alpha(color) / 255f;
        invalidate();
    }

    public int getSelectedColor() {
        return (mSelectedColor & 0x00FFFFFF) | (Math.round(mAlpha * 255) << 24);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    /**
     * Any touch sets the colour from its exact angle and distance, while QuadFlask snaps to the
     * nearest drawn swatch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.max(1f, Math.min(cx, cy));
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        mSelectedColor = Color.HSVToColor(new float[]{hue, saturation, 1f});
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        float ringWidth = radius / mDensity;
        for (int ring = mDensity; ring >= 1; ring--) {
            float r = ringWidth * ring;
            int swatches = Math.max(1, ring * 6);
            for (int i = 0; i < swatches; i++) {
                float hue = 360f * i / swatches;
                mPaint.setColor(Color.HSVToColor(new float[]{hue, (float) ring / mDensity, 1f}));
                double angle = Math.toRadians(hue);
                float size = mWheelType == WHEEL_TYPE.FLOWER ? ringWidth * 0.6f : ringWidth * 0.45f;
                canvas.drawCircle(cx + (float) (Math.cos(angle) * (r - ringWidth / 2)), cy + (float) (Math.sin(angle) * (r - ringWidth / 2)), size, mPaint);
            }
        }
        mPaint.setColor(mSelectedColor | 0xFF000000);
        canvas.drawCircle(cx, cy, ringWidth / 2, mPaint);
    }
}
