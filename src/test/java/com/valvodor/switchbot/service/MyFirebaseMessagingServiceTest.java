/*
 * Feeds two pushed messages to the messaging service, opens the notification they produce and
 * expects the home screen's dialog to show the newer message. A second test passes a new token to
 * the service and checks that it is stored at once. It also checks that its pending flag clears
 * once the upload completes and a user token of 96 characters is stored.
 */
package com.valvodor.switchbot.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.notifications.PlugAlertManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A pushed message becomes a notification that opens the home screen with the newest message in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void theNewestPushedPlugAlertIsShownWhenItsNotificationIsOpened() throws Exception {
        AppRun.startStandIns();
        // The alert manager lives once per process; a new process starts without one.
        ReflectionHelpers.setStaticField(PlugAlertManager.class, "INSTANCE", null);
        // Robolectric creates the service and runs onCreate, so it can be called directly like the
        // system would.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("Hall plug was turned on by its timer"));
        // This second push is the one the dialog must show.
        service.onMessageReceived(push("Desk plug is overloaded and was turned off"));

        // Takes the notification posted with id 0.
        Notification notification = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // Launches the intent saved in the content PendingIntent, as tapping the notification
        // would.
        AppRun.launch(shadowOf(notification.contentIntent).getSavedIntent());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        String shown = AppRun.screenText(alert.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Desk plug is overloaded and was turned off"));
    }

    /**
     * Builds a RemoteMessage from the gcm.n keys that carry its notification title and body, with
     * gcm.n.e set to "1" as well.
     */
    private static RemoteMessage push(String body) {
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Plug");
        push.putString("gcm.n.body", body);
        return new RemoteMessage(push);
    }

    @Test
    public void aNewTokenIsUploadedForTheSignedInUser() throws Exception {
        AppRun.startStandIns();
        AppRun.signIn("push" + System.nanoTime());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        // The token is checked right away, so onNewToken stores it before returning.
        assertEquals("fcm-token-1", SPUtils.get(service, MyFirebaseMessagingService.TOEKN_FLAG, ""));
        // The loop sleeps without idling the main looper, so the flag is cleared off the main
        // thread. The default true keeps the loop waiting while the key is absent.
        for (int i = 0; i < 50 && (boolean) SPUtils.get(service, MyFirebaseMessagingService.SAVA_FLAG, true); i++) {
            Thread.sleep(100);
        }
        assertEquals(false, SPUtils.get(service, MyFirebaseMessagingService.SAVA_FLAG, true));
        // The user token read back after the upload must be 96 characters long.
        assertEquals(96, LocalData.getInstance(service).readUserToken().length());
    }
}
