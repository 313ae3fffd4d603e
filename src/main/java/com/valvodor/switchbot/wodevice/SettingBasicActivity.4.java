package com.valvodor.switchbot.wodevice;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import org.json.JSONException;
import org.json.JSONObject;

// 处理系统蓝牙状态机fragment传过来的一些控制状态, 比如 connect, disconnect, setting...
public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {
    /**
     * mItem is the device whose settings the write thread reads and overwrites; writeGetSetting
     * dereferences it without a null check, so it must be set before a settings sequence runs.
     */
    public WoDevice mItem;
    /**
     * Flags polled by waitStatusChange, indexed by position: index 1 is waited on after each
     * command write, 2 after a connect request and 3 after a disconnect. Index 3 being set while
     * waiting on any other index ends that wait early with false.
     */
    static boolean[] BLEStatus = {false, false, false, false};
    /**
     * When set during a wait, waitStatusChange sleeps 1500 ms, clears it and returns whatever the
     * awaited flag holds at that moment instead of polling on.
     */
    private boolean mBleGattStatus133 = false;
    /**
     * Latest response packet. Readers clone it before parsing, and if it is null they replace it
     * with 22 zero bytes first.
     */
    byte[] RevBytes = new byte[22];
    /**
     * Values 1 and 2 force the version upload in writeGetSetting even when the versions match the
     * stored ones; it is reset to 0 after every successful settings read.
     */
    private int mUpgradeType = 0;


    /**
     * Runs a device sequence as a small state machine: localStates lists the state codes in order,
     * current_pos points at the active one, and 30 is the end state. 28 is the connect state and
     * is also the default before a constructor runs.
     */
    public class WriteThread<T extends WoBasicDevice> implements Runnable {
        private final int DELAY_BETWEEN_FOR_NOTIFICATION = 150;
        /**
         * With 0, retry_times < MAX_RETRY_TIMES is never true after the increment, so errorHandler
         * always takes the final-error branch.
         */
        private final int MAX_RETRY_TIMES = 0;
        private byte[] mValue;
        private int currentState = 28;
        private int errroState = 28;
        private int current_pos = 0;
        private int retry_times = 0;
        private int errorCode = 0;
        private String[] payload;
        private int[] localStates;
        private String localAddress;
        private CommunicateCallback bleCallback;
        private T mWoDevice;
        /**
         * Passed as waitTimes to waitStatusChange. Each loop iteration sleeps at least 10 ms, so
         * 2000 iterations is roughly 20 s or more, not 2000 ms.
         */
        final int connectTime = 2000, actionTime = 2000;
        private boolean doNeedFinish = false;
        private boolean actionisNeedBack = false;
        private int checkProgressCount = 0;
        private boolean localLoopMode = false;
        private long timeStamp = 0;
        private boolean isSsidReset = false;
        private boolean hasDialog = true;

       /**
        * Every constructor reads states[0] right away, so states must hold at least one entry, or
        * an ArrayIndexOutOfBoundsException is thrown. A null states array gives a
        * NullPointerException.
        */
       public WriteThread(int[] states, T woDevice, String[] playload, CommunicateCallback callback) {
            this.localStates = states;
            current_pos = 0;
            this.mWoDevice = woDevice;
            this.payload = playload;
            localAddress = woDevice.mDeviceMac;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
        }

        public WriteThread(int[] states, T woDevice, String[] playload, CommunicateCallback callback, boolean hasDialog) {
            this(states, woDevice, playload, callback);
            this.hasDialog = hasDialog;
        }

        /**
         * Unlike the first constructor, this one leaves payload null, so writeGetSetting would put
         * a null "response" into its log JSON.
         */
        public WriteThread(int[] states, T woDevice, CommunicateCallback callback) {
            this.localStates = states;
            current_pos = 0;
            this.mWoDevice = woDevice;
            this.localAddress = woDevice.mDeviceMac;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
        }

        public WriteThread(int[] states, T woDevice, CommunicateCallback callback, boolean hasDialog) {
            this.localStates = states;
            current_pos = 0;
            this.mWoDevice = woDevice;
            this.localAddress = woDevice.mDeviceMac;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
            this.hasDialog = hasDialog;
        }

        /**
         * No device is kept here; mWoDevice stays null and only the MAC address is stored.
         */
        public WriteThread(int[] states, String macAddress, CommunicateCallback callback) {
            this.localStates = states;
            current_pos = 0;
            this.localAddress = macAddress;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
        }

        public WriteThread(int[] states, String macAddress, CommunicateCallback callback, boolean hasDialog) {
            this.localStates = states;
            current_pos = 0;
            this.localAddress = macAddress;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
            this.hasDialog = hasDialog;
        }

        public WriteThread(int[] states, String macAddress, String[] playload, CommunicateCallback callback) {
            this.localStates = states;
            current_pos = 0;
            this.localAddress = macAddress;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
            this.payload = playload;
        }

        /**
         * doTheEnd jumps straight to 30. Otherwise the next listed state is taken, and 30 is used
         * once the list runs out. For example, with states {28, 32}, two advances give 32 and then
         * 30.
         */
        private void popNextState(boolean doTheEnd) {
            if (doTheEnd) {
                currentState = 30;
            } else {
                current_pos++;
                if (current_pos < localStates.length)
                    currentState = localStates[current_pos];
                else
                    currentState = 30;
            }
            Logger.iAndInstal("SettingBasicActivity", this.localStates.length + ";currentState:" + currentState);
        }

        /**
         * Drops the link, reports the error, then puts the machine back at 28. This overrides the
         * 30 that errorHandler sets on its final-error path.
         */
        private void connectionLostHandler() {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
            errorHandler();
            currentState = 28;
        }

        /**
         * Every branch returns true, so callers cannot tell a retry from a final failure by the
         * return value. The state is copied into temp before currentState is changed, so the UI
         * message names the step that failed.
         */
        private boolean errorHandler() {
            retry_times++;
            doNeedFinish = true;
            final int temp = currentState;
            errroState = currentState;
            if (retry_times < MAX_RETRY_TIMES) {
                Logger.iAndInstal("SettingBasicActivity", "setting Error, try again");
                return true;
            } else {

                // The message is built and shown on the UI thread, after this method may already
                // have moved currentState to 30.
                runOnUiThread(() -> {
                    String errorString;
                    switch (temp) {
                        case 28:
                            errorString = getResources().
                                    getString(R.string.error_unable_connect);
                            break;
                        case 32:
                            errorString = getResources().
                                    getString(R.string.error_unable_get_setting);
                            break;
                        case 33:
                            errorString = getResources().
                                    getString(R.string.error_unable_set_setting);
                            break;
                        case 34:
                            errorString = getResources().
                                    getString(R.string.error_unable_get_pair);
                            break;
                        case 35:
                            errorString = getResources().
                                    getString(R.string.error_unable_set_pair);
                            break;
                        default:
                            errorString = "error";
                            break;
                    }
                    Logger.iAndInstal(
                            "SettingBasicActivity", errorString + retry_times + ";" + temp);

                    showMessage(errorString);
                });

                currentState = 30;
                return true;
            }
        }

        /**
         * Polls BLEStatus[BLEStatusPosition] every 10 ms. It returns true as soon as the flag is
         * set and false on timeout or when a disconnect is flagged (index 3) while waiting on
         * another index. The flag is only read here, never cleared.
         */
        private boolean waitStatusChange(int BLEStatusPosition, int waitTimes) {
            int i = 0;
            while (!SettingBasicActivity.BLEStatus[BLEStatusPosition]) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (mBleGattStatus133) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mBleGattStatus133 = false;
                    Logger.t("SettingBasicActivity").d("mBleGattStatus133");
                    return SettingBasicActivity.BLEStatus[BLEStatusPosition];
                }

                // A disconnect flag cancels a wait for any other status, so a dropped link does
                // not sit out the full timeout.
                if (BLEStatusPosition != 3 && SettingBasicActivity.BLEStatus[3]) {
                    Logger.t("SettingBasicActivity").d("BLE connect timeout");
                    return false;
                }

                if (i > waitTimes) {
                    Logger.t("SettingBasicActivity").d("wait BLE status timeout");
                    return false;
                }
                i++;
            }
            return true;
        }

        /**
         * A null payload asks for a connection only. On failure the error is reported first and
         * then a disconnect is attempted. That disconnect path calls backToMain on success.
         */
        private void connectDevice() {
            Logger.i("SettingBasicActivity", "连接连接Mac:" + localAddress);
            setWoSingleCommunication(null);
            if (!waitStatusChange(2, connectTime)) {
                Logger.i("SettingBasicActivity", "Unable to connect");
                errorHandler();
                disconnectDevice();
            } else {
                popNextState(false);
            }
        }

        private void disconnectDevice() {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();

            if (!waitStatusChange(3, connectTime)) {
                errorHandler();
            } else {
                popNextState(true);
                backToMain(true);
            }
        }

        /**
         * Same as disconnectDevice but ends the sequence without calling backToMain, so the
         * current page stays open.
         */
        private void disconnectDeviceThisPage() {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
            if (!waitStatusChange(3, connectTime)) {
                errorHandler();
            } else {
                popNextState(true);
            }
        }

        /**
         * Requests the settings packet, parses it into mItem according to device type, syncs
         * version info with local storage and the server, and for WoHand may branch to timer
         * states 39 or 40 instead of advancing.
         */
        private void writeGetSetting() {
            mValue = mItem.newGetSettingREQPacket();
            String hexString = SimpleUtils.bytes2HexString(mValue);
            Logger.i("SettingBasicActivity", "writeGetSetting command:" + hexString);
            try {
                setWoSingleCommunication(mValue);
            } catch (Exception e) {
                // A throw during the write is treated as a lost link: disconnect, report, and
                // return to 28 without advancing.
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, actionTime)) {
                errorHandler();
                doNeedFinish = true;
                return;
            } else {
                if (RevBytes == null)
                    RevBytes = new byte[22];
                // Cloned so that a later response overwriting RevBytes cannot change the packet
                // while it is being parsed.
                byte[] resp_packet = RevBytes.clone();
                Logger.i("SettingBasicActivity", "Setting resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));
                if (WoCommand.isRESPPacketOK(resp_packet)) {
                    // A response of 3 bytes or fewer carries no settings, so nothing is parsed and
                    // the sequence is only marked to finish.
                    if (resp_packet.length <= 3) {
                        doNeedFinish = true;
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mItem.battery = WoCommand.parseBatPer(resp_packet);
                        mItem.bleVersion = WoCommand.parseFWVersion(resp_packet);
                        // Stored versions default to 0 for a MAC never saved, so a device seen for
                        // the first time always differs and triggers an upload.
                        int lastBleVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceBleVersion(mItem.mDeviceMac, 0);
                        int lastWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceWifiVersion(mItem.mDeviceMac, 0);
                        // Device type names that are not listed keep -1, and the parsing switch
                        // below skips them.
                        int type = -1;
                        switch (mItem.mDeviceType) {
                            case "WoLinkMini":
                                type = 4;
                                break;
                            case "WoLinkPlus":
                                type = 1;
                                break;
                            case "WoHand":
                                type = 0;
                                break;
                            case "WoLink":
                                type = 2;
                                break;
                            case "WoFan":
                                type = 3;
                                break;
                            case "WoCurtain":
                                type = 5;
                                break;
                        }
                        switch (type) {
                            case 0:
                                mItem.mTimerNumber = WoCommand.parseTimerNum(resp_packet);
                                mItem.isDualStateMode = WoCommand.parseDualStateMode(resp_packet);
                                mItem.inverseDirection = WoCommand.parseInverseStateMode(resp_packet);
                                mItem.longPressTime = WoCommand.parseHoldSeconds(resp_packet);
                                if (lastBleVersion >= 60 && resp_packet.length > 9)
                                    mItem.deviceMode = (resp_packet[9] & 240) >> 4;
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                mItem.region = WoCommand.parseRegion(resp_packet);
                                Logger.i("SettingBasicActivity", "Region:" + mItem.region);
                                mItem.wifiVersion = WoCommand.parseWifiFirmwareVersion(resp_packet);
                                Logger.i("SettingBasicActivity", "mItem.bleVersion:" + mItem.bleVersion);
                                Logger.i("SettingBasicActivity", "mItem.wifiVersion:" + mItem.wifiVersion);
                                break;
                            case 5:
                                // Fixed byte offsets 3, 4 and 5 are read without a length check;
                                // an out-of-range index or a failed cast is caught here so the
                                // remaining steps still run.
                                try {
                                    ((WoCurtainDevice) (mItem)).setBattery(WoCommand.parseBatPer(resp_packet));
                                    ((WoCurtainDevice) (mItem)).setInGroup(resp_packet[3] > 1);
                                    ((WoCurtainDevice) (mItem)).setDirection((resp_packet[4] & 0x80) > 0 ? 1 : 0);
                                    ((WoCurtainDevice) (mItem)).setTouchAndGo((resp_packet[4] & 0x40) > 0);
                                    ((WoCurtainDevice) (mItem)).setOpenLight((resp_packet[4] & 0x20) > 0);
                                    ((WoCurtainDevice) (mItem)).setVoice((resp_packet[4] & 0x10) > 0);
                                    ((WoCurtainDevice) (mItem)).setErrorCode((resp_packet[4] & 0x08) > 0 ? 1 : 0);
                                    ((WoCurtainDevice) (mItem)).setCalibration((resp_packet[5] & 0x04) > 0);
                                    ((WoCurtainDevice) (mItem)).setHasSolar((resp_packet[5] & 0x08) > 0);
                                    Logger.i("SettingBasicActivity", "mItem.isCalibration:" + ((WoCurtainDevice) (mItem)).isCalibration);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                        // Every type except WoHand gets a second request for the hardware version.
                        // A failed or timed-out reply leaves hardWareVersion unchanged and does
                        // not stop the sequence.
                        if (!mItem.mDeviceType.equals("WoHand")) {
                            byte[] hwr_cmd = mItem.newGetHardWareVREQPacket();
                            setWoSingleCommunication(hwr_cmd);
                            if (waitStatusChange(1, actionTime)) {
                                if (RevBytes == null) {
                                    RevBytes = new byte[22];
                                }
                                resp_packet = RevBytes.clone();
                                if (WoCommand.isRESPPacketOK(resp_packet) && resp_packet.length > 2) {
                                    mItem.hardWareVersion = resp_packet[2];
                                }
                            }

                        }
                        if (mItem.mDeviceType.equalsIgnoreCase("WoMeter") && (mItem.bleVersion >= 30)) {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("deviceMac", mItem.mDeviceMac);
                                object.put("bleVersion", mItem.bleVersion);
                                object.put("response", payload);
                                mIoTService.sendIotLog(WoUtils.createIotLogJson("VersionError", object.toString()), AppHelper.getUserSubID());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (mItem.wifiVersion != 0) {
                            // Local versions are saved and the server is updated only on a forced
                            // upgrade type or a version change. This avoids a server update on
                            // every settings read.
                            if (mUpgradeType == 1 || mUpgradeType == 2 || lastBleVersion != mItem.bleVersion || lastWifiVersion != mItem.wifiVersion) {
                                JSONObject mJsonObject = new JSONObject();
                                Logger.i("SettingBasicActivity", "mItem.mDeviceMac:" + mItem.mDeviceMac + ";" + mItem.bleVersion + ";" + mItem.wifiVersion);
                                LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(mItem.mDeviceMac, mItem.bleVersion);
                                LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(mItem.mDeviceMac, mItem.wifiVersion);
                                try {
                                    mJsonObject.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                                    mJsonObject.put("ble_version", mItem.bleVersion);
                                    mJsonObject.put("wifi_version", mItem.wifiVersion);
                                    updateDeviceNoDialog(mJsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Without a wifi firmware only the BLE version is saved and sent, but
                            // the condition still compares the wifi version as well.
                            if (mUpgradeType == 1 || mUpgradeType == 2 || lastBleVersion != mItem.bleVersion || lastWifiVersion != mItem.wifiVersion) {
                                JSONObject mJsonObject = new JSONObject();
                                Logger.i("SettingBasicActivity", "mItem.mDeviceMac:" + mItem.mDeviceMac + ";" + mItem.bleVersion + ";" + mItem.wifiVersion);
                                LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(mItem.mDeviceMac, mItem.bleVersion);
                                try {
                                    mJsonObject.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                                    mJsonObject.put("ble_version", mItem.bleVersion);
                                    updateDeviceNoDialog(mJsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mUpgradeType = 0;
                        if (mItem.mDeviceType.equalsIgnoreCase("WoHand")) {
                            // 255 is excluded along with 0. For any other count the device's
                            // timers take priority: the local copy is deleted and the machine
                            // jumps to state 40 without advancing.
                            if (mItem.mTimerNumber > 0 && mItem.mTimerNumber != 255) {
                                currentState = 40;
                                LocalData.getInstance(SettingBasicActivity.this).deleteBotTimer(mItem.mDeviceMac);//删除本地
                                return;
                            } else if (mItem.mTimerNumber == 0) {
                                String tempJsonStr = LocalData.getInstance(SettingBasicActivity.this).readBotTimer(mItem.mDeviceMac);
                                Logger.i("SettingBasicActivity", "dd Timer json:" + tempJsonStr);
                                if (!TextUtils.isEmpty(tempJsonStr)) {
                                    mItem.mTimerNumber = LocalData.getInstance(SettingBasicActivity.this).readBotTimerNumber(mItem.mDeviceMac);
                                    Logger.i("SettingBasicActivity", "dd Timer json:" + mItem.mTimerNumber);
                                    if (mItem.mTimerNumber > 0) {
                                        mItem.botTimers = new Gson().fromJson(tempJsonStr, WoDevice.BotTimerItem[].class);
                                        currentState = 39;
                                        LocalData.getInstance(SettingBasicActivity.this).deleteBotTimer(mItem.mDeviceMac);//删除本地
                                        return;
                                    }
                                }
                                LocalData.getInstance(SettingBasicActivity.this).deleteBotTimer(mItem.mDeviceMac);//删除本地
                            }
                        }
                        retry_times = 0;
                    }
                } else {
                    doNeedFinish = true;
                }
            }
            // Reached also after a rejected or short packet, so the sequence advances with
            // doNeedFinish set rather than stopping here.
            popNextState(false);
        }

    }

    /**
     * Result hook for a write sequence. success receives the device MAC.
     */
    public interface CommunicateCallback {
         void success(String macAddress);

         void fail(int index, int type);
    }
}
