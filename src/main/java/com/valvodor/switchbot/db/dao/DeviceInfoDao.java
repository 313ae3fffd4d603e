package com.valvodor.switchbot.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.db.DatabaseHelper;
import com.valvodor.switchbot.http.bean.DeviceItemBean;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoCodeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static DAO over the device_info table. Every query and delete is scoped to the current user's
 * sub ID in useID, and each public method refreshes the shared handle through setDB() before using
 * it.
 */
public class DeviceInfoDao {
    private static final String TAG = "DeviceInfoDao";
    public static final String TABLE_NAME = "device_info";
    private static SQLiteDatabase db;

    /**
     * Re-fetches the database handle on every call, so the static field always holds whatever
     * DatabaseHelper returns at that moment.
     */
    public static void setDB() {
        db = DatabaseHelper.getSQLiteDatabase();
    }

    /**
     * Sets one column to value on rows matching macKey and the current user name in useName. key
     * and macKey are concatenated into SQL unescaped, so they must be column names chosen by code,
     * never user input.
     */
    public static void updateItemWithUser(String key, String value, String macKey, String macSbuValue) {
        setDB();
        ContentValues values = new ContentValues();
        values.put(key, value);
        db.update(TABLE_NAME, values, macKey + " = ? and useName = ?", new String[]{macSbuValue, AppHelper.getCurrUser()});
    }

