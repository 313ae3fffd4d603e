package com.valvodor.switchbot.addactivity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class AddNetSettingStepFragment_ViewBinding implements Unbinder {
  private AddNetSettingStepFragment target;

  public AddNetSettingStepFragment_ViewBinding(AddNetSettingStepFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has another view type,
    // so the layout must contain all twelve views.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", AppCompatTextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", AppCompatEditText.class);
    target.mSsidNameTv = Utils.findRequiredViewAsType(source, R.id.ssid_name_tv, "field 'mSsidNameTv'", AppCompatEditText.class);
    target.mShowSsidIv = Utils.findRequiredViewAsType(source, R.id.show_ssid_iv, "field 'mShowSsidIv'", AppCompatImageView.class);
    target.mSsidPasswordTv = Utils.findRequiredViewAsType(source, R.id.ssid_password_tv, "field 'mSsidPasswordTv'", AppCompatEditText.class);
    target.mNameBleMacTv = Utils.findRequiredViewAsType(source, R.id.name_ble_mac_tv, "field 'mNameBleMacTv'", AppCompatTextView.class);
    target.mValueBleMacTv = Utils.findRequiredViewAsType(source, R.id.value_ble_mac_tv, "field 'mValueBleMacTv'", AppCompatTextView.class);
    target.mNameWifiMacTv = Utils.findRequiredViewAsType(source, R.id.name_wifi_mac_tv, "field 'mNameWifiMacTv'", AppCompatTextView.class);
    target.mValueWifiMacTv = Utils.findRequiredViewAsType(source, R.id.value_wifi_mac_tv, "field 'mValueWifiMacTv'", AppCompatTextView.class);
    target.mNetStateTv = Utils.findRequiredViewAsType(source, R.id.net_state_tv, "field 'mNetStateTv'", AppCompatTextView.class);
    target.mConfirmBt = Utils.findRequiredViewAsType(source, R.id.confirm_bt, "field 'mConfirmBt'", AppCompatButton.class);
    target.mNameErrorTv = Utils.findRequiredViewAsType(source, R.id.name_error_tv, "field 'mNameErrorTv'", AppCompatTextView.class);
  }

  /**
   * Can be called only once. A second call throws, because target has already been cleared.
   */
  @Override
  public void unbind() {
    AddNetSettingStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the fragment no longer holds references to the destroyed views.
    target.mTitleTv = null;
    target.mDeviceNameTv = null;
    target.mSsidNameTv = null;
    target.mShowSsidIv = null;
    target.mSsidPasswordTv = null;
    target.mNameBleMacTv = null;
    target.mValueBleMacTv = null;
    target.mNameWifiMacTv = null;
    target.mValueWifiMacTv = null;
    target.mNetStateTv = null;
    target.mConfirmBt = null;
    target.mNameErrorTv = null;
  }
}
