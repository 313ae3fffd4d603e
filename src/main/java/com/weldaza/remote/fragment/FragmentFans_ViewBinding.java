package com.weldaza.remote.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;

/**
 * Binds the six FragmentFans controls; every one is clickable, so each has a stored click view for
 * unbind.
 */
public class FragmentFans_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentFans target;

  private View powerClickView;
  private View shakeHeadClickView;
  private View timerClickView;
  private View rateLowClickView;
  private View rateMiddleClickView;
  private View rateHighClickView;

  /**
   * Must run on the UI thread; each id must be present in fragment_fans_customize or binding
   * throws.
   */
  @UiThread
  public FragmentFans_ViewBinding(final FragmentFans target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // power_iv is also an id used in FragmentHW; each binding looks it up only inside its own
    // source view.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    powerClickView = view;
    // Debouncing keeps a rapid double tap from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fans_shake_head, "field 'mTextFansShakeHead' and method 'onViewClicked'");
    target.mTextFansShakeHead = Utils.castView(view, R.id.text_fans_shake_head, "field 'mTextFansShakeHead'", AppCompatTextView.class);
    shakeHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fans_timer, "field 'mTextFansTimer' and method 'onViewClicked'");
    target.mTextFansTimer = Utils.castView(view, R.id.text_fans_timer, "field 'mTextFansTimer'", AppCompatTextView.class);
    timerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_low_tv, "field 'mRateLowTv' and method 'onViewClicked'");
    target.mRateLowTv = Utils.castView(view, R.id.rate_low_tv, "field 'mRateLowTv'", AppCompatTextView.class);
    rateLowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_middle_tv, "field 'mRateMiddleTv' and method 'onViewClicked'");
    target.mRateMiddleTv = Utils.castView(view, R.id.rate_middle_tv, "field 'mRateMiddleTv'", AppCompatTextView.class);
    rateMiddleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_high_tv, "field 'mRateHighTv' and method 'onViewClicked'");
    target.mRateHighTv = Utils.castView(view, R.id.rate_high_tv, "field 'mRateHighTv'", AppCompatTextView.class);
    rateHighClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    FragmentFans target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPowerIv = null;
    target.mTextFansShakeHead = null;
    target.mTextFansTimer = null;
    target.mRateLowTv = null;
    target.mRateMiddleTv = null;
    target.mRateHighTv = null;

    // Detaching listeners drops their captured reference to the fragment so it can be collected.
    powerClickView.setOnClickListener(null);
    powerClickView = null;
    shakeHeadClickView.setOnClickListener(null);
    shakeHeadClickView = null;
    timerClickView.setOnClickListener(null);
    timerClickView = null;
    rateLowClickView.setOnClickListener(null);
    rateLowClickView = null;
    rateMiddleClickView.setOnClickListener(null);
    rateMiddleClickView = null;
    rateHighClickView.setOnClickListener(null);
    rateHighClickView = null;

    // The superclass is unbound after this class, the reverse of binding order.
    super.unbind();
  }
}
