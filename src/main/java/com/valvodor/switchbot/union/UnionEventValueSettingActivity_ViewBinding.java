package com.valvodor.switchbot.union;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the activity's RecyclerView from the decor view; unbind may run only once.
 */
public class UnionEventValueSettingActivity_ViewBinding implements Unbinder {
  private UnionEventValueSettingActivity target;

  @UiThread
  public UnionEventValueSettingActivity_ViewBinding(UnionEventValueSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionEventValueSettingActivity_ViewBinding(UnionEventValueSettingActivity target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.mRecyclerViewValues = Utils.findRequiredViewAsType(source, R.id.recycler_view_values, "field 'mRecyclerViewValues'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionEventValueSettingActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewValues = null;
  }
}
