package com.valvodor.switchbot.alarm.adapter;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.TimerItem;
import com.valvodor.switchbot.alarm.ui.TempCheckableImageButton;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * The editing part of a timer row: repeat (the days, day i = bit i of the device byte), the action
 * (down/on 1, press 0, up/off 2; a device in switch mode offers on and off, one in press mode a
 * press), the Bot's interval (mode and time) and save/delete. Save refuses a repeating timer with
 * no day chosen.
 */
public class ExpandedAlarmViewHolder extends BaseAlarmViewHolder {

    /**
     * Toggle i sets action RADIO_ACTION[i]: toggle 0 gives 1 (down/on), toggle 1 gives 0 (press),
     * toggle 2 gives 2 (up/off). mActionRadio must hold exactly three toggles.
     */
    private static final int[] RADIO_ACTION = {1, 0, 2};

    Button mOk;
    AppCompatImageButton mDelete;
    Button mRingtone;
    TempCheckableImageButton mVibrate;
    AppCompatCheckBox mRepeatCb;
    LinearLayout mRadioGroup;
    AppCompatTextView mIntervalTimeValueTv;
    AppCompatTextView mIntervalModeValueTv;
    CardView mIntervalTimeCardView;
    CardView mIntervalModeCardView;
    LinearLayout mRepeatLayout;
    AppCompatTextView mActionTitleTv;
    ToggleButton[] mDays;
    ToggleButton[] mActionRadio;

    private final String[] mActionNames;
    private final String[] mDayNames;

    ExpandedAlarmViewHolder(View itemView, AlarmsCursorAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
        // With no array, every name lookup below is skipped. The toggles keep their layout text
        // and the summary shows no action.
        mActionNames = adapter.mActionTypeArray == 0 ? new String[0]
                : itemView.getResources().getStringArray(adapter.mActionTypeArray);
        mDayNames = itemView.getResources().getStringArray(R.array.repeatType);
        for (int i = 0; i < mDays.length; i++) {
            // Toggle i shows day name (i + 6) % 7, so toggle 0 shows name 6 and toggle 1 shows
            // name 0. repeatType needs seven entries.
            mDays[i].setTextOn(mDayNames[(i + 6) % 7]);
            mDays[i].setTextOff(mDayNames[(i + 6) % 7]);
        }
        for (int i = 0; i < mActionRadio.length; i++) {
            // Names are indexed by action type. A shorter array leaves that toggle's text as laid
            // out.
            if (RADIO_ACTION[i] < mActionNames.length) {
                mActionRadio[i].setTextOn(mActionNames[RADIO_ACTION[i]]);
                mActionRadio[i].setTextOff(mActionNames[RADIO_ACTION[i]]);
            }
        }
        // Leftovers of an alarm clock row: timers have no sound.
        mRingtone.setVisibility(View.GONE);
        mVibrate.setVisibility(View.GONE);
        mDelete.setOnClickListener(v -> mAdapter.mFragment.onListItemDeleted(mItem));
        // This must come after ButterKnife.bind, since the listeners use mTime and the other bound
        // views.
        initListeners();
    }

    @Override
    void onBind(TimerItem item, boolean expanded) {
        super.onBind(item, expanded);
        // A timer with any day set is shown as repeating, and the flag is written back into the
        // item.
        if (item.hasRecurrence()) {
            item.isRepeat = true;
        }
        mRepeatCb.setChecked(item.isRepeat);
        mRepeatLayout.setVisibility(item.isRepeat ? View.VISIBLE : View.GONE);
        boolean[] days = item.recurringDays();
        for (int i = 0; i < mDays.length; i++) {
            mDays[i].setChecked(days[i]);
        }
        // Switch mode offers on (toggle 0) and off (toggle 2); press mode offers only the press
        // (toggle 1).
        mActionRadio[0].setVisibility(item.isAddOnMode ? View.VISIBLE : View.GONE);
        mActionRadio[2].setVisibility(item.isAddOnMode ? View.VISIBLE : View.GONE);
        mActionRadio[1].setVisibility(item.isAddOnMode ? View.GONE : View.VISIBLE);
        updateActionRadio();
        mIntervalModeCardView.setVisibility(item.isAddOnMode ? View.GONE : View.VISIBLE);
        // Interval time is shown only in press mode and only for interval modes 1 and 2.
        mIntervalTimeCardView.setVisibility(item.isAddOnMode || item.intervalMode == 0 ? View.GONE : View.VISIBLE);
        mIntervalModeValueTv.setText(intervalModeName(item));
        mIntervalTimeValueTv.setText(String.format("%02d:%02d:%02d", item.getIntervalHh(), item.getIntervalMm(), item.getIntervalSs()));
        mSummary.setText(summary(item));
    }

