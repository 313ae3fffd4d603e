package com.valvodor.switchbot.union.UnionBean.union_remote_object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.union_device_activity.UnionSceneAirActionActivity;

import java.util.ArrayList;

/**
 * Scene object for an IR remote. The object type passed up is always "remote", and the remote kind
 * is kept apart in remoteType.
 */
public class UnionRemoteObject extends UnionObject {


	static final String type = "remote";
	String remoteType;
    String[] ableCondition = {
    };

    String[] ableAction = {
    };


	/**
	 * remoteType is the kind code that subclasses pass, such as "2" or "6"; getActionType reads
	 * it, so it must not be null.
	 */
	public UnionRemoteObject(String remoteType) {
		super(type);
		this.remoteType = remoteType;
	}

	/**
	 * Copies the common fields from an existing UnionObject and then tags the copy with the remote
	 * kind.
	 */
	public UnionRemoteObject(UnionObject o, String remoteType) {
        super(o);
        this.remoteType = remoteType;
    }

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
        for (int i = 0; i < ableAction.length; i++) {
            actions.add(i, ableAction[i]);
        }
        return actions;
    }

    /**
     * Default action screen for remote kinds that have no subclass of their own.
     */
    @Override
    public void onActionSelected(Activity act, UnionEvent event, int requestCode) {
        Intent intent = new Intent(act, UnionSceneAirActionActivity.class);
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        act.startActivityForResult(intent, requestCode);
    }


	@Override
	public Drawable getIcon(Context context) {
		return context.getResources().getDrawable(R.drawable.airconditioner);
	}

    /**
     * A remote counts as existing only when its row is found, it names a parent hub, and that hub
     * is stored and marked uploaded; any miss gives false.
     */
    @Override
    public boolean isObjectExist() {
        RemoteDeviceItem remoteDeviceItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getSingleItemByID(getId());
        // Without a parent hub MAC there is no hub to look up, so the remote is reported missing.
        if(remoteDeviceItem!=null && remoteDeviceItem.getParentHubMac()!=null) {
            WoBasicDevice woBasicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(remoteDeviceItem.getParentHubMac());
            return woBasicDevice != null && woBasicDevice.isUploaded;
        }
        return false;
    }

	public String getRemoteType(){
		return remoteType;
	}

	@Override
	public String getActionType() {
		return getActionType(getRemoteType());
	}

	/**
	 * Maps a remote kind to its action type. "1" gives "remoteAction_arc", "15" gives
	 * "remoteAction_arc_diy", "6" gives "remoteAction_6", and a value already holding
	 * "remoteAction_" is returned unchanged, so calling it twice is harmless.
	 */
	public static String getActionType(String remoteType) {
		// This check comes first so a prefixed value is never prefixed again.
		if(remoteType.contains("remoteAction_")){
			return remoteType;
		} else {
			if(remoteType.equals("1")) {
				return "remoteAction_arc";

			} else if(remoteType.equals("15")) {
				return "remoteAction_arc_diy";

			} else {
				return "remoteAction_" + remoteType;
			}
		}
    }
}
