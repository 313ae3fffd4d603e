package com.valvodor.switchbot.wodevice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;

import java.io.File;

/**
 * A simple {@link SettingBasicFragment} subclass showing the firmware version.
 */
public class SettingVersionBasicFragment extends SettingBasicFragment {
    /**
     * Fragment showing battery level, firmware version and an upgrade entry for one device passed
     * in as a Parcelable argument.
     */
    private static final String TAG = "SettingVersionBasicFragment";
    @BindView(R.id.battery_view)
    protected TextViewSettingItemView mBatteryView;
    @BindView(R.id.version_view)
    protected TextViewSettingItemView mVersionView;
    @BindView(R.id.firmware_upgrade_tv)
    AppCompatCheckedTextView mFirmwareUpgradeTv;
    @BindView(R.id.advanced_cardView)
    CardView mAdvancedCardView;
    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    private Unbinder unbinder;

    protected boolean mIsDebugMode;

    protected static final String ARG_PARAM1 = "param1";

    public SettingVersionBasicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SettingVersionBasicFragment.
     */
    public static SettingVersionBasicFragment newInstance(WoDevice woDevice) {
        SettingVersionBasicFragment fragment = new SettingVersionBasicFragment();
        Bundle args = new Bundle();
        // Stored in arguments so the device survives the fragment being recreated by the system.
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 恢复保存的状态
            Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
        // Debug mode is read once per creation; a change needs the fragment to be recreated to
        // take effect.
        mIsDebugMode = LocalData.getInstance(getActivity()).retDebugMode();
    }

