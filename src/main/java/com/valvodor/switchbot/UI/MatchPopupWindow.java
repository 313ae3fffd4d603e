package com.valvodor.switchbot.UI;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.valvodor.switchbot.R;

/**
 * Popup 160 px narrower than the display, height wrapping its content, focusable and closed by
 * outside touches.
 */
public class MatchPopupWindow extends RelativePopupWindow {

  public MatchPopupWindow(Context context, int layoutId) {
    View contentView = LayoutInflater.from(context).inflate(layoutId, null);

    setContentView(contentView);

    // The context must be an Activity or the cast throws ClassCastException.
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

    int width = dm.widthPixels;
    int height = dm.heightPixels;
    // E.g. a 1080 px wide display gives a popup 920 px wide.
    setWidth(width - 160);
    setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    if (Build.VERSION.SDK_INT >= 21) setAnimationStyle(R.style.BottomDialogsAnimation);
  }

  /**
   * Same setup as the other constructor, but with a view that is already built.
   */
  public MatchPopupWindow(Context context, View view) {
    setContentView(view);

    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

    int width = dm.widthPixels;
    int height = dm.heightPixels;
    setWidth(width - 160);
    setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    if (Build.VERSION.SDK_INT >= 21) setAnimationStyle(R.style.BottomDialogsAnimation);
  }

  @Override public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y,
      boolean toggle) {
    super.showOnAnchor(anchor, vertPos, horizPos, x, y, toggle);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void circularReveal(final View anchor) {
    final View contentView = getContentView();
    contentView.post(new Runnable() {
      @Override public void run() {
        int centerX, centerY, startRadius;
        float endRadius;

        // get the center for the clipping circle
        int[] contentLocation = new int[2];
        int[] anchorLocation = new int[2];
        contentView.getLocationOnScreen(contentLocation);
        anchor.getLocationOnScreen(anchorLocation);
        // Center of the anchor expressed in the content view's coordinates, since the reveal is
        // drawn relative to the content.
        centerX = anchorLocation[0] - contentLocation[0] + anchor.getWidth() / 2;
        centerY = anchorLocation[1] - contentLocation[1] + anchor.getHeight() / 2;

        // get the final radius for the clipping circle
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int dx = Math.max(centerX, contentView.getMeasuredWidth() - centerX);
        int dy = Math.max(centerY, contentView.getMeasuredHeight() - centerY);
        // Hypotenuse to the farthest corner, e.g. dx 300 and dy 400 give 500.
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
