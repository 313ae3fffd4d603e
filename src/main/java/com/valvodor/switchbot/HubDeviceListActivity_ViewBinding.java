package com.valvodor.switchbot;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.UI.RecyclerViewEmptySupport;

public class HubDeviceListActivity_ViewBinding implements Unbinder {
  private HubDeviceListActivity target;

  @UiThread
  public HubDeviceListActivity_ViewBinding(HubDeviceListActivity target) {
    // Views are looked up from the activity's window decor, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HubDeviceListActivity_ViewBinding(HubDeviceListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.about_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_Hublist, "field 'mToolbar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewEmptySupport.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubDeviceListActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
    target.mBtnCancel = null;
  }
}
