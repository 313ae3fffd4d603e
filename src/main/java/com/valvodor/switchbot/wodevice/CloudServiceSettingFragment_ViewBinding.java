package com.valvodor.switchbot.wodevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class CloudServiceSettingFragment_ViewBinding implements Unbinder {
  private CloudServiceSettingFragment target;

  @UiThread
  public CloudServiceSettingFragment_ViewBinding(CloudServiceSettingFragment target, View source) {
    // The target is kept so unbind can clear the same fields it set here.
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the fragment
    // layout must hold all six views.
    target.mHubIdTv = Utils.findRequiredViewAsType(source, R.id.hub_id_tv, "field 'mHubIdTv'", AppCompatTextView.class);
    target.mCloudServiceSwitch = Utils.findRequiredViewAsType(source, R.id.cloud_service_switch, "field 'mCloudServiceSwitch'", SwitchCompat.class);
    target.mCloudServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_service_recycler_view, "field 'mCloudServiceRecyclerView'", RecyclerView.class);
    target.mHubPlusIdText = Utils.findRequiredViewAsType(source, R.id.hub_plus_id_text, "field 'mHubPlusIdText'", AppCompatTextView.class);
    // view1 is bound as a plain View with no type check.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.show_hub_dialog = Utils.findRequiredViewAsType(source, R.id.show_hub_dialog, "field 'show_hub_dialog'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudServiceSettingFragment target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is destroyed.
    target.mHubIdTv = null;
    target.mCloudServiceSwitch = null;
    target.mCloudServiceRecyclerView = null;
    target.mHubPlusIdText = null;
    target.mView1 = null;
    target.show_hub_dialog = null;
  }
}
