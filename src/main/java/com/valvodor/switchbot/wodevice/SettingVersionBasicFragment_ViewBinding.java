package com.valvodor.switchbot.wodevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the annotated views of SettingVersionBasicFragment from the inflated layout; each lookup
 * throws if its id is missing or has another type.
 */
public class SettingVersionBasicFragment_ViewBinding implements Unbinder {
    private SettingVersionBasicFragment target;

    @UiThread
    public SettingVersionBasicFragment_ViewBinding(SettingVersionBasicFragment target, View source) {
        this.target = target;

        target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.battery_view, "field 'mBatteryView'", TextViewSettingItemView.class);
        target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'mVersionView'", TextViewSettingItemView.class);
        target.mFirmwareUpgradeTv = Utils.findRequiredViewAsType(source, R.id.firmware_upgrade_tv, "field 'mFirmwareUpgradeTv'", AppCompatCheckedTextView.class);
        target.mAdvancedCardView = Utils.findRequiredViewAsType(source, R.id.advanced_cardView, "field 'mAdvancedCardView'", CardView.class);
        target.mContainerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'mContainerConstraint'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingVersionBasicFragment target = this.target;
        // Unbinding twice fails here; clearing target first makes this check catch the second
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the views drops references to the destroyed layout, so later code must look them
        // up again before use.
        target.mBatteryView = null;
        target.mVersionView = null;
        target.mFirmwareUpgradeTv = null;
        target.mAdvancedCardView = null;
        target.mContainerConstraint = null;
    }
}
