package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the three row views of MainWoButtonViewHolder after the base class has bound its own
 * views.
 */
public class MainWoButtonViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
    private MainWoButtonViewHolder target;

    public MainWoButtonViewHolder_ViewBinding(MainWoButtonViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks this id or the view type does not match.
        target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
        target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
        target.mDeviceIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDeviceIconIv'", ProgressDesView.class);

    }

    @Override
    public void unbind() {
        MainWoButtonViewHolder target = this.target;
        // Unbinding twice throws, because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSignalIv = null;
        target.mOnLineStatusName = null;
        target.mDeviceIconIv = null;

        // Base views are released after the subclass fields.
        super.unbind();
    }
}
