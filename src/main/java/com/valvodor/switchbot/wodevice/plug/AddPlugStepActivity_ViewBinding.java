package com.valvodor.switchbot.wodevice.plug;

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
import com.valvodor.switchbot.UI.StepsView;

/**
 * Binds the activity's view fields by id and clears them again in unbind.
 */
public class AddPlugStepActivity_ViewBinding implements Unbinder {
  private AddPlugStepActivity target;

  public AddPlugStepActivity_ViewBinding(AddPlugStepActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddPlugStepActivity_ViewBinding(AddPlugStepActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type, naming the field
    // in the message.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'", StepsView.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", RelativeLayout.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddPlugStepActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the bindings are already marked cleared while the fields are
    // nulled.
    this.target = null;

    target.mPager = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mStepView = null;
    target.mContentCl = null;
    target.mRootLl = null;
  }
}
