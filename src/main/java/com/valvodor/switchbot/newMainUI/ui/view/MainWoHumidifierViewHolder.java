package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class MainWoHumidifierViewHolder extends MultiItemView<Device> {
    private static final String TAG = "WoHumidifierViewHolder";
    /**
     * Kept for holder state but never read in binding.
     */
    private int gearPosition;


    @Override
    public boolean isForViewType(Device device, int i) {
        // Type 1 marks a device entry. Data is cast to WoDevice before the type string is checked,
        // so type-1 items must carry a WoDevice.
        return device.getType() == 1 && "WoHumi".equals(((WoDevice)device.getData()).mDeviceType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_wohumi_element;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Device device, int i) {
        WoDevice woDevice = (WoDevice)device.getData();
        // The same object is cast again to the humidifier subtype, which requires every "WoHumi"
        // device to be a WoHumidifierDevice.
        WoHumidifierDevice mHumidifierDeviceController = (WoHumidifierDevice)woDevice;
        ImageView device_icon = viewHolder.itemView.findViewById(R.id.device_icon_iv);
        AppCompatImageView siginStrenghtIV = viewHolder.itemView.findViewById(R.id.signal_iv);
        AppCompatTextView meterStatus = viewHolder.itemView.findViewById(R.id.on_line_status_name);
        AppCompatTextView temperatureTV = viewHolder.itemView.findViewById(R.id.temperature_tv);
        View humidity_view_line = viewHolder.itemView.findViewById(R.id.humidity_view_line);
        AppCompatTextView humidityTV = viewHolder.itemView.findViewById(R.id.humidity_tv);
        AppCompatTextView deviceName = viewHolder.itemView.findViewById(R.id.device_name);
        deviceName.setText(mHumidifierDeviceController.mDeviceName);
        ImageView iv_device_upgrade = viewHolder.itemView.findViewById(R.id.upgrade_image);
        AppCompatImageView noWaterIV = viewHolder.itemView.findViewById(R.id.no_water_iv);
        int modeGr = woDevice.progress;
        // The status label is hidden on every path below, and its text and colour are set only for
        // consistency.
        meterStatus.setVisibility(View.INVISIBLE);

        // The Bluetooth branch applies only when there is no parent hub and no cloud link. Either
        // of those forces the cloud icon.
        if (null ==  mHumidifierDeviceController.parentDev && !mHumidifierDeviceController.isIotConnect) {
            // no hub and no cloud: Bluetooth only, grey when not scanned

            if (!mHumidifierDeviceController.mIsBleScanned) {
                siginStrenghtIV.setVisibility(View.INVISIBLE);
                meterStatus.setVisibility(View.INVISIBLE);
                meterStatus.setText(R.string.text_off_line);
                // Activated stays true from the offline branch, and no other branch here resets
                // it, so a recycled row can keep it.
                temperatureTV.setActivated(true);
                humidityTV.setActivated(true);
                deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                meterStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                device_icon.setImageResource(R.drawable.switchimg_7272_humidifier_grey);
            } else {
                siginStrenghtIV.setVisibility(View.VISIBLE);
                // The bands are checked from weakest upward. Anything at -80 or above, such as -70
                // or -40, gets the same b3 icon.
                if (mHumidifierDeviceController.mBleRssi < -90) {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b1);
                } else if (mHumidifierDeviceController.mBleRssi < -80) {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b2);
                } else if (mHumidifierDeviceController.mBleRssi < -65) {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                } else if (mHumidifierDeviceController.mBleRssi < -50) {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                } else {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                }

                deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                meterStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
                temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
                meterStatus.setVisibility(View.INVISIBLE);

                device_icon.setImageResource(R.drawable.switchimg_7272_humidifier);
            }
        } else {
            // connected through a hub or the cloud
            siginStrenghtIV.setVisibility(View.VISIBLE);
            siginStrenghtIV.setImageResource(R.drawable.icon_3232_cloud);

            deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            meterStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));

            device_icon.setImageResource(R.drawable.switchimg_7272_humidifier);
        }

        // Auto mode takes priority over the gear text. Only when bit 7 is clear is the value
        // masked to seven bits and mapped to a gear.
        if (retIsModeAuto(modeGr) == 1) {
            humidityTV.setText(R.string.str_other_auto);
        } else {
            int Gear = WoHumidifierDevice.value2Gear(modeGr & 0x7F);

            switch (Gear) {

                // The default case falls into case 3, so any gear value other than 1 or 2 shows as
                // high mist.
                default:
                case 3:
                    // The leading space is part of the displayed text. The auto branch sets its
                    // text without one.
                    humidityTV.setText(" " + BaseApplication.getContext().getResources().getString(R.string.humidifier_high_mist));
                    break;
                case 2:
                    humidityTV.setText(" " + BaseApplication.getContext().getResources().getString(R.string.humidifier_mid_mist));
                    break;
                case 1:
                    humidityTV.setText(" " + BaseApplication.getContext().getResources().getString(R.string.humidifier_low_mist));
                    break;
            }
        }

        // The mist label and its divider line are removed only when the device is off, so they
        // take no room then. The mode text above is still set even though it is hidden.
        if (!mHumidifierDeviceController.mIsStatusOff) {
            temperatureTV.setText(R.string.text_on);

            humidityTV.setVisibility(View.VISIBLE);
            humidity_view_line.setVisibility(View.VISIBLE);
        } else {
            temperatureTV.setText(R.string.Off);
            humidityTV.setVisibility(View.GONE);
            humidity_view_line.setVisibility(View.GONE);
        }

        // Any positive error code shows the no-water icon. Zero or a negative value hides it, and
        // INVISIBLE keeps its space in the row.
        if (woDevice.errorCode > 0) {
            noWaterIV.setVisibility(View.VISIBLE);
        } else {
            noWaterIV.setVisibility(View.INVISIBLE);
        }

        // The upgrade badge needs both a pending target version and the stored per-MAC flag.
        // Either one alone hides it with GONE.
        if (mHumidifierDeviceController.getUpgradeVersion(0) > 0 && LocalData.getInstance(BaseApplication.getContext()).isDeviceUpLoad(mHumidifierDeviceController.mDeviceMac)) {
            iv_device_upgrade.setVisibility(View.VISIBLE);
        } else {
            iv_device_upgrade.setVisibility(View.GONE);
        }
    }


    /**
     * Bit 7 (0x80) of the mode byte flags auto mode, and the low seven bits hold the mist value.
     * For example, 0x85 returns 1 and 0x05 returns 0.
     */
    public static int retIsModeAuto(int mode) {
        int IsModeAuto = 0;
        if ((mode & 0x80) == 0x80) {
            IsModeAuto = 1;
        }
        return IsModeAuto;
    }

}