    /**
     * Returns false both when no row matches and when the sub ID cannot be obtained, so callers
     * cannot tell a missing device from a missing login.
     */
    public static boolean isExist(String deviceMac) {
        setDB();
        String subID;
        try {
            subID = AppHelper.getUserSubID();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        Cursor cursor = db.query(TABLE_NAME, new String[]{"deviceMac"}, "useID = ? and deviceMac = ?", new String[]{subID, deviceMac}, null, null, null);
        // The loop body runs at most once. Any first row means the device exists for this user.
        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Rebuilds the cloud-style DeviceItemBean for one device from its stored row, or returns null
     * if there is no row or no sub ID. Side effect: it switches the global wocodeHandler
     * encryption state to match this device before generating command packets.
     */
    public static DeviceItemBean getItem(String deviceMac) {
        setDB();
        String subID;
        try {
            subID = AppHelper.getUserSubID();
        } catch (Exception e) {
            return null;
        }
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{
                        "useName",
                        "useID",
                        "deviceMac",
                        "wifiMac",
                        "deviceName",
                        "stateMode",
                        "subTopic",
                        "pubTopic",
                        "encryptedState",
                        "password",
                        "deviceType",
                        "platforms",
                        "parentDevice"
                },
                "useID = ? and deviceMac = ?", new String[]{subID, deviceMac}, null, null, null);
        while (cursor.moveToNext()) {
            DeviceItemBean deviceItemBean = new DeviceItemBean();
            deviceItemBean.setDevice_mac(cursor.getString(cursor.getColumnIndex("deviceMac")));
            deviceItemBean.setDevice_name(cursor.getString(cursor.getColumnIndex("deviceName")));
            // Rows written by insertDevice leave platforms unset, so the array is only set when the
            // platforms column is not null.
            String platforms = cursor.getString(cursor.getColumnIndex("platforms"));
            if (platforms != null) {
                deviceItemBean.setPlatforms(platforms.split(","));
            }
            deviceItemBean.setUser_name(AppHelper.getCurrUser());
            DeviceItemBean.DeviceDetailBean deviceDetailBean = new DeviceItemBean.DeviceDetailBean();
            deviceDetailBean.setDevice_type(cursor.getString(cursor.getColumnIndex("deviceType")));
            deviceDetailBean.setWifi_mac(cursor.getString(cursor.getColumnIndex("wifiMac")));
            deviceDetailBean.setSubtopic(cursor.getString(cursor.getColumnIndex("subTopic")));
            deviceDetailBean.setPubtopic(cursor.getString(cursor.getColumnIndex("pubTopic")));
            // remote, version and update_time are not stored in the table. They are synthesised on
            // every read, and update_time is the current Unix time in seconds.
            deviceDetailBean.setRemote("on");
            deviceDetailBean.setVersion("1.0.0");
            String devTimeStamp = "" + System.currentTimeMillis() / 1000;
            deviceDetailBean.setUpdate_time(devTimeStamp);

            deviceDetailBean.setParent_device(cursor.getString(cursor.getColumnIndex("parentDevice")));

            String stateMode = cursor.getString(cursor.getColumnIndex("stateMode"));
            String encryptedState = cursor.getString(cursor.getColumnIndex("encryptedState"));
            String pwd = cursor.getString(cursor.getColumnIndex("password"));
            // Encryption must be configured before the packets below are built, because the packet
            // builders read the handler's current state. Only the exact string "1" enables it, and
            // any other value, including null, disables it.
            if ("1".equals(encryptedState)) {
                // The stored password is Base64 text. An empty string decodes to an empty array,
                // which is still passed on as the key.
                byte[] data = Base64.decode(pwd, Base64.DEFAULT);
                if (data != null) {
                    boolean isSuccess = WoCodeUtils.wocodeHandler.setEncryption((byte) 1, data);
                    if (!isSuccess) {
                        Log.e(TAG, "unable to set key????????????????????????");
                    }
                }
            } else {
                WoCodeUtils.wocodeHandler.setEncryption((byte) 0);
            }
            List<DeviceItemBean.DeviceDetailBean.SupportCmdBean> cmdLists = new ArrayList<>();
            // stateMode "0" means a single-state device with one "press" command. Any other value,
            // including null, yields turnOn and turnOff built with arguments 1 and 2.
            if ("0".equals(stateMode)) {
                DeviceItemBean.DeviceDetailBean.SupportCmdBean cmdBean = new DeviceItemBean.DeviceDetailBean.SupportCmdBean();
                cmdBean.setKey("press");
                byte[] cmds = WoCodeUtils.wocodeHandler.newActionREQPacket();
                // Command string is the prefix, the MAC with colons removed, then the packet in
                // hex. For example, "AA:BB:CC:DD:EE:FF" becomes "ACTH SY AABBCCDDEEFF" followed by
                // the hex.
                cmdBean.setValue("ACTH SY " + deviceMac.replace(":", "") + SimpleUtils.cmdToHex(cmds));
                cmdLists.add(cmdBean);
            } else {
                DeviceItemBean.DeviceDetailBean.SupportCmdBean cmdBean1 = new DeviceItemBean.DeviceDetailBean.SupportCmdBean();
                cmdBean1.setKey("turnOn");
                byte[] cmds = WoCodeUtils.wocodeHandler.newOnOffActionREQPacket(1);
                cmdBean1.setValue("ACTH SY " + deviceMac.replace(":", "") + SimpleUtils.cmdToHex(cmds));
                cmdLists.add(cmdBean1);
                DeviceItemBean.DeviceDetailBean.SupportCmdBean cmdBean2 = new DeviceItemBean.DeviceDetailBean.SupportCmdBean();
                cmdBean2.setKey("turnOff");
                cmds = WoCodeUtils.wocodeHandler.newOnOffActionREQPacket(2);
                cmdBean2.setValue("ACTH SY " + deviceMac.replace(":", "") + SimpleUtils.cmdToHex(cmds));
                cmdLists.add(cmdBean2);
            }
            deviceDetailBean.setSupport_cmd(cmdLists);
            deviceItemBean.setDevice_detail(deviceDetailBean);
            deviceItemBean.setUserID("");
            // Only the first matching row is used, and the cursor is closed before the early
            // return.
            cursor.close();
            return deviceItemBean;
        }
        cursor.close();
        return null;
    }

    /**
     * Returns the raw comma-separated platforms string for the device, or "" when there is no row
     * or no sub ID. The returned value may also be null if the column is null.
     */
    public static String getPlatFform(String deviceMac) {
        setDB();
        String subID;
        try {
            subID = AppHelper.getUserSubID();
        } catch (Exception e) {
            Logger.t("db").d("exception:" + e.getMessage());
            e.printStackTrace();
            return "";
        }
        Cursor cursor = db.query(TABLE_NAME, new String[]{"platforms"}, "useID = ? and deviceMac = ?", new String[]{subID, deviceMac}, null, null, null);

        while (cursor.moveToNext()) {
            String keyPlatfForm = cursor.getString(cursor.getColumnIndex("platforms"));
            cursor.close();
            return keyPlatfForm;
        }
        cursor.close();
        return "";
    }

    /**
     * Lists this user's device MACs whose uploadState equals the given value, with colons
     * stripped.
     */
    public static List<String> getMacLists(String uploadState) {
        setDB();
        String subID;
        try {
            subID = AppHelper.getUserSubID();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

        Cursor cursor = db.query(TABLE_NAME,
                new String[]{"deviceMac"},
                "useID = ? and uploadState = ?",
                new String[]{subID, uploadState}, null, null, null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex("deviceMac")).replace(":", ""));
        }
        cursor.close();
        return list;
    }

