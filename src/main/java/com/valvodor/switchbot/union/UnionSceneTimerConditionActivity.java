package com.valvodor.switchbot.union;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.utils.Utils;
import com.valvodor.switchbot.union.UnionBean.UnionCondition;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.WoUtils;

/**
 * Edits a timer condition: local hour, minute and weekday repeat flags are shown to the user, but
 * stored in the event as UTC seconds of day and UTC weekdays.
 */
public class UnionSceneTimerConditionActivity extends BaseActivity {

    @BindView(R.id.picker_timer_hour)
    NumberPicker mPickerTimerHour;
    @BindView(R.id.picker_timer_minute)
    NumberPicker mPickerTimerMinute;
    @BindView(R.id.repeat_cb)
    CheckBox mRepeatCb;
    @BindViews({R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6})
    ToggleButton[] mDays;

    UnionEvent event;
    int mHour;
    int mMinute;
    boolean repeatDays[] = new boolean[7];
    /**
     * Seconds in a day; adding it before the modulo keeps a negative offset result in 0..86399.
     */
    int maxTime = 86400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_timer_condition);
        ButterKnife.bind(this);
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        initView();
        initToolbar();
    }

    void initView() {
        String repeatType[] = getResources().getStringArray(R.array.repeatType);
        for (int i = 0; i < mDays.length; i++) {

            final int[][] states = {{android.R.attr.state_checked}, {}};

            final int[] colors = {
                    Utils.getTextColorFromThemeAttr(this, R.attr.colorAccent),
                    Utils.getTextColorFromThemeAttr(this, android.R.attr.textColorHint)
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            mDays[i].setTextColor(colorStateList);
            // Index shift (i + 6) % 7 maps day0 to the last entry of repeatType and dayN to entry
            // N-1, e.g. i=0 gives 6, i=1 gives 0.
            mDays[i].setTextOn(repeatType[(i + 6) % 7]);
            mDays[i].setTextOff(repeatType[(i + 6) % 7]);
        }

        mPickerTimerHour.setMaxValue(23);
        mPickerTimerHour.setMinValue(0);
        mPickerTimerHour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
        mPickerTimerMinute.setMaxValue(59);
        mPickerTimerMinute.setMinValue(0);
        mPickerTimerMinute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
        mPickerTimerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerTimerMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Only decodes stored values when a condition with at least one value exists; otherwise
        // everything starts at 00:00 with no days.
        if (event.getMethod() != null && ((UnionCondition) event.getMethod()).getValues() != null && ((UnionCondition) event.getMethod()).getValues().size() > 0) {
            try {
                // Any parse failure, missing name or short repeatDay list lands in the catch below
                // and resets to 00:00 with no days.
                int utcTime = Integer.parseInt(((UnionCondition) event.getMethod()).getValues().get(((UnionCondition) event.getMethod()).getValueIndexByName("utcTime")).getValue());
                String repeatDayS[] = ((UnionCondition) event.getMethod()).getValues().get(((UnionCondition) event.getMethod()).getValueIndexByName("repeatDay")).getValue().split(",");
                for (int i = 0; i < mDays.length; i++) {
                    // Expects at least seven comma-separated entries; only the exact text "true"
                    // counts as set.
                    repeatDays[i] = repeatDayS[i].equals("true") ? true : false;
                }
                //utc0转本地星期
                repeatDays = WoUtils.getRepeatFromUtc0(repeatDays, utcTime);
                //utc0转本地时间
                int ltime = (utcTime + WoUtils.getTimeZoneOffSecond() + maxTime) % maxTime;
                // Example: ltime 30600 gives hour 8 and minute (30600 - 28800) / 60 = 30.
                mHour = ltime / 3600;
                mMinute = (ltime - mHour * 3600) / 60;
                mPickerTimerHour.setValue(mHour);
                mPickerTimerMinute.setValue(mMinute);
                for (int i = 0; i < mDays.length; i++) {
                    // Listeners are detached while restoring so the repeat box is not recomputed
                    // mid-loop; the repeat box is ticked if any day is set.
                    changeCheckNoEvent(mDays[i], repeatDays[i], mDaysListener);
                    if (repeatDays[i]) {
                        changeCheckNoEvent(mRepeatCb, true, repeatCbListener);
                    }
                }
            } catch (Exception e) {
                mHour = 0;
                mMinute = 0;
                for (int i = 0; i < mDays.length; i++) {
                    changeCheckNoEvent(mDays[i], false, mDaysListener);
                }
                e.printStackTrace();
            }
        } else {
            mHour = 0;
            mMinute = 0;
            for (int i = 0; i < mDays.length; i++) {
                changeCheckNoEvent(mDays[i], false, mDaysListener);
            }
        }
        // Listeners are attached only after initial state is set, so restoring does not fire them.
        for (int i = 0; i < mDays.length; i++) {
            mDays[i].setOnCheckedChangeListener(mDaysListener);
        }
        mRepeatCb.setOnCheckedChangeListener(repeatCbListener);
    }

    /**
     * Any day toggle re-derives the repeat box from whether at least one day is checked.
     */
    CompoundButton.OnCheckedChangeListener mDaysListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            updateRepeatCb();
        }
    };


    /**
     * Ticking or unticking the repeat box sets or clears all seven days without re-triggering the
     * day listener.
     */
    CompoundButton.OnCheckedChangeListener repeatCbListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (int i = 0; i < mDays.length; i++) {
                if (isChecked) {
                    changeCheckNoEvent(mDays[i], true, mDaysListener);
                } else {
                    changeCheckNoEvent(mDays[i], false, mDaysListener);
                }
            }
        }
    };

    /**
     * Returns on the first checked day; the box is cleared only when no day is checked.
     */
    void updateRepeatCb() {
        for (int i = 0; i < mDays.length; i++) {
            if (mDays[i].isChecked()) {
                changeCheckNoEvent(mRepeatCb, true, repeatCbListener);
                return;
            }
        }
        changeCheckNoEvent(mRepeatCb, false, repeatCbListener);
    }


    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppCompatTextView toolbarTitleTv = findViewById(R.id.toolbar_title);
        toolbarTitleTv.setText(getResources().getString(R.string.text_timer));
        if (toolbar != null)
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first avoids duplicate items if the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item saves; the item id is not distinguished.
        item.getItemId();
        mHour = mPickerTimerHour.getValue();
        mMinute = mPickerTimerMinute.getValue();
        for (int i = 0; i < mDays.length; i++) {
            repeatDays[i] = mDays[i].isChecked();
        }

        UnionCondition unionCondition = new UnionCondition();
        // A new id is generated each save, so the edited condition replaces the old one rather
        // than updating it.
        unionCondition.setId(unionCondition.generateConditionId());
        unionCondition.setType(event.getMethod().getType());
        // Weekdays are shifted from local to UTC using the local time of day, mirroring
        // getRepeatFromUtc0 on load.
        repeatDays = WoUtils.getRepeatFromCurrentRegion(repeatDays, mHour * 3600 + mMinute * 60);

        // Produces seven comma-separated "true"/"false" values, the format parsed back in
        // initView.
        String repeatDay = "";
        for (int i = 0; i < repeatDays.length; i++) {
            if (i > 0) {
                repeatDay += ",";
            }
            repeatDay += repeatDays[i];
        }
        unionCondition.setValueByName("repeatDay", UnionUtils.UNION_DEFAULT_COMMAND_PARAM, repeatDay);
        // Local seconds minus zone offset, wrapped into a day. Example: 08:30 at offset +3600
        // gives (30600 - 3600 + 86400) % 86400 = 27000.
        unionCondition.setValueByName("utcTime", "time", (mHour * 3600 + mMinute * 60 - WoUtils.getTimeZoneOffSecond() + maxTime) % maxTime + "");
        event.setMethod(unionCondition);
        // The name is generated after the method is set on the event, so the description sees the
        // new condition.
        unionCondition.setName(event.getMethod().generateDescript(UnionSceneTimerConditionActivity.this, event.getObject()));
        Intent intent = new Intent();
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        // Result code 200 is what the caller receives along with the updated event.
        setResult(200, intent);
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Changes checked state without firing the listener, then restores the given listener.
     */
    void changeCheckNoEvent(CheckBox checkBox, boolean check, CheckBox.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(check);
        checkBox.setOnCheckedChangeListener(listener);
    }

    void changeCheckNoEvent(ToggleButton toggleButton, boolean check, CheckBox.OnCheckedChangeListener listener) {
        toggleButton.setOnCheckedChangeListener(null);
        toggleButton.setChecked(check);
        toggleButton.setOnCheckedChangeListener(listener);
    }
}
