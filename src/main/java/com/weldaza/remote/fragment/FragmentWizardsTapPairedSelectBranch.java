package com.weldaza.remote.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.remote.R;
import com.weldaza.remote.adapter.BranchRvAdapter;
import com.weldaza.remote.face.OnListItemInteractionListener;
import com.weldaza.remote.room.BasicRemoteItem;
import com.weldaza.remote.room.RoomAppDatabase;
import com.weldaza.remote.room.dao.AllDistinctBranchSqlQuery;
import com.weldaza.remote.room.dao.EnBranchExistItemSqlQuery;
import com.weldaza.remote.ui.IndexFastScrollRecyclerView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lets the user pick a brand for one device type, or skip the list and build a custom remote. The
 * arguments "type", "mHubAddress", "sn", "userName", "typeName" and "language" are all read in
 * onCreate.
 */
public class FragmentWizardsTapPairedSelectBranch extends BaseFragment {
    private static final String TAG = "FragmentWizardsTapPaire";
    private TextView textWizardsInfo;
    private IndexFastScrollRecyclerView fastscrollerrecycler;
    private BranchRvAdapter mAdapter;
    private String mHubAddress;
    private int mType;
    private String mSn;
    private String userName;
    private String typeName;
    private int mLang;
    ArrayList<BasicRemoteItem> lists = new ArrayList<>();
    private ProgressDialog mProgressDialog = null;
    private Disposable mBranchDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so this fragment has to be created with an
        // arguments Bundle.
        mType = getArguments().getInt("type");
        mHubAddress = getArguments().getString("mHubAddress");
        mSn = getArguments().getString("sn");
        userName = getArguments().getString("userName");
        typeName = getArguments().getString("typeName");
        // A language value of 3 switches both the queried column and the sort key to PINYIN. Any
        // other value, including the default 0, uses BRAND_EN.
        mLang = getArguments().getInt("language", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // This relies on the host activity's layout having a Toolbar with id toolbar. If it
        // doesn't, setTitle throws.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle((CharSequence) typeName);
        View view = inflater.inflate(R.layout.fragment_wizards_one_tab_select_branch, container, false);
        textWizardsInfo = view.findViewById(R.id.textWizardsInfo);

        TextView customizeButton = view.findViewById(R.id.customize_bt);
        fastscrollerrecycler = view.findViewById(R.id.fast_scroller_recycler);

        customizeButton.setOnClickListener(v -> {
            enterCustomizeFragment();
        });

        // The dialog is shown for the whole database query and cannot be dismissed by a touch
        // outside it. Every subscriber path dismisses it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(this.getResources().getString(R.string.str_loading));
        mProgressDialog.setCanceledOnTouchOutside(false);
        fastscrollerrecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps the same lists instance that getBranchFromDb fills. Replacing lists
        // with a new object would leave the adapter showing stale rows.
        mAdapter = new BranchRvAdapter(lists, mLang);
        fastscrollerrecycler.setAdapter(mAdapter);
        mAdapter.setOnListener(new OnListItemInteractionListener<BasicRemoteItem>() {
            @Override
            public void onListItemClick(BasicRemoteItem item, int position) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle args = new Bundle();
                // "name" and "branchName" both carry the English brand, even when the list was
                // built and sorted by PINYIN.
                args.putString("name", item.getBrandEn());
                args.putString("mHubAddress", mHubAddress);
                args.putString("sn", mSn);
                args.putString("userName", userName);
                args.putInt("type", mType);
                args.putString("branchName", item.getBrandEn());
                args.putInt("language", mLang);
                // true marks this pairing flow as entered from a chosen brand. The type list sends
                // false when it skips brand selection.
                args.putBoolean("isTapMatchForBranch", true);
                FragmentWizardsPairedType newFragment = new FragmentWizardsPairedType();
                newFragment.setArguments(args);
                transaction.replace(R.id.fragment_container, newFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }

            @Override
            public void onListItemUpdate(BasicRemoteItem bean, int position) {

            }

            @Override
            public void onListItemLongClick(BasicRemoteItem bean, int position) {

            }

            @Override
            public void onListItemDeleted(BasicRemoteItem bean) {

            }
        });

        return view;
    }

    // If the user doesn't want to select the branch from the list,
    // they can choose custom this remote control instead.
    private void enterCustomizeFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseRemoteFragment customizeFragment;
        Bundle args = new Bundle();
        // This "type" is overwritten in every case except the default. Each list type is mapped to
        // its customize type: 1→15 through 8→22, then 10→23 through 14→27. 9 has no mapping and
        // falls to the default.
        args.putInt("type", mType);
        args.putString("mHubAddress", mHubAddress);
        args.putString("sn", mSn);
        args.putString("userName", userName);
        args.putInt("language", mLang);
        // Marks the next screen as a custom remote rather than one paired from the database.
        args.putBoolean("customizeFlag", true);

        switch (mType) {
            case 1:
                args.putInt("type", 15);
                customizeFragment = new FragmentAIR();
                break;
            case 2:
                args.putInt("type", 16);
                customizeFragment = new FragmentTV();
                break;
            case 3:
                args.putInt("type", 17);
                customizeFragment = new FragmentIPTV();
                break;
            case 4:
                args.putInt("type", 18);
                customizeFragment = new FragmentSTB();
                break;
            case 5:
                args.putInt("type", 19);
                customizeFragment = new FragmentDVD();
                break;
            case 6:
                args.putInt("type", 20);
                customizeFragment = new FragmentFans();
                break;
            case 7:
                args.putInt("type", 21);
                customizeFragment = new FragmentPJT();
                break;
            case 8:
                args.putInt("type", 22);
                customizeFragment = new FragmentDC();
                break;
            case 10:
                args.putInt("type", 23);
                customizeFragment = new FragmentAP();
                break;
            case 11:
                args.putInt("type", 24);
                customizeFragment = new FragmentAUDIO();
                break;
            case 12:
                args.putInt("type", 25);
                customizeFragment = new FragmentHW();
                break;
            case 13:
                args.putInt("type", 26);
                customizeFragment = new FragmentROBOT();
                break;
            case 14:
                args.putInt("type", 27);
                customizeFragment = new FragmentLight();
                break;
            // An unmapped type keeps its original value and opens a plain BaseRemoteFragment.
            default:
                customizeFragment = new BaseRemoteFragment();
                break;
        }

