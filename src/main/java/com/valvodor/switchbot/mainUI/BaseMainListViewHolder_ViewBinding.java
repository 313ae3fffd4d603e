package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * ButterKnife binding for BaseMainListViewHolder; each lookup throws if the layout lacks the id or
 * the view has another type.
 */
public class BaseMainListViewHolder_ViewBinding implements Unbinder {
  private BaseMainListViewHolder target;

  public BaseMainListViewHolder_ViewBinding(BaseMainListViewHolder target, View source) {
    this.target = target;

    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", AppCompatTextView.class);
    target.mDeviceIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDeviceIconIv'", ProgressDesView.class);
    target.mDeviceSettingIv = Utils.findRequiredViewAsType(source, R.id.device_setting_iv, "field 'mDeviceSettingIv'", AppCompatImageView.class);
    target.mItemCl = Utils.findRequiredViewAsType(source, R.id.item_cl, "field 'mItemCl'", ConstraintLayout.class);
    target.mCheckedBackgroundCl = Utils.findRequiredViewAsType(source, R.id.checked_background_cl, "field 'mCheckedBackgroundCl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BaseMainListViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view references held by the holder.
    target.mDeviceName = null;
    target.mDeviceIconIv = null;
    target.mDeviceSettingIv = null;
    target.mItemCl = null;
    target.mCheckedBackgroundCl = null;
  }
}
