package com.valvodor.switchbot.web;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/** Opens a web page in a Custom Tab when a browser on the device supports them. */
public class CustomTabActivityHelper {

    /**
     * Opens uri in a Custom Tab of a browser that supports them; without one the fallback shows
     * the page instead.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        // This returns a package that handles Custom Tabs, preferring the default browser, or null
        // when none is installed.
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            // With no fallback and no such browser, nothing opens.
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // Pinning the package makes that browser open the tab rather than any other app that
            // handles the link.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /** Shows the page when no Custom Tab browser is installed. */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
