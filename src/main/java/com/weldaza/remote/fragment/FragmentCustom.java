package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.weldaza.remote.R;
import com.weldaza.remote.adapter.DiyRecyclerViewAdapter;
import com.weldaza.remote.bean.ETIR;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.weldaza.remote.face.IR;
import com.weldaza.remote.face.OnListItemInteractionListener;
import com.weldaza.remote.ui.RecyclerViewEmptySupport;

/**
 * 自定义功能页面
 */
public class FragmentCustom extends BaseFragment {

    /**
     * Built in onCreate from mType and not read anywhere else in this class.
     */
    private IR mIR = null;
    /**
     * Device type sent with every key press from this page; 9 is also the value passed to
     * ETIR.Builder.
     */
    private int mType = 9;
    private RemoteDeviceItem mSingleItemByID;

    public FragmentCustom() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mIR = ETIR.Builder(mType);
        RemoteDeviceRoomDatabase db = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext());
        // The database lookup runs in onCreate, on whatever thread calls it; onCreateView
        // leaves the list without an adapter when no record has this ID.
        mSingleItemByID = db.useRemoteDeviceDao().getSingleItemByID(mRemoteID);
        // Catching the NullPointerException covers a missing action bar or a null device record;
        // the page then just keeps its old title.
        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(mSingleItemByID.getDeviceName());
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom, container, false);
        RecyclerViewEmptySupport recyclerView = view.findViewById(R.id.recycler);
        // A grid of three columns; each saved key takes one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        if (mSingleItemByID == null) {
            return view;
        }
        DiyRecyclerViewAdapter adapter = new DiyRecyclerViewAdapter(mSingleItemByID.keyDetail);
        recyclerView.setAdapter(adapter);
        adapter.setOnListener(new OnListItemInteractionListener<RemoteDeviceItem.KeyDetail>() {
            @Override
            public void onListItemClick(RemoteDeviceItem.KeyDetail detail, int position) {
                // Clicks send the stored byte code with type mType and the fixed value 10; long
                // press, delete and update do nothing here.
                mCallback.messageFromFragment(detail.getByteCode(), FragmentCustom.this, mType, 10, null);
            }

            @Override
            public void onListItemLongClick(RemoteDeviceItem.KeyDetail item, int position) {

            }

            @Override
            public void onListItemDeleted(RemoteDeviceItem.KeyDetail deletedItem) {

            }

            @Override
            public void onListItemUpdate(RemoteDeviceItem.KeyDetail updatedItem, int position) {

            }
        });
        return view;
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so items from the activity or other fragments do not show next
        // to the edit menu.
        menu.clear();
        inflater.inflate(R.menu.menu_edit, menu);
        for(int index=0;index<menu.size();index++){
            // Forces every item into the action bar with its text, not into the overflow.
            menu.getItem(index).setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT
                    | MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("Home", "Home");
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            // Home is consumed here and never goes to super.
            return true;
        } else if (itemID == R.id.menu_setting) {
            // Setting falls through to super after opening the settings screen, so the return
            // value comes from the base class.
            enterRemoteSettingActivity();
        }
        return super.onOptionsItemSelected(item);
    }
}
