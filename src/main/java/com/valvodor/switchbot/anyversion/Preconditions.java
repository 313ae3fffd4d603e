package com.valvodor.switchbot.anyversion;

import android.os.Looper;

class Preconditions {

    /**
     * Throws IllegalStateException when called off the main thread.
     */
    static void requiredMainUIThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main (UI) thread !");
        }
    }
}
