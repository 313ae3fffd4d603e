package com.valvodor.switchbot.wodevice.curtain.initial;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.switchbot.R;

/**
 * Binds the test fragment's eight views by id. Ids and types must match the layout, or binding
 * throws.
 */
public class CurtainInitializeTestFragment_ViewBinding implements Unbinder {
  private CurtainInitializeTestFragment target;

  public CurtainInitializeTestFragment_ViewBinding(CurtainInitializeTestFragment target,
      View source) {
    this.target = target;

    // A missing view or a type mismatch throws at bind time, naming the field, instead of failing
    // later with a null pointer.
    target.mTestCurtainPositionTitle = Utils.findRequiredViewAsType(source, R.id.test_curtain_position_title, "field 'mTestCurtainPositionTitle'", AppCompatTextView.class);
    target.mAdjustOpenPositionTv = Utils.findRequiredViewAsType(source, R.id.adjust_open_position_tv, "field 'mAdjustOpenPositionTv'", AppCompatTextView.class);
    target.mMoveToFullOpenTv = Utils.findRequiredViewAsType(source, R.id.move_to_full_open_tv, "field 'mMoveToFullOpenTv'", AppCompatTextView.class);
    target.mAdjustClosePositionTv = Utils.findRequiredViewAsType(source, R.id.adjust_close_position_tv, "field 'mAdjustClosePositionTv'", AppCompatTextView.class);
    target.mMoveToFullCloseTv = Utils.findRequiredViewAsType(source, R.id.move_to_full_close_tv, "field 'mMoveToFullCloseTv'", AppCompatTextView.class);
    target.mTestCurtainCl = Utils.findRequiredViewAsType(source, R.id.test_curtain_cl, "field 'mTestCurtainCl'", ConstraintLayout.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", AppCompatTextView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CurtainInitializeTestFragment target = this.target;
    // Unbinding twice throws, so onDestroyView-style cleanup must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any late callback, such as a still-running animator
    // or a device reply, that touches them will throw.
    target.mTestCurtainPositionTitle = null;
    target.mAdjustOpenPositionTv = null;
    target.mMoveToFullOpenTv = null;
    target.mAdjustClosePositionTv = null;
    target.mMoveToFullCloseTv = null;
    target.mTestCurtainCl = null;
    target.mConfirmBtn = null;
    target.mLottieView = null;
  }
}
