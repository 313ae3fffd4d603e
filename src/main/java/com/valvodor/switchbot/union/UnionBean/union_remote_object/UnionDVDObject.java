package com.valvodor.switchbot.union.UnionBean.union_remote_object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.union_device_activity.UnionSceneDVDActionActivity;

import java.util.ArrayList;

/**
 * Remote of type "5", edited in UnionSceneDVDActionActivity and shown with the dvd icon.
 */
public class UnionDVDObject extends UnionRemoteObject {
    /**
     * Passed to the parent constructor, so instances built here always carry "5".
     */
    static final String type = "5";

    //the conditions that the object can offer
    String[] ableCondition = new String[]{};
    //the actions that the object can execute
    String[] ableAction = new String[]{};

    public UnionDVDObject(){
        super( UnionDVDObject.type);
    }

    /**
     * Copies from a UnionObject but forces the type to "5".
     */
    public UnionDVDObject(UnionObject unionObject){
        super(unionObject, UnionDVDObject.type);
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
        Intent intent = new Intent(activity,UnionSceneDVDActionActivity.class);
        // The receiving activity reads the event under this exact key, so both sides must use the
        // same string.
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event",union);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.dvd);
    }
}
