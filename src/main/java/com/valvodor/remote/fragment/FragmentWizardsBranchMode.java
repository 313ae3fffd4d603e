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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.adapter.ModeRecyclerViewAdapter;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.remote.room.remoteDao.EnBranchAllItemSqlQuery;
import com.valvodor.remote.room.remoteDao.EnBranchModeItemNoModelSqlQuery;
import com.valvodor.remote.ui.RecyclerViewEmptySupport;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentWizardsBranchMode extends BaseFragment implements View.OnClickListener, IOnBackPressed {
    private static final String TAG = "FragmentWizardsBranc";
    private String mBranchName, userName, mHubAddress;
    private int mType;
    private String mSn;
    private ModeRecyclerViewAdapter mAdapter1;
    private ProgressDialog mProgressDialog = null;
    ArrayList<BasicRemoteItem> lists = new ArrayList<>();
    private String name;
    private int mLang, superFragment;
    WoDevice parentHub = null;
    private boolean shouldBack = false;


    public FragmentWizardsBranchMode() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("type");
        mBranchName = getArguments().getString("branchName");
        userName = getArguments().getString("userName");
        mHubAddress = getArguments().getString("mHubAddress");
        // The hub is looked up synchronously on the calling thread from the device database. Its
        // record later decides whether items with code type "3" are shown.
        parentHub = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(mHubAddress));
        mSn = getArguments().getString("mSn");
        name = getArguments().getString("name");
        // language and superFragment default to 0 when absent. "type", like the string arguments,
        // is read without a check, so a missing Bundle throws here.
        mLang = getArguments().getInt("language", 0);
        superFragment = getArguments().getInt("superFragment", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(
                R.layout.fragment_wizards_branch_mode, container, false);

        RecyclerViewEmptySupport rv = rootView.findViewById(R.id.fast_scroller_recycler);

        AppCompatTextView paired = rootView.findViewById(R.id.smart_paired_bt);
        AppCompatTextView mTranslateText = getActivity().findViewById(R.id.toolbar_title);
        mTranslateText.setText(mBranchName);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter1 = new ModeRecyclerViewAdapter(lists);
        rv.setAdapter(mAdapter1);
        mAdapter1.setOnListener(new OnListItemInteractionListener<BasicRemoteItem>() {
            @Override
            public void onListItemClick(BasicRemoteItem item, int position) {
                // The brand name comes from the tapped item rather than mBranchName. It is sent as
                // both "name" and "branchName".
                String branchName = item.getBrandEn();

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                FragmentRemoteTest fragment = new FragmentRemoteTest();
                Bundle bundle = new Bundle();
                bundle.putInt("type", mType);
                bundle.putString("name", item.getBrandEn());
                bundle.putString("modelName", item.model);
                bundle.putString("mHubAddress", mHubAddress);
                bundle.putString("mSn", mSn);
                bundle.putString("userName", userName);
                bundle.putString("branchName", branchName);
                bundle.putInt("language", mLang);
                // itemType 0 together with a one-element "items" list means a single model is
                // being tested. The paired path uses itemType 1 with the full list.
                bundle.putInt("itemType", 0);
                // superFragment 3 is sent on every outgoing path from this screen, including the
                // customize path.
                bundle.putInt("superFragment", 3);
                // hxdIndex is forwarded only on the single-model path.
                bundle.putString("hxdIndex", item.hxdIndex);

                ArrayList<BasicRemoteItem> data = new ArrayList<>();
                data.add(item);
                bundle.putParcelableArrayList("items", data);

                fragment.setArguments(bundle);
                transaction.replace(R.id.fragment_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();

            }

            @Override
            public void onListItemLongClick(BasicRemoteItem dragListItem, int dragPosition) {

            }

            @Override
            public void onListItemUpdate(BasicRemoteItem dragListItem, int dragPosition) {

            }

            @Override
            public void onListItemDeleted(BasicRemoteItem dragListItem) {

            }
        });

        // The paired button loads every item of the brand held in name, not the single tapped
        // model. It opens the test screen with itemType 1 and all of them as "items".
        paired.setOnClickListener(v -> {
            RoomAppDatabase.getAppDatabase(getContext()).useRawDao()
                    .rawRxQuery(new EnBranchAllItemSqlQuery(getTableName(), name))
                    .flatMap(basicRemoteItems -> Flowable.fromIterable(basicRemoteItems).toList().toFlowable())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(remoteItems -> {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                        FragmentRemoteTest fragment = new FragmentRemoteTest();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mType);
                        bundle.putString("mHubAddress", mHubAddress);
                        bundle.putString("mSn", mSn);
                        bundle.putString("userName", userName);
                        // name fills branchName, modelName and name alike, because no single model
                        // is selected on this path.
                        bundle.putString("branchName", name);
                        bundle.putString("modelName", name);
                        bundle.putString("name", name);
                        bundle.putInt("language", mLang);
                        bundle.putInt("itemType", 1);

                        bundle.putParcelableArrayList("items", new ArrayList<>(remoteItems));

                        bundle.putInt("superFragment", 3);

                        fragment.setArguments(bundle);
                        transaction.replace(R.id.fragment_container, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();

                    }, throwable -> {
                        Log.i(TAG, "error:" + throwable.getMessage());

                    }, () -> {
                        Log.i(TAG, "finish");
                    });
        });

        // The dialog must exist before getModel(), which shows it at once. All three terminal
        // callbacks dismiss it, so it never stays up after the query ends.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getResources().getString(R.string.str_loading));
        mProgressDialog.setCanceledOnTouchOutside(false);

        getModel(mBranchName);

        return rootView;
    }

    /**
     * This loads the models of one brand from the table chosen by mType. It shows a progress
     * dialog until the query finishes, fails or completes.
     */
    private void getModel(String branchName) {
        Log.i(TAG, "branchName:" + branchName);
        mProgressDialog.show();
        // Any mType not listed, including 0 and 9, falls back to TV_TABLE. This mapping must stay
        // identical to getTableName(), which the paired button uses.
        String tableName = "TV_TABLE";
        switch (mType) {
            case 1:
                tableName = "ARC_TABLE";
                break;
            case 2:
                tableName = "TV_TABLE";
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
        Log.i(TAG, "branchName:" + tableName);
        EnBranchModeItemNoModelSqlQuery query = new EnBranchModeItemNoModelSqlQuery(tableName, branchName);
        Log.i(TAG, "sql:" + query.getSql());
        RoomAppDatabase.getAppDatabase(getContext()).useRawDao()
                .rawRxQuery(query)
                .flatMap(basicRemoteItems ->
                                Flowable.fromIterable(basicRemoteItems)
                                        .sorted((basicRemoteItem, t1) -> {
                                            // The sort is case-insensitive by upper-casing with
                                            // the default locale, so "a1" and "A1" compare equal.
                                            // A null model throws and ends in the error handler.
                                            return basicRemoteItem.getModel().toUpperCase(Locale.getDefault()).compareTo(t1.getModel().toUpperCase(Locale.getDefault()));
                                        })
                                        .toList()
                                        .toFlowable()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remoteItems -> {
                    // This reads the first element, so an empty result throws inside onNext.
                    // RxJava then routes that to the error handler below, which still dismisses
                    // the dialog.
                    Log.i(TAG, "data:" + remoteItems.get(0).getKeyMap().size());
                    Log.i(TAG, "data:" + remoteItems.get(0).getHxdIndex());
                    // lists is the same instance given to the adapter, so it is cleared and
                    // refilled in place rather than replaced.
                    lists.clear();
                    lists.addAll(remoteItems);
                    // Hubs that cannot send time codes drop items with code type "3"
                    if (!Utils.canDeviceSendTimeCode(parentHub)) {
                        // This runs after lists is refilled and before notifyDataSetChanged, so
                        // the adapter only ever sees the filtered list.
                        for (int i = lists.size() - 1; i >= 0; i--) {
                            Log.d(TAG, "getModel: " + lists.get(i).keyMap);
                            // Items are removed while iterating from the end, so removals do not
                            // shift the indices still to be visited. A null codeType keeps the
                            // item.
                            if (lists.get(i).codeType != null && lists.get(i).codeType.equals("3"))
                                lists.remove(i);
                        }
                    }
                    mAdapter1.notifyDataSetChanged();
                    mProgressDialog.dismiss();
                }, throwable -> {
                    Log.i(TAG, throwable.toString());
                    mProgressDialog.dismiss();

                }, () -> {
                    mProgressDialog.dismiss();

                });

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title belongs to the activity and is shared with other fragments. It is
        // reset on resume so returning via the back stack shows this brand again.
        AppCompatTextView mTranslateText = getActivity().findViewById(R.id.toolbar_title);
        mTranslateText.setText(mBranchName);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any menu items added by the activity or earlier fragments, so this screen shows
        // no options menu.
        menu.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // hide() rather than dismiss(), so the same dialog instance can be shown again if this
        // screen restarts.
        mProgressDialog.hide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed here without doing anything. Every other item goes to the default
        // handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Maps mType to the table queried for all items of this brand. It mirrors the switch in
     * getModel(), so the two must change together.
     */
    public String getTableName() {
        String tableName = "TV_TABLE";
        switch (mType) {
            case 1:
                tableName = "ARC_TABLE";
                break;
            case 2:
                tableName = "TV_TABLE";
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
        return tableName;
    }

    private void enterCustomizeFragment() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.unpair_and_to_customize)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mType);
                        bundle.putString("mHubAddress", mHubAddress);
                        bundle.putInt("superFragment", 3);
                        bundle.putString("mSn", mSn);
                        bundle.putString("userName", userName);
                        bundle.putInt("language", mLang);
                        // parentHub is built in onCreate from the record stored under mHubAddress.
                        // Its device type is passed on so the customize screen knows which hub it
                        // is working with.
                        bundle.putString("hubType", parentHub.mDeviceType);
                        bundle.putBoolean("customizeFlag", true);
                        BaseRemoteFragment remoteFragment = new BaseRemoteFragment();

                        // The customize type is the wizard type plus 14 for types 1 to 8 (1 gives
                        // 15, 8 gives 22), and plus 13 for types 10 to 14 (10 gives 23, 14 gives
                        // 27). That offset skips type 9. For an unlisted mType, "type" stays as
                        // the original value and a plain BaseRemoteFragment is shown.
                        switch (mType) {
                            case 1:
                                bundle.putInt("type", 15);
                                remoteFragment = new FragmentAIRCustomize();
                                break;
                            case 2:
                                bundle.putInt("type", 16);
                                remoteFragment = new FragmentTV();
                                break;
                            case 3:
                                bundle.putInt("type", 17);
                                remoteFragment = new FragmentIPTV();
                                break;
                            case 4:
                                bundle.putInt("type", 18);
                                remoteFragment = new FragmentSTB();
                                break;
                            case 5:
                                bundle.putInt("type", 19);
                                remoteFragment = new FragmentDVD();
                                break;
                            case 6:
                                bundle.putInt("type", 20);
                                remoteFragment = new FragmentFans();
                                break;
                            case 7:
                                bundle.putInt("type", 21);
                                remoteFragment = new FragmentPJT();
                                break;
                            case 8:
                                bundle.putInt("type", 22);
                                remoteFragment = new FragmentDC();
                                break;
                            case 10:
                                bundle.putInt("type", 23);
                                remoteFragment = new FragmentAP();
                                break;
                            case 11:
                                bundle.putInt("type", 24);
                                remoteFragment = new FragmentAUDIO();
                                break;
                            case 12:
                                bundle.putInt("type", 25);
                                remoteFragment = new FragmentHW();
                                break;
                            case 13:
                                bundle.putInt("type", 26);
                                remoteFragment = new FragmentROBOT();
                                break;
                            case 14:
                                bundle.putInt("type", 27);
                                remoteFragment = new FragmentLight();
                                break;
                            default:
                                break;
                        }
                        remoteFragment.setArguments(bundle);
                        // The customize screen is added to the back stack, so back returns to this
                        // brand's model list.
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment_container, remoteFragment);
                        transaction.commit();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Set before re-issuing back so that onBackPressed lets the press through
                        // instead of reopening this dialog.
                        shouldBack = true;
                        activity.onBackPressed();
                    }
                })
                .negativeText(R.string.str_cancel)
                .positiveText(R.string.yes)
                .show();


    }

    @Override
    public boolean onBackPressed() {
        // Back is intercepted only for type 2 and 14, and only once: the customize dialog opens
        // and the press is consumed. Cancelling that dialog sets shouldBack and re-issues the back
        // press, which then falls through here. shouldBack is reset so the next back press is
        // intercepted again.
        if (!shouldBack && (mType == 2 || mType == 14)) {
            enterCustomizeFragment();
            return true;
        }
        shouldBack = false;
        return false;
    }
}
