/*
 * Shows today's glasses of water against a daily goal and charts the last seven days. The goal
 * comes from preferences, and a change made in the picker is saved on the server before the local
 * value is replaced. Today's count is read once from Firebase. After that the plus and minus
 * buttons change it locally and write the full new count back. The weekly tab makes seven separate
 * diary reads each time it is selected and draws the chart only after all seven answer. The flag,
 * true between onAttach and onDetach, keeps late callbacks from touching views.
 */
package com.qualanex.ediet.fitstats

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.FragmentWaterGraphBinding
import com.qualanex.ediet.firebaseUtils.FirebaseUtils
import com.qualanex.ediet.selectiondialogs.DialogUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Today's glasses of water against the daily goal (with the reminder window), and a seven-day bar
 * chart of glasses from Firebase.
 */
class WaterGraphFragment : Fragment() {

    private lateinit var binding: FragmentWaterGraphBinding
    /**
     * Kept as text; setProgress and the chart's limit line parse it on each use.
     */
    var goal: String? = null
    /**
     * The local copy of today's count. Each button press writes this value back, so the stored
     * count ends up as whatever this view last set.
     */
    var glasses = 0
    var flag = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWaterGraphBinding.inflate(inflater, container, false)
        val prefs = Tools.getGeneralSharedPref(activity)
        // Falls back to 12 glasses when no goal has been stored.
        goal = prefs.getString("waterGoal", "12")
        binding.goalText.text = "$goal Glasses Per Day"
        binding.from.text = Tools.getformattedTime(prefs.getString("from", "10:00"))
        binding.to.text = Tools.getformattedTime(prefs.getString("to", "22:00"))

        FirebaseUtils(activity).getWaterToday {
            // An empty answer means today has no entry yet and counts as 0.
            glasses = if (it.isEmpty()) 0 else it.toInt()
            setProgress()
        }

        // Kept between 0 and 25 glasses, as on the dashboard.
        binding.less.setOnClickListener {
            // The 0 to 25 range is enforced here. Each change writes the whole count through
            // setWater, not through the transaction in addWater.
            if (glasses > 0) {
                glasses--
                FirebaseUtils(activity).setWater("$glasses")
                setProgress()
            } else Tools.initCustomToast(activity, "Number can't be less than zero!")
        }
        binding.more.setOnClickListener {
            if (glasses < 25) {
                glasses++
                FirebaseUtils(activity).setWater("$glasses")
                setProgress()
            } else Tools.initCustomToast(activity, "Number can't be greater than 25!")
        }

        binding.setGoal.setOnClickListener {
            // The picker offers "1" to "25", so a zero goal cannot be chosen here.
            val goals = Array(25) { "${it + 1}" }
            DialogUtils.getCustomPicker(activity, "Select Daily Goal", goals) {
                setGoalValue(it)
            }
        }

