package com.valvodor.switchbot.addactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.switchbot.R;

/**
 * Binds AddHubMiniStepActivity's view fields. unbind clears them and may run only once.
 */
public class AddHubMiniStepActivity_ViewBinding implements Unbinder {
  private AddHubMiniStepActivity target;

  public AddHubMiniStepActivity_ViewBinding(AddHubMiniStepActivity target) {
    // Looks up views in the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddHubMiniStepActivity_ViewBinding(AddHubMiniStepActivity target, View source) {
    this.target = target;

    // The field name differs from its id (viewQuestBottom). Errors report the field name.
    target.view_quest_part = Utils.findRequiredViewAsType(source, R.id.viewQuestBottom, "field 'view_quest_part'", RelativeLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddHubMiniStepActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_quest_part = null;
    target.mPager = null;
    target.mRootLl = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mContentCl = null;
  }
}
