package com.valvodor.switchbot.union.UnionBean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionAPObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionAirCustomRemoteObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionAirObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionAudioObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionDCObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionDVDObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionDiyRemoteObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionHWObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionIPTVObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionLightRemoteObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionPJTObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionRemoteFanObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionRemoteObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionRobotObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionSTBObject;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionTvObject;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.widget.WidgetObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionScene implements Serializable, WoMainSortedElement {

    private static final String TAG = "UnionScene";

    String id;
    private String name;
    private String type;
    private String conditionRelation;
    private boolean[] repeat;
    private Boolean enable;
    private Boolean snsEnable;

    private ArrayList<UnionEvent> conditions;

    private ArrayList<UnionEvent> actions;

    private int version;

    private long updateTime;
    private long startTime;
    private long endTime;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConditionRelation() {
        return conditionRelation;
    }

    public void setConditionRelation(String conditionRelation) {
        this.conditionRelation = conditionRelation;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public boolean[] getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean[] repeat) {
        this.repeat = repeat;
    }

    public ArrayList<UnionEvent> getConditions() {
        return conditions;
    }


    /**
     * Returns -2 if the list or id is missing or empty, -1 if it is not found, otherwise the first
     * matching index. This assumes every condition has a non-null id.
     */
    public int getConditionIndexById(String id) {
        //参数无效
        if (conditions == null || id == null || id.isEmpty()) return -2;
        //查找判断是否已经添加该event
        for (int i = 0; i < conditions.size(); i++) {
            if (conditions.get(i).getId().equals(id)) {
                return i;
            }
        }
        Logger.i(TAG, "getConditionById: " + id + " Not Found");
        return -1;
    }

    public ArrayList<UnionEvent> getActions() {
        return actions;
    }

    /**
     * Returns -2 for a missing list or id, -1 if not found, otherwise the first matching index.
     */
    public int getActionIndexById(String id) {
        //参数无效
        if (actions == null || id == null || id.isEmpty()) return -2;
        //查找判断是否已经添加该event
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getId().equals(id)) {
                return i;
            }
        }
        Logger.i(TAG, "getActionById: " + id + " Not Found");
        return -1;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Boolean getSnsEnable() {
        return snsEnable;
    }

    public void setSnsEnable(Boolean snsEnable) {
        this.snsEnable = snsEnable;
    }

    /**
     * Null strings become "", null lists become empty lists, a null enable becomes false and a
     * null repeat becomes seven false days. snsEnable is kept as given and may stay null.
     */
    public UnionScene(String id, String name, String type, String conditionRelation, Boolean enable, boolean[] repeat, int version, ArrayList<UnionEvent> conditions, ArrayList<UnionEvent> actions, long updateTime, long startTime, long endTime, Boolean snsEnable) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.type = type == null ? "" : type;
        this.conditionRelation = conditionRelation == null ? "" : conditionRelation;
        this.enable = enable == null ? false : enable;
        this.repeat = repeat == null ? new boolean[7] : repeat;
        this.version = version;
        this.conditions = conditions == null ? new ArrayList<>() : conditions;
        this.actions = actions == null ? new ArrayList<>() : actions;
        this.updateTime = updateTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.snsEnable = snsEnable;
    }

    /**
     * Deep copy: repeat and each event's method and object are duplicated, so edits to the copy
     * leave origin untouched. snsEnable is always set to true, not copied. origin's repeat must
     * have at least 7 entries.
     */
    public UnionScene(UnionScene origin) {
        this.name = origin.name;
        this.type = origin.type;
        this.endTime = origin.endTime;
        this.startTime = origin.startTime;
        this.updateTime = origin.updateTime;
        this.id = origin.id;
        this.conditionRelation = origin.conditionRelation;
        boolean[] repeat = new boolean[7];
        for (int i = 0; i < 7; i++) {
            repeat[i] = origin.getRepeat()[i];
        }
        this.repeat = repeat;
        this.enable = origin.enable;
        this.snsEnable = true;
        this.version = origin.version;
        this.conditions = new ArrayList<>();
        for (int i = 0; i < origin.getConditions().size(); i++) {
            // Conditions are cast to UnionCondition and actions to UnionAction, so a list holding
            // the other kind throws ClassCastException.
            UnionCondition copyMethod = new UnionCondition((UnionCondition) origin.getConditions().get(i).getMethod());
            UnionObject copyObject = new UnionObject(origin.getConditions().get(i).getObject());
            UnionEvent copyEvent = new UnionEvent(origin.getConditions().get(i), copyMethod, copyObject);
            // The copied object is turned back into its specific subclass with getMyObject, the
            // same way parsing does.
            copyEvent.setObject(getMyObject(copyEvent.getObject(), null));
            this.conditions.add(i, copyEvent);
        }
        this.actions = new ArrayList<>();
        for (int i = 0; i < origin.getActions().size(); i++) {
            UnionAction copyMethod = new UnionAction((UnionAction) origin.getActions().get(i).getMethod());
            UnionObject copyObject = new UnionObject(origin.getActions().get(i).getObject());
            UnionEvent copyEvent = new UnionEvent(origin.getActions().get(i), copyMethod, copyObject);
            copyEvent.setObject(getMyObject(copyEvent.getObject(), copyEvent.getMethod().getType()));
            this.actions.add(i, copyEvent);
        }
    }

    /**
     * New scenes default to a condition type with "and" relation, all seven days on, enabled,
     * version 2, and the whole day as the active window.
     */
    public UnionScene() {
        this.type = "condition";
        this.conditions = new ArrayList<>();
        this.actions = new ArrayList<>();
        boolean[] repeat = new boolean[7];
        for (int i = 0; i < 7; i++) {
            repeat[i] = true;
        }
        this.repeat = repeat;
        this.enable = true;
        this.version = 2;
        this.conditionRelation = "and";
        // Default window start is local midnight stored as a UTC second of day. Example: at offset
        // +28800 (UTC+8) this gives (86400-28800)%86400 = 57600. The outer modulo keeps a zero
        // offset at 0 instead of 86400.
        this.startTime = (3600 * 24 - WoUtils.getTimeZoneOffSecond()) % (3600 * 24);
        this.snsEnable = true;
        // An endTime of 86400 or more means the whole day; generatePeriodTimeDescription tests for
        // this before doing any clock arithmetic.
        this.endTime = 86400L;
        this.name = generateSceneName();
        this.id = generateSceneId();
    }

    /**
     * The id has the form "T01-" followed by the local time to the minute, then an 8-digit
     * zero-padded random number. nextInt(99999999) gives a value from 0 to 99999998.
     */
    public String generateSceneId() {
        Random rand = new Random();
        return "T01-" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date()) + "-" + String.format("%08d", rand.nextInt(99999999));
    }

    public String generatePeriodTimeDescription() {
        // This placeholder is always overwritten by one of the two branches below.
        String periodTime = "00:00-00:00";
        if (getEndTime() >= 3600 * 24) {
            periodTime = getString(R.string.union_all_day);
        } else {
            // startTime is a UTC second of day, so the offset is added back to get local time.
            // Adding 86400 before the modulo keeps negative offsets in range. Example: 57600 +
            // 28800 + 86400 = 172800, and 172800 % 86400 = 0, which is 00:00.
            long tmpStartTime = (getStartTime() + WoUtils.getTimeZoneOffSecond() + 3600 * 24) % (3600 * 24);
            // endTime is treated as a duration from the start, not a clock time. Example: a start
            // of 79200 (22:00) plus 7200 wraps to 0, so the end shows as 00:00 on the next day.
            long tmpEndTime = (getEndTime() + tmpStartTime + 3600 * 24) % (3600 * 24);
            long startHour = tmpStartTime / 3600;
            long startMinutes = (tmpStartTime - startHour * 3600) / 60;
            long startSecond = (tmpStartTime % 60);
            long endHour = tmpEndTime / 3600;
            long endMinutes = (tmpEndTime - endHour * 3600) / 60;
            long endSecond = (tmpEndTime % 60);
            String tmpString = "";
            // An end that wraps past midnight comes out smaller than the start, so the next-day
            // label goes before the end time.
            if (tmpStartTime > tmpEndTime) {
                tmpString = getString(R.string.union_time_second_day);
            }
            // Seconds are worked out but not shown, so the text has minute precision only.
            String remindTime = String.format("%02d:%02d-%s%02d:%02d", startHour, startMinutes, tmpString, endHour, endMinutes);
            periodTime = remindTime;
        }
        return periodTime;
    }

    String generateSceneName() {
        return String.format("%s", getString(R.string.scene_title));
    }

    /**
     * A scene needs a type, a relation, and at least one condition and one action. The empty
     * string still counts as present.
     */
    public boolean isValid() {
        if (this.type == null) {
            return false;
        }
        if (this.conditionRelation == null) {
            return false;
        }
        if (this.conditions == null || this.conditions.size() < 1) {
            return false;
        }
        if (this.actions == null || this.actions.size() < 1) {
            return false;
        }

        return true;
    }

    @Override
    public int getMainElementPower() {
        // index and mainMode only hold ordering and status for the main list. They start at -1 and
        // 0.
        return index;
    }

    @Override
    public int setMainElementPower(int i) {
        index = i;
        return 0;
    }

    @Override
    public String getMainElementId() {
        return getId();
    }

    @Override
    public String getMainElementName() {
        return getName();
    }

    @Override
    public int getMainElementStatus() {
        return mainMode;
    }

    @Override
    public void setMainElementStatus(int status) {
        mainMode = status;
    }

    @Override
    public boolean canMainElementSorted() {
        return true;
    }

    @Override
    public int getMainElementType() {
        return 1001;
    }

    @Override
    public int getWoMainDeviceType() {
        return 3000;
    }

    private int index = -1;
    private int mainMode = 0;

    public static ArrayList<UnionScene> getScencesFromJson(JSONArray scenesJsonArray) {
        // Every non-empty array parsed here is also cached as the raw JSON, including the array
        // that readAllSceneFromLocal just read back from the cache.
        if (scenesJsonArray != null && scenesJsonArray.length() > 0) {
            saveAllSceneToLocal(scenesJsonArray);
        }
        ArrayList<UnionScene> scenes = new ArrayList<>();
        // A null array throws here, because the guard above only skips the caching step.
        for (int i = 0; i < scenesJsonArray.length(); i++) {
            try {
                JSONObject fromSceneJson = scenesJsonArray.getJSONObject(i);
                boolean[] repeat = new boolean[7];
                // repeat has a fixed length of 7. A repeatDay array longer than 7 throws
                // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle. A
                // shorter array leaves the remaining days false.
                JSONArray repeatJSONArray = fromSceneJson.getJSONArray("repeatDay");
                for (int j = 0; j < repeatJSONArray.length(); j++) {
                    repeat[j] = repeatJSONArray.getBoolean(j);
                }
                String scenesID = fromSceneJson.getString("itemID");
                String scenesName = fromSceneJson.getString("name");
                String scenesType = fromSceneJson.getString("type");
                String scenesConditionRelation = fromSceneJson.getString("conditionRelation");
                Boolean scenesEnable = fromSceneJson.getBoolean("enable");
                Integer scenesVersion = fromSceneJson.getInt("version");
                ArrayList<UnionEvent> conditions = new ArrayList<>();
                ArrayList<UnionEvent> actions = new ArrayList<>();

                // getInt is used for the time fields. A stored value that does not fit in an int
                // makes the whole scene fail to parse and be skipped.
                long updateTime = fromSceneJson.getInt("updateTime");
                long startTime = fromSceneJson.getInt("startTime");
                long endTime = fromSceneJson.getInt("endTime");
                Boolean snsEnable = fromSceneJson.getBoolean("snsEnable");

                UnionScene tmpScene = new UnionScene(scenesID, scenesName, scenesType, scenesConditionRelation, scenesEnable, repeat, scenesVersion, conditions, actions, updateTime, startTime, endTime, snsEnable);
                // Manual scenes keep no conditions in JSON (toJson leaves them out), so a
                // placeholder manual condition is rebuilt here. This means isValid still sees at
                // least one condition.
                if (tmpScene.getType().equals("manual")) {
                    UnionManualObject manualObject = new UnionManualObject();
                    manualObject.setId("FFFFFFFFFFFF");
                    manualObject.setName(getString(R.string.scene_manual_text));
                    manualObject.setType("manual");

                    UnionCondition manualCondition = new UnionCondition();
                    manualCondition.setType("manual");
                    manualCondition.setName(manualCondition.generateConditionName(manualObject));
                    manualCondition.setId(manualCondition.generateConditionId());
                    UnionEvent manualEvent = new UnionEvent("union_condition_type");
                    manualEvent.setObject(manualObject);
                    manualEvent.setMethod(manualCondition);

                    tmpScene.getConditions().add(tmpScene.getConditions().size(), manualEvent);
                } else {
                    JSONArray conditionsJSONArray = fromSceneJson.getJSONArray("conditions");
                    for (int j = 0; j < conditionsJSONArray.length(); j++) {
                        JSONObject conditionJson = conditionsJSONArray.getJSONObject(j);
                        String type = conditionJson.getString("conditionType");
                        String cid = conditionJson.getString("conditionID");

                        String conditionName = conditionJson.getString("name");
                        UnionCondition tmpCondition = new UnionCondition(type, cid, conditionName);
                        String objectType = conditionJson.getString("target");
                        UnionObject tmpObject = new UnionObject(objectType);
                        tmpObject.setId(conditionJson.getString("deviceID"));

                        JSONArray conditionSingleJSONArray = conditionJson.getJSONArray("condition");
                        for (int k = 0; k < conditionSingleJSONArray.length(); k++) {
                            JSONObject conditionItemJson = conditionSingleJSONArray.getJSONObject(k);
                            tmpCondition.setValueByName(conditionItemJson.getString("name"), conditionItemJson.getString("status"), conditionItemJson.getString("value"));
                        }
                        UnionEvent scenseCondition = new UnionEvent("union_condition_type");
                        scenseCondition.setObject(getMyObject(tmpObject, null));
                        scenseCondition.setMethod(tmpCondition);

                        // A name containing "✚" is treated as "objectName✚rest", and only the part
                        // before the first ✚ becomes the object's name.
                        if (((UnionCondition) scenseCondition.getMethod()).getName().contains("✚")) {
                            scenseCondition.getObject().setName(((UnionCondition) scenseCondition.getMethod()).getName().split("✚")[0]);
                        } else {
                            scenseCondition.getObject().setName(((UnionCondition) scenseCondition.getMethod()).getName());
                        }

                        tmpScene.getConditions().add(tmpScene.getConditions().size(), scenseCondition);
                    }
                }

                JSONArray actionsJSONArray = fromSceneJson.getJSONArray("actions");
                for (int j = 0; j < actionsJSONArray.length(); j++) {
                    JSONObject actionJson = actionsJSONArray.getJSONObject(j);
                    String type = actionJson.getString("actionType");
                    String cid = actionJson.getString("actionID");
                    String actionName = actionJson.getString("name");
                    int indexaction = actionJson.getInt("index");

                    UnionAction tmpAction = new UnionAction(type, cid, actionName, indexaction);

                    String objectType = actionJson.getJSONObject("value").getString("deviceType");
                    UnionObject tmpObject = new UnionObject(objectType);
                    tmpObject.setId(actionJson.getJSONObject("value").getString("deviceID"));

                    JSONObject tmpActionObject = actionJson.getJSONObject("value");
                    tmpAction.setValue(tmpActionObject.getString("deviceID"), tmpActionObject.getString("deviceType"),
                            tmpActionObject.getString("deviceCmd"), tmpActionObject.getString("cmdType"), tmpActionObject.getString("parameter"));

                    UnionEvent scenseAction = new UnionEvent("union_action_type");
                    scenseAction.setMethod(tmpAction);

                    // The action type is passed along so that remote devices get the right remote
                    // subclass. Conditions pass null instead.
                    scenseAction.setObject(getMyObject(tmpObject, ((UnionAction) scenseAction.getMethod()).getType()));

                    // Same ✚ split as for conditions, so the object name comes from the part
                    // before the first ✚.
                    if (((UnionAction) scenseAction.getMethod()).getName().contains("✚")) {
                        scenseAction.getObject().setName(((UnionAction) scenseAction.getMethod()).getName().split("✚")[0]);
                    } else {
                        scenseAction.getObject().setName(((UnionAction) scenseAction.getMethod()).getName());
                    }

                    tmpScene.getActions().add(tmpScene.getActions().size(), scenseAction);
                }

                scenes.add(scenes.size(), tmpScene);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return scenes;
    }

    public static JSONObject toJson(UnionScene scene) {
        JSONObject jsonScene = new JSONObject();

        try {
            JSONArray conditionsJSONArray = new JSONArray();
            JSONArray actionsJSONArray = new JSONArray();
            jsonScene.put("itemID", scene.getId());
            jsonScene.put("name", scene.getName());
            jsonScene.put("enable", scene.getEnable());
            jsonScene.put("version", scene.getVersion());
            jsonScene.put("type", scene.getType());
            jsonScene.put("snsEnable", scene.getSnsEnable());
            // Manual scenes are written with an empty conditions array, and getScencesFromJson
            // puts the placeholder back when reading.
            if (!scene.getType().equals("manual")) {
                for (int i = 0; i < scene.getConditions().size(); i++) {
                    conditionsJSONArray.put(i, scene.getConditions().get(i).getJSONObject());
                }
            }
            jsonScene.put("conditions", conditionsJSONArray);
            jsonScene.put("conditionRelation", scene.getConditionRelation());
            // Gson turns boolean[] into a JSON array of booleans, which is then wrapped as an
            // org.json JSONArray.
            Gson repeatGson = new Gson();
            String json = repeatGson.toJson(scene.getRepeat());
            jsonScene.put("repeatDay", new JSONArray(json));
            // updateTime is not written, although getScencesFromJson reads it back with
            // getString-style strictness and will fail on any scene without it.
            jsonScene.put("startTime", scene.getStartTime());
            jsonScene.put("endTime", scene.getEndTime());

            for (int i = 0; i < scene.getActions().size(); i++) {
                actionsJSONArray.put(i, scene.getActions().get(i).getJSONObject());
            }
            jsonScene.put("actions", actionsJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the object is returned with only the fields written so far.
        return jsonScene;

    }

    /**
     * Wraps a generic object in the subclass that matches its type string. Unknown types are
     * returned unchanged, and a null type throws in the switch.
     */
    public static UnionObject getMyObject(UnionObject unionObject, String type) {
        UnionObject specialObject;
        switch (unionObject.getType()) {
            case "WoMeter":
                specialObject = new UnionMeterObject(unionObject);
                break;
            default:
                specialObject = unionObject;
                break;
            case "WoHumi":
                specialObject = new UnionHumidifierObject(unionObject);
                break;
            case "WoHand":
                specialObject = new UnionBotObject(unionObject);
                break;
            case "WoPlug":
                specialObject = new UnionPlugObject(unionObject);
                break;
            case "WoFan":
                specialObject = new UnionFanObject(unionObject);
                break;
            case "remote":
                specialObject = getMyRemoteObject(unionObject, type);
                break;
            case "timer":
                specialObject = new UnionTimerObject(unionObject);
                specialObject.setName(getString(R.string.text_schedule));
                break;
            case "delay":
                specialObject = new UnionDelayObject(unionObject);
                specialObject.setName(getString(R.string.text_delay));
                break;
            case "manual":
                specialObject = new UnionManualObject(unionObject);
                break;
            case "WoCurtain":
                specialObject = new UnionCurtainObject(unionObject);
                break;
            case "WoCurtainGroup":
                specialObject = new UnionCurtainObject(unionObject);
                break;
        }
        return specialObject;
    }

    /**
     * Picks the remote subclass from the action type. Any unmatched type, including a null
     * mapping, falls back to UnionAirObject.
     */
    public static UnionObject getMyRemoteObject(UnionObject unionObject, String type) {
        UnionRemoteObject specialRemoteObject;
        switch (UnionRemoteObject.getActionType(type)) {
            case "remoteAction_7":
            case "remoteAction_21":
                specialRemoteObject = new UnionPJTObject(unionObject);
                break;
            case "remoteAction_10":
            case "remoteAction_23":
                specialRemoteObject = new UnionAPObject(unionObject);
                break;
            case "remoteAction_2":
            case "remoteAction_16":
                specialRemoteObject = new UnionTvObject(unionObject);
                break;
            case "remoteAction_arc_diy":
                specialRemoteObject = new UnionAirCustomRemoteObject(unionObject);
                break;
            case "remoteAction_9":
                specialRemoteObject = new UnionDiyRemoteObject(unionObject);
                break;
            case "remoteAction_arc":
                specialRemoteObject = new UnionAirObject(unionObject);
                break;
            case "remoteAction_3":
            case "remoteAction_17":
                specialRemoteObject = new UnionIPTVObject(unionObject);
                break;
            case "remoteAction_12":
            case "remoteAction_25":
                specialRemoteObject = new UnionHWObject(unionObject);
                break;
            case "remoteAction_11":
            case "remoteAction_24":
                specialRemoteObject = new UnionAudioObject(unionObject);
                break;
            case "remoteAction_4":
            case "remoteAction_18":
                specialRemoteObject = new UnionSTBObject(unionObject);
                break;
            case "remoteAction_6":
            case "remoteAction_20":
                specialRemoteObject = new UnionRemoteFanObject(unionObject);
                break;
            case "remoteAction_13":
            case "remoteAction_26":
                specialRemoteObject = new UnionRobotObject(unionObject);
                break;
            case "remoteAction_14":
            case "remoteAction_27":
                specialRemoteObject = new UnionLightRemoteObject(unionObject);
                break;
            case "remoteAction_8":
            case "remoteAction_22":
                specialRemoteObject = new UnionDCObject(unionObject);
                break;
            case "remoteAction_5":
            case "remoteAction_19":
                specialRemoteObject = new UnionDVDObject(unionObject);
                break;
            default:
                specialRemoteObject = new UnionAirObject(unionObject);
                break;
        }
        return specialRemoteObject;
    }


    private static String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }


    /**
     * Payload for starting the scene through startSceneAction: one group "trigger" item for this
     * scene id that carries the scene version.
     */
    private JSONObject getActionStartJSON() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject JSONItem = new JSONObject();
            JSONItem.put("deviceID", getId());
            JSONItem.put("deviceCmd", "trigger");
            JSONItem.put("deviceType", "group");
            JSONItem.put("cmdType", UnionUtils.UNION_CMD_TYPE_COMMAND);
            JSONItem.put("parameter", "default");
            JSONItem.put("platform", "IFTTT");
            JSONItem.put("version", this.version);
            jsonArray.put(jsonArray.length(), JSONItem);
            jsonObject.put("items", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Widget payload. The version here is fixed at 1 rather than taken from the scene.
     */
    private JSONObject getWidgetSceneJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject JSONItem = new JSONObject();
        JSONItem.put("deviceID", getId());
        JSONItem.put("deviceCmd", "trigger");
        JSONItem.put("deviceType", "group");
        JSONItem.put("parameter", UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
        JSONItem.put("version", 1);
        JSONItem.put("platform", "widget");

        jsonArray.put(JSONItem);
        jsonObject.put("items", jsonArray);

        return jsonObject;
    }

    /**
     * Sends the scene's current actions directly, so unsaved edits run as they are.
     */
    private JSONObject getQueueActionStartJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemID", getId());

            jsonObject.put("platform", "app");
            JSONArray actionsJSONArray = new JSONArray();

            for (int i = 0; i < this.getActions().size(); i++) {
                actionsJSONArray.put(i, this.getActions().get(i).getJSONObject());
            }
            jsonObject.put("actions", actionsJSONArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void triggerScene(Activity context, WonderIoTService mIoTService) {
        MaterialDialog mDialog;
        mDialog = new MaterialDialog.Builder(context)
                .content(R.string.text_loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
        mDialog.show();
        // Dismiss is called from the callback thread, while the toasts are posted to the UI
        // thread.
        HttpUtils.startSceneAction(getActionStartJSON().toString(), new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void success(Integer integer) {
                mDialog.dismiss();
                Logger.i(TAG, "scene Action success!");
                context.runOnUiThread(() -> {
                    Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void fail(int errorcode, String errorDesp, Throwable e) {
                mDialog.dismiss();
                Logger.i(TAG, "scene Action fail");
                context.runOnUiThread(() -> {
                    Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show();
                });
                // The IoT log is sent only for errorcode -1 and when a service is available. A
                // null Throwable would throw inside the try block and be caught.
                if (errorcode == -1 && mIoTService != null) {
                    try {
                        JSONObject iotlogjson = new JSONObject();
                        iotlogjson.put("errorDetail", e.toString());
                        iotlogjson.put("error", e.getMessage());
                        mIoTService.sendIotLog(WoUtils.createIotLogJson("HttpsRequestFailed", iotlogjson.toString()), AppHelper.getUserSubID());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    public void triggerAction(Activity context, WonderIoTService mIoTService) {
        MaterialDialog mDialog;
        mDialog = new MaterialDialog.Builder(context)
                .content(R.string.text_loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
        mDialog.show();
        HttpUtils.startQueueAction(getQueueActionStartJSON().toString(), new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void success(Integer integer) {
                mDialog.dismiss();
                Logger.i(TAG, "scene Action success!");
                context.runOnUiThread(() -> {
                    Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void fail(int errorcode, String errorDesp, Throwable e) {
                mDialog.dismiss();
                Logger.i(TAG, "scene Action fail");
                context.runOnUiThread(() -> {
                    Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show();
                });
                if (errorcode == -1 && mIoTService != null) {
                    try {
                        JSONObject iotlogjson = new JSONObject();
                        iotlogjson.put("errorDetail", e.toString());
                        iotlogjson.put("error", e.getMessage());
                        mIoTService.sendIotLog(WoUtils.createIotLogJson("HttpsRequestFailed", iotlogjson.toString()), AppHelper.getUserSubID());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    public static void getAllScene(Context mContext) {
        HttpUtils.getSceneStatus(new HttpCallBack<ArrayList>() {
            @Override
            public void start() {

            }

            @Override
            public void success(ArrayList arrayList) {
                Logger.i(TAG, "GetSceneHttpRequestSuccess");
                WidgetObject.initSceneStatus(mContext, arrayList);
                // Listeners registered for this action string reload scenes after the widget
                // status is updated.
                Intent intent = new Intent("WONDERHTTP.ET_GET_SCENE_DATA");
                Logger.i(TAG, "NET_GET_DATA");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }

            @Override
            public void fail(int errorcode, String errorDesp, Throwable e) {
                Logger.e(TAG, "getSceneStatusFailed!");
            }
        });
    }

    /**
     * Writes a widget entry keyed by the scene id, holding the user token and the trigger payload.
     * A JSON failure is logged and nothing is written.
     */
    public static void saveManualScenesToLocal(Context context, UnionScene scene) {
        try {
            WidgetObject widgetObject = new WidgetObject(scene.getId(), "scene", scene.getName(), false, -1, LocalData.getInstance(context).readUserToken(), scene.getWidgetSceneJson());
            Logger.d(TAG, "widget json: " + widgetObject.toJSON());
            WidgetObject.writeWidgetInfo(context, scene.getId(), widgetObject);
        } catch (JSONException e) {
            WoUtils.logInstalBugAndFirebase("widget save error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces the entire cached scene array. apply() writes to disk asynchronously.
     */
    public static void saveAllSceneToLocal(JSONArray sceneinfos) {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("sceneStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("sceneArray", sceneinfos.toString());
        edit.apply();
    }

    /**
     * Returns an empty list if nothing is cached or the cache cannot be parsed as JSON.
     */
    public static ArrayList<UnionScene> readAllSceneFromLocal() {
        String sceneinfos;
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("sceneStatus", Context.MODE_PRIVATE);
        sceneinfos = prefs.getString("sceneArray", null);
        if (sceneinfos != null) {
            try {
                JSONArray sceneinfosjsonarray = new JSONArray(sceneinfos);
                return getScencesFromJson(sceneinfosjsonarray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }
}
