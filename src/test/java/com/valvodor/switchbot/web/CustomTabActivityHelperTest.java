package com.valvodor.switchbot.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;

import androidx.browser.customtabs.CustomTabsService;

import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** With a browser that offers Custom Tabs, the FAQ opens in it instead of the web view fallback. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabActivityHelperTest {

    @Test
    public void faqOpensInTheCustomTabBrowser() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The browser has to handle http VIEW intents and also offer a Custom Tabs service under
        // the same package.
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, view);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        pm.addServiceIfNotPresent(tabs);
        // The app finds a Custom Tabs browser through a service that has this action.
        pm.addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        AppRun.startStandIns();
        Activity mine = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class).putExtra("showMine", "true"));

        assertTrue(AppRun.click(mine, "FAQ setting"));
        // The tab's intent is pinned to the browser package, and its data is the FAQ address.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals("https://help.vendor.example/hc/en-us/faq", tab.getDataString());
        // No dialog opened on the way to the tab.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
