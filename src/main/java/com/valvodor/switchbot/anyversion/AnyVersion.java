package com.valvodor.switchbot.anyversion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.valvodor.switchbot.utils.ThreadPoolUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Version check: reads the version feed at the set URL, parses it with the app's VersionParser
 * and reports the result in the chosen NotifyStyle. Firmware downloads it triggers are finished
 * by Installations, which tells the InstallCallback.
 */
public class AnyVersion {
    /** Broadcast action of NotifyStyle.Broadcast; the Version is in the "data" extra. */
    public static final String ACTION_VERSION = "com.valvodor.switchbot.anyversion.VERSION";

    private static AnyVersion instance;

    private final Context context;
    private final Installations installations = new Installations();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VersionParser parser;
    private String url;
    private Callback callback;

    /** The last version read from the feed. */
    public Version currentVersion;

    private AnyVersion(Context context, VersionParser parser) {
        // Keeps the application context so the singleton holds no activity.
        this.context = context.getApplicationContext();
        this.parser = parser;
        // Runs once, since init only makes the instance once.
        installations.register(this.context, this);
    }

    /** Made once; later calls only swap the parser. Main thread only. */
    public static synchronized void init(Context context, VersionParser parser) {
        if (instance == null) {
            instance = new AnyVersion(context, parser);
        } else {
            // The URL, both callbacks and currentVersion stay as they were.
            instance.parser = parser;
        }
    }

    public static synchronized AnyVersion getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AnyVersion NOT init !");
        }
        return instance;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public AnyVersion setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public AnyVersion setInastallCallback(InstallCallback installCallback) {
        installations.setCallback(installCallback);
        return this;
    }

    /** Reads the feed in the background; nothing is reported when it cannot be read or parsed. */
    public void check(NotifyStyle style) {
        RemoteHandler handler = new RemoteHandler() {
            @Override
            public String request(String url) throws IOException {
                // A new client per check; try-with-resources closes the response. A non-2xx status
                // or a missing body becomes an IOException.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    return response.body().string();
                }
            }
        };
        // A null version stops here, before currentVersion is set or any style is used.
        handler.setOptions(url, parser, version -> {
            if (version == null) {
                return;
            }
            currentVersion = version;
            deliver(style, version);
        });
        // Submitted to the shared pool, so the network call does not block the caller.
        ThreadPoolUtils.getInstance().submit(handler);
    }

    private void deliver(NotifyStyle style, Version version) {
        switch (style) {
            case Callback:
                if (callback != null) {
                    callback.onVersion(version);
                }
                break;
            case Broadcast:
                // Limited to this app's package, so only its own receivers get the version.
                context.sendBroadcast(new Intent(ACTION_VERSION).setPackage(context.getPackageName())
                        .putExtra("data", version));
                break;
            case Dialog:
                // The dialog appears only for a newer apkcode. It is posted to the main looper
                // because dialogs must be shown there.
                if (version.apkcode > appVersionCode()) {
                    mainHandler.post(() -> new VersionDialog(context, version, new Downloads()).show());
                }
                break;
        }
    }

    /**
     * Package info that cannot be found gives 0, so any feed apkcode above 0 counts as newer.
     */
    private int appVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
