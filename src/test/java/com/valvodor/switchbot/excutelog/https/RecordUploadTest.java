package com.valvodor.switchbot.excutelog.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvodor.remote.deviceroom.RecordActionDao;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A control record made offline is queued and uploaded when HomeMainActivity hears the network return. */
@RunWith(RobolectricTestRunner.class)
public class RecordUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A CopyOnWriteArrayList lets the listener add replies from any thread while the test thread
     * reads the list in its polling loops.
     */
    private final List<String> replies = new CopyOnWriteArrayList<>();
    /**
     * Success responses and failure messages go into the same list, so one assertion covers both
     * what came back and in what order.
     */
    private final BaseLoadListener<Object> listener = new BaseLoadListener<Object>() {
        public void loadSuccess(String type, String response, String type1) {
            replies.add(response);
        }

        public void loadFailed(String type, String message, long time) {
            replies.add(message);
        }
    };

    /**
     * Sets mobile and Wi-Fi to the same state, so no network type stays connected while offline.
     * The DetailedState comes from the State's name; this works because CONNECTED and DISCONNECTED
     * exist in both enums.
     */
    private void network(boolean connected) {
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
        }
        // Registered receivers only react to the broadcast, not to the shadow change itself. The
        // idle lets the main looper deliver it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(100);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void anOfflineControlRecordIsUploadedWhenTheNetworkReturns() throws Exception {
        AppRun.startStandIns();
        AppRun.signIn("log" + System.nanoTime());
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        network(false);
        // The default true means the check fails both when the receiver did not run and when it
        // stored nothing.
        assertEquals(false, SPUtils.get(app, "netStatus", true));
        RecordActionDao queue = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(app).useRecordActionDao();
        // This is a baseline, so the later check counts only the record added by this test.
        int queued = queue.loadAllRecordActionDesc().size();
        HttpClient.postDataToServer(GetQuestJson.RequestControlBotString("Desk bot", "WoHand", "C0:11:22:33:44:55", 100, "570100", null),
                LogContants.UPLOAD_TYPE, (BaseLoadListener) listener);
        // The scene post also fails, but the check below shows it is not queued.
        HttpClient.postDataToServer("{}", LogContants.SENCE_TYPE, (BaseLoadListener) listener);
        assertEquals("[network error, network error]", replies.toString());
        assertEquals("only device records are kept", queued + 1, queue.loadAllRecordActionDesc().size());

        network(true);
        // Polls up to 50 rounds of a 100 ms sleep plus idling before the final assertion reports a
        // non-empty queue.
        for (int i = 0; i < 50 && !queue.loadAllRecordActionDesc().isEmpty(); i++) {
            Thread.sleep(100);
            AppRun.idle(100);
        }
        assertEquals(0, queue.loadAllRecordActionDesc().size());
        replies.clear();
        HashMap<String, String> log = new HashMap<>();
        log.put("deviceType", "WoHand");
        log.put("deviceID", "C01122334455");
        // The deviceID is the MAC address used in the upload with its colons removed.
        HttpClient.postDataToServer(GetQuestJson.RequestStringToJsonString(log, null), LogContants.DEVICE_TYPE, (BaseLoadListener) listener);
        for (int i = 0; i < 50 && replies.isEmpty(); i++) {
            Thread.sleep(100);
            AppRun.idle(100);
        }
        // The reply must name "Desk bot", the device from the offline record.
        assertTrue(replies.toString(), replies.get(0).contains("Desk bot"));
    }
}
