package com.valvodor.switchbot;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.Instabug;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.valvodor.switchbot.command_manager.CommandManager;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;

import java.util.HashMap;

/**
 * The manifest's Application: holds the process-wide context and the shared helpers (local data,
 * command manager, analytics, video cache proxy) that the screens reach through Instance().
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    /** Online hubs by MAC, holding the hub's JSON info as last reported. */
    public static HashMap<String, String> onlineHubDeviceinfo = new HashMap<>();

    private static BaseApplication instance;

    private CommandManager mCommandManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    private HttpProxyCacheServer proxy;

    public static Context getContext() {
        return instance;
    }

    public static BaseApplication Instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext and Instance work in any code run during the rest of onCreate.
        // Both return null before onCreate.
        instance = this;
        // Must run before any use of the ThreeTen date and time classes.
        AndroidThreeTen.init(this);
        // Instabug's API (sign-out, feedback, logs) throws until it is built.
        new Instabug.Builder(this, BuildConfig.instabugToken).build();
        Logger.i(TAG, "onCreate");
    }

    public LocalData getLocalData() {
        return LocalData.getInstance(this);
    }

    /**
     * Synchronized so that threads calling at the same time share a single CommandManager.
     */
    public synchronized CommandManager getCommandManager() {
        if (mCommandManager == null) {
            mCommandManager = new CommandManager(this);
        }
        return mCommandManager;
    }

    /** Made on first use; it needs no google-services config (without one nothing is sent). */
    public synchronized FirebaseAnalytics getFirebaseAnalytics() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }

    /** One cache proxy for the guide videos, made on first use. */
    public synchronized HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(this);
        }
        return proxy;
    }

    /** Ends the process; the caller has already finished its activities. */
    public void exit() {
        // Kills the process at once; onDestroy and other teardown do not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
