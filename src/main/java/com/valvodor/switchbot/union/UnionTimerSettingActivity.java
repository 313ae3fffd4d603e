package com.valvodor.switchbot.union;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.alarm.utils.Utils;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.WoUtils;

/**
 * Active period of a scene: repeat days, start and end time, or all day. It receives and returns
 * (result 200) the scene's values: the repeat days and the start as a UTC second of day, and the
 * end as a length in seconds from the start, 86400 or more meaning all day. The screen shows them
 * in local time.
 */
public class UnionTimerSettingActivity extends BaseActivity {

    /**
     * Seconds in one day. All times here are seconds of day, and this value marks "all day".
     */
    final int maxTime = 86400;
    /**
     * Index 0 to 6, matching day0 to day6 in the layout and the repeat array.
     */
    ToggleButton[] mDays = new ToggleButton[7];
    CheckSettingItemView mAllDayCheckItemView;
    TextViewSettingItemView mStartTimerSettingView;
    TextViewSettingItemView mEndTimerSettingView;
    int startTimes, endTimes;

    /**
     * Answer of the hour/minute picker: the chosen time of day in seconds.
     */
    public interface OnTimerSelectCallBack {
        void onConfirm(int second);

        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_timer_setting);
        int[] dayIds = {R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6};
        for (int i = 0; i < 7; i++) {
            mDays[i] = findViewById(dayIds[i]);
        }
        mAllDayCheckItemView = findViewById(R.id.all_day_check_item_view);
        mStartTimerSettingView = findViewById(R.id.start_timer_setting_view);
        mEndTimerSettingView = findViewById(R.id.end_timer_setting_view);

