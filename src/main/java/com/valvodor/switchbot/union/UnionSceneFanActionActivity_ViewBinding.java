package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class UnionSceneFanActionActivity_ViewBinding implements Unbinder {
  private UnionSceneFanActionActivity target;

  public UnionSceneFanActionActivity_ViewBinding(UnionSceneFanActionActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneFanActionActivity_ViewBinding(UnionSceneFanActionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong view type, so the layout must
    // contain all eleven views.
    target.mPowerOnOffTv = Utils.findRequiredViewAsType(source, R.id.power_on_off_tv, "field 'mPowerOnOffTv'", AppCompatTextView.class);
    target.mWindModeStraight = Utils.findRequiredViewAsType(source, R.id.wind_mode_straight, "field 'mWindModeStraight'", AppCompatTextView.class);
    target.mWindModeNature = Utils.findRequiredViewAsType(source, R.id.wind_mode_nature, "field 'mWindModeNature'", AppCompatTextView.class);
    target.mFanControlSeekbarLevelIv = Utils.findRequiredViewAsType(source, R.id.fan_control_seekbar_level_iv, "field 'mFanControlSeekbarLevelIv'", AppCompatTextView.class);
    target.mFanWindSpeedText = Utils.findRequiredViewAsType(source, R.id.fan_wind_speed_text, "field 'mFanWindSpeedText'", TextView.class);
    target.mFanControlSeekbar = Utils.findRequiredViewAsType(source, R.id.fan_control_seekbar, "field 'mFanControlSeekbar'", SeekBar.class);
    target.mFanControlAngleOff = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_off, "field 'mFanControlAngleOff'", Button.class);
    target.mFanControlAngle30 = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_30, "field 'mFanControlAngle30'", Button.class);
    target.mFanControlAngle60 = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_60, "field 'mFanControlAngle60'", Button.class);
    target.mFanControlAngle90 = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_90, "field 'mFanControlAngle90'", Button.class);
    target.mFanControlAngle120 = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_120, "field 'mFanControlAngle120'", Button.class);
  }

  @Override
  public void unbind() {
    UnionSceneFanActionActivity target = this.target;
    // unbind may run only once. A second call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so that a repeat call hits the check above.
    this.target = null;

    target.mPowerOnOffTv = null;
    target.mWindModeStraight = null;
    target.mWindModeNature = null;
    target.mFanControlSeekbarLevelIv = null;
    target.mFanWindSpeedText = null;
    target.mFanControlSeekbar = null;
    target.mFanControlAngleOff = null;
    target.mFanControlAngle30 = null;
    target.mFanControlAngle60 = null;
    target.mFanControlAngle90 = null;
    target.mFanControlAngle120 = null;
  }
}
