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
 * Row for a hub plus: its icon is marked selected only when the hub is reachable online.
 */
public class MainWoHubPlusViewHolder extends BaseMainListViewHolder {

    private static final String TAG = "MainWoHubPlusViewHolder";
    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;

    public MainWoHubPlusViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> listener) {
        super(parent, R.layout.recycler_main_hubplus_element,listener);
    }

    @Override
    public void onBind(WoMainSortedElement element) {
        super.onBind(element);
        if (element instanceof WoDevice){
            onBindView((WoDevice)element);
        }
    }

    private void onBindView(WoDevice device) {
        // Reset first, since a recycled holder may still show the previous device's online state.
        mDeviceIconIv.setViewSelect(false);
        mDeviceIconIv.setViewActivated(false);

        // Reached through a parent or IoT counts as online, whatever the Bluetooth scan shows.
        if(device.parentDev !=null || device.isIotConnect){
            mSignalIv.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                    R.drawable.main_online_icon));
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            mDeviceIconIv.setViewSelect(true);
        }else {
            if(!device.mIsBleScanned){
                mSignalIv.setImageResource(R.drawable.main_offline_icon);
                mOnLineStatusName.setVisibility(View.INVISIBLE);
                mOnLineStatusName.setText(R.string.text_off_line);
            }else{
                // Bars from RSSI in dBm: -95 gives 0, -85 gives 1, -70 gives 2, -60 gives 3, -50
                // or stronger gives 4.
                if(device.mBleRssi < -90){
                    mSignalIv.setImageResource(R.drawable.main_signal_0);
                }else if(device.mBleRssi < -80){
                    mSignalIv.setImageResource(R.drawable.main_signal_1);
                }else if(device.mBleRssi < -65){
                    mSignalIv.setImageResource(R.drawable.main_signal_2);
                }else if(device.mBleRssi < -50){
                    mSignalIv.setImageResource(R.drawable.main_signal_3);
                }else{
                    mSignalIv.setImageResource(R.drawable.main_signal_4);
                }
                mOnLineStatusName.setVisibility(View.INVISIBLE);
            }
        }

        // The update badge on the settings icon depends only on canDeviceUpgrade.
        if(device.canDeviceUpgrade()) {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting_update);
        }else {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
        }
    }
}
