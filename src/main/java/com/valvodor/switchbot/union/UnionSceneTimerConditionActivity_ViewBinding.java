package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the timer condition views; the seven day toggles must all exist and be ToggleButtons.
 */
public class UnionSceneTimerConditionActivity_ViewBinding implements Unbinder {
  private UnionSceneTimerConditionActivity target;

  public UnionSceneTimerConditionActivity_ViewBinding(UnionSceneTimerConditionActivity target) {
    // Binding roots at the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneTimerConditionActivity_ViewBinding(UnionSceneTimerConditionActivity target,
      View source) {
    this.target = target;

    target.mPickerTimerHour = Utils.findRequiredViewAsType(source, R.id.picker_timer_hour, "field 'mPickerTimerHour'", NumberPicker.class);
    target.mPickerTimerMinute = Utils.findRequiredViewAsType(source, R.id.picker_timer_minute, "field 'mPickerTimerMinute'", NumberPicker.class);
    target.mRepeatCb = Utils.findRequiredViewAsType(source, R.id.repeat_cb, "field 'mRepeatCb'", CheckBox.class);
    // Array order follows day0..day6, which the activity relies on for weekday index mapping;
    // required lookups throw before a null could be filtered.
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
  public void unbind() {
    // A second unbind throws instead of doing nothing.
    UnionSceneTimerConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerTimerHour = null;
    target.mPickerTimerMinute = null;
    target.mRepeatCb = null;
    // Clearing the array reference drops all seven toggles at once.
    target.mDays = null;
  }
}
