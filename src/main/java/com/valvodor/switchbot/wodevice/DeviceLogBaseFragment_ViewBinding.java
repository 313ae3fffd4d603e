package com.valvodor.switchbot.wodevice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class DeviceLogBaseFragment_ViewBinding implements Unbinder {
  private DeviceLogBaseFragment target;

  @UiThread
  public DeviceLogBaseFragment_ViewBinding(DeviceLogBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, so fragment_execute_recoed
    // must hold all three views.
    target.mEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'mEmptyLinearLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLogBaseFragment target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the fragment holds no views after its view is destroyed.
    target.mEmptyLinearLayout = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
