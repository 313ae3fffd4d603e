package com.valvodor.switchbot.wodevice.bot.add;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.mainUI.ProgressDesView;
import com.valvodor.switchbot.utils.TimeOutCache;
import com.valvodor.switchbot.utils.WoUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Lists nearby Bots found by scanning, leaving out those already stored in the local database, and
 * lets the user pick one to continue with.
 */
public class AddBotListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    private static final String TAG = "AddBotListFragment";
    /**
     * A device is kept in the cache for 30000 ms, which is 30 seconds, after it was last seen.
     */
    private static final int TIME_OUT_DURATION = 30000;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.next_btn)
    AppCompatTextView nextBtn;
    private ArrayList<WoDevice> showDevices = new ArrayList<>();
    private ArrayList<WoBasicDevice> inDbDevices = new ArrayList<>();
    Disposable disposable = null;
    private Unbinder unbinder;
    private WoButtonSelectDeviceAdapter mAdapter;

    private OnFragmentInteractionListener mListener;
    public static final int ON_FRAG_CALL_SCAN = 9002;


    private TimeOutCache timeOutCache;
    private WoDevice selectDevice;

    public AddBotListFragment() {
        // Required empty public constructor
    }

    public static AddBotListFragment newInstance() {
        AddBotListFragment fragment = new AddBotListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_bot_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new WoButtonSelectDeviceAdapter(showDevices);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit tap wins while that device is still listed; otherwise the row that
                // onBindViewHolder auto-selected is used. If neither is set, Next does nothing.
                if (selectDevice != null && showDevices.contains(selectDevice)) {
                    mListener.onFragmentInteraction(0, selectDevice.mDeviceMac);
                }else if(firstDevice != null){
                    synchronized (firstDevice){
                        mListener.onFragmentInteraction(0, firstDevice.mDeviceMac);
                    }
                }
            }
        });
        initDbDevice();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onRefresh() {
        // Replaces the list with the devices seen within the timeout. The adapter must be given
        // the new list object, because it keeps its own reference.
        synchronized (timeOutCache) {
            showDevices = timeOutCache.getList(TIME_OUT_DURATION);
            resetList();
            mAdapter.setList(showDevices);
            mAdapter.notifyDataSetChanged();
        }
        // Clearing firstDevice lets the next bind pass choose the new top row as the default.
        firstDevice = null;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initDbDevice() {
        // The database query runs on the io scheduler and fills inDbDevices asynchronously, so
        // scans that arrive before it finishes are not filtered against stored devices yet.
        mListener.onFragmentInteraction(1, "");
        timeOutCache = TimeOutCache.getInstance();
        inDbDevices.clear();
        disposable =
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                        .useWoDeviceDataDao()
                        .getWoBasicDeviceByTypes(true, "WoHand")
                        .subscribeOn(Schedulers.io())
                        .subscribe(list -> {
                                    inDbDevices.addAll(list);
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                },
                                throwable -> {
                                    Logger.i(TAG, throwable.toString());
                                    WoUtils.logInstalBugAndFirebase(throwable.toString());
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                },
                                () -> {
                                    Logger.i(TAG, "finish");
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public synchronized void updateListItem(WoDevice woDevice) {
        if (showDevices.contains(woDevice)) {
            mAdapter.notifyItemChanged(showDevices.indexOf(woDevice));
        }
    }

    public void lockRecycler() {
        // A Boolean tag on the RecyclerView acts as the lock flag; a null tag means it is
        // unlocked.
        mRecyclerView.setTag(true);
    }

    public boolean checkRecyclerLock() {
        Object object = mRecyclerView.getTag();
        return object != null && (boolean) object;
    }

    public void releaseRecyclerLock() {
        mRecyclerView.setTag(null);
    }

    // Unencrypted devices first, encrypted ones after them
    private synchronized void resetList() {
        ArrayList<WoDevice> unlockList = new ArrayList<>();
        ArrayList<WoDevice> lockList = new ArrayList<>();
        for (WoDevice woDevice : showDevices) {
            if (woDevice.isEncrypted()) {
                lockList.add(woDevice);
            } else {
                unlockList.add(woDevice);
            }
        }
        showDevices.clear();
        showDevices.addAll(unlockList);
        showDevices.addAll(lockList);
        // The top row may change after sorting, so the default selection is chosen again on the
        // next bind.
        firstDevice = null;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView lockIv;
        AppCompatTextView textView;
        AppCompatImageView selectedView;
        ConstraintLayout cl;
        ProgressDesView controlIv;

        ViewHolder(View v) {
            super(v);
            lockIv = v.findViewById(R.id.bot_lock_iv);
            textView = v.findViewById(R.id.recycler_item_text_view);
            selectedView = v.findViewById(R.id.recycler_item_icon);
            cl = v.findViewById(R.id.constraint_layout);
            controlIv = v.findViewById(R.id.bot_control_iv);

        }
    }


    class WoButtonSelectDeviceAdapter extends RecyclerView.Adapter<ViewHolder> {
        ArrayList<WoDevice> list;

        WoButtonSelectDeviceAdapter(ArrayList<WoDevice> list) {
            this.list = list;
        }

        public void setList(ArrayList<WoDevice> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_view_add_bot, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // With no items this returns before any row is filled and disables Next.
            if (list == null || list.size() == 0) {
                nextBtn.setEnabled(false);
                return;
            }
            nextBtn.setEnabled(true);
            WoDevice dd = list.get(position);
            holder.textView.setText(dd.mDeviceName);
            // If nothing has been tapped, or the tapped device is no longer listed, the default is
            // the first row bound at position 0, or the only row when the list has one item.
            if (selectDevice == null) {
                if (list.size() > 1) {
                    if (firstDevice == null) {
                        if (position == 0) {
                            firstDevice = dd;
                            holder.selectedView.setVisibility(View.VISIBLE);
                        } else {
                            holder.selectedView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Devices are matched here by object identity, while the tapped device is
                        // matched by MAC below.
                        if (dd == firstDevice) {
                            holder.selectedView.setVisibility(View.VISIBLE);
                        } else {
                            holder.selectedView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    firstDevice = dd;
                    holder.selectedView.setVisibility(View.VISIBLE);
                }

            } else {
                if (list.contains(selectDevice)) {
                    if (dd.mDeviceMac.equals(selectDevice.mDeviceMac)) {
                        holder.selectedView.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectedView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (list.size() > 1) {
                        if (firstDevice == null) {
                            if (position == 0) {
                                firstDevice = dd;
                                holder.selectedView.setVisibility(View.VISIBLE);
                            } else {
                                holder.selectedView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (dd == firstDevice) {
                                holder.selectedView.setVisibility(View.VISIBLE);
                            } else {
                                holder.selectedView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        firstDevice = dd;
                        holder.selectedView.setVisibility(View.VISIBLE);
                    }
                }

            }
            holder.cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDevice = dd;
                    // Posting the refresh avoids calling notifyDataSetChanged while the click is
                    // still being handled; every row is rebound so only one checkmark shows.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            if (!dd.isEncrypted) {
                holder.lockIv.setVisibility(View.INVISIBLE);
            } else {
                holder.lockIv.setVisibility(View.VISIBLE);
            }
            holder.controlIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFragmentInteraction(3, dd.mDeviceMac);
                }

                @Override
                public void animatorEnd() {
                    // Progress is kept on the device object, so it is not lost when a recycled
                    // view is rebound.
                    dd.progress = 0;
                }

                @Override
                public void animatorUpdate(int value) {
                    dd.progress = value;
                }
            });
            if (dd.isProgressBarOn) {
                holder.controlIv.setPressProgressBar();
            } else {
                holder.controlIv.cancelProgressBar();
            }

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    private WoDevice firstDevice;

    private Handler handler = new Handler();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * A device is shown only if it is not already listed and its MAC is not stored in the
     * database. The lookup relies on WoBasicDevice equality, which is built here from the MAC
     * alone.
     */
    void addScanDevice(WoDevice woDevice) {
        WoBasicDevice basicDevice = new WoBasicDevice();
        basicDevice.mDeviceMac = woDevice.mDeviceMac;
        synchronized (showDevices) {
            if (!showDevices.contains(woDevice) && !inDbDevices.contains(basicDevice)) {
                showDevices.add(woDevice);
                resetList();
                mAdapter.notifyDataSetChanged();
            }

        }
        // The device is cached even when it is already shown, which refreshes its timestamp for
        // onRefresh.
        synchronized (timeOutCache) {
            if (!inDbDevices.contains(basicDevice)) {
                timeOutCache.put(woDevice.mDeviceMac, woDevice);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Leaving the screen empties the cache, so the next visit starts from a fresh scan.
        timeOutCache.clearMap();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }
}
