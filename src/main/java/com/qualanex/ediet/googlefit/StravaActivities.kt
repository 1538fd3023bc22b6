/*
 * Screen that lists one day's Strava activities from the diary endpoint, with a calendar for
 * picking another day and a capped manual reload. onCreate wires the views, loads today's data
 * through fetchDayData and reads this user's reload counter from Firebase into number. Picking a
 * date in the calendar built by setUpCalender updates dateTxt and fetches again. fetchDayData
 * rebuilds list and hands it to the adapter, showing the empty view when there is no data, parsing
 * fails or the network fails. A confirmed reload increments the counter, starts SyncStravaData for
 * the whole of dateTxt's day and closes the screen.
 */
package com.qualanex.ediet.googlefit

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.NetworkManager.OnAPIResponse
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityStravaActivitiesBinding
import com.qualanex.ediet.diary.Urls
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Calendar

class StravaActivities : AppCompatActivity() {
    /**
     * Assigned in onCreate after the first fetch has started, so only handlers that run later may
     * use it.
     */
    lateinit var ref : DatabaseReference
    /**
     * Read once from Firebase. It stays 0 if the node is empty or the read is cancelled, and a
     * reload does not update it locally.
     */
    var number : Long = 0
    lateinit var binding: ActivityStravaActivitiesBinding
    /**
     * Reused on every fetch: it is cleared, refilled and then assigned to the adapter again so the
     * adapter redraws.
     */
    lateinit var list: ArrayList<StravaActivityModel>
    lateinit var adapter: StravaActivityAdapter
    /**
     * The reload handler parses this as dd-MM-yyyy, so the values from Tools and from the calendar
     * callback must use that pattern.
     */
    lateinit var dateTxt : String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStravaActivitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tapping the toolbar text closes the screen.
        binding.toolbarText.setOnClickListener {
            finish()
        }

        setUpCalender()

        binding.dateLabel.setOnClickListener {
            if (binding.calendar.visibility == View.GONE) {
                binding.calendar.visibility = View.VISIBLE
            } else {
                binding.calendar.visibility = View.GONE
            }
        }
        // list and adapter must exist before fetchDayData runs, because its callback writes to
        // both.
        list = ArrayList()
        adapter = StravaActivityAdapter()
        binding.stravaRe.layoutManager = LinearLayoutManager(this)
        binding.stravaRe.adapter = adapter
        dateTxt = Tools.getFormattedDateToday()
        binding.dateLabel.text = Tools.getUSDateFormat(dateTxt)
        fetchDayData()
        // Per-user counter of manual reloads
        ref = FirebaseDatabase.getInstance().reference.child("Strava").child(Tools.getGeneralSharedPref(this).getString("userId","0").toString())
        // A single read. A missing node leaves number at 0. Firebase returns whole numbers as
        // Long, which is what the cast expects.
        ref.addListenerForSingleValueEvent(object :ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
               if(snapshot.value!=null){
                   number = (snapshot.value as Long)
               }
            }

