package com.valvodor.switchbot.wodevice.curtain.control;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.utils.RotateTextView;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.MaterialNumberPicker;
import com.valvodor.switchbot.UI.TextViewWithArrowAndRightText;

/**
 * Binds the views of an inflated layout into the fragment's fields and clears them again in
 * unbind(); each field name and type must match a view id and class in that layout.
 */
public class CurtainLightSensitiveActionFragmentV2_ViewBinding implements Unbinder {
  private CurtainLightSensitiveActionFragmentV2 target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * class under one, throws when the binding is built, not later on first use.
   */
  public CurtainLightSensitiveActionFragmentV2_ViewBinding(
      CurtainLightSensitiveActionFragmentV2 target, View source) {
    this.target = target;

    target.mIfLightSensitiveTv = Utils.findRequiredViewAsType(source, R.id.if_light_sensitive_tv, "field 'mIfLightSensitiveTv'", TextViewWithArrowAndRightText.class);
    target.mPickerIfCondition = Utils.findRequiredViewAsType(source, R.id.picker_if_condition, "field 'mPickerIfCondition'", MaterialNumberPicker.class);
    target.mPickerIfValue = Utils.findRequiredViewAsType(source, R.id.picker_if_value, "field 'mPickerIfValue'", MaterialNumberPicker.class);
    target.mSingleSeekbarLeftTv = Utils.findRequiredViewAsType(source, R.id.single_seekbar_left_tv, "field 'mSingleSeekbarLeftTv'", AppCompatTextView.class);
    target.mSingleSeekbar = Utils.findRequiredViewAsType(source, R.id.single_seekbar, "field 'mSingleSeekbar'", AppCompatSeekBar.class);
    target.mSingleSeekbarRightTv = Utils.findRequiredViewAsType(source, R.id.single_seekbar_right_tv, "field 'mSingleSeekbarRightTv'", AppCompatTextView.class);
    target.mSingleSeekbarCl = Utils.findRequiredViewAsType(source, R.id.single_seekbar_cl, "field 'mSingleSeekbarCl'", ConstraintLayout.class);
    target.mLeftSeekbar = Utils.findRequiredViewAsType(source, R.id.left_seekbar, "field 'mLeftSeekbar'", AppCompatSeekBar.class);
    target.mRightSeekbar = Utils.findRequiredViewAsType(source, R.id.right_seekbar, "field 'mRightSeekbar'", AppCompatSeekBar.class);
    target.mLeftTextview = Utils.findRequiredViewAsType(source, R.id.left_textview, "field 'mLeftTextview'", AppCompatTextView.class);
    target.mCenterTextview = Utils.findRequiredViewAsType(source, R.id.center_textview, "field 'mCenterTextview'", AppCompatTextView.class);
    target.mRightTextview = Utils.findRequiredViewAsType(source, R.id.right_textview, "field 'mRightTextview'", AppCompatTextView.class);
    target.mOpenTwoSideSeekbarCl = Utils.findRequiredViewAsType(source, R.id.open_two_side_seekbar_cl, "field 'mOpenTwoSideSeekbarCl'", ConstraintLayout.class);
    target.mCandleStickChart = Utils.findRequiredViewAsType(source, R.id.candle_stick_chart, "field 'mCandleStickChart'", CandleStickChart.class);
    target.mProgressValue = Utils.findRequiredViewAsType(source, R.id.progress_value, "field 'mProgressValue'", TextViewWithArrowAndRightText.class);
    target.mValidPeriodTv = Utils.findRequiredViewAsType(source, R.id.valid_period_tv, "field 'mValidPeriodTv'", TextViewWithArrowAndRightText.class);
    target.mModeSettingTv = Utils.findRequiredViewAsType(source, R.id.mode_setting_tv, "field 'mModeSettingTv'", TextViewWithArrowAndRightText.class);
    target.mLightSensitiveSourceTv = Utils.findRequiredViewAsType(source, R.id.light_sensitive_source_tv, "field 'mLightSensitiveSourceTv'", TextViewWithArrowAndRightText.class);
    // The rotated axis title and the three range radio buttons keep their field names with
    // underscores; these strings must match the fragment's field names exactly.
    target.light_level_x_action_title = Utils.findRequiredViewAsType(source, R.id.light_level_x_action_title, "field 'light_level_x_action_title'", RotateTextView.class);
    target.curtain_action_time_radio_group = Utils.findRequiredViewAsType(source, R.id.curtain_action_time_radio_group, "field 'curtain_action_time_radio_group'", RadioGroup.class);
    target.curtain_action_hour_radio = Utils.findRequiredViewAsType(source, R.id.curtain_action_hour_radio, "field 'curtain_action_hour_radio'", RadioButton.class);
    target.curtain_action_3_day_radio = Utils.findRequiredViewAsType(source, R.id.curtain_action_3_day_radio, "field 'curtain_action_3_day_radio'", RadioButton.class);
    target.curtain_action_7_day_radio = Utils.findRequiredViewAsType(source, R.id.curtain_action_7_day_radio, "field 'curtain_action_7_day_radio'", RadioButton.class);
  }

  /**
   * One-shot: a second call throws, because target is set to null before the fields are cleared.
   */
  @Override
  public void unbind() {
    CurtainLightSensitiveActionFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a call that fails halfway still leaves this binding marked
    // as cleared.
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the fragment lives on;
    // the fields must not be used after this.
    target.mIfLightSensitiveTv = null;
    target.mPickerIfCondition = null;
    target.mPickerIfValue = null;
    target.mSingleSeekbarLeftTv = null;
    target.mSingleSeekbar = null;
    target.mSingleSeekbarRightTv = null;
    target.mSingleSeekbarCl = null;
    target.mLeftSeekbar = null;
    target.mRightSeekbar = null;
    target.mLeftTextview = null;
    target.mCenterTextview = null;
    target.mRightTextview = null;
    target.mOpenTwoSideSeekbarCl = null;
    target.mCandleStickChart = null;
    target.mProgressValue = null;
    target.mValidPeriodTv = null;
    target.mModeSettingTv = null;
    target.mLightSensitiveSourceTv = null;
    target.light_level_x_action_title = null;
    target.curtain_action_time_radio_group = null;
    target.curtain_action_hour_radio = null;
    target.curtain_action_3_day_radio = null;
    target.curtain_action_7_day_radio = null;
  }
}
