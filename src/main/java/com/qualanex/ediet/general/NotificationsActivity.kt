/*
 * Shows the user's notifications fetched from the server and opens a different screen depending on
 * which one is tapped. onCreate sets up the toolbar and logs a tap event when launched from a
 * notification. It then writes a read flag to Firebase, creates an empty list that the adapter and
 * the click handler share, and calls fetchData to fill it. fetchData appends the parsed items,
 * refreshes the adapter and shows or hides the empty-state layout. The Up button and Back both go
 * to MainActivity when this screen is the task root, and otherwise simply finish.
 */
package com.qualanex.ediet.general

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.ChatIntentUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OpenDietPlan
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.AppointmentsActivity
import com.qualanex.ediet.appointment.sessions.ServicesActivity
import com.qualanex.ediet.blogs.AllTestimonialsActivity
import com.qualanex.ediet.blogs.BlogDetailsActivity
import com.qualanex.ediet.blogs.YoutubePlayActivity
import com.qualanex.ediet.bottomtabs.BlogsActivity
import com.qualanex.ediet.diary.DailyDiaryActivity
import com.qualanex.ediet.diet.PlanViewActivity
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.payments.PaymentHistory
import com.qualanex.ediet.physicalactivity.PhysicalActivity
import com.qualanex.ediet.shop.OrderHistoryActivity
import com.google.firebase.database.FirebaseDatabase

import org.json.JSONException
import org.json.JSONObject

class NotificationsActivity : AppCompatActivity() {

