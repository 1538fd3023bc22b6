/*
 * Hosts the Jitsi video conference for the room named in the launching intent. It builds its own
 * JitsiMeetView and forwards lifecycle, permission, result and new-intent events to
 * JitsiMeetActivityDelegate. The fromDietitian flag decides whether ending the conference posts a
 * tag "-6" disconnect notice to the dietitian: it is 0 after joining and is set to 1 when a
 * Call_Cancelled broadcast arrives or after the user confirms End Call. onConferenceTerminated
 * then disposes the view and finishes the activity.
 */
package com.qualanex.ediet.videocall

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Constants
import com.qualanex.ediet.Utils.MyFirebaseMessagingService
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import java.util.HashMap
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetActivityDelegate
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetView
import org.jitsi.meet.sdk.JitsiMeetViewListener

class StartCallActivity : JitsiMeetActivity() {

    private var view: JitsiMeetView? = null
    /**
     * 0 means an ending still owes the dietitian a notice; 1 means the other side ended the call
     * or the notice has already gone out.
     */
    var fromDietitian = 0

    /**
     * Marks the ending as remote before leaving, so onConferenceTerminated skips the notice.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Tools.initCustomToast(
                applicationContext,
                "Call disconnected by the dietitian"
            )
            fromDietitian = 1
            view?.leave()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        view = JitsiMeetView(this)

        // The room is given as a full meet.jit.si URL built from the room extra.
        val options = JitsiMeetConferenceOptions.Builder()
            .setRoom("https://meet.jit.si/" + intent.getStringExtra("room")).build()
        view!!.join(options)

        setContentView(view)
        turnScreenOnAndKeyguardOff()

        Log.d("Room id", intent.getStringExtra("room").toString())

        view!!.setListener(object : JitsiMeetViewListener {
            override fun onConferenceJoined(map: Map<String, Any>) {
                Log.e("Call joined", map.toString())
                // Reset on join so that a flag left from an earlier ending does not suppress the
                // notice for this conference.
                fromDietitian = 0
            }

            // Runs for local and remote endings alike; the flag check is what keeps the notice
            // from going out for a remote cut, or a second time after End Call.
            override fun onConferenceTerminated(map: Map<String, Any>) {
                if (fromDietitian == 0) {
                    sendNotification()
                }
                view?.dispose()
                finish()
                Log.e("Call cut", map.toString())
            }

            override fun onConferenceWillJoin(map: Map<String, Any>) {}
        })

    }

    private fun sendNotification() {

        val title = "Call Disconnected!"
        val msg = "${
            Tools.getGeneralSharedPref(this@StartCallActivity)
                .getString("profileName", "User")
        } has disconnected the video call"
        val params: MutableMap<String, String?> = HashMap()
        params["title"] = title
        params["body"] = msg
        params["tag"] = "-6"
        params["userId"] = Tools.getGeneralSharedPref(this@StartCallActivity)
            .getString("dietitianId", "-1").toString()
        NetworkManager.getInstance(this@StartCallActivity).sendPostRequestWithHeader(
            "dietitians/v1/send_notification_web/",
            params,
            this@StartCallActivity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    Log.d("Response", response.toString())
                }

                override fun onError() {
                }
            })

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        JitsiMeetActivityDelegate.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        showCancelDialog()
    }
    /**
     * Same non-cancelable confirmation as the incoming screen, but End Call hands off to
     * JitsiMeetActivityDelegate.onBackPressed() instead of calling finish() here.
     */
    private fun showCancelDialog() {
        val builder = AlertDialog.Builder(this@StartCallActivity)
        builder.setTitle("End Video Call")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)

        builder.setMessage("Do you want to end this video call?")
        builder.setPositiveButton("End Call") { _, _ ->
            sendNotification()
            // The notice has gone out, so termination must not send it again.
            fromDietitian = 1
            try {
                val mNotifyMgr =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                mNotifyMgr.cancel(998240583)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            JitsiMeetActivityDelegate.onBackPressed()
        }

        builder.setNeutralButton("Cancel") { _, _ -> }

        builder.show()
    }

    /**
     * Releases the Jitsi view and nulls the field, so later view?. calls such as the receiver's do
     * nothing, then lets the delegate and window settings wind down.
     */
    public override fun onDestroy() {
        super.onDestroy()
        view?.apply {
            view!!.dispose()
            view = null
        }
        JitsiMeetActivityDelegate.onHostDestroy(this);
        turnScreenOffAndKeyguardOn()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        JitsiMeetActivityDelegate.onNewIntent(intent);
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        JitsiMeetActivityDelegate.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * onHostResume here is paired with onHostPause in onStop. The receiver is registered in
     * onStart and unregistered in onStop.
     */
    public override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction(Constants.Call_Cancelled)
        this@StartCallActivity.registerReceiver(
            receiver, filter
        )
    }

    /**
     * onHostResume here and onHostPause in onStop keep the Jitsi host state in step with
     * visibility, while the shared ACTIVITY field is set to ACTIVE.
     */
    public override fun onResume() {
        super.onResume()
        MyFirebaseMessagingService.ACTIVITY = "ACTIVE"
        JitsiMeetActivityDelegate.onHostResume(this);
    }

    public override fun onStop() {
        super.onStop()
        // Reset on stop, in the same way IncomingActivity is reset in the incoming screen.
        MyFirebaseMessagingService.ACTIVITY = "DEAD"
        this@StartCallActivity.unregisterReceiver(receiver)
        JitsiMeetActivityDelegate.onHostPause(this);
    }

}
