/*
 * Drives the Mine tab's FAQ and legal entries. Each link ends in a dialog that holds a WebView,
 * and the test reads the last URL that WebView loaded. The legal entry and its safety sub-screen
 * start new activities, which are followed one at a time.
 */
package com.valvodor.switchbot.newMainUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valvodor.switchbot.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From the Mine tab: the FAQ and the legal pages. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    static Activity openMine() throws Exception {
        AppRun.startStandIns();
        // The string extra "true" makes the home screen start on the Mine tab.
        return AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class).putExtra("showMine", "true"));
    }

    /** The page the web view fallback shows (no Custom Tab browser is installed here). */
    public static String shownPage() {
        // The newest dialog is the page just opened. Its content view's first child is the
        // WebView.
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow reports the URL passed to the WebView; nothing is fetched.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void faqOpensTheSupportPage() throws Exception {
        Activity mine = openMine();
        assertTrue(AppRun.click(mine, "FAQ setting"));
        assertEquals("https://help.vendor.example/hc/en-us/faq", shownPage());
    }

    @Test
    public void legalInfoOpensTermsPrivacyAndSafetyPages() throws Exception {
        Activity mine = openMine();
        assertTrue(AppRun.click(mine, "Legal info setting"));
        // follow returns the activity started by the last click, so the next clicks act on that
        // screen.
        Activity legal = AppRun.follow(mine);
        assertEquals(LegaclInfoAcitvity.class, legal.getClass());
        // Terms and Privacy open their pages as dialogs over the same legal screen, while Safety
        // information opens another activity.
        assertTrue(AppRun.click(legal, "Terms of use"));
        assertEquals("https://help.vendor.example/terms", shownPage());
        assertTrue(AppRun.click(legal, "Privacy policy"));
        assertEquals("https://help.vendor.example/privacy", shownPage());
        assertTrue(AppRun.click(legal, "Safety information"));
        Activity safety = AppRun.follow(legal);
        assertEquals(SafeStatementAcitvity.class, safety.getClass());
        assertTrue(AppRun.click(safety, "Bot safe"));
        assertEquals("https://help.vendor.example/bot", shownPage());
    }
}
