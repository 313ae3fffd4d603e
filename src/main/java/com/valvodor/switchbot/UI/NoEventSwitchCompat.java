package com.valvodor.switchbot.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch whose checked state can be set from code without notifying its listener.
 */
public class NoEventSwitchCompat extends SwitchCompat {

  CompoundButton.OnCheckedChangeListener mListener;

  public NoEventSwitchCompat(Context context) {
    super(context);
  }

  public NoEventSwitchCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoEventSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The listener is taken off around setChecked so a change made from code does not look like a
   * user toggle.
   */
  public void setCheckedNoEvent(boolean value) {
    CompoundButton.OnCheckedChangeListener listener = mListener;
    setOnCheckedChangeListener(null);
    setChecked(value);
    if (listener != null) setOnCheckedChangeListener(listener);
  }

  /**
   * Kept in sync with the superclass so setCheckedNoEvent can restore whatever listener is
   * current.
   */
  @Override public void setOnCheckedChangeListener(
      CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    super.setOnCheckedChangeListener(onCheckedChangeListener);
    mListener = onCheckedChangeListener;
  }
}
