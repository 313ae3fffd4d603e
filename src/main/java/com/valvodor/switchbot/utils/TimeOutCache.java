package com.valvodor.switchbot.utils;

import android.os.SystemClock;

import com.valvodor.switchbot.bean.WoDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Devices seen by a scan, by MAC, each with the time it was last seen: getList gives those seen
 * within a time-out, in the order they were first seen.
 */
public class TimeOutCache {
    private static TimeOutCache instance;

    private final LinkedHashMap<String, Entry> map = new LinkedHashMap<>();

    private static class Entry {
        final WoDevice device;
        final long seenAt;

        Entry(WoDevice device, long seenAt) {
            this.device = device;
            this.seenAt = seenAt;
        }
    }

    public static synchronized TimeOutCache getInstance() {
        if (instance == null) {
            instance = new TimeOutCache();
        }
        return instance;
    }

    /** Stores the device and marks it seen now. */
    public synchronized void put(String mac, WoDevice device) {
        // Re-putting a known MAC updates its time but keeps its first position in the
        // LinkedHashMap.
        map.put(mac, new Entry(device, SystemClock.elapsedRealtime()));
    }

    /** Devices seen within the last timeOutMs milliseconds; older ones are dropped. */
    public synchronized ArrayList<WoDevice> getList(int timeOutMs) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so ages stay right
        // across clock or time zone edits.
        long now = SystemClock.elapsedRealtime();
        ArrayList<WoDevice> list = new ArrayList<>();
        // Stale entries are removed from the map, not just skipped, and an entry exactly timeOutMs
        // old is kept. With 5000, a device seen 6 s ago is dropped.
        map.values().removeIf(entry -> now - entry.seenAt > timeOutMs);
        for (Map.Entry<String, Entry> e : map.entrySet()) {
            list.add(e.getValue().device);
        }
        return list;
    }

    public synchronized void clearMap() {
        map.clear();
    }
}
