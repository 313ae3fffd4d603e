package com.valvodor.switchbot.timerFragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the FragmentTimerAP fields and sends taps on all eight buttons to target.onViewClicked.
 */
public class FragmentTimerAP_ViewBinding implements Unbinder {
    private FragmentTimerAP target;

    /**
     * One entry per clickable view, kept only so unbind can remove its listener. Each field is
     * written once in the constructor and nulled in unbind.
     */
    private View view7f0a07be;
    private View view7f0a07bf;
    private View view7f0a07c1;
    private View view7f0a07bd;
    private View view7f0a07ba;
    private View view7f0a07bc;
    private View view7f0a07c0;
    private View view7f0a07bb;

    /**
     * Every id below must exist in the layout passed as source with the declared type, or this
     * constructor throws and the fragment gets no bindings.
     */
    public FragmentTimerAP_ViewBinding(final FragmentTimerAP target, View source) {
        this.target = target;

        View view;
        // Mute and power are cast as image views while the other six are text views. Changing a
        // view's type in the layout needs the same change here and in the field.
        view = Utils.findRequiredView(source, R.id.text_ap_mute, "field 'mTextApMute' and method 'onViewClicked'");
        target.mTextApMute = Utils.castView(view, R.id.text_ap_mute, "field 'mTextApMute'", AppCompatImageView.class);
        view7f0a07be = view;
        // Debouncing prevents a double tap from sending the same command twice before the first
        // click is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_ap_power, "field 'mTextApPower' and method 'onViewClicked'");
        target.mTextApPower = Utils.castView(view, R.id.text_ap_power, "field 'mTextApPower'", AppCompatImageView.class);
        view7f0a07bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_ap_speed, "field 'mTextApSpeed' and method 'onViewClicked'");
        target.mTextApSpeed = Utils.castView(view, R.id.text_ap_speed, "field 'mTextApSpeed'", AppCompatTextView.class);
        view7f0a07c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_ap_mode, "field 'mTextApMode' and method 'onViewClicked'");
        target.mTextApMode = Utils.castView(view, R.id.text_ap_mode, "field 'mTextApMode'", AppCompatTextView.class);
        view7f0a07bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_ap_auto, "field 'mTextApAuto' and method 'onViewClicked'");
        target.mTextApAuto = Utils.castView(view, R.id.text_ap_auto, "field 'mTextApAuto'", AppCompatTextView.class);
        view7f0a07ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_ap_ion, "field 'mTextApIon' and method 'onViewClicked'");
        target.mTextApIon = Utils.castView(view, R.id.text_ap_ion, "field 'mTextApIon'", AppCompatTextView.class);
        view7f0a07bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_ap_schedule, "field 'mTextApSchedule' and method 'onViewClicked'");
        target.mTextApSchedule = Utils.castView(view, R.id.text_ap_schedule, "field 'mTextApSchedule'", AppCompatTextView.class);
        view7f0a07c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_ap_comfort, "field 'mTextApComfort' and method 'onViewClicked'");
        target.mTextApComfort = Utils.castView(view, R.id.text_ap_comfort, "field 'mTextApComfort'", AppCompatTextView.class);
        view7f0a07bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The guideline is bound as a field only. It has no listener, so unbind does not need to
        // detach one from it.
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    }

    /**
     * Call at most once. Afterward target is null and every bound field on the fragment is null.
     */
    @Override
    public void unbind() {
        FragmentTimerAP target = this.target;
        // A second unbind throws rather than dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextApMute = null;
        target.mTextApPower = null;
        target.mTextApSpeed = null;
        target.mTextApMode = null;
        target.mTextApAuto = null;
        target.mTextApIon = null;
        target.mTextApSchedule = null;
        target.mTextApComfort = null;
        target.mGuideline = null;

        // Detaching listeners drops each view's reference to the fragment through the captured
        // target.
        view7f0a07be.setOnClickListener(null);
        view7f0a07be = null;
        view7f0a07bf.setOnClickListener(null);
        view7f0a07bf = null;
        view7f0a07c1.setOnClickListener(null);
        view7f0a07c1 = null;
        view7f0a07bd.setOnClickListener(null);
        view7f0a07bd = null;
        view7f0a07ba.setOnClickListener(null);
        view7f0a07ba = null;
        view7f0a07bc.setOnClickListener(null);
        view7f0a07bc = null;
        view7f0a07c0.setOnClickListener(null);
        view7f0a07c0 = null;
        view7f0a07bb.setOnClickListener(null);
        view7f0a07bb = null;
    }
}