        binding.daily.visibility = View.VISIBLE
        binding.weekly.visibility = View.GONE
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only the weekly tab loads data, and it reloads on every selection; reselecting
                // the current tab does nothing.
                when (tab!!.position) {
                    0 -> {
                        binding.daily.visibility = View.VISIBLE
                        binding.weekly.visibility = View.GONE
                    }
                    1 -> {
                        binding.daily.visibility = View.GONE
                        binding.weekly.visibility = View.VISIBLE
                        loadWeek()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        return binding.root
    }

    override fun onAttach(context: Context) {
        flag = true
        super.onAttach(context)
    }

    override fun onDetach() {
        flag = false
        super.onDetach()
    }

    /**
     * The loader fills inversely, as on the dashboard: 3 of 12 glasses sets it to 75.
     */
    fun setProgress() {
        // Once detached, no view is updated, but glasses still holds the count.
        if (!flag) return
        val perc = glasses / goal!!.toFloat() * 100
        // The loader value is 100 minus the percent of goal, held at 0 or above: 15 of 12 glasses
        // is 125%, which gives 0 rather than -25.
        binding.waterLoader.setProgress(maxOf(0f, 100 - perc).toInt())
        binding.todayWater.text = "You Drank $glasses Glasses water today!"
        // Reaching the goal switches to the achieved message. Below it the percent is truncated,
        // so 7 of 12 shows 58%.
        binding.progress.text = if (perc < 100f) "You've had ${perc.toInt()}% of your daily water goal" else "Daily Water Goal Achieved!"
    }

    /**
     * Reads the glasses of the last seven days, today last; a day without an entry counts 0.
     */
    private fun loadWeek() {
        // Offsets run from -6 to 0, so index 6 is today.
        val dates = Array(7) { Tools.getFormattedDateAddDates(it - 6) }
        val values = FloatArray(7)
        // Counts answers from the seven asynchronous reads. Each answer fills its own index, so
        // the order in which they arrive does not matter. The chart is drawn only when the seventh
        // answer comes in.
        var received = 0
        for (i in 0..6) {
            FirebaseUtils(activity).getDiaryData(dates[i]) { _, _, water, _ ->
                values[i] = water.toFloatOrNull() ?: 0f
                if (++received == 7) setUpBarGraph(dates, values)
            }
        }
    }

    fun setUpBarGraph(dates: Array<String>, values: FloatArray) {
        // Draws nothing if the fragment detached while the reads were running.
        if (!flag) return
        val chart = binding.chart
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setPinchZoom(false)
        chart.isDragEnabled = false
        chart.setDrawBarShadow(false)
        chart.setDrawGridBackground(false)
        // Tapping a bar shows its value followed by "Glasses".
        val marker = XYMarkerView(activity, "Glasses")
        marker.setChartView(chart)
        chart.marker = marker

        val set = BarDataSet(values.mapIndexed { i, v -> BarEntry(i.toFloat(), v) }, "Water")
        set.color = Color.parseColor("#37a9df")
        set.setDrawValues(false)
        // A zero highlight alpha leaves the tapped bar's colour unchanged while the marker shows.
        set.highLightAlpha = 0
        chart.data = BarData(listOf<IBarDataSet>(set))
        chart.barData.barWidth = 0.5f
        chart.setFitBars(true)
        chart.axisRight.isEnabled = false

        // A dashed line at the goal's height. Existing limit lines are removed first, so repeated
        // loads do not stack lines.
        val ll = LimitLine(goal!!.toFloat(), "Daily Goal")
        ll.lineColor = Color.parseColor("#37a9df")
        ll.enableDashedLine(10f, 10f, 0f)
        ll.textColor = Color.parseColor("#37a9df")
        val leftAxis = chart.axisLeft
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(ll)
        leftAxis.axisMinimum = 0f
        // The left axis labels are hidden by a transparent colour while the axis still scales from
        // 0.
        leftAxis.textColor = resources.getColor(R.color.transparent)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.textColor = Color.parseColor("#37a9df")
        xAxis.axisMinimum = -0.5f
        val days = dates.map { Tools.getDayFromDate(it).split(" ")[0].uppercase(Locale.getDefault()) }
        // Indexes straight into the seven labels; the -0.5 minimum truncates to index 0.
        xAxis.valueFormatter = IAxisValueFormatter { value, _ -> days[value.toInt()] }
        chart.animateY(1500)
        chart.invalidate()
    }

    /**
     * Saves the goal on the server (tag "2" is water; steps use "3", calories "1").
     */
    fun setGoalValue(goal: String) {
        val dialog = Tools.getDialog("Saving goal...", activity)
        dialog.show()
        val params: MutableMap<String, String> = HashMap()
        params["tag"] = "2"
        params["value"] = goal
        NetworkManager.getInstance(activity).sendPostRequestWithHeader(com.qualanex.ediet.waterintake.Urls.Save_Goal, params, activity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    try {
                        if (JSONObject(response).getInt("res") == 1) {
                            // The goal changes locally only after the server answers res 1. Any
                            // other answer keeps the old goal and shows a toast.
                            this@WaterGraphFragment.goal = goal
                            // The field is updated even after detach; only the label needs the
                            // views, and setProgress checks flag itself.
                            if (flag) binding.goalText.text = "$goal Glasses Per Day"
                            setProgress()
                        } else {
                            Tools.initCustomToast(activity, "Some error occured! Try again later.")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(activity)
                }
            })
    }
}
