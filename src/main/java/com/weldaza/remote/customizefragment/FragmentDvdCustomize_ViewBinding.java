package com.weldaza.remote.customizefragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;
import com.weldaza.remote.fragment.BaseRemoteFragment_ViewBinding;

/**
 * Binds the twelve DVD key views to their fields and sends each view's debounced clicks to
 * onViewClicked with the tapped view.
 */
public class FragmentDvdCustomize_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentDvdCustomize target;

  /**
   * Every bound view is kept in a field so unbind can remove its click listener.
   */
  private View view2131493169;

  private View view2131493174;

  private View view2131493300;

  private View view2131493176;

  private View view2131493166;

  private View view2131493173;

  private View view2131493167;

  private View view2131493049;

  private View view2131493175;

  private View view2131493165;

  private View view2131493170;

  private View view2131493171;

  @UiThread
  public FragmentDvdCustomize_ViewBinding(final FragmentDvdCustomize target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout, so the layout must contain all
    // twelve ids.
    view = Utils.findRequiredView(source, R.id.text_dvd_mute, "field 'mTextDvdMute' and method 'onViewClicked'");
    target.mTextDvdMute = Utils.castView(view, R.id.text_dvd_mute, "field 'mTextDvdMute'", AppCompatImageView.class);
    view2131493169 = view;
    // The debouncing listener passes a click on only when no other debounced click has just been
    // handled, so fast double taps start one learning round, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_power, "field 'mTextDvdPower' and method 'onViewClicked'");
    target.mTextDvdPower = Utils.castView(view, R.id.text_dvd_power, "field 'mTextDvdPower'", AppCompatImageView.class);
    view2131493174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_dvd, "field 'mVolumeDvd' and method 'onViewClicked'");
    target.mVolumeDvd = Utils.castView(view, R.id.volume_dvd, "field 'mVolumeDvd'", AppCompatTextView.class);
    view2131493300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_vol_add, "field 'mTextDvdVolAdd' and method 'onViewClicked'");
    target.mTextDvdVolAdd = Utils.castView(view, R.id.text_dvd_vol_add, "field 'mTextDvdVolAdd'", AppCompatImageView.class);
    view2131493176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_fast_back, "field 'mTextDvdFastBack' and method 'onViewClicked'");
    target.mTextDvdFastBack = Utils.castView(view, R.id.text_dvd_fast_back, "field 'mTextDvdFastBack'", AppCompatImageView.class);
    view2131493166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_play_or_pause, "field 'mTextDvdPlayOrPause' and method 'onViewClicked'");
    target.mTextDvdPlayOrPause = Utils.castView(view, R.id.text_dvd_play_or_pause, "field 'mTextDvdPlayOrPause'", AppCompatImageView.class);
    view2131493173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_fast_forward, "field 'mTextDvdFastForward' and method 'onViewClicked'");
    target.mTextDvdFastForward = Utils.castView(view, R.id.text_dvd_fast_forward, "field 'mTextDvdFastForward'", AppCompatImageView.class);
    view2131493167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_tv, "field 'mPlayTv' and method 'onViewClicked'");
    target.mPlayTv = Utils.castView(view, R.id.play_tv, "field 'mPlayTv'", AppCompatTextView.class);
    view2131493049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_up_song, "field 'mTextDvdUpSong' and method 'onViewClicked'");
    target.mTextDvdUpSong = Utils.castView(view, R.id.text_dvd_up_song, "field 'mTextDvdUpSong'", AppCompatImageView.class);
    view2131493175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_down_song, "field 'mTextDvdDownSong' and method 'onViewClicked'");
    target.mTextDvdDownSong = Utils.castView(view, R.id.text_dvd_down_song, "field 'mTextDvdDownSong'", AppCompatImageView.class);
    view2131493165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_oc, "field 'mTextDvdOc' and method 'onViewClicked'");
    target.mTextDvdOc = Utils.castView(view, R.id.text_dvd_oc, "field 'mTextDvdOc'", AppCompatTextView.class);
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_pause, "field 'mPauseTv' and method 'onViewClicked'");
    target.mPauseTv = Utils.castView(view, R.id.text_dvd_pause, "field 'mPauseTv'", AppCompatImageView.class);
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Bindings can be released only once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    FragmentDvdCustomize target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind throws at the check
    // above.
    this.target = null;

    target.mTextDvdMute = null;
    target.mTextDvdPower = null;
    target.mVolumeDvd = null;
    target.mTextDvdVolAdd = null;
    target.mTextDvdFastBack = null;
    target.mTextDvdPlayOrPause = null;
    target.mTextDvdFastForward = null;
    target.mPlayTv = null;
    target.mTextDvdUpSong = null;
    target.mTextDvdDownSong = null;
    target.mTextDvdOc = null;
    target.mPauseTv = null;

    // Listeners are removed so the views, which may outlive this binding, no longer reach the
    // fragment.
    view2131493169.setOnClickListener(null);
    view2131493169 = null;
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
    view2131493300.setOnClickListener(null);
    view2131493300 = null;
    view2131493176.setOnClickListener(null);
    view2131493176 = null;
    view2131493166.setOnClickListener(null);
    view2131493166 = null;
    view2131493173.setOnClickListener(null);
    view2131493173 = null;
    view2131493167.setOnClickListener(null);
    view2131493167 = null;
    view2131493049.setOnClickListener(null);
    view2131493049 = null;
    view2131493175.setOnClickListener(null);
    view2131493175 = null;
    view2131493165.setOnClickListener(null);
    view2131493165 = null;
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;

    // The superclass binding is released last, after this class's own views.
    super.unbind();
  }
}
