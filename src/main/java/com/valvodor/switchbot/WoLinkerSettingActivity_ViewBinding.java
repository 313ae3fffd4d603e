package com.valvodor.switchbot;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WoLinkerSettingActivity_ViewBinding implements Unbinder {
  private WoLinkerSettingActivity target;

  public WoLinkerSettingActivity_ViewBinding(WoLinkerSettingActivity target) {
    // Uses the decor view, so it has to run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required: a missing view or a wrong type throws at bind time, naming the field.
   */
  public WoLinkerSettingActivity_ViewBinding(WoLinkerSettingActivity target, View source) {
    this.target = target;

    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceNameTitleTv = Utils.findRequiredViewAsType(source, R.id.device_name_title_tv, "field 'mDeviceNameTitleTv'", AppCompatTextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", AppCompatTextView.class);
    target.mDeviceNameRl = Utils.findRequiredViewAsType(source, R.id.device_name_rl, "field 'mDeviceNameRl'", CardView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    target.mAppCompatImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView, "field 'mAppCompatImageView'", AppCompatImageView.class);
    target.mControlColorRl = Utils.findRequiredViewAsType(source, R.id.control_color_rl, "field 'mControlColorRl'", CardView.class);
    target.mMatchBotRl = Utils.findRequiredViewAsType(source, R.id.match_bot_rl, "field 'mMatchBotRl'", CardView.class);
    target.mDeleteCloudBt = Utils.findRequiredViewAsType(source, R.id.delete_cloud_bt, "field 'mDeleteCloudBt'", AppCompatButton.class);
    target.mDeleteCloudRl = Utils.findRequiredViewAsType(source, R.id.delete_cloud_rl, "field 'mDeleteCloudRl'", RelativeLayout.class);
    target.mRemoteSettingCard = Utils.findRequiredViewAsType(source, R.id.remote_setting_card, "field 'mRemoteSettingCard'", CardView.class);
  }

  @Override
  public void unbind() {
    WoLinkerSettingActivity target = this.target;
    // A second unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound view field is null, so any later click handler that reads them
    // throws.
    target.mToolbarTitleTv = null;
    target.mToolbar = null;
    target.mDeviceNameTitleTv = null;
    target.mDeviceNameTv = null;
    target.mDeviceNameRl = null;
    target.mDividerView = null;
    target.mAppCompatImageView = null;
    target.mControlColorRl = null;
    target.mMatchBotRl = null;
    target.mDeleteCloudBt = null;
    target.mDeleteCloudRl = null;
    target.mRemoteSettingCard = null;
  }
}
