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
 * Binds the STB action screen's views to the activity's fields and routes every button click to
 * target.onViewClicked, so each button must also be handled there.
 */
public class UnionSceneSTBActionActivity_ViewBinding implements Unbinder {
  private UnionSceneSTBActionActivity target;

  /**
   * Each viewXXXX field keeps the clicked view only so unbind() can clear its listener; the mute
   * view has no target field, so this is its only reference.
   */
  private View view7f0a0812;

  private View view7f0a0815;

  private View view7f0a0816;

  private View view7f0a0809;

  private View view7f0a080e;

  private View view7f0a080a;

  private View view7f0a080b;

  private View view7f0a0814;

  private View view7f0a0811;

  private View view7f0a080c;

  private View view7f0a0813;

  private View view7f0a080d;

  private View view7f0a080f;

  public UnionSceneSTBActionActivity_ViewBinding(UnionSceneSTBActionActivity target) {
    // Uses the window's decor view as the root, so this only works after setContentView has
    // inflated a layout with every required id.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneSTBActionActivity_ViewBinding(final UnionSceneSTBActionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails at bind time, not later.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
    // Looked up once, then cast and kept; the cast throws if text_stb_power is not an
    // AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.text_stb_power, "field 'mTextStbPower' and method 'onViewClicked'");
    target.mTextStbPower = Utils.castView(view, R.id.text_stb_power, "field 'mTextStbPower'", AppCompatImageView.class);
    view7f0a0812 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a rapid double tap sends one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_vol_add, "field 'mTextStbVolAdd' and method 'onViewClicked'");
    target.mTextStbVolAdd = Utils.castView(view, R.id.text_stb_vol_add, "field 'mTextStbVolAdd'", AppCompatImageView.class);
    view7f0a0815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_vol_sub, "field 'mTextStbVolSub' and method 'onViewClicked'");
    target.mTextStbVolSub = Utils.castView(view, R.id.text_stb_vol_sub, "field 'mTextStbVolSub'", AppCompatImageView.class);
    view7f0a0816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_back, "field 'mTextStbBack' and method 'onViewClicked'");
    target.mTextStbBack = Utils.castView(view, R.id.text_stb_back, "field 'mTextStbBack'", AppCompatTextView.class);
    view7f0a0809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_menu, "field 'mTextStbMenu' and method 'onViewClicked'");
    target.mTextStbMenu = Utils.castView(view, R.id.text_stb_menu, "field 'mTextStbMenu'", AppCompatTextView.class);
    view7f0a080e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The number and guideline views are bound without a click listener; they need no entry in
    // unbind's listener clearing.
    target.mTextStbNumber = Utils.findRequiredViewAsType(source, R.id.text_stb_number, "field 'mTextStbNumber'", AppCompatTextView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.text_stb_ch_add, "field 'mTextStbChAdd' and method 'onViewClicked'");
    target.mTextStbChAdd = Utils.castView(view, R.id.text_stb_ch_add, "field 'mTextStbChAdd'", AppCompatImageView.class);
    view7f0a080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_ch_sub, "field 'mTextStbChSub' and method 'onViewClicked'");
    target.mTextStbChSub = Utils.castView(view, R.id.text_stb_ch_sub, "field 'mTextStbChSub'", AppCompatImageView.class);
    view7f0a080b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_up, "field 'mTextStbUp' and method 'onViewClicked'");
    target.mTextStbUp = Utils.castView(view, R.id.text_stb_up, "field 'mTextStbUp'", AppCompatImageView.class);
    view7f0a0814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_ok, "field 'mTextStbOk' and method 'onViewClicked'");
    target.mTextStbOk = Utils.castView(view, R.id.text_stb_ok, "field 'mTextStbOk'", AppCompatTextView.class);
    view7f0a0811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_down, "field 'mTextStbDown' and method 'onViewClicked'");
    target.mTextStbDown = Utils.castView(view, R.id.text_stb_down, "field 'mTextStbDown'", AppCompatImageView.class);
    view7f0a080c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_right, "field 'mTextStbRight' and method 'onViewClicked'");
    target.mTextStbRight = Utils.castView(view, R.id.text_stb_right, "field 'mTextStbRight'", AppCompatImageView.class);
    view7f0a0813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_left, "field 'mTextStbLeft' and method 'onViewClicked'");
    target.mTextStbLeft = Utils.castView(view, R.id.text_stb_left, "field 'mTextStbLeft'", AppCompatImageView.class);
    view7f0a080d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Mute is only wired for clicks, never stored in a target field, so the activity cannot reach
    // it through a field.
    view = Utils.findRequiredView(source, R.id.text_stb_mute, "method 'onViewClicked'");
    view7f0a080f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnionSceneSTBActionActivity target = this.target;
    // unbind may run once; a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call hits the check above even if a later step throws.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mStudyDesTv = null;
    target.mTextStbPower = null;
    target.mTextStbVolAdd = null;
    target.mTextStbVolSub = null;
    target.mTextStbBack = null;
    target.mTextStbMenu = null;
    target.mTextStbNumber = null;
    target.mGuideline = null;
    target.mTextStbChAdd = null;
    target.mTextStbChSub = null;
    target.mTextStbUp = null;
    target.mTextStbOk = null;
    target.mTextStbDown = null;
    target.mTextStbRight = null;
    target.mTextStbLeft = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer hold it.
    view7f0a0812.setOnClickListener(null);
    view7f0a0812 = null;
    view7f0a0815.setOnClickListener(null);
    view7f0a0815 = null;
    view7f0a0816.setOnClickListener(null);
    view7f0a0816 = null;
    view7f0a0809.setOnClickListener(null);
    view7f0a0809 = null;
    view7f0a080e.setOnClickListener(null);
    view7f0a080e = null;
    view7f0a080a.setOnClickListener(null);
    view7f0a080a = null;
    view7f0a080b.setOnClickListener(null);
    view7f0a080b = null;
    view7f0a0814.setOnClickListener(null);
    view7f0a0814 = null;
    view7f0a0811.setOnClickListener(null);
    view7f0a0811 = null;
    view7f0a080c.setOnClickListener(null);
    view7f0a080c = null;
    view7f0a0813.setOnClickListener(null);
    view7f0a0813 = null;
    view7f0a080d.setOnClickListener(null);
    view7f0a080d = null;
    view7f0a080f.setOnClickListener(null);
    view7f0a080f = null;
  }
}
