package com.valvodor.switchbot.union.UnionBean;

import android.app.Activity;
import android.content.Intent;

import com.valvodor.switchbot.union.UnionSceneHumidifierActionActivity;

import java.util.ArrayList;

/**
 * Humidifier device. It lists no condition or action types of its own.
 */
public class UnionHumidifierObject extends UnionObject {

    static final String type = "WoHumi";

    String[] ableCondition = {};
    String[] ableAction = {};

    public UnionHumidifierObject(UnionObject unionObject) {
        super(unionObject);
    }

    public UnionHumidifierObject() {
        super(UnionHumidifierObject.type);
    }

    @Override
    public ArrayList<String> getAbleConditions() {
        ArrayList<String> ableCondition = new ArrayList<>();
        for (int i = 0; i < this.ableCondition.length; i++) {
            ableCondition.add(i, this.ableCondition[i]);
        }
        return ableCondition;
    }

    @Override
    public ArrayList<String> getAbleActions() {
        ArrayList<String> ableAction = new ArrayList<>();
        for (int i = 0; i < this.ableAction.length; i++) {
            ableAction.add(i, this.ableAction[i]);
        }
        return ableAction;
    }

    @Override
    public void onActionSelected(Activity activity, UnionEvent unionEvent, int requestCode) {
        Intent intent = new Intent(activity, UnionSceneHumidifierActionActivity.class);
        // The extra key must match the one the receiving activity reads back.
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", unionEvent);
        activity.startActivityForResult(intent, requestCode);
    }
}
