package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * List row for a Device of type 1 whose WoDevice type is "WoFan". The status text view is the
 * fun_status id, even though the variable is named curtainStatus.
 */
public class MainWoFanViewHolder extends MultiItemView<Device> {
    private static final String TAG = "MainWoFanViewHolder";

    @Override
    public boolean isForViewType(Device item, int position) {
        if (item.getType() == 1 && "WoFan".equals(((WoDevice) item.getData()).mDeviceType)) {
            return true;
        }
        return false;

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_wofan_element;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Device device, int position) {
        WoDevice woDevice = (WoDevice) device.getData();
        ImageView mDeviceIconIv = holder.itemView.findViewById(R.id.device_icon_iv);
        AppCompatImageView signalIv = (AppCompatImageView) holder.itemView.findViewById(R.id.signal_iv);
        AppCompatTextView onLineStatusName = holder.itemView.findViewById(R.id.on_line_status_name);
        AppCompatTextView deviceName = holder.itemView.findViewById(R.id.device_name);
        ImageView imageView = holder.itemView.findViewById(R.id.upgrade_image);
        AppCompatTextView curtainStatus = (AppCompatTextView) holder.itemView.findViewById(R.id.fun_status);
        deviceName.setText(woDevice.mDeviceName);
        // Cloud or parent link shows the device as online whatever its BLE state.
        if (woDevice.parentDev != null || woDevice.isIotConnect) {
            signalIv.setVisibility(View.VISIBLE);
            signalIv.setImageResource(R.drawable.icon_3232_cloud);
            curtainStatus.setText(R.string.text_on_line);
            mDeviceIconIv.setActivated(true);
            mDeviceIconIv.setVisibility(View.VISIBLE);
            mDeviceIconIv.setImageResource(R.drawable.switchimg_7272_fan);
        } else {
            if (!woDevice.mIsBleScanned) {
                signalIv.setVisibility(View.INVISIBLE);
                curtainStatus.setText(R.string.text_off_line);
                mDeviceIconIv.setActivated(false);
                // When offline the fan icon is hidden completely, so the grey image set next is
                // not visible.
                mDeviceIconIv.setVisibility(View.INVISIBLE);
                mDeviceIconIv.setImageResource(R.drawable.switchimg_7272_fan_grey);
            } else {
                signalIv.setVisibility(View.VISIBLE);

                // RSSI bands match the other rows, and everything at -80 dBm or stronger shares
                // the b3 image.
                if (woDevice.mBleRssi < -90) {
                    signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b1);
                } else if (woDevice.mBleRssi < -80) {
                    signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b2);
                } else if (woDevice.mBleRssi < -65) {
                    signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                } else if (woDevice.mBleRssi < -50) {
                    signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                } else {
                    signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                }
                curtainStatus.setText(R.string.text_on_line);
                onLineStatusName.setVisibility(View.INVISIBLE);
                mDeviceIconIv.setActivated(true);
                mDeviceIconIv.setVisibility(View.VISIBLE);
                mDeviceIconIv.setImageResource(R.drawable.switchimg_7272_fan);

            }
        }
        // Uses canDeviceUpgrade(), unlike the other rows, and hides the badge with INVISIBLE so
        // its space is kept.
        if (woDevice.canDeviceUpgrade()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
