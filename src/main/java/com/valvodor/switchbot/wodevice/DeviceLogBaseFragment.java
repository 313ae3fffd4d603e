package com.valvodor.switchbot.wodevice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.LocalData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows a device's execution log, newest first, grouped under day titles, with paging on scroll to
 * the bottom and pull to refresh.
 */
public class DeviceLogBaseFragment extends SettingBasicFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "DeviceLogBaseFragment";
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;
    /**
     * Timestamp of the oldest loaded record; the next page is requested from here. Zero until a
     * page has been processed.
     */
    private long endTime = 0;
    /**
     * Set to false once the server answers code 100, after which scrolling to the bottom asks for
     * nothing more.
     */
    private boolean canLoadMore = true;
    private String deviceId = "";
    private String deviceType = "";
    @BindView(R.id.empty_linear_layout)
    LinearLayout mEmptyLinearLayout;
    BaseExecuteRecordAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    public DeviceLogBaseFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
            deviceType = getArguments().getString("deviceType");
        }
        // Without a device id there is nothing to query, so the host activity is closed.
        if (TextUtils.isEmpty(deviceId)) {
            getActivity().finish();
        }
    }

    public static DeviceLogBaseFragment newInstance(String deviceId, String deviceType) {
        DeviceLogBaseFragment fragment = new DeviceLogBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceType", deviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_execute_recoed, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts with an empty, non-null list so addMore cannot fail before the first load.
        adapter = new BaseExecuteRecordAdapter(new ArrayList<ExecuteRecordItem>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Loading starts as soon as the view exists, so every recreation of the view fetches
        // again.
        initData();
        return view;
    }

    public void initData() {
        // Not cancelable: the user waits until the request succeeds or fails.
        final MaterialDialog mDialog = new MaterialDialog.Builder(getActivity()).content(R.string.text_loading).progress(true, 0).cancelable(false).build();
        mDialog.show();
        // The first page is requested from the current time backwards.
        HttpUtils.getDeviceLog(System.currentTimeMillis(), deviceId, deviceType, new HttpCallBack<ArrayList>() {
            @Override
            public void success(final ArrayList bodyBean) {
                mDialog.dismiss();
                // The callback may arrive off the main thread; adapter changes must happen on the
                // UI thread.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<ExecuteRecordItem> data = resetList(bodyBean);
                        adapter.setList(data != null ? data : new ArrayList<ExecuteRecordItem>());
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void start() {
            }

            @Override
            public void fail(int code, String errorMessage, Throwable e) {
                mDialog.dismiss();
                // Code 100 stops paging; any other failure falls back to records cached on the
                // device.
                if (code == 100) {
                    canLoadMore = false;
                }else{
                    getLocalData();
                }
            }
        });
    }

    private void loadMore() {
        if (!canLoadMore) {
            return;
        }
        final MaterialDialog mDialog = new MaterialDialog.Builder(getActivity()).content(R.string.text_loading).progress(true, 0).cancelable(false).build();
        mDialog.show();
        // Pages back from the oldest timestamp seen so far.
        HttpUtils.getDeviceLog(endTime, deviceId, deviceType, new HttpCallBack<ArrayList>() {
            @Override
            public void success(final ArrayList bodyBean) {
                mDialog.dismiss();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // resetList returns null for an empty page, and addAll on null throws.
                        ArrayList<ExecuteRecordItem> more = resetList(bodyBean);
                        if (more != null) {
                            adapter.addMore(more);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void start() {
            }

            @Override
            public void fail(int code, String errorMessage, Throwable e) {
                mDialog.dismiss();
                if (code == 100) {
                    canLoadMore = false;
                }else{
                    getLocalData();
                }
            }
        });
    }

    private void getLocalData(){
        try {
            String userSubID = AppHelper.getUserSubID();
            // The local query starts at a stored end time, which also replaces the paging cursor.
            endTime = LocalData.getInstance(BaseApplication.getContext()).getExecSceneEndTime(userSubID);
            RemoteDeviceRoomDatabase remoteSceneDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity());
            // Runs a database query on the calling thread.
            final List<ExecuteRecordItem> list = remoteSceneDatabase.useExecRecordDao().getScenesByTimestamp(userSubID, endTime);
            if (list != null && list.size() > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(resetList(list));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the display list: a title row before each new day, then the records, and marks the
     * first and last record under each title. Returns null for an empty list or a null first
     * element. Inserts a title into the given list, so the caller's list is changed.
     */
    private ArrayList<ExecuteRecordItem> resetList(List<ExecuteRecordItem> list) {
        Date date = new Date();
        ArrayList<ExecuteRecordItem> data = new ArrayList<>();
        if (null == list || list.size() == 0) {
            return null;
        }
        //非空判断
        if (null == list.get(0)) {
            return null;
        }
        date = new Date(list.get(0).getTimeStamp());
        ExecuteRecordItem item = new ExecuteRecordItem();
        item.setIsTitle(true);
        item.setTitleDate(date);
        // The first record always gets a title, so the day check below only adds titles when the
        // day changes.
        list.add(0, item);

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIsTitle()) {
                data.add(list.get(i));
            } else {
                if (list.get(i).getTitleDate() == null) {
                    // Records with no title date take the day of their own timestamp.
                    list.get(i).setTitleDate(new Date(list.get(i).getTimeStamp()));
                }
                //判断是否同一天
                if (!UnionUtils.isSameDay(date, list.get(i).getTitleDate())) {
                    date = new Date(list.get(i).getTimeStamp());
                    ExecuteRecordItem timeItem = new ExecuteRecordItem();
                    timeItem.setIsTitle(true);
                    timeItem.setTitleDate(date);
                    data.add(timeItem);
                }

                //设置EndTime为list最后一条的时间戳
                if (i > 0) {
                    if (i == list.size() - 1) {
                        endTime = list.get(i).getTimeStamp();
                    }
                }

                data.add(list.get(i));
            }
        }

        // data always starts with a title row, so i - 1 is never negative for a record row.
        for(int i = 0; i < data.size(); i++){
            if (!data.get(i).isIsTitle()) {
                if (data.get(i - 1).isIsTitle()) {
                    data.get(i).setTop(true);
                }

                if (i < data.size() - 1) {
                    if (data.get(i + 1).isIsTitle()) {
                        data.get(i).setBot(true);
                    }
                }
            }
        }

        return data;
    }

    @Override
    public void onRefresh() {

        // The spinner is hidden at once; the loading dialog shows progress instead.
        initData();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView deviceName;
        TextView commendDescription;
        LinearLayout notTitleLayout;
        TextView actionStatus;
        ViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title_text);
            this.deviceName = view.findViewById(R.id.device_name);
            this.commendDescription = view.findViewById(R.id.control_text);
            this.notTitleLayout = view.findViewById(R.id.not_title_layout);
            this.actionStatus = view.findViewById(R.id.status_code);
        }
    }

    /**
     * Holds one extra row at the end as a footer that shows nothing.
     */
    class BaseExecuteRecordAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<ExecuteRecordItem> list;

        BaseExecuteRecordAdapter(ArrayList<ExecuteRecordItem> list) {
            this.list = list;
        }

        public void setList(ArrayList<ExecuteRecordItem> list) {
            // Replaces the list without notifying; callers call notifyDataSetChanged themselves.
            this.list = list;
        }

        public void addMore(List<ExecuteRecordItem> list) {
            this.list.addAll(list);
        }

        @Override
        public DeviceLogBaseFragment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_execute_record, parent, false);
            return new DeviceLogBaseFragment.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Type 0 is a data row and type 1 is the footer, which hides both parts of the row.
            if (getItemViewType(position) == 0) {
                final ExecuteRecordItem item = list.get(position);
                if (item.isIsTitle()) {
                    holder.notTitleLayout.setVisibility(View.GONE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(item.generateTimeDescription());
                } else {
                    holder.notTitleLayout.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                    holder.deviceName.setText(item.getDeviceName());
                    holder.commendDescription.setText(item.getItemID());
                    // Concatenating with "" makes the int status code text, not a resource id.
                    holder.actionStatus.setText("" + item.getStatusCode());
                }
            } else {
                holder.notTitleLayout.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            // The +1 is the footer row; with a null list only the footer counts.
            return list != null ? list.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Unlike getItemCount, this throws if the list is null.
            if (position == list.size()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment does not keep them after its view is gone.
        unbinder.unbind();
    }

    /**
     * Fires onLoadMore when scrolling stops with the last row fully shown and the last move went
     * toward the end of the list.
     */
    public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        private boolean isSlidingUpward = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个完全显示的item position
                int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                // This count includes the footer, so the footer must be fully visible.
                int totalItemCount = manager.getItemCount();
                // 判断是否滚动到底部，并且是向上滑动
                if (lastVisibleItemPosition == (totalItemCount - 1) && isSlidingUpward) {
                    //加载更多功能的代码
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy大于0表示向上滑动
            isSlidingUpward = dy > 0;
        }

        public abstract void onLoadMore();
    }
}
