package com.valvodor.switchbot.wodevice.curtain.control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.countdownview.CountdownView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the fragment's annotated view fields to views in the inflated layout, and clears them
 * again on unbind.
 */
public class CurtainControlFragment_ViewBinding implements Unbinder {
  private CurtainControlFragment target;

  /**
   * Every view is required. A missing id, or a view of another type, throws during binding, and
   * the message names the field.
   */
  @UiThread
  public CurtainControlFragment_ViewBinding(CurtainControlFragment target, View source) {
    // Kept so that unbind clears the fields of this same fragment.
    this.target = target;

    // Every layout inflated for CurtainControlFragment must hold all of these ids, or binding
    // fails at the first one absent.
    target.top_coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.top_coordinatorlayout, "field 'top_coordinatorlayout'", CoordinatorLayout.class);
    target.slider_control_part = Utils.findRequiredViewAsType(source, R.id.slider_control_part, "field 'slider_control_part'", ConstraintLayout.class);
    target.slider_control_part_tv = Utils.findRequiredViewAsType(source, R.id.slider_control_part_tv, "field 'slider_control_part_tv'", TextViewSettingItemView.class);
    // The quoted text names the field, not the id, and is used only in the error. Here id
    // progress_value binds field mProgressValue.
    target.mProgressValue = Utils.findRequiredViewAsType(source, R.id.progress_value, "field 'mProgressValue'", AppCompatTextView.class);
    target.progress_value_right = Utils.findRequiredViewAsType(source, R.id.progress_value_right, "field 'progress_value_right'", AppCompatTextView.class);
    target.left_tv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'left_tv'", AppCompatTextView.class);
    target.mLeftSeekbar = Utils.findRequiredViewAsType(source, R.id.left_seekbar, "field 'mLeftSeekbar'", AppCompatSeekBar.class);
    target.mCloseTv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'mCloseTv'", AppCompatTextView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", AppCompatTextView.class);
    target.mRightSeekbar = Utils.findRequiredViewAsType(source, R.id.right_seekbar, "field 'mRightSeekbar'", AppCompatSeekBar.class);
    target.mOpenTv = Utils.findRequiredViewAsType(source, R.id.open_tv, "field 'mOpenTv'", AppCompatTextView.class);
    target.rlCurtainTwo = Utils.findRequiredViewAsType(source, R.id.rlCurtainTwo, "field 'rlCurtainTwo'", RelativeLayout.class);
    target.mDelayLineTv = Utils.findRequiredViewAsType(source, R.id.delay_line_tv, "field 'mDelayLineTv'", TextViewSettingItemView.class);
    target.mDelayLl = Utils.findRequiredViewAsType(source, R.id.delay_ll, "field 'mDelayLl'", LinearLayout.class);
    target.mDelayCv = Utils.findRequiredViewAsType(source, R.id.delay_cv, "field 'mDelayCv'", CountdownView.class);
    target.mDelayLineCl = Utils.findRequiredViewAsType(source, R.id.delay_line_cl, "field 'mDelayLineCl'", ConstraintLayout.class);
    target.mDelayIcon = Utils.findRequiredViewAsType(source, R.id.delay_icon, "field 'mDelayIcon'", AppCompatImageView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
    target.lottie_view_l = Utils.findRequiredViewAsType(source, R.id.lottie_view_l, "field 'lottie_view_l'", LottieAnimationView.class);
    target.lottie_view_r = Utils.findRequiredViewAsType(source, R.id.lottie_view_r, "field 'lottie_view_r'", LottieAnimationView.class);
    target.mPauseTv = Utils.findRequiredViewAsType(source, R.id.pause_tv, "field 'mPauseTv'", AppCompatTextView.class);
    target.mScheduleLineTv = Utils.findRequiredViewAsType(source, R.id.schedule_line_tv, "field 'mScheduleLineTv'", TextViewSettingItemView.class);
    target.mModeLineTv = Utils.findRequiredViewAsType(source, R.id.mode_line_tv, "field 'mModeLineTv'", TextViewSettingItemView.class);
    target.mModeLineCl = Utils.findRequiredViewAsType(source, R.id.mode_line_cl, "field 'mModeLineCl'", ConstraintLayout.class);
    target.mCurrentMode = Utils.findRequiredViewAsType(source, R.id.current_mode, "field 'mCurrentMode'", AppCompatTextView.class);
    target.mCurrentModeIv = Utils.findRequiredViewAsType(source, R.id.current_mode_iv, "field 'mCurrentModeIv'", AppCompatImageView.class);
    target.mLightLineTv = Utils.findRequiredViewAsType(source, R.id.light_line_tv, "field 'mLightLineTv'", TextViewSettingItemView.class);
    // Id and field name differ here too: left_battery_icon binds mLeftBatteryIc.
    target.mLeftBatteryIc = Utils.findRequiredViewAsType(source, R.id.left_battery_icon, "field 'mLeftBatteryIc'", AppCompatImageView.class);
    target.mLeftBatteryTv = Utils.findRequiredViewAsType(source, R.id.left_battery_tv, "field 'mLeftBatteryTv'", AppCompatTextView.class);
    target.mRightBatteryIc = Utils.findRequiredViewAsType(source, R.id.right_battery_icon, "field 'mRightBatteryIc'", AppCompatImageView.class);
    target.mRightBatteryTv = Utils.findRequiredViewAsType(source, R.id.right_battery_tv, "field 'mRightBatteryTv'", AppCompatTextView.class);
    target.mSolarEnergyTv = Utils.findRequiredViewAsType(source, R.id.solar_energy_tv, "field 'mSolarEnergyTv'", AppCompatTextView.class);
    target.mSolarNotConnectIv = Utils.findRequiredViewAsType(source, R.id.solar_not_connect_iv, "field 'mSolarNotConnectIv'", AppCompatImageView.class);
    target.mOpenTwoSideSeekbarCl = Utils.findRequiredViewAsType(source, R.id.open_two_side_seekbar_cl, "field 'mOpenTwoSideSeekbarCl'", ConstraintLayout.class);
    target.mSingleSeekbar = Utils.findRequiredViewAsType(source, R.id.single_seekbar, "field 'mSingleSeekbar'", AppCompatSeekBar.class);
    target.mSingleSeekbarCl = Utils.findRequiredViewAsType(source, R.id.single_seekbar_cl, "field 'mSingleSeekbarCl'", ConstraintLayout.class);
    target.slider_control_name = Utils.findRequiredViewAsType(source, R.id.slider_control_name, "field 'slider_control_name'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeated call is caught by the check above.
    this.target = null;

    // Dropping the views stops the fragment holding the old view tree. Fragment code must not use
    // these fields after unbind, and every field set in the constructor needs its line here.
    target.top_coordinatorlayout = null;
    target.slider_control_part = null;
    target.slider_control_part_tv = null;
    target.mProgressValue = null;
    target.progress_value_right = null;
    target.left_tv = null;
    target.mLeftSeekbar = null;
    target.mCloseTv = null;
    target.right_tv = null;
    target.mRightSeekbar = null;
    target.mOpenTv = null;
    target.rlCurtainTwo = null;
    target.mDelayLineTv = null;
    target.mDelayLl = null;
    target.mDelayCv = null;
    target.mDelayLineCl = null;
    target.mDelayIcon = null;
    target.mLottieView = null;
    target.lottie_view_l = null;
    target.lottie_view_r = null;
    target.mPauseTv = null;
    target.mScheduleLineTv = null;
    target.mModeLineTv = null;
    target.mModeLineCl = null;
    target.mCurrentMode = null;
    target.mCurrentModeIv = null;
    target.mLightLineTv = null;
    target.mLeftBatteryIc = null;
    target.mLeftBatteryTv = null;
    target.mRightBatteryIc = null;
    target.mRightBatteryTv = null;
    target.mSolarEnergyTv = null;
    target.mSolarNotConnectIv = null;
    target.mOpenTwoSideSeekbarCl = null;
    target.mSingleSeekbar = null;
    target.mSingleSeekbarCl = null;
    target.slider_control_name = null;
  }
}
