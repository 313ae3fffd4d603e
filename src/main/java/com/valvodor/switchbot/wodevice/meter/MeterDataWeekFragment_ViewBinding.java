package com.valvodor.switchbot.wodevice.meter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.wodevice.meter.MeterChartUtils.MyLineChart;

/**
 * ButterKnife-style binding for MeterDataWeekFragment. It fills the fragment's view fields from an
 * inflated layout and clears them again on unbind. Each instance binds exactly one fragment once.
 */
public class MeterDataWeekFragment_ViewBinding implements Unbinder {
  private MeterDataWeekFragment target;

  /**
   * source must be the root of a layout that contains every id below. Each lookup is "required",
   * so an id missing from the layout makes construction fail, naming the field in the quoted
   * description, instead of leaving the field null.
   */
  public MeterDataWeekFragment_ViewBinding(MeterDataWeekFragment target, View source) {
    this.target = target;

    // The "AsType" lookups also cast, so a view whose class does not match the declared type fails
    // here rather than at first use.
    target.mTemLineChar = Utils.findRequiredViewAsType(source, R.id.line_char, "field 'mTemLineChar'", MyLineChart.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
    target.mHumidityLineChar = Utils.findRequiredViewAsType(source, R.id.humidity_line_char, "field 'mHumidityLineChar'", MyLineChart.class);
    target.mTempTitleTv = Utils.findRequiredViewAsType(source, R.id.temp_title_tv, "field 'mTempTitleTv'", AppCompatTextView.class);
    target.mSettingClearDataView = Utils.findRequiredViewAsType(source, R.id.setting_clear_data_view, "field 'mSettingClearDataView'", Button.class);
    target.mTemDateStartTv = Utils.findRequiredViewAsType(source, R.id.tem_date_start_tv, "field 'mTemDateStartTv'", AppCompatTextView.class);
    target.mTemDateEndTv = Utils.findRequiredViewAsType(source, R.id.tem_date_end_tv, "field 'mTemDateEndTv'", AppCompatTextView.class);
    target.mHumidityDateStartTv = Utils.findRequiredViewAsType(source, R.id.humidity_date_start_tv, "field 'mHumidityDateStartTv'", AppCompatTextView.class);
    target.mHumidityDateEndTv = Utils.findRequiredViewAsType(source, R.id.humidity_date_end_tv, "field 'mHumidityDateEndTv'", AppCompatTextView.class);
    target.mHumidityTitleTv = Utils.findRequiredViewAsType(source, R.id.humidity_title_tv, "field 'mHumidityTitleTv'", AppCompatTextView.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", AppCompatTextView.class);
    target.mRootVew = Utils.findRequiredViewAsType(source, R.id.root_vew, "field 'mRootVew'", ConstraintLayout.class);
    target.mExportDataView = Utils.findRequiredViewAsType(source, R.id.export_data_view, "field 'mExportDataView'", Button.class);
    target.mMeterDataHour = Utils.findRequiredViewAsType(source, R.id.meter_data_hour, "field 'mMeterDataHour'", TextView.class);
    // The underline views are fetched untyped as plain View, so the layout may use any view class
    // for them.
    target.mMeterDataHourUnderline = Utils.findRequiredView(source, R.id.meter_data_hour_underline, "field 'mMeterDataHourUnderline'");
    target.mMeterDataDay = Utils.findRequiredViewAsType(source, R.id.meter_data_day, "field 'mMeterDataDay'", TextView.class);
    target.mMeterDataDayUnderline = Utils.findRequiredView(source, R.id.meter_data_day_underline, "field 'mMeterDataDayUnderline'");
    target.mMeterDataWeek = Utils.findRequiredViewAsType(source, R.id.meter_data_week, "field 'mMeterDataWeek'", TextView.class);
    target.mMeterDataWeekUnderline = Utils.findRequiredView(source, R.id.meter_data_week_underline, "field 'mMeterDataWeekUnderline'");
    target.mMeterDataMonth = Utils.findRequiredViewAsType(source, R.id.meter_data_month, "field 'mMeterDataMonth'", TextView.class);
    target.mMeterDataMonthUnderline = Utils.findRequiredView(source, R.id.meter_data_month_underline, "field 'mMeterDataMonthUnderline'");
    target.mAppCompatTextView5 = Utils.findRequiredViewAsType(source, R.id.appCompatTextView5, "field 'mAppCompatTextView5'", AppCompatTextView.class);
    target.mAppCompatTextView6 = Utils.findRequiredViewAsType(source, R.id.appCompatTextView6, "field 'mAppCompatTextView6'", AppCompatTextView.class);
    target.mMeterDataYear = Utils.findRequiredViewAsType(source, R.id.meter_data_year, "field 'mMeterDataYear'", TextView.class);
    target.mMeterDataYearUnderline = Utils.findRequiredView(source, R.id.meter_data_year_underline, "field 'mMeterDataYearUnderline'");
    target.mTempMaxTv = Utils.findRequiredViewAsType(source, R.id.temp_max_tv, "field 'mTempMaxTv'", AppCompatTextView.class);
    target.mHumidityMaxTv = Utils.findRequiredViewAsType(source, R.id.humidity_max_tv, "field 'mHumidityMaxTv'", AppCompatTextView.class);
    target.mTempMinTv = Utils.findRequiredViewAsType(source, R.id.temp_min_tv, "field 'mTempMinTv'", AppCompatTextView.class);
    target.mHumidityMinTv = Utils.findRequiredViewAsType(source, R.id.humidity_min_tv, "field 'mHumidityMinTv'", AppCompatTextView.class);
  }

  /**
   * Must be called at most once per instance, after the fragment's views are no longer needed.
   * Calling it again throws.
   */
  @Override
  public void unbind() {
    MeterDataWeekFragment target = this.target;
    // Guards against a second unbind: once target is null, any further call throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding keeps no reference to the fragment
    // after unbinding, and a repeat call trips the check above.
    this.target = null;

    // Drops every view reference set in the constructor so the fragment no longer holds onto a
    // destroyed view hierarchy. Any field added to the constructor needs a matching null here.
    target.mTemLineChar = null;
    target.mContainerConstraint = null;
    target.mHumidityLineChar = null;
    target.mTempTitleTv = null;
    target.mSettingClearDataView = null;
    target.mTemDateStartTv = null;
    target.mTemDateEndTv = null;
    target.mHumidityDateStartTv = null;
    target.mHumidityDateEndTv = null;
    target.mHumidityTitleTv = null;
    target.mLoadingTv = null;
    target.mRootVew = null;
    target.mExportDataView = null;
    target.mMeterDataHour = null;
    target.mMeterDataHourUnderline = null;
    target.mMeterDataDay = null;
    target.mMeterDataDayUnderline = null;
    target.mMeterDataWeek = null;
    target.mMeterDataWeekUnderline = null;
    target.mMeterDataMonth = null;
    target.mMeterDataMonthUnderline = null;
    target.mAppCompatTextView5 = null;
    target.mAppCompatTextView6 = null;
    target.mMeterDataYear = null;
    target.mMeterDataYearUnderline = null;
    target.mTempMaxTv = null;
    target.mHumidityMaxTv = null;
    target.mTempMinTv = null;
    target.mHumidityMinTv = null;
  }
}
