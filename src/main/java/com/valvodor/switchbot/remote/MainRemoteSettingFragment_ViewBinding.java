package com.valvodor.switchbot.remote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.UI.TextViewWithArrowAndRightText;

/**
 * Binds the fragment's views and routes clicks on the name text and edit icon to onViewClicked.
 */
public class MainRemoteSettingFragment_ViewBinding implements Unbinder {
  private MainRemoteSettingFragment target;

  private View nameTvView;

  private View nameEditIvView;

  @UiThread
  public MainRemoteSettingFragment_ViewBinding(final MainRemoteSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.mBotIconIv = Utils.findRequiredViewAsType(source, R.id.bot_icon_iv, "field 'mBotIconIv'", AppCompatImageView.class);
    // Both name views share one click handler, so tapping either opens the same rename dialog.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onViewClicked'");
    target.mNameTv = Utils.castView(view, R.id.name_tv, "field 'mNameTv'", AppCompatTextView.class);
    nameTvView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two rename
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_edit_iv, "field 'mNameEditIv' and method 'onViewClicked'");
    target.mNameEditIv = Utils.castView(view, R.id.name_edit_iv, "field 'mNameEditIv'", AppCompatImageView.class);
    nameEditIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mParentDeviceTv = Utils.findRequiredViewAsType(source, R.id.parent_device_tv, "field 'mParentDeviceTv'", TextViewWithArrowAndRightText.class);
    target.mExcuteLog = Utils.findRequiredViewAsType(source, R.id.excute_log, "field 'mExcuteLog'", TextViewSettingItemView.class);
    target.mSettingIntegrateAlexaView = Utils.findRequiredViewAsType(source, R.id.setting_integrate_alexa_view, "field 'mSettingIntegrateAlexaView'", TextViewSettingItemView.class);
    target.mSettingIntegrateGoogleView = Utils.findRequiredViewAsType(source, R.id.setting_integrate_google_view, "field 'mSettingIntegrateGoogleView'", TextViewSettingItemView.class);
    target.mSettingDeleteView = Utils.findRequiredViewAsType(source, R.id.setting_delete_view, "field 'mSettingDeleteView'", TextViewSettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRemoteSettingFragment target = this.target;
    // A second unbind throws, so it must run exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBotIconIv = null;
    target.mNameTv = null;
    target.mNameEditIv = null;
    target.mParentDeviceTv = null;
    target.mExcuteLog = null;
    target.mSettingIntegrateAlexaView = null;
    target.mSettingIntegrateGoogleView = null;
    target.mSettingDeleteView = null;

    // Click listeners are removed so the views stop calling the fragment once its bindings are
    // cleared.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    nameEditIvView.setOnClickListener(null);
    nameEditIvView = null;
  }
}
