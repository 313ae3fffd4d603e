/*
 * Watches system download-completion broadcasts and acts on finished files that the app tracks.
 * register attaches one shared receiver to the application context, and unregister removes that
 * same instance. In between, each completion whose id is in Downloads.KEEPS is looked up in
 * DownloadManager. An .apk is handed to the package installer. A .zip is matched to a device
 * family by substring, copied into internal storage under a resource-formatted name, and reported
 * through the callback with the device label and the stored AnyVersion.
 */
package com.valvodor.switchbot.anyversion;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.valvodor.switchbot.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

class Installations {

    /**
     * Log tag. The receiver declares a local TAG of its own, so its log calls reach this one
     * through Installations.this.
     */
    private String TAG = Installations.class.getSimpleName();
    /**
     * Stays null until setCallback is called. The receiver checks for null before reporting, so a
     * completion that arrives earlier is still copied but not reported.
     */
    private InstallCallback callback;
    /**
     * Replaced on every register call and passed back unchanged with every installComplete.
     */
    private AnyVersion mAnyVersion;

    /**
     * Copies src over dst with a single transferTo call covering the whole source size. Opening
     * dst for output truncates existing contents, so an earlier firmware file is replaced. Both
     * channels are closed in finally whether or not the transfer throws, and the IOException
     * propagates to the caller.
     */
    void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }


    /**
     * Rejects null with a NullPointerException, so once a callback is set it can only be replaced,
     * never cleared.
     */
    public void setCallback(InstallCallback callback) {
        if (callback == null)
            throw new NullPointerException("Callback CANNOT be null !");

        this.callback = callback;
    }

    /**
     * Goes through the main-thread precondition before registering. The receiver is registered on
     * the application context rather than the caller's, so it is not tied to the caller's
     * lifetime.
     */
    public void register(Context context, AnyVersion mAnyVersion) {
        Preconditions.requiredMainUIThread();

        this.mAnyVersion = mAnyVersion;
        context.getApplicationContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    /**
     * Unregisters the same receiver instance that register used, which the final field guarantees.
     * Android throws IllegalArgumentException if that receiver was never registered.
     */
    public void unregister(Context context) {
        Preconditions.requiredMainUIThread();

        context.getApplicationContext().unregisterReceiver(downloadReceiver);
    }

    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // device type passed to the install callback
            String TAG = "WoHand";
            // -1 is the fallback when the extra is missing, and it passes the next check only if
            // KEEPS holds -1.
            final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (!Downloads.KEEPS.contains(downloadId)) {
                return;
            }

            // Looked up by the same id. It becomes the format argument of whichever firmware
            // string resource is chosen below.
            Integer keepValue = Downloads.keepSMap.get(downloadId);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The query filters by a single id, so the cursor holds at most one row. An id that
            // DownloadManager no longer knows gives an empty cursor, and the receiver then does
            // nothing.
            Cursor cursor = downloadManager.query(query);
            try {
                if (cursor.moveToFirst()) {
                    String fileName = null;
                    // Above API 23 the local URI column is read and reduced to its path, because
                    // COLUMN_LOCAL_FILENAME is deprecated from API 24. Older releases read the
                    // filename column directly.
                    if (Build.VERSION.SDK_INT > 23) {
                        String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (uriString != null) {
                            fileName = Uri.parse(uriString).getPath();
                        }
                    } else {
                        fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }

                    // Either column can be null. In that case nothing is launched or copied, and
                    // the cursor is still closed by the finally block.
                    if (fileName == null) {
                        Log.e(Installations.this.TAG, "Unable to get the downloaded file ");
                        return;
                    }
                    Log.d(Installations.this.TAG, "Filename: " + fileName);
                    // Only the extension picks the branch. Files with any other extension are
                    // ignored without a log entry.
                    if (fileName.endsWith(".apk")) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
                        // NEW_TASK is needed because the context here belongs to a receiver, not
                        // an activity.
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(install);

                    } else if (fileName.endsWith(".zip")) {
                        String filename = null;
                        // Order matters here. WoLinkPlus and WoLinkMini are tested before WoLink
                        // because both names contain WoLink, so a name like WoLinkPlus_v3.zip
                        // would otherwise be treated as WoLink firmware. WoHand is tested first,
                        // so any name containing it wins over all later families.
                        if (fileName.contains("WoHand")) {
                            filename = context.getResources().getString(R.string.wohand_firmware, keepValue);
                        } else if (fileName.contains("WoButton")) {
                            filename = context.getResources().getString(R.string.wobutton_firmware, keepValue);
                            TAG = "WoButton";
                        } else if (fileName.contains("WoLinkPlus")) {
                            filename = context.getResources().getString(R.string.wolinkplus_firmware, keepValue);
                            TAG = "WoLinkPlus";
                        } else if (fileName.contains("WoLinkMini")) {
                            filename = context.getResources().getString(R.string.wolinkmini_firmware, keepValue);
                            TAG = "WoLinkMini";
                        } else if (fileName.contains("WoLink")) {
                            filename = context.getResources().getString(R.string.wolink_firmware, keepValue);
                            TAG = "WoLink";
                        } else if (fileName.contains("WoMeter")) {
                            filename = context.getResources().getString(R.string.wometer_firmware, keepValue);
                            TAG = "WoMeter";
                        } else if (fileName.contains("WoFan")) {
                            filename = context.getResources().getString(R.string.wofan_firmware, keepValue);
                            TAG = "WoFan";
                        } else if (fileName.contains("WoCurtain")) {
                            filename = context.getResources().getString(R.string.wocurtain_firmware, keepValue);
                            TAG = "WoCurtain";
                        } else {
                            filename = null;
                            TAG = null;
                            Log.e(Installations.this.TAG, "Unknown file type");
                        }


                        if (filename != null) {

                            // internalFile is the files directory itself. mkdir is attempted only
                            // when the target file is absent; the else branch only logs, because
                            // copyFile overwrites.
                            File internalFile = new File(String.valueOf(context.getFilesDir()));
                            File file = new File(context.getFilesDir() + "/" + filename);

                            if (!file.exists()) {
                                internalFile.mkdir();
                            } else {
                                Log.v(Installations.this.TAG, "Firmware file already existed, override it");
                            }
                            File inputFile = new File(fileName);
                            Log.d(Installations.this.TAG, inputFile.getAbsoluteFile() + " is Exist:" + inputFile.exists());
                            try {
                                // A failed copy returns before the callback, so installComplete
                                // runs only once the firmware file is in place.
                                copyFile(new File(fileName), file);
                            } catch (IOException e) {
                                Log.e(Installations.this.TAG, "Copy file failed:" + e.getMessage());
                                return;
                            }
                            Log.i(Installations.this.TAG, "Copy file completed to " + file);
                            Log.d(Installations.this.TAG, file.getAbsoluteFile() + " is Exist:" + file.exists());

                            // Reports the device label together with the AnyVersion from register;
                            // for example, a name containing WoButton reports WoButton.
                            if (callback != null)
                                callback.installComplete(TAG,mAnyVersion);
                        }


                    }
                }
            } finally {
                // Runs on every path, including the early returns above, because they sit inside
                // this try.
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    };

}
