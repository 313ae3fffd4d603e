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
 * Binds the views of FragmentAIRLearnt to its fields and wires their clicks; it keeps the same
 * power, mode, rate, wind and temperature controls as FragmentAIR and adds the study on, study off
 * and study description views.
 */
public class FragmentAIRLearnt_ViewBinding extends BaseRemoteFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FragmentAIRLearnt target;

  /**
   * Each view that got a click listener is kept here so unbind can detach that listener even after
   * the target's fields are nulled.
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
  private View studyOnTvView;
  private View studyOffTvView;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source.
   */
  @UiThread
  public FragmentAIRLearnt_ViewBinding(final FragmentAIRLearnt target, View source) {
    // The base binding runs first, so views it binds are in place before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required: if an id is missing from source, or the view has another type,
    // binding fails with an exception that names the field, and no later field is set.
    target.mPowerIv = Utils.findRequiredViewAsType(source, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
    // findRequiredView and castView are split here because the same view also gets a click
    // listener and must be kept for unbind.
    view = Utils.findRequiredView(source, R.id.power_on_tv, "field 'mPowerOnTv' and method 'onViewClicked'");
    target.mPowerOnTv = Utils.castView(view, R.id.power_on_tv, "field 'mPowerOnTv'", AppCompatTextView.class);
    powerOnTvView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap sends one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Nine views share onViewClicked, so the handler has to tell them apart by the view it is
        // given.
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
    // The field name ends in Tv, but this view is bound as an AppCompatImageView; the layout must
    // declare that type or the cast fails.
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
    // The two study views go to their own handlers, not to the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.study_on_tv, "field 'mStudyOnTv' and method 'onMStudyOnTvClicked'");
    target.mStudyOnTv = Utils.castView(view, R.id.study_on_tv, "field 'mStudyOnTv'", AppCompatTextView.class);
    studyOnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStudyOnTvClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_off_tv, "field 'mStudyOffTv' and method 'onMStudyOffTvClicked'");
    target.mStudyOffTv = Utils.castView(view, R.id.study_off_tv, "field 'mStudyOffTv'", AppCompatTextView.class);
    studyOffTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMStudyOffTvClicked(p0);
      }
    });
    target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
  }

  /**
   * Releases every reference taken by the constructor; it may run only once per binding.
   */
  @Override
  public void unbind() {
    FragmentAIRLearnt target = this.target;
    // A second call, or a call on a binding that was never finished, throws here instead of
    // failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a failure below still leaves the binding marked as
    // released.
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
    target.mStudyOnTv = null;
    target.mStudyOffTv = null;
    target.mStudyDesTv = null;

    // Removing each listener drops the anonymous class's hold on the target, so the fragment is
    // not kept alive through its views.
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
    studyOnTvView.setOnClickListener(null);
    studyOnTvView = null;
    studyOffTvView.setOnClickListener(null);
    studyOffTvView = null;

    // The base class is released last, after every field this class owns has been cleared.
    super.unbind();
  }
}
