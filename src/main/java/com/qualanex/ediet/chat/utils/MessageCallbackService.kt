/*
 * Runs a foreground service whose only shown work is keeping an ongoing, low-priority "Sending
 * message..." notification on screen. onStartCommand first registers the ChatService channel,
 * because from Android 8 a notification must name an existing channel. It then builds the
 * notification on that channel and promotes the service to the foreground.
 */
package com.qualanex.ediet.chat.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.qualanex.ediet.R
import java.util.Calendar

class MessageCallbackService :Service(){
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createChannel()
        val notification = NotificationCompat.Builder(this,"ChatService").setContentText("Sending message...")
                .setContentTitle("Chat")
                .setColor(resources.getColor(R.color.colorPrimary))
                .setSmallIcon(R.drawable.ediet_notification)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
        Log.e("Service running", Calendar.getInstance().time.toString())
        startForeground(20596,notification.build())
        // START_STICKY asks the system to recreate the service after killing it, calling this
        // method again with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        Log.e("service destroyed", "service")
        super.onDestroy()
    }

    fun createChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val serviceChannel = NotificationChannel("ChatService","Chat Message Service",NotificationManager.IMPORTANCE_HIGH)
            serviceChannel.setDescription("Service to handle your chat messages")
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The channel is registered with IMPORTANCE_NONE, which replaces the HIGH value given
            // to the constructor.
            serviceChannel.importance = NotificationManager.IMPORTANCE_NONE
            manager.createNotificationChannel(serviceChannel)
        }
    }
}
