package com.valvodor.switchbot.wodevice.curtain.setting;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds each field of CurtainAdvanceSettingFragment to a view in its layout; unbind() clears those
 * fields again.
 */
public class CurtainAdvanceSettingFragment_ViewBinding implements Unbinder {
  private CurtainAdvanceSettingFragment target;

  public CurtainAdvanceSettingFragment_ViewBinding(CurtainAdvanceSettingFragment target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another type fails at bind time,
    // naming the field.
    target.mCurtainModeTv = Utils.findRequiredViewAsType(source, R.id.curtain_mode_tv, "field 'mCurtainModeTv'", TextViewSettingItemView.class);
    target.mCurtainReverseTv = Utils.findRequiredViewAsType(source, R.id.curtain_reverse_tv, "field 'mCurtainReverseTv'", TextViewSettingItemView.class);
    target.mCurtainTouchAndGoTv = Utils.findRequiredViewAsType(source, R.id.curtain_touch_and_go_tv, "field 'mCurtainTouchAndGoTv'", TextViewSettingItemView.class);
    target.mCurtainLightSettingTv = Utils.findRequiredViewAsType(source, R.id.curtain_light_setting_tv, "field 'mCurtainLightSettingTv'", TextViewSettingItemView.class);
    target.mCurtainVoiceSettingTv = Utils.findRequiredViewAsType(source, R.id.curtain_voice_setting_tv, "field 'mCurtainVoiceSettingTv'", TextViewSettingItemView.class);
    target.mCurtainReverseSwitch = Utils.findRequiredViewAsType(source, R.id.curtain_reverse_switch, "field 'mCurtainReverseSwitch'", SwitchCompat.class);
    target.mCurtainTouchAndGoSwitch = Utils.findRequiredViewAsType(source, R.id.curtain_touch_and_go_switch, "field 'mCurtainTouchAndGoSwitch'", SwitchCompat.class);
    target.mCurtainLightSwitch = Utils.findRequiredViewAsType(source, R.id.curtain_light_switch, "field 'mCurtainLightSwitch'", SwitchCompat.class);
    target.mCurtainVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.curtain_voice_switch, "field 'mCurtainVoiceSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    CurtainAdvanceSettingFragment target = this.target;
    // Unbinding twice throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views after
    // unbinding; a field added above needs a matching line.
    target.mCurtainModeTv = null;
    target.mCurtainReverseTv = null;
    target.mCurtainTouchAndGoTv = null;
    target.mCurtainLightSettingTv = null;
    target.mCurtainVoiceSettingTv = null;
    target.mCurtainReverseSwitch = null;
    target.mCurtainTouchAndGoSwitch = null;
    target.mCurtainLightSwitch = null;
    target.mCurtainVoiceSwitch = null;
  }
}
