package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the three row views of MainSceneViewHolder after the base class has bound its own views.
 */
public class MainSceneViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
    private MainSceneViewHolder target;

    public MainSceneViewHolder_ViewBinding(MainSceneViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or has a different view type, so the layout must
        // provide all three.
        target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
        target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
        target.mDeviceIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDeviceIconIv'", ProgressDesView.class);

    }

    @Override
    public void unbind() {
        MainSceneViewHolder target = this.target;
        // A second unbind throws because target was cleared to null by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSignalIv = null;
        target.mOnLineStatusName = null;
        target.mDeviceIconIv = null;

        // Base views are released last, after this subclass's fields.
        super.unbind();
    }
}
