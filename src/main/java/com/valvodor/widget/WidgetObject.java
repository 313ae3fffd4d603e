package com.valvodor.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.TempUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A widget's device or scene data, stored as JSON in SharedPreferences. Two prefs files are used:
 * "_widget", which maps the prefix plus a device id to the object's JSON, and "_relation", which
 * maps a widget id to an object id, plus the "<widgetId>type" and "<widgetId>name" entries.
 */
public class WidgetObject implements Comparable<WidgetObject> {

    private static final String PREFS_WIDGET_NAME = "_widget";
    private static final String PREFS_WIDGET_RELATION = "_relation";
    private static final String PREFS_WIDGET_PREFIX = "com.valvodor.widget_WidgetObject";
    private static final String TAG = "WidgetObject";
    public static final String DEVICE_NOT_FOUND_ERROR = "widget_device_not_found";
    public static final int SINGLE_WIDGET_PRESS_POSITION = 0;
    public static final int DOUBLE_ON_WIDGET_PRESS_POSITION = 1;
    public static final int DOUBLE_OFF_WIDGET_PRESS_POSITION = 2;
    public static final String ONCLICK_ACTION_BROADCAST="com.valvodor.widget.onclick";

    private String id;
    private String type;
    private String name;
    private String userToken;
    private boolean mode; //two or one. true is two
    private int widgetId;
    private int actionNum; //该device具有多少个动作
    private JSONObject[] actionObject;

    public boolean getMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public void setActionObject(JSONObject[] actionObject) {
        this.actionObject = actionObject;
    }

