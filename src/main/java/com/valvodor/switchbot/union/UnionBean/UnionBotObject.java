package com.valvodor.switchbot.union.UnionBean;

import android.app.Activity;
import android.content.Intent;

import com.valvodor.switchbot.union.UnionSceneBotActionActivity;

import java.util.ArrayList;

/**
 * Both capability arrays are empty, so this device offers no conditions or actions through these
 * lists.
 */
public class UnionBotObject extends UnionObject {
    final static String type = "WoHand";
    String[] ableCondition = new String[]{};
    String[] ableAction = new String[]{};
    public UnionBotObject(){
        super("WoHand");
    }

    public UnionBotObject(UnionObject object){
        super(object);
    }

    @Override
    public ArrayList<String> getAbleConditions() {
        ArrayList<String> results = new ArrayList<>();
        // The list is filled in array order, so inserting at index i is the same as appending.
        for(int i=0; i<ableCondition.length; i++){
            results.add(i, ableCondition[i]);
        }
        return results;
    }

    @Override
    public ArrayList<String> getAbleActions() {
        ArrayList<String> results = new ArrayList<>();
        for(int i=0; i<ableAction.length; i++){
            results.add(i, ableAction[i]);
        }
        return results;
    }

    @Override
    public void onActionSelected(Activity activity, UnionEvent event, int requestCode) {
        // The event goes through the extra under this exact key, and the result comes back to the
        // caller under requestCode.
        Intent intent = new Intent(activity, UnionSceneBotActionActivity.class);
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        activity.startActivityForResult(intent, requestCode);
    }
}
