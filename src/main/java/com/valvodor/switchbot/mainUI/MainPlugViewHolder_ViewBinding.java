package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the plug-only views; base views come from the superclass binding.
 */
public class MainPlugViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
  private MainPlugViewHolder target;

  public MainPlugViewHolder_ViewBinding(MainPlugViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
    target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
    target.mOnOffStatusTv = Utils.findRequiredViewAsType(source, R.id.on_off_status_tv, "field 'mOnOffStatusTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MainPlugViewHolder target = this.target;
    // unbind may run only once, and super.unbind() clears the base fields afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignalIv = null;
    target.mOnLineStatusName = null;
    target.mOnOffStatusTv = null;

    super.unbind();
  }
}
