package com.valvodor.switchbot.wodevice;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {
    /**
     * Shared buffer for the latest device reply. Each step copies it with clone() right after
     * waitStatusChange, so a later reply cannot change the packet being parsed.
     */
    byte[] RevBytes = new byte[22];

    public WoDevice mItem;

    private int mUpgradeType = 0;


    /**
     * Runs the BLE command steps one at a time. Every step sends a request, waits for the reply
     * and then advances with popNextState(false). A step that returns early leaves the state
     * unchanged, and one that sets currentState picks the next step directly.
     */
    public class WriteThread<T extends WoBasicDevice> implements Runnable {

        private boolean localLoopMode;

        private int checkProgressCount;

        private boolean isSsidReset;

        private long timeStamp;

        private int current_pos;

        private boolean doNeedFinish;

        private int currentState;

        private byte[] mValue;


        /**
         * Sends the power-off-return flag and refreshes all fan fields from the reply. A failed
         * parse is only logged, and the step still advances.
         */
        private void setFanPowerOffReturn(WoDevice woDevice) {
            byte[] order = WoDevice.setFanPowerOffReturn(woDevice.isPowerOffReturn);
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            // A send exception counts as a lost connection. A missing reply goes to errorHandler
            // instead. In both cases the step ends without advancing.
            boolean isSuccess = waitStatusChange(1, 2000);

            if (!isSuccess) {
                errorHandler();
                return;
            }

            // Fall back to a zeroed 22-byte packet so clone() and respPacket[0] never hit null.
            if (RevBytes == null)
                RevBytes = new byte[22];

            byte[] respPacket = RevBytes.clone();

            Logger.i("SettingBasicActivity", "resp status : " + respPacket[0]);
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woDevice.parseFanAllStatus(respPacket);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setTemperatureUnit over");
            } else {
                Logger.i("SettingBasicActivity", "setTemperatureUnit error");
            }
            popNextState(false);
        }

        /**
         * Writes all ten alert fields of mItem in one request. The reply is only checked for OK,
         * and the step advances either way.
         */
        private void setAlertValue() {
            byte[] order = mItem.newSetAlertREQPacket(mItem.isTemperatureBetweenAble,
                    mItem.isTemperatureAlertHighAble,
                    mItem.temperatureAlertHigh,
                    mItem.isTemperatureAlertLowAble,
                    mItem.temperatureAlertLow,
                    mItem.isHumidityBetweenAble,
                    mItem.isHumidityAlertHighAble,
                    mItem.humidityAlertHigh,
                    mItem.isHumidityAlertLowAble,
                    mItem.humidityAlertLow);
            Logger.i("SettingBasicActivity", "setAlertValue:" + WoUtils.bytesToHexStringWithoutBlank(order));

            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            boolean isSuccess = waitStatusChange(1, 2000);

            if (!isSuccess) {
                errorHandler();
                return;
            }

            if (RevBytes == null)
                RevBytes = new byte[22];

            byte[] respPacket = RevBytes.clone();

            Logger.i("SettingBasicActivity", "resp status : " + respPacket[0]);
            if (WoCommand.isRESPPacketOK(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setAlertValue over");
            } else {
                Logger.i("SettingBasicActivity", "setAlertValue error");
            }
            popNextState(false);
        }

        private void readHumidifierStatus(WoHumidifierDevice woHumidifierDevice) {

            // A null device returns without popNextState, so currentState does not advance.
            if (woHumidifierDevice == null)
                return;
            byte[] order = woHumidifierDevice.readAllStatus();
            Logger.i("SettingBasicActivity", "readHumidifierAllStatus:");

            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woHumidifierDevice.parseAllStatus(respPacket);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readAllStatus error:" + e.getMessage());
                }
                // While a delay is active, jump directly to state 108 instead of the normal next
                // state. Returning here skips popNextState so that state is not overwritten.
                if (woHumidifierDevice.hasDelay) {
                    currentState = 108;
                    return;
                }

                Logger.i("SettingBasicActivity", "well, readAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "readAllStatus error");
            }
            popNextState(false);
        }

        private void setHumidifierStatus(WoHumidifierDevice woHumidifierDevice) {
            // Same as above: null returns early and the state is not popped.
            if (woHumidifierDevice == null)
                return;
            byte[] order = woHumidifierDevice.setHumidifierAllStatus();
            Logger.i("SettingBasicActivity", "setAllStatus:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woHumidifierDevice.parseAllStatus(respPacket);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "setAllStatus error");
            }
            popNextState(false);
        }

        private void setHumidifierPower(WoHumidifierDevice woHumidifierDevice) {
            // No null check here, so the device must be non-null when this step is reached.
            byte[] order = woHumidifierDevice.setPower(woHumidifierDevice.mIsStatusOff);
            Logger.i("SettingBasicActivity", "setPower:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            // Both the generic reply check and the device's own set-result check must pass. A
            // failure is only logged here and does not set doNeedFinish.
            if (WoCommand.isRESPPacketOK(respPacket) && woHumidifierDevice.isSetRespSuccess(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setPower over");
            } else {
                Logger.i("SettingBasicActivity", "setPower error");
            }
            popNextState(false);
        }

        private void setHumidifierGear(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.setGearPosition(woHumidifierDevice.gearPosition);
            Logger.i("SettingBasicActivity", "setGearPosition:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                Logger.i("SettingBasicActivity", "well, GearPosition over");
            } else {
                Logger.i("SettingBasicActivity", "GearPosition error");
            }
            popNextState(false);
        }

        private void setHumidifierDelay(WoHumidifierDevice woHumidifierDevice, String delayAction) {
            byte[] order;
            // A null action sends setDelay(0L, null), which clears the delay. Otherwise the action
            // string must be a decimal integer, or Integer.parseInt throws NumberFormatException
            // before anything is sent.
            if (delayAction == null) {
                order = woHumidifierDevice.setDelay(0L, null);
            } else {
                order = woHumidifierDevice.setDelay(woHumidifierDevice.delayUtc, woHumidifierDevice.action2Payload(Integer.parseInt(delayAction)));
            }
            Logger.i("SettingBasicActivity", "setFanDelayClear:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woHumidifierDevice.parseDelayStatus(respPacket);
                    Logger.i("SettingBasicActivity", "well, setDelay over");
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setDelay error:" + e.getMessage());
                }
            } else {
                Logger.i("SettingBasicActivity", "setDelay error");
            }
            popNextState(false);
        }

        private void setHumidifierLighter(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.setLightBrightness(woHumidifierDevice.mLightBrightness);
            Logger.i("SettingBasicActivity", "setLighter:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket) && woHumidifierDevice.isSetRespSuccess(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setFanLightBrightness over");
            } else {
                Logger.i("SettingBasicActivity", "setFanLightBrightness error");
                // Rejected brightness, ring and lock writes mark the thread to finish, but the
                // state is still popped below.
                doNeedFinish = true;
            }
            popNextState(false);
        }

        private void setHumidifierRing(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.setRing(woHumidifierDevice.mRingOn);
            Logger.i("SettingBasicActivity", "setFanRingPercent:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket) && woHumidifierDevice.isSetRespSuccess(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setFanRingPercent over");
            } else {
                Logger.i("SettingBasicActivity", "setFanRingPercent error");
                doNeedFinish = true;
            }
            popNextState(false);
        }

        private void setHumidifierLock(WoHumidifierDevice woHumidifierDevice) {
            // The lock command takes 1 for child lock on and 2 for off.
            byte[] order = woHumidifierDevice.setLock(woHumidifierDevice.mChildLockOn ? 1 : 2);
            Logger.i("SettingBasicActivity", "setFanRingPercent:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket) && woHumidifierDevice.isSetRespSuccess(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setFanRingPercent over");
            } else {
                Logger.i("SettingBasicActivity", "setFanRingPercent error");
                doNeedFinish = true;
            }
            popNextState(false);
        }

        private void readHumidifierDelay(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.getDelay();
            Logger.i("SettingBasicActivity", "setreadDelay");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woHumidifierDevice.parseDelayStatus(respPacket);
                    Logger.i("SettingBasicActivity", "well, readDelay over");
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readAllStatus error:" + e.getMessage());
                }
            } else {
                Logger.i("SettingBasicActivity", "readDelay error");
            }
            popNextState(false);
        }


        private void readHumidifierTimer(WoHumidifierDevice woHumidifierDevice) {

            // One request per timer slot, using indices 0 to mTimerNumber - 1. With zero timers
            // nothing is sent and the step just advances. A bad reply for one slot is logged, and
            // the loop moves on to the next slot.
            for (int i = 0; i < woHumidifierDevice.mTimerNumber; i++) {
                byte[] order = woHumidifierDevice.getTimer(i);
                Logger.i("SettingBasicActivity", "set read Timer");
                try {
                    setWoSingleCommunication(order);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                boolean isSuccess = waitStatusChange(1, 2000);
                if (!isSuccess) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null)
                    RevBytes = new byte[22];
                byte[] respPacket = RevBytes.clone();
                if (WoCommand.isRESPPacketOK(respPacket)) {
                    try {
                        woHumidifierDevice.parseTimerStatus(respPacket, i);
                        Logger.i("SettingBasicActivity", "well, read Timer over");
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        Logger.i("SettingBasicActivity", "read Timer error:" + e.getMessage());
                    }
                } else {
                    Logger.i("SettingBasicActivity", "read Timer error");
                }
            }
            popNextState(false);

        }

        private void setHumidifierTimer(WoHumidifierDevice woHumidifierDevice) {
            Logger.i("SettingBasicActivity", "setHumidifierTimerBle:" + woHumidifierDevice.mTimerNumber);
            // The timer count is written first. The individual timers are sent only if that reply
            // is OK.
            byte[] order = woHumidifierDevice.setFanTimerNumberReq();
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isGetTimerNumberSuccess = waitStatusChange(1, 2000);
            if (!isGetTimerNumberSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            boolean isSuccess = WoCommand.isRESPPacketOK(respPacket);
            if (isSuccess) {
                try {
                    // timer must hold at least mTimerNumber entries. Any other exception in this
                    // loop is reported and marks the whole set as failed.
                    for (int i = 0; i < woHumidifierDevice.mTimerNumber; i++) {
                        order = woHumidifierDevice.setTimer(i, woHumidifierDevice.timer[i]);
                        try {
                            setWoSingleCommunication(order);
                        } catch (Exception e) {
                            connectionLostHandler();
                            e.printStackTrace();
                            return;
                        }
                        boolean isSetSuccess = waitStatusChange(1, 2000);
                        if (!isSetSuccess) {
                            errorHandler();
                            return;
                        }
                        if (RevBytes == null)
                            RevBytes = new byte[22];
                        byte[] resp_packet = RevBytes.clone();
                        // One rejected slot marks the whole set as failed, but the remaining slots
                        // are still sent.
                        if (!WoCommand.isRESPPacketOK(resp_packet)) {
                            isSuccess = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WoUtils.logInstalBugAndFirebase("setHumidifierTimer Error! " + e.getLocalizedMessage());
                    isSuccess = false;
                }
            }
            final boolean finalIsSuccess = isSuccess;
            // The failure message is shown on the UI thread. The step advances whether or not the
            // timers were set.
            runOnUiThread(() -> {

                if (!finalIsSuccess) {
                    showMessage(getString(R.string.set_timer_fail));
                }

            });
            popNextState(false);
        }


        void readHumidifierInfo(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.newGetSettingREQPacket();
            // Keep the last request in mValue.
            mValue = order;
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                // Unlike the other steps, a missing settings reply also marks the thread to
                // finish.
                doNeedFinish = true;
                return;
            }

            if (RevBytes == null)
                RevBytes = new byte[22];

            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    // Short pause between the settings reply and the hardware-version request.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int oldWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceWifiVersion(woHumidifierDevice.mDeviceMac, 0);
                // Byte 2 of the settings reply is taken as the Wi-Fi version.
                woHumidifierDevice.wifiVersion = respPacket[2];
                byte[] versionCommand = woHumidifierDevice.newGetHardWareVREQPacket();
                // This send is outside any try block, so an exception here escapes the step
                // instead of going to connectionLostHandler. If there is no reply, hardWareVersion
                // keeps its old value and the step goes on.
                setWoSingleCommunication(versionCommand);

                boolean isGetHardWareVerisonSuccess = waitStatusChange(1, 2000);

                if (isGetHardWareVerisonSuccess) {
                    if (RevBytes == null)
                        RevBytes = new byte[22];
                    respPacket = RevBytes.clone();
                    if (WoCommand.isRESPPacketOK(respPacket)) {
                        woHumidifierDevice.hardWareVersion = respPacket[2];
                    }
                }

                // Upload the versions when mUpgradeType is 1 or 2, or when the Wi-Fi version
                // differs from the stored one. The stored value defaults to 0 for a device seen
                // for the first time. The new version is saved locally before the upload.
                if (mUpgradeType == 1 || mUpgradeType == 2 || oldWifiVersion != woHumidifierDevice.wifiVersion) {
                    JSONObject params = new JSONObject();

                    Logger.i("SettingBasicActivity", "woDevice.mDeviceMac:" + woHumidifierDevice.mDeviceMac + ";" + woHumidifierDevice.wifiVersion);
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(woHumidifierDevice.mDeviceMac, woHumidifierDevice.wifiVersion);
                    try {
                        // The MAC is sent without colons, so "AA:BB:CC" becomes "AABBCC".
                        params.put("device_mac", woHumidifierDevice.mDeviceMac.replace(":", ""));
                        params.put("ble_version", woHumidifierDevice.bleVersion);
                        params.put("wifi_version", woHumidifierDevice.wifiVersion);
                        updateDeviceNoDialog(params.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Logger.i("SettingBasicActivity", "get Version error");
            }
            popNextState(false);
        }

        void setHumidifierTimeSync(WoHumidifierDevice woHumidifierDevice) {
            byte[] order;
            try {
                // Building the sync packet and sending it share one try block, so a failure in
                // either is treated as a lost connection.
                order = woHumidifierDevice.syncTimer(getCurrentUtcTimestamp());
                setWoSingleCommunication(order);
                Logger.i("SettingBasicActivity", "writeWriteTimestamp:" + WoUtils.bytesToHexStringWithoutBlank(order));
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }

            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] publicResp = RevBytes.clone();

            Logger.i("SettingBasicActivity", "writeWriteTimestamp resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(publicResp));
            // A bad reply is not treated as an error. The step advances anyway.
            if (WoCommand.isRESPPacketOK(publicResp)) {
                Logger.i("SettingBasicActivity", "well, set timestamp ready");
            }
            popNextState(false);
        }

        void getNetAfterUpgrade() {
            try {
                // Fixed wait before the first network-status query. An interrupt or any other
                // exception only cuts the wait short.
                Thread.sleep(15000);
            } catch (Exception e) {

            }
            byte[] order = mItem.newGetNetStatusREQPacket();
            try {
                setWoSingleCommunication(order);

            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }

            if (RevBytes == null)
                RevBytes = new byte[22];

            byte[] respPacket = RevBytes.clone();

            boolean bWifiReady = updateWifiStatus(respPacket);

            // In loop mode the state is polled again until Wi-Fi is ready or the retry count runs out
            if (localLoopMode) {
                if (bWifiReady) {
                    localLoopMode = false;

                } else {
                    // Without loop mode the result of updateWifiStatus is not checked, and the
                    // step advances right away.
                    if (checkProgressCount > 236) {

                        // Retries are used up, so report the failed network status and leave loop
                        // mode. The popNextState below still runs.
                        popNetStatus(false);

                        localLoopMode = false;

                    } else {
                        long currTime = System.currentTimeMillis();
                        // The SSID reset happens at most once per loop, because isSsidReset blocks
                        // a second reset. It needs at least 30000 since timeStamp. current_pos is
                        // zeroed so the step chosen by state 42 starts from its beginning.
                        if (mItem.getWifiStatus() != 0x35 && !isSsidReset && currTime - timeStamp > 30000) {
                            Logger.i("SettingBasicActivity", "reset Ssid");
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
                    }
                }
            }

            popNextState(false);
        }


        /**
         * Sends every customize action in both groups, 0 and 1. botCustomizeActionNum needs at
         * least two entries, and a count of zero skips that group.
         */
        void setAllBotCustomizeParam(WoDevice woDevice) {
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < woDevice.botCustomizeActionNum[i]; j++) {
                    setBotCustomizeParam(woDevice, i, j);
                }
            }
        }


    }

}
