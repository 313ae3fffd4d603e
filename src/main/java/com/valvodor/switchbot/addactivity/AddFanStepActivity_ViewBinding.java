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
import com.valvodor.switchbot.UI.StepsView;

/**
 * Binds AddFanStepActivity's view fields from its layout. unbind clears them again.
 */
public class AddFanStepActivity_ViewBinding implements Unbinder {
  private AddFanStepActivity target;

  public AddFanStepActivity_ViewBinding(AddFanStepActivity target) {
    // Looks up views from the whole window, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  public AddFanStepActivity_ViewBinding(AddFanStepActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message. All seven views must be in the layout.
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
    AddFanStepActivity target = this.target;
    // unbind can only be called once. A second call throws instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    // After unbind the activity holds no reference to any bound view.
    target.mPager = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mStepView = null;
    target.mContentCl = null;
    target.mRootLl = null;
  }
}
