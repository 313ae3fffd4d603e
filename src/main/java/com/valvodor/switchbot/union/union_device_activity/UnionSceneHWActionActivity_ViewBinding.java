package com.valvodor.switchbot.union.union_device_activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.switchbot.R;

public class UnionSceneHWActionActivity_ViewBinding implements Unbinder {
  private UnionSceneHWActionActivity target;

  private View powerIvView;

  private View textHwUpView;

  private View textHwHcView;

  private View textHwOkView;

  private View textHwDownView;

  private View textHwTimeView;

  private View textHwSaveTempView;

  public UnionSceneHWActionActivity_ViewBinding(UnionSceneHWActionActivity target) {
    // Binds against the window's decor view, so every id looked up below must exist somewhere in
    // the activity's content; a missing one throws at construction time.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view is fetched and cast by id. Any missing id or wrong widget type fails
   * immediately with a message naming the field, rather than leaving a null field behind.
   */
  public UnionSceneHWActionActivity_ViewBinding(final UnionSceneHWActionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
    // A clickable view is also kept in a field of this binding, so unbind() can later detach its
    // listener after the activity's fields have been cleared.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'mPowerIv' and method 'onViewClicked'");
    target.mPowerIv = Utils.castView(view, R.id.power_iv, "field 'mPowerIv'", AppCompatImageView.class);
    powerIvView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_hw_up, "field 'mTextHwUp' and method 'onViewClicked'");
    target.mTextHwUp = Utils.castView(view, R.id.text_hw_up, "field 'mTextHwUp'", AppCompatImageView.class);
    textHwUpView = view;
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

  @Override
  public void unbind() {
    UnionSceneHWActionActivity target = this.target;
    // Calling unbind twice is an error, because target is cleared on the first call and that null
    // is what marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mStudyDesTv = null;
    target.mPowerIv = null;
    target.mTempTv = null;
    target.mTextHwUp = null;
    target.mTextHwHc = null;
    target.mTextHwOk = null;
    target.mCenterTv = null;
    target.mTextHwDown = null;
    target.mTextHwTime = null;
    target.mTextHwSaveTemp = null;

    // Listeners are removed as well, because each anonymous listener holds a reference to the
    // activity through target and would otherwise keep it alive.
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
  }
}
