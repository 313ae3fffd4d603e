package com.valvodor.remote.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.remote.adapter.ModeRecyclerViewAdapter;
import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.model.Air3Model;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.KeyNameItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.remote.room.remoteDao.EnBranchAllItemSqlQuery;
import com.valvodor.remote.room.remoteDao.EnBranchExistItemSqlQuery;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRemoteTest extends BaseFragment implements View.OnClickListener, IOnBackPressed {
    private static final String TAG = "FragmentRemoteTest";
    private int mRemoteType;
    private String mBranchName;
    private String mHubAddress;
    private String name;
    private int mLang;
    private ProgressDialog mProgressDialog = null;
    private LinearLayout mRemoteContentLl;
    protected IR mIR = null;
    private int mIndex = 1;
    private int mFansRate = 0;
    private int[] FANS_RATE_KEY = {0x27, 0x29, 0x2b};
    private int mItemType;
    private ArrayList<BasicRemoteItem> mItems;
    protected List<View> mViewList = new ArrayList<>();
    private String mSn;
    private String mHubType;
    private String title = "";
    private String modelName = "";
    private String hxdIndex = "";
    private Context activity = null;
    private boolean shouldBack = false;
    private boolean isPower;

    private int superFragment;
    private HashMap<String, String> deviceKeymap = new HashMap<>();
    private boolean isPause = false;
    private String userName;
    private WoDevice parentHub;
    // view
    private int mWindDirection = 1; // 风向


    private AppCompatTextView mTempTv; // 温度
    private AppCompatImageView mTextAirUp, mTextAirDown; // 温度加减
    private AppCompatTextView mRateClickTv; //风速点击
    private AppCompatTextView mRateSmall, mRateMiddle, mRateLarge, mRateAutoTv;
    private AppCompatTextView mWindAutoTv, mWindLeftRihgtTv, mWindUpDownTv;
    private AppCompatTextView mModeClickTv; //模式
    private AppCompatTextView mStateHotTv, mStateWindTv, mStateDryTv, mStateCoolTv, mStateAutoTv;
    private AppCompatTextView mWindClickTv; //风向点击
    private AppCompatTextView mPowerOffTv, mPowerOnTv;

    // air3
    private AppCompatTextView[] modeShowText;
    private AppCompatTextView[] windSpeedShowText;
    private AppCompatImageView mUpDownTv; // 上下风向
    private AppCompatImageView mPoweriv;
    private AppCompatImageView mLeftRighttTv; // 左右风向
    private int mIndexOfUnit;
    private RecyclerView mRecyclerView;
    private List<KeyNameItem> keyNameItems;
    private String mDeviceTypeName;
    private MaterialDialog mDialog;


    public static final int ITEM_TYPE_SINGLE = 0;
    public static final int ITEM_TYPE_MULTI = 1;
    private KeyDetailExtensiveRecyclerViewAdapter adapter;
    private ModeRecyclerViewAdapter mAdapter1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRemoteType = getArguments().getInt("type");
        mBranchName = getArguments().getString("branchName");
        userName = getArguments().getString("userName");
        mHubAddress = getArguments().getString("mHubAddress");
        name = getArguments().getString("name");
        mLang = getArguments().getInt("language", 0);
        mItemType = getArguments().getInt("itemType", ITEM_TYPE_SINGLE);
        mItems = getArguments().getParcelableArrayList("items");
        mSn = getArguments().getString("mSn");
        mHubType = getArguments().getString("hubType");
        modelName = getArguments().getString("modelName");
        superFragment = getArguments().getInt("superFragment", 0);
        hxdIndex = getArguments().getString("hxdIndex");
        if (modelName == null) {
            modelName = name;
        }
        if (mHubType == null) {
            mHubType = "WoLinkPlus";
        }
        // The hub is looked up by address. parentHub is only set when an address is given, and
        // initKeymap dereferences it.
        if (mHubAddress != null) {
            WoBasicDevice woDeviceWoBasicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                    .useWoDeviceDataDao().getWoBasicDevice(mHubAddress);
            parentHub = new WoDevice(woDeviceWoBasicDevice);
            if (parentHub == null) {
                parentHub = new WoDevice();
                parentHub.mDeviceType = "WoLinkPlus";
                parentHub.bleVersion = 20;
            }
        }

        // mItems must be present in the arguments. Its size is read here, and both lifecycle paths
        // index into it.
        WoUtils.logInstalBugAndFirebase("mItemType: " + mItemType + " mItems:" + mItems.size() + " modelName: " + modelName);
        mIR = ETIR.Builder(mRemoteType);
        mDeviceTypeName = getDeviceTypeName();
        mIndexOfUnit = (int) SPUtils.get(getActivity(), "unit_temperature", 0);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_remote_test, container, false);
        AppCompatTextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getResources().getString(R.string.str_loading));
        mProgressDialog.setCanceledOnTouchOutside(false);
        Group multiTestGroup = view.findViewById(R.id.multi_test_group);
        AppCompatTextView next_tv = view.findViewById(R.id.next_tv);
        AppCompatTextView hand_paired_save_tv = view.findViewById(R.id.hand_paired_save_tv);
        AppCompatTextView previous_tv = view.findViewById(R.id.previous_tv);

        Group singleTestGroup = view.findViewById(R.id.single_test_group);
        AppCompatTextView save_tv = view.findViewById(R.id.save_tv);
        AppCompatTextView smart_paired_tv = view.findViewById(R.id.smart_paired_tv);
        AppCompatTextView test_alert_tv = view.findViewById(R.id.test_alert_tv);

        mRemoteContentLl = view.findViewById(R.id.remote_content_ll);
        next_tv.setOnClickListener(v -> {
            mIndex++;
            // Going past the last model wraps back to the first, after telling the user every
            // model has been tried.
            if (mIndex > mItems.size()) {
                showMessage(R.string.text_alert_all_model_has_tried);
                mIndex = 1;
            }
            // codes are fetched in batches of 10, load the next batch when entering it
            if(mIndex > 10 && mIndex % 10 == 1) {
                initKeymap();
            } else {
                clickItem(view);
                title = mBranchName + "(" + mIndex + "/" + mItems.size() + ")";
                toolbar_title.setText(title);
                checkKeyStatus();
            }

        });
        hand_paired_save_tv.setOnClickListener(v -> {
            addDevice();
        });
        previous_tv.setOnClickListener(v -> {
            mIndex--;
            if (mIndex <= 1) {
                mIndex = 1;
            }
            // Stepping back onto a multiple of ten (10, 20, ...) leaves the current batch, so the
            // batch starting at mIndex is requested again. With mIndex = 10, initKeymap asks for
            // items 10 to 19, a window offset from the forward batches 1 to 10 and 11 to 20.
            if(mIndex % 10 == 0 ) {
                initKeymap();
            } else {
                clickItem(view);
                title = mBranchName + "(" + mIndex + "/" + mItems.size() + ")";
                toolbar_title.setText(title);
                checkKeyStatus();
            }
        });
        save_tv.setOnClickListener(v -> {
            addDevice();
        });

        // Single mode titles with the model name when one was passed. Multi mode shows the branch
        // name with its position, such as "Brand(3/25)".
        if (mItemType == ITEM_TYPE_SINGLE) {
            multiTestGroup.setVisibility(View.GONE);
            singleTestGroup.setVisibility(View.VISIBLE);
            AppCompatTextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
            toolbarTitle.setText(mItems.get(0).getModel());
            if (name != null) {
                title = modelName;
                toolbarTitle.setText(title);
            }
        } else if (mItemType == ITEM_TYPE_MULTI) {
            multiTestGroup.setVisibility(View.VISIBLE);
            singleTestGroup.setVisibility(View.GONE);
            title = mBranchName + "(" + mIndex + "/" + mItems.size() + ")";
            toolbar_title.setText( title);
        }

        initKeymap();

        return view;
    }

    private void initKeymap() {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content(R.string.text_loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
        dialog.show();

        Set<String> items = new HashSet<>();
        // The window covers the ten items from mIndex onward, counted from one. Example: mIndex =
        // 11 collects items at positions 10 to 19. Indices past the end of the list are skipped,
        // and the set drops duplicate hxdIndex values.
        for (int i = mIndex - 1; i < mIndex - 1 + 10;  i ++) {
            if (i < mItems.size()) {
                if (mItems.get(i) == null) continue;
                items.add(mItems.get(i).hxdIndex);
            }
        }

        Log.d(TAG, "initKeymap: " + mItems.get(mIndex-1).hxdIndex);

        // Turns "[a, b]" into a quoted list by putting a quote at every word boundary. For
        // example, [12, 34] becomes ["12", "34"]. This relies on each hxdIndex being a single
        // word. A value holding punctuation gets quotes inside it.
        String index = Arrays.toString(items.toArray()).replaceAll("\\b", "\"");
        Log.d(TAG, "initKeymap: " + index);

        PackageManager pm = getContext().getPackageManager();
        PackageInfo pkgInfo = null;
        int versionCode = 0;
        String versionName = null;
        try {
            pkgInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            versionCode = pkgInfo.versionCode;
            versionName = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String[] urlStr = new String[1];

        urlStr[0] = GetQuestJson.getRemoteCode1(index, parentHub.mDeviceType, RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion(), String.valueOf(versionCode), parentHub.bleVersion);

        Log.d("jsmith", "getModel: --1:" + urlStr[0]);
        Log.d("jsmith", "getModel: --1:" + parentHub.bleVersion);

        HttpClient.postDataToServer(urlStr[0], "remoteType", new BaseLoadListener<ExecuteRecordItem>() {
            @Override
            public void loadSuccess(String url, String data, String type) {
                Log.i("jsmith", "data:loadSuccess" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int statusCode = jsonObject.getInt("statusCode");

                    // Only status 100 redraws the view. The loading dialog is closed on every
                    // outcome, including other statuses, JSON errors and network failures.
                    if (statusCode == 100) {
                        if(jsonObject.has("body")) {
                            JSONArray reArry = new JSONArray(jsonObject.getString("body"));
                            if(reArry.length() > 0) {
                                Log.d(TAG, "loadSuccess-111: +" + reArry.length());
                                for(int i = 0; i < reArry.length(); i ++) {
                                    JSONObject object = new JSONObject(reArry.get(i).toString());
                                    Log.d("jsmith", "loadSuccess: " + object.getString("keyMap"));
                                    String keyMap = object.getString("keyMap");
                                    String code = object.getString("code");
                                    String hxdIndex = object.getString("itemID");

                                    // keyMap entries look like "key:startIndex:keyLength", separated by ';'
                                    String[] keyMaps = keyMap.split(";");
                                    List<BasicRemoteItem.KeyMap> keyMapList = new ArrayList<>();
                                    for(int j = 0; j < keyMaps.length; j++) {
                                        BasicRemoteItem.KeyMap newKeyMap = new BasicRemoteItem.KeyMap();
                                        String[] mkeyMaps = keyMaps[j].split(":");
                                        try {
                                            newKeyMap.key = mkeyMaps[0];
                                            newKeyMap.startIndex = Integer.parseInt(mkeyMaps[1]);
                                            newKeyMap.keyLength = Integer.parseInt(mkeyMaps[2]);
                                            keyMapList.add(newKeyMap);
                                        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Every item with a matching hxdIndex is updated, so
                                    // duplicates in mItems all receive the same code and keyMap.
                                    // If a server row matches no item, it is ignored.
                                    for(int j = 0; j< mItems.size(); j ++) {
                                        if(mItems.get(j).hxdIndex.equals(hxdIndex)) {
                                            try {
                                                // The code field is Base64 text of gzip data. It is
                                                // decoded without line wrapping and then
                                                // decompressed into the item's raw code bytes.
                                                byte[] b64 = Base64.decode(code.getBytes("UTF-8"), Base64.NO_WRAP);

                                                mItems.get(j).setCode(WoUtils.unzipGzipByteArray(b64));
                                                Log.d("jsmith", "why-hxdindex:" + hxdIndex);
                                                Log.d("jsmith", "why-unzipGzipByteArray:" + WoUtils.unzipGzipByteArray(b64).length);
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }

                                            mItems.get(j).setKeyMap(keyMapList);
                                            mItems.get(j).codeType = object.getString("codeType");
                                        }
                                    }


                                }
                            }
                        }

                        inflaterView();
                        if(dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
            @Override
            public void loadFailed(String error, String msg, long errorCode) {
                Log.d(TAG, "loadFailed=" + msg);
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatTextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
    }

    private String getDeviceTypeName() {
        return getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(mRemoteType)];
    }

    private void inflaterView() {
        int layout = R.layout.fragment_robot;
        switch (mRemoteType) {
            case 2:
                layout = R.layout.fragment_tv;
                break;
            case 3:
                layout = R.layout.fragment_iptv;
                break;
            case 4:
                layout = R.layout.fragment_stb;
                break;
            case 5:
                layout = R.layout.fragment_dvd;
                break;
            case 6:
                layout = R.layout.fragment_fans;
                break;
            case 7:
                layout = R.layout.fragment_pjt;
                break;
            case 1:
                layout = R.layout.fragment_air;
                break;
            case 12:
                layout = R.layout.fragment_hw;
                break;
            case 11:
                layout = R.layout.fragment_audio;
                break;
            case 14:
                layout = R.layout.fragment_light;
                break;
            case 8:
                layout = R.layout.fragment_dc;
                break;
            case 13:
                layout = R.layout.fragment_robot;
                break;
            case 10:
                layout = R.layout.fragment_ap;
                break;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rl = inflater.inflate(layout, null);
        mRemoteContentLl.removeAllViews();
        mRemoteContentLl.addView(rl);
        clickItem(rl);

        if (mItemType == ITEM_TYPE_SINGLE) {
            if (name != null) {
                title = modelName;
                ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(title);
            }
        } else if (mItemType == ITEM_TYPE_MULTI) {
            title = mBranchName + "(" + mIndex + "/" + mItems.size() + ")";

            if (getActivity() != null) {
                ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(title);
            }
        }
        checkKeyStatus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }


    private void uploadAndSaveItem(String deviceName, final OnSettingFragmentListener.ResultCallback<WoDevice> resultCallback) {
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content(R.string.text_loading)
                .progress(true, 0)
                .build();
        dialog.show();

        // The saved device is the item currently shown, and it is recorded with match method 2.
        // createRemoteDeviceItem uses 1.
        BasicRemoteItem item = mItems.get(mIndex - 1);
        RemoteDeviceItem remoteDeviceItem = new RemoteDeviceItem(mItems.get(mIndex - 1));
        remoteDeviceItem.setCreateTime(Utils.getFormatTime());
        remoteDeviceItem.setParentHubMac(mHubAddress);
        remoteDeviceItem.setDeviceType(mRemoteType);
        remoteDeviceItem.setUserName(userName);
        remoteDeviceItem.setSn(mSn);
        remoteDeviceItem.setDeviceName(deviceName);
        remoteDeviceItem.setMatchMethod(2);
        remoteDeviceItem.acType = item.acType;
        remoteDeviceItem.codeType = item.codeType;
        remoteDeviceItem.priority = item.priority;
        remoteDeviceItem.dbVersion = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
        remoteDeviceItem.hxdIndex = item.hxdIndex;
        int dbVersion = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
        HttpPostRemoteBean bean = new HttpPostRemoteBean(remoteDeviceItem, dbVersion);

        mCallback.postRemote(bean, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] remoteId) {
                dialog.dismiss();
                if (resultCallback != null)
                    resultCallback.success(null, null);
                // The device is stored locally only after the server accepts it.
                saveDevice(remoteDeviceItem);
            }

            @Override
            public void fail(int code, String postURL) {
                dialog.dismiss();
                if (resultCallback != null)
                    resultCallback.fail(code, code);
                // Code 120 means the name is rejected. The rename dialog shows its own error for
                // it, so no toast is shown.
                if (code != 120) {
                    showMessage("Error:" + postURL);
                }
            }
        });
    }

    private void saveDevice(RemoteDeviceItem device) {
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                .useRemoteDeviceDao().insertRemoteDevice(device);
    }

    private RemoteDeviceItem createRemoteDeviceItem(BasicRemoteItem item, String name) {
        RemoteDeviceItem deviceItem = new RemoteDeviceItem(item);
        deviceItem.setCreateTime(com.valvodor.remote.utils.Utils.getFormatTime());
        deviceItem.setSn(mSn);

        deviceItem.setParentHubMac(mHubAddress);
        deviceItem.setDeviceType(mRemoteType);
        deviceItem.setDeviceName(name);
        deviceItem.setUserName(userName);
        deviceItem.setMatchMethod(1);
        return deviceItem;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        mProgressDialog.hide();
    }

    @Override
    public void onClick(View v) {
        // Key buttons carry their key value as a string tag, in decimal or 0x form. A missing or
        // non-numeric tag throws here.
        String s = (String) v.getTag();
        int keyValue = Integer.decode(s);
        v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        sendCommandCode(keyValue);
    }

    private void sendCommandCode(int keyValue) {
        Log.d(TAG, "sendCommandCode: " + keyValue);
        // A zero key value is treated as "no key" and is dropped before any code lookup.
        if (keyValue == 0) return;
        byte[] code = null;

        // Code types 3 and 4 apply to air conditioners only. Type 3 builds the frame from a full
        // status string. Type 4 sends a fixed "off" frame while powered off, and otherwise builds
        // it from a status string.
        if(mItems.get(mIndex - 1).codeType != null && mItems.get(mIndex - 1).codeType.equals("3") && mRemoteType == 1) {
            ((AIR) mIR).SetKey(keyValue);
            String airStatus = WoUtils.getAirStatusEng((AIR) mIR);
            code = ((AIR) mIR).getFormatData(mItems.get(mIndex - 1), airStatus);
        } else if(mItems.get(mIndex - 1).codeType != null && mItems.get(mIndex - 1).codeType.equals("4") && mRemoteType == 1) {
            ((AIR) mIR).SetKey(keyValue);
            if (((AIR) mIR).mPower == 0) {
                code = ((AIR) mIR).getFormatData(mItems.get(mIndex - 1), "off");
            } else {
                Log.d(TAG, "sendCommandCode size:  +" + mItems.get(mIndex - 1).getCode().length);
                Log.d(TAG, "sendCommandCode hxdIndex:  +" + mItems.get(mIndex - 1).getHxdIndex());
                String airStatus = WoUtils.getOneFourAirStatus((AIR) mIR);
                code = ((AIR) mIR).getFormatData(mItems.get(mIndex - 1), airStatus);
            }
        } else {
            if (mRemoteType == 1) {
                // Air items with a key map are built from the current AIR state. Items without one
                // are looked up directly by key value.
                if(mItems.get(mIndex - 1).keyMap != null) {
                    ((AIR) mIR).SetKey(keyValue);
                    if (((AIR) mIR).mPower == 0) {
                        code = ((AIR) mIR).getFormatData(mItems.get(mIndex - 1), "off");
                    } else {
                        String airStatus = WoUtils.getOneFourAirStatus((AIR) mIR);
                        code = ((AIR) mIR).getFormatData(mItems.get(mIndex - 1), airStatus);
                    }
                } else {
                    code = ((AIR) mIR).getFormatData(mItems.get(mIndex - 1), keyValue);
                }
            } else {
                try {
                    code = mIR.getFormatData(mItems.get(mIndex - 1), keyValue);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // A null code means this key has no code in the current item, so the user is told and
        // nothing is sent.
        if (code == null) {
            Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG, "loadSuccess: " + code);
            sendMSG(code);
        }
    }

    private void sendMSG(byte[] mRemoteCode) {
        mCallback.messageFromFragment(com.valvodor.remote.utils.Utils.timeCodeErrorSolution(parentHub, mRemoteCode, mItems.get(mIndex - 1).codeType), this, mRemoteType, 10, null, null, mItems.get(mIndex - 1).codeType, null);

    }

    void addDevice(){
        String[] names = {getDeviceTypeName()};
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int number = WoUtils.getSameNameNumber(BaseApplication.getContext(),mDeviceTypeName);
        // If the name is already taken, a count suffix is appended. Example: "TV" with number 1
        // becomes "TV(2)".
        if (number >= 0) {
            mDeviceTypeName = String.format("%s(%s)", mDeviceTypeName,number + 1);
        }
        final RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(mDeviceTypeName, names);
        renameDialogFragment.show(ft, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String name) {
                uploadAndSaveItem(name, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String data, WoDevice model) {
                        if (renameDialogFragment != null)
                            renameDialogFragment.dismiss();
                    }

                    @Override
                    public void fail(int erCode, int result) {
                        if (renameDialogFragment != null && result == 120) {
                            renameDialogFragment.showNameErrorTv();
                        }
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void clickItem(View inflater) {
        // The grid adapter is created once. Later redraws reuse it even if the inflated layout
        // changes.
        if(mRecyclerView ==null){
            mRecyclerView = inflater.findViewById(R.id.recycler_view);
            if (mRecyclerView != null) {
                adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(),
                        new ArrayList<>(),
                        new ArrayList<>(),
                        this,
                        null);
                mRecyclerView.setAdapter(adapter);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                mRecyclerView.setLayoutManager(gridLayoutManager);
            }
        }
        mViewList.clear();
        switch (mRemoteType) {
            case 1: //空调
                // Air conditioners read mItems at mIndex - 1, so mIndex must stay within
                // 1..mItems.size().
                BasicRemoteItem remoteItem = mItems.get(mIndex - 1);
                // init air view
                mTempTv = inflater.findViewById(R.id.temp_tv);
                mTextAirUp = inflater.findViewById(R.id.text_air_up);
                mTextAirDown = inflater.findViewById(R.id.text_air_down);
                mRateClickTv = inflater.findViewById(R.id.rate_click_tv);
                mRateSmall = inflater.findViewById(R.id.rate_small);
                mRateMiddle = inflater.findViewById(R.id.rate_middle);
                mRateLarge = inflater.findViewById(R.id.rate_large);
                mRateAutoTv = inflater.findViewById(R.id.rate_auto_tv);

                mWindAutoTv = inflater.findViewById(R.id.wind_auto_tv);
                mWindLeftRihgtTv = inflater.findViewById(R.id.wind_left_rihgt_tv);
                mWindUpDownTv = inflater.findViewById(R.id.wind_up_down_tv);
                mModeClickTv = inflater.findViewById(R.id.mode_click_tv);
                mStateHotTv = inflater.findViewById(R.id.state_hot_tv);
                mStateWindTv = inflater.findViewById(R.id.state_wind_tv);
                mStateDryTv = inflater.findViewById(R.id.state_dry_tv);
                mStateCoolTv = inflater.findViewById(R.id.state_cool_tv);
                mStateAutoTv = inflater.findViewById(R.id.state_auto_tv);
                mPowerOffTv = inflater.findViewById(R.id.power_off_tv);
                mPowerOnTv = inflater.findViewById(R.id.power_on_tv);
                mPoweriv = inflater.findViewById(R.id.power_iv);
                mUpDownTv = inflater.findViewById(R.id.up_down_tv); // 上下风向
                mLeftRighttTv = inflater.findViewById(R.id.left_right_tv); // 左右风向
                mWindClickTv = inflater.findViewById(R.id.wind_click_tv); //风向点击

                mPowerOffTv.setEnabled(true);
                mTempTv.setEnabled(true);
                mTextAirUp.setEnabled(true);
                mTextAirDown.setEnabled(true);
                mRateClickTv.setEnabled(true);
                mRateSmall.setEnabled(true);
                mRateMiddle.setEnabled(true);
                mRateLarge.setEnabled(true);
                mRateAutoTv.setEnabled(true);
                mWindAutoTv.setEnabled(true);
                mWindLeftRihgtTv.setEnabled(true);
                mWindUpDownTv.setEnabled(true);
                mModeClickTv.setEnabled(true);
                mStateHotTv.setEnabled(true);
                mStateWindTv.setEnabled(true);
                mStateDryTv.setEnabled(true);
                mStateCoolTv.setEnabled(true);
                mStateAutoTv.setEnabled(true);
                mPowerOffTv.setEnabled(true);
                mPowerOnTv.setEnabled(true);
                mPoweriv.setEnabled(true);
                mUpDownTv.setEnabled(true);
                mLeftRighttTv.setEnabled(true);
                mWindClickTv.setEnabled(true);

                if (remoteItem.codeType != null && (remoteItem.codeType.equals("3") || remoteItem.codeType.equals("4"))) {
                    // air 3 and air 4
                    Air3Model air3Model = new Air3Model(getActivity(), remoteItem, mIndexOfUnit);
                    // Each array follows the order of Air3Model.staticModeList and staticWindList,
                    // and updateAir3View indexes them in parallel. The lengths must match.
                    modeShowText = new AppCompatTextView[]{ mStateAutoTv, mStateCoolTv, mStateDryTv, mStateWindTv, mStateHotTv };
                    windSpeedShowText = new AppCompatTextView[] { mRateAutoTv, mRateSmall, mRateMiddle, mRateLarge };
                    // 设置点击状态
                    mPowerOnTv.setActivated(true);
                    mPowerOffTv.setActivated(true);
                    mModeClickTv.setActivated(true);
                    mRateClickTv.setActivated(true);
                    mTextAirUp.setActivated(true);
                    mTextAirDown.setActivated(true);
                    // 初始化数据
                    air3Model.updateStatus();
                    updateAir3View(air3Model, modeShowText, windSpeedShowText, mTempTv);
                    // 设置事件
                    mModeClickTv.setOnClickListener((v) -> {
                        clickAir3View(v, air3Model, new RemoteDeviceItem(remoteItem));
                        updateAir3View(air3Model, modeShowText,windSpeedShowText, mTempTv);
                    });
                    mPowerOnTv.setOnClickListener((v) -> {
                        clickAir3View(v, air3Model, new RemoteDeviceItem(remoteItem));
                        updateAir3View(air3Model, modeShowText, windSpeedShowText, mTempTv);
                    });
                    mPowerOffTv.setOnClickListener((v) -> {
                        clickAir3View(v, air3Model, new RemoteDeviceItem(remoteItem));
                        updateAir3View(air3Model,modeShowText,  windSpeedShowText, mTempTv);
                    });
                    mRateClickTv.setOnClickListener((v) -> {
                        clickAir3View(v, air3Model, new RemoteDeviceItem(remoteItem));
                        updateAir3View(air3Model, modeShowText, windSpeedShowText, mTempTv);
                    });
                    mTextAirDown.setOnClickListener((v) -> {
                        clickAir3View(v, air3Model, new RemoteDeviceItem(remoteItem));
                        updateAir3View(air3Model,modeShowText,  windSpeedShowText, mTempTv);
                    });
                    mTextAirUp.setOnClickListener((v) -> {
                        clickAir3View(v, air3Model, new RemoteDeviceItem(remoteItem));
                        updateAir3View(air3Model, modeShowText, windSpeedShowText, mTempTv);
                    });
                    mUpDownTv.setVisibility(View.GONE);
                    mLeftRighttTv.setVisibility(View.GONE);
                    mWindClickTv.setVisibility(View.GONE);
                } else {
                    // air 1 and air 2
                    // 初始化和点击的view事件
                    mUpDownTv.setVisibility(View.VISIBLE);
                    mLeftRighttTv.setVisibility(View.VISIBLE);
                    mWindClickTv.setVisibility(View.VISIBLE);
                    mPowerOnTv.setOnClickListener(airClickListener);
                    mPowerOffTv.setOnClickListener(airClickListener);
                    mModeClickTv.setOnClickListener(airClickListener);
                    //风速点击
                    mRateClickTv.setOnClickListener(airClickListener);
                    // 左右风向,上下风向
                    mLeftRighttTv.setOnClickListener(airClickListener);
                    mLeftRighttTv.setOnClickListener(airClickListener);
                    mUpDownTv.setOnClickListener(airClickListener);
                    // 上下温度加减
                    mTextAirUp.setOnClickListener(airClickListener);
                    mTextAirDown.setOnClickListener(airClickListener);
                    mViewList.add(mTextAirUp);
                    mViewList.add(mTextAirDown);
                    mViewList.add(mRateClickTv);
                    mViewList.add(mModeClickTv);
                    mViewList.add(mPowerOffTv);
                    mViewList.add(mPowerOnTv);
                    // 更新view状态
                    setModeState();
                    setWindRateState();
                    setWindDirectionState();
                    updateStem();
                }
                break;
            case 2: //电视
                AppCompatImageView textTvLeft = inflater.findViewById(R.id.text_tv_left);
                AppCompatImageView textTvRight = inflater.findViewById(R.id.text_tv_right);
                AppCompatImageView textTvDown = inflater.findViewById(R.id.text_tv_down);
                AppCompatTextView textTvOk = inflater.findViewById(R.id.text_tv_ok);
                AppCompatImageView textTvUp = inflater.findViewById(R.id.text_tv_up);
                AppCompatImageView textTvChSub = inflater.findViewById(R.id.text_tv_ch_sub);
                AppCompatImageView textTvChAdd = inflater.findViewById(R.id.text_tv_ch_add);
                AppCompatTextView textTvNumber = inflater.findViewById(R.id.text_tv_number);
                AppCompatTextView textTvMenu = inflater.findViewById(R.id.text_tv_menu);
                AppCompatTextView textTvBack = inflater.findViewById(R.id.text_tv_back);
                AppCompatImageView textTvVolSub = inflater.findViewById(R.id.text_tv_vol_sub);
                AppCompatImageView textTvVolAdd = inflater.findViewById(R.id.text_tv_vol_add);
                AppCompatImageView textTvPower = inflater.findViewById(R.id.text_tv_power);
                AppCompatImageView textTvMute = inflater.findViewById(R.id.text_tv_mute);


                textTvLeft.setOnClickListener(this);
                textTvRight.setOnClickListener(this);
                textTvDown.setOnClickListener(this);
                textTvOk.setOnClickListener(this);
                textTvUp.setOnClickListener(this);
                textTvChSub.setOnClickListener(this);
                textTvChAdd.setOnClickListener(this);
                textTvNumber.setOnClickListener(this);
                textTvMenu.setOnClickListener(this);
                textTvPower.setOnClickListener(this);
                textTvVolAdd.setOnClickListener(this);
                textTvVolSub.setOnClickListener(this);
                textTvBack.setOnClickListener(this);
                textTvMute.setOnClickListener(this);

                mViewList.add(textTvLeft);
                mViewList.add(textTvRight);
                mViewList.add(textTvDown);
                mViewList.add(textTvOk);
                mViewList.add(textTvUp);
                mViewList.add(textTvChSub);
                mViewList.add(textTvChAdd);
                mViewList.add(textTvMenu);
                mViewList.add(textTvPower);
                mViewList.add(textTvVolAdd);
                mViewList.add(textTvVolSub);
                mViewList.add(textTvBack);
                mViewList.add(textTvMute);

                setTvNumber(textTvNumber);
                break;
            case 3: //IPTV
                AppCompatImageView textIptvChSub = inflater.findViewById(R.id.text_iptv_ch_sub);
                AppCompatImageView textIptvLeft = inflater.findViewById(R.id.text_iptv_left);
                AppCompatImageView textIptvRight = inflater.findViewById(R.id.text_iptv_right);
                AppCompatImageView textIptvDown = inflater.findViewById(R.id.text_iptv_down);
                AppCompatTextView textIptvOk = inflater.findViewById(R.id.text_iptv_ok);
                AppCompatImageView textIptvUp = inflater.findViewById(R.id.text_iptv_up);
                AppCompatImageView textIptvChAdd = inflater.findViewById(R.id.text_iptv_ch_add);
                AppCompatTextView textIptvNumber = inflater.findViewById(R.id.text_iptv_number);
                AppCompatTextView textIptvMenu = inflater.findViewById(R.id.text_iptv_menu);
                AppCompatTextView textIptvBack = inflater.findViewById(R.id.text_iptv_back);
                AppCompatImageView textIptvVolSub = inflater.findViewById(R.id.text_iptv_vol_sub);
                AppCompatImageView textIptvVolAdd = inflater.findViewById(R.id.text_iptv_vol_add);
                AppCompatImageView textIptvPower = inflater.findViewById(R.id.text_iptv_power);
                AppCompatImageView textIptvMute = inflater.findViewById(R.id.text_iptv_mute);

                textIptvChSub.setOnClickListener(this);
                textIptvLeft.setOnClickListener(this);
                textIptvRight.setOnClickListener(this);
                textIptvDown.setOnClickListener(this);
                textIptvOk.setOnClickListener(this);
                textIptvUp.setOnClickListener(this);
                textIptvChAdd.setOnClickListener(this);
                textIptvNumber.setOnClickListener(this);
                textIptvMenu.setOnClickListener(this);
                textIptvBack.setOnClickListener(this);
                textIptvVolSub.setOnClickListener(this);
                textIptvVolAdd.setOnClickListener(this);
                textIptvPower.setOnClickListener(this);
                textIptvMute.setOnClickListener(this);

                setIptvNumber(textIptvNumber);
                textIptvNumber.setSelected(true);
                textIptvNumber.setActivated(true);

                mViewList.add(textIptvChSub);
                mViewList.add(textIptvLeft);
                mViewList.add(textIptvRight);
                mViewList.add(textIptvDown);
                mViewList.add(textIptvUp);
                mViewList.add(textIptvChAdd);
                mViewList.add(textIptvBack);
                mViewList.add(textIptvMenu);
                mViewList.add(textIptvVolSub);
                mViewList.add(textIptvVolAdd);
                mViewList.add(textIptvPower);
                mViewList.add(textIptvMute);
                mViewList.add(textIptvOk);
                break;
            case 4: //TVBOX
                AppCompatImageView textStbChSub = inflater.findViewById(R.id.text_stb_ch_sub);
                AppCompatImageView textStbLeft = inflater.findViewById(R.id.text_stb_left);
                AppCompatImageView textStbRight = inflater.findViewById(R.id.text_stb_right);
                AppCompatImageView textStbDown = inflater.findViewById(R.id.text_stb_down);
                AppCompatTextView textStbOk = inflater.findViewById(R.id.text_stb_ok);
                AppCompatImageView textStbUp = inflater.findViewById(R.id.text_stb_up);
                AppCompatImageView textStbChAdd = inflater.findViewById(R.id.text_stb_ch_add);
                AppCompatTextView textStbNumber = inflater.findViewById(R.id.text_stb_number);
                AppCompatTextView textStbMenu = inflater.findViewById(R.id.text_stb_menu);
                AppCompatTextView textStbBack = inflater.findViewById(R.id.text_stb_back);
                AppCompatImageView textStbVolSub = inflater.findViewById(R.id.text_stb_vol_sub);


                AppCompatImageView textStbVolAdd = inflater.findViewById(R.id.text_stb_vol_add);
                AppCompatImageView textStbPower = inflater.findViewById(R.id.text_stb_power);

                textStbChSub.setOnClickListener(this);
                textStbLeft.setOnClickListener(this);
                textStbRight.setOnClickListener(this);
                textStbDown.setOnClickListener(this);
                textStbOk.setOnClickListener(this);
                textStbUp.setOnClickListener(this);
                textStbChAdd.setOnClickListener(this);
                textStbNumber.setOnClickListener(this);
                textStbMenu.setOnClickListener(this);
                textStbBack.setOnClickListener(this);
                textStbVolSub.setOnClickListener(this);
                textStbVolAdd.setOnClickListener(this);
                textStbPower.setOnClickListener(this);

                mViewList.add(textStbChSub);
                mViewList.add(textStbLeft);
                mViewList.add(textStbRight);
                mViewList.add(textStbDown);
                mViewList.add(textStbOk);
                mViewList.add(textStbUp);
                mViewList.add(textStbChAdd);
                mViewList.add(textStbMenu);
                mViewList.add(textStbBack);
                mViewList.add(textStbVolSub);
                mViewList.add(textStbVolAdd);
                mViewList.add(textStbPower);

                setSTBNumber(textStbNumber);
                textStbNumber.setActivated(true);
                textStbNumber.setSelected(true);
                break;
            case 5: //DVD
                AppCompatTextView textDvdOc = inflater.findViewById(R.id.text_dvd_oc);
                AppCompatImageView textDvdDownSong = inflater.findViewById(R.id.text_dvd_down_song);
                AppCompatImageView textDvdUpSong = inflater.findViewById(R.id.text_dvd_up_song);
                AppCompatImageView textDvdFastForward = inflater.findViewById(R.id.text_dvd_fast_forward);
                AppCompatImageView textDvdToggle = inflater.findViewById(R.id.text_dvd_play_or_pause);
                AppCompatImageView textDvdPause = inflater.findViewById(R.id.text_dvd_pause);
                AppCompatImageView textDvdFastBack = inflater.findViewById(R.id.text_dvd_fast_back);
                AppCompatImageView textDvdPower = inflater.findViewById(R.id.text_dvd_power);
                AppCompatImageView textDvdMute = inflater.findViewById(R.id.text_dvd_mute);

                textDvdOc.setOnClickListener(this);
                textDvdDownSong.setOnClickListener(this);
                textDvdUpSong.setOnClickListener(this);
                textDvdFastForward.setOnClickListener(this);
                textDvdToggle.setOnClickListener(this);
                textDvdPause.setOnClickListener(this);
                textDvdFastBack.setOnClickListener(this);
                textDvdPower.setOnClickListener(this);
                textDvdMute.setOnClickListener(this);

                textDvdFastBack.setOnClickListener(this);
                mViewList.add(textDvdOc);
                mViewList.add(textDvdDownSong);
                mViewList.add(textDvdUpSong);
                mViewList.add(textDvdFastForward);
                mViewList.add(textDvdFastBack);
                mViewList.add(textDvdPower);
                mViewList.add(textDvdMute);
                mViewList.add(textDvdFastBack);
                mViewList.add(textDvdToggle);
                mViewList.add(textDvdPause);

                break;
            case 6: //FANS
                AppCompatTextView textFansTimer = inflater.findViewById(R.id.text_fans_timer);
                AppCompatTextView textFansShakeHead = inflater.findViewById(R.id.text_fans_shake_head);
                AppCompatTextView rateMiddle = inflater.findViewById(R.id.rate_middle_tv);//风速中
                AppCompatTextView rateHight = inflater.findViewById(R.id.rate_high_tv);//风速高
                AppCompatTextView rateLow = inflater.findViewById(R.id.rate_low_tv);//风速低
                AppCompatImageView textFansPower = inflater.findViewById(R.id.power_iv);

                textFansTimer.setOnClickListener(this);
                textFansShakeHead.setOnClickListener(this);
                rateMiddle.setOnClickListener(this);
                rateHight.setOnClickListener(this);
                rateLow.setOnClickListener(this);
                textFansPower.setOnClickListener(this);

                mViewList.add(rateMiddle);
                mViewList.add(rateHight);
                mViewList.add(rateLow);
                mViewList.add(textFansTimer);
                mViewList.add(textFansShakeHead);
                mViewList.add(textFansPower);

                break;
            case 7: //PROJECTOR
                AppCompatImageView textPjtPictureOut = inflater.findViewById(R.id.text_pjt_picture_out);
                AppCompatImageView textPjtPictureIn = inflater.findViewById(R.id.text_pjt_picture_in);
                AppCompatImageView textPjtVolSub = inflater.findViewById(R.id.text_pjt_vol_sub);
                AppCompatImageView textPjtVolAdd = inflater.findViewById(R.id.text_pjt_vol_add);
                AppCompatImageView textPjtLeft = inflater.findViewById(R.id.text_pjt_left);
                AppCompatImageView textPjtRight = inflater.findViewById(R.id.text_pjt_right);
                AppCompatImageView textPjtDown = inflater.findViewById(R.id.text_pjt_down);
                AppCompatImageView textPjtUp = inflater.findViewById(R.id.text_pjt_up);
                AppCompatImageView textPjtPowerToggle = inflater.findViewById(R.id.text_pjt_play_or_pause);
                AppCompatTextView textPjtPowerOn = inflater.findViewById(R.id.on_tv);
                AppCompatTextView textPjtPowerOff = inflater.findViewById(R.id.off_tv);
                AppCompatImageView textPjtPause = inflater.findViewById(R.id.text_pjt_pause);
                AppCompatImageView textPjtPlay = inflater.findViewById(R.id.text_pjt_play);

                textPjtPictureOut.setOnClickListener(this);
                textPjtPictureIn.setOnClickListener(this);
                textPjtVolSub.setOnClickListener(this);
                textPjtVolAdd.setOnClickListener(this);
                textPjtLeft.setOnClickListener(this);
                textPjtRight.setOnClickListener(this);
                textPjtDown.setOnClickListener(this);
                textPjtUp.setOnClickListener(this);
                textPjtPowerToggle.setOnClickListener(this);
                textPjtPowerOn.setOnClickListener(this);
                textPjtPowerOff.setOnClickListener(this);
                textPjtPause.setOnClickListener(this);
                textPjtPlay.setOnClickListener(this);

                mViewList.add(textPjtPictureOut);
                mViewList.add(textPjtPictureIn);
                mViewList.add(textPjtVolSub);
                mViewList.add(textPjtVolAdd);
                mViewList.add(textPjtLeft);
                mViewList.add(textPjtRight);
                mViewList.add(textPjtDown);
                mViewList.add(textPjtUp);
                mViewList.add(textPjtPowerOn);
                mViewList.add(textPjtPowerOff);
                mViewList.add(textPjtPause);
                mViewList.add(textPjtPlay);

                break;
            case 12: //HOTWATER
                AppCompatTextView texWaterHeat = inflater.findViewById(R.id.text_hw_save_temp);
                AppCompatTextView texWaterHot = inflater.findViewById(R.id.text_hw_time);
                AppCompatImageView texWaterDown = inflater.findViewById(R.id.text_hw_down);
                AppCompatTextView texWaterCenter = inflater.findViewById(R.id.center_tv);
                AppCompatTextView texWaterOk = inflater.findViewById(R.id.text_hw_ok);
                AppCompatTextView texWaterCold = inflater.findViewById(R.id.text_hw_hc);
                AppCompatImageView texWaterUp = inflater.findViewById(R.id.text_hw_up);
                AppCompatTextView texWaterTemper = inflater.findViewById(R.id.temp_tv);
                AppCompatImageView texWaterPower = inflater.findViewById(R.id.power_iv);

                texWaterHeat.setOnClickListener(this);
                texWaterHot.setOnClickListener(this);
                texWaterDown.setOnClickListener(this);
                texWaterOk.setOnClickListener(this);
                texWaterCold.setOnClickListener(this);
                texWaterUp.setOnClickListener(this);
                texWaterPower.setOnClickListener(this);

                mViewList.add(texWaterHeat);
                mViewList.add(texWaterHot);
                mViewList.add(texWaterDown);
                mViewList.add(texWaterUp);
                mViewList.add(texWaterOk);
                mViewList.add(texWaterCold);
                mViewList.add(texWaterPower);

                break;

            case 11: //AUDIO
                AppCompatImageView textPlayerDownSong = inflater.findViewById(R.id.text_audio_down_song);
                AppCompatImageView textPlayerUpSong = inflater.findViewById(R.id.text_audio_up_song);
                AppCompatImageView textPlayerFastForward = inflater.findViewById(R.id.text_audio_fast_forward);
                AppCompatImageView textPlayerPlayOrPause = inflater.findViewById(R.id.text_audio_play_or_pause);
                AppCompatImageView textPlayerPause = inflater.findViewById(R.id.pause_cmd_iv);
                AppCompatImageView textPlayerFastBack = inflater.findViewById(R.id.text_audio_fast_back);
                AppCompatImageView textPlayerVolSub = inflater.findViewById(R.id.text_audio_vol_sub);
                AppCompatImageView textPlayerVolAdd = inflater.findViewById(R.id.text_audio_vol_add);
                AppCompatImageView textPlayerPower = inflater.findViewById(R.id.text_audio_power);
                AppCompatImageView textPlayereMute = inflater.findViewById(R.id.text_audio_mute);

                textPlayerDownSong.setOnClickListener(this);
                textPlayerUpSong.setOnClickListener(this);
                textPlayerFastForward.setOnClickListener(this);
                textPlayerPlayOrPause.setOnClickListener(this);
                textPlayerPause.setOnClickListener(this);
                textPlayerFastBack.setOnClickListener(this);
                textPlayerVolSub.setOnClickListener(this);
                textPlayerVolAdd.setOnClickListener(this);
                textPlayerPower.setOnClickListener(this);
                textPlayereMute.setOnClickListener(this);

                mViewList.add(textPlayerPause);
                mViewList.add(textPlayerPlayOrPause);
                mViewList.add(textPlayerDownSong);
                mViewList.add(textPlayerUpSong);
                mViewList.add(textPlayerFastForward);
                mViewList.add(textPlayerFastBack);
                mViewList.add(textPlayerVolSub);
                mViewList.add(textPlayerVolAdd);
                mViewList.add(textPlayerPower);
                mViewList.add(textPlayereMute);

                break;

            case 8: //DC
                AppCompatTextView texDcPhoto = inflater.findViewById(R.id.text_dc_photo);
                texDcPhoto.setOnClickListener(this);

                mViewList.add(texDcPhoto);
                break;

            case 10: //AP
                AppCompatTextView texAPComfort = inflater.findViewById(R.id.text_ap_comfort);
                AppCompatTextView texAPSchedule = inflater.findViewById(R.id.text_ap_schedule);
                AppCompatTextView texAPIon = inflater.findViewById(R.id.text_ap_ion);
                AppCompatTextView texAPAuto = inflater.findViewById(R.id.text_ap_auto);
                AppCompatTextView texAPMode = inflater.findViewById(R.id.text_ap_mode);
                AppCompatTextView texAPSpeed = inflater.findViewById(R.id.text_ap_speed);
                AppCompatImageView texAPPower = inflater.findViewById(R.id.text_ap_power);
                AppCompatImageView texAPMute = inflater.findViewById(R.id.text_ap_mute);

                texAPComfort.setOnClickListener(this);
                texAPSchedule.setOnClickListener(this);
                texAPIon.setOnClickListener(this);
                texAPAuto.setOnClickListener(this);
                texAPMode.setOnClickListener(this);
                texAPSpeed.setOnClickListener(this);
                texAPPower.setOnClickListener(this);
                texAPMute.setOnClickListener(this);

                mViewList.add(texAPComfort);
                mViewList.add(texAPSchedule);
                mViewList.add(texAPAuto);
                mViewList.add(texAPMode);
                mViewList.add(texAPSpeed);
                mViewList.add(texAPPower);
                mViewList.add(texAPMute);
                mViewList.add(texAPIon);
                break;
            case 13:
                AppCompatTextView texRobotYy = inflater.findViewById(R.id.text_robot_yy);
                AppCompatTextView texRobotHc = inflater.findViewById(R.id.text_robot_hc);
                AppCompatImageView texRobotLeft = inflater.findViewById(R.id.text_robot_left);
                AppCompatImageView texRobotRight = inflater.findViewById(R.id.text_robot_right);
                AppCompatImageView texRobotDown = inflater.findViewById(R.id.text_robot_down);
                AppCompatImageView texRobotUp = inflater.findViewById(R.id.text_robot_up);
                AppCompatTextView texRobotOn = inflater.findViewById(R.id.on_tv);
                AppCompatTextView texRobotOff = inflater.findViewById(R.id.off_tv);

                texRobotYy.setOnClickListener(this);
                texRobotHc.setOnClickListener(this);
                texRobotLeft.setOnClickListener(this);
                texRobotRight.setOnClickListener(this);
                texRobotDown.setOnClickListener(this);
                texRobotUp.setOnClickListener(this);
                texRobotOff.setOnClickListener(this);
                texRobotOn.setOnClickListener(this);

                mViewList.add(texRobotYy);
                mViewList.add(texRobotHc);
                mViewList.add(texRobotLeft);
                mViewList.add(texRobotRight);
                mViewList.add(texRobotDown);
                mViewList.add(texRobotUp);
                mViewList.add(texRobotOff);
                mViewList.add(texRobotOn);
                break;
            case 14:
                AppCompatImageView timerAddIv = inflater.findViewById(R.id.timer_add_iv);
                AppCompatImageView timerSubIv = inflater.findViewById(R.id.timer_sub_iv);
                AppCompatImageView colorTemperatureAddIv = inflater.findViewById(R.id.color_temperature_add_iv);
                AppCompatImageView colorTemperatureSubIv = inflater.findViewById(R.id.color_temperature_sub_iv);
                AppCompatImageView brightnessAddIv = inflater.findViewById(R.id.brightness_add_iv);
                AppCompatImageView brightnessSubIv = inflater.findViewById(R.id.brightness_sub_iv);
                AppCompatTextView settingTv = inflater.findViewById(R.id.setting_tv);
                AppCompatTextView modeTv = inflater.findViewById(R.id.mode_tv);
                AppCompatTextView lightOffTv = inflater.findViewById(R.id.light_off_tv);
                AppCompatTextView lightOnTv = inflater.findViewById(R.id.light_on_tv);

                timerAddIv.setOnClickListener(this);
                timerSubIv.setOnClickListener(this);
                colorTemperatureAddIv.setOnClickListener(this);
                colorTemperatureSubIv.setOnClickListener(this);
                brightnessAddIv.setOnClickListener(this);
                brightnessSubIv.setOnClickListener(this);
                settingTv.setOnClickListener(this);
                modeTv.setOnClickListener(this);
                lightOffTv.setOnClickListener(this);
                lightOnTv.setOnClickListener(this);

                mViewList.add(timerAddIv);
                mViewList.add(timerSubIv);
                mViewList.add(colorTemperatureAddIv);
                mViewList.add(colorTemperatureSubIv);
                mViewList.add(brightnessAddIv);
                mViewList.add(brightnessSubIv);
                mViewList.add(settingTv);
                mViewList.add(modeTv);
                mViewList.add(lightOffTv);
                mViewList.add(lightOnTv);
                break;
            default:
                break;
        }
    }

    private void setIptvNumber(AppCompatTextView textNumber) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.iptv_number_keyboard_layout, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        AppCompatTextView textTv8 = view.findViewById(R.id.text_tv_8);
        AppCompatTextView textTv7 = view.findViewById(R.id.text_tv_7);
        AppCompatTextView textTv6 = view.findViewById(R.id.text_tv_6);
        AppCompatTextView textTv5 = view.findViewById(R.id.text_tv_5);
        AppCompatTextView textTv4 = view.findViewById(R.id.text_tv_4);
        AppCompatTextView textTv3 = view.findViewById(R.id.text_tv_3);
        AppCompatTextView textTv2 = view.findViewById(R.id.text_tv_2);
        AppCompatTextView textTv1 = view.findViewById(R.id.text_tv_1);
        AppCompatTextView textTv0 = view.findViewById(R.id.text_tv_0);
        AppCompatTextView textTv9 = view.findViewById(R.id.text_tv_9);
        setViewActivedState(textTv9);
        setViewActivedState(textTv8);
        setViewActivedState(textTv7);
        setViewActivedState(textTv6);
        setViewActivedState(textTv5);
        setViewActivedState(textTv4);
        setViewActivedState(textTv3);
        setViewActivedState(textTv2);
        setViewActivedState(textTv1);
        setViewActivedState(textTv0);

        textTv9.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            // The IPTV number pad uses odd key values from 25 (digit 1) to 41 (digit 9), with 43
            // for digit 0.
            sendCommandCode(41);
        });
        textTv8.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(39);
        });
        textTv7.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(37);
        });
        textTv6.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(35);
        });
        textTv5.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(33);
        });
        textTv4.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(31);
        });
        textTv3.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(29);
        });
        textTv2.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(27);
        });
        textTv1.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(25);
        });
        textTv0.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(43);
        });
        textNumber.setOnClickListener(v -> mBottomSheetDialog.show());
    }

    private void setSTBNumber(AppCompatTextView textNumber) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.stb_number_keyboard_layout, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        AppCompatTextView textTv8 = view.findViewById(R.id.text_tv_8);
        AppCompatTextView textTv7 = view.findViewById(R.id.text_tv_7);
        AppCompatTextView textTv6 = view.findViewById(R.id.text_tv_6);
        AppCompatTextView textTv5 = view.findViewById(R.id.text_tv_5);
        AppCompatTextView textTv4 = view.findViewById(R.id.text_tv_4);
        AppCompatTextView textTv3 = view.findViewById(R.id.text_tv_3);
        AppCompatTextView textTv2 = view.findViewById(R.id.text_tv_2);
        AppCompatTextView textTv1 = view.findViewById(R.id.text_tv_1);
        AppCompatTextView textTv0 = view.findViewById(R.id.text_tv_0);
        AppCompatTextView textTv9 = view.findViewById(R.id.text_tv_9);
        setViewActivedState(textTv9);
        setViewActivedState(textTv8);
        setViewActivedState(textTv7);
        setViewActivedState(textTv6);
        setViewActivedState(textTv5);
        setViewActivedState(textTv4);
        setViewActivedState(textTv3);
        setViewActivedState(textTv2);
        setViewActivedState(textTv1);
        setViewActivedState(textTv0);

        textTv9.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            // The set-top box pad uses odd values from 3 (digit 1) to 19 (digit 9), with 23 for
            // digit 0.
            sendCommandCode(19);
        });
        textTv8.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(17);
        });
        textTv7.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(15);
        });
        textTv6.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(13);
        });
        textTv5.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(11);
        });
        textTv4.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(9);
        });
        textTv3.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(7);
        });
        textTv2.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(5);
        });
        textTv1.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(3);
        });
        textTv0.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(23);
        });
        textNumber.setOnClickListener(v -> mBottomSheetDialog.show());
    }

    private void setTvNumber(AppCompatTextView textNumber){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tv_number_keyboard_layout, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        textNumber.setOnClickListener(v -> mBottomSheetDialog.show());
        textNumber.setActivated(true);
        AppCompatTextView textTv8 = view.findViewById(R.id.text_tv_8);
        AppCompatTextView textTv7 = view.findViewById(R.id.text_tv_7);
        AppCompatTextView textTv6 = view.findViewById(R.id.text_tv_6);
        AppCompatTextView textTv5 = view.findViewById(R.id.text_tv_5);
        AppCompatTextView textTv4 = view.findViewById(R.id.text_tv_4);
        AppCompatTextView textTv3 = view.findViewById(R.id.text_tv_3);
        AppCompatTextView textTv2 = view.findViewById(R.id.text_tv_2);
        AppCompatTextView textTv1 = view.findViewById(R.id.text_tv_1);
        AppCompatTextView textTv0 = view.findViewById(R.id.text_tv_0);
        AppCompatTextView textTv9 = view.findViewById(R.id.text_tv_9);
        setViewActivedState(textTv9);
        setViewActivedState(textTv8);
        setViewActivedState(textTv7);
        setViewActivedState(textTv6);
        setViewActivedState(textTv5);
        setViewActivedState(textTv4);
        setViewActivedState(textTv3);
        setViewActivedState(textTv2);
        setViewActivedState(textTv1);
        setViewActivedState(textTv0);

        textTv9.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            // The TV pad uses odd values from 15 (digit 1) to 31 (digit 9), with 35 for digit 0.
            sendCommandCode(31);
        });
        textTv8.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(29);
        });
        textTv7.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(27);
        });
        textTv6.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(25);
        });
        textTv5.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(23);
        });
        textTv4.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(21);
        });
        textTv3.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(19);
        });
        textTv2.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(17);
        });
        textTv1.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(15);
        });
        textTv0.setOnClickListener(v -> {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            sendCommandCode(35);
        });
    }

    // air3设置状态
    private void updateAir3View(Air3Model air3Model, AppCompatTextView[] modeShowText,
                                AppCompatTextView[] windSpeedShowText, AppCompatTextView tempShowText) {
        Log.d(TAG, "updateAir3View: " + Air3Model.staticModeList[2]);
        for (int i = 0; i < Air3Model.staticModeList.length; i++)  {
            // Every label is reset to the inactive colour before the current mode and speed are
            // highlighted. Disabled labels keep the disabled colour because setAir3TextActivate
            // returns early for them.
            setAir3TextActivate(modeShowText[i], 2);
            if (air3Model.containsMode(Air3Model.staticModeList[i])) {
                modeShowText[i].setEnabled(true);
                modeShowText[i].setTextColor(getResources().getColor(R.color.main_device_name_text_color));
            } else {
                modeShowText[i].setEnabled(false);
                modeShowText[i].setTextColor(getResources().getColor(R.color.text_disable_color));
            }
        }

        for (int i = 0; i < Air3Model.staticWindList.length; i++) {
            setAir3TextActivate(windSpeedShowText[i], 2);
            if (air3Model.containsWind(Air3Model.staticWindList[i])) {
                windSpeedShowText[i].setEnabled(true);
                windSpeedShowText[i].setTextColor(getResources().getColor(R.color.main_device_name_text_color));
            } else {
                windSpeedShowText[i].setEnabled(false);
                windSpeedShowText[i].setTextColor(getResources().getColor(R.color.text_disable_color));
            }
        }

        // The mode and speed highlights show only while powered on. When off, everything stays in
        // the reset colour.
        if (air3Model.isPowerOn()) {
            updateAir3ModeStatus(air3Model.getGeneralMode());
            updateAir3WindStatus(air3Model.getGeneralWind());
        }
        // 更新温度显示
        tempShowText.setText(air3Model.getTempTextByMode());
    }

    private void clickAir3View(View v ,Air3Model air3Model, RemoteDeviceItem remoteDeviceItem) {
        v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        air3Model.viewClick(v);
        air3Model.updateStatus();
        byte[] airCommand = air3Model.getAirCommand();
        if (airCommand == null) {
            Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
        } else {
            if (mRemoteType == 1) {
                // drop the zero padding before the last byte, keeping the last byte
                int length = airCommand.length;
                int index = length - 2;
                while(true) {
                    if (airCommand[index] != 0)  break;
                    index--;
                }
                // Only rebuilds the array when at least one zero was skipped. If index + 1 is the
                // last position, nothing was trimmed and the command is sent unchanged.
                if (airCommand[index + 1] == 0) {
                    byte[] exceptCode = ArrayUtils.subarray(airCommand, 0, index + 1);
                    byte[] checkNumber = ArrayUtils.subarray(airCommand,airCommand.length - 1, airCommand.length);
                    byte[] newCommand = ArrayUtils.add(exceptCode, checkNumber[0]);
                    airCommand = newCommand;
                }
            }
            sendAIRMSG(airCommand);
        }
    }

    private void sendAIRMSG(byte[] mRemoteCode) {
        RemoteDeviceItem remoteDeviceItem = new RemoteDeviceItem(mItems.get(mIndex - 1));
        mCallback.messageFromFragment(Utils.timeCodeErrorSolution(parentHub, mRemoteCode, remoteDeviceItem), this, 1, 10, null, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] remoteID) {
                if(mRemoteID == null) {
                }
            }

            @Override
            public void fail(int errCode, String deviceID) {

            }
        }, remoteDeviceItem.codeType, null);
    }

    protected void setViewActivedState(View view) {
        view.setActivated(true);
    }

    private void setAir3TextActivate(AppCompatTextView view, int active) {
        if(view.isEnabled() == false) {
            return;
        }
        if (active == 1) {
            view.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            view.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        }
    }

    private void updateAir3ModeStatus(int airTvMode) {
        switch (airTvMode) {
            case 1:
                setAir3TextActivate(mStateAutoTv, 1);//自动模式
                break;
            case 2:
                setAir3TextActivate(mStateCoolTv, 1);//制冷模式
                break;
            case 3:
                setAir3TextActivate(mStateDryTv, 1);//除湿模式
                break;
            case 4:
                setAir3TextActivate(mStateWindTv, 1);//送风模式
                break;
            case 5:
                setAir3TextActivate(mStateHotTv, 1);//制热
                break;
        }
    }

    private void updateAir3WindStatus(int airTvSpeed) {
        switch (airTvSpeed) {
            case 1: //自动风速
                setAir3TextActivate(mRateAutoTv, 1);
                break;
            case 2: //小风
                setAir3TextActivate(mRateSmall, 1);
                break;
            case 3: //中风
                setAir3TextActivate(mRateMiddle, 1);
                break;
            case 4: //大风
                setAir3TextActivate(mRateLarge, 1);
                break;
        }
    }

    // 空调 模式
    private void setModeState(){
        byte mode = ((AIR)mIR).GetMode();
        mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if (mode == 1){
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));//自动模式
        }
        if (mode == 2){
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));//制冷模式
        }
        if (mode == 3){
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));//除湿模式
        }
        if (mode == 4){
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));//送风模式
        }
        if (mode == 5){
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));//制热
        }
    }

    // 风向
    private void setWindDirectionState(){
        mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if(((AIR)mIR).GetAutoWindDir() == 1){ //自动风向
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }else {
            byte windDir = ((AIR)mIR).GetWindDir();
            // Directions 1 and 3 both highlight the up-down label.
            if (windDir == 1){
                mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
            }else if(windDir == 2){
                mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
            }else if (windDir == 3){
                mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
            }
        }
    }

    // 风速
    private void setWindRateState(){
        mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        byte windRate = ((AIR)mIR).GetWindRate();
        switch (windRate){
            case 1: //自动风速
                mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 2: //小
                mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 3: //中风
                mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 4: //大风
                mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
        }
    }

    // 设置气温
    private void updateStem(){
        if(((AIR)mIR).GetPower() == 1) { //开机
            // A temperature shows only in modes 1, 2 and 5. Other modes, and power off, show an
            // empty field.
            if (((AIR) mIR).GetMode() == 1 || ((AIR) mIR).GetMode() == 2 || ((AIR) mIR).GetMode() == 5) {
                mTempTv.setText(((AIR)mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
            } else {
                mTempTv.setText("");
            }
        }else { //关机
            mTempTv.setText("");
            //速度
            mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            //风向
            mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            //模式
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        }
    }

    private View.OnClickListener airClickListener = v -> {
        v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS, android.view.HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        // View tags hold the key as a string in decimal or 0x form, which Integer.decode parses. A
        // non-numeric tag throws.
        int keyValue = Integer.decode((String) v.getTag());
        switch (keyValue) {
            // Power on and power off both set the AIR state first, then send key 1, so the frame
            // reflects the new power state.
            case 0x02:
                ((AIR) mIR).setPowerOn();
                sendCommandCode(1);
                setModeState();
                setWindRateState();
                setWindDirectionState();
                updateStem();
                break;
            case 0x04:
                ((AIR) mIR).setPowerOff();
                sendCommandCode(1);
                setModeState();
                setWindRateState();
                setWindDirectionState();
                updateStem();
                break;
            // Falls through on purpose. The wind-direction counter is bumped and the key is then
            // sent like any other.
            case 7:
                mWindDirection++;
            default:
                sendCommandCode(keyValue);
                setModeState();
                setWindRateState();
                setWindDirectionState();
                updateStem();
                break;
        }
    };



    protected void checkKeyStatus() {
        Log.i(TAG, "mRemoteType:" + mRemoteType);
        for (View view : mViewList) {
            view.setActivated(true);
            view.setEnabled(true);
        }
        // Air conditioners with code type 3 or 4 are drawn by Air3Model, so per-key enabling is
        // skipped for them.
        if(mItems != null && mItems.get(mIndex - 1) != null && mRemoteType == 1 && mItems.get(mIndex - 1).codeType != null && mItems.get(mIndex - 1).codeType.equals("3")) {
            return;
        }
        if(mItems != null && mItems.get(mIndex - 1) != null && mRemoteType == 1 && mItems.get(mIndex - 1).codeType != null && mItems.get(mIndex - 1).codeType.equals("4")) {
            return;
        }

       final BasicRemoteItem mRemoteItem = mItems.get(mIndex - 1);
        WoUtils.logInstalBugAndFirebase("index: " + (mIndex - 1) +  "mRemoteItem: " + mRemoteItem.toString());

        if(adapter == null) {
            adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(),
                    new ArrayList<>(),
                    new ArrayList<>(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
        adapter.clearList();

        if(mRemoteItem.getCode() != null && (mRemoteItem.keyMap == null || mRemoteItem.keyMap.isEmpty())) {
            Log.d(TAG, "checkKeyStatus: --1");
            byte[] code = mRemoteItem.getCode();
            // Raw codes shorter than 0x13 (19) bytes are not scanned, so every button stays
            // enabled.
            if (code.length >= 0x13) {
                for (View view : mViewList) {
                    int index = Integer.decode((String) (view.getTag()));
                    try {
                        // 0xFF followed by 0 marks a key without code
                        if (((code[index] & 0xff) == 0xFF && code[index + 1] == 0)) {
                            setViewActivate(view, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if(mRemoteItem.keyMap != null) {
            Log.d(TAG, "checkKeyStatus: --2");
            for (View view : mViewList) {
               setViewActivate(view, false);
            }
            // For air conditioners, every key-mapped button is enabled regardless of the code
            // bytes.
            if(mRemoteType == 1 ) {
                for (View view : mViewList) {
                    setViewActivate(view, true);
                }
            } else {
                byte[] code = mRemoteItem.getCode();
                for (BasicRemoteItem.KeyMap keyMap : mRemoteItem.keyMap) {
                    View btn = getViewByKey(keyMap.key, "key");
                    if (btn == null) continue;
                    Log.d(TAG, "checkKeyStatus: --3");
                    setViewActivate(btn, true);
                    // Key-map items of code types 2, 3 and 4 are never disabled here. Other types
                    // are disabled when there is no code at all, or when the two bytes after
                    // startIndex are 0xFF, 0x00. The startIndex < length - 2 guard keeps
                    // startIndex + 2 inside the array.
                    if (!mRemoteItem.codeType.equals("2") && !mRemoteItem.codeType.equals("3") && !mRemoteItem.codeType.equals("4")
                            && (code == null || (keyMap.startIndex < code.length - 2
                            && (code[keyMap.startIndex + 1] & 0xFF) == 0xFF
                            && code[keyMap.startIndex + 2] == 0))) {
                        setViewActivate(btn, false);
                    }
                }
            }
        }

    }

    private void setViewActivate(View view, boolean isActivated) {
        if (view != null) {
            // Activated is always set to true. Only the enabled flag carries the on or off state,
            // and that flag is what the button selectors react to.
            view.setActivated(true);
            view.setEnabled(isActivated);
        }
    }

    private String getKeyNameByKey(int keyID, int key) {
        // customized device types map back to their base types
        switch (keyID) {
            // Customised type ids map to their base types. For example, 16 maps to 2, and 23 maps
            // to 0xa. This lets key names be shared.
            case 16:
                keyID = 0x2;
                break;
            case 17:
                keyID = 0x3;
                break;
            case 18:
                keyID = 0x4;
                break;
            case 19:
                keyID = 0x5;
                break;
            case 20:
                keyID = 0x6;
                break;
            case 21:
                keyID = 0x7;
                break;
            case 22:
                keyID = 0x8;
                break;
            case 23:
                keyID = 0xa;
                break;
            case 24:
                keyID = 0xb;
                break;
            case 25:
                keyID = 0xc;
                break;
            case 26:
                keyID = 0xd;
                break;
            case 27:
                keyID = 0xe;
                break;
            default:
                break;
        }
        // The key names load once and are then cached. Later calls with a different keyID reuse
        // the first type's list.
        if (keyNameItems == null || keyNameItems.size() < 1) {
            keyNameItems = RoomAppDatabase.getAppDatabase(BaseApplication.getContext()).useKeyNameDao().loadKeyNameByDeviceType(keyID);
        }
        for (KeyNameItem item : keyNameItems) {
            if (item.getKeyTag().equals(key)) {
                String kname = item.keyName;
                if (kname.contains("_")){
                    // keep the part after "_"
                    if (kname.indexOf("_") < kname.length() - 1 && kname.indexOf("_") >0)
                        kname = kname.split("_")[1];
                }
                return kname;
            }
        }
        return null;
    }

    private View getViewByKey(String key, String method) {
        if (method.equals("text")) {
            return null;
        }
        for (View view : mViewList) {
            String businessId = (String) view.getTag();
            // Any tag containing ON matches any key containing ON, and likewise for OFF. The first
            // view in mViewList order wins, so the order in which views are added in clickItem
            // decides ties.
            if (key.equals(view.getTag())
                    || (key.contains("ON") && businessId.contains("ON"))
                    || (key.contains("OFF") && businessId.contains("OFF"))) {
                return view;
            }
        }
        return null;
    }

    private void enterCustomizeFragment(MaterialDialog.SingleButtonCallback singleButtonCallback){
        new MaterialDialog.Builder(getActivity())
                .content(R.string.unpair_and_to_customize)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        FragmentManager fm ;
                        try {
                            fm = getActivity().getSupportFragmentManager();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            return;
                        }
                        FragmentTransaction ft = fm.beginTransaction();

                        BaseRemoteFragment destFragment = new BaseRemoteFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mRemoteType);
                        bundle.putString("mHubAddress", mHubAddress);
                        bundle.putString("mSn", mSn);
                        bundle.putString("userName", userName);
                        bundle.putInt("language", mLang);
                        bundle.putString("hubType",mHubType);
                        bundle.putBoolean("customizeFlag",true);

                        switch (mRemoteType) {
                            case 2:
                                bundle.putInt("type", 16);
                                destFragment = new FragmentTV();
                                break;
                            case 3:
                                bundle.putInt("type", 17);
                                destFragment = new FragmentIPTV();
                                break;
                            case 4:
                                bundle.putInt("type", 18);
                                destFragment = new FragmentSTB();
                                break;
                            case 5:
                                bundle.putInt("type", 19);
                                destFragment = new FragmentDVD();
                                break;
                            case 6:
                                bundle.putInt("type", 20);
                                destFragment = new FragmentFans();
                                break;
                            case 7:
                                bundle.putInt("type", 21);
                                destFragment = new FragmentPJT();
                                break;
                            case 1:
                                bundle.putInt("type", 15);
                                destFragment = new FragmentAIRCustomize();
                                break;
                            case 12:
                                bundle.putInt("type", 25);
                                destFragment = new FragmentHW();
                                break;
                            case 11:
                                bundle.putInt("type", 24);
                                destFragment = new FragmentAUDIO();
                                break;
                            case 14:
                                bundle.putInt("type", 27);
                                destFragment = new FragmentLight();
                                break;
                            case 8:
                                bundle.putInt("type", 22);
                                destFragment = new FragmentDC();
                                break;
                            case 10:
                                bundle.putInt("type", 23);
                                destFragment = new FragmentAP();
                                break;
                            case 13:
                                bundle.putInt("type", 26);
                                destFragment = new FragmentROBOT();
                                break;
                        }
                        mViewList = new ArrayList<>();
                        destFragment.setArguments(bundle);
                        ft.addToBackStack(null);
                        ft.replace(R.id.fragment_container, destFragment);
                        ft.commit();
                    }
                })
                .onNegative(singleButtonCallback)
                .negativeText(R.string.str_cancel)
                .positiveText(R.string.yes)
                .show();
    }

    private void enterTryAllOrSelectModelFragment(MaterialDialog.SingleButtonCallback singleButtonCallback){
        String branchName = mBranchName;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        final Bundle args = new Bundle();
        args.putInt("type", mRemoteType);
        args.putString("name", name);
        args.putString("mHubAddress", mHubAddress);
        args.putString("modelName", modelName);
        args.putString("mSn", mSn);
        args.putString("userName", userName);
        args.putString("branchName", branchName);
        args.putString("hubType",mHubType);
        args.putInt("language", mLang);


        // The try-all path queries rows and starts a new multi-item test with superFragment 3.
        boolean isDemo = checkMode(branchName);
        Log.i(TAG, "demo:" + isDemo);
        if (isDemo) {

            new MaterialDialog.Builder(getActivity())
                    .content(R.string.unpair_and_to_try_all)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            List<BasicRemoteItem> items = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawQuery(new EnBranchAllItemSqlQuery(Utils.getTableNameByType(mRemoteType), branchName));

                            ArrayList<BasicRemoteItem> basicRemoteItems = new ArrayList<>(items);

                            args.putParcelableArrayList("items", basicRemoteItems);

                            FragmentRemoteTest destFragment = new FragmentRemoteTest();
                            args.putInt("itemType", FragmentRemoteTest.ITEM_TYPE_MULTI);
                            args.putInt("superFragment", 3);
                            destFragment.setArguments(args);
                            ft.replace(R.id.fragment_container, destFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    })
                    .onNegative(singleButtonCallback)
                    .negativeText(R.string.str_cancel)
                    .positiveText(R.string.yes)
                    .show();
        } else {
            new MaterialDialog.Builder(getActivity())
                    .content(R.string.unpair_and_to_model_select)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            args.putInt("superFragment", 4);
                            FragmentWizardsBranchMode destFragment = new FragmentWizardsBranchMode();
                            destFragment.setArguments(args);
                            ft.replace(R.id.fragment_container, destFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    })
                    .onNegative(singleButtonCallback)
                    .negativeText(R.string.str_cancel)
                    .positiveText(R.string.yes)
                    .show();
        }
    }

    private boolean checkMode(String branchName) {
        Log.i(TAG, "type:" + mRemoteType);
        String tableName;
        switch (mRemoteType) {
            case 10:
                tableName = "AIR_TABLE";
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
            case 12:
                tableName = "WATER_TABLE";
                break;
            case 1:
                tableName = "ARC_TABLE";
                break;
            case 8:
                tableName = "SLR_TABLE";
                break;
            case 11:
                tableName = "ADO_TABLE";
                break;
            case 14:
                tableName = "Light_TABLE";
                break;
            case 13:
                tableName = "Sweeper_TABLE";
                break;
            default:
                tableName = "TV_TABLE";
                break;
        }
        List<BasicRemoteItem> items = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawQuery(new EnBranchExistItemSqlQuery(tableName,branchName));
        // A branch with no rows in its table counts as a demo and offers try-all. Any other branch
        // goes to model select.
        return items.isEmpty();
    }

    @Override
    public boolean onBackPressed() {
        // Only TV and light remotes ask before leaving. shouldBack skips the prompt on the second
        // pass, which is triggered by the cancel callback.
        if (!shouldBack && (mRemoteType == 2 || mRemoteType == 14)){
            MaterialDialog.SingleButtonCallback singleButtonCallback = new MaterialDialog.SingleButtonCallback(){
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    shouldBack = true;
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                    else if(mAppCompatActivity!= null){
                        mAppCompatActivity.onBackPressed();
                    }
                }
            };

            if (superFragment == 2){
                enterTryAllOrSelectModelFragment(singleButtonCallback);
                return true;
            }else if(superFragment == 1 || superFragment == 3 || superFragment == 5 || superFragment == 4){
                enterCustomizeFragment(singleButtonCallback);
                return true;
            }
        }
        shouldBack = false;
        return false;
    } // end onBackPressed

}
