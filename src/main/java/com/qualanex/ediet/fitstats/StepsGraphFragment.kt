/*
 * Shows the user's daily step count against a step goal, plus a seven-bar chart of stored daily
 * step values. When the view is created it asks FirebaseUtils for graph data and draws the chart
 * once it arrives. It then reads today's steps from Fitbit or from GoogleFitUtils, syncs the count
 * back through FirebaseUtils and updates the progress text. Picking a new goal posts it to the
 * server, and on success refreshes the labels, the progress text and the chart's goal line. The
 * goal and currentAchieved fields are shared by all of these paths, and flag stops chart drawing
 * while the fragment is detached.
 */
package com.qualanex.ediet.fitstats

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
import com.qualanex.ediet.databinding.FragmentStepsGraphBinding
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

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class StepsGraphFragment : Fragment() {

    private lateinit var binding: FragmentStepsGraphBinding
    /**
     * Goal as a numeric string. It starts from shared preferences and is replaced after a
     * successful save; setProgressText and the chart's limit line parse it with toFloat.
     */
    var goal: String? = null
    /**
     * Stays null until a Fitbit or Google Fit fetch supplies today's step count.
     */
    var currentAchieved: String? = null
    /**
     * Set only inside the FirebaseUtils callback, so callers check isInitialized before drawing
     * the chart.
     */
    lateinit var graphData: ArrayList<GraphModel>
    /**
     * True between onAttach and onDetach; setUpBarGraph draws only while it is true.
     */
    var flag = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentStepsGraphBinding.inflate(inflater, container, false)

        // The data is sorted before it is stored and drawn, because setUpBarGraph maps list index
        // 0..6 straight to bar positions and day labels.
        FirebaseUtils(activity).getStepsGraph {
            it.sort()
            graphData = it
            setUpBarGraph()
        }


        // Falls back to "10000" when no goal has been stored under "stepGoal".
        goal = Tools.getGeneralSharedPref(activity).getString("stepGoal", "10000")

        binding.setGoal.setOnClickListener {

            val goals = arrayOf(
                "1000",
                "1500",
                "2000",
                "2500",
                "3000",
                "3500",
                "4000",
                "4500",
                "5000",
                "5500",
                "6000",
                "6500",
                "7000",
                "7500",
                "8000",
                "8500",
                "9000",
                "9500",
                "10000",
                "11000",
                "12000",
                "13000",
                "14000",
                "15000",
                "16000",
                "17000",
                "18000",
                "19000",
                "20000"
            )

            // The picker hands back the chosen entry from goals, and setGoalValue saves it on the
            // server.
            DialogUtils.getCustomPicker(activity, "Select Daily Goal", goals) { goal ->
                setGoalValue(goal.toString())
            }
        }

        binding.daily.visibility = View.VISIBLE
        binding.weekly.visibility = View.GONE

        // The FITBIT_ACTIVE preference decides the source of today's steps: the Fitbit API when
        // true, GoogleFitUtils otherwise.
        if (Tools.getGeneralSharedPref(activity)
                .getBoolean(FitbitConsts.FITBIT_ACTIVE, false)
        ) {
            MakeRequests.getInstance(activity).introspect(activity) {
                // Only a reply equal to "1", ignoring case, counts as enabled; any other reply
                // shows the enable prompt instead of fetching data.
                val enable = it.equals("1", true)
                if (enable) {
                    binding.enableLayout.visibility = View.GONE
                    fetchFitbitData()

                } else {
                    binding.enableLayout.visibility = View.VISIBLE
                }
            }

        } else {
            val utils = GoogleFitUtils(activity, object : GoogleFitUtils.OnDataReady {
                override fun onStepsReady(data: String) {
                    // "-1" means no step data is available, so the enable prompt is shown and
                    // nothing is synced.
                    if (data == "-1") {
                        binding.enableLayout.visibility = View.VISIBLE
                    } else {
                        binding.enableLayout.visibility = View.GONE
                        currentAchieved = data
                        FirebaseUtils(activity).syncStepsData(data)
                        setProgressText(currentAchieved!!)
                    }
                }

                override fun onCaloriesReady(
                    totalCal: String,
                    walking: String,
                    running: String,
                    other: String
                ) {
                }

                override fun onWeeklyDataReady(
                    days: ArrayList<String>,
                    steps: ArrayList<String>
                ) {

                }

            })

            utils.setFlag(false)
            utils.init()
        }

        binding.enable.setOnClickListener {
            // The host activity is finished before the devices screen starts, so pressing back
            // there does not return to this fragment.
            val intent = Intent(activity, FitnessDevicesActivity::class.java)
            activity?.finish()
            startActivity(intent)
        }

        binding.tabLayout.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 shows the daily view and position 1 the weekly view; other positions
                // change nothing.
                when (tab!!.position) {
                    0 -> {
                        binding.daily.visibility = View.VISIBLE
                        binding.weekly.visibility = View.GONE
                    }
                    1 -> {
                        binding.daily.visibility = View.GONE
                        binding.weekly.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        return binding.root
    }

    private fun fetchFitbitData() {
        MakeRequests.getInstance(activity)
            .getUserActivities(
                com.qualanex.ediet.bottomtabs.Urls.getFitbitActivities + Tools.getFitbitDateToday() + ".json",
                activity
            ) {
                Log.d("Response", it)

                if (!it.equals("0", true) || !it.equals("1", true)) {
                    try {
                        val res: JSONObject? = JSONObject(it)
                        // When the response has no "summary" object, the count falls back to "0"
                        // and nothing is synced.
                        val act: JSONObject? = res?.optJSONObject("summary")
                        act?.let {
                            // optString returns "0" when "steps" is missing from the summary.
                            currentAchieved = act.optString("steps", "0")
                            FirebaseUtils(activity).syncStepsData(currentAchieved)
                            setProgressText(currentAchieved!!)
                        } ?: kotlin.run {
                            currentAchieved = "0"
                            setProgressText(currentAchieved!!)
                        }
                    } catch (e: JSONException) {
                        // A body that is not valid JSON is only logged, and the step texts stay
                        // unchanged.
                        e.printStackTrace()
                    }
                }
            }
    }

    fun setProgressText(data: String) {
        binding.goal.text = "$goal Steps"
        binding.current.text = "$data Steps"
        var cur = data.toFloat()
        // Example: goal "10000" and data "2500" give 25.0, so the text reads 25%. Data "12000"
        // gives 120.0, which is above 100, so the achieved message is shown instead. Either string
        // must parse as a number.
        val perc = (cur / goal!!.toFloat()) * 100
        Log.d("steps", "$perc")

        if (perc <= 100f) {
            binding.progress.text =
                "You've taken ${perc.toInt()}% of your daily steps goal"
        } else {
            binding.progress.text = "Daily Steps Goal Achieved!"
        }
    }

    override fun onAttach(context: Context) {
        flag = true
        super.onAttach(context)
    }

    override fun onDetach() {
        flag = false
        super.onDetach()
    }

    fun setUpBarGraph() {

        if (flag) {
            Log.d("I'm here", "see")
            binding.goalText.text = "$goal Steps per Day"
            binding.goal.text = "$goal Steps"

            binding.chart.description.isEnabled = false

            binding.chart.setPinchZoom(false)
            Log.d("pinch zoom", "" + binding.chart.isPinchZoomEnabled)
            binding.chart.setDrawBarShadow(false)

            binding.chart.setDrawGridBackground(false)
            binding.chart.isAutoScaleMinMaxEnabled = true

            val xAxis = binding.chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)

            binding.chart.animateY(1500)

            binding.chart.legend.isEnabled = false
            val marker = XYMarkerView(activity, "Steps")
            marker.setChartView(binding.chart) // For bounds control
            binding.chart.marker = marker

            val yVals1 = ArrayList<BarEntry>()

            // Reads indexes 0 through 6 only, so graphData needs at least seven entries and any
            // later entries are not drawn. Bar i is placed at x = i.
            for (i in 0..6) {
                val `val` = graphData[i].value.toFloat()
                yVals1.add(BarEntry(i.toFloat(), `val`))
            }

            val set1: BarDataSet
            set1 = BarDataSet(yVals1, "Steps")
            set1.values = yVals1
            set1.setDrawValues(false)

            val dataSets = ArrayList<IBarDataSet>()
            set1.color = Color.parseColor("#68AC6B")
            set1.setDrawValues(false)
            set1.highLightAlpha = 0
            set1.barBorderWidth = 1f
            set1.barBorderColor = Color.parseColor("#68AC6B")
            dataSets.add(set1)

            val data = BarData(dataSets)


            binding.chart.data = data

            // Each bar takes half of its one-unit slot, which leaves a gap between bars;
            // setFitBars then pads the x range so the end bars are not clipped.
            binding.chart.barData.barWidth = 0.5f
            binding.chart.setFitBars(true)
            binding.chart.setMaxVisibleValueCount(7)
            binding.chart.setHorizontalScrollBarEnabled(true)
            binding.chart.setPinchZoom(false)
            binding.chart.setPinchZoom(false)
            binding.chart.isDragEnabled = false
            binding.chart.setDrawBarShadow(false)
            binding.chart.setDrawGridBackground(false)

            val rightAxis = binding.chart.axisRight
            rightAxis.isEnabled = false

            val leftAxis = binding.chart.axisLeft

            // Draws a dashed line across the chart at the goal value, for example 10000, with
            // 10-pixel dashes and 10-pixel gaps.
            val ll = LimitLine(goal!!.toFloat(), "Daily Goal")
            ll.lineWidth = 1f
            ll.lineColor = Color.parseColor("#68AC6B")
            ll.enableDashedLine(10f, 10f, 0f)
            ll.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            ll.textSize = 10f
            ll.textColor = Color.parseColor("#68AC6B")

            leftAxis.setDrawLimitLinesBehindData(false)
            // All existing limit lines are cleared first, so redrawing after a goal change leaves
            // only one goal line.
            leftAxis.removeAllLimitLines()
            leftAxis.addLimitLine(ll)
            // The left axis stays enabled and keeps the limit line, but its labels are hidden by a
            // transparent colour and zero text size.
            leftAxis.textColor = resources.getColor(R.color.transparent)
            leftAxis.textSize = 0f
            leftAxis.setDrawGridLines(false)
            leftAxis.isEnabled = true
            leftAxis.setDrawAxisLine(false)

            xAxis.setDrawAxisLine(false)

            xAxis.typeface = Typeface.createFromAsset(activity!!.assets, "fonts/defaultfont.otf")
            xAxis.axisLineColor = Color.parseColor("#68AC6B")
            xAxis.gridColor = Color.parseColor("#68AC6B")
            xAxis.axisLineWidth = 2f
            xAxis.textColor = Color.parseColor("#68AC6B")

            val day = ArrayList<String>()

            // Starting the axis at -0.5 keeps the whole of the first bar, which is centred on 0,
            // inside the chart.
            xAxis.axisMinimum = -0.5f

            for (i in 0..6) {
                val dd = Tools.getDayFromDate(graphData[i].date)
                // Keeps only the first space-separated word of the day string, upper-cased in the
                // default locale.
                val DAY = dd.split(" ").toTypedArray()[0].uppercase(Locale.getDefault())
                day.add(DAY)
            }
            // Labels are looked up by bar position, so x value 3.0 shows day[3]. This matches the
            // order used for the bar entries.
            xAxis.valueFormatter = IAxisValueFormatter { value, _ -> day[value.toInt()] }

            // Forces a redraw, so the new data and settings are shown straight away.
            binding.chart.invalidate()
        } else {
            Log.d("Flag is false", "here")
        }
    }

    fun setGoalValue(goal: String) {
        val dialog = Tools.getDialog("Saving goal...", activity)
        dialog.show()

        val params: MutableMap<String, String> = HashMap()

        // The server receives tag "3" and the chosen value as POST parameters.
        params["tag"] = "3"
        params["value"] = goal
        NetworkManager.getInstance(activity)
            .sendPostRequestWithHeader(com.qualanex.ediet.googlefit.Urls.Save_Goal.toString(), params, activity,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String) {
                        // The saving dialog is dismissed before the response is parsed, so it
                        // closes even when parsing fails; onError dismisses it too.
                        dialog.dismiss()
                        try {
                            val res = JSONObject(response)

                            // Only "res" equal to 1 counts as success; any other value shows an
                            // error toast and keeps the old goal.
                            if (res.getInt("res") == 1) {
                                // Qualified because the parameter shadows the goal property.
                                this@StepsGraphFragment.goal = goal
                                binding.goalText.text = "$goal Steps Per Day"
                                // The progress text is only refreshed when a step fetch has already
                                // set currentAchieved.
                                currentAchieved?.let { setProgressText(it) }
                                // Redraws the chart so the limit line moves to the new goal, but
                                // only once graph data has arrived.
                                if (::graphData.isInitialized) setUpBarGraph()
                            } else {
                                Tools.initCustomToast(activity, "Some error occured! Try again later.")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        Log.d("Response", response)
                    }

                    override fun onError() {
                        dialog.dismiss()
                        Tools.initNetworkErrorToast(activity)
                    }
                })
    }

}
