/*
 * The screen is built on create, then the appointments are loaded behind a progress dialog. The
 * fragment frame is replaced with an AppointmentHistory made from the raw response text. The FAB
 * opens BookAppointment with request code 100, and a result of 99 reloads the list. The fragment
 * reports scroll direction through onFragmentInteraction, which extends or shrinks the FAB. Up and
 * back both leave through close.
 */
package com.qualanex.ediet.appointment

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAppointmentsBinding
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches the user's appointments and shows them in AppointmentHistory. The FAB books a new one.
 */
class AppointmentsActivity : AppCompatActivity(), AppointmentHistory.OnFragmentInteractionListener {

    lateinit var binding: ActivityAppointmentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "Appointments"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A launch carrying the "From Notification" extra logs one analytics event typed as an
        // appointment notification. Only the extra's presence matters, not its value.
        if (intent.hasExtra("From Notification")) {
            val obj = JSONObject()
            try {
                obj.put("Notification_Type", "Appointment")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Tools.logEventWithProperties("Notification Tap", obj)
        }

        // The FAB is hidden when Tools.showBookAppointment returns false. Its click listener is
        // still set.
        if (!Tools.showBookAppointment(this)) binding.fab.visibility = View.GONE
        binding.fab.setOnClickListener {
            startActivityForResult(Intent(this, BookAppointment::class.java), 100)
        }
        getAppointments()
    }

    private fun getAppointments() {
        // The dialog is dismissed in both callbacks, so a failed fetch does not leave it on
        // screen.
        val dialog = Tools.getDialog("Fetching...", this)
        dialog.show()
        NetworkManager.getInstance(this)
            .sendGetRequest(Urls.Get_Appointments, this, object : NetworkManager.OnAPIResponse {
                override fun onResponse(res: String) {
                    dialog.dismiss()
                    // commitAllowingStateLoss lets the replace go through even when the response
                    // arrives after the activity's state was saved. A plain commit would throw
                    // there.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.main_fragment_frame, AppointmentHistory.newInstance(res))
                        .commitAllowingStateLoss()
                }

                override fun onError() {
                    dialog.dismiss()
                    // On failure the fragment already shown stays as it is, and only a toast is
                    // added.
                    Tools.initNetworkErrorToast(this@AppointmentsActivity)
                }
            })
    }

    // BookAppointment answers 99 once it has booked or rescheduled.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 99) getAppointments()
    }

    // 0: the list scrolled up, 1: it scrolled down.
    override fun onFragmentInteraction(id: Int) {
        if (id == 0) binding.fab.extend() else binding.fab.shrink()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is treated like back and goes through close.
        if (item.itemId == android.R.id.home) close()
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super.onBackPressed is not called here. close finishes the activity itself.
        close()
    }

    // Opened from a notification this screen is the task's root, so the app is opened under it.
    private fun close() {
        if (isTaskRoot) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
