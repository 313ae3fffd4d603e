package com.valvodor.switchbot.union.UnionBean.union_remote_object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.union_device_activity.UnionScenePJTActionActivity;

import java.util.ArrayList;

/**
 * Remote of type "7", edited in UnionScenePJTActionActivity and shown with the projector icon.
 */
public class UnionPJTObject extends UnionRemoteObject {
    /**
     * Passed to the parent constructor, so instances built here always carry "7".
     */
    static final String type = "7";

    //the conditions that the object can offer
    String[] ableCondition = new String[]{};
    //the actions that the object can execute
    String[] ableAction = new String[]{};

    public UnionPJTObject(){
        super(UnionPJTObject.type);
    }

    /**
     * Copies from a UnionObject but forces the type to "7".
     */
    public UnionPJTObject(UnionObject unionObject){
        super(unionObject, UnionPJTObject.type);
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
        Intent intent = new Intent(activity,UnionScenePJTActionActivity.class);
        // The receiving activity reads the event under this exact key, so both sides must use the
        // same string.
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event",union);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.projector);
    }
}
