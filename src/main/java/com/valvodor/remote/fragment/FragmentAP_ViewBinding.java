package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the purifier layout into FragmentAP. All eight key views are required and each sends its
 * clicks to onViewClicked. The guideline is bound as a field only.
 */
public class FragmentAP_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentAP target;

  /**
   * The key views are held here so unbind can still remove their listeners after the target's
   * fields are set to null.
   */
  private View textApMuteView;
  private View textApPowerView;
  private View textApSpeedView;
  private View textApModeView;
  private View textApAutoView;
  private View textApIonView;
  private View textApScheduleView;
  private View textApComfortView;

  public FragmentAP_ViewBinding(final FragmentAP target, View source) {
    // The parent binding sets up the shared fields before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view class throws while binding, and the message names both the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.text_ap_mute, "field 'mTextApMute' and method 'onViewClicked'");
    // Mute and power are image views, while the other six keys are text views. The cast must match
    // the declared field type.
    target.mTextApMute = Utils.castView(view, R.id.text_ap_mute, "field 'mTextApMute'", AppCompatImageView.class);
    textApMuteView = view;
    // The debouncing listener collapses fast repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_power, "field 'mTextApPower' and method 'onViewClicked'");
    target.mTextApPower = Utils.castView(view, R.id.text_ap_power, "field 'mTextApPower'", AppCompatImageView.class);
    textApPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_speed, "field 'mTextApSpeed' and method 'onViewClicked'");
    target.mTextApSpeed = Utils.castView(view, R.id.text_ap_speed, "field 'mTextApSpeed'", AppCompatTextView.class);
    textApSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_mode, "field 'mTextApMode' and method 'onViewClicked'");
    target.mTextApMode = Utils.castView(view, R.id.text_ap_mode, "field 'mTextApMode'", AppCompatTextView.class);
    textApModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_auto, "field 'mTextApAuto' and method 'onViewClicked'");
    target.mTextApAuto = Utils.castView(view, R.id.text_ap_auto, "field 'mTextApAuto'", AppCompatTextView.class);
    textApAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_ion, "field 'mTextApIon' and method 'onViewClicked'");
    target.mTextApIon = Utils.castView(view, R.id.text_ap_ion, "field 'mTextApIon'", AppCompatTextView.class);
    textApIonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_schedule, "field 'mTextApSchedule' and method 'onViewClicked'");
    target.mTextApSchedule = Utils.castView(view, R.id.text_ap_schedule, "field 'mTextApSchedule'", AppCompatTextView.class);
    textApScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_comfort, "field 'mTextApComfort' and method 'onViewClicked'");
    target.mTextApComfort = Utils.castView(view, R.id.text_ap_comfort, "field 'mTextApComfort'", AppCompatTextView.class);
    textApComfortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The guideline only positions other views, so it gets no listener and has no entry in the
    // click-view fields.
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
  }

  /**
   * Can only be used once. The null check makes a second unbind throw instead of running again.
   */
  @Override
  public void unbind() {
    FragmentAP target = this.target;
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

    // Detaching the listeners lets the views stop referencing the fragment through the anonymous
    // listener classes.
    textApMuteView.setOnClickListener(null);
    textApMuteView = null;
    textApPowerView.setOnClickListener(null);
    textApPowerView = null;
    textApSpeedView.setOnClickListener(null);
    textApSpeedView = null;
    textApModeView.setOnClickListener(null);
    textApModeView = null;
    textApAutoView.setOnClickListener(null);
    textApAutoView = null;
    textApIonView.setOnClickListener(null);
    textApIonView = null;
    textApScheduleView.setOnClickListener(null);
    textApScheduleView = null;
    textApComfortView.setOnClickListener(null);
    textApComfortView = null;

    // The parent's fields are released after this class's own.
    super.unbind();
  }
}
