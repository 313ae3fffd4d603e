package com.valvodor.switchbot.wodevice.curtain.initial;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Fills each bound field of the fragment from the inflated view, and clears the fields again on
 * unbind.
 */
public class CurtainSelectModeFragment_ViewBinding implements Unbinder {
  private CurtainSelectModeFragment target;

  @UiThread
  public CurtainSelectModeFragment_ViewBinding(CurtainSelectModeFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type, so layout and field declarations must match.
    target.mRightToOpenIv = Utils.findRequiredViewAsType(source, R.id.right_to_open_iv, "field 'mRightToOpenIv'", AppCompatImageView.class);
    target.mOpenLeft = Utils.findRequiredViewAsType(source, R.id.open_left, "field 'mOpenLeft'", ConstraintLayout.class);
    target.mLeftToOpenIv = Utils.findRequiredViewAsType(source, R.id.left_to_open_iv, "field 'mLeftToOpenIv'", AppCompatImageView.class);
    target.mOpenRight = Utils.findRequiredViewAsType(source, R.id.open_right, "field 'mOpenRight'", ConstraintLayout.class);
    target.mFullOpenIv = Utils.findRequiredViewAsType(source, R.id.full_open_iv, "field 'mFullOpenIv'", AppCompatImageView.class);
    target.mOpenTwoSide = Utils.findRequiredViewAsType(source, R.id.open_two_side, "field 'mOpenTwoSide'", ConstraintLayout.class);
    target.mNext2Bt = Utils.findRequiredViewAsType(source, R.id.next_2_bt, "field 'mNext2Bt'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", MaterialProgressBar.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", ConstraintLayout.class);
    target.mShadowView = Utils.findRequiredViewAsType(source, R.id.shadow_view, "field 'mShadowView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainSelectModeFragment target = this.target;
    // Unbinding can happen only once. A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated or concurrent unbind hits the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy. After this,
    // any listener that touches these fields would get a NullPointerException.
    target.mRightToOpenIv = null;
    target.mOpenLeft = null;
    target.mLeftToOpenIv = null;
    target.mOpenRight = null;
    target.mFullOpenIv = null;
    target.mOpenTwoSide = null;
    target.mNext2Bt = null;
    target.mProgressBar = null;
    target.mButtonLayout = null;
    target.mShadowView = null;
  }
}
