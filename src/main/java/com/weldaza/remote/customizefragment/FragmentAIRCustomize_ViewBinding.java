package com.weldaza.remote.customizefragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;
import com.weldaza.remote.fragment.BaseRemoteFragment_ViewBinding;

public class FragmentAIRCustomize_ViewBinding extends BaseRemoteFragment_ViewBinding {
    private FragmentAIRCustomize target;

    /**
     * Each clickable view is kept here so unbind can detach its listener later. Without these
     * references the listeners would keep a hold on target after unbinding.
     */
    private View powerOnClickView;
    private View powerOffClickView;
    private View modeClickClickView;
    private View rateClickClickView;
    private View windClickClickView;
    private View leftRightClickView;
    private View upDownClickView;
    private View textAirDownClickView;
    private View textAirUpClickView;
    private View studyOnClickView;
    private View studyOffClickView;

    @UiThread
    public FragmentAIRCustomize_ViewBinding(final FragmentAIRCustomize target, View source) {
        // The base class binds its own fields first, so base-class state is ready before any
        // fields of this class are filled.
        super(target, source);

        this.target = target;

        // One local is reused for every clickable view. It is looked up once, cast into the field,
        // stored for unbind, and then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has the
        // wrong type. The quoted text names the field in that error message.
        target.mPowerIv = Utils.findRequiredViewAsType(source, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
        target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.power_on_tv, "field 'mPowerOnTv' and method 'onViewClicked'");
        target.mPowerOnTv = Utils.castView(view, R.id.power_on_tv, "field 'mPowerOnTv'", AppCompatTextView.class);
        powerOnClickView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after another, so rapid taps
        // do not each run changeState.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.power_off_tv, "field 'mPowerOffTv' and method 'onViewClicked'");
        target.mPowerOffTv = Utils.castView(view, R.id.power_off_tv, "field 'mPowerOffTv'", AppCompatTextView.class);
        powerOffClickView = view;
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
        modeClickClickView = view;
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
        rateClickClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // wind_click_tv, left_right_tv, up_down_tv, text_air_down and text_air_up all go to the
        // same onViewClicked handler. The only thing that tells them apart is each view's tag.
        view = Utils.findRequiredView(source, R.id.wind_click_tv, "field 'mWindClickTv' and method 'onViewClicked'");
        target.mWindClickTv = Utils.castView(view, R.id.wind_click_tv, "field 'mWindClickTv'", AppCompatTextView.class);
        windClickClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_right_tv, "field 'mLeftRightTv' and method 'onViewClicked'");
        target.mLeftRightTv = Utils.castView(view, R.id.left_right_tv, "field 'mLeftRightTv'", AppCompatImageView.class);
        leftRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.up_down_tv, "field 'mUpDownTv' and method 'onViewClicked'");
        target.mUpDownTv = Utils.castView(view, R.id.up_down_tv, "field 'mUpDownTv'", AppCompatImageView.class);
        upDownClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_air_down, "field 'mTextAirDown' and method 'onViewClicked'");
        target.mTextAirDown = Utils.castView(view, R.id.text_air_down, "field 'mTextAirDown'", AppCompatImageView.class);
        textAirDownClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.text_air_up, "field 'mTextAirUp' and method 'onViewClicked'");
        target.mTextAirUp = Utils.castView(view, R.id.text_air_up, "field 'mTextAirUp'", AppCompatImageView.class);
        textAirUpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two study buttons use their own handlers, because their tags hold key names rather
        // than numeric change codes.
        view = Utils.findRequiredView(source, R.id.study_on_tv, "field 'mStudyOnTv' and method 'onMStudyOnTvClicked'");
        target.mStudyOnTv = Utils.castView(view, R.id.study_on_tv, "field 'mStudyOnTv'", AppCompatTextView.class);
        studyOnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMStudyOnTvClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_off_tv, "field 'mStudyOffTv' and method 'onMStudyOffTvClicked'");
        target.mStudyOffTv = Utils.castView(view, R.id.study_off_tv, "field 'mStudyOffTv'", AppCompatTextView.class);
        studyOffClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMStudyOffTvClicked(v);
            }
        });
    }

    /**
     * Must run at most once. A second call throws, because target has already been cleared to
     * null.
     */
    @Override
    public void unbind() {
        FragmentAIRCustomize target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before its fields are nulled, so a failure partway through still
        // counts as unbound.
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
        target.mStudyOnTv = null;
        target.mStudyOffTv = null;

        // Each listener is removed before the reference to it is dropped. This keeps a late click
        // from reaching a fragment whose views are already null.
        powerOnClickView.setOnClickListener(null);
        powerOnClickView = null;
        powerOffClickView.setOnClickListener(null);
        powerOffClickView = null;
        modeClickClickView.setOnClickListener(null);
        modeClickClickView = null;
        rateClickClickView.setOnClickListener(null);
        rateClickClickView = null;
        windClickClickView.setOnClickListener(null);
        windClickClickView = null;
        leftRightClickView.setOnClickListener(null);
        leftRightClickView = null;
        upDownClickView.setOnClickListener(null);
        upDownClickView = null;
        textAirDownClickView.setOnClickListener(null);
        textAirDownClickView = null;
        textAirUpClickView.setOnClickListener(null);
        textAirUpClickView = null;
        studyOnClickView.setOnClickListener(null);
        studyOnClickView = null;
        studyOffClickView.setOnClickListener(null);
        studyOffClickView = null;

        // The base class unbinds last, mirroring the constructor, where the base bound first.
        super.unbind();
    }
}
