package com.valvodor.switchbot.wodevice.meter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the views of a MeterBasicSettingDemoFragment layout into the fragment's fields and wires
 * two click handlers. One instance serves one bind/unbind cycle: unbind may run only once.
 */
public class MeterBasicSettingDemoFragment_ViewBinding implements Unbinder {
  private MeterBasicSettingDemoFragment target;

  /**
   * Kept only so unbind can remove the click listener after the fragment's own field has been
   * nulled.
   */
  private View nameTvView;

  /**
   * Same role as nameTvView, for the edit icon.
   */
  private View nameEditIvView;

  public MeterBasicSettingDemoFragment_ViewBinding(MeterBasicSettingDemoFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required: if the layout lacks any of these ids, or the view has another
    // type, binding throws at once, with the quoted field name in the message.
    target.mBotIconIv = Utils.findRequiredViewAsType(source, R.id.bot_icon_iv, "field 'mBotIconIv'", AppCompatImageView.class);
    target.mHintNameTv = Utils.findRequiredViewAsType(source, R.id.hint_name_tv, "field 'mHintNameTv'", AppCompatTextView.class);
    // The lookup and the cast are split so the raw view can be kept for listener removal. The
    // description names both the field and the click method, so a failure points to both.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onMNameTvClicked'");
    target.mNameTv = Utils.castView(view, R.id.name_tv, "field 'mNameTv'", AppCompatTextView.class);
    nameTvView = view;
    // The debouncing listener drops a click that comes too soon after an earlier one. Rapid taps
    // then call onMNameTvClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Reads target from the constructor parameter, not the field. A click arriving after
        // unbind therefore still reaches the fragment, whose view fields are by then null.
        target.onMNameTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_edit_iv, "field 'mNameEditIv' and method 'onMNameEditIvClicked'");
    target.mNameEditIv = Utils.castView(view, R.id.name_edit_iv, "field 'mNameEditIv'", AppCompatImageView.class);
    nameEditIvView = view;
    // The same debouncing applies to the edit icon, so the name label and the icon each run their
    // own handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMNameEditIvClicked();
      }
    });
    target.mNameCardView = Utils.findRequiredViewAsType(source, R.id.name_cardView, "field 'mNameCardView'", CardView.class);
    // The remaining views get no listeners here. Clicks on them, if any, are wired elsewhere.
    target.mSettingAdvanceView = Utils.findRequiredViewAsType(source, R.id.setting_advance_view, "field 'mSettingAdvanceView'", TextViewSettingItemView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'mVersionView'", TextViewSettingItemView.class);
    target.mSettingDeleteView = Utils.findRequiredViewAsType(source, R.id.setting_delete_view, "field 'mSettingDeleteView'", TextViewSettingItemView.class);
    target.mSettingListCardView = Utils.findRequiredViewAsType(source, R.id.setting_list_cardView, "field 'mSettingListCardView'", CardView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", LinearLayoutCompat.class);
    target.mAlertTitleTv = Utils.findRequiredViewAsType(source, R.id.alert_title_tv, "field 'mAlertTitleTv'", AppCompatTextView.class);
    target.mTemperatureAlertView = Utils.findRequiredViewAsType(source, R.id.temperature_alert_view, "field 'mTemperatureAlertView'", CheckSettingItemView.class);
    target.mTemperatureSeekBar = Utils.findRequiredViewAsType(source, R.id.temperature_seek_bar, "field 'mTemperatureSeekBar'", RangeSeekBar.class);
    target.mHumidityAlertView = Utils.findRequiredViewAsType(source, R.id.humidity_alert_view, "field 'mHumidityAlertView'", CheckSettingItemView.class);
    target.mHumiditySeekBar = Utils.findRequiredViewAsType(source, R.id.humidity_seek_bar, "field 'mHumiditySeekBar'", RangeSeekBar.class);
    target.mCalibrationTitleTv = Utils.findRequiredViewAsType(source, R.id.calibration_title_tv, "field 'mCalibrationTitleTv'", AppCompatTextView.class);
    target.mCalibrationTemperatureTv = Utils.findRequiredViewAsType(source, R.id.calibration_temperature_tv, "field 'mCalibrationTemperatureTv'", AppCompatTextView.class);
    target.mOffsetTemperatureTv = Utils.findRequiredViewAsType(source, R.id.offset_temperature_tv, "field 'mOffsetTemperatureTv'", AppCompatTextView.class);
    target.mTempAddIv = Utils.findRequiredViewAsType(source, R.id.temp_add_iv, "field 'mTempAddIv'", AppCompatImageView.class);
    target.mTempSubIv = Utils.findRequiredViewAsType(source, R.id.temp_sub_iv, "field 'mTempSubIv'", AppCompatImageView.class);
    target.mHumidityTemperatureTv = Utils.findRequiredViewAsType(source, R.id.humidity_temperature_tv, "field 'mHumidityTemperatureTv'", AppCompatTextView.class);
    target.mOffsetHumidityTv = Utils.findRequiredViewAsType(source, R.id.offset_humidity_tv, "field 'mOffsetHumidityTv'", AppCompatTextView.class);
    target.mHumidityAddIv = Utils.findRequiredViewAsType(source, R.id.humidity_add_iv, "field 'mHumidityAddIv'", AppCompatImageView.class);
    target.mHumiditySubIv = Utils.findRequiredViewAsType(source, R.id.humidity_sub_iv, "field 'mHumiditySubIv'", AppCompatImageView.class);
    target.mCalibrationListCardView = Utils.findRequiredViewAsType(source, R.id.calibration_list_cardView, "field 'mCalibrationListCardView'", CardView.class);
    target.mSetUnitView = Utils.findRequiredViewAsType(source, R.id.set_unit_view, "field 'mSetUnitView'", TextViewSettingItemView.class);
    target.mAlertStatusTv = Utils.findRequiredViewAsType(source, R.id.alert_status_tv, "field 'mAlertStatusTv'", AppCompatTextView.class);
    target.mSetAlertIntervalTv = Utils.findRequiredViewAsType(source, R.id.set_alert_interval_tv, "field 'mSetAlertIntervalTv'", AppCompatTextView.class);
    target.mReadDataHistoryTv = Utils.findRequiredViewAsType(source, R.id.read_data_history_tv, "field 'mReadDataHistoryTv'", AppCompatTextView.class);
    target.mSetHistoryIntervalTv = Utils.findRequiredViewAsType(source, R.id.set_history_interval_tv, "field 'mSetHistoryIntervalTv'", AppCompatTextView.class);
    target.mClearHistoryDataTv = Utils.findRequiredViewAsType(source, R.id.clear_history_data_tv, "field 'mClearHistoryDataTv'", AppCompatTextView.class);
    target.mResetSensorTv = Utils.findRequiredViewAsType(source, R.id.reset_sensor_tv, "field 'mResetSensorTv'", AppCompatTextView.class);
    target.mSettingPinListView = Utils.findRequiredViewAsType(source, R.id.setting_pin_list_view, "field 'mSettingPinListView'", CheckSettingItemView.class);
    target.mReadDataTv = Utils.findRequiredViewAsType(source, R.id.read_data_tv, "field 'mReadDataTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's views are released.
    MeterBasicSettingDemoFragment target = this.target;
    // A second unbind fails here rather than silently doing nothing, because target was cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means that if anything below throws, a retry still
    // hits the guard above instead of running half the teardown twice.
    this.target = null;

    // Nulling every bound field lets the fragment drop its view hierarchy after the view is
    // destroyed. Any field added to the constructor needs a matching line here.
    target.mBotIconIv = null;
    target.mHintNameTv = null;
    target.mNameTv = null;
    target.mNameEditIv = null;
    target.mNameCardView = null;
    target.mSettingAdvanceView = null;
    target.mVersionView = null;
    target.mSettingDeleteView = null;
    target.mSettingListCardView = null;
    target.mContainerConstraint = null;
    target.mAlertTitleTv = null;
    target.mTemperatureAlertView = null;
    target.mTemperatureSeekBar = null;
    target.mHumidityAlertView = null;
    target.mHumiditySeekBar = null;
    target.mCalibrationTitleTv = null;
    target.mCalibrationTemperatureTv = null;
    target.mOffsetTemperatureTv = null;
    target.mTempAddIv = null;
    target.mTempSubIv = null;
    target.mHumidityTemperatureTv = null;
    target.mOffsetHumidityTv = null;
    target.mHumidityAddIv = null;
    target.mHumiditySubIv = null;
    target.mCalibrationListCardView = null;
    target.mSetUnitView = null;
    target.mAlertStatusTv = null;
    target.mSetAlertIntervalTv = null;
    target.mReadDataHistoryTv = null;
    target.mSetHistoryIntervalTv = null;
    target.mClearHistoryDataTv = null;
    target.mResetSensorTv = null;
    target.mSettingPinListView = null;
    target.mReadDataTv = null;

    // The listeners are detached from the saved view references, not through the fragment fields.
    // Those fields were nulled above, so this block must use nameTvView and nameEditIvView.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    nameEditIvView.setOnClickListener(null);
    nameEditIvView = null;
  }
}
