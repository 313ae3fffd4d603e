package com.weldaza.remote.fragment;

import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;

/**
 * Binds the AP layout's eight control views to FragmentAP and routes every tap to its single
 * onViewClicked handler; the parent binding is built first so inherited fields are bound too.
 */
public class FragmentAP_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentAP target;

  private View mTextApMuteView;
  private View mTextApPowerView;
  private View mTextApSpeedView;
  private View mTextApModeView;
  private View mTextApAutoView;
  private View mTextApIonView;
  private View mTextApScheduleView;
  private View mTextApComfortView;

  @UiThread
  public FragmentAP_ViewBinding(final FragmentAP target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for each lookup; each view is also kept in a private field so unbind can
    // detach its listener later.
    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout lacking any of
    // these ids fails at bind time rather than on first tap.
    view = Utils.findRequiredView(source, R.id.text_ap_mute, "field 'mTextApMute' and method 'onViewClicked'");
    // castView throws if the view is not an AppCompatImageView, so changing the widget type in the
    // layout must be matched in the field type.
    target.mTextApMute = Utils.castView(view, R.id.text_ap_mute, "field 'mTextApMute'", AppCompatImageView.class);
    mTextApMuteView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been posted,
    // so a quick double tap sends one command, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_power, "field 'mTextApPower' and method 'onViewClicked'");
    target.mTextApPower = Utils.castView(view, R.id.text_ap_power, "field 'mTextApPower'", AppCompatImageView.class);
    mTextApPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Speed, mode, auto, ion, schedule and comfort are text views, unlike mute and power, and
    // their casts must match that.
    view = Utils.findRequiredView(source, R.id.text_ap_speed, "field 'mTextApSpeed' and method 'onViewClicked'");
    target.mTextApSpeed = Utils.castView(view, R.id.text_ap_speed, "field 'mTextApSpeed'", AppCompatTextView.class);
    mTextApSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_mode, "field 'mTextApMode' and method 'onViewClicked'");
    target.mTextApMode = Utils.castView(view, R.id.text_ap_mode, "field 'mTextApMode'", AppCompatTextView.class);
    mTextApModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_auto, "field 'mTextApAuto' and method 'onViewClicked'");
    target.mTextApAuto = Utils.castView(view, R.id.text_ap_auto, "field 'mTextApAuto'", AppCompatTextView.class);
    mTextApAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_ion, "field 'mTextApIon' and method 'onViewClicked'");
    target.mTextApIon = Utils.castView(view, R.id.text_ap_ion, "field 'mTextApIon'", AppCompatTextView.class);
    mTextApIonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_schedule, "field 'mTextApSchedule' and method 'onViewClicked'");
    target.mTextApSchedule = Utils.castView(view, R.id.text_ap_schedule, "field 'mTextApSchedule'", AppCompatTextView.class);
    mTextApScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_comfort, "field 'mTextApComfort' and method 'onViewClicked'");
    target.mTextApComfort = Utils.castView(view, R.id.text_ap_comfort, "field 'mTextApComfort'", AppCompatTextView.class);
    mTextApComfortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The guideline only gets a field and no click listener, so it has no stored view to clear in
    // unbind.
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    FragmentAP target = this.target;
    // Unbinding twice is an error; target is cleared first so a second call reaches this throw.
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

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // fragment.
    mTextApMuteView.setOnClickListener(null);
    mTextApMuteView = null;
    mTextApPowerView.setOnClickListener(null);
    mTextApPowerView = null;
    mTextApSpeedView.setOnClickListener(null);
    mTextApSpeedView = null;
    mTextApModeView.setOnClickListener(null);
    mTextApModeView = null;
    mTextApAutoView.setOnClickListener(null);
    mTextApAutoView = null;
    mTextApIonView.setOnClickListener(null);
    mTextApIonView = null;
    mTextApScheduleView.setOnClickListener(null);
    mTextApScheduleView = null;
    mTextApComfortView.setOnClickListener(null);
    mTextApComfortView = null;

    // The parent is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