    public JSONObject[] getActionObject() {
        return actionObject;
    }


    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public int getActionNum() {
        return actionNum;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActionNum(int actionNum) {
        this.actionNum = actionNum;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public WidgetObject(String id, String type, String name, boolean mode, int widgetId, String userToken, JSONObject... actionObject) {
        this.id = id;
        this.type = type;
        this.mode = mode;
        this.name = name;
        this.widgetId = widgetId;
        // The action count follows the varargs, so callers that pass press, turnOn and turnOff get
        // actionNum 3.
        this.actionNum = actionObject.length;
        this.actionObject = actionObject;
        this.userToken = userToken;
    }

    /**
     * Every field is required, and a missing key throws JSONException. This constructor reads back
     * the output of toJSON().
     */
    public WidgetObject(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        this.type = jsonObject.getString("type");
        this.name = jsonObject.getString("name");
        this.mode = jsonObject.getBoolean("mode");
        this.widgetId = jsonObject.getInt("widgetId");
        this.actionNum = jsonObject.getInt("actionNum");
        // actionNum, not the length of the JSON array, sets the size. An array shorter than
        // actionNum makes getJSONObject throw, and any extra entries are ignored.
        this.actionObject = new JSONObject[this.actionNum];
        JSONArray actionJsons = jsonObject.getJSONArray("actionObject");
        for (int i = 0; i < this.actionNum; i++) {
            this.actionObject[i] = actionJsons.getJSONObject(i);
        }
        this.userToken = jsonObject.getString("userToken");
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", this.id);
        jsonObject.put("name", this.name);
        jsonObject.put("type", this.type);
        jsonObject.put("mode", this.mode);
        jsonObject.put("widgetId", this.widgetId);
        jsonObject.put("actionNum", this.actionNum);
        JSONArray actionArray = new JSONArray();
        // Only the first actionNum entries are written, so actionNum must not exceed
        // actionObject.length, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < this.actionNum; i++) {
            actionArray.put(this.actionObject[i]);
        }
        jsonObject.put("actionObject", actionArray);
        jsonObject.put("userToken", this.userToken);
        return jsonObject;
    }

    // 按设备类型权重降序排序，权重相同时按名称排序
    @Override
    public int compareTo(WidgetObject o) {
        // Ties in sort power fall back to comparing names, which throws if either name is null.
        if (this.getDeviceSortPower() == o.getDeviceSortPower()) {
            return this.getName().compareTo(o.getName());
        } else {
            // The arguments are swapped so that a higher power sorts first, giving a descending
            // order.
            return Integer.compare(o.getDeviceSortPower(), this.getDeviceSortPower());
        }
    }

    private int getDeviceSortPower() {
        String[] deviceType = {"WoLink", "WoLinkMini", "WoLinkPlus", "WoPlug", "WoCurtain", "WoFan", "WoHumi", "WoMeter", "WoHand"};
        int power = 0;
        for (int i = 0; i < deviceType.length; i++) {
            if (this.getType().equals(deviceType[i])) {
                // Types earlier in the list rank higher: with 9 entries, "WoLink" at index 0 gets
                // 8000 and "WoHand" at index 8 gets 0, the same as any type not in the list.
                power = (deviceType.length - i - 1) * 1000;
                break;
            }
        }
        return power;
    }

    public static void clearWidgetInfo(Context context) {
        //清空该类保存的widget信息
        SharedPreferences preWidget = context.getSharedPreferences(
                PREFS_WIDGET_PREFIX + PREFS_WIDGET_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = preWidget.edit();
        // This clears the "_widget" file only. The "_relation" file is cleared separately by
        // clearWidgetIdInfo.
        editor.clear();
        editor.commit();
        WoUtils.logInstalBugAndFirebase("clearWidgetInfo");
    }

    /**
     * The key is the prefix plus deviceId, and readWidgetObject looks it up with that same key.
     * The deviceId argument, not widgetObject.getId(), sets the key.
     */
    public static void writeWidgetInfo(Context context, String deviceId, WidgetObject widgetObject) throws JSONException {
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(PREFS_WIDGET_PREFIX + deviceId, widgetObject.toJSON().toString());
        editor.commit();
        WoUtils.logInstalBugAndFirebase("writeWidgetInfo:id:" + deviceId + "  widget object id:" + widgetObject.getId());
    }

    public static WidgetObject readWidgetObject(Context context, String deviceId) throws JSONException {
        WoBasicDevice woBasicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(context).useWoDeviceDataDao().getWoBasicDevice(deviceId);
        // A database device that is uploaded takes precedence, and the JSON in the prefs file is
        // read only when there is no such device or it cannot be converted.
        if (woBasicDevice != null && woBasicDevice.isUploaded) {
            WidgetObject widgetObject = woBasicDevice2WidgetObject(context, woBasicDevice);
            if (widgetObject != null) {
                WoUtils.logInstalBugAndFirebase("widget read widget object: " + widgetObject);
                return widgetObject;
            } else {
                WoUtils.logInstalBugAndFirebase("widget read widget object fail  json object null");
            }
        }
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_NAME, Context.MODE_PRIVATE);
        // An id that was never written returns "", and new JSONObject("") throws JSONException, so
        // the caller gets an exception rather than null.
        String json = shared.getString(PREFS_WIDGET_PREFIX + deviceId, "");
        WoUtils.logInstalBugAndFirebase("widget (sp)read widget object: " + json);
        JSONObject jsonObject = new JSONObject(json);
        return new WidgetObject(jsonObject);


    }

    public static void sendUpdateBroadCast(Context context) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The broadcast is local, so it reaches only receivers registered with
        // LocalBroadcastManager in this process, not the system AppWidgetManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static ArrayList<WidgetObject> readWidgetObjectByType(Context context, String[] types, boolean isDouble) throws JSONException {
        List<WoBasicDevice> woBasicDeviceList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(context).useWoDeviceDataDao().getWoBasicDeviceSingleThread(true);
        ArrayList<WidgetObject> widgetObjectArrayList = new ArrayList<>();
        for (WoBasicDevice woBasicDevice : woBasicDeviceList) {
            // The && operators bind tighter than ||, so a listed non-WoHand device passes whatever
            // the isDouble value is. A WoHand device passes only when its isDualStateMode matches
            // isDouble.
            if (ArrayUtils.contains(types, woBasicDevice.mDeviceType) && !woBasicDevice.mDeviceType.equals("WoHand") ||
                    ArrayUtils.contains(types, woBasicDevice.mDeviceType) && isDouble == woBasicDevice.isDualStateMode) {
                WidgetObject widgetObject = woBasicDevice2WidgetObject(context, woBasicDevice);
                if (widgetObject != null) widgetObjectArrayList.add(widgetObject);
            }
        }
        //如果是场景的话，直接全部读取出来
        if (ArrayUtils.contains(types, "scene")) {
            SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_NAME, Context.MODE_PRIVATE);
            Map<String, ?> widgetObjectList = shared.getAll();
            ArrayList<String> widgetIdList = new ArrayList<>(widgetObjectList.keySet());
            // Every key in the widget-info prefs file is parsed as a stored WidgetObject, so any
            // other key put in this file would make the JSONObject constructor throw.
            for (String widgetId : widgetIdList) {
                JSONObject jsonObject = new JSONObject(shared.getString(widgetId, ""));
                // This repeats the check that guards the outer block, so it is always true here.
                if (ArrayUtils.contains(types, "scene")) {
                    widgetObjectArrayList.add(new WidgetObject(jsonObject));
                }
            }
        }

