package com.valvodor.switchbot.timerFragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the views of FragmentTimerAIR3 and wires their click listeners, all routed to one
 * onViewClicked handler. Every lookup is required, so a layout without any of these ids throws
 * during construction rather than leaving a null field.
 */
public class FragmentTimerAIR3_ViewBinding implements Unbinder {
    private FragmentTimerAIR3 target;

    /**
     * Each clickable view is held here so unbind can detach its listener; views bound only as
     * fields need no such reference.
     */
    private View view7f0a05af;
    private View view7f0a05ad;
    private View view7f0a04e6;
    private View view7f0a05d4;
    private View view7f0a07b8;
    private View view7f0a07b9;

    /**
     * Clicks start reaching the target as soon as this constructor returns, so the target must be
     * ready to handle onViewClicked before binding.
     */
    public FragmentTimerAIR3_ViewBinding(final FragmentTimerAIR3 target, View source) {
        this.target = target;

        target.mPowerIv = Utils.findRequiredViewAsType(source, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
        target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
        View view;
        // The description string names both the field and the method, so a lookup failure reports
        // every binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.power_on_tv, "field 'mPowerOnTv' and method 'onViewClicked'");
        target.mPowerOnTv = Utils.castView(view, R.id.power_on_tv, "field 'mPowerOnTv'", AppCompatTextView.class);
        view7f0a05af = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.power_off_tv, "field 'mPowerOffTv' and method 'onViewClicked'");
        target.mPowerOffTv = Utils.castView(view, R.id.power_off_tv, "field 'mPowerOffTv'", AppCompatTextView.class);
        view7f0a05ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mStateAutoTv = Utils.findRequiredViewAsType(source, R.id.state_auto_tv, "field 'mStateAutoTv'", AppCompatTextView.class);
        target.mStateCoolTv = Utils.findRequiredViewAsType(source, R.id.state_cool_tv, "field 'mStateCoolTv'", AppCompatTextView.class);
        target.mStateDryTv = Utils.findRequiredViewAsType(source, R.id.state_dry_tv, "field 'mStateDryTv'", AppCompatTextView.class);
        target.mStateWindTv = Utils.findRequiredViewAsType(source, R.id.state_wind_tv, "field 'mStateWindTv'", AppCompatTextView.class);
        target.mStateHotTv = Utils.findRequiredViewAsType(source, R.id.state_hot_tv, "field 'mStateHotTv'", AppCompatTextView.class);
        target.mModeGroup = Utils.findRequiredViewAsType(source, R.id.mode_group, "field 'mModeGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source,R.id.mode_click_tv, "field 'mModeClickTv' and method 'onViewClicked'");
        target.mModeClickTv = Utils.castView(view,R.id.mode_click_tv, "field 'mModeClickTv'",AppCompatTextView.class);
        view7f0a04e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWindUpDownTv = Utils.findRequiredViewAsType(source, R.id.wind_up_down_tv, "field 'mWindUpDownTv'", AppCompatTextView.class);
        target.mWindLeftRihgtTv = Utils.findRequiredViewAsType(source, R.id.wind_left_rihgt_tv, "field 'mWindLeftRihgtTv'", AppCompatTextView.class);
        target.mWindAutoTv = Utils.findRequiredViewAsType(source, R.id.wind_auto_tv, "field 'mWindAutoTv'", AppCompatTextView.class);
        target.mWindGroup = Utils.findRequiredViewAsType(source, R.id.wind_group, "field 'mWindGroup'", LinearLayout.class);
        target.mRateAutoTv = Utils.findRequiredViewAsType(source, R.id.rate_auto_tv, "field 'mRateAutoTv'", AppCompatTextView.class);
        target.mRateSmall = Utils.findRequiredViewAsType(source, R.id.rate_small, "field 'mRateSmall'", AppCompatTextView.class);
        target.mRateMiddle = Utils.findRequiredViewAsType(source, R.id.rate_middle, "field 'mRateMiddle'", AppCompatTextView.class);
        target.mRateLarge = Utils.findRequiredViewAsType(source, R.id.rate_large, "field 'mRateLarge'", AppCompatTextView.class);
        target.mRateGroup = Utils.findRequiredViewAsType(source, R.id.rate_group, "field 'mRateGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source,R.id.rate_click_tv, "field 'mRateClickTv' and method 'onViewClicked'");
        target.mRateClickTv = Utils.castView(view,R.id.rate_click_tv,"field 'mRateClickTv'",AppCompatTextView.class);
        view7f0a05d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // This view and the one for text_air_up are image views, not text views; castView throws
        // if the layout declares another type for them.
        view = Utils.findRequiredView(source,R.id.text_air_down, "field 'mTextAirDown' and method 'onViewClicked'");
        target.mTextAirDown = Utils.castView(view,R.id.text_air_down, "field 'mTextAirDown'",AppCompatImageView.class);
        view7f0a07b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.text_air_up, "field 'mTextAirUp' and method 'onViewClicked'");
        target.mTextAirUp = Utils.castView(view, R.id.text_air_up, "field 'mTextAirUp'", AppCompatImageView.class);
        view7f0a07b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    }

    /**
     * This may run only once per binding: a second call finds target cleared and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        FragmentTimerAIR3 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call fail fast instead of touching views that are
        // already released.
        this.target = null;

        target.mPowerIv = null;
        target.mTempTv = null;
        target.mPowerOnTv = null;
        target.mPowerOffTv = null;
        target.mStateAutoTv = null;
        target.mStateCoolTv = null;
        target.mStateDryTv = null;
        target.mStateWindTv = null;
        target.mStateHotTv = null;
        target.mModeGroup = null;
        target.mModeClickTv = null;
        target.mWindUpDownTv = null;
        target.mWindLeftRihgtTv = null;
        target.mWindAutoTv = null;
        target.mWindGroup = null;
        target.mRateAutoTv = null;
        target.mRateSmall = null;
        target.mRateMiddle = null;
        target.mRateLarge = null;
        target.mRateGroup = null;
        target.mRateClickTv = null;
        target.mTextAirDown = null;
        target.mCenterTv = null;
        target.mTextAirUp = null;
        target.mGuideline = null;

        // Listeners are detached after the fields are cleared, through the locally held view
        // references; without this the anonymous listeners would keep the fragment reachable from
        // the views.
        view7f0a05af.setOnClickListener(null);
        view7f0a05af = null;
        view7f0a05ad.setOnClickListener(null);
        view7f0a05ad = null;
        view7f0a04e6.setOnClickListener(null);
        view7f0a04e6 = null;
        view7f0a05d4.setOnClickListener(null);
        view7f0a05d4 = null;
        view7f0a07b8.setOnClickListener(null);
        view7f0a07b8 = null;
        view7f0a07b9.setOnClickListener(null);
        view7f0a07b9 = null;
    }
}
