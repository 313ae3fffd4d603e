package com.valvodor.switchbot.wodevice.bot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Holds the views looked up in the V2 fragment's layout and releases them on unbind. One instance
 * serves one bind and one unbind.
 */
public class BotAdvancedSettingFragmentV2_ViewBinding implements Unbinder {
  private BotAdvancedSettingFragmentV2 target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of the wrong
   * type, fails here when the view is bound and not later when the field is used. The quoted field
   * name goes into that failure message.
   */
  public BotAdvancedSettingFragmentV2_ViewBinding(BotAdvancedSettingFragmentV2 target,
      View source) {
    this.target = target;

    target.mPasswordConstrainLayout = Utils.findRequiredViewAsType(source, R.id.password_constrain_layout, "field 'mPasswordConstrainLayout'", ConstraintLayout.class);
    target.mModeViewConstrainLayout = Utils.findRequiredViewAsType(source, R.id.mode_view_constrain_layout, "field 'mModeViewConstrainLayout'", ConstraintLayout.class);
    target.mTextMapActionOn = Utils.findRequiredViewAsType(source, R.id.text_map_action_on, "field 'mTextMapActionOn'", AppCompatTextView.class);
    target.mActionOnConstrainLayout = Utils.findRequiredViewAsType(source, R.id.action_on_constrain_layout, "field 'mActionOnConstrainLayout'", ConstraintLayout.class);
    target.mTextMapActionOff = Utils.findRequiredViewAsType(source, R.id.text_map_action_off, "field 'mTextMapActionOff'", AppCompatTextView.class);
    target.mActionOffConstrainLayout = Utils.findRequiredViewAsType(source, R.id.action_off_constrain_layout, "field 'mActionOffConstrainLayout'", ConstraintLayout.class);
    target.mClearActionConstrainLayout = Utils.findRequiredViewAsType(source, R.id.clear_action_constrain_layout, "field 'mClearActionConstrainLayout'", ConstraintLayout.class);
    target.mBotCustomizeDetail = Utils.findRequiredViewAsType(source, R.id.bot_customize_detail, "field 'mBotCustomizeDetail'", LinearLayout.class);
    target.mPressHoldTimeConstrainlayout = Utils.findRequiredViewAsType(source, R.id.press_hold_time_constrainlayout, "field 'mPressHoldTimeConstrainlayout'", ConstraintLayout.class);
    // This view and the bottom note view are bound as plain View with no type check, so any widget
    // type under these ids is accepted.
    target.mSeperateHoldTimeAndInverse = Utils.findRequiredView(source, R.id.seperate_hold_time_and_inverse, "field 'mSeperateHoldTimeAndInverse'");
    target.mInverseDirectionConstrainLayout = Utils.findRequiredViewAsType(source, R.id.inverse_direction_constrain_layout, "field 'mInverseDirectionConstrainLayout'", ConstraintLayout.class);
    target.mSwitchAndPressModeDetail = Utils.findRequiredViewAsType(source, R.id.switch_and_press_mode_detail, "field 'mSwitchAndPressModeDetail'", LinearLayout.class);
    target.mBotCustomizeActionDesIv = Utils.findRequiredViewAsType(source, R.id.bot_customize_action_des_iv, "field 'mBotCustomizeActionDesIv'", AppCompatImageView.class);
    target.mPressHoldTimeRightText = Utils.findRequiredViewAsType(source, R.id.press_hold_time_right_text, "field 'mPressHoldTimeRightText'", AppCompatTextView.class);
    target.mModeRightText = Utils.findRequiredViewAsType(source, R.id.mode_right_text, "field 'mModeRightText'", AppCompatTextView.class);
    // This field is a framework Switch, so the layout must use android.widget.Switch under this id
    // and not a compat or material switch.
    target.mInverseSwitch = Utils.findRequiredViewAsType(source, R.id.inverse_switch, "field 'mInverseSwitch'", Switch.class);
    target.mSeperateBottomNoteView = Utils.findRequiredView(source, R.id.seperate_bottom_note_view, "field 'mSeperateBottomNoteView'");
    target.mNoteBatteryCustomizeTv = Utils.findRequiredViewAsType(source, R.id.note_battery_customize_tv, "field 'mNoteBatteryCustomizeTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second call fails fast and never
    // touches the fragment again.
    BotAdvancedSettingFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound view field on the fragment is null. Code running after unbind,
    // such as late callbacks, must not use them.
    target.mPasswordConstrainLayout = null;
    target.mModeViewConstrainLayout = null;
    target.mTextMapActionOn = null;
    target.mActionOnConstrainLayout = null;
    target.mTextMapActionOff = null;
    target.mActionOffConstrainLayout = null;
    target.mClearActionConstrainLayout = null;
    target.mBotCustomizeDetail = null;
    target.mPressHoldTimeConstrainlayout = null;
    target.mSeperateHoldTimeAndInverse = null;
    target.mInverseDirectionConstrainLayout = null;
    target.mSwitchAndPressModeDetail = null;
    target.mBotCustomizeActionDesIv = null;
    target.mPressHoldTimeRightText = null;
    target.mModeRightText = null;
    target.mInverseSwitch = null;
    target.mSeperateBottomNoteView = null;
    target.mNoteBatteryCustomizeTv = null;
  }
}