        WoUtils.logInstalBugAndFirebase("readWidgetObjectByType: " + widgetObjectArrayList.toString());
        return widgetObjectArrayList;
    }

    public static WidgetObject readWidgetObjectByWidgetId(Context context, int widgetId) throws JSONException {
        //获取指定widgetId中的保存的widget
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        // The relation file is keyed by the bare widget id. The "type" and "name" suffixes keep
        // these per-widget entries apart in the same file.
        String widgetObjectId = shared.getString("" + widgetId, "");
        WoUtils.logInstalBugAndFirebase("widget (sp)read widget id: " + widgetObjectId);
        return readWidgetObject(context, widgetObjectId);
    }

    public static String readWidgetObjectTypeByWidgetId(Context context, int widgetId) {
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        return shared.getString(widgetId + "type", "");
    }

    public static void saveWidgetObjectTypeByWidgetId(Context context, int widgetId, String type) {
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(widgetId + "type", type);
        editor.commit();
    }

    public static String readWidgetObjectNameByWidgetId(Context context, int widgetId) {
        //获得设备名称
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        return shared.getString(widgetId + "name", "");
    }

    public static void saveWidgetObjectNameByWidgetId(Context context, int widgetId, String type) {
        //设备名称
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // The parameter named type holds the device name stored under "<widgetId>name".
        editor.putString(widgetId + "name", type);
        editor.commit();
    }

    /**
     * Returns null for a curtain that lacks meter cloud service or is not the main device, and for
     * a WoHand without cloud service. Callers skip a null result.
     */
    public static WidgetObject woBasicDevice2WidgetObject(Context context, WoBasicDevice woBasicDevice) throws JSONException {
        if (woBasicDevice.mDeviceType.equals("WoCurtain")) {
            if (!LocalData.getInstance(context).isMeterCloudService(woBasicDevice.mDeviceMac)) {
                return null;
            }
            if (!WoCurtainDevice.checkIsMainDeviceByModel(woBasicDevice)) {
                return null;
            }
            // A grouped main curtain is given the type "WoCurtainGroup", which selects the group
            // drawable.
            if (WoCurtainDevice.checkIsInGroupByModel(woBasicDevice)) {
                WidgetObject widgetObjectCurtainGroup = new WidgetObject(woBasicDevice.mDeviceMac,
                        "WoCurtainGroup", woBasicDevice.mDeviceName, woBasicDevice.isDualStateMode, -1,
                        LocalData.getInstance(context).readUserToken(), woBasicDevice.getWidgetDeviceJSON("press"),
                        woBasicDevice.getWidgetDeviceJSON("turnOn"), woBasicDevice.getWidgetDeviceJSON("turnOff"));
                return widgetObjectCurtainGroup;
            }
        } else if (woBasicDevice.mDeviceType.equals("WoHand")) {
            if (!TempUtils.getInstance().isWoHandCloudService(woBasicDevice)) {
                return null;
            }
        }
        WidgetObject widgetObject = new WidgetObject(woBasicDevice.mDeviceMac, woBasicDevice.mDeviceType,
                woBasicDevice.mDeviceName, woBasicDevice.isDualStateMode, -1,
                LocalData.getInstance(context).readUserToken(), woBasicDevice.getWidgetDeviceJSON("press"),
                woBasicDevice.getWidgetDeviceJSON("turnOn"), woBasicDevice.getWidgetDeviceJSON("turnOff"));
        return widgetObject;
    }

    public static WoBasicDevice getWoBasicDeviceByWidgetId(Context context, int widgetId) {
        //获取指定widgetId的保存的widget
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        String widgetObjectId = shared.getString("" + widgetId, "");
        return RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(context).useWoDeviceDataDao().getWoBasicDevice(widgetObjectId);
    }

    public static String readDeviceNameFromDatabase(Context context, String deviceMac) {
        RemoteDeviceRoomDatabase remoteDeviceRoomDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(context);
        WoBasicDevice woBasicDevice = remoteDeviceRoomDatabase.useWoDeviceDataDao().getWoBasicDevice(deviceMac);
        // An empty name is returned if the mac is not in the database.
        return woBasicDevice != null ? woBasicDevice.mDeviceName : "";
    }

    public static void writeWidgetIdInfo(Context context, int widgetId, String widgetObjectId) {
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(widgetId + "", widgetObjectId);
        editor.commit();
        WoUtils.logInstalBugAndFirebase("writeWidgetIdInfo: widgetId:" + widgetId + "widgetObjectId:" + widgetObjectId);
    }

    public static void removeWidgetIdInfo(Context context, int widgetId) {
        //删除widgetId所存储的widgetId信息（删除后肯定再也读不到）
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Only the object-id entry is removed here, and the "<widgetId>type" and "<widgetId>name"
        // entries stay in the file.
        editor.remove(widgetId + "");
        editor.commit();
        WoUtils.logInstalBugAndFirebase("removeWidgetIdInfo: widgetId:" + widgetId + "widgetObjectId:");
    }

    public static void clearWidgetIdInfo(Context context) {
        //清除widgetid，widgetobjectid对应信息
        SharedPreferences shared = context.getSharedPreferences(PREFS_WIDGET_PREFIX + PREFS_WIDGET_RELATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.commit();
    }

    public static void initSceneStatus(Context context, ArrayList<UnionScene> unionScenes) {
        for (int i = 0; i < unionScenes.size(); i++) {
            if (unionScenes.get(i).getType().equals("manual")) {
                UnionScene.saveManualScenesToLocal(context, unionScenes.get(i));
            }
        }
        // The widgets are refreshed after all manual scenes are saved, and the same happens when
        // the list is empty.
        sendUpdateBroadCast(context);
    }

    static int getDrawableByType(String type) {
        int drawable;
        switch (type) {
            case "scene":
                drawable = R.drawable.widget_maunal;
                break;
            case "WoPlug":
                drawable = R.drawable.widget_plug;
                break;
            case "WoFan":
                drawable = R.drawable.widget_fan;
                break;
            case "WoCurtain":
                drawable = R.drawable.widget_select_curtain;
                break;
            case "WoHumi":
                drawable = R.drawable.widget_humidifier;
                break;
            case "WoHand":
                drawable = R.drawable.widget_bot;
                break;
            case "WoCurtainGroup":
                drawable = R.drawable.widget_select_curtain_group;
                break;
            // Any unlisted type, such as WoMeter or the WoLink types, uses the generic preview
            // drawable.
            default:
                drawable = R.drawable.widget_preview_single;
        }
        return drawable;
    }

    static int getSelectDrawableByType(String type) {
        int drawable;
        // 定义设备类型的数组
        String[] deviceTypes = {"WoHand", "WoFan", "WoPlug", "WoHumi", "WoCurtain", "WoCurtainGroup"};
        // 检查传入的type是否在数组中
        int index = Arrays.asList(deviceTypes).indexOf(type);
        // 使用switch语句根据index确定要使用的图标
        switch (index) {
            case 0: // WoHand
                drawable = R.drawable.widget_select_bot;
                break;
            case 1: // WoFan
                drawable = R.drawable.widget_select_fan;
                break;
            case 2: // WoPlug
                drawable = R.drawable.widget_select_plug;
                break;
            case 3: // WoHumi
                drawable = R.drawable.widget_select_humidifier;
                break;
            case 4: // WoCurtain
                drawable = R.drawable.widget_select_curtain;
                break;
            case 5: // WoCurtainGroup
                drawable = R.drawable.widget_select_curtain_group;
                break;
            default: // 默认图标，用于未定义的设备类型
                drawable = R.drawable.widget_select_maunal;
                break;
        }
        return drawable;
    }


}
