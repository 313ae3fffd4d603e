package com.valvodor.switchbot.wodevice.meter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the views of MeterBasicSettingFragment and wires two click handlers; one instance serves
 * one bind and one unbind.
 */
public class MeterBasicSettingFragment_ViewBinding implements Unbinder {
  private MeterBasicSettingFragment target;

  /**
   * Kept so unbind can detach the click listener from the name text view.
   */
  private View view7f0a051e;

  /**
   * Kept so unbind can detach the click listener from the name edit icon.
   */
  private View view7f0a051a;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here at bind time rather
   * than later with a null field.
   */
  public MeterBasicSettingFragment_ViewBinding(final MeterBasicSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.mBotIconIv = Utils.findRequiredViewAsType(source, R.id.bot_icon_iv, "field 'mBotIconIv'", AppCompatImageView.class);
    // The name text view is both a bound field and a click source, so it is found once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onMNameTvClicked'");
    target.mNameTv = Utils.castView(view, R.id.name_tv, "field 'mNameTv'", AppCompatTextView.class);
    view7f0a051e = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onMNameTvClicked does not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMNameTvClicked();
      }
    });
    // Same pattern as the name text view: one lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.name_edit_iv, "field 'mNameEditIv' and method 'onMNameEditIvClicked'");
    target.mNameEditIv = Utils.castView(view, R.id.name_edit_iv, "field 'mNameEditIv'", AppCompatImageView.class);
    view7f0a051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMNameEditIvClicked();
      }
    });
    target.mNameCardView = Utils.findRequiredViewAsType(source, R.id.name_cardView, "field 'mNameCardView'", CardView.class);
    target.mAlertCondtionView = Utils.findRequiredViewAsType(source, R.id.alert_condtion_view, "field 'mAlertCondtionView'", TextViewSettingItemView.class);
    target.mCalirationView = Utils.findRequiredViewAsType(source, R.id.caliration_view, "field 'mCalirationView'", TextViewSettingItemView.class);
    target.mSettingPairHubView = Utils.findRequiredViewAsType(source, R.id.setting_pair_hub_view, "field 'mSettingPairHubView'", TextViewSettingItemView.class);
    target.mSettingListCardView = Utils.findRequiredViewAsType(source, R.id.setting_list_cardView, "field 'mSettingListCardView'", CardView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'mVersionView'", TextViewSettingItemView.class);
    target.mSettingVersionCardView = Utils.findRequiredViewAsType(source, R.id.setting_version_cardView, "field 'mSettingVersionCardView'", CardView.class);
    target.mSettingDeleteView = Utils.findRequiredViewAsType(source, R.id.setting_delete_view, "field 'mSettingDeleteView'", TextViewSettingItemView.class);
    target.mSettingDeleteCardView = Utils.findRequiredViewAsType(source, R.id.setting_delete_cardView, "field 'mSettingDeleteCardView'", CardView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
    target.mSettingUnitView = Utils.findRequiredViewAsType(source, R.id.setting_unit_view, "field 'mSettingUnitView'", TextViewSettingItemView.class);
    target.mSettingDataIntervalView = Utils.findRequiredViewAsType(source, R.id.setting_data_interval_view, "field 'mSettingDataIntervalView'", TextViewSettingItemView.class);
    target.mSettingDataUpdateView = Utils.findRequiredViewAsType(source, R.id.setting_data_update_view, "field 'mSettingDataUpdateView'", TextViewSettingItemView.class);
    target.mSettingClearDataView = Utils.findRequiredViewAsType(source, R.id.setting_clear_data_view, "field 'mSettingClearDataView'", TextViewSettingItemView.class);
    target.mSettingTestCardView = Utils.findRequiredViewAsType(source, R.id.setting_test_cardView, "field 'mSettingTestCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    MeterBasicSettingFragment target = this.target;
    // A second unbind throws rather than silently doing nothing, which exposes unbalanced
    // bind/unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBotIconIv = null;
    target.mNameTv = null;
    target.mNameEditIv = null;
    target.mNameCardView = null;
    target.mAlertCondtionView = null;
    target.mCalirationView = null;
    target.mSettingPairHubView = null;
    target.mSettingListCardView = null;
    target.mVersionView = null;
    target.mSettingVersionCardView = null;
    target.mSettingDeleteView = null;
    target.mSettingDeleteCardView = null;
    target.mContainerConstraint = null;
    target.mSettingUnitView = null;
    target.mSettingDataIntervalView = null;
    target.mSettingDataUpdateView = null;
    target.mSettingClearDataView = null;
    target.mSettingTestCardView = null;

    // The listeners hold the fragment, so they are cleared to let the fragment be collected after
    // unbind.
    view7f0a051e.setOnClickListener(null);
    view7f0a051e = null;
    view7f0a051a.setOnClickListener(null);
    view7f0a051a = null;
  }
}
