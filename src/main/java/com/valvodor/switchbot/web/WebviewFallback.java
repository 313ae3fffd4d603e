package com.valvodor.switchbot.web;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Fallback that shows the page in a full-screen WebView over the calling screen; Back closes it. */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        // A full-screen themed Dialog rather than a new Activity, so the page sits over the
        // calling screen and Back dismisses it.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links followed inside the page stay in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(uri.toString());
        dialog.setContentView(webView);
        // Every dismissal, Back included, destroys the WebView so it does not outlive the dialog.
        dialog.setOnDismissListener(d -> webView.destroy());
        dialog.show();
    }
}
