package com.weldaza.remote.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;

/**
 * Binds the audio layout's buttons to FragmentAUDIO; each clickable view is stored so its listener
 * can be removed on unbind.
 */
public class FragmentAUDIO_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentAUDIO target;

  private View mTextAudioMuteView;
  private View mTextAudioPowerView;
  private View mTextAudioVolAddView;
  private View mTextAudioVolSubView;
  private View mTextAudioFastBackView;
  private View mTextAudioPlayOrPauseView;
  private View mTextAudioFastForwardView;
  private View mPauseCmdIvView;
  private View mTextAudioUpSongView;
  private View mTextAudioDownSongView;

  @UiThread
  public FragmentAUDIO_ViewBinding(final FragmentAUDIO target, View source) {
    super(target, source);

    this.target = target;

    // Every findRequiredView throws when the id is not in the inflated layout, so all ten button
    // ids and play_tv must exist in it.
    View view;
    view = Utils.findRequiredView(source, R.id.text_audio_mute, "field 'mTextAudioMute' and method 'onViewClicked'");
    target.mTextAudioMute = Utils.castView(view, R.id.text_audio_mute, "field 'mTextAudioMute'", AppCompatImageView.class);
    mTextAudioMuteView = view;
    // Debounced listeners ignore a second tap landing before the first has been handled, which
    // keeps a double tap from sending a command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_power, "field 'mTextAudioPower' and method 'onViewClicked'");
    target.mTextAudioPower = Utils.castView(view, R.id.text_audio_power, "field 'mTextAudioPower'", AppCompatImageView.class);
    mTextAudioPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_vol_add, "field 'mTextAudioVolAdd' and method 'onViewClicked'");
    target.mTextAudioVolAdd = Utils.castView(view, R.id.text_audio_vol_add, "field 'mTextAudioVolAdd'", AppCompatImageView.class);
    mTextAudioVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_vol_sub, "field 'mTextAudioVolSub' and method 'onViewClicked'");
    target.mTextAudioVolSub = Utils.castView(view, R.id.text_audio_vol_sub, "field 'mTextAudioVolSub'", AppCompatImageView.class);
    mTextAudioVolSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_fast_back, "field 'mTextAudioFastBack' and method 'onViewClicked'");
    target.mTextAudioFastBack = Utils.castView(view, R.id.text_audio_fast_back, "field 'mTextAudioFastBack'", AppCompatImageView.class);
    mTextAudioFastBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_play_or_pause, "field 'mTextAudioPlayOrPause' and method 'onViewClicked'");
    target.mTextAudioPlayOrPause = Utils.castView(view, R.id.text_audio_play_or_pause, "field 'mTextAudioPlayOrPause'", AppCompatImageView.class);
    mTextAudioPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_fast_forward, "field 'mTextAudioFastForward' and method 'onViewClicked'");
    target.mTextAudioFastForward = Utils.castView(view, R.id.text_audio_fast_forward, "field 'mTextAudioFastForward'", AppCompatImageView.class);
    mTextAudioFastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The play label is bound without a listener, so it takes no taps and keeps no stored view for
    // unbind.
    target.mPlayTv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'mPlayTv'", AppCompatTextView.class);
    // Binding runs in declaration order, not the order of the @OnClick list; the pause button is
    // bound last here.
    view = Utils.findRequiredView(source, R.id.text_audio_up_song, "field 'mTextAudioUpSong' and method 'onViewClicked'");
    target.mTextAudioUpSong = Utils.castView(view, R.id.text_audio_up_song, "field 'mTextAudioUpSong'", AppCompatImageView.class);
    mTextAudioUpSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_audio_down_song, "field 'mTextAudioDownSong' and method 'onViewClicked'");
    target.mTextAudioDownSong = Utils.castView(view, R.id.text_audio_down_song, "field 'mTextAudioDownSong'", AppCompatImageView.class);
    mTextAudioDownSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pause button is bound like the others, so it needs pause_cmd_iv in the layout and must
    // be an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.pause_cmd_iv, "field 'mPauseCmdIv' and method 'onViewClicked'");
    target.mPauseCmdIv = Utils.castView(view, R.id.pause_cmd_iv, "field 'mPauseCmdIv'", AppCompatImageView.class);
    mPauseCmdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAUDIO target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared so views from a destroyed layout are not kept alive through the
    // fragment.
    target.mTextAudioMute = null;
    target.mTextAudioPower = null;
    target.mTextAudioVolAdd = null;
    target.mTextAudioVolSub = null;
    target.mTextAudioFastBack = null;
    target.mTextAudioPlayOrPause = null;
    target.mTextAudioFastForward = null;
    target.mPlayTv = null;
    target.mTextAudioUpSong = null;
    target.mTextAudioDownSong = null;
    target.mPauseCmdIv = null;

    // Each stored view must be non-null here; they are all set in the constructor, so this holds
    // for one bind followed by one unbind.
    mTextAudioMuteView.setOnClickListener(null);
    mTextAudioMuteView = null;
    mTextAudioPowerView.setOnClickListener(null);
    mTextAudioPowerView = null;
    mTextAudioVolAddView.setOnClickListener(null);
    mTextAudioVolAddView = null;
    mTextAudioVolSubView.setOnClickListener(null);
    mTextAudioVolSubView = null;
    mTextAudioFastBackView.setOnClickListener(null);
    mTextAudioFastBackView = null;
    mTextAudioPlayOrPauseView.setOnClickListener(null);
    mTextAudioPlayOrPauseView = null;
    mTextAudioFastForwardView.setOnClickListener(null);
    mTextAudioFastForwardView = null;
    mTextAudioUpSongView.setOnClickListener(null);
    mTextAudioUpSongView = null;
    mTextAudioDownSongView.setOnClickListener(null);
    mTextAudioDownSongView = null;
    mPauseCmdIvView.setOnClickListener(null);
    mPauseCmdIvView = null;

    // The parent unbind runs after this class's fields have been cleared.
    super.unbind();
  }
}
