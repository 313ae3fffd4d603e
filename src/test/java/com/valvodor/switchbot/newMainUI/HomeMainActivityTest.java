/*
 * Launches the home screen over two stored devices, waits for its list to show them, then switches
 * to the Scenes and Mine tabs and checks which fragment the navigation host displays.
 */
package com.valvodor.switchbot.newMainUI;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.ui.dashboard.fragment.DashboardFragment;
import com.valvodor.switchbot.newMainUI.ui.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {

    /** The home tab lists the devices kept in the local database; the Scenes and Mine tabs show their screens. */
    @Test
    public void homeTabListsStoredDevices_otherTabsShowTheirScreens() throws Exception {
        AppRun.startStandIns();
        // Stores two devices written as type:name pairs, separated by a comma.
        AppRun.storeDevices("WoHand:Kitchen Bot,WoCurtain:Window");
        HomeMainActivity home = (HomeMainActivity) AppRun.launch(HomeMainActivity.class);
        // The list fills later than launch. "Window" is the last stored device, so the loop waits
        // for it, up to 40 rounds.
        for (int i = 0; i < 40 && !AppRun.screenText(home).contains("Window"); i++) {
            AppRun.idle(200);
            Thread.sleep(50);
        }
        String screen = AppRun.screenText(home);
        // Each name must be followed directly by its default action line on screen.
        assertTrue(screen, screen.contains("Kitchen Bot\nPress mode\n") && screen.contains("Window\nOpen fully\n"));

        assertTrue(AppRun.click(home, "Scenes"));
        assertTrue(shownTab(home) instanceof DashboardFragment);
        assertTrue(AppRun.click(home, "Mine"));
        assertTrue(shownTab(home) instanceof NotificationsFragment);
    }

    /**
     * The tab on screen is the primary navigation fragment of the nav host's child fragment
     * manager, not a fragment of the activity's own manager.
     */
    private static Fragment shownTab(HomeMainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
