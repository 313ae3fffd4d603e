package com.valvodor.switchbot.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.cardview.widget.CardView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.DeviceInforActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.remote.ui.RenameDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows and edits a hub's settings: its alias, Wi-Fi SSID and password, status, MACs and firmware
 * version. The host activity must be a DeviceInforActivity, because the listeners read its fields
 * directly.
 */
public class WoLinkerInfoFragment extends Fragment {

    /**
     * The log tag and Logger.t calls use "AlarmsFragment", so log lines from this screen carry
     * that name and not this class's name.
     */
    private static final String TAG = "AlarmsFragment";
    public DeviceInforActivity mActivity;
    @BindView(R.id.device_name_view)
    TextViewSettingItemView mDeviceNameView;
    @BindView(R.id.infor_cardview)
    CardView mInforCardview;
    @BindView(R.id.status_view)
    TextViewSettingItemView mStatusView;
    @BindView(R.id.ssid_view)
    TextViewSettingItemView mSsidView;
    @BindView(R.id.password_view)
    TextViewSettingItemView mPasswordView;
    @BindView(R.id.wifi_mac_view)
    TextViewSettingItemView mWifiMacView;
    @BindView(R.id.firmware_version_view)
    TextViewSettingItemView mFirmwareVersionView;
    @BindView(R.id.content_fl)
    LinearLayout mContentFl;
    @BindView(R.id.mac_view)
    TextViewSettingItemView mMacView;
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    protected String mDeviceName;
    protected String mDeviceMac;
    private boolean mIsUpload;
    Toast mToast;

    public WoLinkerInfoFragment() {
    }

    /**
     * Arguments go through a Bundle so the fragment can be recreated after process death. A null
     * name is stored as given, and the rename checks later call equals on it.
     */
    public static WoLinkerInfoFragment newInstance(String deviceName, String deviceMac, boolean isUpload) {
        WoLinkerInfoFragment fragment = new WoLinkerInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, deviceName);
        args.putString(ARG_PARAM2, deviceMac);
        args.putBoolean(ARG_PARAM3, isUpload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            Logger.t("AlarmsFragment").d("restore save ");
        }
        if (getArguments() != null) {
            mDeviceName = getArguments().getString(ARG_PARAM1);
            mDeviceMac = getArguments().getString(ARG_PARAM2);
            mIsUpload =getArguments().getBoolean(ARG_PARAM3,false);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 only this Activity overload is called, so the cast happens here. On API 23
        // and up, onAttach(Context) does the assignment.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            // 判断外部Activity是否为DeviceInforActivity
            if (!(activity instanceof DeviceInforActivity)) {
                throw new RuntimeException(activity.toString()
                        + " must implement ABC_Listener");
            }
            mActivity = (DeviceInforActivity) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unchecked cast: attaching to any other host throws ClassCastException here.
        mActivity = (DeviceInforActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_linker_info, container, false);
        // Views must be bound before initView and initListener, which dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes a RESULT_OK intent always carries "deviceName"; a missing extra makes name null
        // and trim() throws.
        if (resultCode == Activity.RESULT_OK) {
            String name= data.getStringExtra("deviceName");
            // The alias is saved only when the name changed, but the view is refreshed either way.
            if(!mDeviceName.equals(name)) {
                BaseApplication.Instance().getLocalData().saveAlias(mDeviceMac, name.trim());
                mDeviceName = name;
                showMessage(getResources().getString(R.string.alias_updated));
            }
            setDeviceNameV(name);
        }

    }

