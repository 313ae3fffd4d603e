package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the humidifier row's views after the base class binds the shared ones.
 */
public class MainWoHumidifierViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
    private MainWoHumidifierViewHolder target;
    public MainWoHumidifierViewHolder_ViewBinding(MainWoHumidifierViewHolder target, View source) {
        super(target, source);
        this.target = target;
        target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
        target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
        target.mDeviceIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDeviceIconIv'", ProgressDesView.class);
        // The view found here must be a ProgressDesView or binding fails at construction.
        target.mNoWaterIv = Utils.findRequiredViewAsType(source, R.id.no_water_iv, "field 'mNoWaterIv'", AppCompatImageView.class);
    }
    @Override
    public void unbind() {
        MainWoHumidifierViewHolder target = this.target;
        // Calling unbind twice throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSignalIv = null;
        target.mOnLineStatusName = null;
        target.mDeviceIconIv = null;

        target.mNoWaterIv = null;
        // The base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
