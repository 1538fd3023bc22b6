/*
 * Sets up the toolbar and two tabs on a layout it shares with payment history, then shows the
 * sessions fragment. Each tab change swaps in a new fragment instance with a fade.
 * AllServicesFragment starts activities through onFragmentInteraction, so their results arrive
 * here. Request 100 with result 100 or 99 selects the sessions tab and shows a fresh
 * AllServicesFragment. For result 100, the returned session is also added to that fragment's
 * eventList and handed to CalendarEventUtils. Permission results go on to whichever fragment is in
 * the frame.
 */
package com.qualanex.ediet.appointment.sessions

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.booksession.AppointmentModel
import com.qualanex.ediet.appointment.booksession.CalendarEventUtils
import com.qualanex.ediet.databinding.ActivityPaymentHistoryBinding
import com.google.android.material.tabs.TabLayout
import org.json.JSONException
import org.json.JSONObject

/**
 * Tab 0 shows the booked sessions (AllServicesFragment), tab 1 the tasks (TasksFragment).
 */
class ServicesActivity : AppCompatActivity(), AllServicesFragment.OnFragmentInteractionListener {

    lateinit var binding: ActivityPaymentHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "Sessions"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only the presence of the extra matters. One analytics event is logged, typed as an
        // appointment notification.
        if (intent.hasExtra("From Notification")) {
            val obj = JSONObject()
            try {
                obj.put("Notification_Type", "Appointment")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Tools.logEventWithProperties("Notification Tap", obj)
        }

        // The shared layout's tabs are payment history's; this screen has its own two.
        binding.tabLayout.removeAllTabs()
        // Tabs are added before the listener is attached, so selecting the first added tab fires
        // no callback. That is why the first fragment is shown explicitly below.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Sessions"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Tasks"))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                show(if (tab.position == 0) AllServicesFragment() else TasksFragment())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Tapping the current tab does nothing, so the fragment on screen is not reloaded.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        show(AllServicesFragment())
    }

    /**
     * Each call replaces the whole frame. commitAllowingStateLoss keeps this from throwing when it
     * runs after state was saved, such as from onActivityResult.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.main_fragment_frame, fragment).commitAllowingStateLoss()
    }

    override fun onFragmentInteraction(intent: Intent, requestCode: Int) {
        // Starting from the activity sends the result to onActivityResult here, with the request
        // code the fragment chose.
        startActivityForResult(intent, requestCode)
    }

    /**
     * BookServiceActivity answers 100 with the booked session when the user asked for a calendar
     * entry, and 99 otherwise; either way the sessions are loaded again.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every other combination is ignored. For example, request 100 with a cancelled result
        // leaves the screen unchanged.
        if (requestCode != 100 || (resultCode != 100 && resultCode != 99)) return
        val fragment = AllServicesFragment()
        // If the tasks tab is current, select fires onTabSelected, which shows its own
        // AllServicesFragment. The explicit show next replaces that with the instance whose
        // eventList is filled below. If tab 0 is already selected, only the no-op reselect runs.
        binding.tabLayout.getTabAt(0)?.select()
        show(fragment)
        if (resultCode == 100 && data != null) {
            val pref = Tools.getGeneralSharedPref(this)
            // toString on a missing extra yields the text "null" rather than failing. A result
            // without "note" therefore stores "null" as the note.
            fragment.eventList.add(
                AppointmentModel(
                    data.getStringExtra("status").toString(),
                    data.getStringExtra("date").toString(),
                    data.getStringExtra("time").toString(),
                    null,
                    pref.getString("dietitianName", "Dietitian").toString(),
                    data.getStringExtra("type").toString(),
                    data.getStringExtra("note").toString(),
                    pref.getString("dietitianEmail", "").toString()
                )
            )
            CalendarEventUtils().addEventToGoogleCalendar(fragment.eventList, this, 100)
        }
    }

    // CalendarEventUtils asks for the calendar permissions here; the sessions fragment adds its events once granted.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result goes to the fragment currently in the frame. When the frame is empty, it
        // reaches no fragment.
        supportFragmentManager.findFragmentById(R.id.main_fragment_frame)
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) close()
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        // When this screen is the task's root, as after a notification tap, the main screen is
        // started before finishing so the app stays open.
        if (isTaskRoot) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
