package com.valvodor.switchbot.mainUI;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;

/**
 * Row for humidifier devices; only WoDevice models are drawn, any other element leaves just the
 * base binding.
 */
public class MainWoHumidifierViewHolder extends BaseMainListViewHolder{
    public static final String TAG = "MainWoFanViewHolder";
    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.device_icon_iv)
    ProgressDesView mDeviceIconIv;

    @BindView(R.id.no_water_iv)
    AppCompatImageView mNoWaterIv;

    public MainWoHumidifierViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> aListener) {
        super(parent, R.layout.recycler_main_wohumi_element, aListener);
    }

    @Override
    public void onBind(WoMainSortedElement model) {
        super.onBind(model);
        if (model instanceof WoDevice) {
            WoDevice dev = (WoDevice) model;
            onBindView(dev);
        }
    }

    /**
     * Every branch sets each view it touches, so a recycled row never keeps state from a previous
     * device.
     */
    private void onBindView(WoDevice dev) {
        mDeviceIconIv.setViewSelect(!dev.mIsStatusOff);
        // Devices with no parent and no IoT link depend on BLE scanning alone; all others show the
        // online icon.
        if (dev.parentDev == null && !dev.isIotConnect) {
            if (!dev.mIsBleScanned) {
                mSignalIv.setImageResource(R.drawable.main_offline_icon);
                mOnLineStatusName.setVisibility(View.INVISIBLE);
                mOnLineStatusName.setText(R.string.text_off_line);
                mDeviceIconIv.setActivated(false);
            } else {
                // RSSI bars: below -90 is 0 bars, -90 to -81 is 1, -80 to -66 is 2, -65 to -51 is
                // 3, -50 and up is 4; for example -70 gives 2 bars.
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
                mDeviceIconIv.setActivated(true);
            }
        } else {
            mSignalIv.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.main_online_icon));
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            mDeviceIconIv.setActivated(true);
        }

        // Only upgrade type 1 gets the update badge; other types show the plain settings icon.
        if (dev.canDeviceUpgrade()) {
            if (dev.getDeviceUpgradeType() == 1) {
                mDeviceSettingIv.setImageResource(R.drawable.main_device_setting_update);
            } else {
                mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
            }
        } else {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
        }

        // Any positive error code shows the no-water icon; zero or negative hides it.
        if(dev.errorCode>0){
            mNoWaterIv.setVisibility(View.VISIBLE);
        }else{
            mNoWaterIv.setVisibility(View.INVISIBLE);
        }
    }
}
