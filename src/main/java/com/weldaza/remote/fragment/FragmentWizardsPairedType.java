package com.weldaza.remote.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldaza.remote.R;
import com.weldaza.remote.bean.ETIR;
import com.weldaza.remote.face.IR;
import com.weldaza.remote.room.BasicRemoteItem;
import com.weldaza.remote.room.RoomAppDatabase;
import com.weldaza.remote.room.dao.AllItemSqlQuery;
import com.weldaza.remote.room.dao.AllMatchBranchItemSqlQuery;
import com.weldaza.remote.room.dao.EnBranchAllItemSqlQuery;
import com.weldaza.remote.room.dao.EnBranchExistItemSqlQuery;
import com.weldaza.remote.room.dao.SingleItemBySerialqlAndBranchNameQuery;
import com.weldaza.remote.room.dao.SingleItemBySerialqlQuery;
import com.weldaza.remote.utils.RemoteUtils;
import com.weldaza.remote.utils.Utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 指定类型配对方式
 *
 */

public class FragmentWizardsPairedType extends BaseFragment  {
    private static final String TAG = "FragmentWizardsType";

    /**
     * 设备类型
     */
    int mType;

    //遥控器在机顶盒上的id地址
    private String mHubAddress;
    //遥控器在机顶盒的sn
    private String mSn;
    //当前用户名
    private String userName;
    private String      mBranchName;//品牌名称

    private boolean mIsTapMatchForBranch;//是否由品牌模式进入的

    private String       mDeviceTypeName = "";//设备类型名称

    private Handler handler;

    MaterialDialog mAlertDialog;

    private MaterialDialog mDialog;

    int mIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        RoomAppDatabase.getAppDatabase(getContext());

        // The fragment needs arguments; with none set, reading from bundle throws.
        Bundle bundle=getArguments();
        mType=bundle.getInt("type");
        mHubAddress=bundle.getString("mHubAddress");
        mSn=bundle.getString("sn");
        userName=bundle.getString("userName");
        mBranchName=bundle.getString("branchName");

        // Defaults to false when the caller did not say the brand mode was used.
        mIsTapMatchForBranch=getArguments().getBoolean("isTapMatchForBranch",false);

        // Defaults to 0 when no language is passed.
        mLang=bundle.getInt("language",0);
        mIR= ETIR.Builder(mType);

        mDeviceTypeName=getDeviceTypeName();//设备名称

        //假如品牌为空或者是NULL时，则令mBranchName=DeviceTypeName
        if(TextUtils.isEmpty(mBranchName) || "null".equals(mBranchName.toLowerCase()))
        {
            mBranchName=getDeviceTypeName();
        }

