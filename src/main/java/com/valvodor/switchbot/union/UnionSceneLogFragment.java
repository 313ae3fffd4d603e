package com.valvodor.switchbot.union;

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
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;

/**
 * Shows the execution log for scenes or for one device, chosen by the "logType" argument
 * ("senceType" or "deviceType"). Entries come from PageViewModel, and the list pages in through
 * pull-to-refresh and load-more.
 */
public class UnionSceneLogFragment extends Fragment {
    private static final String TAG = "UnionSceneLogFragment";
    /**
     * Static, so the refresh throttle is shared by every instance of this fragment, not kept per
     * instance.
     */
    private static long lastrefreshTime;
    private static final int MIN_REFRESH_TIME = 3000;
    private Unbinder unbinder;
    public ArrayList<ExecuteRecordItem> mAdpterList;
    BaseExecuteRecordAdapter adapter;
    private boolean isloadmore;
    @BindView(R.id.recyclerView)
    public ExpandableListView expand_listview;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshView mSwipeRefreshLayout;
    private TextView no_data_text,
            load_more_text;
    @BindView(R.id.no_data_pic)
    public ImageView mNoDataPic;
    private WoDevice woDevice;
    private PageViewModel pageViewModel;
    /**
     * Default mode when no "logType" argument is given. Any other value loads nothing and ignores
     * refresh and load-more.
     */
    private String mFragmentFlag = "senceType";
    private boolean canLoadMore = true;
    public String deviceId;
    public String deviceType = null;

    /**
     * Not read anywhere in this class.
     */
    private int mCurrentGroupPosition = -1;

