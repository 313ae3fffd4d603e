package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;

import com.valvodor.switchbot.R;

/**
 * Scene action of a projector remote: a tap on one of its keys becomes the action ("remoteAction_7").
 */
public class UnionScenePJTActionActivity extends UnionSceneBaseRemoteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (event == null) {
            finish();
            return;
        }
        // "remoteAction_21" marks a remote of learnt keys, and every tap saves as
        // "remoteAction_7". Ids that fragment_pjt lacks are skipped.
        initKeyScreen(R.layout.fragment_pjt, "remoteAction_21", "remoteAction_7",
                R.id.on_tv, R.id.off_tv, R.id.text_pjt_play_or_pause, R.id.text_pjt_up, R.id.text_pjt_down, R.id.text_pjt_right,
                R.id.text_pjt_left, R.id.text_pjt_vol_add, R.id.text_pjt_vol_sub, R.id.text_pjt_picture_in, R.id.text_pjt_picture_out,
                R.id.text_pjt_pause, R.id.text_pjt_play);
    }
}
