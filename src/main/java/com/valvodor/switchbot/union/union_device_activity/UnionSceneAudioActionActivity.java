package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;

import com.valvodor.switchbot.R;

/**
 * Scene action of an audio remote: a tap on one of its keys becomes the action ("remoteAction_11").
 */
public class UnionSceneAudioActionActivity extends UnionSceneBaseRemoteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (event == null) {
            finish();
            return;
        }
        // "remoteAction_24" marks a remote of learnt keys. Every tap, grid keys included, saves as
        // "remoteAction_11". Ids that are not in the layout are skipped.
        initKeyScreen(R.layout.fragment_audio, "remoteAction_24", "remoteAction_11",
                R.id.text_audio_mute, R.id.text_audio_power, R.id.text_audio_vol_add, R.id.text_audio_vol_sub, R.id.text_audio_fast_back,
                R.id.text_audio_play_or_pause, R.id.text_audio_fast_forward, R.id.text_audio_up_song, R.id.text_audio_down_song, R.id.pause_cmd_iv, R.id.play_tv);
    }
}
