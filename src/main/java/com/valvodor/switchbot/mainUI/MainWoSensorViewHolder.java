package com.valvodor.switchbot.mainUI;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;

import java.util.Locale;

/**
 * Row for meter devices showing temperature and humidity; non-WoDevice models get only the base
 * binding.
 */
public class MainWoSensorViewHolder extends BaseMainListViewHolder {
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.temperature_tv)
    AppCompatTextView mTemperatureTv;
    @BindView(R.id.humidity_tv)
    AppCompatTextView mHumidityTv;
    @BindView(R.id.value_constraint)
    ConstraintLayout mValueConstraint;

    public MainWoSensorViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> aListener) {
        super(parent, R.layout.recycler_main_meter_element, aListener);
    }

    @Override
    public void onBind(WoMainSortedElement model) {
        super.onBind(model);
        if (model instanceof WoDevice) {
            WoDevice dev = (WoDevice)model;
            onBindView(dev);
        }
    }

    /**
     * All selected and activated flags are reset first so a recycled row drops alert and offline
     * styling from its last device.
     */
    private void onBindView(WoDevice dev) {
        mTemperatureTv.setActivated(false);
        mTemperatureTv.setSelected(false);
        mHumidityTv.setSelected(false);
        mHumidityTv.setActivated(false);
        mValueConstraint.setSelected(false);
        mValueConstraint.setActivated(false);
        mOnLineStatusName.setVisibility(View.INVISIBLE);
        if (dev.parentDev == null && !dev.isIotConnect) {
            if (!dev.mIsBleScanned) {
                mSignalIv.setImageResource(R.drawable.main_offline_icon);
                mOnLineStatusName.setVisibility(View.INVISIBLE);
                mOnLineStatusName.setText(R.string.text_off_line);
                // Activated on the value views marks the offline look; alerts below override it.
                mTemperatureTv.setActivated(true);
                mHumidityTv.setActivated(true);
                mValueConstraint.setActivated(true);
            } else {
                if (dev.mBleRssi < - 90) {
                    mSignalIv.setImageResource(R.drawable.main_signal_0);
                } else if (dev.mBleRssi < - 80) {
                    mSignalIv.setImageResource(R.drawable.main_signal_1);
                } else if (dev.mBleRssi < - 65) {
                    mSignalIv.setImageResource(R.drawable.main_signal_2);
                } else if (dev.mBleRssi < - 50) {
                    mSignalIv.setImageResource(R.drawable.main_signal_3);
                } else {
                    mSignalIv.setImageResource(R.drawable.main_signal_4);
                }
                mOnLineStatusName.setVisibility(View.INVISIBLE);
            }
        } else {
            mSignalIv.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.main_online_icon));
        }
        // A temperature unit preference of 0 means Celsius; any other value shows Fahrenheit.
        int type = (int)SPUtils.get(getContext(), "unit_temperature",0);
        if(type == 0){
            // One decimal in the device locale, so 23.456 shows as "23.5°C" and some locales print
            // a comma.
            String temperature = String.format(Locale.getDefault(), "%1$.1f°C", dev.temperature);
            mTemperatureTv.setText(temperature);
        }else{
            double temp = Utils.celsiusToFahrenheit(dev.temperature);
            String temperature = String.format(Locale.getDefault(), "%1$.1f°F", temp);
            mTemperatureTv.setText(temperature);
        }

        String humidity = dev.humidity + "%";
        mHumidityTv.setText(humidity);
        // An alert sets selected and clears activated, so alert styling wins even when the device
        // is offline.
        if (dev.isHumidityLowAlert || dev.isHumidityHighAlert) {
            mHumidityTv.setSelected(true);
            mHumidityTv.setActivated(false);
        }

        if (dev.isTemperatureLowAlert || dev.isTemperatureHighAlert) {
            mTemperatureTv.setSelected(true);
            mTemperatureTv.setActivated(false);
        }

        // The listener is replaced on every bind so clicks refer to the device currently shown.
        mValueConstraint.setOnClickListener(v -> {
            mWoListener.onActionClick(dev, 0, 0);
        });

        // The update badge is shown only when an upgrade version exists and the meter is not
        // flagged for cloud service.
        if (dev.getUpgradeVersion(0) > 0 && !LocalData.getInstance(getContext()).isMeterCloudService(dev.mDeviceMac)){
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting_update);
        } else {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
        }
    }
}
