/*
 * Builds a non-cancelable update prompt for a Version in the constructor; show() then displays it
 * as an overlay window. Accepting starts the app package download through Downloads.
 */
package com.valvodor.switchbot.anyversion;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.valvodor.switchbot.R;

public class VersionDialog {

    private final AlertDialog dialog;

    /**
     * The window is typed as an overlay so it can appear without an activity. API 26 and later
     * require TYPE_APPLICATION_OVERLAY, while earlier releases use TYPE_SYSTEM_ALERT. Any failure
     * in show() is rethrown as an IllegalArgumentException that names the overlay permission and
     * keeps the original as cause.
     */
    public void show() {
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        try {
            dialog.show();
        } catch (Exception e) {
            throw new IllegalArgumentException("Required '<uses-permission android:name=\"android.permission.SYSTEM_ALERT_WINDOW\" />' !", e);
        }
    }

    /**
     * setCancelable(false) means back presses and outside taps do nothing, so only the buttons
     * close the dialog. Update now submits v.name, v.apkURL and v.apkcode before closing.
     */
    public VersionDialog(final Context context, final Version v, final Downloads downloads) {
        this.dialog = new AlertDialog.Builder(context)
                .setTitle(v.name)
                .setMessage(context.getString(R.string.new_release))
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.later), (d, w) -> d.cancel())
                .setPositiveButton(context.getString(R.string.update_now), (d, w) -> {
                    downloads.submit(context, v.name, v.apkURL, v.apkcode);
                    d.cancel();
                })
                .create();
    }
}
