package com.weldaza.remote.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;

/**
 * Binds the views of FragmentAIR to its fields and routes nine of its clicks to onViewClicked; it
 * matches the learnt variant without the study views.
 */
public class FragmentAIR_ViewBinding extends BaseRemoteFragment_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; null means the binding has already been released.
   */
  private FragmentAIR target;

  /**
   * These keep the views that have listeners so unbind can detach them after the target's fields
   * are cleared.
   */
  private View powerOnTvView;
  private View powerOffTvView;
  private View modeClickTvView;
  private View rateClickTvView;
  private View windClickTvView;
  private View leftRightTvView;
  private View upDownTvView;
  private View textAirDownView;
  private View textAirUpView;

  /**
   * Must run on the UI thread, with source holding every id below; a missing id or a wrong type
   * throws and stops binding there.
   */
  @UiThread
  public FragmentAIR_ViewBinding(final FragmentAIR target, View source) {
    // The base binding runs first, so its views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mPowerIv = Utils.findRequiredViewAsType(source, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.power_on_tv, "field 'mPowerOnTv' and method 'onViewClicked'");
    target.mPowerOnTv = Utils.castView(view, R.id.power_on_tv, "field 'mPowerOnTv'", AppCompatTextView.class);
    powerOnTvView = view;
    // Debounced, so a quick repeat tap while a click is still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click in this class goes to the same handler, which must branch on the view it
        // receives.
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
    target.mStateAutoTv = Utils.findRequiredViewAsType(source, R.id.state_auto_tv, "field 'mStateAutoTv'", AppCompatTextView.class);
    target.mStateCoolTv = Utils.findRequiredViewAsType(source, R.id.state_cool_tv, "field 'mStateCoolTv'", AppCompatTextView.class);
    target.mStateDryTv = Utils.findRequiredViewAsType(source, R.id.state_dry_tv, "field 'mStateDryTv'", AppCompatTextView.class);
    target.mStateWindTv = Utils.findRequiredViewAsType(source, R.id.state_wind_tv, "field 'mStateWindTv'", AppCompatTextView.class);
    target.mStateHotTv = Utils.findRequiredViewAsType(source, R.id.state_hot_tv, "field 'mStateHotTv'", AppCompatTextView.class);
    target.mModeGroup = Utils.findRequiredViewAsType(source, R.id.mode_group, "field 'mModeGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mode_click_tv, "field 'mModeClickTv' and method 'onViewClicked'");
    target.mModeClickTv = Utils.castView(view, R.id.mode_click_tv, "field 'mModeClickTv'", AppCompatTextView.class);
    modeClickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWindUpDownTv = Utils.findRequiredViewAsType(source, R.id.wind_up_down_tv, "field 'mWindUpDownTv'", AppCompatTextView.class);
    target.mWindLeftRihgtTv = Utils.findRequiredViewAsType(source, R.id.wind_left_rihgt_tv, "field 'mWindLeftRihgtTv'", AppCompatTextView.class);
    target.mWindAutoTv = Utils.findRequiredViewAsType(source, R.id.wind_auto_tv, "field 'mWindAutoTv'", AppCompatTextView.class);
    target.mWindGroup = Utils.findRequiredViewAsType(source, R.id.wind_group, "field 'mWindGroup'", LinearLayout.class);
    target.mRateAutoTv = Utils.findRequiredViewAsType(source, R.id.rate_auto_tv, "field 'mRateAutoTv'", AppCompatTextView.class);
    target.mRateLarge = Utils.findRequiredViewAsType(source, R.id.rate_large, "field 'mRateLarge'", AppCompatTextView.class);
    target.mRateMiddle = Utils.findRequiredViewAsType(source, R.id.rate_middle, "field 'mRateMiddle'", AppCompatTextView.class);
    target.mRateSmall = Utils.findRequiredViewAsType(source, R.id.rate_small, "field 'mRateSmall'", AppCompatTextView.class);
    target.mRateGroup = Utils.findRequiredViewAsType(source, R.id.rate_group, "field 'mRateGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rate_click_tv, "field 'mRateClickTv' and method 'onViewClicked'");
    target.mRateClickTv = Utils.castView(view, R.id.rate_click_tv, "field 'mRateClickTv'", AppCompatTextView.class);
    rateClickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wind_click_tv, "field 'mWindClickTv' and method 'onViewClicked'");
    target.mWindClickTv = Utils.castView(view, R.id.wind_click_tv, "field 'mWindClickTv'", AppCompatTextView.class);
    windClickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_right_tv, "field 'mLeftRightTv' and method 'onViewClicked'");
    // Bound as an image view even though the name ends in Tv; changing the view type in the layout
    // breaks this cast.
    target.mLeftRightTv = Utils.castView(view, R.id.left_right_tv, "field 'mLeftRightTv'", AppCompatImageView.class);
    leftRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_down_tv, "field 'mUpDownTv' and method 'onViewClicked'");
    target.mUpDownTv = Utils.castView(view, R.id.up_down_tv, "field 'mUpDownTv'", AppCompatImageView.class);
    upDownTvView = view;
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
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_air_up, "field 'mTextAirUp' and method 'onViewClicked'");
    target.mTextAirUp = Utils.castView(view, R.id.text_air_up, "field 'mTextAirUp'", AppCompatImageView.class);
    textAirUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor; a second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    FragmentAIR target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the binding counts as released even if a later step fails.
    this.target = null;

    target.mPowerIv = null;
    target.mTempTv = null;
    target.mPowerOnTv = null;
    target.mPowerOffTv = null;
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
    target.mWindClickTv = null;
    target.mLeftRightTv = null;
    target.mUpDownTv = null;
    target.mTextAirDown = null;
    target.mCenterTv = null;
    target.mTextAirUp = null;

    // Detaching the listeners lets the fragment be collected once its views are gone.
    powerOnTvView.setOnClickListener(null);
    powerOnTvView = null;
    powerOffTvView.setOnClickListener(null);
    powerOffTvView = null;
    modeClickTvView.setOnClickListener(null);
    modeClickTvView = null;
    rateClickTvView.setOnClickListener(null);
    rateClickTvView = null;
    windClickTvView.setOnClickListener(null);
    windClickTvView = null;
    leftRightTvView.setOnClickListener(null);
    leftRightTvView = null;
    upDownTvView.setOnClickListener(null);
    upDownTvView = null;
    textAirDownView.setOnClickListener(null);
    textAirDownView = null;
    textAirUpView.setOnClickListener(null);
    textAirUpView = null;

    // The base class's views are released last.
    super.unbind();
  }
}
