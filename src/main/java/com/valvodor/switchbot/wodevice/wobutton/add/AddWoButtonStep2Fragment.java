package com.valvodor.switchbot.wodevice.wobutton.add;

import android.os.Bundle;
import android.widget.EditText;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.fragment.RenameFragment;
import com.valvodor.switchbot.utils.LocalData;

/**
 * Naming page of the WoButton add flow: the rename page, with the default name of a WoButton
 * ("Remote" plus the MAC ending, numbered when taken) for the device found.
 */
public class AddWoButtonStep2Fragment extends RenameFragment {

    public static AddWoButtonStep2Fragment newInstance(String mac, String[] deviceType) {
        AddWoButtonStep2Fragment fragment = new AddWoButtonStep2Fragment();
        Bundle args = new Bundle();
        args.putString("deviceName", "");
        args.putStringArray("deviceType", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept in the arguments too, so a page whose view is not made yet shows it when it is.
     */
    @Override
    public void updateName(String mac) {
        String name = LocalData.getInstance(BaseApplication.getContext()).retAliasAddNumber(mac, WoDevice.WOBUTTON_TYPE);
        getArguments().putString("deviceName", name);
        if (getView() != null) {
            ((EditText) getView().findViewById(R.id.name_et)).setText(name);
        }
    }
}
