package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the fan row's views onto its holder after the base binding has bound the shared ones;
 * unbind clears them again.
 */
public class MainWoFanViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
  private MainWoFanViewHolder target;

  @UiThread
  public MainWoFanViewHolder_ViewBinding(MainWoFanViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // and these fields must change together.
    target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
    target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
    target.mDeviceIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDeviceIconIv'", ProgressDesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWoFanViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignalIv = null;
    target.mOnLineStatusName = null;
    target.mDeviceIconIv = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
