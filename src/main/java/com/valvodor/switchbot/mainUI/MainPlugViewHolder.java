package com.valvodor.switchbot.mainUI;

import android.util.Log;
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
 * Row for a plug device: online state, on/off text, progress indicator and an update badge on the
 * settings icon.
 */
public class MainPlugViewHolder extends BaseMainListViewHolder {
    private static final String TAG = "MainPlugViewHolder";

    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;

    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.on_off_status_tv)
    AppCompatTextView mOnOffStatusTv;

    public MainPlugViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> woListener) {
        super(parent, R.layout.recycler_main_plug_element, woListener);
    }

    @Override
    public void onBind(WoMainSortedElement woDevice) {
        super.onBind(woDevice);
        if (woDevice instanceof  WoDevice){
            onBindView((WoDevice)woDevice);
        }
    }

    private void onBindView(WoDevice woDevice) {
        Log.d(TAG, "onBindView:--1 " + woDevice.mIsStatusOff);
        Log.d(TAG, "onBindView:--2 " + (woDevice.parentDev != null || woDevice.isIotConnect));
        Log.d(TAG, "onBindView:--3 " + woDevice.mDeviceName);

        // A device counts as online when it has a parent device or an IoT connection.
        if (woDevice.parentDev != null || woDevice.isIotConnect) {
            mDeviceIconIv.setEnabled(true);
            mSignalIv.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.main_online_icon));
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            mOnOffStatusTv.setVisibility(View.VISIBLE);
            // mIsStatusOff true shows "on" text; the names are inverted as they stand.
            if (woDevice.mIsStatusOff) {
                mDeviceIconIv.setSelected(true);
                mDeviceIconIv.setActivated(false);
                mOnOffStatusTv.setText(R.string.text_on);
            } else {
                // Each online branch sets one of selected and activated and clears the other; the
                // offline branch clears both.
                mDeviceIconIv.setSelected(false);
                mDeviceIconIv.setActivated(true);
                mOnOffStatusTv.setText(R.string.Off);
            }
        } else {
            mDeviceIconIv.setSelected(false);
            mDeviceIconIv.setActivated(false);
            mDeviceIconIv.setEnabled(true);
            mOnOffStatusTv.setVisibility(View.INVISIBLE);
            mSignalIv.setImageResource(R.drawable.main_offline_icon);
            mOnLineStatusName.setVisibility(View.INVISIBLE);
            mOnLineStatusName.setText(R.string.text_off_line);
        }

        if (woDevice.isProgressBarOn) {
            // A running action type other than 0 cancels the progress bar; with type 0 the press
            // progress is shown only while progress is at most 2.
            if (woDevice.runActionType != 0) {
                mDeviceIconIv.cancelProgressBar();
            } else if (woDevice.progress <= 2 ){
                mDeviceIconIv.setPressProgressBar();
            }

        } else {
            mDeviceIconIv.cancelProgressBar();
        }
        // The update badge needs an upgradable device, upgrade type 1 and a positive wifiVersion.
        if (woDevice.canDeviceUpgrade() && woDevice.getDeviceUpgradeType() == 1 && woDevice.wifiVersion >0 ){
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting_update);
        }else {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
        }
    }
}
