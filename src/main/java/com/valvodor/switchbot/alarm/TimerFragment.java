package com.valvodor.switchbot.alarm;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.DeviceInforActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.adapter.AlarmsCursorAdapter;
import com.valvodor.switchbot.alarm.adapter.BaseAlarmViewHolder;
import com.valvodor.switchbot.alarm.ui.RecyclerViewFragment;
import com.valvodor.switchbot.logger.Logger;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 定时列表
 */
public class TimerFragment extends RecyclerViewFragment<TimerItem,
        BaseAlarmViewHolder, AlarmsCursorAdapter> implements TimePickerDialog.OnTimeSetListener {
    private static final String TAG = "AlarmsFragment";

    /**
     * We use this key to store the expanded position in case any alarm scrolls
     * off-screen and onBindViewHolder doesn't set the expanded position.
     */
    private static final String KEY_EXPANDED_POSITION = "expanded_position";

    /**
     * The ID of a specific alarm this Fragment should scroll to.
     */
    public static final String EXTRA_SCROLL_TO_ALARM_ID = "com.example.clock2.alarms.extra.SCROLL_TO_ALARM_ID";
    private boolean isChange;
    private int mExpandedPosition = -1;

    private List<TimerItem> mAlarmList = new ArrayList<>();

    @Override
    protected void backListener() {
        super.backListener();
        if (isHidden()) {
            return;
        }
        DeviceInforActivity activity = (DeviceInforActivity) getActivity();
        // Without unsaved changes, or once the activity is finishing or destroyed, go straight
        // back to fragment 0 without showing the save dialog.
        if (!isTimerChange() || getActivity().isFinishing() || getActivity().isDestroyed()) {
            activity.changeFragment(0);
            return;
        }
        TimerFragment fragment = this;
        new MaterialDialog.Builder(getActivity()).title(R.string.title_alert).
                content(R.string.settings_save_ask).positiveText(R.string.save_tittle).
                onPositive((dialog, which) -> {
                    // Saving is refused while any timer has no day chosen. The user stays on this
                    // screen with the change flag still set.
                    if (!isInfComplete()) {
                        new MaterialDialog.Builder(fragment.getActivity()).title(R.string.title_alert).
                                content(R.string.timer_incomplete).
                                positiveText(R.string.yes).
                                show();
                        return;
                    }
                    activity.setTimer(fragment.getList());
                    // The change flag is cleared only after the list has been handed to the
                    // activity.
                    fragment.postSetTimer();
                }).onNegative((dialog, which) -> {
            activity.changeFragment(0);
        }).negativeText(R.string.discard).show();

    }

    /**
     * True only if every timer has a day chosen. An empty list returns true.
     */
    public boolean isInfComplete() {
        List<TimerItem> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isDayChose()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Refills the same list instance that onCreateAdapter gave the adapter, so the data is kept
     * even when the adapter does not exist yet.
     */
    public void setAlarmList(List<TimerItem> list) {
        mAlarmList.clear();
        mAlarmList.addAll(list);
        if (getAdapter() == null) {
            return;
        }
        getAdapter().notifyItemRangeInserted(0, list.size());
        getAdapter().notifyDataSetChanged();
    }

    public static TimerFragment newInstance() {
        TimerFragment fragment = new TimerFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // -1 means no row is expanded.
            mExpandedPosition = savedInstanceState.getInt(KEY_EXPANDED_POSITION, -1);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    protected void setListener() {
        super.setListener();
        TimerFragment fragment = this;
        mFab.setOnClickListener(v -> {
            // At most 5 timers. The count comes from the adapter.
            if (fragment.getAdapter().getItemCount() >= 5) {
                new MaterialDialog.Builder(fragment.getActivity()).
                        content(R.string.alert_most_number).
                        positiveText(R.string.ok).build().show();
                return;
            }
            Calendar c = Calendar.getInstance();
            TimePickerDialog.newInstance(fragment, c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE),
                    true).show(fragment.getFragmentManager(), "add");
        });
        mSetTimeBt.setOnClickListener(v -> {
            if (!fragment.isInfComplete()) {
                new MaterialDialog.Builder(fragment.getActivity()).title(R.string.title_alert).
                        content(R.string.timer_incomplete).
                        positiveText(R.string.yes).
                        show();
                return;
            }

            List<TimerItem> list = fragment.getAdapter().getList();
            ((DeviceInforActivity) fragment.getActivity()).setTimer(list);
            fragment.postSetTimer();
        });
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

    }

    @Override
    public void onFabClick() {
        Calendar c = Calendar.getInstance();
        TimePickerDialog t = TimePickerDialog.newInstance(TimerFragment.this, c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                true);
        t.show(getFragmentManager(), "add");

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
    protected AlarmsCursorAdapter onCreateAdapter() {
        return new AlarmsCursorAdapter(mAlarmList, this);
    }

    @Override
    public void onListItemClick(TimerItem item, int position) {
        // If expand returns false, the row is collapsed instead, so a click toggles the row.
        if (!getAdapter().expand(position)) {
            getAdapter().collapse(position);
        }
    }

    @Override
    public void onListItemLongClick(TimerItem item, int position) {

    }

    @Override
    public void onListItemDeleted(TimerItem item) {
        // The index must be read before removal, because indexOf returns -1 once the item is gone.
        int id = mAlarmList.indexOf(item);
        mAlarmList.remove(item);
        getAdapter().notifyItemRemoved(id);
        getAdapter().notifyDataSetChanged();
        isChange = true;
    }

    @Override
    public void onListItemUpdate(TimerItem item, int position) {
        Logger.t(TAG).d("position");
        isChange = true;
        // The row is looked up by the item's index in mAlarmList, not by the position argument.
        getAdapter().notifyItemChanged(mAlarmList.indexOf(item));

    }

    @Override
    protected void onScrolledToStableId(long stableId, int position) {
        if (!getAdapter().expand(position)) {
            getAdapter().collapse(position);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when the adapter exists. Otherwise onCreate falls back to -1.
        if (getAdapter() != null) outState.putInt(KEY_EXPANDED_POSITION, getAdapter().getExpandedPosition());
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String tag = view.getTag();
        Log.e("cly", "time select tag:" + tag);
        // The tag "add" comes from the FAB and creates a new timer. Any other tag edits the
        // existing timer at the dialog's "position" argument.
        if ("add".equals(tag)) {
            TimerItem item = TimerItem.builder().
                    hour(hourOfDay).
                    minutes(minute).build();
            item.setEnabled(true);
            // The id is the creation time in milliseconds.
            item.setId(System.currentTimeMillis());
            mAlarmList.add(item);
            // New timers start recurring on all seven day indices, 0 to 6.
            item.setRecurring(0, true);
            item.setRecurring(1, true);
            item.setRecurring(2, true);
            item.setRecurring(3, true);
            item.setRecurring(4, true);
            item.setRecurring(5, true);
            item.setRecurring(6, true);
            getAdapter().notifyItemInserted(mAlarmList.size() - 1);
            getAdapter().notifyDataSetChanged();
            TimerFragment fragment = this;
            // Expand the newly added timer once the list has laid it out
            mFab.postDelayed(() -> {
                        if (!fragment.getAdapter().expand(fragment.mAlarmList.size() - 1))
                            fragment.getAdapter().collapse(fragment.mAlarmList.size() - 1);
                    },
                    200);
        } else {
            Bundle b = view.getArguments();
            int pos = b.getInt("position");
            TimerItem item = mAlarmList.get(pos);
            item.setHour(hourOfDay);
            item.setMinutes(minute);
            getAdapter().notifyItemChanged(pos);
        }
        // Both adding and editing mark the list as changed, so backListener asks whether to save.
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
}
