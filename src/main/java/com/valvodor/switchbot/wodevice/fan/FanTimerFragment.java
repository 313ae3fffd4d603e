package com.valvodor.switchbot.wodevice.fan;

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
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Fragment that lists up to five fan power timers, converts them between local time and device
 * time, and tracks unsaved edits so that leaving the screen can ask whether to save.
 */
public class FanTimerFragment extends RecyclerViewFragment<TimerItem, BaseAlarmViewHolder, AlarmsCursorAdapter> implements TimePickerDialog.OnTimeSetListener,IOnBackPressed  {
  protected static final String ARG_PARAM1 = "param1";
  private static final String TAG = "FanTimerFragment";
  private static final String KEY_EXPANDED_POSITION = "expanded_position";
  private int mExpandedPosition = -1;
  private List<TimerItem> mAlarmList = new ArrayList<>();
  private boolean isChange;
  public static FanTimerFragment newInstance(WoDevice woDevice) {
    FanTimerFragment fragment = new FanTimerFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_PARAM1, woDevice);
    fragment.setArguments(args);
    return fragment;
  }
  public void setAlarmList(List<TimerItem> alarmList) {
    this.mAlarmList.clear();
    mAlarmList.addAll(alarmList);
    Collections.sort(mAlarmList);
    if (getAdapter() == null) {
      return;
    }
    getAdapter().notifyItemRangeInserted(0, alarmList.size());
    getAdapter().notifyDataSetChanged();

  }

  @Override
  public void updateFragment(int commandJson,String data, WoDevice woDevice) {
    super.updateFragment(commandJson, data,woDevice);
    if (!isVisible()){
      return;
    }
    mWoDevice = woDevice;
    switch (commandJson){
      case 91:
        mAlarmList.clear();
        if(woDevice.mTimerNumber <= 5){
          for (int i = 0;i < woDevice.mTimerNumber;i++){
            TimerItem localItem = fanTimerItemToLocalItem(woDevice.mFanTimers[i]);
            mAlarmList.add(localItem);
          }
        }
        Collections.sort(mAlarmList);
        getAdapter().notifyDataSetChanged();
          break;
    }
  }

  private WoDevice.FanTimerItem localItemToWoFanTimerItem(TimerItem event){
    WoDevice.FanTimerItem f2011TimerItem = new WoDevice.FanTimerItem();
    f2011TimerItem.isRepeat = event.hasRecurrence();
    f2011TimerItem.repeatDay = event.recurringDays();
    f2011TimerItem.enabled = event.isEnabled();
    int zoneSecond = WoUtils.getTimeZoneOffSecond();
    // Seconds since local midnight, e.g. 7:30 gives 7*3600 + 30*60 = 27000.
    int secondTime = event.getHour() * 3600 + event.getMinutes() * 60;
    Logger.i(TAG,"localSecondTime:"+secondTime);
    // local time to device time; repeat days move along when midnight is crossed
    secondTime -= zoneSecond;
    // Past midnight, each chosen day moves one index forward, with index 6 wrapping to 0.
    if (secondTime >= 86400){
      secondTime -= 86400;
      boolean[] day = event.recurringDays();
      f2011TimerItem.repeatDay = new boolean[7];
      for (int i =0; i < day.length;i++){
        if (day[i]){
          if (i == 6){
            f2011TimerItem.repeatDay[0] = true;
          }else {
            f2011TimerItem.repeatDay[i + 1] = true;
          }

        }
      }
    }else if(secondTime < 0){
      secondTime += 86400;
      boolean[] day = event.recurringDays();
      f2011TimerItem.repeatDay = new boolean[7];
      for (int i =0; i < day.length;i++){
        if (day[i]){
          if (i == 0){
            f2011TimerItem.repeatDay[6] = true;
          }else {
            f2011TimerItem.repeatDay[i - 1] = true;
          }

        }
      }
    }
    WoDevice.FanPowerTimer timeAction = new WoDevice.FanPowerTimer();
    // Action type 1 means power on. Any other value is sent as power off.
    if (event.getActionType() == 1){
      timeAction.mIsPowerOn = true;
    }else {
      timeAction.mIsPowerOn = false;
    }
    f2011TimerItem.mTimeAction = timeAction;
      // At this point secondTime is within 0..86399, so the hour is 0..23 and any leftover seconds
      // are dropped.
      f2011TimerItem.hour = secondTime / 3600;
      f2011TimerItem.minute = (secondTime % 3600) / 60;
    return f2011TimerItem;
  }

  /**
   * Inverse of localItemToWoFanTimerItem. The day shift below gives event.repeatDay the shifted
   * days, which changes the device's timer object in place; the local item takes them after it.
   */
  private TimerItem fanTimerItemToLocalItem(WoDevice.FanTimerItem event) {
    TimerItem timerItem = TimerItem.builder().build();
    // The ID is random, not stable, so the same device timer gets a new ID on each refresh.
    timerItem.setId(new Random().nextInt(10000000));
    int type;
    // This cast assumes every fan timer action is a FanPowerTimer.
    if (((WoDevice.FanPowerTimer)event.mTimeAction).mIsPowerOn){
      type = 1;
    }else {
      type = 2;
    }
    timerItem.setActionType(type);
    timerItem.isRepeat = event.isRepeat;
    timerItem.setEnabled(event.enabled);
    int second = WoUtils.getTimeZoneOffSecond();
    // device time to local time
    int secondTime = event.hour * 3600 + event.minute * 60 + second;
    if (secondTime >= 86400){
      secondTime -= 86400;
      boolean[] day = event.repeatDay;
      event.repeatDay = new boolean[7];
      for (int i =0; i < day.length;i++){
        if (day[i]){
          if (i == 6){
            event.repeatDay[0] = true;
          }else {
            event.repeatDay[i + 1] = true;
          }

        }
      }
    }else if(secondTime < 0){
      secondTime += 86400;
      boolean[] day = event.repeatDay;
      event.repeatDay = new boolean[7];
      for (int i =0; i < day.length;i++){
        if (day[i]){
          if (i == 0){
            event.repeatDay[6] = true;
          }else {
            event.repeatDay[i - 1] = true;
          }

        }
      }
    }
    for (int i = 0;i < event.repeatDay.length;i++){
      timerItem.setRecurring(i,event.repeatDay[i]);
    }
    timerItem.setHour(secondTime / 3600);
    timerItem.setMinutes((secondTime % 3600) / 60);
    timerItem.isAddOnMode = true;
    return timerItem;
  }
  /**
   * Returns true only if every timer has at least one day chosen. An empty list also returns true.
   */
  public boolean isInfComplete(){
    List<TimerItem> data = getList();
    for (int i = 0;i < data.size();i++){
      if (!data.get(i).isDayChose()){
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

      mWoDevice = getArguments().getParcelable(ARG_PARAM1);

    }

  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Command 11 asks the device for its timers. The callback rebuilds the list from the reply.
    mActivity.onFragmentInteraction(11,"",mWoDevice,new OnSettingFragmentListener.ResultCallback() {
      @Override
      public void success(String data, WoDevice woDevice) {
        Logger.i(TAG,"timernew : "+woDevice.mTimerNumber);
        mAlarmList.clear();
        // If the device reports more than 5 timers, none are loaded and the list stays empty.
        if(woDevice.mTimerNumber <= 5){
          for (int i = 0;i < woDevice.mTimerNumber;i++){
            TimerItem localItem = fanTimerItemToLocalItem(woDevice.mFanTimers[i]);
            mAlarmList.add(localItem);
          }
        }
        Collections.sort(mAlarmList);
        getAdapter().notifyDataSetChanged();
      }

      @Override
      public void fail(int code, int status) {

      }
    });
      return view;
  }

  @Override
  protected void setListener() {
    super.setListener();
    // This limit of 5 matches the device timer count that the loaders accept.
    mFab.setOnClickListener(v -> {if (getAdapter().getItemCount() >= 5){
      new MaterialDialog.Builder(getActivity())
              .content(R.string.alert_most_number)
              .positiveText(R.string.str_ok)
              .build()
              .show();
    }else {
      Calendar calendar = Calendar.getInstance();
      TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
      timePickerDialog.show(getFragmentManager(), "add");
    }
    });
    mSetTimeBt.setOnClickListener(v -> {
      // This sends the timers to the device first, then clears the unsaved-changes flag.
      setTimer(getAdapter().getList());
      postSetTimer();
    });
    mSyncClockTv.setOnClickListener(v -> {
      mActivity.onFragmentInteraction(37,"",mWoDevice,null);

    });
  }

  public void setTimer(List<TimerItem> data) {
    // This writes mFanTimers by index, so data must not have more entries than the array holds.
    mWoDevice.mTimerNumber = data.size();
    for (int i = 0;i < data.size();i++){
      mWoDevice.mFanTimers[i] = localItemToWoFanTimerItem(data.get(i));
      Log.i(TAG,i+";"+mWoDevice.mFanTimers[i].hour+";"+mWoDevice.mFanTimers[i].minute+";"
      +mWoDevice.mFanTimers[i].enabled);
    }
    // Command 12 pushes the updated timer set to the device.
    mActivity.onFragmentInteraction(12,"", mWoDevice, null);
  }

  /**
   * Bit i is set for each chosen day i. If no day is chosen, the result is 0x80 instead of 0. For
   * example, days 0 and 2 give 0b101, which is 5.
   */
  private byte formatRepeatMode(boolean[] array) {
    byte result = 0;
    for (int i=0;i< array.length;i++) {
      if (array[i]){
        result |= (1 << i);
      }
    }
    return (result == 0)?(byte)0x80: result;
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
      ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_timer);
    }catch (Exception ex){
      ex.printStackTrace();
    }
  }

  @Override
  public void onListItemClick(TimerItem item, int position) {
    if (!getAdapter().expand(position)) {
      TransitionManager.beginDelayedTransition(mRecyclerView, new ChangeClipBounds());
      getAdapter().collapse(position);
    }
  }

  @Override
  public void onListItemLongClick(TimerItem item, int position) {

  }

  @Override
  public void onFabClick() {
    Calendar calendar = Calendar.getInstance();
    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
    timePickerDialog.show(getFragmentManager(), "add");
  }

  @Override
  protected int emptyMessage() {
    return R.string.empty_timers_container;
  }

  @Override
  protected int emptyIcon() {
    return R.drawable.ic_alarm_96dp;
  }

  @Override
  protected AlarmsCursorAdapter onCreateAdapter() {
    return new AlarmsCursorAdapter(mAlarmList, this, R.array.fanTimerActionType);
  }


  @Override
  public void onListItemDeleted(TimerItem item) {
   // The value of position is not used. Removal goes by equality of the item.
   int position =  mAlarmList.indexOf(item);
    mAlarmList.remove(item);
    Collections.sort(mAlarmList);
    getAdapter().notifyDataSetChanged();
    isChange =true;
  }

  @Override
  public void onListItemUpdate(TimerItem item, int position) {

    isChange =true;
    Collections.sort(mAlarmList);
    getAdapter().notifyDataSetChanged();

  }

  @Override
  protected void onScrolledToStableId(final long id, int position) {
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
  public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
    // The "add" tag marks a new timer. Any other tag edits the timer at the "position" argument.
    if ("add".equals(dialog.getTag())) {
      TimerItem alarm = TimerItem.builder()
              .hour(hourOfDay)
              .minutes(minute)
              .build();
      alarm.setEnabled(true);
      alarm.isAddOnMode = true;
      if (mWoDevice.isDualStateMode){
        alarm.setActionType(1);
      }
      alarm.setId(System.currentTimeMillis());
      mAlarmList.add(alarm);
      alarm.setRecurring(0, true);
      alarm.setRecurring(1, true);
      alarm.setRecurring(2, true);
      alarm.setRecurring(3, true);
      alarm.setRecurring(4, true);
      alarm.setRecurring(5, true);
      alarm.setRecurring(6, true);
      // The action type set here replaces the one set by the dual-state branch above. The timer
      // does the opposite of the current state: if the fan is off it powers on (1), otherwise it
      // powers off (2).
      int actionType = mWoDevice.mIsStatusOff ? 1 : 2;
      alarm.setActionType(actionType);
      Collections.sort(mAlarmList);
      // The position is taken after sorting, because sorting moves the new item.
      final int pos =  mAlarmList.indexOf(alarm);
      getAdapter().notifyDataSetChanged();

      // The expand is delayed so that the adapter can rebind after notifyDataSetChanged before the
      // new row opens.
      mFab.postDelayed(() -> {
        if (!getAdapter().expand(pos)) {
          getAdapter().collapse(pos);
        }
      }, 200);
    } else {
      Bundle bundle = dialog.getArguments();
      int pos = bundle.getInt("position");
     TimerItem item = mAlarmList.get(pos);
     item.setHour(hourOfDay);
     item.setMinutes(minute);
      Collections.sort(mAlarmList);
      getAdapter().notifyDataSetChanged();
    }
    setChange(true);
  }
  public boolean isTimerChange(){
    return isChange;
  }
  public void setChange(boolean b){
    isChange = b;
  }
  public void postSetTimer(){
    setChange(false);
  }

  @Override
  public boolean onBackPressed() {
    Log.i(TAG,"isChange:"+isChange);

    // When there are unsaved changes, back is consumed (returns true). Each dialog choice clears
    // the flag and then calls back again, so the second press passes through.
    if (isChange){
      new MaterialDialog.Builder(getActivity())
              .title(R.string.title_alert)
              .content(R.string.settings_save_ask)
              .positiveText(R.string.save_tittle)
              .onPositive((dialog1, which) -> {
                setTimer(getList());
                postSetTimer();
                getActivity().onBackPressed();
              })
              .negativeText(R.string.discard)
              .onNegative((dialog1, which) -> {
                postSetTimer();
                getActivity().onBackPressed();
              })
              .show();
      return true;
    }else {
      return false;
    }
  }
}
