package com.valvodor.switchbot.wodevice.meter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the three calibration views of MeterCalibrationFragmentV2; there are no click bindings, so
 * unbind only clears fields.
 */
public class MeterCalibrationFragmentV2_ViewBinding implements Unbinder {
  private MeterCalibrationFragmentV2 target;

  public MeterCalibrationFragmentV2_ViewBinding(MeterCalibrationFragmentV2 target, View source) {
    this.target = target;

    target.mCalibrationDescTv = Utils.findRequiredViewAsType(source, R.id.calibration_desc_tv, "field 'mCalibrationDescTv'", AppCompatTextView.class);
    target.mCalibrationTemperatureTv = Utils.findRequiredViewAsType(source, R.id.calibration_temperature_tv, "field 'mCalibrationTemperatureTv'", TextViewSettingItemView.class);
    target.mCalibrationHumidityTv = Utils.findRequiredViewAsType(source, R.id.calibration_humidity_tv, "field 'mCalibrationHumidityTv'", TextViewSettingItemView.class);
  }

  @Override
  public void unbind() {
    MeterCalibrationFragmentV2 target = this.target;
    // A second unbind throws, which exposes a repeated teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalibrationDescTv = null;
    target.mCalibrationTemperatureTv = null;
    target.mCalibrationHumidityTv = null;
  }
}
