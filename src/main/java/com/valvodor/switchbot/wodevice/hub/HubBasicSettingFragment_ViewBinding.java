package com.valvodor.switchbot.wodevice.hub;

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

public class HubBasicSettingFragment_ViewBinding implements Unbinder {
  private HubBasicSettingFragment target;

  private View nameEditIvView;
  private View nameTvView;

  public HubBasicSettingFragment_ViewBinding(HubBasicSettingFragment target, View source) {
    this.target = target;

    target.mBotIconIv = Utils.findRequiredViewAsType(source, R.id.bot_icon_iv, "field 'mBotIconIv'", AppCompatImageView.class);
    target.mNameCardView = Utils.findRequiredViewAsType(source, R.id.name_cardView, "field 'mNameCardView'", CardView.class);
    View nameTvView = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onMNameTvClicked'");
    target.mNameTv = Utils.castView(nameTvView, R.id.name_tv, "field 'mNameTv'", AppCompatTextView.class);
    this.nameTvView = nameTvView;
    nameTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMNameTvClicked();
      }
    });
    View nameEditIvView = Utils.findRequiredView(source, R.id.name_edit_iv, "field 'mNameEditIv' and method 'onMNameEditIvClicked'");
    target.mNameEditIv = Utils.castView(nameEditIvView, R.id.name_edit_iv, "field 'mNameEditIv'", AppCompatImageView.class);
    this.nameEditIvView = nameEditIvView;
    nameEditIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMNameEditIvClicked();
      }
    });
    target.mSettingAdvanceView = Utils.findRequiredViewAsType(source, R.id.setting_advance_view, "field 'mSettingAdvanceView'", TextViewSettingItemView.class);
    target.hub_faq = Utils.findRequiredViewAsType(source, R.id.hub_faq, "field 'hub_faq'", TextViewSettingItemView.class);
    target.mSettingListCardView = Utils.findRequiredViewAsType(source, R.id.setting_list_cardView, "field 'mSettingListCardView'", CardView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'mVersionView'", TextViewSettingItemView.class);
    target.mSettingDeleteView = Utils.findRequiredViewAsType(source, R.id.setting_delete_view, "field 'mSettingDeleteView'", TextViewSettingItemView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
    target.mExcuteLog = Utils.findRequiredViewAsType(source, R.id.excute_log, "field 'mExcuteLog'", TextViewSettingItemView.class);
  }

  @Override
  public void unbind() {
    HubBasicSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBotIconIv = null;
    target.mNameCardView = null;
    target.mNameTv = null;
    target.mNameEditIv = null;
    target.mSettingAdvanceView = null;
    target.hub_faq = null;
    target.mSettingListCardView = null;
    target.mVersionView = null;
    target.mSettingDeleteView = null;
    target.mContainerConstraint = null;
    target.mExcuteLog = null;

    nameTvView.setOnClickListener(null);
    nameTvView = null;
    nameEditIvView.setOnClickListener(null);
    nameEditIvView = null;
  }
}
