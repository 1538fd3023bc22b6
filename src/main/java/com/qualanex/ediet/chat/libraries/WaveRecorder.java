/*
 * Captures microphone PCM into a WAV file on a background thread. startRecording builds an
 * AudioRecord from WaveConfig and starts writeAudio. writeAudio reserves header space, appends
 * each chunk it reads while isRecording holds, and posts each newly elapsed whole second through
 * mainHandler. stopRecording clears the flag and joins the thread. writeAudio then stops and
 * releases the AudioRecord, and WaveHeaderWriter fills in the header.
 */
package com.qualanex.ediet.chat.libraries;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.squti.androidwaverecorder.WaveConfig;

import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Records the microphone as 16 kHz mono 16-bit PCM into a WAV file at filePath. onTimeElapsed
 * gets the whole seconds recorded, on the main thread, once a second.
 */
public class WaveRecorder {
    private final String filePath;
    private final WaveConfig waveConfig = new WaveConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Function1<Long, Unit> onTimeElapsed;
    /**
     * Written by the caller's thread and polled by the recording loop on every pass.
     */
    private volatile boolean isRecording;
    private Thread recordingThread;

    public WaveRecorder(String filePath) {
        this.filePath = filePath;
    }

    public Function1<Long, Unit> getOnTimeElapsed() {
        return onTimeElapsed;
    }

    public void setOnTimeElapsed(Function1<Long, Unit> onTimeElapsed) {
        this.onTimeElapsed = onTimeElapsed;
    }

    @SuppressLint("MissingPermission")
    public void startRecording() {
        int bufferSize = AudioRecord.getMinBufferSize(waveConfig.getSampleRate(), waveConfig.getChannels(), waveConfig.getAudioEncoding());
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, waveConfig.getSampleRate(),
                waveConfig.getChannels(), waveConfig.getAudioEncoding(), bufferSize);
        isRecording = true;
        audioRecord.startRecording();
        recordingThread = new Thread(() -> writeAudio(audioRecord, bufferSize));
        recordingThread.start();
    }

    /**
     * Returns once the file is complete, header included.
     */
    public void stopRecording() {
        isRecording = false;
        if (recordingThread != null) {
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordingThread = null;
        }
    }

    private void writeAudio(AudioRecord audioRecord, int bufferSize) {
        // At least one byte, so a buffer size of zero still gives a usable array.
        byte[] buffer = new byte[Math.max(bufferSize, 1)];
        long start = System.currentTimeMillis();
        // Starts at -1 so that the first pass reports second 0.
        long reported = -1;
        try (FileOutputStream output = new FileOutputStream(filePath)) {
            // Reserves the 44-byte WAV header as zeros; the real header is written after
            // recording, once the data length is known.
            output.write(new byte[44]);
            while (isRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    output.write(buffer, 0, read);
                }
                // Counts whole seconds since start, e.g. 2,500 ms gives 2; a value is posted only
                // when it differs from the last one reported.
                long seconds = (System.currentTimeMillis() - start) / 1000;
                if (seconds != reported && onTimeElapsed != null) {
                    reported = seconds;
                    mainHandler.post(() -> onTimeElapsed.invoke(seconds));
                }
            }
        } catch (IOException e) {
            Log.e("WaveRecorder", "writing " + filePath, e);
        } finally {
            // Also runs after an IOException, so the microphone is stopped and released either
            // way.
            audioRecord.stop();
            audioRecord.release();
        }
        new WaveHeaderWriter(filePath, waveConfig).writeHeader();
    }
}
