package com.valvodor.switchbot;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.valvodor.remote.deviceroom.TimerDetail;

/**
 * Step of a remote timer: a tap on a remote key (BaseRemoteTimerFragment) opens this with the
 * formatted IR command ("command"), the remote ("remoteType", "remoteID") and the key ("keyDes",
 * "keyIndex"). The user picks how long after the previous action it runs (minutes and seconds);
 * the action comes back as a TimerDetail under "timerDetail" with RESULT_OK.
 */
public class TimerDelayActivity extends BaseActivity {

    private NumberPicker mPickerMinute;
    private NumberPicker mPickerSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_delay_action);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatTextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("keyDes"));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mPickerMinute = findViewById(R.id.picker_timer_minute);
        mPickerSecond = findViewById(R.id.picker_timer_second);
        mPickerMinute.setMinValue(0);
        mPickerMinute.setMaxValue(59);
        mPickerSecond.setMinValue(0);
        mPickerSecond.setMaxValue(59);
        mPickerMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerSecond.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_right_top) {
            return super.onOptionsItemSelected(item);
        }
        Intent intent = getIntent();
        TimerDetail detail = new TimerDetail();
        detail.setCommand(intent.getStringExtra("command"));
        detail.setRemoteID(intent.getStringExtra("remoteID"));
        detail.setType(String.valueOf(intent.getIntExtra("remoteType", 0)));
        detail.setDes(intent.getStringExtra("keyDes"));
        detail.setIndex(intent.getIntExtra("keyIndex", -1));
        detail.setDelay(mPickerMinute.getValue() * 60 + mPickerSecond.getValue());
        Intent result = new Intent();
        result.putExtra("timerDetail", detail);
        setResult(RESULT_OK, result);
        finish();
        return true;
    }
}