            // A cancelled read is ignored, so number stays 0 and reloads stay allowed.
            override fun onCancelled(error: DatabaseError) {

            }
        })

        // The help dialog's callback runs the reload flow.
        binding.help.setOnClickListener {
            DialogUtils.getDialogStrava(this
            ) {
                // The cap is 10. With number at 9 the confirmation appears; with 10 or more only a
                // toast is shown.
                if(number<10){
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
                    alertDialog.setTitle("Confirm Reload")
                    alertDialog.setIcon(R.mipmap.ic_launcher)
                    alertDialog.setCancelable(false)
                    alertDialog.setMessage("Do you really want to reload your activities for $dateTxt?")

                    // ServerValue.increment adds on the server, so concurrent reloads add up
                    // instead of overwriting each other.
                    alertDialog.setPositiveButton("Reload") { _: DialogInterface, _: Int ->
                        ref.setValue(ServerValue.increment(1))
                        // Throws ParseException if dateTxt does not match dd-MM-yyyy. Both
                        // calendars start from the parsed day.
                        val date = SimpleDateFormat("dd-MM-yyyy").parse(dateTxt)
                        val calendar1 = Calendar.getInstance()
                        calendar1.time = date
                        // The range start is 00:00:01 of the chosen day in the device time zone,
                        // not exact midnight.
                        calendar1[Calendar.HOUR_OF_DAY] = 0
                        calendar1[Calendar.MINUTE] = 0
                        calendar1[Calendar.SECOND] = 1
                        val calendar2 = Calendar.getInstance()
                        calendar2.time = date
                        // The range end is 23:59:59 of the same day, so for a day D the range is D
                        // 00:00:01 to D 23:59:59.
                        calendar2[Calendar.HOUR_OF_DAY] = 23
                        calendar2[Calendar.MINUTE] = 59
                        calendar2[Calendar.SECOND] = 59
                        // SyncStravaData receives the range as the start and end extras, in epoch
                        // milliseconds.
                        val serviceIntent = Intent(this, SyncStravaData::class.java)
                        serviceIntent.putExtra("start", calendar1.timeInMillis)
                        serviceIntent.putExtra("end", calendar2.timeInMillis)
                        // From Android O, a service started from here must be a foreground
                        // service, and it has to call startForeground soon after starting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent)
                        } else {
                            startService(serviceIntent)
                        }
                        // The screen closes right after the sync starts, so the list is not
                        // refreshed here.
                        finish()
                    }
                    alertDialog.setNeutralButton(
                        "Cancel"
                    ) { _: DialogInterface?, _: Int -> }
                    alertDialog.show()
                }
                else{
                    // Shown when the stored count has reached 10.
                    Tools.initCustomToast(this,"You have surpassed maximum number of reloads!")
                }
           }
           }
        // The calendar starts hidden and is toggled by tapping dateLabel.
        binding.calendar.visibility = View.GONE
    }

    /**
     * Fetches activities for dateTxt and rebuilds list. The progress dialog is dismissed first on
     * both the success path and the error path.
     */
    private fun fetchDayData() {
        val progressDialog = Tools.getDialog("Fetching...", this)
        progressDialog.show()
        // dateTxt is appended to the query string as is, without URL encoding.
        NetworkManager.getInstance(this).sendGetRequest(
            Urls.dailydiary + "?action=2&date=" + dateTxt,
            this,
            object : OnAPIResponse {
                override fun onResponse(response: String?) {
                    progressDialog.dismiss()
                    try {
                        val wholeData = JSONObject(response.toString())
                        // A res of 1 means there are activities. Any other value is treated as
                        // none.
                        if (wholeData.getInt("res") == 1) {
                            val list2 = wholeData.getJSONArray("data")
                            val len = list2.length()
                            // Cleared only after the response has parsed. If an item throws
                            // partway through the loop, the catch clears the partial list.
                            list.clear()
                            for (i in 0 until len) {
                                val b = list2.getJSONObject(i)
                                val id = b.getString("id")
                                val name = b.getString("name")
                                // type defaults to Walk and start_time to an empty string, which
                                // hides the start row. Every other key is required, and a missing
                                // one jumps to the catch.
                                val type = b.optString("type", "Walk")
                                val distance = b.getString("distance")
                                val time = b.getString("time")
                                val map = b.getString("map_id")
                                val avgSpeed = b.getString("avg_speed")
                                val maxSpeed = b.getString("max_speed")
                                val hasHeart = b.getBoolean("has_heartrate")
                                val avghHeart = b.getString("avg_heartrate")
                                val maxlHeart = b.getString("max_heartrate")
                                val model = StravaActivityModel(
                                    id, name, type, distance, time, map,
                                    avgSpeed, maxSpeed, hasHeart, avghHeart, maxlHeart
                                )
                                val start = b.optString("start_time", "")
                                model.start_time = start
                                list.add(model)
                            }
                            // Assigning data triggers notifyDataSetChanged in the adapter's
                            // setter, even when the same list object is assigned.
                            adapter.data = list
                            if (list.size > 0) {
                                binding.noData.visibility = View.GONE
                            } else {
                                binding.noData.visibility = View.VISIBLE
                            }
                        } else {
                            Tools.initCustomToast(
                                this@StravaActivities,
                                "No Activities found for this date!"
                            )
                            list.clear()
                            adapter.data = list
                            binding.noData.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        list.clear()
                        adapter.data = list
                        binding.noData.visibility = View.VISIBLE
                    }
                }

                // A network failure shows a toast and empties the list.
                override fun onError() {
                    progressDialog.dismiss()
                    Tools.initNetworkErrorToast(this@StravaActivities)
                    list.clear()
                    adapter.data = list
                    binding.noData.visibility = View.VISIBLE
                }
            })
    }


    /**
     * The selectable range runs from one month before now to today. The maximum sets the hour to 0
     * but keeps the current minutes and seconds.
     */
    private fun setUpCalender() {
        val minimum = Calendar.getInstance()
        minimum.add(Calendar.MONTH, -1)
        val maximum = Calendar.getInstance()
        maximum[Calendar.HOUR_OF_DAY] = 0
        binding.calendar.setUpCalendar(
            minimum.timeInMillis,
            maximum.timeInMillis,
            ArrayList()
        ) { date: String ->
            dateTxt = date
            // dateTxt is replaced before the fetch, so both the request and any later reload use
            // the picked day.
            fetchDayData()
            binding.dateLabel.text = Tools.getUSDateFormat(date)
            binding.calendar.visibility = View.GONE
        }
    }
}
