package com.valvodor.switchbot.alarm.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.alarm.TimerItem;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * A timer row: its time (a tap changes it through the fragment's time picker, tag "edit" with the
 * row's "position"), an on/off switch and a summary line; a tap on the row asks the fragment to
 * expand or collapse it.
 */
public abstract class BaseAlarmViewHolder extends RecyclerView.ViewHolder {

    AppCompatTextView mTime;
    SwitchCompat mSwitch;
    AppCompatTextView mSummary;
    View mExpandedLayout;
    final AlarmsCursorAdapter mAdapter;
    TimerItem mItem;

    BaseAlarmViewHolder(View itemView, AlarmsCursorAdapter adapter) {
        super(itemView);
        mAdapter = adapter;
    }

    /**
     * Listeners are set once the views are bound (after ButterKnife.bind in the subclass).
     */
    void initListeners() {
        // The position is read at tap time, because the holder is reused for other rows.
        itemView.setOnClickListener(v -> mAdapter.mFragment.onListItemClick(mItem, getAdapterPosition()));
        mTime.setOnClickListener(v -> {
            // Only a fragment that is a time-set listener can receive the picked time; otherwise
            // the tap does nothing.
            if (!(mAdapter.mFragment instanceof TimePickerDialog.OnTimeSetListener)) {
                return;
            }
            TimePickerDialog dialog = TimePickerDialog.newInstance((TimePickerDialog.OnTimeSetListener) mAdapter.mFragment,
                    mItem.getHour(), mItem.getMinutes(), true);
            Bundle args = new Bundle();
            // The fragment reads "position" back to learn which timer the picked time belongs to.
            args.putInt("position", getAdapterPosition());
            dialog.setArguments(args);
            dialog.show(mAdapter.mFragment.getFragmentManager(), "edit");
        });
    }

    void onBind(TimerItem item, boolean expanded) {
        mItem = item;
        // The time is zero-padded, so hour 7 and minute 5 show as 07:05.
        mTime.setText(String.format("%02d:%02d", item.getHour(), item.getMinutes()));
        // The listener is dropped before setChecked. Otherwise rebinding a recycled row would
        // report a change to the fragment as if the user had flipped the switch.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(item.isEnabled());
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mItem.setEnabled(isChecked);
            mAdapter.mFragment.onListItemUpdate(mItem, getAdapterPosition());
        });
        mExpandedLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
