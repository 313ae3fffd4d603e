package com.valvodor.remote.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.remote.bean.DeviceStatus;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.KeyNameItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class BaseRemoteFragment extends BaseFragment implements IOnBackPressed {
    private static final String TAG = "BaseRemoteFragment";

    private static final long DURATION = 300;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    Unbinder unbinder;
    protected IR mIR = null;
    protected int mType;
    protected String mRemoteID;
    protected String userName;
    protected String mSn;
    protected String mHubType;
    protected String mHubAddress;
    protected List<View> mViewList = new ArrayList<>();
    protected String orignalKey = "";
    WoDevice parentHub = null;
    protected RemoteDeviceItem mRemoteItem;
    List<RemoteDeviceItem.KeyDetail> keyDetailList = new ArrayList<>();
    RecyclerView mRecyclerView;
    int changed = 0;
    private List<KeyNameItem> keyNameItems;

    protected int mDbItemType = 0;
    public static final int DB_ITEM_TYPE_HXD_COMPASS = 0;
    public static final int DB_ITEM_TYPE_KEY_MAP = 1;
    public static final int DB_ITEM_TYPE_KEP_DETAIL = 2;
    protected boolean mCustomizeFlag = false;
    protected boolean mLearningFlag = false;
    protected DeviceStatus mDeviceStatus = new DeviceStatus();

    boolean mustTest = false;
    protected MaterialDialog mAlertDialog;
    /**
     * Key tags treated as channel keys. Pressing one on a remote of device type 2 or 3 sets
     * isSetChannel, which changes the JSON request built in sendNoAirData.
     */
    private String[] channleKey = {"15", "17", "19", "21", "23", "25", "27", "29", "31", "33", "35", "37", "39", "41", "43"};
    private boolean isSetChannel = false;

    private int mLang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mType = getArguments().getInt("type", mType);
        mRemoteID = getArguments().getString("device");
        mCustomizeFlag = getArguments().getBoolean("customizeFlag", false);
        mIR = ETIR.Builder(mType);
        mHubType = getArguments().getString("hubType");
        // A missing hub type is treated as a WoLinkPlus hub.
        if (mHubType == null) {
            mHubType = "WoLinkPlus";
        }
        userName = getArguments().getString("userName");
        mHubAddress = getArguments().getString("mHubAddress");
        WoBasicDevice woBasicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(mHubAddress);
        parentHub = new WoDevice(woBasicDevice);
        mSn = getArguments().getString("mSn");
        mLang = getArguments().getInt("language");

        // Mini hubs use their own learning dialog layout.
        if (mHubType.equals("WoLinkMini")) {
            mAlertDialog = new MaterialDialog.Builder(getActivity()).cancelable(false).customView(R.layout.dialog_mini_study_view, true).build();
        } else {
            mAlertDialog = new MaterialDialog.Builder(getActivity()).cancelable(false).customView(R.layout.dialog_study_view, true).build();
        }

        // A customised remote starts empty in learning mode and never reads the stored item or key
        // names.
        if (mCustomizeFlag) {
            mLearningFlag = true;
            mRemoteItem = createRemoteDeviceItem("");
            keyDetailList = mRemoteItem.keyDetail;
            return;
        }
        if (mRemoteItem == null) {
            mRemoteItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                    .useRemoteDeviceDao().getSingleItemByID(mRemoteID);
        }
        if (keyNameItems == null || keyNameItems.size() < 1) {
            keyNameItems = RoomAppDatabase.getAppDatabase(BaseApplication.getContext()).
                    useKeyNameDao().loadKeyNameByDeviceType(mType);
        }
        try {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(mRemoteItem.getDeviceName());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (mRemoteItem != null) {
            // A non-empty keyMap switches the code layout from compass bytes to the key map, which
            // changes how checkKeyStatus reads the code array.
            if (!mRemoteItem.keyMap.isEmpty()) {
                mDbItemType = DB_ITEM_TYPE_KEY_MAP;
            }
            // keyDetailList is shared with mRemoteItem.keyDetail, so later edits to the list
            // change the stored item directly.
            if (mRemoteItem.keyDetail == null) {
                mRemoteItem.keyDetail = new ArrayList<RemoteDeviceItem.KeyDetail>();
            }
            keyDetailList = mRemoteItem.keyDetail;
        }

        Logger.i(TAG, "mDbItemType:" + mDbItemType);
    }

    protected View onBindView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              int layoutId) {
        View root = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, root);
        mStudyDesTv.setVisibility(View.GONE);
        if (mLearningFlag) {
            mStudyDesTv.setVisibility(View.VISIBLE);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppCompatTextView toolbar_title = Objects.requireNonNull(getActivity()).findViewById(R.id.toolbar_title);
            if (mRemoteItem != null)
                toolbar_title.setText(mRemoteItem.getDeviceName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void addAllViewToList() {

    }

    @Override
    public void onStart() {
        super.onStart();
        addAllViewToList();
        for (View v : mViewList) {
            v.setActivated(true);
        }
        // Type 1 remotes skip key status checks and keep every view activated.
        if (mType == 1) {
            return;
        }
        checkKeyStatus();
    }

    KeyDetailExtensiveRecyclerViewAdapter adapter;

    private void checkKeyStatus() {
        Log.i(TAG, "mDbItemType:" + mDbItemType);
        if (adapter == null) {

            adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // The adapter is rebuilt from scratch on every check. The add-button entry is present only
        // in learning mode.
        adapter.clearList();
        if (mLearningFlag) {
            if (!adapter.getKeyList().contains("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN")) {
                adapter.insertItem(adapter.getItemCount(), "Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN", getResources().getString(R.string.str_add_button));
            }
        } else {
            adapter.removeItem("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN");
        }

        if (mDbItemType == DB_ITEM_TYPE_HXD_COMPASS && mRemoteItem != null && mRemoteItem.getCode() != null) {
            byte[] code = mRemoteItem.getCode();
            // Code shorter than 19 bytes is not checked per key, so every view keeps the activated
            // state set in onStart.
            if (code.length >= 19) {
                for (final View v : mViewList) {
                    int index = Integer.decode((String) v.getTag());
                    try {
                        // A key slot whose first byte is 0xFF and whose next byte is 0 counts as
                        // unlearnt, so its view is deactivated. For example, with tag "0x05",
                        // code[5] == (byte) 0xFF and code[6] == 0 disable that button. A tag that
                        // points past the array throws, is caught, and leaves the view as it was.
                        if ((code[index] & 0xff) == 0xff) {
                            if (code[index + 1] == 0) {
                                setViewActivate(v, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (mRemoteItem != null && mRemoteItem.keyMap != null) {
            // Every view is switched off first so that only keys listed in keyMap end up active.
            for (final View v : mViewList) {
                setViewActivate(v, false);
            }
            byte[] destByte = mRemoteItem.getCode();
            for (BasicRemoteItem.KeyMap item : mRemoteItem.keyMap) {
                View view = getViewByKey(item.key, TYPE_KEY_KEY);
                if (view == null)
                    continue;
                setViewActivate(view, true);
                // Code types "2" and "3" skip the byte-marker test, so every mapped key that has a
                // view stays active.
                if (mRemoteItem.codeType.equals("2") || mRemoteItem.codeType.equals("3")) {
                } else {
                    if (destByte == null) {
                        setViewActivate(view, false);
                    } else if (item.startIndex < destByte.length - 2 && (destByte[item.startIndex + 1] & 0xff) == 0xff) {
                        if (destByte[item.startIndex + 2] == 0) {
                            setViewActivate(view, false);
                        }
                    }
                }
            }
        }
        // Text keys go into the adapter list. Button keys just become active on their view.
        if (keyDetailList != null) {
            for (RemoteDeviceItem.KeyDetail item : keyDetailList) {
                if (isKeyDetailText(item)) {
                    adapter.insertItem(item.keyName + NO_KEY_CODE, item.keyName);
                } else {
                    String value = item.keyName;
                    try {
                        Integer keyId = Integer.decode(value);
                        value = keyId + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "keyName:" + value);
                    View view = getViewByKey(item.keyName, item.keyType);
                    if (view == null) {
                        continue;
                    }
                    setViewActivate(view, true);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        if (mLearningFlag) {
            inflater.inflate(R.menu.menu_config, menu);
        } else {
            inflater.inflate(R.menu.menu_edit, menu);
            // Type 1 remotes cannot be reset into learning mode.
            if (mType == 1) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem mIsucreAuthority = menu.getItem(i);
                    //这里过滤指定的Item
                    if (mIsucreAuthority.getItemId() == R.id.menu_reset) {
                        mIsucreAuthority.setVisible(false);
                    }
                }
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mIsucreAuthority = menu.getItem(i);
            // 展示菜单按钮图标
            mIsucreAuthority.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                    MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        Log.i("Home", "Home");
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            case R.id.menu_setting:
                enterRemoteSettingActivity(parentHub);
                break;
            case R.id.confirm_item:
                showDialog();
                break;
            case R.id.menu_reset:

                // After confirmation, reset switches to learning mode, swaps the menu and
                // refreshes the key states. It does not erase learnt codes.
                new MaterialDialog.Builder(getActivity()).content(R.string.text_alert_study_status).positiveText(R.string.str_ok).negativeText(R.string.str_cancel)
                        .onPositive((dialog, which) -> {
                            if (mStudyDesTv != null) {
                                mStudyDesTv.setVisibility(View.VISIBLE);
                            }
                            mLearningFlag = true;
                            getActivity().invalidateOptionsMenu();
                            checkKeyStatus();
                            onLearningStateChange();
                        }).show();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onLearningStateChange() {

    }

    /**
     * Null data means the key has nothing learnt and only shows a toast. Command 10 sends the code
     * through the hub. Any failure while building or sending is caught and logged, so a press
     * never crashes the screen.
     */
    private void sendNoAirData(byte[] data, String codeType, String keyNameByKey, boolean customize) {
        try {
            if (data == null) {
                Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            Log.d(TAG, "sendNoAirData isSetChannel: " + isSetChannel);
            String json = GetQuestJson.RequestRemoteCustomizeJsonString(isSetChannel, mType, keyNameByKey, getDeviceTypeName(), mRemoteItem.remoteID, mRemoteItem.getMainElementName(), customize, mRemoteItem.getDeviceType(), mRemoteItem.getParentHubMac());

            mCallback.messageFromFragment(Utils.timeCodeErrorSolution(parentHub, data, codeType), BaseRemoteFragment.this,
                    mType, 10, mDeviceStatus, null, mRemoteItem.codeType, json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Suffix appended to a key tag to mark a text (named) key as opposed to a fixed button key.
     * Stripping it gives back the stored keyName, and tag.contains(NO_KEY_CODE) decides the key
     * type everywhere in this class.
     */
    private static final String NO_KEY_CODE = "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd";

    protected void viewClickEvent(View v) {
        if (mLearningFlag) {
            getKeyAndSend(v);
        } else {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            // Type 15 sends every learnt entry whose name shares ON or OFF with the pressed tag,
            // reporting it as turnOn or turnOff.
            if (mType == 15) {
                String key = (String) v.getTag();
                // keyType code
                for (RemoteDeviceItem.KeyDetail item : mRemoteItem.keyDetail) {
                    Log.i(TAG, "keyItem:" + item.keyName);
                    if (checkCustomizeAirKey(key, item.keyName)) {
                        sendNoAirData(item.getByteCode(), item.codeType, key.equals("ON") ? "turnOn" : "turnOff", true);
                        Log.i(TAG, "keyItem:command");
                    }
                }
                Log.d(TAG, "sendNoAirData: --1");

                return;
            }
            String key = (String) v.getTag();
            Log.d(TAG, "viewClickEvent: " + key);

            int index = -1;
            try {
                index = Integer.decode(key.replace(NO_KEY_CODE, ""));
            } catch (NumberFormatException e) {
            }

            //keyDetailList
            if (mRemoteItem != null && mRemoteItem.keyDetail != null) {
                for (RemoteDeviceItem.KeyDetail item : mRemoteItem.keyDetail) {
                    if (item.keyName.equals(key.replace(NO_KEY_CODE, ""))
                            && ((key.contains(NO_KEY_CODE)
                            && item.keyType.equals("text")) || (!key.contains(NO_KEY_CODE)
                            && item.keyType.equals("key")))) {
                        byte[] byteCode = item.getByteCode();
                        Log.d(TAG, "viewClickEvent: --3" + item.keyName);
                        if (keyNameItems == null || keyNameItems.size() < 1) {
                            keyNameItems = RoomAppDatabase.getAppDatabase(BaseApplication.getContext()).
                                    useKeyNameDao().loadKeyNameByDeviceType(mType);
                        }
                        boolean isExtensive = false;
                        for (KeyNameItem nameItem : keyNameItems) {
                            if (nameItem.getKeyTag().equals(key)) {
                                isExtensive = false;
                            } else {
                                Log.d(TAG, "viewClickEvent--5: " + nameItem.getKeyTag());
                                isExtensive = true;
                            }
                        }
                        Log.d(TAG, "keyNameItems item:" + keyNameItems.toString());
                        Log.d(TAG, "keyNameItems item:" + keyNameItems.toString());
                        Log.d(TAG, "tag:" + key);
                        String keyNameByKey = key.replace(NO_KEY_CODE, "");
                        Log.d(TAG, "isCustomize: " + isExtensive);
                        if (isExtensive) {
                            sendNoAirData(byteCode, item.codeType, item.keyName, isExtensive);
                            Log.d(TAG, "keyDetail:keyName: ");
                        } else {
                            sendNoAirData(byteCode, item.codeType, keyNameByKey, isExtensive);
                            Log.d(TAG, "getKeyNameByKey: " + getKeyNameByKey(mType, item.keyName));
                        }
                        return;
                    }
                }
            }
            // Tags that decode to a positive number come from the built-in code library. A tag
            // that fails to decode keeps index -1 and sends nothing.
            if (index > 0) {
                Log.d(TAG, "viewClickEvent: --4");
                byte[] cmdData = mIR.getFormatData(mRemoteItem, index);
                if (keyNameItems == null || keyNameItems.size() < 1) {
                    keyNameItems = RoomAppDatabase.getAppDatabase(BaseApplication.getContext()).
                            useKeyNameDao().loadKeyNameByDeviceType(mType);
                }
                Log.d(TAG, "getKeyNameByKey: " + keyNameItems.toString());
                for (KeyNameItem item : keyNameItems) {
                    if (item.getKeyTag().equals(v.getTag())) {
                        String keyName = item.keyName;
                        if (keyName.contains("_")) {
                            if (keyName.indexOf("_") < keyName.length() - 1 &&
                                    keyName.indexOf("_") > 0) {
                                String number = keyName.split("_")[1];
                            }
                        }
                    }
                }
                if (mRemoteItem != null) {
                    Log.d(TAG, "getKeyNameByKey getDeviceType: " + mRemoteItem.getDeviceType());
                    // isSetChannel is reset on every numbered key press, so a channel flag never
                    // carries over to the next key.
                    if (Arrays.asList(channleKey).contains(key)) {
                        if (mRemoteItem.getDeviceType() == 2 || mRemoteItem.getDeviceType() == 3) {
                            isSetChannel = true;
                        } else {
                            isSetChannel = false;
                        }
                    } else {
                        isSetChannel = false;
                    }
                }
                sendNoAirData(cmdData, mRemoteItem == null ? "1" : mRemoteItem.codeType, key, false);
            }
        }
    }

    final private static String TYPE_KEY_TEXT = "text";
    final private static String TYPE_KEY_KEY = "key";

    void sendStudyKey(String key, String keyName, String keyType) {
        // The dialog closes only through its own buttons. Confirming starts learning over MQTT.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_diy_learning_alert, false).autoDismiss(false).cancelable(false).show();
        AppCompatTextView alertId = (AppCompatTextView) dialog.getView().findViewById(R.id.hint_id);
        if (mHubType != null && mHubType.equals("WoLinkMini")) {
            alertId.setText(getResources().getString(R.string.text_mini_diy_alert));
        }
        View view = dialog.getCustomView();
        View confirm_tv = view.findViewById(R.id.confirm_tv);
        View cancel = view.findViewById(R.id.cancel_iv);
        confirm_tv.setOnClickListener(v -> {
            dialog.dismiss();
            mqttStudy(key, keyName, keyType);
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    private RemoteDeviceItem.KeyDetail getDeviceItemKeyDetailByKeyName(String keyName, String keyType) {

        for (RemoteDeviceItem.KeyDetail item : keyDetailList) {
            if (item.keyName.equals(keyName) && item.keyType.equals(keyType)) {
                return item;
            }
        }
        return null;
    }

    private RemoteDeviceItem.KeyDetail getDeviceItemKeyDetailByName(String name) {
        for (RemoteDeviceItem.KeyDetail item : keyDetailList) {
            if (item.keyType.equals(name)) {
                return item;
            }
        }
        return null;
    }

    private void mqttStudy(String key, String keyName, String keyType) {
        mAlertDialog.show();
        // The one-byte payload asks the hub to start learning. 48 is sent instead of 0 when the
        // hub can handle time codes.
        byte[] data = new byte[]{0};
        if (Utils.canDeviceSendTimeCode(parentHub)) {
            data[0] = 48;
        }

        mCallback.messageFromFragment(data, BaseRemoteFragment.this, mType,
                9, mDeviceStatus, new OnSendRemoteListener() {
                    @Override
                    public void onSuccess(byte[] result) {
                        mAlertDialog.dismiss();
                        // Byte 3 of the reply is the learning status, and only 1 means success.
                        // Any other value is shown in the failure message.
                        if (result[3] != 1) {
                            String message = String.format(getString(R.string.text_hub_learnt_fail), result[3]);
                            handleStudyError(key, keyName, message, keyType);
                        } else {
                            // A freshly learnt code must be tested before the save and relearn
                            // buttons are enabled again.
                            mustTest = true;
                            if (adapter == null) {
                                adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                            // the learnt code follows the 4-byte header
                            byte[] code = Utils.subarray(result, 4, result.length);
                            handleCode(key, keyName, code, keyType);
                        }
                    }

                    @Override
                    public void fail(int state, String msg) {
                        String message = getString(R.string.text_time_out);
                        handleStudyError(key, keyName, message, keyType);
                    }
                }, null, null);
    }

    private void handleStudyError(String key, String keyName, String msg, String keyType) {
        mAlertDialog.dismiss();

        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_learning_fail, false).autoDismiss
                        (false).cancelable(false).show();
        AppCompatTextView alertId = (AppCompatTextView) dialog.getView().findViewById(R.id.hint_id);
        if (mHubType != null && mHubType.equals("WoLinkMini")) {
            alertId.setText(getResources().getString(R.string.text_mini_diy_alert));
        }
        View view = dialog.getCustomView();
        View re_study_tv = view.findViewById(R.id.re_study_tv);
        View cancel = view.findViewById(R.id.cancel_iv);
        AppCompatTextView textViewException = (AppCompatTextView) view.findViewById(R.id.hint_id);
        textViewException.setText(msg);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        re_study_tv.setOnClickListener(v -> {
            dialog.dismiss();
            sendStudyKey(key, keyName, keyType);
        });
    }

    private void handleCode(String keyName, String keyNameSub, byte[] data) {
        handleCode(keyName, keyNameSub, data, null);
    }

    private void handleCode(String key, String keyName, byte[] data, String keyType) {

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_study_complete, false).autoDismiss
                        (false).cancelable(false).canceledOnTouchOutside(true).
                        cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the completion dialog clears the must-test lock so
                                // the next dialog does not open disabled.
                                mustTest = false;
                            }
                        }).show();
        RemoteDeviceItem.KeyDetail keyDetail = getDeviceItemKeyDetailByKeyName(key, keyType);

        View view = dialog.getCustomView();

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.setFocusableInTouchMode(true);
                view.setFocusable(true);
                view.requestFocus();
                return false;
            }
        });

        View re_study_tv = view.findViewById(R.id.re_study_tv);
        View cancelIv = view.findViewById(R.id.cancel_iv);
        AppCompatTextView cancel_tv = (AppCompatTextView) view.findViewById(R.id.cancel_tv);
        View test_tv = view.findViewById(R.id.test_tv);
        View saveTv = view.findViewById(R.id.save_tv);
        AppCompatEditText input = view.findViewById(R.id.key_name_edit_text);
        AppCompatTextView textViewNameTv = view.findViewById(R.id.no_key_name_tv);
        AppCompatTextView alertId = view.findViewById(R.id.hint_id);

        // Button keys keep their fixed name and get no editable field. Only text keys, and keys
        // with no saved entry, can be named.
        if (!isKeyDetailText(keyDetail) || (keyType != null && keyType.equals(TYPE_KEY_KEY))) {
            input.setEnabled(false);
            input.setVisibility(View.GONE);
            textViewNameTv.setVisibility(View.VISIBLE);
            alertId.setVisibility(View.GONE);
        } else {
            input.setEnabled(true);
            input.setVisibility(View.VISIBLE);
            textViewNameTv.setVisibility(View.GONE);
            alertId.setVisibility(View.GONE);
        }

        // Delete is offered only for an existing, renamable text key. Otherwise the button just
        // closes the dialog.
        if (keyDetail != null && input.isEnabled())
            cancel_tv.setText(R.string.delete);
        input.setText(keyName);

        cancelIv.setOnClickListener(v -> {
            dialog.dismiss();
        });
        cancel_tv.setOnClickListener(v -> {
            if (keyDetail != null && input.isEnabled()) {
                removeKey(key, keyDetail.keyType);
            }
            dialog.dismiss();
        });

        saveTv.setOnClickListener(v -> {
            // An empty or all-whitespace name is rejected before anything is stored.
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                showMessage(R.string.text_alert_empty_name);
                return;
            }
            if (input.isEnabled()) {
                bindCode2Key(dialog, key, input.getText().toString().trim(), data);
            } else {
                bindCode2KeyNotRename(dialog, key, keyType, data);
            }
        });

        re_study_tv.setOnClickListener(v -> {
            dialog.dismiss();
            sendStudyKey(key, input.getText().toString().trim(), keyType);
        });

        test_tv.setOnClickListener(v -> {
            testCode(data);
            new MaterialAlertDialogBuilder(getContext()).setCancelable(false)
                    .setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mustTest = false;
                            updateMustTestStatus(re_study_tv);
                            updateMustTestStatus(saveTv);
                        }
                    }).setMessage(getString(R.string.text_confirm_test))
                    .show();
            test_tv.requestFocus();
        });
        // Save and relearn start disabled while mustTest is set and are re-enabled only after the
        // test prompt is confirmed.
        updateMustTestStatus(re_study_tv);
        updateMustTestStatus(saveTv);
    }

    final void updateMustTestStatus(View view) {
        if (mustTest) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }

    protected void retryAgain(String key, String keyName, String keyType) {
        sendStudyKey(key, keyName, keyType);
    }

    private void getKeyAndSend(View v) {
        String key = (String) v.getTag();
        checkStatusAndSendByKey(key);
    }

    private void checkStatusAndSendByKey(String key) {
        String keyNameByKey = getKeyNameByKey(mType, key);
        // keyType : type: key or text
        // keyName: name
        String keyType = key.contains(NO_KEY_CODE) ? TYPE_KEY_TEXT : TYPE_KEY_KEY;
        String keyName = key.replace(NO_KEY_CODE, "");
        // With no mapped name, both the lookup name and the display name stay the raw key. Type 15
        // uses the full stored keyDetail name for both. Every other type swaps them, so the raw
        // key is used for matching and the mapped name is used for display.
        if (keyNameByKey == null) {
            keyNameByKey = keyName;
        } else if (mType == 15) {
            keyName = keyNameByKey;
        } else {
            String temp = keyNameByKey;
            keyNameByKey = keyName;
            keyName = temp;
        }
        // A key that already has learnt code opens the completion dialog with that code. Otherwise
        // learning starts from the hub.
        for (RemoteDeviceItem.KeyDetail item : keyDetailList) {
            if (item.keyName.equals(keyNameByKey)
                    && item.keyType.equals(keyType) && (mType != 15 || item.keyName.contains(keyNameByKey))) {
                Log.e(TAG, "keyMap:" + item.keyName);
                handleCode(keyNameByKey, keyName, item.getByteCode(), keyType);
                return;
            }
        }
        sendStudyKey("" + keyNameByKey, keyName, keyType);
    }

    private boolean checkCustomizeAirKey(String key, String keyItemName) {
        if (mType != 15) {
            return false;
        }
        if (key.contains("ON") && keyItemName.contains("ON")) {
            return true;
        } else if (key.contains("OFF") && keyItemName.contains("OFF")) {
            return true;
        }
        return false;
    }

    protected void resetKeyAndSend(View v, String key) {
        orignalKey = key;
        getKeyAndSend(v);
    }

    /**
     * The device type is mapped to an index in the strs_device array by RemoteUtils.getResInt.
     */
    private String getDeviceTypeName() {
        return getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(mType)];
    }

    /**
     * Saving needs at least one key map entry, learnt key or raw code byte. Without one, the
     * rename dialog is not shown.
     */
    private void showDialog() {
        // 保存
        if (mRemoteItem.keyMap.isEmpty() && keyDetailList.isEmpty() &&
                (mRemoteItem.getCode() == null || mRemoteItem.getCode().length < 1)) {
            showMessage(R.string.alert_key_not_bind);
            return;
        }
        String[] item = {getDeviceTypeName()};
        String name = item[0];
        if (mRemoteItem != null) {
            name = mRemoteItem.getDeviceName();
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(name, item);
        renameDialogFragment.show(fragmentTransaction, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String name) {
                Log.i(TAG, "name:" + name);
                // A remote of type 9 with the same name blocks the save. The new name is also
                // checked by the server, which reports error 120 on the name field.
                List<RemoteDeviceItem> remoteDeviceItemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                        .useRemoteDeviceDao().getItemsByNameAndRemoteType(9, name);
                if (remoteDeviceItemList == null || remoteDeviceItemList.size() < 1) {
                    insertData(name, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                        @Override
                        public void success(String name, WoDevice device) {
                            if (renameDialogFragment != null) {
                                renameDialogFragment.dismiss();
                            }
                        }

                        @Override
                        public void fail(int state, int errorCode) {
                            if (renameDialogFragment != null && errorCode == 120) {
                                renameDialogFragment.showNameErrorTv();
                            }
                        }
                    });
                } else {
                    showMessage(R.string.text_name_existed);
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
     * The item is stored locally only after the server accepts the upload. On failure, the local
     * database is left untouched.
     */
    private void insertData(String name, OnSettingFragmentListener.ResultCallback<WoDevice> resultCallback) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).content
                (R.string.text_loading).progress(true, 0).build();
        dialog.show();
        RemoteDeviceItem remoteDeviceItem = createRemoteDeviceItem(name, mRemoteItem.keyDetail);
        int version = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
        HttpPostRemoteBean postRemoteBean = new HttpPostRemoteBean(remoteDeviceItem, version);
        mCallback.postRemote(postRemoteBean, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] result) {
                changed = 0;
                if (resultCallback != null) {
                    resultCallback.success(null, null);
                }
                dialog.dismiss();
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                        .useRemoteDeviceDao().insertRemoteDevice(remoteDeviceItem);
            }

            @Override
            public void fail(int state, String msg) {
                dialog.dismiss();
                if (resultCallback != null) {
                    resultCallback.fail(state, state);
                }
                // Error 120 is already shown on the rename field, so no toast is added for it.
                if (state != 120)
                    showMessage("Error:" + msg);
            }
        });
    }

    /**
     * An existing remote keeps its ID, creation time, key map, code and code type, and only the
     * name, hub and user details are refreshed. A new remote gets a fresh ID and time. A missing
     * code type defaults to "2", or "3" when the hub supports time codes.
     */
    private RemoteDeviceItem createRemoteDeviceItem(String name, List<RemoteDeviceItem.KeyDetail> keyDetail) {
        RemoteDeviceItem item = new RemoteDeviceItem();
        String remoteID = Utils.getFormatRemoteID();
        String time = Utils.getFormatTime();
        if (mRemoteItem != null) {
            remoteID = mRemoteItem.getRemoteID();
            time = mRemoteItem.getCreateTime();
            item.keyMap = mRemoteItem.keyMap;
            item.setCode(mRemoteItem.getCode());
            item.codeType = mRemoteItem.codeType;
        }
        item.setRemoteID(remoteID);
        item.setCreateTime(time);
        item.setParentHubMac(mHubAddress);

        item.setDeviceType(mType);
        item.setDeviceName(name);
        item.setUserName(userName);
        item.setSn(mSn);
        item.setMatchMethod(4);
        item.keyDetail = keyDetail;
        if (item.codeType == null) {
            item.codeType = "2";
            if (Utils.canDeviceSendTimeCode(parentHub)) {
                item.codeType = "3";
            }
        }
        item.acType = "0";
        item.priority = "0";
        return item;
    }

    private RemoteDeviceItem createRemoteDeviceItem(String name) {

        return createRemoteDeviceItem(name, new ArrayList<RemoteDeviceItem.KeyDetail>());
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void bindCode2Key(MaterialDialog dialog, String key, byte[] code) {

        bindCode2Key(dialog, key, key, code);
    }

    /**
     * Stores code for a fixed button key under its tag, creating the entry on first use. Code type
     * "1" is used, or "3" when the hub supports time codes.
     */
    private void bindCode2KeyNotRename(MaterialDialog dialog, String key, String keyType, byte[] code) {
        RemoteDeviceItem.KeyDetail keyDetail = getDeviceItemKeyDetailByKeyName(key, keyType);
        if (keyDetail == null) {
            keyDetail = new RemoteDeviceItem.KeyDetail();
            keyDetail.keyType = keyType;
            keyDetail.codeType = "1";
            if (Utils.canDeviceSendTimeCode(parentHub)) {
                keyDetail.codeType = "3";
            }
            keyDetailList.add(keyDetail);
        }
        int index = adapter.getItemByKey(key);

        View testKey = getViewByKey(key, keyDetail.keyType);
        keyDetail.keyName = key;
        keyDetail.setCode(code);
        keyDetail.setStudy(true);
        String keyNameByKey = getKeyNameByKey(mType, key);

        if (testKey != null) {
            setViewActivate(testKey, true);
        }
        // Button keys have their own view and are not added to the extensible list adapter.
        if (keyType.equals(TYPE_KEY_KEY)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A non-zero changed value marks unsaved edits. insertData resets it to 0 once the
            // upload succeeds.
            changed = 1;
            return;
        }
        if (index < 0) {
            adapter.insertItem(isKeyDetailText(keyDetail) ? key + NO_KEY_CODE : key, keyNameByKey != null ? keyNameByKey : key);
        } else {
            adapter.setItem(index, isKeyDetailText(keyDetail) ? key + NO_KEY_CODE : key, keyNameByKey != null ? keyNameByKey : key);
        }

        changed = 1;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stores code for a text key under a possibly new name. Another text entry that already uses
     * keyName blocks the save, unless the name is unchanged.
     */
    private void bindCode2Key(MaterialDialog dialog, String key, String keyName, byte[] code) {

        RemoteDeviceItem.KeyDetail keyDetail = getDeviceItemKeyDetailByKeyName(key, TYPE_KEY_TEXT);

        for (RemoteDeviceItem.KeyDetail item : keyDetailList) {
            if (!key.equals(keyName) && item.keyName.equals(keyName) && isKeyDetailText(item)) {
                showMessage(R.string.text_name_existed);
                return;
            }
        }

        if (keyDetail == null) {
            keyDetail = new RemoteDeviceItem.KeyDetail();

            keyDetail.codeType = "1";
            if (Utils.canDeviceSendTimeCode(parentHub)) {
                keyDetail.codeType = "3";
            }
            keyDetail.keyType = TYPE_KEY_TEXT;
            keyDetailList.add(keyDetail);
        }
        // The adapter lists text keys under their suffixed tag, so the lookup must add the suffix.
        int index = adapter.getItemByKey(key + NO_KEY_CODE);

        keyDetail.keyName = keyName;
        keyDetail.setCode(code);
        keyDetail.setStudy(true);
        if (index < 0) {
            adapter.insertItem(isKeyDetailText(keyDetail) ? keyName + NO_KEY_CODE : keyName, keyName);
        } else {
            adapter.setItem(index, isKeyDetailText(keyDetail) ? keyName + NO_KEY_CODE : keyName, keyName);
        }
        changed = 1;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only customised types clear the view's activation. Built-in types keep their view look
     * because the library code still applies.
     */
    private void removeKey(String key, String keyType) {
        keyDetailList.remove(getDeviceItemKeyDetailByKeyName(key, keyType));

        adapter.removeItem(keyType.equals(TYPE_KEY_TEXT) ? key + NO_KEY_CODE : key);

        View testKey = getViewByKey(key, keyType);
        if (testKey != null && checkCustomizeType(mType))
            testKey.setActivated(false);
        changed = 1;


    }

    /**
     * In learning mode, "activated" marks a learnt key and the view stays clickable so it can be
     * relearnt. Outside learning mode, every view looks activated and only its enabled state shows
     * whether it has code.
     */
    private void setViewActivate(View view, boolean activated) {
        if (mLearningFlag) {
            view.setActivated(activated);
            view.setEnabled(true);
        } else {
            view.setActivated(true);
            view.setEnabled(activated);
        }
    }

    /**
     * Test sends use the same command 10 with no status or JSON, so nothing about the press is
     * logged.
     */
    private void testCode(byte[] data) {
        mCallback.messageFromFragment(Utils.timeCodeErrorSolution(parentHub, data, mRemoteItem),
                this, mType,
                10, null, null, null, null);
    }

    /**
     * A null detail counts as text, so a key with no saved entry gets the editable name field in
     * handleCode.
     */
    private boolean isKeyDetailText(RemoteDeviceItem.KeyDetail keyDetail) {
        if (keyDetail == null)
            return true;
        return keyDetail.keyType.equals(TYPE_KEY_TEXT);
    }

    /**
     * Text keys never have a fixed view. A button matches by exact tag, and any key containing
     * "ON" or "OFF" matches the first view whose tag contains the same word. This lets power keys
     * match across naming variants, but it also means the first such view wins.
     */
    private View getViewByKey(String key, String keyType) {
        if (keyType.equals(TYPE_KEY_TEXT)) {
            return null;
        }
        for (View size : mViewList) {
            String value = (String) size.getTag();
            // Or contains ——
            if (key.equals(size.getTag()) || ((key.contains("ON") && value.contains("ON")) ||
                    (key.contains("OFF") && value.contains("OFF")))) {
                return size;
            }
        }
        return null;
    }

    /**
     * Returns the display name for a key tag, or null when none is known. A name shaped like
     * "prefix_suffix" returns only the part after the first underscore. For example, "tv_power"
     * gives "power", while "_x" and "x_" are returned whole.
     */
    private String getKeyNameByKey(int deviceType, String key) {
        if (checkCustomizeType(deviceType)) {
            // customized types look up key names of their base device type
            switch (deviceType) {
                case 15:
                    for (RemoteDeviceItem.KeyDetail item : keyDetailList) {
                        if (item.keyName.contains(key)) {
                            return item.keyName;
                        }
                    }
                    break;
                case 16:
                    deviceType = 2;
                    break;
                case 17:
                    deviceType = 3;
                    break;
                case 18:
                    deviceType = 4;
                    break;
                case 19:
                    deviceType = 5;
                    break;
                case 20:
                    deviceType = 6;
                    break;
                case 21:
                    deviceType = 7;
                    break;
                case 22:
                    deviceType = 8;
                    break;
                case 23:
                    deviceType = 10;
                    break;
                case 24:
                    deviceType = 11;
                    break;
                case 25:
                    deviceType = 12;
                    break;
                case 26:
                    deviceType = 13;
                    break;
                case 27:
                    deviceType = 14;
                    break;
                default:
                    break;
            }
        }
        // keyNameItems is loaded only once and then reused, so the mapped deviceType only takes
        // effect when the cache is empty.
        if (keyNameItems == null || keyNameItems.size() < 1) {
            keyNameItems = RoomAppDatabase.getAppDatabase(BaseApplication.getContext()).
                    useKeyNameDao().loadKeyNameByDeviceType(deviceType);
        }
        for (KeyNameItem item : keyNameItems) {
            if (item.getKeyTag().equals(key)) {
                String keyName = item.keyName;
                if (keyName.contains("_")) {
                    if (keyName.indexOf("_") < keyName.length() - 1 &&
                            keyName.indexOf("_") > 0) {
                        return keyName.split("_")[1];
                    }
                }
                return keyName;
            }
        }
        return null;
    }

    /**
     * Type 9 and every type above 14 count as customised remotes.
     */
    private boolean checkCustomizeType(int deviceType) {
        return deviceType == 9 || deviceType > 14;
    }
}
