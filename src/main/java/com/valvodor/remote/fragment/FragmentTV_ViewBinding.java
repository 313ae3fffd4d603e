package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds FragmentTV's view fields and click handlers, with the parent binding handling whatever
 * BaseRemoteFragment declares; every view here must exist in the layout or construction throws.
 */
public class FragmentTV_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentTV target;

  /**
   * Each clickable view is held so unbind can detach its listener; mTextTvNumber has no field here
   * because it gets no click handler.
   */
  private View muteView;
  private View powerView;
  private View volAddView;
  private View volSubView;
  private View backView;
  private View menuView;
  private View chAddView;
  private View chSubView;
  private View upView;
  private View okView;
  private View downView;
  private View rightView;
  private View leftView;
  private View inputTvView;

  public FragmentTV_ViewBinding(FragmentTV target, View source) {
    // The parent binds its own fields first, so a missing base view fails before any of this
    // class's lookups run.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these ids fails at bind time rather than with a later null.
    view = Utils.findRequiredView(source, R.id.text_tv_mute, "field 'mTextTvMute' and method 'onViewClicked'");
    // castView throws if the view is not of the given class, so changing a widget type in the
    // layout must be matched here and in the field declaration.
    target.mTextTvMute = Utils.castView(view, R.id.text_tv_mute, "field 'mTextTvMute'", AppCompatImageView.class);
    muteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so holding or double-tapping a key such
    // as volume up sends one click rather than many in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All buttons share one handler; onViewClicked must tell them apart by the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_power, "field 'mTextTvPower' and method 'onViewClicked'");
    target.mTextTvPower = Utils.castView(view, R.id.text_tv_power, "field 'mTextTvPower'", AppCompatImageView.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_vol_add, "field 'mTextTvVolAdd' and method 'onViewClicked'");
    target.mTextTvVolAdd = Utils.castView(view, R.id.text_tv_vol_add, "field 'mTextTvVolAdd'", AppCompatImageView.class);
    volAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_vol_sub, "field 'mTextTvVolSub' and method 'onViewClicked'");
    target.mTextTvVolSub = Utils.castView(view, R.id.text_tv_vol_sub, "field 'mTextTvVolSub'", AppCompatImageView.class);
    volSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_back, "field 'mTextTvBack' and method 'onViewClicked'");
    // Back, menu, OK and input are text views while the rest are image views; the cast class must
    // match each.
    target.mTextTvBack = Utils.castView(view, R.id.text_tv_back, "field 'mTextTvBack'", AppCompatTextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_menu, "field 'mTextTvMenu' and method 'onViewClicked'");
    target.mTextTvMenu = Utils.castView(view, R.id.text_tv_menu, "field 'mTextTvMenu'", AppCompatTextView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The number view is bound for display only and has no click listener, so unbind clears only
    // the field.
    target.mTextTvNumber = Utils.findRequiredViewAsType(source, R.id.text_tv_number, "field 'mTextTvNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_tv_ch_add, "field 'mTextTvChAdd' and method 'onViewClicked'");
    target.mTextTvChAdd = Utils.castView(view, R.id.text_tv_ch_add, "field 'mTextTvChAdd'", AppCompatImageView.class);
    chAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_ch_sub, "field 'mTextTvChSub' and method 'onViewClicked'");
    target.mTextTvChSub = Utils.castView(view, R.id.text_tv_ch_sub, "field 'mTextTvChSub'", AppCompatImageView.class);
    chSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_up, "field 'mTextTvUp' and method 'onViewClicked'");
    target.mTextTvUp = Utils.castView(view, R.id.text_tv_up, "field 'mTextTvUp'", AppCompatImageView.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_ok, "field 'mTextTvOk' and method 'onViewClicked'");
    target.mTextTvOk = Utils.castView(view, R.id.text_tv_ok, "field 'mTextTvOk'", AppCompatTextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_down, "field 'mTextTvDown' and method 'onViewClicked'");
    target.mTextTvDown = Utils.castView(view, R.id.text_tv_down, "field 'mTextTvDown'", AppCompatImageView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_right, "field 'mTextTvRight' and method 'onViewClicked'");
    target.mTextTvRight = Utils.castView(view, R.id.text_tv_right, "field 'mTextTvRight'", AppCompatImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_left, "field 'mTextTvLeft' and method 'onViewClicked'");
    target.mTextTvLeft = Utils.castView(view, R.id.text_tv_left, "field 'mTextTvLeft'", AppCompatImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_input_tv, "field 'mTextTvInputTv' and method 'onViewClicked'");
    target.mTextTvInputTv = Utils.castView(view, R.id.text_tv_input_tv, "field 'mTextTvInputTv'", AppCompatTextView.class);
    inputTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Unbinding twice throws; target is nulled before anything else so a second call fails fast at
   * the check above.
   */
  @Override
  public void unbind() {
    FragmentTV target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields keeps it from holding views after its view hierarchy is torn
    // down.
    target.mTextTvMute = null;
    target.mTextTvPower = null;
    target.mTextTvVolAdd = null;
    target.mTextTvVolSub = null;
    target.mTextTvBack = null;
    target.mTextTvMenu = null;
    target.mTextTvNumber = null;
    target.mTextTvChAdd = null;
    target.mTextTvChSub = null;
    target.mTextTvUp = null;
    target.mTextTvOk = null;
    target.mTextTvDown = null;
    target.mTextTvRight = null;
    target.mTextTvLeft = null;
    target.mTextTvInputTv = null;

    // Listeners are removed because each anonymous listener captures target, which would otherwise
    // stay reachable from the views.
    muteView.setOnClickListener(null);
    muteView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    volAddView.setOnClickListener(null);
    volAddView = null;
    volSubView.setOnClickListener(null);
    volSubView = null;
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    chAddView.setOnClickListener(null);
    chAddView = null;
    chSubView.setOnClickListener(null);
    chSubView = null;
    upView.setOnClickListener(null);
    upView = null;
    okView.setOnClickListener(null);
    okView = null;
    downView.setOnClickListener(null);
    downView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    inputTvView.setOnClickListener(null);
    inputTvView = null;

    // The parent unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
