package com.valvodor.switchbot.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Copies the required views from the inflated layout into the fragment's fields.
 */
public class HubMiniStep1Fragment_ViewBinding implements Unbinder {
  private HubMiniStep1Fragment target;

  @UiThread
  public HubMiniStep1Fragment_ViewBinding(HubMiniStep1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mStep1Iv = Utils.findRequiredViewAsType(source, R.id.step1_iv, "field 'mStep1Iv'", AppCompatImageView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubMiniStep1Fragment target = this.target;
    // unbind may run once; a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep1Iv = null;
    target.mButtonLayout = null;
  }
}
