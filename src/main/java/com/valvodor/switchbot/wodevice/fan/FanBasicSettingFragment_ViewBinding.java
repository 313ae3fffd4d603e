package com.valvodor.switchbot.wodevice.fan;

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
 * View Binding on FanBasicSettingFragment.
 */
public class FanBasicSettingFragment_ViewBinding implements Unbinder {
  private FanBasicSettingFragment target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners; the other
   * views need no field of their own.
   */
  private View nameTvView;
  private View nameEditIvView;

  public FanBasicSettingFragment_ViewBinding(FanBasicSettingFragment target,
      View view) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view is of another
    // type, so a layout change fails here at bind time.
    target.mBotIconIv = Utils.findRequiredViewAsType(view, R.id.bot_icon_iv, "field 'mBotIconIv'",
        AppCompatImageView.class);
    // One lookup serves both the field and the click handler; a missing id throws at bind time and
    // names both in its message.
    View nameTvView = Utils.findRequiredView(view, R.id.name_tv,
        "field 'mNameTv' and method 'onMNameTvClicked'");
    target.mNameTv = Utils.castView(nameTvView, R.id.name_tv, "field 'mNameTv'",
        AppCompatTextView.class);
    this.nameTvView = nameTvView;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap on the name runs the handler once.
    nameTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMNameTvClicked();
      }
    });
    View nameEditIvView = Utils.findRequiredView(view, R.id.name_edit_iv,
        "field 'mNameEditIv' and method 'onMNameEditIvClicked'");
    target.mNameEditIv = Utils.castView(nameEditIvView, R.id.name_edit_iv, "field 'mNameEditIv'",
        AppCompatImageView.class);
    this.nameEditIvView = nameEditIvView;
    nameEditIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMNameEditIvClicked();
      }
    });
    target.mNameCardView = Utils.findRequiredViewAsType(view, R.id.name_cardView, "field 'mNameCardView'",
        CardView.class);
    target.mFanAdvanceSetting = Utils.findRequiredViewAsType(view, R.id.fan_advance_setting, "field 'mFanAdvanceSetting'",
        TextViewSettingItemView.class);
    target.mSettingListCardView = Utils.findRequiredViewAsType(view, R.id.setting_list_cardView, "field 'mSettingListCardView'",
        CardView.class);
    target.mVersionView = Utils.findRequiredViewAsType(view, R.id.version_view, "field 'mVersionView'",
        TextViewSettingItemView.class);
    target.mSettingDeleteView = Utils.findRequiredViewAsType(view, R.id.setting_delete_view, "field 'mSettingDeleteView'",
        TextViewSettingItemView.class);
    target.mSettingVersionCardView = Utils.findRequiredViewAsType(view, R.id.setting_version_cardView, "field 'mSettingVersionCardView'",
        CardView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(view, R.id.container_constraint, "field 'mContainerConstraint'",
        ConstraintLayout.class);
    target.mReturnFactoryView = Utils.findRequiredViewAsType(view, R.id.return_factory_view, "field 'mReturnFactoryView'",
        TextViewSettingItemView.class);
    target.mSettingPairHubView = Utils.findRequiredViewAsType(view, R.id.setting_pair_hub_view, "field 'mSettingPairHubView'",
        TextViewSettingItemView.class);
    target.mRemoteSettingTv = Utils.findRequiredViewAsType(view, R.id.remote_setting_tv, "field 'mRemoteSettingTv'",
            TextViewSettingItemView.class);
    target.mExcuteLog = Utils.findRequiredViewAsType(view, R.id.excute_log, "field 'mExcuteLog'",
            TextViewSettingItemView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so the bindings cannot be cleared twice.
    FanBasicSettingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a second unbind call throw instead of nulling fields on a
    // fragment that is already released.
    this.target = null;

    target.mBotIconIv = null;
    target.mNameTv = null;
    target.mNameEditIv = null;
    target.mNameCardView = null;
    target.mFanAdvanceSetting = null;
    target.mSettingListCardView = null;
    target.mVersionView = null;
    target.mSettingDeleteView = null;
    target.mSettingVersionCardView = null;
    target.mContainerConstraint = null;
    target.mReturnFactoryView = null;
    target.mSettingPairHubView = null;
    target.mRemoteSettingTv = null;
    target.mExcuteLog = null;
    // Removing the click listeners drops the anonymous classes that hold the fragment, so the
    // retained views no longer keep it reachable.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    nameEditIvView.setOnClickListener(null);
    nameEditIvView = null;
  }
}
