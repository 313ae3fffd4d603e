package com.valvodor.switchbot.wodevice.curtain.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * These bindings attach the fragment's views for the fragment's lifetime. unbind clears them, and
 * after that no view field may be used.
 */
public class CurtainLightSensitiveValidPeriodFragment_ViewBinding implements Unbinder {
  private CurtainLightSensitiveValidPeriodFragment target;

  @UiThread
  public CurtainLightSensitiveValidPeriodFragment_ViewBinding(
      CurtainLightSensitiveValidPeriodFragment target, View source) {
    this.target = target;

    target.mRepeatTv = Utils.findRequiredViewAsType(source, R.id.repeat_tv, "field 'mRepeatTv'", TextView.class);
    target.mRepeatLayout = Utils.findRequiredViewAsType(source, R.id.repeat_layout, "field 'mRepeatLayout'", LinearLayout.class);
    target.mAllDayCheckItemView = Utils.findRequiredViewAsType(source, R.id.all_day_check_item_view, "field 'mAllDayCheckItemView'", CheckSettingItemView.class);
    target.mStartTimerSettingView = Utils.findRequiredViewAsType(source, R.id.start_timer_setting_view, "field 'mStartTimerSettingView'", TextViewSettingItemView.class);
    target.mEndTimerSettingView = Utils.findRequiredViewAsType(source, R.id.end_timer_setting_view, "field 'mEndTimerSettingView'", TextViewSettingItemView.class);
    // The seven day buttons are required views in the order day0 to day6. That order sets the
    // array indexes that both repeatDays and the labels rely on.
    target.mDays = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.day0, "field 'mDays'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.day1, "field 'mDays'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.day2, "field 'mDays'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.day3, "field 'mDays'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.day4, "field 'mDays'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.day5, "field 'mDays'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.day6, "field 'mDays'", ToggleButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainLightSensitiveValidPeriodFragment target = this.target;
    // unbind works only once. A second call throws IllegalStateException because target has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a later call is caught by the check above, and then each
    // view field is set to null.
    this.target = null;

    target.mRepeatTv = null;
    target.mRepeatLayout = null;
    target.mAllDayCheckItemView = null;
    target.mStartTimerSettingView = null;
    target.mEndTimerSettingView = null;
    target.mDays = null;
  }
}
