package com.valvodor.switchbot.mainUI;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;

/**
 * Main-list row for a curtain device, with a separate icon for grouped curtains.
 */
public class MainWoCurtainViewHolder extends BaseMainListViewHolder {

    public static final String TAG = "MainWoFanViewHolder";

    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.device_icon_iv)
    ProgressDesView mDeviceIconIv;

    public MainWoCurtainViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> listener) {
        super(parent, R.layout.recycler_main_curtain_element, listener);
    }

    @Override
    public void onBind(WoMainSortedElement element) {
        super.onBind(element);
        if (element instanceof WoDevice) {
            onBindView((WoDevice) element);
        }
    }

    private void onBindView(WoDevice device) {
        // Reads the stored record by device MAC on each bind; a missing record would make the
        // inGroup read throw.
        boolean inGroup = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                .useWoDeviceDataDao().getWoBasicDevice(device.mDeviceMac).inGroup;
        if(inGroup){
            mDeviceIconIv.setDeviceIconDrawable(R.drawable.selector_curtain_group_main_icon);
        } else {
            mDeviceIconIv.setDeviceIconDrawable(R.drawable.selector_curtain_main_icon);
        }
        // The icon is selected when the device can be reached over BLE scan or the cloud.
        mDeviceIconIv.setViewSelect(device.mIsBleScanned || device.isIotConnect);
        // Relayed or cloud connection counts as online first; BLE bars are shown only when neither
        // applies and a scan was seen.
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
            /** BLE valid data **/
            if (device.mBleRssi < -90) {
                // Same RSSI bands as the other device rows: below -90 gives 0 bars, and -50 or
                // above gives 4. For example, -85 gives bar 1.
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

        // Update badge is shown when the upgrade version at index 0 is positive.
        if (device.getUpgradeVersion(0) > 0) {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting_update);
        } else {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
        }

    }
}
