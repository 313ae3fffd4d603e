package com.valvodor.remote.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvodor.remote.adapter.BranchRvAdapter;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.remote.room.remoteDao.AllDistinctBranchSqlQuery;
import com.valvodor.remote.room.remoteDao.EnBranchAllItemSqlQuery;
import com.valvodor.remote.room.remoteDao.EnBranchExistItemSqlQuery;
import com.valvodor.remote.room.remoteDao.EnBranchModeItemNoModelSqlQuery;
import com.valvodor.remote.ui.IndexFastScrollRecyclerView;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentWizardsManualBranch extends BaseFragment {

    private static final String TAG = "FragmentManualBranch";

    private int mType, mGroupIndex, mLang;

    private String typeName, mSn, mHubType, mHubAddress, mTableName ,userName;

    private BranchRvAdapter mAdapter;

    private ProgressDialog mProgressDialog = null;

    WoDevice parentHub = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mType = getArguments().getInt("type");
        typeName = getArguments().getString("typeName");
        mHubAddress = getArguments().getString("mHubAddress");
        // The hub record is read synchronously with mHubAddress; parentHub later decides whether
        // codeType "3" brands are filtered.
        parentHub = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(mHubAddress));

        mHubType = getArguments().getString("hubType");
        // A missing hubType defaults to "WoLinkPlus".
        if (mHubType == null) {
            mHubType = "WoLinkPlus";
        }
        mSn = getArguments().getString("mSn");
        userName= getArguments().getString("userName");
        // Defaults to 0 when absent, which counts as a language that reads priority index 1.
        mLang = getArguments().getInt("language",0);
    }

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    ArrayList<BasicRemoteItem> lists = new ArrayList<>();
    ArrayList<BasicRemoteItem> priArr = new ArrayList<>();

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(typeName);
        View view = inflater.inflate(R.layout.fragment_wizards_manual_branch, container, false);
        IndexFastScrollRecyclerView fastScroller = view.findViewById(R.id.fast_scroller_recycler);

        TextView customizeButton = view.findViewById(R.id.customize_bt);
        customizeButton.setOnClickListener(v -> enterCustomizeFragment());

        fastScroller.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps these list instances, so they must be mutated in place and never
        // reassigned.
        fastScroller.setAdapter(mAdapter = new BranchRvAdapter(lists, priArr, mLang));
        mAdapter.setOnListener(new OnListItemInteractionListener<BasicRemoteItem>() {
            @Override
            public void onListItemClick(BasicRemoteItem item, int position) {

                String brandName = item.getBrandEn();
                FragmentManager fManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fManager.beginTransaction();
                Bundle args = new Bundle();
                args.putInt("type", mType);
                args.putString("name", item.getBrandEn());
                args.putString("mHubAddress", mHubAddress);
                args.putString("modelName", item.model);
                args.putString("mSn", mSn);
                args.putString("userName",userName);
                args.putString("branchName", brandName);
                args.putString("hubType", mHubType);
                args.putInt("language", mLang);
                //1、先查询品牌的mode有无数据，第一层页面处理，如果为空的话，直接进入测试学习页面，不进入模式页面，不为空的话，进入模式页面；
                boolean demo = checkMode(brandName, false);
                Log.i(TAG, "demo:" + demo);
                if (demo) {
                    RoomAppDatabase db = RoomAppDatabase.getAppDatabase(getContext());
                    // This query runs synchronously on the main thread inside the click handler.
                    List<BasicRemoteItem> modeItems = db.useRawDao().rawQuery(new EnBranchAllItemSqlQuery(mTableName, brandName));
                    args.putParcelableArrayList("items", new ArrayList<BasicRemoteItem>(modeItems));
                    FragmentRemoteTest frag = new FragmentRemoteTest();
                    args.putInt("itemType", 1);
                    // itemType and superFragment are set only on the test-page path.
                    args.putInt("superFragment", 5);
                    frag.setArguments(args);
                    transaction.replace(R.id.fragment_container, frag);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    FragmentWizardsBranchMode frag = new FragmentWizardsBranchMode();
                    frag.setArguments(args);
                    transaction.replace(R.id.fragment_container, frag);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }

            @Override
            public void onListItemLongClick(BasicRemoteItem item, int position) {
            }

            @Override
            public void onListItemDeleted(BasicRemoteItem item) {
            }

            @Override
            public void onListItemUpdate(BasicRemoteItem item, int position) {
            }
        });

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getResources().getString(R.string.str_loading));
        // Touching outside does not close the loading dialog while brands are loading.
        mProgressDialog.setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatTextView mTitle = getActivity().findViewById(R.id.toolbar_title);
        mTitle.setText(typeName);
    }

    @SuppressLint("NonConstantResourceId")
    private void enterCustomizeFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putInt("type", mType);
        args.putString("mHubAddress", mHubAddress);
        args.putString("mSn", mSn);
        args.putString("userName",userName);
        args.putInt("language", mLang);
        args.putString("hubType", mHubType);
        args.putBoolean("customizeFlag", true);
        // An unlisted mType, such as 9, keeps the plain BaseRemoteFragment with the original type
        // value.
        BaseRemoteFragment frag = new BaseRemoteFragment();
        switch (mType) {
            case 1:
                // Each customize screen gets its own type code, 15 to 27, replacing the catalog
                // type put above; for example type 1 becomes 15.
                args.putInt("type",15);
                frag = new FragmentAIRCustomize();
                break;
            case 2:
                args.putInt("type",16);
                frag = new FragmentTV();
                break;
            case 3:
                args.putInt("type",17);
                frag = new FragmentIPTV();
                break;
            case 4:
                args.putInt("type",18);
                frag = new FragmentSTB();
                break;
            case 5:
                args.putInt("type",19);
                frag = new FragmentDVD();
                break;
            case 6:
                args.putInt("type",20);
                frag = new FragmentFans();
                break;
            case 7:
                args.putInt("type",21);
                frag = new FragmentPJT();
                break;
            case 8:
                args.putInt("type",22);
                frag = new FragmentDC();
                break;
            case 10:
                args.putInt("type",23);
                frag = new FragmentAP();
                break;
            case 11:
                args.putInt("type",24);
                frag = new FragmentAUDIO();
                break;
            case 12:
                args.putInt("type",25);
                frag = new FragmentHW();
                break;
            case 13:
                args.putInt("type",26);
                frag = new FragmentROBOT();
                break;
            case 14:
                args.putInt("type",27);
                frag = new FragmentLight();
                break;
        }
        frag.setArguments(args);
        transaction.replace(R.id.fragment_container, frag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void getBranchFromDb() {
        // onStart runs on every return to this fragment; the non-empty check keeps the brands from
        // being loaded and pinned twice.
        if (!lists.isEmpty()) return;
        mProgressDialog.show();
        // mTableName is reset before the switch and is also read by the item click handler, so
        // clicks rely on a load having started first.
        mTableName = null;
        switch (mType) {
            case 1:
                mTableName = "ARC_TABLE";
                break;
            case 2:
                mTableName = "TV_TABLE";
                break;
            case 3:
                mTableName = "IPTV_TABLE";
                break;
            case 4:
                mTableName = "TVBOX_TABLE";
                break;
            case 5:
                mTableName = "DVD_TABLE";
                break;
            case 6:
                mTableName = "FAN_TABLE";
                break;
            case 7:
                mTableName = "PJT_TABLE";
                break;
            case 8:
                mTableName = "SLR_TABLE";
                break;
            case 10:
                mTableName = "AIR_TABLE";
                break;
            case 11:
                mTableName = "ADO_TABLE";
                break;

            case 12:
                mTableName = "WATER_TABLE";
                break;
            case 13:
                mTableName = "Sweeper_TABLE";
                break;
            case 14:
                mTableName = "Light_TABLE";
                break;
            // An unlisted type, including 9, falls back to the TV table.
            default:
                mTableName = "TV_TABLE";
                break;
        }

        String orderName = "BRAND_EN";
        // mLang 3 orders by pinyin; every other language orders by the English brand name.
        if (mLang == 3) {
            orderName = "PINYIN";
        }
        AllDistinctBranchSqlQuery query = new AllDistinctBranchSqlQuery(mTableName, orderName);
        Log.i(TAG, "sql:" + query.getSql());
        RoomAppDatabase db = RoomAppDatabase.getAppDatabase(getContext());
        mDisposable.add(db.useRawDao().rawRxQuery(query)
                .flatMap(list -> Flowable.fromIterable(list)
                        .sorted((o1, o2) -> {
                                    if (mLang == 3) {
                                        return o1.getPinyin().toUpperCase(Locale.getDefault()).compareTo(o2.getPinyin().toUpperCase(Locale.getDefault()));
                                    }
                                    return o1.getBrandEn().compareToIgnoreCase(o2.getBrandEn());
                                }
                        ).toList().toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // list.get(0) throws on an empty result, which then goes to the error handler
                    // below and leaves the adapter empty.
                    Log.i(TAG, "size:" + list.size() + ";name:" + list.get(0).getBrandEn());
                    lists.addAll(list);
                    ArrayList<BasicRemoteItem> removeList = new ArrayList<>();
                    // The loop runs from the end so each brand is checked against lists as loaded;
                    // removals are collected in removeList and applied after the loop rather than
                    // during it.
                    for (int i = lists.size() - 1; i >= 0; i--) {
                        //hub不能发送时间码时，codeType为3且checkMode判定无数据的品牌不展示
                        if (!Utils.canDeviceSendTimeCode(parentHub)) {
                            if (lists.get(i).codeType != null && lists.get(i).codeType.equals("3")) {
                                if (checkMode(lists.get(i).brandEn, false)) {
                                    removeList.add(lists.get(i));
                                    continue;
                                }
                                if (checkMode(lists.get(i).brandEn, true)) {
                                    removeList.add(lists.get(i));
                                    continue;
                                }
                            }


                        } else {
                            // Here the result is ignored; the call only runs the query and logs
                            // the type.
                            checkMode(lists.get(i).brandEn, false);
                        }
                        if (lists.get(i).priority != null) {
                            // A brand is pinned when its priority string is longer than 6
                            // characters and the flag for the current language is not '0': index 5
                            // when mLang is 3, index 1 when mLang is 0 or 2, index 3 when mLang is
                            // 1, 4 or 5. Any other mLang pins nothing.
                            if (lists.get(i).priority.length() > 6 && (mLang==3&&lists.get(i).priority.charAt(5) != '0' || (mLang ==2||mLang ==0)&& lists.get(i).priority.charAt(1) != '0'
                                    || (mLang ==1||mLang ==4||mLang ==5)&&lists.get(i).priority.charAt(3) != '0')) {
                                // Inserting at index 0 while walking lists backwards keeps priArr
                                // in the same order as lists.
                                priArr.add(0, lists.get(i));
                            }
                        }
                    }
                    Log.i(TAG, "lists_size:" + lists.size() + ";priArr_size:" + priArr.size());
                    if (!removeList.isEmpty()) {
                        lists.removeAll(removeList);
                    }
                    // The adapter holds references to lists and priArr from onCreateView, so
                    // refilling them in place plus this notify is what updates the view.
                    mAdapter.notifyDataSetChanged();
                    mProgressDialog.dismiss();
                }, throwable -> {
                    Log.i(TAG, throwable.toString());
                    // The dialog is dismissed on success, error and completion alike so it cannot
                    // stay open.
                    mProgressDialog.dismiss();
                }, () -> mProgressDialog.dismiss()));
    }

    @Override
    public void onStart() {
        super.onStart();
        getBranchFromDb();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mDisposable.clear();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 清空menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so no action items appear while this page is shown.
        menu.clear();
    }

    /**
     * 添加menu监听事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is consumed here with no action.
            case android.R.id.home:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Returns true when the brand has no matching rows. With needCheckNoModel, only rows whose
     * codeType is "1" or "4" count. Type 2 and unlisted types use TV_TABLE through the default.
     */
    private boolean checkMode(String brandEn,boolean needCheckNoModel) {
        Log.i(TAG, "type:" + mType);
        String tableName = "TV_TABLE";
        switch (mType) {
            case 1:
                tableName = "ARC_TABLE";
                break;
            case 3:
                tableName = "IPTV_TABLE";
                break;
            case 4:
                tableName = "TVBOX_TABLE";
                break;
            case 5:
                tableName = "DVD_TABLE";
                break;
            case 6:
                tableName = "FAN_TABLE";
                break;
            case 7:
                tableName = "PJT_TABLE";
                break;
            case 8:
                tableName = "SLR_TABLE";
                break;
            case 10:
                tableName = "AIR_TABLE";
                break;
            case 11:
                tableName = "ADO_TABLE";
                break;
            case 12:
                tableName = "WATER_TABLE";
                break;
            case 13:
                tableName = "Sweeper_TABLE";
                break;
            case 14:
                tableName = "Light_TABLE";
                break;
            default:
                break;
        }
        List<BasicRemoteItem> list = new ArrayList<>();
        if(needCheckNoModel){
            RoomAppDatabase db = RoomAppDatabase.getAppDatabase(getContext());
            List<BasicRemoteItem> tempList = db.useRawDao().rawQuery(new EnBranchModeItemNoModelSqlQuery(tableName, brandEn));
            for(int i=0;i<tempList.size();i++){
                // codeType is dereferenced without a null check here, unlike the caller above.
                if(tempList.get(i).codeType.equals("1")||tempList.get(i).codeType.equals("4")){
                    list.add(tempList.get(i));
                }
            }
            return list.isEmpty();
        }else {
            RoomAppDatabase db = RoomAppDatabase.getAppDatabase(getContext());
            list = db.useRawDao().rawQuery(new EnBranchExistItemSqlQuery(tableName, brandEn));
            return list.isEmpty();
        }
    }

}
