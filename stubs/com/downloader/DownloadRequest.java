// Stand-in for the PRDownloader library (com.downloader): one download over HttpURLConnection on a
// background thread. It writes to a temporary file, renames it when complete and delivers every
// callback on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger sNextId = new AtomicInteger(1);
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final String mUrl;
    private final String mDirPath;
    private final String mFileName;
    private final int mDownloadId = sNextId.getAndIncrement();
    private volatile boolean mCancelled;
    private OnStartOrResumeListener mOnStartOrResumeListener;
    /**
     * This listener is stored but never called, because this stub cannot pause; PRDownloader can
     * pause a download and resume it later.
     */
    private OnPauseListener mOnPauseListener;
    private OnCancelListener mOnCancelListener;
    private OnProgressListener mOnProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        mUrl = builder.url;
        mDirPath = builder.dirPath;
        mFileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        mOnStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        mOnPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
        return this;
    }

    public void cancel() {
        mCancelled = true;
    }

    public int start(final OnDownloadListener listener) {
        Thread thread = new Thread(() -> run(listener), "PRDownloader-" + mDownloadId);
        thread.start();
        return mDownloadId;
    }

    private void run(final OnDownloadListener listener) {
        if (mOnStartOrResumeListener != null) {
            sMainHandler.post(mOnStartOrResumeListener::onStartOrResume);
        }
        File target = new File(mDirPath, mFileName);
        File temp = new File(mDirPath, mFileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(PRDownloader.sConfig.getConnectTimeout());
            connection.setReadTimeout(PRDownloader.sConfig.getReadTimeout());
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                deliverError(listener, new Error(true, false, "HTTP " + code));
                return;
            }
            final long total = connection.getContentLengthLong();
            long current = 0;
            new File(mDirPath).mkdirs();
            // The temp file is always written from the first byte here, while PRDownloader resumes
            // a paused download from where it stopped.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (mCancelled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    if (mOnProgressListener != null) {
                        final Progress progress = new Progress(current, total);
                        sMainHandler.post(() -> mOnProgressListener.onProgress(progress));
                    }
                }
            }
            if (mCancelled) {
                temp.delete();
                if (mOnCancelListener != null) {
                    sMainHandler.post(mOnCancelListener::onCancel);
                }
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                deliverError(listener, new Error(false, false, "cannot write " + target));
                return;
            }
            sMainHandler.post(listener::onDownloadComplete);
        } catch (Exception e) {
            temp.delete();
            deliverError(listener, new Error(false, true, e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliverError(final OnDownloadListener listener, final Error error) {
        sMainHandler.post(() -> listener.onError(error));
    }
}
