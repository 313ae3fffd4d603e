package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the three row views of MainWoCurtainViewHolder after the base class has bound its own
 * views.
 */
public class MainWoCurtainViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
    private MainWoCurtainViewHolder target;

    public MainWoCurtainViewHolder_ViewBinding(MainWoCurtainViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the curtain layout lacks the id or the view has a different type.
        target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
        target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
        target.mDeviceIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDeviceIconIv'", ProgressDesView.class);

    }

    @Override
    public void unbind() {
        MainWoCurtainViewHolder target = this.target;
        // Unbinding twice throws, because target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSignalIv = null;
        target.mOnLineStatusName = null;
        target.mDeviceIconIv = null;

        // Base views are released last.
        super.unbind();
    }
}
