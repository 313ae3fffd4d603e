package com.valvodor.switchbot.union.union_device_activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.switchbot.R;

/**
 * Binds the IPTV scene activity's views and routes each clickable key to the activity's
 * onViewClicked; unbind must run once, a second call throws.
 */
public class UnionSceneIPTVActionActivity_ViewBinding implements Unbinder {
  private UnionSceneIPTVActionActivity target;

  /**
   * Each mIptv*View field keeps the clicked view so unbind can detach its listener after the
   * target's own fields are nulled.
   */
  private View mIptvMuteView;

  private View mIptvPowerView;

  private View mIptvVolAddView;

  private View mIptvVolSubView;

  private View mIptvBackView;

  private View mIptvMenuView;

  private View mIptvChAddView;

  private View mIptvChSubView;

  private View mIptvUpView;

  private View mIptvOkView;

  private View mIptvDownView;

  private View mIptvRightView;

  private View mIptvLeftView;

  public UnionSceneIPTVActionActivity_ViewBinding(UnionSceneIPTVActionActivity target) {
    // Binds against the window's decor view, so it must run after setContentView or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneIPTVActionActivity_ViewBinding(final UnionSceneIPTVActionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so layout and field types must stay in step.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
    // The lookup is split from the cast so the same view can take both the field and the click
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.text_iptv_mute, "field 'mTextIptvMute' and method 'onViewClicked'");
    target.mTextIptvMute = Utils.castView(view, R.id.text_iptv_mute, "field 'mTextIptvMute'", AppCompatImageView.class);
    mIptvMuteView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap sends one key.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_power, "field 'mTextIptvPower' and method 'onViewClicked'");
    target.mTextIptvPower = Utils.castView(view, R.id.text_iptv_power, "field 'mTextIptvPower'", AppCompatImageView.class);
    mIptvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Volume, number, guideline and channel views are bound only as fields and get no click
    // listener.
    target.mVolumeIptv = Utils.findRequiredViewAsType(source, R.id.volume_iptv, "field 'mVolumeIptv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_iptv_vol_add, "field 'mTextIptvVolAdd' and method 'onViewClicked'");
    target.mTextIptvVolAdd = Utils.castView(view, R.id.text_iptv_vol_add, "field 'mTextIptvVolAdd'", AppCompatImageView.class);
    mIptvVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_vol_sub, "field 'mTextIptvVolSub' and method 'onViewClicked'");
    target.mTextIptvVolSub = Utils.castView(view, R.id.text_iptv_vol_sub, "field 'mTextIptvVolSub'", AppCompatImageView.class);
    mIptvVolSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, menu and OK are text views while the other keys are image views; changing the widget
    // in the layout needs the cast type changed here.
    view = Utils.findRequiredView(source, R.id.text_iptv_back, "field 'mTextIptvBack' and method 'onViewClicked'");
    target.mTextIptvBack = Utils.castView(view, R.id.text_iptv_back, "field 'mTextIptvBack'", AppCompatTextView.class);
    mIptvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_menu, "field 'mTextIptvMenu' and method 'onViewClicked'");
    target.mTextIptvMenu = Utils.castView(view, R.id.text_iptv_menu, "field 'mTextIptvMenu'", AppCompatTextView.class);
    mIptvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextIptvNumber = Utils.findRequiredViewAsType(source, R.id.text_iptv_number, "field 'mTextIptvNumber'", AppCompatTextView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mChannelIptv = Utils.findRequiredViewAsType(source, R.id.channel_iptv, "field 'mChannelIptv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_iptv_ch_add, "field 'mTextIptvChAdd' and method 'onViewClicked'");
    target.mTextIptvChAdd = Utils.castView(view, R.id.text_iptv_ch_add, "field 'mTextIptvChAdd'", AppCompatImageView.class);
    mIptvChAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_ch_sub, "field 'mTextIptvChSub' and method 'onViewClicked'");
    target.mTextIptvChSub = Utils.castView(view, R.id.text_iptv_ch_sub, "field 'mTextIptvChSub'", AppCompatImageView.class);
    mIptvChSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_up, "field 'mTextIptvUp' and method 'onViewClicked'");
    target.mTextIptvUp = Utils.castView(view, R.id.text_iptv_up, "field 'mTextIptvUp'", AppCompatImageView.class);
    mIptvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All keys share one handler, so onViewClicked has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.text_iptv_ok, "field 'mTextIptvOk' and method 'onViewClicked'");
    target.mTextIptvOk = Utils.castView(view, R.id.text_iptv_ok, "field 'mTextIptvOk'", AppCompatTextView.class);
    mIptvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_down, "field 'mTextIptvDown' and method 'onViewClicked'");
    target.mTextIptvDown = Utils.castView(view, R.id.text_iptv_down, "field 'mTextIptvDown'", AppCompatImageView.class);
    mIptvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_right, "field 'mTextIptvRight' and method 'onViewClicked'");
    target.mTextIptvRight = Utils.castView(view, R.id.text_iptv_right, "field 'mTextIptvRight'", AppCompatImageView.class);
    mIptvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iptv_left, "field 'mTextIptvLeft' and method 'onViewClicked'");
    target.mTextIptvLeft = Utils.castView(view, R.id.text_iptv_left, "field 'mTextIptvLeft'", AppCompatImageView.class);
    mIptvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a repeated unbind fails at the check instead of
    // nulling fields twice.
    UnionSceneIPTVActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the layout be released while the activity object lives
    // on.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mStudyDesTv = null;
    target.mTextIptvMute = null;
    target.mTextIptvPower = null;
    target.mVolumeIptv = null;
    target.mTextIptvVolAdd = null;
    target.mTextIptvVolSub = null;
    target.mTextIptvBack = null;
    target.mTextIptvMenu = null;
    target.mTextIptvNumber = null;
    target.mGuideline = null;
    target.mChannelIptv = null;
    target.mTextIptvChAdd = null;
    target.mTextIptvChSub = null;
    target.mTextIptvUp = null;
    target.mTextIptvOk = null;
    target.mTextIptvDown = null;
    target.mTextIptvRight = null;
    target.mTextIptvLeft = null;

    // Listeners are removed before the held views are dropped; each listener holds the target, and
    // leaving one set would keep the activity reachable from the view.
    mIptvMuteView.setOnClickListener(null);
    mIptvMuteView = null;
    mIptvPowerView.setOnClickListener(null);
    mIptvPowerView = null;
    mIptvVolAddView.setOnClickListener(null);
    mIptvVolAddView = null;
    mIptvVolSubView.setOnClickListener(null);
    mIptvVolSubView = null;
    mIptvBackView.setOnClickListener(null);
    mIptvBackView = null;
    mIptvMenuView.setOnClickListener(null);
    mIptvMenuView = null;
    mIptvChAddView.setOnClickListener(null);
    mIptvChAddView = null;
    mIptvChSubView.setOnClickListener(null);
    mIptvChSubView = null;
    mIptvUpView.setOnClickListener(null);
    mIptvUpView = null;
    mIptvOkView.setOnClickListener(null);
    mIptvOkView = null;
    mIptvDownView.setOnClickListener(null);
    mIptvDownView = null;
    mIptvRightView.setOnClickListener(null);
    mIptvRightView = null;
    mIptvLeftView.setOnClickListener(null);
    mIptvLeftView = null;
  }
}