    /**
     * Like updateItemWithUser, but not restricted to any user, so it changes every row whose
     * macKey column matches. The same rule on key and macKey applies.
     */
    public static void updateItemWithoutUser(String key, String value, String macKey, String macSbuValue) {
        setDB();
        ContentValues values = new ContentValues();
        values.put(key, value);
        db.update(DeviceInfoDao.TABLE_NAME, values, macKey + " = ?", new String[]{macSbuValue});
    }

    /**
     * Builds beans for this user's rows with uploadState "0", meaning not yet uploaded. Unlike
     * getItem, device_mac here is stored without colons.
     */
    public static List<DeviceItemBean> getUploadItems() {
        setDB();
        String sub;
        try {
            sub = AppHelper.getUserSubID();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        Cursor cursor = db.query(DeviceInfoDao.TABLE_NAME,
                new String[]{
                        "useName",
                        "useID",
                        "deviceMac",
                        "wifiMac",
                        "deviceName",
                        "stateMode",
                        "subTopic",
                        "pubTopic",
                        "encryptedState",
                        "password",
                        "deviceType",
                        "platforms",
                        "parentDevice"
                },
                "useID = ? and uploadState = ?", new String[]{sub, "0"}, null, null, null);
        List<DeviceItemBean> deviceItemBeans = new ArrayList<>();
        while (cursor.moveToNext()) {
            DeviceItemBean deviceItemBean = new DeviceItemBean();
            String deviceMac = cursor.getString(cursor.getColumnIndex("deviceMac"));
            deviceMac = deviceMac.replace(":", "");
            deviceItemBean.setDevice_mac(deviceMac);
            String platforms = cursor.getString(cursor.getColumnIndex("platforms"));
            if (platforms != null) {
                deviceItemBean.setPlatforms(platforms.split(","));
            }
            deviceItemBean.setDevice_name(cursor.getString(cursor.getColumnIndex("deviceName")));
            deviceItemBean.setUser_name(AppHelper.getCurrUser());
            DeviceItemBean.DeviceDetailBean deviceDetailBean = new DeviceItemBean.DeviceDetailBean();
            deviceDetailBean.setDevice_type(cursor.getString(cursor.getColumnIndex("deviceType")));
            deviceDetailBean.setWifi_mac(cursor.getString(cursor.getColumnIndex("wifiMac")));
            deviceDetailBean.setSubtopic(cursor.getString(cursor.getColumnIndex("subTopic")));
            deviceDetailBean.setPubtopic(cursor.getString(cursor.getColumnIndex("pubTopic")));
            deviceDetailBean.setRemote("on");
            deviceDetailBean.setVersion("1.0.0");
            String devTimeStamp = "" + System.currentTimeMillis() / 1000;
            deviceDetailBean.setUpdate_time(devTimeStamp);
            deviceDetailBean.setParent_device(cursor.getString(cursor.getColumnIndex("parentDevice")));
            String stateMode = cursor.getString(cursor.getColumnIndex("stateMode"));
            String encryptedState = cursor.getString(cursor.getColumnIndex("encryptedState"));
            String pwd = cursor.getString(cursor.getColumnIndex("password"));
            // Runs per row, so the global encryption state ends up set by the last row processed.
            // Each row's packets are built right after its own setting, and that order must be
            // kept.
            if ("1".equals(encryptedState)) {
                byte[] data = Base64.decode(pwd, Base64.DEFAULT);
                if (data != null) {
                    boolean isSuccess = WoCodeUtils.wocodeHandler.setEncryption((byte) 1, data);
                    if (!isSuccess) {
                        Log.e(TAG, "unable to set key????????????????????????");
                    }
                }
            } else {
                WoCodeUtils.wocodeHandler.setEncryption((byte) 0);
            }
            List<DeviceItemBean.DeviceDetailBean.SupportCmdBean> cmdLists = new ArrayList<>();
            if ("0".equals(stateMode)) {
                DeviceItemBean.DeviceDetailBean.SupportCmdBean cmdBean = new DeviceItemBean.DeviceDetailBean.SupportCmdBean();
                cmdBean.setKey("press");
                byte[] cmds = WoCodeUtils.wocodeHandler.newActionREQPacket();
                cmdBean.setValue("ACTH SY " + deviceMac + SimpleUtils.cmdToHex(cmds));
                cmdLists.add(cmdBean);
            } else {
                DeviceItemBean.DeviceDetailBean.SupportCmdBean cmdBean1 = new DeviceItemBean.DeviceDetailBean.SupportCmdBean();
                cmdBean1.setKey("turnOn");
                byte[] cmds = WoCodeUtils.wocodeHandler.newOnOffActionREQPacket(1);
                cmdBean1.setValue("ACTH SY " + deviceMac + SimpleUtils.cmdToHex(cmds));
                cmdLists.add(cmdBean1);
                DeviceItemBean.DeviceDetailBean.SupportCmdBean cmdBean2 = new DeviceItemBean.DeviceDetailBean.SupportCmdBean();
                cmdBean2.setKey("turnOff");
                cmds = WoCodeUtils.wocodeHandler.newOnOffActionREQPacket(2);
                cmdBean2.setValue("ACTH SY " + deviceMac + SimpleUtils.cmdToHex(cmds));
                cmdLists.add(cmdBean2);
            }
            deviceDetailBean.setSupport_cmd(cmdLists);
            deviceItemBean.setDevice_detail(deviceDetailBean);
            deviceItemBean.setUserID("");
            deviceItemBeans.add(deviceItemBean);
        }
        cursor.close();
        return deviceItemBeans;
    }

    /**
     * Returns every row for the current user as DeviceInfo. The password and wifiMac columns are
     * selected but never copied.
     */
    public static List<DeviceInfo> getAllItems() {

        setDB();
        String sub;
        try {
            sub = AppHelper.getUserSubID();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        Cursor cursor = db.query(DeviceInfoDao.TABLE_NAME,
                new String[]{
                        "useName",
                        "useID",
                        "deviceMac",
                        "wifiMac",
                        "deviceName",
                        "stateMode",
                        "subTopic",
                        "pubTopic",
                        "encryptedState",
                        "password",
                        "deviceType",
                        "platforms",
                        "parentDevice"
                },
                "useID = ?", new String[]{sub}, null, null, null);

        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        while (cursor.moveToNext()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
            deviceInfo.setUseName(cursor.getString(cursor.getColumnIndex("useName")));
            deviceInfo.setDeviceMac(cursor.getString(cursor.getColumnIndex("deviceMac")));
            deviceInfo.setStateMode(cursor.getString(cursor.getColumnIndex("stateMode")));
            deviceInfo.setUseID(cursor.getString(cursor.getColumnIndex("useID")));
            deviceInfo.setSubTopic(cursor.getString(cursor.getColumnIndex("subTopic")));
            deviceInfo.setPubTopic(cursor.getString(cursor.getColumnIndex("pubTopic")));
            deviceInfo.setEncryptedState(cursor.getString(cursor.getColumnIndex("encryptedState")));
            deviceInfo.setDeviceType(cursor.getString(cursor.getColumnIndex("deviceType")));
            deviceInfo.setPlatforms(cursor.getString(cursor.getColumnIndex("platforms")));
            deviceInfo.setParentDevice(cursor.getString(cursor.getColumnIndex("parentDevice")));
            deviceInfoList.add(deviceInfo);
        }

        cursor.close();
        return deviceInfoList;
    }

    /**
     * Propagates the exception from getUserSubID instead of swallowing it like the readers do.
     */
    public static void deleteItem(String deviceMac) throws Exception {
        setDB();
        db.delete(DeviceInfoDao.TABLE_NAME, "useID = ? and deviceMac = ?", new String[]{AppHelper.getUserSubID(), deviceMac});
    }

    /**
     * replace() deletes any row that conflicts on a unique constraint and inserts a new one, so
     * re-adding a device overwrites it instead of duplicating it.
     */
    public static void insertDevice(WoDevice woDevice, boolean isUpLoad, String pwd) throws Exception {
        setDB();
        ContentValues values = beantoContentValues(woDevice, isUpLoad, pwd);
        db.replace(DeviceInfoDao.TABLE_NAME, null, values);
    }

    /**
     * Maps a WoDevice to a row. wifiMac is always the all-FF placeholder, Type defaults to
     * "WoHand", and platforms is never set, so a replace leaves it null.
     */
    private static ContentValues beantoContentValues(WoDevice deviceInfo, boolean isUpLoad, String pwd) throws Exception {
        ContentValues values = new ContentValues();
        values.put("useName", AppHelper.getCurrUser());
        values.put("useID", AppHelper.getUserSubID());
        values.put("deviceMac", deviceInfo.mDeviceMac);
        values.put("wifiMac", "FF:FF:FF:FF:FF:FF");
        values.put("deviceName", deviceInfo.mDeviceName);
        values.put("stateMode", deviceInfo.isDualStateMode ? "1" : "0");
        values.put("subTopic", deviceInfo.mSubTopic);
        values.put("pubTopic", deviceInfo.mPubTopic);
        values.put("encryptedState", deviceInfo.isEncrypted ? "1" : "0");
        values.put("password", pwd == null ? "" : pwd);
        values.put("deviceType", deviceInfo.mDeviceType == null ? "WoHand" : deviceInfo.mDeviceType);
        values.put("uploadState", isUpLoad ? "1" : "0");

        // An empty string, not null, marks a device with no parent.
        values.put("parentDevice", deviceInfo.parentDev == null ? "" : deviceInfo.parentDev.mDeviceMac);
        return values;
    }

    /**
     * Inserts or replaces from a DeviceInfo. An empty or null wifiMac falls back to the all-FF
     * placeholder, and the other fields are stored exactly as given.
     */
    public static void insert(DeviceInfo deviceInfo, boolean isUpLoad, String pwd) throws Exception {
        setDB();
        ContentValues values = new ContentValues();
        values.put("useName", AppHelper.getCurrUser());
        values.put("useID", AppHelper.getUserSubID());
        values.put("deviceMac", deviceInfo.getDeviceMac());
        values.put("wifiMac", TextUtils.isEmpty(deviceInfo.getWifiMac()) ? "FF:FF:FF:FF:FF:FF" : deviceInfo.getWifiMac());
        values.put("deviceName", deviceInfo.getDeviceName());
        values.put("stateMode", deviceInfo.getStateMode());
        values.put("subTopic", deviceInfo.subTopic);
        values.put("pubTopic", deviceInfo.pubTopic);
        values.put("encryptedState", deviceInfo.getEncryptedState());
        values.put("password", pwd == null ? "" : pwd);
        values.put("deviceType", deviceInfo.getType());
        values.put("uploadState", isUpLoad ? "1" : "0");
        values.put("platforms", deviceInfo.getPlatforms());
        values.put("parentDevice", deviceInfo.getParentDevice());
        db.replace(DeviceInfoDao.TABLE_NAME, null, values);
        Log.i(TAG, "insert:" + deviceInfo.getDeviceMac());
    }

    public static void insert(DeviceItemBean deviceItemBean, boolean isUpLoad, String pwd) throws Exception {
        setDB();
        ContentValues values = new ContentValues();
        values.put("useName", AppHelper.getCurrUser());
        values.put("useID", AppHelper.getUserSubID());
        values.put("deviceMac", deviceItemBean.getDevice_mac());
        values.put("wifiMac", TextUtils.isEmpty(deviceItemBean.getDevice_detail().getWifi_mac()) ? "FF:FF:FF:FF:FF:FF" : deviceItemBean.getDevice_detail().getWifi_mac());
        values.put("deviceName", deviceItemBean.getDevice_name());
        // Infers stateMode from the command count: exactly 2 commands (on/off) gives 1, and
        // anything else gives 0. Note that it is stored as an integer here, while the other insert
        // paths store strings.
        values.put("stateMode", deviceItemBean.getDevice_detail().getSupport_cmd().size() == 2 ? 1 : 0);
        values.put("subTopic", deviceItemBean.getDevice_detail().getSubtopic());
        values.put("pubTopic", deviceItemBean.getDevice_detail().getPubtopic());
        values.put("encryptedState", deviceItemBean.getDevice_detail().isEncrypted() ? 1 : 0);
        values.put("password", pwd == null ? "" : pwd);
        values.put("deviceType", deviceItemBean.getDevice_detail().getDevice_type());
        values.put("uploadState", isUpLoad ? "1" : "0");
        // Arrays.toString gives "[a, b]", so stripping the brackets leaves "a, b". A later
        // split(",") on read keeps the leading space on every element after the first. A null
        // array becomes "null".
        String platform = Arrays.toString(deviceItemBean.getPlatforms()).replace("[", "").replace("]", "");
        values.put("platforms", platform);

        values.put("parentDevice", deviceItemBean.getDevice_detail().getParent_device());
        db.replace(DeviceInfoDao.TABLE_NAME, null, values);
    }

}
