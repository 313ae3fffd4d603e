package com.valvodor.switchbot.wodevice.curtain.guide;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGAGuideLinkageLayout;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.MyBGABanner;

/**
 * Binds the five views that CurtainUserGuideRomanV3Activity expects, and clears them again on
 * unbind.
 */
public class CurtainUserGuideRomanV3Activity_ViewBinding implements Unbinder {
  private CurtainUserGuideRomanV3Activity target;

  public CurtainUserGuideRomanV3Activity_ViewBinding(CurtainUserGuideRomanV3Activity target) {
    // Binding an activity means searching from its decor view, so the content view has to be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CurtainUserGuideRomanV3Activity_ViewBinding(CurtainUserGuideRomanV3Activity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only appears in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mBgaBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'mBgaBanner'", MyBGABanner.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mBgaLl = Utils.findRequiredViewAsType(source, R.id.bga_ll, "field 'mBgaLl'", BGAGuideLinkageLayout.class);
    target.toolbar_roman_skip = Utils.findRequiredViewAsType(source, R.id.toolbar_roman_skip, "field 'toolbar_roman_skip'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CurtainUserGuideRomanV3Activity target = this.target;
    // A second unbind throws, so unbind may only be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets this instance release the activity even when the field resets
    // below are skipped.
    this.target = null;

    target.mToolbarTitle = null;
    target.mBgaBanner = null;
    target.mConfirmBtn = null;
    target.mBgaLl = null;
    target.toolbar_roman_skip = null;
  }
}
