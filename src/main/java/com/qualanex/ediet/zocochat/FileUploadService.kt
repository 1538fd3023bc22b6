/*
 * Uploads one chat attachment picked by URI and reports the result by broadcast. onStartCommand
 * checks the intent extras, then getByteArrayFromFile reads the whole file into memory, picks an
 * extension from the numeric type and builds a file name from the stored userId and a timestamp.
 * callAPI then posts the bytes as a multipart Volley request. Its success, catch and error paths
 * all broadcast with action "image_upload_service" and stop the service for that startId. While
 * the upload runs, the service is in the foreground with an ongoing notification on the
 * "ChatService" channel.
 */
package com.qualanex.ediet.zocochat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.FileDataPart
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.VolleyFileUploadRequest

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FileUploadService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The file is read synchronously inside getByteArrayFromFile before startForeground is
     * reached, so the notification appears only after the read returns; the network call itself
     * runs on Volley's threads.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createChannel()
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "ChatService")
            .setContentText("Uploading Files...")
            .setContentTitle("Chat")
            .setColor(resources.getColor(R.color.colorPrimary))
            .setSmallIcon(R.drawable.ediet_notification)
            .setPriority(-2)
            .setOngoing(true)
        Log.e("Service running", Calendar.getInstance().time.toString())
        val imageString: String? = intent?.getStringExtra("imagePath")
        // The type extra must be a numeric string, so "2" becomes 2 and later selects ".pdf"; text
        // that is not a number throws here.
        val type = intent?.getStringExtra("type")?.toInt()
        // A missing path or type stops only this start request and asks the system not to restart
        // the service for it.
        if (imageString == null || type == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val image = Uri.parse(imageString)
        getByteArrayFromFile(image, this, type, startId)
        startForeground(startId, builder.build())
        // After the process is killed, a sticky service may be recreated with a null intent, and
        // that intent then takes the early-exit branch above.
        return START_STICKY
    }

    /**
     * Reads the full stream into a byte array, then either hands off to callAPI or stops the
     * service when reading fails.
     */
    fun getByteArrayFromFile(image: Uri, context: Context, type: Int, startId: Int) {
        try {
            context.contentResolver.openInputStream(image)?.let { inputStream ->
                inputStream.buffered().use {

                    val bytes = it.readBytes()

                    // 1 = image, 2 = pdf, 3 = video, 4 = audio
                    val ext: String = when (type) {
                        1 -> {
                            ".jpg"
                        }
                        2 -> {
                            ".pdf"
                        }
                        3 -> {
                            ".mp4"
                        }
                        4 -> {
                            ".mp3"
                        }
                        else -> {
                            ".file"
                        }
                    }
                    if(bytes != null) {
                        // The pattern yields 14 digits (day, month, four-digit year, hour, minute,
                        // second) with no separators, so a pdf becomes "attachment_<userId>_<14
                        // digits>.pdf". The userId falls back to "0011" when none is stored.
                        val currentDateAndTime: String =
                            SimpleDateFormat("ddMMyyyyHHmmss").format(Date())
                        callAPI(
                            bytes,
                            "attachment_" + Tools.getGeneralSharedPref(context).getString(
                                "userId",
                                "0011"
                            )
                                .toString() + "_" + currentDateAndTime + ext,
                            startId,
                            context,
                            type
                        )
                    }
                    else {
                        // Flag 1 asks stopForeground to remove the notification as well.
                        stopSelf(startId)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            stopForeground(1)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException from opening or reading the URI ends this start request without
            // sending any broadcast.
            e.printStackTrace()
            stopSelf(startId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(1)
            }
        }
    }

    /**
     * The upload goes to the zoco_upload path under NetworkManager.BASE_URL. Below, the request
     * gets a 500000 ms timeout, one retry and a backoff multiplier of 1, so the retry also waits
     * up to 500 s.
     */
    private fun callAPI(
        imageData: ByteArray,
        imageJpeg: String,
        startId: Int,
        context: Context,
        type: Int
    ) {
        val imageUploadUrl = "${NetworkManager.BASE_URL}dieter/v1/zoco_upload/"
        Log.d("Call to URL ", imageUploadUrl)
        val volleyMultipartRequest: VolleyFileUploadRequest =
            object : VolleyFileUploadRequest(Request.Method.POST, imageUploadUrl, {
                // A receiver can tell success from failure because success carries a "response"
                // extra plus the type as a string, while both failure paths carry only an empty
                // "error" extra.
                try {
                    Log.d("response", it)
                    val mIntent = Intent()
                    mIntent.action = "image_upload_service"
                    mIntent.putExtra("response", it)
                    mIntent.putExtra("type", type.toString())
                    sendBroadcast(mIntent)
                    stopSelf(startId)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val mIntent = Intent()
                    mIntent.action = "image_upload_service"
                    mIntent.putExtra("error", "")
                    sendBroadcast(mIntent)
                    stopSelf(startId)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(1)
                    }
                }
            }, {
                // Volley calls this on a network failure or an error status, so the outcome
                // matches the catch path above.
                val mIntent = Intent()
                mIntent.action = "image_upload_service"
                mIntent.putExtra("error", "")
                sendBroadcast(mIntent)
                stopSelf(startId)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(1)
                }
            }) {
                // Both headers come from the same stored auth_token; when none is stored,
                // Authorization is just "token " with nothing after it.
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["User-Agent"] =
                        "Zoconut/" + Tools.getGeneralSharedPref(context)
                            .getString("auth_token", "").toString()
                    headers["Authorization"] =
                        "token " + Tools.getGeneralSharedPref(context)
                            .getString("auth_token", "").toString()
                    return headers
                }

                // The file part is placed under the key "Image" for every type. Only the last
                // FileDataPart argument changes, following the same type switch as the file
                // extension, and any unknown type uses "file".
                override fun getByteData(): Map<String, FileDataPart> {
                    val params: MutableMap<String, FileDataPart> =
                        HashMap()
                    when (type) {
                        1 -> {
                            params["Image"] = FileDataPart(imageJpeg, imageData, "jpeg")
                        }
                        2 -> {
                            params["Image"] = FileDataPart(imageJpeg, imageData, "pdf")
                        }
                        3 -> {
                            params["Image"] = FileDataPart(imageJpeg, imageData, "mp4")
                        }
                        4 -> {
                            params["Image"] = FileDataPart(imageJpeg, imageData, "mp3")
                        }
                        else -> {
                            params["Image"] = FileDataPart(imageJpeg, imageData, "file")
                        }
                    }
                    return params
                }

                // These fixed form fields are sent alongside the file part on every upload,
                // whatever the type.
                protected override fun getParams(): Map<String, String> {
                    val map = HashMap<String, String>()
                    map["uploadType"] = "18-2"
                    map["chat"] = "1"
                    return map
                }
            }

        //adding the request to volley
        volleyMultipartRequest.retryPolicy = DefaultRetryPolicy(
            500000,
            1,
            1f
        )
        // Each upload gets its own queue. The listener stops that queue once its only request
        // finishes by success, error or cancel, so its dispatcher threads do not keep running.
        val queue = Volley.newRequestQueue(context)
        queue.addRequestFinishedListener(RequestQueue.RequestFinishedListener<Any> { queue.stop() })
        queue.add(volleyMultipartRequest)
    }

    /**
     * Channels exist only on API 26 and later, so earlier versions skip this. The channel is
     * registered with importance NONE because that setting overwrites the HIGH passed to the
     * constructor. Calling createNotificationChannel again with the same id does not change the
     * importance of a channel that already exists.
     */
    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    "ChatService",
                    "Chat Message Service",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationChannel.description = "Service to handle your chat messages"
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationChannel.importance = NotificationManager.IMPORTANCE_NONE
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
