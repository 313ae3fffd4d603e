package com.valvodor.switchbot.wodevice.meter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;

/**
 * Binds the views of the older alert dialog into the fragment's fields for a single bind/unbind
 * cycle.
 */
public class MeterDialogAlertDesiredFragment_ViewBinding implements Unbinder {
  private MeterDialogAlertDesiredFragment target;

  /**
   * Every view is required: a missing id or a wrong widget type in the layout throws here, not
   * later at first use.
   */
  public MeterDialogAlertDesiredFragment_ViewBinding(MeterDialogAlertDesiredFragment target, View source) {
    this.target = target;

    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'mCancelIv'", AppCompatImageView.class);
    target.mAlertTitleTv = Utils.findRequiredViewAsType(source, R.id.alert_title_tv, "field 'mAlertTitleTv'", AppCompatTextView.class);
    target.mTemperatureAlertView = Utils.findRequiredViewAsType(source, R.id.temperature_alert_view, "field 'mTemperatureAlertView'", CheckSettingItemView.class);
    target.mTemperatureSeekBar = Utils.findRequiredViewAsType(source, R.id.temperature_seek_bar, "field 'mTemperatureSeekBar'", RangeSeekBar.class);
    target.mHumidityAlertView = Utils.findRequiredViewAsType(source, R.id.humidity_alert_view, "field 'mHumidityAlertView'", CheckSettingItemView.class);
    target.mHumiditySeekBar = Utils.findRequiredViewAsType(source, R.id.humidity_seek_bar, "field 'mHumiditySeekBar'", RangeSeekBar.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", AppCompatButton.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmButton'", AppCompatButton.class);
    target.mGuideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'mGuideline3'", Guideline.class);
    target.mTemperatureInverseView = Utils.findRequiredViewAsType(source, R.id.temperature_inverse_view, "field 'mTemperatureInverseView'", CheckSettingItemView.class);
    target.mHumidityInverseView = Utils.findRequiredViewAsType(source, R.id.humidity_inverse_view, "field 'mHumidityInverseView'", CheckSettingItemView.class);
  }

  @Override
  public void unbind() {
    // Clears the binding's own reference first so that a repeat call is detected by the check
    // below.
    MeterDialogAlertDesiredFragment target = this.target;
    // Unbind is not idempotent; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference so the fragment does not keep the old view hierarchy alive.
    target.mCancelIv = null;
    target.mAlertTitleTv = null;
    target.mTemperatureAlertView = null;
    target.mTemperatureSeekBar = null;
    target.mHumidityAlertView = null;
    target.mHumiditySeekBar = null;
    target.mCancelButton = null;
    target.mConfirmButton = null;
    target.mGuideline3 = null;
    target.mTemperatureInverseView = null;
    target.mHumidityInverseView = null;
  }
}
