package com.weldaza.remote.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;

/**
 * Binds the views of FragmentDVD and routes their clicks to onViewClicked; the superclass binds
 * whatever BaseRemoteFragment declares, so this binding must stay paired with that base binding.
 */
public class FragmentDVD_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentDVD target;

  private View muteClickView;
  private View powerClickView;
  private View volAddClickView;
  private View fastBackClickView;
  private View playOrPauseClickView;
  private View fastForwardClickView;
  private View upSongClickView;
  private View downSongClickView;
  private View ocClickView;
  private View pauseClickView;

  /**
   * Must run on the UI thread because it attaches listeners to live views. Every id here must
   * exist in the inflated layout, or findRequiredView throws and the fragment fails to bind.
   */
  @UiThread
  public FragmentDVD_ViewBinding(final FragmentDVD target, View source) {
    // The base binding runs first, so base fields are set before any field of this subclass.
    super(target, source);

    this.target = target;

    // One local is reused for each button; each one is also kept in its own field so unbind can
    // detach its listener later.
    View view;
    view = Utils.findRequiredView(source, R.id.text_dvd_mute, "field 'mTextDvdMute' and method 'onViewClicked'");
    target.mTextDvdMute = Utils.castView(view, R.id.text_dvd_mute, "field 'mTextDvdMute'", AppCompatImageView.class);
    muteClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap does not send a command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_power, "field 'mTextDvdPower' and method 'onViewClicked'");
    target.mTextDvdPower = Utils.castView(view, R.id.text_dvd_power, "field 'mTextDvdPower'", AppCompatImageView.class);
    powerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_vol_add, "field 'mTextDvdVolAdd' and method 'onViewClicked'");
    target.mTextDvdVolAdd = Utils.castView(view, R.id.text_dvd_vol_add, "field 'mTextDvdVolAdd'", AppCompatImageView.class);
    volAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_fast_back, "field 'mTextDvdFastBack' and method 'onViewClicked'");
    target.mTextDvdFastBack = Utils.castView(view, R.id.text_dvd_fast_back, "field 'mTextDvdFastBack'", AppCompatImageView.class);
    fastBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_play_or_pause, "field 'mTextDvdPlayOrPause' and method 'onViewClicked'");
    target.mTextDvdPlayOrPause = Utils.castView(view, R.id.text_dvd_play_or_pause, "field 'mTextDvdPlayOrPause'", AppCompatImageView.class);
    playOrPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_fast_forward, "field 'mTextDvdFastForward' and method 'onViewClicked'");
    target.mTextDvdFastForward = Utils.castView(view, R.id.text_dvd_fast_forward, "field 'mTextDvdFastForward'", AppCompatImageView.class);
    fastForwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_up_song, "field 'mTextDvdUpSong' and method 'onViewClicked'");
    target.mTextDvdUpSong = Utils.castView(view, R.id.text_dvd_up_song, "field 'mTextDvdUpSong'", AppCompatImageView.class);
    upSongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_down_song, "field 'mTextDvdDownSong' and method 'onViewClicked'");
    target.mTextDvdDownSong = Utils.castView(view, R.id.text_dvd_down_song, "field 'mTextDvdDownSong'", AppCompatImageView.class);
    downSongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This control is cast to AppCompatTextView, not AppCompatImageView like the others; the field
    // type in FragmentDVD must match or castView throws.
    view = Utils.findRequiredView(source, R.id.text_dvd_oc, "field 'mTextDvdOc' and method 'onViewClicked'");
    target.mTextDvdOc = Utils.castView(view, R.id.text_dvd_oc, "field 'mTextDvdOc'", AppCompatTextView.class);
    ocClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mPlayTv is only bound, with no click listener, so it has no stored click view to clear in
    // unbind.
    target.mPlayTv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'mPlayTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_dvd_pause, "field 'mTextDvdPause' and method 'onViewClicked'");
    target.mTextDvdPause = Utils.castView(view, R.id.text_dvd_pause, "field 'mTextDvdPause'", AppCompatImageView.class);
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can be called only once: the null target check turns a second call into IllegalStateException
   * rather than a silent repeat.
   */
  @Override
  public void unbind() {
    FragmentDVD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a failure part-way through still marks the
    // binding as spent.
    this.target = null;

    target.mTextDvdMute = null;
    target.mTextDvdPower = null;
    target.mTextDvdVolAdd = null;
    target.mTextDvdFastBack = null;
    target.mTextDvdPlayOrPause = null;
    target.mTextDvdFastForward = null;
    target.mTextDvdUpSong = null;
    target.mTextDvdDownSong = null;
    target.mTextDvdOc = null;
    target.mPlayTv = null;
    target.mTextDvdPause = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture the
    // fragment, which would keep it alive after unbinding.
    muteClickView.setOnClickListener(null);
    muteClickView = null;
    powerClickView.setOnClickListener(null);
    powerClickView = null;
    volAddClickView.setOnClickListener(null);
    volAddClickView = null;
    fastBackClickView.setOnClickListener(null);
    fastBackClickView = null;
    playOrPauseClickView.setOnClickListener(null);
    playOrPauseClickView = null;
    fastForwardClickView.setOnClickListener(null);
    fastForwardClickView = null;
    upSongClickView.setOnClickListener(null);
    upSongClickView = null;
    downSongClickView.setOnClickListener(null);
    downSongClickView = null;
    ocClickView.setOnClickListener(null);
    ocClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;

    // The base unbind runs last, the reverse of the constructor order.
    super.unbind();
  }
}
