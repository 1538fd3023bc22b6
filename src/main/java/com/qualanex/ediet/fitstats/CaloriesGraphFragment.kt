/*
 * Shows the user's daily calories burned against a goal, plus a seven-bar chart of stored calorie
 * values. When the view is created, stored graph data is fetched from Firebase, then sorted and
 * drawn. Today's calories are read from Fitbit when the Fitbit preference is on, and from Google
 * Fit otherwise. The result is synced back through FirebaseUtils and shown as a percentage of the
 * goal. The goal comes from shared preferences and can be changed through a picker that posts it
 * to the server. A `flag` field tracks attachment so that asynchronous callbacks stop touching
 * views once the fragment is detached.
 */
package com.qualanex.ediet.fitstats

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.FragmentCaloriesGraphBinding
import com.qualanex.ediet.firebaseUtils.FirebaseUtils
import com.qualanex.ediet.firebaseUtils.GraphModel
import com.qualanex.ediet.googlefit.FitbitConsts
import com.qualanex.ediet.googlefit.FitnessDevicesActivity
import com.qualanex.ediet.googlefit.GoogleFitUtils
import com.qualanex.ediet.googlefit.MakeRequests
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class CaloriesGraphFragment : Fragment() {

    private lateinit var binding: FragmentCaloriesGraphBinding
    /**
     * Filled only by the Firebase callback, so it may still be uninitialized when other code runs;
     * `setGoalValue` checks `isInitialized` before redrawing.
     */
    lateinit var graphData : ArrayList<GraphModel>
    /**
     * Daily calorie goal as text; parsed with `toFloat` for the percentage and the chart's limit
     * line, so it must stay numeric.
     */
    var goal : String? = null
    /**
     * Latest calories-out figure from Fitbit or Google Fit; stays null until one of them reports,
     * so a goal change alone doesn't update the progress text.
     */
    var currentAchieved : String? = null
    /**
     * True while attached; toggled in `onAttach` and `onDetach` and checked before asynchronous
     * results update the UI.
     */
    var flag : Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCaloriesGraphBinding.inflate(inflater,container,false)

        // The callback runs asynchronously; sorting before assignment means the first seven
        // entries used by the chart come in the list's natural order.
        FirebaseUtils(activity).getCaloriesGraph {
            it.sort()
            graphData = it
            setUpBarGraph()
        }

        // Falls back to 250 when no goal has been saved yet.
        goal = Tools.getGeneralSharedPref(activity).getString("calGoal","250")

        if(Tools.getGeneralSharedPref(activity).getBoolean(FitbitConsts.FITBIT_ACTIVE,false)){
            // Only the string "1" counts as a valid token; any other reply shows the layout
            // prompting the user to connect a device.
            MakeRequests.getInstance(activity).introspect(activity){ isValidToken ->

                if(isValidToken.equals("1",true)) {
                    fetchFitbitData()
                    binding.enableLayout.visibility = View.GONE
                }else{
                    binding.enableLayout.visibility = View.VISIBLE
                }

            }
        }else {
            val googleFitUtils = GoogleFitUtils(
                activity,
                object : GoogleFitUtils.OnDataReady {
                    override fun onStepsReady(data: String) {
                        //do nothing here
                    }

                    override fun onWeeklyDataReady(days: ArrayList<String>, steps: ArrayList<String>) {
                        //do nothing here
                    }

                    override fun onCaloriesReady(
                        totalCal: String,
                        walking: String,
                        running: String,
                        other: String
                    ) {

                        // A total of "-1" is treated as no Google Fit data, so the connect prompt
                        // is shown instead of progress.
                        if(totalCal == "-1" ){
                            binding.enableLayout.visibility = View.VISIBLE
                        }else{
                            // Skips the update when the result arrives after `onDetach` has
                            // cleared `flag`.
                            if (flag) {
                                binding.enableLayout.visibility = View.GONE
                                currentAchieved = totalCal
                                FirebaseUtils(activity).syncCaloriesData(currentAchieved)
                                setProgressText(currentAchieved!!)
                            }
                        }

                    }
                })

                googleFitUtils.flag = false
                googleFitUtils.init()
        }

        binding.setGoal.setOnClickListener {

            // Builds the picker options: 100 to 1000 in steps of 50 (19 values), then 1500 to 5000
            // in steps of 500 (8 values), 27 in all.
            val classesList : ArrayList<String> = ArrayList()
            var prevGoal = 100
            var i = 100
            while(i <= 1000){
                classesList.add("$i")
                // After the loop `prevGoal` holds 1000, the base for the larger steps.
                prevGoal = i
                i += 50
            }
            var multiplier = 500
            // Multipliers 500 through 4000, so the added values run 1500, 2000, ... 5000.
            while(multiplier < 4500){
                classesList.add("${multiplier+prevGoal}")
                multiplier += 500
            }
            val classesStringArray = classesList.toTypedArray()
            DialogUtils.getCustomPicker(activity,"Select Calories Goal",classesStringArray) {
                setGoalValue("$it")
            }
        }

        // Daily view is the initial state, matching tab 0.
        binding.daily.visibility = View.VISIBLE
        binding.weekly.visibility = View.GONE

        binding.enable.setOnClickListener {
            val intent = Intent(activity,FitnessDevicesActivity::class.java)
            // The host activity is finished before the devices screen is started.
            activity?.finish()
            startActivity(intent)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only positions 0 (daily) and 1 (weekly) change visibility; any other tab leaves
                // the current view as it is.
                when(tab!!.position){
                    0->{
                        binding.daily.visibility = View.VISIBLE
                        binding.weekly.visibility = View.GONE
                    }

                    1->{
                        binding.daily.visibility = View.GONE
                        binding.weekly.visibility = View.VISIBLE
                    }
                }
            }

        })

        return binding.root
    }

    /**
     * Requests today's Fitbit activities, using a date string from `Tools` in the URL.
     */
    private fun fetchFitbitData() {
        MakeRequests.getInstance(activity).getUserActivities(
            com.qualanex.ediet.bottomtabs.Urls.getFitbitActivities + Tools.getFitbitDateToday() + ".json",
            activity
        ) {
            Log.d("Response", it)

            // The strings "0" and "1" are handled as non-JSON replies and skipped; anything else
            // is parsed as the activity JSON.
            if (!it.equals("0", true) && !it.equals("1", true)) {
                try {
                    val main = JSONObject(it)
                    val summary = main.optJSONObject("summary")

                    if (summary != null) {
                        // Missing `caloriesOut` defaults to "0"; with no summary object at all,
                        // zero is shown and nothing is synced.
                        currentAchieved = summary.optString("caloriesOut", "0")
                        FirebaseUtils(activity).syncCaloriesData(currentAchieved)
                        setProgressText(currentAchieved!!)
                    }else{
                        currentAchieved = "0"
                        setProgressText("0")
                    }
                } catch (e: JSONException) {
                    // A malformed body is only logged, so the progress text keeps its previous
                    // value.
                    e.printStackTrace()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setProgressText(data : String){

        binding.goal.text = "$goal Cal."
        binding.current.text = "$data Cal."

        // Percentage of the goal. For example, 200 burned against a goal of 250 gives 80. With 199
        // it gives 79.6, which `toInt` below truncates to 79.
        val caloriesGoalText = data.toFloat() / goal!!.toFloat() * 100

        Log.d("steps","$caloriesGoalText")

        // Values above 100 switch to the achieved message instead of showing a percentage over
        // 100.
        if(caloriesGoalText<=100){
            binding.progress.text = "You've burnt ${caloriesGoalText.toInt()}% of your daily calories goal"
        }else{
            binding.progress.text = "Daily Calories Goal Achieved!"
        }
    }

    override fun onAttach(context: Context) {
        // Set before `super` so callbacks arriving after reattachment are accepted again.
        flag = true
        super.onAttach(context)
    }

    override fun onDetach() {
        flag = false
        super.onDetach()
    }

    @SuppressLint("SetTextI18n")
    fun setUpBarGraph(){
        /* start of Bar Chart settings */
        if(flag) {
            binding.goalText.text = "$goal Cal. per Day"

            binding.goal.text = "$goal Cal."

            //disable description text
            binding.chart.description.isEnabled = false

            //if false, scaling can be done on x & y axis separately
            binding.chart.setPinchZoom(false)

            //no background on chart
            binding.chart.setDrawBarShadow(false)
            binding.chart.setDrawGridBackground(false)

            //auto-scale the y-axis to the visible data
            binding.chart.isAutoScaleMinMaxEnabled = true

            //setup x-axis
            val xaxis = binding.chart.xAxis
            xaxis.position = XAxis.XAxisPosition.BOTTOM
            xaxis.setDrawGridLines(false) //disable x-axis lines

            //animate y axis from 0 to 100%
            binding.chart.animateY(1500)

            //hide the legend
            binding.chart.legend.isEnabled = false

            //custom marker - used to show values while clicking on the graph
            val mv = XYMarkerView(activity, "Cal.")
            mv.chartView = binding.chart
            binding.chart.marker = mv

            //build bar entries from the first seven graph values
            val entries: MutableList<BarEntry> = ArrayList()
            // Reads indices 0 to 6, so `graphData` must hold at least seven entries; each becomes
            // a bar at x 0 to 6.
            for (i in 0..6) {
                val data = graphData[i]
                val value = data.value!!.toFloat()
                entries.add(BarEntry(i.toFloat(), value))
            }

            //setup values for the Bar Chart
            val barDataSet = BarDataSet(entries, "Steps")
            // Legend is disabled, so the "Steps" label is never displayed.
            barDataSet.values = entries
            barDataSet.setDrawValues(false) //disable value text visibility (from BarEntry)
            barDataSet.color = Color.parseColor("#E68E4D")
            barDataSet.setDrawValues(false)

            //alpha on bar highlighted
            barDataSet.highLightAlpha = 0
            barDataSet.barBorderWidth = 1.0f
            barDataSet.barBorderColor = Color.parseColor("#E68E4D")
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)
            val barData = BarData(dataSets)

            binding.chart.data = barData
            binding.chart.barData.barWidth = 0.5f

            binding.chart.setFitBars(true)
            binding.chart.setMaxVisibleValueCount(7)

            //show the horizontal scroll bar
            binding.chart.isHorizontalScrollBarEnabled = true

            binding.chart.setPinchZoom(false)
            binding.chart.setPinchZoom(false)
            binding.chart.isDragEnabled = false
            binding.chart.setDrawBarShadow(false)
            binding.chart.setDrawGridBackground(false)

            /*--- start of y-axis configuration ---*/
            // disable right y-axis
            binding.chart.axisRight.isEnabled = false
            val leftAxis = binding.chart.axisLeft

            //add a limit line
            val llXAxis = LimitLine(goal!!.toFloat(), "Daily Goal")
            llXAxis.lineWidth = 1.0f
            llXAxis.lineColor = Color.parseColor("#E68E4D")
            llXAxis.enableDashedLine(10f, 10f, 0f)
            llXAxis.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            llXAxis.textSize = 10f
            llXAxis.textColor = Color.parseColor("#E68E4D")
            leftAxis.setDrawLimitLinesBehindData(false)
            // Clears the previous line first, because this method runs again after a goal change
            // and would otherwise stack limit lines.
            leftAxis.removeAllLimitLines()
            leftAxis.addLimitLine(llXAxis)
            // Left-axis labels are made invisible (transparent, size 0) while the axis stays
            // enabled with its limit line.
            leftAxis.textColor = resources.getColor(R.color.transparent)
            leftAxis.textSize = 0f
            leftAxis.setDrawGridLines(false)
            leftAxis.isEnabled = true
            leftAxis.setDrawAxisLine(false)

            /*--- end of y-axis configuration ---*/

            //disable axis line from the x-axis
            xaxis.setDrawAxisLine(false)
            xaxis.typeface =
                Typeface.createFromAsset(activity?.assets, "fonts/defaultfont.otf")

            //set color for the x-axis and its values
            xaxis.axisLineColor = Color.parseColor("#E68E4D")
            xaxis.gridColor = Color.parseColor("#E68E4D")
            xaxis.axisLineWidth = 2.0f
            xaxis.textColor = Color.parseColor("#E68E4D")

            //set labels for the x-axis
            val weekArray = ArrayList<String>()
            // Starting the axis at -0.5 leaves room for the first bar, which is centered on x 0
            // with width 0.5.
            xaxis.axisMinimum = -0.5f
            for (i in 0..6) {
                // The label is the first word of the date's day text, uppercased; labels line up
                // with the bars because both use `graphData` indices 0 to 6.
                var days = Tools.getDayFromDate(graphData[i].date)
                days = days.split(" ")[0].uppercase(Locale.getDefault())
                weekArray.add(days)
            }
            // Maps each bar's x value back to its day label by integer index.
            xaxis.valueFormatter = IAxisValueFormatter { value, _ -> weekArray[value.toInt()] }
            binding.chart.invalidate()
        }
    }

    /**
     * Posts the chosen goal with tag "1"; the local goal is changed only after the server returns
     * `res` 1.
     */
    fun setGoalValue(goal : String){
        val dialog = Tools.getDialog("Saving goal...",activity)
        dialog.show()
        val params = HashMap<String,String>()
        params["tag"] = "1"
        params["value"] = goal
        NetworkManager.getInstance(activity).sendPostRequestWithHeader(
            com.qualanex.ediet.googlefit.Urls.Save_Goal.toString(),
            params,
            activity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    try {
                        val resp = JSONObject(response)
                        if(resp.getInt("res") == 1) {
                            this@CaloriesGraphFragment.goal = goal
                            binding.goalText.text = "$goal Cal. Per Day"
                            // Recomputes the percentage against the new goal if a current value
                            // has already arrived.
                            currentAchieved?.let { setProgressText(it) }
                            // Redraws the chart so the limit line moves; skipped while the
                            // Firebase data is still loading.
                            if (::graphData.isInitialized) setUpBarGraph()
                        }else{
                            Tools.initCustomToast(activity,"Some error occured! Try again later.")
                        }
                    } catch (e: JSONException) {
                        // An unparseable response is only logged, so the goal stays unchanged and
                        // no error toast is shown.
                        e.printStackTrace()
                    }
                    Log.d("Response", response)
                }

                override fun onError() {
                    // The loading dialog is dismissed on both success and error paths so it never
                    // stays on screen.
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(activity)
                }
            })
    }
}
