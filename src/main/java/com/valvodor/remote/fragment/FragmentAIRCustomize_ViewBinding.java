package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the customise fragment's views and three click handlers on top of the base remote
 * bindings.
 */
public class FragmentAIRCustomize_ViewBinding extends BaseRemoteFragment_ViewBinding {
    private FragmentAIRCustomize target;
    private View view7f0a01d9;
    private View view7f0a071d;
    private View view7f0a071c;

    /**
     * Every id here is required, so a layout without one makes construction throw.
     */
    public FragmentAIRCustomize_ViewBinding(final FragmentAIRCustomize target, View source) {
        super(target, source);
        this.target = target;
        target.mStudyAlertTv = Utils.findRequiredViewAsType(source, R.id.study_alert_tv, "field 'mStudyAlertTv'", AppCompatTextView.class);
        target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
        // The description image both fills a field and opens the hint dialog when tapped.
        View view = Utils.findRequiredView(source, R.id.des_iv, "field 'mDesIv' and method 'onMDesIvClicked'");
        target.mDesIv = Utils.castView(view, R.id.des_iv, "field 'mDesIv'", AppCompatImageView.class);
        this.view7f0a01d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMDesIvClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.study_on_tv, "field 'mStudyOnTv' and method 'onMStudyOnTvClicked'");
        target.mStudyOnTv = Utils.castView(view2, R.id.study_on_tv, "field 'mStudyOnTv'", AppCompatTextView.class);
        this.view7f0a071d = view2;
        // Debouncing stops a double tap from opening the settings dialog twice or learning the key
        // twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMStudyOnTvClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.study_off_tv, "field 'mStudyOffTv' and method 'onMStudyOffTvClicked'");
        target.mStudyOffTv = Utils.castView(view3, R.id.study_off_tv, "field 'mStudyOffTv'", AppCompatTextView.class);
        this.view7f0a071c = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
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
     * Clears fields and then listeners; a second call throws because the target is already null.
     */
    @Override
    public void unbind() {
        FragmentAIRCustomize target = this.target;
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
        // Detaching these three listeners releases the handlers that still reference the fragment.
        this.view7f0a01d9.setOnClickListener(null);
        this.view7f0a01d9 = null;
        this.view7f0a071d.setOnClickListener(null);
        this.view7f0a071d = null;
        this.view7f0a071c.setOnClickListener(null);
        this.view7f0a071c = null;
        // The base class is unbound last, after this subclass has released its own views.
        super.unbind();
    }
}
