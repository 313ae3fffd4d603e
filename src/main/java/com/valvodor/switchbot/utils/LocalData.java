package com.valvodor.switchbot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LocalStore
 */
public final class LocalData {
    public final String TAG = "LocalData";
    private SharedPreferences aliasPrefs;
    private SharedPreferences bondPrefs;
    private SharedPreferences versionPrefs;
    private SharedPreferences passwordPrefs;
    private SharedPreferences netKeyPrefs;
    private SharedPreferences wifiMacPrefs;
    private SharedPreferences serviceDataPrefs;
    private SharedPreferences basicInfoPrefs;
    private SharedPreferences dataSetLinkInfoPrefs;
    private SharedPreferences hubTypeInfoPres;

    private SharedPreferences timerInfoPres;
    private SharedPreferences woMeterInfoPres;
    private SharedPreferences executeScenePres;


    private static LocalData INSTANCE = null;
    private Context context;

    private static final String DATA_SET_LINK_KEY = "dataSet_Link";

    /**
     * Lazily creates one shared instance. The first caller's Context is kept for the life of the
     * process; later Context arguments are ignored.
     */
    public static synchronized LocalData getInstance(Context ctx) {
        if (INSTANCE == null) {
            INSTANCE = new LocalData(ctx);
        }
        return INSTANCE;
    }


    public LocalData(Context context) {
        Logger.i(TAG, "LocalData init");
        this.context = context;

        aliasPrefs = context.getSharedPreferences(context.getResources().getString(R.string.alias_key), Context.MODE_PRIVATE);
        bondPrefs = context.getSharedPreferences(context.getResources().getString(R.string.bond_device), Context.MODE_PRIVATE);
        versionPrefs = context.getSharedPreferences(context.getResources().getString(R.string.version_set), Context.MODE_PRIVATE);
        passwordPrefs = context.getSharedPreferences(context.getResources().getString(R.string.keyList), Context.MODE_PRIVATE);
        netKeyPrefs = context.getSharedPreferences(context.getResources().getString(R.string.hub_key), Context.MODE_PRIVATE);
        wifiMacPrefs = context.getSharedPreferences(context.getResources().getString(R.string.wifi_mac_key), Context.MODE_PRIVATE);
        serviceDataPrefs = context.getSharedPreferences(context.getResources().getString(R.string.service_data_key), Context.MODE_PRIVATE);
        basicInfoPrefs = context.getSharedPreferences(context.getResources().getString(R.string.basic_data), Context.MODE_PRIVATE);
        // Most file names come from string resources, while these four are fixed literals;
        // renaming any of them orphans the existing stored data.
        dataSetLinkInfoPrefs = context.getSharedPreferences(DATA_SET_LINK_KEY, Context.MODE_PRIVATE);
        hubTypeInfoPres = context.getSharedPreferences("hubType", Context.MODE_PRIVATE);
        timerInfoPres = context.getSharedPreferences("botTimer", Context.MODE_PRIVATE);
        woMeterInfoPres = context.getSharedPreferences("woMeter", Context.MODE_PRIVATE);
        executeScenePres = context.getSharedPreferences(context.getResources().getString(R.string.execute_scene_key), Context.MODE_PRIVATE);

    }

    //robot
    public void saveBotTimer(String mac, String json, int number) {
        SharedPreferences.Editor edit = timerInfoPres.edit();
        edit.putString(mac, json);
        edit.putInt(mac + "number", number);
        edit.apply();
    }

    public String readBotTimer(String mac) {
        String json = timerInfoPres.getString(mac, "");
        return json;
    }

    /**
     * Returns 0 when no timer count is saved.
     */
    public int readBotTimerNumber(String mac) {
        return timerInfoPres.getInt(mac + "number", 0);
    }

    public void deleteBotTimer(String mac) {
        SharedPreferences.Editor editor = timerInfoPres.edit();
        editor.remove(mac);
        editor.remove(mac + "number");
        editor.apply();
    }


    //hub type
    public String retDeviceType(String mac) {
        // Unknown MACs default to "WoLink".
        String type = hubTypeInfoPres.getString(mac, "WoLink");
        return type;
    }

    public void saveDeviceType(String mac, String hubType) {
        SharedPreferences.Editor edit = hubTypeInfoPres.edit();
        edit.putString(mac, hubType);
        edit.apply();
    }

    public void deleteDeviceType(String mac) {
        SharedPreferences.Editor edit = hubTypeInfoPres.edit();
        edit.remove(mac);
        edit.apply();
    }


    /**
     * Defaults to true, so it reports an update until setVersionUpdate stores false.
     */
    public boolean isVersionUpdate() {
        boolean isVersionUpdate = basicInfoPrefs.getBoolean("verson39", true);
        return isVersionUpdate;
    }

