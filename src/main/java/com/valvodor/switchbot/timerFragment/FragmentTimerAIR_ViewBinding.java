package com.valvodor.switchbot.timerFragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Wires each view of FragmentTimerAIR to its field and routes taps on the clickable ones to
 * target.onViewClicked. Construction fails fast if any required id is missing from the inflated
 * layout or has another type.
 */
public class FragmentTimerAIR_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private FragmentTimerAIR target;

    /**
     * Views that got a click listener are kept here so unbind can detach exactly those listeners.
     * Plain bound fields are not kept, because they carry no listener.
     */
    private View view7f0a05af;
    private View view7f0a05ad;
    private View view7f0a04e6;
    private View view7f0a05d4;
    private View view7f0a0442;
    private View view7f0a08ce;
    private View view7f0a07b8;
    private View view7f0a07b9;

    /**
     * The source must already contain every id used below. Utils.findRequiredView throws with the
     * quoted field and method names if one is absent, and castView throws if the view is not of
     * the declared type.
     */
    public FragmentTimerAIR_ViewBinding(final FragmentTimerAIR target, View source) {
        this.target = target;

        View view;
        target.mPowerIv = Utils.findRequiredViewAsType(source, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
        target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
        // The description names both the field and the onViewClicked method, so a missing view
        // reports both uses in its error.
        view = Utils.findRequiredView(source, R.id.power_on_tv, "field 'mPowerOnTv' and method 'onViewClicked'");
        target.mPowerOnTv = Utils.castView(view, R.id.power_on_tv, "field 'mPowerOnTv'", AppCompatTextView.class);
        view7f0a05af = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so one press cannot fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares this one handler. The target must tell them apart by
                // v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.power_off_tv, "field 'mPowerOffTv' and method 'onViewClicked'");
        target.mPowerOffTv = Utils.castView(view, R.id.power_off_tv, "field 'mPowerOffTv'", AppCompatTextView.class);
        view7f0a05ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mStateAutoTv = Utils.findRequiredViewAsType(source, R.id.state_auto_tv, "field 'mStateAutoTv'", AppCompatTextView.class);
        target.mStateCoolTv = Utils.findRequiredViewAsType(source, R.id.state_cool_tv, "field 'mStateCoolTv'", AppCompatTextView.class);
        target.mStateDryTv = Utils.findRequiredViewAsType(source, R.id.state_dry_tv, "field 'mStateDryTv'", AppCompatTextView.class);
        target.mStateWindTv = Utils.findRequiredViewAsType(source, R.id.state_wind_tv, "field 'mStateWindTv'", AppCompatTextView.class);
        target.mStateHotTv = Utils.findRequiredViewAsType(source, R.id.state_hot_tv, "field 'mStateHotTv'", AppCompatTextView.class);
        target.mModeGroup = Utils.findRequiredViewAsType(source, R.id.mode_group, "field 'mModeGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mode_click_tv, "field 'mModeClickTv' and method 'onViewClicked'");
        target.mModeClickTv = Utils.castView(view, R.id.mode_click_tv, "field 'mModeClickTv'", AppCompatTextView.class);
        view7f0a04e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWindUpDownTv = Utils.findRequiredViewAsType(source, R.id.wind_up_down_tv, "field 'mWindUpDownTv'", AppCompatTextView.class);
        target.mWindLeftRihgtTv = Utils.findRequiredViewAsType(source, R.id.wind_left_rihgt_tv, "field 'mWindLeftRihgtTv'", AppCompatTextView.class);
        target.mWindAutoTv = Utils.findRequiredViewAsType(source, R.id.wind_auto_tv, "field 'mWindAutoTv'", AppCompatTextView.class);
        target.mWindGroup = Utils.findRequiredViewAsType(source, R.id.wind_group, "field 'mWindGroup'", LinearLayout.class);
        target.mRateAutoTv = Utils.findRequiredViewAsType(source, R.id.rate_auto_tv, "field 'mRateAutoTv'", AppCompatTextView.class);
        target.mRateLarge = Utils.findRequiredViewAsType(source, R.id.rate_large, "field 'mRateLarge'", AppCompatTextView.class);
        target.mRateMiddle = Utils.findRequiredViewAsType(source, R.id.rate_middle, "field 'mRateMiddle'", AppCompatTextView.class);
        target.mRateSmall = Utils.findRequiredViewAsType(source, R.id.rate_small, "field 'mRateSmall'", AppCompatTextView.class);
        target.mRateGroup = Utils.findRequiredViewAsType(source, R.id.rate_group, "field 'mRateGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rate_click_tv, "field 'mRateClickTv' and method 'onViewClicked'");
        target.mRateClickTv = Utils.castView(view, R.id.rate_click_tv, "field 'mRateClickTv'", AppCompatTextView.class);
        view7f0a05d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only, with no click handler, unlike the other *_click_tv views.
        target.mWindClickTv = Utils.findRequiredViewAsType(source, R.id.wind_click_tv, "field 'mWindClickTv'", AppCompatTextView.class);
        // Cast to AppCompatImageView despite the "Tv" name. The type in the layout must match, or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.left_right_tv, "field 'mLeftRightTv' and method 'onViewClicked'");
        target.mLeftRightTv = Utils.castView(view, R.id.left_right_tv, "field 'mLeftRightTv'", AppCompatImageView.class);
        view7f0a0442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.up_down_tv, "field 'mUpDownTv' and method 'onViewClicked'");
        target.mUpDownTv = Utils.castView(view, R.id.up_down_tv, "field 'mUpDownTv'", AppCompatImageView.class);
        view7f0a08ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_air_down, "field 'mTextAirDown' and method 'onViewClicked'");
        target.mTextAirDown = Utils.castView(view, R.id.text_air_down, "field 'mTextAirDown'", AppCompatImageView.class);
        view7f0a07b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.text_air_up, "field 'mTextAirUp' and method 'onViewClicked'");
        target.mTextAirUp = Utils.castView(view, R.id.text_air_up, "field 'mTextAirUp'", AppCompatImageView.class);
        view7f0a07b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
    }

    /**
     * Valid once per binding. A second call throws IllegalStateException instead of silently
     * passing.
     */
    @Override
    public void unbind() {
        FragmentTimerAIR target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that a re-entrant or repeated call hits the check
        // above.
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
        target.mRateLarge = null;
        target.mRateMiddle = null;
        target.mRateSmall = null;
        target.mRateGroup = null;
        target.mRateClickTv = null;
        target.mWindClickTv = null;
        target.mLeftRightTv = null;
        target.mUpDownTv = null;
        target.mTextAirDown = null;
        target.mCenterTv = null;
        target.mTextAirUp = null;
        target.mStudyDesTv = null;

        // Listeners are removed so the views no longer point at the fragment through the anonymous
        // listeners, which capture target.
        view7f0a05af.setOnClickListener(null);
        view7f0a05af = null;
        view7f0a05ad.setOnClickListener(null);
        view7f0a05ad = null;
        view7f0a04e6.setOnClickListener(null);
        view7f0a04e6 = null;
        view7f0a05d4.setOnClickListener(null);
        view7f0a05d4 = null;
        view7f0a0442.setOnClickListener(null);
        view7f0a0442 = null;
        view7f0a08ce.setOnClickListener(null);
        view7f0a08ce = null;
        view7f0a07b8.setOnClickListener(null);
        view7f0a07b8 = null;
        view7f0a07b9.setOnClickListener(null);
        view7f0a07b9 = null;
    }
}
