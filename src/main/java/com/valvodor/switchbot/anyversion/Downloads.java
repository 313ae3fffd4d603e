package com.valvodor.switchbot.anyversion;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hands a download (app APK or device firmware zip) to the system DownloadManager. The ids it
 * started, with the version each one carries, are kept so Installations only handles its own
 * downloads when they complete.
 */
public class Downloads {
    /**
     * Shared by all instances. Both collections are guarded together by the lock on KEEPS.
     */
    static final Set<Long> KEEPS = new HashSet<>();
    static final Map<Long, Integer> keepSMap = new HashMap<>();

    /**
     * The file is saved as name_Vversion plus the URL's extension (".zip" / ".apk"), so the
     * completed download tells which device type and version it is for.
     */
    public void submit(Context context, String name, String url, int version) {
        Uri uri = Uri.parse(url);
        String path = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
        int dot = path.lastIndexOf('.');
        // E.g. name "WoHand", version 5 and a URL ending "fw.zip" give "WoHand_V5.zip". A last
        // segment without a dot gives "WoHand_V5".
        String fileName = name + "_V" + version + (dot >= 0 ? path.substring(dot) : "");
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(fileName)
                .setDestinationInExternalFilesDir(context, null, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        // One lock covers both updates, so a reader sees an id and its version together.
        synchronized (KEEPS) {
            KEEPS.add(id);
            keepSMap.put(id, version);
        }
    }
}
