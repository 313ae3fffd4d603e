package com.valvodor.switchbot.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Same as the step 1 binding but also binds the progress bar, which must be present in the layout.
 */
public class HubMiniStep2Fragment_ViewBinding implements Unbinder {
  private HubMiniStep2Fragment target;

  @UiThread
  public HubMiniStep2Fragment_ViewBinding(HubMiniStep2Fragment target, View source) {
    this.target = target;

    target.mStep1Iv = Utils.findRequiredViewAsType(source, R.id.step1_iv, "field 'mStep1Iv'", AppCompatImageView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", ConstraintLayout.class);
    // The MaterialProgressBar type must match the view declared in the layout, or binding throws.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", MaterialProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubMiniStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep1Iv = null;
    target.mButtonLayout = null;
    target.mProgressBar = null;
  }
}
