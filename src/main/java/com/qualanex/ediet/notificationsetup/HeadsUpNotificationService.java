/*
 * A foreground service that rings for an incoming video call. onStartCommand reads the room from
 * its start intent. It builds Accept and Decline broadcast PendingIntents that carry the room to
 * HeadsUpNotificationActionReceiver, plus a full-screen PendingIntent that opens
 * IncomingCallActivity, then posts a high-priority call notification through startForeground.
 * Every start also spawns a thread that stops the service two minutes later, and the receiver
 * stops it sooner when a button is tapped. createChannel separately registers a high-importance
 * channel with a ringtone sound.
 */
package com.qualanex.ediet.notificationsetup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Constants;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.videocall.IncomingCallActivity;

import java.util.Objects;

public class HeadsUpNotificationService extends Service {

    /**
     * The id and name are used only by createChannel; the notification built in onStartCommand
     * posts to the Constants.INCOMING_CALL channel instead.
     */
    private String CHANNEL_ID = "VoipChannel";
    private String CHANNEL_NAME = "Voip Channel";

    public HeadsUpNotificationService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String room = null;

        Notification notification = null;

        // The room stays null when the intent or its extras are null, which is the case for a
        // restart caused by START_STICKY; that leads to the early stop below.
        if (intent != null) {
            if (intent.getExtras() != null) {
                room = intent.getStringExtra(ConstantApp.FCM_DATA_KEY);
            }
        }
        try {
            Intent acceptCallIntent = new Intent(getApplicationContext(), HeadsUpNotificationActionReceiver.class);
            // Pass the intent to Broadcast receiver
            acceptCallIntent.putExtra(ConstantApp.CALL_RESPONSE_ACTION_KEY, ConstantApp.CALL_RECEIVE_ACTION);
            acceptCallIntent.putExtra(ConstantApp.FCM_DATA_KEY, room);
            // The two intents get distinct actions and distinct request codes (1200 and 1201) so
            // that the system does not treat their PendingIntents as the same one.
            // FLAG_UPDATE_CURRENT puts the newest room into an existing match, and FLAG_IMMUTABLE
            // is mandatory from Android 12 onward.
            acceptCallIntent.setAction(ConstantApp.CALL_RECEIVE_ACTION);

            Intent declinedCallIntent = new Intent(getApplicationContext(), HeadsUpNotificationActionReceiver.class);
            // Pass the intent to Broadcast receiver
            declinedCallIntent.putExtra(ConstantApp.CALL_RESPONSE_ACTION_KEY, ConstantApp.CALL_CANCEL_ACTION);
            declinedCallIntent.putExtra(ConstantApp.FCM_DATA_KEY, room);
            declinedCallIntent.setAction(ConstantApp.CALL_CANCEL_ACTION);

            PendingIntent acceptPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1200,
                    acceptCallIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent declinedPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1201, declinedCallIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // This intent will handle the notification click and take the user to respective activity
            Intent fullScreenIntent = new Intent(getApplicationContext(), IncomingCallActivity.class);
            fullScreenIntent.putExtra("room", room);
            fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With request code 0 and FLAG_UPDATE_CURRENT, a second call replaces the room extra
            // in this PendingIntent rather than creating a new one.
            PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // If no name was saved, the text reads "You have an incoming video call from your
            // dietitian".
            String dietitianName = Tools.getGeneralSharedPref(getApplicationContext()).getString("dietitianName", "your dietitian");
            String message = "You have an incoming video call from " + dietitianName;

            NotificationCompat.Builder notificationBuilder = null;

            if (room != null) {
                // Ongoing stops the notification from being swiped away, and setTimeoutAfter
                // removes it after 30000 ms (30 s). On Android O and later, the sound set here is
                // ignored in favour of the channel's own sound.
                notificationBuilder = new NotificationCompat.Builder(this, Constants.INCOMING_CALL)
                        .setContentText(message)
                        .setContentTitle("Incoming Video Call")
                        .setColor(getResources().getColor(R.color.colorPrimary))
                        .setSmallIcon(R.drawable.ediet_notification)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .setTimeoutAfter(30000)
                        .setSound(Uri.parse("android.resource://" + getApplication().getPackageName() + "/2131886081"))
                        .setFullScreenIntent(fullScreenPendingIntent, true)
                        .addAction(0, "Accept", acceptPendingIntent)
                        .addAction(0, "Decline", declinedPendingIntent);
            }

            if (notificationBuilder == null) {
                // No room (a sticky restart with a null intent): nothing rings, so stop now.
                stopSelf(startId);
                return START_NOT_STICKY;
            }
            // Because the id is fixed, a later call replaces the same foreground notification
            // instead of adding a second one.
            startForeground(998240583, notificationBuilder.build());

        } catch (Exception e) {
            // Exceptions are only printed. Execution then falls through to the timer and
            // START_STICKY, so the service keeps running for up to two minutes even without a
            // notification.
            e.printStackTrace();
        }
        // stopSelf(startId) has an effect only if startId is still the newest start. For example,
        // if a second call arrives as start 2, the first thread's stopSelf(1) does nothing and the
        // second thread ends the service.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(120000L);
                    HeadsUpNotificationService.this.stopSelf(startId);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // START_STICKY lets the system recreate the service after it is killed, delivering a null
        // intent that takes the no-room branch.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is driven only through start intents.
        return null;
    }

    public void createChannel() {
        // Notification channels exist only from API 26, so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.setDescription("Call Notifications");

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_RING)
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .build();
            notificationChannel.setSound(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131886081"), audioAttributes);
            NotificationManager notificationManager = Objects.requireNonNull(getApplicationContext()
                    .getSystemService(NotificationManager.class));
            // Creating a channel whose id already exists does not change its sound or importance;
            // it only refreshes the name and description.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

}
