/*
 * Posts a high-importance big-picture notification whose tap target depends on the notification
 * id. getInstance hands out one shared instance that holds the first Context it was given.
 * displayNotification builds the tap intent, makes sure the channel exists on Android O and later,
 * decodes the image and posts the notification under the given id.
 */
package com.qualanex.ediet.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.general.ReferActivity;
import com.qualanex.ediet.programs.ProgramDetailsActivity;

public class PictureNotificationManager {
    private Context mContext;
    private static PictureNotificationManager mInstance;

    private PictureNotificationManager(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance; later calls
     * ignore their context argument.
     */
    public static synchronized PictureNotificationManager getInstance(Context context) {
        if (mInstance == null)
            mInstance = new PictureNotificationManager(context);

        return mInstance;
    }

    public void displayNotification(String title, String message, int notification_id, int imageResource, String program_id) {
        Intent i;
        // Id 1 opens the referral screen, id 16 opens program details with program_id as the "id"
        // extra, and any other id opens the main screen.
        if (notification_id == 1) {
            i = new Intent(mContext, ReferActivity.class);
        } else if (notification_id == 16) {
            i = new Intent(mContext, ProgramDetailsActivity.class);
            i.putExtra("id", program_id);
        } else {
            i = new Intent(mContext, MainActivity.class);
        }
        // Every call uses request code 100, so intents for the same activity share one
        // PendingIntent, and FLAG_UPDATE_CURRENT swaps in the newest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,100,i,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel id "-1" must match the one given to the builder below.
            NotificationChannel notificationChannel = new NotificationChannel("-1", "General Notifications", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), imageResource);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new NotificationCompat.Builder(mContext, "-1")
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ediet_notification)
                .setLargeIcon(bitmap)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon((Bitmap) null))
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Posting with the same id replaces an earlier notification that has that id.
        notificationManager.notify(notification_id, notification);

    }
}
