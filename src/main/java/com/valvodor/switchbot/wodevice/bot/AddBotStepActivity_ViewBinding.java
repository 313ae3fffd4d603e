package com.valvodor.switchbot.wodevice.bot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.ScrollAbleViewPager;
import com.valvodor.switchbot.UI.StepsView;

/**
 * Binds the add-device activity's views by id, looking them up under the window's decor view
 * unless another root is given.
 */
public class AddBotStepActivity_ViewBinding implements Unbinder {
    private AddBotStepActivity target;

    public AddBotStepActivity_ViewBinding(AddBotStepActivity target) {
        // Uses the whole window as the search root, so the content view must already be set, which
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AddBotStepActivity_ViewBinding(AddBotStepActivity target, View source) {
        this.target = target;

        // Each view is required; a missing id or wrong view type fails here instead of leaving a
        // null field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'", StepsView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ScrollAbleViewPager.class);
        target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", RelativeLayout.class);
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddBotStepActivity target = this.target;
        // A second unbind throws, so unbinding must happen exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail the check above.
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mAppbar = null;
        target.mStepView = null;
        target.mPager = null;
        target.mContentCl = null;
        target.mRootLl = null;
    }
}
