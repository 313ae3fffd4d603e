package com.valvodor.switchbot.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the fragment's view fields to views in the inflated layout. Every id is required, so a
 * layout missing any of them fails when binding starts.
 */
public class WoHandInfoFragment_ViewBinding implements Unbinder {
  private WoHandInfoFragment target;

  @UiThread
  public WoHandInfoFragment_ViewBinding(WoHandInfoFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and its type. The quoted field name appears in
    // the error message when a check fails.
    target.mDeviceNameView = Utils.findRequiredViewAsType(source, R.id.device_name_view, "field 'mDeviceNameView'", TextViewSettingItemView.class);
    target.mSwitchAddonView = Utils.findRequiredViewAsType(source, R.id.switch_addon_view, "field 'mSwitchAddonView'", CheckSettingItemView.class);
    target.mInverseDirectionView = Utils.findRequiredViewAsType(source, R.id.inverse_direction_view, "field 'mInverseDirectionView'", CheckSettingItemView.class);
    target.mPinControlView = Utils.findRequiredViewAsType(source, R.id.pin_control_view, "field 'mPinControlView'", CheckSettingItemView.class);
    target.mLongPressView = Utils.findRequiredViewAsType(source, R.id.long_press_view, "field 'mLongPressView'", TextViewSettingItemView.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'mTimerView'", TextViewSettingItemView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", CheckSettingItemView.class);
    target.mBatterView = Utils.findRequiredViewAsType(source, R.id.batter_view, "field 'mBatterView'", TextViewSettingItemView.class);
    target.mFirmwareVersionView = Utils.findRequiredViewAsType(source, R.id.firmware_version_view, "field 'mFirmwareVersionView'", TextViewSettingItemView.class);
    target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", LinearLayout.class);
    target.mInforCardview = Utils.findRequiredViewAsType(source, R.id.infor_cardview, "field 'mInforCardview'", CardView.class);
    target.mPairedView = Utils.findRequiredViewAsType(source, R.id.paired_card_view, "field 'mPairedView'", CardView.class);
    target.mAlertPairedDeviceTv = Utils.findRequiredViewAsType(source, R.id.alert_paired_device_tv, "field 'mAlertPairedDeviceTv'", AppCompatTextView.class);
    target.mKeyNameTv = Utils.findRequiredViewAsType(source, R.id.key_name_tv, "field 'mKeyNameTv'", AppCompatTextView.class);
    target.mAppCompatImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView, "field 'mAppCompatImageView'", AppCompatImageView.class);
    target.mMacView = Utils.findRequiredViewAsType(source, R.id.mac_view, "field 'mMacView'", TextViewSettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoHandInfoFragment target = this.target;
    // unbind may run only once. A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call.
    this.target = null;

    // Every bound field is nulled so the fragment does not hold on to the view tree after it is
    // destroyed.
    target.mDeviceNameView = null;
    target.mSwitchAddonView = null;
    target.mInverseDirectionView = null;
    target.mPinControlView = null;
    target.mLongPressView = null;
    target.mTimerView = null;
    target.mPasswordView = null;
    target.mBatterView = null;
    target.mFirmwareVersionView = null;
    target.mContentFl = null;
    target.mInforCardview = null;
    target.mPairedView = null;
    target.mAlertPairedDeviceTv = null;
    target.mKeyNameTv = null;
    target.mAppCompatImageView = null;
    target.mMacView = null;
  }
}