    View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_version_basic_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // mWoDevice must be set by now; creating the fragment without newInstance leaves it null
        // and this line throws. Plugs keep the upgrade entry enabled even when not found by a BLE
        // scan.
        if (!mWoDevice.mDeviceType.equals("WoPlug"))
            mFirmwareUpgradeTv.setEnabled(mWoDevice.mIsBleScanned);
        mFirmwareUpgradeTv.setOnClickListener(v -> {
            upgradeFirmware(mWoDevice);
        });

        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_firmware_version);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Code 13 tells the host this screen is shown, which lets it push device data back through
        // updateFragment.
        mActivity.onFragmentInteraction(13, "", mWoDevice, null);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) (getActivity()).findViewById(R.id.toolbar_title)).setText(R.string.text_firmware_version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFragment(int widget_id, String action, WoDevice woDevice) {
        super.updateFragment(widget_id, action, woDevice);
        // Updates can arrive before the view exists; they are skipped and only mWoDevice is kept.
        if (rootView == null)
            return;
        // Looked up again rather than trusting the bound fields, which unbind sets to null.
        mBatteryView = (TextViewSettingItemView) rootView.findViewById(R.id.battery_view);
        mVersionView = (TextViewSettingItemView) rootView.findViewById(R.id.version_view);
        mFirmwareUpgradeTv = (AppCompatCheckedTextView) rootView.findViewById(R.id.firmware_upgrade_tv);

        mBatteryView.setValue(woDevice.battery + "%");
        // Versions are stored as tens, so bleVersion 31 and wifiVersion 12 display as "V3.1-1.2".
        mVersionView.setValue("V" + woDevice.bleVersion / 10 + "." + woDevice.bleVersion % 10 + "-" + woDevice.wifiVersion / 10 + "." + woDevice.wifiVersion % 10);

        // Hidden first so it only reappears when an upgrade is actually offered.
        mFirmwareUpgradeTv.setVisibility(View.GONE);
        WoUtils.logInstalBugAndFirebase(TAG + "----updateFragment--" + getUpgradeStatus(woDevice));
        Logger.d(TAG, TAG + "----updateFragment--" + getUpgradeStatus(woDevice));

        if (canDeviceUpgrade(woDevice)) {
            mFirmwareUpgradeTv.setVisibility(View.VISIBLE);
            int version = woDevice.getUpgradeVersion(woDevice.getDeviceUpgradeType());
            // Same tens encoding: version 45 reads "…:V4.5".
            String text = getString(R.string.text_firmware_upgrade) + ":" + "V" + version / 10 + "." + version % 10;
            mFirmwareUpgradeTv.setText(text);
        }
    }

    /**
     * Returns -1 when the view is gone and 0 once the fields are refreshed.
     */
    private int initFindView() {
        View view = getView();
        if (view == null) {
            return -1;
        }
        mBatteryView = (TextViewSettingItemView) view.findViewById(R.id.battery_view);
        mVersionView = (TextViewSettingItemView) view.findViewById(R.id.version_view);
        mFirmwareUpgradeTv = (AppCompatCheckedTextView) view.findViewById(R.id.firmware_upgrade_tv);
        return 0;
    }

    /**
     * Builds a one-line log summary; each pair shows the index 0 and index 1 values separated by a
     * backslash.
     */
    protected String getUpgradeStatus(WoDevice woDevice) {
        String text = "";
        text += "mac: " + woDevice.mDeviceMac;
        text += " type: " + woDevice.mDeviceType;
        text += " currentVersion: " + woDevice.bleVersion + "\\" + woDevice.wifiVersion;
        text += " lastVersion: " + woDevice.getLastBleVersion() + "\\" + woDevice.getLastWifiVersion();
        text += " userTarget: " + woDevice.getUserTargetVersion(0) + "\\" + woDevice.getUserTargetVersion(1);
        text += " deviceTarget: " + woDevice.getDeviceTargetVersion(0) + "\\" + woDevice.getDeviceTargetVersion(1);
        text += " canUpgrade: " + canDeviceUpgrade(woDevice);
        text += " upgradeType " + woDevice.getDeviceUpgradeType();
        text += " upgradeVersion: " + woDevice.getUpgradeVersion(0) + "\\" + woDevice.getUpgradeVersion(1);
        return text;
    }

    /**
     * Does nothing here; subclasses start the upgrade.
     */
    protected void upgradeFirmware(WoDevice woDevice) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbind throws if called twice and unbinder is null if the view was never
        // created.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设备是否可以升级
    protected boolean canDeviceUpgrade(WoDevice woDevice) {
        return woDevice.canDeviceUpgrade();
    }

    /**
     * True when the firmware for upgrade version index 0 is either bundled as a raw resource named
     * like "wohand_app_v45" or already saved as a file in app storage. Unknown device types always
     * give false.
     */
    protected boolean isPackExist(WoDevice woDevice) {
        Context context = BaseApplication.getContext();
        int version = woDevice.getUpgradeVersion(0);
        String resourceName;
        File file = null;
        int ret = 0;
        switch (woDevice.mDeviceType) {
            case "WoCurtain":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wocurtain_firmware, version));
                resourceName = "wocurtain_app_" + "v" + version;
                ret = context.getResources().getIdentifier(resourceName, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoButton":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wobutton_firmware, version));
                resourceName = "wobutton_app_" + "v" + version;
                ret = context.getResources().getIdentifier(resourceName, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoLink":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wolink_firmware, version));
                resourceName = "wolink_app_" + "v" + version;
                ret = context.getResources().getIdentifier(resourceName, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoLinkPlus":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wolinkplus_firmware, version));
                resourceName = "wolinkplus_app_" + "v" + version;
                ret = context.getResources().getIdentifier(resourceName, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoLinkMini":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wolinkmini_firmware, version));
                resourceName = "wolinkmini_app_" + "v" + version;
                ret = context.getResources().getIdentifier(resourceName, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoMeter":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wometer_firmware, version));
                resourceName = "wometer_app_" + "v" + version;
                ret = context.getResources().getIdentifier(resourceName, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoHand":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wohand_firmware, version));
                resourceName = "wohand_app_" + "v" + version;
                ret = context.getResources().getIdentifier(resourceName, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoFan":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wofan_firmware, version));
                resourceName = "wofan_app_" + "v" + version;
                ret = context.getResources().getIdentifier(resourceName, "raw", BaseApplication.getContext().getPackageName());
                break;
            default:
                break;
        }
        // getIdentifier returns 0 when no such resource exists, so any positive value means it is
        // bundled.
        return (ret > 0 || ((file == null) ? false : file.exists()));
    }
}
