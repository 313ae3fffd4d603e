package com.valvodor.switchbot.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvodor.remote.bean.HttpGetRespondBean;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.remote.deviceroom.RemoteDeviceDao;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.fragment.BaseFragment;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.MainActivity;
import com.valvodor.switchbot.anyversion.Downloads;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.bean.DeviceItemBean;
import com.valvodor.switchbot.excutelog.bean.HttpMeterDataBean;
import com.valvodor.switchbot.excutelog.bean.ResponseBean;
import com.valvodor.switchbot.excutelog.bean.UserData;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.Bean.EventBusMessage;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.GsonUtils;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.widget.WidgetObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * The platforms argument is not used; the request always lists the same three platforms.
     * Errors are only logged.
     */
    public static void reportStatus(String deviceID, String deviceType, String deviceMode, String power, String[] platforms) {
        final JSONObject jsonObject = new JSONObject();;
        try {
            jsonObject.put("deviceID", deviceID);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("deviceMode", deviceMode);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("Alexa");
            jsonArray.put("IFTTT");
            jsonArray.put("GoogleHome");
            jsonObject.put("plateform", jsonArray);
            JSONObject jsonObjectStatus = new JSONObject();
            jsonObjectStatus.put("power", power);
            jsonObject.put("status", jsonObjectStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().reportStatus(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.i(TAG, "report:" + result);
                }, throwable -> {
                    Logger.t(TAG).d("error:" + throwable.getMessage());
                }, () -> {
                });
    }

    public static void reportStatusV1(String jsonString) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().reportStatus(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.i(TAG, "report:" + result);
                }, throwable -> {
                    Logger.t(TAG).d("error:" + throwable.getMessage());
                }, () -> {
                });
    }

    /**
     * remove
     */

    public static void deleteDevice(String mac, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();

        String requestJsonStr = "{\n" +
                "\"device_mac\":" +
                mac.replace(":", "") + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().deleteDevice(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        deleteFromSortArray(mac);
                        httpCallBack.success(1);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Batch delete: MACs are sent colon-free as a JSON array. On success they are removed from the
     * sort order in the form they were given.
     */
    public static void deleteDeviceV3(HttpCallBack<Integer> httpCallBack, String... mac) {
        httpCallBack.start();
        JSONArray jsonArray = new JSONArray();
        for (String macItem : mac
        ) {
            jsonArray.put(macItem.replace(":", ""));
        }

        String requestJsonStr = jsonArray.toString();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().deleteDeviceV3(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        deleteFromSortArray(mac);
                        httpCallBack.success(1);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Uploads one device. On status 100 it prepends the device to the sort order, and for WoMeter
     * it also records the version data returned.
     */
    public static void postDevice(WoDevice item, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        DeviceItemBean body = itemToBeanItem(item);
        // Fields are skipped when their lower-cased name contains any listed fragment, so the
        // match is by substring. Curtains keep their master, group, calibrate, direction and link
        // fields; other types drop them.
        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        String name = f.getName().toLowerCase();
                        if (item != null && item.mDeviceType != null && item.mDeviceType.equals("WoCurtain")) {
                            return name.contains("targetversion") || name.contains("devicegroupid") || name.contains("deviceroomid") || name.contains("groupname") || name.contains("roomname");
                        } else {
                            return name.contains("targetversion") || name.contains("ismaster") || name.contains("isgroup") || name.contains("iscalibrate") || name.contains("opendirection") || name.contains("devicelinks") || name.contains("devicegroupid") || name.contains("deviceroomid") || name.contains("groupname") || name.contains("roomname");
                        }
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        String tempJson = gson.toJson(body);
        Logger.i(TAG, "body:" + tempJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tempJson);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().postDevice(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        // The sort order is updated before the caller hears of success, so a UI
                        // refresh in success() already sees the new order.
                        addToSortArray(item);
                        httpCallBack.success(1);
                        // item must be non-null here, although the exclusion strategy above allows
                        // for a null one.
                        if (item.mDeviceType.equals("WoMeter")) {
                            // Reuses the exclusion-configured Gson. Exclusion strategies
                            // registered for serialization do not affect fromJson.
                            ResponseBean responseBean = gson.fromJson(respond, ResponseBean.class);
                            updateTarget(responseBean);
                        }
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Prepends devices that are not yet in the stored order and strips their colons. It then bumps
     * the local timestamp and uploads the new order. For example, the stored "A1B2,C3D4" plus
     * "E5:F6" gives "E5F6,A1B2,C3D4".
     */
    private static void addToSortArray(WoDevice... woDevices) {
        String userId = AppHelper.getPool().getCurrentUser().getUserId();
        String macs = (String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userId, "");
        String[] items = macs.split(",");

        // The flag is shared across the outer loop and cleared after each hit, so each device is
        // checked on its own.
        boolean contains = false;
        ArrayList<String> needToAdd = new ArrayList<>();
        for (WoDevice newDevice : woDevices
        ) {
            for (String oldDevice : items
            ) {
                if (newDevice.mDeviceMac.equals(oldDevice)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                needToAdd.add(newDevice.mDeviceMac);
            } else {
                contains = false;
            }
        }
        if (needToAdd.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String temp : needToAdd
                 ) {
                temp = temp.replace(":", "");
                stringBuilder.append(temp);
                stringBuilder.append(",");
            }
            // The new entries come before the old list, so newly added devices appear first. With
            // an empty stored list the result ends in a trailing comma.
            String result = stringBuilder + macs;
            result = result.replace(":", "");
            SPUtils.put(BaseApplication.getContext(), "sortArray" + userId, result);
            // The local timestamp has to move forward, or handleSortInfo would let an older server
            // order overwrite this change.
            SPUtils.put(BaseApplication.getContext(), "sortTimeStamp" + userId, System.currentTimeMillis());
            Logger.d(TAG, "添加了device/remote: " + stringBuilder + "现在的序列为: " + result);
            // The upload result is ignored. The local order stays changed even if the upload
            // fails.
            updateSortInfo(new HttpCallBack<Integer>() {
                @Override
                public void fail(int statuCode, String respond, Throwable throwable) {

                }

                @Override
                public void success(Integer result) {

                }

                @Override
                public void start() {

                }
            });
        }

    }

    /**
     * Single-id variant for remotes. The id is compared with colons stripped, against the stored
     * list as it is.
     */
    private static void addToSortArray(String remoteId) {
        remoteId = remoteId.replace(":", "");
        String userId = AppHelper.getPool().getCurrentUser().getUserId();
        String macs = (String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userId, "");
        String[] items = macs.split(",");

        boolean contains = false;

        for (String oldDevice : items
        ) {
            if (remoteId.equals(oldDevice)) {
                contains = true;
                break;
            }
        }

        if (!contains) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(remoteId);
            stringBuilder.append(",");
            String result = stringBuilder + macs;
            result = result.replace(":", "");
            SPUtils.put(BaseApplication.getContext(), "sortArray" + userId, result);
            SPUtils.put(BaseApplication.getContext(), "sortTimeStamp" + userId, System.currentTimeMillis());
            Logger.d(TAG, "添加了device/remote: " + remoteId + "现在的序列为: " + result);
            updateSortInfo(new HttpCallBack<Integer>() {
                @Override
                public void fail(int statuCode, String respond, Throwable throwable) {

                }

                @Override
                public void success(Integer result) {

                }

                @Override
                public void start() {

                }
            });
        }

    }

    /**
     * Removes the given MACs or remote IDs from the stored sort order. It keeps the order of the
     * remaining entries and strips colons from them.
     */
    private static void deleteFromSortArray(String... mac) {
        String userId = AppHelper.getPool().getCurrentUser().getUserId();
        String macs = (String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userId, "");
        String[] items = macs.split(",");
        LinkedList<String> needToAdd = new LinkedList<>();
        boolean contains = false;
        for (String oldMac : items
        ) {
            for (String newMac : mac
            ) {
                // A colon-free id is regrouped into upper-case pairs before comparing. For
                // example, "a1b2c3" becomes "A1:B2:C3". The regex adds a colon after every two
                // characters except the last pair.
                if (!newMac.contains(":")) {
                    String regex = "..(?!$)";
                    newMac = newMac.replaceAll(regex,"$0:").toUpperCase();
                }
                // Colons are stripped on both sides, so only the characters and their case have to
                // match.
                if (newMac.replace(":", "").equals(oldMac.replace(":", ""))) {
                    contains = true;
                    break;
                }
            }

            // The flag is reset after each match, so each stored entry is judged on its own.
            if (!contains) {
                needToAdd.add(oldMac.replace(":", ""));
            } else {
                contains = false;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < needToAdd.size(); i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(needToAdd.get(i));
        }

        // Nothing is written when the result is empty or unchanged. Removing the only remaining
        // entry therefore leaves the stored list as it was, and no upload happens.
        if (!TextUtils.isEmpty("" + stringBuilder) && !(("" + stringBuilder).equals(macs))) {
            SPUtils.put(BaseApplication.getContext(), "sortArray" + userId, "" + stringBuilder);
            SPUtils.put(BaseApplication.getContext(), "sortTimeStamp" + userId, System.currentTimeMillis());
            Logger.d(TAG, "删除了device/remote: " + Arrays.toString(mac) + "现在的序列为: " + stringBuilder);
            updateSortInfo(new HttpCallBack<Integer>() {
                @Override
                public void fail(int statuCode, String respond, Throwable throwable) {

                }

                @Override
                public void success(Integer result) {

                }

                @Override
                public void start() {

                }
            });
        }
    }

    /**
     * Batch form of postDevice. Each device is serialized with its own exclusion rules and placed
     * in one JSON array. A device that fails to re-parse is left out of the array, but it is still
     * added to the sort order on success.
     */
    public static void postDeviceV3(HttpCallBack<Integer> httpCallBack, WoDevice... device) {
        httpCallBack.start();
        JSONArray jsonArray = new JSONArray();
        for (WoDevice items : device
        ) {
            DeviceItemBean body = itemToBeanItem(items);
            Gson gson = new GsonBuilder()
                    .addSerializationExclusionStrategy(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            String name = f.getName().toLowerCase();
                            // Unlike postDevice, mDeviceType is read without a null check here.
                            if (items.mDeviceType.equals("WoCurtain")) {
                                return name.contains("targetversion") || name.contains("devicegroupid") || name.contains("deviceroomid") || name.contains("groupname") || name.contains("roomname");
                            } else {
                                return name.contains("targetversion") || name.contains("ismaster") || name.contains("isgroup") || name.contains("iscalibrate") || name.contains("opendirection") || name.contains("devicelinks") || name.contains("devicegroupid") || name.contains("deviceroomid") || name.contains("groupname") || name.contains("roomname");
                            }
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .create();
            String tempJson = gson.toJson(body);
            try {
                jsonArray.put(new JSONObject(tempJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.i(TAG, "body -1:" + jsonArray.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().postDeviceV3(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        addToSortArray(device);
                        httpCallBack.success(1);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Copies the current and target firmware versions from the server reply into LocalData, keyed
     * by the MAC in upper-case colon form. For example, "a1b2c3d4e5f6" becomes
     * "A1:B2:C3:D4:E5:F6".
     */
    private static void updateTarget(ResponseBean responseBean) {
        List<DeviceItemBean> deviceItems = responseBean.getBody().getItems();
        for (DeviceItemBean e : deviceItems) {
            // Only the listed device types are recorded. Other items in the reply are skipped.
            if ((e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoLink")) ||
                    (e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoLinkPlus")) || (e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoLinkMini")) ||
                    (e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoMeter")) || (e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoFan")) ||
                    (e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoPlug")) || (e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoHumi")) || (e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoCurtain"))|| (e.getDevice_detail().getDevice_type().equalsIgnoreCase("WoHand"))) {
                String tempMac = e.getDevice_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
                // targetVersion is dereferenced with no null check, so every listed item must
                // carry it.
                Logger.i(TAG, e.getDevice_mac() + ":targetVersion:" + e.targetVersion.hubPlusBleVersion + ";" + e.targetVersion.hubPlusWifiVersion);

                // Zero or negative versions mean "not reported" and never overwrite a stored
                // value.
                if (e.getBle_version() > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(tempMac, e.getBle_version());
                }

                if (e.getWifi_version() > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(tempMac, e.getWifi_version());
                }

                // Several target fields write to the same BLE or Wi-Fi slot for one MAC. The last
                // positive field in this order wins, so reordering these blocks changes the stored
                // target.
                if (e.targetVersion.hubBleVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(tempMac, e.targetVersion.hubBleVersion);
                }
                if (e.targetVersion.hubWifiVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(tempMac, e.targetVersion.hubWifiVersion);
                }
                if (e.targetVersion.hubPlusBleVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(tempMac, e.targetVersion.hubPlusBleVersion);                }
                if (e.targetVersion.hubPlusWifiVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(tempMac, e.targetVersion.hubPlusWifiVersion);
                }
                if (e.targetVersion.WoLinkMiniBleVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(tempMac, e.targetVersion.WoLinkMiniBleVersion);
                }
                if (e.targetVersion.WoLinkMiniWifiVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(tempMac, e.targetVersion.WoLinkMiniWifiVersion);
                }
                if (e.targetVersion.WoHandBleVersion > 0) {
                    Log.d("WoHandBleVersion",tempMac);
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(tempMac, e.targetVersion.WoHandBleVersion);
                }
                if (e.targetVersion.WoMeterBleVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(tempMac, e.targetVersion.WoMeterBleVersion);
                }
                if (e.targetVersion.WoFanBleVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(tempMac, e.targetVersion.WoFanBleVersion);
                }
                if (e.targetVersion.WoFanWifiVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(tempMac, e.targetVersion.WoFanWifiVersion);
                }
                if (e.targetVersion.WoPlugWifiVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(tempMac, e.targetVersion.WoPlugWifiVersion);
                }
                if (e.targetVersion.WoHumiWifiVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(tempMac, e.targetVersion.WoHumiWifiVersion);
                }
                if (e.targetVersion.WoCurtainBleVersion > 0) {
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(tempMac, e.targetVersion.WoCurtainBleVersion);
                }
            }
        }
    }

    public static void updateDevice(String body, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Log.d(TAG, "updateDevice: " + body);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().updateDevice(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    Logger.i(TAG, respond);
                    if (statuCode == 100) {
                        httpCallBack.success(1);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    public static void updateDeviceV3(String body, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().updateDeviceV3(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    Logger.i(TAG, respond);
                    if (statuCode == 100) {
                        httpCallBack.success(1);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Parsing and callbacks run on an io thread, so callers must switch threads before touching
     * views.
     */
    public static void getMeterData(String requestJsonString, HttpCallBack<HttpMeterDataBean> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJsonString);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getMeterData(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "result:" + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {

                        Gson gson = new Gson();
                        HttpMeterDataBean httpMeterDataBean = gson.fromJson(respond, HttpMeterDataBean.class);

                        httpCallBack.success(httpMeterDataBean);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * The reply body is read but not kept. Only success or failure reaches the callback.
     */
    @Deprecated
    public static void getUserData(UserData userData, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        MediaType.parse("application/json; charset=utf-8");
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getUserData(token))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "update user result:" + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int resultCode = jsonObject.getInt("statusCode");
                    if (resultCode == 100) {
                        if (jsonObject.has("body")) {
                            jsonObject.getJSONObject("body");
                        }
                        httpCallBack.success(1);
                    } else {
                        httpCallBack.fail(resultCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Uploads user data. On success it also refreshes the open API token, queues test firmware
     * downloads and rewrites the per-type target versions. Callbacks run on an io thread, not the
     * main thread.
     */
    public static void postUserData(UserData userData, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        String tempJson = GsonUtils.createGson().toJson(userData);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tempJson);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().postUserData(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "update user result:" + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int resultCode = jsonObject.getInt("statusCode");
                    if (resultCode == 100) {
                        if (jsonObject.has("body")) {
                            JSONObject object = jsonObject.getJSONObject("body");
                            // A token in the reply is stored directly. When the reply has no
                            // "openApiToken" key, a separate request fetches one instead.
                            if (object.has("openApiToken")) {
                                if (object.getJSONObject("openApiToken").has("token")) {
                                    LocalData.getInstance(BaseApplication.getContext()).writeUserToken(object.getJSONObject("openApiToken").getString("token"));
                                }
                            } else {
                                getOpenAPIToken(BaseApplication.getContext(), null);
                            }
                            if (object.has("testVersion")) {
                                JSONObject object1 = object.getJSONObject("testVersion");
                                if (object1.has("WoLinkBleUrl")) {
                                    String url = object1.getString("WoLinkBleUrl");
                                    int vIndex = url.indexOf("V");
                                    // The version is the text between the first "V" in the URL and
                                    // the last four characters, which is assumed to be a
                                    // 4-character extension. For example, "x/fw_V12.bin" gives 12.
                                    // A URL with no "V", or with non-digits in that span, throws
                                    // inside the subscriber and reaches the error handler.
                                    int v = Integer.parseInt(url.substring(vIndex + 1, url.length() - 4));
                                    Downloads downloads2 = new Downloads();
                                    downloads2.submit(BaseApplication.getContext(), "WoLink", url, v);
                                }
                                if (object1.has("WoLinkPlusBleUrl")) {
                                    String url = object1.getString("WoLinkPlusBleUrl");
                                    int vIndex = url.indexOf("V");
                                    int v = Integer.parseInt(url.substring(vIndex + 1, url.length() - 4));
                                    Downloads downloads2 = new Downloads();
                                    downloads2.submit(BaseApplication.getContext(), "WoLinkPlus", url, v);
                                }
                                if (object1.has("WoLinkMiniBleUrl")) {
                                    String url = object1.getString("WoLinkMiniBleUrl");
                                    int vIndex = url.indexOf("V");
                                    int v = Integer.parseInt(url.substring(vIndex + 1, url.length() - 4));
                                    Downloads downloads2 = new Downloads();
                                    downloads2.submit(BaseApplication.getContext(), "WoLinkMini", url, v);
                                }
                                if (object1.has("WoHandBleUrl")) {
                                    String url = object1.getString("WoHandBleUrl");
                                    int vIndex = url.indexOf("V");
                                    int v = Integer.parseInt(url.substring(vIndex + 1, url.length() - 4));
                                    Downloads downloads2 = new Downloads();
                                    downloads2.submit(BaseApplication.getContext(), "WoHand", url, v);
                                }
                                if (object1.has("WoMeterBleUrl")) {
                                    String url = object1.getString("WoMeterBleUrl");
                                    int vIndex = url.indexOf("V");
                                    int v = Integer.parseInt(url.substring(vIndex + 1, url.length() - 4));
                                    Downloads downloads2 = new Downloads();
                                    downloads2.submit(BaseApplication.getContext(), "WoMeter", url, v);
                                }
                                if (object1.has("WoFanBleUrl")) {
                                    String url = object1.getString("WoFanBleUrl");
                                    int vIndex = url.indexOf("V");
                                    int v = Integer.parseInt(url.substring(vIndex + 1, url.length() - 4));
                                    Downloads downloads2 = new Downloads();
                                    downloads2.submit(BaseApplication.getContext(), "WoFan", url, v);
                                }
                                if (object1.has("WoCurtainBleUrl")) {
                                    String url = object1.getString("WoCurtainBleUrl");
                                    int vIndex = url.indexOf("V");
                                    int v = Integer.parseInt(url.substring(vIndex + 1, url.length() - 4));
                                    Downloads downloads2 = new Downloads();
                                    downloads2.submit(BaseApplication.getContext(), "WoCurtain", url, v);
                                }
                                if (object1.has("WoButtonBleUrl")) {
                                    String url = object1.getString("WoButtonBleUrl");
                                    int vIndex = url.indexOf("V");
                                    int v = Integer.parseInt(url.substring(vIndex + 1, url.length() - 4));
                                    Downloads downloads2 = new Downloads();
                                    downloads2.submit(BaseApplication.getContext(), "WoButton", url, v);
                                }
                            }
                            // Each target version is either saved or cleared, so stale targets
                            // never outlive the server list. A missing "targetVersion" block
                            // clears them all.
                            if (object.has("targetVersion")) {
                                JSONObject object2 = object.getJSONObject("targetVersion");
                                if (object2.has("hubBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoLink", object2.getInt("hubBleVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLink");
                                }
                                if (object2.has("hubWifiVersion")) { //Wi-Fi
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoLink_WiFi", object2.getInt("hubWifiVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLink_WiFi");
                                }

                                if (object2.has("hubPlusBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoLinkPlus", object2.getInt("hubPlusBleVersion"));

                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLinkPlus");
                                }
                                if (object2.has("hubPlusWifiVersion")) { //Wi-Fi
                                    // The keys "WoLinkPlus_WiFI" and "WoHumi_WiFi" are spelled
                                    // differently. Readers must use these exact strings.
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoLinkPlus_WiFI", object2.getInt("hubPlusWifiVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLinkPlus_WiFI");
                                }

                                if (object2.has("WoLinkMiniBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoLinkMini", object2.getInt("WoLinkMiniBleVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLinkMini");
                                }
                                if (object2.has("WoLinkMiniWifiVersion")) { //Wi-Fi
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoLinkMini_WiFi", object2.getInt("WoLinkMiniWifiVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLinkMini_WiFi");
                                }
                                if (object2.has("WoHandBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoHand", object2.getInt("WoHandBleVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoHand");
                                }
                                if (object2.has("WoMeterBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoMeter", object2.getInt("WoMeterBleVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoMeter");
                                }
                                if (object2.has("WoFanBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoFan", object2.getInt("WoFanBleVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoFan");
                                }
                                if (object2.has("WoFanWifiVersion")) { //Wi-Fi
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoFan_WiFi", object2.getInt("WoFanWifiVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoFan_WiFi");
                                }
                                if (object2.has("WoPlugWifiVersion")) { //Wi-Fi
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoPlug", object2.getInt("WoPlugWifiVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoPlug");
                                }
                                if (object2.has("WoHumiWifiVersion")) { //Wi-Fi
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoHumi_WiFi", object2.getInt("WoHumiWifiVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoHumi_WiFi");
                                }
                                if (object2.has("WoHumiBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoHumi", object2.getInt("WoHumiBleVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoHumi");
                                }
                                if (object2.has("WoButtonBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoButton", object2.getInt("WoButtonBleVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoButton");
                                }
                                if (object2.has("WoCurtainBleVersion")) { //Bluetooth
                                    LocalData.getInstance(BaseApplication.getContext()).saveUserTargetVersion("WoCurtain", object2.getInt("WoCurtainBleVersion"));
                                } else {
                                    LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoCurtain");
                                }
                            } else {
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLink");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLink_WiFi");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLinkPlus");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLinkPlus_WiFI");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLinkMini");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoLinkMini_WiFi");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoHand");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoMeter");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoFan");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoFan_WiFi");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoPlug");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoHumi");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoHumi_WiFi");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoCurtain");
                                LocalData.getInstance(BaseApplication.getContext()).removeUserTargetVersion("WoButton");
                            }
                        }
                        // success(1) is called for any status-100 reply, whether or not a body was
                        // present.
                        httpCallBack.success(1);
                    } else {
                        httpCallBack.fail(resultCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Reconciles the locally stored order with the server's copy. When the local timestamp is
     * older than or equal to the server's, the server array replaces the local one. Otherwise the
     * local order is pushed back up. A missing "timeStamp" leaves both sides untouched.
     */
    private static void handleSortInfo(JSONObject sortInfo) throws JSONException {
        if (sortInfo.has("timeStamp")) {
            String userId = AppHelper.getPool().getCurrentUser().getUserId();

            long timeStamp = sortInfo.getLong("timeStamp");
            long localTime = (long) SPUtils.get(BaseApplication.getContext(), "sortTimeStamp" + userId, (long) 0);
            // Ties go to the server. Local time defaults to 0 when nothing is stored, so a fresh
            // install always takes the server order.
            if (localTime <= timeStamp) {
                JSONArray jsonArray = sortInfo.getJSONArray("array");
                String result = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Stored entries are kept without colons so that every sort-array reader
                    // compares the same form.
                    String item = jsonArray.getString(i).replace(":", "");
                    if (i == 0) {
                        result += item;
                    } else {
                        result += "," + item;
                    }
                }
                SPUtils.put(BaseApplication.getContext(), "sortArray" + userId, result);
                // The server timestamp is stored instead of the current time, so the next
                // comparison is made against the same clock.
                SPUtils.put(BaseApplication.getContext(), "sortTimeStamp" + userId, timeStamp);
            } else {
                updateSortInfo(new HttpCallBack<Integer>() {
                    @Override
                    public void fail(int statuCode, String respond, Throwable throwable) {

                    }

                    @Override
                    public void success(Integer result) {

                    }

                    @Override
                    public void start() {

                    }
                });
            }
        }
    }

    /**
     * Builds the upload bean from a device. Any exception is swallowed, and a partly filled bean
     * is returned.
     */
    private static DeviceItemBean itemToBeanItem(WoDevice woDevice) {
        DeviceItemBean deviceItemBean = new DeviceItemBean();
        try {
            deviceItemBean.setDevice_mac(woDevice.mDeviceMac.replace(":", ""));
            deviceItemBean.setDevice_name(woDevice.mDeviceName);
            deviceItemBean.setWifi_version(woDevice.wifiVersion);
            deviceItemBean.setBle_version(woDevice.bleVersion);
            deviceItemBean.setCloudServiceAble(woDevice.cloudServiceAble);
            deviceItemBean.setHardware_version(woDevice.hardWareVersion);
            deviceItemBean.setUser_name(AppHelper.getCurrUser());
            DeviceItemBean.DeviceDetailBean deviceDetailBean = new DeviceItemBean.DeviceDetailBean();
            deviceDetailBean.setParent_device(woDevice.mParentMac);
            deviceDetailBean.setDevice_type(woDevice.mDeviceType);
            deviceDetailBean.setWifi_mac(woDevice.getDeviceWifiMac());
            // Null topics are replaced with "no_data" on the device object itself, so the caller's
            // device is changed as a side effect.
            if (woDevice.mPubTopic == null) {
                woDevice.mPubTopic = "no_data";
            }
            if (woDevice.mSubTopic == null) {
                woDevice.mSubTopic = "no_data";
            }
            deviceDetailBean.setSubtopic(woDevice.mSubTopic);
            deviceDetailBean.setPubtopic(woDevice.mPubTopic);
            deviceDetailBean.setModel(woDevice.model);
            deviceDetailBean.setIp(woDevice.netAddress);
            deviceDetailBean.setRemote("on");
            deviceDetailBean.setVersion("1.0.0");
            // The update time is in whole seconds. For example, 1700000000123 ms becomes
            // "1700000000".
            deviceDetailBean.setUpdate_time("" + System.currentTimeMillis() / 1000);
            deviceDetailBean.setSupport_cmd(woDevice);
            deviceDetailBean.setEncrypted(woDevice.isEncrypted);
            deviceItemBean.setDevice_detail(deviceDetailBean);
            deviceItemBean.setPlatforms(woDevice.platforms);
            deviceItemBean.setUserID("");
            deviceItemBean.setHardware_version(woDevice.hardWareVersion);

            if (woDevice.mDeviceType.equals("WoPlug")) {
                deviceItemBean.setNetConfigAble(woDevice.netConfigAble);
            }

            // Casting assumes every "WoCurtain" device is a WoCurtainDevice. A failed cast lands
            // in the catch and leaves the curtain fields unset.
            if (woDevice.mDeviceType.equals("WoCurtain")) {
                deviceItemBean.setMaster(((WoCurtainDevice) woDevice).isMainDevice());
                deviceItemBean.setGroup(((WoCurtainDevice) woDevice).isInGroup());
                deviceItemBean.setCalibrate(((WoCurtainDevice) woDevice).isCalibration());
                deviceItemBean.setOpenDirection(((WoCurtainDevice) woDevice).getDirection() == 0 ? "left" : "right");
                String[] devicesLinks;
                // A group counts only with two or more members. Otherwise the curtain links to
                // itself alone.
                if (((WoCurtainDevice) woDevice).getCurtainGroup() != null && ((WoCurtainDevice) woDevice).getCurtainGroup().length >= 2) {
                    devicesLinks = new String[((WoCurtainDevice) woDevice).getCurtainGroup().length];
                    for (int i = 0; i < ((WoCurtainDevice) woDevice).getCurtainGroup().length; i++) {
                        devicesLinks[i] = ((WoCurtainDevice) woDevice).getCurtainGroup()[i].mDeviceMac.replace(":", "");
                    }
                } else {
                    devicesLinks = new String[1];
                    devicesLinks[0] = woDevice.mDeviceMac.replace(":", "");
                }
                // deviceLinks on the device is refreshed from the group, separately from the
                // colon-free array sent to the server.
                woDevice.deviceLinks = ((WoCurtainDevice) woDevice).curtainGroupToDeviceLinks();
                deviceItemBean.setDeviceLinks(devicesLinks);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceItemBean;
    }

    /**
     * For status 100 without a "body", neither success nor fail is called. A Count of 0 or less
     * yields an empty list.
     */
    public static void getSceneStatus(HttpCallBack<ArrayList> httpCallBack) {
        httpCallBack.start();
        MediaType.parse("application/json; charset=utf-8");
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getSceneStatus(token))
                .retryWhen(new RetryWithDelay(0, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "get All Scene result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int resultCode = jsonObject.getInt("statusCode");
                    if (resultCode == 100) {
                        if (jsonObject.has("body")) {
                            JSONObject subject = jsonObject.getJSONObject("body");
                            if (subject.has("Items") && subject.has("Count") && subject.getInt("Count") > 0) {
                                JSONArray jsonArray = subject.getJSONArray("Items");
                                httpCallBack.success(UnionScene.getScencesFromJson(jsonArray));
                            } else {
                                httpCallBack.success(new ArrayList<>());
                            }
                        }
                    } else {
                        httpCallBack.fail(resultCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    public static void addSceneStatus(String body, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().addSceneStatus(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "add All Scene result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        httpCallBack.success(null);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    public static void deleteSceneStatus(String body, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().deleteSceneStatus(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "delete All Scene result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        httpCallBack.success(null);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    public static void startSceneAction(String sceneId, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sceneId);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().startSceneAction(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "scene Action result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        httpCallBack.success(null);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    public static void startQueueAction(String actionItem, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), actionItem);
        Logger.d(TAG, "startQueueAction: " + actionItem);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().startQueueAction(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "scene Action result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        httpCallBack.success(null);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    public static void postRemoteDevice(String remoteBody, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), remoteBody);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().postRemoteDevice(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(respond -> {
                    Logger.i(TAG, "postRemoteDevice result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        httpCallBack.success(null);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, throwable.getMessage(), throwable);
                });
    }

    /**
     * Runs on the single scheduler and delivers on that same thread through trampoline. success()
     * is called only when the reply has a body; otherwise no callback fires.
     */
    public static void getDeviceStatus(String deviceId, HttpCallBack<JSONObject> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), deviceId);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getDeviceStatus(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.trampoline())
                .subscribeOn(Schedulers.single())
                .subscribe(respond -> {
                    Logger.i(TAG, "get Device Status result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        if (jsonObject.has("body")) {
                            JSONObject object = jsonObject.getJSONObject("body");
                            httpCallBack.success(object);
                        }
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    public static void postDeviceStatus(String bodyString, HttpCallBack<ArrayList> httpCallBack) {
        httpCallBack.start();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyString);
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().postDeviceStatus(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.trampoline())
                .subscribeOn(Schedulers.single())
                .subscribe(respond -> {
                    Logger.i(TAG, "post Device Status result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        httpCallBack.success(null);
                    } else {
                        httpCallBack.fail(statuCode, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Calls the beta client with no user token. code comes back as the success value and as the
     * status on every failure, so callers can match replies to requests.
     */
    public static void startWidgetSceneAction(String sceneId, String actionItem, int code, HttpCallBack<Integer> httpCallBack) {
        httpCallBack.start();
        Logger.d(TAG, "startQueueAction: " + sceneId + " action: " + actionItem);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), actionItem);
        AppClient.getBeta().startWidgetAction(sceneId, requestBody)
                .retryWhen(new RetryWithDelay(0, 3000))
                .observeOn(Schedulers.trampoline())
                .subscribeOn(Schedulers.single())
                .subscribe(respond -> {
                    Logger.i(TAG, "scene Action result: " + respond);
                    JSONObject jsonObject = new JSONObject(respond);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        httpCallBack.success(code);
                    } else {
                        httpCallBack.fail(code, respond, null);
                    }
                }, throwable -> {
                    httpCallBack.fail(code, null, throwable);
                });
    }

    /**
     * delete chooses "reset" instead of "get". A successful token is stored locally before the
     * optional callback.
     */
    public static void getAPIToken(Context context, HttpCallBack<String> httpCallBack, boolean delete) {
        JSONObject object = new JSONObject();
        try {
            if (delete) {
                object.put("operation", "reset");
            } else {
                object.put("operation", "get");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getAPIToken(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.e(TAG, "getOpenAPI token success!");
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode == 100) {
                        if (jsonObject.has("body")) {
                            String token = jsonObject.getString("body");
                            LocalData.getInstance(context).writeUserToken(token);
                            if (httpCallBack != null) {
                                httpCallBack.success(token);
                            }
                        }else{
                            if(httpCallBack !=null){
                                httpCallBack.fail(-1,null,null);
                            }
                        }
                    }else{
                        if(httpCallBack != null){
                            httpCallBack.fail(-1,null,null);
                        }
                    }
                }, throwable -> {
                    WoUtils.logInstalBugAndFirebase("error:"+ throwable.getMessage());
                    Logger.e(TAG, "error:" + throwable.getMessage());
                    if(httpCallBack != null){
                        httpCallBack.fail(-1,null,null);
                    }
                }, () -> {
                    Logger.e(TAG, "get linker complete:");
                });
    }

    /**
     * The callback is optional. Every failure path reports -1 with no message.
     */
    public static void getOpenAPIToken(Context context, HttpCallBack<Integer> httpCallBack) {
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().createOpenAPIToken(token))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.e(TAG, "getOpenAPI token success!");
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode == 100) {
                        if (jsonObject.has("body")) {
                            JSONObject object = jsonObject.getJSONObject("body");
                            if (object.has("openApiToken") && object.getJSONObject("openApiToken").has("token")) {
                                String token = object.getJSONObject("openApiToken").getString("token");
                                LocalData.getInstance(context).writeUserToken(token);
                                if (httpCallBack != null) {
                                    httpCallBack.success(1);
                                }
                            } else {
                                if (httpCallBack != null) {
                                    httpCallBack.fail(-1, null, null);
                                }
                            }
                        } else {
                            if (httpCallBack != null) {
                                httpCallBack.fail(-1, null, null);
                            }
                        }
                    } else {
                        if (httpCallBack != null) {
                            httpCallBack.fail(-1, null, null);
                        }
                    }
                }, throwable -> {
                    WoUtils.logInstalBugAndFirebase("error:"+ throwable.getMessage());
                    Logger.e(TAG, "error:" + throwable.getMessage());
                    if (httpCallBack != null) {
                        httpCallBack.fail(-1, null, null);
                    }
                }, () -> {
                    Logger.e(TAG, "get linker complete:");
                });
    }

    /**
     * Unlike getOpenAPIToken, this requires a non-null callback. Its token goes to the same local
     * slot, so whichever call finishes last wins.
     */
    public static void getCustomizeToken(Context context, HttpCallBack<Integer> httpCallBack) {
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().createCustomizeToken(token))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.e(TAG, "getCustomize token success!");
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode == 100) {
                        if (jsonObject.has("body")) {
                            JSONObject object = jsonObject.getJSONObject("body");
                            if (object.has("customizeToken") && object.getJSONObject("customizeToken").has("token")) {
                                String token = object.getJSONObject("customizeToken").getString("token");
                                LocalData.getInstance(context).writeUserToken(token);
                                httpCallBack.success(1);
                            } else {
                                httpCallBack.fail(-1, null, null);
                            }
                        } else {
                            httpCallBack.fail(-1, null, null);
                        }
                    } else {
                        httpCallBack.fail(-1, null, null);
                    }
                }, throwable -> {
                    WoUtils.logInstalBugAndFirebase("error:"+ throwable.getMessage());
                    Logger.e(TAG, "error:" + throwable.getMessage());
                    httpCallBack.fail(-1, null, null);
                }, () -> {
                    Logger.e(TAG, "get linker complete:");
                });
    }

    /**
     * Listener failures use status 20 for transport errors. Otherwise they carry the server's
     * status and message.
     */
    @Deprecated
    public static void postRemote(HttpPostRemoteBean httpPostRemoteBean, BaseFragment.OnSendRemoteListener onSendRemoteListener) {
        String jsonStr = GsonUtils.createGson().toJson(httpPostRemoteBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().postRemote(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        if (onSendRemoteListener != null) {
                            onSendRemoteListener.onSuccess(null);
                        }
                    } else {
                        if (onSendRemoteListener != null) {
                            onSendRemoteListener.fail(statuCode, jsonObject.getString("message"));
                        }
                    }
                }, throwable -> {
                    if (onSendRemoteListener != null) {
                        onSendRemoteListener.fail(20, throwable.getMessage());
                    }
                }, () -> {
                });

    }

    /**
     * The sort-order entry is removed only when a listener is supplied.
     */
    public static void deleteRemote(String remoteId, BaseFragment.OnSendRemoteListener onSendRemoteListener) {
        String jsonStr = "{\n" +
                "\"remoteID\":\"" +
                remoteId +
                "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().deleteRemote(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.t(TAG).d("next:" + result);

                    JSONObject jsonObject = new JSONObject(result);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        if (onSendRemoteListener != null) {
                            deleteFromSortArray(remoteId);
                            onSendRemoteListener.onSuccess(null);
                        }

                    } else {
                        if (onSendRemoteListener != null) {
                            onSendRemoteListener.fail(statuCode, jsonObject.getString("message"));
                        }
                    }
                }, throwable -> {
                    if (onSendRemoteListener != null) {
                        onSendRemoteListener.fail(20, throwable.getMessage());
                    }
                }, () -> {
                });
    }

    /**
     * Loads devices, remotes, scenes and the sort info in one call, then broadcasts the given
     * operation. The broadcast is sent only for status 100.
     */
    public static void getAllSortDevices(final String operation) {

        Observable<String> sortedObs = AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getAllSortDevices(token));

        Logger.e(TAG, "getAllSortedDevices");

        sortedObs.retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.d(TAG, result);
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject tempObj;
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode == 100) {

                        if (jsonObject.has("body")) {
                            tempObj = jsonObject.getJSONObject("body");

                            if (tempObj.has("deviceList")) {
                                // Each section is parsed on its own, so one malformed list does
                                // not stop the others.
                                try {
                                    parseDeviceInfo(tempObj.getJSONArray("deviceList"), operation);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (tempObj.has("remoteList")) {
                                try {
                                    parseRemoteInfo(tempObj.getJSONArray("remoteList"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (tempObj.has("sceneList")) {
                                ArrayList<UnionScene> sceneList = UnionScene.getScencesFromJson(tempObj.getJSONArray("sceneList"));
                                // Widget info is cleared before the manual scenes are saved again.
                                // Scenes of other types are not stored locally.
                                WidgetObject.clearWidgetInfo(BaseApplication.getContext());
                                for (UnionScene scene : sceneList
                                ) {
                                    if (scene.getType().equals("manual")) {
                                        UnionScene.saveManualScenesToLocal(BaseApplication.getContext(), scene);
                                    }
                                }
                            }
                            if (tempObj.has("userInfo")) {
                                try {
                                    JSONObject userInfo = tempObj.getJSONObject("userInfo");
                                    handleSortInfo(userInfo.getJSONObject("sortInfo"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // No userInfo at all means the user has never saved an order.
                                MainActivity.FIRST_SORT_USER = true;
                            }
                        }

                        Intent intent = new Intent("WONDERIOT.NET_GET_DATA");
                        intent.putExtra("WONDERIOT.EXTRA_DATA", operation);
                        Logger.i(TAG, "NET_GET_DATA");
                        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
                    }
                }, throwable -> {
                    WoUtils.logInstalBugAndFirebase("error:"+ throwable.getMessage());
                    Logger.e(TAG, "error:" + throwable.getMessage());
                }, () -> {
                    Logger.e(TAG, "get linker complete:");
                });
    }

    /**
     * Wraps the list as {"body":{"Items":[...]}} so it parses with the same ResponseBean used for
     * full replies. operation is not used.
     */
    private static void parseDeviceInfo(JSONArray items, String operation) throws JSONException {
        Gson gson = new Gson();
        JSONObject newObject = new JSONObject();
        JSONObject newObjectBody = new JSONObject();
        newObject.put("Items", items);
        newObjectBody.put("body", newObject);
        ResponseBean responseBean = gson.fromJson(newObjectBody.toString(), ResponseBean.class);
        WoUtils.syncLocal2Db(responseBean);
    }

    private static void parseRemoteInfo(JSONArray items) throws JSONException {

        Gson gson = new Gson();
        RemoteDeviceDao remoteDeviceDao = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao();
        // The remote table is cleared before inserting, so the server list fully replaces local
        // remotes. A parse failure after this point leaves the table empty.
        remoteDeviceDao.clearRemoteTable();
        JSONObject newObject = new JSONObject();
        JSONObject newObjectBody = new JSONObject();
        newObject.put("Items", items);
        newObjectBody.put("body", newObject);
        HttpGetRespondBean httpGetRespondBean = gson.fromJson(newObjectBody.toString(), HttpGetRespondBean.class);

        List<HttpGetRespondBean.BodyBean.ItemsBean> items1 = httpGetRespondBean.getBody().getItems();

        for (HttpGetRespondBean.BodyBean.ItemsBean item : items1
        ) {
            RemoteDeviceItem remoteDeviceItem = new RemoteDeviceItem(item);
            remoteDeviceDao.insertRemoteDevice(remoteDeviceItem);
        }

    }

    /**
     * delete All main device
     */

    public static void deleteWoMainDevices(ArrayList<WoMainSortedElement> elements, HttpCallBack<Integer> httpCallBack) {

        JSONObject jsonObject = new JSONObject();
        JSONArray array_macList = new JSONArray();
        JSONArray array_remoteList = new JSONArray();
        JSONArray array_sceneList = new JSONArray();

        String[] macList;
        String[] remoteList;
        try {
            for (int i = 0; i < elements.size(); i++) {
                WoMainSortedElement element = elements.get(i);
                if (element.getWoMainDeviceType() == 1000) {
                    // Device MACs are sent without colons. They are rebuilt with colons below for
                    // the local lookups.
                    array_macList.put(element.getMainElementId().replace(":", ""));
                } else if (element.getWoMainDeviceType() == 2000) {
                    array_remoteList.put(element.getMainElementId());
                } else if (element.getWoMainDeviceType() == 3000) {
                    array_sceneList.put(element.getMainElementId());
                }

            }

            macList = new String[array_macList.length()];
            for (int i = 0; i < array_macList.length(); i++) {
                macList[i] = SimpleUtils.macAddColon(array_macList.getString(i));
            }
            remoteList = new String[array_remoteList.length()];
            for (int i = 0; i < array_remoteList.length(); i++) {
                remoteList[i] = array_remoteList.getString(i);
            }

            jsonObject.put("deviceMacList", array_macList);
            jsonObject.put("remoteIDList", array_remoteList);
            jsonObject.put("sceneIDList", array_sceneList);
        } catch (JSONException e) {
            e.printStackTrace();
            macList = new String[0];
            remoteList = new String[0];
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());

        String[] finalMacList = macList;
        String[] finalRemoteList = remoteList;
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().deleteMainSortedDevices(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.e(TAG, "Delete Devices Success");
                    Logger.d(TAG, result);
                    JSONObject newJsonObj = new JSONObject(result);
                    int statusCode = newJsonObj.getInt("statusCode");
                    if (statusCode == 100) {
                        if (httpCallBack != null) {
                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().deleteItem(finalMacList);
                            for (int i = 0; i < finalMacList.length; i++) {
                                LocalData.getInstance(BaseApplication.getContext()).wohandBondListDelete(finalMacList[i]);
                                LocalData.getInstance(BaseApplication.getContext()).wolinkBondListDelete(finalMacList[i]);
                                LocalData.getInstance(BaseApplication.getContext()).deleteAlias(finalMacList[i]);
                                LocalData.getInstance(BaseApplication.getContext()).deleteDeviceUpLoad(finalMacList[i]);
                            }

                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().deleteRemoteDevice(finalRemoteList);
                            // Sort removal is applied to the device and remote ids separately. An
                            // id list that matches nothing leaves the stored order unchanged.
                            deleteFromSortArray(finalMacList);
                            deleteFromSortArray(finalRemoteList);
                            httpCallBack.success(1);
                        }
                    } else {
                        if (httpCallBack != null) {
                            httpCallBack.fail(-1, null, null);
                        }
                    }
                }, throwable -> {
                    WoUtils.logInstalBugAndFirebase("error:"+ throwable.getMessage());
                    Logger.e(TAG, "error:" + throwable.getMessage());
                    if (httpCallBack != null) {
                        httpCallBack.fail(-1, null, null);
                    }
                }, () -> {

                });

    }

    /**
     * Same as deleteWoMainDevices, but for Device items, and it posts an EventBus message
     * afterwards. Remote IDs here have their colons stripped. Items of other types are ignored, so
     * sceneIDList is always empty.
     */
    public static void neweleteWoMainDevices(List<Device> elements, HttpCallBack<Integer> httpCallBack) {

        JSONObject jsonObject = new JSONObject();
        JSONArray array_macList = new JSONArray();
        JSONArray array_remoteList = new JSONArray();
        JSONArray array_sceneList = new JSONArray();

        String[] macList;
        String[] remoteList;
        try {
            for (int i = 0; i < elements.size(); i++) {
                Device element = elements.get(i);
                if (element.getType() == 1) {
                    // A type-1 item must hold a WoDevice and a type-2 item a RemoteDeviceItem, or
                    // the cast throws before the request is built.
                    array_macList.put(((WoDevice)element.getData()).mDeviceMac.replace(":", ""));
                } else if (element.getType() == 2) {
                    array_remoteList.put(((RemoteDeviceItem)element.getData()).remoteID.replace(":", ""));
                }

            }

            macList = new String[array_macList.length()];
            for (int i = 0; i < array_macList.length(); i++) {
                macList[i] = SimpleUtils.macAddColon(array_macList.getString(i));
            }
            remoteList = new String[array_remoteList.length()];
            for (int i = 0; i < array_remoteList.length(); i++) {
                remoteList[i] = array_remoteList.getString(i);
            }

            jsonObject.put("deviceMacList", array_macList);
            jsonObject.put("remoteIDList", array_remoteList);
            jsonObject.put("sceneIDList", array_sceneList);
        } catch (JSONException e) {
            e.printStackTrace();
            macList = new String[0];
            remoteList = new String[0];
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());

        String[] finalMacList = macList;
        String[] finalRemoteList = remoteList;
        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().deleteMainSortedDevices(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.e(TAG, "Delete Devices Success");
                    Logger.d(TAG, result);
                    JSONObject newJsonObj = new JSONObject(result);
                    int statusCode = newJsonObj.getInt("statusCode");
                    if (statusCode == 100) {
                        if (httpCallBack != null) {
                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().deleteItem(finalMacList);
                            for (int i = 0; i < finalMacList.length; i++) {
                                LocalData.getInstance(BaseApplication.getContext()).wohandBondListDelete(finalMacList[i]);
                                LocalData.getInstance(BaseApplication.getContext()).wolinkBondListDelete(finalMacList[i]);
                                LocalData.getInstance(BaseApplication.getContext()).deleteAlias(finalMacList[i]);
                                LocalData.getInstance(BaseApplication.getContext()).deleteDeviceUpLoad(finalMacList[i]);
                            }

                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().deleteRemoteDevice(finalRemoteList);
                            deleteFromSortArray(finalMacList);
                            deleteFromSortArray(finalRemoteList);
                            httpCallBack.success(1);
                            EventBusMessage eventBus2 =
                                    new EventBusMessage(
                                            null, 215
                                            , "HomepageFragment");
                            EventBus.getDefault().post(eventBus2);
                        }
                    } else {
                        if (httpCallBack != null) {
                            httpCallBack.fail(-1, null, null);
                        }
                    }
                }, throwable -> {
                    WoUtils.logInstalBugAndFirebase("error:"+ throwable.getMessage());
                    Logger.e(TAG, "error:" + throwable.getMessage());
                    if (httpCallBack != null) {
                        httpCallBack.fail(-1, null, null);
                    }
                }, () -> {

                });

    }

    /**
     * Sends the whole stored sort order with the current time as its timestamp. The callback must
     * be non-null, because start(), success() and fail() are called on it without a null check.
     */
    public static void updateSortInfo(HttpCallBack<Integer> httpCallBack) {

        httpCallBack.start();
        JSONObject param = new JSONObject();
        JSONObject sortInfo = new JSONObject();
        try {
            sortInfo.put("timeStamp", System.currentTimeMillis());
            JSONArray jsonArray = new JSONArray();
            String userId = AppHelper.getPool().getCurrentUser().getUserId();
            String macs = (String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userId, "");
            // An empty stored list splits to one empty string, so the server receives [""] rather
            // than [].
            String[] items = macs.split(",");
            for (int i = 0; i < items.length; i++) {
                jsonArray.put(items[i]);
            }
            sortInfo.put("array", jsonArray);
            param.put("sortInfo", sortInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            if (httpCallBack != null) {
                // Status -3 marks a failure while building the request; nothing is sent in that
                // case.
                httpCallBack.fail(-3, e.getLocalizedMessage(), e);
            }
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , param.toString());

        Observable<String> sortedObs = AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().updateSortedInfo(token, requestBody));

        Logger.i(TAG, param.toString());

        sortedObs.retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Logger.i(TAG, result);
                    JSONObject jsonObject = new JSONObject(result);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        httpCallBack.success(1);
                    } else {
                        httpCallBack.fail(statuCode, result, null);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    httpCallBack.fail(-1, null, throwable);
                });
    }

    /**
     * Gzips each key code and the main code before upload. The bean is modified in place, so the
     * same bean must not be passed a second time or its codes would be compressed twice.
     */
    public static void postZipRemote(HttpPostRemoteBean httpPostRemoteBean, BaseFragment.OnSendRemoteListener onSendRemoteListener) {

        Gson gson = GsonUtils.createGson();

        for (int i = 0; i < httpPostRemoteBean.getKeyDetail().size(); i++) {
            RemoteDeviceItem.KeyDetail keyDetail = httpPostRemoteBean.getKeyDetail().get(i);
            // Codes are expected as Base64 without line wraps and are re-encoded the same way
            // after compression.
            byte[] temp = Base64.decode(keyDetail.code, Base64.NO_WRAP);
            byte[] temp1 = WoUtils.zipGzipByteArray(temp);
            keyDetail.code = new String(Base64.encode(temp1, Base64.NO_WRAP));
        }
        // "no_data" marks an absent main code. It is sent as it is, without decoding.
        if (!httpPostRemoteBean.getCode().equals("no_data")) {
            byte[] temp = Base64.decode(httpPostRemoteBean.getCode(), Base64.NO_WRAP);
            byte[] temp1 = WoUtils.zipGzipByteArray(temp);
            httpPostRemoteBean.setCode(new String(Base64.encode(temp1, Base64.NO_WRAP)));
        }
        String jsonStr = gson.toJson(httpPostRemoteBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().postZipRemote(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        if (onSendRemoteListener != null) {

                            // The remote joins the sort order only when a listener is present.
                            addToSortArray(httpPostRemoteBean.getRemoteID());
                            onSendRemoteListener.onSuccess(null);
                        }
                    } else {
                        if (onSendRemoteListener != null) {
                            onSendRemoteListener.fail(statuCode, jsonObject.getString("message"));
                        }
                    }
                }, throwable -> {
                    if (onSendRemoteListener != null) {
                        onSendRemoteListener.fail(20, throwable.getMessage());
                    }
                }, () -> {
                });

    }

    /**
     * Same in-place compression as postZipRemote, but sent as an update addressed by remote ID.
     */
    public static void updateZipRemote(HttpPostRemoteBean httpPostRemoteBean, BaseFragment.OnSendRemoteListener onSendRemoteListener) {

        Gson gson = GsonUtils.createGson();

        for (int i = 0; i < httpPostRemoteBean.getKeyDetail().size(); i++) {
            RemoteDeviceItem.KeyDetail keyDetail = httpPostRemoteBean.getKeyDetail().get(i);
            byte[] temp = Base64.decode(keyDetail.code, Base64.NO_WRAP);
            byte[] temp1 = WoUtils.zipGzipByteArray(temp);
            keyDetail.code = new String(Base64.encode(temp1, Base64.NO_WRAP));
        }
        if (!httpPostRemoteBean.getCode().equals("no_data")) {
            byte[] temp = Base64.decode(httpPostRemoteBean.getCode(), Base64.NO_WRAP);
            byte[] temp1 = WoUtils.zipGzipByteArray(temp);
            httpPostRemoteBean.setCode(new String(Base64.encode(temp1, Base64.NO_WRAP)));
        }
        String jsonStr = gson.toJson(httpPostRemoteBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().updateZipRemote(token, httpPostRemoteBean.getRemoteID(), requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        if (onSendRemoteListener != null) {

                            // addToSortArray ignores ids that are already listed, so updating an
                            // existing remote does not move it.
                            addToSortArray(httpPostRemoteBean.getRemoteID());
                            onSendRemoteListener.onSuccess(null);
                        }
                    } else {
                        if (onSendRemoteListener != null) {
                            onSendRemoteListener.fail(statuCode, jsonObject.getString("message"));
                        }
                    }
                }, throwable -> {
                    if (onSendRemoteListener != null) {
                        onSendRemoteListener.fail(20, throwable.getMessage());
                    }
                }, () -> {
                });

    }

    /**
     * Skips the request when endTime is earlier than the final time already fetched for this user,
     * and reports fail(0, "") instead.
     */
    public static void getSceneLog(long endTime, HttpCallBack<ArrayList> httpCallBack) {

        try {
            String userID = AppHelper.getUserSubID();
            if (!TextUtils.isEmpty(userID))
                if (endTime < LocalData.getInstance(BaseApplication.getContext()).getExecSceneFinalTime(userID)) {
                    httpCallBack.fail(0, "", null);
                    return;
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject object = new JSONObject();
        try {
            object.put("endTime", endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = object.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getSceneLog(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        if (httpCallBack != null) {
                            if (jsonObject.has("body")) {
                                JSONObject body = jsonObject.getJSONObject("body");
                                ArrayList<ExecuteRecordItem> executeRecordList = UnionUtils.getSceneLogList(body);
                                // lastTimeStamp is read from the top level of the reply, not from
                                // body.
                                long timeStamp = jsonObject.getLong("lastTimeStamp");
                                // An empty page is reported as a failure carrying the server
                                // message.
                                if (executeRecordList.size() == 0) {
                                    httpCallBack.fail(statuCode, jsonObject.getString("message"), null);
                                    return;
                                }
                                String userID = executeRecordList.get(0).getUserID();
                                // Local start and end bounds mark the span already cached. Only
                                // replies at or below the stored start time move them. One that is
                                // also below the stored end time extends the end down to
                                // lastTimeStamp.
                                if (timeStamp <= LocalData.getInstance(BaseApplication.getContext()).getExecSceneStartTime(userID)) {
                                    if (timeStamp < LocalData.getInstance(BaseApplication.getContext()).getExecSceneStartTime(userID) && timeStamp > LocalData.getInstance(BaseApplication.getContext()).getExecSceneEndTime(userID)) {
                                        LocalData.getInstance(BaseApplication.getContext()).saveExecSceneStartTime(userID, endTime);
                                    } else if (timeStamp < LocalData.getInstance(BaseApplication.getContext()).getExecSceneEndTime(userID)) {
                                        LocalData.getInstance(BaseApplication.getContext()).saveExecSceneStartTime(userID, endTime);
                                        LocalData.getInstance(BaseApplication.getContext()).saveExecSceneEndTime(userID, timeStamp);
                                    }
                                }

                                saveLogsToDb(executeRecordList);
                                JSONArray sceneList = body.getJSONArray("sceneList");
                                JSONArray sceneActionList = body.getJSONArray("sceneActionList");
                                // Fewer than 100 entries combined is taken as the last page, so
                                // lastTimeStamp becomes the final time and later calls below it
                                // are skipped.
                                if ((sceneList.length() + sceneActionList.length()) < 100) {
                                    LocalData.getInstance(BaseApplication.getContext()).saveExecSceneFinalTime(userID, timeStamp);
                                }
                                httpCallBack.success(executeRecordList);
                            }
                        }
                    } else {
                        if (httpCallBack != null) {
                            httpCallBack.fail(statuCode, jsonObject.getString("message"), null);
                        }
                    }

                }, throwable -> {
                    // Transport errors are reported with status 10 and no throwable.
                    if (httpCallBack != null) {
                        Logger.d(TAG, throwable.getMessage());
                        httpCallBack.fail(10, throwable.getMessage(), null);
                    }
                }, () -> {

                });
    }

    private static void saveLogsToDb(ArrayList<ExecuteRecordItem> executeRecordList) {
        for (ExecuteRecordItem item : executeRecordList
        ) {
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useExecRecordDao().insertExecuteRecord(item);
        }
    }

    /**
     * Only successful, non-empty results reach the callback. Errors and non-100 statuses produce
     * no callback at all.
     */
    public static void getDeviceLog(long endTime, String deviceId, String deviceType, HttpCallBack<ArrayList> httpCallBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("endTime", endTime);
            object.put("deviceId", deviceId);
            object.put("deviceType", deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = object.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getDeviceLog(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                    int statuCode = jsonObject.getInt("statusCode");
                    if (statuCode == 100) {
                        if (httpCallBack != null) {
                            if (jsonObject.has("body")) {
                                ArrayList<ExecuteRecordItem> executeRecordList = UnionUtils.getDeviceLogList(jsonObject);

                                if (executeRecordList.size() == 0) {
                                    httpCallBack.fail(statuCode, jsonObject.getString("message"), null);
                                    return;
                                }
                                httpCallBack.success(executeRecordList);
                            }
                        }
                    }
                }, throwable -> {
                }, () -> {

                });

    }

    /**
     * The array built here is replaced by an empty string, so the request body is always empty and
     * both arguments have no effect on it.
     */
    public static void postDeviceLog(JSONArray jsonArray, String s) {

        JSONObject object = new JSONObject();
        try {
            object.put("Body", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = object.toString();
        jsonStr = "";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().postDeviceLog(token, requestBody))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                }, throwable -> {

                }, () -> {

                });
    }

    /************************************************GET---Permission*********************************************************/

    /**
     * Requests the key store of the current user and caches it locally
     *
     * @param httpCallBack response
     */
    public static void getAllSortDevicesPermissions(HttpCallBack<Boolean> httpCallBack) {

        Log.d(TAG, "getAllSortDevicesPermissions: https://policy-api.example/");

        AppHelper.getToken()
                .flatMap(token -> AppClient.getDefault().getAllSortDevicesPermissions(token,"developStage/user/policyCer"))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {

                    boolean success = parseBase64KeyStore(result);
                    if (null != httpCallBack) httpCallBack.success(success);
                }, throwable -> {
                    Logger.t(TAG).d("error:" + throwable.getMessage());
                    if (null != httpCallBack) httpCallBack.success(false);
                }, () -> {
                });
    }


    /**
     * Analysis of key returned from the server
     * @param responseString response body
     * @return boolean
     */
    private static boolean parseBase64KeyStore(String responseString ) {

        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                String base64Key = "default";
                if (jsonObject.has("body")) base64Key = jsonObject.getString("body");
                Log.d(TAG, "parseBase64KeyStore: +" + AppHelper.getCurrUser());
                SPUtils.put(BaseApplication.getContext(), AppHelper.getCurrUser(), base64Key);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }

}
