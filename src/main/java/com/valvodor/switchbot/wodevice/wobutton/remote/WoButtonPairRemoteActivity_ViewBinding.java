package com.valvodor.switchbot.wodevice.wobutton.remote;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class WoButtonPairRemoteActivity_ViewBinding implements Unbinder {
  private WoButtonPairRemoteActivity target;

  public WoButtonPairRemoteActivity_ViewBinding(WoButtonPairRemoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WoButtonPairRemoteActivity_ViewBinding(WoButtonPairRemoteActivity target, View source) {
    this.target = target;

    target.mRemoteKeyMapLl = Utils.findRequiredViewAsType(source, R.id.remote_key_map_ll, "field 'mRemoteKeyMapLl'", LinearLayoutCompat.class);
    target.mAddDeviceAddTv = Utils.findRequiredViewAsType(source, R.id.add_device_add_tv, "field 'mAddDeviceAddTv'", AppCompatTextView.class);
    target.mAddDeviceAddCl = Utils.findRequiredViewAsType(source, R.id.add_device_cl, "field 'mAddDeviceAddCl'", ConstraintLayout.class);
    target.mButton1EditTv = Utils.findRequiredViewAsType(source, R.id.button_1_edit_tv, "field 'mButton1EditTv'", AppCompatImageView.class);
    target.mButton2EditTv = Utils.findRequiredViewAsType(source, R.id.button_2_edit_tv, "field 'mButton2EditTv'", AppCompatImageView.class);
    target.mRemoteNameTv = Utils.findRequiredViewAsType(source, R.id.remote_name_tv, "field 'mRemoteNameTv'", AppCompatTextView.class);
    target.mRemoteNameIv = Utils.findRequiredViewAsType(source, R.id.remote_name_iv, "field 'mRemoteNameIv'", AppCompatImageView.class);
    target.mRemoteNameCv = Utils.findRequiredViewAsType(source, R.id.remote_name_cv, "field 'mRemoteNameCv'", CardView.class);
    // Both action views are required, so the array always has two entries matching the two-button
    // index used in initView.
    target.mButtonActionTv = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.button_1_action_tv, "field 'mButtonActionTv'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.button_2_action_tv, "field 'mButtonActionTv'", AppCompatTextView.class));
  }

  @Override
  public void unbind() {
    WoButtonPairRemoteActivity target = this.target;
    // Unbinding twice throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemoteKeyMapLl = null;
    target.mAddDeviceAddTv = null;
    target.mAddDeviceAddCl = null;
    target.mButton1EditTv = null;
    target.mButton2EditTv = null;
    target.mRemoteNameTv = null;
    target.mRemoteNameIv = null;
    target.mRemoteNameCv = null;
    target.mButtonActionTv = null;
  }
}
