// Stand-in for LightCompressor: writes the source video's bytes unchanged to the destination on a background thread, reporting on the main looper.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompressor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VideoCompressor() {
    }

    public static void start(Context context, Uri srcUri, String srcPath, String destPath,
            CompressionListener listener, VideoQuality quality, boolean isMinBitRateEnabled,
            boolean keepOriginalResolution) {
        // Ignores quality, isMinBitRateEnabled and keepOriginalResolution and copies the bytes
        // unchanged, unlike LightCompressor, which re-encodes the video to a smaller file.
        new Thread(() -> {
            MAIN.post(listener::onStart);
            long total = srcPath == null ? -1 : new File(srcPath).length();
            try (InputStream in = srcUri != null
                    ? context.getContentResolver().openInputStream(srcUri)
                    : new FileInputStream(srcPath);
                 OutputStream out = new FileOutputStream(destPath)) {
                if (in == null) throw new IOException("cannot open " + srcUri);
                byte[] buf = new byte[64 * 1024];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) Math.min(100, done * 100 / total) : -1;
                    if (percent > lastPercent) {
                        lastPercent = percent;
                        MAIN.post(() -> listener.onProgress(percent));
                    }
                }
            } catch (IOException | RuntimeException e) {
                String message = String.valueOf(e.getMessage());
                MAIN.post(() -> listener.onFailure(message));
                return;
            }
            MAIN.post(listener::onSuccess);
        }).start();
    }
}
