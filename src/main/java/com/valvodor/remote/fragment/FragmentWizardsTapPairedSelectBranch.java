package com.valvodor.remote.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvodor.remote.adapter.BranchRvAdapter;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.remote.room.remoteDao.AllDistinctBranchSqlQuery;
import com.valvodor.remote.room.remoteDao.EnBranchExistItemSqlQuery;
import com.valvodor.remote.ui.IndexFastScrollRecyclerView;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the brands of one appliance type so the user can pick one and go on to tap-matching, or
 * skip to a customized remote. It expects the arguments "type", "mHubAddress", "mSn", "userName"
 * and "typeName", and optionally "hubType" and "language".
 */
public class FragmentWizardsTapPairedSelectBranch extends  BaseFragment {
    private static final String TAG = "FragmentWizardsTapPaire";
    private ProgressDialog mProgressDialog= null;
    private Disposable mBranchDisposable;
    ArrayList<BasicRemoteItem> lists = new ArrayList<>();
    ArrayList<BasicRemoteItem> priArr = new ArrayList<>();
    private BranchRvAdapter mAdapter;
    private TextView textWizardsInfo;
    private IndexFastScrollRecyclerView fastscrollerrecycler;
    private String mHubAddress;
    private String mSn;
    private String userName;
    private String typeName;
    private int mLang;
    private int mType;
    private String mHubType;

    WoDevice parentHub = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("type");
        mHubAddress = getArguments().getString("mHubAddress");

