package com.valvodor.switchbot.newMainUI.ui.controldialog;

import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

/**
 * Callbacks from the control dialogs to their host.
 */
public  interface OnFragmentInteractionListener {
    abstract void updateDeiceInfoview(WoDevice woDevice);

    abstract void updateCurtainDeviceInfoview(WoCurtainDevice woDevice);

    void onDialogDismiss();
}
