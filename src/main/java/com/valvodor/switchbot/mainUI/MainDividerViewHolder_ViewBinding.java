package com.valvodor.switchbot.mainUI;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the divider's own fields after the superclass binding has filled the base holder's fields
 * with the same ids.
 */
public class MainDividerViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
  private MainDividerViewHolder target;

  public MainDividerViewHolder_ViewBinding(MainDividerViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The fields are rebound here because the subclass declares its own copies that hide the base
    // fields.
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
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceName = null;
    target.mDeviceIconIv = null;
    target.mDeviceSettingIv = null;
    target.mItemCl = null;
    target.mCheckedBackgroundCl = null;
    target.tvNoAddDevice = null;

    // The base unbind runs last so the base holder's fields are cleared as well.
    super.unbind();
  }
}
