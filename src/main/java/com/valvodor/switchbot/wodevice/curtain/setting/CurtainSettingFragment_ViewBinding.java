package com.valvodor.switchbot.wodevice.curtain.setting;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

public class CurtainSettingFragment_ViewBinding implements Unbinder {
  private CurtainSettingFragment target;

  private View nameTvView;
  private View nameEditIvView;

  /**
   * Binds every view of the settings layout into the fragment; each lookup throws if its id is
   * missing from the layout, so a renamed or removed id fails here rather than later.
   */
  public CurtainSettingFragment_ViewBinding(final CurtainSettingFragment target, View source) {
    this.target = target;

    View view;
    // The same view is kept in nameTvView so unbind can clear its listener after the fragment
    // field is nulled.
    target.mNameTv = Utils.castView(view = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onViewClicked'"), R.id.name_tv, "field 'mNameTv'", AppCompatTextView.class);
    nameTvView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNameEditIv = Utils.castView(view = Utils.findRequiredView(source, R.id.name_edit_iv, "field 'mNameEditIv' and method 'onViewClicked'"), R.id.name_edit_iv, "field 'mNameEditIv'", AppCompatImageView.class);
    nameEditIvView = view;
    // Shares onViewClicked with the name text; the handler must tell the two apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAdvanceSetting = Utils.findRequiredViewAsType(source, R.id.advance_setting, "field 'mAdvanceSetting'", TextViewSettingItemView.class);
    target.mCalibrationSetting = Utils.findRequiredViewAsType(source, R.id.calibration_setting, "field 'mCalibrationSetting'", TextViewSettingItemView.class);
    target.mRemoteSettingTv = Utils.findRequiredViewAsType(source, R.id.remote_setting_tv, "field 'mRemoteSettingTv'", TextViewSettingItemView.class);
    target.mSettingPairHubView = Utils.findRequiredViewAsType(source, R.id.setting_pair_hub_view, "field 'mSettingPairHubView'", TextViewSettingItemView.class);
    target.mExcuteLog = Utils.findRequiredViewAsType(source, R.id.excute_log, "field 'mExcuteLog'", TextViewSettingItemView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'mVersionView'", TextViewSettingItemView.class);
    target.mSettingDeleteView = Utils.findRequiredViewAsType(source, R.id.setting_delete_view, "field 'mSettingDeleteView'", TextViewSettingItemView.class);
    target.mBotIconIv = Utils.findRequiredViewAsType(source, R.id.bot_icon_iv, "field 'mBotIconIv'", AppCompatImageView.class);
    target.mUserGuideView = Utils.findRequiredViewAsType(source, R.id.user_guide_view, "field 'mUserGuideView'", TextViewSettingItemView.class);
    target.mSettingReleaseView = Utils.findRequiredViewAsType(source, R.id.setting_release_view, "field 'mSettingReleaseView'", TextViewSettingItemView.class);
  }

  /**
   * Can be called only once: a second call throws because target was already cleared.
   */
  @Override
  public void unbind() {
    CurtainSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after its view hierarchy is gone.
    target.mNameTv = null;
    target.mNameEditIv = null;
    target.mAdvanceSetting = null;
    target.mCalibrationSetting = null;
    target.mRemoteSettingTv = null;
    target.mSettingPairHubView = null;
    target.mExcuteLog = null;
    target.mVersionView = null;
    target.mSettingDeleteView = null;
    target.mBotIconIv = null;
    target.mUserGuideView = null;
    target.mSettingReleaseView = null;

    // Listener removal uses the kept views, since the target fields were nulled above.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    nameEditIvView.setOnClickListener(null);
    nameEditIvView = null;
  }
}
