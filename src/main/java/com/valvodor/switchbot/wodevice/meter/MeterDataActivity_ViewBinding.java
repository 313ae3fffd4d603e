package com.valvodor.switchbot.wodevice.meter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valvodor.switchbot.R;

/**
 * Binds thirteen views of MeterDataActivity; every id is required, so a missing view fails at bind
 * time.
 */
public class MeterDataActivity_ViewBinding implements Unbinder {
  private MeterDataActivity target;

  /**
   * For activities the root is the window decor view, so the layout must already be set before
   * binding.
   */
  public MeterDataActivity_ViewBinding(MeterDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterDataActivity_ViewBinding(MeterDataActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mScheduleTv = Utils.findRequiredViewAsType(source, R.id.schedule_tv, "field 'mScheduleTv'", AppCompatTextView.class);
    target.mLightTv = Utils.findRequiredViewAsType(source, R.id.light_tv, "field 'mLightTv'", AppCompatTextView.class);
    target.mHubSwitchDesIv = Utils.findRequiredViewAsType(source, R.id.hub_switch_des_iv, "field 'mHubSwitchDesIv'", AppCompatImageView.class);
    target.mColorTv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'mColorTv'", AppCompatTextView.class);
    target.mTopCclayout = Utils.findRequiredViewAsType(source, R.id.top_cclayout, "field 'mTopCclayout'", LinearLayoutCompat.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", LinearLayoutCompat.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayoutCompat.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MeterDataActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the state check above catches any later call.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mScheduleTv = null;
    target.mLightTv = null;
    target.mHubSwitchDesIv = null;
    target.mColorTv = null;
    target.mTopCclayout = null;
    target.mContentCl = null;
    target.mScrollView = null;
    target.mRootLl = null;
    target.mSlidingTabs = null;
    target.mViewPager = null;
  }
}
