package com.valvodor.switchbot.dfu;

import android.app.Activity;

import com.valvodor.switchbot.logger.Logger;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service whose progress notification opens NotificationActivity when tapped.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        /*
        * As a target activity the {@link NotificationActivity} is returned.
        */
        Logger.i("DfuService","DfuService getNotificationTarget");
        return NotificationActivity.class;
    }
    /*
    * Sets whether method calls should be logged to the logcat. DFU debug logging is disabled.
    */
    @Override
    protected boolean isDebug() {
        // Returning false keeps the DFU library from logging its method calls to logcat.
        return false;
    }
}
