package com.valvodor.switchbot.command_manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.ResultCallback;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.BleCallback;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;

import java.util.Locale;

public class CommandManager {
    public static final int COMMUNICATE_IOT = 0;
    public static final int COMMUNICATE_IOT_V1 = 1;
    public static final int COMMUNICATE_IOT_V2 = 2;
    public static final int COMMUNICATE_IOT_ACTL = 3;
    public static final int COMMUNICATE_IOT_ACTH = 4;
    public static final int COMMUNICATE_BLE = 10;
    /**
     * RESULT_FAIL and RESULT_TIMEOUT share 0xFF, so callers cannot tell the two apart by code
     * alone.
     */
    public static final int RESULT_FAIL = 0xFF;
    public static final int RESULT_TIMEOUT = 0xFF;
    public static final int RESULT_SUCCESS = 0;
    private static final String TAG = "CommandManager";
    private Context context;
    /**
     * Timeout in milliseconds for sendIotMessage; the V2 paths pass their own 12000 ms instead.
     */
    private int IOT_TIME_OUT = 15 * 1000;

    public WonderIoTService mIoTService = null;

    /**
     * Binding is asynchronous, so mIoTService stays null until onServiceConnected runs; methods
     * that use it without a null check will throw if called before then.
     */
    public CommandManager(Context context) {
        this.context = context;
        if (context != null) {
            context.bindService(new Intent(context, WonderIoTService.class), mIoTServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private ServiceConnection mIoTServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            mIoTService = ((WonderIoTService.LocalBinder) binder).getService();
            if (mIoTService == null) {
                Logger.e(TAG, "mIoTService == null???");
            }
            Logger.i(TAG, "onIotServiceConnect");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared on disconnect so sendIotMessage and getIotSessionId take their null
            // branches.
            mIoTService = null;
        }
    };

    /**
     * 通信方式， ble优先
     * @param woDevice
     * @param fullCommand
     */
    public void sendCurtainCommand(WoDevice woDevice, String fullCommand, String sessionID, ResultCallback resultCallback) {
        if (woDevice.mIsBleScanned) {
            sendCommand(woDevice, fullCommand, sessionID, COMMUNICATE_BLE, resultCallback);
        } else {
            // Stays null when the hex string cannot be parsed, and null is still handed on to the
            // IoT send below.
            byte[] tempBuffer = null;
            byte[] commandData = WoUtils.hexStringToByteArray(fullCommand);
            if (commandData != null) {
                tempBuffer = new byte[commandData.length + 1]; // plus length of the command
                // The prefix byte holds twice the byte count, i.e. the hex-character length of the
                // payload, masked to one byte; e.g. 5 command bytes give 0x0A, and 128 or more
                // bytes wrap (128 * 2 = 256 becomes 0x00).
                tempBuffer[0] = (byte) ((commandData.length * 2) & 0xff);
                System.arraycopy(commandData, 0, tempBuffer, 1, commandData.length);
            }
            communicateByCurtainIotV2(tempBuffer, woDevice, resultCallback);
        }
    }

    /**
     * 发iot指令
     * @param woDevice
     * @param content 指令内容
     * @param resultCallback
     */
    public void communicateByAct(WoDevice woDevice, String content, ResultCallback resultCallback) {
        if (content != null) {
            // Fails through the callback, as sendIotMessage does, while the service is not bound.
            if (mIoTService == null) {
                resultCallback.onFail(RESULT_FAIL, "iot为null");
                return;
            }
            WoUtils.logInstalBugAndFirebase("OnCommunicateByActH: " + woDevice.mPubTopic + "; " + content);
            Logger.d(TAG, "OnCommunicateByActH: " + woDevice.mPubTopic + "; " + content);
            // The MAC is sent with its colons removed; the answer comes as an ACTION broadcast.
            mIoTService.IoTPubAction(woDevice.mPubTopic, woDevice.mDeviceMac.replace(":", ""), content);
        }
    }

    public void sendCommand(WoDevice woDevice, String fullCommand, String sessionID, ResultCallback resultCallback) {
        if (woDevice.mIsBleScanned) {
            sendCommand(woDevice, fullCommand, sessionID, COMMUNICATE_BLE, resultCallback);
        } else {
            sendCommand(woDevice, fullCommand, sessionID, COMMUNICATE_IOT, resultCallback);
        }
    }

    /**
     * Chooses IoT when the device reports an IoT connection, otherwise BLE; the session ID is
     * fetched first, so this needs a bound service in both cases.
     */
    public void controlBot(WoDevice woDevice, String commandID, ResultCallback resultCallback) {
        String sessionID = mIoTService.getSessionID();
        if (woDevice.isIotConnect) {
            // The IoT payload is "ACTH", the session ID, then the colon-free MAC directly followed
            // by the command ID.
            String content = "ACTH " + sessionID + " " + woDevice.mDeviceMac.replace(":", "") + commandID;
            sendCommand(woDevice, content, sessionID, COMMUNICATE_IOT, resultCallback);
        } else {
            sendCommand(woDevice, commandID, sessionID, COMMUNICATE_BLE, resultCallback);
        }
    }

    public void sendCommand(WoDevice woDevice, String fullCommand, String sessionID, int communicateType, ResultCallback resultCallback) {
        // Only COMMUNICATE_IOT and COMMUNICATE_BLE are handled; the other communicate types are
        // silently ignored.
        switch (communicateType) {
            case COMMUNICATE_IOT:
                sendIotMessage(woDevice.mPubTopic, fullCommand, sessionID, resultCallback);
                break;
            case COMMUNICATE_BLE:
                sendBleMessage(woDevice.mDeviceMac, WoUtils.hexStringToByteArray(fullCommand), resultCallback);
                break;
            default:
                break;
        }
    }

    public void sendIotMessage(String topic, String content, String sessionID, ResultCallback resultCallback) {
        // Fails fast through the callback when the service is not yet bound, instead of throwing.
        if (mIoTService == null) {
            Logger.d(TAG, String.format(Locale.getDefault(), "mIotService为null，topic：%s，command：%s", topic, content));
            WoUtils.logInstalBugAndFirebase(String.format(Locale.getDefault(), "mIotService为null，topic：%s，command：%s", topic, content));
            resultCallback.onFail(RESULT_FAIL, "iot为null");
            return;
        }
        try {
            WoUtils.logInstalBugAndFirebase(String.format(Locale.getDefault(), "onCommunicateByIot: %s, topic: %s", content, topic));
            Logger.d(TAG, String.format(Locale.getDefault(), "onCommunicateByIot: %s, topic: %s", content, topic));
            mIoTService.ioTPubMessage(content, topic, sessionID, IOT_TIME_OUT, new WonderIoTService.IotListener() {
                @Override
                public void success(String s, String mac) {
                    WoUtils.logInstalBugAndFirebase(String.format(Locale.getDefault(), "onCommunicateByIot Received: %s, topic: %s, mac:%s", s, topic, mac));
                    Logger.d(TAG, String.format(Locale.getDefault(), "onCommunicateByIot Received: %s, topic: %s, mac:%s", s, topic, mac));
                    resultCallback.onSuccess(RESULT_SUCCESS, s);
                }

                @Override
                public void success(byte[] bytes, String s) {
                    // Bytes are hex-encoded without separators before being passed on as a string
                    // reply.
                    success(WoUtils.bytesToHexStringWithoutBlank(bytes), s);
                }

                @Override
                public void timeOut() {
                    resultCallback.onFail(RESULT_TIMEOUT, "iot超时");
                    WoUtils.logInstalBugAndFirebase("onCommunicateByIot Received: timeOut");
                    Logger.d(TAG, "onCommunicateByIot Received: timeOut");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            resultCallback.onFail(RESULT_FAIL, e.getLocalizedMessage());
        }
    }

    public void sendBleMessage(String bleMac, byte[] content, ResultCallback resultCallback) {
        WoUtils.logInstalBugAndFirebase(String.format(Locale.getDefault(), "onCommunicateByBle: %s, mac: %s", WoUtils.bytesToHexStringWithoutBlank(content), bleMac));
        Logger.d(TAG, String.format(Locale.getDefault(), "onCommunicateByBle: %s, mac: %s", WoUtils.bytesToHexStringWithoutBlank(content), bleMac));
        // Connects, sends, and disconnects after either a success or a failure, so every command
        // sets up a fresh BLE link.
        WoBleManager.getInstance(context).connectAndSendBleData(bleMac, content, true, new BleCallback() {
            @Override
            public void connected() {

            }

            @Override
            public void disConnected() {

            }

            @Override
            public void notifiedReady() {

            }

            @Override
            public void success(int cmdSectionSerial, int dataId, byte[] resultData) {
                WoUtils.logInstalBugAndFirebase(String.format(Locale.getDefault(), "onCommunicateByBle Received: %s, id: %d, sectionId:%d, mac: %s", WoUtils.bytesToHexStringWithoutBlank(resultData), dataId, cmdSectionSerial, bleMac));
                Logger.d(TAG, String.format(Locale.getDefault(), "onCommunicateByBle Received: %s, id: %d, sectionId:%d, mac: %s", WoUtils.bytesToHexStringWithoutBlank(resultData), dataId, cmdSectionSerial, bleMac));
                resultCallback.onSuccess(RESULT_SUCCESS, WoUtils.bytesToHexStringWithoutBlank(resultData));
                WoBleManager.getInstance(CommandManager.this.context).disconnect();
            }

            @Override
            public void fail(int errorCode, int cmdSectionSerial) {
                // On failure the section serial is passed as the message text.
                resultCallback.onFail(errorCode, "" + cmdSectionSerial);
                WoUtils.logInstalBugAndFirebase("onCommunicateByBle Received error: " + errorCode + ", " + cmdSectionSerial);
                Logger.d(TAG, "onCommunicateByBle Received error: " + errorCode + ", " + cmdSectionSerial);
                WoBleManager.getInstance(CommandManager.this.context).disconnect();
            }
        });
    }

    public String getIotSessionId() {
        if (mIoTService == null) {
            // "AA" is returned as the session ID while the service is unbound.
            return "AA";
        } else {
            return mIoTService.getSessionID();
        }
    }

    /**
     * Unlike the curtain path, this chooses IoT first whenever the device reports an IoT
     * connection.
     */
    public void sendHumiCommand(WoHumidifierDevice woDevice, String fullCommand, String sessionID, ResultCallback resultCallback) {
        if (woDevice.isIotConnect) {
            byte[] tempBuffer = null;
            byte[] commandData = WoUtils.hexStringToByteArray(fullCommand);
            if (commandData != null) {
                tempBuffer = new byte[commandData.length + 1]; // plus length of the command
                // Same length prefix as the curtain path: doubled byte count, truncated to 8 bits,
                // so 3 bytes of command give 0x06.
                tempBuffer[0] = (byte) ((commandData.length * 2) & 0xff);
                System.arraycopy(commandData, 0, tempBuffer, 1, commandData.length);
            }
            communicateByIotV2(tempBuffer, woDevice,  resultCallback);
        } else {
            sendCommand(woDevice, fullCommand, sessionID, COMMUNICATE_BLE, resultCallback);
        }
    }

    /**
     * 添加mac码和长度码格式的指令
     * */
    private void communicateByIotV2(byte[] msg, WoHumidifierDevice woDevice, ResultCallback resultCallback) {
        try {
            // A fresh nonce per call is used both inside the message and as the session key for
            // matching the reply.
            String nonce = SimpleUtils.getRandomBase62Bytes();
            String bcdMsg = WoUtils.formatBcdCommand(mIoTService.getSessionID(), nonce, woDevice.mDeviceMac, woDevice.mDeviceType, true, msg);
            Logger.i(TAG, "onCommunicateByIotV2 : " + bcdMsg + ";" + woDevice.mPubTopic);
            WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV2 : onCommunicateByIotV2 : " + bcdMsg + ";" + woDevice.mPubTopic);
            mIoTService.ioTPubMessage(bcdMsg, woDevice.mPubTopic, nonce, 12000, new WonderIoTService.IotListener() {
                @Override
                public void success(String res, String mac) {
                    Logger.i(TAG, "onCommunicateByIotV2 response:" + res);
                    WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV2 response: " + res);

                    String macStr;
                    String command;


                    String decode = res;

                    // Replies shorter than 14 characters are dropped without calling the callback,
                    // so the caller hears nothing for them.
                    if (decode.length() < 14) {
                        Logger.e(TAG, "ioTPubMessage res length wrong:" + decode);
                        return;
                    }
                    // Characters 2 to 13 are taken as the 12-hex-digit MAC; the first two
                    // characters are skipped. The callback still receives the whole reply, not the
                    // split parts.
                    macStr = decode.substring(2, 14);
                    command = decode.substring(14);
                    Logger.i(TAG, "mac:" + macStr);
                    resultCallback.onSuccess(RESULT_SUCCESS, res);
                }

                @Override
                public void success(byte[] bytes, String s) {
                    // Bytes are turned into a String with the platform charset here, whereas the
                    // plain IoT path hex-encodes them.
                    success(new String(bytes), s);
                }

                @Override
                public void timeOut() {
                    // A humidifier timeout is logged and reported through resultCallback.
                    resultCallback.onFail(RESULT_TIMEOUT, "iot超时");
                    Logger.i(TAG, "ioTPubMessage timeOut");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.iAndInstal(TAG, "fail:" + ex.getMessage());
            resultCallback.onFail(RESULT_FAIL, ex.getLocalizedMessage());
        }
    }

    private void communicateByCurtainIotV2(byte[] msg, WoDevice woDevice, ResultCallback resultCallback) {
        try {
            String nonce = SimpleUtils.getRandomBase62Bytes();
            // The message is "ACTH", the nonce, then the colon-free MAC followed by the hex of the
            // length-prefixed buffer.
            String command = "ACTH " + nonce + " " + woDevice.mDeviceMac.replace(":", "") + WoUtils.bytesToHexStringWithoutBlank(msg);
            Logger.d(TAG, "msg: " + command);
            mIoTService.ioTPubMessage(command, woDevice.mPubTopic, nonce, 12000, new WonderIoTService.IotListener() {
                @Override
                public void success(String res, String mac) {
                    Logger.i(TAG, "onCommunicateByIotV2 response:" + res);
                    WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV2 response: " + res);

                    String macStr;
                    String command;
                    String decode = res;

                    // This path uses a 12-character minimum, not the 14 of the humidifier path; a
                    // shorter reply is dropped without any callback.
                    if (decode.length() < 12) {
                        Logger.e(TAG, "ioTPubMessage res length wrong:" + decode);
                        return;
                    }
                    // Only 10 characters (2 to 11) are taken here, and the callback still receives
                    // the whole reply.
                    macStr = decode.substring(2, 12);
                    command = decode.substring(12);
                    Logger.i(TAG, "mac:" + macStr);
                    resultCallback.onSuccess(RESULT_SUCCESS, res);
                }

                @Override
                public void success(byte[] bytes, String s) {
                    success(new String(bytes), s);
                }

                @Override
                public void timeOut() {
                    // A curtain timeout reports error code 0, which equals RESULT_SUCCESS, with a
                    // null message.
                    resultCallback.onFail(0, null);
                    Logger.i(TAG, "ioTPubMessage timeOut");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.iAndInstal(TAG, "fail:" + ex.getMessage());
            resultCallback.onFail(RESULT_FAIL, ex.getLocalizedMessage());
        }
    }
}
