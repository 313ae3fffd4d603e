package com.valvodor.switchbot.wodevice.meter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class MeterDialogCalibrationFragment_ViewBinding implements Unbinder {
  private MeterDialogCalibrationFragment target;

  public MeterDialogCalibrationFragment_ViewBinding(MeterDialogCalibrationFragment target,
      View source) {
    this.target = target;

    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'mCancelIv'", AppCompatImageView.class);
    target.mCalibrationTitleTv = Utils.findRequiredViewAsType(source, R.id.calibration_title_tv, "field 'mCalibrationTitleTv'", AppCompatTextView.class);
    target.mCalibrationTemperatureTv = Utils.findRequiredViewAsType(source, R.id.calibration_temperature_tv, "field 'mCalibrationTemperatureTv'", AppCompatTextView.class);
    target.mOffsetTemperatureTv = Utils.findRequiredViewAsType(source, R.id.offset_temperature_tv, "field 'mOffsetTemperatureTv'", AppCompatTextView.class);
    target.mTempAddIv = Utils.findRequiredViewAsType(source, R.id.temp_add_iv, "field 'mTempAddIv'", AppCompatImageView.class);
    target.mTempSubIv = Utils.findRequiredViewAsType(source, R.id.temp_sub_iv, "field 'mTempSubIv'", AppCompatImageView.class);
    target.mHumidityTemperatureTv = Utils.findRequiredViewAsType(source, R.id.humidity_temperature_tv, "field 'mHumidityTemperatureTv'", AppCompatTextView.class);
    target.mOffsetHumidityTv = Utils.findRequiredViewAsType(source, R.id.offset_humidity_tv, "field 'mOffsetHumidityTv'", AppCompatTextView.class);
    target.mHumidityAddIv = Utils.findRequiredViewAsType(source, R.id.humidity_add_iv, "field 'mHumidityAddIv'", AppCompatImageView.class);
    target.mHumiditySubIv = Utils.findRequiredViewAsType(source, R.id.humidity_sub_iv, "field 'mHumiditySubIv'", AppCompatImageView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", AppCompatButton.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmButton'", AppCompatButton.class);
    target.mGuideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'mGuideline3'", Guideline.class);
  }

  @Override
  public void unbind() {
    MeterDialogCalibrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelIv = null;
    target.mCalibrationTitleTv = null;
    target.mCalibrationTemperatureTv = null;
    target.mOffsetTemperatureTv = null;
    target.mTempAddIv = null;
    target.mTempSubIv = null;
    target.mHumidityTemperatureTv = null;
    target.mOffsetHumidityTv = null;
    target.mHumidityAddIv = null;
    target.mHumiditySubIv = null;
    target.mCancelButton = null;
    target.mConfirmButton = null;
    target.mGuideline3 = null;
  }
}
