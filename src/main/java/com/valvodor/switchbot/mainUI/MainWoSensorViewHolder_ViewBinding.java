package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the meter row's views after the base class binds the shared ones.
 */
public class MainWoSensorViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
    private MainWoSensorViewHolder target;
    public MainWoSensorViewHolder_ViewBinding(MainWoSensorViewHolder target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup requires the view and its type, so a layout without these ids fails when the
        // holder is created.
        target.mSignalIv = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'mSignalIv'", AppCompatImageView.class);
        target.mOnLineStatusName = Utils.findRequiredViewAsType(source, R.id.on_line_status_name, "field 'mOnLineStatusName'", AppCompatTextView.class);
        target.mTemperatureTv = Utils.findRequiredViewAsType(source, R.id.temperature_tv, "field 'mTemperatureTv'", AppCompatTextView.class);
        target.mHumidityTv = Utils.findRequiredViewAsType(source, R.id.humidity_tv, "field 'mHumidityTv'", AppCompatTextView.class);
        target.mValueConstraint = Utils.findRequiredViewAsType(source, R.id.value_constraint, "field 'mValueConstraint'", ConstraintLayout.class);
    }
    @Override
    public void unbind() {
        MainWoSensorViewHolder target = this.target;
        // Calling unbind twice throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSignalIv = null;
        target.mOnLineStatusName = null;
        target.mTemperatureTv = null;
        target.mHumidityTv = null;
        target.mValueConstraint = null;
        // The base bindings are cleared after this class's own fields.
        super.unbind();
    }
}
