package com.valvodor.switchbot.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by a tap on the DFU progress notification. When the app is already running the tap just
 * brings its task (with the upgrading screen) to the front; when it is not, the app is started
 * from its launcher screen. Either way this activity finishes at once.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As task root, nothing of the app lies below this activity, so the app was not running.
        // Otherwise finishing alone reveals the running task.
        if (isTaskRoot()) {
            Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Without a launch intent there is nothing to start, and the activity just finishes.
            if (start != null) {
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (getIntent().getExtras() != null) {
                    // The notification's extras go on to the launcher screen.
                    start.putExtras(getIntent().getExtras());
                }
                startActivity(start);
            }
        }
        finish();
    }
}