        // The hub record is loaded synchronously by address while the fragment is being created.
        // The filter in getBranchFromDb uses it to decide whether code-type-3 rows can be kept.
        parentHub = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                .useWoDeviceDataDao().getWoBasicDevice(mHubAddress));

        mSn = getArguments().getString("mSn");
        userName = getArguments().getString("userName");
        typeName = getArguments().getString("typeName");

        mHubType = getArguments().getString("hubType");
        // Without a "hubType" argument, the hub is treated as "WoLinkPlus".
        if(mHubType == null){
            mHubType = "WoLinkPlus";
        }
        mLang = getArguments().getInt("language",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_wizards_one_tab_select_branch, container, false);
        AppCompatTextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(typeName);

        textWizardsInfo = (TextView) view.findViewById(R.id.textWizardsInfo);
        TextView textView =  view.findViewById(R.id.customize_bt);
        fastscrollerrecycler = (IndexFastScrollRecyclerView) view.findViewById(R.id.fast_scroller_recycler);
        textView.setOnClickListener((vTemp)->{
            enterCustomizeFragment();
        });

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getResources().getString(R.string.str_loading));
        mProgressDialog.setCanceledOnTouchOutside(false);

        fastscrollerrecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BranchRvAdapter(lists, priArr,mLang);
        fastscrollerrecycler.setAdapter(mAdapter);

        mAdapter.setOnListener(new OnListItemInteractionListener<BasicRemoteItem>() {
            @Override
            public void onListItemClick(BasicRemoteItem item, int index) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("name", item.getBrandEn());
                bundle.putString("mHubAddress", mHubAddress);
                bundle.putString("mSn", mSn);
                bundle.putString("userName", userName);
                bundle.putInt("type", mType);
                bundle.putString("branchName", item.getBrandEn());
                bundle.putString("hubType",mHubType);
                bundle.putInt("language",mLang);
                // This flag tells FragmentWizardsPairedType that matching is limited to the chosen
                // brand. brandEn is passed as both "name" and "branchName".
                bundle.putBoolean("isTapMatchForBranch",true);
                FragmentWizardsPairedType fb = new FragmentWizardsPairedType();
                fb.setArguments(bundle);
                ft.replace(R.id.fragment_container, fb);
                ft.addToBackStack(null);
                ft.commit();
            }

            @Override
            public void onListItemLongClick(BasicRemoteItem item, int position) {
            }

            @Override
            public void onListItemUpdate(BasicRemoteItem item, int position) {
            }

            @Override
            public void onListItemDeleted(BasicRemoteItem item) {
            }
        });

        return view;
    }

    private void enterCustomizeFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        bundle.putString("mHubAddress", mHubAddress);
        bundle.putString("mSn", mSn);
        bundle.putString("userName", userName);
        bundle.putInt("language",mLang);
        bundle.putString("hubType",mHubType);
        bundle.putBoolean("customizeFlag", true);
        BaseRemoteFragment fragment = new BaseRemoteFragment();
        // Each wizard type maps to a separate remote type and fragment for customization, for
        // example 14 maps to 27 (FragmentLight) and 2 maps to 16 (FragmentTV). An unlisted type
        // keeps its original "type" value and opens a plain BaseRemoteFragment.
        switch(mType){
            case 14:
                bundle.putInt("type", 27);
                fragment = new FragmentLight();
                break;
            case 5:
                bundle.putInt("type", 19);
                fragment = new FragmentDVD();
                break;
            case 11:
                bundle.putInt("type", 24);
                fragment = new FragmentAUDIO();
                break;
            case 12:
                bundle.putInt("type", 25);
                fragment = new FragmentHW();
                break;
            case 1:
                bundle.putInt("type", 15);
                fragment = new FragmentAIR();
                break;
            case 13:
                bundle.putInt("type", 26);
                fragment = new FragmentROBOT();
                break;
            case 6:
                bundle.putInt("type", 20);
                fragment = new FragmentFans();
                break;
            case 4:
                bundle.putInt("type", 18);
                fragment = new FragmentSTB();
                break;
            case 3:
                bundle.putInt("type", 17);
                fragment = new FragmentIPTV();
                break;
            case 7:
                bundle.putInt("type", 21);
                fragment = new FragmentPJT();
                break;
            case 8:
                bundle.putInt("type", 22);
                fragment = new FragmentDC();
                break;
            case 2:
                bundle.putInt("type", 16);
                fragment = new FragmentTV();
                break;
            case 10:
                bundle.putInt("type", 23);
                fragment = new FragmentAP();
                break;
            default:
                break;
        }
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onStart() {
        super.onStart();

        getBranchFromDb();
    }

    private void getBranchFromDb(){

        // onStart runs each time the fragment comes back into view. Because lists is only filled
        // here, this early return keeps the query from running twice and doubling the rows when
        // the user returns from the next screen.
        if(!lists.isEmpty()){
            return;
        }

        mProgressDialog.show();

        String tableCategory = null;
        // The mapping from type to table is duplicated in checkMode, so both switches must be
        // changed together. An unknown type falls to TV_TABLE, and type 14 yields a null table.
        switch (mType){
            case 10:
                tableCategory = "AIR_TABLE";
                break;
            case 2:
            default:
                tableCategory = "TV_TABLE";
                break;
            case 1:
                tableCategory = "ARC_TABLE";
                break;
            case 11:
                tableCategory = "ADO_TABLE";
                break;
            case 12:
                tableCategory = "WATER_TABLE";
                break;
            case 13:
                tableCategory = "Sweeper_TABLE";
                break;
            case 6:
                tableCategory = "FAN_TABLE";
                break;
            case 4:
                tableCategory = "TVBOX_TABLE";
                break;
            case 14:
                // 灯不做匹配分支
                tableCategory = null;
                break;
            case 7:
                tableCategory = "PJT_TABLE";
                break;
            case 3:
                tableCategory = "IPTV_TABLE";
                break;
            case 8:
                tableCategory = "SLR_TABLE";
                break;
            case 5:
                tableCategory = "DVD_TABLE";
                break;
        }
        String branchCol = "BRAND_EN";
        // Language 3 selects and sorts by PINYIN. Every other language uses BRAND_EN.
        if(mLang == 3){
            branchCol = "PINYIN";
        }
        AllDistinctBranchSqlQuery sq = new AllDistinctBranchSqlQuery(tableCategory,branchCol);
        Log.i(TAG, "sql:" + sq.getSql() );
        if (mBranchDisposable != null) {
            mBranchDisposable.dispose();
        }
        mBranchDisposable = RoomAppDatabase.getAppDatabase(getContext()).useRawDao()
                .rawRxQuery(sq).flatMap(arr->Flowable.fromIterable(arr).sorted((s1,s2)->{
            if(mLang == 3){
                return s1.getPinyin().toUpperCase(Locale.getDefault()).compareTo(s2.getPinyin().toUpperCase(Locale.getDefault()));
            }
            return s1.getBrandEn().compareToIgnoreCase(s2.getBrandEn());
        }).toList().toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( arr -> {

                    // arr is added as it arrives, and priArr is appended to without being cleared.
                    // Both depend on the isEmpty guard in getBranchFromDb to keep entries from
                    // being duplicated.
                    lists.addAll(arr);


                    // The loop walks backwards because rows are removed from lists while it runs.
                    // Going backwards keeps the indexes still to be visited valid, and lets each
                    // priArr.add(0, ...) rebuild the priority rows in ascending sorted order.
                    for (int i = lists.size()-1; i >= 0; i--) {
                        // When the hub cannot send time codes, a row with codeType "3" is dropped
                        // if checkMode finds no row for its brand. After that removal, continue
                        // skips the priority check, so a dropped row never reaches priArr.
                        if(!Utils.canDeviceSendTimeCode(parentHub)){
                            if(lists.get(i).codeType != null){
                                if(lists.get(i).codeType.equals("3")){
                                    if(checkMode(lists.get(i).brandEn))
                                    {
                                        lists.remove(i);
                                        continue;
                                    }
                                }
                            }
                        }

                        // The priority string holds one flag character per language group: index 1
                        // for languages 0 and 2, index 3 for languages 1, 4 and 5, and index 5 for
                        // language 3. A '0' excludes the row from priArr. The length must exceed
                        // 6, so index 5 always exists, and a null or short string means the row is
                        // never prioritised.
                        if(lists.get(i).priority != null && lists.get(i).priority.length() > 6){
                            boolean check = false;
                            if(mLang == 3 && lists.get(i).priority.charAt(5) == '0'){
                                check = true;
                            }
                            if((mLang == 2 || mLang == 0) && lists.get(i).priority.charAt(1) == '0'){
                                check = true;
                            }
                            if((mLang == 1 || mLang == 4
                                    || mLang == 5) && lists.get(i).priority.charAt(3) == '0'){
                                check = true;
                            }
                            // other languages have no priority column
                            if(mLang < 0 || mLang > 5){
                                check = true;
                            }
                            if(!check) {
                                priArr.add(0, lists.get(i));
                            }
                        }
                    }

                    Log.i(TAG, "size:" + arr.size() );
                    mAdapter.notifyDataSetChanged();

                    // The dialog is dismissed in the success, error and complete callbacks, so
                    // whichever one ends the stream leaves no spinner on screen.
                    mProgressDialog.dismiss();
                },error -> {
                    Log.i(TAG, error.toString() );
                    mProgressDialog.dismiss();
                }, () -> {
                    Log.i(TAG, "finish");
                    mProgressDialog.dismiss();
                });
    }

    @Override
    public void onDestroyView() {
        if (mBranchDisposable != null) {
            mBranchDisposable.dispose();
            mBranchDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatTextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(typeName);
    }

    @Override
    public void onStop() {
        super.onStop();

        if(mProgressDialog != null) {
            // The dialog is hidden rather than dismissed, so the same instance can be shown again
            // if the fragment starts again.
            if (mProgressDialog.isShowing())
                mProgressDialog.hide();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Log.i("Home", "Home");
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(menuItem);

        }
    }

    /**
     * Returns true when the raw query finds no row in the type's table for this brand. It runs
     * synchronously on the calling thread, and here that is the main-thread subscriber.
     */
    private boolean checkMode(String brand){
        String tableCategory = null;
        List<? extends BasicRemoteItem> items;
        switch (mType){
            case 10:
                tableCategory = "AIR_TABLE";
                break;
            case 2:
            default:
                tableCategory = "TV_TABLE";
                break;
            case 1:
                tableCategory = "ARC_TABLE";
                break;
            case 11:
                tableCategory = "ADO_TABLE";
                break;
            case 12:
                tableCategory = "WATER_TABLE";
                break;
            case 13:
                tableCategory = "Sweeper_TABLE";
                break;
            case 6:
                tableCategory = "FAN_TABLE";
                break;
            case 4:
                tableCategory = "TVBOX_TABLE";
                break;
            case 14:
                tableCategory = null;
                break;
            case 7:
                tableCategory = "PJT_TABLE";
                break;
            case 3:
                tableCategory = "IPTV_TABLE";
                break;
            case 8:
                tableCategory = "SLR_TABLE";
                break;
            case 5:
                tableCategory = "DVD_TABLE";
                break;
        }

        items = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawQuery(new EnBranchExistItemSqlQuery(tableCategory,brand));

        return items.isEmpty();
    }
}