    private OnDataTransmissionListener mListener;
    public static UnionSceneLogFragment newInstance(String index) {
        UnionSceneLogFragment fragment = new UnionSceneLogFragment();
        Bundle args = new Bundle();
        args.putString("logType", index);
        fragment.setArguments(args);

        Log.d(TAG, "newInstance:index " + index);
        return fragment;
    }
    /**
     * deviceId and deviceType are only read back when index is "deviceType".
     */
    public static UnionSceneLogFragment newInstance(String wodevice, String deviceId, String index) {
        UnionSceneLogFragment fragment = new UnionSceneLogFragment();
        Bundle args = new Bundle();
        args.putString("deviceType", wodevice);
        args.putString("deviceID", deviceId);
        args.putString("logType", index);
        Log.d(TAG, "newInstance:woDevice " + index);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageViewModel = new PageViewModel();
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment has to be built through newInstance.
        if (getArguments().getString("logType") != null) {
            mFragmentFlag = getArguments().getString("logType");
        }
        if (mFragmentFlag.equals("deviceType")) {
            deviceId=getArguments().getString("deviceID");
            deviceType=getArguments().getString("deviceType");

        }
        View view = inflater.inflate(R.layout.fragment_execute_recoed, container, false);
        Log.d(TAG, "onCreateView: "+deviceType+" "+mFragmentFlag);
        unbinder = ButterKnife.bind(this, view);
        // Rebinds the same views ButterKnife just bound. no_data_text and load_more_text have no
        // @BindView, so they can only be found here.
        expand_listview = view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        no_data_text = view.findViewById(R.id.no_data_text);
        load_more_text = view.findViewById(R.id.load_more_text);
        mAdpterList = new ArrayList<>();


        // Both branches pass deviceType, null in the second case, so the adapter gets the same
        // argument either way.
        if (deviceType!=null){

            adapter=new BaseExecuteRecordAdapter(getActivity(),mAdpterList,deviceType);
        }else {

            adapter=new BaseExecuteRecordAdapter(getActivity(),mAdpterList,null);
        }
        expand_listview.setAdapter(adapter);
        expand_listview.setGroupIndicator(null);

        adapter.setOnItemClickListener(new BaseExecuteRecordAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {


            }
        });
        // Keep only one group expanded at a time
        expand_listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Counts groups from the list view's current adapter, which the observer may swap
                // out by calling setAdapter again.
                int intGroupCount = expand_listview.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < intGroupCount; i++) {
                    if (groupPosition != i) {
                        expand_listview.collapseGroup(i);
                    }
                }
            }
        });

        expand_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                adapter.notifyDataSetChanged();
                // Returning true swallows the click, so a group that reports success never
                // expands.
                if (adapter.getIsSuccess(groupPosition)) {
                    return true;
                }
                return false;
            }
        });
        expand_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                Log.d(TAG, "onChildClick: ");
                // mListener is never null-checked, so setOnDataTransmissionListener must be called
                // before any child can be clicked.
                mListener.dataTransmission(adapter.getGroup(groupPosition).getDeviceID(),
                        adapter.getGroup(groupPosition).getSceneType());

                return false;
            }
        });
        initEvent();
        initData();
        return view;
    }

    public void initData() {

        MaterialDialog mDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .cancelable(true)
                .build();
        mDialog.show();

        // Fires for the first load, for refreshes and for load-more pages. A null or empty result
        // leaves the old rows in place and only shows the no-data picture.
        Observer<ArrayList<ExecuteRecordItem>> currentNameObserver = new Observer<ArrayList<ExecuteRecordItem>>() {
            @Override
            public void onChanged(ArrayList<ExecuteRecordItem> strings) {
                if (strings != null && strings.size() > 0) {
                    mAdpterList.clear();
                    mAdpterList.addAll(strings);
                    // Always true at this point, because the outer check already required a
                    // non-empty result.
                    if (mAdpterList.size() > 0) {
                        mNoDataPic.setVisibility(View.GONE);
                        load_more_text.setVisibility(View.VISIBLE);
                        no_data_text.setVisibility(View.GONE);
                    } else {
                        mNoDataPic.setVisibility(View.VISIBLE);
                        load_more_text.setVisibility(View.GONE);
                        no_data_text.setVisibility(View.VISIBLE);
                    }
                    if (mAdpterList.size() > 0) {
                            if (mFragmentFlag.equals("senceType")) {
                                // Only scene mode hands the result to the adapter explicitly.
                                // Device mode relies on the adapter reading the shared mAdpterList
                                // it was constructed with.
                                adapter.setList(strings);
                            }
                        mSwipeRefreshLayout.setItemCount(adapter.getGroupCount());
                        // Resetting the adapter rebuilds the list and collapses all groups.
                        expand_listview.setAdapter(adapter);
                    }
                } else {
                    mNoDataPic.setVisibility(View.VISIBLE);
                    load_more_text.setVisibility(View.GONE);

                }

                // After a load-more the view jumps to the last group so the new page is visible.
                // Any other update scrolls back to the top.
                if (isloadmore) {
                    if (adapter.getGroupCount()>0){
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
                        android.R.color.holo_red_dark,
                        android.R.color.holo_purple);
                mSwipeRefreshLayout.measure(0, 20);
                mSwipeRefreshLayout.setRefreshing(false);

                // Dismisses the loading dialog created in this initData call. Later updates from
                // refresh or load-more find it already dismissed.
                if (mDialog.isShowing())
                    mDialog.dismiss();
            }
        };
        pageViewModel.getCurrentName().observe(this, currentNameObserver);

        // Always true here, because onCreateView has just replaced the list. A fetch is therefore
        // started on every view creation.
        if (mAdpterList.size() < 1) {
            if (mFragmentFlag.equals("deviceType")) {
                pageViewModel.getDeviceLog(deviceId, deviceType);
            } else if (mFragmentFlag.equals("senceType")) {
                pageViewModel.getSceneLog(mFragmentFlag);
            }
        }
    }

    /**
     * Not called in this class. It would show a non-cancelable dialog that nothing here dismisses.
     */
    private void loadMore() {
        if (!canLoadMore) return;
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
        dialog.show();
    }


    private void initEvent() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isloadmore = false;
                Log.d(TAG, "onRefresh: " + mAdpterList.size());
                // Stops the spinner at once. The observer stops it again when data arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                // Offline pulls show a toast unless the stored "SP_IOT_DISABLE_KEY" flag is set.
                // Online pulls inside the throttle window are silently ignored.
                if (isOnline()) {
                    if(isFastClick()){
                    if (mFragmentFlag.equals("deviceType")) {
                        pageViewModel.RefreshDeviceLog(deviceId, deviceType);
                    } else if (mFragmentFlag.equals("senceType")) {
                        pageViewModel.RefreshSceneLog();
                     }
                    }
                } else {
                   boolean iot_disable = (Boolean) SPUtils.get(getActivity(), "SP_IOT_DISABLE_KEY", false);
                    if (!iot_disable) {
                        WoUtils.logInstalBugAndFirebase("请求位置权限");
                        Toast.makeText(getActivity(), R.string.text_internet_not_available, Toast.LENGTH_LONG).show();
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
    }

    /**
     * Returns true when at least MIN_REFRESH_TIME (3000 ms) has passed since the previous call,
     * meaning the request may go ahead. Every call resets the clock, even a rejected one. For
     * example, calls at 0 and then 2000 ms reject the second, and another call is then rejected
     * until 5000 ms.
     */
    public boolean isFastClick() {
        long curTime = System.currentTimeMillis();
        boolean isFast = (curTime - lastrefreshTime) >= MIN_REFRESH_TIME;
        lastrefreshTime = curTime;
        return isFast;
    }

    private void loadMoreData() {
        Log.d(TAG, "loadMoreData: ");
        // Waits 2 s before fetching. When offline, the runnable only clears the loading state set
        // on the refresh view and shows load_more_text again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOnline()) {
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setLoading(false);
                }
                if(isFastClick()){
                if (mFragmentFlag.equals("deviceType")) {
                    pageViewModel.loadMoreDeviceLog(deviceId, deviceType);
                } else if (mFragmentFlag.equals("senceType")) {
                    pageViewModel.loadMoreSceneLog();
                }

                }else {

                    Toast.makeText(getActivity(),"too fast，wait",Toast.LENGTH_SHORT).show();
                }

                load_more_text.setVisibility(View.VISIBLE);
                // Tells the next observer update to scroll to the last group rather than to the
                // top.
                isloadmore = true;


                if (adapter!=null){
                     int index=adapter.getGroupCount();
                    if (index > 0&&expand_listview!=null) {
                        expand_listview.setSelection( index- 1);
                    }
                }

                } else {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setLoading(false);
                    }
                    load_more_text.setVisibility(View.VISIBLE);
                }
            }
        }, (long) (2 * 1000));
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
        // Clears the ButterKnife-bound views. Any observer update or the delayed load-more
        // runnable that arrives after this can find them null.
        unbinder.unbind();

    }


    /**
     * Needs an attached activity. It returns false while the fragment is detached.
     */
    public boolean isOnline() {
        if (getActivity() != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (cm != null) {
                networkInfo = cm.getActiveNetworkInfo();
            }
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                return true;
            }

        }
        return false;
    }
    public interface OnDataTransmissionListener {
        void dataTransmission(String device, String type);

    }
    public void setOnDataTransmissionListener(OnDataTransmissionListener onDataTransmissionListener){


        this.mListener=onDataTransmissionListener;
    }
}
