package com.valvodor.switchbot.wodevice.curtain.control;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.ui.RecyclerViewEmptySupport;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.CurtainTimer;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CurtainScheduleListFragment extends SettingBasicFragment implements IOnBackPressed {
    private static final String TAG = "CurtainScheduleList";

    @BindView(R.id.fast_scroller_recycler)
    RecyclerViewEmptySupport mRecycler;
    @BindView(R.id.empty_view)
    AppCompatTextView mEmptyView;
    @BindView(R.id.add_bt)
    FloatingActionButton mAddBt;
    @BindView(R.id.delete_tv)
    AppCompatTextView mDeleteTv;

    CurtainTimerListAdapter adapter;
    ArrayList<CurtainTimerListObject> timers;
    WoCurtainDevice woCurtainDevice;
    private boolean isDeleteStatus = false;
    Unbinder unbinder;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * <p>
     * open curtain device schedule list
     *
     * @param woDevice curtain device
     * @return A new instance of fragment CurtainScheduleListFragment.
     */
    public static CurtainScheduleListFragment newInstance(WoDevice woDevice) {
        CurtainScheduleListFragment fragment = new CurtainScheduleListFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        // With no arguments the fragment leaves at once, yet the read below still runs and falls
        // into the catch.
        if (getArguments() == null) {
            getActivity().onBackPressed();
        }
        try {
            woCurtainDevice = getArguments().getParcelable("param1");
        } catch (Exception e) {
            getActivity().onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_humidifier_timer, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.text_setting);
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        getTimerFromDevice();
        return view;
    }

    /**
     * 初始化
     */
    final void initData() {
        // A device with no timers gets an empty array, so the loop below and later deletes can
        // index it without a null check.
        if (woCurtainDevice.getTimers() == null) {
            woCurtainDevice.setTimers(new CurtainTimer[]{});
        }
        timers = new ArrayList<CurtainTimerListObject>();
        for (int i = 0; i < woCurtainDevice.getTimers().length; i++) {
            timers.add(new CurtainTimerListObject(woCurtainDevice.getTimers()[i]));
        }
        // Sorting uses compareTo, which orders by local time of day, so the list order can change
        // when the zone offset changes.
        Collections.sort(timers);
        isDeleteStatus = false;
        initView();
    }

    /**
     * 界面展示
     */
    private void initView() {
        if (isDeleteStatus) {
            mAddBt.hide();
            mDeleteTv.setVisibility(View.VISIBLE);
        } else {
            mDeleteTv.setVisibility(View.GONE);
            mAddBt.show();
        }
        mRecycler.setEmptyView(mEmptyView);
        adapter = new CurtainTimerListAdapter(getContext(), timers);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(adapter);

        initListener();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // The add button is enabled only while fewer than five timers exist.
        mAddBt.setEnabled(adapter.getItemCount() < 5);

        mAddBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onFragmentInteraction(54, null, woCurtainDevice, null);
            }
        });

        // Unchecked timers are written to the device in advance; the old count and array are kept
        // so that a failed save can restore them.
        mDeleteTv.setOnClickListener((view) -> {
            //影子覆盖
            int recordTimerNumber = woCurtainDevice.mTimerNumber;
            CurtainTimer[] recordTimer = woCurtainDevice.getTimers();
            ArrayList<CurtainTimer> timerList = new ArrayList<>();
            for (int i = 0; i < adapter.getList().size(); i++) {
                if (!adapter.getList().get(i).isChosenDelete) {
                    timerList.add(adapter.getList().get(i));
                }
            }
            woCurtainDevice.mTimerNumber = timerList.size();
            CurtainTimer[] timer = new CurtainTimer[timerList.size()];
            for (int i = 0; i < timerList.size(); i++) {
                timer[i] = timerList.get(i);
            }
            woCurtainDevice.setTimers(timer);
            mActivity.onFragmentInteraction(12, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                @Override
                public void success(String action, WoDevice woDevice) {
                    woCurtainDevice = (WoCurtainDevice) woDevice;
                    initData();
                }

                @Override
                public void fail(int errorCode, int mDeviceType) {
                    //回滚 影子覆盖
                    woCurtainDevice.mTimerNumber = recordTimerNumber;
                    woCurtainDevice.setTimers(recordTimer);
                    // The failure callback may run off the UI thread, so the rebuild is posted to
                    // it.
                    getActivity().runOnUiThread(() -> initData());
                }
            });
        });

        adapter.setmListener(new OnListItemInteractionListener<CurtainTimerListObject>() {
            @Override
            public void onListItemClick(CurtainTimerListObject object, int position) {
                mActivity.onFragmentInteraction(54, object.getId() + "", woCurtainDevice, null);
            }

            @Override
            public void onListItemLongClick(CurtainTimerListObject object, int position) {
                // no code
            }

            @Override
            public void onListItemDeleted(CurtainTimerListObject object) {
                // no code
            }

            @Override
            public void onListItemUpdate(CurtainTimerListObject object, int position) {
                // The list is re-sorted and redrawn before the dialog, and cancelling reverts only
                // the enabled flag of this object.
                Collections.sort(adapter.list);
                adapter.notifyDataSetChanged();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                builder.title(R.string.title_alert)
                        .content(R.string.text_confirm_change_timer)
                        .cancelable(false)
                        .positiveText(R.string.str_ok)
                        .onNegative((dialog, which) -> {
                            object.setEnable(!object.isEnable());
                            adapter.notifyDataSetChanged();
                        })
                        .onPositive((dialog, which) -> {
                            updateTimer(object);
                        })
                        .negativeText(R.string.str_cancel)
                        .show();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求获取定时数据
     */
    private void getTimerFromDevice() {
        // The schedule list is built only after the device returns its timers; if the read fails,
        // the screen is closed.
        mActivity.onFragmentInteraction(11, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String action, WoDevice woDevice) {
                woCurtainDevice = (WoCurtainDevice) woDevice;
                initData();
            }

            @Override
            public void fail(int errorCode, int mDeviceType) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * 更新选中定时
     *
     * @param object 修改的定时
     */
    private void updateTimer(CurtainTimerListObject object) {
        //影子覆盖
        int timerIndex = woCurtainDevice.getTimerIndexById(object.getId());
        CurtainTimer theTimer = woCurtainDevice.getTimers()[timerIndex];
        woCurtainDevice.getTimers()[timerIndex] = object;

        // A null previous entry stops the save, but the slot has already been overwritten by the
        // edited object at this point.
        if (theTimer == null) {
            showMessage(getString(R.string.error_try_again));
            return;
        }
        mActivity.onFragmentInteraction(12, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String action, WoDevice woDevice) {
                woCurtainDevice = (WoCurtainDevice) woDevice;
                initData();
            }

            @Override
            public void fail(int errorCode, int mDeviceType) {
                //回滚 影子覆盖
                int timerIndex = woCurtainDevice.getTimerIndexById(theTimer.getId());
                woCurtainDevice.getTimers()[timerIndex] = theTimer;
                initData();
            }
        });
    }

    /**
     * Timers are reloaded each time the fragment is shown again, since another screen may have
     * edited them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getTimerFromDevice();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.activity_timer_list_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // Toggling delete mode resets every selection, so entering the mode again starts with
            // nothing checked.
            isDeleteStatus = !isDeleteStatus;
            for (CurtainTimerListObject o : adapter.getList()) {
                o.isDeleteStatus = isDeleteStatus;
                o.isChosenDelete = false;
            }
            adapter.notifyDataSetChanged();
            if (isDeleteStatus) {
                mAddBt.hide();
                mDeleteTv.setVisibility(View.VISIBLE);
            } else {
                mDeleteTv.setVisibility(View.GONE);
                mAddBt.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * While in delete mode, back leaves the mode and consumes the event instead of closing the
     * screen.
     */
    @Override
    public boolean onBackPressed() {
        if (isDeleteStatus) {
            isDeleteStatus = false;
            for (CurtainTimerListObject o : timers) {
                o.isDeleteStatus = false;
            }
            initView();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(getString(R.string.string_schedule));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }


    /**
     * Holds the row views of recycler_curtain_timer_list_item, found once for each recycled row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView timer_tv;
        AppCompatTextView repeat_tv;
        AppCompatTextView remote_number_tv;
        SwitchCompat able_switch;
        AppCompatImageView modeIv;
        AppCompatCheckBox delete_checkbox;
        View item;

        ViewHolder(View itemView) {
            super(itemView);
            delete_checkbox = (AppCompatCheckBox) itemView.findViewById(R.id.delete_checkbox);
            timer_tv = (AppCompatTextView) itemView.findViewById(R.id.timer_tv);
            repeat_tv = (AppCompatTextView) itemView.findViewById(R.id.repeat_tv);
            remote_number_tv = (AppCompatTextView) itemView.findViewById(R.id.remote_number_tv);
            able_switch = (SwitchCompat) itemView.findViewById(R.id.able_switch);
            modeIv = (AppCompatImageView) itemView.findViewById(R.id.mode_iv);
            item = itemView.findViewById(R.id.root_ll);
        }
    }

    private class CurtainTimerListAdapter extends RecyclerView.Adapter<ViewHolder> {

        Context context;
        ArrayList<CurtainTimerListObject> list;
        String[] days;

        public void setmListener(OnListItemInteractionListener<CurtainTimerListObject> mListener) {
            this.mListener = mListener;
        }

        private OnListItemInteractionListener<CurtainTimerListObject> mListener;

        public CurtainTimerListAdapter(Context context, ArrayList<CurtainTimerListObject> list) {
            this.context = context;
            this.list = list;
            days = context.getResources().getStringArray(R.array.repeatLongType);
        }

        ArrayList<CurtainTimerListObject> getList() {
            return list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_curtain_timer_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            CurtainTimerListObject cTimer = list.get(position);
            // The stored timestamp is seconds of day in UTC; adding the zone offset and one extra
            // day before the modulo keeps the result in 0..86399 even for negative offsets.
            // Example: 3600 with offset -18000 gives (3600-18000+86400)%86400 = 72000, shown as
            // 20:00.
            long localTimeStamp = (cTimer.getTimeStamp() + WoUtils.getTimeZoneOffSecond() + 86400L) % 86400L;
            long hour = localTimeStamp / 3600;
            long min = (localTimeStamp - hour * 3600) / 60;

            //转为本地日期放入repeat
            boolean[] repeatList = WoUtils.getRepeatFromUtc0(cTimer.getRepeat(), cTimer.getTimeStamp());
            //从UTC0 定时转换为本地 定时反算 本地repeat右移
            WoUtils.arrMoveRight(repeatList, 7);

            StringBuilder repeatStr = new StringBuilder();
            int chooseCount = 0;
            for (int i = 0; i < repeatList.length; i++) {
                if (repeatList[i]) {
                    chooseCount++;
                    // The index i is rotated by six into the days array, so repeat slot 0 reads
                    // from days[6] and slot 1 from days[0].
                    repeatStr.append(days[(i + 6) % 7]).append(" ");
                }
            }
            // Seven chosen days read as every day and none as a one-time timer; any other count
            // lists the day names.
            if (chooseCount > 6) {
                repeatStr = new StringBuilder(getResources().getString(R.string.every_day));
            } else if (chooseCount < 1) {
                repeatStr = new StringBuilder(getResources().getString(R.string.text_only_onces));
            }

            holder.repeat_tv.setText(repeatStr.toString().trim());

            holder.timer_tv.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, min));
            holder.modeIv.setImageDrawable(cTimer.getMode() == 1 ? getResources().getDrawable(R.drawable.curtain_control_mute) : getResources().getDrawable(R.drawable.curtain_control_performance1));
            // open curtain to ?% or pause
            try {
                byte[] actionDefaultPercent = cTimer.getActionDefaultPercent();
                byte actionPer;
                // A missing action array is treated as percent 0, which shows as fully open.
                if (actionDefaultPercent == null) {
                    actionPer = (byte) 0;
                } else {
                    actionPer = actionDefaultPercent[0];
                }
                // A value of -1 means pause; otherwise values above 99 show as fully closed,
                // values below 1 as fully open, and anything between as an open-to percentage.
                if (actionPer == -1) {
                    // pause
                    holder.remote_number_tv.setText(getString(R.string.string_pause));
                } else {
                    String moreThanValueStr = String.format(Locale.getDefault(), getString(R.string.text_curtain_schedule_open_to_percent), (int) actionPer);
                    if (actionPer > 99) {
                        moreThanValueStr = getString(R.string.string_close_fully);
                    } else if (actionPer < 1) {
                        moreThanValueStr = getString(R.string.string_open_fully);
                    }
                    holder.remote_number_tv.setText(moreThanValueStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.remote_number_tv.setText("error action");
            }

            if (cTimer.isDeleteStatus) {
                holder.delete_checkbox.setVisibility(View.VISIBLE);
                holder.item.setOnClickListener(null);
            } else {
                holder.delete_checkbox.setVisibility(View.GONE);
                // The position captured here is the one at bind time, so list.get(position) relies
                // on the adapter being fully refreshed after any reorder.
                holder.item.setOnClickListener(v -> mListener.onListItemClick(list.get(position), position));
            }
            // Listeners are cleared before setChecked so that a recycled holder does not fire the
            // previous row's listener while its state is restored.
            holder.delete_checkbox.setOnCheckedChangeListener(null);
            holder.delete_checkbox.setChecked(cTimer.isChosenDelete);
            holder.delete_checkbox.setOnCheckedChangeListener((v, isChecked) -> cTimer.isChosenDelete = isChecked);
            holder.able_switch.setOnCheckedChangeListener(null);
            holder.able_switch.setChecked(cTimer.isEnable());
            // Toggling the switch changes the timer at once; the update callback then either
            // confirms it or flips it back.
            holder.able_switch.setOnCheckedChangeListener((v, isChecked) -> {
                cTimer.setEnable(isChecked);
                if (mListener != null) {
                    mListener.onListItemUpdate(list.get(position), position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    /**
     * A timer with the view-only flags for delete mode and selection, which are not part of the
     * data saved to the device.
     */
    private class CurtainTimerListObject extends CurtainTimer implements Comparable<CurtainTimerListObject> {
        boolean isChosenDelete;
        boolean isDeleteStatus;

        CurtainTimerListObject(long time, boolean[] repeat, boolean able, byte[] action, int mode, boolean isChosenDelete, boolean isDeleteStatus) {
            super(time, repeat, able, action, mode);
            this.isChosenDelete = isChosenDelete;
            this.isDeleteStatus = isDeleteStatus;
        }

        CurtainTimerListObject(CurtainTimer curtainTimer) {
            super(curtainTimer);
            this.isChosenDelete = false;
            this.isDeleteStatus = false;
        }

        @Override
        public int compareTo(CurtainTimerListObject o) {
            // Timers sort by local time of day first, then by repeat mask read as a binary number,
            // then by action, mode, enabled flag, and finally id, so two distinct timers never
            // compare as equal unless their ids match.
            long tA = (this.getTimeStamp() + WoUtils.getTimeZoneOffSecond() + 86400L) % 86400L;
            long tB = (o.getTimeStamp() + WoUtils.getTimeZoneOffSecond() + 86400L) % 86400L;
            if (tA != tB) {
                return tA < tB ? -1 : tA == tB ? 0 : 1;
            }
            int rA = 0;
            int multipleA = 1;
            int rB = 0;
            int multipleB = 1;
            for (boolean r : this.getRepeat()) {
                rA += (r ? multipleA : 0);
                multipleA *= 2;
            }
            for (boolean r : o.getRepeat()) {
                rB += (r ? multipleB : 0);
                multipleB *= 2;
            }
            if (rA != rB) {
                return Integer.compare(rA, rB);
            }
            int aD = WoUtils.byteArray2String(this.getAction()).compareTo(WoUtils.byteArray2String(o.getAction()));
            if (aD != 0) {
                return aD;
            }
            if (this.getMode() != o.getMode()) {
                return Integer.compare(this.getMode(), o.getMode());
            }
            int eA = Boolean.compare(this.isEnable(), o.isEnable());
            if (eA != 0) {
                return eA;
            }
            return this.getId().compareTo(o.getId());
        }
    }

}
