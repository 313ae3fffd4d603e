// Stand-in for the PRDownloader library (com.downloader): download callback.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
