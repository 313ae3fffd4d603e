package com.valvodor.switchbot.wodevice.bot;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.transition.ChangeClipBounds;
import androidx.transition.TransitionManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.TimerItem;
import com.valvodor.switchbot.alarm.adapter.AlarmsCursorAdapter;
import com.valvodor.switchbot.alarm.adapter.BaseAlarmViewHolder;
import com.valvodor.switchbot.alarm.ui.RecyclerViewFragment;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Timer list for a Bot device, with at most five timers. It tracks unsaved edits so leaving the
 * page can ask whether to save.
 */
public class BotTimerFragment extends RecyclerViewFragment<TimerItem, BaseAlarmViewHolder, AlarmsCursorAdapter>
        implements TimePickerDialog.OnTimeSetListener, IOnBackPressed {
    private final static String KEY_EXPANDED_POSITION = "expanded_position";
    private static final String TAG = "AlarmsFragment";
    private int mExpandedPosition = -1;
    private List<TimerItem> mAlarmList = new ArrayList<>();
    private boolean isChange;

    public BotTimerFragment() {
    }

    public static BotTimerFragment newInstance(WoDevice mWoDevice) {
        BotTimerFragment fragment = new BotTimerFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", mWoDevice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the list and sorts it. It only notifies the adapter if one already exists.
     */
    public void setAlarmList(List<TimerItem> list) {
        mAlarmList.clear();
        mAlarmList.addAll(list);
        Collections.sort(mAlarmList);
        if (BotTimerFragment.this.getAdapter() == null) {
            return;
        }
        BotTimerFragment.this.getAdapter().notifyItemRangeInserted(0, list.size());
        BotTimerFragment.this.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateFragment(int type, String val, WoDevice mWoDevice) {
        super.updateFragment(type, val, mWoDevice);
        // Updates are ignored while the fragment is hidden, so the device state is only taken when
        // visible.
        if (!isVisible()) {
            return;
        }
        this.mWoDevice = mWoDevice;
        if (type == 11) {
            mAlarmList.clear();
            // Counts above five leave the list empty instead of reading past the five-timer limit.
            if (mWoDevice.mTimerNumber <= 5) {
                for (int i = 0; i < mWoDevice.mTimerNumber; i++) {
                    TimerItem item = TimerItem.builder()
                            .hour(mWoDevice.botTimers[i].hour)
                            .minutes(mWoDevice.botTimers[i].minute)
                            .build();
                    byte repeat = mWoDevice.botTimers[i].repeat;
                    // The high bit marks a one-time timer; otherwise bits 0..6 are the repeat days
                    if ((repeat & 0x80) != 0x80) {
                        for (int id = 0; id < 7; ++id) {
                            if (((1 << id) & repeat) != 0) {
                                item.setRecurring(id, true);
                            } else {
                                item.setRecurring(id, false);
                            }
                        }
                    }
                    // Ids come from the clock plus 2*i, which keeps them distinct inside one
                    // batch, e.g. t, t+2, t+4.
                    item.setId(System.currentTimeMillis() + i * 2);
                    item.setActionType(mWoDevice.botTimers[i].action);
                    item.setIntervalTimerSum(mWoDevice.botTimers[i].intervalTimerSum);
                    item.setIntervalHh(mWoDevice.botTimers[i].intervalHh);
                    item.setIntervalMm(mWoDevice.botTimers[i].intervalMm);
                    item.setIntervalSs(mWoDevice.botTimers[i].intervalSs);
                    item.setIntervalMode(mWoDevice.botTimers[i].intervalMode);
                    item.setEnabled(mWoDevice.botTimers[i].enabled);
                    item.isAddOnMode = mWoDevice.isDualStateMode;
                    mAlarmList.add(item);
                }
            }
            Collections.sort(mAlarmList);
            getAdapter().notifyDataSetChanged();
        }
    }


    public boolean isInfComplete() {
        List<TimerItem> timerItemList = getList();
        for (int i = 0; i < timerItemList.size(); i++) {
            if (!timerItemList.get(i).isDayChose()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mExpandedPosition = savedInstanceState.getInt(KEY_EXPANDED_POSITION, -1);
        }
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Code 11 asks the host for the device's timers; the answer comes back through
        // updateFragment type 11.
        mActivity.onFragmentInteraction(11, "", mWoDevice, null);
        return rootView;
    }

    @Override
    protected void setListener() {
        super.setListener();
        mFab.setOnClickListener(v -> {
            // The add button enforces the five-timer limit before opening the time picker.
            if (getAdapter().getItemCount() >= 5) {
                new MaterialDialog.Builder(getActivity())
                        .content(R.string.alert_most_number)
                        .positiveText(R.string.str_ok)
                        .build()
                        .show();
            } else {
                Calendar now = Calendar.getInstance();
                TimePickerDialog dpd = TimePickerDialog.newInstance(
                        BotTimerFragment.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        true
                );
                // The "add" tag tells onTimeSet to create a timer rather than edit one.
                dpd.show(getFragmentManager(), "add");
            }
        });
        mSetTimeBt.setOnClickListener(v -> {
            setTimer(getAdapter().getList());
            postSetTimer();
        });
        mSyncClockTv.setOnClickListener(v -> {
            // Code 37 asks the host to sync the device clock.
            mActivity.onFragmentInteraction(37, "", mWoDevice, null);
        });
    }


    /**
     * Clears every timer slot first so slots beyond the new count are zero, then fills one slot
     * per item. More items than slots would overflow the array.
     */
    public void setTimer(List<TimerItem> alarmItems) {
        mWoDevice.mTimerNumber = alarmItems.size();
        for (WoDevice.BotTimerItem mBotTimerItem : mWoDevice.botTimers) {
            mBotTimerItem.repeat = 0;
            mBotTimerItem.action = 0;
            mBotTimerItem.hour = 0;
            mBotTimerItem.minute = 0;
            mBotTimerItem.intervalTimerSum = 0;
            mBotTimerItem.intervalMode = 0;
            mBotTimerItem.intervalHh = 0;
            mBotTimerItem.intervalMm = 0;
            mBotTimerItem.intervalSs = 0;
        }
        for (int i = 0; i < alarmItems.size(); i++) {
            mWoDevice.botTimers[i].repeat = formatRepeatMode(alarmItems.get(i).recurringDays());
            mWoDevice.botTimers[i].action = alarmItems.get(i).getActionType();
            mWoDevice.botTimers[i].hour = alarmItems.get(i).getHour();
            mWoDevice.botTimers[i].minute = alarmItems.get(i).getMinutes();
            mWoDevice.botTimers[i].intervalTimerSum = alarmItems.get(i).getIntervalTimerSum();
            mWoDevice.botTimers[i].intervalMode = alarmItems.get(i).intervalMode;
            mWoDevice.botTimers[i].intervalHh = alarmItems.get(i).getIntervalHh();
            mWoDevice.botTimers[i].intervalMm = alarmItems.get(i).getIntervalMm();
            mWoDevice.botTimers[i].intervalSs = alarmItems.get(i).getIntervalSs();

            mWoDevice.botTimers[i].enabled = alarmItems.get(i).isEnabled();
            Log.i(TAG, i + ";" + mWoDevice.botTimers[i].hour + ";" + mWoDevice.botTimers[i].enabled);
        }
        // Code 12 sends the updated device timers to the host.
        mActivity.onFragmentInteraction(12, "", mWoDevice, null);
    }

    /**
     * Bit i is set for day i. If no day is set it returns 0x80, the one-time flag, e.g. days 0 and
     * 2 give 0x05 and no days give 0x80.
     */
    private byte formatRepeatMode(boolean[] recurringDays) {
        byte repeat = 0;
        for (int i = 0; i < recurringDays.length; i++) {
            if (recurringDays[i]) {
                repeat |= (1 << i);
            }
        }
        return repeat == 0x00 ? (byte) 0x80 : repeat;
    }


    public List<TimerItem> getList() {
        return getAdapter().getList();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) (getActivity().findViewById(R.id.toolbar_title))).setText(R.string.text_timer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFabClick() {
        Calendar now = Calendar.getInstance();
        TimePickerDialog dpd = TimePickerDialog.newInstance(
                BotTimerFragment.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        dpd.show(getFragmentManager(), "add");
    }

    @Override
    protected AlarmsCursorAdapter onCreateAdapter() {
        return new AlarmsCursorAdapter(mAlarmList, this, R.array.botTimerActionType);
    }

    @Override
    public void onListItemClick(TimerItem timerItem, int position) {
        if (!getAdapter().expand(position)) {
            TransitionManager.beginDelayedTransition(mRecyclerView, new ChangeClipBounds());
            getAdapter().collapse(position);
        }
    }

    @Override
    public void onListItemLongClick(TimerItem timerItem, int position) {

    }

    @Override
    public void onListItemDeleted(TimerItem timerItem) {
        // The result of indexOf is discarded; only the remove takes effect.
        mAlarmList.indexOf(timerItem);
        mAlarmList.remove(timerItem);
        Collections.sort(mAlarmList);
        getAdapter().notifyDataSetChanged();
        isChange = true;
    }

    @Override
    public void onListItemUpdate(TimerItem timerItem, int position) {
        isChange = true;
        Collections.sort(mAlarmList);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onScrolledToStableId(long id, int position) {
        if (!getAdapter().expand(position)) {
            getAdapter().collapse(position);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getAdapter() != null) {
            outState.putInt(KEY_EXPANDED_POSITION, getAdapter().getExpandedPosition());
        }
    }

    @Override
    protected int emptyIcon() {
        return R.drawable.ic_alarm_96dp;
    }

    @Override
    protected int emptyMessage() {
        return R.string.empty_timers_container;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Tag "add" creates a new timer; any other tag edits the item at the "position" argument.
        if ("add".equals(view.getTag())) {
            TimerItem alarmItem = TimerItem.builder()
                    .hour(hourOfDay)
                    .minutes(minute)
                    .build();
            alarmItem.setEnabled(true);
            alarmItem.isAddOnMode = mWoDevice.isDualStateMode;
            // In dual-state mode new timers start with action type 1.
            if (mWoDevice.isDualStateMode) {
                alarmItem.setActionType(1);
            }

            alarmItem.setId(System.currentTimeMillis());
            mAlarmList.add(alarmItem);
            // New timers repeat on all seven days by default.
            alarmItem.setRecurring(0, true);
            alarmItem.setRecurring(1, true);
            alarmItem.setRecurring(2, true);
            alarmItem.setRecurring(3, true);
            alarmItem.setRecurring(4, true);
            alarmItem.setRecurring(5, true);
            alarmItem.setRecurring(6, true);
            Collections.sort(mAlarmList);
            // The position is read after sorting, so it matches the row the adapter will show.
            int position = mAlarmList.indexOf(alarmItem);
            getAdapter().notifyDataSetChanged();
            // The expand is delayed 200ms so the adapter can finish the data change first.
            mFab.postDelayed(() -> {
                if (!getAdapter().expand(position)) {
                    getAdapter().collapse(position);
                }
            }, 200);
        } else {
            int position = view.getArguments().getInt("position");
            TimerItem alarmItem = mAlarmList.get(position);
            alarmItem.setHour(hourOfDay);
            alarmItem.setMinutes(minute);
            Collections.sort(mAlarmList);
            getAdapter().notifyDataSetChanged();
        }
        setChange(true);
    }

    public boolean isTimerChange() {
        return isChange;
    }


    public void setChange(boolean change) {
        isChange = change;
    }

    public void postSetTimer() {
        setChange(false);
    }

    @Override
    public boolean onBackPressed() {
        Log.i(TAG, "isChange:" + isChange);
        // With unsaved edits, back asks to save or discard. Both choices clear the flag before
        // calling back again, so that second call goes through.
        if (isChange) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.title_alert)
                    .content(R.string.settings_save_ask)
                    .positiveText(R.string.save_tittle)
                    .onPositive((dialog, which) -> {
                        setTimer(getList());
                        postSetTimer();
                        getActivity().onBackPressed();
                    })
                    .negativeText(R.string.discard)
                    .onNegative((dialog, which) -> {
                        postSetTimer();
                        getActivity().onBackPressed();
                    })
                    .show();
            return true;
        } else {
            return false;
        }
    }
}
