package com.valvodor.switchbot.newMainUI.ui.command;

import android.content.Context;
import android.util.Log;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.interfaces.ResultCallback;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;

import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;

/**
 *
 * 发送命令给设备
 */
public class DialogSendCommandUtli {

    private static final String TAG = "SendCommandUtli";


    /**
     * The stop command takes only one value: percent goes through the string array back to an int
     * and is narrowed to a byte, so values above 127 wrap negative.
     */
    public static void getControlCurtainStop(final int percent, final WoCurtainDevice curtainDevice, final CommandCallback callback) {
        final String[] array = { String.format(Locale.getDefault(), "%d", percent) };

        Log.d("newBytes", "runCurtainActionPercent: " + ArrayUtils.toString(array, ","));
        // Subarray from index 1 to 1 is always empty for this one-element array.
        final String[] textsStr = ArrayUtils.subarray(array, 1, 1);
        int modeValue = Integer.parseInt(array[0]);
        final String[] textsInt = ArrayUtils.subarray(array, 1, 1);
        byte[] cmds = curtainDevice.setStopActionCommand((byte) modeValue);
        String signString = SimpleUtils.getRandomBase62Bytes();
        // Clears the IoT-connected flag before sending, so the command manager sees the device as
        // not connected over IoT.
        curtainDevice.isIotConnect = false;
        Log.d("newBytes", "percent: --2  " + WoUtils.bytesToHexStringWithoutBlank(cmds));

        BaseApplication.Instance().getCommandManager().sendCurtainCommand(curtainDevice, SimpleUtils.cmdToHex(cmds), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                callback.onSuccess(commandId,mac);
            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });
    }

    /**
     * Builds a full-open (0) or full-close (100) position command; grouped curtains get two
     * positions, one per curtain, and a single curtain gets one.
     */
    public static void getControlCurtainSetData(Context context, final int percent, final WoCurtainDevice curtainDevice , final boolean isOpen, final CommandCallback callback) {

        String value = null;
        String str = null;
        if (curtainDevice.isInGroup()){
            if (isOpen){
                // Encodes mode 3 plus two positions, for example "3", sep, "0", sep, "0", which
                // splits back into mode 3 and bytes {0, 0}.
                value = generateParam(3, 0, 0);
                str = "0%,0%";
            }else {
                value = generateParam(3, 100, 100);
                str = "100%,100%";
            }
        }else{
            if (isOpen){

                value = generateParam(1, 0);
                str = "0%";
            }else {
                value = generateParam(1, 100);
                str = "100%";
            }

        }

        // Copied into a final local so the success callback can store it as the device's last
        // status.
        final String finalStr = str;
        final String[] array  = { value };


        Log.d("newBytes", "runCurtainActionPercent: " + ArrayUtils.toString(array, ","));
        String  valueStr = array[0];
        // Splits on the same separator that generateParam inserts; index 0 is the mode and the
        // rest are position values.
        final String[] textsStr = valueStr.split("bf1FKlcN3;PdBx");
        final String[] textsInt = ArrayUtils.subarray(array, 1, 1);
        int modeValue =  Integer.parseInt(textsStr[0]);

         // Length is one less than the token count: for "1", sep, "100" this gives a single byte,
         // 100.
         byte[] percentString = new byte[textsStr.length-1];
         for (int i = 1 ; i < textsStr.length ; i++){
             percentString[i-1] = (byte)Integer.parseInt(textsStr[i]);
         }
         byte[] cmds = curtainDevice.setMotionPositionPercentCommand((byte) modeValue, percentString);
        String signString = SimpleUtils.getRandomBase62Bytes();
        String command = WoUtils.bytesToHexStringWithoutBlank(cmds);
        Log.d("newBytes", "percent: --1  " + WoUtils.bytesToHexStringWithoutBlank(percentString));
        // Only logs a command built with the caller's percent as the mode; the command actually
        // sent uses modeValue.
        Log.d("newBytes", "percent: --2  " + curtainDevice.setMotionPositionPercentCommand((byte) percent, percentString));

        BaseApplication.Instance().getCommandManager().sendCurtainCommand(curtainDevice, SimpleUtils.cmdToHex(cmds), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                // 添加日志上报
                callback.onSuccess(commandId,mac);
                // Last status is updated only after the command succeeds, both in memory and in
                // the stored Room row, so a failed send leaves the previous status.
                curtainDevice.lastStatus = finalStr;
                Log.d(TAG, "onSuccess: "+finalStr);
                Log.d(TAG, "onSuccess: "+curtainDevice.lastStatus);
                // The DAO lookup by mac is assumed to find a row; a null result would throw on the
                // next line.
                WoBasicDevice woBasicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(curtainDevice.mDeviceMac);
                woBasicDevice.lastStatus = finalStr;
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().updateItems(woBasicDevice);


                Log.d(TAG, "onSuccess: "+mac);
                String   fwDate = WoUtils.bytesToHexStringWithoutBlank(cmds);
                String hubMac = null;
                if(curtainDevice.parentDev != null){
                    hubMac = curtainDevice.parentDev.mDeviceMac;
                }
                // The log is posted only for WoCurtain devices whose command hex is longer than 12
                // characters, that is, more than 6 bytes.
                if (curtainDevice.mDeviceType.equals("WoCurtain") && fwDate!=null && fwDate.length()>12 ){
                    String cmd = GetQuestJson.RequestControlCurtainString(curtainDevice.mDeviceName,curtainDevice.mDeviceType,curtainDevice.mDeviceMac,100, fwDate,hubMac);
                    // Strips every backslash from the JSON text before posting it.
                    String data = cmd.replace("\\", "");
                    Log.d(TAG, "onSuccess: " + cmd);
                    Log.d(TAG, "onSuccess-2: " + data);

                    // The upload result is ignored; success and failure both do nothing.
                    HttpClient.postDataToServer(data, "LOG_TYPE", new BaseLoadListener() {
                        @Override
                        public void loadSuccess(String url, String json, String response ) {
                        }

                        @Override
                        public void loadFailed(String url, String json, long durationMs) {

                        }
                    });
                }

            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });

    }

    /**
     * 将类型和各参数用分隔符拼接成字符串
     */
    private static String generateParam(int type, int... params) {
        String string = String.format(Locale.getDefault(), "%d", type);
        for (int param: params) {
            string =  string + String.format(Locale.getDefault(), "%s%d",  "bf1FKlcN3;PdBx", param);
        }

        return string;
    }

    /**
     * The auto-mode, power and level methods all send the same full-status set command from the
     * device, so they differ only by name.
     */
    public static void getControlHumidifierAutoMode(WoHumidifierDevice humidTag, final CommandCallback callback) {
        byte[] lanCommand = humidTag.setHumidifierAllStatus();
        String signString = SimpleUtils.getRandomBase62Bytes();
        BaseApplication.Instance().getCommandManager().sendHumiCommand(humidTag, SimpleUtils.cmdToHex(lanCommand), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                callback.onSuccess(commandId,mac);
            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });
    }


    public static void getControlHumidifierPower(WoHumidifierDevice humidTag, final CommandCallback callback) {

        byte[] lanCommand = humidTag.setHumidifierAllStatus();
        String signString = SimpleUtils.getRandomBase62Bytes();

        BaseApplication.Instance().getCommandManager().sendHumiCommand(humidTag, SimpleUtils.cmdToHex(lanCommand), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                callback.onSuccess(commandId,mac);
            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });

    }
    public static void getControlHumidifierLever(WoHumidifierDevice humidTag, final CommandCallback callback) {

        byte[] lanCommand = humidTag.setHumidifierAllStatus();
        String signString = SimpleUtils.getRandomBase62Bytes();

        BaseApplication.Instance().getCommandManager().sendHumiCommand(humidTag, SimpleUtils.cmdToHex(lanCommand), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                callback.onSuccess(commandId,mac);

            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });

    }

    /**
     * Unlike the other humidifier methods, this one builds its own read frame and sends it through
     * the generic sendCommand path.
     */
    public static void getreadHumidifierAllStatus(WoHumidifierDevice humidTag, final CommandCallback callback) {

        byte[] lanCommand = readAllStatus();
        String signString = SimpleUtils.getRandomBase62Bytes();

        BaseApplication.Instance().getCommandManager().sendCommand(humidTag, SimpleUtils.cmdToHex(lanCommand), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                callback.onSuccess(commandId,mac);

            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });

    }

    /**
     * With telecontrol 1 and sceneId 0 the payload is {0x81, 0x01}, so the frame is 57 0F 44 81
     * 01.
     */
    public static byte[] readAllStatus() {
        int funCode = 0x81;
        int telecontrol = 0x1;
        int sceneId = 0x0;
        byte[] shortBytes = funParamArray(funCode, telecontrol, sceneId);
        byte[] retBytes = basicGetCommandHead(shortBytes);
        return retBytes;
    }

    private static byte[] basicGetCommandHead(byte[] needSendBytes) {
        final byte Get = 0x44;
        return basicCommandHead(Get, needSendBytes);
    }

    private static byte[] basicSetCommandHead(byte[] needSendBytes) {
        final byte Set = 0x43;
        return basicCommandHead(Set, needSendBytes);
    }

    /**
     * Frame layout is 0x57, 0x0F, the command type (0x44 get, 0x43 set), then the payload bytes
     * unchanged.
     */
    private static byte[] basicCommandHead(int commandType, byte[] needSendBytes) {
        byte header0 = 0x57;
        byte header1 = (byte) 0x0f;
        byte header2 = (byte) commandType;
        byte[] retBytes = new byte[needSendBytes.length + 3];
        retBytes[0] = header0;
        retBytes[1] = header1;
        retBytes[2] = header2;
        System.arraycopy(needSendBytes, 0, retBytes, 3, needSendBytes.length);
        return retBytes;
    }


    public static void getMeterStatus(WoDevice device, final CommandCallback callback) {
        byte[] payload = device.newGetAlertValueREQPacket();
        String signString = SimpleUtils.getRandomBase62Bytes();
        BaseApplication.Instance().getCommandManager().sendCommand(device, SimpleUtils.cmdToHex(payload), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                callback.onSuccess(commandId,mac);

            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });
    }



    /**
     * 发送窗户命令
     * tag
     * content 全状态的命令
     */
    public static void sendCurtainCommand(WoCurtainDevice tag, final CommandCallback callback) {


        byte[] cmd = tag.readAllStatusCommand();
        String signString = SimpleUtils.getRandomBase62Bytes();

        BaseApplication.Instance().getCommandManager().sendCurtainCommand(tag, SimpleUtils.cmdToHex(cmd), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                callback.onSuccess(commandId,mac);

            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });

    }
    /**
     * 发送加湿器命令
     * humidTag
     * content 全状态的命令
     */
    public static void sendHumiCommand(WoHumidifierDevice humidTag, final CommandCallback callback) {

        byte[] lanCommand = humidTag.readAllStatus();
        String signString = SimpleUtils.getRandomBase62Bytes();

        BaseApplication.Instance().getCommandManager().sendHumiCommand(humidTag, SimpleUtils.cmdToHex(lanCommand), signString, new ResultCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                callback.onSuccess(commandId,mac);
                Log.d(TAG, "onSuccess: "+mac);
            }

            @Override
            public void onFail(int commandId, String mac) {
                callback.onFail(commandId,mac);
            }
        });
    }


    public static byte[] funParamArray(int funCode, int telecontrol, int sceneId) {
        // A non-negative telecontrol gives sceneId + 2 bytes (function code, telecontrol, then
        // zeroed room for sceneId bytes); a negative one gives just the function code. A negative
        // sceneId with telecontrol of 0 or more makes an array too short or negative in size.
        int shortLen = telecontrol >= 0? sceneId + 2: 1;
        byte[] shortBytes = new byte[shortLen];
        shortBytes[0] = (byte) funCode;
        if(telecontrol >= 0){
            shortBytes[1] = (byte) telecontrol;
        }
        return shortBytes;
    }

}
