package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.remote.room.remoteDao.AllItemSqlQuery;
import com.valvodor.remote.room.remoteDao.AllMatchBranchItemSqlQuery;
import com.valvodor.remote.room.remoteDao.EnBranchAllItemSqlQuery;
import com.valvodor.remote.room.remoteDao.EnBranchExistItemSqlQuery;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FragmentWizardsPairedType extends BaseFragment {
    private static final String TAG = "FragmentWizardsType";
    private int mType, mCommandDeviceType;
    private String mDeviceTypeName = "";
    private IR mIR = null;
    private List<BasicRemoteItem> mList = new ArrayList<>();
    private ListView mListView = null;
    private int mTotal;
    int mIndex = 0;
    private MaterialDialog mAlertDialog;
    private String mBranchName;
    private boolean mIsTapMatchForBranch;
    private int mLang;
    private String mSn;
    private String mHubAddress;
    private CardView mOneTabPairedBt;
    private String mHubType;
    String matchTableName = null;
    private String mTableName;
    private MaterialDialog mDialog;
    private Handler handler;
    private String userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        RoomAppDatabase.getAppDatabase(getContext());
        // The database is touched before the arguments are read. getArguments() must be non-null,
        // or this method throws.
        mType = getArguments().getInt("type");
        mHubAddress = getArguments().getString("mHubAddress");
        parentHub = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(mHubAddress);
        mHubType = getArguments().getString("hubType");
        // A missing hubType argument is treated as the non-Mini hub. Later code compares mHubType
        // without a null check.
        if (mHubType == null) {
            mHubType = "WoLinkPlus";
        }
        mSn = getArguments().getString("mSn");
        userName = getArguments().getString("userName");
        mBranchName = getArguments().getString("branchName");
        mIsTapMatchForBranch = getArguments().getBoolean("isTapMatchForBranch", false);
        mLang = getArguments().getInt("language", 0);
        mIR = ETIR.Builder(mType);
        mDeviceTypeName = getDeviceTypeName();
        // A branch name that is empty or the text "null" falls back to the device type name.
        if (TextUtils.isEmpty(mBranchName) || "null".equals(mBranchName.toLowerCase())) {
            mBranchName = getDeviceTypeName();
        }
        if (mHubType.equals("WoLinkMini")) {
            mAlertDialog = new MaterialDialog.Builder(getActivity())
                    .cancelable(false)
                    .customView(R.layout.dialog_mini_study_view, true)
                    .build();
        } else {
            mAlertDialog = new MaterialDialog.Builder(getActivity())
                    .cancelable(false)
                    .customView(R.layout.dialog_study_view, true)
                    .build();
        }
        handler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatTextView mToolBarTitle = getActivity().findViewById(R.id.toolbar_title);
        mToolBarTitle.setText(mBranchName);
    }

    /**
     * The resource array index comes from RemoteUtils.getResInt(mType). An index out of range
     * throws.
     */
    private String getDeviceTypeName() {
        String[] deviceType = getResources().getStringArray(R.array.strs_device);
        int pos = RemoteUtils.getResInt(mType);
        return deviceType[pos];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String typeName = mDeviceTypeName;
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(typeName);
        View rootView;
        if (mHubType.equals("WoLinkMini"))
            rootView = inflater.inflate(R.layout.fragment_mini_wizards_paired_type, container, false);
        else
            rootView = inflater.inflate(R.layout.fragment_wizards_paired_type, container, false);
        AppCompatTextView mManualPairedBt = rootView.findViewById(R.id.manual_paired_bt);
        mOneTabPairedBt = rootView.findViewById(R.id.one_tab_paired_bt);
        mManualPairedBt.setOnClickListener(v -> enterTryAllOrModelSelectFragmentWithoutDialog());
        mOneTabPairedBt.setOnClickListener(v -> onTabPairedBt());
        return rootView;
    }

    private void enterTryAllOrModelSelectFragmentWithDialog() {
        MaterialDialog.SingleButtonCallback cancelCall = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        };
        // These four types are the brand-matched ones, which isPairedByCode also tests. Keep both
        // lists the same.
        if (mType == 2 || mType == 11 || mType == 4 || mType == 5) {
            // The transaction is begun before the dialog shows and committed in the callback. If
            // the dialog is cancelled, it is never committed.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("type", mType);
            args.putString("name", mBranchName);
            args.putString("mHubAddress", mHubAddress);
            args.putString("mSn", mSn);
            args.putInt("superFragment", 3);
            args.putString("hubType", mHubType);
            args.putString("userName", userName);
            args.putString("branchName", mBranchName);
            args.putInt("language", mLang);
            if (checkMode(mBranchName)) {
                MaterialDialog.SingleButtonCallback onTryAll = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        List<BasicRemoteItem> tempList = RoomAppDatabase.getAppDatabase(getContext())
                                .useRawDao()
                                .rawQuery(new EnBranchAllItemSqlQuery(mTableName, mBranchName));
                        // A copy is made because the bundle needs an ArrayList, and rawQuery only
                        // promises a List.
                        ArrayList<BasicRemoteItem> mList = new ArrayList<>(tempList);
                        Log.i(TAG, "size:" + mList.size() + ";" + tempList.size());
                        args.putParcelableArrayList("items", mList);
                        FragmentRemoteTest fragment = new FragmentRemoteTest();
                        args.putInt("itemType", 1);
                        args.putInt("superFragment", 3);
                        fragment.setArguments(args);
                        transaction.replace(R.id.fragment_container, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                };
                new MaterialDialog.Builder(getActivity())
                        .content(R.string.unpair_and_to_try_all)
                        .onPositive(onTryAll)
                        .onNegative(cancelCall)
                        .negativeText(R.string.str_cancel)
                        .positiveText(R.string.yes).show();
            } else {
                MaterialDialog.SingleButtonCallback onTryAll = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        FragmentWizardsBranchMode fragment = new FragmentWizardsBranchMode();
                        fragment.setArguments(args);
                        transaction.replace(R.id.fragment_container, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                };
                new MaterialDialog.Builder(getActivity())
                        .content(R.string.unpair_and_to_model_select)
                        .onPositive(onTryAll)
                        .onNegative(cancelCall)
                        .negativeText(R.string.str_cancel)
                        .positiveText(R.string.yes).show();
            }
        } else {
            new MaterialDialog.Builder(getActivity())
                    .content(R.string.unpair_and_to_model_select)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            Bundle args = new Bundle();
                            args.putInt("type", mType);
                            args.putInt("language", mLang);
                            args.putString("mSn", mSn);
                            args.putString("mHubAddress", mHubAddress);
                            args.putInt("superFragment", 3);
                            args.putString("userName", userName);
                            args.putString("typeName", mDeviceTypeName);
                            args.putString("hubType", mHubType);
                            FragmentWizardsManualBranch fragment = new FragmentWizardsManualBranch();
                            fragment.setArguments(args);
                            transaction.replace(R.id.fragment_container, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    })
                    .onNegative(cancelCall)
                    .negativeText(R.string.str_cancel)
                    .positiveText(R.string.yes).show();
        }
    }

    private void enterTryAllOrModelSelectFragmentWithoutDialog() {
        if (mType == 2 || mType == 11 || mType == 4 || mType == 5) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("type", mType);
            args.putString("name", mBranchName);
            args.putString("mHubAddress", mHubAddress);
            args.putString("mSn", mSn);
            args.putInt("superFragment", 3);
            args.putString("hubType", mHubType);
            args.putString("userName", userName);
            args.putString("branchName", mBranchName);
            args.putInt("language", mLang);
            if (checkMode(mBranchName)) {
                List<BasicRemoteItem> tempList = RoomAppDatabase.getAppDatabase(getContext())
                        .useRawDao()
                        .rawQuery(new EnBranchAllItemSqlQuery(mTableName, mBranchName));
                ArrayList<BasicRemoteItem> mList = new ArrayList<>(tempList);
                Log.i(TAG, "size:" + mList.size() + ";" + tempList.size());
                args.putParcelableArrayList("items", mList);
                FragmentRemoteTest fragment = new FragmentRemoteTest();
                args.putInt("itemType", 1);
                args.putInt("superFragment", 3);
                fragment.setArguments(args);
                transaction.replace(R.id.fragment_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                FragmentWizardsBranchMode fragment = new FragmentWizardsBranchMode();
                fragment.setArguments(args);
                transaction.replace(R.id.fragment_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } else {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("type", mType);
            args.putInt("language", mLang);
            args.putString("mSn", mSn);
            args.putString("mHubAddress", mHubAddress);
            args.putInt("superFragment", 3);
            args.putString("userName", userName);
            args.putString("typeName", mDeviceTypeName);
            args.putString("hubType", mHubType);
            FragmentWizardsManualBranch fragment = new FragmentWizardsManualBranch();
            fragment.setArguments(args);
            transaction.replace(R.id.fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Type 14 cannot be learned this way and only shows an alert. Every other type shows the
     * blocking study dialog and sends request 9 to the hub. The reply arrives in onSuccess or
     * fail.
     */
    void onTabPairedBt() {
        if (mType == 14) {
            showMessage(R.string.text_diy_alert);
        } else {
            mAlertDialog.show();
            mCallback.messageFromFragment(
                    new byte[]{0x00},
                    this,
                    mType,
                    9,
                    null,
                    new OnSendRemoteListener() {
                        @Override
                        public void onSuccess(byte[] nu) {
                            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                dismissAlertDialog();
                            }
                            // Byte 3 of the reply is the learn status, and only 1 means a code was
                            // captured. Any other value is shown to the user and offers a retry
                            // through handleStudyError.
                            if (nu[3] == 1) {
                                // The payload starts at index 4, and the last byte is dropped by
                                // taking up to length - 1. A reply shorter than 6 bytes makes
                                // tempArray too small for the array below and throws here, outside
                                // the try block.
                                byte[] tempArray = Utils.subarray(nu, 4, nu.length - 1);
                                // The first byte of tempArray is skipped as well. After that,
                                // number[0] is forced to 0, so the leading byte is never part of
                                // the comparison. Example: with nu of length 10, tempArray holds
                                // nu[4..8] and number holds nu[5..8] with its first byte zeroed.
                                byte[] number = new byte[tempArray.length - 1];
                                System.arraycopy(tempArray, 1, number, 0, tempArray.length - 1);
                                number[0] = 0;
                                // Matching failures are only printed, and the alert dialog has
                                // already been dismissed above. When this throws, the user sees no
                                // screen change.
                                try {
                                    if (isPairedByCode()) {
                                        matchByBrand(mType, number);
                                    } else {
                                        matchDirectCode(mType, number);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                Log.e(TAG, "error:" + nu[3]);
                                showMessage(R.string.error_try_again);
                                String msg = String.format(getString(R.string.text_hub_learnt_fail), nu[3]);
                                handleStudyError(msg);
                            }
                        }

                        @Override
                        public void fail(int errCode, String description) {
                            dismissAlertDialog();
                            showMessage(getString(R.string.error_try_again) + ":" + errCode);
                        }
                    }, null, null);
        }
    }

    private boolean isPairedByCode() {
        return mType == 11 || mType == 5 || mType == 4 || mType == 2;
    }

    /**
     * The retry button dismisses this dialog and restarts the whole learn request.
     */
    private void handleStudyError(String msg) {
        dismissAlertDialog();
        MaterialDialog mDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_learning_fail, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        AppCompatTextView hint_id = mDialog.getView().findViewById(R.id.hint_id);
        // The Mini hint set here is overwritten by msg a few lines below.
        if (mHubType != null && mHubType.equals("WoLinkMini")) {
            hint_id.setText(getResources().getString(R.string.text_mini_diy_alert));
        }
        View mView = mDialog.getCustomView();
        View re_study_tv = mView.findViewById(R.id.re_study_tv);
        View cancel_iv = mView.findViewById(R.id.cancel_iv);
        AppCompatTextView mHintTv = mView.findViewById(R.id.hint_id);
        mHintTv.setText(msg);
        cancel_iv.setOnClickListener(v -> mDialog.dismiss());
        re_study_tv.setOnClickListener(v -> {
            mDialog.dismiss();
            onTabPairedBt();
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public void matchByBrand(int type, byte[] codeTable) {
        String tableName = null;
        switch (type) {
            case 2:
                tableName = "TV_MATCH_TABLE";
                break;
            case 4:
                tableName = "TVBOX_MATCH_TABLE";
                break;
            case 5:
                tableName = "DVD_MATCH_TABLE";
                break;
            case 11:
                tableName = "ADO_MATCH_TABLE";
                break;
        }
        // Runs on the io scheduler and delivers on the main thread, because the callbacks touch
        // views and fragment transactions. If tableName stays null, the type is not one of 2, 4, 5
        // or 11. Only isPairedByCode types reach this method.
        RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawRxQuery(
                new AllMatchBranchItemSqlQuery(tableName, mBranchName))
                .flatMap((Function<List<BasicRemoteItem>, Flowable<List<BasicRemoteItem>>>) list -> {
                    for (BasicRemoteItem item : list) {
                        // The brand path scores with DiceExx, while the direct path below uses
                        // DiceEx. Swapping the two changes which codes match.
                        item.setSmartSortValue(Utils.DiceExx(item.getCode(), codeTable));
                    }
                    // Items with a score of 0 or less did not match at all and are dropped. The
                    // rest are ordered by score, highest first, and equal scores go to the higher
                    // serial first. distinct keeps the first item for each serial, so the
                    // highest-scoring entry survives. At most 10 candidates go on to testing.
                    return Flowable.fromIterable(list).filter(basicRemoteItem -> basicRemoteItem.getSmartSortValue() > 0)
                            .sorted((o1, o2) -> {
                                if (o1.getSmartSortValue() > o2.getSmartSortValue()) {
                                    return -1;
                                } else if (o1.getSmartSortValue() == o2.getSmartSortValue()) {
                                    return Integer.compare(o2.getSerial(), o1.getSerial());
                                } else {
                                    return 1;
                                }
                            }).distinct(BasicRemoteItem::getSerial)
                            .take(10)
                            .toList().toFlowable();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BasicRemoteItem>>() {
                               @Override
                               public void accept(List<BasicRemoteItem> list) {
                                   mList.clear();
                                   mTotal = list.size();

                                   for (int i = 0; i < list.size(); i++) {
                                       mList.add(list.get(i));
                                   }
                                   dismissAlertDialog();
                                   // With no match, a TV (type 2) falls back to the confirm dialog
                                   // for try-all or model select. Other types only see a message.
                                   // Type 14 never gets here, because onTabPairedBt stops it
                                   // first.
                                   if (mTotal == 0) {
                                       if (mType == 14 || mType == 2) {
                                           enterTryAllOrModelSelectFragmentWithDialog();
                                       } else {
                                           showMessage(R.string.text_alert_not_match);
                                       }
                                   } else {
                                       enterTestFragment();
                                   }
                               }
                           },
                        e -> {
                            showMessage("error:" + e.getMessage());
                            dismissAlertDialog();
                        },
                        () -> dismissAlertDialog());
    }

    private void enterTestFragment() {
        FragmentTransaction transaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putInt("type", mType);
        args.putString("mSn", mSn);
        args.putInt("language", mLang);
        args.putString("name", mBranchName);
        args.putString("hubType", mHubType);
        args.putString("userName", userName);
        args.putString("userName", userName);
        args.putString("branchName", mBranchName);
        args.putString("mHubAddress", mHubAddress);
        // superFragment is 2 for the learned-match path and 3 for the manual paths. Keep this
        // value in step with the manual paths.
        args.putInt("superFragment", 2);
        args.putBoolean("isTapMatchForBranch", mIsTapMatchForBranch);
        // mList is copied into the bundle, so a later clear() in another match callback cannot
        // empty the list that the test fragment received.
        args.putParcelableArrayList("items", new ArrayList<>(mList));
        FragmentRemoteTest fragment = new FragmentRemoteTest();
        args.putInt("itemType", 1);
        fragment.setArguments(args);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void matchDirectCode(int type, byte[] codeTable) {
        String tableName = null;
        Flowable<List<BasicRemoteItem>> flowable = null;
        switch (type) {
            case 1:
                // Hubs that cannot send time codes query with the extra "3" argument.
                // handleDirectMatchData also drops codeType "3" items for such hubs, so both
                // filters depend on the same canDeviceSendTimeCode check.
                if (Utils.canDeviceSendTimeCode(parentHub)) {
                    flowable = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().
                            rawRxQuery(new AllItemSqlQuery("ARC_MATCH_TABLE"));
                } else {
                    flowable = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().
                            rawRxQuery(new AllItemSqlQuery("ARC_MATCH_TABLE", "3"));
                }
                // The air conditioner (type 1) has no library table, so it returns here early
                // after subscribing. The shared query below is only for the other types.
                flowable
                        .flatMap((Function<List<BasicRemoteItem>, Flowable<List<BasicRemoteItem>>>) list -> {
                            for (BasicRemoteItem item : list) {
                                item.setSmartSortValue(Utils.DiceEx(item.getCode(), codeTable));
                            }
                            return Flowable.fromIterable(list).filter(basicRemoteItem -> basicRemoteItem.getSmartSortValue() > 0)
                                    .sorted((o1, o2) -> {
                                        if (o1.getSmartSortValue() > o2.getSmartSortValue()) {
                                            return -1;
                                        } else if (o1.getSmartSortValue() == o2.getSmartSortValue()) {
                                            return Integer.compare(o2.getSerial(), o1.getSerial());
                                        } else {
                                            return 1;
                                        }
                                    })
                                    .distinct(BasicRemoteItem::getSerial)
                                    .take(10)
                                    .toList()
                                    .toFlowable();
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> handleDirectMatchData("ARC_MATCH_TABLE", list)
                                , e -> {
                            Log.i(TAG, "error:" + e.getMessage());
                            dismissAlertDialog();
                        }, () -> dismissAlertDialog());
                return;
            case 3:
                tableName = "IPTV_LIBRARY_MATCH_TABLE";
                matchTableName = "IPTV_MATCH_TABLE";
                break;
            case 6:
                tableName = "FAN_LIBRARY_MATCH_TABLE";
                matchTableName = "FAN_MATCH_TABLE";
                break;
            case 7:
                tableName = "PJT_LIBRARY_MATCH_TABLE";
                matchTableName = "PJT_MATCH_TABLE";
                break;
            case 8:
                tableName = "SLR_LIBRARY_MATCH_TABLE";
                matchTableName = "SLR_MATCH_TABLE";
                break;
            case 10:
                tableName = "AIR_LIBRARY_MATCH_TABLE";
                matchTableName = "AIR_MATCH_TABLE";
                break;
            case 12:
                tableName = "WATER_LIBRARY_MATCH_TABLE";
                matchTableName = "WATER_MATCH_TABLE";
                break;
            case 13:
                tableName = "Sweeper_LIBRARY_MATCH_TABLE";
                matchTableName = "Sweeper_MATCH_TABLE";
                break;
            // Type 11520 reuses the same tables as type 8.
            case 11520:
                tableName = "SLR_LIBRARY_MATCH_TABLE";
                matchTableName = "SLR_MATCH_TABLE";
                break;
            default:
                break;
        }
        // If type matched no case, matchTableName keeps whatever value a previous call left. On
        // the first call that value is null.
        if (Utils.canDeviceSendTimeCode(parentHub)) {
            flowable = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().
                    rawRxQuery(new AllItemSqlQuery(matchTableName));
        } else {
            flowable = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().
                    rawRxQuery(new AllItemSqlQuery(matchTableName, "3"));
        }
        // This local is effectively final, so the lambda captures it even though tableName is
        // assigned inside the switch.
        String finalTableName = tableName;
        flowable
                .flatMap((Function<List<BasicRemoteItem>, Flowable<List<BasicRemoteItem>>>) list -> {
                    Log.i(TAG, "size:" + list.size());
                    for (BasicRemoteItem item : list) {
                        item.setSmartSortValue(Utils.DiceEx(item.getCode(), codeTable));
                    }
                    return Flowable.fromIterable(list).filter(basicRemoteItem -> basicRemoteItem.getSmartSortValue() > 0)
                            .sorted((o1, o2) -> {
                                if (o1.getSmartSortValue() > o2.getSmartSortValue()) {
                                    return -1;
                                } else if (o1.getSmartSortValue() == o2.getSmartSortValue()) {
                                    return Integer.compare(o2.getSerial(), o1.getSerial());
                                } else {
                                    return 1;
                                }
                            })
                            .distinct(BasicRemoteItem::getSerial)
                            .take(10)
                            .toList()
                            .toFlowable();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> handleDirectMatchData(finalTableName, list)
                        , e -> {
                    dismissAlertDialog();
                    Log.i(TAG, "error:" + e.getMessage());
                    showMessage("Error:" + e.getMessage());
                }, () -> {
                    dismissAlertDialog();
                    Log.i(TAG, "finish");
                });
    }

    private void handleDirectMatchData(String finalTableName, List<BasicRemoteItem> list) {
        mList.clear();
        // mTotal counts the rows received before the codeType filter runs, so it can be larger
        // than mList.size().
        mTotal = list.size();
        Log.i(TAG, "size:" + mTotal);
        for (int i = 0; i < list.size(); i++) {
            if (Utils.canDeviceSendTimeCode(parentHub)) {
                mList.add(list.get(i));
            } else {
                // A null codeType is kept. Only items whose codeType is exactly "3" are skipped
                // when the hub cannot send time codes.
                if (list.get(i).codeType == null || !list.get(i).codeType.equals("3")) {
                    mList.add(list.get(i));
                }
            }
        }
        // The test fragment is entered even if nothing matched. In that case it receives an empty
        // list.
        enterTestFragment();
    }

    /**
     * This method sets mTableName as a side effect, and the try-all query that follows reads it.
     * It must therefore run before that query. It returns true when the branch has no row in the
     * table, which sends the user to try-all instead of model select. Type 14 leaves the table
     * name null, and unknown types fall back to the TV table.
     */
    private boolean checkMode(String name) {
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
                break;
            default:
                mTableName = "TV_TABLE";
                break;
        }
        return RoomAppDatabase.getAppDatabase(getContext())
                .useRawDao().rawQuery(new EnBranchExistItemSqlQuery(mTableName, name)).isEmpty();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The options menu is cleared, so this screen shows no menu items.
        menu.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void dismissAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
