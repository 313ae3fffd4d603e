package com.valvodor.switchbot.wodevice.wobutton.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingVersionBasicFragment;

/**
 * Firmware and battery screen for the button; the upgrade flow and mVersionView come from
 * SettingVersionBasicFragment.
 */
public class WoButtonVersionSettingFragment extends SettingVersionBasicFragment {
    private static final String TAG = "HumiVersionFragment";
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";

    public static WoButtonVersionSettingFragment newInstance(WoDevice wodevice) {
        WoButtonVersionSettingFragment fragment = new WoButtonVersionSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, wodevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        // With no arguments mWoDevice stays at whatever the base class holds.
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public void updateFragment(int what, String error, WoDevice woDevice) {
        super.updateFragment(what, error, woDevice);
        // bleVersion keeps major and minor as a single integer of tenths: 23 shows as "V2.3". A
        // minor part above 9 cannot be shown.
        int hard = woDevice.bleVersion;
        mVersionView.setValue("V" + hard / 10 + "." + hard % 10);
        mBatteryView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void upgradeFirmware(final WoDevice woDevice) {

        //判断手机安装是否支持固件升级
        if (mIsDebugMode || isPackExist(woDevice)) {
            // start the firmware upgrade
            mActivity.onFragmentInteraction(17, null, woDevice, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                @Override
                public void success(String action, WoDevice woDevice) {
                    // upgrade finished
                    mActivity.onFragmentInteraction(56, null, woDevice);
                }

                @Override
                public void fail(int action, int result) {
                    // The dialog cannot be cancelled, and OK closes the whole activity, so after a
                    // failed upgrade the user must leave.
                    new MaterialAlertDialogBuilder(getContext()).setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getActivity().finish();
                        }
                    })
                            .setCancelable(false)
                            .setMessage(getResources().getString(R.string.upgrade_failed_and_exit))
                            .setTitle(getResources().getString(R.string.attention_text))
                            .show();
                }
            });
        } else {
            Toast.makeText(getContext(), "Please Update your application", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean canDeviceUpgrade(WoDevice woDevice) {
        int upgradeType = woDevice.getDeviceUpgradeType();
        // Only devices whose upgrade type is 0 are offered an upgrade, even when the device itself
        // reports it can be upgraded.
        return woDevice.canDeviceUpgrade() && upgradeType == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) (Objects.requireNonNull(getActivity())).findViewById(R.id.toolbar_title)).
                    setText(R.string.text_firmware_battery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
