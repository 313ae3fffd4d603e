package com.valvodor.switchbot.timerFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.fragment.BaseFragment;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.KeyNameItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.TimerDelayActivity;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for remote timer screens: enables each key view that has a stored code, and a tap on a key
 * opens TimerDelayActivity with the formatted command.
 */
public abstract class BaseRemoteTimerFragment extends BaseFragment {
    private static final String TAG = "BaseRemoteFragment";
    private List<KeyNameItem> keyNameItems;
    private static final long DURATION = 300;


    protected int mType;
    protected String mRemoteID;
    protected String mSn;
    RecyclerView mRecyclerView;
    KeyDetailExtensiveRecyclerViewAdapter adapter;

    protected IR mIR = null;

    protected List<View> mViewList = new ArrayList<>();
    protected RemoteDeviceItem mRemoteItem;
    protected int mDbItemType = 0;
    public static final int DB_ITEM_TYPE_HXD_COMPASS = 0;
    public static final int DB_ITEM_TYPE_KEY_MAP = 1;
    public static final int DB_ITEM_TYPE_KEP_DETAIL = 2;
    List<RemoteDeviceItem.KeyDetail> keyDetailList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be non-null and carry "device"; mRemoteItem is dereferenced below
        // with no null check, so an unknown id throws here.
        mType = getArguments().getInt("type", mType);

