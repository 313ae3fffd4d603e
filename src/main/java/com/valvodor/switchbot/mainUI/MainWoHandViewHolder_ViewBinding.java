package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the hand row's views after the base binding; each lookup throws if the id is missing or
 * has another type.
 */
public class MainWoHandViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
  private MainWoHandViewHolder target;

  @UiThread
  public MainWoHandViewHolder_ViewBinding(MainWoHandViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
    target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
    target.mTurnOnIconIv = Utils.findRequiredViewAsType(source, R.id.turn_on_icon_iv, "field 'mTurnOnIconIv'", ProgressDesView.class);
    target.mTurnOffIconIv = Utils.findRequiredViewAsType(source, R.id.turn_off_icon_iv, "field 'mTurnOffIconIv'", ProgressDesView.class);
    target.mPasswordIconIv = Utils.findRequiredViewAsType(source, R.id.password_icon_iv, "field 'mPasswordIconIv'", AppCompatImageView.class);
    target.mBaterryIv = Utils.findRequiredViewAsType(source, R.id.baterry_iv, "field 'mBaterryIv'", AppCompatImageView.class);
    target.mBarrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'mBarrier'", Barrier.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWoHandViewHolder target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Own fields are cleared before the base fields, mirroring the binding order.
    target.mOnLineStatusName = null;
    target.mSignalIv = null;
    target.mTurnOnIconIv = null;
    target.mTurnOffIconIv = null;
    target.mPasswordIconIv = null;
    target.mBaterryIv = null;
    target.mBarrier = null;

    super.unbind();
  }
}
