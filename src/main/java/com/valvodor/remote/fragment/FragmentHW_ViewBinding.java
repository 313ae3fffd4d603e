package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds FragmentHW's views. Clickable keys get a debounced listener, while the two display fields
 * are only looked up and cast.
 */
public class FragmentHW_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentHW target;

  /**
   * Only the clickable views are kept here, because only those need their listeners removed in
   * unbind.
   */
  private View powerIvView;
  private View textHwUpView;
  private View textHwHcView;
  private View textHwOkView;
  private View textHwDownView;
  private View textHwTimeView;
  private View textHwSaveTempView;

  public FragmentHW_ViewBinding(final FragmentHW target, View source) {
    // Binds the shared base views before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    powerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both finds and casts the view. It throws if the view is missing or is
    // not an AppCompatTextView. No listener is attached, since this is a display field.
    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
    // Throws at bind time if the layout has no text_hw_up view.
    view = Utils.findRequiredView(source, R.id.text_hw_up, "field 'mTextHwUp' and method 'onViewClicked'");
    target.mTextHwUp = Utils.castView(view, R.id.text_hw_up, "field 'mTextHwUp'", AppCompatImageView.class);
    textHwUpView = view;
    // The debounced listener drops quick repeat taps on the same key.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_hc, "field 'mTextHwHc' and method 'onViewClicked'");
    target.mTextHwHc = Utils.castView(view, R.id.text_hw_hc, "field 'mTextHwHc'", AppCompatTextView.class);
    textHwHcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_ok, "field 'mTextHwOk' and method 'onViewClicked'");
    target.mTextHwOk = Utils.castView(view, R.id.text_hw_ok, "field 'mTextHwOk'", AppCompatTextView.class);
    textHwOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another display-only field: it gets looked up, cast and assigned, but has no click handling.
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_hw_down, "field 'mTextHwDown' and method 'onViewClicked'");
    target.mTextHwDown = Utils.castView(view, R.id.text_hw_down, "field 'mTextHwDown'", AppCompatImageView.class);
    textHwDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_time, "field 'mTextHwTime' and method 'onViewClicked'");
    target.mTextHwTime = Utils.castView(view, R.id.text_hw_time, "field 'mTextHwTime'", AppCompatTextView.class);
    textHwTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_save_temp, "field 'mTextHwSaveTemp' and method 'onViewClicked'");
    target.mTextHwSaveTemp = Utils.castView(view, R.id.text_hw_save_temp, "field 'mTextHwSaveTemp'", AppCompatTextView.class);
    textHwSaveTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only one unbind is allowed. A second call throws because target is null by then.
   */
  @Override
  public void unbind() {
    FragmentHW target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any repeat call fail at the check above.
    this.target = null;

    // The display fields are cleared along with the clickable ones, so the fragment keeps no views
    // after unbind.
    target.mPowerIv = null;
    target.mTempTv = null;
    target.mTextHwUp = null;
    target.mTextHwHc = null;
    target.mTextHwOk = null;
    target.mCenterTv = null;
    target.mTextHwDown = null;
    target.mTextHwTime = null;
    target.mTextHwSaveTemp = null;

    // Detaching the listeners removes their references back to the fragment.
    powerIvView.setOnClickListener(null);
    powerIvView = null;
    textHwUpView.setOnClickListener(null);
    textHwUpView = null;
    textHwHcView.setOnClickListener(null);
    textHwHcView = null;
    textHwOkView.setOnClickListener(null);
    textHwOkView = null;
    textHwDownView.setOnClickListener(null);
    textHwDownView = null;
    textHwTimeView.setOnClickListener(null);
    textHwTimeView = null;
    textHwSaveTempView.setOnClickListener(null);
    textHwSaveTempView = null;

    // The base unbind runs last.
    super.unbind();
  }
}
