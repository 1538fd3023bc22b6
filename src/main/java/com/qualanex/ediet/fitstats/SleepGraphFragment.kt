/*
 * Shows sleep data on two tabs: a daily tab where the user picks bed and wake times and saves
 * them, and a weekly tab that draws a seven-bar chart. onCreateView wires the tab listener, loads
 * today's times through dailyFunction and selects the first tab. Choosing the weekly tab calls
 * weeklyFunction, which fetches and sorts the records and passes them to setUpBarGraph through the
 * shared graphData field. The flag field is set in onAttach and cleared in onDetach, so
 * setUpBarGraph skips drawing when a late callback arrives after detach. Each change to a time
 * label is followed by calculateDuration, and saving reads the duration back out of the sleepHours
 * label.
 */
package com.qualanex.ediet.fitstats

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.SleepTrackerUtils
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.FragmentSlepGraphBinding
import com.qualanex.ediet.firebaseUtils.FirebaseUtils
import com.qualanex.ediet.firebaseUtils.GraphModel
import com.qualanex.ediet.firebaseUtils.SleepTimeModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import java.text.ParseException
import java.util.Locale

class SleepGraphFragment : Fragment() {
    lateinit var binding: FragmentSlepGraphBinding
    /**
     * Only true between onAttach and onDetach; setUpBarGraph checks it because the chart is drawn
     * from an asynchronous callback.
     */
    var flag = true
    /**
     * Assigned only in weeklyFunction's callback; setUpBarGraph reads indexes 0 to 6, so the list
     * needs at least seven entries.
     */
    lateinit var graphData: ArrayList<GraphModel>


    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSlepGraphBinding.inflate(inflater, container, false)
        binding.daily.visibility = View.VISIBLE
        binding.weekly.visibility = View.GONE

        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is the daily view and 1 the weekly chart; the done button shows only
                // on the daily view because it saves the daily times.
                when (tab!!.position) {
                    0 -> {
                        binding.daily.visibility = View.VISIBLE
                        binding.weekly.visibility = View.GONE
                        binding.done.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.daily.visibility = View.GONE
                        binding.weekly.visibility = View.VISIBLE
                        binding.done.visibility = View.GONE
                        // Data is fetched again on every selection, so the chart picks up a save
                        // made on the daily tab.
                        weeklyFunction()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        dailyFunction()
        // The visibility set above already matches tab 0, so the start state holds whether or not
        // select() fires onTabSelected.
        val tabLayout: TabLayout.Tab? = binding.tabLayout.getTabAt(0)
        tabLayout!!.select()
        return binding.root
    }


    private fun weeklyFunction() {
        // A null result throws at the !! below; otherwise the list is sorted by GraphModel's own
        // ordering before it is stored and drawn.
        FirebaseUtils(activity as Context).getSleepGraph { it1 ->
            it1!!.sort()
            graphData = it1
            setUpBarGraph()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        flag = true
    }

    override fun onDetach() {
        super.onDetach()
        flag = false
    }

    private fun setUpBarGraph() {
        // Skip drawing when the fragment is no longer attached
        if (flag) {
            binding.apply {
                chart.description.isEnabled = false
                chart.setPinchZoom(false)
                chart.setDrawBarShadow(false)
                binding.chart.isAutoScaleMinMaxEnabled = true
                chart.setDrawGridBackground(false)
            }
            var xAxis = binding.chart.getXAxis()
            xAxis.setPosition(XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(false)
            binding.chart.animateY(1500)
            binding.chart.legend.isEnabled = false
            val marker = XYMarkerView(this.activity as Context, "sleep")
            marker.setChartView(binding.chart)
            binding.chart.marker = marker
            val values = ArrayList<BarEntry>()
            // Index i becomes the bar's x position, so bars sit at x = 0 through 6 in list order.
            for (i in 0 until 7) {
                val y = graphData[i].value.toFloat()
                values.add(BarEntry(i.toFloat(), y))
            }
            var set: BarDataSet
            set = BarDataSet(values, "Steps")
            set.values = values
            set.setDrawValues(true)
            set.color = Color.parseColor("#283593")
            set.setDrawValues(false)
            // A highlight alpha of 0 keeps a tapped bar from being tinted; the marker view set
            // above shows its value instead.
            set.highLightAlpha = 0
            set.barBorderWidth = 1f
            set.barBorderColor = Color.parseColor("#283593")
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            binding.chart.data = data
            // Width is in x units, so the bar at x = 0 spans -0.25 to 0.25 and fits inside the
            // -0.5 axis minimum set below.
            binding.chart.barData.barWidth = 0.5f
            binding.chart.isFitBars = true
            binding.chart.setMaxVisibleValueCount(7)
            binding.chart.isHorizontalScrollBarEnabled = false
            binding.chart.setPinchZoom(false)
            binding.chart.setPinchZoom(false)
            binding.chart.isDragEnabled = false
            binding.chart.setDrawBarShadow(false)
            binding.chart.setDrawGridBackground(false)
            val yl = binding.chart.axisRight
            yl.isEnabled = false

            val l = binding.chart.axisLeft
            // A dashed reference line at y = 480, in the same units as GraphModel.value, labelled
            // Daily Goal.
            val limitLine = LimitLine(480f, "Daily Goal")
            limitLine.lineWidth = 1f
            limitLine.lineColor = Color.parseColor("#000000")
            limitLine.enableDashedLine(10f, 10f, 0f)
            limitLine.labelPosition = LimitLabelPosition.LEFT_TOP
            limitLine.textSize = 10f
            limitLine.textColor = Color.parseColor("#7e7e7e")
            l.setDrawLimitLinesBehindData(false)
            // Clearing first stops each visit to the weekly tab from stacking another copy of the
            // goal line.
            l.removeAllLimitLines()
            l.addLimitLine(limitLine)
            l.setDrawLimitLinesBehindData(false)
            // The left axis stays enabled so the limit line still draws, but a transparent colour
            // and zero text size hide its labels.
            l.textColor = resources.getColor(R.color.transparent)
            l.textSize = 0f
            l.setDrawGridLines(false)
            l.isEnabled = true

            l.setDrawAxisLine(false)
            xAxis.setDrawAxisLine(false)
            xAxis.typeface = Typeface.createFromAsset(
                activity!!.assets, "fonts/defaultfont.otf"
            )
            xAxis.axisLineColor = Color.parseColor("#283593")
            xAxis.gridColor = Color.parseColor("#283593")
            xAxis.axisLineWidth = 2f
            xAxis.textColor = Color.parseColor("#283593")
            val xAxisValues = java.util.ArrayList<String>()
            // Leaves half a unit of space left of the first bar so it is not clipped at the edge.
            xAxis.axisMinimum = -0.5f

            for (i in 0 until 7) {
                val dayFromDate: String? = Tools.getDayFromDate(graphData[i].date)
                // Keeps only the first space-separated word of the day text, uppercased; a null
                // from getDayFromDate throws at the !!.
                xAxisValues.add(dayFromDate!!.split(" ")[0].uppercase(Locale.getDefault()))
            }
            val formatter: IAxisValueFormatter =
                IAxisValueFormatter { value, axis -> xAxisValues[value.toInt()] }
            xAxis.valueFormatter = formatter
            binding.chart.invalidate()
        }
    }


    @SuppressLint("SimpleDateFormat")
    private fun dailyFunction() {
        // With no saved record for today, defaults of 10:00 PM bed and 08:00 AM wake are shown;
        // either way the duration label is recomputed.
        FirebaseUtils(activity as Context).getSleepToday { it1 ->
            if (it1 != null) {
                binding.tvWakeTime.text = Tools.getformattedTime(it1.wake)
                binding.tvBedTime.text = Tools.getformattedTime(it1.sleep)
                calculateDuration()
            } else {
                binding.tvWakeTime.text = "08:00 AM"
                binding.tvBedTime.text = "10:00 PM"
                calculateDuration()
            }
        }
        binding.llBedTime.setOnClickListener {
            DialogUtils.getTimePicker((activity as Context), true) {
                // The picker's result string goes straight into the label, and calculateDuration
                // parses it back from there.
                binding.tvBedTime.text = it
                calculateDuration()
            }
        }
        binding.llWakeUp.setOnClickListener {
            DialogUtils.getTimePicker((activity as Context), true) {
                binding.tvWakeTime.text = it
                calculateDuration()
            }
        }
        binding.done.setOnClickListener {
            // Only a ParseException from reading the labels is caught; in that case nothing is
            // sent to setSleep.
            try {
                val bedTime = Tools.getUnformattedTime(binding.tvBedTime.text.toString())
                val wakeTime = Tools.getUnformattedTime(binding.tvWakeTime.text.toString())
                val sleepTimeModel = SleepTimeModel(
                    wakeTime, bedTime, binding.sleepHours.text.toString().split("-")[1].trim()
                )
                FirebaseUtils((activity as Context)).setSleep(sleepTimeModel) {
                    // If the fragment has lost its activity by the time the result comes back, no
                    // toast is shown.
                    val ctx = activity ?: return@setSleep
                    // A result of "1", compared ignoring case, counts as success; any other string
                    // shows the error toast.
                    if (it.equals("1", true)) {
                        Toast.makeText(ctx, "Save Successfully!", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(ctx, "Some Error Occurred!", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Bed time is passed first and wake time second; if either label fails to parse, the old
     * sleepHours text stays unchanged.
     */
    private fun calculateDuration() {
        try {
            val bedTime = Tools.getUnformattedTime(binding.tvBedTime.text.toString())
            val wakeTime = Tools.getUnformattedTime(binding.tvWakeTime.text.toString())
            val sleepTrackerUtils = SleepTrackerUtils()
            val s = sleepTrackerUtils.calculateDuration(bedTime, wakeTime)
            binding.sleepHours.text = "Sleep Hours - $s"
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }


}
