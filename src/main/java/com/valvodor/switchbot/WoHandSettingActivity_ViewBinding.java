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

import com.valvodor.switchbot.UI.NoEventSwitchCompat;

/**
 * Butter Knife binder that fills the activity's view fields from the inflated layout and clears
 * them again in unbind().
 */
public class WoHandSettingActivity_ViewBinding implements Unbinder {
  private WoHandSettingActivity target;

  public WoHandSettingActivity_ViewBinding(WoHandSettingActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type throws at bind time,
   * naming the field in the quoted description.
   */
  public WoHandSettingActivity_ViewBinding(WoHandSettingActivity target, View source) {
    this.target = target;

    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceNameTitleTv = Utils.findRequiredViewAsType(source, R.id.device_name_title_tv, "field 'mDeviceNameTitleTv'", AppCompatTextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", AppCompatTextView.class);
    target.mDeviceNameRl = Utils.findRequiredViewAsType(source, R.id.device_name_rl, "field 'mDeviceNameRl'", CardView.class);
    // Plain View lookup with no cast, since the field is declared as View.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    target.mDeviceNameHintTv = Utils.findRequiredViewAsType(source, R.id.device_name_hint_tv, "field 'mDeviceNameHintTv'", AppCompatTextView.class);
    // The switch rows use NoEventSwitchCompat, so the layout must declare that exact class for the
    // typed lookup to succeed.
    target.mAllItemCb = Utils.findRequiredViewAsType(source, R.id.all_item_cb, "field 'mAllItemCb'", NoEventSwitchCompat.class);
    target.mUploadAllRl = Utils.findRequiredViewAsType(source, R.id.upload_all_rl, "field 'mUploadAllRl'", RelativeLayout.class);
    target.mIftttTv = Utils.findRequiredViewAsType(source, R.id.ifttt_tv, "field 'mIftttTv'", AppCompatTextView.class);
    target.mIftttInfoIv = Utils.findRequiredViewAsType(source, R.id.ifttt_info_iv, "field 'mIftttInfoIv'", AppCompatImageView.class);
    target.mIftttItemCb = Utils.findRequiredViewAsType(source, R.id.ifttt_item_cb, "field 'mIftttItemCb'", NoEventSwitchCompat.class);
    target.mIftttRl = Utils.findRequiredViewAsType(source, R.id.ifttt_rl, "field 'mIftttRl'", RelativeLayout.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mAlexaItemTv = Utils.findRequiredViewAsType(source, R.id.alexa_item_tv, "field 'mAlexaItemTv'", AppCompatTextView.class);
    target.mAlexaInfoIv = Utils.findRequiredViewAsType(source, R.id.alexa_info_iv, "field 'mAlexaInfoIv'", AppCompatImageView.class);
    target.mAlexaItemCb = Utils.findRequiredViewAsType(source, R.id.alexa_item_cb, "field 'mAlexaItemCb'", NoEventSwitchCompat.class);
    target.mAlexaRl = Utils.findRequiredViewAsType(source, R.id.alexa_rl, "field 'mAlexaRl'", RelativeLayout.class);
    target.mGoogleDivider = Utils.findRequiredView(source, R.id.google_divider, "field 'mGoogleDivider'");
    target.mGoogleHomeTv = Utils.findRequiredViewAsType(source, R.id.google_home_tv, "field 'mGoogleHomeTv'", AppCompatTextView.class);
    target.mGoogleInfoIv = Utils.findRequiredViewAsType(source, R.id.google_info_iv, "field 'mGoogleInfoIv'", AppCompatImageView.class);
    target.mGoogleHomeItemCb = Utils.findRequiredViewAsType(source, R.id.google_home_item_cb, "field 'mGoogleHomeItemCb'", NoEventSwitchCompat.class);
    target.mSyncheckCard = Utils.findRequiredViewAsType(source, R.id.syncheck_card, "field 'mSyncheckCard'", CardView.class);
    target.mDeleteCloudBt = Utils.findRequiredViewAsType(source, R.id.delete_cloud_bt, "field 'mDeleteCloudBt'", AppCompatButton.class);
    target.mDeleteCloudRl = Utils.findRequiredViewAsType(source, R.id.delete_cloud_rl, "field 'mDeleteCloudRl'", RelativeLayout.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    WoHandSettingActivity target = this.target;
    // A second unbind() throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a later call hits the check above.
    this.target = null;

    // Nulling every field drops the activity's references to its views; touching any of them after
    // unbind gives a NullPointerException.
    target.mToolbarTitleTv = null;
    target.mToolbar = null;
    target.mDeviceNameTitleTv = null;
    target.mDeviceNameTv = null;
    target.mDeviceNameRl = null;
    target.mDividerView = null;
    target.mDeviceNameHintTv = null;
    target.mAllItemCb = null;
    target.mUploadAllRl = null;
    target.mIftttTv = null;
    target.mIftttInfoIv = null;
    target.mIftttItemCb = null;
    target.mIftttRl = null;
    target.mDivider = null;
    target.mAlexaItemTv = null;
    target.mAlexaInfoIv = null;
    target.mAlexaItemCb = null;
    target.mAlexaRl = null;
    target.mGoogleDivider = null;
    target.mGoogleHomeTv = null;
    target.mGoogleInfoIv = null;
    target.mGoogleHomeItemCb = null;
    target.mSyncheckCard = null;
    target.mDeleteCloudBt = null;
    target.mDeleteCloudRl = null;
    target.mBtnCancel = null;
  }
}
