/*
 * Writes bitmaps and videos into the app's external cache and hands them back as FileProvider
 * content URIs. Images are saved directly as low-quality JPEGs, and the URI is returned. Videos go
 * through processVideo on a background coroutine. getMediaPath resolves the source to a file path,
 * and getFileSize turns its length into a readable string. That string decides whether
 * VideoCompressor runs and at what quality. Every video outcome is reported through
 * OnFileCompressed with either a URI or null, plus an integer status.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import androidx.core.content.FileProvider

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.log10
import kotlin.math.pow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONObject

class StoreImageToCache {
    /**
     * Holds the source video path during processVideo and is overwritten with the compressed
     * output path in onSuccess; it is written from both the coroutine and the compression
     * callbacks.
     */
    private lateinit var path: String
    private var job: Job? = null

    /**
     * Returns null on any exception, including a null context; a null bitmap still yields a URI to
     * an empty file.
     */
    fun saveImageToCache(context: Context?, bitmap: Bitmap?): Uri? {
        try {
            val cachePath = File(context!!.externalCacheDir, "/appshare")

            cachePath.let {
                if (!it.exists())
                    it.mkdirs()
            }

            // The name has one-second resolution, so two saves within the same second write to the
            // same file.
            val imageFile = File(
                cachePath,
                SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().time) + ".jpg"
            )
            val stream = FileOutputStream(imageFile)

            // Quality 40 out of 100 gives a much smaller file at the cost of image detail.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 40, stream)

            stream.flush()
            stream.close()

            // Converts the file into a content URI under the app's FileProvider authority, which
            // must be configured to cover the external cache appshare directory.
            return FileProvider.getUriForFile(context, "com.qualanex.ediet.provider", imageFile)

        } catch (e: Exception) {
            return null
        }
    }

    /**
     * When fileURI is null nothing happens and the callback is never invoked.
     */
    fun processVideo(fileURI: Uri?, context: Context, onFileCompressed: OnFileCompressed) {
        if (fileURI != null)
            job = GlobalScope.launch {
                // The decisions below parse the "number unit" string from getFileSize; for
                // example, "120 MB" gives the number 120 and the unit MB.
                path = async { getMediaPath(context, fileURI) }.await()
                val fileSize = getFileSize(File(path).length())
                // A leading number of 10 or less ends with status 1 whatever the unit, so 8 MB,
                // 900 KB and 2 GB all skip compression.
                if (fileSize.split(" ")[0].toDouble() > 10) {
                    if (fileSize.split(" ")[1] == "MB") {
                        Log.d("Starting in if1", fileSize)
                        // Only videos reported between 10 and 300 MB reach the compressor.
                        if (fileSize.split(" ")[0].toDouble() < 300) {
                            // Quality steps down with size: 120 MB gives VERY_LOW, 80 MB gives LOW
                            // and 30 MB gives MEDIUM.
                            val quality = when {
                                fileSize.split(" ")[0].toDouble() > 100 -> VideoQuality.VERY_LOW
                                fileSize.split(" ")[0].toDouble() > 50 -> VideoQuality.LOW
                                else -> VideoQuality.MEDIUM
                            }

                            Log.d("Starting in if", fileSize)
                            // The compressor writes its output into this freshly created empty
                            // cache file.
                            val file = saveVideoFile(path, context)

                            if (file != null) {
                                var startTime: Long = 0
                                VideoCompressor.start(
                                    context,
                                    fileURI,
                                    path,
                                    file.path,
                                    object :
                                        CompressionListener {
                                        override fun onFailure(failureMessage: String) {
                                            Log.wtf("failureMessage", failureMessage)
                                            Tools.initCustomToast(context, "Error while compressing video!")
                                            val params = JSONObject().apply {
                                                put("Failed Message", failureMessage)
                                                put("size", fileSize)
                                            }
                                            Tools.logEventWithProperties("Compression Failed", params)
                                            sendNull(1,onFileCompressed)
                                        }

                                        override fun onStart() {
                                            startTime = System.currentTimeMillis()
                                        }

                                        // The output is kept only if its size reads as B, KB or at
                                        // most 25 MB; otherwise the caller receives null with
                                        // status 0.
                                        override fun onSuccess() {

                                            val fileSize = getFileSize(file.length())
                                            // Here startTime becomes the elapsed compression time
                                            // in milliseconds, measured from onStart.
                                            startTime = System.currentTimeMillis() - startTime
                                            path = file.path

                                            if (fileSize.split(" ")[1] == "KB" || fileSize.split(" ")[1] == "B" || (fileSize.split(" ")[1] == "MB" && fileSize.split(" ")[0].toDouble() <= 25) ) {
                                                saveToFirebase(context, path,onFileCompressed)
                                            } else {
                                                sendNull(0,onFileCompressed)
                                            }
                                        }

                                        override fun onProgress(percent: Float) {
                                            if (percent <= 100 && percent.toInt() % 5 == 0) {
                                            }
                                        }

                                        override fun onCancelled() {
                                            Log.wtf("TAG", "compression has been cancelled")
                                            sendNull(0,onFileCompressed)
                                        }
                                    },
                                    quality,
                                    false,
                                    false
                                )
                            }
                        } else {
                            Log.d("in else", fileSize)

                            // Cancels the coroutine that is running this very block; sendNull
                            // still runs because no suspension point follows.
                            job?.cancel()
                            sendNull(0,onFileCompressed)
                        }
                    } else if (fileSize.split(" ")[1] == "GB" || fileSize.split(" ")[1] == "TB") {
                        Log.d("in else1", fileSize)

                        job?.cancel()
                        sendNull(0,onFileCompressed)
                    } else {
                        Log.d("in else2", fileSize)
                        sendNull(1,onFileCompressed)
                    }
                } else {
                    sendNull(1,onFileCompressed)
                }
            }
    }

    /**
     * Reports a missing result and passes the status through unchanged, so callers can tell the
     * outcomes apart.
     */
    private fun sendNull(status: Int,onFileCompressed: OnFileCompressed){
        onFileCompressed.onCompressed(null,status)
    }

    /**
     * Wraps the compressed file in a content URI and delivers it with status 1; nothing else is
     * done with the file here.
     */
    private fun saveToFirebase(context: Context, path: String,onFileCompressed: OnFileCompressed){
        onFileCompressed.onCompressed(FileProvider.getUriForFile(
            context,
            "com.qualanex.ediet.provider",
            File(path)
        ),1)
    }

    /**
     * The single callback through which processVideo reports results; the URI is null whenever the
     * status alone describes the outcome.
     */
    interface OnFileCompressed {
        fun onCompressed(fileURI: Uri?, status: Int)
    }

    /**
     * Reads the MediaStore DATA column for the URI; a null cursor yields an empty string, and a
     * query or column failure falls back to copying the content.
     */
    fun getMediaPath(context: Context, uri: Uri): String {
        val resolver = context.contentResolver
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(uri, projection, null, null, null)
            return if (cursor == null) {
                ""
            } else {
                val column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                cursor.getString(column_index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // No usable file path: copy the content into the app's data directory instead
            val file = File(context.applicationInfo.dataDir + File.separator + System.currentTimeMillis())
            resolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    val buffers = ByteArray(4096)
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    while (true) {
                        val read = inputStream.read(buffers)
                        if (read <= 0) break
                        outputStream.write(buffers, 0, read)
                    }
                }
            }
            return file.absolutePath
        } finally {
            // Runs on every path, including the fallback copy, so the cursor is always closed.
            cursor?.close()
        }
    }

    /**
     * Converts bytes to one decimal place in the largest 1024-based unit; for example, 1536 gives
     * a base-1024 log of about 1.06, so digitGroups is 1 and the result is "1.5 KB". Non-positive
     * sizes return "0" with no unit.
     */
    fun getFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups: Int = (log10(size.toDouble()) / log10(1024.0)).toInt()
        Log.d("File size", (size / 1024.0.pow(digitGroups.toDouble())).toString())
        return DecimalFormat("#0.#", DecimalFormatSymbols(Locale.US)).format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    /**
     * Deletes any existing file of the same name and creates an empty one whose name is prefixed
     * with the current time; the File is returned even if creation threw.
     */
    private fun saveVideoFile(filePath: String?, context: Context): File? {
        if (filePath != null) {
            val videoFile = File(filePath)
            val videoFileName = System.currentTimeMillis().toString() + "_" + videoFile.name
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            val cachePath = File(context.externalCacheDir, videoFileName)

            if (cachePath.exists()) {
                cachePath.delete()
            }

            try {
                cachePath.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return cachePath
        }
        return null
    }
}
