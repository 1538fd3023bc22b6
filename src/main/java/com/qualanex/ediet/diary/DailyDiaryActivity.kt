/*
 * Shows and edits one day's diary (four stat values, a workout list and a set of server-defined
 * input fields) and posts it back as JSON. onCreate builds the views and loads today through
 * setupWithDate. That method fills the stats from FirebaseUtils and both lists from a GET request;
 * picking a calendar date runs it again for the new date. workoutList and customList are shared by
 * the adapters, the load and save paths and onActivityResult, so each change is followed by
 * notifyDataSetChanged and a list/banner visibility update. saveData serializes both lists, and
 * sendSaveRequest adds the stat texts read from the views before posting.
 */
package com.qualanex.ediet.diary

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityDailyDiary2Binding
import com.qualanex.ediet.databinding.SheetSelectWorkoutBinding
import com.qualanex.ediet.firebaseUtils.FirebaseUtils
import com.qualanex.ediet.fitstats.FitnessStatsActivity
import com.qualanex.ediet.physicalactivity.ActivityModel
import com.qualanex.ediet.profile.CustomInputModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DailyDiaryActivity : AppCompatActivity() {

    /**
     * The date currently shown, in whatever format Tools.getFormattedDateToday or the calendar
     * callback gives. It is sent unchanged as the GET query value and as the "date" key when
     * saving, and onResume reloads stats for it.
     */
    lateinit var dateTxt: String
    /**
     * Assigned in onCreate just after the first setupWithDate call. The fetch callback uses it
     * without an initialization check, so it must be set before that callback runs.
     */
    lateinit var customAdapter: CustomInputAdapter
    /**
     * Same as customAdapter, and also used by the delete dialog and onActivityResult.
     */
    lateinit var workoutAdapter: PhysicalActivityAdapter
    /**
     * Wraps binding.bottomSheet; selectActivity collapses it if it is expanded before opening the
     * workout dialog.
     */
    lateinit var mBehavior: BottomSheetBehavior<*>
    /**
     * Non-null only while the workout dialog from selectActivity is showing; its dismiss listener
     * sets it back to null.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Created once in onCreate and handed to the adapter, so later loads must clear and refill
     * this instance rather than replace it.
     */
    lateinit var customList: ArrayList<CustomInputModel>
    lateinit var workoutList: ArrayList<ActivityModel>
    lateinit var binding: ActivityDailyDiary2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDailyDiary2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before dateTxt is assigned; that is fine because the calendar listener reads and
        // writes dateTxt only when a date is picked.
        setUpCalender()
        binding.calendar.visibility = View.GONE

        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        // Acts as a back button. When this activity is the only one in its task, MainActivity is
        // started first so finishing does not close the app; otherwise it just finishes.
        // onOptionsItemSelected and onBackPressed repeat this logic.
        binding.toolbarText.setOnClickListener {
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                finish()
            }
        }

        // Both entry points use request code 10, and onActivityResult accepts only results whose
        // request and result codes are both 10.
        binding.workoutBanner.setOnClickListener {
            startActivityForResult(Intent(this, SelectExerciseActivity::class.java), 10)
        }

        binding.addExercise.setOnClickListener {
            startActivityForResult(Intent(this, SelectExerciseActivity::class.java), 10)
        }

        binding.dateLabel.setOnClickListener {
            if (binding.calendar.visibility==View.GONE) {
                binding.calendar.visibility = View.VISIBLE
            } else {
                binding.calendar.visibility = View.GONE
            }
        }

        dateTxt= Tools.getFormattedDateToday()
        binding.dateLabel.text = Tools.getUSDateFormat(dateTxt)

        // The lists must exist before setupWithDate clears them. The adapters are not built yet,
        // so that first call's isInitialized checks skip the refresh.
        customList = ArrayList()
        workoutList = ArrayList()
        setupWithDate(dateTxt)

        workoutAdapter = PhysicalActivityAdapter(workoutList, this)
        // Receives the tapped adapter position and removes that entry only after confirmation. The
        // dialog cannot be dismissed by tapping outside because cancelable is false.
        workoutAdapter.setOnClickListener { position ->
            val alertBox: AlertDialog.Builder = AlertDialog.Builder(this)
            alertBox.setTitle("Delete Exercise")
            alertBox.setIcon(R.mipmap.ic_launcher)
            alertBox.setCancelable(false)
            alertBox.setMessage("Do you want to delete " + workoutList[position].title + "?")
            alertBox.setPositiveButton("Delete"
            ) { _, _ ->
                workoutList.removeAt(position)
                workoutAdapter.notifyDataSetChanged()
                // An emptied list swaps the list section for the add-exercise banner.
                if (workoutList.isEmpty()) {
                    binding.workoutList.visibility = View.GONE
                    binding.workoutBanner.visibility = View.VISIBLE
                } else {
                    binding.workoutList.visibility = View.VISIBLE
                    binding.workoutBanner.visibility = View.GONE
                }
            }
            alertBox.setNeutralButton("Cancel"
            ) { _, _ ->
            }
            alertBox.show()
        }

        binding.workoutRe.layoutManager= LinearLayoutManager(this)
        binding.workoutRe.adapter=workoutAdapter

        // Initial state while the fetch is pending: the banner is shown, and the list is hidden
        // because setupWithDate has just cleared it.
        binding.workoutBanner.visibility = View.VISIBLE
        binding.workoutList.visibility = View.VISIBLE
        if (workoutList.isEmpty()) {
            binding.workoutList.visibility = View.GONE
        } else {
            binding.workoutList.visibility = View.VISIBLE
        }

        val model = CustomInputModel("How do you feel today?", "", "summary", false, "textarea")
        model.defaultVal = ""
        // The stored profileName defaults to empty, which gives "Hey , How do you feel today?".
        model.placeholder = "Hey " + Tools.getGeneralSharedPref(
            this
        ).getString("profileName", "") + ", How do you feel today?"
        customAdapter = CustomInputAdapter(customList, this)
        binding.dynamicRe.layoutManager = LinearLayoutManager(this)
        binding.dynamicRe.adapter = customAdapter

        binding.save.setOnClickListener { saveData() }

        // Each stat card opens FitnessStatsActivity with a "flag" extra of steps, cal, water or
        // sleep. When the user comes back, onResume rereads those values for dateTxt.
        binding.stepCard.setOnClickListener {
            val i = Intent(this, FitnessStatsActivity::class.java)
            i.putExtra("flag", "steps")
            startActivity(i)
        }
        binding.calCard.setOnClickListener {
            val i = Intent(this, FitnessStatsActivity::class.java)
            i.putExtra("flag", "cal")
            startActivity(i)
        }
        binding.waterCard.setOnClickListener {
            val i = Intent(this, FitnessStatsActivity::class.java)
            i.putExtra("flag", "water")
            startActivity(i)
        }
        binding.sleepCard.setOnClickListener {
            val i = Intent(this, FitnessStatsActivity::class.java)
            i.putExtra("flag", "sleep")
            startActivity(i)
        }
    }

    /**
     * The short form {id, name, duration} is read back by setupWithDate as count = duration with
     * an empty unit, so it survives a save-and-load round trip. For example, count "30" with unit
     * "" is sent as {"duration":"30"}, while count "3" with unit "sets" goes in the full form with
     * reps, url and note.
     */
    private fun saveData() {
        val workoutArray = JSONArray()
        for (i in workoutList.indices) {
            val workout = JSONObject()
            // A count without a unit is sent as a duration entry
            if (workoutList[i].count.isNotEmpty() && workoutList[i].unit.isEmpty()) {
                workout.put("id", workoutList[i].id)
                workout.put("name", workoutList[i].title)
                workout.put("duration", workoutList[i].count)
            } else {
                workout.put("id", workoutList[i].id)
                workout.put("name", workoutList[i].title)
                workout.put("count", workoutList[i].count)
                workout.put("unit", workoutList[i].unit)
                workout.put("reps_count", workoutList[i].reps_count)
                workout.put("reps", workoutList[i].reps)
                workout.put("url", workoutList[i].url)
                workout.put("note", workoutList[i].notes)
            }
            workoutArray.put(workout)
        }
        // Input fields are flattened into one object keyed by field name; two fields with the same
        // name keep only the later value, because put overwrites.
        val dynamicData = JSONObject()
        for (i in customList.indices) {
            dynamicData.put(customList[i].name, customList[i].value)
        }
        sendSaveRequest(workoutArray, dynamicData)
    }

    private fun sendSaveRequest(workoutArray: JSONArray, dynamicData: JSONObject) {
        val activity = this
        val pd = Tools.getDialog("Saving...", this)
        pd.show()

        // Stats are read from the TextViews as displayed, so the values last written there by
        // FirebaseUtils, or the layout's initial text, are what get saved.
        val params = JSONObject()
        params.put("date", dateTxt)
        params.put("steps", binding.stepVal.text.toString())
        params.put("cal", binding.calVal.text.toString())
        params.put("water", binding.waterVal.text.toString())
        params.put("sleep", binding.sleepVal.text.toString())
        params.put("dynamic_data", dynamicData)
        params.put("workout", workoutArray)

        Log.d("params", params.toString())

        // The reply must be JSON with an integer "res". A value of 1 means saved; any other value
        // shows the reply's "msg". A JSONException is only printed, after the progress dialog has
        // already been dismissed.
        NetworkManager.getInstance(this).sendPostRequestRaw(Urls.dailydiary,params.toString(),this, object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                pd.dismiss()
                Log.d("response", response!!)
                try {
                    val res = JSONObject(response)
                    if (res.getInt("res") == 1) {
                        Tools.initCustomToast(activity,"Diary Saved Successfully!")
                        // On success, a notification names the profile (default "Your client"),
                        // and an analytics event is logged with diary_type "General".
                        NetworkManager.getInstance(activity).sendNotification(activity,"Diary Updated!",
                            Tools.getGeneralSharedPref(activity)
                                .getString("profileName", "Your client")
                                    + " just saved daily diary", "9",null)
                        activity.mixPanelCode("General")
                    } else {
                        Tools.initCustomToast(activity,res.getString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                pd.dismiss()
                Tools.initNetworkErrorToast(activity)
            }
        })
    }

    /**
     * Wraps type as {"diary_type": type} and tracks it as a "Diary" event. With org.json, putting
     * a null value removes the key, so a null type sends an empty object.
     */
    fun mixPanelCode(type: String?) {
        val `object` = JSONObject()
        try {
            `object`.put("diary_type", type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(this, "Diary", `object`)
    }

    /**
     * Reloads everything for one date: stats through the getDiaryData callback, and the input
     * fields plus workouts from the server. It is called from onCreate and from the calendar
     * listener.
     */
    private fun setupWithDate(date: String) {
        val activity = this
        val diary = FirebaseUtils(this)
        diary.getDiaryData(date) { steps, cal, water, sleep ->
            activity.binding.stepVal.text = steps
            activity.binding.calVal.text = cal
            activity.binding.waterVal.text = water
            activity.binding.sleepVal.text = sleep
        }

        // Cleared before the fetch so entries from the previously shown date are not kept. The
        // adapters, once assigned, are refreshed here and again in the response handler.
        workoutList.clear()
        customList.clear()
        if (::workoutAdapter.isInitialized) workoutAdapter.notifyDataSetChanged()
        if (::customAdapter.isInitialized) customAdapter.notifyDataSetChanged()

        val pd = Tools.getDialog("Fetching...", this)
        pd.show()

        // The date string is appended unchanged as the "date" query parameter on the same endpoint
        // used for saving.
        NetworkManager.getInstance(this).sendGetRequest(Urls.dailydiary+"?date="+date,this, object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                pd.dismiss()
                Log.d("response",
                    response ?: ""
                )
                try {
                    val res = JSONObject(response!!)

                    // Field definitions are parsed before "res" is checked, so a day with no
                    // stored diary still gets its input fields. Only definitions whose tag is the
                    // string "1" are shown. A missing label, name, req, type, default, placeholder
                    // or tag throws and ends the rest of the parse.
                    val dynamicArray = res.getJSONArray("default_dynamic")
                    for (i in 0 until dynamicArray.length()) {
                        val obj = dynamicArray.getJSONObject(i)
                        val m1 = CustomInputModel(
                            obj.getString("label"), obj.optString("val", ""),
                            obj.getString("name"), obj.getBoolean("req"), obj.getString(
                                "type"
                            )
                        )
                        m1.defaultVal = obj.getString("default")
                        // options is optional and defaults to an empty string passed to setValues.
                        m1.setValues(obj.optString("options", ""))
                        m1.placeholder = obj.getString("placeholder")
                        if (obj.getString("tag") == "1") {
                            activity.customList.add(m1)
                        }
                    }
                    activity.customAdapter.notifyDataSetChanged()
                    // The whole input-fields card is hidden when no definition had tag "1".
                    if (activity.customList.isEmpty()) {
                        activity.binding.dynamicFieldsCard.visibility = View.GONE
                    } else {
                        activity.binding.dynamicFieldsCard.visibility = View.VISIBLE
                    }

                    // res == 1 means a stored diary exists under "data". Its workout array and
                    // dynamic_data object are both required; if either is missing, the parse
                    // throws.
                    if (res.getInt("res") == 1) {
                        val customData = res.getJSONObject("data")
                        val workout = customData.getJSONArray("workout")
                        // Cleared again so that any entry added through onActivityResult while the
                        // request was pending is replaced by the stored list.
                        activity.workoutList.clear()
                        for (i in 0 until workout.length()) {
                            val obj = workout.getJSONObject(i)
                            // Objects carrying "duration" are the short form written by saveData;
                            // they are rebuilt with the duration as count and empty unit. All
                            // other objects need count, unit, reps_count and reps.
                            if (obj.has("duration")) {
                                val m = ActivityModel(
                                    obj.getString("name"),
                                    obj.getString("id"), "", true, "", obj.getString(
                                        "duration"
                                    ), "", "", ""
                                )
                                activity.workoutList.add(m)
                            } else {
                                val m = ActivityModel(
                                    obj.getString("name"),
                                    obj.getString("id"),
                                    "",
                                    true,
                                    "",
                                    obj.getString("count"),
                                    obj.getString("unit"),
                                    obj.getString("reps_count"),
                                    obj.getString(
                                        "reps"
                                    )
                                )
                                activity.workoutList.add(m)
                            }
                        }
                        activity.workoutAdapter.notifyDataSetChanged()
                        if (activity.workoutList.isEmpty()) {
                            activity.binding.workoutList.visibility = View.GONE
                            activity.binding.workoutBanner.visibility = View.VISIBLE
                        } else {
                            activity.binding.workoutList.visibility = View.VISIBLE
                            activity.binding.workoutBanner.visibility = View.GONE
                        }
                        // Stored values are matched to field definitions by name. Fields with no
                        // stored value keep the "val" from their definition, and stored keys with
                        // no matching field are ignored.
                        val dynamicData = customData.getJSONObject("dynamic_data")
                        for (i in activity.customList.indices) {
                            if (dynamicData.has(activity.customList[i].name)) {
                                activity.customList[i].value =
                                    dynamicData.getString(activity.customList[i].name)
                            }
                        }
                        activity.customAdapter.notifyDataSetChanged()
                    } else {
                        // Shown when no diary exists for the date; the workout section falls back
                        // to the banner.
                        Tools.initCustomToast(activity,"Diary not stored yet!")
                        activity.binding.workoutList.visibility = View.GONE
                        activity.binding.workoutBanner.visibility = View.VISIBLE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                pd.dismiss()
                Tools.initNetworkErrorToast(activity)
            }
        })
    }

    /**
     * Dates can be picked from one month ago up to now with the hour set to 0 (minutes kept).
     * Picking a date reloads all data for it, updates the label and hides the calendar again.
     */
    private fun setUpCalender() {
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.MONTH, -1)
        val maxDate = Calendar.getInstance()
        maxDate[Calendar.HOUR_OF_DAY] = 0
        binding.calendar.setUpCalendar(minDate.timeInMillis, maxDate.timeInMillis,
            ArrayList()
        ) { date ->
            dateTxt = date
            setupWithDate(dateTxt)
            binding.dateLabel.text = Tools.getUSDateFormat(date)
            binding.calendar.visibility = View.GONE
        }
    }

    /**
     * Collapses the embedded bottom sheet, then shows the SheetSelectWorkout layout in a new
     * BottomSheetDialog. The container's background is made transparent so the layout's own
     * background shows.
     */
    fun selectActivity() {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val binding: SheetSelectWorkoutBinding = SheetSelectWorkoutBinding.inflate(layoutInflater)
        val view: View = binding.root

        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        (view.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))

        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Expects the chosen exercise as JSON in the "exercise" extra, parsed with Gson into an
     * ActivityModel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 10 && requestCode == 10) {
            mixPanelCode("Exercise")
            val model = Gson().fromJson(
                data?.getStringExtra("exercise"),
                ActivityModel::class.java
            )
            // Stays -1 when no entry has the same id; otherwise it holds the first matching index.
            var present = -1
            for (i in workoutList.indices) {
                if (workoutList[i].id == model.id) {
                    present = i
                    break
                }
            }
            // A new id is appended. A duplicate id asks first, and Replace removes the old entry
            // and appends the new one, so the replaced exercise moves to the end.
            if (present == -1) {
                workoutList.add(model)
                workoutAdapter.notifyDataSetChanged()
            } else {
                val alertBox: AlertDialog.Builder = AlertDialog.Builder(this)
                alertBox.setTitle("Exercise Already Present")
                alertBox.setIcon(R.mipmap.ic_launcher)
                alertBox.setCancelable(false)
                alertBox.setMessage(
                    model.title + " already exists in your today's workout list. Do you want to replace it?"
                )
                alertBox.setPositiveButton("Replace"
                ) { _, _ ->
                    workoutList.removeAt(present)
                    workoutList.add(model)
                    workoutAdapter.notifyDataSetChanged()
                    if (workoutList.isEmpty()) {
                        binding.workoutList.visibility = View.GONE
                    } else {
                        binding.workoutList.visibility = View.VISIBLE
                    }
                }
                alertBox.setNeutralButton("Cancel"
                ) { _, _ ->
                }
                alertBox.show()
            }
            // Runs as soon as the dialog is shown, before the user answers, so it reflects the
            // list without any replacement; the Replace handler updates the list section itself.
            if (workoutList.isEmpty()) {
                binding.workoutList.visibility = View.GONE
                binding.workoutBanner.visibility = View.VISIBLE
            } else {
                binding.workoutList.visibility = View.VISIBLE
                binding.workoutBanner.visibility = View.GONE
            }
        }
    }

    /**
     * Rereads only the four stats for dateTxt, for example after FitnessStatsActivity returns; the
     * lists are not refetched. It also runs right after onCreate, so on first open the stats load
     * twice.
     */
    override fun onResume() {
        super.onResume()
        val activity = this
        val db = FirebaseUtils(this)
        db.getDiaryData(dateTxt) { steps, cal, water, sleep ->
            activity.binding.stepVal.text = steps
            activity.binding.calVal.text = cal
            activity.binding.waterVal.text = water
            activity.binding.sleepVal.text = sleep
        }
    }

    /**
     * Home goes through the same task-root check as the toolbar text, then still passes the item
     * to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Overrides back navigation without calling super, so leaving always goes through the same
     * task-root check.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            finish()
        }
    }
}
