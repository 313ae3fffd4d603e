package com.weldaza.remote.customizefragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;
import com.weldaza.remote.fragment.BaseRemoteFragment_ViewBinding;

/**
 * Binding for FragmentFansCustomize: looks up each required view, casts it to the field type and
 * routes its clicks to onViewClicked.
 */
public class FragmentFansCustomize_ViewBinding extends BaseRemoteFragment_ViewBinding {
    private FragmentFansCustomize target;

    /**
     * Each clickable view is held here so unbind can remove its listener even after the fragment
     * fields are nulled.
     */
    private View powerIvView;
    private View shakeHeadView;
    private View timerView;
    private View rateLowView;
    private View rateMiddleView;
    private View rateHighView;

    @UiThread
    public FragmentFansCustomize_ViewBinding(final FragmentFansCustomize target, View view) {
        // The superclass binds its own views first; it receives the same root view.
        super(target, view);
        this.target = target;

        // findRequiredView throws if the id is missing from the inflated layout, so the layout
        // must contain every id bound here.
        View view1 = Utils.findRequiredView(view, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
        target.mPowerIv = Utils.castView(view1, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
        powerIvView = view1;
        // DebouncingOnClickListener drops a click that arrives while one is being handled, so
        // rapid taps on any of these views send one key at a time.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.text_fans_shake_head, "field 'mTextFansShakeHead' and method 'onViewClicked'");
        target.mTextFansShakeHead = Utils.castView(view2, R.id.text_fans_shake_head, "field 'mTextFansShakeHead'", AppCompatTextView.class);
        shakeHeadView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.text_fans_timer, "field 'mTextFansTimer' and method 'onViewClicked'");
        target.mTextFansTimer = Utils.castView(view3, R.id.text_fans_timer, "field 'mTextFansTimer'", AppCompatTextView.class);
        timerView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.rate_low_tv, "field 'mRateLowTv' and method 'onViewClicked'");
        target.mRateLowTv = Utils.castView(view4, R.id.rate_low_tv, "field 'mRateLowTv'", AppCompatTextView.class);
        rateLowView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.rate_middle_tv, "field 'mRateMiddleTv' and method 'onViewClicked'");
        target.mRateMiddleTv = Utils.castView(view5, R.id.rate_middle_tv, "field 'mRateMiddleTv'", AppCompatTextView.class);
        rateMiddleView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.rate_high_tv, "field 'mRateHighTv' and method 'onViewClicked'");
        target.mRateHighTv = Utils.castView(view6, R.id.rate_high_tv, "field 'mRateHighTv'", AppCompatTextView.class);
        rateHighView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copy the target into a local before clearing the field, so a second unbind finds null
        // and fails instead of clearing twice.
        FragmentFansCustomize target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPowerIv = null;
        target.mTextFansShakeHead = null;
        target.mTextFansTimer = null;
        target.mRateLowTv = null;
        target.mRateMiddleTv = null;
        target.mRateHighTv = null;

        // Removing listeners stops a later click on a retained view from reaching a fragment whose
        // views are gone.
        powerIvView.setOnClickListener(null);
        powerIvView = null;
        shakeHeadView.setOnClickListener(null);
        shakeHeadView = null;
        timerView.setOnClickListener(null);
        timerView = null;
        rateLowView.setOnClickListener(null);
        rateLowView = null;
        rateMiddleView.setOnClickListener(null);
        rateMiddleView = null;
        rateHighView.setOnClickListener(null);
        rateHighView = null;

        // The superclass unbinds last, after this class has released its own views.
        super.unbind();
    }
}
