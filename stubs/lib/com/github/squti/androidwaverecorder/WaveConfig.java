// Stand-in for Android-Wave-Recorder's WaveConfig: sample rate, channel mask and encoding of a WAV recording.
package com.github.squti.androidwaverecorder;

import android.media.AudioFormat;

public class WaveConfig {
    private int sampleRate = 16000;
    private int channels = AudioFormat.CHANNEL_IN_MONO;
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public int getChannels() { return channels; }
    public void setChannels(int channels) { this.channels = channels; }
    public int getAudioEncoding() { return audioEncoding; }
    public void setAudioEncoding(int audioEncoding) { this.audioEncoding = audioEncoding; }
}
