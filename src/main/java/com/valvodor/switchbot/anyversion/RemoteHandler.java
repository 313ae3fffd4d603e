package com.valvodor.switchbot.anyversion;

import android.util.Log;

import java.io.IOException;

public abstract class RemoteHandler implements Runnable {

    private VersionParser parser;
    private String url;
    private Callback callback;


    final void setOptions(final String url, final VersionParser parser, final Callback callback) {
        this.url = url;
        this.parser = parser;
        this.callback = callback;
    }

    /**
     * Fetches the raw response for url. It runs on whatever thread executes run().
     */
    public abstract String request(final String url) throws IOException;

    /**
     * Any failure in the request or the parsing is swallowed, so the callback always runs, with
     * null on failure.
     */
    @Override
    public final void run() {
        Version v = null;
        try {
            Log.i("Remote", "run parser:" + url);
            v = parser.onParse(request(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onVersion(v);
    }
}