        boolean[] repeat = getIntent().getBooleanArrayExtra(UnionUtils.UNION_TIMER_REPEAT_INTENT);
        // Missing extras mean start 0 and a full-day length.
        long start = getIntent().getLongExtra(UnionUtils.UNION_TIMER_START_TIME_INTENT, 0);
        long length = getIntent().getLongExtra(UnionUtils.UNION_TIMER_END_TIME_INTENT, maxTime);
        if (repeat == null) {
            repeat = new boolean[7];
        }
        // The days are shifted from UTC to local using the start time.
        boolean[] repeatDays = WoUtils.getRepeatFromUtc0(repeat, start);
        // UTC to local: start 3600 with offset 28800 gives 32400 (09:00). Adding 86400 keeps
        // negative offsets non-negative: start 0 with offset -18000 gives 68400 (19:00).
        startTimes = (int) ((start + WoUtils.getTimeZoneOffSecond() + maxTime) % maxTime);
        // Local end wrapped into one day: start 79200 (22:00) with length 14400 gives 7200
        // (02:00), which is shown as the next day.
        endTimes = (int) ((startTimes + length + maxTime) % maxTime);
        // A length of 0 or at least 86400 means all day, held as start 0 and end 86400.
        if (length >= maxTime || length == 0) {
            startTimes = 0;
            endTimes = maxTime;
        }
        initView(repeatDays);
        initToolbar();
    }

    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppCompatTextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.union_time_title));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    void initView(boolean[] repeatDays) {
        String[] weekDays = getResources().getStringArray(R.array.repeatType);
        int[][] states = {{android.R.attr.state_checked}, {}};
        int[] colors = {Utils.getTextColorFromThemeAttr(this, R.attr.colorAccent),
                Utils.getTextColorFromThemeAttr(this, android.R.attr.textColorHint)};
        for (int i = 0; i < mDays.length; i++) {
            mDays[i].setTextColor(new ColorStateList(states, colors));
            // The labels are shifted by one: box 0 shows array item 6, and box i shows item i-1.
            mDays[i].setTextOn(weekDays[(i + 6) % 7]);
            mDays[i].setTextOff(weekDays[(i + 6) % 7]);
            mDays[i].setChecked(repeatDays[i]);
        }
        // Only start 0 with end 86400 reaches 86400 here.
        boolean allDay = endTimes - startTimes >= maxTime;
        mAllDayCheckItemView.setBtCheckNoEvent(allDay);
        mStartTimerSettingView.setEnabled(!allDay);
        mEndTimerSettingView.setEnabled(!allDay);
        mAllDayCheckItemView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void onButtonStateCheck(CompoundButton compoundButton, boolean b) {
                if (b) {
                    startTimes = 0;
                    endTimes = maxTime;
                } else {
                    // Unchecking leaves start at 0 and sets the end to 23:59 (86340), so
                    // updateTimeView shows a range rather than all day.
                    endTimes = maxTime - 60;
                }
                mStartTimerSettingView.setEnabled(!b);
                mEndTimerSettingView.setEnabled(!b);
                updateTimeView();
            }
        });
        mStartTimerSettingView.setOnSettingItemListener(view -> showBottom(startTimes, new OnTimerSelectCallBack() {
            @Override
            public void onConfirm(int second) {
                startTimes = second;
                updateTimeView();
            }

            @Override
            public void onCancel() {
            }
        }));
        // 86400 % 86400 opens the picker at 00:00 instead of an hour value of 24.
        mEndTimerSettingView.setOnSettingItemListener(view -> showBottom(endTimes % maxTime, new OnTimerSelectCallBack() {
            @Override
            public void onConfirm(int second) {
                endTimes = second;
                updateTimeView();
            }

            @Override
            public void onCancel() {
            }
        }));
        updateTimeView();
    }

    void updateTimeView() {
        // Equal start and end, or a full-day span, both count as all day: the box is ticked and
        // the times are blank.
        if (startTimes == endTimes || endTimes - startTimes >= maxTime) {
            mStartTimerSettingView.setmRightTextView("");
            mEndTimerSettingView.setmRightTextView("");
            mAllDayCheckItemView.setBtCheckNoEvent(true);
        } else {
            mAllDayCheckItemView.setBtCheckNoEvent(false);
            mStartTimerSettingView.setmRightTextView(String.format("%02d:%02d", startTimes / 3600, startTimes % 3600 / 60));
            String end = String.format("%02d:%02d", endTimes / 3600, endTimes % 3600 / 60);
            // An end at or before the start lies on the next day.
            mEndTimerSettingView.setmRightTextView(startTimes < endTimes ? end : getString(R.string.union_time_second_day) + end);
        }
    }

    void showBottom(int time, final OnTimerSelectCallBack callBack) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_union_timer_setting_bottom_sheet, null);
        final NumberPicker hourNumberPicker = view.findViewById(R.id.hour_select_number_picker);
        final NumberPicker minuteNumberPicker = view.findViewById(R.id.minute_select_number_picker);
        hourNumberPicker.setMinValue(0);
        hourNumberPicker.setMaxValue(23);
        hourNumberPicker.setValue(time / 3600);
        minuteNumberPicker.setMinValue(0);
        minuteNumberPicker.setMaxValue(59);
        minuteNumberPicker.setValue(time % 3600 / 60);
        ((TextView) view.findViewById(R.id.confirm_btn)).setOnClickListener(v -> {
            dialog.dismiss();
            // Whole minutes only: 07:30 gives (7 * 60 + 30) * 60 = 27000.
            callBack.onConfirm((hourNumberPicker.getValue() * 60 + minuteNumberPicker.getValue()) * 60);
        });
        ((TextView) view.findViewById(R.id.cancel_btn)).setOnClickListener(v -> {
            dialog.dismiss();
            callBack.onCancel();
        });
        dialog.setContentView(view);
        dialog.show();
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

    /**
     * At least one day must be chosen; the days and start go back to UTC the reverse way they came.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_right_top) {
            return super.onOptionsItemSelected(item);
        }
        boolean[] repeatDays = new boolean[7];
        int count = 0;
        for (int i = 0; i < mDays.length; i++) {
            repeatDays[i] = mDays[i].isChecked();
            if (repeatDays[i]) count++;
        }
        // At least one day is required; the screen stays open otherwise.
        if (count < 1) {
            showMessage(R.string.text_choose_at_lease_one_day);
            return true;
        }
        // The days are converted with the local start, before the start itself is converted.
        repeatDays = WoUtils.getRepeatFromCurrentRegion(repeatDays, startTimes);
        // 22:00 to 02:00 gives (7200 - 79200 + 86400) % 86400 = 14400. A full day, or equal times,
        // gives 0, which becomes 86400.
        long length = ((endTimes - startTimes) + maxTime) % maxTime;
        if (length == 0) length = maxTime;
        // Reverse of the conversion in onCreate: 32400 with offset 28800 gives back 3600.
        long start = (startTimes - WoUtils.getTimeZoneOffSecond() + maxTime) % maxTime;
        Intent intent = new Intent();
        intent.putExtra(UnionUtils.UNION_TIMER_REPEAT_INTENT, repeatDays);
        intent.putExtra(UnionUtils.UNION_TIMER_START_TIME_INTENT, start);
        intent.putExtra(UnionUtils.UNION_TIMER_END_TIME_INTENT, length);
        setResult(UnionUtils.UNION_ACTIVITY_RESULT_SUCCESS, intent);
        finish();
        return true;
    }
}
