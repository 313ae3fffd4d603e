package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * ButterKnife binding for FragmentDVD: looks up each required view, checks its type and routes
 * clicks to onViewClicked; unbind undoes this once.
 */
public class FragmentDVD_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentDVD target;

  /**
   * The raw View for each clickable button is kept so unbind can remove its listener after the
   * fragment fields are nulled.
   */
  private View textDvdMuteView;

  private View textDvdPowerView;

  private View textDvdVolAddView;

  private View textDvdFastBackView;

  private View textDvdPlayOrPauseView;

  private View textDvdFastForwardView;

  private View textDvdUpSongView;

  private View textDvdDownSongView;

  private View textDvdOcView;

  private View textDvdPauseView;

  public FragmentDVD_ViewBinding(final FragmentDVD target, View source) {
    // The base binding runs first; the parent's views are released last in unbind.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message names the field and click
    // method.
    view = Utils.findRequiredView(source, R.id.text_dvd_mute, "field 'mTextDvdMute' and method 'onViewClicked'");
    // castView throws if the view is not an AppCompatImageView; mTextDvdOc is cast to
    // AppCompatTextView instead.
    target.mTextDvdMute = Utils.castView(view, R.id.text_dvd_mute, "field 'mTextDvdMute'", AppCompatImageView.class);
    textDvdMuteView = view;
    // Debouncing drops clicks that arrive before the previous one has been dispatched, so a double
    // tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_power, "field 'mTextDvdPower' and method 'onViewClicked'");
    target.mTextDvdPower = Utils.castView(view, R.id.text_dvd_power, "field 'mTextDvdPower'", AppCompatImageView.class);
    textDvdPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_vol_add, "field 'mTextDvdVolAdd' and method 'onViewClicked'");
    target.mTextDvdVolAdd = Utils.castView(view, R.id.text_dvd_vol_add, "field 'mTextDvdVolAdd'", AppCompatImageView.class);
    textDvdVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_fast_back, "field 'mTextDvdFastBack' and method 'onViewClicked'");
    target.mTextDvdFastBack = Utils.castView(view, R.id.text_dvd_fast_back, "field 'mTextDvdFastBack'", AppCompatImageView.class);
    textDvdFastBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_play_or_pause, "field 'mTextDvdPlayOrPause' and method 'onViewClicked'");
    target.mTextDvdPlayOrPause = Utils.castView(view, R.id.text_dvd_play_or_pause, "field 'mTextDvdPlayOrPause'", AppCompatImageView.class);
    textDvdPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_fast_forward, "field 'mTextDvdFastForward' and method 'onViewClicked'");
    target.mTextDvdFastForward = Utils.castView(view, R.id.text_dvd_fast_forward, "field 'mTextDvdFastForward'", AppCompatImageView.class);
    textDvdFastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_up_song, "field 'mTextDvdUpSong' and method 'onViewClicked'");
    target.mTextDvdUpSong = Utils.castView(view, R.id.text_dvd_up_song, "field 'mTextDvdUpSong'", AppCompatImageView.class);
    textDvdUpSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_down_song, "field 'mTextDvdDownSong' and method 'onViewClicked'");
    target.mTextDvdDownSong = Utils.castView(view, R.id.text_dvd_down_song, "field 'mTextDvdDownSong'", AppCompatImageView.class);
    textDvdDownSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dvd_oc, "field 'mTextDvdOc' and method 'onViewClicked'");
    target.mTextDvdOc = Utils.castView(view, R.id.text_dvd_oc, "field 'mTextDvdOc'", AppCompatTextView.class);
    textDvdOcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so it has no stored View and is only nulled in unbind.
    target.mPlayTv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'mPlayTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_dvd_pause, "field 'mTextDvdPause' and method 'onViewClicked'");
    target.mTextDvdPause = Utils.castView(view, R.id.text_dvd_pause, "field 'mTextDvdPause'", AppCompatImageView.class);
    textDvdPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDVD target = this.target;
    // A second unbind throws rather than calling methods on views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any re-entry hits the guard.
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

    // Detaching listeners releases the anonymous classes that reference the fragment.
    textDvdMuteView.setOnClickListener(null);
    textDvdMuteView = null;
    textDvdPowerView.setOnClickListener(null);
    textDvdPowerView = null;
    textDvdVolAddView.setOnClickListener(null);
    textDvdVolAddView = null;
    textDvdFastBackView.setOnClickListener(null);
    textDvdFastBackView = null;
    textDvdPlayOrPauseView.setOnClickListener(null);
    textDvdPlayOrPauseView = null;
    textDvdFastForwardView.setOnClickListener(null);
    textDvdFastForwardView = null;
    textDvdUpSongView.setOnClickListener(null);
    textDvdUpSongView = null;
    textDvdDownSongView.setOnClickListener(null);
    textDvdDownSongView = null;
    textDvdOcView.setOnClickListener(null);
    textDvdOcView = null;
    textDvdPauseView.setOnClickListener(null);
    textDvdPauseView = null;

    // The parent unbinds last, in reverse of the constructor.
    super.unbind();
  }
}
