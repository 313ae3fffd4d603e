package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.mainUI.ProgressDesView;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * Never chosen by the adapter, because isForViewType always returns false; it binds a fixed
 * manual-scene look into the curtain layout.
 */
public class MainSceneViewHolder extends MultiItemView<Device> {
    public static final String TAG = "MainWoFanViewHolder";

    @Override
    public boolean isForViewType(Device data, int position) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_main_curtain_element;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Device data, int position) {
        ProgressDesView deviceIconIv = (ProgressDesView) holder.itemView.findViewById(R.id.device_icon_iv);
        AppCompatImageView onLineStatusIc = (AppCompatImageView) holder.itemView.findViewById(R.id.signal_iv);
        AppCompatTextView onLineStatusTv = (AppCompatTextView) holder.itemView.findViewById(R.id.on_line_status_name);
        AppCompatImageView deviceSetting = (AppCompatImageView) holder.itemView.findViewById(R.id.device_setting_iv);

        // The fixed icon, selected state and source are set on every bind, since the row is not
        // tied to any item data.
        deviceIconIv.setDeviceIconDrawable(R.drawable.selector_wobutton_main_icon);
        deviceIconIv.setViewSelect(true);
        deviceIconIv.setSrc(R.drawable.manual);

        // Status text and signal icon are both hidden, since this row has no online state.
        onLineStatusTv.setVisibility(View.GONE);
        onLineStatusIc.setVisibility(View.GONE);

    }
}
