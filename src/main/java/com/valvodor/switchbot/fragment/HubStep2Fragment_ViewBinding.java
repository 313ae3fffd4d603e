package com.valvodor.switchbot.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the step image and the scan button; both ids are required.
 */
public class HubStep2Fragment_ViewBinding implements Unbinder {
  private HubStep2Fragment target;

  @UiThread
  public HubStep2Fragment_ViewBinding(HubStep2Fragment target, View source) {
    this.target = target;

    target.mStep2Iv = Utils.findRequiredViewAsType(source, R.id.step2_iv, "field 'mStep2Iv'", AppCompatImageView.class);
    target.mScan2Bt = Utils.findRequiredViewAsType(source, R.id.scan_2_bt, "field 'mScan2Bt'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep2Iv = null;
    target.mScan2Bt = null;
  }
}
