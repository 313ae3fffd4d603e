// Stand-in for the badgeview library (q.rorbin.badgeview): draws a round badge with a number at the
// top-right corner of the target view. The badge is drawn through the target's overlay, so the target
// keeps its place in its parent; binding a new badge to a target replaces the previous one. The badge
// follows this view's visibility; a number of 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private View mTargetView;
    private int mBadgeNumber;
    private int mBackgroundColor = Color.RED;
    private boolean mShowShadow = true;

    public QBadgeView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * QBadgeView wraps the target in a new container in its parent; this stub draws through the
     * target's overlay instead.
     */
    @Override
    public Badge bindTarget(View targetView) {
        if (mTargetView != null) {
            mTargetView.getOverlay().remove(mDrawable);
        }
        mTargetView = targetView;
        // One badge per target: whatever a previous badge left in the overlay goes first.
        targetView.getOverlay().clear();
        targetView.getOverlay().add(mDrawable);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        refresh();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        refresh();
        return this;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refresh();
    }

    private void refresh() {
        if (mTargetView != null) {
            mDrawable.setBounds(0, 0, mTargetView.getWidth(), mTargetView.getHeight());
            mTargetView.invalidate();
        }
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (getVisibility() != VISIBLE || mBadgeNumber == 0 || mTargetView == null) {
                return;
            }
            // A negative number prints as text here; QBadgeView shows a bare dot.
            String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
            float radius = Math.max(mPaint.getTextSize(), mPaint.measureText(text) / 2f + 4);
            float cx = mTargetView.getWidth() - radius;
            float cy = radius;
            mPaint.setColor(mBackgroundColor);
            if (mShowShadow) {
                mPaint.setShadowLayer(radius / 4, 0, radius / 8, 0x55000000);
            } else {
                mPaint.clearShadowLayer();
            }
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.clearShadowLayer();
            mPaint.setColor(Color.WHITE);
            canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
