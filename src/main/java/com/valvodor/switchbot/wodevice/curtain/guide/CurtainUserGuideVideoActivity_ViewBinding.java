package com.valvodor.switchbot.wodevice.curtain.guide;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvodor.switchbot.R;

/**
 * Binds the three annotated views to their fields; every view is required, so a missing id fails
 * at bind time.
 */
public class CurtainUserGuideVideoActivity_ViewBinding implements Unbinder {
  private CurtainUserGuideVideoActivity target;

  public CurtainUserGuideVideoActivity_ViewBinding(CurtainUserGuideVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurtainUserGuideVideoActivity_ViewBinding(CurtainUserGuideVideoActivity target,
      View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PlayerView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CurtainUserGuideVideoActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mToolbarTitle = null;
    target.mConfirmBtn = null;
  }
}
