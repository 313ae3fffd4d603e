package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * List row for a Device of type 1 whose WoDevice type is "WoButton". Every branch of the bind
 * resets icon, colours and visibility, because recycled rows keep whatever state the last bind
 * left.
 */
public class MainWoButtonViewHolder extends MultiItemView<Device> {

    public static final String TAG = "MainWoFanViewHolder";

    @Override
    public boolean isForViewType(Device item, int position) {
        // Casts getData() to WoDevice before checking the type, so a type-1 Device whose data is
        // not a WoDevice throws ClassCastException here.
        if (item.getType() == 1 && "WoButton".equals(((WoDevice) item.getData()).mDeviceType)) {
            return true;
        }
        return false;

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_wobutton_element;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Device device, int position) {
        WoDevice woDevice = (WoDevice) device.getData();
        ImageView deviceIconIv = holder.itemView.findViewById(R.id.device_icon_iv);
        AppCompatImageView signalIv = (AppCompatImageView) holder.itemView.findViewById(R.id.signal_iv);
        AppCompatTextView onLineStatusName = holder.itemView.findViewById(R.id.on_line_status_name);
        AppCompatTextView deviceName = holder.itemView.findViewById(R.id.device_name);
        TextView remoteStatus = (TextView) holder.itemView.findViewById(R.id.remote_status);
        ImageView imageView = holder.itemView.findViewById(R.id.upgrade_image);
        deviceName.setText(woDevice.mDeviceName);
        // The icon is enabled when either link is live, BLE scan or IoT; the connection branches
        // below set only its activated state.
        deviceIconIv.setEnabled(woDevice.mIsBleScanned || woDevice.isIotConnect);

        // A parent device or an IoT link counts as online through the cloud, and this check wins
        // over the BLE scan state.
        if (woDevice.parentDev != null || woDevice.isIotConnect) {
            signalIv.setVisibility(View.VISIBLE);
            signalIv.setImageResource(R.drawable.icon_3232_cloud);
            onLineStatusName.setVisibility(View.INVISIBLE);
            deviceIconIv.setActivated(true);
            deviceIconIv.setImageResource(R.drawable.switchimg_7272_remote);
            remoteStatus.setText(R.string.string_online);
            deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
        } else {
            if (!woDevice.mIsBleScanned) {
                // GONE removes the signal icon from the layout entirely. The offline image set
                // next only shows once a later bind makes the view visible again.
                signalIv.setVisibility(View.GONE);
                signalIv.setImageResource(R.drawable.main_offline_icon);
                onLineStatusName.setVisibility(View.INVISIBLE);
                onLineStatusName.setText(R.string.text_off_line);
                deviceIconIv.setActivated(false);
                deviceIconIv.setImageResource(R.drawable.switchimg_7272_remote_grey);
                remoteStatus.setText(R.string.string_offline);
                deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            } else {
                signalIv.setVisibility(View.VISIBLE);
                // RSSI is in dBm, so more negative is weaker. For example -95 gives b1 and -85
                // gives b2. Everything at -80 or stronger gives b3, so the last three branches all
                // show the same image.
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
                deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
                onLineStatusName.setVisibility(View.INVISIBLE);
                deviceIconIv.setActivated(true);
                deviceIconIv.setImageResource(R.drawable.switchimg_7272_remote);
                remoteStatus.setText(R.string.string_online);

            }
        }

        // The upgrade badge shows only when getUpgradeVersion(0) returns a positive value.
        if (woDevice.getUpgradeVersion(0) > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
