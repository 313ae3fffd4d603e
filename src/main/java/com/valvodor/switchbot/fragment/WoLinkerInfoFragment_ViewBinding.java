package com.valvodor.switchbot.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds each annotated field of the fragment to its view in the inflated layout. unbind nulls
 * those fields again.
 */
public class WoLinkerInfoFragment_ViewBinding implements Unbinder {
  private WoLinkerInfoFragment target;

  @UiThread
  public WoLinkerInfoFragment_ViewBinding(WoLinkerInfoFragment target, View source) {
    this.target = target;

    // The lookups are "required": a missing id or a wrong view type throws at bind time, naming
    // the field in the message.
    target.mDeviceNameView = Utils.findRequiredViewAsType(source, R.id.device_name_view, "field 'mDeviceNameView'", TextViewSettingItemView.class);
    target.mInforCardview = Utils.findRequiredViewAsType(source, R.id.infor_cardview, "field 'mInforCardview'", CardView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", TextViewSettingItemView.class);
    target.mSsidView = Utils.findRequiredViewAsType(source, R.id.ssid_view, "field 'mSsidView'", TextViewSettingItemView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", TextViewSettingItemView.class);
    target.mWifiMacView = Utils.findRequiredViewAsType(source, R.id.wifi_mac_view, "field 'mWifiMacView'", TextViewSettingItemView.class);
    target.mFirmwareVersionView = Utils.findRequiredViewAsType(source, R.id.firmware_version_view, "field 'mFirmwareVersionView'", TextViewSettingItemView.class);
    target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", LinearLayout.class);
    target.mMacView = Utils.findRequiredViewAsType(source, R.id.mac_view, "field 'mMacView'", TextViewSettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoLinkerInfoFragment target = this.target;
    // Unbinding twice is an error: the first call clears target, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding drops its reference to the fragment even
    // after a partial clear.
    this.target = null;

    target.mDeviceNameView = null;
    target.mInforCardview = null;
    target.mStatusView = null;
    target.mSsidView = null;
    target.mPasswordView = null;
    target.mWifiMacView = null;
    target.mFirmwareVersionView = null;
    target.mContentFl = null;
    target.mMacView = null;
  }
}
