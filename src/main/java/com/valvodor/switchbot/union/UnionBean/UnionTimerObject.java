package com.valvodor.switchbot.union.UnionBean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvodor.switchbot.union.UnionSceneTimerConditionActivity;

import java.util.ArrayList;

public class UnionTimerObject extends UnionObject {

    static final String type = "timer";

    /**
     * A timer has no selectable lists. It is configured entirely through its own condition screen.
     */
    String[] ableCondition = new String[]{};
    String[] ableAction = new String[]{};

    public UnionTimerObject() {
        super(type);
    }

    public UnionTimerObject(UnionObject union) {
        super(union);
    }

    @Override
    public ArrayList<String> getAbleConditions() {
        ArrayList<String> ableConditionList = new ArrayList<>();
        for (int i = 0; i < ableCondition.length; i++) {
            ableConditionList.add(i, ableCondition[i]);
        }
        return ableConditionList;
    }

    @Override
    public ArrayList<String> getAbleActions() {
        ArrayList<String> ableActionList = new ArrayList<>();
        for (int i = 0; i < ableAction.length; i++) {
            ableActionList.add(i, ableAction[i]);
        }
        return ableActionList;

    }

    /**
     * Opens the timer condition editor with the event as an extra. The result returns to act under
     * requestCode. The key string must match the key the target activity reads.
     */
    @Override
    public void onConditionSelected(android.app.Activity act, UnionEvent union, int requestCode) {
        Intent intent = new Intent(act, UnionSceneTimerConditionActivity.class);
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", union);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActionSelected(Activity act, Context context, String type) {
    }

    /**
     * This is intentionally empty, so a timer never shows the value bottom sheet. Configuration
     * goes through the requestCode variant above.
     */
    @Override
    public void onConditionSelected(Activity act, Context context, String type, UnionObject.OnUnionObjectClickCallback onUnionObjectClickCallback) {
    }
}
