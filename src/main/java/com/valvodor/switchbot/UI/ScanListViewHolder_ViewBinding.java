package com.valvodor.switchbot.UI;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class ScanListViewHolder_ViewBinding implements Unbinder {
  private ScanListViewHolder target;

  public ScanListViewHolder_ViewBinding(ScanListViewHolder target, View source) {
    this.target = target;

    // The source view must contain every id below with a matching type. Otherwise the lookup
    // throws at once, and the quoted field text names the culprit.
    target.mPinIv = Utils.findRequiredViewAsType(source, R.id.pin_iv, "field 'mPinIv'", AppCompatCheckBox.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mParentAddress = Utils.findRequiredViewAsType(source, R.id.parentAddress, "field 'mParentAddress'", TextView.class);
    target.mLockImage = Utils.findRequiredViewAsType(source, R.id.lockImage, "field 'mLockImage'", ImageButton.class);
    target.mTopInfoLayout = Utils.findRequiredViewAsType(source, R.id.topInfoLayout, "field 'mTopInfoLayout'", RelativeLayout.class);
    target.mSignalButton = Utils.findRequiredViewAsType(source, R.id.signalButton, "field 'mSignalButton'", AppCompatImageView.class);
    target.mActButton = Utils.findRequiredViewAsType(source, R.id.actButton, "field 'mActButton'", AppCompatImageView.class);
    target.mOnButton = Utils.findRequiredViewAsType(source, R.id.onButton, "field 'mOnButton'", AppCompatImageView.class);
    target.mOffButton = Utils.findRequiredViewAsType(source, R.id.offButton, "field 'mOffButton'", AppCompatImageView.class);
    // The progressBar view must be a CircularProgressBar or a subclass of it.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CircularProgressBar.class);
    target.mSettingButton = Utils.findRequiredViewAsType(source, R.id.settingButton, "field 'mSettingButton'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ScanListViewHolder target = this.target;
    // Only one unbind per binding, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row views. It must not touch
    // them after unbind.
    target.mPinIv = null;
    target.mName = null;
    target.mAddress = null;
    target.mParentAddress = null;
    target.mLockImage = null;
    target.mTopInfoLayout = null;
    target.mSignalButton = null;
    target.mActButton = null;
    target.mOnButton = null;
    target.mOffButton = null;
    target.mProgressBar = null;
    target.mSettingButton = null;
  }
}
