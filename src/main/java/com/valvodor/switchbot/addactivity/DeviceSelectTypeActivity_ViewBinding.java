package com.valvodor.switchbot.addactivity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * ButterKnife binding for DeviceSelectTypeActivity, covering its scan list, tab layout and device
 * type list.
 */
public class DeviceSelectTypeActivity_ViewBinding implements Unbinder {
  private DeviceSelectTypeActivity target;

  /**
   * Binds against the window's decor view, so setContentView must already have run.
   */
  public DeviceSelectTypeActivity_ViewBinding(DeviceSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSelectTypeActivity_ViewBinding(DeviceSelectTypeActivity target, View source) {
    this.target = target;

    // Every view is required. A layout missing any of these ids fails at bind time, not later on
    // first use.
    target.mRescanIv = Utils.findRequiredViewAsType(source, R.id.rescan_iv, "field 'mRescanIv'", AppCompatImageView.class);
    target.mScanDeviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_device_recycler_view, "field 'mScanDeviceRecyclerView'", RecyclerView.class);
    target.mScanRecyclerArrow = Utils.findRequiredViewAsType(source, R.id.scan_recycler_arrow, "field 'mScanRecyclerArrow'", AppCompatImageView.class);
    target.mVerticalTab = Utils.findRequiredViewAsType(source, R.id.vertical_tab, "field 'mVerticalTab'", VerticalTabLayout.class);
    target.mDeviceTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_type_recycler_view, "field 'mDeviceTypeRecyclerView'", RecyclerView.class);
    target.mScanRecyclerCl = Utils.findRequiredViewAsType(source, R.id.scan_recycler_cl, "field 'mScanRecyclerCl'", ConstraintLayout.class);
  }

  /**
   * Call only once, for example when the activity is destroyed. A second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    DeviceSelectTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRescanIv = null;
    target.mScanDeviceRecyclerView = null;
    target.mScanRecyclerArrow = null;
    target.mVerticalTab = null;
    target.mDeviceTypeRecyclerView = null;
    target.mScanRecyclerCl = null;
  }
}
