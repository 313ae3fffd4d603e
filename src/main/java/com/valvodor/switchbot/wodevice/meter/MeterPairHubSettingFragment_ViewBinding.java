package com.valvodor.switchbot.wodevice.meter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Looks up each annotated view once when binding, and clears them again on unbind, so the fragment
 * holds no views after its view is destroyed.
 */
public class MeterPairHubSettingFragment_ViewBinding implements Unbinder {
  private MeterPairHubSettingFragment target;

  public MeterPairHubSettingFragment_ViewBinding(MeterPairHubSettingFragment target, View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from the inflated layout, or the view has a
    // different type, binding throws straight away rather than leaving a null field.
    target.mHoldTimeView = Utils.findRequiredViewAsType(source, R.id.hold_time_view, "field 'mHoldTimeView'", TextViewSettingItemView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    target.mNameCusView = Utils.findRequiredViewAsType(source, R.id.name_cus_view, "field 'mNameCusView'", TextViewSettingItemView.class);
    target.mTitleHubIdTv = Utils.findRequiredViewAsType(source, R.id.title_hub_id_tv, "field 'mTitleHubIdTv'", AppCompatTextView.class);
    target.mHubIdTv = Utils.findRequiredViewAsType(source, R.id.hub_id_tv, "field 'mHubIdTv'", AppCompatTextView.class);
    target.mEnableTv = Utils.findRequiredViewAsType(source, R.id.enable_tv, "field 'mEnableTv'", AppCompatTextView.class);
    target.mDisableTv = Utils.findRequiredViewAsType(source, R.id.disable_tv, "field 'mDisableTv'", AppCompatTextView.class);
    target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
    target.mTextThirdServiceTv = Utils.findRequiredViewAsType(source, R.id.text_third_service_tv, "field 'mTextThirdServiceTv'", AppCompatTextView.class);
    target.mGoogleHomeIv = Utils.findRequiredViewAsType(source, R.id.google_home_iv, "field 'mGoogleHomeIv'", AppCompatImageView.class);
    target.mAlexaIv = Utils.findRequiredViewAsType(source, R.id.alexa_iv, "field 'mAlexaIv'", AppCompatImageView.class);
    target.mIftttIv = Utils.findRequiredViewAsType(source, R.id.ifttt_iv, "field 'mIftttIv'", AppCompatImageView.class);
    target.mContainerPlatform = Utils.findRequiredViewAsType(source, R.id.container_platform, "field 'mContainerPlatform'", LinearLayoutCompat.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MeterPairHubSettingFragment target = this.target;
    // A second unbind is treated as a lifecycle error; the target reference is cleared first, so
    // this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view hierarchy, so the fragment does not keep destroyed
    // views alive; any access after this point sees null.
    target.mHoldTimeView = null;
    target.mLineView = null;
    target.mNameCusView = null;
    target.mTitleHubIdTv = null;
    target.mHubIdTv = null;
    target.mEnableTv = null;
    target.mDisableTv = null;
    target.mContainerConstraint = null;
    target.mTextThirdServiceTv = null;
    target.mGoogleHomeIv = null;
    target.mAlexaIv = null;
    target.mIftttIv = null;
    target.mContainerPlatform = null;
    target.mDesTv = null;
  }
}
