package com.valvodor.switchbot.wodevice.curtain.control;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.alarm.utils.Utils;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.union.UnionTimerSettingActivity;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.CurtainLightSensitive;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

public class CurtainLightSensitiveValidPeriodFragment extends SettingBasicFragment implements IOnBackPressed {

    private static final String TAG = "CurtainLightSensitiveVa";
    private WoCurtainDevice woCurtainDevice;
    private String id;
    @BindViews({R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6})
    ToggleButton[] mDays;
    @BindView(R.id.repeat_tv)
    TextView mRepeatTv;
    @BindView(R.id.repeat_layout)
    LinearLayout mRepeatLayout;
    @BindView(R.id.all_day_check_item_view)
    CheckSettingItemView mAllDayCheckItemView;
    @BindView(R.id.start_timer_setting_view)
    TextViewSettingItemView mStartTimerSettingView;
    @BindView(R.id.end_timer_setting_view)
    TextViewSettingItemView mEndTimerSettingView;


    final int maxTime = 86400;
    int startTimes, endTimes, timeLength, timeZoneOffSecond;
    boolean repeatDays[] = new boolean[7];
    private Unbinder unbinder;
    private CurtainLightSensitive theLightSensitive;

    public static CurtainLightSensitiveValidPeriodFragment newInstance(WoDevice woCurtainDevice, String id) {
        CurtainLightSensitiveValidPeriodFragment fragment = new CurtainLightSensitiveValidPeriodFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", woCurtainDevice);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            onBackPressed();
        }
        woCurtainDevice = getArguments().getParcelable("item");
        id = getArguments().getString("id");
        if (woCurtainDevice == null || id == null) {
            onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain_light_sensitive_valid_period, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // A null id leaves the screen before any lookup is done with it.
        if (id == null) getActivity().onBackPressed();
        // If no entry matches id, theLightSensitive keeps its previous value, which is null on a
        // first load.
        for (CurtainLightSensitive lightSensitive : woCurtainDevice.getLightSensitive()) {
            if (lightSensitive.getId().equals(id)) {
                theLightSensitive = lightSensitive;
                break;
            }
        }

        // 将 UTC 时间转换为本地时间
        startTimes = (theLightSensitive.getStartTime() + WoUtils.getTimeZoneOffSecond() + maxTime) % maxTime;
        timeLength = theLightSensitive.getTimeLength();
        // End is start plus length, wrapped past midnight, so it can be smaller than start.
        // Example: start 79200 with length 14400 gives end 7200, which reads as 02:00 on the next
        // day.
        endTimes = (startTimes + timeLength + maxTime) % maxTime;
        // The repeat days are realigned against the UTC start time and then rotated so that index
        // 0 matches the first toggle button. postSetting undoes both steps in the reverse order.
        repeatDays = WoUtils.getRepeatFromUtc0(theLightSensitive.getRepeat(), theLightSensitive.getStartTime());
        WoUtils.arrMoveRight(repeatDays, 7);
        initView();
    }

    private void initView() {
        String[] weekDays = getResources().getStringArray(R.array.repeatType);
        for (int i = 0; i < mDays.length; i++) {
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_checked};
            states[1] = new int[]{};
            int[] colors = new int[]{Utils.getTextColorFromThemeAttr(
                    getContext(), com.valvodor.switchbot.R.attr.colorAccent),
                    Utils.getTextColorFromThemeAttr(
                            getContext(), android.R.attr.textColorHint)};

            ColorStateList myList = new ColorStateList(states, colors);
            mDays[i].setTextColor(myList);
            // The label index is offset by 6, so button i shows repeatType[(i + 6) % 7]. Button 0
            // therefore shows the last entry in the array.
            mDays[i].setTextOn(weekDays[(i + 6) % 7]);
            mDays[i].setTextOff(weekDays[(i + 6) % 7]);
            mDays[i].setChecked(repeatDays[i]);
        }
        // A length of zero or of at least a full day both count as all day. The fields are forced
        // to 0..maxTime, which updateTimeView then reads as all day.
        if (timeLength >= 24 * 60 * 60 || timeLength == 0) {
            startTimes = 0;
            endTimes = maxTime;
            mAllDayCheckItemView.setBtCheck(true);
            mStartTimerSettingView.setEnabled(false);
            mEndTimerSettingView.setEnabled(false);
        } else {
            mAllDayCheckItemView.setBtCheck(false);
            mStartTimerSettingView.setEnabled(true);
            mEndTimerSettingView.setEnabled(true);
        }
        mAllDayCheckItemView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(final View view) {
            }

