package com.valvodor.switchbot.wodevice.bot;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Holds the views looked up in the original advanced-setting layout and releases them on unbind.
 * It is separate from the V2 binding, which uses different fields and ids.
 */
public class BotAdvancedSettingFragment_ViewBinding implements Unbinder {
  private BotAdvancedSettingFragment target;

  /**
   * Each id must exist in the source view with a matching type, or binding fails at once. The item
   * views must be the app's CheckSettingItemView and TextViewSettingItemView classes, not plain
   * widgets.
   */
  public BotAdvancedSettingFragment_ViewBinding(BotAdvancedSettingFragment target, View source) {
    this.target = target;

    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", CheckSettingItemView.class);
    target.mPasswordCardView = Utils.findRequiredViewAsType(source, R.id.password_cardView, "field 'mPasswordCardView'", CardView.class);
    target.mAddOnView = Utils.findRequiredViewAsType(source, R.id.add_on_view, "field 'mAddOnView'", CheckSettingItemView.class);
    target.mAddOnCardView = Utils.findRequiredViewAsType(source, R.id.add_on_cardView, "field 'mAddOnCardView'", CardView.class);
    target.mInverseDirectionView = Utils.findRequiredViewAsType(source, R.id.inverse_direction_view, "field 'mInverseDirectionView'", CheckSettingItemView.class);
    target.mInverseDirectionCardView = Utils.findRequiredViewAsType(source, R.id.inverse_direction_cardView, "field 'mInverseDirectionCardView'", CardView.class);
    target.mHoldTimeView = Utils.findRequiredViewAsType(source, R.id.hold_time_view, "field 'mHoldTimeView'", TextViewSettingItemView.class);
    target.mAdvancedCardView = Utils.findRequiredViewAsType(source, R.id.advanced_cardView, "field 'mAdvancedCardView'", CardView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
    target.mStopActionView = Utils.findRequiredViewAsType(source, R.id.stop_action_view, "field 'mStopActionView'", CardView.class);
    target.mStopActionTv = Utils.findRequiredViewAsType(source, R.id.stop_action_tv, "field 'mStopActionTv'", TextViewSettingItemView.class);
  }

  @Override
  public void unbind() {
    BotAdvancedSettingFragment target = this.target;
    // Calling unbind a second time throws, because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment outlive its view without holding the old hierarchy.
    // Callers must treat them as unset afterwards.
    target.mPasswordView = null;
    target.mPasswordCardView = null;
    target.mAddOnView = null;
    target.mAddOnCardView = null;
    target.mInverseDirectionView = null;
    target.mInverseDirectionCardView = null;
    target.mHoldTimeView = null;
    target.mAdvancedCardView = null;
    target.mContainerConstraint = null;
    target.mStopActionView = null;
    target.mStopActionTv = null;
  }
}
