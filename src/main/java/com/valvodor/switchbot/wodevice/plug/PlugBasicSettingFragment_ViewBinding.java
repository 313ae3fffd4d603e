package com.valvodor.switchbot.wodevice.plug;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.countdownview.CountdownView;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * View Binding on PlugBasicSettingFragment: its views by id, and the name edit icon's click.
 */
public class PlugBasicSettingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private PlugBasicSettingFragment target;

  /**
   * Kept so unbind can take the click listener off again.
   */
  private View nameEditIvView;

  /**
   * Every view is required. A missing id or a wrong view class throws while binding, with the
   * quoted field name in the message.
   */
  public PlugBasicSettingFragment_ViewBinding(PlugBasicSettingFragment target, View view) {
    this.target = target;
    target.mCountdownView = Utils.findRequiredViewAsType(view, R.id.countdown_view, "field 'mCountdownView'", CountdownView.class);
    target.mDelayDesTv = Utils.findRequiredViewAsType(view, R.id.delay_des_tv, "field 'mDelayDesTv'", AppCompatTextView.class);
    target.mDelayNameTv = Utils.findRequiredViewAsType(view, R.id.delay_name_tv, "field 'mDelayNameTv'", AppCompatTextView.class);
    target.mDelayRl = Utils.findRequiredViewAsType(view, R.id.delay_rl, "field 'mDelayRl'", RelativeLayout.class);
    target.mSettingListCardView = Utils.findRequiredViewAsType(view, R.id.setting_list_cardView, "field 'mSettingListCardView'", CardView.class);
    target.mNameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'mNameTv'", AppCompatTextView.class);
    target.mTimerView = Utils.findRequiredViewAsType(view, R.id.timer_view, "field 'mTimerView'", TextViewSettingItemView.class);
    target.mDelayView = Utils.findRequiredViewAsType(view, R.id.delay_view, "field 'mDelayView'", TextViewSettingItemView.class);
    target.mEnergyUsageView = Utils.findRequiredViewAsType(view, R.id.energy_usage_view, "field 'mEnergyUsageView'", TextViewSettingItemView.class);
    target.mVersionView = Utils.findRequiredViewAsType(view, R.id.version_view, "field 'mVersionView'", TextViewSettingItemView.class);
    target.mSettingDeleteView = Utils.findRequiredViewAsType(view, R.id.setting_delete_view, "field 'mSettingDeleteView'", TextViewSettingItemView.class);
    target.mSettingPairHubView = Utils.findRequiredViewAsType(view, R.id.setting_pair_hub_view, "field 'mSettingPairHubView'", TextViewSettingItemView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(view, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
    target.mNameCardView = Utils.findRequiredViewAsType(view, R.id.name_cardView, "field 'mNameCardView'", CardView.class);
    target.mExcuteLog = Utils.findRequiredViewAsType(view, R.id.excute_log, "field 'mExcuteLog'", TextViewSettingItemView.class);
    target.faq_plug_view = Utils.findRequiredViewAsType(view, R.id.faq_plug_view, "field 'faq_plug_view'", TextViewSettingItemView.class);
    target.light_setting_view = Utils.findRequiredViewAsType(view, R.id.light_setting_view, "field 'light_setting_view'", CheckSettingItemView.class);
    target.rl_light_setting_view = Utils.findRequiredViewAsType(view, R.id.rl_light_setting_view, "field 'rl_light_setting_view'", RelativeLayout.class);
    // The description names both the field and the click method, for the error message if the view
    // is missing.
    View nameEditIvView = Utils.findRequiredView(view, R.id.name_edit_iv, "field 'mNameEditIv' and method 'onMNameEditIvClicked'");
    target.mNameEditIv = Utils.castView(nameEditIvView, R.id.name_edit_iv, "field 'mNameEditIv'", AppCompatImageView.class);
    this.nameEditIvView = nameEditIvView;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled.
    nameEditIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMNameEditIvClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy, because the field is cleared before the views are released.
    PlugBasicSettingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Releasing every view lets the fragment outlive its layout without holding on to it.
    target.mCountdownView = null;
    target.mDelayDesTv = null;
    target.mDelayNameTv = null;
    target.mDelayRl = null;
    target.mSettingListCardView = null;
    target.mNameTv = null;
    target.mTimerView = null;
    target.mDelayView = null;
    target.mEnergyUsageView = null;
    target.mVersionView = null;
    target.mSettingDeleteView = null;
    target.mSettingPairHubView = null;
    target.mContainerConstraint = null;
    target.mNameCardView = null;
    target.mExcuteLog = null;
    target.faq_plug_view = null;
    target.light_setting_view = null;
    target.rl_light_setting_view = null;
    target.mNameEditIv = null;

    // Removing the listener ends the view's hold on the target.
    nameEditIvView.setOnClickListener(null);
    nameEditIvView = null;
  }
}
