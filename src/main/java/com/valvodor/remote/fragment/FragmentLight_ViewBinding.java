package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds FragmentLight's ten key views and sends their clicks to onViewClicked; unbind() undoes
 * this and may run only once.
 */
public class FragmentLight_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentLight target;

  /**
   * These fields keep each clicked view so unbind() can remove its listener after the fragment's
   * fields are nulled.
   */
  private View mLightOnTvView;

  private View mLightOffTvView;

  private View mModeTvView;

  private View mSettingTvView;

  private View mBrightnessSubIvView;

  private View mBrightnessAddIvView;

  private View mColorTemperatureSubIvView;

  private View mColorTemperatureAddIvView;

  private View mTimerSubIvView;

  private View mTimerAddIvView;

  public FragmentLight_ViewBinding(FragmentLight target, View source) {
    // The superclass binds the shared views before any light key is looked up.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.light_on_tv, "field 'mLightOnTv' and method 'onViewClicked'");
    // Throws if the view is not an AppCompatTextView, so the layout type must match the field.
    target.mLightOnTv = Utils.castView(view, R.id.light_on_tv, "field 'mLightOnTv'", AppCompatTextView.class);
    mLightOnTvView = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one double tap sends one
    // command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_off_tv, "field 'mLightOffTv' and method 'onViewClicked'");
    target.mLightOffTv = Utils.castView(view, R.id.light_off_tv, "field 'mLightOffTv'", AppCompatTextView.class);
    mLightOffTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_tv, "field 'mModeTv' and method 'onViewClicked'");
    target.mModeTv = Utils.castView(view, R.id.mode_tv, "field 'mModeTv'", AppCompatTextView.class);
    mModeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "field 'mSettingTv' and method 'onViewClicked'");
    target.mSettingTv = Utils.castView(view, R.id.setting_tv, "field 'mSettingTv'", AppCompatTextView.class);
    mSettingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Brightness, colour temperature and timer keys are image views, unlike the four text keys
    // above.
    view = Utils.findRequiredView(source, R.id.brightness_sub_iv, "field 'mBrightnessSubIv' and method 'onViewClicked'");
    target.mBrightnessSubIv = Utils.castView(view, R.id.brightness_sub_iv, "field 'mBrightnessSubIv'", AppCompatImageView.class);
    mBrightnessSubIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brightness_add_iv, "field 'mBrightnessAddIv' and method 'onViewClicked'");
    target.mBrightnessAddIv = Utils.castView(view, R.id.brightness_add_iv, "field 'mBrightnessAddIv'", AppCompatImageView.class);
    mBrightnessAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_temperature_sub_iv, "field 'mColorTemperatureSubIv' and method 'onViewClicked'");
    target.mColorTemperatureSubIv = Utils.castView(view, R.id.color_temperature_sub_iv, "field 'mColorTemperatureSubIv'", AppCompatImageView.class);
    mColorTemperatureSubIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_temperature_add_iv, "field 'mColorTemperatureAddIv' and method 'onViewClicked'");
    target.mColorTemperatureAddIv = Utils.castView(view, R.id.color_temperature_add_iv, "field 'mColorTemperatureAddIv'", AppCompatImageView.class);
    mColorTemperatureAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_sub_iv, "field 'mTimerSubIv' and method 'onViewClicked'");
    target.mTimerSubIv = Utils.castView(view, R.id.timer_sub_iv, "field 'mTimerSubIv'", AppCompatImageView.class);
    mTimerSubIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_add_iv, "field 'mTimerAddIv' and method 'onViewClicked'");
    target.mTimerAddIv = Utils.castView(view, R.id.timer_add_iv, "field 'mTimerAddIv'", AppCompatImageView.class);
    mTimerAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLight target = this.target;
    // A second unbind() fails here rather than calling methods on view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLightOnTv = null;
    target.mLightOffTv = null;
    target.mModeTv = null;
    target.mSettingTv = null;
    target.mBrightnessSubIv = null;
    target.mBrightnessAddIv = null;
    target.mColorTemperatureSubIv = null;
    target.mColorTemperatureAddIv = null;
    target.mTimerSubIv = null;
    target.mTimerAddIv = null;

    // Removing each listener frees its reference to the fragment even if the view lives on.
    mLightOnTvView.setOnClickListener(null);
    mLightOnTvView = null;
    mLightOffTvView.setOnClickListener(null);
    mLightOffTvView = null;
    mModeTvView.setOnClickListener(null);
    mModeTvView = null;
    mSettingTvView.setOnClickListener(null);
    mSettingTvView = null;
    mBrightnessSubIvView.setOnClickListener(null);
    mBrightnessSubIvView = null;
    mBrightnessAddIvView.setOnClickListener(null);
    mBrightnessAddIvView = null;
    mColorTemperatureSubIvView.setOnClickListener(null);
    mColorTemperatureSubIvView = null;
    mColorTemperatureAddIvView.setOnClickListener(null);
    mColorTemperatureAddIvView = null;
    mTimerSubIvView.setOnClickListener(null);
    mTimerSubIvView = null;
    mTimerAddIvView.setOnClickListener(null);
    mTimerAddIvView = null;

    // The superclass teardown runs last, reversing the constructor's order.
    super.unbind();
  }
}
