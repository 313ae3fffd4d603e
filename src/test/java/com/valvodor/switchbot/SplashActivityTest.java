package com.valvodor.switchbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The first start installs the IR code library and welcomes the user; a later start goes straight home,
     * and one in the same process that finds the library missing installs it again.
     */
    @Test
    public void firstStartInstallsIrLibraryAndWelcomes_laterStartGoesHome() throws Exception {
        Application app = AppRun.startStandIns();
        Activity first = AppRun.launch(SplashActivity.class);
        assertTrue(first instanceof WelcomeActivity);
        assertTrue(app.getDatabasePath("IRLibaray.db").isFile());
        assertEquals(23, SPUtils.get(app, "APP_DB_VERSION_KEY", 0));
        // Device type 1 must have "air_PowerOn" as its first key name, which proves that rows were
        // loaded and not just an empty file created.
        assertEquals("air_PowerOn",
                RoomAppDatabase.getAppDatabase(app).useKeyNameDao().loadKeyNameByDeviceType(1).get(0).getKeyName());
        // the IoT host probe fails at once offline, before the splash moved on
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(l -> l.msg.equals("isReachable 443:false")));

        assertTrue(AppRun.click(first, "Confirm"));
        assertTrue(AppRun.follow(first) instanceof HomeMainActivity);
        // This launch comes after Confirm was taken above, and it must skip the welcome screen.
        assertTrue(AppRun.launch(SplashActivity.class) instanceof HomeMainActivity);

        // delete() returns true only when the file existed, so this line also asserts that the
        // library was still present.
        assertTrue(app.getDatabasePath("IRLibaray.db").delete());
        assertTrue(AppRun.launch(SplashActivity.class) instanceof HomeMainActivity);
        assertTrue(app.getDatabasePath("IRLibaray.db").isFile());
    }
}