    private void initListener() {
        // Tapping the Wi-Fi MAC row switches upgrade mode only while the activity is in debug
        // mode.
        mWifiMacView.setOnSettingItemListener(view -> {
            if(mActivity.mIsDebugMode) mActivity.upgradeModeSwitch();
        });

        mPasswordView.setOnSettingItemListener(v -> {
            addPassWordDialog();

        });

        mDeviceNameView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {

                String DeviceType ;
                // The rename suffix depends on the device type: "wolinkplus", in any case, gives
                // "Hub Plus" and anything else gives "Hub". A null type throws here.
                if(mActivity.mDevInfoItem.type.toLowerCase().equals("wolinkplus")){
                    DeviceType = "Hub Plus";
                }else {
                    DeviceType = "Hub";
                }
                String[] mDeviceSuffix = new String[]{DeviceType};
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                RenameDialogFragment newFragment = RenameDialogFragment.newInstance(mDeviceName, mDeviceSuffix);
                newFragment.show(ft, "fragment_edit_name");
                newFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
                    @Override
                    public void confirm(String name) {
                        if(!mDeviceName.equals(name)) {
                            BaseApplication.Instance().getLocalData().saveAlias(mDeviceMac, name.trim());
                            mDeviceName = name;
                            showMessage(getResources().getString(R.string.alias_updated));
                        }
                        setDeviceNameV(name);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
        mSsidView.setOnSettingItemListener(v -> {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.alias_change)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .input("wifi name", mSsidView.getValue(), (dialog, input) -> {
                        String ssid = input.toString();
                        mSsidView.setValue(ssid);
                        // Any SSID containing "5g" or "5G" shows a warning, but the value is still
                        // kept; only the setSSID path refuses non-2.4 GHz networks.
                        if(ssid.contains("5g")||ssid.contains("5G")){
                            showMessage(getString(R.string.note_5g_not_support));
                        }
                    })
                    .show();
        });


    }
    /**
     * Returns the non-empty SSIDs of scanned networks in the 2.4 GHz band. It may contain
     * duplicates, one per access point. Configured networks are only logged.
     */
    public List<String> checkWifi24G(){
        WifiManager mWifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<String> ssidList = new ArrayList<>();
        List<ScanResult> scanResults = mWifiManager.getScanResults() ;
        List<WifiConfiguration> wifilist= mWifiManager.getConfiguredNetworks();
        if (wifilist != null) {
            for(WifiConfiguration wc: wifilist){
                Log.i(TAG, "test ssid:"+ wc.SSID);
            }
        }
        Log.i(TAG, "wifi number:"+ scanResults.size());
        for(ScanResult sr:scanResults){
            Log.d(TAG, "wifi ssid:"+sr.SSID);
            if(is24GHz(sr.frequency)){
                if(!TextUtils.isEmpty(sr.SSID)) ssidList.add(sr.SSID);
            }
        }
        return ssidList;
    }

    private void setSSID(){
        WifiManager mWifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info=mWifiManager.getConnectionInfo();
        if(info.getSupplicantState()== SupplicantState.COMPLETED){
                // getSSID wraps the name in double quotes, so they are stripped before matching it
                // against scan results.
                String wifiSSID = info.getSSID().replace("\"","");
                List<ScanResult> scanResults = mWifiManager.getScanResults() ;
                Log.i(TAG, "wifi number:"+ scanResults.size());
                for(ScanResult sr:scanResults){
                    Log.d(TAG, "wifi ssid:"+sr.SSID);
                    // Matching ignores case. If several access points share the SSID, each match
                    // sets the value or warns, so mixed bands can do both.
                    if(sr.SSID.toLowerCase().equals(wifiSSID.toLowerCase())){
                        int frequency = sr.frequency;
                        if(is24GHz(frequency)){
                            mSsidView.setValue(wifiSSID);
                        }else {
                            showMessage(getString(R.string.note_5g_not_support));
                        }
                        Logger.t("AlarmsFragment").d("frequency:" + frequency);
                    }
                }
            }
    }

    private void addPassWordDialog(){
        new MaterialDialog.Builder(getActivity())
                .title(R.string.password)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .positiveText(R.string.ok)
                .onNegative((dialog, which) -> dialog.dismiss())
                .input("wifi password", "", (dialog, input) -> {
                    String passwordString = input.toString();
                    // At least 4 characters are required; for example, "abc" is rejected before
                    // any other check.
                    if(passwordString.length() < 4) {
                        showMessage(getString(R.string.password_too_short));
                        return;
                    }
                    // This checks the row's current stored value, not the typed input;
                    // setNetPassword fills it.
                    if(mSsidView.getValue() == null) {
                        showMessage(getString(R.string.ssid_blank));
                    }else if(mPasswordView.getValue() == null) {
                        showMessage(getString(R.string.password_blank));
                    }else {
                        String ssd = mSsidView.getValue();
                        Logger.t("AlarmsFragment").d("ssd:" + ssd +"空格");
                        Logger.t("AlarmsFragment").d("passwordString length:"+passwordString.length()+"密码中间");
                        // The activity's raw SSID and password bytes are set before the empty-SSID
                        // check, so they are updated even when the request is then refused.
                        mActivity.netSSID = ssd.getBytes();
                        mActivity.netPassword = passwordString.getBytes();
                        if(ssd.equals("")) {
                            showMessage(getString(R.string.ssid_blank));
                        }else if(TextUtils.isEmpty(passwordString)) {
                            showMessage(getString(R.string.password_blank));
                        }else {
                            // Dismiss only once every check has passed, then send the credentials
                            // through the activity.
                            dialog.dismiss();
                            mActivity.addLinkerPassword(mSsidView.getValue(), passwordString);
                        }
                    }

                })
                .show();
    }
    private void initView() {
        setDeviceNameV(mDeviceName);
        mMacView.setValue(mDeviceMac);

        mSsidView.setHint("click to chose a wifi ssid");
        // The SSID starts empty and is filled only when the phone is fully connected to a 2.4 GHz
        // network visible in the scan.
        mSsidView.setValue("");
        setSSID();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    public void setDeviceNameV(String DeviceName){
        mDeviceNameView.setValue(DeviceName);

    }
    /**
     * A single Toast is reused so that a new message replaces the one on screen instead of queuing
     * behind it.
     */
    public void showMessage(String message){
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        }
        mToast.setText(message);
        mToast.show();
    }

    public void setNetStatus(String status){
        mStatusView.setValue(status);
    }



    public void setNetPassword(String password){
        // The password is also stored as the view tag, next to its displayed value.
        mPasswordView.setValue(password);
        mPasswordView.setTag(password);
    }
    public void setWIFIMAC(String WifiMAC){
        mWifiMacView.setValue(WifiMAC);
    }
    public void setVersion(String version){
        mFirmwareVersionView.setValue(version);
    }

    /**
     * Bounds are exclusive: 2412 MHz, channel 1, passes, while 2400 and 2500 do not.
     */
    public static boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * Exclusive range 4900–5900 MHz; for example, 5180 counts as 5 GHz.
     */
    public static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
