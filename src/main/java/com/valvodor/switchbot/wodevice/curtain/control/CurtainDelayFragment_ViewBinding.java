package com.valvodor.switchbot.wodevice.curtain.control;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.MaterialNumberPicker;

/**
 * Binds the fragment's annotated view fields to views in the inflated layout, and clears them
 * again on unbind.
 */
public class CurtainDelayFragment_ViewBinding implements Unbinder {
  private CurtainDelayFragment target;

  @UiThread
  public CurtainDelayFragment_ViewBinding(CurtainDelayFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type fails here, and the given
    // field name appears in the error.
    target.mPickerTimerHour = Utils.findRequiredViewAsType(source, R.id.picker_timer_hour, "field 'mPickerTimerHour'", MaterialNumberPicker.class);
    target.mPickerTimerMinute = Utils.findRequiredViewAsType(source, R.id.picker_timer_minute, "field 'mPickerTimerMinute'", MaterialNumberPicker.class);
    target.mProgressValue = Utils.findRequiredViewAsType(source, R.id.progress_value, "field 'mProgressValue'", AppCompatTextView.class);
    target.mLeftSeekbar = Utils.findRequiredViewAsType(source, R.id.left_seekbar, "field 'mLeftSeekbar'", SeekBar.class);
    target.mRightSeekbar = Utils.findRequiredViewAsType(source, R.id.right_seekbar, "field 'mRightSeekbar'", SeekBar.class);
    target.mModeLineRightTv = Utils.findRequiredViewAsType(source, R.id.mode_line_right_tv, "field 'mModeLineRightTv'", AppCompatTextView.class);
    target.mModeLineRightIv = Utils.findRequiredViewAsType(source, R.id.mode_line_right_iv, "field 'mModeLineRightIv'", AppCompatImageView.class);
    target.mModeLineTv = Utils.findRequiredViewAsType(source, R.id.mode_line_tv, "field 'mModeLineTv'", ConstraintLayout.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", AppCompatTextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", AppCompatTextView.class);
    target.mSingleSeekbar = Utils.findRequiredViewAsType(source, R.id.single_seekbar, "field 'mSingleSeekbar'", AppCompatSeekBar.class);
    target.mSingleSeekbarCl = Utils.findRequiredViewAsType(source, R.id.single_seekbar_cl, "field 'mSingleSeekbarCl'", ConstraintLayout.class);
    target.mOpenTwoSideSeekbarCl = Utils.findRequiredViewAsType(source, R.id.open_two_side_seekbar_cl, "field 'mOpenTwoSideSeekbarCl'", ConstraintLayout.class);
  }

  /**
   * Unbind may run only once. A second call throws because the target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CurtainDelayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeated call fails fast, and this binding no longer holds
    // the fragment.
    this.target = null;

    // Nulling every field releases the views so a destroyed view tree is not kept alive by the
    // fragment.
    target.mPickerTimerHour = null;
    target.mPickerTimerMinute = null;
    target.mProgressValue = null;
    target.mLeftSeekbar = null;
    target.mRightSeekbar = null;
    target.mModeLineRightTv = null;
    target.mModeLineRightIv = null;
    target.mModeLineTv = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mSingleSeekbar = null;
    target.mSingleSeekbarCl = null;
    target.mOpenTwoSideSeekbarCl = null;
  }
}
