package com.valvodor.remote.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the panel's annotated fields to views in the inflated dialog layout and clears them again
 * on unbind.
 */
public class AirCustomizePanelDialogFragment_ViewBinding implements Unbinder {
  private AirCustomizePanelDialogFragment target;

  /**
   * Every lookup is required: a missing ID or a view of another type throws at bind time with the
   * quoted field name, so layout and field types must stay in step.
   */
  public AirCustomizePanelDialogFragment_ViewBinding(AirCustomizePanelDialogFragment target,
      View source) {
    this.target = target;

    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
    target.mTempTextTv = Utils.findRequiredViewAsType(source, R.id.temp_text_tv, "field 'mTempTextTv'", AppCompatTextView.class);
    target.mTextTempAdd = Utils.findRequiredViewAsType(source, R.id.text_temp_add, "field 'mTextTempAdd'", AppCompatImageView.class);
    target.mTextTempSub = Utils.findRequiredViewAsType(source, R.id.text_temp_sub, "field 'mTextTempSub'", AppCompatImageView.class);
    target.mStateAutoTv = Utils.findRequiredViewAsType(source, R.id.state_auto_tv, "field 'mStateAutoTv'", AppCompatTextView.class);
    target.mStateCoolTv = Utils.findRequiredViewAsType(source, R.id.state_cool_tv, "field 'mStateCoolTv'", AppCompatTextView.class);
    target.mStateDryTv = Utils.findRequiredViewAsType(source, R.id.state_dry_tv, "field 'mStateDryTv'", AppCompatTextView.class);
    target.mStateWindTv = Utils.findRequiredViewAsType(source, R.id.state_wind_tv, "field 'mStateWindTv'", AppCompatTextView.class);
    target.mStateHotTv = Utils.findRequiredViewAsType(source, R.id.state_hot_tv, "field 'mStateHotTv'", AppCompatTextView.class);
    target.mModeGroup = Utils.findRequiredViewAsType(source, R.id.mode_group, "field 'mModeGroup'", LinearLayout.class);
    target.mModeClickTv = Utils.findRequiredViewAsType(source, R.id.mode_click_tv, "field 'mModeClickTv'", AppCompatTextView.class);
    target.mWindUpDownTv = Utils.findRequiredViewAsType(source, R.id.wind_up_down_tv, "field 'mWindUpDownTv'", AppCompatTextView.class);
    target.mWindLeftRihgtTv = Utils.findRequiredViewAsType(source, R.id.wind_left_rihgt_tv, "field 'mWindLeftRihgtTv'", AppCompatTextView.class);
    target.mWindAutoTv = Utils.findRequiredViewAsType(source, R.id.wind_auto_tv, "field 'mWindAutoTv'", AppCompatTextView.class);
    target.mWindGroup = Utils.findRequiredViewAsType(source, R.id.wind_group, "field 'mWindGroup'", LinearLayout.class);
    target.mRateAutoTv = Utils.findRequiredViewAsType(source, R.id.rate_auto_tv, "field 'mRateAutoTv'", AppCompatTextView.class);
    target.mRateLarge = Utils.findRequiredViewAsType(source, R.id.rate_large, "field 'mRateLarge'", AppCompatTextView.class);
    target.mRateMiddle = Utils.findRequiredViewAsType(source, R.id.rate_middle, "field 'mRateMiddle'", AppCompatTextView.class);
    target.mRateSmall = Utils.findRequiredViewAsType(source, R.id.rate_small, "field 'mRateSmall'", AppCompatTextView.class);
    target.mRateGroup = Utils.findRequiredViewAsType(source, R.id.rate_group, "field 'mRateGroup'", LinearLayout.class);
    target.mRateClickTv = Utils.findRequiredViewAsType(source, R.id.rate_click_tv, "field 'mRateClickTv'", AppCompatTextView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", AppCompatButton.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AirCustomizePanelDialogFragment target = this.target;
    // Unbinding twice is treated as an error rather than ignored, making a repeated onDestroyView
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast even if a later step throws.
    this.target = null;

    // Nulling every field releases the views so the fragment does not hold the old dialog layout
    // after its view is destroyed.
    target.mTempTv = null;
    target.mTempTextTv = null;
    target.mTextTempAdd = null;
    target.mTextTempSub = null;
    target.mStateAutoTv = null;
    target.mStateCoolTv = null;
    target.mStateDryTv = null;
    target.mStateWindTv = null;
    target.mStateHotTv = null;
    target.mModeGroup = null;
    target.mModeClickTv = null;
    target.mWindUpDownTv = null;
    target.mWindLeftRihgtTv = null;
    target.mWindAutoTv = null;
    target.mWindGroup = null;
    target.mRateAutoTv = null;
    target.mRateLarge = null;
    target.mRateMiddle = null;
    target.mRateSmall = null;
    target.mRateGroup = null;
    target.mRateClickTv = null;
    target.mGuideline = null;
    target.mCancelButton = null;
    target.mConfirmButton = null;
  }
}
