package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the AIR3 fragment's views and click handlers; unbind() must run at most once per instance,
 * and its base class binds the shared remote views first.
 */
public class FragmentAIR3_ViewBinding extends BaseRemoteFragment_ViewBinding {
    private FragmentAIR3 target;
    /**
     * Each held view is kept only so unbind() can detach the click listener that was set on it
     * here.
     */
    private View view7f0a05af;
    private View view7f0a05ad;
    private View view7f0a04e6;
    private View view7f0a05d4;
    private View view7f0a07b8;
    private View view7f0a07b9;

    /**
     * Every lookup is required, so a layout without any of these ids makes construction throw
     * rather than leave a field null.
     */
    public FragmentAIR3_ViewBinding(final FragmentAIR3 target, View source) {
        super(target, source);
        this.target = target;
        // The six clickable views all route to the same onViewClicked, which tells them apart by
        // the view passed in.
        View view = Utils.findRequiredView(source, R.id.power_on_tv, "field 'mPowerOnTv' and method 'onViewClicked'");
        target.mPowerOnTv = Utils.castView(view, R.id.power_on_tv, "field 'mPowerOnTv'", AppCompatTextView.class);
        this.view7f0a05af = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap sends at most one command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.power_off_tv, "field 'mPowerOffTv' and method 'onViewClicked'");
        target.mPowerOffTv = Utils.castView(view2, R.id.power_off_tv, "field 'mPowerOffTv'", AppCompatTextView.class);
        this.view7f0a05ad = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.mode_click_tv, "field 'mModeClickTv' and method 'onViewClicked'");
        target.mModeClickTv = Utils.castView(view3, R.id.mode_click_tv, "field 'mModeClickTv'", AppCompatTextView.class);
        this.view7f0a04e6 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rate_click_tv, "field 'mRateClickTv' and method 'onViewClicked'");
        target.mRateClickTv = Utils.castView(view4, R.id.rate_click_tv, "field 'mRateClickTv'", AppCompatTextView.class);
        this.view7f0a05d4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The air up and down controls are image views, unlike the other clickable text views, so
        // the cast type must match the layout.
        View view5 = Utils.findRequiredView(source, R.id.text_air_down, "field 'mTextAirDown' and method 'onViewClicked'");
        target.mTextAirDown = Utils.castView(view5, R.id.text_air_down, "field 'mTextAirDown'", AppCompatImageView.class);
        this.view7f0a07b8 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.text_air_up, "field 'mTextAirUp' and method 'onViewClicked'");
        target.mTextAirUp = Utils.castView(view6, R.id.text_air_up, "field 'mTextAirUp'", AppCompatImageView.class);
        this.view7f0a07b9 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views carry no click handler and are only assigned to fields, so nothing needs
        // detaching for them later.
        target.mStateAutoTv = Utils.findRequiredViewAsType(source, R.id.state_auto_tv, "field 'mStateAutoTv'", AppCompatTextView.class);
        target.mStateCoolTv = Utils.findRequiredViewAsType(source, R.id.state_cool_tv, "field 'mStateCoolTv'", AppCompatTextView.class);
        target.mStateDryTv = Utils.findRequiredViewAsType(source, R.id.state_dry_tv, "field 'mStateDryTv'", AppCompatTextView.class);
        target.mStateWindTv = Utils.findRequiredViewAsType(source, R.id.state_wind_tv, "field 'mStateWindTv'", AppCompatTextView.class);
        target.mStateHotTv = Utils.findRequiredViewAsType(source, R.id.state_hot_tv, "field 'mStateHotTv'", AppCompatTextView.class);
        target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
        target.mRateAutoTv = Utils.findRequiredViewAsType(source, R.id.rate_auto_tv, "field 'mRateAutoTv'", AppCompatTextView.class);
        target.mRateSmall = Utils.findRequiredViewAsType(source, R.id.rate_small, "field 'mRateSmall'", AppCompatTextView.class);
        target.mRateMiddle = Utils.findRequiredViewAsType(source, R.id.rate_middle, "field 'mRateMiddle'", AppCompatTextView.class);
        target.mRateLarge = Utils.findRequiredViewAsType(source, R.id.rate_large, "field 'mRateLarge'", AppCompatTextView.class);
        target.mTestAlertTv = Utils.findRequiredViewAsType(source, R.id.test_alert_tv, "field 'mTestAlertTv'", AppCompatTextView.class);
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
        // The guideline and the two groups are layout helpers cast to their own types, not text
        // views.
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'mSaveTv'", AppCompatTextView.class);
        target.mSingleTestGroup = Utils.findRequiredViewAsType(source, R.id.single_test_group, "field 'mSingleTestGroup'", Group.class);
        target.mPreviousTv = Utils.findRequiredViewAsType(source, R.id.previous_tv, "field 'mPreviousTv'", AppCompatTextView.class);
        target.mHandPairedSaveTv = Utils.findRequiredViewAsType(source, R.id.hand_paired_save_tv, "field 'mHandPairedSaveTv'", AppCompatTextView.class);
        target.mNextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'mNextTv'", AppCompatTextView.class);
        target.mMultiTestGroup = Utils.findRequiredViewAsType(source, R.id.multi_test_group, "field 'mMultiTestGroup'", Group.class);
    }

    /**
     * Clears the fragment's view fields before detaching listeners and then lets the base class
     * clear the views it bound.
     */
    @Override
    public void unbind() {
        FragmentAIR3 target = this.target;
        // A second call finds the target already cleared and throws, so callers must unbind
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first, so the binding holds no reference to the fragment even if a
        // later step throws.
        this.target = null;
        target.mPowerOnTv = null;
        target.mPowerOffTv = null;
        target.mModeClickTv = null;
        target.mRateClickTv = null;
        target.mTextAirDown = null;
        target.mTextAirUp = null;
        target.mStateAutoTv = null;
        target.mStateCoolTv = null;
        target.mStateDryTv = null;
        target.mStateWindTv = null;
        target.mStateHotTv = null;
        target.mTempTv = null;
        target.mRateAutoTv = null;
        target.mRateSmall = null;
        target.mRateMiddle = null;
        target.mRateLarge = null;
        target.mTestAlertTv = null;
        target.mCenterTv = null;
        target.mGuideline = null;
        target.mSaveTv = null;
        target.mSingleTestGroup = null;
        target.mPreviousTv = null;
        target.mHandPairedSaveTv = null;
        target.mNextTv = null;
        target.mMultiTestGroup = null;
        // Removing each listener breaks the view-to-fragment link held by the anonymous handler.
        this.view7f0a05af.setOnClickListener(null);
        this.view7f0a05af = null;
        this.view7f0a05ad.setOnClickListener(null);
        this.view7f0a05ad = null;
        this.view7f0a04e6.setOnClickListener(null);
        this.view7f0a04e6 = null;
        this.view7f0a05d4.setOnClickListener(null);
        this.view7f0a05d4 = null;
        this.view7f0a07b8.setOnClickListener(null);
        this.view7f0a07b8 = null;
        this.view7f0a07b9.setOnClickListener(null);
        this.view7f0a07b9 = null;
        // The base unbind runs last, after this subclass has released everything it bound.
        super.unbind();
    }
}
