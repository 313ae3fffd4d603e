package com.valvodor.switchbot.newMainUI.ui.home;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.Bean.EventBusMessage;
import com.valvodor.switchbot.newMainUI.ui.Bean.HumiDataUpdateMessage;
import com.valvodor.switchbot.newMainUI.ui.Utils.SingleLiveEvent;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.wodevice.WoDeviceUtil;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeViewModel extends ViewModel {

    private static final String TAG = "HomeViewModel";

    private String[] sortedDeviceList;
    private List<Device> mWoDevList = new CopyOnWriteArrayList<>();
    private HashMap<String, ArrayList<String>> hublist = new HashMap<>();
    private ArrayList<String> devicelist = new ArrayList<>();

    Disposable deviceDisposable = null;
    Disposable remoteDisposable = null;

    private Activity mContext;

    private SingleLiveEvent<Device> mText = new SingleLiveEvent<>();
    private SingleLiveEvent<ArrayList<RemoteDeviceItem>> mList = new SingleLiveEvent<>();

    public HomeViewModel(Activity context) {
        mContext = context;

    }

    public void addDevice(DiscoveredBluetoothDevice mBtDevice) {
        String mAddress = mBtDevice.getAddress();
        int mRSSI = mBtDevice.getRssi();
        ScanRecord mRecord = mBtDevice.getScanResult().getScanRecord();
        if (mRecord == null) {
            Logger.e(TAG,"record == null");
            return;
        }

        if (LocalData.getInstance(mContext).isWoHandDelete(mAddress)) {
            //remove delete woHand
            WoUtils.logInstalBugAndFirebase("WoHand is delete: "+mAddress);
            Logger.d(TAG,"WoHand is delete: "+mAddress);
            return;
        }

        Device existedDev = SimpleUtils.returnExistedBleDev(mWoDevList, mAddress);
        // A curtain that is not the lead of its group has no row: its position goes to the group's.
        byte[] heard = mRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        for (Device row : mWoDevList) {
            WoCurtainDevice[] group = row.getData() instanceof WoCurtainDevice ? ((WoCurtainDevice) row.getData()).getCurtainGroup() : new WoCurtainDevice[0];
            for (int i = 1; heard != null && heard.length > 3 && i < group.length; i++) {
                if (group[i].mDeviceMac.equals(mAddress) && group[i].getPercent() != (heard[3] & 0x7F)) {
                    group[i].setPercent(heard[3] & 0x7F);
                    mContext.runOnUiThread(() -> mText.setValue(row));
                }
            }
        }
        if (existedDev == null) {
            WoDevice mDevice = null;
            byte[] serviceData = mRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
            if (serviceData != null) {
                if (serviceData.length < 2) {
                    Logger.i(TAG, "address:" + "serviceLen is error");
                    return;
                } else {
                    try {
                        mDevice = new WoDevice(serviceData, mAddress, mRSSI, false);
                    } catch (Exception e) {
                        return;
                    }
                    mDevice.mIsBleScanned = true;
                }
            } else {
                String deviceName = mRecord.getDeviceName();
                if (deviceName == null) {
                    return;
                }
                if (WoDevice.WODEVICE_LIST.contains(deviceName)) {
                    mDevice = new WoDevice(deviceName, mAddress, mRSSI, false);
                    mDevice.mIsBleScanned = true;
                }
            }

            if (mDevice != null) {

                switch (mDevice.mDeviceType) {
                    case "WoLinkPlus":
                    case "WoLink":
                    case "WoLinkMini":
                        LocalData.getInstance(mContext).retWolinkBondList().contains(mDevice.mDeviceMac);
                        break;
                    case "WoButton":
                        Logger.t(TAG).d("扫描到的Button:" + mDevice.mDeviceMac);
                        break;
                }

                try {
                    // 将bytedata进行更新及入库
                    mDevice.updateToDb();
                } catch (Exception e) {
                    e.printStackTrace();
                    WoUtils.logInstalBugAndFirebase(e.getMessage());
                }

                Device device = new Device();
                device.setData(mDevice);
                device.setType(1);
                // Sorted-list entries are stored with colons removed, so the MAC is compared in
                // the same form.
                if (ArrayUtils.indexOf(sortedDeviceList, mDevice.mDeviceMac.replace(":", "")) == -1) {
                    if (!mDevice.isUploaded) {
                        device.setUpload(false);
                    } else {
                        device.setUpload(true);
                    }
                } else {
                    device.setUpload(true);
                }
                mWoDevList.add(device);
                WoUtils.logInstalBugAndFirebase("existedDev.mDeviceMac:" + mDevice.mDeviceMac);
                if(mContext!=null){
                    // LiveData.setValue must run on the main thread, and scan callbacks may arrive
                    // elsewhere.
                    mContext.runOnUiThread(() -> mText.setValue(device));
                }
            }
        } else {
            if (!(existedDev instanceof Device))
                return;

            if (existedDev.getType()==1) {
                WoDevice mDevice = (WoDevice) existedDev.getData();
                byte[] serviceData = mRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
                if (serviceData != null) {
                    //is encrypted
                    boolean isEncrypt = (serviceData[0] & 0x80) == 0x80 ? true : false;
                    boolean isDualStateMode = (serviceData[1] & 0x80) == 0x80 ? true : false;
                    //Wohand finger current state is off
                    boolean isStatusOff = (serviceData[1] & 0x40) == 0x40 ? true : false;
                    int battery = 100;
                    if (mDevice.mDeviceType.equals("WoHand")) {
                        try {
                            // The low 7 bits of byte 2 hold the battery level, e.g. 0xE4 & 0x7F =
                            // 100. A short array falls back to 100 instead of failing the scan.
                            battery = serviceData[2] & 0x7F;
                        } catch (Exception e) {
                            battery = 100;
                        }
                    }

                    int mMeterhumidity = 0;
                    double meterTemperature = 0;
                    if (mDevice.mDeviceType.equals("WoMeter")) {
                        // This meter branch has no length guard, so a service payload shorter than
                        // 6 bytes throws out of addDevice.
                        battery = serviceData[2] & 0x7F;
                        int tempDecimal = serviceData[3] & 0x0F;
                        boolean mMetertempSign = (serviceData[4] & 0x40) == 0x40 ? true : false;
                        // The low nibble of byte 3 is the tenths digit and the low 6 bits of byte
                        // 4 are the whole degrees. For example, byte 3 = 0x05 and byte 4 = 0x57
                        // give 23 + 0.5 = 23.5.
                        meterTemperature = (serviceData[4] & 0x3F) + tempDecimal / 10.0;
                        // A clear 0x40 bit in byte 4 means below zero, so 0x17 in byte 4 with
                        // tenths 5 gives -23.5.
                        if (!mMetertempSign) {
                            meterTemperature = -meterTemperature;
                        }
                        mMeterhumidity = serviceData[5] & 0x7F;
                    }

                    int needSyncFlag = 0;
                    int humi_error_code = 0;
                    if (mDevice.mDeviceType.equals("WoHumi")) {
                        // The top bit of byte 2 maps to 1 or 0 and is compared with needSyncUtf in
                        // checkScanUpdate.
                        needSyncFlag = (serviceData[2] & 0x80) == 0 ? 0 : 1;

                        // Humi的状态统一以adv为准
                        if (!mDevice.isHold) {
                            // For this type a clear bit 7 of byte 1 means off, unlike the 0x40 off
                            // bit read above for other types.
                            boolean isOff = (serviceData[1] & 0x80) == 0;
                            mDevice.mIsStatusOff = isOff;
                        }

                        humi_error_code = serviceData[3] & 0x01;
                        // The raw signed byte is stored, so values of 0x80 and above become
                        // negative.
                        mDevice.progress = serviceData[4];
                        mDevice.errorCode = humi_error_code;
                    }

                    if (mDevice.mDeviceType.equals("WoCurtain")) {
                        //顺位 代表percentage
                        mDevice.progress = serviceData[3];
                        //第1 Bto0:0 代表slave，1代表 master。Bto1: 0-非校准模式 1-校准模式
                        mDevice.isMainDevice = (serviceData[1] & 0x80) == 0x80 ? true : false;
                        mDevice.isCalibration = (serviceData[1] & 0x40) == 0x40 ? true : false;
                        //第4字节 0x00 代表device, 1代表 main， >1 代表 slave
                        int mGroupType = serviceData[4] & 0x0F;
                        mDevice.inGroup = mGroupType > 1 ? true : false;

                        // check dual state
                        if (!isDualStateMode) {
                            // Only master or single mode need to update list.
                            return;
                        }
                    }

                    // This is the change since the last stored RSSI. For example, stored -60 and
                    // new -80 give 20, which passes the ±15 threshold in checkScanUpdate.
                    int rssi = mDevice.mBleRssi - mRSSI;

                    // This logs the same condition that is evaluated just below. Both calls must
                    // keep the same arguments so the log matches the decision.
                    WoUtils.logInstalBugAndFirebase("checkScanUpdate:"+String.valueOf(checkScanUpdate(mDevice, isEncrypt,
                            isDualStateMode, isStatusOff, battery, rssi,
                            humi_error_code, needSyncFlag)
                            || Math.abs(meterTemperature - mDevice.temperature) > 1 || Math.abs(mMeterhumidity - mDevice.humidity) > 1));
                    // A device already in the list is republished only on a relevant state change,
                    // an RSSI jump above 15, low battery, or a move of more than 1 in temperature
                    // or humidity. This limits UI updates from repeated advertisements.
                    if (checkScanUpdate(mDevice, isEncrypt, isDualStateMode,
                            isStatusOff, battery, rssi, humi_error_code, needSyncFlag)
                            || Math.abs(meterTemperature - mDevice.temperature) > 1
                            || Math.abs(mMeterhumidity - mDevice.humidity) > 1) {

                        //update serviceData for scan;
                        mDevice.updateScannedInfo(serviceData, mRSSI);
                        mDevice.mIsBleScanned = true;
                        // Cached service data lets initWohandBondList rebuild the device without a
                        // live scan.
                        updateLocalScannedInfo(mDevice.mDeviceMac, serviceData);
                        Device device = new Device();
                        device.setData(mDevice);
                        device.setType(1);
                        if (ArrayUtils.indexOf(sortedDeviceList, mDevice.mDeviceMac.replace(":", "")) == -1) {
                            if (!mDevice.isUploaded) {
                                device.setUpload(false);
                            } else {
                                device.setUpload(true);
                            }
                        } else {
                            device.setUpload(true);
                        }
                        int place = mWoDevList.indexOf(existedDev);
                        if (place >= 0) {
                            mWoDevList.set(place, device);
                        }
                        WoUtils.logInstalBugAndFirebase("existedDev.mDeviceMac:" + mDevice.mDeviceMac);
                        if(mContext!=null){
                            mContext.runOnUiThread(() -> mText.setValue(device));
                        }
                    }
                }

            }
        }
    }

    private boolean checkScanUpdate(WoDevice mDevice, boolean isEncrypt, boolean isDualStateMode,
                                    boolean isStatusOff, int battery, int rssi, int humi_error_code, int needSyncFlag) {
        // A device never marked as BLE-scanned always counts as changed, so its first
        // advertisement is always applied.
        boolean isScanned = !mDevice.mIsBleScanned || mDevice.isEncrypted != isEncrypt
                || mDevice.isDualStateMode != isDualStateMode || mDevice.mIsStatusOff != isStatusOff
                || rssi > 15 || rssi < -15 || battery < 10 || humi_error_code != mDevice.errorCode
                || needSyncFlag != mDevice.needSyncUtf;
        return isScanned;
    }

    public void updateLocalScannedInfo(String address, byte[] serviceData) {
        byte[] data = LocalData.getInstance(mContext).retServiceData(address);
        // The write happens only when the bytes differ, which skips redundant saves for repeated
        // advertisements.
        if (!Arrays.equals(data, serviceData)) {
            LocalData.getInstance(mContext).saveServiceData(address, serviceData);

        }
    }

    public LiveData<Device> getText() {
        return mText;
    }

    public SingleLiveEvent<ArrayList<RemoteDeviceItem>> getRemoteItem() {
        return mList;
    }

    // init list devices from db
    public void initWoListWoDevice() {
        // Any earlier subscription is cancelled first so that two loads do not add the same rows
        // to mWoDevList.
        if(deviceDisposable != null && !deviceDisposable.isDisposed()){
            deviceDisposable.dispose();
        }
        deviceDisposable = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(mContext).useWoDeviceDataDao()
                .getWoBasicDevice(true)
                .subscribeOn(Schedulers.io()).subscribe(woBasicDevices -> {
                    Logger.d(TAG, "initWoListWoDevice: " + woBasicDevices.size());
                    ArrayList<WoDevice> woList = new ArrayList<>();
                    for (WoBasicDevice wbd : woBasicDevices) {
                        Logger.d(TAG, "initWoListWoDevice: " + wbd.mDeviceName);
                        if (LocalData.getInstance(mContext).isWoHandDelete(wbd.mDeviceMac)) {
                            //remove delete woHand
                        } else if(wbd.mDeviceType.equals("WoCurtain") && !wbd.isMainDevice) {
                            // remove slave curtain (only show master curtain in the list)
                        } else {
                            WoDevice woDevice = WoDeviceUtil.deviceToDevices(new WoDevice(wbd));

                            Device device = new Device();
                            device.setData(woDevice);
                            device.setType(1);
                            if (ArrayUtils.indexOf(sortedDeviceList,woDevice.mDeviceMac.replace(":", "")) ==-1){
                                if (!woDevice.isUploaded) {
                                    device.setUpload(true);
                                } else {
                                    device.setUpload(true);
                                }
                            } else{
                                device.setUpload(true);
                            }

                            mWoDevList.add(device);

                            if(mContext!=null){
                                mContext.runOnUiThread(() -> mText.setValue(device));
                            }
                        }
                    }

                    // get Remote Item
                    initWoRemoteList();
                    // The subscription is disposed after the first emission, so later database
                    // changes are not observed.
                    if(deviceDisposable != null && !deviceDisposable.isDisposed()){
                        deviceDisposable.dispose();
                    }
                },
                throwable -> {
                    Logger.i(TAG, throwable.toString());
                    if(deviceDisposable != null && !deviceDisposable.isDisposed()){
                        deviceDisposable.dispose();
                    }
                },
                () ->{
                    // onComplete
                    Logger.i(TAG, "finish");
                    if(deviceDisposable != null && !deviceDisposable.isDisposed()){
                        deviceDisposable.dispose();
                    }
                });
    }

    /**
     * This method is synchronized, but mWoDevList is also changed by the unsynchronized methods of
     * this class; being a copy-on-write list, it stays safe to change and iterate meanwhile.
     */
    public synchronized void initWohandBondList() {
        Logger.i(TAG, "initWohandBondList");
        List<String> wohandList = LocalData.getInstance(mContext).retWohandBondList();
        for (String address : wohandList) {
            if (LocalData.getInstance(mContext).isWoHandDelete(address)) {
                //remove delete woHand
            } else {
                WoDevice mDevice;
                byte[] serviceData = LocalData.getInstance(mContext).retServiceData(address);
                if (serviceData != null) {
                    try {
                        // Devices are built from cached service data with RSSI 0 and the last flag
                        // true. Entries that fail to parse are skipped.
                        mDevice = new WoDevice(serviceData, address, 0, true);
                        mDevice = WoDeviceUtil.deviceToDevices(mDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    Device device = new Device();
                    device.setData(mDevice);
                    device.setType(1);
                    if (ArrayUtils.indexOf(sortedDeviceList,mDevice.mDeviceMac.replace(":", "")) == -1) {
                        if (!mDevice.isUploaded) {
                            device.setUpload(true);
                        } else {
                            device.setUpload(true);
                        }
                    } else{
                        device.setUpload(true);
                    }

                    mWoDevList.add(device);
                    if(mContext!=null){
                        mContext.runOnUiThread(() -> mText.setValue(device));
                    }

                } else {
                    // 本地缓存里数据没有（可能因为某些原因没有serviceData），则创建一条新的数据
                    mDevice = new WoDevice("WoHand", address, true);
                    mDevice = WoDeviceUtil.deviceToDevices(mDevice);

                    Device device = new Device();
                    device.setData(mDevice);
                    device.setType(1);
                    if (ArrayUtils.indexOf(sortedDeviceList, mDevice.mDeviceMac.replace(":", "")) == -1) {
                        if (!mDevice.isUploaded) {
                            device.setUpload(true);
                        } else {
                            device.setUpload(true);
                        }
                    } else{
                        device.setUpload(true);
                    }

                    mWoDevList.add(device);
                    if(mContext!=null){
                        mContext.runOnUiThread(() -> mText.setValue(device));
                    }
                }
            }
        }
    }

    public void initWoRemoteList(){
        if(remoteDisposable != null && !remoteDisposable.isDisposed()){
            remoteDisposable.dispose();
        }

        Logger.d(TAG,"initWoRemoteList: --0");
        remoteDisposable = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(mContext).useRemoteDeviceDao()
                .getItems(AppHelper.getCurrUser()).subscribeOn(Schedulers.io()).subscribe(remoteDeviceItems -> {
                    Logger.d(TAG,"initWoRemoteList: --3+"+remoteDeviceItems.size());

                    for (RemoteDeviceItem remoteDevice: remoteDeviceItems){
                        if (remoteDevice != null) {
                            WoUtils.logInstalBugAndFirebase("initWoRemoteList_remoteDevice:"+remoteDevice.getRemoteID());
                        }

                        Device device = new Device();
                        device.setData(remoteDevice);
                        device.setType(2);
                        // A remote ID with no colons passes through the replace unchanged.
                        if (ArrayUtils.indexOf(sortedDeviceList, remoteDevice.getRemoteID().replace(":", "")) == -1) {
                            device.setUpload(true);
                        } else {
                            device.setUpload(true);
                        }

                        mWoDevList.add(device);
                        if(mContext!=null){
                            mContext.runOnUiThread(() -> mText.setValue(device));
                        }

                    }

                    if(remoteDisposable != null && !remoteDisposable.isDisposed()){
                        remoteDisposable.dispose();
                    }

                },throwable -> {
                    Logger.i(TAG, throwable.toString());
                    if(remoteDisposable != null && !remoteDisposable.isDisposed()){
                        remoteDisposable.dispose();
                    }
                },() ->{
                    // onComplete
                    Logger.i(TAG, "finish");
                    if(remoteDisposable != null && !remoteDisposable.isDisposed()){
                        remoteDisposable.dispose();
                    }
                });
    }

    public void updateItemview(String mac, String psw) {
        WoUtils.logInstalBugAndFirebase("updateItemview-payload" + psw);
        // The payload is a "|"-separated list. Each entry is a 12-hex-digit MAC followed by hex
        // service data.
        String[] item = psw.split("[|]");
        Device existedDev = SimpleUtils.returnExistedList(mWoDevList, mac);
        if (existedDev != null) {
            int hubPlace = mWoDevList.indexOf(existedDev);
            WoDevice wodevice = (WoDevice) existedDev.getData();
            // Receiving any payload from the hub marks it as IoT-connected before the payload is
            // parsed.
            wodevice.isIotConnect = true;
            updateListItem(wodevice);
            JSONObject item2 = new JSONObject();
            try {
                item2.put("mDeviceName", wodevice.mDeviceName);
                item2.put("mPubTopic", wodevice.mPubTopic);
                item2.put("mSubTopic", wodevice.mSubTopic);
                item2.put("mDeviceMac", wodevice.mDeviceMac);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This records the hub's topics by MAC in the application-wide online hub map.
            BaseApplication.onlineHubDeviceinfo.put(wodevice.mDeviceMac, "" + item2.toString());

            Log.d(TAG, "updateItemview: Hub:" + hubPlace + ";" + wodevice.mDeviceMac + ";" + psw);
            Logger.d(TAG, "updateItemview: Hub:" + hubPlace + ";" + wodevice.mDeviceMac + ";" + wodevice.isIotConnect);
            WoUtils.logInstalBugAndFirebase("Hub:" + hubPlace + ";" + wodevice.mDeviceMac + ";" + wodevice.isIotConnect);
            ArrayList<RemoteDeviceItem> Datalist = new ArrayList<>();
            boolean datechange = false;
            for (int i = 0; i < mWoDevList.size(); i++) {
                if (mWoDevList.get(i).getType() == 2) {
                    RemoteDeviceItem mdev = (RemoteDeviceItem) mWoDevList.get(i).getData();
                    // Only remotes under this hub that switch from offline to online are
                    // collected, and all of them are published below.
                    if (mdev.getParentHubMac().equals(wodevice.mDeviceMac)) {
                        if (!mdev.iotConnected) {
                            mdev.iotConnected = true;
                            datechange = true;
                            Datalist.add(mdev);
                        } else {
                            datechange = false;
                        }
                    }
                }
            }

            if (datechange || !Datalist.isEmpty()) {
                if(mContext!=null){
                    mContext.runOnUiThread(() -> mList.setValue(Datalist));
                }
            }
            // Payloads shorter than 3 characters cannot carry the "TCD" prefix and are not parsed
            // as device lists.
            if (psw.length() < 3) {
                WoUtils.logInstalBugAndFirebase("updateItemview-payload.length()" + psw.length());
                return;
            }
            if (psw.substring(0, 3).toUpperCase().equals("TCD")) {
                WoUtils.logInstalBugAndFirebase("updateItemview-TCD");
                String[] item4 = psw.split(" ");

                // A TCD reply needs at least 10 space-separated fields. Field 6 holds the address
                // stored in netAddress.
                if (item4.length < 10) {
                    return;
                }
                
                try {
                    String ip = item4[6];
                    String on = item4[5];
					
                    wodevice.netAddress = ip;

                    Logger.i(TAG, "plug:" + psw);
                    updateListItem(wodevice);
                } catch (ArrayIndexOutOfBoundsException e) {
                    WoUtils.logInstalBugAndFirebase("TCD 命令的广播包太短了(可能是丢失/没发全)");
                }
                return;
            }
            for (int p = 0; p < item.length; ++p) {
                // devicelist is replaced by the stored list when the hub already has one.
                // Otherwise a new list is started for the first entry of this payload.
                if (null != hublist) {
                    if (hublist.containsKey(wodevice.mDeviceMac)) {
                        devicelist = hublist.get(wodevice.mDeviceMac);
                    } else if (p == 0) {
                        devicelist = new ArrayList<>();
                    }
                }

                if (null != devicelist) {
                    if (!devicelist.contains(item[p])) {
                        devicelist.add(item[p]);
                    }
                }

                Log.d(TAG, "updateItemview: " + devicelist.toString());
                // Entries shorter than 12 characters cannot hold a MAC and are only logged.
                if (item[p].length() < 12) {
                    WoUtils.logInstalBugAndFirebase("Scan item parse error:" + item[p]);
                } else {
                    String mac1 = item[p].substring(0, 12);
                    String ser = item[p].substring(12);
                    String devName;
                    byte[] rspdata;
                    try {
                        rspdata = SimpleUtils.serviceBytes(ser);
                        // This inserts ":" after every two characters except at the end, e.g.
                        // "aabbccddeeff" becomes "AA:BB:CC:DD:EE:FF".
                        mac1 = mac1.replaceAll("..(?!$)", "$0:").toUpperCase(); // Insert ":" every 2num！
                        devName = mac1;
                    } catch (Exception e) {
                        WoUtils.logInstalBugAndFirebase("updateItemview-Exception");
                        continue;
                    }
                    Device existedDev1 = SimpleUtils.returnExistedList(mWoDevList, devName);
                    if (existedDev1 == null) {
                        WoDevice mDevice = null;

                        try {
                            WoUtils.logInstalBugAndFirebase("updateItemview-existedDev1"+devName);
                            mDevice = new WoDevice(rspdata, devName, 0, false);
                        } catch (Exception e) {
                            continue;
                        }
                        // Hubs reported inside another hub's list are not attached as children.
                        if (mDevice.mDeviceType.equalsIgnoreCase("WoLinkPlus") || mDevice.mDeviceType.equalsIgnoreCase("WoLink") || mDevice.mDeviceType.equals("WoLinkMini")) {
                            WoUtils.logInstalBugAndFirebase("Scan Hub1:" + mDevice.mDeviceMac);
                        } else {
                            WoUtils.logInstalBugAndFirebase("updateItemview-existedDev2"+devName);
                            mDevice.isIotConnect = true;
                            mDevice.setParent(wodevice);
                            mDevice.mSubTopic = wodevice.mSubTopic;
                            mDevice.mPubTopic = wodevice.mPubTopic;
                            updateListItem(mDevice);
                        }
                    } else {
                        WoDevice mDevice = (WoDevice) existedDev1.getData();
                        if (mDevice.mDeviceType.equalsIgnoreCase("WoLinkPlus") || mDevice.mDeviceType.equalsIgnoreCase("WoLink")  || mDevice.mDeviceType.equals("WoLinkMini")) {
                            WoUtils.logInstalBugAndFirebase("Scan Hub2:" + mDevice.mDeviceMac);
                            continue;
                        }
                        // Wi-Fi devices report their own state, so hub-relayed data does not
                        // overwrite it.
                        if (mDevice.isWifiType()) {
                            WoUtils.logInstalBugAndFirebase("updateItemview-isWifiType");
                            continue;
                        }
                        try {
                            if (mDevice.mDeviceType.equals("WoCurtain")) {
                                //顺位 代表percentage
                                mDevice.progress = rspdata[3];
                                //第1 Bto0:0 代表slave，1代表 master。Bto1: 0-非校准模式 1-校准模式
                                mDevice.isMainDevice = (rspdata[1] & 0x80) == 0x80 ? true : false;
                                mDevice.isCalibration = (rspdata[1] & 0x40) == 0x40 ? true : false;
                                //第4字节 0x00 代表device, 1代表 main， >1 代表 slave
                                int mGroupType = rspdata[4] & 0x0F;
                                mDevice.inGroup = mGroupType > 1 ? true : false;
                            }
                            mDevice.mSubTopic = wodevice.mSubTopic;
                            mDevice.mPubTopic = wodevice.mPubTopic;
                            mDevice.isIotConnect = true;
                            mDevice.setParent(wodevice);
                            try {
                                WoUtils.logInstalBugAndFirebase("updateItemview-updateScannedInfo");
                                mDevice.updateScannedInfo(rspdata);
                            } catch (Exception e) {
                                WoUtils.logInstalBugAndFirebase("scan窗帘命令的广播包太短了,少于22位(可能是丢失/没发全)");
                                continue;
                            }
                        }catch(ArrayIndexOutOfBoundsException e){
                            WoUtils.logInstalBugAndFirebase("updateItemview-ArrayIndexOutOfBoundsException");
                            continue;
                        }

                        WoUtils.logInstalBugAndFirebase("updateItemview-final");
                        updateListItem(mDevice);
                    }
                }

            }
            // The collected child entries for this hub are later persisted by saveHubList.
            hublist.put(wodevice.mDeviceMac, devicelist);
        }
    }

    public ArrayList<String> StringToList(String input) {
        ArrayList<String> aList = new ArrayList<>();
        String temp[] = input.split(",");
        for (String s : temp) {
            aList.add(s);
        }
        return aList;
    }

    public void updateListItem(WoDevice mDevice) {
        for (int i = 0; i < mWoDevList.size(); i++) {
            if (mWoDevList.get(i).getType() == 1) {
                // Matching ignores colons, so stored and incoming MACs may differ in formatting.
                if (((WoDevice) (mWoDevList.get(i).getData())).mDeviceMac.replace(":", "").equals(mDevice.mDeviceMac.replace(":", ""))) {
                    mWoDevList.get(i).setData(mDevice);
                    break;
                }
            }
        }
        Device data = new Device();
        data.setData(mDevice);
        data.setType(1);
        if (ArrayUtils.indexOf(sortedDeviceList, mDevice.mDeviceMac.replace(":", "")) == -1) {
            // Unlike the add paths, the upload flag here comes only from membership in
            // sortedDeviceList.
            data.setUpload(false);
        } else {
            data.setUpload(true);
        }

        WoUtils.logInstalBugAndFirebase("updateItemview-updateListItem(WoDevice device)");
        if(mContext!=null){
            mContext.runOnUiThread(() -> mText.setValue(data));
        }
    }

    public void updatePlugItemview(String mac1, String ser1) {
        // The plug reply is space-separated. Field 2 "ERR" or fewer than 5 fields only refreshes
        // the connection state.
        String[] item2 = ser1.split(" ");
        Device device = SimpleUtils.returnExistedList(mWoDevList, mac1);
        if (!(device instanceof Device))
            return;
        WoDevice wodevice = (WoDevice) device.getData();
        wodevice.isIotConnect = true;
        if (item2.length < 5) {
            updateListItem(wodevice);
            return;
        }
        if (item2[2].equals("ERR")) {
            updateListItem(wodevice);
            return;
        }
        String plugStr = item2[4];
        // The switch is on the string hash, and the equals check on "state" confirms the match as
        // with a string switch. Other commands only refresh the connection state.
        switch (plugStr.hashCode()) {
            case 109757585:
                // The "get" replies carry address, mask and on state in fields 6, 7 and 5. Other
                // replies shift these by one position.
                if (plugStr.equals("state") && item2.length >= 8) {
                    if (item2[3].equals("get")) {
                        String ip = item2[6];
                        String subnet = item2[7];
                        String on = item2[5];
                                          
                        wodevice.netAddress = ip;
                        wodevice.netMask = subnet ;

                        try {
                            // Field 12 is read without a length check. A short reply lands in the
                            // catch, but the on state below is still applied.
                            wodevice.wifiVersion = Integer.parseInt(item2[12]);
                            if (wodevice.wifiVersion >= 21) {
                                LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(mac1,wodevice.wifiVersion);
                            }
                            if (item2.length >= 10) {
                                if (item2[9] != null) {
                                    // Power arrives in thousandths, e.g. "12345" becomes 12.345
                                    // and then "12W". Only negative values keep one decimal.
                                    float plugPower = Float.parseFloat(item2[9]) / 1000;
                                    DecimalFormat df = null;
                                    if (plugPower < 0.0F) {
                                        df = new DecimalFormat(".0");
                                        wodevice.plugPower = df.format(plugPower) + "W";
                                    } else {
                                        wodevice.plugPower = (int) plugPower + "W";
                                    }

                                }
                            }

                            if (item2.length >= 16) {
                                if (item2[15] != null) {
                                    wodevice.plugLight = item2[15];
                                }
                            }
    
                            if (item2.length >= 17) {
                                if (item2[16] != null) {
                                    wodevice.overloadTime = item2[16];
                                }
                            }
    
                            if (item2.length >= 18) {
                                if (item2[17] != null) {
                                    String[] plugStatus = item2[17].split("_");
                                    if (plugStatus != null) {
                                        // Only the part before the first "_" is kept.
                                        wodevice.plugOverloadStatus = plugStatus[0];
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                       
                        // "1" in the on field maps to mIsStatusOff = true.
                        wodevice.mIsStatusOff = on.equals("1");
                    } else {
                        
                        String ip = item2[7];
                                                  
                        if (item2.length >= 12) {
                            if (item2[11] != null) {
                                try {
                                    float plugPower = Float.parseFloat(item2[11]) / 1000;
                                    DecimalFormat df = null;
                                    if (plugPower < 0.0F) {
                                        df = new DecimalFormat(".0");
                                        wodevice.plugPower = df.format(plugPower) + "W";
                                    } else {
                                        wodevice.plugPower = (int) plugPower + "W";
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (item2.length >= 15) {
                            if (item2[14] != null) {
                                wodevice.plugLight = item2[14];
                            }
                        }

                        if (item2.length >= 16) {
                            if (item2[15] != null) {
                                wodevice.overloadTime = item2[15];
                            }
                        }

                        if (item2.length >= 17) {
                            if (item2[16] != null) {
                                String[] plugStatus = item2[16].split("_");
                                if (plugStatus != null) {
                                    wodevice.plugOverloadStatus = plugStatus[0];
                                }
                            }
                        }

                        try{
                            wodevice.getClass();
                            wodevice.netAddress=ip;
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }

                        String on = item2[6];
                        wodevice.mIsStatusOff = on.equals("1");
                    }
                }
                wodevice.isIotConnect = true;
                updateListItem(wodevice);
                break;
            default:
                wodevice.isIotConnect = true;
                updateListItem(wodevice);
                break;
        }
    }

    public void clearList() {
        mWoDevList.clear();
    }

    public String[] getSortList() {
        String userId = AppHelper.getPool().getCurrentUser().getUserId();
        Log.d(TAG, "userId: " + userId);
        String sortArray = (String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userId, "");
        Log.d(TAG, "handleSortInfo2222: " + sortArray);
        // Colons are removed so entries match the colon-free MACs used by the lookups. An empty
        // preference yields a single empty entry.
        sortedDeviceList = sortArray.replace(":", "").split(",");
        Log.d(TAG, "handleSortInfo: " + sortedDeviceList);
        Logger.d(TAG, "getSortList--sortList: " + Arrays.toString(sortedDeviceList));
        return sortedDeviceList;
    }

    public void postSortArray(List<Device> list){
        // An empty list leaves the stored order and the server order untouched.
        if(list.size()>0){
            StringBuilder sortInfo = new StringBuilder();
            for (Device item : list) {
                // Only items flagged for upload take part in the saved order. The string keeps a
                // trailing comma, which split drops.
                if(item.getUpload()){
                    if (item.getType() == 1) {
                        sortInfo.append(((WoDevice) item.getData()).mDeviceMac.replace(":", ""));
                        sortInfo.append(",");
                    } else if (item.getType() == 2){
                        sortInfo.append(((RemoteDeviceItem) item.getData()).remoteID.replace(":",""));
                        sortInfo.append(",");
                    }
                }
            }
            //update sortArray local + remote
            String userId = AppHelper.getPool().getCurrentUser().getUserId();
            String localSort = sortInfo+"";
            sortedDeviceList = localSort.split(",");
            SPUtils.put(BaseApplication.getContext(),"sortArray"+userId, localSort);
            // The timestamp is stored next to the order under the same user key.
            SPUtils.put(BaseApplication.getContext(),"sortTimeStamp"+userId, System.currentTimeMillis());
            Logger.d(TAG,"postSortArray: "+ Arrays.toString(sortedDeviceList));
            HttpUtils.updateSortInfo(new HttpCallBack<Integer>() {
                @Override
                public void start() {

                }

                @Override
                public void success(Integer object) {

                }

                @Override
                public void fail(int code, String msg, Throwable t) {

                }
            });
        }
    }

    public void updateHumiItemview(String mac1, String ser1) {
        // At least 14 characters are required. Characters 2 to 13 form the ip part, and the
        // remainder is hex state data.
        if (null == ser1 || ser1.length() < 14) {
            Logger.e(TAG, "ioTPubMessage res length wrong:" + ser1);
            return;
        }
        String ip = ser1.substring(2, 14);
        String on = ser1.substring(14);
        Device device = SimpleUtils.returnExistedList(mWoDevList, mac1);
        if (!(device instanceof Device))
            return;
        WoDevice mDevice = (WoDevice) device.getData();
        mDevice.isIotConnect = true;
        if (mDevice.mDeviceType.equalsIgnoreCase("WoFan")) {
        } else if (mDevice.mDeviceType.equalsIgnoreCase("WoHumi")) {
            try {
                byte[] temp = WoUtils.hexStringToByteArray(on);
                // Bit 0 of state byte 3 clear means off. The later fields are read only when the
                // decoded array is long enough.
                mDevice.mIsStatusOff = (temp[3] & 0x01) == 0 ? true : false;
                Logger.e(TAG, "updateHumiItemview=" + mDevice.mIsStatusOff);
                if (temp.length >= 6) {
                    mDevice.progress = temp[5];
                }

                if (temp.length >= 14) {
                    mDevice.errorCode = (temp[13] & 0x01);
                }

                if (temp.length >= 15) {
                    mDevice.setWifiStatus(temp[14]);
                }

                if (temp.length >= 16) {
                    mDevice.setAwsStatus(temp[15]);
                }

                // Code 303 carries the updated humidifier device to EventBus subscribers.
                EventBusMessage eventBusMessage = new EventBusMessage(new HumiDataUpdateMessage(mDevice), 303, "");
                EventBus.getDefault().post(eventBusMessage);
            } catch (Exception e) {
                Logger.v(TAG + e.getMessage());
                e.printStackTrace();
            }
        }

        // WoFan and all other types only get their connection flag refreshed in the list.
        updateListItem(mDevice);
    }

    public void saveHubList(){
        for (Map.Entry<String, ArrayList<String>> entry : hublist.entrySet()) {
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().updatebyMac
                    (entry.getKey(), StringUtils.strip(entry.getValue().toString(), "[]"));
        }
        Log.d(TAG, "saveHubList: "+hublist);
    }


}
