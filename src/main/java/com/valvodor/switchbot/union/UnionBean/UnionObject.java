package com.valvodor.switchbot.union.UnionBean;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONObject;

/**
 * Base description of a scene participant (device, timer, delay or manual trigger). It is keyed by
 * type and sorted by type, then name. Subclasses supply the condition and action lists and the
 * selection UI.
 */
public class UnionObject implements Comparable<UnionObject>, Serializable {

    String id;
    String type;
    String name;

    /**
     * These static arrays are empty. Subclasses declare same-named instance fields that hide them,
     * so the static getters below always return empty arrays.
     */
    static String[] ableCondition = new String[]{};
    static String[] ableAction = new String[]{};

    public UnionObject(UnionObject unionObject) {
        this.id = unionObject.getId();
        this.type = unionObject.getType();
        this.name = unionObject.getName();

    }

    public void setId(String id) {
        // For device types listed in UnionUtils, and for curtain groups, a bare id is turned into
        // colon-separated pairs, for example "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF". An id
        // shorter than 10 characters throws, and so does a null id or type.
        if (!id.contains(":") && (ArrayUtils.contains(UnionUtils.actionDeviceType, type) || ArrayUtils.contains(UnionUtils.conditionDeviceType, type) || type.equals("WoCurtainGroup"))) {
            StringBuilder stringBuilder = new StringBuilder(id);
            // Insertions go from the highest index to the lowest, so earlier offsets are not
            // shifted by colons already inserted.
            stringBuilder.insert(10, ":");
            stringBuilder.insert(8, ":");
            stringBuilder.insert(6, ":");
            stringBuilder.insert(4, ":");
            stringBuilder.insert(2, ":");
            this.id = stringBuilder.toString();
        } else {
            this.id = id;
        }
    }

    public String getId() {
        return id;
    }

    public Drawable getIcon(Context context) {
        return getIcon(context, type);
    }

    public static Drawable getIcon(Context context, String objType) {
        // Unknown types keep the generic "other" icon. Numeric types pair up, for example "2" and
        // "16" share one icon.
        Drawable apply = context.getResources().getDrawable(R.drawable.other);
        switch (objType) {
            case "1":
                apply = context.getResources().getDrawable(R.drawable.airconditioner);
                break;
            case "15":
                apply = context.getResources().getDrawable(R.drawable.airconditioner);
                break;
            case "2":
            case "16":
                apply = context.getResources().getDrawable(R.drawable.tv);
                break;
            case "14":
            case "27":
                apply = context.getResources().getDrawable(R.drawable.light_scene);
                break;
            case "9":
                apply = context.getResources().getDrawable(R.drawable.other);
                break;
            case "23":
            case "10":
                apply = context.getResources().getDrawable(R.drawable.airpurifier);
                break;
            case "24":
            case "11":
                apply = context.getResources().getDrawable(R.drawable.speaker);
                break;
            case "22":
            case "8":
                apply = context.getResources().getDrawable(R.drawable.camera);
                break;
            case "19":
            case "5":
                apply = context.getResources().getDrawable(R.drawable.dvd);
                break;
            case "25":
            case "12":
                apply = context.getResources().getDrawable(R.drawable.heater);
                break;
            case "17":
            case "3":
                apply = context.getResources().getDrawable(R.drawable.player);
                break;
            case "21":
            case "7":
                apply = context.getResources().getDrawable(R.drawable.projector);
                break;
            case "20":
            case "6":
                apply = context.getResources().getDrawable(R.drawable.fan);
                break;
            case "26":
            case "13":
                apply = context.getResources().getDrawable(R.drawable.vacuumcleaner);
                break;
            case "18":
            case "4":
                apply = context.getResources().getDrawable(R.drawable.stb);
                break;
            case "manual":
                apply = context.getResources().getDrawable(R.drawable.manual);
                break;
            case "delay":
                apply = context.getResources().getDrawable(R.drawable.union_delay);
                break;
            case "timer":
                apply = context.getResources().getDrawable(R.drawable.union_timer);
                break;
            case "WoCurtain":
            case "WoCurtainAction":
                apply = context.getResources().getDrawable(R.drawable.curtain_scene);
                break;
            case "WoHand":
                apply = context.getResources().getDrawable(R.drawable.bot_scene);
                break;
            case "WoCurtainGroup":
            case "WoCurtainActionGroup":
                apply = context.getResources().getDrawable(R.drawable.curtain_group_scene);
                break;
            case "WoPlug":
                apply = context.getResources().getDrawable(R.drawable.plug);
                break;
            case "WoFan":
                apply = context.getResources().getDrawable(R.drawable.fan);
                break;
            case "WoHumi":
            case "WoHumiAction":
                apply = context.getResources().getDrawable(R.drawable.humidifier_scene);
                break;
            case "WoMeter":
                apply = context.getResources().getDrawable(R.drawable.meter);
                break;
        }

        return apply;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static String[] getAbleCondition() {
        return ableCondition;
    }

    public static String[] getAbleAction() {
        return ableAction;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UnionObject(String deviceType) {
        type = deviceType;
    }

    @Override
    public int compareTo(UnionObject otherObj) {
        // A null argument sorts before this object. A null type or name on either side throws.
        if (otherObj == null) {
            return 1;
        }
        if (this.type.equals(otherObj.type)) {
            return this.name.compareTo(otherObj.name);
        }
        return this.type.compareTo(otherObj.type);

    }

    public ArrayList<String> getAbleConditions() {
        ArrayList<String> ableConditions = new ArrayList<>();
        for (int i = 0; i < ableCondition.length; i++) {
            ableConditions.add(i, ableCondition[i]);
        }
        return ableConditions;
    }

    public ArrayList<String> getAbleActions() {
        ArrayList<String> ableActions = new ArrayList<>();
        for (int i = 0; i < ableAction.length; i++) {
            ableActions.add(i, ableAction[i]);
        }
        return ableActions;
    }

    /**
     * This queries the local device database synchronously. A device counts as existing only if it
     * is stored and marked as uploaded.
     */
    public boolean isObjectExist() {
        WoBasicDevice deviceInfo = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(getId());
        if (deviceInfo != null && deviceInfo.isUploaded) {
            return true;
        }
        return false;
    }

    public void onConditionSelected(android.app.Activity act, UnionEvent union, int requestCode) {

    }

    public void onActionSelected(android.app.Activity act, UnionEvent union, int requestCode) {

    }

    public void onActionSelected(android.app.Activity act, UnionEvent union) {

    }

    public void onActionSelected(android.app.Activity act, Context context, String type) {
    }

    public void onConditionSelected(Activity act, Context context, String type, final OnUnionObjectClickCallback onUnionObjectClickCallback) {
    }

    public String getActionType() {
        return getActionType(getType());
    }

    /**
     * For example, "WoCurtain" becomes "WoCurtainAction", which matches the action cases in
     * getIcon.
     */
    public static String getActionType(String type) {
        return type + "Action";
    }

    /**
     * The base class has no serialised form and returns null, so callers must handle null.
     */
    public JSONObject getJSONObject() {
        return null;
    }

    /**
     * value1 is the chosen comparison label and value2 is the numeric value, as produced by the
     * subclasses.
     */
    public interface OnUnionObjectClickCallback {
        void onConfirm(String value1, String value2);

        void onCancel();
    }


}
