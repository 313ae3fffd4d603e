package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.weldaza.remote.R;
import com.weldaza.remote.bean.ETIR;
import com.weldaza.remote.bean.HttpPostRemoteBean;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.weldaza.remote.face.IR;
import com.weldaza.remote.room.BasicRemoteItem;
import com.weldaza.remote.room.RoomAppDatabase;
import com.weldaza.remote.ui.RenameDialogFragment;
import com.weldaza.remote.utils.RemoteUtils;
import com.weldaza.remote.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Remote-control screen: it sends stored IR codes for the tapped key or, in learning mode, records
 * new codes into mKeyMapList.
 */
public class BaseRemoteFragment extends BaseFragment {
    public static final int DB_ITEM_TYPE_HXD_COMPASS = 0;
    public static final int DB_ITEM_TYPE_KEY_MAP = 1;
    public static final int DB_ITEM_TYPE_KEP_DETAIL = 2;
    private static final String TAG = "BaseRemoteFragment";
    private static final long DURATION = 300;
    protected int mType;
    protected IR mIR = null;
    /**
     * This field hides BaseFragment.mRemoteID; both are filled from "device", so code in either
     * class reads the same value.
     */
    protected String mRemoteID;
    protected List<View> mViewList = new ArrayList<>();
    protected RemoteDeviceItem mRemoteItem;
    protected List<RemoteDeviceItem.KeyDetail> mKeyMapList = new ArrayList<>();
    protected String orignalKey = "";
    protected int mDbItemType = 0;
    protected boolean mCustomizeFlag = false;
    protected String mSn;
    protected String userName;
    protected String mHubAddress;
    protected MaterialDialog mAlertDialog;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    protected boolean mLearningFlag = false;
    Unbinder unbinder;
    private int mLang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // If "type" is absent, mType keeps its current value, which starts at 0.
        mType = getArguments().getInt("type", mType);
        mRemoteID = getArguments().getString("device");
        mCustomizeFlag = getArguments().getBoolean("customizeFlag", false);
        mIR = ETIR.Builder(mType);
        userName = getArguments().getString("userName");
        mHubAddress = getArguments().getString("mHubAddress");
        mSn = getArguments().getString("sn");
        mLang = getArguments().getInt("language");


