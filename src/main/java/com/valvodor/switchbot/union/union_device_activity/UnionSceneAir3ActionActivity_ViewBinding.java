package com.valvodor.switchbot.union.union_device_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the air conditioner views of UnionSceneAir3ActionActivity to its fields and routes the
 * temperature, power, mode and wind keys to onViewClicked; unbind reverses this once.
 */
public class UnionSceneAir3ActionActivity_ViewBinding implements Unbinder {
  private UnionSceneAir3ActionActivity target;
  private View textAirUpView;
  private View textAirDownView;
  private View powerOnTvView;
  private View powerOffTvView;
  private View modeClickTvView;
  private View rateClickTvView;

  public UnionSceneAir3ActionActivity_ViewBinding(UnionSceneAir3ActionActivity target) {
    // Binding against the decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneAir3ActionActivity_ViewBinding(final UnionSceneAir3ActionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error, so a layout change fails at bind time.
    target.mModeGroup = Utils.findRequiredViewAsType(source, R.id.mode_group, "field 'mModeGroup'", LinearLayout.class);
    target.mStateAutoTv = Utils.findRequiredViewAsType(source, R.id.state_auto_tv, "field 'mStateAutoTv'", AppCompatTextView.class);
    target.mStateCoolTv = Utils.findRequiredViewAsType(source, R.id.state_cool_tv, "field 'mStateCoolTv'", AppCompatTextView.class);
    target.mStateWindTv = Utils.findRequiredViewAsType(source, R.id.state_wind_tv, "field 'mStateWindTv'", AppCompatTextView.class);
    target.mStateHotTv = Utils.findRequiredViewAsType(source, R.id.state_hot_tv, "field 'mStateHotTv'", AppCompatTextView.class);
    target.mStateDryTv = Utils.findRequiredViewAsType(source, R.id.state_dry_tv, "field 'mStateDryTv'", AppCompatTextView.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
    target.mWindLeftRihgtTv = Utils.findRequiredViewAsType(source, R.id.wind_left_rihgt_tv, "field 'mWindLeftRihgtTv'", AppCompatTextView.class);
    target.mWindUpDownTv = Utils.findRequiredViewAsType(source, R.id.wind_up_down_tv, "field 'mWindUpDownTv'", AppCompatTextView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    // Each clickable view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.text_air_up, "field 'mTextAirUp' and method 'onViewClicked'");
    target.mTextAirUp = Utils.castView(view, R.id.text_air_up, "field 'mTextAirUp'", AppCompatImageView.class);
    textAirUpView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before a handled click is
    // released, so a quick double tap on one key reaches onViewClicked once. Every key shares
    // onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_air_down, "field 'mTextAirDown' and method 'onViewClicked'");
    target.mTextAirDown = Utils.castView(view, R.id.text_air_down, "field 'mTextAirDown'", AppCompatImageView.class);
    textAirDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWindGroup = Utils.findRequiredViewAsType(source, R.id.wind_group, "field 'mWindGroup'", LinearLayout.class);
    target.mRateAutoTv = Utils.findRequiredViewAsType(source, R.id.rate_auto_tv, "field 'mRateAutoTv'", AppCompatTextView.class);
    target.mRateSmall = Utils.findRequiredViewAsType(source, R.id.rate_small, "field 'mRateSmall'", AppCompatTextView.class);
    target.mRateMiddle = Utils.findRequiredViewAsType(source, R.id.rate_middle, "field 'mRateMiddle'", AppCompatTextView.class);
    target.mRateLarge = Utils.findRequiredViewAsType(source, R.id.rate_large, "field 'mRateLarge'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.power_on_tv, "field 'mPowerOnTv' and method 'onViewClicked'");
    target.mPowerOnTv = Utils.castView(view, R.id.power_on_tv, "field 'mPowerOnTv'", AppCompatTextView.class);
    powerOnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_off_tv, "field 'mPowerOffTv' and method 'onViewClicked'");
    target.mPowerOffTv = Utils.castView(view, R.id.power_off_tv, "field 'mPowerOffTv'", AppCompatTextView.class);
    powerOffTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPowerIv = Utils.findRequiredViewAsType(source, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.mode_click_tv, "field 'mModeClickTv' and method 'onViewClicked'");
    target.mModeClickTv = Utils.castView(view, R.id.mode_click_tv, "field 'mModeClickTv'", AppCompatTextView.class);
    modeClickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_click_tv, "field 'mRateClickTv' and method 'onViewClicked'");
    target.mRateClickTv = Utils.castView(view, R.id.rate_click_tv, "field 'mRateClickTv'", AppCompatTextView.class);
    rateClickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnionSceneAir3ActionActivity target = this.target;
    // A second unbind throws. Clearing target first is what makes the check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mModeGroup = null;
    target.mStateAutoTv = null;
    target.mStateCoolTv = null;
    target.mStateWindTv = null;
    target.mStateHotTv = null;
    target.mStateDryTv = null;
    target.mCenterTv = null;
    target.mTempTv = null;
    target.mWindLeftRihgtTv = null;
    target.mWindUpDownTv = null;
    target.mGuideline = null;
    target.mTextAirUp = null;
    target.mTextAirDown = null;
    target.mWindGroup = null;
    target.mRateAutoTv = null;
    target.mRateSmall = null;
    target.mRateMiddle = null;
    target.mRateLarge = null;
    target.mPowerOnTv = null;
    target.mPowerOffTv = null;
    target.mPowerIv = null;
    target.mModeClickTv = null;
    target.mRateClickTv = null;

    // The listeners capture target, so they are removed along with the views.
    textAirUpView.setOnClickListener(null);
    textAirUpView = null;
    textAirDownView.setOnClickListener(null);
    textAirDownView = null;
    powerOnTvView.setOnClickListener(null);
    powerOnTvView = null;
    powerOffTvView.setOnClickListener(null);
    powerOffTvView = null;
    modeClickTvView.setOnClickListener(null);
    modeClickTvView = null;
    rateClickTvView.setOnClickListener(null);
    rateClickTvView = null;
  }
}