        customizeFragment.setArguments(args);
        transaction.replace(R.id.fragment_container, customizeFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The query runs only if lists is empty, so coming back to this screen does not reload or
        // duplicate the rows.
        getBranchFromDb();
    }

    @SuppressLint("CheckResult")
    private void getBranchFromDb() {
        // Reached again on every onStart. A list that is already filled is kept, and the query is
        // skipped.
        if (!lists.isEmpty()) {
            return;
        }
        mProgressDialog.show();
        AllDistinctBranchSqlQuery queryObj = null;
        String tbName = null;
        // Chooses the device table by type. 9 and any unknown type fall to TV_TABLE. Type 14
        // leaves tbName null.
        switch (mType) {
            case 1:
                tbName = "ARC_TABLE";
                break;
            case 2:
                tbName = "TV_TABLE";
                break;
            case 3:
                tbName = "IPTV_TABLE";
                break;
            case 4:
                tbName = "TVBOX_TABLE";
                break;
            case 5:
                tbName = "DVD_TABLE";
                break;
            case 6:
                tbName = "FAN_TABLE";
                break;
            case 7:
                tbName = "PJT_TABLE";
                break;
            case 8:
                tbName = "SLR_TABLE";
                break;
            case 10:
                tbName = "AIR_TABLE";
                break;
            case 11:
                tbName = "ADO_TABLE";
                break;
            case 12:
                tbName = "WATER_TABLE";
                break;
            case 13:
                tbName = "Sweeper_TABLE";
                break;
            case 14:
                break;
            default:
                tbName = "TV_TABLE";
                break;
        }
        String nameQueryStr = "BRAND_EN";
        // Language 3 makes the query select distinct PINYIN values instead of BRAND_EN.
        if (mLang == 3) {
            nameQueryStr = "PINYIN";
        }

        queryObj = new AllDistinctBranchSqlQuery(tbName, nameQueryStr);
        Log.i(TAG, "sql:" + queryObj.getSql());
        RoomAppDatabase db = RoomAppDatabase.getAppDatabase(getContext());
        // Room emits the whole result as one list. flatMap splits it, sorts it in memory and
        // rebuilds it as a single list. The subscriber therefore gets exactly one sorted list per
        // emission.
        if (mBranchDisposable != null) {
            mBranchDisposable.dispose();
        }
        mBranchDisposable = db.useRawDao().rawRxQuery(queryObj)
                .flatMap(response -> Flowable.fromIterable(response)
                        .sorted((primary, secondary) -> {

                            // The PINYIN sort upper-cases both strings with the default locale
                            // before comparing. A null PINYIN or BRAND_EN on any row throws and
                            // ends in the error callback.
                            if (mLang == 3) {
                                String str1 = primary.getPinyin();
                                String str2 = secondary.getPinyin();
                                return str1.toUpperCase(Locale.getDefault()).compareTo(str2
                                        .toUpperCase(Locale.getDefault()));
                            } else {
                                String str1 = primary.getBrandEn();
                                String str2 = secondary.getBrandEn();
                                // Case-insensitive, so "sony" and "Sony" sort together. Example:
                                // "apple", "Bose", "canon" keep that order.
                                return str1.compareToIgnoreCase(str2);
                            }
                        }).toList().toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // addAll is safe against duplicates only because getBranchFromDb
                            // returns early when lists is non-empty.
                            lists.addAll(response);
                            Log.i(TAG, "size:" + response.size());
                            mAdapter.notifyDataSetChanged();
                            // All three callbacks dismiss the dialog. A failed query therefore
                            // leaves an empty list, not a spinner stuck on screen.
                            mProgressDialog.dismiss();
                        },
                        error -> {
                            Log.i(TAG, error.toString());
                            mProgressDialog.dismiss();
                        },
                        () -> {
                            Log.i(TAG, "finish");
                            mProgressDialog.dismiss();
                        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("Home", "Home");
        int id = item.getItemId();
        // The home/up item is consumed here and does nothing, so this screen cannot be left from
        // the toolbar's up arrow.
        if (id == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns true when the device table for mType has no rows for the given branch. The query is
     * synchronous and runs on the calling thread.
     */
    private boolean checkMode(String branch) {
        String tableName;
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
                tableName = null;
                break;
            default:
                tableName = "TV_TABLE";
                break;
        }
        RoomAppDatabase db = RoomAppDatabase.getAppDatabase(getContext());
        EnBranchExistItemSqlQuery queryObj = new EnBranchExistItemSqlQuery(tableName, branch);
        return db.useRawDao().rawQuery(queryObj).isEmpty();
    }

    @Override
    public void onStop() {
        super.onStop();
        // hide(), not dismiss(), keeps the dialog object so a later show() in getBranchFromDb can
        // reuse it.
        if(mProgressDialog !=null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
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

        // Clears every menu item while this screen is shown.
        menu.clear();
    }

}
