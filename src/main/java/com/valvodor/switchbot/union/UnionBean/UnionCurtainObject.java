package com.valvodor.switchbot.union.UnionBean;

import android.app.Activity;
import android.content.Intent;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.union.UnionCurtainActionActivity;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;

/**
 * Curtain device. It offers no condition or action types of its own.
 */
public class UnionCurtainObject extends UnionObject {

    static String type = "WoCurtain";
    String[] ableCondition = {};
    String[] ableAction = {};

    public UnionCurtainObject(String type) {
        super(type);
    }

    /**
     * The type comes from the stored device record for this id and is set to "WoCurtainGroup" when
     * the model check reports a group. This constructor reads the device database.
     */
    public UnionCurtainObject(UnionObject unionObject) {
        super(unionObject);
        setType(WoCurtainDevice.checkIsInGroupByModel(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).
                useWoDeviceDataDao().getWoBasicDevice(getId())) ? "WoCurtainGroup" : "WoCurtain");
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
        Intent intent = new Intent(activity, UnionCurtainActionActivity.class);
        // The extra key must match the one the receiving activity reads back.
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", unionEvent);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getActionType() {
        // Any type other than "WoCurtain" maps to the group action type.
        return getType().equals("WoCurtain") ? "WoCurtainAction" : "WoCurtainActionGroup";
    }
}
