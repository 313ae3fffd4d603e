package com.valvodor.switchbot.wodevice.wobutton.setting;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the views and click handlers declared by annotations in WoButtonSettingFragment; it is
 * created by ButterKnife.bind and returned as the Unbinder.
 */
public class WoButtonSettingFragment_ViewBinding implements Unbinder {
    private WoButtonSettingFragment target;

    private View nameTvView;
    private View nameEditIvView;

    public WoButtonSettingFragment_ViewBinding(final WoButtonSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with that id, so a layout change fails
        // at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onViewClicked'");
        target.mNameTv = Utils.castView(view, R.id.name_tv, "field 'mNameTv'", AppCompatTextView.class);
        nameTvView = view;
        // The debouncing listener drops a second click that comes too soon, which keeps the rename
        // dialog from opening twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAdvanceSetting = Utils.findRequiredViewAsType(source, R.id.advance_setting, "field 'mAdvanceSetting'", TextViewSettingItemView.class);
        target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'mVersionView'", TextViewSettingItemView.class);
        target.mSettingDeleteView = Utils.findRequiredViewAsType(source, R.id.setting_delete_view, "field 'mSettingDeleteView'", TextViewSettingItemView.class);
        target.mUserGuideView = Utils.findRequiredViewAsType(source, R.id.user_guide_view, "field 'mUserGuideView'", TextViewSettingItemView.class);
        view = Utils.findRequiredView(source, R.id.name_edit_iv, "method 'onViewClicked'");
        nameEditIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WoButtonSettingFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTv = null;
        target.mAdvanceSetting = null;
        target.mVersionView = null;
        target.mSettingDeleteView = null;
        target.mUserGuideView = null;

        // Listeners are cleared so the detached views no longer keep the fragment reachable.
        nameTvView.setOnClickListener(null);
        nameTvView = null;
        nameEditIvView.setOnClickListener(null);
        nameEditIvView = null;
    }
}
