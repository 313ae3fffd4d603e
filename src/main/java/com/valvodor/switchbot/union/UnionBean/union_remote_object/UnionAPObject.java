package com.valvodor.switchbot.union.UnionBean.union_remote_object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.union_device_activity.UnionSceneAPActionActivity;

import java.util.ArrayList;

/**
 * Remote of type "10" whose scene action is edited in UnionSceneAPActionActivity. Its condition
 * and action lists are empty, so it offers nothing to pick from in those lists.
 */
public class UnionAPObject extends UnionRemoteObject {
    /**
     * The type code is handed to the parent constructor, so every instance built here carries
     * "10".
     */
    static final String type = "10";

    //the conditions that the object can offer
    String[] ableCondition = new String[]{};
    //the actions that the object can execute
    String[] ableAction = new String[]{};

    public UnionAPObject(){
        super(UnionAPObject.type);
    }

    /**
     * Builds this remote from an existing UnionObject but forces the type to "10" whatever that
     * object held.
     */
    public UnionAPObject(UnionObject unionObject){
        super(unionObject,UnionAPObject.type);
    }

    @Override
    public ArrayList<String> getAbleConditions() {
        // A fresh list is returned on each call, so callers may change it without touching the
        // array. With the empty array it is always empty.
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
        Intent intent = new Intent(activity,UnionSceneAPActionActivity.class);
        // The receiving activity reads the event back under this exact key, so both sides must
        // keep the same string.
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event",union);
        // The result comes back to the caller's onActivityResult with the given requestCode.
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.airpurifier);
    }
}
