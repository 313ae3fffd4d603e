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
 * Binds the views of UnionSceneRobotActionActivity into its fields and routes the clickable ones
 * to onViewClicked; unbind reverses this once.
 */
public class UnionSceneRobotActionActivity_ViewBinding implements Unbinder {
  private UnionSceneRobotActionActivity target;

  private View powerIvView;

  private View onTvView;

  private View offTvView;

  private View textRobotUpView;

  private View textRobotDownView;

  private View textRobotRightView;

  private View textRobotLeftView;

  private View textRobotHcView;

  private View textRobotYyView;

  public UnionSceneRobotActionActivity_ViewBinding(UnionSceneRobotActionActivity target) {
    // Using the decor view as the lookup root means every id below must be present somewhere in
    // the activity's window after setContentView, or construction fails.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneRobotActionActivity_ViewBinding(final UnionSceneRobotActionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
    // findRequiredView throws if the id is absent, so a layout that drops any of these ids fails
    // here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    // The raw view is kept in its own field so unbind can remove the listener even after the
    // activity's typed field has been nulled.
    powerIvView = view;
    // The debouncing listener drops a second click that arrives in the same frame, so a fast
    // double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_tv, "field 'mOnTv' and method 'onViewClicked'");
    target.mOnTv = Utils.castView(view, R.id.on_tv, "field 'mOnTv'", AppCompatTextView.class);
    onTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_tv, "field 'mOffTv' and method 'onViewClicked'");
    target.mOffTv = Utils.castView(view, R.id.off_tv, "field 'mOffTv'", AppCompatTextView.class);
    offTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_up, "field 'mTextRobotUp' and method 'onViewClicked'");
    target.mTextRobotUp = Utils.castView(view, R.id.text_robot_up, "field 'mTextRobotUp'", AppCompatImageView.class);
    textRobotUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mCenterTv is bound as a field only; it gets no click listener and so never reaches
    // onViewClicked.
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_robot_down, "field 'mTextRobotDown' and method 'onViewClicked'");
    target.mTextRobotDown = Utils.castView(view, R.id.text_robot_down, "field 'mTextRobotDown'", AppCompatImageView.class);
    textRobotDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_right, "field 'mTextRobotRight' and method 'onViewClicked'");
    target.mTextRobotRight = Utils.castView(view, R.id.text_robot_right, "field 'mTextRobotRight'", AppCompatImageView.class);
    textRobotRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_left, "field 'mTextRobotLeft' and method 'onViewClicked'");
    target.mTextRobotLeft = Utils.castView(view, R.id.text_robot_left, "field 'mTextRobotLeft'", AppCompatImageView.class);
    textRobotLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_hc, "field 'mTextRobotHc' and method 'onViewClicked'");
    target.mTextRobotHc = Utils.castView(view, R.id.text_robot_hc, "field 'mTextRobotHc'", AppCompatTextView.class);
    textRobotHcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_yy, "field 'mTextRobotYy' and method 'onViewClicked'");
    target.mTextRobotYy = Utils.castView(view, R.id.text_robot_yy, "field 'mTextRobotYy'", AppCompatTextView.class);
    textRobotYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The guideline is bound last and has no listener; it takes no part in unbind's listener
    // cleanup.
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    UnionSceneRobotActionActivity target = this.target;
    // A second unbind call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above instead of touching
    // fields again.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mStudyDesTv = null;
    target.mPowerIv = null;
    target.mOnTv = null;
    target.mOffTv = null;
    target.mTextRobotUp = null;
    target.mCenterTv = null;
    target.mTextRobotDown = null;
    target.mTextRobotRight = null;
    target.mTextRobotLeft = null;
    target.mTextRobotHc = null;
    target.mTextRobotYy = null;
    target.mGuideline = null;

    // Listeners are removed before the view references are dropped, because the anonymous
    // listeners hold the activity and would otherwise keep it reachable through the views.
    powerIvView.setOnClickListener(null);
    powerIvView = null;
    onTvView.setOnClickListener(null);
    onTvView = null;
    offTvView.setOnClickListener(null);
    offTvView = null;
    textRobotUpView.setOnClickListener(null);
    textRobotUpView = null;
    textRobotDownView.setOnClickListener(null);
    textRobotDownView = null;
    textRobotRightView.setOnClickListener(null);
    textRobotRightView = null;
    textRobotLeftView.setOnClickListener(null);
    textRobotLeftView = null;
    textRobotHcView.setOnClickListener(null);
    textRobotHcView = null;
    textRobotYyView.setOnClickListener(null);
    textRobotYyView = null;
  }
}
