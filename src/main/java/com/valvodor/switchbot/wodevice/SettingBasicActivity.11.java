package com.valvodor.switchbot.wodevice;
import android.os.Handler;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonDevice;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base for device settings screens. Device commands run through WriteThread over BLE or Wi-Fi,
 * chosen by mCommunicationType, and each reply is handled by a DoSomething callback.
 */
public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {
    protected Handler mHandler;

    /**
     * Holds the last status text set by updateWifiStatus.
     */
    protected String extraMsg  = "";

    public WoDevice mItem;

    /**
     * Reply buffer for the last received packet, sized 22 bytes. sendCommandAndSolve reads a copy
     * of it after each wait.
     */
    byte[] RevBytes = new byte[22];
    /**
     * Only one WriteThread sequence runs at a time. A second run while this is true only shows a
     * message and returns.
     */
    private boolean BLEThreadRunning = false;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommunicationType {}
    // 0: BLE, 1: Wi-Fi
    protected @CommunicationType int mCommunicationType = 0;

    /**
     * Callback that parses a reply packet and returns one of the four constants. The constant
     * tells sendCommandAndSolve whether the step succeeded and whether the sequence should go on.
     */
    public interface DoSomething {
        int doAction(byte[] resp_packet);
        int SUCCESS_AND_CONTINUE = 0;
        int SUCCESS_AND_STOP = 1;
        int FAIL_AND_CONTINUE = 2;
        int FAIL_AND_STOP = 3;
    }

    /**
     * Runs a sequence of device commands as a state machine. Each step is chosen by currentState
     * and moves the state on, until a step sets it to 30. The device-specific steps cast
     * mWoDevice, so currentState must only name steps for the device type held in mWoDevice, or
     * the cast throws ClassCastException.
     */
    public class WriteThread<T extends WoBasicDevice> implements Runnable {
        private boolean actionisNeedBack, hasDialog;
        private int currentState;
        private boolean doNeedFinish;
        private T mWoDevice;
        private CommunicateCallback bleCallback;
        private int errroState, errorCode;
        private String[] payload;



        /**
         * Sends one packet and waits for its reply. The DoSomething verdict on the reply decides
         * the next state. On a write exception or a timeout, it hands control to the
         * connection-lost or error handler and returns without calling popNextState.
         */
        private void sendCommandAndSolve(byte[] packet, DoSomething doSomething) {
            try {
                Logger.i("SettingBasicActivity", "writeWriteTimestamp:" + WoUtils.bytesToHexStringWithoutBlank(packet));
                SettingBasicActivity.this.setWoSingleCommunication(packet);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            // Waits up to 2000 ms for status 1, which marks a reply as received. A timeout is
            // treated like a failed step.
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            // Refills RevBytes with a zeroed 22-byte buffer if it is null. The callback then
            // always gets an array and never null.
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            // The callback gets a copy. A later notification that writes into RevBytes cannot
            // change the packet while it is being parsed.
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));

            // Any return value outside the four DoSomething constants falls through to the default
            // branch and is handled like SUCCESS_AND_CONTINUE.
            switch (doSomething.doAction(resp_packet)){
                case DoSomething.SUCCESS_AND_CONTINUE:
                    Logger.i("SettingBasicActivity", "执行成功，继续");
                    popNextState(false);
                    break;
                case DoSomething.SUCCESS_AND_STOP:
                    Logger.i("SettingBasicActivity", "执行成功，停止");
                    // State 30 ends the loop in run. Clearing doNeedFinish makes run report
                    // success.
                    currentState = 30;
                    doNeedFinish = false;
                    break;
                case DoSomething.FAIL_AND_CONTINUE:
                    // On failure the first reply byte is kept as the error code that run later
                    // passes to bleCallback.fail.
                    errorCode = resp_packet[0];
                    Logger.i("SettingBasicActivity", "执行失败，继续，错误码：" + errorCode);
                    popNextState(false);
                    break;
                case DoSomething.FAIL_AND_STOP:
                    errorCode = resp_packet[0];
                    Logger.i("SettingBasicActivity", "执行失败，停止");
                    errorHandler();
                    break;
                default:
                    popNextState(false);
                    break;
            }
        }


        /**
         * Runs on a worker thread. UI work is posted with runOnUiThread, and the result callback
         * is posted to mHandler.
         */
        public void run() {
            if (BLEThreadRunning) {
                runOnUiThread(() -> showMessage("wait wait..."));
                return;
            }
            // Set before any UI work, so a run started while the loading dialog is coming up is
            // still turned away.
            BLEThreadRunning = true;
            runOnUiThread(() -> {
                dismissProgressDialog();
                if (hasDialog) {
                    showLoadingDialog(R.string.communicating);
                }
            });

            // 30 ends the state loop
            do {
                // Cleared on every pass, so after the loop it holds only what the last executed
                // step set. A true value there means the sequence ended in failure.
                doNeedFinish = false;
                switch (currentState) {
                    case 28:
                        connectDevice();
                        break;

                    case 29:
                        disconnectDeviceThisPage();
                        break;

                    case 32:
                        writeGetSetting();
                        break;
                    case 33:
                        writeSetSetting();
                        break;
                    case 34:
                        writeGetPair();
                        break;
                    case 35:
                        writeSetPair();
                        break;
                    case 36:
                        writeOTA();
                        break;
                    case 37:
                        writeWriteTimestamp();
                        break;
                    case 38:
                        writeReadTimestamp();
                        break;
                    case 39:
                        writeTimer();
                        break;
                    case 40:
                        readTimer();
                        break;
                    case 41:
                        writeGetNetStatus();
                        break;
                    case 42:
                        // States 42, 101 and 119 read payload[0]. payload must hold at least one
                        // element before entering them.
                        writeSetNetSSID(payload[0]);
                        break;
                    case 43:
                        writeSetNetPassword();
                        break;
                    case 44:
                        writeSetNetOver();
                        break;
                    case 45:
                        writeDeviceKey();
                        break;
                    case 46:
                        writeGetNetKey();
                        break;
                    case 47:
                        writeSetLongPress();
                        break;
                    case 48:
                        writeSetPairPassword();
                        break;
                    case 49:
                        writeSetRegion();
                        break;
                    case 50:
                        writeStartWifiOTA();
                        break;
                    case 51:
                        writeGetWifiOTAStatus();
                        break;
                    case 52:
                        writeSetGroup();
                        break;
                    case 53:
                        readCurrentSSID();
                        break;
                    case 59:
                        readAlertValue();
                        break;
                    case 61:
                        setAlertValue();
                        break;
                    case 62:
                        readTemperatureHumidityValue();
                        break;
                    case 63:
                        setTemperatureUnit();
                        break;
                    case 65:
                        readDataInterval();
                        break;
                    case 66:
                        setHistoryInterval();
                        break;
                    case 67:
                        clearHistory();
                        break;
                    case 68:
                        reset();
                        break;
                    case 70:
                        readSensorCalibration();
                        break;
                    case 71:
                        setSensorCalibration();
                        break;
                    case 72:
                        setSensorAmp();
                        break;
                    case 73:
                        getSensorAmp();
                        break;
                    case 74:
                        setCommonTimeAndStone();
                        break;
                    case 75:
                        setFanPower();
                        break;
                    case 76:
                        setFanShankPower();
                        break;
                    case 77:
                        setFanShankRange();
                        break;
                    case 78:
                        setFanShankStopAngle((WoDevice) mWoDevice);
                        break;
                    case 79:
                        setFanShankParameter();
                        break;
                    case 80:
                        setFanWindMode();
                        break;
                    case 81:
                        setFanWindSpeed();
                        break;
                    case 82:
                        setFanDelayClose();
                        break;
                    case 83:
                        setFanDelayAction();
                        break;
                    case 84:
                        setFanDelayClear((WoDevice) mWoDevice);
                        break;
                    case 85:
                        setFanRingPercent((WoDevice) mWoDevice);
                        break;
                    case 86:
                        setFanChildLock((WoDevice) mWoDevice);
                        break;
                    case 87:
                        setFanLightBrightness((WoDevice) mWoDevice);
                        break;
                    case 88:
                        readFanAllStatus((WoDevice) mWoDevice);
                        break;
                    case 89:
                        setFanAllStatus((WoDevice) mWoDevice);
                        break;
                    case 90:
                        setFanTimerBle();
                        break;
                    case 91:
                        readFanTimerBle();
                        break;
                    case 92:
                        setFanTimerIot((WoDevice) mWoDevice);
                        break;
                    case 93:
                        readFanTimerIot((WoDevice) mWoDevice);
                        break;
                    case 94:
                        setFanShakeTrimming((WoDevice) mWoDevice, true);
                        break;
                    case 95:
                        setFanShakeTrimming((WoDevice) mWoDevice, false);
                        break;
                    case 96:
                        setFanPowerOffReturn((WoDevice) mWoDevice);
                        break;
                    case 97:
                        readHumidifierStatus((WoHumidifierDevice) mWoDevice);
                        break;
                    case 98:
                        setHumidifierStatus((WoHumidifierDevice) mWoDevice);
                        break;
                    case 99:
                        setHumidifierPower((WoHumidifierDevice) mWoDevice);
                        break;
                    case 100:
                        setHumidifierGear((WoHumidifierDevice) mWoDevice);
                        break;
                    case 101:
                        setHumidifierDelay((WoHumidifierDevice) mWoDevice, payload[0]);
                        break;
                    case 102:
                        setHumidifierLighter((WoHumidifierDevice) mWoDevice);
                        break;
                    case 103:
                        setHumidifierRing((WoHumidifierDevice) mWoDevice);
                        break;
                    case 105:
                        setHumidifierLock((WoHumidifierDevice) mWoDevice);
                        break;
                    case 108:
                        readHumidifierDelay((WoHumidifierDevice) mWoDevice);
                        break;
                    case 109:
                        readHumidifierTimer((WoHumidifierDevice) mWoDevice);
                        break;
                    case 110:
                        setHumidifierTimer((WoHumidifierDevice) mWoDevice);
                        break;
                    case 111:
                        readHumidifierInfo((WoHumidifierDevice) mWoDevice);
                        break;
                    case 112:
                        setHumidifierTimeSync((WoHumidifierDevice) mWoDevice);
                        break;
                    case 113:
                        getNetAfterUpgrade();
                        break;

                    case 115:
                        // This step uses the activity's mItem, not mWoDevice.
                        setAllBotCustomizeParam(SettingBasicActivity.this.mItem);
                        break;
                    case 116:
                        readBotCustomizeParam((WoDevice)mWoDevice);
                        break;
                    case 117:
                        stopBotCustomizeAction((WoDevice) mWoDevice);
                        break;
                    case 118:
                        saveBotCustomizeParam((WoDevice)mWoDevice);
                        break;
                    case 119:
                        runBotActionMode(payload[0]);
                        break;



                    case 120:
                        readCurtainVersionInfo((WoCurtainDevice) mWoDevice);
                        break;
                    case 122:
                        setCurtainStartCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 123:
                        setCurtainStopCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 124:
                        setCurtainPauseCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 125:
                        setCurtainTestCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 126:
                        setCurtainTrifleCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 127:
                        setCurtainActionCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 128:
                        setCurtainOpenMode((WoCurtainDevice) mWoDevice);
                        break;
                    case 129:
                        readCurtainAllStatus((WoCurtainDevice) mWoDevice);
                        break;
                    case 130:
                        runCurtainActionPercent((WoCurtainDevice) mWoDevice);
                        break;
                    case 131:
                        runCurtainReadDelay((WoCurtainDevice) mWoDevice);
                        break;
                    case 132:
                        runCurtainActionStop((WoCurtainDevice) mWoDevice);
                        break;
                    case 133:
                        runCurtainSetDelay((WoCurtainDevice) mWoDevice);
                        break;
                    case 134:
                        runCurtainClearDelay((WoCurtainDevice) mWoDevice);
                        break;
                    case 135:
                        runCurtainSetActionMode((WoCurtainDevice) mWoDevice);
                        break;
                    case 136:
                        runCurtainReadTimer((WoCurtainDevice) mWoDevice);
                        break;
                    case 137:
                        runCurtainSetTimer((WoCurtainDevice) mWoDevice);
                        break;
                    case 138:
                        runCurtainReadLightSensitiveInfoSummary((WoCurtainDevice) mWoDevice);
                        break;
                    case 139:
                        runCurtainReadLightSensitiveSourceInfo((WoCurtainDevice) mWoDevice);
                        break;
                    case 140:
                        runCurtainReadLightStrengthInfo((WoCurtainDevice) mWoDevice);
                        break;
                    case 141:
                        runCurtainSetLightSensitiveSource((WoCurtainDevice) mWoDevice);
                        break;
                    case 142:
                        runCurtainSetLightSensitiveAction((WoCurtainDevice) mWoDevice);
                        break;
                    case 143:
                        setCurtainCalibrationMode((WoCurtainDevice) mWoDevice);
                        break;
                    case 144:
                        readCurtainPositionAndMotionStatus((WoCurtainDevice) mWoDevice, 0);
                        break;
                    case 145:
                        runCurtainSetTimerIndex((WoCurtainDevice) mWoDevice);
                        break;
                    case 146:
                        runCurtainSetMotionDirect((WoCurtainDevice) mWoDevice);
                        break;
                    case 147:
                        runCurtainReadDeviceInfo((WoCurtainDevice) mWoDevice);
                        break;
                    case 148:
                        runCurtainSetDeviceStatusDirection((WoCurtainDevice) mWoDevice);
                        break;
                    case 149:
                        runCurtainSetDeviceStatusTouchAndGo((WoCurtainDevice) mWoDevice);
                        break;
                    case 150:
                        runCurtainSetDeviceStatusLight((WoCurtainDevice) mWoDevice);
                        break;
                    case 151:
                        runCurtainSetDeviceStatusVoice((WoCurtainDevice) mWoDevice);
                        break;
                    case 152:
                        runCurtainClearLightSensitive((WoCurtainDevice) mWoDevice);
                        break;
                    case 153:
                        runCurtainAddDeviceToLinkedListRare((WoCurtainDevice) mWoDevice);
                        break;

                    case 154:
                        runCurtainClearDeviceLinkedList((WoCurtainDevice) mWoDevice);
                        break;

                    case 155:
                        runButtonReadAllStatus((WoButtonDevice) mWoDevice);
                        break;
                    case 156:
                        runWoButtonSetAction((WoButtonDevice)mWoDevice);
                        break;

                    case 157:
                        runWoButtonRingOrLight((WoButtonDevice) mWoDevice);
                        break;

                    case 158:
                        runWoButtonSetStatus((WoButtonDevice) mWoDevice);
                        break;

                    case 159:
                        runCurtainShake((WoCurtainDevice) mWoDevice);
                        break;
                    default:
                        Logger.e("SettingBasicActivity", "Stupid, unknown state!");
                        break;
                }
            } while (currentState != 30);

            // The dialog is dismissed before the callback is posted, so the callback runs with no
            // loading dialog showing.
            runOnUiThread(SettingBasicActivity.this::dismissDialog);
            Logger.i("SettingBasicActivity", "Thread over:" + errroState);
            // The callback gets errroState together with the first byte of the failing reply,
            // stored in errorCode.
            if (doNeedFinish) {
                SettingBasicActivity.this.mHandler.post(() -> bleCallback.fail(errroState, errorCode));
            } else {
                SettingBasicActivity.this.mHandler.post(() -> bleCallback.success(""));
            }
            // In Wi-Fi mode, "ACTD" is sent after every sequence, whatever the result.
            if (mCommunicationType == 1) {
                setWoSingleCommunication("ACTD".getBytes());
            }
            // Cleared only after the callback is posted, so a new sequence cannot start until this
            // one has reported.
            BLEThreadRunning = false;
            // Leaves the page only when the sequence failed and this thread was set up with
            // actionisNeedBack.
            if (doNeedFinish && actionisNeedBack) {
                backToMain(false);
            }
        }

        /**
         * Shows the Wi-Fi OTA progress. Returns true only once the reported percent is above 99,
         * for example 100, which tells the caller polling can stop.
         */
        private boolean updateWifiOTAStatus(byte[] packetsBytes) {
            int percent = WoCommand.parseWifiOTAPercent(packetsBytes);
            Logger.i("SettingBasicActivity", "Update 进度条:" + percent);
            runOnUiThread(() -> {
                SettingBasicActivity.this.showProgressDialog(percent);
                if (percent > 99) {
                    SettingBasicActivity.this.showMessage(getString(R.string.wifi_ota_is_done));
                }
            });
            return percent > 99;
        }
        /**
         * Handles two kinds of reply. A packet longer than one byte is a full network status.
         * Anything shorter is a plain result code. The meaning of the return value differs between
         * the two. For a full status it is true when polling should stop and a message was popped
         * up. For a result code it is true when the result was OK.
         */
        private boolean updateWifiStatus(byte[] packetsBytes) {
            // Both statuses are reset to 0x30 (idle) first. A short reply then leaves mItem
            // showing idle.
            mItem.setWifiStatus(0x30);
            mItem.setAwsStatus(0x30);
            if (packetsBytes.length > 1) {
                // mWoDevice may be null here, so only mItem is updated in every case.
                if (mWoDevice != null) {
                    ((WoDevice)mWoDevice).setAwsStatus(WoCommand.returnAWSStatus(packetsBytes));
                    ((WoDevice)mWoDevice).setWifiStatus(WoCommand.returnWifiStatus(packetsBytes));
                }

                mItem.setWifiStatus(WoCommand.returnWifiStatus(packetsBytes));
                mItem.setAwsStatus(WoCommand.returnAWSStatus(packetsBytes));
                final String mWifiMac = SimpleUtils.macToHex(WoCommand.parseWifiMAC(packetsBytes));

                // The Wi-Fi MAC is stored only the first time for this device MAC. An existing
                // entry is never overwritten.
                if (!LocalData.getInstance(SettingBasicActivity.this).isWifiMacExisted(mItem.mDeviceMac)) {
                    LocalData.getInstance(SettingBasicActivity.this).saveWifiMac(mItem.mDeviceMac, mWifiMac);
                }
                String mstr;
                // true for the states that end the polling and pop up a message
                boolean isError = false;
                // Wi-Fi statuses 0x30 to 0x35 map to message strings. Only wrong password (0x32)
                // and no AP found (0x33) stop polling. Any unknown value reads as idle.
                switch (mItem.getWifiStatus()) {
                    case 0x30:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                        break;
                    case 0x31:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECTING);
                        break;
                    case 0x32:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_WRONG_PASSWORD);
                        isError = true;
                        break;
                    case 0x33:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_NO_AP_FOUND);
                        isError = true;
                        break;
                    case 0x34:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECT_FAIL);
                        break;
                    // 0x35 defers to the AWS status. A successful IoT connection (0x31) is also
                    // marked isError, since it is the final state that ends polling and shows the
                    // message. Other AWS values keep polling.
                    case 0x35:
                        switch (mItem.getAwsStatus()) {
                            case 0x30:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                                break;
                            case 0x31:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_OK);
                                isError = true;
                                break;
                            case 0x32:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_CONNECT_FAIL);
                                break;
                            case 0x33:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_PSUB_FAIL);
                                break;
                            case 0x34:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_SEND_FAIL);
                                break;
                            default:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                                break;
                        }
                        break;
                    default:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                        break;
                }
                // Copied into final locals so the UI lambda can capture them.
                final boolean isPopUp = isError;
                final String statusMsg = mstr;
                // Shows the status text in the loading dialog and stores the Wi-Fi MAC and the
                // message on the UI thread.
                runOnUiThread(() -> {
                    try {
                        SettingBasicActivity.this.showLoadingDialog(statusMsg);
                        mItem.mDeviceWifiMac = mWifiMac;
                        extraMsg = statusMsg;
                        if (isPopUp) {
                            SettingBasicActivity.this.showMessage(statusMsg);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                });
                return isError;
            } else {
                // A one-byte reply is checked as a plain response code. Its message is stored in
                // extraMsg without a dialog.
                final boolean isError = !WoCommand.isRESPPacketOK(packetsBytes);
                final String statusMsg;
                if (!isError) {
                    statusMsg = getResources().getString(R.string.net_ok);
                } else {
                    statusMsg = getResources().getString(R.string.net_configured_error);
                }
                runOnUiThread(() -> extraMsg = statusMsg);
                return !isError;
            }
        }

        private void writeGetPair() {
        }

        private void writeSetPair() {
        }

        private void setFanDelayAction() {

        }

        private void writeGetNetKey() {

        }

        private void writeSetGroup() {

        }

        private void writeSetPairPassword() {

        }

        private void writeSetRegion() {

        }
    }

}
