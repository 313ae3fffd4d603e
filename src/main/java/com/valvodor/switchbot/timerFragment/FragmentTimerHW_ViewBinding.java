package com.valvodor.switchbot.timerFragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the timer screen's views to FragmentTimerHW and sends their clicks to onViewClicked;
 * unbind() undoes both.
 */
public class FragmentTimerHW_ViewBinding implements Unbinder {
  private FragmentTimerHW target;

  private View view7f0a05ab;

  private View view7f0a07df;

  private View view7f0a07dc;

  private View view7f0a07e1;

  private View view7f0a07e0;

  private View view7f0a07de;

  private View view7f0a07dd;

  public FragmentTimerHW_ViewBinding(final FragmentTimerHW target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so every view listed here must
    // exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    view7f0a05ab = view;
    // DebouncingOnClickListener drops a repeated tap that comes in the same frame, so a double tap
    // sends one command, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_up, "field 'mTextHwUp' and method 'onViewClicked'");
    target.mTextHwUp = Utils.castView(view, R.id.text_hw_up, "field 'mTextHwUp'", AppCompatImageView.class);
    view7f0a07e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_hc, "field 'mTextHwHc' and method 'onViewClicked'");
    target.mTextHwHc = Utils.castView(view, R.id.text_hw_hc, "field 'mTextHwHc'", AppCompatTextView.class);
    view7f0a07dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_ok, "field 'mTextHwOk' and method 'onViewClicked'");
    target.mTextHwOk = Utils.castView(view, R.id.text_hw_ok, "field 'mTextHwOk'", AppCompatTextView.class);
    view7f0a07de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mCenterTv is bound without a listener, so it has no click handler and unbind() only clears
    // its field.
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_hw_down, "field 'mTextHwDown' and method 'onViewClicked'");
    target.mTextHwDown = Utils.castView(view, R.id.text_hw_down, "field 'mTextHwDown'", AppCompatImageView.class);
    view7f0a07dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_time, "field 'mTextHwTime' and method 'onViewClicked'");
    target.mTextHwTime = Utils.castView(view, R.id.text_hw_time, "field 'mTextHwTime'", AppCompatTextView.class);
    view7f0a07e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_save_temp, "field 'mTextHwSaveTemp' and method 'onViewClicked'");
    target.mTextHwSaveTemp = Utils.castView(view, R.id.text_hw_save_temp, "field 'mTextHwSaveTemp'", AppCompatTextView.class);
    view7f0a07df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentTimerHW target = this.target;
    // A second unbind() call fails fast here, since target was cleared by the first call and no
    // view or listener reference remains to release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a click that arrives during teardown finds no binding state to
    // act on.
    this.target = null;

    target.mPowerIv = null;
    target.mTextHwUp = null;
    target.mTextHwHc = null;
    target.mTextHwOk = null;
    target.mCenterTv = null;
    target.mTextHwDown = null;
    target.mTextHwTime = null;
    target.mTextHwSaveTemp = null;

    // Each listener holds a reference to the fragment, so removing it stops the view from keeping
    // the fragment alive after unbind.
    view7f0a05ab.setOnClickListener(null);
    view7f0a05ab = null;
    view7f0a07e1.setOnClickListener(null);
    view7f0a07e1 = null;
    view7f0a07dd.setOnClickListener(null);
    view7f0a07dd = null;
    view7f0a07de.setOnClickListener(null);
    view7f0a07de = null;
    view7f0a07dc.setOnClickListener(null);
    view7f0a07dc = null;
    view7f0a07e0.setOnClickListener(null);
    view7f0a07e0 = null;
    view7f0a07df.setOnClickListener(null);
    view7f0a07df = null;
  }
}
