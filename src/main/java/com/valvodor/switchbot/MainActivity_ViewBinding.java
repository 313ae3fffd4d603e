package com.valvodor.switchbot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.valvodor.switchbot.UI.RecyclerViewEmptySupport;

/**
 * Binds MainActivity's views to its fields. There are no click handlers, so unbind() only nulls
 * the fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The layout must already be set on the activity, since the lookup starts from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field in the message.
    target.mBannerButton = Utils.findRequiredViewAsType(source, R.id.bannerButton, "field 'mBannerButton'", AppCompatImageButton.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'mStatusText'", AppCompatTextView.class);
    target.mMainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mMainToolbar'", Toolbar.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", AppCompatTextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_swipe_refresh_layout, "field 'mEmptyLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.devicesList, "field 'mRecycler'", RecyclerViewEmptySupport.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSideVersionTv = Utils.findRequiredViewAsType(source, R.id.side_version_tv, "field 'mSideVersionTv'", AppCompatTextView.class);
    target.mSlideNav = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mSlideNav'", NavigationView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mHintBtDisableTv = Utils.findRequiredViewAsType(source, R.id.hint_bt_disable_tv, "field 'mHintBtDisableTv'", AppCompatTextView.class);
    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'mLogoIv'", AppCompatImageView.class);
    target.mTextWelcomeTv = Utils.findRequiredViewAsType(source, R.id.text_welcome_tv, "field 'mTextWelcomeTv'", AppCompatTextView.class);
    target.mBlueToothNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.blue_tooth_not_available_tv, "field 'mBlueToothNotAvailableTv'", AppCompatTextView.class);
    target.mRemoveBlueToothAlertIv = Utils.findRequiredViewAsType(source, R.id.remove_blue_tooth_alert_iv, "field 'mRemoveBlueToothAlertIv'", AppCompatImageView.class);
    target.mMainDeleteTv = Utils.findRequiredViewAsType(source, R.id.main_delete_tv, "field 'mMainDeleteTv'", AppCompatTextView.class);
    target.mBannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'mBannerTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerButton = null;
    target.mStatusText = null;
    target.mMainToolbar = null;
    target.mEmpty = null;
    target.mEmptyLayout = null;
    target.mRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.mSideVersionTv = null;
    target.mSlideNav = null;
    target.mDrawer = null;
    target.mHintBtDisableTv = null;
    target.mLogoIv = null;
    target.mTextWelcomeTv = null;
    target.mBlueToothNotAvailableTv = null;
    target.mRemoveBlueToothAlertIv = null;
    target.mMainDeleteTv = null;
    target.mBannerTitle = null;
  }
}
