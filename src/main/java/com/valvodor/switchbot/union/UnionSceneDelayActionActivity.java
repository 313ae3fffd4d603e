package com.valvodor.switchbot.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;

/**
 * Picks a delay of up to 59 minutes 59 seconds and stores it on the event as total seconds.
 */
public class UnionSceneDelayActionActivity extends BaseActivity {
    @BindView(R.id.picker_timer_minute)
    NumberPicker mPickerTimerMinute;
    @BindView(R.id.picker_timer_second)
    NumberPicker mPickerTimerSecond;

    UnionEvent event;

    private static final String TAG = "UnionSceneDelayActionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_delay_action);
        ButterKnife.bind(this);
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        initView();
        initToolbar();
    }

    void initView() {


        // Both pickers range from 0 to 59, so the largest delay is 59*60+59 = 3599 seconds.
        mPickerTimerMinute.setMaxValue(59);
        mPickerTimerMinute.setMinValue(0);
        mPickerTimerSecond.setMaxValue(59);
        mPickerTimerSecond.setMinValue(0);
        // Blocking descendant focus stops the picker's text field from opening the keyboard.
        mPickerTimerMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerTimerSecond.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (event.getMethod() != null && ((UnionAction) event.getMethod()).getValues() != null && ((UnionAction) event.getMethod()).getValues().size() > 0) {
            try {
                // A stored delay of 125 seconds shows as 2 minutes and 5 seconds; a value that
                // does not parse is logged and the pickers stay at 0.
                int second = Integer.parseInt(((UnionAction) event.getMethod()).getValues().get(0).getParams());
                mPickerTimerMinute.setValue(second / 60);
                mPickerTimerSecond.setValue(second % 60);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppCompatTextView toolBarTitle = (AppCompatTextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(getString(R.string.text_delay));
        if (null != toolbar) {
            toolbar.setNavigationOnClickListener((view) -> onBackPressed());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The empty switch means any menu item saves the delay.
        switch (item.getItemId()) {

        }
        // This requires event.getMethod() to be a non-null UnionAction, unlike the null check in
        // initView.
        UnionAction action = new UnionAction();
        action.setId(action.generateActionId());
        action.setName(event.getMethod().getName());
        action.setIndex(((UnionAction) event.getMethod()).getIndex());
        action.setType(event.getMethod().getType());
        // the delay is stored as a total number of seconds
        action.setValue(event.getObject().getId(), event.getObject().getType(), "delay", "delay", String.valueOf(mPickerTimerMinute.getValue() * 60 + mPickerTimerSecond.getValue()));
        event.setMethod(action);
        Intent intent = new Intent();
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        setResult(200, intent);
        finish();
        return super.onOptionsItemSelected(item);
    }
}
