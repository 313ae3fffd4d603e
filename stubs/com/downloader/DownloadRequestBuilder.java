// Stand-in for the PRDownloader library (com.downloader): builder returned by PRDownloader.download.
package com.downloader;

/**
 * Unlike PRDownloader's builder, this one offers no per-request timeouts, headers or tag.
 */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
