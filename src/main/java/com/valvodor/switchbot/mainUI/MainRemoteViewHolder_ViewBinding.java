package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the three row views of MainRemoteViewHolder after the base class has bound its own views.
 */
public class MainRemoteViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
    private MainRemoteViewHolder target;

    public MainRemoteViewHolder_ViewBinding(MainRemoteViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or the view has another type,
        // so the layout must contain all three ids.
        target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
        target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
        target.mDeviceIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDeviceIconIv'", ProgressDesView.class);

    }

    @Override
    public void unbind() {
        MainRemoteViewHolder target = this.target;
        // Unbinding twice is an error; target is cleared only on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSignalIv = null;
        target.mOnLineStatusName = null;
        target.mDeviceIconIv = null;

        // Base views are released after this class's own views, in the reverse order of binding.
        super.unbind();
    }
}
