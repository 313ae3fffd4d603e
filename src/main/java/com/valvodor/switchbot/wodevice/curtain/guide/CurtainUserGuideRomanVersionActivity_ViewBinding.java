package com.valvodor.switchbot.wodevice.curtain.guide;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the toolbar title and the two version cards. Unbinding throws if it is done twice.
 */
public class CurtainUserGuideRomanVersionActivity_ViewBinding implements Unbinder {
  private CurtainUserGuideRomanVersionActivity target;

  public CurtainUserGuideRomanVersionActivity_ViewBinding(
      CurtainUserGuideRomanVersionActivity target) {
    // Looks up from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CurtainUserGuideRomanVersionActivity_ViewBinding(
      CurtainUserGuideRomanVersionActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.cvRomanV2 = Utils.findRequiredViewAsType(source, R.id.cvRomanV2, "field 'cvRomanV2'", CardView.class);
    target.cvRomanV3 = Utils.findRequiredViewAsType(source, R.id.cvRomanV3, "field 'cvRomanV3'", CardView.class);
  }

  @Override
  public void unbind() {
    CurtainUserGuideRomanVersionActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.cvRomanV2 = null;
    target.cvRomanV3 = null;
  }
}
