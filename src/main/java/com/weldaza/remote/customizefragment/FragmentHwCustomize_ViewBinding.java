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
 * Binding for FragmentHwCustomize: resolves the nine required views, assigns the typed fields and
 * attaches a click listener to each.
 */
public class FragmentHwCustomize_ViewBinding extends BaseRemoteFragment_ViewBinding {
    private FragmentHwCustomize target;

    /**
     * These references exist only so unbind can detach the listeners; they mirror the target
     * fields one to one.
     */
    private View powerIvView;
    private View tempTvView;
    private View upIvView;
    private View hcTvView;
    private View okTvView;
    private View centerTvView;
    private View downIvView;
    private View timeTvView;
    private View saveTempTvView;

    @UiThread
    public FragmentHwCustomize_ViewBinding(final FragmentHwCustomize target, View view) {
        // The base binding runs first with the same root view, so base-class fields are set before
        // these ones.
        super(target, view);
        this.target = target;

        // The message names the field and method so a missing id reports which binding failed.
        View view1 = Utils.findRequiredView(view, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
        // castView throws if the view found under this id is not an AppCompatImageView.
        target.mPowerIv = Utils.castView(view1, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
        this.powerIvView = view1;
        // Debounced listener: a click landing while another debounced click is being handled is
        // ignored, stopping duplicate key sends from fast taps.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.temp_tv, "field 'mTempTv' and method 'onViewClicked'");
        target.mTempTv = Utils.castView(view2, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
        tempTvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // text_hw_up is cast to AppCompatImageView despite the text prefix; the layout must
        // declare it as an image view.
        View view3 = Utils.findRequiredView(view, R.id.text_hw_up, "field 'mTextHwUp' and method 'onViewClicked'");
        target.mTextHwUp = Utils.castView(view3, R.id.text_hw_up, "field 'mTextHwUp'", AppCompatImageView.class);
        upIvView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.text_hw_hc, "field 'mTextHwHc' and method 'onViewClicked'");
        target.mTextHwHc = Utils.castView(view4, R.id.text_hw_hc, "field 'mTextHwHc'", AppCompatTextView.class);
        hcTvView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.text_hw_ok, "field 'mTextHwOk' and method 'onViewClicked'");
        target.mTextHwOk = Utils.castView(view5, R.id.text_hw_ok, "field 'mTextHwOk'", AppCompatTextView.class);
        okTvView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.center_tv, "field 'mCenterTv' and method 'onViewClicked'");
        target.mCenterTv = Utils.castView(view6, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
        centerTvView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Same rule as the up control: text_hw_down must be an image view in the layout.
        View view7 = Utils.findRequiredView(view, R.id.text_hw_down, "field 'mTextHwDown' and method 'onViewClicked'");
        target.mTextHwDown = Utils.castView(view7, R.id.text_hw_down, "field 'mTextHwDown'", AppCompatImageView.class);
        downIvView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view8 = Utils.findRequiredView(view, R.id.text_hw_time, "field 'mTextHwTime' and method 'onViewClicked'");
        target.mTextHwTime = Utils.castView(view8, R.id.text_hw_time, "field 'mTextHwTime'", AppCompatTextView.class);
        timeTvView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view9 = Utils.findRequiredView(view, R.id.text_hw_save_temp, "field 'mTextHwSaveTemp' and method 'onViewClicked'");
        target.mTextHwSaveTemp = Utils.castView(view9, R.id.text_hw_save_temp, "field 'mTextHwSaveTemp'", AppCompatTextView.class);
        saveTempTvView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read and clear the target up front; a repeated unbind then throws instead of
        // dereferencing fields again.
        FragmentHwCustomize target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Null the fragment's fields so it no longer holds the destroyed view hierarchy.
        target.mPowerIv = null;
        target.mTempTv = null;
        target.mTextHwUp = null;
        target.mTextHwHc = null;
        target.mTextHwOk = null;
        target.mCenterTv = null;
        target.mTextHwDown = null;
        target.mTextHwTime = null;
        target.mTextHwSaveTemp = null;

        // Detach each listener before dropping the reference, so stray clicks on views that
        // outlive the binding do not reach the fragment.
        powerIvView.setOnClickListener(null);
        powerIvView = null;
        tempTvView.setOnClickListener(null);
        tempTvView = null;
        upIvView.setOnClickListener(null);
        upIvView = null;
        hcTvView.setOnClickListener(null);
        hcTvView = null;
        okTvView.setOnClickListener(null);
        okTvView = null;
        centerTvView.setOnClickListener(null);
        centerTvView = null;
        downIvView.setOnClickListener(null);
        downIvView = null;
        timeTvView.setOnClickListener(null);
        timeTvView = null;
        saveTempTvView.setOnClickListener(null);
        saveTempTvView = null;

        // Superclass unbinding runs after this subclass has cleared its own state.
        super.unbind();
    }
}
