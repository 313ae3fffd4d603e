package com.valvodor.switchbot.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Holds the views of a WoHandViewHolder looked up by resource id; every lookup is required, so a
 * layout without one of these ids fails in the constructor.
 */
public class WoHandViewHolder_ViewBinding implements Unbinder {
  private WoHandViewHolder target;

  public WoHandViewHolder_ViewBinding(WoHandViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error.
    target.mActButton = Utils.findRequiredViewAsType(source, R.id.actButton, "field 'mActButton'", ImageView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mBleAddress = Utils.findRequiredViewAsType(source, R.id.ble_address, "field 'mBleAddress'", TextView.class);
    target.mWifiAddress = Utils.findRequiredViewAsType(source, R.id.wifi_address, "field 'mWifiAddress'", TextView.class);
    target.mIftttIv = Utils.findRequiredViewAsType(source, R.id.ifttt_iv, "field 'mIftttIv'", ImageView.class);
    target.mGoogleHomeIv = Utils.findRequiredViewAsType(source, R.id.google_home_iv, "field 'mGoogleHomeIv'", ImageView.class);
    target.mAlexaIv = Utils.findRequiredViewAsType(source, R.id.alexa_iv, "field 'mAlexaIv'", ImageView.class);
    target.mTopInfoLayout = Utils.findRequiredViewAsType(source, R.id.topInfoLayout, "field 'mTopInfoLayout'", RelativeLayout.class);
    target.mLockIv = Utils.findRequiredViewAsType(source, R.id.lock_iv, "field 'mLockIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    WoHandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the guard instead of nulling an already
    // released holder.
    this.target = null;

    target.mActButton = null;
    target.mImageLayout = null;
    target.mName = null;
    target.mBleAddress = null;
    target.mWifiAddress = null;
    target.mIftttIv = null;
    target.mGoogleHomeIv = null;
    target.mAlexaIv = null;
    target.mTopInfoLayout = null;
    target.mLockIv = null;
  }
}
