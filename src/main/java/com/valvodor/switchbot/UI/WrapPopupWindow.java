package com.valvodor.switchbot.UI;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.valvodor.switchbot.R;

/**
 * Popup sized to its content that closes on an outside touch; the transparent background lets the
 * outside-touch dismissal work and shows only the inflated layout.
 */
public class WrapPopupWindow extends RelativePopupWindow {

    public WrapPopupWindow(Context context, @LayoutRes int layoutId) {
        // Inflated with no parent, so layout params on the root of the layout are not applied.
        setContentView(LayoutInflater.from(context).inflate(layoutId,null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The slide animation style is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(R.style.BottomDialogsAnimation);
        }
    }

    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
    }

    /**
     * Reveal starts at the anchor centre, expressed in the content view's own coordinates.
     */
    private void circularReveal(View anchor) {
        View contentView = getContentView();
        // Posted so screen positions are read after the popup is attached and laid out.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                int[] location2 = new int[2];
                contentView.getLocationOnScreen(location);
                anchor.getLocationOnScreen(location2);
                // Anchor centre relative to the content origin, e.g. anchor at x 300 width 40 and
                // content at x 200 gives 300 - 200 + 20 = 120.
                int x = location2[0] - location[0] + anchor.getWidth() / 2;
                int y = location2[1] - location[1] + anchor.getHeight() / 2;
                contentView.measure(0, 0);
                int w = contentView.getMeasuredWidth();
                int h = contentView.getMeasuredHeight();
                // Radius reaches the farthest corner: with w 400 and x 120, maxX is 280.
                int maxX = Math.max(x,w - x);
                int maxY = Math.max(y,h - y);
                float finalRadius = (float) Math.hypot(maxX,maxY);
                Animator anim = ViewAnimationUtils.createCircularReveal(contentView,x,y,0,finalRadius);
                anim.setDuration(500);
                anim.start();
            }
        });
    }
}