    var noti_re: RecyclerView?= null
    /**
     * This one list instance is held by the adapter and read by the click handler, so items
     * appended in fetchData appear once the adapter is notified.
     */
    var list: ArrayList<NotificationsModel>? = null
    var adapter: NotificationsAdapter? = null
    /**
     * Empty-state layout: hidden at start, and shown on network error, when res is not 1, when
     * parsing throws, or when the parsed list is empty.
     */
    var noData: RelativeLayout?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Notifications"
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        noti_re = findViewById(R.id.noti_re)
        noData = findViewById(R.id.noData)
        // log notification tap event
        if (intent.hasExtra("From Notification")) {
            // The event always carries Notification_Type "General", whichever notification was
            // tapped.
            val props = JSONObject()
            try {
                props.put("Notification_Type", "General")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Tools.logEventWithProperties("Notification Tap", props)
        }
        // mark the user's notifications as read
        FirebaseDatabase.getInstance().getReference().child("Notification").child(Tools.getGeneralSharedPref(this@NotificationsActivity).getString("userId", "0")!!)
            .child("read").setValue("true")
        // hiding no data relative layout
        noData?.visibility = View.GONE

        list = ArrayList<NotificationsModel>()
        NotificationsModel("1","Sample Text of the notifications goes here","Sample title of a notification", "12-07-2019","2:00 AM")
        // For the tapped position, reads the item's tag and its raw JSON, then builds one intent
        // per tag; all branches end in a single startActivity call.
        adapter = NotificationsAdapter(list,this@NotificationsActivity, com.qualanex.ediet.Utils.OnClickListener {position ->
            var tag = list!!.get(position).tag
            // fullData is the server object stored in fetchData; only tags "16" and "12" read
            // fields from it.
            val json = list!!.get(position).fullData
            var intent: Intent? = null
            // Only the fallback branch sets this, so only the MainActivity route closes this
            // screen.
            var shouldFinish = false
            when(tag){
                 "1" ->{
                     intent = ChatIntentUtils.getChatIntent(this)// goto chat screen
                 }
                "3" ->{
                    //goto diet plan view
                    intent =
                        if (Tools.getGeneralSharedPref(this@NotificationsActivity).getBoolean("plan_view_flag",false))
                            // The plan_view_flag preference picks PlanViewActivity; otherwise
                            // OpenDietPlan decides the intent. Tag "15" checks the same flag.
                            Intent(this@NotificationsActivity, PlanViewActivity::class.java)
                        else OpenDietPlan().getDietPlanIntent(this@NotificationsActivity)
                }
                "2" -> {
                    intent =
                        if (Tools.getGeneralSharedPref(this@NotificationsActivity).getBoolean("sessions_access",false))
                            // With sessions_access set the user goes to ServicesActivity,
                            // otherwise to AppointmentsActivity.
                            Intent(this@NotificationsActivity,ServicesActivity::class.java)
                        else Intent(this@NotificationsActivity,AppointmentsActivity::class.java)
                }
                "16" -> {
                    //goto programs
                    intent =
                        if (json.has("id")){
                            // apply returns the intent even when getString throws and is caught,
                            // so the details screen then opens without an id extra.
                            EdietCustoms().getProgramDetailsIntent(this@NotificationsActivity).apply {
                                try {
                                    this.putExtra("id",json.getString("id"))
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }else EdietCustoms().getProgramsIntent(this@NotificationsActivity)
                }
                "15" -> {
                    // goto physical activity
                    if (Tools.getGeneralSharedPref(this@NotificationsActivity).getBoolean("plan_view_flag",false))
                        intent = Intent(this@NotificationsActivity, PlanViewActivity::class.java)
                    else intent = Intent(this@NotificationsActivity,PhysicalActivity::class.java)
                }
                "21" -> {
                    // goto orders screen
                    intent = Intent(this@NotificationsActivity, OrderHistoryActivity::class.java)
                }
                "12" -> {
                    // Example: {"type":"2","artifactId":"v9"} opens YoutubePlayActivity with video
                    // "v9". Types "1" and "3" open BlogDetailsActivity with the artifact id and
                    // the type as flag. Any other type opens testimonials. A missing artifactId
                    // throws, and the catch falls back to BlogsActivity.
                    intent = if (json.has("type")){
                        try{
                            if (json.getString("type") == "1" || json.getString("type") == "3"){
                                Intent(this@NotificationsActivity,BlogDetailsActivity::class.java).apply {
                                    putExtra("id",json.getString("artifactId"))
                                    putExtra("flag",json.getString("type"))
                                }
                            }else if (json.getString("type") == "2"){
                                Intent(this@NotificationsActivity,YoutubePlayActivity::class.java).apply {
                                    putExtra("video",json.getString("artifactId"))
                                }
                            }else{
                                Intent(this@NotificationsActivity, AllTestimonialsActivity::class.java)
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                            Intent(this@NotificationsActivity, BlogsActivity::class.java)
                        }
                    }else Intent(this@NotificationsActivity, BlogsActivity::class.java)

                }
                "-2" -> {
                    intent = Intent(this, PaymentHistory::class.java)
                }
                "-3" -> {
                    intent = Intent(this, DailyDiaryActivity::class.java)
                }
                else -> {
                    // Any unmatched tag lands here, including "-1", which fetchData stores when
                    // n_type is absent.
                    intent = Intent(this@NotificationsActivity, MainActivity::class.java)
                    shouldFinish = true
                }
            }
            // The new screen is started before finish, so the fallback route never leaves the task
            // without a visible activity.
            startActivity(intent)
            if (shouldFinish) finish()
        })

        var linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this@NotificationsActivity)

        noti_re?.layoutManager = linearLayoutManager
        // The adapter is attached before fetchData runs, so notifyDataSetChanged there redraws an
        // already bound list.
        noti_re?.adapter = adapter
        fetchData()
    }

    fun fetchData(){
        // The dialog is dismissed first in both callbacks, so it closes whether the request fails
        // or succeeds.
        var pd = Tools.getDialog("Fetching data...", this)
        pd.show()
        NetworkManager.getInstance(this).sendGetRequest(
            Urls.get_notifications,
            this,
            object : NetworkManager.OnAPIResponse{
                override fun onError() {
                    pd.dismiss()
                    Tools.initNetworkErrorToast(this@NotificationsActivity)
                    // On failure the list stays as it was and only the empty state is shown.
                    noData!!.visibility = View.VISIBLE
                }

                override fun onResponse(response: String) {
                    pd.dismiss()
                    try{
                        Log.d("Response",response)
                        val json = JSONObject(response)
                        // Only res equal to 1 is treated as success; any other value shows the
                        // empty state without reading data.
                        if (json.getInt("res") == 1){
                            val array = json.getJSONArray("data")
                            for (i in 0 until array.length()){
                                val obj = array.getJSONObject(i)
                                // The combined local date-time is split on a space: token 0
                                // becomes the date and token 1 is formatted as the time. A result
                                // with no space makes index 1 throw, which the catch below handles
                                // by showing the empty state.
                                val dateTime = Tools.getLocalDateTime(obj.optString("date"),obj.optString("time"))
                                val date = dateTime.split(" ")[0]
                                val time = Tools.getformattedTime(dateTime.split(" ")[1])
                                // Constructor order is tag, body, title, date, time. Missing body
                                // or title become empty strings, and a missing n_type becomes
                                // "-1".
                                val notification = NotificationsModel(obj.optString("n_type","-1"),obj.optString("body",""),obj.optString("title","")
                                    ,date,time)
                                notification.fullData = obj
                                // Items are appended to the existing list, which is not cleared
                                // here, so each call adds to what is already held.
                                list!!.add(notification)
                            }
                            adapter!!.notifyDataSetChanged()
                            // Example: a successful response whose data array has zero entries
                            // leaves size 0, so the empty state becomes visible.
                            if (list!!.size > 0)
                                noData!!.visibility = View.GONE
                            else noData!!.visibility = View.VISIBLE
                        }else noData!!.visibility = View.VISIBLE
                    }catch (e: Exception){
                        noData!!.visibility = View.VISIBLE
                        e.printStackTrace()
                    }
                }
            }
        )
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home){
            // When this screen is the only one in its task, for example when opened straight from
            // a notification, MainActivity is started first so leaving does not exit the app.
            if (isTaskRoot) {
                startActivity(Intent(this,MainActivity::class.java))
                finish()
            }else finish()
        }
        // The superclass result is returned even after Up has been handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Mirrors the Up-button rule, so Back and Up lead to the same place.
        if (isTaskRoot){
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }else finish()
    }
}
