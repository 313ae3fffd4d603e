package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds FragmentFans' views and routes each key's clicks to onViewClicked, on top of what the base
 * binding sets up.
 */
public class FragmentFans_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentFans target;

  /**
   * Holds the clicked views so unbind can detach their listeners after the fragment's own fields
   * are cleared.
   */
  private View powerIvView;
  private View textFansShakeHeadView;
  private View textFansTimerView;
  private View rateLowTvView;
  private View rateMiddleTvView;
  private View rateHighTvView;

  /**
   * findRequiredView throws if an ID is missing from the inflated layout, so a renamed or removed
   * view fails here at bind time instead of later with a null.
   */
  public FragmentFans_ViewBinding(final FragmentFans target, View source) {
    // Calls the base binding first, so the shared base views are in place before the fan keys are
    // bound.
    super(target, source);

    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    powerIvView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so fast repeat taps send
    // one command rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fans_shake_head, "field 'mTextFansShakeHead' and method 'onViewClicked'");
    target.mTextFansShakeHead = Utils.castView(view, R.id.text_fans_shake_head, "field 'mTextFansShakeHead'", AppCompatTextView.class);
    textFansShakeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fans_timer, "field 'mTextFansTimer' and method 'onViewClicked'");
    target.mTextFansTimer = Utils.castView(view, R.id.text_fans_timer, "field 'mTextFansTimer'", AppCompatTextView.class);
    textFansTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_low_tv, "field 'mRateLowTv' and method 'onViewClicked'");
    target.mRateLowTv = Utils.castView(view, R.id.rate_low_tv, "field 'mRateLowTv'", AppCompatTextView.class);
    rateLowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_middle_tv, "field 'mRateMiddleTv' and method 'onViewClicked'");
    target.mRateMiddleTv = Utils.castView(view, R.id.rate_middle_tv, "field 'mRateMiddleTv'", AppCompatTextView.class);
    rateMiddleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_high_tv, "field 'mRateHighTv' and method 'onViewClicked'");
    target.mRateHighTv = Utils.castView(view, R.id.rate_high_tv, "field 'mRateHighTv'", AppCompatTextView.class);
    rateHighTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May run only once per binding. A second call throws because target was already set to null.
   */
  @Override
  public void unbind() {
    FragmentFans target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before clearing fields, so a second unbind call is caught by the check
    // above.
    this.target = null;

    target.mPowerIv = null;
    target.mTextFansShakeHead = null;
    target.mTextFansTimer = null;
    target.mRateLowTv = null;
    target.mRateMiddleTv = null;
    target.mRateHighTv = null;

    // Removing the listeners drops the anonymous classes that point back at the fragment. This
    // lets the fragment be freed while its views are still alive.
    powerIvView.setOnClickListener(null);
    powerIvView = null;
    textFansShakeHeadView.setOnClickListener(null);
    textFansShakeHeadView = null;
    textFansTimerView.setOnClickListener(null);
    textFansTimerView = null;
    rateLowTvView.setOnClickListener(null);
    rateLowTvView = null;
    rateMiddleTvView.setOnClickListener(null);
    rateMiddleTvView = null;
    rateHighTvView.setOnClickListener(null);
    rateHighTvView = null;

    // Runs the base unbind last, after this class has cleared all of its own state.
    super.unbind();
  }
}
