package com.valvodor.switchbot.wodevice.fan;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.countdownview.CountdownView;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds each view field of FanBasicControlFragment to its view in the inflated layout, and clears
 * those fields again in unbind().
 */
public class FanBasicControlFragment_ViewBinding implements Unbinder {
  private FanBasicControlFragment target;

  /**
   * Every lookup is required, so a layout without any of these ids, or with a view of another type
   * under one of them, fails here at bind time instead of later at first use.
   */
  public FanBasicControlFragment_ViewBinding(FanBasicControlFragment target, View source) {
    this.target = target;

    // Each string argument names the field in the error raised when its view is missing, so it has
    // to change whenever the field is renamed.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCountdownViewPretext = Utils.findRequiredViewAsType(source, R.id.countdown_view_pretext, "field 'mCountdownViewPretext'", AppCompatTextView.class);
    target.mFanWindSpeedText = Utils.findRequiredViewAsType(source, R.id.fan_wind_speed_text, "field 'mFanWindSpeedText'", TextView.class);
    target.mAppCompatImageView2 = Utils.findRequiredViewAsType(source, R.id.appCompatImageView2, "field 'mAppCompatImageView2'", AppCompatImageView.class);
    target.mAppCompatImageView3 = Utils.findRequiredViewAsType(source, R.id.appCompatImageView3, "field 'mAppCompatImageView3'", AppCompatImageView.class);
    target.mTopCclayout = Utils.findRequiredViewAsType(source, R.id.top_cclayout, "field 'mTopCclayout'", ConstraintLayout.class);
    target.mFanWindAngleText = Utils.findRequiredViewAsType(source, R.id.fan_wind_angle_text, "field 'mFanWindAngleText'", TextView.class);
    target.mFanControlAngleConstraintlayout = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_constraintlayout, "field 'mFanControlAngleConstraintlayout'", ConstraintLayout.class);
    target.mFanWindDirectionText = Utils.findRequiredViewAsType(source, R.id.fan_wind_direction_text, "field 'mFanWindDirectionText'", TextView.class);
    target.mFanDelaySetting = Utils.findRequiredViewAsType(source, R.id.fan_delay_setting, "field 'mFanDelaySetting'", TextViewSettingItemView.class);
    target.mFanLighterSetting = Utils.findRequiredViewAsType(source, R.id.fan_lighter_setting, "field 'mFanLighterSetting'", TextViewSettingItemView.class);
    target.mFanVoiceSetting = Utils.findRequiredViewAsType(source, R.id.fan_voice_setting, "field 'mFanVoiceSetting'", CheckSettingItemView.class);
    target.mFanReturnSetting = Utils.findRequiredViewAsType(source, R.id.fan_return_setting, "field 'mFanReturnSetting'", CheckSettingItemView.class);
    target.mFanLockSetting = Utils.findRequiredViewAsType(source, R.id.fan_lock_setting, "field 'mFanLockSetting'", CheckSettingItemView.class);
    target.mChangeWindLevelLc = Utils.findRequiredViewAsType(source, R.id.change_wind_level_lc, "field 'mChangeWindLevelLc'", ConstraintLayout.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", LinearLayoutCompat.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mRootCardView = Utils.findRequiredViewAsType(source, R.id.root_card_view, "field 'mRootCardView'", CardView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", ConstraintLayout.class);
    target.mDelayTimerCv = Utils.findRequiredViewAsType(source, R.id.delay_timer_cv, "field 'mDelayTimerCv'", CountdownView.class);
    target.mFanDelayCv = Utils.findRequiredViewAsType(source, R.id.fan_delay_cv, "field 'mFanDelayCv'", CountdownView.class);
    target.mCountdownViewSubtext = Utils.findRequiredViewAsType(source, R.id.countdown_view_subtext, "field 'mCountdownViewSubtext'", AppCompatTextView.class);
    // This field's name does not follow its id, fan_timer_setting, so a search by id will not find
    // it.
    target.settingTimerView = Utils.findRequiredViewAsType(source, R.id.fan_timer_setting, "field 'settingTimerView'", TextViewSettingItemView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.fan_control_seekbar, "field 'mSeekBar'", SeekBar.class);
    // Despite the Iv suffix this field is bound as a text view; changing the declared type in the
    // fragment without the layout makes the lookup fail.
    target.mFanSeekBarLevelIv = Utils.findRequiredViewAsType(source, R.id.fan_control_seekbar_level_iv, "field 'mFanSeekBarLevelIv'", AppCompatTextView.class);
    target.mPowerOnOffTextView = Utils.findRequiredViewAsType(source, R.id.power_on_off_tv, "field 'mPowerOnOffTextView'", AppCompatTextView.class);
    target.mWindModeNature = Utils.findRequiredViewAsType(source, R.id.wind_mode_nature, "field 'mWindModeNature'", AppCompatTextView.class);
    target.mWindModeStraight = Utils.findRequiredViewAsType(source, R.id.wind_mode_straight, "field 'mWindModeStraight'", AppCompatTextView.class);
    target.topCoordinatorlayout = Utils.findRequiredViewAsType(source, R.id.top_coordinatorlayout, "field 'topCoordinatorlayout'", CoordinatorLayout.class);
    // The five angle buttons are bound one by one; adding another angle needs a field here, a line
    // in unbind() and a matching id in the layout.
    target.fanControlAngleOff = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_off, "field 'fanControlAngleOff'", Button.class);
    target.fanControlAngle30 = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_30, "field 'fanControlAngle30'", Button.class);
    target.fanControlAngle60 = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_60, "field 'fanControlAngle60'", Button.class);
    target.fanControlAngle90 = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_90, "field 'fanControlAngle90'", Button.class);
    target.fanControlAngle120 = Utils.findRequiredViewAsType(source, R.id.fan_control_angle_120, "field 'fanControlAngle120'", Button.class);
    target.settingListCardView = Utils.findRequiredViewAsType(source, R.id.setting_list_cardView, "field 'settingListCardView'", CardView.class);
    target.fanControlLeftRotate = Utils.findRequiredViewAsType(source, R.id.fan_control_left_rotate, "field 'fanControlLeftRotate'", Button.class);
    target.fanControlRightRotate = Utils.findRequiredViewAsType(source, R.id.fan_control_right_rotate, "field 'fanControlRightRotate'", Button.class);
    target.fanDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.fan_device_name_tv, "field 'fanDeviceNameTv'", AppCompatTextView.class);
    target.fanStatusTv = Utils.findRequiredViewAsType(source, R.id.fan_status_tv, "field 'fanStatusTv'", AppCompatTextView.class);
  }

  /**
   * Must run at most once; a second call throws because the target reference is cleared on the
   * first.
   */
  @Override
  public void unbind() {
    FanBasicControlFragment target = this.target;
    // Checking and clearing the target first makes a repeated unbind fail loudly instead of
    // nulling the fields of a fragment that may already have a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the fragment keeps no destroyed
    // views; a field added above but left out here keeps its old view alive.
    target.mSwipeRefreshLayout = null;
    target.mCountdownViewPretext = null;
    target.mFanWindSpeedText = null;
    target.mAppCompatImageView2 = null;
    target.mAppCompatImageView3 = null;
    target.mTopCclayout = null;
    target.mFanWindAngleText = null;
    target.mFanControlAngleConstraintlayout = null;
    target.mFanWindDirectionText = null;
    target.mFanDelaySetting = null;
    target.mFanLighterSetting = null;
    target.mFanVoiceSetting = null;
    target.mFanReturnSetting = null;
    target.mFanLockSetting = null;
    target.mChangeWindLevelLc = null;
    target.mContentCl = null;
    target.mScrollView = null;
    target.mRootCardView = null;
    target.mRootLl = null;
    target.mDelayTimerCv = null;
    target.mFanDelayCv = null;
    target.mCountdownViewSubtext = null;
    target.settingTimerView = null;
    target.mSeekBar = null;
    target.mFanSeekBarLevelIv = null;
    target.mPowerOnOffTextView = null;
    target.mWindModeNature = null;
    target.mWindModeStraight = null;
    target.topCoordinatorlayout = null;
    target.fanControlAngleOff = null;
    target.fanControlAngle30 = null;
    target.fanControlAngle60 = null;
    target.fanControlAngle90 = null;
    target.fanControlAngle120 = null;
    target.settingListCardView = null;
    target.fanControlLeftRotate = null;
    target.fanControlRightRotate = null;
    target.fanDeviceNameTv = null;
    target.fanStatusTv = null;
  }
}
