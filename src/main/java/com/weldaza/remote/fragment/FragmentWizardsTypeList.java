package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldaza.remote.R;
import com.weldaza.remote.adapter.TypeRecyclerViewAdapter;
import com.weldaza.remote.bean.RemoteDevice;
import com.weldaza.remote.face.OnListItemInteractionListener;
import com.weldaza.remote.ui.RecyclerViewEmptySupport;
import com.weldaza.remote.utils.ETGlobal;
import com.weldaza.remote.utils.RemoteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment shows all of device types supported app for user selects.
 */
public class FragmentWizardsTypeList extends BaseFragment {
    private static final String TAG = "FragmentWizardsType";
    private String mHubAddress;
    private String mSn;
    private String userName;

    RecyclerViewEmptySupport mRecycler;
    private List<RemoteDevice> mDeviceList = new ArrayList<>();
    private int mLang;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would never be called to clear the menu.
        setHasOptionsMenu(true);

        String[] devs_name = getResources().getStringArray(R.array.strs_device);
        // Stops at length - 1, so the last entry of ETGlobal.mDeviceTypes is never listed. The
        // same index from getResInt picks both the display name and the resource.
        for (int i = 0; i < ETGlobal.mDeviceTypes.length - 1; i++) {
            RemoteDevice dev = new RemoteDevice();
            dev.SetName(devs_name[RemoteUtils.getResInt(ETGlobal.mDeviceTypes[i])]);
            dev.SetType(ETGlobal.mDeviceTypes[i]);
            dev.SetRes(RemoteUtils.getResInt(ETGlobal.mDeviceTypes[i]));
            mDeviceList.add(dev);
        }

        // These arguments are forwarded unchanged to whichever fragment the user picks next.
        mLang = getArguments().getInt("language", 0);
        mHubAddress = getArguments().getString("mHubAddress");
        mSn = getArguments().getString("sn");
        userName = getArguments().getString("userName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // A missing activity or action bar is only logged, so the screen still builds without a
        // title.
        try {
            AppCompatActivity activity = (AppCompatActivity)getActivity();
            ActionBar bar = activity.getSupportActionBar();
            bar.setTitle(R.string.text_remote_type);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        View view = inflater.inflate(R.layout.fragment_wizards_type, container, false);
        mRecycler = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(linearLayoutManager);

        TypeRecyclerViewAdapter adapter = new TypeRecyclerViewAdapter(mDeviceList);

        mRecycler.setAdapter(adapter);
        adapter.setOnListener(new OnListItemInteractionListener<RemoteDevice>() {
            @Override
            public void onListItemClick(RemoteDevice item, int position) {
                handleItemClickEvent(item, position);
            }

            @Override
            public void onListItemUpdate(RemoteDevice bean, int position) {

            }

            @Override
            public void onListItemLongClick(RemoteDevice bean, int position) {

            }

            @Override
            public void onListItemDeleted(RemoteDevice bean) {

            }
        });

        return view;

    }

    private void handleItemClickEvent(RemoteDevice item, int position) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("mHubAddress", mHubAddress);
        bundle.putString("userName", userName);
        bundle.putString("sn", mSn);
        bundle.putInt("language", mLang);

        // Every listed type from 1 to 14 except 9 is passed on as "type" unchanged. An unlisted
        // type leaves "type" absent from the bundle.
        switch (item.GetType()) {
            case 1:
                bundle.putInt("type", 1);
                break;
            case 2:
                bundle.putInt("type", 2);
                break;
            case 3:
                bundle.putInt("type", 3);
                break;
            case 4:
                bundle.putInt("type", 4);
                break;
            case 5:
                bundle.putInt("type", 5);
                break;
            case 6:
                bundle.putInt("type", 6);
                break;
            case 7:
                bundle.putInt("type", 7);
                break;
            case 8:
                bundle.putInt("type", 8);
                break;
            // Type 9 opens DIY setup with customizeFlag set and returns before the branching
            // below, so it never reaches brand selection or pairing.
            case 9://enter another fragment
                bundle.putBoolean("customizeFlag", true);
                FragmentWizardsDiySetting addFanFragment = new FragmentWizardsDiySetting();
                addFanFragment.setArguments(bundle);
                transaction.replace(R.id.fragment_container, addFanFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            case 10:
                bundle.putInt("type", 10);
                break;
            case 11:
                bundle.putInt("type", 11);
                break;
            case 12:
                bundle.putInt("type", 12);
                break;
            case 13:
                bundle.putInt("type", 13);
                break;
            case 14:
                bundle.putInt("type", 14);
                break;
        }
        // Types 2, 4, 5 and 11 pick a brand from the list, Light picks its brand manually, the rest go to pairing.
        if(item.GetType() == 11 || item.GetType() == 5 || item.GetType() == 4 || item.GetType() == 2) {
            FragmentWizardsTapPairedSelectBranch newFragment = new FragmentWizardsTapPairedSelectBranch();
            newFragment.setArguments(bundle);
            // This is added after setArguments, on the same Bundle object that was passed in,
            // before commit.
            bundle.putString("typeName", item.GetName());
            transaction.replace(R.id.fragment_container, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }else if(item.GetType() == 14){
            FragmentWizardsManualBranch newFragment = new FragmentWizardsManualBranch();
            bundle.putString("typeName", item.GetName());
            newFragment.setArguments(bundle);
            Log.e(TAG,"light name:" + item.GetName());
            transaction.replace(R.id.fragment_container, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }else {
            FragmentWizardsPairedType newFragment = new FragmentWizardsPairedType();
            // false tells the pairing screen that no brand was chosen first.
            bundle.putBoolean("isTapMatchForBranch", false);
            newFragment.setArguments(bundle);
            transaction.replace(R.id.fragment_container, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }


    /**
     * No work on start, because the device list is built once in onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears every menu item while the type list is shown.
        menu.clear();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
