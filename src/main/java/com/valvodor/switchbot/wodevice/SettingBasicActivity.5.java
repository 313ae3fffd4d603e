package com.valvodor.switchbot.wodevice;
import android.os.Handler;
import com.valvodor.remote.deviceroom.WoBasicDevice;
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
import org.json.JSONObject;

public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {
    protected byte[] deviceKey;

    public WoDevice mItem;
    static boolean[] BLEStatus = { false, false, false, false };
    protected Handler mHandler;
    byte[] RevBytes = new byte[22];

    public boolean mIsDebugMode;
    private int mUpgradeType = 0;

    public class WriteThread<T extends WoBasicDevice> implements Runnable {
        private int current_pos = 0;
        private int currentState = 0;
        private long timeStamp;

        private boolean doNeedFinish = false;

        private int checkProgressCount = 0;
        private boolean isSsidReset = false;
        private String[] payload;

        private T mWoDevice;
        private String localAddress;
        private boolean localLoopMode = false;

        private void writeSetSetting() {
            // Before BLE version 60, the mode comes only from isDualStateMode (1 dual, 0 single).
            // From 60 on, the stored deviceMode replaces it.
            int deviceMode = 1;
            if (!mItem.isDualStateMode) {
                deviceMode = 0;
            }
            if (mItem.bleVersion >= 60) {
                deviceMode = mItem.deviceMode;
            }
            byte[] buffer = mItem.newSetWoHandSettingREQPacket(deviceMode, mItem.inverseDirection);
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            // RevBytes is replaced by the receive path and can be null. Using a 22-byte blank
            // buffer keeps clone() from throwing, and that reply then goes through isRESPPacketOK
            // like any other.
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            // Cloning takes a snapshot, so a late notification that overwrites RevBytes cannot
            // change the bytes being checked.
            byte[] resp_packet = RevBytes.clone();

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                runOnUiThread(() -> {

                });
            }

            popNextState(false);
        }

        private void writeOTA() {
            // The OTA flag in BLEStatus is cleared before the request, so a status left over from
            // an earlier command is not taken as this reply.
            BLEStatus[1] = false;
            try {
                Logger.i("SettingBasicActivity", "newOTAREQPacket:" + SimpleUtils.bytes2HexString(mItem.newOTAREQPacket()));
                setWoSingleCommunication(mItem.newOTAREQPacket());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            runOnUiThread(() -> showProgressDialogContent(R.string.dfu_connecting));
            try {
                // This pause gives the device time to act on the OTA request before the BLE link
                // is dropped. UpgradeThread then takes over the transfer.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            WoBleManager.getInstance(getApplicationContext()).disConnectOTATESTDevice();
            popNextState(true);
            new Thread(new UpgradeThread()).start();
        }

        private void writeDeviceKey() {
            byte[] buffer;
            // Encrypted devices get the new simple key. Otherwise a packet clearing the key is
            // sent.
            if (mItem.isAddEncryptedFlag) {
                buffer = mItem.newSetSimpleKeyREQPacket(deviceKey);
            } else {
                buffer = mItem.newSetNoKeyREQPacket();
            }

            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                boolean isChanged = mItem.isEncrypted;
                // The locally stored password for this address is dropped once the device accepts
                // the new key, so a stale password is not reused.
                LocalData.getInstance(SettingBasicActivity.this).removeDevicePassword(localAddress);

                runOnUiThread(() -> {
                    showMessage(getString(R.string.password_updated));
                });
            }

            popNextState(false);
        }

        private void writeReadTimestamp() {
            byte[] buffer = mItem.newGetTimestampREQPacket();
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            // The reply's result is ignored, so a rejected timestamp read still advances to the
            // next state.
            WoCommand.isRESPPacketOK(RevBytes.clone());

            popNextState(false);
        }

        private void writeWriteTimestamp() {
            try {
                byte[] buffer = mItem.newSetTimestampREQPacket(getCurrentLocalTimestamp());
                setWoSingleCommunication(buffer);
                Logger.i("SettingBasicActivity", "writeWriteTimestamp:" + WoUtils.bytesToHexStringWithoutBlank(buffer));
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "writeWriteTimestamp resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, set timestamp ready");
            }

            popNextState(false);
        }

        private void readTimer() {

            // Only the first mTimerNumber slots are read back. A non-OK reply flags the thread to
            // finish but still continues with the next slot.
            for (int i = 0; i < mItem.mTimerNumber; ++i) {
                byte[] buffer = mItem.newGetTimerREQPacket(i);
                try {
                    setWoSingleCommunication(buffer);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!waitStatusChange(1, 2000)) {
                    doNeedFinish = true;
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] resp_packet = RevBytes.clone();

                if (WoCommand.isRESPPacketOK(resp_packet)) {
                    // Short replies are only logged. Parsing still goes ahead on them below.
                    if (resp_packet.length < 7) {
                        WoUtils.logInstalBugAndFirebase("parseTimerHourError!" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));
                    }
                    int hour = WoCommand.parseTimerHour(resp_packet);
                    int minute = WoCommand.parseTimerMinute(resp_packet);
                    byte repeat = WoCommand.parseTimerType(resp_packet);
                    int action = WoCommand.parseTimerActionType(resp_packet);
                    int intervalmode = WoCommand.parseTimerInterValMode(resp_packet);
                    // Interval fields exist only in replies longer than 8 bytes. Shorter replies
                    // keep whatever interval values the timer already held.
                    if (resp_packet.length > 8) {
                        Logger.i("SettingBasicActivity", "parseTimerInterValHh:" + WoCommand.parseTimerInterValMm(resp_packet));
                        mItem.botTimers[i].intervalHh = WoCommand.parseTimerInterValHh(resp_packet);
                        mItem.botTimers[i].intervalMm = WoCommand.parseTimerInterValMm(resp_packet);
                        mItem.botTimers[i].intervalSs = WoCommand.parseTimerInterValSs(resp_packet);
                        mItem.botTimers[i].intervalTimerSum = WoCommand.parseTimerInterValSum(resp_packet);
                    }
                    mItem.botTimers[i].loadSetting(hour, minute, repeat, action, intervalmode);
                } else {
                    doNeedFinish = true;
                }
            }

            popNextState(false);
        }

        private void writeTimer() {
            Logger.i("SettingBasicActivity", "writeTimer:" + mItem.mTimerNumber);
            boolean result = true;

            // All 5 timer slots are always written, whatever mTimerNumber is. The count itself
            // goes in each packet, so the device knows how many slots are active. botTimers must
            // therefore hold at least 5 entries.
            for (int i = 0; i < 5; i++) {
                byte[] buffer = mItem.newSetTimerREQPacket(
                        i,
                        mItem.mTimerNumber,
                        mItem.botTimers[i].hour,
                        mItem.botTimers[i].minute,
                        mItem.botTimers[i].repeat,
                        mItem.botTimers[i].action,
                        mItem.botTimers[i].intervalHh,
                        mItem.botTimers[i].intervalMm,
                        mItem.botTimers[i].intervalSs,
                        mItem.botTimers[i].intervalTimerSum,
                        mItem.botTimers[i].intervalMode,
                        mItem.botTimers[i].enabled
                );

                Logger.d("SettingBasicActivity", "发送的数据：" + buffer.length + ";" + SimpleUtils.bytes2HexString(buffer));

                try {
                    setWoSingleCommunication(buffer);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] resp_packet = RevBytes.clone();

                // A single rejected slot marks the whole write as failed, but the remaining slots
                // are still sent.
                if (!WoCommand.isRESPPacketOK(resp_packet)) {
                    result = false;
                }
            }

            boolean succeeded = result;
            runOnUiThread(() -> {
                if (!succeeded) {
                    showMessage(getString(R.string.set_timer_fail));
                }
            });

            popNextState(false);
        }

        private void writeGetNetStatus() {
            byte[] buffer = mItem.newGetNetStatusREQPacket();
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            boolean isOk = updateWifiStatus(resp_packet);

            if (localLoopMode) {
                if (isOk) {
                    localLoopMode = false;
                } else {
                    // Each pass sleeps 500 ms and then returns without advancing the state, so
                    // this state repeats. With a limit of 236 the polling runs about 237 times,
                    // roughly two minutes plus the round-trip time, before popNetStatus(false)
                    // reports failure.
                    if (checkProgressCount <= 236) {
                        long currentTime = System.currentTimeMillis();
                        // Resend the SSID once if the device hasn't connected after 30 s
                        if (mItem.getWifiStatus() != 53
                                && !isSsidReset
                                && currentTime - timeStamp > 30 * 1000) {
                            Logger.i("SettingBasicActivity", "reset Ssid");
                            // State 42 resends the SSID. current_pos is reset to 0 and isSsidReset
                            // is set, so the resend happens at most once per run.
                            currentState = 42;
                            isSsidReset = true;
                            current_pos = 0;
                            return;
                        }

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        checkProgressCount++;
                        return;
                    } else {
                        popNetStatus(false);
                        localLoopMode = false;
                    }
                }
            }
            popNextState(false);
        }

        private void writeSetNetOver() {
            byte[] buffer = mItem.newSetNetOverREQPacket();
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "writeSetNetOver resp status : " + resp_packet[0]);

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, network set over");
                // After an SSID resend the done message has already been shown, so it is skipped
                // here to avoid showing it twice.
                if (!isSsidReset)
                    showNetSetDone();

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Setting currentState to 41 turns the loop back to network-status polling.
                // localLoopMode makes writeGetNetStatus repeat itself instead of advancing.
                // popNextState is deliberately not called on this path.
                localLoopMode = true;
                checkProgressCount = 0;
                currentState = 41;

                try {
                    // This 3 s pause before polling lets the device start joining the network.
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.i("SettingBasicActivity", "well, network set error");
                popNextState(false);
            }
        }

        private void writeSetNetSSID(String ssid) {
            Logger.t("SettingBasicActivity").d("写入SSID:" + ssid);
            // getBytes() uses the platform default charset, so non-ASCII SSIDs may encode as
            // several bytes each.
            byte[] ssidBytes = ssid.getBytes();
            // For example, "My Net" is sent as 4D 79 FF 4E 65 74 to WoLink and WoLinkPlus.
            if (ssid.contains(" ")) {
                // WoLink devices take 0xFF in place of spaces
                if (mItem.mDeviceType.equals("WoLinkPlus")
                        || mItem.mDeviceType.equals("WoLink")
                ) {
                    for (int i = 0; i < ssidBytes.length; i++) {
                        if (ssidBytes[i] == 0x20) {
                            ssidBytes[i] = (byte) 0xff;
                        }
                    }
                }
            }

            // The SSID may be split across several packets. Each one is sent and acknowledged in
            // turn, and clearFlag() resets the reply flag first so the previous packet's status is
            // not reused.
            byte[][] packets = mItem.newSetNetSSIDREQPacket(ssidBytes);
            for (byte[] buffer : packets) {
                clearFlag();
                try {
                    setWoSingleCommunication(buffer);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] resp_packet = RevBytes.clone();
                Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

                if (WoCommand.isRESPPacketOK(resp_packet)) {
                    Logger.i("SettingBasicActivity", "well, set ssid over");
                } else {
                    Logger.i("SettingBasicActivity", "well, device unsupport");
                    doNeedFinish = true;
                }

            }

            popNextState(false);
        }

        private void writeSetNetPassword() {
            // If no password was given in payload, an empty password is sent.
            byte[] password = new byte[0];
            if (payload.length >= 2) {
                password = payload[1].getBytes();
            }

            // WoLink devices take 0xFF in place of spaces
            if (mItem.mDeviceType.equals("WoLinkPlus")
                    || mItem.mDeviceType.equals("WoLink")
            ) {
                for (int i = 0; i < password.length; i++) {
                    if (password[i] == 0x20) {
                        password[i] = (byte) 0xff;
                    }
                }
            }

            byte[][] packets = mItem.newSetNetPasswordREQPacket(password);
            for (byte[] buffer : packets) {
                clearFlag();
                try {
                    setWoSingleCommunication(buffer);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] resp_packet = RevBytes.clone();
                Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

                if (WoCommand.isRESPPacketOK(resp_packet)) {
                    Logger.i("SettingBasicActivity", "well, set password over");
                    try {
                        // After each accepted password packet, 3 s is allowed for the device to
                        // apply it.
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    doNeedFinish = true;
                    Logger.i("SettingBasicActivity", "well, device unsupport");
                }

            }

            popNextState(false);
        }

        private void writeSetLongPress() {
            byte[] buffer = mItem.newSetHoldTimeREQPacket(mItem.longPressTime);
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, long press time set over");

            } else {
                Logger.i("SettingBasicActivity", "long press time set error");
            }

            popNextState(false);
        }

        private void writeStartWifiOTA() {
            // A version below 1 means no upgrade target, so nothing is sent and the state is not
            // advanced.
            if (mItem.getUpgradeVersion(1) < 1) {
                showErrorMessage("can't upgrade firmware");
                return;
            }

            // The first argument is 1 in normal mode and 0 in debug mode.
            byte[] ota = mItem.newStartWifiOTA(!mIsDebugMode ? 1 : 0, mItem.getUpgradeVersion(1));

            try {
                setWoSingleCommunication(ota);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, started");

                showWiFiOTAStart();
                checkProgressCount = 0;
                localLoopMode = true;
                // State 51 is the Wi-Fi OTA status poll. checkProgressCount is reset so the
                // 300-poll budget starts fresh.
                currentState = 51;

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.i("SettingBasicActivity", "region set error");
                popNextState(false);
            }
        }

        private void writeGetWifiOTAStatus() {
            byte[] buffer = mItem.newGetWifiOTAStatus();

            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "writeGetWifiOTAStatus");
                boolean isFinished = updateWifiOTAStatus(resp_packet);
                if (isFinished) {
                    Logger.i("SettingBasicActivity", "Upgrade over");
                    // On a finished Wi-Fi upgrade, control goes to the net-status poll (state 41).
                    // isSsidReset is set so that path never resends the SSID or shows the
                    // network-done message again.
                    isSsidReset = true;
                    currentState = 41;

                    mUpgradeType = 2;

                    mHandler.post(SettingBasicActivity.this::dismissProgressDialog);
                    return;
                } else {
                    // The limit of 300, with 1 s between polls, gives the Wi-Fi OTA about five
                    // minutes. After that a WifiOTAFailed log is sent to IoT and the thread is
                    // marked to finish.
                    if (checkProgressCount <= 300) {
                        checkProgressCount++;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Returning without popNextState keeps currentState at this polling state,
                        // so the status request is sent again on the next pass.
                        return;
                    } else {
                        Logger.i("SettingBasicActivity", "Upgrade timeout");
                        try {
                            JSONObject varsJSONObject = new JSONObject();
                            varsJSONObject.put("deivceMac", mWoDevice.mDeviceMac);
                            varsJSONObject.put("wifi_version", mWoDevice.wifiVersion);
                            varsJSONObject.put("target_wifi_version", mWoDevice.targetWifiVersion);
                            varsJSONObject.put("deviceType", mWoDevice.mDeviceType);
                            varsJSONObject.put("errorMessage", mWoDevice.toString());
                            mIoTService.sendIotLog(WoUtils.createIotLogJson("WifiOTAFailed", varsJSONObject.toString()), AppHelper.getUserSubID());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        doNeedFinish = true;
                        mHandler.post(SettingBasicActivity.this::dismissProgressDialog);
                    }
                }
            } else {
                Logger.i("SettingBasicActivity", "wifi ota error");
                showErrorMessage("wifi ota error");
                mHandler.post(SettingBasicActivity.this::dismissProgressDialog);
                doNeedFinish = true;
            }

            popNextState(false);
        }

    }
}
