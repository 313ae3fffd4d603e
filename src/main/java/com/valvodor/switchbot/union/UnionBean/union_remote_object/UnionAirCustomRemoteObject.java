package com.valvodor.switchbot.union.UnionBean.union_remote_object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.union_device_activity.UnionSceneAirCustomActionActivity;

import java.util.ArrayList;

/**
 * Remote of type "15", edited in UnionSceneAirCustomActionActivity and shown with the air
 * conditioner icon.
 */
public class UnionAirCustomRemoteObject extends UnionRemoteObject {
    /**
     * Passed to the parent constructor, so instances built here always report type "15".
     */
    static final String type = "15";

    //the conditions that the object can offer
    String[] ableCondition = new String[]{};
    //the actions that the object can execute
    String[] ableAction = new String[]{};

    public UnionAirCustomRemoteObject(){
        super(UnionAirCustomRemoteObject.type);
    }

    /**
     * Copies from an existing UnionObject but forces the type to "15".
     */
    public UnionAirCustomRemoteObject(UnionObject unionObject){
        super(unionObject,UnionAirCustomRemoteObject.type);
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
        Intent intent = new Intent(activity, UnionSceneAirCustomActionActivity.class);
        // The receiving activity looks the event up under this exact key, so the string must match
        // on both sides.
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event",union);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.airconditioner);
    }

    /**
     * This always returns "remoteAction_arc_diy", whatever the stored type is.
     */
    @Override
    public String getActionType() {
        return "remoteAction_arc_diy";
    }
}
