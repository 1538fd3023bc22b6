/*
 * Overwrites the first 44 bytes of an existing file with a RIFF/WAVE header that describes the PCM
 * audio stored after them. writeHeader measures the file, then derives the data length, chunk
 * length, channel count and byte rate from the library WaveConfig. It builds the header with
 * getWavFileHeaderByteArray and writes it at offset 0. The file must already reserve 44 header
 * bytes ahead of the audio, because every size is computed as the file length minus 44.
 */
package com.qualanex.ediet.chat.libraries

import android.media.AudioFormat
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile

class WaveHeaderWriter(
    private val filePath: String,
    private val waveConfig: com.github.squti.androidwaverecorder.WaveConfig
) {

    fun writeHeader() {
        val inputStream = FileInputStream(File(filePath))
        // The audio length is the file size minus the reserved header, e.g. a 32,044-byte file
        // gives 32,000; a file shorter than 44 bytes yields a negative length.
        val totalAudioLen = inputStream.use { it.channel.size() } - 44
        // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
        // plus the audio, e.g. 32,000 + 36 = 32,036.
        val totalDataLen = totalAudioLen + 36
        // Any channel mask other than CHANNEL_IN_MONO is treated as two channels.
        val channels = if (waveConfig.channels == AudioFormat.CHANNEL_IN_MONO) 1 else 2
        // Bytes per second are bits × rate × channels / 8, computed in Int before widening; 16-bit
        // mono at 16,000 Hz gives 16 × 16000 × 1 / 8 = 32,000.
        val byteRate = (bitPerSample(waveConfig.audioEncoding) * waveConfig.sampleRate * channels / 8).toLong()
        val wavFileHeaderByteArray = getWavFileHeaderByteArray(
            totalAudioLen,
            totalDataLen,
            waveConfig.sampleRate.toLong(),
            channels,
            byteRate,
            bitPerSample(waveConfig.audioEncoding)
        )
        // Opening in "rw" mode and seeking to 0 replaces only the header bytes and leaves the
        // audio after them in place.
        val file = RandomAccessFile(File(filePath), "rw")
        file.seek(0)
        file.write(wavFileHeaderByteArray)
        file.close()
    }

    // Builds the 44-byte RIFF/WAVE header (little-endian fields).
    private fun getWavFileHeaderByteArray(
        totalAudioLen: Long,
        totalDataLen: Long,
        longSampleRate: Long,
        channels: Int,
        byteRate: Long,
        bitsPerSample: Int
    ): ByteArray {
        val wavFileHeaderByteArray = ByteArray(44)

        wavFileHeaderByteArray[0] = 'R'.code.toByte()
        wavFileHeaderByteArray[1] = 'I'.code.toByte()
        wavFileHeaderByteArray[2] = 'F'.code.toByte()
        wavFileHeaderByteArray[3] = 'F'.code.toByte()

        // Each 32-bit field is stored least significant byte first by shifting 8 bits at a time
        // and masking, so only the low 32 bits of a length are kept.
        wavFileHeaderByteArray[4] = (totalDataLen and 0xffL).toByte()
        wavFileHeaderByteArray[5] = (totalDataLen shr 8 and 0xffL).toByte()
        wavFileHeaderByteArray[6] = (totalDataLen shr 16 and 0xffL).toByte()
        wavFileHeaderByteArray[7] = (totalDataLen shr 24 and 0xffL).toByte()

        wavFileHeaderByteArray[8] = 'W'.code.toByte()
        wavFileHeaderByteArray[9] = 'A'.code.toByte()
        wavFileHeaderByteArray[10] = 'V'.code.toByte()
        wavFileHeaderByteArray[11] = 'E'.code.toByte()

        wavFileHeaderByteArray[12] = 'f'.code.toByte()
        wavFileHeaderByteArray[13] = 'm'.code.toByte()
        wavFileHeaderByteArray[14] = 't'.code.toByte()
        wavFileHeaderByteArray[15] = ' '.code.toByte()
        // The fmt chunk body is 16 bytes, and bytes 20–21 hold format tag 1, which marks
        // uncompressed PCM.
        wavFileHeaderByteArray[16] = 16.toByte()
        wavFileHeaderByteArray[17] = 0.toByte()
        wavFileHeaderByteArray[18] = 0.toByte()
        wavFileHeaderByteArray[19] = 0.toByte()
        wavFileHeaderByteArray[20] = 1.toByte()
        wavFileHeaderByteArray[21] = 0.toByte()
        // Only the low byte carries the channel count, which is always 1 or 2 here.
        wavFileHeaderByteArray[22] = channels.toByte()
        wavFileHeaderByteArray[23] = 0.toByte()
        // For example, 16,000 Hz is 0x3E80, which is written as the bytes 0x80, 0x3E, 0x00, 0x00.
        wavFileHeaderByteArray[24] = (longSampleRate and 0xffL).toByte()
        wavFileHeaderByteArray[25] = (longSampleRate shr 8 and 0xffL).toByte()
        wavFileHeaderByteArray[26] = (longSampleRate shr 16 and 0xffL).toByte()
        wavFileHeaderByteArray[27] = (longSampleRate shr 24 and 0xffL).toByte()
        wavFileHeaderByteArray[28] = (byteRate and 0xffL).toByte()
        wavFileHeaderByteArray[29] = (byteRate shr 8 and 0xffL).toByte()
        wavFileHeaderByteArray[30] = (byteRate shr 16 and 0xffL).toByte()
        wavFileHeaderByteArray[31] = (byteRate shr 24 and 0xffL).toByte()
        // Block align is the number of bytes per frame across all channels, e.g. 1 × (16 / 8) = 2
        // for 16-bit mono.
        wavFileHeaderByteArray[32] = (channels * (bitsPerSample / 8)).toByte()
        wavFileHeaderByteArray[33] = 0.toByte()
        wavFileHeaderByteArray[34] = bitsPerSample.toByte()
        wavFileHeaderByteArray[35] = 0.toByte()
        wavFileHeaderByteArray[36] = 'd'.code.toByte()
        wavFileHeaderByteArray[37] = 'a'.code.toByte()
        wavFileHeaderByteArray[38] = 't'.code.toByte()
        wavFileHeaderByteArray[39] = 'a'.code.toByte()
        // The data chunk size is the audio byte count alone, without any header bytes.
        wavFileHeaderByteArray[40] = (totalAudioLen and 0xffL).toByte()
        wavFileHeaderByteArray[41] = (totalAudioLen shr 8 and 0xffL).toByte()
        wavFileHeaderByteArray[42] = (totalAudioLen shr 16 and 0xffL).toByte()
        wavFileHeaderByteArray[43] = (totalAudioLen shr 24 and 0xffL).toByte()

        return wavFileHeaderByteArray
    }

}
