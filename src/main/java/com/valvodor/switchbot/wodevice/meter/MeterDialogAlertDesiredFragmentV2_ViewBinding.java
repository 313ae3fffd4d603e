package com.valvodor.switchbot.wodevice.meter;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.valvodor.switchbot.R;

/**
 * Binds the views of the V2 alert dialog into the fragment's fields; one instance serves a single
 * bind/unbind cycle.
 */
public class MeterDialogAlertDesiredFragmentV2_ViewBinding implements Unbinder {
  private MeterDialogAlertDesiredFragmentV2 target;

  /**
   * Each lookup fails at once if the id is absent from the inflated layout or the view has a
   * different type, so the fragment never sees a half-bound state.
   */
  public MeterDialogAlertDesiredFragmentV2_ViewBinding(
      MeterDialogAlertDesiredFragmentV2 target, View source) {
    this.target = target;

    // The quoted field name appears in the error message only; renaming a field without updating
    // it leaves a misleading message, not a crash.
    target.mAlertTitleTv = Utils.findRequiredViewAsType(source, R.id.alert_title_tv, "field 'mAlertTitleTv'", AppCompatTextView.class);
    target.mAlertTempTitle = Utils.findRequiredViewAsType(source, R.id.alert_temp_title, "field 'mAlertTempTitle'", AppCompatTextView.class);
    target.mTempAlertInterval = Utils.findRequiredViewAsType(source, R.id.temp_alert_interval, "field 'mTempAlertInterval'", AppCompatTextView.class);
    target.mTemperatureSeekBar = Utils.findRequiredViewAsType(source, R.id.temperature_seek_bar, "field 'mTemperatureSeekBar'", RangeSeekBar.class);
    target.mAppCompatTextView8 = Utils.findRequiredViewAsType(source, R.id.appCompatTextView8, "field 'mAppCompatTextView8'", AppCompatTextView.class);
    target.mTemperatureReverseSwitch = Utils.findRequiredViewAsType(source, R.id.temperature_reverse_switch, "field 'mTemperatureReverseSwitch'", Switch.class);
    target.mTempAlertSwitch = Utils.findRequiredViewAsType(source, R.id.temp_alert_switch, "field 'mTempAlertSwitch'", Switch.class);
    target.mTempCl = Utils.findRequiredViewAsType(source, R.id.temp_cl, "field 'mTempCl'", ConstraintLayout.class);
    target.mHumidityTitleTv = Utils.findRequiredViewAsType(source, R.id.humidity_title_tv, "field 'mHumidityTitleTv'", AppCompatTextView.class);
    target.mAlertHumidityTitle = Utils.findRequiredViewAsType(source, R.id.alert_humidity_title, "field 'mAlertHumidityTitle'", AppCompatTextView.class);
    target.mHumidityAlertInterval = Utils.findRequiredViewAsType(source, R.id.humidity_alert_interval, "field 'mHumidityAlertInterval'", AppCompatTextView.class);
    target.mHumiditySeekBar = Utils.findRequiredViewAsType(source, R.id.humidity_seek_bar, "field 'mHumiditySeekBar'", RangeSeekBar.class);
    target.mAppCompatTextView13 = Utils.findRequiredViewAsType(source, R.id.appCompatTextView13, "field 'mAppCompatTextView13'", AppCompatTextView.class);
    target.mHumidityReverseSwitch = Utils.findRequiredViewAsType(source, R.id.humidity_reverse_switch, "field 'mHumidityReverseSwitch'", Switch.class);
    target.mHumidityAlertSwitch = Utils.findRequiredViewAsType(source, R.id.humidity_alert_switch, "field 'mHumidityAlertSwitch'", Switch.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", NestedScrollView.class);
    target.mHumidityCl = Utils.findRequiredViewAsType(source, R.id.humidity_cl, "field 'mHumidityCl'", ConstraintLayout.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", AppCompatButton.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmButton'", AppCompatButton.class);
    target.mTempMinTv = Utils.findRequiredViewAsType(source, R.id.temp_min_tv, "field 'mTempMinTv'", AppCompatTextView.class);
    target.mTempMaxTv = Utils.findRequiredViewAsType(source, R.id.temp_max_tv, "field 'mTempMaxTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing it, so the fields below can still be nulled
    // after the binding has let go of the fragment.
    MeterDialogAlertDesiredFragmentV2 target = this.target;
    // A second call to unbind always throws; callers must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops references to the destroyed view tree so it can be collected while
    // the fragment lives on.
    target.mAlertTitleTv = null;
    target.mAlertTempTitle = null;
    target.mTempAlertInterval = null;
    target.mTemperatureSeekBar = null;
    target.mAppCompatTextView8 = null;
    target.mTemperatureReverseSwitch = null;
    target.mTempAlertSwitch = null;
    target.mTempCl = null;
    target.mHumidityTitleTv = null;
    target.mAlertHumidityTitle = null;
    target.mHumidityAlertInterval = null;
    target.mHumiditySeekBar = null;
    target.mAppCompatTextView13 = null;
    target.mHumidityReverseSwitch = null;
    target.mHumidityAlertSwitch = null;
    target.mContent = null;
    target.mHumidityCl = null;
    target.mCancelButton = null;
    target.mConfirmButton = null;
    target.mTempMinTv = null;
    target.mTempMaxTv = null;
  }
}
