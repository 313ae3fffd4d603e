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
 * Main-list row for a button device, with the online, offline and BLE signal states.
 */
public class MainWoButtonViewHolder extends BaseMainListViewHolder {

    public static final String TAG = "MainWoFanViewHolder";

    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.device_icon_iv)
    ProgressDesView mDeviceIconIv;

    public MainWoButtonViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> listener) {
        super(parent, R.layout.recycler_main_curtain_element, listener);
    }

    @Override
    public void onBind(WoMainSortedElement element) {
        super.onBind(element);
        // Other element types get only the base binding.
        if (element instanceof WoDevice) {
            onBindView((WoDevice) element);
        }
    }

    private void onBindView(WoDevice device) {
        mDeviceIconIv.setDeviceIconDrawable(R.drawable.selector_wobutton_main_icon);
        // The icon is selected when the device can be reached over BLE scan or the cloud.
        mDeviceIconIv.setViewSelect(device.mIsBleScanned || device.isIotConnect);
        // A parent device or a cloud connection counts as online and wins over BLE state, so the
        // RSSI bars are shown only for a direct BLE scan.
        if (device.parentDev != null || device.isIotConnect) {
            mSignalIv.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.main_online_icon));
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            mDeviceIconIv.setActivated(true);

        } else if (!device.mIsBleScanned) {
            mSignalIv.setImageResource(R.drawable.main_offline_icon);
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            // Text is set while the view stays INVISIBLE, so it only takes effect if the
            // visibility is changed elsewhere.
            mOnLineStatusName.setText(R.string.text_off_line);
            mDeviceIconIv.setActivated(false);
        } else {
            /** BLE valid data **/
            if (device.mBleRssi < -90) {
                // RSSI in dBm maps to bars: below -90 gives 0, -90 to -81 gives 1, -80 to -66
                // gives 2, -65 to -51 gives 3, and -50 or above gives 4. For example, -70 gives
                // bar 2.
                mSignalIv.setImageResource(R.drawable.main_signal_0);
            } else if (device.mBleRssi < -80) {
                mSignalIv.setImageResource(R.drawable.main_signal_1);
            } else if (device.mBleRssi < -65) {
                mSignalIv.setImageResource(R.drawable.main_signal_2);
            } else if (device.mBleRssi < -50) {
                mSignalIv.setImageResource(R.drawable.main_signal_3);
            } else {
                mSignalIv.setImageResource(R.drawable.main_signal_4);
            }
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            mDeviceIconIv.setActivated(true);
        }
        // A positive upgrade version for index 0 switches the settings icon to its update variant.
        if (device.getUpgradeVersion(0) > 0) {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting_update);
        } else {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
        }

    }
}
