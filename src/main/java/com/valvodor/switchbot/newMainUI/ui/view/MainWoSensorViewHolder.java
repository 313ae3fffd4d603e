package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.Locale;

public class MainWoSensorViewHolder extends MultiItemView<Device> {
    private static final String TAG = "MainWoSensorViewHolder";

    @Override
    public boolean isForViewType(Device device, int i) {
        // Type 1 entries must carry a WoDevice, because the cast happens before the "WoMeter"
        // check.
        return device.getType() == 1 && "WoMeter".equals(((WoDevice)device.getData()).mDeviceType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Device device, int i) {
        WoDevice woDevice = (WoDevice)device.getData();
        ImageView device_icon = viewHolder.itemView.findViewById(R.id.device_icon_iv);
        AppCompatImageView siginStrenghtIV = viewHolder.itemView.findViewById(R.id.signal_iv);
        AppCompatTextView meterStatus = viewHolder.itemView.findViewById(R.id.on_line_status_name);
        AppCompatTextView temperatureTV = viewHolder.itemView.findViewById(R.id.temperature_tv);
        AppCompatTextView humidityTV = viewHolder.itemView.findViewById(R.id.humidity_tv);
        AppCompatTextView deviceName = viewHolder.itemView.findViewById(R.id.device_name);
        deviceName.setText(woDevice.mDeviceName);
        ImageView iv_device_upgrade = viewHolder.itemView.findViewById(R.id.upgrade_image);

        AppCompatImageView batteryView = viewHolder.itemView.findViewById(R.id.baterry_iv);
        // Selected and activated states are reset first because the holder is recycled. The
        // branches below set them only in some cases.
        temperatureTV.setActivated(false);
        temperatureTV.setSelected(false);
        humidityTV.setSelected(false);
        humidityTV.setActivated(false);
        meterStatus.setVisibility(View.INVISIBLE);

        // Only a device with no hub and no cloud link uses the Bluetooth signal icon. Either
        // connection shows the cloud icon.
        if (null == woDevice.parentDev && !woDevice.isIotConnect) {
            // no hub and no cloud: Bluetooth only, grey when not scanned

            if (!woDevice.mIsBleScanned) {
                siginStrenghtIV.setVisibility(View.INVISIBLE);
                meterStatus.setVisibility(View.INVISIBLE);
                meterStatus.setText(R.string.text_off_line);
                temperatureTV.setActivated(true);
                humidityTV.setActivated(true);
                deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                meterStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                device_icon.setImageResource(R.drawable.switchimg_7272_meter_grey);
            } else {
                siginStrenghtIV.setVisibility(View.VISIBLE);
                // The bands are checked from weakest upward. Anything at -80 or above gets the b3
                // icon.
                if (woDevice.mBleRssi < -90) {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b1);
                } else if (woDevice.mBleRssi < -80) {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b2);
                } else if (woDevice.mBleRssi < -65) {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                } else if (woDevice.mBleRssi < -50) {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                } else {
                    siginStrenghtIV.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                }

                deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                meterStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
                temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
                meterStatus.setVisibility(View.INVISIBLE);

                device_icon.setImageResource(R.drawable.switchimg_7272_meter);
            }
        } else {
            // connected through a hub or the cloud
            siginStrenghtIV.setVisibility(View.VISIBLE);
            siginStrenghtIV.setImageResource(R.drawable.icon_3232_cloud);

            deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            meterStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));

            device_icon.setImageResource(R.drawable.switchimg_7272_meter);
        }

        // This check comes after woDevice has already been dereferenced, so it never guards
        // anything above it.
        if (woDevice != null) {
            Logger.d(TAG, "meter status:name="+ woDevice.mDeviceName +"——ble="+ woDevice.mIsBleScanned+"——iot=" +woDevice.isIotConnect);
            WoUtils.logInstalBugAndFirebase("meter status:name="+woDevice.mDeviceName+"——ble="+woDevice.mIsBleScanned+"——iot="+woDevice.isIotConnect);
        }

        // Readings are shown when either Bluetooth or the cloud has data. A hub-only device that
        // satisfies neither shows placeholders, even though it got the cloud icon above.
        if(woDevice.mIsBleScanned || woDevice.isIotConnect) {
            humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            humidityTV.setVisibility(View.VISIBLE);
            // A stored unit of 0 means Celsius, and any other value converts to Fahrenheit.
            // Formatting follows the default locale, so the decimal separator may be a comma, for
            // example "21,5°C".
            int value = (int)SPUtils.get(BaseApplication.getContext(), "unit_temperature", 0);
            if (value == 0) {
                temperatureTV.setText(String.format(Locale.getDefault(),"%1$.1f°C",woDevice.temperature));
            } else {
                double tempF = Utils.celsiusToFahrenheit(woDevice.temperature);
                temperatureTV.setText(String.format(Locale.getDefault(),"%1$.1f°F",tempF));
            }
            humidityTV.setText(woDevice.humidity + "%");

        }else{
            humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            // The placeholder always shows °C, whatever unit is stored.
            temperatureTV.setText("_°C");
            humidityTV.setText("_%");
        }

        // The low-battery icon appears only below 10% and only when the firmware reports
        // bleVersion above 45. At 10% or with older firmware it is hidden.
        if (woDevice.batteryShow && woDevice.battery < 10 && woDevice.bleVersion > 45) {
            batteryView.setVisibility(View.VISIBLE);
        } else {
            batteryView.setVisibility(View.GONE);
        }

        // Alert colouring runs after the plain readings and overrides their colour. Either the low
        // or the high flag turns a value into the alert colour.
        if(woDevice.mIsBleScanned || woDevice.isIotConnect) {
            if (!woDevice.isHumidityLowAlert && !woDevice.isHumidityHighAlert) {
                // Humidity is selected in both cases. Only the alert case clears activated and
                // switches the colour.
                humidityTV.setSelected(true);
                humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            } else {
                humidityTV.setSelected(true);
                humidityTV.setActivated(false);
                humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.coloralert));
            }

            // Temperature is marked selected only when it is alerting.
            if (!woDevice.isTemperatureLowAlert && !woDevice.isTemperatureHighAlert) {
                temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            } else {
                temperatureTV.setSelected(true);
                temperatureTV.setActivated(false);
                temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.coloralert));
            }
        }else{
            humidityTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            temperatureTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));

        }
        // These logs run on every bind, so scrolling the list repeats them.
        WoUtils.logInstalBugAndFirebase("mDeviceName: "+woDevice.mDeviceName);
        WoUtils.logInstalBugAndFirebase("TargetVersion: "+woDevice.getTargetVersion(0));
        WoUtils.logInstalBugAndFirebase("getCurrentVersion: "+woDevice.getCurrentVersion(0));
        // The badge is shown only when an upgrade version is pending and the MAC is flagged in
        // LocalData. Otherwise GONE removes it from the layout.
        if (woDevice.getUpgradeVersion(0) > 0 && LocalData.getInstance(BaseApplication.getContext()).isDeviceUpLoad(woDevice.mDeviceMac)) {
            iv_device_upgrade.setVisibility(View.VISIBLE);
        } else {
            iv_device_upgrade.setVisibility(View.GONE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_meter_element;
    }

}
