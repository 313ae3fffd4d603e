package com.valvodor.switchbot.union.UnionBean.union_remote_object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.union_device_activity.UnionSceneSTBActionActivity;

import java.util.ArrayList;

/**
 * Set-top box remote entry, created with remote type "4"; it supplies its own action screen and
 * icon.
 */
public class UnionSTBObject extends UnionRemoteObject {

	static final String type = "4";
	/**
	 * Hides the parent's field; only the overrides in this class read it.
	 */
	String[] ableCondition = {
	};

	String[] ableAction = {
	};
    public UnionSTBObject() {
        super(type);
    }
	public UnionSTBObject(UnionObject o) {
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
     * Opens the set-top box action screen and passes the event under the shared extra key.
     */
    @Override
    public void onActionSelected(Activity act, UnionEvent event, int requestCode) {
        Intent intent = new Intent(act, UnionSceneSTBActionActivity.class);
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        act.startActivityForResult(intent, requestCode);
    }


    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.stb);
    }
}
