// Stand-in for the PRDownloader library (com.downloader): download callback.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
