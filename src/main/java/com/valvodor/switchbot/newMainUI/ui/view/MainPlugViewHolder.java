package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.mainUI.ProgressDesView;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.Bean.EventBusMessage;
import com.valvodor.switchbot.newMainUI.ui.Bean.PlugAlertMessage;
import com.valvodor.switchbot.newMainUI.ui.Bean.PlugUpdateMessage;
import com.valvodor.switchbot.newMainUI.ui.controldialog.OnWoDeviceListener;
import com.valvodor.switchbot.utils.WoUtils;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Row for Device items of type 1 whose WoDevice type is "WoPlug"; it shows on/off state, power
 * reading and the overload warning.
 */
public class MainPlugViewHolder extends MultiItemView<Device> {
    private static final String TAG = "MainPlugViewHolder";

    private final OnWoDeviceListener<WoDevice> mWoListener;


    public MainPlugViewHolder(OnWoDeviceListener<WoDevice> onWoDeviceListener) {
        mWoListener = onWoDeviceListener;
        BaseApplication.getContext();
    }

    @Override
    public boolean isForViewType(Device data, int position) {
        // Type 1 items are cast to WoDevice, so data of any other class under type 1 would throw
        // here.
        if (data.getType() == 1) {
            WoDevice device = (WoDevice) data.getData();
            if ("WoPlug".equals(device.mDeviceType)) {
                return true;
            }

        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_plug_element;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final Device item, int position) {
        ProgressDesView deviceIconIv = (ProgressDesView) holder.itemView.findViewById(R.id.device_icon_iv);
        ProgressDesView deviceWarnIconIv = holder.itemView.findViewById(R.id.device_warn_icon_iv);
        // Rows are recycled, so the warning icon, its animation and the overload icon are reset
        // before each bind.
        deviceWarnIconIv.setVisibility(View.GONE);

        deviceWarnIconIv.clearAnimation();
        AppCompatImageView onLineStatusIc = (AppCompatImageView) holder.itemView.findViewById(R.id.signal_iv);
        final WoDevice woDevice = (WoDevice) item.getData();
        AppCompatImageView plugOverloadIc = holder.itemView.findViewById(R.id.plug_overload_iv);
        plugOverloadIc.setVisibility(View.GONE);
        ImageView upgradeImage = holder.itemView.findViewById(R.id.upgrade_image);

        AppCompatTextView deviceName = (AppCompatTextView) holder.itemView.findViewById(R.id.device_name);
        deviceName.setText(woDevice.mDeviceName);

        // A plug counts as offline only when it has no parent device and no IoT connection; either
        // one keeps it online.
        if (woDevice.parentDev == null && !woDevice.isIotConnect) {
            deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            holder.setTextColor(R.id.plug_status, BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            holder.setImageDrawable(R.id.signal_iv, BaseApplication.getContext().getResources().getDrawable(R.drawable.main_offline_icon));
            onLineStatusIc.setVisibility(View.INVISIBLE);
            holder.setText(R.id.plug_status, BaseApplication.getContext().getResources().getString(R.string.text_off_line));
            holder.setVisible(R.id.plug_view_line, false);
            holder.setVisible(R.id.plug_power_tv, false);
            if (woDevice.mIsStatusOff) {
                deviceIconIv.setDeviceIconDrawable(R.drawable.switchimg_8888_plug_sel_dis);
            } else {
                deviceIconIv.setDeviceIconDrawable(R.drawable.switchimg_8888_plug_dis);
            }
            deviceIconIv.setActivated(false);
        } else {
            onLineStatusIc.setVisibility(View.VISIBLE);

            onLineStatusIc.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.icon_3232_cloud));
            holder.setVisible(R.id.on_line_status_name, false);
            holder.setVisible(R.id.plug_status, true);
            holder.setVisible(R.id.plug_view_line, true);
            holder.setVisible(R.id.plug_power_tv, true);
            if (woDevice.mIsStatusOff) {
                deviceIconIv.setDeviceIconDrawable(R.drawable.switchimg_8888_plug_sel);
                holder.setText(R.id.plug_status, BaseApplication.getContext().getResources().getString(R.string.text_on));
                holder.setText(R.id.plug_power_tv, woDevice.plugPower);
                try {

                    // overloadTime is read as epoch seconds, so the current time is scaled from
                    // milliseconds to match.
                    long curTime = System.currentTimeMillis() / 1000;
                    // A null or non-numeric overloadTime throws here and is caught below, leaving
                    // the overload warning hidden.
                    long l = Long.parseLong(woDevice.overloadTime);
                    long curTimeRemain = l - curTime;

                    Logger.d(TAG, "Plug_curTimeRemain=" + curTimeRemain);
                    WoUtils.logInstalBugAndFirebase("Plug_curTimeRemain" + curTimeRemain);

                    // The warning shows only while the deadline lies 1 to 70 seconds ahead; for
                    // example overloadTime 1000 at current time 950 leaves 50 and triggers it,
                    // while 0 or any past time does not.
                    if (curTimeRemain > 0 && curTimeRemain <= 70) {
                        holder.setTextColor(R.id.plug_power_tv, BaseApplication.getContext().getResources().getColor(R.color.coloralert));
                        plugOverloadIc.setVisibility(View.VISIBLE);
                        WoUtils.setFlashSign(deviceWarnIconIv);
                        deviceIconIv.setDeviceIconDrawable(R.drawable.switchimg_8888_plug_nor);
                        // Code 300 posts an overload alert; it is sent on every bind inside the
                        // window, so rebinding posts it again.
                        EventBusMessage message = new EventBusMessage(new PlugAlertMessage(woDevice.mDeviceMac, woDevice.mDeviceName, woDevice.overloadTime), 300, "");
                        EventBus.getDefault().post(message);

                        deviceWarnIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same click rules as the main icon below: a plug that is on gets
                                // action 2; otherwise the tip flag decides.
                                if (woDevice.mIsStatusOff) {
                                    mWoListener.onActionClick(woDevice, 2);
                                } else {
                                    int i = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getIsPlugtip(woDevice.mDeviceMac);
                                    if (i == 1) {
                                        EventBusMessage message = new EventBusMessage(new PlugUpdateMessage(woDevice.mDeviceMac, woDevice.mDeviceName), 301, "");
                                        EventBus.getDefault().post(message);
                                    } else {
                                        mWoListener.onActionClick(woDevice, 1);
                                    }
                                }

                            }


                            @Override
                            public void animatorUpdate(int i) {

                            }

                            @Override
                            public void animatorEnd() {
                                woDevice.isProgressBarOn = false;
                            }
                        });
                    } else {
                        holder.setTextColor(R.id.plug_power_tv, BaseApplication.getContext().getResources().getColor(R.color.meter_color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WoUtils.logInstalBugAndFirebase("MainPlugViewHolder:onverloadTime error");
                }

            } else {
                deviceIconIv.setDeviceIconDrawable(R.drawable.switchimg_8888_plug_nor);
                holder.setText(R.id.plug_status, BaseApplication.getContext().getResources().getString(R.string.Off));
                holder.setText(R.id.plug_power_tv, woDevice.plugPower);
                holder.setTextColor(R.id.plug_power_tv, BaseApplication.getContext().getResources().getColor(R.color.meter_color));

            }
            // Applied after both on and off branches so an online row always loses any offline
            // colours left by recycling.
            deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            holder.setTextColor(R.id.plug_status, BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            deviceIconIv.setActivated(true);
        }

        // The upgrade badge needs all three conditions, including a Wi-Fi version above 0.
        if (woDevice.canDeviceUpgrade() && woDevice.getDeviceUpgradeType() == 1 && woDevice.wifiVersion > 0) {
            upgradeImage.setVisibility(View.VISIBLE);
        } else {
            upgradeImage.setVisibility(View.GONE);
        }

        // The progress bar is cancelled first in both cases, so a recycled row never keeps the
        // previous item's animation.
        if (woDevice.isProgressBarOn) {
            deviceIconIv.cancelProgressBar();
            deviceIconIv.setPressProgressBar();
        } else {
            deviceIconIv.cancelProgressBar();
        }


        deviceIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                if (woDevice.mIsStatusOff) {
                    mWoListener.onActionClick(woDevice, 2);
                } else {

                    // A tip flag of 1 posts code 301 instead of switching; this runs a database
                    // query on the click thread.
                    int i = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getIsPlugtip(woDevice.mDeviceMac);
                    if (i == 1) {
                        EventBusMessage message = new EventBusMessage(new PlugUpdateMessage(woDevice.mDeviceMac, woDevice.mDeviceName), 301, "");
                        EventBus.getDefault().post(message);
                    } else {
                        mWoListener.onActionClick(woDevice, 1);
                    }
                }
            }


            @Override
            public void animatorUpdate(int i) {

            }

            @Override
            public void animatorEnd() {
                // Clearing the flag makes the next bind skip restarting the progress bar.
                woDevice.isProgressBarOn = false;
            }
        });

    }

}
