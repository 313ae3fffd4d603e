package com.valvodor.switchbot.timerFragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the views of FragmentTimerAIRCustomize and connects each study button to its own click
 * method. All lookups are required, so a missing id throws during construction.
 */
public class FragmentTimerAIRCustomize_ViewBinding implements Unbinder {
    private FragmentTimerAIRCustomize target;

    /**
     * These references to the two clickable views exist only so unbind can remove their listeners.
     */
    private View view7f0a071d;
    private View view7f0a071c;

    public FragmentTimerAIRCustomize_ViewBinding(final FragmentTimerAIRCustomize target, View source) {
        this.target = target;

        target.mStudyAlertTv = Utils.findRequiredViewAsType(source, R.id.study_alert_tv, "field 'mStudyAlertTv'", AppCompatTextView.class);
        target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
        target.mDesIv = Utils.findRequiredViewAsType(source, R.id.des_iv, "field 'mDesIv'", AppCompatImageView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.study_on_tv, "field 'mStudyOnTv' and method 'onMStudyOnTvClicked'");
        target.mStudyOnTv = Utils.castView(view, R.id.study_on_tv, "field 'mStudyOnTv'", AppCompatTextView.class);
        view7f0a071d = view;
        // The debouncing listener collapses rapid repeat taps into one call, so a single tap does
        // not start two delay screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMStudyOnTvClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_off_tv, "field 'mStudyOffTv' and method 'onMStudyOffTvClicked'");
        target.mStudyOffTv = Utils.castView(view, R.id.study_off_tv, "field 'mStudyOffTv'", AppCompatTextView.class);
        view7f0a071c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMStudyOffTvClicked(p0);
            }
        });
        target.mTemDesTv = Utils.findRequiredViewAsType(source, R.id.tem_des_tv, "field 'mTemDesTv'", AppCompatTextView.class);
        target.mModeDesTv = Utils.findRequiredViewAsType(source, R.id.mode_des_tv, "field 'mModeDesTv'", AppCompatTextView.class);
        target.mRateDesTv = Utils.findRequiredViewAsType(source, R.id.rate_des_tv, "field 'mRateDesTv'", AppCompatTextView.class);
    }

    /**
     * This may be called once: after the first call target is null and a second call throws.
     */
    @Override
    public void unbind() {
        FragmentTimerAIRCustomize target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStudyAlertTv = null;
        target.mStudyDesTv = null;
        target.mDesIv = null;
        target.mStudyOnTv = null;
        target.mStudyOffTv = null;
        target.mTemDesTv = null;
        target.mModeDesTv = null;
        target.mRateDesTv = null;

        // Detaching listeners stops the views from holding the fragment through the anonymous
        // listener classes after unbind.
        view7f0a071d.setOnClickListener(null);
        view7f0a071d = null;
        view7f0a071c.setOnClickListener(null);
        view7f0a071c = null;
    }
}
