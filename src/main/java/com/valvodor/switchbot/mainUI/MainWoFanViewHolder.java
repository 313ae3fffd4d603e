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
 * Main-list row for a fan device, using its own layout.
 */
public class MainWoFanViewHolder extends BaseMainListViewHolder {

    private static final String TAG = "MainWoFanViewHolder";

    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.device_icon_iv)
    ProgressDesView mDeviceIconIv;

    public MainWoFanViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> listener) {
        super(parent, R.layout.recycler_main_wofan_element, listener);
    }

    @Override
    public void onBind(WoMainSortedElement element) {
        super.onBind(element);
        if (element instanceof WoDevice) {
            onBindView((WoDevice) element);
        }
    }

    private void onBindView(WoDevice device) {
        // Unlike the button and curtain rows, the selected state follows the on/off status and not
        // the reachability.
        mDeviceIconIv.setViewSelect(!device.mIsStatusOff);
        // A parent device or a cloud connection means online and takes precedence over BLE; BLE
        // bars appear only for a scanned device without either.
        if (device.parentDev != null || device.isIotConnect) {
            mSignalIv.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.main_online_icon));
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            mDeviceIconIv.setActivated(true);
        } else if (!device.mIsBleScanned) {
            mSignalIv.setImageResource(R.drawable.main_offline_icon);
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            // Text is set while the view stays INVISIBLE.
            mOnLineStatusName.setText(R.string.text_off_line);
            mDeviceIconIv.setActivated(false);
        } else {
            /* BLE valid data */
            if (device.mBleRssi < -90) {
                // RSSI bands: below -90 gives 0 bars, below -80 gives 1, below -65 gives 2, below
                // -50 gives 3, and otherwise 4. For example, -60 gives bar 3.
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

        // Upgrade check goes through canDeviceUpgrade, not the version-index test used by the
        // button and curtain rows.
        if (device.canDeviceUpgrade()) {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting_update);
        } else {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
        }

    }
}
