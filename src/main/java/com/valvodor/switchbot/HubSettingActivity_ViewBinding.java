package com.valvodor.switchbot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the views and click handlers of HubSettingActivity to its fields, and clears them again in
 * unbind(). One instance serves one target until unbind() is called.
 */
public class HubSettingActivity_ViewBinding implements Unbinder {
  private HubSettingActivity target;

  /**
   * The clicked view is held here so unbind() can remove its listener after the target field has
   * been nulled.
   */
  private View mBotConLayoutView;

  private View mAddRemoteConLayoutView;

  @UiThread
  public HubSettingActivity_ViewBinding(HubSettingActivity target) {
    // Looks the views up from the window's decor view, so the layout must already be set on the
    // activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HubSettingActivity_ViewBinding(final HubSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // name is used in that error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mVerticalGuideline = Utils.findRequiredViewAsType(source, R.id.vertical_guideline, "field 'mVerticalGuideline'", Guideline.class);
    target.mSwitchIconIv = Utils.findRequiredViewAsType(source, R.id.switch_icon_iv, "field 'mSwitchIconIv'", AppCompatImageView.class);
    target.mLightTv = Utils.findRequiredViewAsType(source, R.id.light_tv, "field 'mLightTv'", AppCompatTextView.class);
    target.mLightSwitch = Utils.findRequiredViewAsType(source, R.id.light_switch, "field 'mLightSwitch'", SwitchCompat.class);
    target.mColorTv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'mColorTv'", AppCompatTextView.class);
    target.mBotTv = Utils.findRequiredViewAsType(source, R.id.bot_tv, "field 'mBotTv'", AppCompatTextView.class);
    // The same view is both stored in a field and given a click handler, which is why it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.bot_con_layout, "field 'mBotConLayout' and method 'listBot'");
    target.mBotConLayout = Utils.castView(view, R.id.bot_con_layout, "field 'mBotConLayout'", ConstraintLayout.class);
    mBotConLayoutView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so listBot() does not run twice from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listBot();
      }
    });
    target.mAddRemoteTv = Utils.findRequiredViewAsType(source, R.id.add_remote_tv, "field 'mAddRemoteTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.add_remote_con_layout, "field 'mAddRemoteConLayout' and method 'addRemote'");
    target.mAddRemoteConLayout = Utils.castView(view, R.id.add_remote_con_layout, "field 'mAddRemoteConLayout'", ConstraintLayout.class);
    mAddRemoteConLayoutView = view;
    // As above, this guards addRemote() against repeated rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRemote();
      }
    });
    target.mTitleRemoteTv = Utils.findRequiredViewAsType(source, R.id.title_remote_tv, "field 'mTitleRemoteTv'", AppCompatTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTopCclayout = Utils.findRequiredViewAsType(source, R.id.top_cclayout, "field 'mTopCclayout'", ConstraintLayout.class);
    target.mCoverConstrainLayout = Utils.findRequiredViewAsType(source, R.id.cover_constrain_layout, "field 'mCoverConstrainLayout'", ConstraintLayout.class);
    target.mHubSwitchDesIv = Utils.findRequiredViewAsType(source, R.id.hub_switch_des_iv, "field 'mHubSwitchDesIv'", AppCompatImageView.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", ConstraintLayout.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubSettingActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mVerticalGuideline = null;
    target.mSwitchIconIv = null;
    target.mLightTv = null;
    target.mLightSwitch = null;
    target.mColorTv = null;
    target.mBotTv = null;
    target.mBotConLayout = null;
    target.mAddRemoteTv = null;
    target.mAddRemoteConLayout = null;
    target.mTitleRemoteTv = null;
    target.mRecycler = null;
    target.mTopCclayout = null;
    target.mCoverConstrainLayout = null;
    target.mHubSwitchDesIv = null;
    target.mContentCl = null;
    target.mRootLl = null;

    // Listeners are cleared after the fields so the views stop holding a reference back to the
    // activity.
    mBotConLayoutView.setOnClickListener(null);
    mBotConLayoutView = null;
    mAddRemoteConLayoutView.setOnClickListener(null);
    mAddRemoteConLayoutView = null;
  }
}