            @Override
            public void onButtonStateCheck(CompoundButton compoundButton, boolean b) {
                if (b) {
                    startTimes = 0;
                    endTimes = maxTime;
                } else {
                    // When all day is turned off, end becomes 86340 (23:59) while start keeps its
                    // value. This makes start and end differ, so updateTimeView shows times again
                    // instead of all day.
                    endTimes = maxTime - 60;
                }
                mStartTimerSettingView.setEnabled(!b);
                mEndTimerSettingView.setEnabled(!b);
                updateTimeView();
            }
        });
        mStartTimerSettingView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(final View view) {
                showBottom(startTimes, new UnionTimerSettingActivity.OnTimerSelectCallBack() {
                    @Override
                    public void onConfirm(int second) {
                        startTimes = second;
                        updateTimeView();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        });
        mEndTimerSettingView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(final View view) {
                showBottom(endTimes, new UnionTimerSettingActivity.OnTimerSelectCallBack() {
                    @Override
                    public void onConfirm(int second) {
                        endTimes = second;
                        updateTimeView();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        updateTimeView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu item saves and then leaves the screen; the item that was chosen is not
        // checked.
        postSetting();
        return super.onOptionsItemSelected(item);
    }

    private void postSetting() {
        int count = 0;
        for (int i = 0; i < mDays.length; i++) {
            repeatDays[i] = mDays[i].isChecked();
            if (repeatDays[i] == true) count++;
        }
        // At least one day must be checked; otherwise nothing is saved and the screen stays open.
        if (count < 1) {
            showMessage(getString(R.string.text_choose_at_lease_one_day));
            return;
        }
        // The local selection is converted back to UTC days before the left shift, which is the
        // reverse of initData. Both steps use startTimes while it is still in local time, so this
        // must run before the conversion further down.
        repeatDays = WoUtils.getRepeatFromCurrentRegion(repeatDays, startTimes);
        WoUtils.arrayMoveLeft(repeatDays, 7);
        theLightSensitive.setRepeat(repeatDays);
        // The length wraps across midnight, so an end earlier than the start still gives a
        // positive length. Example: start 79200 and end 7200 give 14400.
        timeLength = ((endTimes - startTimes) + maxTime) % maxTime;
        // Equal start and end, including the all-day pair 0 and maxTime, is stored as a full day
        // rather than as zero.
        if (timeLength == 0) timeLength = maxTime;
        theLightSensitive.setTimeLength(timeLength);
        // Subtracting the zone offset turns the local start back into UTC, the reverse of
        // initData, and the result stays in 0..86399.
        startTimes = (startTimes - WoUtils.getTimeZoneOffSecond() + maxTime) % maxTime;
        theLightSensitive.setStartTime(startTimes);
        getActivity().onBackPressed();
    }


    private void updateTimeView() {
        int showStart, showEnd, startH, startM, endH, endM;
        // This covers the all-day state, where start and end are equal or span the whole day; both
        // time labels are cleared in that case.
        if (startTimes == endTimes || (endTimes - startTimes) >= maxTime) {
            mStartTimerSettingView.setmRightTextView("");
            mEndTimerSettingView.setmRightTextView("");
            mAllDayCheckItemView.setBtCheck(true);
        } else {
            // The no-event setter is used here so the all-day listener does not fire again and
            // reset endTimes while times are shown.
            mAllDayCheckItemView.setBtCheckNoEvent(false);
            showStart = startTimes;
            startH = showStart / 3600;
            startM = (showStart - startH * 3600) / 60;
            showEnd = endTimes;
            endH = showEnd / 3600;
            endM = (showEnd - endH * 3600) / 60;
            mStartTimerSettingView.setmRightTextView(String.format("%02d:%02d", startH, startM));
            // An end that is not after the start lies on the next day, so the second-day prefix is
            // added to its label.
            if (startTimes < endTimes) {
                mEndTimerSettingView.setmRightTextView(String.format("%02d:%02d", endH, endM));
            } else {
                String preString = getResources().getString(R.string.union_time_second_day);
                mEndTimerSettingView.setmRightTextView(preString + String.format("%02d:%02d", endH, endM));
            }
        }
    }

    private void showBottom(int time, final UnionTimerSettingActivity.OnTimerSelectCallBack callBack) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_union_timer_setting_bottom_sheet, null);
        final NumberPicker hourNumberPicker = view.findViewById(R.id.hour_select_number_picker);
        final NumberPicker minuteNumberPicker = view.findViewById(R.id.minute_select_number_picker);
        hourNumberPicker.setMinValue(0);
        hourNumberPicker.setMaxValue(23);
        hourNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Seconds are split into hour and minute for the pickers. Example: 61200 gives 17 and 0.
        // Any leftover seconds are dropped.
        int h = time / 3600;
        int m = (time - h * 3600) / 60;
        hourNumberPicker.setValue(h);

        minuteNumberPicker.setMinValue(0);
        minuteNumberPicker.setMaxValue(59);
        minuteNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minuteNumberPicker.setValue(m);
        ((TextView) view.findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The picked time is rebuilt in minutes and then multiplied into seconds, so a
                // confirmed value is always a whole minute in 0..86340.
                int select = hourNumberPicker.getValue() * 60 + minuteNumberPicker.getValue();
                callBack.onConfirm(select * 60);
            }
        });

        ((TextView) view.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.onCancel();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onResume() {
        // A missing or differently typed toolbar_title only logs the error, and the rest of
        // onResume still runs.
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(getString(R.string.union_time_title));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();

    }
}
