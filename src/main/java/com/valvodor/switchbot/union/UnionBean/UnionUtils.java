package com.valvodor.switchbot.union.UnionBean;

import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionUtils {

	// request codes
	public static final int ADD_UNION_SCENE_ACTIVITY_RESULT = 100;
	public static final int ADD_UNION_CONDITION_ACTIVITY_RESULT = 101;
	public static final int EDIT_UNION_CONDITION_ACTIVITY_RESULT = 102;
	public static final int ADD_UNION_EVENT_VALUE_ACTIVITY_RESULT = 103;
	public static final int ADD_UNION_ACTION_ACTIVITY_RESULT = 104;
	public static final int EDIT_UNION_ACTION_ACTIVITY_RESULT = 105;
	public static final int EDIT_UNION_SCENE_ACTIVITY_RESULT = 106;
	public static final int UNION_TIMER_SETTING_ACTIVITY_RESULT = 107;
	public static final String UNION_ACTION_TYPE = "union_action_type";
	public static final String UNION_CONDITION_TYPE = "union_condition_type";
    /**
     * Marker value for an empty event, compared as a string.
     */
    public static final String UNION_NO_EVENT = "No!";
    public static final int UNION_ACTIVITY_RESULT_SUCCESS = 200;

	public static final String UNION_SCENE_INTENT = "com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence";
	public static final String UNION_SCENE_IS_ADD_INTENT = "com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add";
	public static final String UNION_EVENT_INTENT = "com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event";
	public static final String UNION_IS_SHOW_TIMER_TYPE = "com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_is_timer_type";
	public static final String UNION_IS_SHOW_MANUAL_TYPE = "com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_is_manual_type";
	public static final String UNION_TIMER_REPEAT_INTENT = "com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union_timer_repeat";
	public static final String UNION_TIMER_START_TIME_INTENT = "com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union_start_time";
	public static final String UNION_TIMER_END_TIME_INTENT = "com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union_end_time";

	/* timer & manual */
	public static final String UNION_TIMER_TYPE = "timer";
	public static final String UNION_MANUAL_TYPE = "manual";

	/* device condition(Wo service) */
	public static final String UNION_TIMER_CONDITION_VALUE_NAME_UTCTIME = "utcTime";
	public static final String UNION_TIMER_CONDITION_VALUE_NAME_REPEAT = "repeatDay";

	/* device action(Wo service) */
	public static String UNION_DEFAULT_COMMAND_PARAM = "default";

	/* device action type */
	public static final String UNION_BOT_TYPE = "WoHand";
	public static final String UNION_CURTAIN_TYPE = "WoCurtain";
	public static final String UNION_CURTAIN_ACTION_TYPE = "WoCurtainAction";
	public static final String UNION_CURTAIN_TYPE_GROUP = "WoCurtainGroup";
	public static final String UNION_CURTAIN_ACTION_TYPE_GROUP = "WoCurtainActionGroup";
	public static final String UNION_METER_TYPE = "WoMeter";
	public static final String UNION_PLUG_TYPE = "WoPlug";
    public static final String UNION_FAN_TYPE = "WoFan";
	public static final String UNION_HUMIDIFIER_TYPE = "WoHumi";
	public static final String UNION_BOT_ACTION_TYPE = "WoHandAction";
	public static final String UNION_METER_ACTION_TYPE = "WoMeterAction";
	public static final String UNION_PLUG_ACTION_TYPE = "WoPlugAction";
    public static final String UNION_FAN_ACTION_TYPE = "WoFanAction";
	public static final String UNION_HUMIDIFIER_ACTION_TYPE = "WoHumiAction";
	/**
	 * Remote types are numeric codes held as strings; action types for most remotes are
	 * "remoteAction_" followed by the same code, e.g. "remoteAction_2" for "2".
	 */
	public static final String UNION_TV_TYPE = "2";
	public static final String UNION_IPTV_REMOTE_TYPE = "3";
	public static final String UNION_STB_REMOTE_TYPE = "4";
	public static final String UNION_DVD_REMOTE_TYPE = "5";
	public static final String UNION_FAN_REMOTE_TYPE = "6";
	public static final String UNION_IPTV_REMOTE_ACTION_TYPE = "remoteAction_3";
	public static final String UNION_TV_ACTION_TYPE = "remoteAction_2";
	
	// type
	public static final String UNION_AIR_TYPE = "1";
	public static final String UNION_LIGHT_REMOTE_TYPE = "14";
	public static final String UNION_AIR_CUSTOM_TYPE = "15";
	public static final String UNION_DIY_TYPE = "9";
	public static final String UNION_CUSTOM_LIGHT_TYPE = "27";
	public static final String UNION_CUSTOM_TV_TYPE = "16";
	public static final String UNION_AP_CUSTOM_TYPE = "23";
	public static final String UNION_AP_REMOTE_TYPE = "10";
	public static final String UNION_AUDIO_REMOTE_TYPE = "11";
	public static final String UNION_AUDIO_CUSTOM_TYPE = "24";
	public static final String UNION_DC_REMOTE_TYPE = "8";
	public static final String UNION_DC_CUSTOM_TYPE = "22";
	public static final String UNION_DVD_CUSTOM_TYPE = "19";
	public static final String UNION_FAN_CUSTOM_TYPE = "20";
	public static final String UNION_HW_REMOTE_TYPE = "12";
	public static final String UNION_HW_CUSTOM_TYPE = "25";
	public static final String UNION_IPTV_CUSTOM_TYPE = "17";
	public static final String UNION_PJT_REMOTE_TYPE = "7";
	public static final String UNION_PJT_CUSTOM_TYPE = "21";
	public static final String UNION_ROBOT_REMOTE_TYPE = "13";
	public static final String UNION_ROBOT_CUSTOM_TYPE = "26";
	public static final String UNION_STB_CUSTOM_TYPE = "18";

	// remote type
	public static final String UNION_REMOTE_TYPE = "remote";
	/**
	 * Air conditioner actions use the "arc" suffix rather than their numeric code "1"; the custom
	 * one adds "_diy" instead of "15".
	 */
	public static final String  UNION_AIR_ACTION_TYPE = "remoteAction_arc";
	public static final String  UNION_LIGHT_REMOTE_ACTION_TYPE = "remoteAction_14";
	public static final String  UNION_AIR_CUSTOM_ACTION_TYPE = "remoteAction_arc_diy";
	public static final String  UNION_DIY_ACTION_TYPE = "remoteAction_9";
	public static final String  UNION_CUSTOM_LIGHT_REMOTE_ACTION_TYPE = "remoteAction_27";
	public static final String  UNION_CUSTOM_TV_ACTION_TYPE = "remoteAction_16";
	public static final String  UNION_AP_CUSTOM_ACTION_TYPE = "remoteAction_23";
	public static final String  UNION_AP_REMOTE_ACTION_TYPE = "remoteAction_10";
	public static final String  UNION_AUDIO_REMOTE_ACTION_TYPE = "remoteAction_11";
	public static final String  UNION_AUDIO_CUSTOM_ACTION_TYPE = "remoteAction_24";
	public static final String  UNION_DC_REMOTE_ACTION_TYPE = "remoteAction_8";
	public static final String  UNION_DC_CUSTOM_ACTION_TYPE = "remoteAction_22";
	public static final String  UNION_DVD_REMOTE_ACTION_TYPE = "remoteAction_5";
	public static final String  UNION_DVD_CUSTOM_ACTION_TYPE = "remoteAction_19";
	public static final String  UNION_FAN_REMOTE_ACTION_TYPE = "remoteAction_6";
	public static final String  UNION_FAN_CUSTOM_ACTION_TYPE = "remoteAction_20";
	public static final String  UNION_HW_REMOTE_ACTION_TYPE = "remoteAction_12";
	public static final String  UNION_HW_CUSTOM_ACTION_TYPE = "remoteAction_25";
	public static final String  UNION_IPTV_CUSTOM_ACTION_TYPE = "remoteAction_17";
	public static final String  UNION_PJT_REMOTE_ACTION_TYPE = "remoteAction_7";
	public static final String  UNION_PJT_CUSTOM_ACTION_TYPE = "remoteAction_21";
	public static final String  UNION_ROBOT_REMOTE_ACTION_TYPE = "remoteAction_13";
	public static final String  UNION_ROBOT_CUSTOM_ACTION_TYPE = "remoteAction_26";
	public static final String  UNION_STB_CUSTOM_ACTION_TYPE = "remoteAction_18";
	public static final String  UNION_STB_REMOTE_ACTION_TYPE = "remoteAction_4";
	public static String UNION_CMD_TYPE_COMMAND = "command";
	public static String UNION_CMD_TYPE_TAG = "tag";
	public static final String UNION_DELAY_TYPE = "delay";
	public static final String UNION_DELAY_ACTION_TYPE = "delayAction";
    
    public static String UNION_BOT_PRESS_CMD = "press";
    public static String UNION_CUSTOMIZE_COMMAND = "customize";
	public static String UNION_HUMIDIFIER_MANUAL_CMD = "setMode";
	public static String UNION_HUMIDIFIER_AUTO_CMD = "setAuto";
	public static String UNION_TURN_ON_CMD = "turnOn";
	public static String UNION_TURN_OFF_CMD = "turnOff";

	public static final String UNION_METER_UP_ID = "up";
	public static final String UNION_METER_BELOW_ID = "below";
	public static final String UNION_METER_TEMP_ID = "temp";
	public static final String UNION_METER_HUMIDITY_ID = "humidity";
	
	static String[] conditionDeviceType = { UNION_METER_TYPE };
	private static String[] generalConditionType = { UNION_MANUAL_TYPE, UNION_TIMER_TYPE };
	/**
	 * Resolved once when the class loads, so these names use the locale at that time and the
	 * application context must already exist. getGeneralConditionName builds fresh strings on each
	 * call instead.
	 */
	private static String[] generalConditionName = { getString(R.string.scene_manual_text), getString(R.string.text_schedule) };
	private static String[] generalRemoteType = {
		UNION_AIR_TYPE, UNION_TV_TYPE, UNION_LIGHT_REMOTE_TYPE, UNION_AIR_CUSTOM_TYPE, UNION_DIY_TYPE, UNION_CUSTOM_LIGHT_TYPE,
		UNION_CUSTOM_TV_TYPE, UNION_AP_CUSTOM_TYPE, UNION_AP_REMOTE_TYPE, UNION_AUDIO_REMOTE_TYPE, UNION_AUDIO_CUSTOM_TYPE, UNION_DC_REMOTE_TYPE,
		UNION_DC_CUSTOM_TYPE, UNION_DVD_REMOTE_TYPE, UNION_DVD_CUSTOM_TYPE, UNION_FAN_REMOTE_TYPE, UNION_FAN_CUSTOM_TYPE, UNION_HW_REMOTE_TYPE,
		UNION_HW_CUSTOM_TYPE, UNION_IPTV_REMOTE_TYPE, UNION_IPTV_CUSTOM_TYPE, UNION_PJT_REMOTE_TYPE, UNION_PJT_CUSTOM_TYPE, UNION_ROBOT_REMOTE_TYPE,
		UNION_ROBOT_CUSTOM_TYPE, UNION_STB_REMOTE_TYPE, UNION_STB_CUSTOM_TYPE
	};

	/**
	 * Empty on purpose as shown: the getters return zero-length arrays, not null.
	 */
	static String[] generalActionType = { };
	static String[] generalActionName = { };
	static String[] actionDeviceType = {
			UNION_FAN_TYPE,UNION_PLUG_TYPE, UNION_BOT_TYPE, UNION_HUMIDIFIER_TYPE,
			"WoLink", "WoLinkPlus", "WoLinkMini", UNION_CURTAIN_TYPE
	};

	/* device condition(Wo service) */
	public static String[] getGeneralConditionType() {
		// Returns the shared array itself; callers that change its elements change it for every
		// later caller.
		return generalConditionType;
	}

	/**
	 * Resolves the labels on every call so a locale change is reflected; the order matches
	 * getGeneralConditionType.
	 */
	public static String[] getGeneralConditionName() {
		return new String[] { getString(R.string.scene_manual_text), getString(R.string.text_schedule) };
	}

	/* device action(Wo servcie) */
	public static String[] getGeneralActionType() {
		return generalActionType;
	}

	public static String[] getGeneralActionName() {
		return generalActionName;
	}

	public static String[] getConditionDeviceType() {
		return conditionDeviceType;
	}

	public static String[] getActionDeviceType() {
		return actionDeviceType;
	}

	public static String[] getGeneralRemoteType() {
		return generalRemoteType;
	}

	/**
	 * Shared mutable separator; a change here affects every caller that splits or joins with it.
	 */
	static public String SPLITCHAR="✚";

	/**
	 * Needs BaseApplication's context to be set before this class is first used, since a static
	 * initializer calls this.
	 */
	private static String getString(int resId) {
		return BaseApplication.getContext().getString(resId);
	}

	/**
	 * Builds one flat list: all scenes first, then all actions, in the order the JSON gives them.
	 * Returns an empty list when either array key is absent. A JSONException stops parsing and
	 * returns whatever was added so far, so a bad entry can leave a partial list, and the action
	 * items are lost if the failure is in the action loop.
	 */
	public static ArrayList<ExecuteRecordItem> getSceneLogList(JSONObject json) {
		ArrayList<ExecuteRecordItem> logList = new ArrayList<>();

		if (!json.has("sceneList") || !json.has("sceneActionList")) {
			return logList;
		}

		try {
			JSONArray sceneArray = json.getJSONArray("sceneList");
			JSONArray actionArray = json.getJSONArray("sceneActionList");
			String parentId = "";
			int actionCount = 0;

			for (int i = 0; i < sceneArray.length(); i++) {
				ExecuteRecordItem item = new ExecuteRecordItem();
				JSONObject object = sceneArray.getJSONObject(i);
				item.setItemID(object.getString("itemID"));
				item.setPlatform(object.getString("platform"));
				item.setTimeStamp(object.getLong("timeStamp"));
				item.setTitleDate(new Date(object.getLong("timeStamp")));
				item.setStatusCode(object.getInt("statusCode"));
				item.setUserID(object.getString("userID"));

				JSONObject sceneInfo = object.getJSONObject("sceneInfo");
				item.setSceneID(sceneInfo.getString("sceneID"));
				item.setSceneType(sceneInfo.getString("sceneType"));
				item.setSceneName(sceneInfo.getString("sceneName"));
				item.setActionCount(sceneInfo.getInt("actionCount"));

				// Only the last scene in sceneList is tracked for completeness; its actionCount
				// and itemID drive the trimming after the action loop.
				if (i == sceneArray.length()-1) {
					actionCount = sceneInfo.getInt("actionCount");
					parentId = object.getString("itemID");
				}

				// Conditions are copied only when both keys are present; each element is kept as
				// its JSON text, so nested objects stay serialized.
				if (sceneInfo.has("conditionRelation") && sceneInfo.has("conditions")) {
					item.setConditionRelation(sceneInfo.getString("conditionRelation"));
					JSONArray array = sceneInfo.getJSONArray("conditions");
					ArrayList<String> stringList = new ArrayList<>();
					for (int j = 0; j < array.length(); j++) {
						stringList.add(array.get(j).toString());
					}
					item.setConditions(stringList);
				}
				logList.add(item);
			}

			int matchCount = 0;
			ArrayList<ExecuteRecordItem> sceneActionList = new ArrayList<>();
			for (int i = 0; i < actionArray.length(); i++) {
				ExecuteRecordItem item = new ExecuteRecordItem();
				JSONObject actionObject = actionArray.getJSONObject(i);
				JSONObject sceneInfo = actionObject.getJSONObject("sceneInfo");
				item.setSceneID(sceneInfo.getString("sceneID"));
				item.setSceneType(sceneInfo.getString("sceneType"));
				item.setSceneName(sceneInfo.getString("sceneName"));
				item.setItemID(actionObject.getString("itemID"));
				item.setUserID(actionObject.getString("userID"));
				item.setParentID(actionObject.getString("parentID"));
				item.setParentDevice(actionObject.getString("parentDevice"));
				item.setTimeStamp(actionObject.getLong("timeStamp"));
				item.setTitleDate(new Date(actionObject.getLong("timeStamp")));
				item.setPlatform(actionObject.getString("platform"));
				item.setDeviceName(actionObject.getString("deviceName"));
				item.setDeviceID(actionObject.getString("deviceID"));
				item.setDeviceType(actionObject.getString("deviceType"));
				item.setStatusCode(actionObject.getInt("statusCode"));
				if (actionObject.has("deviceMode")) {
					// deviceMode arrives as a string; a non-numeric value throws
					// NumberFormatException, which the JSONException catch does not handle.
					item.setDeviceMode(Integer.parseInt(actionObject.getString("deviceMode")));
				}
				if (actionObject.has("command")) {
					JSONObject commandObject = actionObject.getJSONObject("command");
					item.setDeviceCmd(commandObject.getString("deviceCmd"));
					item.setCmdType(commandObject.getString("cmdType"));
					if (commandObject.has("parameter")) {
						item.setParameter(commandObject.getString("parameter"));
					}
				}

				// The last scene's item ID is matched against each action's parentID; actions of
				// other scenes are counted by nothing here. actionCount 0 (no scenes, or last
				// scene reports zero actions) turns the check off.
				if (actionCount != 0 && parentId.equals(actionObject.getString("parentID"))) {
					matchCount ++;
				}

				sceneActionList.add(item);
			}
			// the last scene's actions are incomplete: drop that scene and its actions
			if (actionCount != 0 && actionCount != matchCount) {
				// Safe only because the mismatch needs actionCount != 0, which is set only when
				// the loop reached the last scene, so logList holds at least one item here.
				logList.remove(logList.size() - 1);
				Iterator<ExecuteRecordItem> iterator = sceneActionList.iterator();
				while (iterator.hasNext()) {
					ExecuteRecordItem item = iterator.next();

					// Every action item has a parent ID set above, so getParentID is not null for
					// items in this list.
					if (item.getParentID().equals(parentId)) {
						iterator.remove();
					}
				}
			}

			logList.addAll(sceneActionList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return logList;
	}

	/**
	 * Parses the "body" array into log items. A missing "body" or any malformed entry throws
	 * JSONException, which is logged and ends parsing, returning the items read before it.
	 */
	public static ArrayList<ExecuteRecordItem> getDeviceLogList(JSONObject json) {
		ArrayList<ExecuteRecordItem> logList = new ArrayList<>();

		try {
			JSONArray jsonArray = json.getJSONArray("body");
			for (int i = 0; i < jsonArray.length(); i++) {
				ExecuteRecordItem item = new ExecuteRecordItem();
				JSONObject object = jsonArray.getJSONObject(i);
				JSONObject sceneInfo = object.getJSONObject("sceneInfo");
				item.setSceneID(sceneInfo.getString("sceneID"));
				item.setSceneType(sceneInfo.getString("sceneType"));
				item.setSceneName(sceneInfo.getString("sceneName"));
				item.setDeviceName(object.getString("deviceName"));
				item.setDeviceID(object.getString("deviceID"));
				item.setDeviceType(object.getString("deviceType"));
				item.setPlatform(object.getString("platform"));
				item.setStatusCode(object.getInt("statusCode"));
				item.setItemID(object.getString("itemID"));
				item.setTimeStamp(object.getLong("timeStamp"));
				item.setTitleDate(new Date(object.getLong("timeStamp")));
				item.setUserID(object.getString("userID"));
				// Parent fields are set only when both are present, so items may have a null
				// parent ID and parent device.
				if (object.has("parentID") && object.has("parentDevice")) {
					item.setParentID(object.getString("parentID"));
					item.setParentDevice(object.getString("parentDevice"));
				}
				if (object.has("command")) {
					JSONObject commandObject = object.getJSONObject("command");
					item.setDeviceCmd(commandObject.getString("deviceCmd"));
					item.setCmdType(commandObject.getString("cmdType"));
					if (commandObject.has("parameter")) {
						item.setParameter(commandObject.getString("parameter"));
					}
				}
				logList.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return logList;
	}

	/**
	 * Compares in the default time zone, so two instants on the same UTC day can differ here and
	 * the reverse. Null arguments throw IllegalArgumentException.
	 */
	public static boolean isSameDay(Date date1,Date date2){
		if (date1 == null || date2 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		Calendar calendar1= Calendar.getInstance();
		calendar1.setTime(date1);
		Calendar calendar2= Calendar.getInstance();
		calendar2.setTime(date2);
		return isSameDay(calendar1, calendar2);
	}
	public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
		if (calendar1 == null || calendar2 ==null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		// ERA is compared too so that the same year number before and after the epoch boundary is
		// not counted as equal.
		return (calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA)&&
				calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
				calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR));
	}
}
