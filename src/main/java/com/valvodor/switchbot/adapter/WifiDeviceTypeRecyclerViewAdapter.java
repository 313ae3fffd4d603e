package com.valvodor.switchbot.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.remote.deviceroom.TimerDetail;
import com.valvodor.remote.deviceroom.WoTimerItem;
import com.valvodor.remote.face.OnListItemInteractionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * {@link RecyclerView.Adapter} that can display a {@link WoTimerItem} and makes a call to the
 * specified {@link OnListItemInteractionListener}.
 */
public class WifiDeviceTypeRecyclerViewAdapter extends RecyclerView.Adapter<WifiDeviceTypeRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = "TimerListRecyclerViewAd";
    private List<WoTimerItem> mDataArray;
    private OnListItemInteractionListener<WoTimerItem> mListener;

    /**
     * A null list is allowed and shows as empty.
     */
    public WifiDeviceTypeRecyclerViewAdapter(List<WoTimerItem> dataArray) {
        mDataArray = dataArray;
    }

    public void setOnListener(OnListItemInteractionListener<WoTimerItem> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mDataArray == null) {
            return 0;
        }
        return mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_timer_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WoTimerItem item = mDataArray.get(position);
        //至少有一天repeat,需要把UTC周时间转换成本地时区的周时间
        List<Integer> repeatDays = item.getRepeatDay();
        List<Integer> targetDayOfWeek = new ArrayList<>(repeatDays);

        //1.先找出UTC的时分
        int utcTimeInterval = item.getUtcTime();
        // utcTime counts seconds from UTC midnight; for example, 5400 gives hour 1 and minute 30.
        int utcHour = utcTimeInterval / 3600;
        int utcMinute = (utcTimeInterval % 3600) / 60;

        //2.组装有效日期和具体时间组成的字符串  得到的是UTC时间
        String strMonth = String.format(Locale.getDefault(), "%02d", utcHour);
        String strDate = String.format(Locale.getDefault(), "%02d", utcMinute);
        //注意格式要和下面的SimpleDataFormat里面的pattern一致；
        String utcDate = item.getFixedDate() + " " + strMonth + ":" + strDate;
        //3.按UTC时区解析
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // On a parse failure date stays null, and date.getTime() below then throws.
            date = format.parse(utcDate);
            Log.i(TAG, "format:" + date.toString());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        //4.得到系统默认时区的时间
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        // The instant is fixed first, then the zone is switched, so the fields read afterwards are
        // local wall-clock time.
        cal.setTimeZone(TimeZone.getDefault());

        int targetHour = cal.get(Calendar.HOUR_OF_DAY);
        int targetMinute = cal.get(Calendar.MINUTE);

        holder.timer_tv.setText(String.format(Locale.getDefault(), "%02d:%02d", targetHour, targetMinute));

        // Day 0 in the repeat list means a one-off timer.
        if (repeatDays.contains(0)) {
            holder.repeat_tv.setText(BaseApplication.Instance().getString(R.string.text_no_repeat));
        } else {
            //做时区修正
            int diffSeconds = TimeZone.getDefault().getOffset(date.getTime());
            int zoneOffSetHour = diffSeconds / (60 * 60 * 1000);
            int localMinuteOfDay = utcHour * 60 + utcMinute + diffSeconds / (60 * 1000);
            Log.i(TAG, "zoneOffSetHour:" + zoneOffSetHour);
            // When the local time crosses midnight, each weekday shifts by one, wrapping 7 to 1
            // forward or 1 to 7 backward. Days are numbered 1 = Monday through 7 = Sunday.
            if (localMinuteOfDay >= 24 * 60) {
                for (int idx = 0; idx < repeatDays.size(); idx++) {
                    Integer aValue = repeatDays.get(idx) + 1;
                    targetDayOfWeek.set(idx, aValue);
                    if (aValue > 7) {
                        targetDayOfWeek.set(idx, 1);
                    }
                }
            } else if (localMinuteOfDay < 0) {
                for (int idx = 0; idx < repeatDays.size(); idx++) {
                    Integer aValue = repeatDays.get(idx) - 1;
                    targetDayOfWeek.set(idx, aValue);
                    if (aValue < 1) {
                        targetDayOfWeek.set(idx, 7);
                    }
                }
            }

            Collections.sort(targetDayOfWeek);
            // "Every day" is decided by the number of entries, not by distinct values.
            if (targetDayOfWeek.size() >= 7) {//满足每天重复
                holder.repeat_tv.setText(BaseApplication.Instance().getString(R.string.every_day));
            } else {
                // The text is cleared before appending, because the holder may be showing a
                // recycled row's days.
                holder.repeat_tv.setText("");
                if (targetDayOfWeek.contains(1)) {
                    holder.repeat_tv.append(BaseApplication.Instance().getString(R.string.text_week_monday) + " ");
                }
                if (targetDayOfWeek.contains(2)) {
                    holder.repeat_tv.append(BaseApplication.Instance().getString(R.string.text_week_tuesday) + " ");
                }
                if (targetDayOfWeek.contains(3)) {
                    holder.repeat_tv.append(BaseApplication.Instance().getString(R.string.text_week_wed) + " ");
                }
                if (targetDayOfWeek.contains(4)) {
                    holder.repeat_tv.append(BaseApplication.Instance().getString(R.string.text_week_thu) + " ");
                }
                if (targetDayOfWeek.contains(5)) {
                    holder.repeat_tv.append(BaseApplication.Instance().getString(R.string.text_week_fri) + " ");
                }
                if (targetDayOfWeek.contains(6)) {
                    holder.repeat_tv.append(BaseApplication.Instance().getString(R.string.text_week_sat) + " ");
                }
                if (targetDayOfWeek.contains(7)) {
                    holder.repeat_tv.append(BaseApplication.Instance().getString(R.string.text_week_sun) + " ");
                }
            }
        }

        // Distinct details are counted through equals, in quadratic time; the string shows the
        // distinct count and the total.
        List<TimerDetail> tempDetailList = new ArrayList<>();
        for (TimerDetail detail : item.getTimerDetailList()) {
            if (!tempDetailList.contains(detail)) {
                tempDetailList.add(detail);
            }
        }

        String forMatter = BaseApplication.Instance().getString(R.string.text_number_remote_and_actions, tempDetailList.size(), item.getTimerDetailList().size());
        holder.remote_number_tv.setText(forMatter);

        if (item.isDeleteStatus) {
            holder.delete_checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.delete_checkbox.setVisibility(View.GONE);
        }

        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not write into the new item.
        holder.delete_checkbox.setOnCheckedChangeListener(null);
        holder.delete_checkbox.setChecked(item.isChoseDelete);
        holder.delete_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.isChoseDelete = isChecked;
        });

        holder.item.setOnClickListener(v -> {
            if (null != mListener) {
                // The captured position can go stale if the list changes without a rebind.
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });

        holder.able_switch.setOnCheckedChangeListener(null);
        holder.able_switch.setChecked(item.able);
        holder.able_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.able = isChecked;
            if (null != mListener) {
                mListener.onListItemUpdate(mDataArray.get(position), position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox delete_checkbox;
        AppCompatTextView timer_tv, repeat_tv, remote_number_tv;
        SwitchCompat able_switch;
        View item;

        ViewHolder(View itemView) {
            super(itemView);
            delete_checkbox = itemView.findViewById(R.id.delete_checkbox);
            timer_tv = itemView.findViewById(R.id.timer_tv);
            repeat_tv = itemView.findViewById(R.id.repeat_tv);
            remote_number_tv = itemView.findViewById(R.id.remote_number_tv);
            able_switch = itemView.findViewById(R.id.able_switch);
            item = itemView.findViewById(R.id.root_ll);

        }

    }

}
