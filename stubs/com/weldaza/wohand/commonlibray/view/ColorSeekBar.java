// Stand-in for the shared common module's colour slider (com.weldaza.wohand.commonlibray.view): a
// rainbow bar to pick the hue and a bar below it for transparency (position 0 = opaque, 255 = clear).
// Dragging either bar reports colour bar position, alpha bar position and the resulting ARGB colour.
package com.weldaza.wohand.commonlibray.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int MAX_POSITION = 360;
    private static final int[] RAINBOW = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener mOnColorChangeListener;
    private int mColorBarPosition;
    private int mAlphaBarPosition;
    private int mRgb = 0xFFFF0000;
    private boolean mTouchAlphaBar;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStrokeWidth(4);
        mThumbPaint.setColor(Color.DKGRAY);
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        mOnColorChangeListener = onColorChangeListener;
    }

    /** Selects the colour: the hue sets the colour bar position, the colour's alpha is kept as is. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        mColorBarPosition = Math.round(hsv[0]) % MAX_POSITION;
        mRgb = color | 0xFF000000;
        mAlphaBarPosition = 255 - Color.alpha(color);
        notifyChange();
    }

    public void setAlphaBarPosition(int position) {
        mAlphaBarPosition = Math.max(0, Math.min(255, position));
        notifyChange();
    }

    public int getColor(boolean withAlpha) {
        return withAlpha ? (mRgb & 0x00FFFFFF) | ((255 - mAlphaBarPosition) << 24) : mRgb;
    }

    private void notifyChange() {
        invalidate();
        if (mOnColorChangeListener != null) {
            mOnColorChangeListener.onColorChangeListener(mColorBarPosition, mAlphaBarPosition, getColor(true));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / width));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchAlphaBar = event.getY() > getHeight() / 2f;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mTouchAlphaBar) {
            mAlphaBarPosition = Math.round(fraction * 255);
        } else {
            mColorBarPosition = Math.min(MAX_POSITION - 1, Math.round(fraction * MAX_POSITION));
            mRgb = Color.HSVToColor(new float[]{mColorBarPosition, 1f, 1f});
        }
        notifyChange();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float half = getHeight() / 2f;
        float barHeight = half / 3f;
        float colorTop = (half - barHeight) / 2f;
        float alphaTop = half + colorTop;
        mBarPaint.setShader(new LinearGradient(left, 0, right, 0, RAINBOW, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, colorTop, right, colorTop + barHeight, mBarPaint);
        mBarPaint.setShader(new LinearGradient(left, 0, right, 0, mRgb, mRgb & 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(left, alphaTop, right, alphaTop + barHeight, mBarPaint);
        float colorX = left + (right - left) * mColorBarPosition / MAX_POSITION;
        float alphaX = left + (right - left) * mAlphaBarPosition / 255f;
        canvas.drawCircle(colorX, colorTop + barHeight / 2, barHeight, mThumbPaint);
        canvas.drawCircle(alphaX, alphaTop + barHeight / 2, barHeight, mThumbPaint);
    }
}
