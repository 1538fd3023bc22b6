/*
 * Recording settings that default to 16,000 Hz mono 16-bit PCM, plus a helper mapping an
 * AudioFormat encoding to bits per sample, with 16 as the fallback.
 */
package com.qualanex.ediet.chat.libraries

import android.media.AudioFormat

data class WaveConfig(
    var sampleRate: Int = 16000,
    var channels: Int = AudioFormat.CHANNEL_IN_MONO,
    var audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT
)

fun bitPerSample(audioEncoding: Int): Int = when (audioEncoding) {
    AudioFormat.ENCODING_PCM_16BIT -> 16
    AudioFormat.ENCODING_PCM_8BIT -> 8
    else -> 16
}
