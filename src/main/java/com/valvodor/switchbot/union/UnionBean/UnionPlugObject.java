package com.valvodor.switchbot.union.UnionBean;

import android.app.Activity;
import android.content.Intent;

import com.valvodor.switchbot.union.UnionScenePlugActionActivity;

import java.util.ArrayList;

public class UnionPlugObject extends UnionObject {

    static final String type = "WoPlug";

    /**
     * These empty fields hide the base-class statics. A plug contributes through its own action
     * screen, not through these lists.
     */
    String[] ableCondition = new String[]{};
    String[] ableAction = new String[]{};

    public UnionPlugObject() {
        super(type);
    }

    public UnionPlugObject(UnionObject union) {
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
     * Opens the plug action editor with the event attached. The result comes back to act under
     * requestCode. The extra key must match the key the target activity reads.
     */
    @Override
    public void onActionSelected(Activity act, UnionEvent union, int requestCode) {
        Intent intent = new Intent(act, UnionScenePlugActionActivity.class);
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", union);
        act.startActivityForResult(intent, requestCode);
    }
}
