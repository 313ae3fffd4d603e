package com.valvodor.switchbot.newMainUI.ui.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.common.base.Preconditions;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.wodevice.curtain.CurtainLightSensitive;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.Locale;

/**
 * List row for a Device of type 1 whose WoDevice type is "WoCurtain". The bound device and icon
 * view are kept in fields so the helper methods can reach them, which ties this instance to the
 * most recent bind.
 */
public class MainWoCurtainViewHolder extends MultiItemView<Device> {

    public static final String TAG = "MainWoCurtainViewHolder";
    private ImageView mDeviceIconIv;

    @Override
    public boolean isForViewType(Device item, int position) {
        if (item.getType() == 1 && "WoCurtain".equals(((WoDevice) item.getData()).mDeviceType)) {
            return true;
        }
        return false;

    }

    public WoCurtainDevice woCurtainDevice;

    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_curtain_element;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Device device, int position) {
        WoDevice woDevice = (WoDevice) device.getData();
        // The data must be a WoCurtainDevice, not just a WoDevice, or this cast throws.
        woCurtainDevice = (WoCurtainDevice) woDevice;
        mDeviceIconIv = holder.itemView.findViewById(R.id.device_icon_iv);
        AppCompatImageView signalIv = (AppCompatImageView) holder.itemView.findViewById(R.id.signal_iv);
        AppCompatTextView onLineStatusName = holder.itemView.findViewById(R.id.on_line_status_name);
        AppCompatTextView deviceName = holder.itemView.findViewById(R.id.device_name);
        ImageView imageView = holder.itemView.findViewById(R.id.upgrade_image);
        AppCompatTextView curtainStatus = (AppCompatTextView) holder.itemView.findViewById(R.id.curtain_status);

        deviceName.setText(woDevice.mDeviceName);
        // The stored WoBasicDevice record decides single or group icon and whether the row is
        // filled in at all. The lookup runs synchronously on every bind.
        WoBasicDevice woBasicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                .useWoDeviceDataDao()
                .getWoBasicDevice(woCurtainDevice.mDeviceMac);
        // The icon is set once before the null check, so a row with no stored record still gets
        // the single-curtain online image and nothing else is updated.
        updateCurtainIcon(woBasicDevice, true);
        // Copies the generic progress into the curtain percent, which is what every status branch
        // below reads.
        woCurtainDevice.setPercent(woDevice.progress);
        if (woBasicDevice != null) {

            Log.d(TAG, "onBindViewHolder: " + woCurtainDevice.isInGroup());
            Log.d(TAG, "onBindViewHolder -1: " + woCurtainDevice.getPercent());
            // A lone curtain at 0 or below reads as fully open and at exactly 100 as fully closed;
            // a group does so only when both of its curtains are, else it shows both, "80%,60%".
            WoCurtainDevice other = woCurtainDevice.getCurtainGroup()[woCurtainDevice.getCurtainGroup().length - 1];
            if (!woCurtainDevice.isInGroup() && woCurtainDevice.getPercent() <= 0) {
                curtainStatus.setText(R.string.string_open_fully);
            } else if (!woCurtainDevice.isInGroup() && woCurtainDevice.getPercent() == 100) {
                curtainStatus.setText(R.string.string_close_fully);
            } else {
                Log.d(TAG, "onBindViewHolder -2: " + woCurtainDevice.getPercent());
                if (woCurtainDevice.isInGroup()) {
                    if (woCurtainDevice.getPercent() == 0 && other.getPercent() == 0) {
                        curtainStatus.setText(R.string.string_open_fully);
                    } else if (woCurtainDevice.getPercent() == 100 && other.getPercent() == 100) {
                        curtainStatus.setText(R.string.string_close_fully);
                    } else {
                        curtainStatus.setText(woCurtainDevice.getPercent() + "%" + "," + other.getPercent() + "%");
                    }
                } else {
                    Log.d(TAG, "onBindViewHolder -3: " + woCurtainDevice.getPercent());
                    curtainStatus.setText(woCurtainDevice.getPercent() + "%");
                }
            }
            mDeviceIconIv.setEnabled(woCurtainDevice.mIsBleScanned || woCurtainDevice.isIotConnect);
            if (woCurtainDevice.parentDev != null || woCurtainDevice.isIotConnect) {
                signalIv.setImageResource(R.drawable.icon_3232_cloud);
                signalIv.setVisibility(View.VISIBLE);
                mDeviceIconIv.setActivated(true);
                updateCurtainIcon(woBasicDevice, true);
                deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                curtainStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));

            } else {
                if (!woCurtainDevice.mIsBleScanned) {
                    // INVISIBLE keeps the signal icon's space, so the row layout does not shift
                    // when the device goes offline.
                    signalIv.setVisibility(View.INVISIBLE);
                    onLineStatusName.setVisibility(View.INVISIBLE);
                    onLineStatusName.setText(R.string.text_off_line);
                    mDeviceIconIv.setActivated(false);
                    updateCurtainIcon(woBasicDevice, false);
                    deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                    onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
                    curtainStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));

                } else {
                    // Same RSSI bands as the other rows. Below -90 gives b1, -90..-81 gives b2,
                    // and -80 or stronger gives b3.
                    if (woCurtainDevice.mBleRssi < -90) {
                        signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b1);
                    } else if (woCurtainDevice.mBleRssi < -80) {
                        signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b2);
                    } else if (woCurtainDevice.mBleRssi < -65) {
                        signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                    } else if (woCurtainDevice.mBleRssi < -50) {
                        signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                    } else {
                        signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                    }
                    deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                    onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
                    curtainStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
                    signalIv.setVisibility(View.VISIBLE);
                    mDeviceIconIv.setActivated(true);
                    updateCurtainIcon(woBasicDevice, true);
                }
            }
            if (!woCurtainDevice.mIsBleScanned) {
                boolean isIotConnect = woCurtainDevice.isIotConnect;
            }

            if (woCurtainDevice.getUpgradeVersion(0) > 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Decodes a status frame into woCurtainDevice. The check only makes sure index 5 exists. With
     * a group, indices up to 5 + 2*(groupLength-1) are read, so a short array throws
     * ArrayIndexOutOfBoundsException.
     */
    private void parseAllStatus(byte[] array) {
        Preconditions.checkElementIndex(5, array.length);

        // Byte 1 packs the delay flag in bit 6, motion status in bits 5-4, and a light-sensitive
        // array length in the low nibble. For example 0x5A gives delay true, motion 1 and length
        // 10.
        woCurtainDevice.setHasDelay((array[1] & 0x40) > 0);
        woCurtainDevice.setMotionStatus((array[1] & 0x30) >> 4);
        woCurtainDevice.setLightSensitive(new CurtainLightSensitive[array[1] & 0x0F]);
        woCurtainDevice.setMode((array[2] & 0xF0) >> 4);
        woCurtainDevice.mTimerNumber =  array[2] & 0x0F;
        // A group length of 0 is treated as 1. The byte is signed, so values of 0x80 and up turn
        // negative and count as not in a group.
        woCurtainDevice.setGroupLength(array[3] == 0 ? 1 : array[3]);
        woCurtainDevice.setInGroup(woCurtainDevice.getGroupLength() > 1);
        woCurtainDevice.setPercent(array[4] & 0x7F);

        // The method stops here, after the header fields have already been stored, if a group is
        // reported but the existing curtain array is missing or a different size. Per-member data
        // is only parsed into an array of matching length.
        if (woCurtainDevice.getGroupLength() > 1 &&
                (woCurtainDevice.getCurtainGroup() == null ||
                        woCurtainDevice.getCurtainGroup().length != woCurtainDevice.getGroupLength())) {
            return;
        }

        if (woCurtainDevice.getGroupLength() <= 1) {
            woCurtainDevice.setCurtainGroup(new WoCurtainDevice[]{});
            woCurtainDevice.setGroupLength(1);
        }
        Logger.d(TAG, "parseAllStatus: " + woCurtainDevice.getGroupLength());
        Logger.d(TAG, "parseAllStatus:  " + woCurtainDevice.getPercent());

        if (woCurtainDevice.getGroupLength() > 1) {
            for (int i = 0; i < woCurtainDevice.getGroupLength(); i++) {
                // Each member takes two bytes starting at 4: solar flag plus percent, then charge
                // flag plus battery. Member 1 uses bytes 6 and 7.
                woCurtainDevice.getCurtainGroup()[i].setHasSolar((array[4 + 2 * i] & 0x80) > 0);
                woCurtainDevice.getCurtainGroup()[i].setPercent(array[4 + 2 * i] & 0x7F);
                Logger.d(TAG, "parseAllStatus: " + i + " " + woCurtainDevice.getCurtainGroup()[i].getPercent());
                woCurtainDevice.getCurtainGroup()[i].setChargeStatus(((array[5 + 2 * i] & 0x80) > 0) ? 1 : 0);
                woCurtainDevice.getCurtainGroup()[i].setBattery(array[5 + 2 * i] & 0x7F);
            }
        }
    }

    /**
     * Joins the salt text and each number in the default locale. For example (3, 7) gives
     * "YOUR_PARAM_SALT3YOUR_PARAM_SALT7". Calling it with no arguments gives "".
     */
    private String generateParam(int ... params) {
        String paramStr = "";
        for (int param : params) {
            paramStr = paramStr + String.format(Locale.getDefault(), "%s%d", "YOUR_PARAM_SALT", param);
        }
        return paramStr;
    }

    /**
     * Picks the group or single image from the stored record's inGroup flag, and the grey variant
     * when not connected. A null record counts as a single curtain.
     */
    private void updateCurtainIcon(WoBasicDevice woBasicDevice, boolean isConnect) {
        if (woBasicDevice != null && woBasicDevice.inGroup) {
            if (isConnect){
                mDeviceIconIv.setImageResource(R.drawable.switchimg_7272_curtain_2);
            }else {
                mDeviceIconIv.setImageResource(R.drawable.switchimg_7272_curtain_2_grey);

            }
        } else {
            if (isConnect){
                mDeviceIconIv.setImageResource(R.drawable.switchimg_7272_curtain_1);
            }else {
                mDeviceIconIv.setImageResource(R.drawable.switchimg_7272_curtain_1_grey);
            }
        }
    }
}
