package com.valvodor.switchbot.wodevice.bot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Info page of the Bot settings (the menu's info item): the Bot's Bluetooth MAC, on the hub info
 * page's layout without its Wi-Fi row.
 */
public class BotInfoSettingFragment extends SettingBasicFragment {

    public static SettingBasicFragment newInstance(WoDevice woDevice) {
        BotInfoSettingFragment fragment = new BotInfoSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be made through newInstance, or no device arrives and onCreateView has
        // nothing to show.
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the hub info layout. The Bot fills only the Bluetooth MAC row.
        View view = inflater.inflate(R.layout.fragment_hub_info_setting, container, false);
        ((TextViewSettingItemView) view.findViewById(R.id.ble_mac_view)).setValue(mWoDevice.mDeviceMac);
        // The Wi-Fi MAC row is hidden, not removed, so the shared layout stays as it is.
        view.findViewById(R.id.wifi_mac_view).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
