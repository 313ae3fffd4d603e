package com.weldaza.remote.customizefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldaza.remote.R;
import com.weldaza.remote.bean.HttpPostRemoteBean;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.weldaza.remote.fragment.BaseFragment;
import com.weldaza.remote.room.RoomAppDatabase;
import com.weldaza.remote.ui.RenameDialogFragment;
import com.weldaza.remote.utils.RemoteUtils;
import com.weldaza.remote.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base screen for building a custom remote: each tapped key is learned from the hub, kept in
 * mKeyMapList as a key name plus byte code, and the whole list is saved as one remote device.
 */
public class FragmentBaseCustomize extends BaseFragment {
    private static final String TAG = "FragmentBaseCustomize";

    protected List<RemoteDeviceItem.KeyDetail> mKeyMapList = new ArrayList<>();
    protected int mType;
    protected String mSn;
    /**
     * Name of a key being re-learned under a new name; bindCode2Key drops the entry with this name
     * too and then resets it to "" so the next bind replaces only its own key.
     */
    protected String orignalKey = "";
    protected MaterialDialog mAlertDialog;
    protected String userName;
    protected String mHubAddress;
    private int mLang;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Every value is read from the arguments bundle, so the fragment must be created with one;
        // without it getArguments() returns null and this line throws.
        mType = getArguments().getInt("type");
        userName = getArguments().getString("userName");
        mHubAddress = getArguments().getString("mHubAddress");
        mSn = getArguments().getString("sn");
        mLang = getArguments().getInt("language");
        // One non-cancelable dialog is shared by every learning request; it is shown in mqttStudy
        // and dismissed on success or in handleStudyError.
        mAlertDialog = new MaterialDialog.Builder(getActivity()).cancelable(false)
                .customView(R.layout.dialog_study_view, true)
                .build();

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
        // Clearing first keeps items added by the host activity from appearing next to the confirm
        // item.
        menu.clear();
        inflater.inflate(R.menu.menu_config, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("Home", "Home");
        if (item.getItemId() == R.id.confirm_item) {
            // Saving with no learned key is refused, and false is returned so the selection is not
            // passed to the superclass.
            if (mKeyMapList.isEmpty()) {
                showMessage(R.string.alert_key_not_bind);
                return false;
            }
            saveCustomize();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each key view carries its key code as a string tag that Integer.decode accepts, such as
     * "0x1A" or "26"; a missing or non-numeric tag throws here.
     */
    protected void getKeyAndSend(View view) {
        orignalKey = "";
        String str = (String) view.getTag();
        int key = Integer.decode(str);
        Log.e(TAG, "key:" + key);
        for (RemoteDeviceItem.KeyDetail keyDetail : mKeyMapList) {
            Log.e(TAG, "keyMap:" + keyDetail.keyName);
            // Key names are stored in decimal, so tag "0x1A" is matched against the name "26".
            if (keyDetail.keyName.equals("" + key)) {
                MaterialDialog alertDialog = new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_study_complete, false)
                        .autoDismiss(false)
                        .cancelable(false)
                        .show();
                View customView = alertDialog.getCustomView();
                View reStudyView = customView.findViewById(R.id.re_study_tv);
                View cancelView = customView.findViewById(R.id.cancel_iv);
                View testView = customView.findViewById(R.id.test_tv);
                View saveView = customView.findViewById(R.id.save_tv);
                cancelView.setOnClickListener(v -> alertDialog.dismiss());
                saveView.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    bindCode2Key("" + key, keyDetail.getByteCode());
                });
                reStudyView.setOnClickListener((v)->{
                    alertDialog.dismiss();
                    sendStudyKey(""+key, view);
                });
                testView.setOnClickListener(v -> testCode(keyDetail.getByteCode()));
                // An already learned key offers test, save or re-learn instead of starting a new
                // learning round.
                return;
            }
        }
        sendStudyKey("" + key, view);
    }



    /**
     * Learns keyView's key in place of orignalKey, so saving removes the old entry rather than
     * keeping both.
     */
    protected void resetKeyAndSend(View keyView, String orignalKey) {
        getKeyAndSend(keyView);
        this.orignalKey = orignalKey;
    }

    /**
     * A code that is already learned goes straight to the result dialog; otherwise the user
     * confirms before the hub is asked to learn.
     */
    private void sendStudyKey(String keyName, View view) {
        for (RemoteDeviceItem.KeyDetail keyDetail : mKeyMapList) {
            if (keyDetail.keyName.equals(keyName)) {
                handleCode(keyDetail.getByteCode(), view, keyName);
                return;
            }
        }
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_learning_alert, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        View customView = dialog.getCustomView();
        View confirmView = customView.findViewById(R.id.confirm_tv);
        View cancelView = customView.findViewById(R.id.cancel_iv);
        confirmView.setOnClickListener((v) -> {
            dialog.dismiss();
            mqttStudy(keyName, view);
        });
        cancelView.setOnClickListener((v) -> dialog.dismiss());
    }


    private void mqttStudy(String keyId, View view) {
        mAlertDialog.show();
        // Command 9, sub-command 9 starts learning on the hub. response[3] equal to 1 means
        // success, and the learned code is every byte from index 4 onward.
        mCallback.messageFromFragment(new byte[]{0}, this, 9, 9, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] response) {
                mAlertDialog.dismiss();
                // The response must hold at least 4 bytes; a shorter one throws here before any
                // check.
                if (response[3] != 1) {
                    //study fail
                    String error = String.format(getString(R.string.text_hub_learnt_fail), response[3]);
                    handleStudyError(keyId, view, error);
                } else {
                    // Example: a 10-byte response gives a 6-byte code, bytes 4 to 9.
                    byte[] modelCode = Utils.subarray(response, 4, response.length);
                    handleCode(modelCode, view, keyId);
                }
            }

            @Override
            public void fail(int errorCode, String detail) {
                // Every transport failure is shown as a timeout, whatever errorCode says.
                String error = getString(R.string.text_time_out);
                handleStudyError(keyId, view, error);
            }
        });
    }

    private void handleStudyError(String keyId, View view, String error) {
        mAlertDialog.dismiss();
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_learning_fail, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        View customView = dialog.getCustomView();
        View reStudyView = customView.findViewById(R.id.re_study_tv);
        View cancelView = customView.findViewById(R.id.cancel_iv);
        AppCompatTextView hintTv = (AppCompatTextView) customView.findViewById(R.id.hint_id);
        hintTv.setText(error);
        cancelView.setOnClickListener(v -> dialog.dismiss());
        reStudyView.setOnClickListener(v -> {
            dialog.dismiss();
            sendStudyKey(keyId, view);
        });
    }

    /**
     * Shows the learned code with test, save and re-learn choices; only save changes mKeyMapList
     * and marks the key view activated.
     */
    private void handleCode(byte[] modelCode, View view, String keyId) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_study_complete, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        View customView = dialog.getCustomView();
        View reStudyView = customView.findViewById(R.id.re_study_tv);
        View cancelView = customView.findViewById(R.id.cancel_iv);
        View testView = customView.findViewById(R.id.test_tv);
        View saveView = customView.findViewById(R.id.save_tv);
        cancelView.setOnClickListener((v) -> dialog.dismiss());
        saveView.setOnClickListener((v) -> {
            dialog.dismiss();
            view.setActivated(true);
            bindCode2Key(keyId, modelCode);
        });
        reStudyView.setOnClickListener((v1) -> {
            dialog.dismiss();
            sendStudyKey(keyId, view);
        });
        testView.setOnClickListener((v) -> {
            testCode(modelCode);
        });
    }

    protected void testCode(byte[] modelCode) {
        // Sub-command 10 sends the code once for testing, with no listener, so its result is
        // ignored.
        mCallback.messageFromFragment(modelCode, this, 9, 10, null);
    }

    protected void saveCustomize() {
        // The device type name is both the suggested name and the only entry offered by the rename
        // dialog.
        String[] stringArray = {getDeviceTypeName()};
        //1.show name dialog
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        RenameDialogFragment editNameDialogFragment = RenameDialogFragment.newInstance(getDeviceTypeName(), stringArray);
        editNameDialogFragment.show(ft, "fragment_edit_name");
        editNameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String name) {
                //2.check same name
                Log.i(TAG, "name:" + name);
                // Names must be unique among remotes of type 9; a match is refused and nothing is
                // posted.
                List<RemoteDeviceItem> items = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext())
                        .useRemoteDeviceDao().getItemsByNameAndRemoteType(9, name);
                //3.make sure the name is unique
                if (null == items || items.size() < 1) {
                    insertData(name);
                } else {
                    showMessage(R.string.text_alter_same_name);
                }
            }

            @Override
            public void cancel() {
            }
        });
    }

    public void reNameAndPost(String name) {
        Log.e(TAG, "name:" + name);
    }

    /**
     * The remote is posted to the server first and stored locally only on success, after which the
     * activity closes; on failure nothing is stored and the learned keys stay in memory.
     */
    private void insertData(String name) {
        MaterialDialog alertDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .build();
        alertDialog.show();
        RemoteDeviceItem remoteDeviceItem = createRemoteDeviceItem(name);
        // The current local database version is sent along with the remote.
        int dbVersion = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
        HttpPostRemoteBean remoteBean = new HttpPostRemoteBean(remoteDeviceItem, dbVersion);
        mCallback.postRemote(remoteBean, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] response) {
                alertDialog.dismiss();
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext())
                        .useRemoteDeviceDao()
                        .insertRemoteDevice(remoteDeviceItem);
                getActivity().finish();
            }

            @Override
            public void fail(int errorCode, String detail) {
                alertDialog.dismiss();
                showMessage("Error:" + detail);
            }
        });
    }

    @NonNull
    private RemoteDeviceItem createRemoteDeviceItem(String name) {
        RemoteDeviceItem remoteDeviceItem = new RemoteDeviceItem();
        remoteDeviceItem.setRemoteID(Utils.getFormatRemoteID());
        remoteDeviceItem.setCreateTime(Utils.getFormatTime());
        remoteDeviceItem.setParentHubMac(mHubAddress);
        remoteDeviceItem.setDeviceType(mType);
        remoteDeviceItem.setDeviceName(name);
        remoteDeviceItem.setUserName(userName);
        remoteDeviceItem.setSn(mSn);
        remoteDeviceItem.setMatchMethod(4);
        // The list itself is assigned, not a copy, so changes to mKeyMapList before the post
        // completes are included.
        remoteDeviceItem.keyDetail = mKeyMapList;
        remoteDeviceItem.codeType = "2";
        remoteDeviceItem.acType = "0";
        remoteDeviceItem.priority = "0";
        return remoteDeviceItem;
    }

    private String getDeviceTypeName() {
        // mType is mapped to an index in R.array.strs_device; an index outside the array throws.
        return getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(mType)];
    }

    protected void bindCode2Key(String keyName, byte[] modelCode) {
        Iterator<RemoteDeviceItem.KeyDetail> iterator = mKeyMapList.iterator();
        while (iterator.hasNext()) {
            RemoteDeviceItem.KeyDetail keyDetail = iterator.next();
            // At most one entry is removed: the first matching either the new name or orignalKey.
            // If both keys exist as separate entries, the other one remains.
            if (keyDetail.keyName.equals(keyName) || keyDetail.keyName.equals(orignalKey)) {
                iterator.remove();
                break;
            }
        }
        RemoteDeviceItem.KeyDetail keyDetail = new RemoteDeviceItem.KeyDetail();
        keyDetail.setCode(modelCode);
        keyDetail.keyName = keyName + "";
        mKeyMapList.add(keyDetail);
        // Reset so that a later plain learn does not remove the key that was renamed.
        orignalKey = "";
    }
}
