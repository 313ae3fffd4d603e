package com.valvodor.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class DoubleWidgetConfigureActivity_ViewBinding implements Unbinder {
  private DoubleWidgetConfigureActivity target;

  @UiThread
  public DoubleWidgetConfigureActivity_ViewBinding(DoubleWidgetConfigureActivity target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoubleWidgetConfigureActivity_ViewBinding(DoubleWidgetConfigureActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type. The quoted field name
    // appears in that message.
    target.mWidgetDeviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.widget_device_recycler_view, "field 'mWidgetDeviceRecyclerView'", RecyclerView.class);
    target.mDeviceCardView = Utils.findRequiredViewAsType(source, R.id.device_card_view, "field 'mDeviceCardView'", CardView.class);
    target.mEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'mEmptyLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleWidgetConfigureActivity target = this.target;
    // A second unbind throws here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWidgetDeviceRecyclerView = null;
    target.mDeviceCardView = null;
    target.mEmptyLinearLayout = null;
  }
}
