package com.valvodor.switchbot.union.union_device_activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.switchbot.R;

/**
 * Binds the fan screen's views and wires debounced click listeners for the six fan buttons. The
 * toolbar, appbar, hint text and guideline are bound with no listener.
 */
public class UnionSceneFanRemoteActionActivity_ViewBinding implements Unbinder {
    private UnionSceneFanRemoteActionActivity target;

    /**
     * References to the clicked views are kept only so unbind can remove their listeners after the
     * activity fields are cleared.
     */
    private View powerIvClickView;
    private View shakeHeadClickView;
    private View timerClickView;
    private View rateLowClickView;
    private View rateMiddleClickView;
    private View rateHighClickView;

    public UnionSceneFanRemoteActionActivity_ViewBinding(UnionSceneFanRemoteActionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnionSceneFanRemoteActionActivity_ViewBinding(UnionSceneFanRemoteActionActivity target,
                                                         View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
        // findRequiredView throws if the id is missing from the layout. The description names both
        // the field and the handler, for that error message.
        View powerIvView = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
        target.mPowerIv = Utils.castView(powerIvView, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
        powerIvClickView = powerIvView;
        // DebouncingOnClickListener drops repeat clicks that arrive too close together, so fast
        // taps do not send duplicate actions.
        powerIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View shakeHeadView = Utils.findRequiredView(source, R.id.text_fans_shake_head, "field 'mTextFansShakeHead' and method 'onViewClicked'");
        target.mTextFansShakeHead = Utils.castView(shakeHeadView, R.id.text_fans_shake_head, "field 'mTextFansShakeHead'", AppCompatTextView.class);
        shakeHeadClickView = shakeHeadView;
        shakeHeadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View timerView = Utils.findRequiredView(source, R.id.text_fans_timer, "field 'mTextFansTimer' and method 'onViewClicked'");
        target.mTextFansTimer = Utils.castView(timerView, R.id.text_fans_timer, "field 'mTextFansTimer'", AppCompatTextView.class);
        timerClickView = timerView;
        timerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View rateLowView = Utils.findRequiredView(source, R.id.rate_low_tv, "field 'mRateLowTv' and method 'onViewClicked'");
        target.mRateLowTv = Utils.castView(rateLowView, R.id.rate_low_tv, "field 'mRateLowTv'", AppCompatTextView.class);
        rateLowClickView = rateLowView;
        rateLowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View rateMiddleView = Utils.findRequiredView(source, R.id.rate_middle_tv, "field 'mRateMiddleTv' and method 'onViewClicked'");
        target.mRateMiddleTv = Utils.castView(rateMiddleView, R.id.rate_middle_tv, "field 'mRateMiddleTv'", AppCompatTextView.class);
        rateMiddleClickView = rateMiddleView;
        rateMiddleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View rateHighView = Utils.findRequiredView(source, R.id.rate_high_tv, "field 'mRateHighTv' and method 'onViewClicked'");
        target.mRateHighTv = Utils.castView(rateHighView, R.id.rate_high_tv, "field 'mRateHighTv'", AppCompatTextView.class);
        rateHighClickView = rateHighView;
        rateHighView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The guideline is only bound as a field. It has no click handler, so nothing needs to be
        // kept for unbind.
        target.mGuideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'mGuideline2'", Guideline.class);
    }

    @Override
    public void unbind() {
        UnionSceneFanRemoteActionActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mAppbar = null;
        target.mStudyDesTv = null;
        target.mPowerIv = null;
        target.mTextFansShakeHead = null;
        target.mTextFansTimer = null;
        target.mRateLowTv = null;
        target.mRateMiddleTv = null;
        target.mRateHighTv = null;
        target.mGuideline2 = null;

        // Listeners are removed after the fields are nulled, through the saved views. Otherwise
        // the click lambdas would keep a reference to the old activity.
        powerIvClickView.setOnClickListener(null);
        powerIvClickView = null;
        shakeHeadClickView.setOnClickListener(null);
        shakeHeadClickView = null;
        timerClickView.setOnClickListener(null);
        timerClickView = null;
        rateLowClickView.setOnClickListener(null);
        rateLowClickView = null;
        rateMiddleClickView.setOnClickListener(null);
        rateMiddleClickView = null;
        rateHighClickView.setOnClickListener(null);
        rateHighClickView = null;
    }
}
