package com.valvodor.switchbot.union.union_device_activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the light remote scene activity's toolbar and ten key views and sends their clicks to
 * onViewClicked; unbind must be called at most once.
 */
public class UnionSceneLightRemoteActionActivity_ViewBinding implements Unbinder {
  private UnionSceneLightRemoteActionActivity target;

  /**
   * Each m*View field keeps a clicked view only so unbind can clear its listener.
   */
  private View mLightOnView;

  private View mLightOffView;

  private View mModeView;

  private View mSettingView;

  private View mBrightnessSubView;

  private View mBrightnessAddView;

  private View mColorTemperatureSubView;

  private View mColorTemperatureAddView;

  private View mTimerSubView;

  private View mTimerAddView;

  public UnionSceneLightRemoteActionActivity_ViewBinding(
      UnionSceneLightRemoteActionActivity target) {
    // Uses the decor view as the root, so it works only after the activity layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneLightRemoteActionActivity_ViewBinding(
      final UnionSceneLightRemoteActionActivity target, View source) {
    this.target = target;

    View view;
    // Toolbar views are bound as fields only; the required lookup throws if the layout lacks them
    // or their type differs.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is looked up once and used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.light_on_tv, "field 'mLightOnTv' and method 'onViewClicked'");
    target.mLightOnTv = Utils.castView(view, R.id.light_on_tv, "field 'mLightOnTv'", AppCompatTextView.class);
    mLightOnView = view;
    // Debouncing ignores a repeat click until the first has been handled, so one tap sends one
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_off_tv, "field 'mLightOffTv' and method 'onViewClicked'");
    target.mLightOffTv = Utils.castView(view, R.id.light_off_tv, "field 'mLightOffTv'", AppCompatTextView.class);
    mLightOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Mode and setting are text views like on and off; the brightness, colour temperature and
    // timer keys below are image views.
    view = Utils.findRequiredView(source, R.id.mode_tv, "field 'mModeTv' and method 'onViewClicked'");
    target.mModeTv = Utils.castView(view, R.id.mode_tv, "field 'mModeTv'", AppCompatTextView.class);
    mModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "field 'mSettingTv' and method 'onViewClicked'");
    target.mSettingTv = Utils.castView(view, R.id.setting_tv, "field 'mSettingTv'", AppCompatTextView.class);
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brightness_sub_iv, "field 'mBrightnessSubIv' and method 'onViewClicked'");
    target.mBrightnessSubIv = Utils.castView(view, R.id.brightness_sub_iv, "field 'mBrightnessSubIv'", AppCompatImageView.class);
    mBrightnessSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brightness_add_iv, "field 'mBrightnessAddIv' and method 'onViewClicked'");
    target.mBrightnessAddIv = Utils.castView(view, R.id.brightness_add_iv, "field 'mBrightnessAddIv'", AppCompatImageView.class);
    mBrightnessAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_temperature_sub_iv, "field 'mColorTemperatureSubIv' and method 'onViewClicked'");
    target.mColorTemperatureSubIv = Utils.castView(view, R.id.color_temperature_sub_iv, "field 'mColorTemperatureSubIv'", AppCompatImageView.class);
    mColorTemperatureSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_temperature_add_iv, "field 'mColorTemperatureAddIv' and method 'onViewClicked'");
    target.mColorTemperatureAddIv = Utils.castView(view, R.id.color_temperature_add_iv, "field 'mColorTemperatureAddIv'", AppCompatImageView.class);
    mColorTemperatureAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_sub_iv, "field 'mTimerSubIv' and method 'onViewClicked'");
    target.mTimerSubIv = Utils.castView(view, R.id.timer_sub_iv, "field 'mTimerSubIv'", AppCompatImageView.class);
    mTimerSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_add_iv, "field 'mTimerAddIv' and method 'onViewClicked'");
    target.mTimerAddIv = Utils.castView(view, R.id.timer_add_iv, "field 'mTimerAddIv'", AppCompatImageView.class);
    mTimerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnionSceneLightRemoteActionActivity target = this.target;
    // A second unbind throws here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields on the activity are nulled so its views can be released after unbind.
    target.mToolbarTitle = null;
    target.mToolbar = null;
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

    // Removing each listener breaks the link from the view back to the activity before the view
    // reference is dropped.
    mLightOnView.setOnClickListener(null);
    mLightOnView = null;
    mLightOffView.setOnClickListener(null);
    mLightOffView = null;
    mModeView.setOnClickListener(null);
    mModeView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mBrightnessSubView.setOnClickListener(null);
    mBrightnessSubView = null;
    mBrightnessAddView.setOnClickListener(null);
    mBrightnessAddView = null;
    mColorTemperatureSubView.setOnClickListener(null);
    mColorTemperatureSubView = null;
    mColorTemperatureAddView.setOnClickListener(null);
    mColorTemperatureAddView = null;
    mTimerSubView.setOnClickListener(null);
    mTimerSubView = null;
    mTimerAddView.setOnClickListener(null);
    mTimerAddView = null;
  }
}
