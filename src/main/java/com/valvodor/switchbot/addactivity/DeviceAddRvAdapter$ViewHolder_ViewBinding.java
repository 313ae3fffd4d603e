package com.valvodor.switchbot.addactivity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * ButterKnife binding for the adapter's ViewHolder, created through ButterKnife.bind in the
 * holder's constructor.
 */
public class DeviceAddRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceAddRvAdapter.ViewHolder target;

  public DeviceAddRvAdapter$ViewHolder_ViewBinding(DeviceAddRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if recylerview_device_add_item lacks the id or the view has another type.
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", AppCompatTextView.class);
    target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'mDeviceIv'", AppCompatImageView.class);
    target.mDeviceBgIv = Utils.findRequiredViewAsType(source, R.id.device_bg_iv, "field 'mDeviceBgIv'", AppCompatImageView.class);
    target.mWifiTypeHubLayout = Utils.findRequiredViewAsType(source, R.id.wifi_type_hub_layout, "field 'mWifiTypeHubLayout'", ConstraintLayout.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", CardView.class);
  }

  /**
   * A second call throws. Clearing target first makes the unbind run only once.
   */
  @Override
  public void unbind() {
    DeviceAddRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceNameTv = null;
    target.mDeviceIv = null;
    target.mDeviceBgIv = null;
    target.mWifiTypeHubLayout = null;
    target.mRootLl = null;
  }
}
