package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;

import com.valvodor.switchbot.R;

/**
 * Scene action of a DVD remote: a tap on one of its keys becomes the action ("remoteAction_5").
 */
public class UnionSceneDVDActionActivity extends UnionSceneBaseRemoteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (event == null) {
            finish();
            return;
        }
        // "remoteAction_19" marks a remote of learnt keys, and every tap saves as
        // "remoteAction_5". Ids that fragment_dvd lacks are skipped.
        initKeyScreen(R.layout.fragment_dvd, "remoteAction_19", "remoteAction_5",
                R.id.text_dvd_power, R.id.text_dvd_mute, R.id.text_dvd_oc, R.id.text_dvd_fast_back, R.id.text_dvd_play_or_pause,
                R.id.text_dvd_fast_forward, R.id.text_dvd_up_song, R.id.text_dvd_down_song, R.id.text_dvd_pause);
    }
}
