package com.valvodor.switchbot.wodevice.curtain.initial;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds each field of the fragment to a view in its inflated layout; unbind() clears those fields
 * again.
 */
public class CurtainTwoSideModeFragment_ViewBinding implements Unbinder {
  private CurtainTwoSideModeFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding one of another
   * type, fails here with the quoted field name in the message.
   */
  public CurtainTwoSideModeFragment_ViewBinding(CurtainTwoSideModeFragment target, View source) {
    this.target = target;

    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'mGroupTitle'", AppCompatTextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", AppCompatTextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", AppCompatImageView.class);
    target.mSelectCurtainCl = Utils.findRequiredViewAsType(source, R.id.select_curtain_cl, "field 'mSelectCurtainCl'", ConstraintLayout.class);
    target.mHaveCurtainTitleTv = Utils.findRequiredViewAsType(source, R.id.have_curtain_title_tv, "field 'mHaveCurtainTitleTv'", AppCompatTextView.class);
    target.mAddCurtainTitleTv = Utils.findRequiredViewAsType(source, R.id.add_curtain_group_tv, "field 'mAddCurtainTitleTv'", AppCompatTextView.class);
    target.mLeftRadio = Utils.findRequiredViewAsType(source, R.id.left_radio, "field 'mLeftRadio'", RadioButton.class);
    target.mRightRadio = Utils.findRequiredViewAsType(source, R.id.right_radio, "field 'mRightRadio'", RadioButton.class);
    target.mPositionRadioGroup = Utils.findRequiredViewAsType(source, R.id.position_radio_group, "field 'mPositionRadioGroup'", RadioGroup.class);
    target.mHaveCurtainLl = Utils.findRequiredViewAsType(source, R.id.have_curtain_ll, "field 'mHaveCurtainLl'", LinearLayoutCompat.class);
    target.mAddCurtainIv = Utils.findRequiredViewAsType(source, R.id.add_curtain_iv, "field 'mAddCurtainIv'", AppCompatImageView.class);
    target.mHaveNoCurtainLl = Utils.findRequiredViewAsType(source, R.id.have_no_curtain_ll, "field 'mHaveNoCurtainLl'", ConstraintLayout.class);
    target.mOpenTwoSideLl = Utils.findRequiredViewAsType(source, R.id.open_two_side_ll, "field 'mOpenTwoSideLl'", NestedScrollView.class);
    target.mDeviceName1Tv = Utils.findRequiredViewAsType(source, R.id.device_name1_tv, "field 'mDeviceName1Tv'", AppCompatTextView.class);
    target.mDeviceName2Tv = Utils.findRequiredViewAsType(source, R.id.device_name2_tv, "field 'mDeviceName2Tv'", AppCompatTextView.class);
    target.mDeviceNameCl = Utils.findRequiredViewAsType(source, R.id.device_name_cl, "field 'mDeviceNameCl'", ConstraintLayout.class);
    target.mHaveSelectCurtainIv = Utils.findRequiredViewAsType(source, R.id.have_select_curtain_iv, "field 'mHaveSelectCurtainIv'", AppCompatImageView.class);
    // The field name and the view id differ here; the binding follows the id, so renaming the view
    // in the layout means changing this id, not the field name.
    target.mHaveSelectCurtainIv2 = Utils.findRequiredViewAsType(source, R.id.tool_man_1, "field 'mHaveSelectCurtainIv2'", AppCompatImageView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", ConstraintLayout.class);
    target.mSwitchDirectionIv = Utils.findRequiredViewAsType(source, R.id.switch_direction_iv, "field 'mSwitchDirectionIv'", AppCompatImageView.class);
    target.mCheckCurtainPositionTitle = Utils.findRequiredViewAsType(source, R.id.check_curtain_position_title, "field 'mCheckCurtainPositionTitle'", AppCompatTextView.class);
    target.mCheckCurtainPositionContent = Utils.findRequiredViewAsType(source, R.id.check_curtain_position_content, "field 'mCheckCurtainPositionContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CurtainTwoSideModeFragment target = this.target;
    // A second unbind() on the same binding throws rather than silently doing nothing, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer holds the
    // fragment even if a later line throws.
    this.target = null;

    // These lines null every field set in the constructor, so the fragment keeps no view
    // references after unbinding; a field added above needs a matching line here.
    target.mGroupTitle = null;
    target.mDeviceNameTv = null;
    target.mArrowIv = null;
    target.mSelectCurtainCl = null;
    target.mHaveCurtainTitleTv = null;
    target.mAddCurtainTitleTv = null;
    target.mLeftRadio = null;
    target.mRightRadio = null;
    target.mPositionRadioGroup = null;
    target.mHaveCurtainLl = null;
    target.mAddCurtainIv = null;
    target.mHaveNoCurtainLl = null;
    target.mOpenTwoSideLl = null;
    target.mDeviceName1Tv = null;
    target.mDeviceName2Tv = null;
    target.mDeviceNameCl = null;
    target.mHaveSelectCurtainIv = null;
    target.mHaveSelectCurtainIv2 = null;
    target.mButtonLayout = null;
    target.mSwitchDirectionIv = null;
    target.mCheckCurtainPositionTitle = null;
    target.mCheckCurtainPositionContent = null;
  }
}
