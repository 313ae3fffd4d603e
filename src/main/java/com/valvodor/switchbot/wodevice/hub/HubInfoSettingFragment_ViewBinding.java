package com.valvodor.switchbot.wodevice.hub;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the fragment's view fields from the inflated layout; every listed id is required, so a
 * layout without one fails at bind time.
 */
public class HubInfoSettingFragment_ViewBinding implements Unbinder {
  private HubInfoSettingFragment target;

  public HubInfoSettingFragment_ViewBinding(HubInfoSettingFragment target, View source) {
    this.target = target;

    target.mBleMacView = Utils.findRequiredViewAsType(source, R.id.ble_mac_view, "field 'mBleMacView'", TextViewSettingItemView.class);
    target.mWifiMacView = Utils.findRequiredViewAsType(source, R.id.wifi_mac_view, "field 'mWifiMacView'", TextViewSettingItemView.class);
    target.mAdvancedCardView = Utils.findRequiredViewAsType(source, R.id.advanced_cardView, "field 'mAdvancedCardView'", CardView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HubInfoSettingFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBleMacView = null;
    target.mWifiMacView = null;
    target.mAdvancedCardView = null;
    target.mContainerConstraint = null;
  }
}
