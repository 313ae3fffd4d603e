/*
 * Ties the robot remote fragment to its inflated layout. The constructor finds nine views by id,
 * casts each into the matching field of the fragment, keeps each view in a private field and
 * attaches a listener that forwards clicks to target.onViewClicked. unbind undoes this: it clears
 * target, nulls the fragment's fields, detaches each listener through the kept views, and only
 * then releases the base bindings. The instance is built once per fragment view, and unbind may
 * follow at most once.
 */
package com.valvodor.remote.fragment;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds FragmentROBOT's nine views and their shared click handler, extending the base fragment's
 * bindings.
 */
public class FragmentROBOT_ViewBinding extends BaseRemoteFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind uses null here as its signal that the bindings
   * were already released.
   */
  private FragmentROBOT target;

  /**
   * These fields are the only route back to each view once the fragment's own fields are nulled.
   * Each holds exactly the view whose listener unbind must remove.
   */
  private View view2131493050;
  private View view2131493230;
  private View view2131493225;
  private View view2131493040;
  private View view2131493039;
  private View view2131493229;
  private View view2131493227;
  private View view2131493226;
  private View view2131493231;

  /**
   * Each view is looked up, type-checked and given a debouncing click listener. Any missing or
   * mistyped view aborts binding with a message naming the field.
   */
  @UiThread
  public FragmentROBOT_ViewBinding(final FragmentROBOT target, View source) {
    // The base bindings come first. If they throw, none of the robot views are looked up or given
    // listeners.
    super(target, source);

    this.target = target;

    // One local is reused for every lookup. Each block must store the view in its own field before
    // the next lookup overwrites it.
    View view;
    // power_iv must be an AppCompatImageView in the layout, or the cast check throws.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    view2131493050 = view;
    // Debouncing stops a quick double press from being delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target. Clearing
        // this.target in unbind therefore does not silence it, and only removing the listener
        // does.
        target.onViewClicked(p0);
      }
    });
    // The same four steps repeat for every view: find, cast, keep and attach. If several ids are
    // missing, the first one in this order is the one reported.
    view = Utils.findRequiredView(source, R.id.text_robot_up, "field 'mTextRobotUp' and method 'onViewClicked'");
    target.mTextRobotUp = Utils.castView(view, R.id.text_robot_up, "field 'mTextRobotUp'", AppCompatImageView.class);
    view2131493230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_down, "field 'mTextRobotDown' and method 'onViewClicked'");
    target.mTextRobotDown = Utils.castView(view, R.id.text_robot_down, "field 'mTextRobotDown'", AppCompatImageView.class);
    view2131493225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_right, "field 'mTextRobotRight' and method 'onViewClicked'");
    target.mTextRobotRight = Utils.castView(view, R.id.text_robot_right, "field 'mTextRobotRight'", AppCompatImageView.class);
    view2131493229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_left, "field 'mTextRobotLeft' and method 'onViewClicked'");
    target.mTextRobotLeft = Utils.castView(view, R.id.text_robot_left, "field 'mTextRobotLeft'", AppCompatImageView.class);
    view2131493227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_robot_hc and text_robot_yy are text views, so they are cast as AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.text_robot_hc, "field 'mTextRobotHc' and method 'onViewClicked'");
    target.mTextRobotHc = Utils.castView(view, R.id.text_robot_hc, "field 'mTextRobotHc'", AppCompatTextView.class);
    view2131493226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_robot_yy, "field 'mTextRobotYy' and method 'onViewClicked'");
    target.mTextRobotYy = Utils.castView(view, R.id.text_robot_yy, "field 'mTextRobotYy'", AppCompatTextView.class);
    view2131493231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_tv, "field 'mOnTv' and method 'onViewClicked'");
    // FragmentPJT binds on_tv and off_tv under the same ids. No clash arises, because each lookup
    // searches only this binding's own source view.
    target.mOnTv = Utils.castView(view, R.id.on_tv, "field 'mOnTv'", AppCompatTextView.class);
    view2131493040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_tv, "field 'mOffTv' and method 'onViewClicked'");
    target.mOffTv = Utils.castView(view, R.id.off_tv, "field 'mOffTv'", AppCompatTextView.class);
    view2131493039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbinding is allowed only once. The second call throws IllegalStateException because target
   * was already cleared.
   */
  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling below, even though the field is
    // cleared on the next line.
    FragmentROBOT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work. A second call then throws at the check above
    // instead of reaching views that are already null.
    this.target = null;

    // Nulling fields drops the fragment's hold on the old view tree.
    target.mPowerIv = null;
    target.mTextRobotUp = null;
    target.mTextRobotDown = null;
    target.mTextRobotRight = null;
    target.mTextRobotLeft = null;
    target.mTextRobotHc = null;
    target.mTextRobotYy = null;
    target.mOnTv = null;
    target.mOffTv = null;

    // Listeners are detached because they capture target.
    view2131493050.setOnClickListener(null);
    // A view field is nulled only after its listener is removed. Once this block finishes, the
    // binding holds no views, and the order of the pairs has no effect.
    view2131493050 = null;
    view2131493230.setOnClickListener(null);
    view2131493230 = null;
    view2131493225.setOnClickListener(null);
    view2131493225 = null;
    view2131493229.setOnClickListener(null);
    view2131493229 = null;
    view2131493227.setOnClickListener(null);
    view2131493227 = null;
    view2131493226.setOnClickListener(null);
    view2131493226 = null;
    view2131493231.setOnClickListener(null);
    view2131493231 = null;
    view2131493040.setOnClickListener(null);
    view2131493040 = null;
    view2131493039.setOnClickListener(null);
    view2131493039 = null;

    // The base class unbinds after this subclass, in reverse of the constructor's order.
    super.unbind();
  }
}
