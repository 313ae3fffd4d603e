package com.valvodor.switchbot.newMainUI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.valvodor.standin.version.UpdateServerStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The version feed read at start (HomeMainActivity.initCheckVersion → WoUtils.versionCheck). */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    static String feed(String host, String force, String codes) {
        return "{\"name\":\"5.1.0\",\"note\":\"\",\"url\":\"\",\"apkcode\":1,\"wobuttoncode\":34,\"wolinkcode\":30,"
                + "\"wolink_url\":\"\",\"wolinkespcode\":10,\"apk_url\":\"\",\"wohand_url\":\"\",\"wobutton_url\":\"\","
                + "\"wohand_ble_base_url\":\"http://" + host + "/fw/wohand_v\",\"force_upgrade\":\"" + force + "\"," + codes + "}";
    }

    /**
     * Polls up to 100 rounds of 50 ms idling plus a 50 ms sleep. It then asserts once more, so a
     * timeout reports expected versus actual.
     */
    static void waitFor(Object expected, java.util.concurrent.Callable<Object> actual) throws Exception {
        for (int i = 0; i < 100 && !expected.equals(actual.call()); i++) {
            AppRun.idle(50);
            Thread.sleep(50);
        }
        assertEquals(expected, actual.call());
    }

    @Test
    public void aNewerFeedRaisesTheFirmwareVersionAndQueuesItsPackage() throws Exception {
        AppRun.startStandIns();
        String host = UpdateServerStandIn.start();
        UpdateServerStandIn.publish("/version/release/release.json", feed(host, "", "\"wohandcode\":46,\"wohand_v1\":[{\"ble\":46}]"));
        System.setProperty("version.feed.host", host);
        try {
            Context home = Robolectric.buildActivity(HomeMainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class)).setup().get();
            waitFor(46, () -> LocalData.getInstance(home).retLocalVersion("WoHand", false));
            DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals("http://" + host + "/fw/wohand_v46.zip", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        } finally {
            System.clearProperty("version.feed.host");
            // Puts the stored WoHand version back to 45 whether or not the assertions passed.
            LocalData.getInstance(RuntimeEnvironment.getApplication()).saveLocalVersion("WoHand", 45, false);
        }
    }

    @Test
    public void anOlderFeedKeepsTheLocalVersionUnlessItIsForced() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String host = UpdateServerStandIn.start();
        String url = "http://" + host + "/version/debug/release.json";
        // The local WoHumi version is 5 under the true flag, the same flag the checks below read.
        LocalData.getInstance(app).saveLocalVersion("WoHumi", 5, true);
        List<String> shown = new CopyOnWriteArrayList<>();

        UpdateServerStandIn.publish("/version/debug/release.json", feed(host, "", "\"wohandcode\":45,\"wohumiespcode\":3,\"wohumi_esp_url\":\"\",\"wocurtainespcode\":7"));
        WoUtils.versionCheck(app, url, true, shown::add);
        // The first feed offers WoHumi 3, which is below the local 5 and not forced, so no message
        // appears and 5 stays. Only woCurtain 7 is announced.
        waitFor("[woCurtain Version to 7]", shown::toString);
        assertEquals(5, LocalData.getInstance(app).retLocalVersion("WoHumi", true));

        shown.clear();
        // Naming WoHumi in force_upgrade makes the lower code 3 win. Its message now comes before
        // the curtain one.
        UpdateServerStandIn.publish("/version/debug/release.json", feed(host, "WoHumi", "\"wohandcode\":45,\"wohumiespcode\":3,\"wohumi_esp_url\":\"\",\"wocurtainespcode\":8"));
        WoUtils.versionCheck(app, url, true, shown::add);
        waitFor("[woHumi Version to 3, woCurtain Version to 8]", shown::toString);
        assertEquals(3, LocalData.getInstance(app).retLocalVersion("WoHumi", true));
    }
}
