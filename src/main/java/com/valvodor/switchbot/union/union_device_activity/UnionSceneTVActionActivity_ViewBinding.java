package com.valvodor.switchbot.union.union_device_activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the TV keys of UnionSceneTVActionActivity to its fields and routes their clicks to
 * onViewClicked; unbind reverses this once. The activity's @OnClick also lists 2131362493, an id
 * no name in the code refers to, which is left out here.
 */
public class UnionSceneTVActionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, and a second unbind then throws.
   */
  private UnionSceneTVActionActivity target;
  /**
   * The click views are kept so that unbind can remove their listeners after the fields are
   * cleared.
   */
  private View textTvPowerView;
  private View textTvMuteView;
  private View textTvVolAddView;
  private View textTvVolSubView;
  private View textTvBackView;
  private View textTvMenuView;
  private View textTvInputTvView;
  private View textTvNumberView;
  private View textTvChAddView;
  private View textTvChSubView;
  private View textTvUpView;
  private View textTvOkView;
  private View textTvDownView;
  private View textTvRightView;
  private View textTvLeftView;

  public UnionSceneTVActionActivity_ViewBinding(UnionSceneTVActionActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneTVActionActivity_ViewBinding(final UnionSceneTVActionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // widget type differs. Back, menu, input, number and ok are text views; the other keys are
    // image views.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_tv_power, "field 'mTextTvPower' and method 'onViewClicked'");
    target.mTextTvPower = Utils.castView(view, R.id.text_tv_power, "field 'mTextTvPower'", AppCompatImageView.class);
    textTvPowerView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every key calls the same onViewClicked, which has only the view to tell the keys apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_mute, "field 'mTextTvMute' and method 'onViewClicked'");
    target.mTextTvMute = Utils.castView(view, R.id.text_tv_mute, "field 'mTextTvMute'", AppCompatImageView.class);
    textTvMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_vol_add, "field 'mTextTvVolAdd' and method 'onViewClicked'");
    target.mTextTvVolAdd = Utils.castView(view, R.id.text_tv_vol_add, "field 'mTextTvVolAdd'", AppCompatImageView.class);
    textTvVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_vol_sub, "field 'mTextTvVolSub' and method 'onViewClicked'");
    target.mTextTvVolSub = Utils.castView(view, R.id.text_tv_vol_sub, "field 'mTextTvVolSub'", AppCompatImageView.class);
    textTvVolSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_back, "field 'mTextTvBack' and method 'onViewClicked'");
    target.mTextTvBack = Utils.castView(view, R.id.text_tv_back, "field 'mTextTvBack'", AppCompatTextView.class);
    textTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_menu, "field 'mTextTvMenu' and method 'onViewClicked'");
    target.mTextTvMenu = Utils.castView(view, R.id.text_tv_menu, "field 'mTextTvMenu'", AppCompatTextView.class);
    textTvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_input_tv, "field 'mTextTvInputTv' and method 'onViewClicked'");
    target.mTextTvInputTv = Utils.castView(view, R.id.text_tv_input_tv, "field 'mTextTvInputTv'", AppCompatTextView.class);
    textTvInputTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_number, "field 'mTextTvNumber' and method 'onViewClicked'");
    target.mTextTvNumber = Utils.castView(view, R.id.text_tv_number, "field 'mTextTvNumber'", AppCompatTextView.class);
    textTvNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_ch_add, "field 'mTextTvChAdd' and method 'onViewClicked'");
    target.mTextTvChAdd = Utils.castView(view, R.id.text_tv_ch_add, "field 'mTextTvChAdd'", AppCompatImageView.class);
    textTvChAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_ch_sub, "field 'mTextTvChSub' and method 'onViewClicked'");
    target.mTextTvChSub = Utils.castView(view, R.id.text_tv_ch_sub, "field 'mTextTvChSub'", AppCompatImageView.class);
    textTvChSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_up, "field 'mTextTvUp' and method 'onViewClicked'");
    target.mTextTvUp = Utils.castView(view, R.id.text_tv_up, "field 'mTextTvUp'", AppCompatImageView.class);
    textTvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_ok, "field 'mTextTvOk' and method 'onViewClicked'");
    target.mTextTvOk = Utils.castView(view, R.id.text_tv_ok, "field 'mTextTvOk'", AppCompatTextView.class);
    textTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_down, "field 'mTextTvDown' and method 'onViewClicked'");
    target.mTextTvDown = Utils.castView(view, R.id.text_tv_down, "field 'mTextTvDown'", AppCompatImageView.class);
    textTvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_right, "field 'mTextTvRight' and method 'onViewClicked'");
    target.mTextTvRight = Utils.castView(view, R.id.text_tv_right, "field 'mTextTvRight'", AppCompatImageView.class);
    textTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_left, "field 'mTextTvLeft' and method 'onViewClicked'");
    target.mTextTvLeft = Utils.castView(view, R.id.text_tv_left, "field 'mTextTvLeft'", AppCompatImageView.class);
    textTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar is bound last and gets no click listener.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UnionSceneTVActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. The kept views still hold their listeners until they are detached
    // below.
    target.mToolbarTitle = null;
    target.mTextTvPower = null;
    target.mTextTvMute = null;
    target.mTextTvVolAdd = null;
    target.mTextTvVolSub = null;
    target.mTextTvBack = null;
    target.mTextTvMenu = null;
    target.mTextTvInputTv = null;
    target.mTextTvNumber = null;
    target.mTextTvChAdd = null;
    target.mTextTvChSub = null;
    target.mTextTvUp = null;
    target.mTextTvOk = null;
    target.mTextTvDown = null;
    target.mTextTvRight = null;
    target.mTextTvLeft = null;
    target.mToolbar = null;

    // Setting each key's listener to null drops that view's reference to the activity.
    textTvPowerView.setOnClickListener(null);
    textTvPowerView = null;
    textTvMuteView.setOnClickListener(null);
    textTvMuteView = null;
    textTvVolAddView.setOnClickListener(null);
    textTvVolAddView = null;
    textTvVolSubView.setOnClickListener(null);
    textTvVolSubView = null;
    textTvBackView.setOnClickListener(null);
    textTvBackView = null;
    textTvMenuView.setOnClickListener(null);
    textTvMenuView = null;
    textTvInputTvView.setOnClickListener(null);
    textTvInputTvView = null;
    textTvNumberView.setOnClickListener(null);
    textTvNumberView = null;
    textTvChAddView.setOnClickListener(null);
    textTvChAddView = null;
    textTvChSubView.setOnClickListener(null);
    textTvChSubView = null;
    textTvUpView.setOnClickListener(null);
    textTvUpView = null;
    textTvOkView.setOnClickListener(null);
    textTvOkView = null;
    textTvDownView.setOnClickListener(null);
    textTvDownView = null;
    textTvRightView.setOnClickListener(null);
    textTvRightView = null;
    textTvLeftView.setOnClickListener(null);
    textTvLeftView = null;
  }
}
