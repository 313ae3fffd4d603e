// Stand-in for the PRDownloader library (com.downloader): entry point that keeps the timeouts and
// starts building a download of a URL into a directory and file name.
package com.downloader;

import android.content.Context;

public class PRDownloader {
    static PRDownloaderConfig sConfig = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    /**
     * The context is ignored in this stub; only the timeouts are kept.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        sConfig = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
