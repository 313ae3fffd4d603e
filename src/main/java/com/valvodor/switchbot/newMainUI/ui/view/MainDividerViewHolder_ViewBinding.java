package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.mainUI.ProgressDesView;

/**
 * Binds the divider fields; each lookup is required, so a layout missing any of these ids fails at
 * construction.
 */
public class MainDividerViewHolder_ViewBinding implements Unbinder {
  private MainDividerViewHolder target;

  public MainDividerViewHolder_ViewBinding(MainDividerViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, so a view of another class under the same id also
    // fails here.
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", AppCompatTextView.class);
    target.mDeviceIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDeviceIconIv'", ProgressDesView.class);
    target.mDeviceSettingIv = Utils.findRequiredViewAsType(source, R.id.device_setting_iv, "field 'mDeviceSettingIv'", AppCompatImageView.class);
    target.mItemCl = Utils.findRequiredViewAsType(source, R.id.item_cl, "field 'mItemCl'", ConstraintLayout.class);
    target.mCheckedBackgroundCl = Utils.findRequiredViewAsType(source, R.id.checked_background_cl, "field 'mCheckedBackgroundCl'", ConstraintLayout.class);
    target.tvNoAddDevice = Utils.findRequiredViewAsType(source, R.id.tvNoAddDevice, "field 'tvNoAddDevice'", TextView.class);
  }

  @Override
  public void unbind() {
    MainDividerViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields so the view references are released in one pass.
    this.target = null;

    target.mDeviceName = null;
    target.mDeviceIconIv = null;
    target.mDeviceSettingIv = null;
    target.mItemCl = null;
    target.mCheckedBackgroundCl = null;
    target.tvNoAddDevice = null;
  }
}
