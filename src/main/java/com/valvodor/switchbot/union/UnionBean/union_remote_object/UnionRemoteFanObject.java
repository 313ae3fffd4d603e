package com.valvodor.switchbot.union.UnionBean.union_remote_object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.union_device_activity.UnionSceneFanRemoteActionActivity;

import java.util.ArrayList;

/**
 * Fan remote entry, created with remote type "6"; the action and icon come from this class, the
 * rest from UnionRemoteObject.
 */
public class UnionRemoteFanObject extends UnionRemoteObject {

	static final String type = "6";
	/**
	 * Kept empty; this field hides the parent's field of the same name, so it is read only by the
	 * overrides below.
	 */
	String[] ableCondition = {
	};

	String[] ableAction = {
	};
    public UnionRemoteFanObject() {
        super(type);
    }
	public UnionRemoteFanObject(UnionObject o) {
		super(o, type);
	}

	/**
	 * Overridden so this class's own (empty) array is read rather than the parent's.
	 */
	@Override
	public  ArrayList<String> getAbleConditions() {
		ArrayList<String> conditions = new ArrayList<>();
		for (int i = 0; i < ableCondition.length; i++)
			conditions.add(i, ableCondition[i]);
		return conditions;
	}

	@Override
	public  ArrayList<String> getAbleActions() {
		ArrayList<String> actions = new ArrayList<>();
		for (int i = 0; i < ableAction.length; i++)
			actions.add(i, ableAction[i]);
		return actions;
	}
    /**
     * Opens the fan action screen; the event goes under the shared extra key and the result
     * returns with requestCode.
     */
    @Override
    public void onActionSelected(Activity act, UnionEvent event, int requestCode) {
        Intent intent = new Intent(act, UnionSceneFanRemoteActionActivity.class);
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.fan);
    }
}
