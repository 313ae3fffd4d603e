package com.valvodor.switchbot.wodevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class BingoActivity_ViewBinding implements Unbinder {
  private BingoActivity target;

  @UiThread
  public BingoActivity_ViewBinding(BingoActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BingoActivity_ViewBinding(BingoActivity target, View source) {
    this.target = target;

    // Throws if button_layout is missing or is not a ConstraintLayout.
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BingoActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonLayout = null;
  }
}
