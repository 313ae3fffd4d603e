package com.valvodor.switchbot.wodevice;

import com.valvodor.switchbot.bean.WoDevice;

public interface OnSettingFragmentListener {

    /**
     * fragmentType tells the host which action is asked for; the overloads differ only in the data
     * passed along.
     */
    void onFragmentInteraction(int fragmentType, String deviceId, WoDevice item, ResultCallback callback);

    void onFragmentInteraction(int fragmentType, String deviceMac, WoDevice item);

    void onFragmentInteraction(int fragmentType);

    void onFragmentInteraction(int fragmentType, ResultCallback callback);
    void onFragmentInteraction(int fragmentType, String value);


    /**
     * Reports the end of an asynchronous request to the fragment that asked for it.
     */
    interface ResultCallback<U extends WoDevice> {
        void success(String deviceId, U item);

        void fail(int reason, int type);
    }
}
