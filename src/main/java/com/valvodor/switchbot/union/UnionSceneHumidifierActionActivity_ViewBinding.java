package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class UnionSceneHumidifierActionActivity_ViewBinding implements Unbinder {
  private UnionSceneHumidifierActionActivity target;

  public UnionSceneHumidifierActionActivity_ViewBinding(
      UnionSceneHumidifierActionActivity target) {
    // Binding with no source view looks views up in the activity's window decor view, so
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneHumidifierActionActivity_ViewBinding(UnionSceneHumidifierActionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // string passed in names the field in that error message.
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", AppCompatTextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", AppCompatTextView.class);
    target.mPowerOnOffTv = Utils.findRequiredViewAsType(source, R.id.power_on_off_tv, "field 'mPowerOnOffTv'", AppCompatTextView.class);
    target.mAutoModeTv = Utils.findRequiredViewAsType(source, R.id.auto_mode_tv, "field 'mAutoModeTv'", AppCompatTextView.class);
    target.mGearPositionTv = Utils.findRequiredViewAsType(source, R.id.gear_position_tv, "field 'mGearPositionTv'", AppCompatTextView.class);
    target.mWindSpeedText = Utils.findRequiredViewAsType(source, R.id.wind_speed_text, "field 'mWindSpeedText'", TextView.class);
    target.mControlSeekbar = Utils.findRequiredViewAsType(source, R.id.control_seekbar, "field 'mControlSeekbar'", SeekBar.class);
    target.mSeekbarMinValue = Utils.findRequiredViewAsType(source, R.id.seekbar_min_value, "field 'mSeekbarMinValue'", AppCompatTextView.class);
    target.mSeekbarMaxValue = Utils.findRequiredViewAsType(source, R.id.seekbar_max_value, "field 'mSeekbarMaxValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UnionSceneHumidifierActionActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views. The activity's fields must not be used after this
    // point.
    target.mDeviceNameTv = null;
    target.mStatusTv = null;
    target.mPowerOnOffTv = null;
    target.mAutoModeTv = null;
    target.mGearPositionTv = null;
    target.mWindSpeedText = null;
    target.mControlSeekbar = null;
    target.mSeekbarMinValue = null;
    target.mSeekbarMaxValue = null;
  }
}
