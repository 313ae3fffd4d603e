package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;

import com.valvodor.switchbot.R;

/**
 * Scene action of a camera remote: its shutter key or a learnt key becomes the action ("remoteAction_8").
 */
public class UnionSceneDCActionActivity extends UnionSceneBaseRemoteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (event == null) {
            finish();
            return;
        }
        // "remoteAction_22" marks a remote of learnt keys. The shutter key and any grid key save
        // as "remoteAction_8".
        initKeyScreen(R.layout.fragment_dc, "remoteAction_22", "remoteAction_8",
                R.id.text_dc_photo);
    }
}
