package com.valvodor.switchbot.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds HubStep3Fragment's views and its one click handler; unbind() undoes exactly what the
 * constructor set up and may run only once.
 */
public class HubStep3Fragment_ViewBinding implements Unbinder {
  private HubStep3Fragment target;

  private View showSsidIvView;

  @UiThread
  public HubStep3Fragment_ViewBinding(final HubStep3Fragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", AppCompatTextView.class);
    target.mHubNameTitleTv = Utils.findRequiredViewAsType(source, R.id.hub_name_title_tv, "field 'mHubNameTitleTv'", AppCompatTextView.class);
    target.mHubNameTv = Utils.findRequiredViewAsType(source, R.id.hub_name_tv, "field 'mHubNameTv'", AppCompatEditText.class);
    target.mSsidNameTitleTv = Utils.findRequiredViewAsType(source, R.id.ssid_name_title_tv, "field 'mSsidNameTitleTv'", AppCompatTextView.class);
    target.mSsidNameTv = Utils.findRequiredViewAsType(source, R.id.ssid_name_tv, "field 'mSsidNameTv'", AppCompatEditText.class);
    target.mSsidPasswordTitleTv = Utils.findRequiredViewAsType(source, R.id.ssid_password_title_tv, "field 'mSsidPasswordTitleTv'", AppCompatTextView.class);
    target.mSsidPasswordTv = Utils.findRequiredViewAsType(source, R.id.ssid_password_tv, "field 'mSsidPasswordTv'", AppCompatEditText.class);
    target.mConfirmBt = Utils.findRequiredViewAsType(source, R.id.confirm_bt, "field 'mConfirmBt'", AppCompatButton.class);
    target.mNetStateTv = Utils.findRequiredViewAsType(source, R.id.net_state_tv, "field 'mNetStateTv'", AppCompatTextView.class);
    target.mValueBleMacTv = Utils.findRequiredViewAsType(source, R.id.value_ble_mac_tv, "field 'mValueBleMacTv'", AppCompatTextView.class);
    target.mValueWifiMacTv = Utils.findRequiredViewAsType(source, R.id.value_wifi_mac_tv, "field 'mValueWifiMacTv'", AppCompatTextView.class);
    // One view serves both as a field and as a click source, so it is found untyped first, then
    // cast, and kept in showSsidIvView so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.show_ssid_iv, "field 'mShowSsidIv' and method 'onViewClicked'");
    target.mShowSsidIv = Utils.castView(view, R.id.show_ssid_iv, "field 'mShowSsidIv'", AppCompatImageView.class);
    showSsidIvView = view;
    // DebouncingOnClickListener drops extra taps that arrive before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HubStep3Fragment target = this.target;
    // A second unbind() throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a throw later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mTitleTv = null;
    target.mHubNameTitleTv = null;
    target.mHubNameTv = null;
    target.mSsidNameTitleTv = null;
    target.mSsidNameTv = null;
    target.mSsidPasswordTitleTv = null;
    target.mSsidPasswordTv = null;
    target.mConfirmBt = null;
    target.mNetStateTv = null;
    target.mValueBleMacTv = null;
    target.mValueWifiMacTv = null;
    target.mShowSsidIv = null;

    // Removing the listener stops the view from holding the fragment through the anonymous class
    // after unbinding.
    showSsidIvView.setOnClickListener(null);
    showSsidIvView = null;
  }
}
