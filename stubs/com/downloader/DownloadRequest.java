// Stand-in for PRDownloader's DownloadRequest and its builder: start() downloads on a background thread and posts the callbacks to the main looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private String userAgent;
    private OnStartOrResumeListener onStart;
    private OnPauseListener onPause;
    private OnProgressListener onProgress;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStart = listener;
        return this;
    }

    /**
     * The pause listener is stored but never called, as this stub has no pause(); PRDownloader
     * calls it when a download is paused.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPause = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        new Thread(() -> run(listener)).start();
        return ids.incrementAndGet();
    }

    private void run(OnDownloadListener listener) {
        if (onStart != null) main.post(onStart::onStartOrResume);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                connection.disconnect();
                main.post(() -> listener.onError(new Error(code, null)));
                return;
            }
            long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dirPath + fileName)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    Progress progress = new Progress(current, total);
                    if (onProgress != null) main.post(() -> onProgress.onProgress(progress));
                }
            } finally {
                connection.disconnect();
            }
            main.post(listener::onDownloadComplete);
        } catch (IOException e) {
            main.post(() -> listener.onError(new Error(0, e)));
        }
    }
}