        mAlertDialog = new MaterialDialog.Builder(getActivity())
                .cancelable(false)
                .customView(R.layout.dialog_study_view, true)
                .build();
        // Customize mode starts in learning mode and never loads mRemoteItem, so code that reads
        // mRemoteItem must not run in this mode.
        if (mCustomizeFlag) {
            mLearningFlag = true;
        } else {
            mRemoteItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).useRemoteDeviceDao()
                    .getSingleItemByID(mRemoteID);
            try {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                actionBar.setTitle(mRemoteItem.getDeviceName());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // For customizable types the stored key details, user and hub replace the values taken
            // from the arguments.
            if (checkCustomizeType(mType)) {
                mDbItemType = DB_ITEM_TYPE_KEP_DETAIL;
                mKeyMapList = mRemoteItem.keyDetail;
                userName = mRemoteItem.getUserName();
                mHubAddress = mRemoteItem.getParentHubMac();
            }
            // A non-empty keyMap takes precedence, even over the KEP_DETAIL choice made just
            // above.
            if (!mRemoteItem.keyMap.isEmpty()) {
                mDbItemType = DB_ITEM_TYPE_KEY_MAP;
            }
        }
    }

    protected View onBindView(LayoutInflater inflater, ViewGroup container, int layoutResID) {
        View view = inflater.inflate(layoutResID, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hidden by default and shown only in learning mode; subclasses must call this so the
        // binding and mStudyDesTv exist.
        mStudyDesTv.setVisibility(View.GONE);
        if (mLearningFlag) {
            mStudyDesTv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)

            unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subclasses fill mViewList here; each view's tag must be a String that Integer.decode
        // accepts, for example "0x0A" or "12".
        addAllViewToList();
        if (mCustomizeFlag)
            return;
        for (View view : mViewList) {
            view.setActivated(true);
        }
        // Types 1 and 15 skip the key check, so all their keys stay enabled.
        if (mType == 1 || mType == 15)
            return;

        checkKeyStatus();
    }

    protected void checkKeyStatus() {
        Log.i(TAG, "mDbItemType:" + mDbItemType);
        // A key is disabled when its code slot holds 0xFF followed by 0x00; the tag value itself
        // is the byte offset into the code.
        if (mDbItemType == DB_ITEM_TYPE_HXD_COMPASS) {
            byte[] codeTemp = mRemoteItem.getCode();
            // Codes shorter than 19 bytes are not checked at all; an offset that falls past the
            // end is caught, and that key stays enabled.
            if (codeTemp.length >= 19) {
                for (View view : mViewList) {
                    int key = Integer.decode((String) view.getTag());
                    try {
                        if ((codeTemp[key] & 0xff) == 0xff && codeTemp[key + 1] == 0x00) {
                            view.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (mDbItemType == DB_ITEM_TYPE_KEP_DETAIL) {
            // Every key starts disabled, and only those whose key name matches the tag are enabled
            // again.
            for (View view : mViewList) {
                Log.i(TAG, "tag:" + view.getTag());
                view.setEnabled(false);
            }

            List<RemoteDeviceItem.KeyDetail> keyDetails = mRemoteItem.keyDetail;
            for (View view : mViewList) {
                int key = Integer.decode((String) view.getTag());
                for (RemoteDeviceItem.KeyDetail keyDetail : keyDetails) {
                    if (Integer.decode(keyDetail.keyName) == key) {
                        view.setEnabled(true);
                        break;
                    }
                }
            }
        } else {
            for (View view : mViewList) {
                view.setEnabled(false);
            }
            byte[] codeTemp = mRemoteItem.getCode();
            List<BasicRemoteItem.KeyMap> keyMaps = mRemoteItem.keyMap;
            for (View view : mViewList) {
                for (BasicRemoteItem.KeyMap keyMap : keyMaps) {
                    int key = Integer.decode((String) view.getTag());
                    if (keyMap.key == key) {
                        view.setEnabled(true);
                        // Codes of type "2" are never disabled by the marker; for other types the
                        // 0xFF, 0x00 marker sits at startIndex+1 and startIndex+2.
                        if (!mRemoteItem.codeType.equals("2")
                                && (codeTemp[keyMap.startIndex + 1] & 0xff) == 0xff
                                && codeTemp[keyMap.startIndex + 2] == 0x00) {
                            view.setEnabled(false);
                        }
                        break;
                    }

                }
            }
        }
    }

    protected void addAllViewToList() {
    }

    protected void setCircleTextViewState(View view) {
        view.setBackgroundResource(R.drawable.customize_circle_stroke_blue_selector_bg);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColorStateList(R.color.customize_studyed_text_selector));
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is rebuilt on each invalidateOptionsMenu, so switching into learning mode swaps
        // the edit menu for the config menu.
        menu.clear();
        if (mLearningFlag) {
            inflater.inflate(R.menu.menu_config, menu);
        } else {
            inflater.inflate(R.menu.menu_edit, menu);
            // Reset is offered only for customizable types (9 or above 14); type 1 never
            // qualifies.
            if (mType == 1 || !checkCustomizeType(mType)) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem menuItem = menu.getItem(i);
                    if (menuItem.getItemId() == R.id.menu_reset) {
                        menuItem.setVisible(false);
                    }
                }
            }

        }
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                    | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("Home", "Home");
        switch (item.getItemId()) {
            case android.R.id.home:

                return true;
            case R.id.menu_setting:
                enterRemoteSettingActivity();
                break;
            case R.id.confirm_item:
                // Saving with no learned keys is refused and the item is reported as not handled.
                if (mKeyMapList.isEmpty()) {
                    showMessage(R.string.alert_key_not_bind);
                    return false;
                }
                saveCustomize();
                break;
            case R.id.menu_reset:
                new MaterialDialog.Builder(getActivity())
                        .content(R.string.text_alert_study_status)
                        .positiveText(R.string.str_ok)
                        .negativeText(R.string.str_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Reset enters learning mode. All keys become enabled, and only
                                // those already in keyDetail are marked activated as learned.
                                mStudyDesTv.setVisibility(View.VISIBLE);
                                mLearningFlag = true;
                                getActivity().invalidateOptionsMenu();
                                for (View view : mViewList) {
                                    view.setEnabled(true);
                                    view.setActivated(false);
                                    List<RemoteDeviceItem.KeyDetail> keyDetails = mRemoteItem.keyDetail;
                                    for (View view2 : mViewList) {
                                        int key = Integer.decode((String) view2.getTag());
                                        for (RemoteDeviceItem.KeyDetail keyDetail : keyDetails) {
                                            if (Integer.decode(keyDetail.keyName) == key) {
                                                view2.setActivated(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        })
                        .show();

                break;
        }

        return super.onOptionsItemSelected(item);

    }

    protected void sendNoAirData(int key) {
        // Key 0 means no key, so nothing is sent.
        if (key == 0)
            return;
        try {
            byte[] dataInt = mIR.getFormatData(mRemoteItem, key);
            // A null result means the stored remote has no code for this key.
            if (dataInt == null) {
                Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
                return;
            }
            mCallback.messageFromFragment(dataInt, this, mType, 0x0A, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void viewClickEvent(View v) {
        if (mLearningFlag) {
            getKeyAndSend(v);
            return;
        }
        // Outside learning mode a tap sends the stored code; in learning mode it opens the learn
        // flow.
        int key = Integer.decode((String) v.getTag());
        sendNoAirData(key);
    }

    /**
     * Asks the user to confirm before the hub is put into learning; the dialog closes only on its
     * own buttons.
     */
    private void sendStudyKey(String key, View view) {
        MaterialDialog alterDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_learning_alert, false)
                .autoDismiss(false)
                .cancelable(false)

                .show();
        View dialogCustomView = alterDialog.getCustomView();

        View confirmTv = dialogCustomView.findViewById(R.id.confirm_tv);
        View cancelIv = dialogCustomView.findViewById(R.id.cancel_iv);
        final BaseRemoteFragment baseRemoteFragment = this;
        confirmTv.setOnClickListener(v -> {
            alterDialog.dismiss();
            baseRemoteFragment.mqttStudy(key, view);
        });

        cancelIv.setOnClickListener(v -> {
            alterDialog.dismiss();
        });

    }

    private void mqttStudy(String key, View view) {
        mAlertDialog.show();

        // Type 9 with order 0x09 starts hub learning, sending a single zero byte as the payload.
        mCallback.messageFromFragment(new byte[]{0x00}, this, 9, 0x09, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] response) {
                mAlertDialog.dismiss();
                // Byte 3 of the response is the status, and 0x01 means success; the learned code
                // starts at byte 4. The response must be at least 4 bytes long.
                if (response[3] != 0x01) {
                    String reason;
                    reason = String.format(getString(R.string.text_hub_learnt_fail), response[3]);
                    handleStudyError(key, view, reason);
                    return;
                }
                byte[] codeTemp = Utils.subarray(response, 4, response.length);
                handleCode(codeTemp, view, key);
            }

            @Override
            public void fail(int errCode, String message) {
                // Any failure, whatever errCode it carries, is reported to the user as a timeout.
                String reason = getString(R.string.text_time_out);
                handleStudyError(key, view, reason);
            }
        });


    }

    private void handleStudyError(String key, View view, String reason) {
        mAlertDialog.dismiss();
        MaterialDialog alterDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_learning_fail, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        View dialogCustomView = alterDialog.getCustomView();

        View reStudyTv = dialogCustomView.findViewById(R.id.re_study_tv);
        View cancelIv = dialogCustomView.findViewById(R.id.cancel_iv);
        AppCompatTextView hintTv = dialogCustomView.findViewById(R.id.hint_id);
        hintTv.setText(reason);
        cancelIv.setOnClickListener(v -> {
            alterDialog.dismiss();
        });
        final BaseRemoteFragment baseRemoteFragment = this;
        reStudyTv.setOnClickListener(v -> {
            alterDialog.dismiss();
            baseRemoteFragment.sendStudyKey(key, view);
        });
    }

    /**
     * Lets the user test, save, or relearn the captured code. Testing leaves the dialog open so it
     * can be repeated.
     */
    private void handleCode(byte[] codeTemp, View view, String key) {
        MaterialDialog alterDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_study_complete, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        View dialogCustomView = alterDialog.getCustomView();

        View reStudyTv = dialogCustomView.findViewById(R.id.re_study_tv);
        View cancelIv = dialogCustomView.findViewById(R.id.cancel_iv);
        View testTv = dialogCustomView.findViewById(R.id.test_tv);
        View saveTv = dialogCustomView.findViewById(R.id.save_tv);

        cancelIv.setOnClickListener(v -> {
            alterDialog.dismiss();
        });
        final BaseRemoteFragment baseRemoteFragment = this;
        saveTv.setOnClickListener(v -> {
            alterDialog.dismiss();
            view.setActivated(true);
            baseRemoteFragment.bindCode2Key(key, codeTemp);
        });
        reStudyTv.setOnClickListener(v -> {
            alterDialog.dismiss();
            baseRemoteFragment.sendStudyKey(key, view);
        });


        testTv.setOnClickListener(v -> {
            baseRemoteFragment.testCode(codeTemp);
        });
    }

    protected void getKeyAndSend(View v) {
        orignalKey = "";
        int key = Integer.decode((String) v.getTag());
        Log.e(TAG, "key:" + key);
        View view = v;
        int finalKey = key;
        // If the key was already learned, the saved code is offered for test, save, or relearn
        // instead of starting a new learn.
        for (RemoteDeviceItem.KeyDetail keyDetail : mKeyMapList) {
            String keyName = keyDetail.keyName;
            Log.e(TAG, "keyMap:" + keyName);
            if (keyName.equals(finalKey + "")) {
                MaterialDialog alterDialog = new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_study_complete, false)
                        .autoDismiss(false)
                        .cancelable(false)
                        .show();
                View dialogCustomView = alterDialog.getCustomView();

                View reStudyTv = dialogCustomView.findViewById(R.id.re_study_tv);
                View cancelIv = dialogCustomView.findViewById(R.id.cancel_iv);
                View testTv = dialogCustomView.findViewById(R.id.test_tv);
                View saveTv = dialogCustomView.findViewById(R.id.save_tv);

                cancelIv.setOnClickListener(view1 -> {
                    alterDialog.dismiss();
                });
                final BaseRemoteFragment baseRemoteFragment = this;
                saveTv.setOnClickListener(v3 -> {
                    alterDialog.dismiss();
                    Log.i(TAG, "setActivated:" + v.getTag());
                    v.setActivated(true);
                    baseRemoteFragment.bindCode2Key(finalKey + "", keyDetail.getByteCode());
                });
                reStudyTv.setOnClickListener(view1 -> {
                    alterDialog.dismiss();
                    baseRemoteFragment.sendStudyKey(finalKey + "", view);
                });

                testTv.setOnClickListener(v2 -> {
                    baseRemoteFragment.testCode(keyDetail.getByteCode());
                });
                return;
            }
        }
        sendStudyKey(key + "", v);


    }

    protected void resetKeyAndSend(View v, String keyStr) {
        // Remembers the key being replaced so bindCode2Key also drops its old entry.
        getKeyAndSend(v);
        orignalKey = keyStr;
    }

    private String getDeviceTypeName() {
        return mRemoteItem != null ? mRemoteItem.getDeviceName()
                : getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(mType)];

    }

    protected void saveCustomize() {
        String fileName = getDeviceTypeName();
        String[] arr = {fileName};
        FragmentManager fManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        RenameDialogFragment fragment3 = RenameDialogFragment.newInstance(getDeviceTypeName(), arr);
        fragment3.show(transaction, "fragment_edit_name");
        fragment3.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String name) {
                Log.i(TAG, "name:" + name);
                List<RemoteDeviceItem> items = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).useRemoteDeviceDao()
                        .getItemsByNameAndRemoteType(9, name);
                boolean sameName = false;
                if (items != null) {
                    for (RemoteDeviceItem item : items) {
                        if (mRemoteItem == null || !mRemoteItem.getRemoteID().equals(item.getRemoteID())) {
                            sameName = true;
                        }
                    }
                }
                if (sameName) {
                    showMessage(R.string.text_alter_same_name);
                    return;
                }
                insertData(name);
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void reNameAndPost(String name) {
        Log.e(TAG, "name:" + name);

    }

    private void insertData(String finalName) {
        MaterialDialog alertDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .build();
        alertDialog.show();

        RemoteDeviceItem remoteDeviceItem = createRemoteDeviceItem(finalName);
        int dbVersion = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
        HttpPostRemoteBean postRemoteBean = new HttpPostRemoteBean(remoteDeviceItem, dbVersion);
        // The local row is written only after the server accepts the post, and then the activity
        // closes.
        mCallback.postRemote(postRemoteBean, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] response) {
                alertDialog.dismiss();
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).useRemoteDeviceDao()
                        .insertRemoteDevice(remoteDeviceItem);
                getActivity().finish();
            }

            @Override
            public void fail(int errCode, String message) {
                alertDialog.dismiss();
                showMessage("Error:" + message);
            }
        });
    }

    @NonNull
    private RemoteDeviceItem createRemoteDeviceItem(String finalName) {
        RemoteDeviceItem remoteDeviceItem = new RemoteDeviceItem();
        String remoteIDTemp = Utils.getFormatRemoteID();
        String timeStamp = Utils.getFormatTime();
        // Editing an existing remote keeps its ID and creation time, so the stored record is
        // overwritten rather than duplicated.
        if (mRemoteItem != null) {
            remoteIDTemp = mRemoteItem.getRemoteID();
            timeStamp = mRemoteItem.getCreateTime();
        }
        remoteDeviceItem.setRemoteID(remoteIDTemp);
        remoteDeviceItem.setCreateTime(timeStamp);
        remoteDeviceItem.setParentHubMac(mHubAddress);
        remoteDeviceItem.setDeviceType(mType);
        remoteDeviceItem.setDeviceName(finalName);
        remoteDeviceItem.setUserName(userName);
        remoteDeviceItem.setSn(mSn);
        remoteDeviceItem.setMatchMethod(4);
        remoteDeviceItem.keyDetail = mKeyMapList;
        // Code type "2" marks learned codes, which checkKeyStatus never disables by the 0xFF
        // marker.
        remoteDeviceItem.codeType = "2";
        remoteDeviceItem.acType = "0";
        remoteDeviceItem.priority = "0";
        return remoteDeviceItem;
    }

    protected void bindCode2Key(String key, byte[] codeTemp) {

        Iterator<RemoteDeviceItem.KeyDetail> keyDetailIterator = mKeyMapList.iterator();
        while (keyDetailIterator.hasNext()) {
            RemoteDeviceItem.KeyDetail keyDetailTemp = keyDetailIterator.next();
            // Only the first entry that matches either the new key or orignalKey is removed, so
            // one key never holds two codes.
            if (keyDetailTemp.keyName.equals(key) || keyDetailTemp.keyName.equals(orignalKey)) {
                keyDetailIterator.remove();
                break;
            }
        }
        RemoteDeviceItem.KeyDetail keyDetail = new RemoteDeviceItem.KeyDetail();
        keyDetail.setCode(codeTemp);
        keyDetail.keyName = key + "";
        mKeyMapList.add(keyDetail);
        // Cleared so a later, unrelated bind does not remove the old key again.
        orignalKey = "";
    }

    protected void testCode(byte[] codeTemp) {
        // Sends the raw code with order 0x0A and no result callback.
        mCallback.messageFromFragment(codeTemp, this, 9, 0x0A, null);

    }

    private boolean checkCustomizeType(int type) {
        // Type 9 and every type above 14 count as customizable.
        return (type == 9 || type > 14);
    }


}
