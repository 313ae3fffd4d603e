package com.valvodor.switchbot.timerFragment;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the audio remote keys of FragmentTimerAUDIO and routes their clicks to onViewClicked; unbind reverses this once.
 */
public class FragmentTimerAUDIO_ViewBinding implements Unbinder {
  private FragmentTimerAUDIO target;
  private View textAudioMuteView;
  private View textAudioPowerView;
  private View textAudioVolAddView;
  private View textAudioVolSubView;
  private View textAudioFastBackView;
  private View textAudioPlayOrPauseView;
  private View textAudioFastForwardView;
  private View textAudioUpSongView;
  private View textAudioDownSongView;
  private View pauseCmdIvView;
  private View playTvView;

  /**
   * Every id must exist in source and have the cast type, or binding fails at once. Each key keeps
   * its view in a field here so unbind can detach its listener.
   */
  public FragmentTimerAUDIO_ViewBinding(final FragmentTimerAUDIO target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_audio_mute, "field 'mTextAudioMute' and method 'onViewClicked'");
    target.mTextAudioMute = Utils.castView(view, R.id.text_audio_mute, "field 'mTextAudioMute'", AppCompatImageView.class);
    textAudioMuteView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All keys share one handler, so onViewClicked must tell them apart by the view it gets.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_power, "field 'mTextAudioPower' and method 'onViewClicked'");
    target.mTextAudioPower = Utils.castView(view, R.id.text_audio_power, "field 'mTextAudioPower'", AppCompatImageView.class);
    textAudioPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_vol_add, "field 'mTextAudioVolAdd' and method 'onViewClicked'");
    target.mTextAudioVolAdd = Utils.castView(view, R.id.text_audio_vol_add, "field 'mTextAudioVolAdd'", AppCompatImageView.class);
    textAudioVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_vol_sub, "field 'mTextAudioVolSub' and method 'onViewClicked'");
    target.mTextAudioVolSub = Utils.castView(view, R.id.text_audio_vol_sub, "field 'mTextAudioVolSub'", AppCompatImageView.class);
    textAudioVolSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_fast_back, "field 'mTextAudioFastBack' and method 'onViewClicked'");
    target.mTextAudioFastBack = Utils.castView(view, R.id.text_audio_fast_back, "field 'mTextAudioFastBack'", AppCompatImageView.class);
    textAudioFastBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_play_or_pause, "field 'mTextAudioPlayOrPause' and method 'onViewClicked'");
    target.mTextAudioPlayOrPause = Utils.castView(view, R.id.text_audio_play_or_pause, "field 'mTextAudioPlayOrPause'", AppCompatImageView.class);
    textAudioPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_fast_forward, "field 'mTextAudioFastForward' and method 'onViewClicked'");
    target.mTextAudioFastForward = Utils.castView(view, R.id.text_audio_fast_forward, "field 'mTextAudioFastForward'", AppCompatImageView.class);
    textAudioFastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_up_song, "field 'mTextAudioUpSong' and method 'onViewClicked'");
    target.mTextAudioUpSong = Utils.castView(view, R.id.text_audio_up_song, "field 'mTextAudioUpSong'", AppCompatImageView.class);
    textAudioUpSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_down_song, "field 'mTextAudioDownSong' and method 'onViewClicked'");
    target.mTextAudioDownSong = Utils.castView(view, R.id.text_audio_down_song, "field 'mTextAudioDownSong'", AppCompatImageView.class);
    textAudioDownSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_cmd_iv, "field 'mPauseCmdIv' and method 'onViewClicked'");
    target.mPauseCmdIv = Utils.castView(view, R.id.pause_cmd_iv, "field 'mPauseCmdIv'", AppCompatImageView.class);
    pauseCmdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_tv, "field 'mPlayTv' and method 'onViewClicked'");
    // play_tv is a text view while the other keys are image views. The cast type must match the
    // layout.
    target.mPlayTv = Utils.castView(view, R.id.play_tv, "field 'mPlayTv'", AppCompatTextView.class);
    playTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentTimerAUDIO target = this.target;
    // A second unbind throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is touched.
    this.target = null;

    // Dropping the fragment's references lets the destroyed view tree be collected.
    target.mTextAudioMute = null;
    target.mTextAudioPower = null;
    target.mTextAudioVolAdd = null;
    target.mTextAudioVolSub = null;
    target.mTextAudioFastBack = null;
    target.mTextAudioPlayOrPause = null;
    target.mTextAudioFastForward = null;
    target.mTextAudioUpSong = null;
    target.mTextAudioDownSong = null;
    target.mPauseCmdIv = null;
    target.mPlayTv = null;

    // The listeners capture target, so leaving them set would keep the fragment reachable from the
    // views.
    textAudioMuteView.setOnClickListener(null);
    textAudioMuteView = null;
    textAudioPowerView.setOnClickListener(null);
    textAudioPowerView = null;
    textAudioVolAddView.setOnClickListener(null);
    textAudioVolAddView = null;
    textAudioVolSubView.setOnClickListener(null);
    textAudioVolSubView = null;
    textAudioFastBackView.setOnClickListener(null);
    textAudioFastBackView = null;
    textAudioPlayOrPauseView.setOnClickListener(null);
    textAudioPlayOrPauseView = null;
    textAudioFastForwardView.setOnClickListener(null);
    textAudioFastForwardView = null;
    textAudioUpSongView.setOnClickListener(null);
    textAudioUpSongView = null;
    textAudioDownSongView.setOnClickListener(null);
    textAudioDownSongView = null;
    pauseCmdIvView.setOnClickListener(null);
    pauseCmdIvView = null;
    playTvView.setOnClickListener(null);
    playTvView = null;
  }
}
