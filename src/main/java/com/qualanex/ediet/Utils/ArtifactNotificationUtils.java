/*
 * Builds and posts Android notifications for app content. Each public send method first fetches an
 * image through ImageStoreUtils.getSharableImage. Its OnImageReady callback then builds the Intent
 * for the target screen and hands it to one of two static builders. generateNotification posts on
 * the general channel and creates that channel on API 26 and above. generateGenericNotification
 * picks the target screen from a numeric tag string, posts on a channel the caller names, and
 * posts only when a user id is stored. Both builders take the request code and notification id
 * from the current time of day, swap in a bundled drawable when the image is null, and make the
 * notification auto-cancel.
 */
package com.qualanex.ediet.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.appointment.AppointmentsActivity;
import com.qualanex.ediet.appointment.sessions.ServicesActivity;
import com.qualanex.ediet.blogs.AllTestimonialsActivity;
import com.qualanex.ediet.blogs.BlogDetailsActivity;
import com.qualanex.ediet.blogs.YoutubePlayActivity;
import com.qualanex.ediet.diet.PlanViewActivity;
import com.qualanex.ediet.general.NotificationsActivity;
import com.qualanex.ediet.payments.PaymentHistory;
import com.qualanex.ediet.physicalactivity.PhysicalActivity;
import com.qualanex.ediet.programs.ProgramDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ArtifactNotificationUtils {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static ArtifactNotificationUtils mInstance;
    /**
     * sendGeneralNotificationWithImage reads the artifactId field here because it has no parameter
     * of that name; the other send methods use their own parameters.
     */
    String title, body,  imageUrl, artifactId, type, tag, extraData;
    /**
     * The context from the first getInstance call, kept for the life of the singleton.
     */
    Context context;

    private ArtifactNotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context argument
     * matters only on the call that creates it, and later callers get the earlier context.
     */
    public static synchronized ArtifactNotificationUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ArtifactNotificationUtils(context);
        }
        return mInstance;
    }

    /**
     * Posts nothing until the image callback runs; artifactId and type travel as the "id" and
     * "flag" extras that BlogDetailsActivity receives.
     */
    public void sendBlogDetailsNotification(String title, String body, String imageUrl, String artifactId, String type) {
        ImageStoreUtils imageStoreUtils = new ImageStoreUtils();
        imageStoreUtils.getSharableImage(context, imageUrl, new OnImageReady() {
            @Override
            public void imageReady(Bitmap image) {
                Intent intent = new Intent(context, BlogDetailsActivity.class);
                intent.putExtra("id", artifactId);
                intent.putExtra("flag",type);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                generateNotification(title, body, image, intent, context);
            }
        });

    }
    /**
     * Opens MainActivity; the "id" extra comes from the artifactId field, not from a parameter.
     */
    public void sendGeneralNotificationWithImage(String title, String body, String imageUrl) {
        ImageStoreUtils imageStoreUtils = new ImageStoreUtils();
        imageStoreUtils.getSharableImage(context, imageUrl, new OnImageReady() {
            @Override
            public void imageReady(Bitmap image) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("id", artifactId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                generateNotification(title, body, image, intent, context);
            }
        });

    }


    /**
     * The artifactId is passed as the "video" extra, so YoutubePlayActivity receives it under that
     * key.
     */
    public void sendVideoNotification(String title, String body, String imageUrl, String artifactId) {
        ImageStoreUtils imageStoreUtils = new ImageStoreUtils();
        imageStoreUtils.getSharableImage(context, imageUrl, new OnImageReady() {
            @Override
            public void imageReady(Bitmap image) {
                Intent intent = new Intent(context, YoutubePlayActivity.class);
                intent.putExtra("video", artifactId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                generateNotification(title, body, image, intent, context);
            }
        });

    }


    /**
     * Posts on GENERAL_CHANNEL_ID, with the time-of-day value as both the PendingIntent request
     * code and the notification id.
     */
    private static void generateNotification(String title, String text, Bitmap image, Intent intent, Context context) {
        // Stays 0 only if formatting or parsing the time fails.
        int notif_id = 0;

        Calendar c = Calendar.getInstance();
        // HHmmss turns 14:05:09 into "140509", which parses to 140509; values range from 0 to
        // 235959, so they fit in an int, and two posts within the same second share an id, so the
        // later one replaces the earlier.
        SimpleDateFormat df = new SimpleDateFormat("HHmmss");
        try {
            notif_id = Integer.parseInt(df.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntentWithParentStack(intent);
        // setFlags replaces every flag on the intent, leaving only FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, notif_id, intent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent.getActivity(context, notif_id, intent, PendingIntent.FLAG_IMMUTABLE);
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // leaves its importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = Constants.GENERAL_CHANNEL_ID;
            NotificationChannel channel = new NotificationChannel(channelId, Constants.GENERAL_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(channel);
        }
        // Falls back to a bundled drawable so that both the large icon and the big picture have a
        // bitmap.
        if (image==null)
            image= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_no_image);

        NotificationManager notificationManager =(NotificationManager)context. getSystemService(Context.NOTIFICATION_SERVICE);
        // bigLargeIcon(null) hides the large icon in the expanded view, so the image shows as a
        // thumbnail only when the notification is collapsed.
        Notification notification = new NotificationCompat.Builder(context, Constants.GENERAL_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ediet_notification)
                .setLargeIcon(image)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                        .bigLargeIcon((Bitmap) null))
                .build();

        // Automatic Cancel Notification
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Formats the same Calendar instant again, so this id equals notif_id whenever the earlier
        // parse succeeded.
        notificationManager.notify(Integer.parseInt(df.format(c.getTime())), notification);

    }

    /**
     * The testimonial text becomes the title and the dieter becomes the body text.
     */
    public void sendTestimonialNotification(String testimonial, String dieter, String imageUrl, String extraData) {
        ImageStoreUtils imageStoreUtils = new ImageStoreUtils();
        imageStoreUtils.getSharableImage(context, imageUrl, new OnImageReady() {
            @Override
            public void imageReady(Bitmap image) {
                Intent intent = new Intent(context, AllTestimonialsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                generateNotification(testimonial, dieter, image, intent, context);
            }
        });

    }

    /**
     * extraId is forwarded as extraData, which only tag "16" reads, as the program id.
     */
    public void sendGenericNotification(String title, String body, String imageUrl, String tag, String notificationChannelId, String extraId) {
        ImageStoreUtils imageStoreUtils = new ImageStoreUtils();
        imageStoreUtils.getSharableImage(context, imageUrl, new OnImageReady() {
            @Override
            public void imageReady(Bitmap image) {
                generateGenericNotification(title, body, image, tag, extraId, context, notificationChannelId);
            }
        });

    }


    /**
     * Maps the tag to a target screen and posts on channelId. This method creates no channel, so
     * on API 26 and above channelId must name a channel that already exists, or the system will
     * not show the notification.
     */
    public static void generateGenericNotification(String title, String text, Bitmap image, String tag, String extraData, Context context, String channelId) {
        int notif_id = 0;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HHmmss");
        try {
            notif_id = Integer.parseInt(df.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent i = null;

        // Tags are compared as exact strings; a null tag throws NullPointerException here. Tag "1"
        // takes its intent from ChatIntentUtils.
        if (tag.equalsIgnoreCase("1")) {
            i = ChatIntentUtils.INSTANCE.getChatIntent(context);

            i.putExtra("From Notification", "1");
            i.putExtra("tag","1");
        } else if (tag.equalsIgnoreCase("16")) {
            // Tag "16" opens program details with extraData as the "id" extra.
            i = new Intent(context, ProgramDetailsActivity.class);
            i.putExtra("From Notification", "1");
            i.putExtra("id", extraData);
        } else if (tag.equalsIgnoreCase("-2")) {
            // Tag "-2" opens the payment history screen.
            i = new Intent(context, PaymentHistory.class);
            i.putExtra("From Notification", "1");
        } else if (tag.equalsIgnoreCase("3")) {

            // Tag "3" opens PlanViewActivity when the PLAN_FLAG preference is true; otherwise it
            // opens the intent that OpenDietPlan builds.
            if (Tools.getGeneralSharedPref(context).getBoolean(Constants.PLAN_FLAG,false)) {
                i = new Intent(context, PlanViewActivity.class);
            } else {
                OpenDietPlan openDietPlan = new OpenDietPlan();
                i = openDietPlan.getDietPlanIntent(context);
            }

            i.putExtra("From Notification", "1");
            i.putExtra("tag","3");
        } else if (tag.equalsIgnoreCase("2")) {

            // Tag "2" opens ServicesActivity when the SESSIONS preference is true; otherwise it
            // opens AppointmentsActivity.
            if(Tools.getGeneralSharedPref(context).getBoolean(Constants.SESSIONS,false))
                i = new Intent(context, ServicesActivity.class);
            else
                i = new Intent(context, AppointmentsActivity.class);

            i.putExtra("From Notification", "1");
            i.putExtra("tag","2");
        } else if (tag.equalsIgnoreCase("15")) {
            // Tag "15" uses the same PLAN_FLAG test as tag "3", but its fallback is
            // PhysicalActivity.
            if (Tools.getGeneralSharedPref(context).getBoolean(Constants.PLAN_FLAG,false)) {
                i = new Intent(context, PlanViewActivity.class);
            } else {
                i = new Intent(context, PhysicalActivity.class);
            }

            i.putExtra("From Notification", "1");
        } else {
            // Every other tag opens the notifications list without the "From Notification" extra.
            i = new Intent(context, NotificationsActivity.class);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntentWithParentStack(i);
        // Replaces any flags already set by ChatIntentUtils or OpenDietPlan with
        // FLAG_ACTIVITY_NEW_TASK alone.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, notif_id, i, PendingIntent.FLAG_IMMUTABLE);



        if (image == null)
            image = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_no_image);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ediet_notification)
                .setLargeIcon(image)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                        .bigLargeIcon((Bitmap) null))
                .build();

        // Automatic Cancel Notification
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A missing user id and a stored "0" both read as "0", so the notification is built but
        // never posted when no user is stored.
        String userId = Tools.getGeneralSharedPref(context).getString(Constants.USER_ID, "0");
        int notificationId = Integer.parseInt(df.format(c.getTime()));
        if (notificationManager != null && !userId.equalsIgnoreCase("0"))
            notificationManager.notify(notificationId, notification);

    }

}
