package com.weldaza.remote.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;

/**
 * Binds the nine FragmentHW views; seven get click listeners, two are display-only.
 */
public class FragmentHW_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentHW target;

  private View powerClickView;
  private View upClickView;
  private View hcClickView;
  private View okClickView;
  private View downClickView;
  private View timeClickView;
  private View saveTempClickView;

  /**
   * Must run on the UI thread; a missing id or a wrong widget type in fragment_hw_customize throws
   * here.
   */
  @UiThread
  public FragmentHW_ViewBinding(final FragmentHW target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    powerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so no click view field is kept for it.
    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_hw_up, "field 'mTextHwUp' and method 'onViewClicked'");
    target.mTextHwUp = Utils.castView(view, R.id.text_hw_up, "field 'mTextHwUp'", AppCompatImageView.class);
    upClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_hc, "field 'mTextHwHc' and method 'onViewClicked'");
    target.mTextHwHc = Utils.castView(view, R.id.text_hw_hc, "field 'mTextHwHc'", AppCompatTextView.class);
    hcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_ok, "field 'mTextHwOk' and method 'onViewClicked'");
    target.mTextHwOk = Utils.castView(view, R.id.text_hw_ok, "field 'mTextHwOk'", AppCompatTextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only like mTempTv; it is nulled in unbind but has no listener to remove.
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_hw_down, "field 'mTextHwDown' and method 'onViewClicked'");
    target.mTextHwDown = Utils.castView(view, R.id.text_hw_down, "field 'mTextHwDown'", AppCompatImageView.class);
    downClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_time, "field 'mTextHwTime' and method 'onViewClicked'");
    target.mTextHwTime = Utils.castView(view, R.id.text_hw_time, "field 'mTextHwTime'", AppCompatTextView.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_hw_save_temp, "field 'mTextHwSaveTemp' and method 'onViewClicked'");
    target.mTextHwSaveTemp = Utils.castView(view, R.id.text_hw_save_temp, "field 'mTextHwSaveTemp'", AppCompatTextView.class);
    saveTempClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can be called only once; the null target check rejects a repeat call.
   */
  @Override
  public void unbind() {
    FragmentHW target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPowerIv = null;
    target.mTempTv = null;
    target.mTextHwUp = null;
    target.mTextHwHc = null;
    target.mTextHwOk = null;
    target.mCenterTv = null;
    target.mTextHwDown = null;
    target.mTextHwTime = null;
    target.mTextHwSaveTemp = null;

    // Removing the listeners drops their captured fragment reference so the fragment can be
    // collected.
    powerClickView.setOnClickListener(null);
    powerClickView = null;
    upClickView.setOnClickListener(null);
    upClickView = null;
    hcClickView.setOnClickListener(null);
    hcClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    downClickView.setOnClickListener(null);
    downClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    saveTempClickView.setOnClickListener(null);
    saveTempClickView = null;

    super.unbind();
  }
}
