package com.valvodor.switchbot.timerFragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the fragment's views and click handlers; each click id passes through a debouncing
 * listener to onViewClicked.
 */
public class FragmentTimerTV_ViewBinding implements Unbinder {
  private FragmentTimerTV target;

  private View muteClickView;
  private View powerClickView;
  private View volAddClickView;
  private View volSubClickView;
  private View backClickView;
  private View menuClickView;
  private View chAddClickView;
  private View upClickView;
  private View okClickView;
  private View downClickView;
  private View rightClickView;
  private View leftClickView;
  private View chSubClickView;
  private View inputTvClickView;

  /**
   * Every view is required, so a layout missing any of these ids fails here with a message naming
   * the field, not later with a null field.
   */
  public FragmentTimerTV_ViewBinding(final FragmentTimerTV target, View source) {
    this.target = target;

    View view;
    // Each clickable key is looked up once; the same view fills the field, is kept for unbinding,
    // and gets the listener.
    view = Utils.findRequiredView(source, R.id.text_tv_mute, "field 'mTextTvMute' and method 'onViewClicked'");
    target.mTextTvMute = Utils.castView(view, R.id.text_tv_mute, "field 'mTextTvMute'", AppCompatImageView.class);
    muteClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current click is
    // finished, so a fast double tap sends one key.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_power, "field 'mTextTvPower' and method 'onViewClicked'");
    target.mTextTvPower = Utils.castView(view, R.id.text_tv_power, "field 'mTextTvPower'", AppCompatImageView.class);
    powerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_vol_add, "field 'mTextTvVolAdd' and method 'onViewClicked'");
    target.mTextTvVolAdd = Utils.castView(view, R.id.text_tv_vol_add, "field 'mTextTvVolAdd'", AppCompatImageView.class);
    volAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_vol_sub, "field 'mTextTvVolSub' and method 'onViewClicked'");
    target.mTextTvVolSub = Utils.castView(view, R.id.text_tv_vol_sub, "field 'mTextTvVolSub'", AppCompatImageView.class);
    volSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_back, "field 'mTextTvBack' and method 'onViewClicked'");
    target.mTextTvBack = Utils.castView(view, R.id.text_tv_back, "field 'mTextTvBack'", AppCompatTextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_menu, "field 'mTextTvMenu' and method 'onViewClicked'");
    target.mTextTvMenu = Utils.castView(view, R.id.text_tv_menu, "field 'mTextTvMenu'", AppCompatTextView.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number key is bound as a field only; its click listener is set in addAllViewToList.
    target.mTextTvNumber = Utils.findRequiredViewAsType(source, R.id.text_tv_number, "field 'mTextTvNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_tv_ch_add, "field 'mTextTvChAdd' and method 'onViewClicked'");
    target.mTextTvChAdd = Utils.castView(view, R.id.text_tv_ch_add, "field 'mTextTvChAdd'", AppCompatImageView.class);
    chAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_up, "field 'mTextTvUp' and method 'onViewClicked'");
    target.mTextTvUp = Utils.castView(view, R.id.text_tv_up, "field 'mTextTvUp'", AppCompatImageView.class);
    upClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_ok, "field 'mTextTvOk' and method 'onViewClicked'");
    target.mTextTvOk = Utils.castView(view, R.id.text_tv_ok, "field 'mTextTvOk'", AppCompatTextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_down, "field 'mTextTvDown' and method 'onViewClicked'");
    target.mTextTvDown = Utils.castView(view, R.id.text_tv_down, "field 'mTextTvDown'", AppCompatImageView.class);
    downClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_right, "field 'mTextTvRight' and method 'onViewClicked'");
    target.mTextTvRight = Utils.castView(view, R.id.text_tv_right, "field 'mTextTvRight'", AppCompatImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_left, "field 'mTextTvLeft' and method 'onViewClicked'");
    target.mTextTvLeft = Utils.castView(view, R.id.text_tv_left, "field 'mTextTvLeft'", AppCompatImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv_ch_sub, "field 'mTextTvChSub' and method 'onViewClicked'");
    target.mTextTvChSub = Utils.castView(view, R.id.text_tv_ch_sub, "field 'mTextTvChSub'", AppCompatImageView.class);
    chSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound for layout or text only, with no click handler.
    target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
    target.mVolumeTv = Utils.findRequiredViewAsType(source, R.id.volume_tv, "field 'mVolumeTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_tv_input_tv, "field 'mTextTvInputTv' and method 'onViewClicked'");
    target.mTextTvInputTv = Utils.castView(view, R.id.text_tv_input_tv, "field 'mTextTvInputTv'", AppCompatTextView.class);
    inputTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.channel_tv, "field 'mChannelTv'", AppCompatTextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of acting on stale views.
   */
  @Override
  public void unbind() {
    FragmentTimerTV target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields drops the fragment's references to the old view tree.
    target.mTextTvMute = null;
    target.mTextTvPower = null;
    target.mTextTvVolAdd = null;
    target.mTextTvVolSub = null;
    target.mTextTvBack = null;
    target.mTextTvMenu = null;
    target.mTextTvNumber = null;
    target.mTextTvChAdd = null;
    target.mTextTvUp = null;
    target.mTextTvOk = null;
    target.mTextTvDown = null;
    target.mTextTvRight = null;
    target.mTextTvLeft = null;
    target.mTextTvChSub = null;
    target.mStudyDesTv = null;
    target.mVolumeTv = null;
    target.mTextTvInputTv = null;
    target.mGuideline = null;
    target.mChannelTv = null;

    // Listeners are removed so the views no longer hold callbacks into the fragment; after this
    // the kept views are dropped as well.
    muteClickView.setOnClickListener(null);
    muteClickView = null;
    powerClickView.setOnClickListener(null);
    powerClickView = null;
    volAddClickView.setOnClickListener(null);
    volAddClickView = null;
    volSubClickView.setOnClickListener(null);
    volSubClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    chAddClickView.setOnClickListener(null);
    chAddClickView = null;
    upClickView.setOnClickListener(null);
    upClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    downClickView.setOnClickListener(null);
    downClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    chSubClickView.setOnClickListener(null);
    chSubClickView = null;
    inputTvClickView.setOnClickListener(null);
    inputTvClickView = null;
  }
}