        mRemoteID = getArguments().getString("device");
        mIR = ETIR.Builder(mType);
        mRemoteItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao
                ().getSingleItemByID(mRemoteID);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(mRemoteItem.getDeviceName());
            }
        }

        // These types read keys from keyDetail; all other types keep the compass default of 0
        // unless keyMap overrides below.
        switch (mType) {
            case 9:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                mDbItemType = DB_ITEM_TYPE_KEP_DETAIL;
                break;
        }
        // A non-empty keyMap wins over the type-based choice; keyMap must be non-null here or this
        // throws.
        if (!mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = DB_ITEM_TYPE_KEY_MAP;
        }
        Logger.i(TAG, "mDbItemType:" + mDbItemType);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewList.clear();
        addAllViewToList();
        for (View v : mViewList) {
            v.setActivated(true);
        }
        // Type 1 skips the status check, so every key stays activated and enabled.
        if (mType == 1) {
            return;
        }

        checkKeyStatus();
    }

    protected abstract void addAllViewToList();

    protected void checkKeyStatus() {
        Log.i(TAG, "mRemoteType:" + mType);
        for (View view :
                mViewList) {
            view.setActivated(true);
        }

        keyDetailList = mRemoteItem.keyDetail;
        if (adapter == null) {
            adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        adapter.clearList();

        // Stored keyMap entries take priority; the byte-table branch below runs only when a code
        // exists and keyMap is null or empty.
        if (mRemoteItem.getCode() == null || (mRemoteItem.keyMap != null && !mRemoteItem.keyMap.isEmpty())) {
            if (mRemoteItem.keyMap != null) {
                for (View view :
                        mViewList) {
                    setViewActivate(view, false);
                }
                byte[] code = mRemoteItem.getCode();
                for (BasicRemoteItem.KeyMap keyMap :
                        mRemoteItem.keyMap) {
                    View view1 = getViewByKey(keyMap.key, "key");
                    if (view1 == null) {
                        continue;
                    }
                    setViewActivate(view1, true);
                    // For code types "2" and "3" a mapped key stays enabled without its bytes
                    // being inspected.
                    if (mRemoteItem.codeType.equals("2") || mRemoteItem.codeType.equals("3")) {
                        continue;
                    }
                    // A slot whose bytes at startIndex+1 and startIndex+2 read 0xFF then 0 is
                    // treated as empty and the key is disabled; a null code disables every mapped
                    // key.
                    if (code == null || keyMap.startIndex < code.length - 2
                            && (code[keyMap.startIndex + 1] & 0xFF) == 0xFF && code[keyMap.startIndex + 2] == 0) {
                        setViewActivate(view1, false);
                    }

                }
            }
        } else {
            byte[] code = mRemoteItem.getCode();
            // Codes shorter than 19 bytes are not scanned, so every key stays disabled only if an
            // earlier step disabled it, otherwise enabled.
            if (code.length >= 19) {
                for (View v :
                        mViewList) {
                    // Each view tag must be a decodable number string such as "0x05" or "5"; a
                    // non-numeric tag throws here, outside the try.
                    int index = Integer.decode((String) v.getTag());
                    try {
                        if ((code[index] & 0xFF) == 0xFF && code[index + 1] == 0) {
                            setViewActivate(v, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (keyDetailList != null) {
            for (RemoteDeviceItem.KeyDetail keyDetail : keyDetailList) {
                if (isKeyDetailText(keyDetail)) {
                    // Text entries get the marker suffix so viewClick can tell a text item from a
                    // key with the same name.
                    adapter.insertItem(keyDetail.keyName + "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", keyDetail.keyName);
                    continue;
                }
                String tag = keyDetail.keyName;
                try {
                    tag = Integer.decode(tag) + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "keyName:" + tag);
                View view = getViewByKey(keyDetail.keyName, keyDetail.keyType);
                if (view == null) {
                    continue;
                }
                setViewActivate(view, true);
            }
        }
    }

    protected void setCircleTextViewState(View view) {
    }

    protected boolean checkCustomizeAirKey(String value1, String value2) {
        switch (mType) {
            case 15:
                if (value1.contains("ON") && value2.contains("ON")) {
                    return true;
                } else if (value1.contains("OFF") && value2.contains("OFF")) {
                    return true;
                } else {
                    return false;
                }

            default:
                return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        }
    }

    protected void formatAndEnter(int data, String keyDes) {
        byte[] sendDatas = mIR.getFormatData(mRemoteItem, data);
        String randomSN = SimpleUtils.getRandomBase62Bytes();
        String ranndomPw = SimpleUtils.getRandomBase62Bytes();
        String sData = WoUtils.formatPayload(sendDatas, randomSN, 10, mType, ranndomPw);
        Log.i("msg", "msg:" + sData);
        Intent intent = new Intent(getActivity(), TimerDelayActivity.class);
        intent.putExtra("command", sData);
        intent.putExtra("remoteType", mType);
        intent.putExtra("remoteID", mRemoteID);
        intent.putExtra("keyDes", keyDes);
        intent.putExtra("keyIndex", data);
        startActivityForResult(intent, 100);
    }
    protected void formatAndEnter(int data, String keyDes,byte[]byteCode) {
        String randomSN = SimpleUtils.getRandomBase62Bytes();
        String ranndomPw = SimpleUtils.getRandomBase62Bytes();
        String sData = WoUtils.formatPayload(byteCode, randomSN, 10, mType, ranndomPw);
        Log.i("msg", "msg:" + sData);
        Intent intent = new Intent(getActivity(), TimerDelayActivity.class);
        intent.putExtra("command", sData);
        intent.putExtra("remoteType", mType);
        intent.putExtra("remoteID", mRemoteID);
        intent.putExtra("keyDes", keyDes);
        intent.putExtra("keyIndex", data);
        startActivityForResult(intent, 100);
    }

    void viewClick(final View v, String kd) {
        int data = -1111;
        String keyDes = kd;
        String key = (String) v.getTag();
        try {
            data = Integer.decode(key);
        } catch (NumberFormatException nfe) {

        }

        if (mRemoteItem != null && mRemoteItem.keyDetail != null) {
            for (RemoteDeviceItem.KeyDetail keyDetail : mRemoteItem.keyDetail) {
                if (keyDetail.keyName.equals(key.replace("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", ""))) {
                    // The suffix decides the match: a suffixed tag must pair with a "text" entry
                    // and a plain tag with a "key" entry, and the entry's own byte code is sent.
                    if((key.contains("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd") && keyDetail.keyType.equals("text"))||(!key.contains("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd") && keyDetail.keyType.equals("key"))) {
                        formatAndEnter(data, keyDes.replace("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", ""), keyDetail.getByteCode());
                        return;
                    }
                }
            }
        }

        // Tags that are not numbers leave data at -1111, so a key with no matching keyDetail and
        // no numeric tag does nothing.
        if (data > 0) {
            formatAndEnter(data, keyDes);
        }
    }

    private View getViewByKey(String key, String type) {
        if (type.equals("text")) {
            return null;
        }
        for (View v : mViewList) {
            String tag = (String) v.getTag();
            // Any key name containing "ON" or "OFF" matches the first view whose tag has the same
            // word, so several such keys resolve to one view.
            if ((key.equals(v.getTag())) || (key.contains("ON") && tag.contains("ON")) || (key.contains("OFF") && tag.contains("OFF"))) {
                return v;
            }
        }
        return null;
    }

    private void setViewActivate(View view, boolean enable) {
        // The view is always kept activated; only enabled state carries the on or off result.
        view.setActivated(true);
        view.setEnabled(enable);

    }

    String getKeyNameByKey(int mType, String keyTag) {
        // Types 16 to 27 are mapped to the device type used by the key-name table; other values
        // are used as given.
        switch (mType) {
            case 16:
                mType = 2;
                break;
            case 17:
                mType = 3;
                break;
            case 18:
                mType = 4;
                break;
            case 19:
                mType = 5;
                break;
            case 20:
                mType = 6;
                break;
            case 21:
                mType = 7;
                break;
            case 22:
                mType = 8;
                break;
            case 23:
                mType = 10;
                break;
            case 24:
                mType = 11;
                break;
            case 25:
                mType = 12;
                break;
            case 26:
                mType = 13;
                break;
            case 27:
                mType = 14;
                break;
            default:
                break;
        }
        // Names are cached on first load, so later calls with another type still search the first
        // type's list.
        if (keyNameItems == null || keyNameItems.size() < 1) {
            keyNameItems = RoomAppDatabase.getAppDatabase(BaseApplication.getContext()).useKeyNameDao().loadKeyNameByDeviceType(mType);
        }
        for (KeyNameItem item : keyNameItems) {
            if (item.getKeyTag().equals(keyTag)) {
                String keyName = item.keyName;
                //设备下键值里有“_”的处理方式
                if (keyName.contains("_") && (keyName.indexOf("_") < keyName.length() - 1) && (keyName.indexOf("_") > 0)) {
                    String name[] = keyName.split("_");
                    keyName = name[1];
                }
                return keyName;
            }
        }
        return keyTag;
    }
    private boolean isKeyDetailText(RemoteDeviceItem.KeyDetail keyDetail) {
        // A null entry counts as text, so it is inserted as a text item and then fails on keyName.
        if (keyDetail == null) {
            return true;
        }
        return keyDetail.keyType.equals("text");
    }
}
