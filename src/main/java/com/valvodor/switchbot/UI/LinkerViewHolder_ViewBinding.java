package com.valvodor.switchbot.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds all ten views of the linker row; each is required, so the layout must contain every id.
 */
public class LinkerViewHolder_ViewBinding implements Unbinder {
  private LinkerViewHolder target;

  public LinkerViewHolder_ViewBinding(LinkerViewHolder target, View source) {
    this.target = target;

    target.mActButton = Utils.findRequiredViewAsType(source, R.id.actButton, "field 'mActButton'", ImageView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mBleAddress = Utils.findRequiredViewAsType(source, R.id.ble_address, "field 'mBleAddress'", TextView.class);
    target.mWifiAddress = Utils.findRequiredViewAsType(source, R.id.wifi_address, "field 'mWifiAddress'", TextView.class);
    target.mIftttIv = Utils.findRequiredViewAsType(source, R.id.ifttt_iv, "field 'mIftttIv'", ImageView.class);
    target.mGoogleHomeIv = Utils.findRequiredViewAsType(source, R.id.google_home_iv, "field 'mGoogleHomeIv'", ImageView.class);
    target.mAlexaIv = Utils.findRequiredViewAsType(source, R.id.alexa_iv, "field 'mAlexaIv'", ImageView.class);
    target.mLockIv = Utils.findRequiredViewAsType(source, R.id.lock_iv, "field 'mLockIv'", ImageView.class);
    target.mTopInfoLayout = Utils.findRequiredViewAsType(source, R.id.topInfoLayout, "field 'mTopInfoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LinkerViewHolder target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActButton = null;
    target.mImageLayout = null;
    target.mName = null;
    target.mBleAddress = null;
    target.mWifiAddress = null;
    target.mIftttIv = null;
    target.mGoogleHomeIv = null;
    target.mAlexaIv = null;
    target.mLockIv = null;
    target.mTopInfoLayout = null;
  }
}
