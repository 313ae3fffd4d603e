package com.valvodor.remote.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the air-conditioner remote layout into FragmentAIR's fields and routes eight tappable
 * views to its onViewClicked. Every lookup is required, so a missing id or a view of another type
 * throws while binding instead of leaving a null field for later.
 */
public class FragmentAIR_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentAIR target;

  /**
   * Each clickable view is kept here as well as in the target field, because unbind clears the
   * target's fields first and still needs these to remove the listeners.
   */
  private View powerOnTvView;
  private View powerOffTvView;
  private View modeClickTvView;
  private View rateClickTvView;
  private View leftRightTvView;
  private View upDownTvView;
  private View textAirDownView;
  private View textAirUpView;

  public FragmentAIR_ViewBinding(final FragmentAIR target, View source) {
    // The superclass binds the shared fields first, so those are already set before this class
    // touches the ones it adds.
    super(target, source);

    this.target = target;

    View view;
    target.mPowerIv = Utils.findRequiredViewAsType(source, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
    // The description string names both the field and the method, so a failed lookup says which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.power_on_tv, "field 'mPowerOnTv' and method 'onViewClicked'");
    target.mPowerOnTv = Utils.castView(view, R.id.power_on_tv, "field 'mPowerOnTv'", AppCompatTextView.class);
    powerOnTvView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap sends one click to onViewClicked rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_off_tv, "field 'mPowerOffTv' and method 'onViewClicked'");
    target.mPowerOffTv = Utils.castView(view, R.id.power_off_tv, "field 'mPowerOffTv'", AppCompatTextView.class);
    powerOffTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field and id keep the spelling "Rihgt"; renaming one without the other breaks this
    // lookup.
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
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mWindClickTv is bound as a field only and gets no click listener, unlike the mode and rate
    // click views next to it.
    target.mWindClickTv = Utils.findRequiredViewAsType(source, R.id.wind_click_tv, "field 'mWindClickTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.left_right_tv, "field 'mLeftRightTv' and method 'onViewClicked'");
    // The left-right, up-down and two air-arrow views are image views, not text views, even though
    // some of their names end in "Tv"; casting them as text views would fail here.
    target.mLeftRightTv = Utils.castView(view, R.id.left_right_tv, "field 'mLeftRightTv'", AppCompatImageView.class);
    leftRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_down_tv, "field 'mUpDownTv' and method 'onViewClicked'");
    target.mUpDownTv = Utils.castView(view, R.id.up_down_tv, "field 'mUpDownTv'", AppCompatImageView.class);
    upDownTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_air_down, "field 'mTextAirDown' and method 'onViewClicked'");
    target.mTextAirDown = Utils.castView(view, R.id.text_air_down, "field 'mTextAirDown'", AppCompatImageView.class);
    textAirDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_air_up, "field 'mTextAirUp' and method 'onViewClicked'");
    target.mTextAirUp = Utils.castView(view, R.id.text_air_up, "field 'mTextAirUp'", AppCompatImageView.class);
    textAirUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * May run once per binding. A second call finds target already null and throws instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    FragmentAIR target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first makes any later call fail the check above.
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

    // Removing each listener drops the anonymous listener that holds the fragment, so the views no
    // longer keep it reachable.
    powerOnTvView.setOnClickListener(null);
    powerOnTvView = null;
    powerOffTvView.setOnClickListener(null);
    powerOffTvView = null;
    modeClickTvView.setOnClickListener(null);
    modeClickTvView = null;
    rateClickTvView.setOnClickListener(null);
    rateClickTvView = null;
    leftRightTvView.setOnClickListener(null);
    leftRightTvView = null;
    upDownTvView.setOnClickListener(null);
    upDownTvView = null;
    textAirDownView.setOnClickListener(null);
    textAirDownView = null;
    textAirUpView.setOnClickListener(null);
    textAirUpView = null;

    // The superclass clears its fields last, after everything this class added is gone.
    super.unbind();
  }
}
