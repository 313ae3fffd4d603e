package com.valvodor.switchbot.alarm.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the views every timer row has (time, switch, summary, expandable part) to
 * BaseAlarmViewHolder; ExpandedAlarmViewHolder_ViewBinding binds the rest on top of it.
 */
public class BaseAlarmViewHolder_ViewBinding implements Unbinder {
  private BaseAlarmViewHolder target;

  public BaseAlarmViewHolder_ViewBinding(BaseAlarmViewHolder target, View source) {
    this.target = target;

    // Each view is required; a missing id or a wrong type throws when the row is created.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", AppCompatTextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.enable_switch, "field 'mSwitch'", SwitchCompat.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.repeat_tv, "field 'mSummary'", AppCompatTextView.class);
    target.mExpandedLayout = Utils.findRequiredView(source, R.id.expanded_layout, "field 'mExpandedLayout'");
  }

  @Override
  public void unbind() {
    BaseAlarmViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the holder no longer holds its views.
    target.mTime = null;
    target.mSwitch = null;
    target.mSummary = null;
    target.mExpandedLayout = null;
  }
}
