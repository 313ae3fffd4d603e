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
 * Binds the IPTV remote keys of FragmentTimerIPTV and routes their clicks to onViewClicked; unbind reverses this once.
 */
public class FragmentTimerIPTV_ViewBinding implements Unbinder {
  private FragmentTimerIPTV target;
  private View textIptvMuteView;
  private View textIptvPowerView;
  private View textIptvVolAddView;
  private View textIptvChAddView;
  private View textIptvLeftView;
  private View textIptvUpView;
  private View textIptvRightView;
  private View textIptvBackView;
  private View textIptvMenuView;
  private View textIptvDownView;
  private View textIptvVolSubView;
  private View textIptvChSubView;
  private View textIptvOkView;

  /**
   * Same rules as the audio binding: every id must exist in source with the cast type, or binding
   * fails at once. The 13 clickable keys are kept in fields for unbind.
   */
  public FragmentTimerIPTV_ViewBinding(final FragmentTimerIPTV target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_iptv_mute, "field 'mTextIptvMute' and method 'onViewClicked'");
    target.mTextIptvMute = Utils.castView(view, R.id.text_iptv_mute, "field 'mTextIptvMute'", AppCompatImageView.class);
    textIptvMuteView = view;
    // Debounced, so rapid repeat taps on any key give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every key goes to the single onViewClicked, which must tell keys apart by the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_power, "field 'mTextIptvPower' and method 'onViewClicked'");
    target.mTextIptvPower = Utils.castView(view, R.id.text_iptv_power, "field 'mTextIptvPower'", AppCompatImageView.class);
    textIptvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_vol_add, "field 'mTextIptvVolAdd' and method 'onViewClicked'");
    target.mTextIptvVolAdd = Utils.castView(view, R.id.text_iptv_vol_add, "field 'mTextIptvVolAdd'", AppCompatImageView.class);
    textIptvVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_ch_add, "field 'mTextIptvChAdd' and method 'onViewClicked'");
    target.mTextIptvChAdd = Utils.castView(view, R.id.text_iptv_ch_add, "field 'mTextIptvChAdd'", AppCompatImageView.class);
    textIptvChAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number field is display-only: it gets no listener and no saved view, so unbind only
    // nulls the field.
    target.mTextIptvNumber = Utils.findRequiredViewAsType(source, R.id.text_iptv_number, "field 'mTextIptvNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_iptv_left, "field 'mTextIptvLeft' and method 'onViewClicked'");
    target.mTextIptvLeft = Utils.castView(view, R.id.text_iptv_left, "field 'mTextIptvLeft'", AppCompatImageView.class);
    textIptvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_up, "field 'mTextIptvUp' and method 'onViewClicked'");
    target.mTextIptvUp = Utils.castView(view, R.id.text_iptv_up, "field 'mTextIptvUp'", AppCompatImageView.class);
    textIptvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_right, "field 'mTextIptvRight' and method 'onViewClicked'");
    target.mTextIptvRight = Utils.castView(view, R.id.text_iptv_right, "field 'mTextIptvRight'", AppCompatImageView.class);
    textIptvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_back, "field 'mTextIptvBack' and method 'onViewClicked'");
    // back, menu and ok are text views, while the arrows and volume/channel keys are image views.
    // The cast must match the layout type.
    target.mTextIptvBack = Utils.castView(view, R.id.text_iptv_back, "field 'mTextIptvBack'", AppCompatTextView.class);
    textIptvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_menu, "field 'mTextIptvMenu' and method 'onViewClicked'");
    target.mTextIptvMenu = Utils.castView(view, R.id.text_iptv_menu, "field 'mTextIptvMenu'", AppCompatTextView.class);
    textIptvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_down, "field 'mTextIptvDown' and method 'onViewClicked'");
    target.mTextIptvDown = Utils.castView(view, R.id.text_iptv_down, "field 'mTextIptvDown'", AppCompatImageView.class);
    textIptvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_vol_sub, "field 'mTextIptvVolSub' and method 'onViewClicked'");
    target.mTextIptvVolSub = Utils.castView(view, R.id.text_iptv_vol_sub, "field 'mTextIptvVolSub'", AppCompatImageView.class);
    textIptvVolSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_ch_sub, "field 'mTextIptvChSub' and method 'onViewClicked'");
    target.mTextIptvChSub = Utils.castView(view, R.id.text_iptv_ch_sub, "field 'mTextIptvChSub'", AppCompatImageView.class);
    textIptvChSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_ok, "field 'mTextIptvOk' and method 'onViewClicked'");
    target.mTextIptvOk = Utils.castView(view, R.id.text_iptv_ok, "field 'mTextIptvOk'", AppCompatTextView.class);
    textIptvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Channel, volume and guideline are bound for reading only, with no click handling.
    target.mChannelIptv = Utils.findRequiredViewAsType(source, R.id.channel_iptv, "field 'mChannelIptv'", AppCompatTextView.class);
    target.mVolumeIptv = Utils.findRequiredViewAsType(source, R.id.volume_iptv, "field 'mVolumeIptv'", AppCompatTextView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    FragmentTimerIPTV target = this.target;
    // A second unbind throws, so call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The display-only fields are cleared here too, so no reference to the old view tree stays in
    // the fragment.
    target.mTextIptvMute = null;
    target.mTextIptvPower = null;
    target.mTextIptvVolAdd = null;
    target.mTextIptvChAdd = null;
    target.mTextIptvNumber = null;
    target.mTextIptvLeft = null;
    target.mTextIptvUp = null;
    target.mTextIptvRight = null;
    target.mTextIptvBack = null;
    target.mTextIptvMenu = null;
    target.mTextIptvDown = null;
    target.mTextIptvVolSub = null;
    target.mTextIptvChSub = null;
    target.mTextIptvOk = null;
    target.mChannelIptv = null;
    target.mVolumeIptv = null;
    target.mGuideline = null;

    // Only views that got a listener are listed. Their listeners capture target and must be
    // removed to let the fragment go.
    textIptvMuteView.setOnClickListener(null);
    textIptvMuteView = null;
    textIptvPowerView.setOnClickListener(null);
    textIptvPowerView = null;
    textIptvVolAddView.setOnClickListener(null);
    textIptvVolAddView = null;
    textIptvChAddView.setOnClickListener(null);
    textIptvChAddView = null;
    textIptvLeftView.setOnClickListener(null);
    textIptvLeftView = null;
    textIptvUpView.setOnClickListener(null);
    textIptvUpView = null;
    textIptvRightView.setOnClickListener(null);
    textIptvRightView = null;
    textIptvBackView.setOnClickListener(null);
    textIptvBackView = null;
    textIptvMenuView.setOnClickListener(null);
    textIptvMenuView = null;
    textIptvDownView.setOnClickListener(null);
    textIptvDownView = null;
    textIptvVolSubView.setOnClickListener(null);
    textIptvVolSubView = null;
    textIptvChSubView.setOnClickListener(null);
    textIptvChSubView = null;
    textIptvOkView.setOnClickListener(null);
    textIptvOkView = null;
  }
}
