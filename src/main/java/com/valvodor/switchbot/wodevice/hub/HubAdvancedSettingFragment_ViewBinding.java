package com.valvodor.switchbot.wodevice.hub;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the views of HubAdvancedSettingFragment by id and clears them again on unbind.
 */
public class HubAdvancedSettingFragment_ViewBinding implements Unbinder {
  private HubAdvancedSettingFragment target;

  public HubAdvancedSettingFragment_ViewBinding(HubAdvancedSettingFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws at bind time
    // instead of leaving a null field.
    target.mNetStateView = Utils.findRequiredViewAsType(source, R.id.net_state_view, "field 'mNetStateView'", TextViewSettingItemView.class);
    target.mSsidView = Utils.findRequiredViewAsType(source, R.id.ssid_view, "field 'mSsidView'", TextViewSettingItemView.class);
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'mEditTv'", AppCompatCheckedTextView.class);
    target.mAdvancedCardView = Utils.findRequiredViewAsType(source, R.id.advanced_cardView, "field 'mAdvancedCardView'", CardView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HubAdvancedSettingFragment target = this.target;
    // A second unbind is refused, so binding and unbinding must stay paired one to one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means any later call fails through the check above.
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment itself
    // lives on.
    target.mNetStateView = null;
    target.mSsidView = null;
    target.mEditTv = null;
    target.mAdvancedCardView = null;
    target.mContainerConstraint = null;
  }
}
