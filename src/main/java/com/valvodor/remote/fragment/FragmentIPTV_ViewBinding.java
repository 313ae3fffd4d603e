package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the views of FragmentIPTV and routes each key view's clicks to the fragment's
 * onViewClicked; unbind() undoes all of it and may run only once.
 */
public class FragmentIPTV_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentIPTV target;

  /**
   * Each of these fields keeps the clicked view itself, so unbind() can detach its listener after
   * the fragment's own fields are cleared.
   */
  private View mTextIptvMuteView;

  private View mTextIptvPowerView;

  private View mTextIptvVolAddView;

  private View mTextIptvVolSubView;

  private View mTextIptvBackView;

  private View mTextIptvMenuView;

  private View mTextIptvChAddView;

  private View mTextIptvUpView;

  private View mTextIptvOkView;

  private View mTextIptvDownView;

  private View mTextIptvRightView;

  private View mTextIptvLeftView;

  private View mTextIptvChSubView;

  public FragmentIPTV_ViewBinding(FragmentIPTV target, View source) {
    // The superclass binds its own views first, so a missing shared view fails before any IPTV
    // view is looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.text_iptv_mute, "field 'mTextIptvMute' and method 'onViewClicked'");
    // castView throws if the view found is not an AppCompatImageView, so the layout type must
    // match the field type.
    target.mTextIptvMute = Utils.castView(view, R.id.text_iptv_mute, "field 'mTextIptvMute'", AppCompatImageView.class);
    mTextIptvMuteView = view;
    // The debouncing listener drops a click that comes right after another, so one rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_power, "field 'mTextIptvPower' and method 'onViewClicked'");
    target.mTextIptvPower = Utils.castView(view, R.id.text_iptv_power, "field 'mTextIptvPower'", AppCompatImageView.class);
    mTextIptvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_vol_add, "field 'mTextIptvVolAdd' and method 'onViewClicked'");
    target.mTextIptvVolAdd = Utils.castView(view, R.id.text_iptv_vol_add, "field 'mTextIptvVolAdd'", AppCompatImageView.class);
    mTextIptvVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_vol_sub, "field 'mTextIptvVolSub' and method 'onViewClicked'");
    target.mTextIptvVolSub = Utils.castView(view, R.id.text_iptv_vol_sub, "field 'mTextIptvVolSub'", AppCompatImageView.class);
    mTextIptvVolSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_back, "field 'mTextIptvBack' and method 'onViewClicked'");
    // Back, menu and OK are AppCompatTextView in the layout, unlike the arrow and volume keys, and
    // the cast must match that.
    target.mTextIptvBack = Utils.castView(view, R.id.text_iptv_back, "field 'mTextIptvBack'", AppCompatTextView.class);
    mTextIptvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_menu, "field 'mTextIptvMenu' and method 'onViewClicked'");
    target.mTextIptvMenu = Utils.castView(view, R.id.text_iptv_menu, "field 'mTextIptvMenu'", AppCompatTextView.class);
    mTextIptvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Number and channel are bound without a click listener, so they get no entry in the
    // stored-view fields and unbind() only clears them.
    target.mTextIptvNumber = Utils.findRequiredViewAsType(source, R.id.text_iptv_number, "field 'mTextIptvNumber'", AppCompatTextView.class);
    target.mChannelIptv = Utils.findRequiredViewAsType(source, R.id.channel_iptv, "field 'mChannelIptv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_iptv_ch_add, "field 'mTextIptvChAdd' and method 'onViewClicked'");
    target.mTextIptvChAdd = Utils.castView(view, R.id.text_iptv_ch_add, "field 'mTextIptvChAdd'", AppCompatImageView.class);
    mTextIptvChAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_up, "field 'mTextIptvUp' and method 'onViewClicked'");
    target.mTextIptvUp = Utils.castView(view, R.id.text_iptv_up, "field 'mTextIptvUp'", AppCompatImageView.class);
    mTextIptvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_ok, "field 'mTextIptvOk' and method 'onViewClicked'");
    target.mTextIptvOk = Utils.castView(view, R.id.text_iptv_ok, "field 'mTextIptvOk'", AppCompatTextView.class);
    mTextIptvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_down, "field 'mTextIptvDown' and method 'onViewClicked'");
    target.mTextIptvDown = Utils.castView(view, R.id.text_iptv_down, "field 'mTextIptvDown'", AppCompatImageView.class);
    mTextIptvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_right, "field 'mTextIptvRight' and method 'onViewClicked'");
    target.mTextIptvRight = Utils.castView(view, R.id.text_iptv_right, "field 'mTextIptvRight'", AppCompatImageView.class);
    mTextIptvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_left, "field 'mTextIptvLeft' and method 'onViewClicked'");
    target.mTextIptvLeft = Utils.castView(view, R.id.text_iptv_left, "field 'mTextIptvLeft'", AppCompatImageView.class);
    mTextIptvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_ch_sub, "field 'mTextIptvChSub' and method 'onViewClicked'");
    target.mTextIptvChSub = Utils.castView(view, R.id.text_iptv_ch_sub, "field 'mTextIptvChSub'", AppCompatImageView.class);
    mTextIptvChSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentIPTV target = this.target;
    // A second unbind() fails here instead of dereferencing the view fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the rest of the teardown, so any later call hits the check above.
    this.target = null;

    target.mTextIptvMute = null;
    target.mTextIptvPower = null;
    target.mTextIptvVolAdd = null;
    target.mTextIptvVolSub = null;
    target.mTextIptvBack = null;
    target.mTextIptvMenu = null;
    target.mTextIptvNumber = null;
    target.mChannelIptv = null;
    target.mTextIptvChAdd = null;
    target.mTextIptvUp = null;
    target.mTextIptvOk = null;
    target.mTextIptvDown = null;
    target.mTextIptvRight = null;
    target.mTextIptvLeft = null;
    target.mTextIptvChSub = null;

    // Detaching each listener drops the anonymous listener's reference to the fragment, so a view
    // that outlives the fragment does not keep it in memory.
    mTextIptvMuteView.setOnClickListener(null);
    mTextIptvMuteView = null;
    mTextIptvPowerView.setOnClickListener(null);
    mTextIptvPowerView = null;
    mTextIptvVolAddView.setOnClickListener(null);
    mTextIptvVolAddView = null;
    mTextIptvVolSubView.setOnClickListener(null);
    mTextIptvVolSubView = null;
    mTextIptvBackView.setOnClickListener(null);
    mTextIptvBackView = null;
    mTextIptvMenuView.setOnClickListener(null);
    mTextIptvMenuView = null;
    mTextIptvChAddView.setOnClickListener(null);
    mTextIptvChAddView = null;
    mTextIptvUpView.setOnClickListener(null);
    mTextIptvUpView = null;
    mTextIptvOkView.setOnClickListener(null);
    mTextIptvOkView = null;
    mTextIptvDownView.setOnClickListener(null);
    mTextIptvDownView = null;
    mTextIptvRightView.setOnClickListener(null);
    mTextIptvRightView = null;
    mTextIptvLeftView.setOnClickListener(null);
    mTextIptvLeftView = null;
    mTextIptvChSubView.setOnClickListener(null);
    mTextIptvChSubView = null;

    // The superclass teardown runs last, after every IPTV binding is gone, mirroring the order of
    // the constructor.
    super.unbind();
  }
}
