package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the hub plus row's views after the base binding; lookups throw on a missing id or wrong
 * type.
 */
public class MainWoHubPlusViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
  private MainWoHubPlusViewHolder target;

  @UiThread
  public MainWoHubPlusViewHolder_ViewBinding(MainWoHubPlusViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
    target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWoHubPlusViewHolder target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignalIv = null;
    target.mOnLineStatusName = null;

    super.unbind();
  }
}
