package com.valvodor.switchbot;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvodor.switchbot.bean.WoCommand;

/**
 * Common base of the app's screens: tracks whether the screen is in front (dialogs are only shown
 * while it is), shows toast messages and turns a device response status into a message.
 */
public class BaseActivity extends AppCompatActivity {

    /** True between onResume and onPause. */
    public boolean isVisible = false;

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private Toast mToast;

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so work during the pause already sees the screen as
        // hidden.
        isVisible = false;
        super.onPause();
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    /** One toast is reused, so a new message replaces the one still showing. */
    public void showMessage(String message) {
        // Made with this activity as context, so the toast holds this activity for as long as it
        // is reused.
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    /**
     * Message for the status byte a device answered with (WoCommand.WOCODE_RESP_STATUS_*, or the
     * final 0xFE/0xFF codes when it could not be reached), prefixed with the device MAC.
     */
    public String statusMessage(int status, String mac) {
        int msg;
        switch (status) {
            case WoCommand.WOCODE_RESP_STATUS_OK:
                msg = R.string.log_result_ok;
                break;
            case WoCommand.WOCODE_RESP_STATUS_BUSY:
                msg = R.string.log_result_device_busy;
                break;
            case WoCommand.WOCODE_RESP_STATUS_VERSION_ERR:
            // Version and unsupported-command or unsupported-encryption replies all share the
            // not-supported message.
            case WoCommand.WOCODE_RESP_STATUS_UNSUPPORT_CMD:
            case WoCommand.WOCODE_RESP_STATUS_UNSUPPORT_ENC:
                msg = R.string.wocode_not_supported;
                break;
            case WoCommand.WOCODE_RESP_STATUS_LOWPOWER:
                msg = R.string.log_result_battery_low;
                break;
            case WoCommand.WOCODE_RESP_STATUS_ENCRYPTED:
            case WoCommand.WOCODE_RESP_STATUS_KEY_ERROR:
                msg = R.string.log_result_password_error;
                break;
            case WoCommand.WOCODE_RESP_STATUS_UNREACHABLE:
            case WoCommand.WOCODE_RESP_STATUS_NO_NET:
                msg = R.string.log_result_device_offline;
                break;
            // The two final codes come from the app, not from the device.
            case WoCommand.FINAL_STATUS_UNABLE_RESP:
                msg = R.string.error_unable_resp;
                break;
            case WoCommand.FINAL_STATUS_UNABLE_CONNECT:
                msg = R.string.error_unable_connect;
                break;
            // Any status not listed here, including new ones, gets the unknown-error message.
            default:
                msg = R.string.log_result_unknown_error;
                break;
        }
        // A null mac gives the message alone; mac "A1" gives "A1: " before the text.
        return (mac == null ? "" : mac + ": ") + getString(msg);
    }
}
