package com.valvodor.switchbot.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Holds the views of a timer action row by resource id; every lookup is required, so a missing id
 * or wrong view class throws at bind time.
 */
public class TimerActionListRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimerActionListRecyclerViewAdapter.ViewHolder target;

  public TimerActionListRecyclerViewAdapter$ViewHolder_ViewBinding(
      TimerActionListRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when a lookup fails.
    target.mTypeIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'mTypeIv'", AppCompatImageView.class);
    target.mTypeNameTv = Utils.findRequiredViewAsType(source, R.id.type_name_tv, "field 'mTypeNameTv'", AppCompatTextView.class);
    target.mActionDesTv = Utils.findRequiredViewAsType(source, R.id.action_des_tv, "field 'mActionDesTv'", AppCompatTextView.class);
    target.mDelayDesTv = Utils.findRequiredViewAsType(source, R.id.delay_des_tv, "field 'mDelayDesTv'", AppCompatTextView.class);
    target.mDeleteDesIv = Utils.findRequiredViewAsType(source, R.id.delete_des_iv, "field 'mDeleteDesIv'", AppCompatImageView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TimerActionListRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated call reaches the guard.
    this.target = null;

    target.mTypeIv = null;
    target.mTypeNameTv = null;
    target.mActionDesTv = null;
    target.mDelayDesTv = null;
    target.mDeleteDesIv = null;
    target.mRootLl = null;
  }
}