    public void setVersionUpdate() {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putBoolean("verson39", false);
        editor.apply();
    }

    public void setLogoutStatus(boolean status) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putBoolean("isLogout", status);
        editor.apply();
    }

    public boolean readLogoutStatus() {
        boolean isLogout = basicInfoPrefs.getBoolean("isLogout", false);
        return isLogout;
    }

    public void writeOpenApiToken(String token) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putString("openApiToken", token);
        editor.apply();
    }

    public String readOpenApiToken() {
        String token = basicInfoPrefs.getString("openApiToken", "");
        return token;
    }


    public void writeUserToken(String token) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putString("userToken", token);
        editor.apply();
    }

    public String readUserToken() {
        SharedPreferences basicInfoPrefs = this.basicInfoPrefs;
        Logger.d("loadUserToken", "user token loaded");
        String token = basicInfoPrefs.getString("userToken", "");
        return token;
    }

    public void saveExecSceneStartTime(String sceneId, long timeStart) {
        SharedPreferences.Editor editor = executeScenePres.edit();
        editor.putLong("scene_start_time" + sceneId, timeStart);
        editor.apply();
    }

    /**
     * The start, end and final times default to 0 when unset, and each uses its own key prefix
     * plus the scene id.
     */
    public long getExecSceneStartTime(String sceneId) {
        return executeScenePres.getLong("scene_start_time" + sceneId, 0);
    }

    public void saveExecSceneEndTime(String sceneId, long timeEnd) {
        SharedPreferences.Editor editor = executeScenePres.edit();
        editor.putLong("scene_end_time" + sceneId, timeEnd);
        editor.apply();
    }

    public long getExecSceneEndTime(String sceneId) {
        return executeScenePres.getLong("scene_end_time" + sceneId, 0);
    }

    public void saveExecSceneFinalTime(String sceneId, long ms) {
        SharedPreferences.Editor editor = executeScenePres.edit();
        editor.putLong("scene_final_time" + sceneId, ms);
        editor.apply();
    }

    public long getExecSceneFinalTime(String sceneId) {
        return executeScenePres.getLong("scene_final_time" + sceneId, 0);
    }


    public String getDeviceParentMac(String meterMac) {
        // Returns null when no parent is recorded.
        String parentMac = woMeterInfoPres.getString("meter_parent" + meterMac, null);
        return parentMac;
    }

    public void saveDeviceParentMac(String meterMac, String parentMac) {
        SharedPreferences.Editor editor = woMeterInfoPres.edit();
        editor.putString("meter_parent" + meterMac, parentMac);
        editor.apply();
    }

    public void deleteDeviceParentMac(String meterMac) {
        SharedPreferences.Editor edit = woMeterInfoPres.edit();
        edit.remove("meter_parent" + meterMac);
        edit.apply();
    }

    public String getDeviceParentSn(String meterMac) {
        String parentSn = woMeterInfoPres.getString("meter_sn" + meterMac, null);
        return parentSn;
    }

    public void saveDeviceParentSn(String meterMac, String parentSn) {
        SharedPreferences.Editor editor = woMeterInfoPres.edit();
        editor.putString("meter_sn" + meterMac, parentSn);
        editor.apply();
    }

    public void deleteDeviceParentSn(String meterMac) {
        SharedPreferences.Editor edit = woMeterInfoPres.edit();
        edit.remove("meter_sn" + meterMac);
        edit.apply();
    }

    //woMeter sensor
    public void saveMeter(String address) {
        // Works on a copy that is rebuilt into a new HashSet, so the stored set is replaced rather
        // than edited in place. Adding an address that is already present writes nothing.
        List<String> allSensors = getWoMeterList();
        if (allSensors.contains(address)) {
            Log.d(TAG, "already has " + address + " in device list");
        } else {
            allSensors.add(address);
            Set<String> newDevices = new HashSet<>(allSensors);
            String name = context.getResources().getString(R.string.woMererAdd);
            SharedPreferences.Editor editor = woMeterInfoPres.edit();
            editor.putStringSet(name, newDevices);
            editor.apply();
        }
    }

    /**
     * Always returns a new, mutable ArrayList, empty when nothing is stored. Callers may modify it
     * freely, and order is not kept because the store is a Set.
     */
    public List<String> getWoMeterList()

    {
        List<String> allBondDevices;
        String name = context.getResources().getString(R.string.woMererAdd);
        Set<String> devices = woMeterInfoPres.getStringSet(name, new HashSet<String>());
        if (devices.isEmpty()) {
            allBondDevices = new ArrayList<>();
        } else {
            allBondDevices = new ArrayList<>(devices);
        }
        return allBondDevices;
    }

    /**
     * Uses commit, so the removal is persisted synchronously; an unknown address is only logged.
     */
    public void deleteMeter(String address) {
        List<String> allSensors = getWoMeterList();
        if (allSensors.contains(address)) {
            allSensors.remove(address);
            Set<String> newDevices = new HashSet<>(allSensors);
            String name = context.getResources().getString(R.string.woMererAdd);
            SharedPreferences.Editor editor = woMeterInfoPres.edit();
            editor.putStringSet(name, newDevices);
            editor.commit();
        } else {
            Log.i(TAG, "no " + address + " in sensor device list");
        }
    }

    /**
     * Writes an empty set rather than removing the key; readers see an empty list either way.
     */
    public void deleteMeterAll() {
        Set<String> setString = new HashSet();
        String name = context.getResources().getString(R.string.woMererAdd);
        SharedPreferences.Editor editor = woMeterInfoPres.edit();
        editor.putStringSet(name, setString);
        editor.commit();
    }

    public List<String> retWolinkBondList() {
        List<String> allBondDevices;
        String name = context.getResources().getString(R.string.bondedWoLink);
        Set<String> devices = bondPrefs.getStringSet(name, new HashSet<String>());
        if (devices.isEmpty()) {
            allBondDevices = new ArrayList<>();
        } else {
            allBondDevices = new ArrayList<>(devices);
        }
        return allBondDevices;
    }


    public List<String> retDataSetLinkList() {
        List<String> allDataSetLinkDevices;
        String key = DATA_SET_LINK_KEY;
        Set<String> devices = dataSetLinkInfoPrefs.getStringSet(key, new HashSet<String>());
        if (devices.isEmpty()) {
            allDataSetLinkDevices = new ArrayList<>();
        } else {
            allDataSetLinkDevices = new ArrayList<>(devices);
        }
        return allDataSetLinkDevices;
    }


    public boolean isNetKeyExisted(String mac) {
        String key = String.format("net%s", mac);
        // Absence is signalled by the literal string "null" as the default. A stored netKey that
        // is itself "null" is reported as missing.
        String netKey = netKeyPrefs.getString(key, "null");
        return !netKey.equals("null");
    }

    /**
     * 在此之前，先用{@link #isNetKeyExisted} 判断是否存在
     */
    public String retNetKey(String mac) {
        String key = String.format("net%s", mac);
        String netKey = netKeyPrefs.getString(key, "null");
        return netKey.equals("null") ? null : netKey;
    }


    public void saveNetKey(String mac, String netKey) {
        String key = String.format("net%s", mac);
        SharedPreferences.Editor editor = netKeyPrefs.edit();
        editor.putString(key, netKey);
        editor.apply();
    }


    public void removeNetKey(String mac) {
        String key = String.format("net%s", mac);
        SharedPreferences.Editor editor = netKeyPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public boolean isWifiMacExisted(String mac) {
        String key = String.format("wifimac%s", mac);
        // Missing uses the "null" sentinel here, but retWifiMac defaults to real null, so the two
        // can disagree for a stored value of "null".
        String netKey = wifiMacPrefs.getString(key, "null");
        return !netKey.equals("null");
    }

    public String retWifiMac(String mac) {
        String key = String.format("wifimac%s", mac);
        String wifimac = wifiMacPrefs.getString(key, null);
        return wifimac;
    }

    public void saveWifiMac(String myMac, String wifiMac) {
        String key = String.format("wifimac%s", myMac);
        SharedPreferences.Editor editor = wifiMacPrefs.edit();
        editor.putString(key, wifiMac);
        editor.apply();
    }

    public void removeWifiMac(String mac) {
        String key = String.format("wifimac%s", mac);
        SharedPreferences.Editor editor = wifiMacPrefs.edit();
        editor.remove(key);
        editor.apply();
    }


    public boolean isPasswordExisted(String key) {
        // The "null" string is the absence sentinel; keys whose stored text is "null" read as
        // missing.
        String pwd = passwordPrefs.getString(key, "null");
        return !pwd.equals("null");
    }

    /**
     * 在此之前，先用{@link #isPasswordExisted} 判断是否存在
     */
    public byte[] retDevicePassword(String key) {
        String pwd = passwordPrefs.getString(key, "null");
        return pwd.equals("null") ? null : Base64.decode(pwd, Base64.DEFAULT);
    }

    /**
     * Returns the raw Base64 text, not the decoded bytes, or null when absent.
     */
    public String retDevicePasswordString(String key) {
        return passwordPrefs.getString(key, null);
    }


    /*
    Stores the password bytes Base64-encoded under the given key.
     */
    public void saveDevicePassword(String key, byte[] password) {
        String pStr = Base64.encodeToString(password, Base64.DEFAULT);
        SharedPreferences.Editor editor = passwordPrefs.edit();
        editor.putString(key, pStr);
        editor.apply();
    }


    public void removeDevicePassword(String key) {
        SharedPreferences.Editor editor = passwordPrefs.edit();
        editor.remove(key);
        editor.apply();
    }


    public boolean isServiceDataExisted(String deviceType) {
        String serviceData = serviceDataPrefs.getString(deviceType, "null");
        return !serviceData.equals("null");
    }


    /**
     * Returns null when absent; otherwise decodes with the same Base64.DEFAULT flags that
     * saveServiceData uses to encode.
     */
    public byte[] retServiceData(String deviceType) {
        String serviceData = serviceDataPrefs.getString(deviceType, "null");
        return serviceData.equals("null") ? null : Base64.decode(serviceData, Base64.DEFAULT);
    }


    public void saveServiceData(String deviceType, byte[] serviceData) {
        String pStr = Base64.encodeToString(serviceData, Base64.DEFAULT);
        SharedPreferences.Editor editor = serviceDataPrefs.edit();
        editor.putString(deviceType, pStr);
        editor.apply();
    }


    public void removeServiceData(String deviceType) {
        SharedPreferences.Editor editor = serviceDataPrefs.edit();
        editor.remove(deviceType);
        editor.apply();
    }


    public boolean isWohandBonded(String mac) {
        List<String> bondedList = retWohandBondList();
        return bondedList.contains(mac);
    }

    public boolean isMeterCloudService(String mac) {
        boolean result = basicInfoPrefs.getBoolean("cloud_able" + mac, false);
        return result;
    }

    public void saveMeterCloudService(String mac, boolean cloudAble) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putBoolean("cloud_able" + mac, cloudAble);
        editor.apply();
    }

    public void deleteMeterCloudService(String mac) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.remove("cloud_able" + mac);
        editor.apply();
    }

    /**
     * The caller supplies the fallback, since no default is stored.
     */
    public int getUserTargetVersion(String mac, int defaultValue) {
        int result = basicInfoPrefs.getInt("target_user_version_" + mac, defaultValue);
        return result;
    }

    public void saveUserTargetVersion(String mac, int cloudAble) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putInt("target_user_version_" + mac, cloudAble);
        editor.apply();
    }

    public void removeUserTargetVersion(String mac) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.remove("target_user_version_" + mac);
        editor.apply();
    }


    /**
     * Keys use the "t_d_ble_version_" prefix, shared with saveDeviceBleTargetVersion and
     * removeDeviceBleTargetVersion.
     */
    public int getDeviceBleTargetVersion(String mac, int defaultValue) {
        int result = basicInfoPrefs.getInt("t_d_ble_version_" + mac, defaultValue);
        return result;
    }


    /**
     * The device BLE and WiFi versions use prefixes with no trailing underscore, unlike the
     * target-version keys; readers must use the same prefix.
     */
    public void saveDeviceBleVersion(String mac, int cloudAble) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putInt("device_ble_version" + mac, cloudAble);
        editor.apply();
    }

    public int getDeviceBleVersion(String mac, int defaultValue) {
        int result = basicInfoPrefs.getInt("device_ble_version" + mac, defaultValue);
        return result;
    }

    public void saveDeviceWifiVersion(String mac, int cloudAble) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putInt("device_wifi_version" + mac, cloudAble);
        editor.apply();
    }

    public int getDeviceWifiVersion(String mac, int defaultValue) {
        int result = basicInfoPrefs.getInt("device_wifi_version" + mac, defaultValue);
        return result;
    }

    public void saveDeviceBleTargetVersion(String mac, int cloudAble) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putInt("t_d_ble_version_" + mac, cloudAble);
        editor.apply();
    }

    public void removeDeviceBleTargetVersion(String mac) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.remove("t_d_ble_version_" + mac);
        editor.apply();
    }

    public int getDeviceWifiTargetVersion(String mac, int defaultValue) {
        int result = basicInfoPrefs.getInt("t_d_wifi_version_" + mac, defaultValue);
        return result;
    }

    public void saveDeviceWifiTargetVersion(String mac, int cloudAble) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putInt("t_d_wifi_version_" + mac, cloudAble);
        editor.apply();
    }

    public void removeDeviceWifiTargetVersion(String mac) {
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.remove("t_d_wifi_version_" + mac);
        editor.apply();
    }

    /**
     * Duplicates are skipped, so the stored set has one entry per address.
     */
    public void wohandBondListAdd(String address) {
        List<String> allBondDevices = retWohandBondList();
        if (allBondDevices.contains(address)) {
            Log.d(TAG, "already has " + address + " in device list");
        } else {
            allBondDevices.add(address);
            Set<String> newDevices = new HashSet<>(allBondDevices);
            String name = context.getResources().getString(R.string.bondedWohand);
            SharedPreferences.Editor editor = bondPrefs.edit();
            editor.putStringSet(name, newDevices);
            editor.apply();
        }
    }


    public void wohandBondListDelete(String address) {
        List<String> allBondDevices = retWohandBondList();
        if (allBondDevices.contains(address)) {
            allBondDevices.remove(address);
            Set<String> newDevices = new HashSet<>(allBondDevices);
            String name = context.getResources().getString(R.string.bondedWohand);
            SharedPreferences.Editor editor = bondPrefs.edit();
            editor.putStringSet(name, newDevices);
            editor.commit();
        } else {
            Log.i(TAG, "no " + address + " in wohand bonded device list");
        }
    }


    public boolean isWolinkBonded(String mac) {
        List<String> bondedList = retWolinkBondList();
        return bondedList.contains(mac);
    }


    public List<String> retWohandBondList() {
        List<String> allBondDevices;
        String name = context.getResources().getString(R.string.bondedWohand);
        Set<String> devices = bondPrefs.getStringSet(name, new HashSet<String>());
        if (devices.isEmpty()) {
            allBondDevices = new ArrayList<>();
        } else {
            allBondDevices = new ArrayList<>(devices);
        }
        return allBondDevices;
    }

    /**
     * Equivalent to storing an empty set; the list is read first only to build the new value.
     */
    public void clearWohandBondList() {
        List<String> bondedHands = retWohandBondList();
        bondedHands.clear();
        Set<String> newDevices = new HashSet<>(bondedHands);
        String name = context.getResources().getString(R.string.bondedWohand);
        SharedPreferences.Editor editor = bondPrefs.edit();
        editor.putStringSet(name, newDevices);
        editor.apply();
    }


    /**
     * Tracks MACs under the fixed key "device_add_flag" in the bond file, separate from the bonded
     * lists.
     */
    public void addDeviceUpload(String mac) {
        List<String> allBondDevices = retDeviceUpLoadList();
        if (allBondDevices.contains(mac)) {
            Log.d(TAG, "already has " + mac + " in device list");
        } else {
            allBondDevices.add(mac);
            Set<String> newDevices = new HashSet<>(allBondDevices);
            SharedPreferences.Editor editor = bondPrefs.edit();
            editor.putStringSet("device_add_flag", newDevices);
            editor.apply();
        }
    }


    /**
     * commit makes the removal synchronous. An absent MAC is only logged.
     */
    public void deleteDeviceUpLoad(String mac) {
        List<String> allBondDevices = retDeviceUpLoadList();
        if (allBondDevices.contains(mac)) {
            allBondDevices.remove(mac);
            Set<String> newDevices = new HashSet<>(allBondDevices);
            SharedPreferences.Editor editor = bondPrefs.edit();
            editor.putStringSet("device_add_flag", newDevices);
            editor.commit();
        } else {
            Log.i(TAG, "no " + mac + " in wohand bonded device list");
        }
    }

    public void deleteAllDeviceUpLoad() {
        Set<String> setString = new HashSet();
        SharedPreferences.Editor editor = bondPrefs.edit();
        editor.putStringSet("device_add_flag", setString);
        editor.commit();
    }

    public boolean isDeviceUpLoad(String mac) {
        List<String> bondedList = retDeviceUpLoadList();
        return bondedList.contains(mac);
    }


    public List<String> retDeviceUpLoadList() {
        List<String> allBondDevices;
        String name = "device_add_flag";
        Set<String> devices = bondPrefs.getStringSet(name, new HashSet<String>());
        if (devices.isEmpty()) {
            allBondDevices = new ArrayList<>();
        } else {
            allBondDevices = new ArrayList<>(devices);
        }
        return allBondDevices;
    }

    //删除dataSet list
    public void dataSetListDelete(String address) {
        List<String> allBondDevices = retDataSetLinkList();
        if (allBondDevices.contains(address)) {
            allBondDevices.remove(address);
            Set<String> newDevices = new HashSet<>(allBondDevices);
            String key = DATA_SET_LINK_KEY;
            SharedPreferences.Editor editor = dataSetLinkInfoPrefs.edit();
            editor.putStringSet(key, newDevices);
            editor.apply();
        }
    }


    /**
     * The address is normalised before the check and the add: colons are stripped, then one is put
     * after every two characters except the last pair. Example: "AABBCCDDEEFF" and
     * "AA:BB:CCDDEEFF" both become "AA:BB:CC:DD:EE:FF", so the same device is never stored twice.
     */
    public void wolinkBondListAdd(String address) {
        List<String> allBondDevices = retWolinkBondList();
        if (allBondDevices.contains(address.replace(":", "").replaceAll("..(?!$)", "$0:"))
        ) {
            return;
        }
        allBondDevices.add(address.replace(":", "").replaceAll("..(?!$)", "$0:"));
        Set<String> newDevices = new HashSet<>(allBondDevices);
        String name = context.getResources().getString(R.string.bondedWoLink);
        SharedPreferences.Editor editor = bondPrefs.edit();
        editor.putStringSet(name, newDevices);
        editor.apply();
        Log.i(TAG, "after add linker local :" + newDevices.toString());
    }

    /**
     * Unlike wolinkBondListAdd, the address is matched as given with no normalisation, so a form
     * without colons will not match an entry that was stored with them.
     */
    public void wolinkBondListDelete(String address) {
        List<String> allBondDevices = retWolinkBondList();
        if (allBondDevices.contains(address)) {
            allBondDevices.remove(address);
            Set<String> newDevices = new HashSet<>(allBondDevices);
            String name = context.getResources().getString(R.string.bondedWoLink);
            SharedPreferences.Editor editor = bondPrefs.edit();
            editor.putStringSet(name, newDevices);
            editor.commit();
        } else {
            Log.i(TAG, "no " + address + " in wolink bonded device list");
        }
    }

    /**
     * Stores an empty set under the WoLink bond key; the read beforehand does not change the
     * result.
     */
    public void wolinkBondListDeleteAll() {
        List<String> allBondDevices = retWolinkBondList();
        allBondDevices.clear();
        Set<String> newDevices = new HashSet<>(allBondDevices);
        String name = context.getResources().getString(R.string.bondedWoLink);
        SharedPreferences.Editor editor = bondPrefs.edit();
        editor.putStringSet(name, newDevices);
        editor.apply();
    }

    public boolean retBondListUpdateFlag() {
        String key = context.getResources().getString(R.string.bondedWoLinkUpdateFlag);
        return bondPrefs.getBoolean(key, false);
    }

    public void setBondListUpdateFlag() {
        String key = context.getResources().getString(R.string.bondedWoLinkUpdateFlag);
        SharedPreferences.Editor editor = bondPrefs.edit();
        editor.putBoolean(key, true);
        editor.apply();
    }


    public void clearBondListUpdateFlag() {
        String key = context.getResources().getString(R.string.bondedWoLinkUpdateFlag);
        SharedPreferences.Editor editor = bondPrefs.edit();
        editor.putBoolean(key, false);
        editor.apply();
    }

    /**
     * The stored alias wins. Without one, the generated name may get a "(n)" suffix.
     */
    public String retAliasAddNumber(String mac, String deviceType) {
        // The default is computed before the lookup on every call, even when an alias exists, so
        // getSameNameNumber runs every time.
        String result = aliasPrefs.getString(mac, showDisplayNameAddNumber(mac, deviceType));
        return result;
    }

    public String retAlias(String mac, String deviceType) {
        String result = aliasPrefs.getString(mac, showDisplayName(mac, deviceType));
        return result;
    }


    /**
     * An alias saved as an empty string counts as not saved.
     */
    public boolean isSaveAlias(String mac) {
        String result = aliasPrefs.getString(mac, "");
        return !TextUtils.isEmpty(result);
    }


    public void saveAlias(String mac, String deviceName) {
        SharedPreferences.Editor editor = aliasPrefs.edit();
        editor.putString(mac, deviceName);
        editor.apply();
    }


    public void deleteAlias(String mac) {
        SharedPreferences.Editor editor = aliasPrefs.edit();
        editor.remove(mac);
        editor.apply();
    }


    /**
     * Uses commit, so the write is synchronous and finished before return, unlike most setters
     * here, which use apply.
     */
    public void saveLocalVersion(String deviceType, int version, boolean isBootloader) {
        SharedPreferences.Editor editor = versionPrefs.edit();
        String deviceTypeStr;
        if (isBootloader) {
            deviceTypeStr = "debug_" + deviceType;
        } else {
            deviceTypeStr = deviceType;
        }
        editor.putInt(deviceTypeStr, version);
        editor.commit();
    }


    public int retLocalVersion(String deviceType, boolean isBootloader) {
        int lastestVersion;
        // The built-in version for each type acts as a floor: a stored value below it is raised
        // and written back, a higher stored value is returned unchanged. WoHumi and unknown types
        // have a floor of 0, so they return whatever is stored, or 0 when nothing is.
        switch (deviceType) {
            case "WoHand":
                lastestVersion = 45;
                break;
            case "WoButton":
                lastestVersion = 34;
                break;
            case "WoLink":
                lastestVersion = 30;
                break;
            case "WoLink_WiFi":
            case "WoLinkPlus":
            case "WoLinkPlus_WiFI":
            case "WoLinkMini":
            case "WoLinkMini_WiFi":
            case "WoFan":
                lastestVersion = 10;
                break;
            case "WoPlug":
                lastestVersion = 16;
                break;
            case "WoMeter":
                lastestVersion = 23;
                break;
            case "WoFan_WiFi":
                lastestVersion = 17;
                break;
            case "WoHumi_WiFi":
                lastestVersion = 200;
                break;
            case "WoHumi":
            default:
                lastestVersion = 0;
        }
        String deviceTypeStr;
        // Bootloader versions live under "debug_" + deviceType, so one type keeps two independent
        // counters; this prefix must match saveLocalVersion.
        if (isBootloader) {
            deviceTypeStr = "debug_" + deviceType;
        } else {
            deviceTypeStr = deviceType;
        }
        int localVersion = versionPrefs.getInt(deviceTypeStr, 0);
        // Example: stored WoMeter value 20 is below 23, so 23 is saved and returned; stored 25 is
        // returned as is. A read can therefore write to storage.
        if (localVersion < lastestVersion) {
            // 版本对比
            SharedPreferences.Editor editor = versionPrefs.edit();
            editor.putInt(deviceTypeStr, lastestVersion);
            editor.apply();
            localVersion = lastestVersion;
        }
        return localVersion;
    }

    public boolean isBuiltInTheLatestVersion(String deviceType) {
        // Only WoHand, WoButton and WoLink get a built-in version here; every other listed type
        // compares its stored version against 0, so an unset entry counts as latest.
        int lastestVersion = 0;
        switch (deviceType) {
            case "WoHand":
                lastestVersion = 45;
                break;
            case "WoButton":
                lastestVersion = 34;
                break;
            case "WoLink":
                lastestVersion = 30;
                break;
        }
        // Types outside WoDevice.WODEVICE_LIST always report false, whatever is stored.
        if (WoDevice.WODEVICE_LIST.contains(deviceType)) {
            // Reads the non-bootloader key only; "debug_"-prefixed entries written by
            // saveLocalVersion are never checked here.
            if (versionPrefs.getInt(deviceType, 0) == lastestVersion) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Remove files and set versions to default.
     */
    public void removeDebugChanges() {
        Context context = this.context;
        // Opens the same preference file as the versionPrefs field, by the same resource name, so
        // edits go to the same store.
        SharedPreferences versionPrefs = context.getSharedPreferences(context.getResources().getString(R.string.version_set), Context.MODE_PRIVATE);
        File wohandPath = new File(context.getFilesDir()
                + "/"
                + context.getResources().getString(R.string.wohand_firmware));
        File wohandDebugPath = wohandPath;
        if (wohandDebugPath.exists()) {
            wohandDebugPath.delete();
        }
        File hubV1Path = new File(context.getFilesDir()
                + "/"
                + context.getResources().getString(R.string.wobutton_firmware));
        File hubV1DebugPath = hubV1Path;
        if (hubV1DebugPath.exists()) {
            hubV1DebugPath.delete();
        }
        File hubV2Path = new File(context.getFilesDir()
                + "/"
                + context.getResources().getString(R.string.wolink_firmware));
        File hubV2DebugPath = hubV2Path;
        if (hubV2DebugPath.exists()) {
            hubV2DebugPath.delete();
        }

        // These reset values repeat the floors in retLocalVersion, and a changed floor must change
        // both places. WoPlug, WoMeter and the Plus and Mini hub types are not reset here, so they
        // keep their stored values.
        SharedPreferences.Editor editor = versionPrefs.edit();
        editor.putInt("WoHand", 45);
        editor.putInt("WoButton", 34);
        editor.putInt("WoLink", 30);
        editor.putInt("WoLink_WiFi", 10);
        editor.putInt("WoFan", 10);
        editor.putInt("WoFan_WiFi", 17);
        editor.putInt("WoHumi", 0);
        editor.putInt("WoHumi_WiFi", 200);
        editor.apply();
    }

    /**
     * When getSameNameNumber returns n >= 0, n+1 is appended. Example: "Bot 3F" with n = 0 becomes
     * "Bot 3F(1)"; a negative n leaves the name unchanged.
     */
    public String showDisplayNameAddNumber(String mac, String type) {
        String name = showDisplayName(mac, type);
        int number = WoUtils.getSameNameNumber(BaseApplication.getContext(), name);
        if (number >= 0) {
            name = String.format("%s(%s)", name, number + 1);
            return name;
        } else {
            return name;
        }
    }


    /**
     * Appends the last two characters of mac. Example: ("WoHand", "...:A1") gives "Bot A1". The
     * mac must be at least two characters long, or substring throws.
     */
    public String showDisplayName(String mac, String type) {
        String displayName;
        switch (type) {
            case "WoHand":
                displayName = "Bot";
                break;
            case "WoButton":
                displayName = "Remote";
                break;
            case "WoLink":
                displayName = "Hub";
                break;
            case "WoLinkPlus":
                displayName = "Hub Plus";
                break;
            case "WoLinkMini":
                displayName = "Hub Mini";
                break;
            case "WoPlug":
                displayName = "Plug";
                break;
            case "WoMeter":
                displayName = "Meter";
                break;
            case "WoFan":
                displayName = "Fan";
                break;
            case "WoHumi":
                displayName = "Humidifier";
                break;
            case "WoCurtain":
                displayName = "Curtain";
                break;

            case "WoHand_D":
                displayName = "SwitchBot Bootloader";
                break;
            case "WoBtn_D":
                displayName = "Button Bootloader";
                break;
            case "WoLink_D":
                displayName = "Hub Bootloader";
                break;
            default:
                displayName = "Unknown";
                break;
        }
        return displayName + " " + mac.substring(mac.length() - 2);
    }

    public int retRegion() {
        String key = context.getResources().getString(R.string.region_key);
        int region = basicInfoPrefs.getInt(key, 0);
        return region;
    }

    /**
     * commit makes the region available synchronously on return.
     */
    public void saveRegion(int region) {
        String key = context.getResources().getString(R.string.region_key);
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putInt(key, region);
        editor.commit();
    }

    public int retLanguage() {
        String key = context.getResources().getString(R.string.language_key);
        return basicInfoPrefs.getInt(key, 0);
    }

    public void saveLanguage(int language) {
        String key = context.getResources().getString(R.string.language_key);
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putInt(key, language);
        editor.apply();
    }


    public void setDebugMode(boolean remember) {
        String key = context.getResources().getString(R.string.debug_key);
        SharedPreferences.Editor editor = basicInfoPrefs.edit();
        editor.putBoolean(key, remember);
        editor.apply();
    }


    public boolean retDebugMode() {
        String key = context.getResources().getString(R.string.debug_key);
        boolean remember = basicInfoPrefs.getBoolean(key, false);
        return remember;
    }

    public List<String> retDeleteWoHand() {
        List<String> addBondDevices;
        SharedPreferences hubPref = context.getSharedPreferences("switchbot_wohand_delete", Context.MODE_PRIVATE);
        // A null default tells an unset set apart, but both cases produce an empty list.
        Set<String> deletes = hubPref.getStringSet("switch_bot_set", null);
        if (deletes == null) {
            addBondDevices = new ArrayList<>();
        } else {
            addBondDevices = new ArrayList<>(deletes);
        }
        return addBondDevices;
    }

    /**
     * Adding keeps duplicates in the list, but the HashSet collapses them. Removing an absent MAC
     * does nothing.
     */
    public void setDeleteWoHand(String mac, boolean delete) {
        SharedPreferences hubPref = context.getSharedPreferences("switchbot_wohand_delete", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = hubPref.edit();
        List<String> allDeletedDevices = retDeleteWoHand();
        if (delete) {
            allDeletedDevices.add(mac);
        } else {
            allDeletedDevices.remove(mac);
        }
        Set<String> newSet = new HashSet<>(allDeletedDevices);
        editor.putStringSet("switch_bot_set", newSet);
        editor.apply();
    }

    /**
     * Returns "" when no button has been stored.
     */
    public String retAddedWoButton() {
        String added = "";
        SharedPreferences swibot_wohand_delete = context.getSharedPreferences("switchbot_added_button", Context.MODE_PRIVATE);
        String addedButton = swibot_wohand_delete.getString("switch_bot_added_button", added);
        if (TextUtils.isEmpty(addedButton)) {
            addedButton = added;
        }
        return addedButton;
    }

    public void setAddedWoButton(String mac) {
        SharedPreferences hubPref = context.getSharedPreferences("switchbot_added_button", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = hubPref.edit();
        editor.putString("switch_bot_added_button", mac);
        editor.apply();
    }

    /**
     * 判断设备是否被解绑了
     */
    public boolean isWoHandDelete(String mac) {
        List<String> addBondDevices = retDeleteWoHand();
        return addBondDevices.contains(mac);
    }

    /**
     * The map is serialised to JSON under the single key "recognizeUserMap", replacing any
     * previous map. apply runs even when serialisation fails, in which case nothing is put and
     * false is returned.
     */
    public <K, V> boolean putHashMapData(Map<K, V> map) {
        boolean success = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("plug_update_device", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            editor.putString("recognizeUserMap", new Gson().toJson(map));
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return success;
    }

    /**
     * The whole stored JSON object is parsed as one clz value and returned under the key
     * "recognizeUserMap"; the map's original entries are not restored one by one.
     */
    public <V> HashMap<String, V> getHashMapData(Class<V> clz) {
        String json = context.getSharedPreferences("plug_update_device", Context.MODE_PRIVATE).getString("recognizeUserMap", "");
        HashMap<String, V> map = new HashMap<String, V>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        // getAsJsonObject throws when the stored JSON is not an object, so "" when nothing is
        // saved returns the empty map above instead of being parsed.
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
        map.put("recognizeUserMap", gson.fromJson(jsonObject, clz));
        Log.d("getHashMapData", "getHashMapData-------------------" + jsonObject.toString());
        return map;
    }

}
