package com.valvodor.switchbot.excutelog.https;

import android.util.Log;

import com.valvodor.switchbot.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON request bodies for the log and remote-code endpoints. IDs pass through
 * getDeviceId, which strips colons, so a MAC-style "AA:BB:CC" is sent as "AABBCC".
 */
public class GetQuestJson {

    //将MAP转化为json  deviceLogjson
    public static String RequestStringToJsonString(HashMap<String, String> hashMap, Long endTime) {
        JSONObject jsonObject = new JSONObject();
        if (endTime == null) {
            endTime = System.currentTimeMillis();
        }
        try {
            if (hashMap != null) {
                HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
                Set<Map.Entry<String, String>> entries = hashMap.entrySet();
                for (Map.Entry<String, String> item : entries) {
                    jsonObject.put(item.getKey(), item.getValue());
                }
            }
            jsonObject.put("endTime", endTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String RequestChargeJsonString(String deviceName, String deviceOs) {
        JSONObject jsonObject = new JSONObject();
        long timeStamp = System.currentTimeMillis();

        try {


            jsonObject.put("deviceType", deviceOs);
            jsonObject.put("deviceID", getDeviceId(deviceName));
            jsonObject.put("timeStamp", timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The bot command is derived from characters 4 to 6 of cmdType (see getcmd). parentDevice is
     * included only when it is not null.
     */
    public static String RequestControlBotString(String deviceName, String deviceType, String id, int statusCode, String cmdType, String parentDevice) {
        JSONObject jsonObject = new JSONObject();
        JSONObject cmstjson = new JSONObject();
        long timeStamp = System.currentTimeMillis();

        try {

            cmstjson.put("cmdType", "command");
            cmstjson.put("parameter", "default");
            cmstjson.put("deviceCmd", getcmd(cmdType));
            jsonObject.put("command", cmstjson);

            jsonObject.put("deviceID", getDeviceId(id));

            Log.d("GetQuestJson", "RequestontrolBotString: " + cmstjson);

            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceType", deviceType);
            if (parentDevice != null) {
                jsonObject.put("parentDevice", getDeviceId(parentDevice));
            }
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("timeStamp", timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The curtain command is derived from characters 12 to 14 of cmdType (see getCurtainCmd). A
     * cmdType shorter than 14 characters throws StringIndexOutOfBoundsException, which the catch
     * below swallows, leaving an empty object.
     */
    public static String RequestControlCurtainString(String deviceName, String deviceType, String id, int statusCode, String cmdType, String parentDevice) {
        JSONObject jsonObject = new JSONObject();
        long timeStamp = System.currentTimeMillis();
        Log.d("GetQuestJson", "RequestontrolBotString: " + cmdType);
        try {

            jsonObject.put("command", getCurtainCmd(cmdType));

            jsonObject.put("deviceID", getDeviceId(id));
            Log.d("GetQuestJson", "RequestontrolBotString: " + getCurtainCmd(cmdType).toString());
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceType", deviceType);
            if (parentDevice != null) {
                jsonObject.put("parentDevice", getDeviceId(parentDevice));
            }
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("timeStamp", timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String RequestControlPulgString(String deviceName, String deviceType, String id, int statusCode, String deviceCmd) {
        Log.d("GetQuestJson", "RequestControlPulgString: ");
        JSONObject jsonObject = new JSONObject();
        JSONObject cmstjson = new JSONObject();
        long timeStamp = System.currentTimeMillis();

        try {

            cmstjson.put("cmdType", "command");
            cmstjson.put("deviceCmd", deviceCmd);
            cmstjson.put("parameter", "default");

            jsonObject.put("command", cmstjson);

            jsonObject.put("deviceID", getDeviceId(id));

            Log.d("GetQuestJson", "RequestontrolBotString: " + cmstjson);

            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("timeStamp", timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //智能遥控器 json
    public static String RequestRemoteCustomizeJsonString(boolean tag, int deviceMode, String deviceCmd, String sense, String deviceType, String deviceName, boolean AllCode, int deviceState, String parentID) {
        JSONObject jsonObject = new JSONObject();
        JSONObject remoteJsonObject = new JSONObject();
        long timeStamp = System.currentTimeMillis();
        try {
            if (deviceMode == 15) {
                jsonObject.put("cmdType", "command");
                jsonObject.put("deviceCmd", deviceCmd);
                jsonObject.put("parameter", "default");
            } else {
                if (AllCode) {
                    jsonObject.put("cmdType", "customize");
                } else {
                    jsonObject.put("cmdType", "tag");
                }


                if (deviceCmd == null) {
                    jsonObject.put("deviceCmd", "default");

                } else {
                    Log.d("GetQuestJson", "RequestRemoteCustomizeJsonString: " + tag);

                    if (!tag) {
                        jsonObject.put("deviceCmd", deviceCmd);
                        jsonObject.put("parameter", "default");
                    } else {
                        jsonObject.put("cmdType", "command");
                        jsonObject.put("deviceCmd", "SetChannel");
                        jsonObject.put("parameter", deviceCmd);
                    }

                }

            }

            remoteJsonObject.put("command", jsonObject);
            remoteJsonObject.put("deviceMode", deviceMode);

            remoteJsonObject.put("deviceName", deviceName);
            remoteJsonObject.put("deviceType", "remote");
            // The deviceType argument is what is sent as deviceID, with colons removed. The device
            // type itself is always "remote".
            remoteJsonObject.put("deviceID", getDeviceId(deviceType));
            // parentID goes through getDeviceId, so a null parentID throws NullPointerException,
            // which is caught and returns the object built so far without parentDevice or
            // timeStamp.
            remoteJsonObject.put("parentDevice", getDeviceId(parentID));
            remoteJsonObject.put("timeStamp", timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remoteJsonObject.toString();

    }

    //智能遥控器 json
    public static String RequestRemoteOthersJsonStringan(String deviceCmd, String deviceID, String parentDevice, String deviceName, int deviceMode) {
        JSONObject jsonObject = new JSONObject();
        JSONObject remoteJsonObject = new JSONObject();
        long timeStamp = System.currentTimeMillis();
        try {
            jsonObject.put("cmdType", "command");
            jsonObject.put("deviceCmd", deviceCmd);
            jsonObject.put("parameter", "default");
            remoteJsonObject.put("command", jsonObject);
            remoteJsonObject.put("deviceMode", deviceMode);
            remoteJsonObject.put("deviceName", deviceName);
            remoteJsonObject.put("deviceType", "remote");
            // This deviceID is sent as given, without removing colons, unlike parentDevice.
            remoteJsonObject.put("deviceID", deviceID);
            remoteJsonObject.put("timeStamp", timeStamp);
            remoteJsonObject.put("parentDevice", getDeviceId(parentDevice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remoteJsonObject.toString();

    }


    //智能遥控器 json
    public static String RequestRemoteTAGAIRJsonString(String deviceID, String parent, int deviceMode, String deviceCmd, String deviceName, String id, int statusCode) {


        // Every character in this class is deleted from deviceCmd. That includes "°" and each
        // letter "C" on its own, so "26°C" becomes "26" and any other capital C is dropped too. A
        // null deviceCmd throws NullPointerException here, outside the try.
        String regEx = "[`~!@#$%^&*()+=|{}':;'\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011'\uff1b\uff1a\u201d\u201c\u2019\u3002\u3001\uff1f\u00b0C]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(deviceCmd);
        String newstring = m.replaceAll("").trim();
        Log.i("lgq", "ww正则===" + newstring);

        // "\\s*" also matches empty strings, which remove nothing. The effect is that all
        // whitespace is stripped, so "cool , 26" becomes "cool,26".
        String regEx1 = "\t|\r|\n|\\s*"; // 定义空格回车换行符
        Pattern p1 = Pattern.compile(regEx1);
        Matcher m1 = p1.matcher(newstring);
        newstring = m1.replaceAll(""); // 过滤空格回车换行符
        Log.i("lgq", "ww正则222===" + newstring);

        JSONObject jsonObject = new JSONObject();
        JSONObject remoteJsonObject = new JSONObject();
        long timeStamp = System.currentTimeMillis();
        try {
            jsonObject.put("cmdType", "command");
            jsonObject.put("deviceCmd", "setAll");
            jsonObject.put("parameter", newstring);

            remoteJsonObject.put("deviceMode", deviceMode);
            remoteJsonObject.put("command", jsonObject);
            remoteJsonObject.put("deviceName", deviceName);
            remoteJsonObject.put("deviceType", "remote");
            remoteJsonObject.put("deviceID", deviceID);
            remoteJsonObject.put("parentDevice", getDeviceId(parent));
            remoteJsonObject.put("timeStamp", timeStamp);
            remoteJsonObject.put("statusCode", statusCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remoteJsonObject.toString();

    }

    /*
     * 拿到对应窗帘的cmd
     * */
    private static JSONObject getCurtainCmd(String cmdType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdType", "command");
            // Characters 12 and 14 are read as a hex position. "00" maps to turnOn and "64" maps
            // to turnOff. Any other hex pair becomes setPosition with its decimal value, for
            // example "32" gives parameter "0,ff,50". A non-hex pair throws NumberFormatException,
            // which this catch does not handle.
            String cmdCurtain = cmdType.substring(12, 14);

            switch (cmdCurtain) {
                case "00":
                    jsonObject.put("parameter", "default");
                    jsonObject.put("deviceCmd", "turnOn");
                    break;
                case "64":
                    jsonObject.put("parameter", "default");
                    jsonObject.put("deviceCmd", "turnOff");
                    break;
                default:
                    jsonObject.put("parameter", "0,ff," + Integer.parseInt(cmdCurtain, 16));
                    jsonObject.put("deviceCmd", "setPosition");
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private static String getcmd(String cmdType) {
        // Characters 4 to 6 select the bot action: "00" press, "01" turnOn, "02" turnOff. Every
        // other value is also sent as turnOff.
        String substring = cmdType.substring(4, 6);
        String cmd = null;
        switch (substring) {
            case "00":
                cmd = "press";
                break;
            case "01":
                cmd = "turnOn";
                break;
            case "02":
                cmd = "turnOff";
                break;
            default:
                cmd = "turnOff";
                break;
        }
        return cmd;
    }


    /***
     *
     * @param deviceId
     * @return去除 ID 中出现的 :
     */
    public static String getDeviceId(String deviceId) {
        // A null deviceId throws NullPointerException. Only ":" is removed, and other separators
        // are kept.
        String  newdeviceId=deviceId.replace(":","");
        return newdeviceId;

    }

    public static String RequestControlHumiString(String deviceName, String deviceType, String deviceID, int statusCode, String cmd, String cmdType) {
        JSONObject jsonObject = new JSONObject();
        JSONObject cmstjson = new JSONObject();
        long timeStamp = System.currentTimeMillis();

        try {

            cmstjson.put("cmdType", "command");
            cmstjson.put("deviceCmd", cmd);
            if (cmdType!=null){
                cmstjson.put("parameter", cmdType);
            }else {
                cmstjson.put("parameter", "default");
            }
            jsonObject.put("command", cmstjson);
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("deviceID", getDeviceId(deviceID));
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("statusCode", statusCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    public static String RequestControlFanString(String deviceName, String deviceType, String deviceID, String cmd, int statusCode, String cmdType) {
        JSONObject jsonObject = new JSONObject();
        JSONObject cmstjson = new JSONObject();
        long timeStamp = System.currentTimeMillis();

        try {

            cmstjson.put("cmdType", "command");
            cmstjson.put("deviceCmd", cmd);
            if (cmdType!=null){
                cmstjson.put("parameter", cmdType);
            }else {
                cmstjson.put("parameter", "default");
            }
            jsonObject.put("command", cmstjson);
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("deviceID", getDeviceId(deviceID));
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("statusCode", statusCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /*智能遥控器获取全部红外码*/
    public static String getRemoteCode(String sense, int dbVersion, String appVersion) {
        JSONObject jsonObject = new JSONObject();
        JSONObject cmstjson = new JSONObject();
        long timeStamp = System.currentTimeMillis();
        String[] split = appVersion.split(",");
        try {


            cmstjson.put("remoteIndex", "[\"159395278\", \"187662862\", \"100019292\", \"155519841\", \"test\"]");
            cmstjson.put("appVersion", "5.0.9");
            cmstjson.put("deviceType", "WoLinkMini|WoLinkPLus");
            cmstjson.put("dbVersion", 12);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The index list is put in as a string, so org.json quotes and escapes it. These
        // replacements unwrap it into a real array. For example, "remoteIndex":"[\"1\"]" becomes
        // "remoteIndex":["1"]. The last replace unescapes every \" in the output, not just those
        // in the array.
        return cmstjson.toString().replace("\"[", "[").replace("]\"", "]").replace("\\\"", "\"").toString();
    }

    /*智能遥控器获取全部红外码*/
    public static String getRemoteCode1(String sense, String deviceType, int dbVersion, String appVersion, int deviceVersion) {
        JSONObject jsonObject = new JSONObject();
        JSONObject cmstjson = new JSONObject();
        String[] split = appVersion.split(",");
        try {
            // sense is expected to be a JSON array written as text. The replace chain below turns
            // it from a quoted string into a raw array in the output.
            cmstjson.put("remoteIndex", sense);
            cmstjson.put("deviceVersion", deviceVersion);
            cmstjson.put("appVersion", appVersion);
            cmstjson.put("deviceType", deviceType);
            cmstjson.put("dbVersion", dbVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmstjson.toString().replace("\"[", "[").replace("]\"", "]").replace("\\\"", "\"").toString();
    }

    /**
     * Maps a log statusCode to a string resource. 169 and 170 keep the initial ir_error message.
     * 150, 151, 190 and any unlisted code give unknown_error.
     */
    public static int getErrorMsg(int code) {
        int msg=R.string.log_result_ir_error;
        switch (code) {
            case 100:
                msg = R.string.log_result_ok;
                break;
            case 161:
                msg = R.string.log_result_connection_error;
                break;
            case 162:
                msg = R.string.log_result_password_error;
                break;
            case 171:
                msg = R.string.log_result_device_offline;
                break;
            case 172:
                msg = R.string.log_result_ir_error;
                break;
            case 174:
                msg = R.string.log_result_cloud_error;
                break;
            case 152:
                msg = R.string.log_result_device_deleted;
                break;
            case 164:
                msg = R.string.log_result_battery_low;
                break;
            case 166:
                msg = R.string.log_result_device_busy;
                break;
            case 169:
                break;
            case 170:
                break;
            case 150:
            case 151:
            case 190:
            default:
                msg = R.string.log_result_unknown_error;
                break;
        }
        return msg;
    }
}
