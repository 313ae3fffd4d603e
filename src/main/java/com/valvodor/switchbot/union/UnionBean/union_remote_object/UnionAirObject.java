package com.valvodor.switchbot.union.UnionBean.union_remote_object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.union_device_activity.UnionSceneAir3ActionActivity;
import com.valvodor.switchbot.union.union_device_activity.UnionSceneAirActionActivity;

import java.util.ArrayList;

/**
 * Remote of type "1". Its action editor depends on the code type stored in the remote device
 * database.
 */
public class UnionAirObject extends UnionRemoteObject {
    /**
     * Compared in getActionType, so changing it changes which action type is reported.
     */
    static final String type = "1";

    //the conditions that the object can offer
    String[] ableCondition = new String[]{};
    //the actions that the object can execute
    String[] ableAction = new String[]{};

    public UnionAirObject(){
        super(UnionAirObject.type);
    }

    /**
     * Copies from a UnionObject but forces the type to "1".
     */
    public UnionAirObject(UnionObject unionObject){
        super(unionObject,UnionAirObject.type);
    }

    @Override
    public ArrayList<String> getAbleConditions() {
        // A new list is returned on each call; with the empty array it is always empty.
        ArrayList<String> conditions = new ArrayList<>();
        for(int i = 0;i<ableCondition.length;i++){
            conditions.add(i,ableCondition[i]);
        }
        return conditions;
    }

    @Override
    public ArrayList<String> getAbleActions() {
        ArrayList<String> actions = new ArrayList<>();
        for(int i = 0;i<ableAction.length;i++){
            actions.add(i,ableAction[i]);
        }
        return actions;
    }

    @Override
    public void onActionSelected(Activity activity, UnionEvent union, int requestCode) {
        Intent intent = new Intent(activity,UnionSceneAirActionActivity.class);
        // This is a database read on the calling thread, looked up by this object's id. A missing
        // row returns null and the default activity is kept.
        RemoteDeviceItem remoteDeviceItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(activity).useRemoteDeviceDao().getSingleItemByID(getId());
        // Only a stored codeType of "3" switches to UnionSceneAir3ActionActivity. A null item, a
        // null codeType or any other value keeps UnionSceneAirActionActivity.
        if (remoteDeviceItem != null && remoteDeviceItem.codeType != null && remoteDeviceItem.codeType.equals("3")) {
            intent = new Intent(activity, UnionSceneAir3ActionActivity.class);
        }
        // The extra is added after the activity is chosen, so both targets receive the event under
        // the same key.
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event",union);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.airconditioner);
    }

    /**
     * Objects built here carry type "1" and report "remoteAction_arc". Any other type falls back
     * to "remoteAction_arc_diy".
     */
    @Override
    public String getActionType() {
        if (getType().equals(type)) {
            return "remoteAction_arc";
        }
        return "remoteAction_arc_diy";
    }
}
