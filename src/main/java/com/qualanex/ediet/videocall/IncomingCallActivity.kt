/*
 * Full-screen incoming-call screen that shows the dietitian's picture and name from general shared
 * preferences and lets the user answer or decline. Answering cancels the call notification (id
 * 998240583, the id displayNotification posts under), stops HeadsUpNotificationService and passes
 * the room extra on to StartCallActivity. Declining goes through a confirmation dialog that posts
 * a disconnect notice with tag "-6" to the backend. A "callCut" broadcast, listened for only
 * between onStart and onStop, closes the screen. The VIDEO_CALL_TAG and IncomingActivity fields of
 * MyFirebaseMessagingService are read and written here on create, resume and stop.
 */
package com.qualanex.ediet.videocall

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.MyFirebaseMessagingService
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityIncomingCallBinding
import com.qualanex.ediet.notificationsetup.HeadsUpNotificationService
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions

class IncomingCallActivity : AppCompatActivity() {

    lateinit var binding: ActivityIncomingCallBinding
    var countDownTimer: CountDownTimer? = null

    /**
     * Handles the "callCut" broadcast while the activity is started; it shows a toast and closes
     * the screen without sending any notice back.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
                Tools.initCustomToast(
                    applicationContext,
                    "Call disconnected by the dietitian"
                )
                finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncomingCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Tools.setSystemBarColorCustom(this, R.color.overlay_dark_40)
        // Lets this screen appear over the lock screen and wake the display when it is opened from
        // the full-screen notification intent.
        turnScreenOnAndKeyguardOff()

        val pref = Tools.getGeneralSharedPref(this)
        Tools.loadImageIntoImageView(pref.getString("dietitianPic", "jhdjf"), binding.image)
        binding.dietitian.text = pref.getString("dietitianName", "Dietitian")

        // The URL is a constant, so the catch only satisfies the checked exception; the result
        // becomes the Jitsi default conference options before StartCallActivity is opened.
        var serverURL: URL
        try {
            serverURL = URL("https://meet.jit.si")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            throw RuntimeException("Invalid server URL!")
        }

        val defaultOptions = JitsiMeetConferenceOptions.Builder()
            .setServerURL(serverURL)
            .build()

        JitsiMeet.setDefaultConferenceOptions(defaultOptions)

        Log.d("Room id in first", intent.getStringExtra("room").toString())

        binding.endCall.setOnClickListener {
            showCancelDialog()
        }


        binding.pickup.setOnClickListener {

            // A failure while cancelling the notification or stopping the service is only printed,
            // so answering still goes ahead.
            try {
                val mNotifyMgr =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                mNotifyMgr.cancel(998240583)
                val serviceIntent = Intent(applicationContext, HeadsUpNotificationService::class.java)
                stopService(serviceIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // finish() only schedules the close, so the intent below still launches with this
            // activity's room extra.
            finish()
            val i = Intent(this, StartCallActivity::class.java)
            i.putExtra("room", intent.getStringExtra("room"))
            startActivity(i)
        }

        // -6 is the same tag this app sends with its own disconnect notice; when VIDEO_CALL_TAG
        // already holds it, the screen closes at once.
        if (MyFirebaseMessagingService.VIDEO_CALL_TAG == -6) {
            finish()
        }

    }


    /**
     * Confirmation for declining; it is not cancelable, so only End Call or Cancel dismisses it.
     * End Call sends the disconnect notice, removes the call notification and closes the screen,
     * but unlike answering it does not stop HeadsUpNotificationService.
     */
    private fun showCancelDialog() {
        val builder = AlertDialog.Builder(this@IncomingCallActivity)
        builder.setTitle("End Video Call")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)

        builder.setMessage("Do you want to end this video call?")
        builder.setPositiveButton("End Call") { _, _ ->
            sendNotification()
            try {
                val mNotifyMgr =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                mNotifyMgr.cancel(998240583)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }

        builder.setNeutralButton("Cancel") { _, _ -> }

        builder.show()
    }

    /**
     * Back never closes the screen directly; it opens the same confirmation, so leaving this way
     * sends the notice only after End Call.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }


    /**
     * Posts the params map through sendPostRequestWithHeader to the dietitian stored as
     * dietitianId, falling back to "-1" when none is stored. The response is only logged, and
     * errors are ignored.
     */
    private fun sendNotification() {

        val title = "Call Disconnected!"
        val msg = "${
            Tools.getGeneralSharedPref(this@IncomingCallActivity)
                .getString("profileName", "User")
        } has disconnected the video call"
        val params: MutableMap<String, String?> = HashMap()
        params["title"] = title
        params["body"] = msg
        params["tag"] = "-6"
        params["userId"] = Tools.getGeneralSharedPref(this@IncomingCallActivity)
            .getString("dietitianId", "-1").toString()
        NetworkManager.getInstance(this@IncomingCallActivity).sendPostRequestWithHeader(
            "dietitians/v1/send_notification_web/",
            params,
            this@IncomingCallActivity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    Log.d("Response", response.toString())
                }

                override fun onError() {
                }
            })

    }

    /**
     * The receiver is registered here and unregistered in onStop, so a pause without a stop does
     * not register it twice.
     */
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction("callCut")
        this@IncomingCallActivity.registerReceiver(
            receiver, filter
        )
    }

    /**
     * The flag is reset in onStop, and the tag is checked again because it can change while the
     * screen is in the background.
     */
    override fun onResume() {
        super.onResume()
        MyFirebaseMessagingService.IncomingActivity = "ACTIVE"
        if (MyFirebaseMessagingService.VIDEO_CALL_TAG == -6) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Marked DEAD on stop rather than on pause, so the screen counts as active for as long as
        // it stays visible.
        MyFirebaseMessagingService.IncomingActivity = "DEAD"
        this@IncomingCallActivity.unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lock-screen window settings from onCreate are cleared only when the activity is
        // destroyed.
        turnScreenOffAndKeyguardOn()
    }
}
