package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * ButterKnife binding for FragmentAUDIO: looks up each required view, casts it to the field's type
 * and routes clicks to onViewClicked; unbind reverses all of this exactly once.
 */
public class FragmentAUDIO_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentAUDIO target;

  /**
   * The raw View for each clickable button is kept so unbind can detach its listener even after
   * the fragment's fields are nulled.
   */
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

  public FragmentAUDIO_ViewBinding(final FragmentAUDIO target, View source) {
    // The base binding runs first, so the parent's views are bound before these fields and are
    // released after them in unbind.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout; the message names the
    // field and method so a layout mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.text_audio_mute, "field 'mTextAudioMute' and method 'onViewClicked'");
    // castView throws if the view at this id is not an AppCompatImageView, so changing the widget
    // type in the layout needs a matching field type.
    target.mTextAudioMute = Utils.castView(view, R.id.text_audio_mute, "field 'mTextAudioMute'", AppCompatImageView.class);
    textAudioMuteView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // dispatched, so a rapid double tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // mPlayTv is bound with no click listener, so it has no stored View and unbind only nulls the
    // field.
    target.mPlayTv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'mPlayTv'", AppCompatTextView.class);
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
  }

  @Override
  public void unbind() {
    FragmentAUDIO target = this.target;
    // A second unbind fails loudly instead of silently calling setOnClickListener on views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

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

    // Detaching listeners drops the anonymous classes that hold the fragment, so a surviving view
    // hierarchy cannot keep it alive.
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

    // The parent unbinds last, mirroring the constructor's order.
    super.unbind();
  }
}
