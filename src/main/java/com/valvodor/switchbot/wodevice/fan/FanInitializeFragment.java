package com.valvodor.switchbot.wodevice.fan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Factory reset of a fan: how to reset it on the fan itself, and the button that removes the
 * reset fan from the account (code 16) and from this phone.
 */
public class FanInitializeFragment extends SettingBasicFragment {

    public static SettingBasicFragment newInstance(WoDevice woDevice) {
        FanInitializeFragment fragment = new FanInitializeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fan_initialize, container, false);
        view.findViewById(R.id.confirm_bt).setOnClickListener(v -> new MaterialDialog.Builder(getActivity())
                .title(R.string.title_alert)
                .content(R.string.text_confirm_delete)
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> mActivity.onFragmentInteraction(16, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String value, WoDevice woDevice) {
                        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().deleteItem(mWoDevice);
                        LocalData.getInstance(BaseApplication.getContext()).deleteAlias(mWoDevice.mDeviceMac);
                        LocalData.getInstance(BaseApplication.getContext()).deleteDeviceUpLoad(mWoDevice.mDeviceMac);
                    }

                    @Override
                    public void fail(int code, int errorCode) {
                    }
                }))
                .show());
        return view;
    }
}
