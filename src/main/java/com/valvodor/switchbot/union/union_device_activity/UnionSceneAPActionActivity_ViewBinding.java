package com.valvodor.switchbot.union.union_device_activity;

import android.view.View;

import androidx.annotation.UiThread;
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
 * Binds the views of UnionSceneAPActionActivity and wires all eight buttons to onViewClicked.
 */
public class UnionSceneAPActionActivity_ViewBinding implements Unbinder {
  private UnionSceneAPActionActivity target;

  /**
   * Each button view is kept here so unbind can remove its listener.
   */
  private View view2131363774;

  private View view2131363775;

  private View view2131363777;

  private View view2131363773;

  private View view2131363770;

  private View view2131363772;

  private View view2131363776;

  private View view2131363771;

  /**
   * Uses the activity's decor view as the root, so setContentView must have run first.
   */
  @UiThread
  public UnionSceneAPActionActivity_ViewBinding(UnionSceneAPActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view class throws at once instead of leaving
   * a null field.
   */
  @UiThread
  public UnionSceneAPActionActivity_ViewBinding(final UnionSceneAPActionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
    // This view is bound both as a field and as a click source, so one lookup serves both and then
    // it is cast.
    view = Utils.findRequiredView(source, R.id.text_ap_mute, "field 'mTextApMute' and method 'onViewClicked'");
    target.mTextApMute = Utils.castView(view, R.id.text_ap_mute, "field 'mTextApMute'", AppCompatImageView.class);
    view2131363774 = view;
    // The debouncing listener drops rapid repeat taps, so one tap sends at most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_power, "field 'mTextApPower' and method 'onViewClicked'");
    target.mTextApPower = Utils.castView(view, R.id.text_ap_power, "field 'mTextApPower'", AppCompatImageView.class);
    view2131363775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_speed, "field 'mTextApSpeed' and method 'onViewClicked'");
    target.mTextApSpeed = Utils.castView(view, R.id.text_ap_speed, "field 'mTextApSpeed'", AppCompatTextView.class);
    view2131363777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_mode, "field 'mTextApMode' and method 'onViewClicked'");
    target.mTextApMode = Utils.castView(view, R.id.text_ap_mode, "field 'mTextApMode'", AppCompatTextView.class);
    view2131363773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_auto, "field 'mTextApAuto' and method 'onViewClicked'");
    target.mTextApAuto = Utils.castView(view, R.id.text_ap_auto, "field 'mTextApAuto'", AppCompatTextView.class);
    view2131363770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_ion, "field 'mTextApIon' and method 'onViewClicked'");
    target.mTextApIon = Utils.castView(view, R.id.text_ap_ion, "field 'mTextApIon'", AppCompatTextView.class);
    view2131363772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_schedule, "field 'mTextApSchedule' and method 'onViewClicked'");
    target.mTextApSchedule = Utils.castView(view, R.id.text_ap_schedule, "field 'mTextApSchedule'", AppCompatTextView.class);
    view2131363776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ap_comfort, "field 'mTextApComfort' and method 'onViewClicked'");
    target.mTextApComfort = Utils.castView(view, R.id.text_ap_comfort, "field 'mTextApComfort'", AppCompatTextView.class);
    view2131363771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
  }

  /**
   * May run only once; a second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    UnionSceneAPActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so any later call fails fast.
    this.target = null;

    // Fields are set to null so the binding no longer holds the activity's views.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mStudyDesTv = null;
    target.mTextApMute = null;
    target.mTextApPower = null;
    target.mTextApSpeed = null;
    target.mTextApMode = null;
    target.mTextApAuto = null;
    target.mTextApIon = null;
    target.mTextApSchedule = null;
    target.mTextApComfort = null;
    target.mGuideline = null;

    // Listeners are removed because each one holds a reference to the activity.
    view2131363774.setOnClickListener(null);
    view2131363774 = null;
    view2131363775.setOnClickListener(null);
    view2131363775 = null;
    view2131363777.setOnClickListener(null);
    view2131363777 = null;
    view2131363773.setOnClickListener(null);
    view2131363773 = null;
    view2131363770.setOnClickListener(null);
    view2131363770 = null;
    view2131363772.setOnClickListener(null);
    view2131363772 = null;
    view2131363776.setOnClickListener(null);
    view2131363776 = null;
    view2131363771.setOnClickListener(null);
    view2131363771 = null;
  }
}
