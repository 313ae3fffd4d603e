package com.valvodor.switchbot.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckAndValueSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Finds WoButtonInfoFragment's annotated views in the inflated layout and assigns them to its
 * fields; no listeners are set here.
 */
public class WoButtonInfoFragment_ViewBinding implements Unbinder {
    private WoButtonInfoFragment target;

    @UiThread
    public WoButtonInfoFragment_ViewBinding(WoButtonInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so a layout mismatch fails at bind time rather than later.
        target.mDeviceNameView = Utils.findRequiredViewAsType(source, R.id.device_name_view, "field 'mDeviceNameView'", TextViewSettingItemView.class);
        target.mInforCardview = Utils.findRequiredViewAsType(source, R.id.infor_cardview, "field 'mInforCardview'", CardView.class);
        target.mPairedDeviceView = Utils.findRequiredViewAsType(source, R.id.paired_device_view, "field 'mPairedDeviceView'", CheckAndValueSettingItemView.class);
        target.mBatterView = Utils.findRequiredViewAsType(source, R.id.batter_view, "field 'mBatterView'", TextViewSettingItemView.class);
        target.mFirmwareVersionView = Utils.findRequiredViewAsType(source, R.id.firmware_version_view, "field 'mFirmwareVersionView'", TextViewSettingItemView.class);
        target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", LinearLayout.class);
        target.mMacView = Utils.findRequiredViewAsType(source, R.id.mac_view, "field 'mMacView'", TextViewSettingItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WoButtonInfoFragment target = this.target;
        // A second unbind() throws, so it must run exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first still marks the binding as cleared even if clearing the fields
        // fails.
        this.target = null;

        target.mDeviceNameView = null;
        target.mInforCardview = null;
        target.mPairedDeviceView = null;
        target.mBatterView = null;
        target.mFirmwareVersionView = null;
        target.mContentFl = null;
        target.mMacView = null;
    }
}
