package com.valvodor.switchbot.UI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow placed relative to an anchor view: vertically above, below, centred on or aligned
 * with the anchor's top/bottom edge, horizontally left of, right of, centred on or aligned with
 * its left/right edge, plus an extra offset.
 */
public class RelativePopupWindow extends PopupWindow {
    /** Vertical positions. */
    public static final int CENTER = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;
    /** Horizontal positions (CENTER is shared). */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    /** Shows the popup at the given place, kept within the screen. */
    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, true);
    }

    /**
     * @param x           extra horizontal offset in pixels
     * @param y           extra vertical offset in pixels
     * @param fitInScreen keep the popup inside the screen
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner.
        int yOff;
        switch (vertPos) {
            case ABOVE:
                yOff = -anchorHeight - height;
                break;
            case BELOW:
                yOff = 0;
                break;
            case ALIGN_TOP:
                yOff = -anchorHeight;
                break;
            case ALIGN_BOTTOM:
                yOff = -height;
                break;
            default:
                yOff = -(anchorHeight + height) / 2;
                break;
        }
        int xOff;
        switch (horizPos) {
            case LEFT:
                xOff = -width;
                break;
            case RIGHT:
                xOff = anchorWidth;
                break;
            case ALIGN_LEFT:
                xOff = 0;
                break;
            case ALIGN_RIGHT:
                xOff = anchorWidth - width;
                break;
            default:
                xOff = (anchorWidth - width) / 2;
                break;
        }
        showAsDropDown(anchor, xOff + x, yOff + y);
    }

    private static int measureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
