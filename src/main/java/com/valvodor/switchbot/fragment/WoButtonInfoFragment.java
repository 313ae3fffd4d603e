package com.valvodor.switchbot.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.DeviceInforActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckAndValueSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;

import java.util.ArrayList;

/**
 * Shows a button device's name, MAC, battery, firmware and pairing state; pairing changes are
 * passed on to the host DeviceInforActivity.
 */
public class WoButtonInfoFragment extends Fragment {
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    @BindView(R.id.device_name_view)
    TextViewSettingItemView mDeviceNameView;
    @BindView(R.id.content_fl)
    LinearLayout mContentFl;
    @BindView(R.id.infor_cardview)
    CardView mInforCardview;
    @BindView(R.id.paired_device_view)
    CheckAndValueSettingItemView mPairedDeviceView;
    @BindView(R.id.batter_view)
    TextViewSettingItemView mBatterView;
    @BindView(R.id.firmware_version_view)
    TextViewSettingItemView mFirmwareVersionView;
    @BindView(R.id.mac_view)
    TextViewSettingItemView mMacView;


    protected String mDeviceName;
    protected String mDeviceMac;
    Toast mToast;
    public DeviceInforActivity mActivity;
    private static final String TAG = "AlarmsFragment";
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param deviceName Parameter 1.
     * @return A new instance of fragment WoButtonInfoFragment.
     */
    public static WoButtonInfoFragment newInstance(String deviceName, String deviceMac, String param3) {
        WoButtonInfoFragment fragment = new WoButtonInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, deviceName);
        args.putString(ARG_PARAM2, deviceMac);
        args.putString(ARG_PARAM3, param3);

        fragment.setArguments(args);
        return fragment;
    }

    public WoButtonInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            Logger.t(TAG).d("restore save ");
        if (getArguments() != null) {
            mDeviceName = getArguments().getString(ARG_PARAM1);
            mDeviceMac = getArguments().getString(ARG_PARAM2);
            // ARG_PARAM3 holds the paired MAC; it is read here but nothing else in this class uses
            // pairedMac.
            pairedMac = getArguments().getString(ARG_PARAM3);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Before API 23 only this overload is called by the framework, so the host type is checked
        // here; on newer levels the Context overload below does the cast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity instanceof DeviceInforActivity) {
                mActivity = (DeviceInforActivity) activity;
            } else {
                throw new RuntimeException(activity.toString()
                        + " must implement ABC_Listener");
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Casts without a check; any host that is not a DeviceInforActivity fails here with
        // ClassCastException.
        mActivity = (DeviceInforActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wobutton_info, container, false);
        // Views must be bound before initView() and initListener() touch them.
        ButterKnife.bind(this, rootView);
        initView();
        initListener();
        return rootView;
    }

    private void initListener() {
        mPairedDeviceView.setOnSettingItemListener(new CheckAndValueSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row only opens the picker while pairing is on; while it is off the
                // switch is the way in.
                if (mPairedDeviceView.isChecked()) {
                    addPairDeviceDialog();
                }
            }

            @Override
            public void onButtonStateCheck(CompoundButton view, boolean isChecked) {
                // Each switch change is confirmed first; declining restores the switch without
                // firing this callback again.
                if (isChecked) {
                    new MaterialDialog.Builder(getActivity()).title(R.string.atttention_text).content(R.string.text_confirm_pair_device).onPositive((dialog, which) -> {
                        mActivity.mDevInfoItem.isEncrypted = true;
                        addPairDeviceDialog();
                    })
                            .negativeText(R.string.cancel)
                            .onNegative((dialog, which) -> mPairedDeviceView.setBtCheckNoEvent(!mPairedDeviceView.isChecked()))
                            .positiveText(R.string.ok)
                            .show();
                } else {
                    new MaterialDialog.Builder(getActivity()).title(R.string.atttention_text).content(R.string.text_confirm_remove_pair_device).onPositive((dialog, which) -> {
                        mActivity.mDevInfoItem.isEncrypted = false;
                        mActivity.removeButtonPairedDevice();
                    })
                            .negativeText(R.string.cancel)
                            .onNegative((dialog, which) -> mPairedDeviceView.setBtCheckNoEvent(mActivity.mDevInfoItem.isEncrypted))
                            .positiveText(R.string.ok)
                            .show();
                }
            }
        });

    }

    /**
     * Offers the collected WoHand devices; choosing one shows its MAC and asks the activity to
     * pair with it.
     */
    final void addPairDeviceDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.device)
                .items(wohandStringList)
                .itemsCallbackSingleChoice(selectItemIndex, (dialog, view, which, text) -> {
                    dialog.dismiss();
                    selectItemIndex = which;
                    // wohandStringList and wohandMacList share indexes, so which picks the
                    // matching MAC.
                    mPairedDeviceView.setValue(wohandMacList.get(which));
                    mActivity.pairButtonDevice(wohandMacList.get(which));
                    return true;
                })
                .negativeText(R.string.cancel)
                .show();

    }

    /**
     * Filled in initView() and never cleared, so each new view (such as after returning from the
     * back stack) appends the devices again, adding duplicate entries.
     */
    public ArrayList<String> wohandStringList = new ArrayList<>();
    public ArrayList<String> wohandMacList = new ArrayList<>();
    private String pairedMac;
    private int selectItemIndex;

    /**
     * mDeviceName: The device name.
     * mDeviceMac: MAC address of device.
     * Also collects the known WoHand devices offered for pairing.
     */
    private void initView() {
        setDeviceNameV(mDeviceName);
        mMacView.setValue(mDeviceMac);
        for (WoDevice devItem : mActivity.WoDevList) {
            // Type is compared as Type.equals(...), so a device with a null Type throws here.
            if (devItem.mDeviceType.equals("WoHand")) {
                // Label example: alias "Door", MAC "AA:BB", Rssi -60 gives "Door (AA:BB) distance:
                // -60".
                wohandStringList.add(devItem.mDeviceName + " (" + devItem.mDeviceMac + ") distance: " + devItem.mBleRssi);
                wohandMacList.add(devItem.mDeviceMac);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setDeviceNameV(String deviceName) {
        mDeviceNameView.setValue(deviceName);
    }

    public void showMessage(String msg) {
        // Reuses one Toast so fast repeated messages replace the text instead of queuing new
        // toasts.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public void setVersion(String firmwareVersion) {
        mFirmwareVersionView.setValue(firmwareVersion);
    }

    public void setBatter(String batterry) {
        mBatterView.setValue(batterry);
    }

    /**
     * Updates the switch without firing onButtonStateCheck, so no confirmation dialog opens.
     */
    public void setPairChecked(boolean connectedWoHand) {
        mPairedDeviceView.setBtCheckNoEvent(connectedWoHand);
    }

    public void setPairValue(String macPair) {
        mPairedDeviceView.setValue(macPair);
        // indexOf gives -1 for an unknown or null MAC, which leaves nothing preselected in the
        // picker.
        selectItemIndex = wohandMacList.indexOf(macPair);

    }
}
