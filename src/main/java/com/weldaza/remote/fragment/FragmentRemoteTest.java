package com.weldaza.remote.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldaza.remote.DialogSheet;
import com.weldaza.remote.R;
import com.weldaza.remote.adapter.ModeRecyclerViewAdapter;
import com.weldaza.remote.bean.AIR;
import com.weldaza.remote.bean.ETIR;
import com.weldaza.remote.bean.HttpPostRemoteBean;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.weldaza.remote.face.IR;
import com.weldaza.remote.room.BasicRemoteItem;
import com.weldaza.remote.room.RoomAppDatabase;
import com.weldaza.remote.ui.RenameDialogFragment;
import com.weldaza.remote.utils.RemoteUtils;
import com.weldaza.remote.utils.SPUtils;
import com.weldaza.remote.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentRemoteTest extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "FragmentRemoteTest";
    private String name;
    private MaterialDialog mDialog;
    private ProgressDialog mProgressDialog = null;
    protected IR mIR = null;
    private LinearLayout remote_content_ll;
    private int mFansRate = 0;
    private int FANS_RATE_KEY[] = new int[]{39, 41, 43};
    protected List<View> mViewList = new ArrayList<>();
    private ModeRecyclerViewAdapter mAdapter1;
    private boolean isPause = false;
    private String userName;
    private int mWindDirection = 1;
    private String mDeviceTypeName;
    private int mIndexOfUnit;

    private int mRemoteType;
    private String mBranchName;
    private AppCompatTextView mTempTv;
    private AppCompatImageView mTextAirUp, mTextAirDown;
    private AppCompatImageView mUpDownTv, mLeftRighttTv;
    private AppCompatTextView mWindClickTv, mRateClickTv, mModeClickTv;
    private AppCompatTextView mRateSmall, mRateMiddle, mRateLarge, mRateAutoTv, mWindAutoTv, mWindLeftRihgtTv, mWindUpDownTv;
    private AppCompatTextView mStateHotTv, mStateWindTv, mStateDryTv, mStateCoolTv, mStateAutoTv;
    private AppCompatTextView mPowerOffTv, mPowerOnTv;
    private AppCompatImageView mPoweriv;
    private boolean isPower;
    private int mIndex = 1;
    private String mHubAddress;
    private String mSn;
    private ArrayList<BasicRemoteItem> mItems;
    private int mLang;
    public static final int ITEM_TYPE_SINGLE = 0;
    public static final int ITEM_TYPE_MULTI = 1;
    private int mItemType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This expects arguments to be present. "items" must hold at least one entry, because the
        // view setup and the key checks index it directly.
        mRemoteType = getArguments().getInt("type");
        mBranchName = getArguments().getString("branchName");
        userName = getArguments().getString("userName");
        mHubAddress = getArguments().getString("mHubAddress");
        mSn = getArguments().getString("sn");
        name = getArguments().getString("name");
        // Language defaults to 0 and item type defaults to single when they are absent.
        mLang = getArguments().getInt("language", 0);
        mItemType = getArguments().getInt("itemType", ITEM_TYPE_SINGLE);
        mItems = getArguments().getParcelableArrayList("items");
        // The IR encoder is chosen by device type. The air-conditioner code casts it to AIR, so
        // type 1 must produce an AIR.
        mIR = ETIR.Builder(mRemoteType);
        mDeviceTypeName = getDeviceTypeName();
        // The temperature unit index comes from shared preferences and defaults to 0 when unset.
        mIndexOfUnit = (Integer) SPUtils.get(getActivity(), "unit_temperature", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_remote_test, container, false);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getResources().getString(R.string.str_loading));
        mProgressDialog.setCanceledOnTouchOutside(false);
        Group mMultiTestGroup = view.findViewById(R.id.multi_test_group);
        AppCompatTextView next_tv = view.findViewById(R.id.next_tv);
        AppCompatTextView hand_paired_save_tv = view.findViewById(R.id.hand_paired_save_tv);
        AppCompatTextView previous_tv = view.findViewById(R.id.previous_tv);
        Group single_test_group = view.findViewById(R.id.single_test_group);
        AppCompatTextView save_tv = view.findViewById(R.id.save_tv);
        AppCompatTextView smart_paired_tv = view.findViewById(R.id.smart_paired_tv);
        AppCompatTextView test_alert_tv = view.findViewById(R.id.test_alert_tv);
        remote_content_ll = view.findViewById(R.id.remote_content_ll);

        next_tv.setOnClickListener(v -> {
            mIndex++;
            // Moving past the last candidate wraps back to the first. For example, with 3 items
            // the index steps 1 → 2 → 3 → 1.
            if (mIndex > mItems.size()) {
                mIndex = 1;
            }
            // The title shows the position as "brand(index/total)", for example "X(2/5)".
            toolbar.setTitle(mBranchName + "(" + mIndex + "/" + mItems.size() + ")");
            // The key states are refreshed for the newly selected candidate's code set after the
            // title shows its position.
            checkKeyStatus();
        });


        hand_paired_save_tv.setOnClickListener(v -> {
            addDevice();
        });

        previous_tv.setOnClickListener(v -> {
            mIndex--;
            // Moving back stops at the first candidate instead of wrapping. This keeps mIndex at 1
            // or more, so mIndex - 1 stays a valid list index.
            if (mIndex <= 1) {
                mIndex = 1;
            }
            toolbar.setTitle(mBranchName + "(" + mIndex + "/" + mItems.size() + ")");
            checkKeyStatus();
        });

        save_tv.setOnClickListener(v -> {
            addDevice();
        });

        smart_paired_tv.setOnClickListener(v -> {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // Smart pairing starts from the first item's English brand name, whatever candidate is
            // currently selected. It pushes onto the back stack, so Back returns to this test
            // page.
            bundle.putString("name", mItems.get(0).getBrandEn());
            bundle.putString("mHubAddress", mHubAddress);
            bundle.putString("sn", mSn);
            bundle.putString("userName", userName);
            bundle.putInt("type", mRemoteType);
            bundle.putString("branchName", TextUtils.isEmpty(mBranchName) ? "" : mBranchName);
            bundle.putInt("language", mLang);
            bundle.putBoolean("isTapMatchForBranch", true);

            FragmentWizardsPairedType mWizardsPairedFragment = new FragmentWizardsPairedType();
            mWizardsPairedFragment.setArguments(bundle);
            transaction.replace(R.id.fragment_container, mWizardsPairedFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        });
        // Single mode shows the save and smart-pair controls and titles the page with the first
        // item's model. Multi mode shows previous, next and save, with a position counter in the
        // title.
        if (mItemType == ITEM_TYPE_SINGLE) {
            mMultiTestGroup.setVisibility(View.GONE);
            single_test_group.setVisibility(View.VISIBLE);
            toolbar.setTitle(mItems.get(0).getModel());
        } else if (mItemType == ITEM_TYPE_MULTI) {
            mMultiTestGroup.setVisibility(View.VISIBLE);
            single_test_group.setVisibility(View.GONE);
            toolbar.setTitle(mBranchName + "(" + mIndex + "/" + mItems.size() + ")");
        }
        // The device layout is added only after the header controls are bound, because
        // inflaterView needs remote_content_ll.
        inflaterView();
        return view;
    }

    /**
     * Looks up the display name for mRemoteType in the string array, using the index that
     * RemoteUtils maps the type to.
     */
    private String getDeviceTypeName() {
        String[] mDevices = getResources().getStringArray(R.array.strs_device);
        int resInt = RemoteUtils.getResInt(mRemoteType);
        String deviceTypeName = mDevices[resInt];
        return deviceTypeName;
    }


    /**
     * Picks the keypad layout for mRemoteType. Unknown types fall back to the robot layout, though
     * clickItem wires no buttons for them.
     */
    private void inflaterView() {
        int resId = R.layout.fragment_air;
        switch (mRemoteType) {
            case 1:
                resId = R.layout.fragment_air;
                break;
            case 2:
                resId = R.layout.fragment_tv;
                break;
            case 3:
                resId = R.layout.fragment_iptv;
                break;
            case 4:
                resId = R.layout.fragment_stb;
                break;
            case 5:
                resId = R.layout.fragment_dvd;
                break;
            case 6:
                resId = R.layout.fragment_fans;
                break;
            case 7:
                resId = R.layout.fragment_pjt;
                break;
            case 8:
                resId = R.layout.fragment_dc;
                break;
            case 11:
                resId = R.layout.fragment_audio;
                break;
            case 12:
                resId = R.layout.fragment_hw;
                break;
            case 10:
                resId = R.layout.fragment_ap;
                break;
            case 13:
                resId = R.layout.fragment_robot;
                break;
            case 14:
                resId = R.layout.fragment_light;
                break;
            default:
                resId = R.layout.fragment_robot;
                break;
        }

        LayoutInflater inflaterService = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflaterService.inflate(resId, null);
        // The keypad is attached, its buttons are wired and collected into mViewList, and only
        // then are the key states checked. Checking earlier would find mViewList empty.
        remote_content_ll.addView(inflate);
        clickItem(inflate);
        checkKeyStatus();
    }

    /**
     * Uploads the selected candidate as a new device, saved with match method 2. The local
     * database row is written only after the upload succeeds, and the hosting activity is then
     * closed. On failure the dialog closes and the error text is shown, with nothing saved.
     */
    private void uploadAndSaveItem(String deviceName) {

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0).build();
        dialog.show();
        final BasicRemoteItem item = mItems.get(mIndex - 1);
        final RemoteDeviceItem remoteDeviceItem = new RemoteDeviceItem(mItems.get(mIndex - 1));
        remoteDeviceItem.setCreateTime(Utils.getFormatTime());
        remoteDeviceItem.setParentHubMac(mHubAddress);
        remoteDeviceItem.setDeviceType(mRemoteType);
        remoteDeviceItem.setUserName(userName);
        remoteDeviceItem.setSn(mSn);
        remoteDeviceItem.setDeviceName(deviceName);
        remoteDeviceItem.setMatchMethod(2);
        // codeType is assigned twice, once through the getter and once from the field. The field
        // value is the one kept.
        remoteDeviceItem.codeType = item.getCodeType();
        remoteDeviceItem.acType = item.acType;
        remoteDeviceItem.codeType = item.codeType;
        remoteDeviceItem.priority = item.priority;
        // The current local code database version is sent with the device.
        int dbVersion = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
        HttpPostRemoteBean httpPostRemoteBean = new HttpPostRemoteBean(remoteDeviceItem, dbVersion);
        mCallback.postRemote(httpPostRemoteBean, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] result) {
                dialog.dismiss();
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).useRemoteDeviceDao().insertRemoteDevice(remoteDeviceItem);
                getActivity().finish();
            }

            @Override
            public void fail(int code, String info) {
                dialog.dismiss();
                showMessage("Error:" + info);
            }
        });
    }

    private void saveDevice(RemoteDeviceItem remoteDeviceItem) {
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).useRemoteDeviceDao().insertRemoteDevice(remoteDeviceItem);
    }

    @NonNull
    private RemoteDeviceItem createRemoteDeviceItem(BasicRemoteItem item, String deviceName) {
        final RemoteDeviceItem remoteDeviceItem = new RemoteDeviceItem(item);
        remoteDeviceItem.setCreateTime(Utils.getFormatTime());
        remoteDeviceItem.setSn(mSn);
        remoteDeviceItem.setParentHubMac(mHubAddress);
        remoteDeviceItem.setDeviceType(mRemoteType);
        remoteDeviceItem.setDeviceName(deviceName);
        remoteDeviceItem.setUserName(userName);
        remoteDeviceItem.setMatchMethod(1);

        return remoteDeviceItem;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the options menu, so this page shows no toolbar actions.
        menu.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only hides the progress dialog. It is not dismissed, so the same instance stays attached
        // to the fragment.
        mProgressDialog.hide();
    }

    /**
     * The key id comes from the clicked view's string tag, read with Integer.decode. Every view
     * wired to this listener must carry a numeric tag, or the cast or decode throws.
     */
    @Override
    public void onClick(View view) {
        int decode = Integer.decode((String) view.getTag());
        sendCommandCode(decode);
    }

    /**
     * Sends one key of the currently selected candidate through the host callback. Key 0 is
     * ignored, so a view whose tag decodes to 0 sends nothing.
     */
    private void sendCommandCode(int key) {
        if (key == 0) {
            return;
        }
        try {
            // getFormatData builds the bytes for this key from the candidate at mIndex. A null
            // result means the candidate has no code for the key, and the user gets a toast
            // instead.
            byte[] formatData = mIR.getFormatData(mItems.get(mIndex - 1), key);
            if (formatData == null) {
                Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
                return;
            }
            // The value 10 is passed to the host unchanged, along with this fragment and the
            // device type.
            mCallback.messageFromFragment(formatData, FragmentRemoteTest.this, mRemoteType, 10, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user for a device name, suggesting the type name. A name already used by a device
     * of the same type is rejected with a message. Any other name is uploaded and saved.
     */
    @SuppressLint("InflateParams")
    void addDevice() {
        float length1 = mDeviceTypeName.length();
        String curDeviceTypeName = getDeviceTypeName();
        String[] mData = new String[]{curDeviceTypeName};
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        RenameDialogFragment mRenameDialogFragment = RenameDialogFragment.newInstance(mDeviceTypeName, mData);
        mRenameDialogFragment.show(transaction, "fragment_edit_name");
        mRenameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String deviceName) {
                List<RemoteDeviceItem> itemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).useRemoteDeviceDao().getItemsByNameAndRemoteType(mRemoteType, deviceName);
                // A null result or an empty list both count as "name is free".
                if (itemList != null && itemList.size() >= 1) {
                    showMessage(R.string.text_alter_same_name);
                    return;
                }
                uploadAndSaveItem(deviceName);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Wires the keypad for the current device type. Every button whose tag should be checked for
     * availability must also be added to mViewList. Views that get a listener but are left out of
     * the list stay enabled regardless of the code data.
     */
    private void clickItem(View inflate) {
        switch (mRemoteType) {
            case 1:
                mTempTv = inflate.findViewById(R.id.temp_tv);
                mTextAirUp = inflate.findViewById(R.id.text_air_up);
                mTextAirDown = inflate.findViewById(R.id.text_air_down);
                mUpDownTv = inflate.findViewById(R.id.up_down_tv);
                mLeftRighttTv = inflate.findViewById(R.id.left_right_tv);

                mWindClickTv = inflate.findViewById(R.id.wind_click_tv);
                mRateClickTv = inflate.findViewById(R.id.rate_click_tv);
                mRateSmall = inflate.findViewById(R.id.rate_small);
                mRateMiddle = inflate.findViewById(R.id.rate_middle);
                mRateLarge = inflate.findViewById(R.id.rate_large);
                mRateAutoTv = inflate.findViewById(R.id.rate_auto_tv);
                mWindAutoTv = inflate.findViewById(R.id.wind_auto_tv);
                mWindLeftRihgtTv = inflate.findViewById(R.id.wind_left_rihgt_tv);
                mWindUpDownTv = inflate.findViewById(R.id.wind_up_down_tv);
                mModeClickTv = inflate.findViewById(R.id.mode_click_tv);

                mStateHotTv = inflate.findViewById(R.id.state_hot_tv);
                mStateWindTv = inflate.findViewById(R.id.state_wind_tv);
                mStateDryTv = inflate.findViewById(R.id.state_dry_tv);
                mStateCoolTv = inflate.findViewById(R.id.state_cool_tv);
                mStateAutoTv = inflate.findViewById(R.id.state_auto_tv);

                mPowerOffTv = inflate.findViewById(R.id.power_off_tv);
                mPowerOnTv = inflate.findViewById(R.id.power_on_tv);
                mPoweriv = inflate.findViewById(R.id.power_iv);

                // These air buttons use airClickListener instead of this fragment's onClick, so
                // the local AIR state changes before the key is sent.
                mPowerOnTv.setOnClickListener(airClickListener);
                mPowerOffTv.setOnClickListener(airClickListener);
                mModeClickTv.setOnClickListener(airClickListener);
                mRateClickTv.setOnClickListener(airClickListener);
                mWindClickTv.setOnClickListener(airClickListener);
                mLeftRighttTv.setOnClickListener(airClickListener);
                mUpDownTv.setOnClickListener(airClickListener);
                mTextAirUp.setOnClickListener(airClickListener);
                mTextAirDown.setOnClickListener(airClickListener);
                mViewList.add(mTextAirUp);
                mViewList.add(mTextAirDown);
                mViewList.add(mRateClickTv);
                mViewList.add(mModeClickTv);
                mViewList.add(mPowerOffTv);
                mViewList.add(mPowerOnTv);

                // The initial repaint shows the default AIR state before any key is pressed.
                setModeState();
                setWindRateState();
                setWindDirectionState();
                updateStem();
                break;
            case 2:
                AppCompatImageView text_tv_left = inflate.findViewById(R.id.text_tv_left);
                AppCompatImageView text_tv_right = inflate.findViewById(R.id.text_tv_right);
                AppCompatImageView text_tv_down = inflate.findViewById(R.id.text_tv_down);
                AppCompatTextView text_tv_ok = inflate.findViewById(R.id.text_tv_ok);
                AppCompatImageView text_tv_up = inflate.findViewById(R.id.text_tv_up);
                AppCompatImageView text_tv_ch_sub = inflate.findViewById(R.id.text_tv_ch_sub);
                AppCompatImageView text_tv_ch_add = inflate.findViewById(R.id.text_tv_ch_add);
                AppCompatTextView text_tv_number = inflate.findViewById(R.id.text_tv_number);
                AppCompatTextView text_tv_menu = inflate.findViewById(R.id.text_tv_menu);
                AppCompatTextView text_tv_back = inflate.findViewById(R.id.text_tv_back);
                AppCompatImageView text_tv_vol_sub = inflate.findViewById(R.id.text_tv_vol_sub);
                AppCompatImageView text_tv_vol_add = inflate.findViewById(R.id.text_tv_vol_add);
                AppCompatImageView text_tv_power = inflate.findViewById(R.id.text_tv_power);
                AppCompatImageView text_tv_mute = inflate.findViewById(R.id.text_tv_mute);

                text_tv_left.setOnClickListener(this);
                text_tv_right.setOnClickListener(this);
                text_tv_down.setOnClickListener(this);
                text_tv_ok.setOnClickListener(this);
                text_tv_up.setOnClickListener(this);
                text_tv_ch_sub.setOnClickListener(this);
                text_tv_ch_add.setOnClickListener(this);
                text_tv_number.setOnClickListener(this);
                text_tv_menu.setOnClickListener(this);

                text_tv_power.setOnClickListener(this);
                text_tv_vol_add.setOnClickListener(this);
                text_tv_vol_sub.setOnClickListener(this);
                text_tv_back.setOnClickListener(this);
                text_tv_mute.setOnClickListener(this);
                mViewList.add(text_tv_left);
                mViewList.add(text_tv_right);
                mViewList.add(text_tv_down);
                mViewList.add(text_tv_ok);
                mViewList.add(text_tv_up);
                mViewList.add(text_tv_ch_sub);
                mViewList.add(text_tv_ch_add);
                mViewList.add(text_tv_menu);

                mViewList.add(text_tv_power);
                mViewList.add(text_tv_vol_add);
                mViewList.add(text_tv_vol_sub);
                mViewList.add(text_tv_back);
                mViewList.add(text_tv_mute);

                // The number field opens a bottom sheet keypad. It is not added to mViewList, so
                // its enabled state never depends on the code data.
                setTvNumber(text_tv_number);

                break;
            case 3:
                AppCompatImageView text_iptv_ch_sub = inflate.findViewById(R.id.text_iptv_ch_sub);
                AppCompatImageView text_iptv_left = inflate.findViewById(R.id.text_iptv_left);
                AppCompatImageView text_iptv_right = inflate.findViewById(R.id.text_iptv_right);
                AppCompatImageView text_iptv_down = inflate.findViewById(R.id.text_iptv_down);
                AppCompatTextView text_iptv_ok = inflate.findViewById(R.id.text_iptv_ok);
                AppCompatImageView text_iptv_up = inflate.findViewById(R.id.text_iptv_up);
                AppCompatImageView text_iptv_ch_add = inflate.findViewById(R.id.text_iptv_ch_add);
                AppCompatTextView text_iptv_number = inflate.findViewById(R.id.text_iptv_number);
                AppCompatTextView text_iptv_menu = inflate.findViewById(R.id.text_iptv_menu);
                AppCompatTextView text_iptv_back = inflate.findViewById(R.id.text_iptv_back);
                AppCompatImageView text_iptv_vol_sub = inflate.findViewById(R.id.text_iptv_vol_sub);
                AppCompatImageView text_iptv_vol_add = inflate.findViewById(R.id.text_iptv_vol_add);
                AppCompatImageView text_iptv_power = inflate.findViewById(R.id.text_iptv_power);
                AppCompatImageView text_iptv_mute = inflate.findViewById(R.id.text_iptv_mute);

                text_iptv_ch_sub.setOnClickListener(this);
                text_iptv_left.setOnClickListener(this);
                text_iptv_right.setOnClickListener(this);
                text_iptv_down.setOnClickListener(this);
                text_iptv_ok.setOnClickListener(this);
                text_iptv_up.setOnClickListener(this);
                text_iptv_ch_add.setOnClickListener(this);
                text_iptv_number.setOnClickListener(this);
                text_iptv_menu.setOnClickListener(this);

                text_iptv_back.setOnClickListener(this);
                text_iptv_vol_sub.setOnClickListener(this);
                text_iptv_vol_add.setOnClickListener(this);
                text_iptv_power.setOnClickListener(this);
                text_iptv_mute.setOnClickListener(this);
                // The IPTV number field is kept both selected and activated for its drawable
                // state.
                setIptvNumber(text_iptv_number);
                text_iptv_number.setSelected(true);
                text_iptv_number.setActivated(true);
                mViewList.add(text_iptv_ch_sub);
                mViewList.add(text_iptv_left);
                mViewList.add(text_iptv_right);
                mViewList.add(text_iptv_down);
                mViewList.add(text_iptv_up);
                mViewList.add(text_iptv_ch_add);
                mViewList.add(text_iptv_back);
                mViewList.add(text_iptv_menu);

                mViewList.add(text_iptv_vol_sub);
                mViewList.add(text_iptv_vol_add);
                mViewList.add(text_iptv_power);
                mViewList.add(text_iptv_mute);
                mViewList.add(text_iptv_ok);
                break;
            case 4:
                AppCompatImageView text_stb_ch_sub = inflate.findViewById(R.id.text_stb_ch_sub);
                AppCompatImageView text_stb_left = inflate.findViewById(R.id.text_stb_left);
                AppCompatImageView text_stb_right = inflate.findViewById(R.id.text_stb_right);
                AppCompatImageView text_stb_down = inflate.findViewById(R.id.text_stb_down);
                AppCompatTextView text_stb_ok = inflate.findViewById(R.id.text_stb_ok);
                AppCompatImageView text_stb_up = inflate.findViewById(R.id.text_stb_up);
                AppCompatImageView text_stb_ch_add = inflate.findViewById(R.id.text_stb_ch_add);
                AppCompatTextView text_stb_number = inflate.findViewById(R.id.text_stb_number);
                AppCompatTextView text_stb_menu = inflate.findViewById(R.id.text_stb_menu);
                AppCompatTextView text_stb_back = inflate.findViewById(R.id.text_stb_back);
                AppCompatImageView text_stb_vol_sub = inflate.findViewById(R.id.text_stb_vol_sub);
                AppCompatImageView text_stb_vol_add = inflate.findViewById(R.id.text_stb_vol_add);
                AppCompatImageView text_stb_power = inflate.findViewById(R.id.text_stb_power);
                AppCompatImageView text_stb_mute = inflate.findViewById(R.id.text_stb_mute);

                text_stb_ch_sub.setOnClickListener(this);
                text_stb_left.setOnClickListener(this);
                text_stb_right.setOnClickListener(this);
                text_stb_down.setOnClickListener(this);
                text_stb_ok.setOnClickListener(this);
                text_stb_up.setOnClickListener(this);
                text_stb_ch_add.setOnClickListener(this);
                text_stb_number.setOnClickListener(this);
                text_stb_menu.setOnClickListener(this);

                text_stb_back.setOnClickListener(this);
                text_stb_vol_sub.setOnClickListener(this);
                text_stb_vol_add.setOnClickListener(this);
                text_stb_power.setOnClickListener(this);
                text_stb_mute.setOnClickListener(this);
                mViewList.add(text_stb_ch_sub);
                mViewList.add(text_stb_left);
                mViewList.add(text_stb_right);
                mViewList.add(text_stb_down);
                mViewList.add(text_stb_ok);
                mViewList.add(text_stb_up);
                mViewList.add(text_stb_ch_add);
                mViewList.add(text_stb_menu);

                mViewList.add(text_stb_back);
                mViewList.add(text_stb_vol_sub);
                mViewList.add(text_stb_vol_add);
                mViewList.add(text_stb_power);
                mViewList.add(text_stb_mute);

                // The set-top box number field gets its keypad before it is activated and
                // selected.
                setSTBNumber(text_stb_number);
                text_stb_number.setActivated(true);
                text_stb_number.setSelected(true);
                break;
            case 5:
                AppCompatTextView text_dvd_oc = inflate.findViewById(R.id.text_dvd_oc);
                AppCompatImageView text_dvd_down_song = inflate.findViewById(R.id.text_dvd_down_song);
                AppCompatImageView text_dvd_up_song = inflate.findViewById(R.id.text_dvd_up_song);
                AppCompatImageView text_dvd_fast_forward = inflate.findViewById(R.id.text_dvd_fast_forward);
                AppCompatImageView text_dvd_play_or_pause = inflate.findViewById(R.id.text_dvd_play_or_pause);
                AppCompatImageView text_dvd_pause = inflate.findViewById(R.id.text_dvd_pause);
                AppCompatImageView text_dvd_fast_back = inflate.findViewById(R.id.text_dvd_fast_back);
                AppCompatImageView text_dvd_power = inflate.findViewById(R.id.text_dvd_power);
                AppCompatImageView text_dvd_mute = inflate.findViewById(R.id.text_dvd_mute);

                text_dvd_oc.setOnClickListener(this);
                text_dvd_down_song.setOnClickListener(this);
                text_dvd_up_song.setOnClickListener(this);
                text_dvd_fast_forward.setOnClickListener(this);
                text_dvd_play_or_pause.setOnClickListener(this);
                text_dvd_pause.setOnClickListener(this);
                text_dvd_fast_back.setOnClickListener(this);
                text_dvd_power.setOnClickListener(this);
                text_dvd_mute.setOnClickListener(this);
                // The fast-back listener is set twice and the view is added to mViewList twice.
                // Being listed twice only means it is checked twice.
                text_dvd_fast_back.setOnClickListener(this);
                mViewList.add(text_dvd_oc);
                mViewList.add(text_dvd_down_song);
                mViewList.add(text_dvd_up_song);
                mViewList.add(text_dvd_fast_forward);
                mViewList.add(text_dvd_fast_back);
                mViewList.add(text_dvd_power);
                mViewList.add(text_dvd_mute);
                mViewList.add(text_dvd_fast_back);
                mViewList.add(text_dvd_play_or_pause);
                mViewList.add(text_dvd_pause);

                break;
            case 6:
                AppCompatTextView text_fans_timer = inflate.findViewById(R.id.text_fans_timer);
                AppCompatTextView text_fans_shake_head = inflate.findViewById(R.id.text_fans_shake_head);

                AppCompatTextView mRateMiddleTv = inflate.findViewById(R.id.rate_middle_tv);
                AppCompatTextView mRateHightTv = inflate.findViewById(R.id.rate_high_tv);
                AppCompatTextView mRateLowTv = inflate.findViewById(R.id.rate_low_tv);

                AppCompatImageView power_iv = inflate.findViewById(R.id.power_iv);
                text_fans_timer.setOnClickListener(this);
                text_fans_shake_head.setOnClickListener(this);
                mRateMiddleTv.setOnClickListener(this);
                mRateHightTv.setOnClickListener(this);
                mRateLowTv.setOnClickListener(this);
                power_iv.setOnClickListener(this);
                mViewList.add(mRateMiddleTv);
                mViewList.add(mRateHightTv);
                mViewList.add(mRateLowTv);

                mViewList.add(text_fans_timer);
                mViewList.add(text_fans_shake_head);
                mViewList.add(power_iv);
                break;
            case 7:
                AppCompatImageView text_pjt_picture_out = inflate.findViewById(R.id.text_pjt_picture_out);
                AppCompatImageView text_pjt_picture_in = inflate.findViewById(R.id.text_pjt_picture_in);
                AppCompatImageView text_pjt_vol_sub = inflate.findViewById(R.id.text_pjt_vol_sub);
                AppCompatImageView text_pjt_vol_add = inflate.findViewById(R.id.text_pjt_vol_add);
                AppCompatImageView text_pjt_left = inflate.findViewById(R.id.text_pjt_left);
                AppCompatImageView text_pjt_right = inflate.findViewById(R.id.text_pjt_right);
                AppCompatImageView text_pjt_down = inflate.findViewById(R.id.text_pjt_down);
                AppCompatImageView text_pjt_up = inflate.findViewById(R.id.text_pjt_up);
                AppCompatImageView text_pjt_play_or_pause = inflate.findViewById(R.id.text_pjt_play_or_pause);
                AppCompatTextView on_tv = inflate.findViewById(R.id.on_tv);
                AppCompatTextView off_tv = inflate.findViewById(R.id.off_tv);
                AppCompatImageView text_pjt_pause = inflate.findViewById(R.id.text_pjt_pause);
                AppCompatImageView text_pjt_play = inflate.findViewById(R.id.text_pjt_play);

                text_pjt_picture_out.setOnClickListener(this);
                text_pjt_picture_in.setOnClickListener(this);
                text_pjt_vol_sub.setOnClickListener(this);
                text_pjt_vol_add.setOnClickListener(this);
                text_pjt_left.setOnClickListener(this);
                text_pjt_right.setOnClickListener(this);
                text_pjt_down.setOnClickListener(this);
                text_pjt_up.setOnClickListener(this);
                text_pjt_play_or_pause.setOnClickListener(this);
                on_tv.setOnClickListener(this);
                off_tv.setOnClickListener(this);
                text_pjt_pause.setOnClickListener(this);
                text_pjt_play.setOnClickListener(this);
                mViewList.add(text_pjt_picture_out);
                mViewList.add(text_pjt_picture_in);
                mViewList.add(text_pjt_vol_sub);
                mViewList.add(text_pjt_vol_add);

                mViewList.add(text_pjt_left);
                mViewList.add(text_pjt_right);
                mViewList.add(text_pjt_down);
                mViewList.add(text_pjt_up);

                mViewList.add(on_tv);
                mViewList.add(off_tv);

                mViewList.add(text_pjt_pause);
                mViewList.add(text_pjt_play);

                break;

            case 8:

                AppCompatTextView text_dc_photo = inflate.findViewById(R.id.text_dc_photo);
                text_dc_photo.setOnClickListener(this);
                mViewList.add(text_dc_photo);
                break;
            case 13:
                AppCompatTextView text_robot_yy = inflate.findViewById(R.id.text_robot_yy);
                AppCompatTextView text_robot_hc = inflate.findViewById(R.id.text_robot_hc);
                AppCompatImageView text_robot_left = inflate.findViewById(R.id.text_robot_left);
                AppCompatImageView text_robot_right = inflate.findViewById(R.id.text_robot_right);
                AppCompatImageView text_robot_down = inflate.findViewById(R.id.text_robot_down);
                AppCompatImageView text_robot_up = inflate.findViewById(R.id.text_robot_up);
                AppCompatTextView on_tv1 = inflate.findViewById(R.id.on_tv);
                AppCompatTextView off_tv1 = inflate.findViewById(R.id.off_tv);

                text_robot_yy.setOnClickListener(this);
                text_robot_hc.setOnClickListener(this);
                text_robot_left.setOnClickListener(this);
                text_robot_right.setOnClickListener(this);
                text_robot_down.setOnClickListener(this);
                text_robot_up.setOnClickListener(this);
                off_tv1.setOnClickListener(this);
                on_tv1.setOnClickListener(this);
                mViewList.add(text_robot_yy);
                mViewList.add(text_robot_hc);
                mViewList.add(text_robot_left);
                mViewList.add(text_robot_right);
                mViewList.add(text_robot_down);
                mViewList.add(text_robot_up);
                mViewList.add(off_tv1);
                mViewList.add(on_tv1);
                break;
            case 10://空气净化器
                AppCompatTextView text_ap_comfort = inflate.findViewById(R.id.text_ap_comfort);
                AppCompatTextView text_ap_schedule = inflate.findViewById(R.id.text_ap_schedule);
                AppCompatTextView text_ap_ion = inflate.findViewById(R.id.text_ap_ion);
                AppCompatTextView text_ap_auto = inflate.findViewById(R.id.text_ap_auto);
                AppCompatTextView text_ap_mode = inflate.findViewById(R.id.text_ap_mode);
                AppCompatTextView text_ap_speed = inflate.findViewById(R.id.text_ap_speed);
                AppCompatImageView text_ap_power = inflate.findViewById(R.id.text_ap_power);
                AppCompatImageView text_ap_mute = inflate.findViewById(R.id.text_ap_mute);

                text_ap_comfort.setOnClickListener(this);
                text_ap_schedule.setOnClickListener(this);
                text_ap_ion.setOnClickListener(this);
                text_ap_auto.setOnClickListener(this);
                text_ap_mode.setOnClickListener(this);
                text_ap_speed.setOnClickListener(this);
                text_ap_power.setOnClickListener(this);
                text_ap_mute.setOnClickListener(this);
                mViewList.add(text_ap_comfort);
                mViewList.add(text_ap_schedule);
                mViewList.add(text_ap_auto);
                mViewList.add(text_ap_mode);
                mViewList.add(text_ap_speed);
                mViewList.add(text_ap_power);
                mViewList.add(text_ap_mute);
                mViewList.add(text_ap_ion);
                break;
            case 11:
                //音响
                AppCompatImageView text_audio_down_song = inflate.findViewById(R.id.text_audio_down_song);
                AppCompatImageView text_audio_up_song = inflate.findViewById(R.id.text_audio_up_song);
                AppCompatImageView text_audio_fast_forward = inflate.findViewById(R.id.text_audio_fast_forward);
                AppCompatImageView text_audio_play_or_pause = inflate.findViewById(R.id.text_audio_play_or_pause);
                // The audio pause button is found by the id pause_cmd_iv rather than the
                // text_audio_ naming used for the other audio buttons.
                AppCompatImageView text_audio_pause = inflate.findViewById(R.id.pause_cmd_iv);
                AppCompatImageView text_audio_fast_back = inflate.findViewById(R.id.text_audio_fast_back);
                AppCompatImageView text_audio_vol_sub = inflate.findViewById(R.id.text_audio_vol_sub);
                AppCompatImageView text_audio_vol_add = inflate.findViewById(R.id.text_audio_vol_add);
                AppCompatImageView text_audio_power = inflate.findViewById(R.id.text_audio_power);
                AppCompatImageView text_audio_mute = inflate.findViewById(R.id.text_audio_mute);

                text_audio_down_song.setOnClickListener(this);
                text_audio_up_song.setOnClickListener(this);
                text_audio_fast_forward.setOnClickListener(this);
                text_audio_play_or_pause.setOnClickListener(this);
                text_audio_pause.setOnClickListener(this);
                text_audio_fast_back.setOnClickListener(this);
                text_audio_vol_sub.setOnClickListener(this);
                text_audio_vol_add.setOnClickListener(this);
                text_audio_power.setOnClickListener(this);
                text_audio_mute.setOnClickListener(this);

                mViewList.add(text_audio_pause);
                mViewList.add(text_audio_play_or_pause);
                mViewList.add(text_audio_down_song);
                mViewList.add(text_audio_up_song);
                mViewList.add(text_audio_fast_forward);
                mViewList.add(text_audio_fast_back);
                mViewList.add(text_audio_vol_sub);
                mViewList.add(text_audio_vol_add);
                mViewList.add(text_audio_power);
                mViewList.add(text_audio_mute);
                break;
            case 12:
                AppCompatTextView text_hw_save_temp = inflate.findViewById(R.id.text_hw_save_temp);
                AppCompatTextView text_hw_time = inflate.findViewById(R.id.text_hw_time);
                AppCompatImageView text_hw_down = inflate.findViewById(R.id.text_hw_down);
                // The center text is found but gets no listener and is not in mViewList.
                AppCompatTextView text_hw_center = inflate.findViewById(R.id.center_tv);
                AppCompatTextView text_hw_ok = inflate.findViewById(R.id.text_hw_ok);
                AppCompatTextView text_hw_hc = inflate.findViewById(R.id.text_hw_hc);
                AppCompatImageView text_hw_up = inflate.findViewById(R.id.text_hw_up);
                AppCompatTextView temp_tv = inflate.findViewById(R.id.temp_tv);
                AppCompatImageView power_iv1 = inflate.findViewById(R.id.power_iv);

                text_hw_save_temp.setOnClickListener(this);
                text_hw_time.setOnClickListener(this);
                text_hw_down.setOnClickListener(this);
                text_hw_ok.setOnClickListener(this);
                text_hw_hc.setOnClickListener(this);
                text_hw_up.setOnClickListener(this);
                power_iv1.setOnClickListener(this);

                mViewList.add(text_hw_save_temp);
                mViewList.add(text_hw_time);
                mViewList.add(text_hw_down);
                mViewList.add(text_hw_up);
                mViewList.add(text_hw_ok);
                mViewList.add(text_hw_hc);
                mViewList.add(power_iv1);
                break;
            case 14:
                AppCompatImageView timer_add_iv = inflate.findViewById(R.id.timer_add_iv);
                AppCompatImageView timer_sub_iv = inflate.findViewById(R.id.timer_sub_iv);
                AppCompatImageView color_temperature_add_iv = inflate.findViewById(R.id.color_temperature_add_iv);
                AppCompatImageView color_temperature_sub_iv = inflate.findViewById(R.id.color_temperature_sub_iv);
                AppCompatImageView brightness_add_iv = inflate.findViewById(R.id.brightness_add_iv);
                AppCompatImageView brightness_sub_iv = inflate.findViewById(R.id.brightness_sub_iv);
                AppCompatTextView setting_tv = inflate.findViewById(R.id.setting_tv);
                AppCompatTextView mode_tv = inflate.findViewById(R.id.mode_tv);
                AppCompatTextView light_off_tv = inflate.findViewById(R.id.light_off_tv);
                AppCompatTextView light_on_tv = inflate.findViewById(R.id.light_on_tv);

                timer_add_iv.setOnClickListener(this);
                timer_sub_iv.setOnClickListener(this);
                color_temperature_add_iv.setOnClickListener(this);
                color_temperature_sub_iv.setOnClickListener(this);
                brightness_add_iv.setOnClickListener(this);
                brightness_sub_iv.setOnClickListener(this);
                setting_tv.setOnClickListener(this);
                mode_tv.setOnClickListener(this);
                light_off_tv.setOnClickListener(this);
                light_on_tv.setOnClickListener(this);

                mViewList.add(timer_add_iv);
                mViewList.add(timer_sub_iv);
                mViewList.add(color_temperature_add_iv);
                mViewList.add(color_temperature_sub_iv);
                mViewList.add(brightness_add_iv);
                mViewList.add(brightness_sub_iv);
                mViewList.add(setting_tv);
                mViewList.add(mode_tv);
                mViewList.add(light_off_tv);
                mViewList.add(light_on_tv);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the IPTV digit keypad sheet. The digits 1–9 send the odd keys 25–41, and 0 sends 43.
     */
    private void setIptvNumber(AppCompatTextView view) {
        View numKeyboard = LayoutInflater.from(getActivity()).inflate(R.layout.iptv_number_keyboard_layout, null);
        DialogSheet sheet = new DialogSheet(getActivity()).setView(numKeyboard);

        AppCompatTextView text_tv_8 = numKeyboard.findViewById(R.id.text_tv_8);
        AppCompatTextView text_tv_7 = numKeyboard.findViewById(R.id.text_tv_7);
        AppCompatTextView text_tv_6 = numKeyboard.findViewById(R.id.text_tv_6);
        AppCompatTextView text_tv_5 = numKeyboard.findViewById(R.id.text_tv_5);
        AppCompatTextView text_tv_4 = numKeyboard.findViewById(R.id.text_tv_4);
        AppCompatTextView text_tv_3 = numKeyboard.findViewById(R.id.text_tv_3);
        AppCompatTextView text_tv_2 = numKeyboard.findViewById(R.id.text_tv_2);
        AppCompatTextView text_tv_1 = numKeyboard.findViewById(R.id.text_tv_1);
        AppCompatTextView text_tv_0 = numKeyboard.findViewById(R.id.text_tv_0);
        AppCompatTextView text_tv_9 = numKeyboard.findViewById(R.id.text_tv_9);
        setViewActivedState(text_tv_9);
        setViewActivedState(text_tv_8);
        setViewActivedState(text_tv_7);
        setViewActivedState(text_tv_6);
        setViewActivedState(text_tv_5);
        setViewActivedState(text_tv_4);
        setViewActivedState(text_tv_3);
        setViewActivedState(text_tv_2);
        setViewActivedState(text_tv_1);
        setViewActivedState(text_tv_0);

        text_tv_9.setOnClickListener(v -> {
            sendCommandCode(41);

        });

        text_tv_8.setOnClickListener(v -> {
            sendCommandCode(39);
        });

        text_tv_7.setOnClickListener(v -> {
            sendCommandCode(37);
        });

        text_tv_6.setOnClickListener(v -> {
            sendCommandCode(35);
        });
        text_tv_5.setOnClickListener(v -> {
            sendCommandCode(33);
        });

        text_tv_4.setOnClickListener(v -> {
            sendCommandCode(31);
        });

        text_tv_3.setOnClickListener(v -> {
            sendCommandCode(29);
        });

        text_tv_2.setOnClickListener(v -> {
            sendCommandCode(27);
        });

        text_tv_1.setOnClickListener(v -> {
            sendCommandCode(25);
        });

        text_tv_0.setOnClickListener(v -> {
            sendCommandCode(43);
        });
        view.setOnClickListener(v -> {
            sheet.show();
        });

    }

    /**
     * Builds the set-top box digit keypad sheet. The digits 1–9 send the odd keys 3–19, and 0
     * sends 23.
     */
    private void setSTBNumber(AppCompatTextView view) {
        View numKeyboard = LayoutInflater.from(getActivity()).inflate(R.layout.stb_number_keyboard_layout, null);
        DialogSheet sheet = new DialogSheet(getActivity()).setView(numKeyboard);
        AppCompatTextView text_tv_8 = numKeyboard.findViewById(R.id.text_tv_8);
        AppCompatTextView text_tv_7 = numKeyboard.findViewById(R.id.text_tv_7);
        AppCompatTextView text_tv_6 = numKeyboard.findViewById(R.id.text_tv_6);
        AppCompatTextView text_tv_5 = numKeyboard.findViewById(R.id.text_tv_5);
        AppCompatTextView text_tv_4 = numKeyboard.findViewById(R.id.text_tv_4);
        AppCompatTextView text_tv_3 = numKeyboard.findViewById(R.id.text_tv_3);
        AppCompatTextView text_tv_2 = numKeyboard.findViewById(R.id.text_tv_2);
        AppCompatTextView text_tv_1 = numKeyboard.findViewById(R.id.text_tv_1);
        AppCompatTextView text_tv_0 = numKeyboard.findViewById(R.id.text_tv_0);
        AppCompatTextView text_tv_9 = numKeyboard.findViewById(R.id.text_tv_9);
        setViewActivedState(text_tv_9);
        setViewActivedState(text_tv_8);
        setViewActivedState(text_tv_7);
        setViewActivedState(text_tv_6);
        setViewActivedState(text_tv_5);
        setViewActivedState(text_tv_4);
        setViewActivedState(text_tv_3);
        setViewActivedState(text_tv_2);
        setViewActivedState(text_tv_1);
        setViewActivedState(text_tv_0);

        text_tv_9.setOnClickListener(v -> {
            sendCommandCode(19);
        });

        text_tv_8.setOnClickListener(v -> {
            sendCommandCode(17);
        });
        text_tv_7.setOnClickListener(v -> {
            sendCommandCode(15);
        });
        text_tv_6.setOnClickListener(v -> {
            sendCommandCode(13);
        });
        text_tv_5.setOnClickListener(v -> {
            sendCommandCode(11);
        });
        text_tv_4.setOnClickListener(v -> {
            sendCommandCode(9);
        });
        text_tv_3.setOnClickListener(v -> {
            sendCommandCode(7);
        });
        text_tv_2.setOnClickListener(v -> {
            sendCommandCode(5);
        });
        text_tv_1.setOnClickListener(v -> {
            sendCommandCode(3);
        });
        text_tv_0.setOnClickListener(v -> {
            sendCommandCode(23);
        });
        view.setOnClickListener(v -> {
            sheet.show();
        });


    }

    /**
     * Builds the TV digit keypad sheet. The digits 1–9 send the odd keys 15–31, and 0 sends 35.
     * The key ids differ between device types, so each keypad keeps its own table.
     */
    private void setTvNumber(AppCompatTextView show_tv) {
        View numKeyboard = LayoutInflater.from(getActivity()).inflate(R.layout.tv_number_keyboard_layout, null);
        DialogSheet sheet = new DialogSheet(getActivity()).setView(numKeyboard);
        show_tv.setOnClickListener(v -> {
            sheet.show();
        });
        show_tv.setActivated(true);
        AppCompatTextView text_tv_8 = numKeyboard.findViewById(R.id.text_tv_8);
        AppCompatTextView text_tv_7 = numKeyboard.findViewById(R.id.text_tv_7);
        AppCompatTextView text_tv_6 = numKeyboard.findViewById(R.id.text_tv_6);
        AppCompatTextView text_tv_5 = numKeyboard.findViewById(R.id.text_tv_5);
        AppCompatTextView text_tv_4 = numKeyboard.findViewById(R.id.text_tv_4);
        AppCompatTextView text_tv_3 = numKeyboard.findViewById(R.id.text_tv_3);
        AppCompatTextView text_tv_2 = numKeyboard.findViewById(R.id.text_tv_2);
        AppCompatTextView text_tv_1 = numKeyboard.findViewById(R.id.text_tv_1);
        AppCompatTextView text_tv_0 = numKeyboard.findViewById(R.id.text_tv_0);
        AppCompatTextView text_tv_9 = numKeyboard.findViewById(R.id.text_tv_9);
        setViewActivedState(text_tv_9);
        setViewActivedState(text_tv_8);
        setViewActivedState(text_tv_7);
        setViewActivedState(text_tv_6);
        setViewActivedState(text_tv_5);
        setViewActivedState(text_tv_4);
        setViewActivedState(text_tv_3);
        setViewActivedState(text_tv_2);
        setViewActivedState(text_tv_1);
        setViewActivedState(text_tv_0);

        text_tv_9.setOnClickListener(v -> {
            sendCommandCode(31);
        });

        text_tv_8.setOnClickListener(v -> {
            sendCommandCode(29);
        });
        text_tv_7.setOnClickListener(v -> {
            sendCommandCode(27);
        });
        text_tv_6.setOnClickListener(v -> {
            sendCommandCode(25);
        });
        text_tv_5.setOnClickListener(v -> {
            sendCommandCode(23);
        });
        text_tv_4.setOnClickListener(v -> {
            sendCommandCode(21);
        });
        text_tv_3.setOnClickListener(v -> {
            sendCommandCode(19);
        });
        text_tv_2.setOnClickListener(v -> {
            sendCommandCode(17);
        });
        text_tv_1.setOnClickListener(v -> {
            sendCommandCode(15);
        });
        text_tv_0.setOnClickListener(v -> {
            sendCommandCode(35);
        });

    }


    /**
     * Marks a view activated, which drives its drawable state. It does not enable or disable the
     * view.
     */
    protected void setViewActivedState(View view) {
        view.setActivated(true);
    }

    /**
     * Highlights the current air mode label. All five labels are reset to the neutral color first,
     * so at most one stays highlighted. A mode outside 1–5 leaves all of them neutral.
     */
    private void setModeState() {

        byte mode = ((AIR) mIR).GetMode();
        mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        // 1 auto, 2 cool, 3 dry, 4 wind, 5 heat
        if (mode == 1) {
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 2) {
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 3) {
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 4) {
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 5) {
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
    }

    /**
     * Highlights the wind-direction label. Auto direction takes precedence over the direction
     * value. Directions 1 and 3 both light the up-down label, 2 lights left-right, and any other
     * value lights nothing.
     */
    private void setWindDirectionState() {
        mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if (((AIR) mIR).GetAutoWindDir() == 1) {
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            switch (((AIR) mIR).GetWindDir()) {
                case 2:
                    mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
                case 1:
                    mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
                case 3:
                    mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Highlights one fan-speed label: 1 auto, 2 small, 3 middle, 4 large. Any other value leaves
     * all four neutral.
     */
    private void setWindRateState() {

        mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        switch (((AIR) mIR).GetWindRate()) {
            case 1:
                mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 2:
                mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 3:
                mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 4:
                mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the temperature only while power is on and the mode is auto, cool or heat. With power
     * off, the text is cleared and every rate, direction and mode label is greyed out, overriding
     * the highlights set by the calls before it.
     */
    private void updateStem() {

        if (((AIR) mIR).GetPower() == 1) {

            // temperature is shown only in auto, cool and heat modes
            if (((AIR) mIR).GetMode() == 1
                    || ((AIR) mIR).GetMode() == 2
                    || ((AIR) mIR).GetMode() == 5) {
                // The temperature text is formatted using the unit index read from preferences in
                // onCreate.
                mTempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));

            } else {
                mTempTv.setText("");

            }
        } else {
            mTempTv.setText("");
            mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

            mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        }
    }

    /**
     * Syncs which remote keys are enabled with the code set at mIndex. It only touches views in
     * mViewList, so a button left out of that list keeps whatever state it had. Every listed view
     * is first marked activated and enabled. After that, the enabled flag follows the code data as described
     * below.
     */
    protected void checkKeyStatus() {
        Log.i(TAG, "mRemoteType:" + mRemoteType);
        for (View v : mViewList) {
            v.setActivated(true);
            v.setEnabled(true);
        }
        // mIndex is 1-based, running from 1 to mItems.size(), so the list is read at mIndex - 1.
        // An empty mItems throws here.
        BasicRemoteItem item = mItems.get(mIndex - 1);
        Log.i(TAG, "mDbItemType:" + 0);
        // There are two ways to find the keys. With a key map, each key has its own start offset
        // into the code bytes. Without one, each view's tag is used directly as a byte offset into
        // the code array.
        if (!item.keyMap.isEmpty()) {

            // Every listed view starts disabled. A view is re-enabled only when its tag matches a
            // key in the map, so a key the map does not list stays disabled.
            for (View v : mViewList) {
                v.setEnabled(false);
            }
            byte[] code = item.getCode();
            List<BasicRemoteItem.KeyMap> keyMap = item.keyMap;
            for (View v : mViewList) {
                for (BasicRemoteItem.KeyMap key : keyMap) {
                    try {
                        // Integer.decode accepts decimal, "0x"/"#" hex and leading-zero octal
                        // tags. A view with no tag gives a NullPointerException, which is caught
                        // below, so that view stays disabled.
                        int tag = Integer.decode((String) v.getTag());
                        if (key.key == tag) {
                            v.setEnabled(true);
                            // 0xFF followed by 0x00 marks a key without code
                            if (!item.codeType.equals("2")) {
                                // Worked example: with startIndex 10, code[11] == (byte)0xFF and
                                // code[12] == 0x00 disables the key. The & 0xFF is needed because
                                // the byte is signed: 0xFF reads as -1 and would never equal 255
                                // without the mask.
                                if ((code[key.startIndex + 1] & 0xFF) == 0xFF
                                        && code[key.startIndex + 2] == 0x00) {
                                    v.setEnabled(false);
                                }
                            }
                            // This stops at the first matching key entry, so if the map holds the
                            // same key twice, only its first entry counts.
                            break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            // Air conditioners without a key map keep every key enabled. Their code is not checked
            // by tag offset.
            if (mRemoteType == 1) {
                return;
            }
            byte[] code = item.getCode();
            // A code shorter than 19 bytes leaves every key enabled instead of being checked by
            // offset.
            if (code.length < 19) {
                return;
            }
            for (View v : mViewList) {
                try {
                    int tag = Integer.decode((String) v.getTag());
                    // This reads the tag's byte and the byte after it. If the tag is 20, the check
                    // reads code[20] and code[21]. A tag past the end of the array throws, and the
                    // catch below leaves that view enabled.
                    if ((code[tag] & 0xFF) == 0xFF
                            && code[tag + 1] == 0x00) {
                        v.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This handles the air-conditioner buttons. It updates the local AIR state where needed, sends
     * the key, and then repaints mode, fan speed, wind direction and temperature from that state.
     */
    private View.OnClickListener airClickListener = view -> {
        int key = Integer.decode((String) view.getTag());
        // power on (2) and power off (4) are both sent as the power key (1)
        switch (key) {
            // Key 7 only advances the local wind-direction counter. The key itself is sent
            // unchanged.
            case 7:
                mWindDirection++;
                break;
            case 2:
                ((AIR) mIR).setPowerOn();
                key = 1;
                break;
            case 4:
                ((AIR) mIR).setPowerOff();
                key = 1;
                break;
        }

        sendCommandCode(key);
        // The repaint order matters. updateStem runs last because, when power is off, it greys out
        // the highlights set just before it.
        setModeState();
        setWindRateState();

        setWindDirectionState();
        updateStem();
    };
}
