// Stand-in for PRDownloader: download(url, dirPath, fileName) builds a request that GETs url into dirPath + fileName.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    /**
     * Empty in this stub; PRDownloader sets up its downloader here.
     */
    public static void initialize(Context context) {
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
