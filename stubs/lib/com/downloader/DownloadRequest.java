// Stand-in for PRDownloader's request: downloads over HTTP into a temporary file, renames it to dir/name, and reports on the main looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener l) {
        onStartOrResumeListener = l;
        return this;
    }

    /**
     * The pause and cancel listeners are only stored and never called in this stub, unlike
     * PRDownloader, which calls them when a download is paused or cancelled.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener l) {
        onPauseListener = l;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener l) {
        onCancelListener = l;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener l) {
        onProgressListener = l;
        return this;
    }

    public int start(OnDownloadListener listener) {
        int id = IDS.incrementAndGet();
        PRDownloader.EXECUTOR.execute(() -> run(listener));
        return id;
    }

    private void run(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) MAIN.post(onStartOrResumeListener::onStartOrResume);
        File target = new File(dirPath, fileName);
        File part = new File(dirPath, fileName + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            int code = conn.getResponseCode();
            if (code >= 400) {
                Error error = new Error(true, "HTTP " + code);
                MAIN.post(() -> listener.onError(error));
                return;
            }
            long total = conn.getContentLengthLong();
            long done = 0;
            long lastReport = 0;
            target.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    if (onProgressListener != null && now - lastReport >= 100) {
                        lastReport = now;
                        Progress progress = new Progress(done, total);
                        MAIN.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (!part.renameTo(target)) throw new IOException("cannot rename to " + target);
            MAIN.post(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            part.delete();
            Error error = new Error(false, String.valueOf(e.getMessage()));
            MAIN.post(() -> listener.onError(error));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
