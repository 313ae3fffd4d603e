package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * Row view for a WoDevice whose mDeviceType is "WoLinkMini". It shows only status and the upgrade
 * badge and takes no click listener.
 */
public class MainWoHubPlusMiniViewHolder extends MultiItemView<Device> {
    private static final String TAG = "MainWoHubPlusViewHolder";

    @Override
    public boolean isForViewType(Device item, int position) {

        // The cast runs before the string check, so every Device with type 1 must hold a WoDevice.
        return item.getType() == 1 && "WoLinkMini".equals(((WoDevice) item.getData()).mDeviceType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Device device, int position) {

        WoDevice woDevice = (WoDevice) device.getData();

        ImageView deviceIconIv = (ImageView) holder.itemView.findViewById(R.id.device_icon_iv);
        AppCompatImageView signalIv = (AppCompatImageView) holder.itemView.findViewById(R.id.signal_iv);
        AppCompatTextView onLineStatusName = (AppCompatTextView) holder.itemView.findViewById(R.id.on_line_status_name);

        AppCompatImageView deviceSettingIv = (AppCompatImageView) holder.itemView.findViewById(R.id.device_setting_iv);

        AppCompatTextView deviceNameTv = (AppCompatTextView) holder.itemView.findViewById(R.id.device_name);
        ImageView upgradeImage = (ImageView) holder.itemView.findViewById(R.id.upgrade_image);
        TextView remoteStatus = (TextView) holder.itemView.findViewById(R.id.remote_status);
        deviceNameTv.setText(woDevice.mDeviceName);

        // The cloud route takes priority over the Bluetooth state. This branch never sets the
        // visibility of onLineStatusName, so a recycled row keeps whatever it had before.
        if (woDevice.parentDev != null || woDevice.isIotConnect) {
            signalIv.setVisibility(View.VISIBLE);
            signalIv.setImageResource(R.drawable.icon_3232_cloud);
            remoteStatus.setText(R.string.text_on_line);
            deviceNameTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            deviceIconIv.setImageResource(R.drawable.switchimg_7272_hubmini);
        } else if (!woDevice.mIsBleScanned) {
            signalIv.setVisibility(View.INVISIBLE);
            onLineStatusName.setVisibility(View.INVISIBLE);
            onLineStatusName.setText(R.string.text_off_line);

            remoteStatus.setText(R.string.text_off_line);
            deviceNameTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            deviceIconIv.setImageResource(R.drawable.switchimg_7272_hubmini_grey);
        } else {

            // There are three bands: below -90 shows b1, from -90 up to but not including -65
            // shows b2, and -65 or stronger shows b3.
            if (woDevice.mBleRssi < -90) {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b1);
            } else if (woDevice.mBleRssi < -80) {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b2);
            } else if (woDevice.mBleRssi < -65) {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b2);
            } else if (woDevice.mBleRssi < -50) {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
            } else {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
            }
            onLineStatusName.setVisibility(View.INVISIBLE);
            signalIv.setVisibility(View.VISIBLE);
            // A device that is only in Bluetooth range still shows the off-line text under remote
            // status, in the off-line color.
            remoteStatus.setText(R.string.text_off_line);
            deviceNameTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            deviceIconIv.setImageResource(R.drawable.switchimg_7272_hubmini);
        }
        // The badge needs a positive target for index 0 and a value of at least 17 at index 1. For
        // example, (3, 16) keeps it hidden.
        if (woDevice.getUpgradeVersion(0) > 0 && woDevice.getUpgradeVersion(1) >= 17) {

            upgradeImage.setVisibility(View.VISIBLE);
        } else {

            upgradeImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_hubmini_element;
    }
}
