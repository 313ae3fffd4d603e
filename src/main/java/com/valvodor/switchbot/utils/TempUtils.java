package com.valvodor.switchbot.utils;

import android.content.Context;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;

import java.util.List;

public class TempUtils {

    private Context context = null;

    private static TempUtils INSTANCE = null;
    private static final String TAG="TempUtils";

    /**
     * This function is to get the TempUtils Instance
     */
    public static synchronized TempUtils getInstance() {
        if (INSTANCE == null) {
            Context c = BaseApplication.getContext();
            INSTANCE = new TempUtils(c);
        }

        return INSTANCE;
    }

    public TempUtils(Context context) {
        this.context = context;
    }

    /**
     * This function marks the pinned woHand Devices as uploaded and posts them to the cloud
     */
    public void handlePinWoHandDevice(String userName) {
        Logger.d(TAG,"firstOpenAndAutoLogin");
        List<String> bondList = LocalData.getInstance(context).retWohandBondList();

        String[] macs = new String[bondList.size()];
        for (int i = 0; i < bondList.size(); i++)
            macs[i] = bondList.get(i);

        List<WoBasicDevice> pinedDevices = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(context).useWoDeviceDataDao().getWoBasicDevice(macs);

        WoDevice[] pinedDevices2 = new WoDevice[pinedDevices.size()];
        int index = 0;
        for (WoBasicDevice tmpDevice : pinedDevices) {
            tmpDevice.isUploaded = true;
            pinedDevices2[index] = new WoDevice(tmpDevice);
            index = index + 1;
        }
        Logger.d(TAG,"pin device size: "+pinedDevices2.length);

        // Nothing is stored or posted when no bonded device is found in the database.
        if (pinedDevices2.length < 1)
            return;

        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(context).useWoDeviceDataDao().insertItems(pinedDevices2);
        HttpUtils.postDeviceV3(new HttpCallBack<Integer>() {
            @Override
            public void success(Integer response) {
                Logger.d(TAG,"上传pin设备成功");
                WoUtils.logInstalBugAndFirebase("上传pin设备成功");
                LocalData.getInstance(context).clearWohandBondList();
                HttpUtils.getAllSortDevices(userName);
            }

            @Override
            public void fail(int code, String error, Throwable e) {
                Logger.d(TAG,"上传pin设备失败");
                WoUtils.logInstalBugAndFirebase("上传pin设备失败");
            }

            @Override
            public void start() {

            }
        }, pinedDevices2);
    }


    /**
     * This function is to check woHand Device has cloud service
     *
     */
    public boolean isWoHandCloudService(WoBasicDevice device) {
        // False for null, or for a device with no platforms, before the upload and cloud flags are
        // checked.
        boolean bondCloud = false;
        if (device == null || device.platforms == null || device.platforms.size() < 1)
            return bondCloud;

        if (device.isUploaded && device.cloudServiceAble) {
            bondCloud = true;
        }

        return bondCloud;
    }

}
