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
 * Binds the step image and the next button; both ids are required.
 */
public class HubStep1Fragment_ViewBinding implements Unbinder {
  private HubStep1Fragment target;

  @UiThread
  public HubStep1Fragment_ViewBinding(HubStep1Fragment target, View source) {
    this.target = target;

    target.mStep1Iv = Utils.findRequiredViewAsType(source, R.id.step1_iv, "field 'mStep1Iv'", AppCompatImageView.class);
    target.mNext2Bt = Utils.findRequiredViewAsType(source, R.id.next_2_bt, "field 'mNext2Bt'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubStep1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep1Iv = null;
    target.mNext2Bt = null;
  }
}
