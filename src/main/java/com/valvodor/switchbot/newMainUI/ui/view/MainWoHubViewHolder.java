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
 * Row view for a WoDevice whose mDeviceType is "WoLink". It reuses the hubmini drawables for its
 * icon.
 */
public class MainWoHubViewHolder extends MultiItemView<Device> {
    @Override
    public boolean isForViewType(Device item, int position) {

        // Casting before the string check means every Device with type 1 must wrap a WoDevice, or
        // binding throws.
        return item.getType() == 1 && "WoLink".equals(((WoDevice) item.getData()).mDeviceType);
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

        // Cloud reach through parentDev or an IoT link wins over the Bluetooth scan state.
        if (woDevice.parentDev != null || woDevice.isIotConnect) {
            signalIv.setVisibility(View.VISIBLE);
            signalIv.setImageResource(R.drawable.icon_3232_cloud);
            onLineStatusName.setVisibility(View.INVISIBLE);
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
            signalIv.setVisibility(View.VISIBLE);

            // Bands: below -90 shows b1, from -90 up to but not including -65 shows b2, and -65 or
            // stronger shows b3.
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
            // A device that is only in Bluetooth range still shows the off-line text as its remote
            // status.
            remoteStatus.setText(R.string.text_off_line);
            deviceNameTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            deviceIconIv.setImageResource(R.drawable.switchimg_7272_hubmini);
        }
        // The badge shows only when index 0 is above 0 and index 1 is at least 17. For example,
        // (1, 20) shows it, and (0, 20) does not.
        if (woDevice.getUpgradeVersion(0) > 0 && woDevice.getUpgradeVersion(1) >= 17) {

            upgradeImage.setVisibility(View.VISIBLE);
        } else {

            upgradeImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_hub_element;
    }
}
