package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvodor.remote.adapter.TypeRecyclerViewAdapter;
import com.valvodor.remote.bean.RemoteDevice;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.ui.RecyclerViewEmptySupport;
import com.valvodor.remote.utils.ETGlobal;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.switchbot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentWizardsTypeList extends BaseFragment {

    private static final String TAG = "FragmentWizardsType";
    private String mHubAddress;
    private String mSn;
    private String userName;
    private int mLang;
    private String mHubType;

    RecyclerViewEmptySupport mRecycler;
    private List<RemoteDevice> mDeviceList = new ArrayList<>();

    public FragmentWizardsTypeList() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        String[] strs = getResources().getStringArray(R.array.strs_device);

        // The last entry of ETGlobal.mDeviceTypes is never added to the list. For each remaining
        // type, the display name is looked up in R.array.strs_device at the index that getResInt
        // returns, so the two arrays must stay aligned or the lookup goes out of bounds.
        for (int i = 0; i < ETGlobal.mDeviceTypes.length-1; i++) {
            RemoteDevice device = new RemoteDevice();
            device.SetName(strs[RemoteUtils.getResInt(ETGlobal.mDeviceTypes[i])]);
            device.SetType(ETGlobal.mDeviceTypes[i]);
            device.SetRes(RemoteUtils.getResInt(ETGlobal.mDeviceTypes[i]));
            mDeviceList.add(device);
        }

        mLang = getArguments().getInt("language",0);
        mHubAddress = getArguments().getString("mHubAddress");
        mSn = getArguments().getString("mSn");
        userName = getArguments().getString("userName");

        // Without a "hubType" argument, the hub is treated as "WoLinkPlus", as on the
        // brand-selection screen.
        mHubType = getArguments().getString("hubType");
        if(mHubType == null){
            mHubType = "WoLinkPlus";
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the activity or its support action bar is missing, the resulting
        // NullPointerException is caught and the title is simply not set, so the view is still
        // built.
        try {
            ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().setTitle(R.string.text_remote_type);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        View view = inflater.inflate(R.layout.fragment_wizards_type, container, false);

        mRecycler = (RecyclerViewEmptySupport) view.findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        TypeRecyclerViewAdapter adapter = new TypeRecyclerViewAdapter(mDeviceList);
        mRecycler.setAdapter(adapter);

        adapter.setOnListener(new OnListItemInteractionListener<RemoteDevice>() {
            @Override
            public void onListItemClick(RemoteDevice item, int position) {
                handleItemClickEvent(item, position);
            }

            @Override
            public void onListItemLongClick(RemoteDevice item, int position) {
            }

            @Override
            public void onListItemUpdate(RemoteDevice item, int position) {
            }

            @Override
            public void onListItemDeleted(RemoteDevice item) {
            }
        });

        return view;
    }

    private void handleItemClickEvent(RemoteDevice item, int position) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("mHubAddress", mHubAddress);
        bundle.putString("userName", userName);
        bundle.putString("mSn", mSn);
        bundle.putInt("language",mLang);

        // Apart from type 9, each case copies the type unchanged into "type". Any type not listed
        // leaves "type" unset, so the next fragment reads its default.
        switch (item.GetType()) {
            case 2:
                bundle.putInt("type", 2);
                break;
            case 1:
                bundle.putInt("type", 1);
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
            case 10:
                bundle.putInt("type", 10);
                break;
            case 14:
                bundle.putInt("type", 14);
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
            // Type 9 skips brand matching entirely. It returns early so it avoids the branch
            // dispatch below.
            case 9:
                // customized remote goes straight to the DIY setup
                bundle.putBoolean("customizeFlag", true);
                bundle.putString("hubType",mHubType);
                FragmentWizardsDiySetting fd = new FragmentWizardsDiySetting();
                fd.setArguments(bundle);
                ft.replace(R.id.fragment_container, fd);
                ft.addToBackStack(null);
                ft.commit();
                return;
        }
        // Only types 2, 4, 5 and 11 go through brand selection, type 14 uses manual brand entry,
        // and every other type goes straight to pairing without a brand. setArguments is called
        // before typeName and hubType are added, and those keys still arrive only because the same
        // Bundle object is shared.
        if(item.GetType() == 11 || item.GetType() == 5
         || item.GetType() == 4 || item.GetType() == 2
        ) {
            FragmentWizardsTapPairedSelectBranch fb = new FragmentWizardsTapPairedSelectBranch();
            fb.setArguments(bundle);
            bundle.putString("typeName", item.GetName());
            bundle.putString("hubType",mHubType);
            ft.replace(R.id.fragment_container, fb);
            ft.addToBackStack(null);
            ft.commit();
        }else if(item.GetType() == 14){
            FragmentWizardsManualBranch fb = new FragmentWizardsManualBranch();
            bundle.putString("typeName", item.GetName());
            bundle.putString("hubType",mHubType);
            fb.setArguments(bundle);
            Log.e(TAG, "light name:" + item.GetName() );
            ft.replace(R.id.fragment_container, fb);
            ft.addToBackStack(null);
            ft.commit();
        }
        else {
            FragmentWizardsPairedType fb = new FragmentWizardsPairedType();
            bundle.putString("hubType",mHubType);
            // No brand has been chosen on this path, so matching is not limited to one brand.
            bundle.putBoolean("isTapMatchForBranch",false);
            fb.setArguments(bundle);
            ft.replace(R.id.fragment_container, fb);
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatTextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.appliance_wizard);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }


}
