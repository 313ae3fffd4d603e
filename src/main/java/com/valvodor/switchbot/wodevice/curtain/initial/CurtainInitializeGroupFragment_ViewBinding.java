package com.valvodor.switchbot.wodevice.curtain.initial;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.switchbot.R;

/**
 * Binds the group-calibration fragment's views by id and clears them again on unbind.
 */
public class CurtainInitializeGroupFragment_ViewBinding implements Unbinder {
  private CurtainInitializeGroupFragment target;

  public CurtainInitializeGroupFragment_ViewBinding(CurtainInitializeGroupFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all twelve views.
    target.mSelectCurtainTitle = Utils.findRequiredViewAsType(source, R.id.select_curtain_title, "field 'mSelectCurtainTitle'", AppCompatTextView.class);
    target.mCurtainRadio1 = Utils.findRequiredViewAsType(source, R.id.curtain_radio_1, "field 'mCurtainRadio1'", RadioButton.class);
    target.mCurtainRadio2 = Utils.findRequiredViewAsType(source, R.id.curtain_radio_2, "field 'mCurtainRadio2'", RadioButton.class);
    target.mCurtainRadioGroup = Utils.findRequiredViewAsType(source, R.id.curtain_radio_group, "field 'mCurtainRadioGroup'", RadioGroup.class);
    target.mMoveCurtainGuideTitle = Utils.findRequiredViewAsType(source, R.id.move_curtain_guide_title, "field 'mMoveCurtainGuideTitle'", AppCompatTextView.class);
    target.mMoveCurtainToFullTv = Utils.findRequiredViewAsType(source, R.id.move_curtain_to_full_tv, "field 'mMoveCurtainToFullTv'", AppCompatTextView.class);
    target.mOpenLeftTv = Utils.findRequiredViewAsType(source, R.id.open_left_tv, "field 'mOpenLeftTv'", AppCompatTextView.class);
    target.mOpenRightTv = Utils.findRequiredViewAsType(source, R.id.open_right_tv, "field 'mOpenRightTv'", AppCompatTextView.class);
    target.mCurtainAdjustCl = Utils.findRequiredViewAsType(source, R.id.curtain_adjust_cl, "field 'mCurtainAdjustCl'", ConstraintLayout.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", AppCompatTextView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
    target.mPauseTv = Utils.findRequiredViewAsType(source, R.id.pause_tv, "field 'mPauseTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CurtainInitializeGroupFragment target = this.target;
    // A second unbind throws rather than doing nothing, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the fields drops view references after the view is destroyed; the fragment must not
    // touch them after unbind.
    target.mSelectCurtainTitle = null;
    target.mCurtainRadio1 = null;
    target.mCurtainRadio2 = null;
    target.mCurtainRadioGroup = null;
    target.mMoveCurtainGuideTitle = null;
    target.mMoveCurtainToFullTv = null;
    target.mOpenLeftTv = null;
    target.mOpenRightTv = null;
    target.mCurtainAdjustCl = null;
    target.mConfirmBtn = null;
    target.mLottieView = null;
    target.mPauseTv = null;
  }
}
