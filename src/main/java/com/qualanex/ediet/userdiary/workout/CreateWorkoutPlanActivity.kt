/*
 * Lets the user view, build and save a workout plan for one date. The date string dateTxt starts
 * as today and changes when a day is picked in the horizontal calendar, and each change reloads
 * that day's plan from the server into workoutList. workoutList is the same list the
 * PhysicalActivityAdapter was built with, so every edit is made in place and followed by
 * notifyDataSetChanged. Exercises are added through SelectExerciseActivity and come back in
 * onActivityResult, and they are removed through a confirm dialog. When Save is tapped, the whole
 * list is posted with the date and the calorie text, and a successful save closes the screen.
 */
package com.qualanex.ediet.userdiary.workout

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityCreateWorkoutPlanBinding
import com.qualanex.ediet.diary.PhysicalActivityAdapter
import com.qualanex.ediet.diary.SelectExerciseActivity
import com.qualanex.ediet.physicalactivity.ActivityModel
import com.google.gson.Gson
import devs.mulham.horizontalcalendar.HorizontalCalendar
import devs.mulham.horizontalcalendar.HorizontalCalendarView
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CreateWorkoutPlanActivity : AppCompatActivity() {
    lateinit var binding: ActivityCreateWorkoutPlanBinding
    lateinit var workoutAdapter : PhysicalActivityAdapter
    /**
     * Shared with workoutAdapter by reference, so it is cleared and refilled rather than
     * reassigned, which keeps the adapter showing the current rows.
     */
    lateinit var workoutList: ArrayList<ActivityModel>
    /**
     * Date the screen currently shows, as formatted by Tools; used as the query when loading and
     * as the date field when saving.
     */
    var dateTxt = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateWorkoutPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Replaced a few lines below once dateTxt is known.
        supportActionBar?.title = "My Workout Plan (Today)"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        dateTxt = Tools.getFormattedDateToday()
        supportActionBar?.title = "My Workout Plan ("+dateTxt+")"
        // Tapping the toolbar shows or hides the date strip.
        binding.toolbar.setOnClickListener {
            if(binding.calendarView.visibility==View.VISIBLE){
                binding.calendarView.visibility = View.GONE
            }else{
                binding.calendarView.visibility = View.VISIBLE
            }
        }


        setUpCalender()
        workoutList = ArrayList<ActivityModel>()
        workoutAdapter = PhysicalActivityAdapter(workoutList, this)
        // pos is the tapped row; it is removed only after the user confirms, and Cancel leaves the
        // list untouched.
        workoutAdapter.setOnClickListener(object : PhysicalActivityAdapter.OnItemClickListener{
            override fun onClick(pos: Int) {
                val builder = AlertDialog.Builder(this@CreateWorkoutPlanActivity)
                builder.setTitle("Delete Exercise")
                builder.setIcon(R.mipmap.ic_launcher)
                builder.setCancelable(false)
                builder.setMessage("Do you want to delete "+workoutList[pos].title+"?")
                builder.setPositiveButton("Delete"){dialogInterface, which ->
                    workoutList.removeAt(pos)
                    workoutAdapter.notifyDataSetChanged()

                    if(workoutList.isEmpty()){
                        binding.noData.visibility = View.VISIBLE
                    }else{
                        binding.noData.visibility = View.GONE
                    }
                }
                builder.setNeutralButton("Cancel") { dialogInterface, which ->

                }
                builder.show()
            }

        })

        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = workoutAdapter

        // Save and both add buttons appear only for days Tools.isDayOkForDiary accepts, so other
        // days are read-only.
        if(Tools.isDayOkForDiary(dateTxt)){
            binding.save.visibility = View.VISIBLE
            binding.addExercise.visibility = View.VISIBLE
            binding.basicBtn.visibility = View.VISIBLE
        }else{
            binding.save.visibility = View.GONE
            binding.addExercise.visibility = View.GONE
            binding.basicBtn.visibility = View.GONE
        }

        // Needs workoutList and workoutAdapter set up above, since its callback fills and
        // refreshes them.
        getWorkoutData()

        // Sets the placeholder from the list as it stands at this point; the load callback sets it
        // again when the response arrives.
        if(workoutList.isEmpty()){
            binding.noData.visibility = View.VISIBLE
        }else{
            binding.noData.visibility = View.GONE
        }


        // Both buttons open the same picker; request code 10 is what onActivityResult matches on.
        binding.basicBtn.setOnClickListener {
            val i = Intent(this, SelectExerciseActivity::class.java)
            i.putExtra("fromCreateExercisePlan", "1")
            startActivityForResult(i, 10)
        }

        binding.addExercise.setOnClickListener {
            val i = Intent(this, SelectExerciseActivity::class.java)
            i.putExtra("fromCreateExercisePlan", "1")
            startActivityForResult(i, 10)
        }

        binding.save.setOnClickListener {
           // An empty plan is not sent; the user gets a toast instead.
           if(workoutList.size>0){
               prepareSave()
           }else{
               Tools.initCustomToast(this, "Can't save empty workout plan!")
           }
        }
    }

    /**
     * Turns every list entry into one JSON object, in list order, and hands the array to savePlan.
     * For example, an entry with count "30" and unit "" becomes only {id, name, duration: "30"},
     * while count "5" with unit "km" also carries count, unit, reps_count, reps, url and note.
     */
    private fun prepareSave() {
        var data: JSONObject
        var jsonArray: JSONArray
        jsonArray = JSONArray()
        for (i in workoutList.indices){
            data = JSONObject()
            // Entries with a count but no unit are sent as a plain duration
            if(workoutList[i].count.length>0&&workoutList[i].unit.length==0){
                data.put("id", workoutList[i].id)
                data.put("name", workoutList[i].title)
                data.put("duration", workoutList[i].count)

            }else{
                data.put("id", workoutList[i].id)
                data.put("name", workoutList[i].title)
                data.put("count", workoutList[i].count)
                data.put("unit", workoutList[i].unit)
                data.put("reps_count", workoutList[i].reps_count)
                data.put("reps", workoutList[i].reps)
                data.put("url", workoutList[i].url)
                // The model's notes field goes out under the key note, the same key loadData reads
                // back.
                data.put("note", workoutList[i].notes)

            }
            jsonArray.put(data)

        }
        savePlan(jsonArray)
    }

    /**
     * Posts the date, the plan array under key, and the calorie text under stats.cal. A res of 1
     * logs the CYOP analytics event, shows a toast and closes the screen; any other res shows the
     * server's msg. The progress dialog is dismissed first in both callbacks, so a malformed
     * response only prints a stack trace and leaves the screen open.
     */
    private fun savePlan(workoutArray: JSONArray) {
        val context = this@CreateWorkoutPlanActivity
        val dialog = Tools.getDialog("Saving...", context)
        dialog.show()
        val stats = JSONObject()
        stats.put("cal", binding.cal.text.toString())
        val postParams = JSONObject()
        postParams.put("date", dateTxt)
        postParams.put("key", workoutArray)
        postParams.put("stats", stats)
        NetworkManager.getInstance(context)
            .sendPostRequestRaw("dieter/v1/workout_save_and_get/",
                postParams.toString(),
                context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        dialog.dismiss()
                        try {
                            val jsonObject = JSONObject(response)
                            val res = jsonObject.getInt("res")
                            if(res==1) {
                                mixPanelCode("CYOP")
                                Tools.initCustomToast(context, "Workout plan saved!")
                                finish()
                            }
                            else Tools.initCustomToast(context, jsonObject.getString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()

                        }
                    }

                    override fun onError() {
                        dialog.dismiss()
                        Tools.initNetworkErrorToast(context)
                    }


                })

    }

    /**
     * Sends a Diary event whose diary_type property is the given type.
     */
    internal fun mixPanelCode(type: String) {
        val props = JSONObject()
        try {
            props.put("diary_type", type)
        } catch (e2: JSONException) {
            e2.printStackTrace()
        }

        MixPanelEventUtils().trackEvent(this, "Diary", props)
    }

    /**
     * Builds the date strip from one week before today to one week after, with seven days visible
     * and today preselected.
     */
    fun setUpCalender(){
        var startDate = Calendar.getInstance()
        startDate.add(Calendar.WEEK_OF_MONTH, -1)

        var endDate = Calendar.getInstance()
        endDate.add(Calendar.WEEK_OF_MONTH, 1)

        var defaultSelectedDate = Calendar.getInstance()

        val horizontalCalendar = HorizontalCalendar.Builder(this, R.id.calendarView)
            .range(startDate, endDate)
            .datesNumberOnScreen(7)
            .defaultSelectedDate(defaultSelectedDate)
            .build()

        horizontalCalendar.setCalendarListener(object : HorizontalCalendarListener() {
            // A picked day updates dateTxt, the title and the controls' visibility the same way
            // onCreate does for today, then reloads that day's plan, which replaces the list once
            // a response parses.
            override fun onDateSelected(date: Calendar, position: Int) {
                dateTxt = Tools.getFormattedDate(date.timeInMillis)
                supportActionBar?.title = "My Workout Plan ("+dateTxt+")"
                if(Tools.isDayOkForDiary(dateTxt)){
                    binding.save.visibility = View.VISIBLE
                    binding.addExercise.visibility = View.VISIBLE
                    binding.basicBtn.visibility = View.VISIBLE
                }else{
                    binding.save.visibility = View.GONE
                    binding.addExercise.visibility = View.GONE
                    binding.basicBtn.visibility = View.GONE
                }

                getWorkoutData()
            }

            override fun onCalendarScroll(calendarView: HorizontalCalendarView, dx: Int, dy: Int) {
            }
        })
    }

    /**
     * Fetches the plan for dateTxt and rebuilds workoutList from the response's data array, with a
     * Loading dialog shown until either callback runs.
     */
    private fun getWorkoutData(){
        val context = this
        val dialog = Tools.getDialog("Loading...", context)
        dialog.show()
        NetworkManager.getInstance(this).sendGetRequest("dieter/v1/workout_save_and_get/?date="+dateTxt,this, object: NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                dialog.dismiss()
                try {
                    Log.d("response", response.toString())
                    val obj = JSONObject(response)
                    // Cleared before res is checked, so a res other than 1 leaves an empty list;
                    // if the response is not valid JSON, the constructor above throws first and
                    // the old rows stay, with only the placeholder shown.
                    workoutList.clear()
                    if(obj.getInt("res")==1){
                        val jsonArray = obj.getJSONArray("data")
                        workoutList.addAll(loadData(jsonArray))
                        workoutAdapter.notifyDataSetChanged()
                    }else{
                        Tools.initCustomToast(this@CreateWorkoutPlanActivity, "No data found for this day!")
                    }
                    workoutAdapter.notifyDataSetChanged()
                    if(workoutList.size>0)
                    binding.noData.visibility = View.GONE
                    else
                        binding.noData.visibility = View.VISIBLE
                }catch (e:JSONException){
                    e.printStackTrace()
                    binding.noData.visibility = View.VISIBLE
                }
            }

            // On a network failure the list keeps its rows, but the placeholder is shown anyway.
            override fun onError() {
                dialog.dismiss()
                binding.noData.visibility = View.VISIBLE
                Tools.initNetworkErrorToast(this@CreateWorkoutPlanActivity)
            }

        })
    }

    /**
     * Maps each server entry to an ActivityModel. name, id, count, unit, reps_count and reps are
     * required, and note and url default to empty. A missing required key throws out of the loop,
     * so parsing stops there: with three entries where the second lacks unit, one model is
     * returned.
     */
    fun loadData(data: JSONArray): ArrayList<ActivityModel> {
        val list: ArrayList<ActivityModel> = ArrayList()
        var activityModel: ActivityModel
        try {
            for (i in 0 until data.length()) {
                val item = data.getJSONObject(i)
                val title = item.getString("name")
                val id = item.getString("id")
                val notes = item.optString("note", "")
                val url = item.optString("url", "")
                val count = item.getString("count")
                val unit = item.getString("unit")
                val sets = item.getString("reps_count")
                val reps = item.getString("reps")

                // Arguments are positional; reps_count is passed in the slot named sets.
                activityModel = ActivityModel(
                    title,
                    id,
                    notes,
                    false,
                    url,
                    count,
                    unit,
                    sets,
                    reps
                )
                list.add(activityModel)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("Size of List", list.size.toString() + "")
        return list
    }

    /**
     * Handles the picker's result only when both the request code and the result code are 10. The
     * chosen exercise arrives as Gson JSON in the exercise extra and is matched against existing
     * rows by id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==10&&requestCode==10){
            val activityModel = Gson().fromJson(data?.getStringExtra("exercise"), ActivityModel::class.java)
            var present = -1
            for(i in workoutList.indices){
                if(workoutList[i].id==activityModel.id){
                    present = i
                    break
                }
            }
            // A new id is appended. A known id asks first, and Replace removes the old row and
            // appends the new one, so that exercise moves to the end of the list.
            if(present==-1){
                workoutList.add(activityModel)
                workoutAdapter.notifyDataSetChanged()
            }else{
                val builder = AlertDialog.Builder(this@CreateWorkoutPlanActivity)
                builder.setTitle("Exercise Already Present")
                builder.setIcon(R.mipmap.ic_launcher)
                builder.setCancelable(false)
                builder.setMessage(activityModel.title+" already exists in your today's workout list. Do you want to replace it?")
                builder.setPositiveButton("Replace"){dialogInterface, which ->
                    workoutList.removeAt(present)
                    workoutList.add(activityModel)
                    workoutAdapter.notifyDataSetChanged()
                    if(workoutList.isEmpty()){
                        binding.noData.visibility = View.VISIBLE
                    }else{
                        binding.noData.visibility = View.GONE
                    }
                }
                builder.setNeutralButton("Cancel") { dialogInterface, which ->

                }
                builder.show()
            }

           // Runs as soon as show() returns, before the user answers the dialog, so it reflects
           // the list before any replacement.
           if(workoutList.isEmpty()){
               binding.noData.visibility = View.VISIBLE
           }else{
               binding.noData.visibility = View.GONE
           }
        }
    }

    /**
     * The Up arrow closes the screen, and the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId==android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }
}
