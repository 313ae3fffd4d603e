package com.valvodor.switchbot.timerFragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the nine remote buttons of a FragmentTimerROBOT layout to the fragment's fields and routes
 * every one of their clicks to onViewClicked.
 */
public class FragmentTimerROBOT_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how a second unbind is detected.
   */
  private FragmentTimerROBOT target;

  /**
   * The view references are kept apart from the target's fields so unbind() can still detach the
   * listeners after those fields are cleared.
   */
  private View powerIvView;

  private View robotUpView;

  private View robotDownView;

  private View robotRightView;

  private View robotLeftView;

  private View robotHcView;

  private View robotYyView;

  private View onTvView;

  private View offTvView;

  /**
   * Every id here is required; if the inflated layout lacks one, findRequiredView throws and the
   * fragment cannot be bound.
   */
  public FragmentTimerROBOT_ViewBinding(final FragmentTimerROBOT target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    powerIvView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_up, "field 'mTextRobotUp' and method 'onViewClicked'");
    target.mTextRobotUp = Utils.castView(view, R.id.text_robot_up, "field 'mTextRobotUp'", AppCompatImageView.class);
    robotUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_down, "field 'mTextRobotDown' and method 'onViewClicked'");
    target.mTextRobotDown = Utils.castView(view, R.id.text_robot_down, "field 'mTextRobotDown'", AppCompatImageView.class);
    robotDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_right, "field 'mTextRobotRight' and method 'onViewClicked'");
    target.mTextRobotRight = Utils.castView(view, R.id.text_robot_right, "field 'mTextRobotRight'", AppCompatImageView.class);
    robotRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_left, "field 'mTextRobotLeft' and method 'onViewClicked'");
    target.mTextRobotLeft = Utils.castView(view, R.id.text_robot_left, "field 'mTextRobotLeft'", AppCompatImageView.class);
    robotLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_hc, "field 'mTextRobotHc' and method 'onViewClicked'");
    // The hc and yy keys are text views, unlike the arrow keys, so the cast type must match the
    // layout or castView throws.
    target.mTextRobotHc = Utils.castView(view, R.id.text_robot_hc, "field 'mTextRobotHc'", AppCompatTextView.class);
    robotHcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_yy, "field 'mTextRobotYy' and method 'onViewClicked'");
    target.mTextRobotYy = Utils.castView(view, R.id.text_robot_yy, "field 'mTextRobotYy'", AppCompatTextView.class);
    robotYyView = view;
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
  }

  /**
   * Must be called exactly once per bind; a second call throws rather than silently doing nothing.
   */
  @Override
  public void unbind() {
    FragmentTimerROBOT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the target is marked unbound even if a later step throws.
    this.target = null;

    target.mPowerIv = null;
    target.mTextRobotUp = null;
    target.mTextRobotDown = null;
    target.mTextRobotRight = null;
    target.mTextRobotLeft = null;
    target.mTextRobotHc = null;
    target.mTextRobotYy = null;
    target.mOnTv = null;
    target.mOffTv = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment, so a view that
    // outlives the fragment does not keep it alive.
    powerIvView.setOnClickListener(null);
    powerIvView = null;
    robotUpView.setOnClickListener(null);
    robotUpView = null;
    robotDownView.setOnClickListener(null);
    robotDownView = null;
    robotRightView.setOnClickListener(null);
    robotRightView = null;
    robotLeftView.setOnClickListener(null);
    robotLeftView = null;
    robotHcView.setOnClickListener(null);
    robotHcView = null;
    robotYyView.setOnClickListener(null);
    robotYyView = null;
    onTvView.setOnClickListener(null);
    onTvView = null;
    offTvView.setOnClickListener(null);
    offTvView = null;
  }
}
