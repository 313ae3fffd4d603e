package com.valvodor.switchbot.newMainUI.ui.dashboard.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.https.BaseExecuteRecordAdapter;
import com.valvodor.switchbot.excutelog.https.PageViewModel;
import com.valvodor.switchbot.excutelog.https.SwipeRefreshView;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;

import java.util.ArrayList;

/**
 * Shows execution logs either for one device ("deviceType" mode) or for scenes ("senceType" mode,
 * the default) in an expandable list with pull-to-refresh and load-more.
 */
public class UnionSceneLogFragment extends Fragment {
    private static final int MIN_REFRESH_TIME = 3000;
    private static final String TAG = "UnionSceneLogFragment";
    /**
     * Static, so the refresh throttle is shared by every instance of this fragment, not kept per
     * screen.
     */
    private static long lastrefreshTime = 0;
    @BindView(R.id.recyclerView)
    public ExpandableListView expand_listview;
    public ArrayList<ExecuteRecordItem> mAdpterList;
    @BindView(R.id.no_data_pic)
    public ImageView mNoDataPic;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshView mSwipeRefreshLayout;
    BaseExecuteRecordAdapter adapter;
    public String deviceId;
    /**
     * Default mode when no "logType" argument is given; the spelling must match the checks in
     * initData, initEvent and refresh.
     */
    private String mFragmentFlag = "senceType";
    private TextView no_data_text;
    private TextView load_more_text;
    private boolean canLoadMore = true;
    private PageViewModel pageViewModel;
    private Unbinder unbinder;
    private HomeMainActivity baseAcivity;
    private SettingBasicActivity settingbaseAcivity;
    private OnDataTransmissionListener mListener;
    public String deviceType = null;
    private WoDevice woDevice;
    private boolean isloadmore;
    private int mCurrentGroupPosition = -1;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be one of these two activities; initData and initEvent pick the lifecycle
        // owner and the IoT check from whichever was set.
        if (context instanceof HomeMainActivity) {
            baseAcivity = (HomeMainActivity) context;
        } else if (context instanceof SettingBasicActivity) {
            settingbaseAcivity = (SettingBasicActivity) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public static UnionSceneLogFragment newInstance( String index) {
        UnionSceneLogFragment fragment = new UnionSceneLogFragment();
        Bundle args = new Bundle();
        args.putString("logType", index);
        Log.d(TAG, "newInstance:index " + index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Device mode needs "logType" set to "deviceType", or onCreateView ignores deviceType and
     * deviceID.
     */
    public static UnionSceneLogFragment newInstance(String deviceType, String deviceID, String index) {
        UnionSceneLogFragment fragment = new UnionSceneLogFragment();
        Bundle args = new Bundle();
        args.putString("deviceType", deviceType);
        args.putString("deviceID", deviceID);
        args.putString("logType", index);
        Log.d(TAG, "newInstance:woDevice " + index);
        fragment.setArguments(args);
        return fragment;
    }



    public UnionSceneLogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment has to be built through newInstance.
        if (getArguments().getString("logType") != null){
            mFragmentFlag = getArguments().getString("logType");
        }
        if (mFragmentFlag.equals("deviceType")){
            deviceId = getArguments().getString("deviceID");
            deviceType = getArguments().getString("deviceType");
        }
        View view = inflater.inflate(R.layout.fragment_execute_recoed, container, false);
        pageViewModel = new PageViewModel();
        Log.d(TAG, "onCreateView: " + deviceType+" "+mFragmentFlag);
        // ButterKnife binds these fields, then the findViewById calls below assign the same ids
        // again, plus the two TextViews that have no @BindView.
        unbinder = ButterKnife.bind(UnionSceneLogFragment.this, view);
        expand_listview = (ExpandableListView) view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshView) view.findViewById(R.id.swipe_refresh_layout);
        no_data_text = (TextView) view.findViewById(R.id.no_data_text);
        load_more_text = (TextView) view.findViewById(R.id.load_more_text);
        mAdpterList = new ArrayList<>();
        if (deviceType != null) {
            adapter = new BaseExecuteRecordAdapter(getActivity(), mAdpterList, deviceType);
        } else  {
            adapter = new BaseExecuteRecordAdapter(getActivity(), mAdpterList, null);
        }

        expand_listview.setAdapter(adapter);
        expand_listview.setGroupIndicator(null);
        adapter.setOnItemClickListener(new BaseExecuteRecordAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        //3.设置唯一ExpandableListView的Group被展开监听事件
        expand_listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = expand_listview.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i) {
                        expand_listview.collapseGroup(i);
                    }
                }
            }
        });
        expand_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
                adapter.notifyDataSetChanged();
                if (adapter.getIsSuccess(position)) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        expand_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                Log.d(TAG, "onChildClick: ");
                // mListener must be set through setOnDataTransmissionListener before any child is
                // clicked, or this throws a NullPointerException.
                mListener.dataTransmission(adapter.getGroup(groupPosition).getDeviceID(), adapter.getGroup(groupPosition).getSceneType());
                return false;
            }
        });
        initEvent();
        initData();

        return view;
    }

    /**
     * Starts the spinner, observes the view model, and requests the first page; the spinner stops
     * in the observer or at once when offline.
     */
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(true);
        Observer<ArrayList<ExecuteRecordItem>> nameObserver = new Observer<ArrayList<ExecuteRecordItem>>() {
            @Override
            public void onChanged(final ArrayList<ExecuteRecordItem> list) {
                // An empty or null list keeps the previous items in mAdpterList and only shows the
                // no-data picture.
                if (list != null && list.size() > 0) {
                    mAdpterList.clear();
                    mAdpterList.addAll(list);
                    if (mAdpterList.size() > 0) {
                        mNoDataPic.setVisibility(View.GONE);
                        load_more_text .setVisibility(View.VISIBLE);
                        no_data_text.setVisibility(View.GONE);
                    } else {
                        mNoDataPic.setVisibility(View.VISIBLE);
                        load_more_text .setVisibility(View.GONE);
                        no_data_text.setVisibility(View.VISIBLE);
                    }
                    Log.d(TAG, "mAdpterList size: " + list.get(0).isIsTitle());
                    Log.d(TAG, "mAdpterList size-1: " + mAdpterList.size());
                    if (mAdpterList.size() > 0) {
                        if (mFragmentFlag.equals("senceType")) {
                            // Only scene mode pushes the list into the adapter here; in device
                            // mode the adapter shows mAdpterList, which was just refilled.
                            adapter.setList(list);
                        }
                        mSwipeRefreshLayout.setItemCount(adapter.getGroupCount());
                        // Resetting the adapter redraws the list and resets its scroll, so the
                        // selection below is applied afterwards.
                        expand_listview.setAdapter(adapter);
                        Log.d(TAG, "onChanged: "+mAdpterList.size ());
                    }
                    Log.d("HumiControlDialog", "mAdpterList size: " + mAdpterList.size ());
                } else {
                    mNoDataPic.setVisibility(View.VISIBLE);
                    load_more_text .setVisibility(View.GONE);
                }
                // After load-more, jump to the last group so the new page is visible; a plain
                // refresh returns to the top.
                if (isloadmore) {
                    if (adapter.getGroupCount() > 0) {
                        expand_listview.setSelection(adapter.getGroupCount() - 1);
                    }
                    isloadmore = false;
                } else {
                    expand_listview.setSelection(0);
                }
                mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
                mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                        android.R.color.holo_blue_bright, R.color.colorPrimaryDark,
                        android.R.color.holo_orange_dark,
                        android.R.color.holo_red_dark, android.R.color.holo_purple);
                mSwipeRefreshLayout.measure(0, 20);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        };
        if (baseAcivity != null) {
            // The observer is tied to the fragment's view lifecycle, so it is removed when
            // onDestroyView nulls the bound views.
            pageViewModel.getCurrentName().observe(getViewLifecycleOwner(), nameObserver);
        } else if (settingbaseAcivity != null) {
            pageViewModel.getCurrentName().observe(getViewLifecycleOwner(), nameObserver);
        }
        // && binds tighter than ||: this reads (home activity with IoT on) or (settings host).
        if (baseAcivity != null && baseAcivity.getIotStatus() || (settingbaseAcivity != null)) {
            if (mFragmentFlag.equals("deviceType")) {
                pageViewModel.getDeviceLog(deviceId,deviceType);
            } else if (mFragmentFlag.equals("senceType")) {
                pageViewModel.getSceneLog(mFragmentFlag);
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only shows a non-cancelable progress dialog; it is never dismissed here and no data is
     * fetched.
     */
    private void loadMore() {
        if (!canLoadMore) {
            return;
        }
        MaterialDialog md = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
        md.show();

    }

    /**
     * 页面的操作事件，如刷新，加载更多等
     */
    private void initEvent() {
        // Same host condition as initData; otherwise pull-to-refresh is disabled and load-more
        // hidden.
        if (baseAcivity != null && baseAcivity.getIotStatus() || (settingbaseAcivity != null)) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    isloadmore = false;
                    Log.d(TAG, "onRefresh: " + mAdpterList.size());
                    // The spinner is stopped at once; the next observer call does not depend on
                    // it.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (isOnline()) {
                        // Despite the name, true means at least MIN_REFRESH_TIME has passed, so
                        // the request may go ahead.
                        if (isFastClick()) {
                            if (mFragmentFlag.equals("deviceType")) {
                                pageViewModel.RefreshDeviceLog(deviceId, deviceType);
                            } else if (mFragmentFlag.equals("senceType")) {
                                pageViewModel.RefreshSceneLog();
                            }
                        }
                    } else {
                        boolean iotdisable = (boolean) SPUtils.get(getActivity(), "SP_IOT_DISABLE_KEY", false);
                        if (!iotdisable) {
                            WoUtils.logInstalBugAndFirebase("请求位置权限");
                            Toast.makeText(getActivity(), R.string.text_internet_not_available, Toast
                                    .LENGTH_LONG).show();
                        }
                    }

                }
            });
            mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    load_more_text.setVisibility(View.GONE);
                    loadMoreData();
                }
            });
        } else {
            mSwipeRefreshLayout.setEnabled(false);
            load_more_text.setVisibility(View.GONE);
        }

    }

    /**
     * Public entry point for the host to reload; with no usable connection state it switches to
     * the empty view.
     */
    public void refresh() {
        if (baseAcivity != null && baseAcivity.getIotStatus() || (settingbaseAcivity != null)) {
            mSwipeRefreshLayout.setEnabled(true);
            expand_listview.setVisibility(View.VISIBLE);
            isloadmore = false;
            Log.d(TAG, "onRefresh: " + mAdpterList.size());
            mSwipeRefreshLayout.setRefreshing(false);
            if (isOnline()) {
                if (isFastClick()) {
                    if (mFragmentFlag.equals("deviceType")) {
                        pageViewModel.RefreshDeviceLog(deviceId, deviceType);
                    } else if (mFragmentFlag.equals("senceType")) {
                        pageViewModel.RefreshSceneLog();
                    }
                }
            } else {
                boolean iotdisable = (boolean) SPUtils.get(getActivity(), "SP_IOT_DISABLE_KEY", false);
                if (!iotdisable) {
                    WoUtils.logInstalBugAndFirebase("请求位置权限");
                    Toast.makeText(getActivity(), R.string.text_internet_not_available, Toast
                            .LENGTH_LONG).show();
                }
            }
        } else {
            // Guards against calling this before the view is created or after it is unbound.
            if (mNoDataPic != null && load_more_text != null) {
                mSwipeRefreshLayout.setEnabled(false);
                mNoDataPic.setVisibility(View.VISIBLE);
                load_more_text.setVisibility(View.GONE);
                no_data_text.setVisibility(View.VISIBLE);
                expand_listview.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true when at least 3000 ms passed since the previous call; each call, allowed or
     * not, restarts the window. Example: calls at 0, 2000 and 4000 ms give false, false and false
     * unless the first came 3000 ms after the last.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean result = (now - lastrefreshTime) >= MIN_REFRESH_TIME;
        lastrefreshTime = now;
        return result;
    }

    private void loadMoreData() {
        Log.d(TAG, "loadMoreData: ");
        // Delayed 2000 ms before requesting; the Runnable holds the fragment, and if the view is
        // destroyed by then, load_more_text or pageViewModel use may hit stale views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOnline() ) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setLoading(false);
                    }
                    // Shares the throttle with pull-to-refresh, so a refresh within 3 s blocks a
                    // load-more.
                    if (isFastClick()) {
                        if (mFragmentFlag.equals("deviceType")) {
                            pageViewModel.loadMoreDeviceLog(deviceId, deviceType);
                        } else if (mFragmentFlag.equals("senceType")) {
                            pageViewModel.loadMoreSceneLog();
                        }
                    } else {
                        Toast.makeText(getActivity(), "too fast，wait", Toast.LENGTH_SHORT).show();
                    }
                    load_more_text.setVisibility(View.VISIBLE);
                    // Tells the observer to scroll to the end when the next page arrives.
                    isloadmore = true;
                    if (expand_listview != null && adapter.getGroupCount() > 0) {
                        expand_listview.setSelection(adapter.getGroupCount() - 1);
                    }
                } else {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setLoading(false);
                    }
                    load_more_text.setVisibility(View.VISIBLE);
                }
            }
        }, 2000);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, which always runs before this.
        unbinder.unbind();
    }

    /**
     * Returns false when detached or when there is no active, available and connected network.
     */
    public boolean isOnline() {
        if (getActivity() != null) {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connMgr != null) {
                networkInfo = connMgr.getActiveNetworkInfo();
            }
            if (networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected()) {
                return true;
            }
        }


        return false;
    }

    public void setOnDataTransmissionListener (OnDataTransmissionListener listener) {
        mListener = listener;
    }

    public interface OnDataTransmissionListener {
        void dataTransmission(String deviceID, String type);
    }

}