        // The dialog cannot be cancelled by the user. It closes only through the timeout or the
        // reply and match callbacks.
        mAlertDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_study_view, true)
                .cancelable(false)
                .build();
        handler=new Handler();

    }


    private String getDeviceTypeName(){
        String[] deviceTypes = getResources().getStringArray(R.array.strs_device);
        // The device type is mapped to a string-array index through RemoteUtils.getResInt, not
        // used as the index directly.
        return deviceTypes[RemoteUtils.getResInt(mType)];
    }

    public FragmentWizardsPairedType() {
        // Required empty public constructor
    }

    private IR mIR=null;
    private ListView        mListView = null;
    private List<BasicRemoteItem> mList = new ArrayList<>();


    private RelativeLayout                mOneTabPairedBt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        String deviceTypeName = mDeviceTypeName;
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(deviceTypeName);

        View v= inflater.inflate(R.layout.fragment_wizards_paired_type, container, false);

        AppCompatTextView manual_paired_bt= v.findViewById(R.id.manual_paired_bt);

        mOneTabPairedBt=v.findViewById(R.id.one_tab_paired_bt);

        manual_paired_bt.setOnClickListener(view -> {
            switch (mType) {
                //按品牌
                case 4:
                case 11:
                case 5:
                case 2:
                    FragmentTransaction transaction1 = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", mType);
                    bundle1.putString("name", mBranchName);
                    bundle1.putString("mHubAddress", mHubAddress);
                    bundle1.putString("sn", mSn);
                    bundle1.putString("userName", userName);
                    bundle1.putString("branchName", mBranchName);
                    bundle1.putInt("language", mLang);
                    // checkMode also sets mTableName, so it must run before the else branch's
                    // query, which reads that field.
                    if(!checkMode(mBranchName)){
                        FragmentWizardsBranchMode fragmentWizardsType = new FragmentWizardsBranchMode();
                        fragmentWizardsType.setArguments(bundle1);
                        transaction1.replace(R.id.fragment_container, fragmentWizardsType);

                        transaction1.addToBackStack(null);
                        transaction1.commit();

                    }else{
                        // The query reads mTableName, which checkMode set just above.
                        List<BasicRemoteItem> list = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawQuery(new EnBranchAllItemSqlQuery(mTableName, mBranchName));

                        ArrayList<BasicRemoteItem> arrayList = new ArrayList<>(list);
                        Log.i(TAG, "size:" + arrayList.size() + ";" + list.size());
                        bundle1.putParcelableArrayList("items",  arrayList);
                        FragmentRemoteTest fragmentMultiTabWithRecord = new FragmentRemoteTest();
                        bundle1.putInt("itemType", 1);
                        fragmentMultiTabWithRecord.setArguments(bundle1);
                        transaction1.replace(R.id.fragment_container, fragmentMultiTabWithRecord);
                        transaction1.addToBackStack(null);
                        transaction1.commit();

                    }
                    break;

                default:
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", mType);
                    bundle.putInt("language", mLang);
                    bundle.putString("sn", mSn);
                    bundle.putString("mHubAddress", mHubAddress);
                    bundle.putString("userName", userName);
                    // The manual brand screen gets the type name, not a brand name.
                    bundle.putString("typeName", mDeviceTypeName);

                    FragmentWizardsManualBranch fragmentWizardsManualBranch = new FragmentWizardsManualBranch();
                    fragmentWizardsManualBranch.setArguments(bundle);
                    transaction.replace(R.id.fragment_container, fragmentWizardsManualBranch);

                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
            }

        });

        //通过对码配对
        mOneTabPairedBt.setOnClickListener(view -> {
            // Type 14 is turned away before any command is sent.
            if(mType == 14){
                showMessage(R.string.text_lihgt_not_surpport_smart_learning);
                return;
            }
            //获取正在使用的遥控器的数据
            mAlertDialog.show();

            // Closes the dialog after 20 seconds if no reply arrives. A reply dismisses it
            // earlier.
            handler.postDelayed(() -> mAlertDialog.dismiss(),20*1000);

            // The same 9 is sent both as the single payload byte and as the command argument
            // below.
            byte[] bytes = {(byte) 9};

            mCallback.messageFromFragment(bytes, FragmentWizardsPairedType.this, mCommandDeviceType, 9,
                    new BaseFragment.OnSendRemoteListener() {
                        @Override
                        public void onSuccess(byte[] data) {
                            mAlertDialog.dismiss();
                            // Byte 3 of the reply is the status. Only 0x1 goes on to matching; any
                            // other value is logged and the user is asked to try again.
                            if (data[3] != 0x1) {
                                Log.e(TAG, "error:" + data[3]);
                                showMessage(R.string.error_try_again);
                                return;
                            }
                            byte[] temp = Utils.subarray(data, 4, data.length - 1);
                            // value is temp minus its first byte, so a 6-byte temp gives a 5-byte
                            // value. Its first byte is then set to 0 before it is scored against
                            // the stored codes.
                            byte[] value = new byte[temp.length - 1];
                            System.arraycopy(temp, 1, value, 0, temp.length - 1);
                            value[0]=0x0;

                            // Exceptions from starting the match are only printed. The dialog is
                            // already dismissed, so the user sees no message.
                            try {
                                // The types routed here (2, 4, 5, 11) are the only ones
                                // matchByBrand gives table names. Every other type goes to direct
                                // matching.
                                if (isPairedByCode()){
                                    matchByBrand(mType, value);
                                }else{
                                    matchDirectCode(mType, value);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void fail(int status, String errorMsg) {
                            mAlertDialog.dismiss();
                            showMessage(getString(R.string.error_try_again)+":"+status);
                        }
                    });
        });

        return v;
    }


    /**
     * 是否是通过对码的方式进行配对
     * @return
     */
    final boolean isPairedByCode(){
        return mType == 11||mType==5||mType==4||mType==2;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @SuppressLint("CheckResult")
    public void matchByBrand(int type, byte[] value) {

        String matchTableName=null;
        String libraryTableName=null;
        // Only types 2, 4, 5 and 11 set the table names; any other type leaves both null.
        switch (type){
            case 2:
                matchTableName="TV_MATCH_TABLE";
                libraryTableName="TV_TABLE";
                break;
            case 4:
                matchTableName="TVBOX_MATCH_TABLE";
                libraryTableName="TVBOX_TABLE";
                break;
            case 5:
                matchTableName="DVD_MATCH_TABLE";
                libraryTableName="DVD_TABLE";
                break;
            case 11:
                matchTableName="ADO_MATCH_TABLE";
                libraryTableName="ADO_TABLE";
                break;
        }
        String finalLibraryTableName = libraryTableName;

        RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawRxQuery(new AllMatchBranchItemSqlQuery(matchTableName,mBranchName))
            .flatMap(new Function<List<BasicRemoteItem>, Publisher<List<BasicRemoteItem>>>() {
                @Override
                public Publisher<List<BasicRemoteItem>> apply(final List<BasicRemoteItem> items) throws Exception {
                    // Every match row is scored against the received data before filtering, so the
                    // whole brand's match table is walked once.
                    for (BasicRemoteItem item : items) {
                        item.setSmartSortValue(Utils.DiceExx(item.getCode(), value));
                    }
                    return Flowable.fromIterable(items)
                            .filter(new Predicate<BasicRemoteItem>() {
                                @Override
                                public boolean test(BasicRemoteItem item) throws Exception {
                                    // Items whose code scores 0 or less against value are dropped
                                    // before ranking.
                                    return item.getSmartSortValue()>0;
                                }
                            })
                            .sorted(new Comparator<BasicRemoteItem>() {
                                @Override
                                public int compare(BasicRemoteItem o1, BasicRemoteItem o2) {
                                    if(o1.getSmartSortValue()>o2.getSmartSortValue()){
                                        return -1;
                                    }else if(o1.getSmartSortValue()==o2.getSmartSortValue()){
                                        return Integer.compare(o2.getSerial(),o1.getSerial());
                                    }else{
                                        return 1;
                                    }
                                }
                            })
                            .distinct(new Function<BasicRemoteItem, Object>() {
                                @Override
                                public Object apply(BasicRemoteItem item) throws Exception {
                                    return item.getSerial();
                                }
                            })
                            .take(10)//获取前10个
                            .toList().toFlowable();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list->{
                mList.clear();
                // mTotal starts at the candidate count and drops by one per serial missing from
                // the library table. It ends equal to mList.size().
                mTotal = list.size();
                for (int  i=0;i<list.size();i++){ // 从结果中 获取
                    // Runs on the main thread because of observeOn above. It looks up by both
                    // serial and English brand name, while direct matching uses serial only.
                    List<BasicRemoteItem> singleArrays = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawQuery(
                            new SingleItemBySerialqlAndBranchNameQuery(finalLibraryTableName,
                                    list.get(i).getSerial(), list.get(i).getBrandEn()));
                    if(singleArrays.size()==0){
                        mTotal--;
                    }else{
                        Log.i(TAG, "seral:" + singleArrays.get(0).getSerial());
                        mList.add(singleArrays.get(0));
                    }
                }

                mAlertDialog.dismiss();
                // No candidate was found in the library table, so the user is told nothing matched
                // and stays on this screen.
                if(mTotal ==0){
                    showMessage(R.string.text_alert_not_match);
                }else{
                    mAlertDialog.dismiss();
                    enterTestFragment();
                }
            },
            e->{
                showMessage("error:"+e.getMessage());
                mAlertDialog.dismiss();
            },()->{
                mAlertDialog.dismiss();
            });
    }

    private void enterTestFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        bundle.putString("mHubAddress", mHubAddress);
        bundle.putString("sn", mSn);
        bundle.putString("userName", userName);
        bundle.putString("branchName", mBranchName);
        bundle.putInt("language", mLang);
        bundle.putBoolean("isTapMatchForBranch", mIsTapMatchForBranch);
        // mList is copied into a new list, so clearing mList on a later match does not change the
        // list already placed in the bundle.
        bundle.putParcelableArrayList("items", new ArrayList<>(mList));
        FragmentRemoteTest fragmentMultiTabWithRecord = new FragmentRemoteTest();
        // itemType 1 is also what the brand path in the manual click handler passes to
        // FragmentRemoteTest.
        bundle.putInt("itemType", 1);
        fragmentMultiTabWithRecord.setArguments(bundle);
        transaction.replace(R.id.fragment_container, fragmentMultiTabWithRecord);

        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 按对码数据直接匹配遥控器
     *  type: 设备类型
     *  value: 对码数据
      */
    @SuppressLint("CheckResult")
    public void matchDirectCode(int type, byte[] value){

        String libraryTableName=null;
        // This assigns the matchTableName field rather than a local variable. Types 8 and 11520
        // share the SLR tables.
        switch (type){
            case 1:
                matchTableName="ARC_MATCH_TABLE";
                libraryTableName="ARC_LIBRARY_TABLE_NAME";
                break;
            case 8:
                matchTableName="SLR_MATCH_TABLE";
                libraryTableName="SLR_LIBRARY_MATCH_TABLE";
                break;
            case 10:
                matchTableName="AIR_MATCH_TABLE";
                libraryTableName="AIR_LIBRARY_MATCH_TABLE";
                break;
            case 3:
                matchTableName="IPTV_MATCH_TABLE";
                libraryTableName="IPTV_LIBRARY_MATCH_TABLE";
                break;
            case 7:
                matchTableName="PJT_MATCH_TABLE";
                libraryTableName="PJT_LIBRARY_MATCH_TABLE";
                break;
            case 6:
                matchTableName="FAN_MATCH_TABLE";
                libraryTableName="FAN_LIBRARY_MATCH_TABLE";
                break;
            case 11520:
                matchTableName="SLR_MATCH_TABLE";
                libraryTableName="SLR_LIBRARY_MATCH_TABLE";
                break;
            case 12:
                matchTableName="WATER_MATCH_TABLE";
                libraryTableName="WATER_LIBRARY_MATCH_TABLE";
                break;
        }
        String finalLibraryTableName = libraryTableName;

        RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawRxQuery(new AllItemSqlQuery(matchTableName))
            .flatMap(new Function<List<BasicRemoteItem>, Publisher<List<BasicRemoteItem>>>() {
                @Override
                public Publisher<List<BasicRemoteItem>> apply(List<BasicRemoteItem> items) throws Exception {
                    // Type 1 skips this log, and also the error toast and finish log below.
                    if (type != 1) {
                        Log.i(TAG, "size:" + items.size());
                    }
                    for (BasicRemoteItem item : items) {
                        // Direct matching scores with DiceEx, while brand matching uses DiceExx.
                        item.setSmartSortValue(Utils.DiceEx(item.getCode(), value));
                    }
                    return Flowable.fromIterable(items)
                            .filter(new Predicate<BasicRemoteItem>() {
                                @Override
                                public boolean test(BasicRemoteItem item) throws Exception {
                                    return item.getSmartSortValue()>0;
                                }
                            })
                            .sorted(new Comparator<BasicRemoteItem>() {
                                @Override
                                public int compare(BasicRemoteItem o1, BasicRemoteItem o2) {
                                    if(o1.getSmartSortValue()>o2.getSmartSortValue()){
                                        return -1;
                                    }else if(o1.getSmartSortValue()==o2.getSmartSortValue()){
                                        return Integer.compare(o2.getSerial(),o1.getSerial());
                                    }else{
                                        return 1;
                                    }
                                }
                            })
                            .distinct(new Function<BasicRemoteItem, Object>() {
                                @Override
                                public Object apply(BasicRemoteItem item) throws Exception {
                                    return item.getSerial();
                                }
                            })
                            .take(10)//获取前10个
                            .toList().toFlowable();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list->{
                    handleDirectMatchData(finalLibraryTableName,list);
                },
                    e->{
                mAlertDialog.dismiss();
                Log.i(TAG, "error:" + e.getMessage());
                if (type != 1) {
                    showMessage("Error:" + e.getMessage());
                }
            },()-> {
                        mAlertDialog.dismiss();
                        if (type != 1) {
                            Log.i(TAG, "finish");
                        }
                    });

}


    private void handleDirectMatchData(String libraryTableName, List<BasicRemoteItem> list) {
        mList.clear();
        // Same counting as in matchByBrand: mTotal ends equal to the number of items actually
        // added to mList.
        mTotal = list.size();
        Log.i(TAG, "size:" + mTotal);
        for (int  i=0;i<list.size();i++){ // 从结果中获取
            List<BasicRemoteItem> singleArrays = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawQuery(new SingleItemBySerialqlQuery(libraryTableName, list.get(i).getSerial()));
            if(singleArrays.size()==0){
                mTotal--;
            }else{
                mList.add(singleArrays.get(0));
            }
        }

        // The dialog is dismissed here only on the no-match path. On success the screen moves to
        // the test fragment instead.
        if(mTotal<=0){
            mAlertDialog.dismiss();
            showMessage(R.string.text_alert_not_match);
        }else{
            enterTestFragment();
        }

    }

    String matchTableName=null;
    private String      mTableName;//表名
    private int         mTotal;

    @SuppressLint("CheckResult")
    private boolean checkMode(String branchName) {

        mTableName = null;
        switch (mType) {
            case 1:
                mTableName = "ARC_TABLE";
                break;
            case 3:
                mTableName = "IPTV_TABLE";
                break;
            case 5:
                mTableName = "DVD_TABLE";
                break;
            case 6:
                mTableName = "FAN_TABLE";
                break;
            case 8:
                mTableName = "SLR_TABLE";
                break;
            case 2:
                mTableName = "TV_TABLE";
                break;
            case 4:
                mTableName = "TVBOX_TABLE";
                break;
            case 11:
                mTableName = "ADO_TABLE";
                break;
            case 10:
                mTableName = "AIR_TABLE";
                break;
            case 7:
                mTableName = "PJT_TABLE";
                break;
            case 13:
                mTableName = "Sweeper_TABLE";
                break;
            case 12:
                mTableName = "WATER_TABLE";
                break;
            case 14:
                break;
            default:
                mTableName = "TV_TABLE";
                break;
        }
        List<BasicRemoteItem> list = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawQuery(new EnBranchExistItemSqlQuery(mTableName, branchName));
        return list.isEmpty();
    }

    private int mLang;
    private int mCommandDeviceType;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so no option items show while this screen is active.
        menu.clear();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
