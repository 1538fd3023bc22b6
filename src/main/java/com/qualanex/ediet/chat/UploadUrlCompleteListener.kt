/*
 * Completes an image upload into the chat once its download URL is known. It first closes the
 * progress dialog. On success it pushes a message carrying the URL, updates the record under
 * Overview built from this user's stored profile, logs a Mixpanel event and writes the
 * ClientOverview record keyed by user and clinic id. On failure it shows the task's error message
 * as a toast.
 */
package com.qualanex.ediet.chat

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.Tools
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

internal class UploadUrlCompleteListener(private val ad: AlertDialog, private val activity: ChatActivity
) :  OnCompleteListener<Uri> {
    override fun onComplete(task: Task<Uri>) {
        // Any exception from dismiss is only logged, so the upload result is still handled.
        try{
            ad.dismiss()
        } catch (e: Exception){
            e.printStackTrace()
        }

        if (task.isSuccessful) {

            val downloadUri = task.result
            val cal = Calendar.getInstance()
            val date = cal.time

            // The time is formatted in UTC, not the device zone. For example, 14:30 on a UTC+2
            // device is stored as 12:30. The one string is reused in the message and in both
            // overview records, so they carry the same time.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val tz = TimeZone.getTimeZone("UTC")
            sdf.timeZone = tz
            val utcTime = sdf.format(date)

            val chatMessage = ChatMessageModel(
                activity.userId_2,
                null,
                utcTime,
                downloadUri.toString(),
                "1"
            )

            activity.pushMessageToFirebase(
                chatMessage,
                "1"
            )
            // If no profileName is stored, the default is "Dieter " followed by the user id, for
            // example "Dieter 42".
            val name = Tools.getGeneralSharedPref(activity).getString("profileName", "Dieter "+activity.userId_2)
            val overviewRef = activity.mFirebaseDatabase!!.reference.child("Overview")
            val url = Tools.getGeneralSharedPref(activity)
                .getString("profileImage", "")
            val customId = Tools.getGeneralSharedPref(activity)
                .getString("custom_id", "unknown")

            val contactsInfo = ChatOverviewModel(
                "Sent an attachment",
                utcTime,
                "false",
                activity.userId_2,
                name,
                url,
                customId
            )

            activity.updateOverview(contactsInfo, overviewRef)
            activity.sendMixpanel("Image")

            // This record differs from the one above in its "You : " prefix, its "true" flag and
            // its clinic name and logo, and it has an empty custom id.
            val thisInfo = ChatOverviewModel(
                "You : Sent an attachment",
                utcTime,
                "true",
                activity.userId_2,
                activity.clinicName,
                activity.clinicLogo,
                ""
            )
            // The !! operators throw if userId_2 or clinicId is null when the upload finishes.
            activity.mFirebaseDatabase!!
                .reference.child("ClientOverview").child(activity.userId_2!!).child(activity.clinicId!!).setValue(thisInfo)

        } else {
            Tools.initCustomToast(activity,task.exception!!.localizedMessage)
        }

    }

}
