/*
 * Acts as the launch screen: it makes sure the local infrared code library database (IRLibaray.db)
 * exists and is current, then moves on to the welcome or home screen. In normal mode, initDbData
 * copies the bundled database from assets when the stored version is below 23 or the file is
 * missing. In debug mode, checkVersion downloads a version JSON and either restores the bundled
 * raw copy, offers a remote zip download via downloadAndUpdateDb, or goes straight on. Every path,
 * including failures, ends in enterHome, which picks the next screen and finishes this activity.
 * mCreateTime, set in onCreate, is read by enterHome to log how long the splash took.
 */
package com.valvodor.switchbot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.NetUtils;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.ThreadPoolUtils;
import com.valvodor.switchbot.utils.UnzipUtility;
import com.valvodor.switchbot.utils.WoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class SplashActivity extends BaseIotActivity {
    private static final String TAG = "SplashActivity";


    /**
     * URL of the version JSON, fetched only when the local debug flag is set; its "remote_db" and
     * "remote_db_url" fields drive the database upgrade choice.
     */
    @Deprecated/*测试*/
    private static final String DEBUG_JSON_URL = "http://www.vendor.example/version/debug/release.json";

    /*正式*/
    private static final String RELEASE_JSON_URL = "http://www.vendor.example/version/release/release.json";

    private static final int REQUEST_CODE = 0;

    /**
     * Wall-clock time at creation, so enterHome can log the elapsed splash time in milliseconds.
     */
    private long mCreateTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is attached, so this runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Set before checkVersion, because enterHome may run soon after and subtracts this value.
        mCreateTime = System.currentTimeMillis();

        WoUtils.logInstalBugAndFirebase("SplashActivity Created!");
        //获取数据库的实例
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this);
        //对比远端版本
        checkVersion();

        // Network diagnostics run only when a connection exists, and only log results; they never
        // affect navigation.
        if (NetUtils.isNetworkAvailable(this)) {
            WoUtils.logInstalBugAndFirebase("is Wifi:" + NetUtils.isWiFi(this) + ";" + NetUtils.getWifiName
                    (this));
            // Reachability probes block for up to 1000 ms each, so all four run on a pool thread
            // rather than the UI thread.
            ThreadPoolUtils.getInstance().submit(() -> {
                try {
                    Logger.dAndInstal(TAG, "getWifiIpAddress:" + NetUtils.getWifiIpAddress(getApplicationContext
                            ()));
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                // Ports 8883 and 443 are each probed on the "-ats" host and on the host without
                // it.
                Logger.dAndInstal(TAG, "ats isReachable 8883:"
                        + NetUtils.isReachable("YOUR_IOT_ENDPOINT" + "-ats.iot.us-east-1.amazonaws.com", 8883,
                        1000));

                Logger.dAndInstal(TAG, "ats isReachable 443:"
                        + NetUtils.isReachable("YOUR_IOT_ENDPOINT" + "-ats.iot.us-east-1.amazonaws.com", 443,
                        1000));

                // replace binds only to the second literal, so the result is the endpoint name
                // followed by ".iot.us-east-1.amazonaws.com", with the "-ats" segment dropped.
                Logger.dAndInstal(TAG, "isReachable 8883:"
                        + NetUtils.isReachable("YOUR_IOT_ENDPOINT" + "-ats.iot.us-east-1.amazonaws.com"
                        .replace("-ats", ""), 8883, 1000));

                Logger.dAndInstal(TAG, "isReachable 443:"
                        + NetUtils.isReachable("YOUR_IOT_ENDPOINT" + "-ats.iot.us-east-1.amazonaws.com"
                        .replace("-ats", ""), 443, 1000));
            });
        }

    }

    /**
     * Picks the startup path from the debug flag: normal mode goes to initDbData, debug mode
     * fetches the version JSON and compares it with the stored REMOTE_DB_VERSION_RELEASE.
     */
    private void checkVersion() {
        boolean isDebugMode = false;
        try {
            // If LocalData throws a NullPointerException, isDebugMode stays false and the normal
            // path runs.
            isDebugMode = LocalData.getInstance(this).retDebugMode();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        WoUtils.logInstalBugAndFirebase("open isDebugMode:" + isDebugMode + ";version:5.0.9");

        // 30000 ms is used for both the connect and read timeouts of the downloader.
        int timeout = 30000;
        if (!isDebugMode) {
            WoUtils.logInstalBugAndFirebase("ready to Enter Home Page after 1s");
            initDbData();
        } else {
            PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                    .setReadTimeout(timeout)
                    .setConnectTimeout(timeout)
                    .build();
            // PRDownloader is initialized only on this debug path; downloadAndUpdateDb is reached
            // only from here, so it always finds the downloader set up.
            PRDownloader.initialize(getApplicationContext(), config);
            File file = getCacheDir();
            // Built from the same cache directory and file name passed to download below, so
            // des.getPath() points at the downloaded file.
            Uri des = Uri.parse(file + "/version.json");
            Log.i(TAG, "des:" + des.getPath());
            WoUtils.logInstalBugAndFirebase("download Start!");

            boolean finalIsDebugMode = isDebugMode;
            PRDownloader.download(DEBUG_JSON_URL, file.getPath(), "version.json")
                    .build()
                    .setOnStartOrResumeListener(() -> Log.i(TAG, "onStartOrResume"))
                    .setOnPauseListener(() -> Log.i(TAG, "OnPauseListener"))
                    .setOnCancelListener(() -> Log.i(TAG, "OnCancelListener"))
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // The completion callback does not parse the file itself; parsing and
                            // file copying are handed to a pool thread.
                            WoUtils.logInstalBugAndFirebase("download Complete!");

                            ThreadPoolUtils.getInstance().submit(() -> {
                                FileInputStream fis = null;
                                try {
                                    File f = new File(des.getPath());
                                    fis = new FileInputStream(f);
                                    FileChannel channel = fis.getChannel();
                                    // The whole file is mapped read-only and decoded with the
                                    // platform default charset into one string for JSONObject.
                                    MappedByteBuffer byteBuffer = channel.map(FileChannel
                                            .MapMode.READ_ONLY, 0, channel.size());
                                    String data = Charset.defaultCharset().decode(byteBuffer).toString();
                                    JSONObject json = new JSONObject(data);

                                    // A missing "remote_db" or "remote_db_url" key throws
                                    // JSONException, which is caught below and leads straight to
                                    // enterHome.
                                    int remoteVersion = json.getInt("remote_db");
                                    String remoteDbUrl = json.getString("remote_db_url");

                                    // Defaults to 0 when nothing is stored, so a first run counts
                                    // as older than any remote version.
                                    int localVersion = (int) SPUtils.get(SplashActivity
                                                    .this, "REMOTE_DB_VERSION_RELEASE",
                                            0);
                                    Log.d(TAG, "onDownloadComplete:" + remoteVersion);
                                    // Case one: the local copy is older than the bundled version
                                    // 23 and the remote is not newer than 23, so the bundled copy
                                    // is enough. Example: local 20, remote 23 restores the bundled
                                    // file; local 23, remote 25 skips to the next branch.
                                    if (localVersion < 23
                                            && 23 >=
                                            remoteVersion) {

                                        Log.d(TAG, "replace:" + 23);
                                        //直接替换掉本地数据库
                                        File file = SplashActivity.this.getDatabasePath("IRLibaray.db");
                                        File file_shm = SplashActivity.this.getDatabasePath
                                                ("IRLibaray.db-shm");
                                        File file_wal = SplashActivity.this.getDatabasePath
                                                ("IRLibaray.db-wal");
                                        if (file.exists()) {
                                            Log.d(TAG, "file:" + file.delete());
                                        }
                                        if (file_shm.exists()) {
                                            Log.d(TAG, "file_shm:" + file_shm.delete());
                                        }
                                        if (file_wal.exists()) {
                                            Log.d(TAG, "file_wal:" + file_wal.delete());
                                        }
                                        SimpleUtils.copyRawResource(BaseApplication.Instance(), "IRLibaray.db", file);

                                        // The stored version is updated to 23 only after the
                                        // bundled copy has been written.
                                        SPUtils.put(getApplicationContext(), "REMOTE_DB_VERSION_RELEASE",
                                                23);
                                        enterHome();

                                    } else if (localVersion < remoteVersion) {
                                        //加入个dialog 更新到了指定的远程url下载远程IR.DB
                                        SplashActivity.this.runOnUiThread(() -> {
                                            // The dialog is built on the UI thread and only while
                                            // the activity is visible and not destroyed; otherwise
                                            // this branch shows nothing and does not call
                                            // enterHome.
                                            if (SplashActivity.this.isVisible && !SplashActivity.this
                                                    .isDestroyed()) {
                                                new MaterialDialog.Builder(SplashActivity.this)
                                                        .title(R.string.attention_text)
                                                        .content("Found a new remote database version to upgrade!")
                                                        .positiveText(R.string.str_ok)
                                                        .onPositive(((dialog, which) -> {
                                                            // Confirming starts the zip download; declining
                                                            // (below) keeps the current local database and
                                                            // continues.
                                                            downloadAndUpdateDb(remoteDbUrl, remoteVersion);
                                                        }))
                                                        .negativeText(R.string.str_cancel)
                                                        .onNegative(((dialog, which) -> {
                                                            WoUtils.logInstalBugAndFirebase("拒绝更新数据库");
                                                            enterHome();
                                                        }))
                                                        .canceledOnTouchOutside(false)
                                                        .show();
                                            }
                                        });

                                    } else {
                                        // Case three: local is equal to or newer than remote, so
                                        // nothing changes.
                                        enterHome();
                                    }
                                } catch (FileNotFoundException e) {
                                    // Each failure while reading or parsing the JSON still
                                    // continues to enterHome, so the splash never stalls on a bad
                                    // file.
                                    WoUtils.logInstalBugAndFirebase("download Error" + e.toString());
                                    enterHome();
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    WoUtils.logInstalBugAndFirebase("download Error" + e.toString());
                                    enterHome();
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    WoUtils.logInstalBugAndFirebase("download Error" + e.toString());
                                    enterHome();
                                    e.printStackTrace();
                                } finally {
                                    // The stream is closed in finally whether parsing succeeded or
                                    // threw.
                                    if (fis != null) {
                                        try {
                                            fis.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            });


                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // A failed JSON download keeps the existing database and continues.
                            enterHome();
                            WoUtils.logInstalBugAndFirebase("download Error" + error.toString());
                            Log.i(TAG, "error:" + error.toString());
                        }
                    });
        }
    }

    /**
     * Downloads a zip holding IRLibaray.db, unpacks it into the cache directory, replaces the
     * local database and stores remoteDbVerion as the new REMOTE_DB_VERSION_RELEASE. A progress
     * dialog that cannot be cancelled covers the download.
     */
    private void downloadAndUpdateDb(String ulrDb, int remoteDbVerion) {
        MaterialDialog dialog_download = new MaterialDialog.Builder(SplashActivity.this)
                .content(R.string.text_loading)
                .cancelable(false)
                .progress(false, 100, false)
                .build();
        File file = getCacheDir();
        // The zip file name includes the version, e.g. version 25 gives remoteDb_25.zip in the
        // cache directory; dest_path must match the directory and name passed to download.
        Uri dest_path = Uri.parse(file + "/remoteDb_" + remoteDbVerion + ".zip");
        PRDownloader.download(ulrDb, file.getPath(), "remoteDb_" + remoteDbVerion + ".zip")
                .build()
                .setOnStartOrResumeListener(() -> {
                    dialog_download.show();
                    Log.i(TAG, "onStartOrResume");
                })
                .setOnProgressListener(progress -> {
                    // Progress is pushed to the dialog only while more than 1% of the bytes
                    // remain. Example: total 1000, current 995 leaves 5, not above 10, so no
                    // update.
                    if (((progress.totalBytes - progress.currentBytes) > 0.01 * progress.totalBytes)) {
                        SplashActivity.this.runOnUiThread(() -> {
                            if (dialog_download != null) {
                                if (dialog_download.isShowing() && isVisible && !SplashActivity
                                        .this.isDestroyed()) {
                                    // Percentage in integer math: 450 of 1000 bytes gives 450 *
                                    // 100 / 1000 = 45.
                                    dialog_download.setProgress((int)
                                            (progress.currentBytes * 100 / progress.totalBytes));
                                }
                            }

                        });
                    }

                }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                //解压
                ThreadPoolUtils.getInstance().submit(() -> {
                    try {
                        // Unzip goes into the cache directory itself, so the archive must hold
                        // IRLibaray.db at its top level for sourceFile below to find it.
                        UnzipUtility.unzip(dest_path.getPath(), file.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Unzip fails before any local file is deleted, so the old database stays
                        // in place; the dialog is closed and startup continues.
                        SplashActivity.this.runOnUiThread(() -> {
                            dialog_download.dismiss();
                            enterHome();
                        });
                        return;
                    }
                    //直接替换掉本地数据库
                    File dbFile = SplashActivity.this.getDatabasePath("IRLibaray.db");
                    File file_shm = SplashActivity.this.getDatabasePath("IRLibaray.db-shm");
                    File file_wal = SplashActivity.this.getDatabasePath("IRLibaray.db-wal");
                    if (dbFile.exists()) {
                        Log.d(TAG, "file:" + dbFile.delete());
                    }
                    if (file_shm.exists()) {
                        Log.d(TAG, "file_shm:" + file_shm.delete());
                    }
                    if (file_wal.exists()) {
                        Log.d(TAG, "file_wal:" + file_wal.delete());
                    }
                    File sourceFile = new File(file.getPath() + File.separator + "IRLibaray.db");
                    Log.i(TAG, "source file:" + sourceFile.getAbsolutePath());
                    // The new version number is saved only if the copy succeeds; on failure the
                    // old number stays, so the same upgrade is offered again on a later launch.
                    if (SimpleUtils.copyData(sourceFile, dbFile)) {
                        Log.d(TAG, "copy key to:" + dbFile.getPath());
                        SPUtils.put(getApplicationContext(), "REMOTE_DB_VERSION_RELEASE",
                                remoteDbVerion);
                    } else {
                        Log.e(TAG, "Error while copying HEX file " + dbFile.getPath());
                    }
                    // 延迟1秒，显示下载更新的数据库
                    SplashActivity.this.runOnUiThread(() -> new Handler().postDelayed(() -> {
                        WoUtils.logInstalBugAndFirebase("after download enter home");
                        dialog_download.dismiss();
                        enterHome();
                    }, 1000));
                });
            }

            @Override
            public void onError(com.downloader.Error error) {
                // A failed zip download goes straight to enterHome; the progress dialog is not
                // dismissed on this path.
                WoUtils.logInstalBugAndFirebase("download error " + error.toString());
                enterHome();
                Log.i(TAG, "error:" + error.toString());
            }
        });
    }

    /**
     * Chooses the next screen from a launch counter in shared preferences, logs timing, then
     * finishes the splash so it is not left on the back stack.
     */
    private void enterHome() {
        // Milliseconds since onCreate, e.g. 1250 if onCreate ran 1.25 s earlier; logged together
        // with the current UTC time.
        long interTime = System.currentTimeMillis() - mCreateTime;
        org.threeten.bp.Instant instant = org.threeten.bp.Instant.now();
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneId.of("UTC"));
        boolean isDebugMode = false;
        try {
            isDebugMode = LocalData.getInstance(this).retDebugMode();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        WoUtils.logInstalBugAndFirebase("open isDebugMode:" + isDebugMode + ";version:5.0.9"
                + ";InterTime:" + interTime + ";" + localDateTime.toString());
        Boolean isVersionUpdated = (Boolean) SPUtils.get(this, "versionUpdate", false);
        //首次进入显示欢迎页面
        int isGoneFirstLanu = (int) SPUtils.get(this, "newDeviceFirstOpen158", 0);
        int isFirstLanu = isGoneFirstLanu + 1;
        SPUtils.put(this, "newDeviceFirstOpen158", isFirstLanu);
        // First launch (stored 0) opens WelcomeActivity and sets "versionUpdate" to true; any
        // later launch (stored 1 or more) opens HomeMainActivity.
        if (isGoneFirstLanu < 1) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            SPUtils.put(this, "versionUpdate", true);
            startActivity(intent);
        } else {
            SPUtils.put(this, "newDeviceFirstOpen158", isFirstLanu);
            int code = 197;
            Log.d("enterHome", String.valueOf(code));

            Log.d("enterHome", String.valueOf(false));
            startActivity(new Intent(this, HomeMainActivity.class));
        }

        // Runs on both branches, so the splash always closes once the next activity has been
        // started.
        finish();
    }

    /**
     * Normal-mode database setup: if the stored APP_DB_VERSION_KEY is below 23 or the database
     * file is missing, the bundled asset copy is written on a pool thread; otherwise home is
     * entered at once.
     */
    private void initDbData() {
        boolean isFirst;
        try {

            getPackageManager().getPackageInfo(getPackageName(), 0);

            String last_first_install = (String) SPUtils.get(this, "FIRST_INSTALL", "null");
            File file = this.getDatabasePath("IRLibaray.db");
            LocalData.getInstance(this).retDebugMode();
            int version_db = (int) SPUtils.get(this, "APP_DB_VERSION_KEY", 0);
            // isFirst is false only when the stored version is at least 23 and the file exists;
            // e.g. version 23 with the file deleted still gives true.
            isFirst = !(version_db >= 23 && file != null
                    && file.exists());
            Log.d(TAG, "initDbData: " + version_db);
            Log.d(TAG, "initDbData isFirst: " + isFirst);
        } catch (NullPointerException e) {
            // Any exception during the check, including a package lookup failure, is treated like
            // a first install so the database gets rewritten.
            isFirst = true;
            e.printStackTrace();
        } catch (Exception e) {
            isFirst = true;
            e.printStackTrace();
        }


        if (isFirst) {
            WoUtils.logInstalBugAndFirebase("从APP更新红外数据库到本地");
            ///首次安装
            ThreadPoolUtils.getInstance().submit(() -> {
                File file = getDatabasePath("IRLibaray.db");
                File file_shm = getDatabasePath("IRLibaray.db-shm");
                File file_wal = getDatabasePath("IRLibaray.db-wal");
                if (file.exists()) {
                    Log.d(TAG, "file:" + file.delete());
                }
                if (file_shm.exists()) {
                    Log.d(TAG, "file_shm:" + file_shm.delete());
                }
                if (file_wal.exists()) {
                    Log.d(TAG, "file_wal:" + file_wal.delete());
                }
                // getDatabasePath points into the app's databases directory, which may not exist
                // on a fresh install, so it is created before writing.
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    Log.d(TAG, "parentFile not exists:" + parentFile.getPath());
                    parentFile.mkdirs();
                }
                //拷贝数据
                try {
                    // Prepares a Looper on this pool thread, since the dialog built below is
                    // constructed here rather than on the main thread.
                    Looper.prepare();
                    MaterialDialog dialog_download = new MaterialDialog.Builder(this)
                            .title(R.string.attention_text)
                            .content("Found a new remote database version to upgrade!")
                            .canceledOnTouchOutside(false)
                            .build();
                    // The dialog is only built here; it is shown on the UI thread, and only while
                    // the activity is visible and not destroyed.
                    if (SplashActivity.this.isVisible && !SplashActivity.this.isDestroyed()) {
                        if (dialog_download.isShowing()) {
                            dialog_download.dismiss();
                        }
                        runOnUiThread(dialog_download::show);
                    }
                    InputStream is = getAssets().open("IRLibaray.db");
                    // The buffer is sized from available() and filled with a single read, then
                    // written to the database path in one piece.
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    is.close();
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(buffer);
                    fos.close();
                    // Records the app's versionName as the install that last copied the database;
                    // APP_DB_VERSION_KEY set to 23 below is what makes the next launch skip this
                    // copy.
                    SPUtils.put(getApplicationContext(), "FIRST_INSTALL", getPackageManager().getPackageInfo
                            (getPackageName(), 0).versionName);
                    //更新到本地缓存
                    LocalData.getInstance(this).retDebugMode();
                    SPUtils.put(this, "APP_DB_VERSION_KEY", 23);

                    WoUtils.logInstalBugAndFirebase("从APP更新红外数据库到本地，成功");
                    // After success or failure, the same 1000 ms delayed enterHome is posted, so
                    // startup continues either way.
                    runOnUiThread(() -> {
                        new Handler().postDelayed(this::enterHome, 1000);
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    WoUtils.logInstalBugAndFirebase("从APP更新红外数据库到本地，失败");


                    runOnUiThread(() -> {
                        new Handler().postDelayed(this::enterHome, 1000);
                    });

                }
            });

        } else {
            // Posted to the main looper rather than called directly, so enterHome runs after
            // onCreate has returned.
            new Handler().post(this::enterHome);
            WoUtils.logInstalBugAndFirebase("无需从APP更新红外数据库到本地");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
