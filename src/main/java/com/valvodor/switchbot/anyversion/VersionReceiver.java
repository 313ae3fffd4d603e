package com.valvodor.switchbot.anyversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class VersionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Expects the Version parcelled under "data". v is null when the extra is absent.
        Version v = intent.getParcelableExtra("data");
        onVersion(v);
    }

    protected abstract void onVersion(Version v);
}
