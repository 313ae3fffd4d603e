package com.valvodor.switchbot.wodevice.curtain.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

public class CurtainUserGuideFragment_ViewBinding implements Unbinder {
  private CurtainUserGuideFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or is not a TextViewSettingItemView.
   */
  public CurtainUserGuideFragment_ViewBinding(CurtainUserGuideFragment target, View source) {
    this.target = target;

    target.mReturnFactoryView = Utils.findRequiredViewAsType(source, R.id.return_factory_view, "field 'mReturnFactoryView'", TextViewSettingItemView.class);
    target.mUserGuideU = Utils.findRequiredViewAsType(source, R.id.user_guide_u, "field 'mUserGuideU'", TextViewSettingItemView.class);
    target.mUserGuideRoman = Utils.findRequiredViewAsType(source, R.id.user_guide_roman, "field 'mUserGuideRoman'", TextViewSettingItemView.class);
    target.mUserGuideI = Utils.findRequiredViewAsType(source, R.id.user_guide_i, "field 'mUserGuideI'", TextViewSettingItemView.class);
    target.mUserGuideUninstall = Utils.findRequiredViewAsType(source, R.id.user_guide_uninstall, "field 'mUserGuideUninstall'", TextViewSettingItemView.class);
  }

  /**
   * A second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    CurtainUserGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReturnFactoryView = null;
    target.mUserGuideU = null;
    target.mUserGuideRoman = null;
    target.mUserGuideI = null;
    target.mUserGuideUninstall = null;
  }
}
