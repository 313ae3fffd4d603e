package com.valvodor.switchbot.UI;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.valvodor.switchbot.R;

/**
 * Popup 80% of the display width with height wrapping its content, focusable and closed by outside
 * touches.
 */
public class HubSettingSwitchDesPopupWindow extends RelativePopupWindow {

  public HubSettingSwitchDesPopupWindow(Activity context, int layoutId) {
    Display display = context.getWindowManager().getDefaultDisplay();
    Point pt = new Point();
    display.getSize(pt);
    int width = pt.x;
    int height = pt.y;
    View contentView = LayoutInflater.from(context).inflate(layoutId, null);
    setContentView(contentView);
    // E.g. a 1080 px wide display gives a popup 864 px wide.
    setWidth(((int) (width * 0.8)));
    setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    // A background drawable is set so outside touches can dismiss the popup; the color is fully
    // transparent.
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    if (Build.VERSION.SDK_INT >= 21) setAnimationStyle(R.style.BottomDialogsAnimation);
  }

  @Override public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y,
      boolean toggle) {
    super.showOnAnchor(anchor, vertPos, horizPos, x, y, toggle);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void circularReveal(final View anchor) {
    final View contentView = getContentView();
    // Posted so the positions and sizes are read after the content has been laid out on screen.
    contentView.post(new Runnable() {
      @Override public void run() {
        int centerX, centerY, startRadius;
        float endRadius;

        // get the center for the clipping circle
        int[] contentLocation = new int[2];
        int[] anchorLocation = new int[2];
        contentView.getLocationOnScreen(contentLocation);
        anchor.getLocationOnScreen(anchorLocation);
        centerX = anchorLocation[0] - contentLocation[0] + anchor.getWidth() / 2;
        centerY = anchorLocation[1] - contentLocation[1] + anchor.getHeight() / 2;

        // get the final radius for the clipping circle
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The radius reaches the farthest corner from the anchor's center so the circle covers all
        // of the content.
        int dx = Math.max(centerX, contentView.getMeasuredWidth() - centerX);
        int dy = Math.max(centerY, contentView.getMeasuredHeight() - centerY);
        endRadius = (float) Math.hypot(dx, dy);

        startRadius = 0;

        Animator anim =
            ViewAnimationUtils.createCircularReveal(contentView, centerX, centerY, startRadius,
                endRadius);
        anim.setDuration(500);
        anim.start();
      }
    });
  }
}
