package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;

/**
 * Scene action of a learnt (customized) air conditioner: turn it on or off
 * ("remoteAction_arc_diy" with turnOn / turnOff). Uses the on/off screen of the plug action.
 */
public class UnionSceneAirCustomActionActivity extends UnionSceneBaseRemoteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_plug_action);
        // Without an event there is nothing to write the action into, so the screen closes before
        // any view is touched.
        if (event == null) {
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatTextView) findViewById(R.id.toolbar_title)).setText(event.getObject().getName());
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        View on = findViewById(R.id.turn_on_icon_iv);
        View off = findViewById(R.id.turn_off_icon_iv);
        // The tags are the commands that viewClickEvent sends. Both keys save with the custom air
        // type, and a tap closes the screen.
        on.setTag(UnionUtils.UNION_TURN_ON_CMD);
        off.setTag(UnionUtils.UNION_TURN_OFF_CMD);
        on.setOnClickListener(v -> viewClickEvent(v, UnionUtils.UNION_AIR_CUSTOM_ACTION_TYPE));
        off.setOnClickListener(v -> viewClickEvent(v, UnionUtils.UNION_AIR_CUSTOM_ACTION_TYPE));
    }
}