    private String summary(TimerItem item) {
        StringBuilder text = new StringBuilder();
        // No days means the timer runs once, even while repeat is checked but no day is picked
        // yet.
        if (!item.hasRecurrence()) {
            text.append(itemView.getContext().getString(R.string.text_only_onces));
        } else {
            int count = 0;
            for (int i = 0; i < 7; i++) {
                if (item.recurringDays()[i]) {
                    count++;
                    // This uses the same (i + 6) % 7 mapping as the toggles, so the summary and
                    // the buttons name the same days. The trailing space is trimmed at the end.
                    text.append(mDayNames[(i + 6) % 7]).append(' ');
                }
            }
            // With all seven days set, the list of names is replaced by the every-day text.
            if (count == 7) {
                text = new StringBuilder(itemView.getContext().getString(R.string.every_day));
            }
        }
        // Action type 2 with names [a, b, c] appends ", c". A type beyond the array adds nothing.
        if (item.getActionType() < mActionNames.length) {
            text.append(", ").append(mActionNames[item.getActionType()]);
        }
        return text.toString().trim();
    }

    private String intervalModeName(TimerItem item) {
        switch (item.intervalMode) {
            case 1:
                // For example, a count of 3 reads as the n-times text followed by " 3".
                return itemView.getContext().getString(R.string.text_n_times_mode) + " " + item.getIntervalTimerSum();
            case 2:
                return itemView.getContext().getString(R.string.text_endless_mode);
            default:
                return itemView.getContext().getString(R.string.text_no_repeat);
        }
    }

    private void updateActionRadio() {
        for (int i = 0; i < mActionRadio.length; i++) {
            mActionRadio[i].setChecked(RADIO_ACTION[i] == mItem.getActionType());
        }
    }

    void save() {
        // A repeating timer with no day picked stays open and is not saved.
        if (!mItem.isDayChose()) {
            Toast.makeText(itemView.getContext(), R.string.timer_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }
        // The row is collapsed first, so it is already closed when the fragment gets the update.
        int position = getAdapterPosition();
        mAdapter.collapse(position);
        mAdapter.mFragment.onListItemUpdate(mItem, position);
    }

    void showRingtonePickerDialog() {
    }

    void onVibrateToggled() {
        mVibrate.toggle();
    }

    void onCheckRepeat(AppCompatCheckBox checkBox) {
        mItem.isRepeat = checkBox.isChecked();
        // Clearing every day keeps hasRecurrence false. Otherwise the next onBind would turn
        // isRepeat back on.
        if (!mItem.isRepeat) {
            for (int i = 0; i < 7; i++) {
                mItem.setRecurring(i, false);
            }
        }
        // The row is rebound to show or hide the day row and refresh the summary.
        mAdapter.notifyItemChanged(getAdapterPosition());
    }

    void onDayToggled(ToggleButton button) {
        // Only the summary needs refreshing; the toggle already shows its own state.
        for (int i = 0; i < mDays.length; i++) {
            if (mDays[i] == button) {
                mItem.setRecurring(i, button.isChecked());
            }
        }
        mSummary.setText(summary(mItem));
    }

    void onViewClicked(View view) {
        for (int i = 0; i < mActionRadio.length; i++) {
            if (mActionRadio[i] == view) {
                mItem.setActionType(RADIO_ACTION[i]);
            }
        }
        updateActionRadio();
        mSummary.setText(summary(mItem));
    }

    /**
     * No repeat, a number of times (then asks how many) or endlessly.
     */
    void setIntervalMode() {
        new MaterialDialog.Builder(itemView.getContext())
                .items(itemView.getContext().getString(R.string.text_no_repeat),
                        itemView.getContext().getString(R.string.text_n_times_mode),
                        itemView.getContext().getString(R.string.text_endless_mode))
                .itemsCallbackSingleChoice(mItem.intervalMode, (dialog, view, which, text) -> {
                    mItem.setIntervalMode(which);
                    if (which == 1) {
                        new MaterialDialog.Builder(itemView.getContext())
                                .title(R.string.text_repeat_times)
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .input("", String.valueOf(mItem.getIntervalTimerSum()), (d, input) -> {
                                    try {
                                        // Empty input, non-digits or a value beyond int range all
                                        // become 0.
                                        mItem.setIntervalTimerSum(Integer.parseInt(input.toString()));
                                    } catch (NumberFormatException e) {
                                        mItem.setIntervalTimerSum(0);
                                    }
                                    mAdapter.notifyItemChanged(getAdapterPosition());
                                }).show();
                    }
                    // This runs at once, before the count dialog is answered; that dialog rebinds
                    // again when input arrives.
                    mAdapter.notifyItemChanged(getAdapterPosition());
                    return true;
                })
                .positiveText(R.string.str_ok)
                .show();
    }

    /**
     * Time between two runs of the action, hours to seconds.
     */
    void setIntervalTime() {
        TimePickerDialog dialog = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            mItem.setIntervalHh(hourOfDay);
            mItem.setIntervalMm(minute);
            mItem.setIntervalSs(second);
            mAdapter.notifyItemChanged(getAdapterPosition());
        }, mItem.getIntervalHh(), mItem.getIntervalMm(), mItem.getIntervalSs(), true);
        // Seconds are on, so an interval such as 00:00:30 can be set. The picker uses the 24-hour
        // clock.
        dialog.enableSeconds(true);
        dialog.show(mAdapter.mFragment.getFragmentManager(), "interval");
    }
}
