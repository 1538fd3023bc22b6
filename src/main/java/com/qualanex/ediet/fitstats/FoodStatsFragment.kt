/*
 * Shows meal compliance from one GET request. The daily tab has today's counts of meals taken,
 * missed and pending with a percentage. The weekly tab has totals and a bar chart of meals taken
 * per day. The tab listener only swaps the visibility of the two panels, since both are filled
 * from the single response fetched in onCreateView. Each panel starts on its no-data view and
 * switches only when its part of the response has values. The flag, set in onAttach and cleared in
 * onDetach, stops callbacks from touching views after the fragment leaves its activity.
 */
package com.qualanex.ediet.fitstats

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OpenDietPlan
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.FragmentFoodStatsBinding
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Diet compliance: today's meals taken, missed and pending, and the week's totals with a bar per
 * day of meals taken, from Urls.dietStats.
 */
class FoodStatsFragment : Fragment() {

    private lateinit var binding: FragmentFoodStatsBinding
    /**
     * True while attached; the network callbacks check it before touching any view.
     */
    var flag = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFoodStatsBinding.inflate(inflater, container, false)
        binding.daily.visibility = View.VISIBLE
        binding.weekly.visibility = View.GONE
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 shows the daily panel and 1 the weekly one; any other position hides
                // both.
                binding.daily.visibility = if (tab!!.position == 0) View.VISIBLE else View.GONE
                binding.weekly.visibility = if (tab.position == 1) View.VISIBLE else View.GONE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // With no diet data yet, the button leads to the diet plan.
        binding.basicBtn.setOnClickListener { OpenDietPlan().openDietPlan(requireActivity()) }
        // Fetched once per view creation, and switching tabs does not fetch again.
        fetchStats()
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
     * Reads data{taken, missed, pending, weekly[{date, taken, missed}]}; any other answer shows the
     * no-data views.
     */
    private fun fetchStats() {
        val dialog = Tools.getDialog("Loading...", activity)
        dialog.show()
        NetworkManager.getInstance(activity).sendGetRequest(Urls.dietStats, activity, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String) {
                dialog.dismiss()
                // The dialog is dismissed before this check, so it goes away even after detach;
                // the response itself is then dropped.
                if (!flag) return
                // Resets both panels to no-data first. setDaily and setWeekly each switch only
                // their own panel, so a day with no meals or an empty week stays on the no-data
                // view.
                showData(false)
                try {
                    val res = JSONObject(response)
                    // A missing res throws JSONException, which is only logged and leaves both
                    // panels on no-data.
                    if (res.getInt("res") == 1) {
                        val data = res.getJSONObject("data")
                        // optInt gives 0 for a missing count.
                        setDaily(data.optInt("taken"), data.optInt("missed"), data.optInt("pending"))
                        val weekly = data.optJSONArray("weekly")
                        if (weekly != null && weekly.length() > 0) {
                            val dates = ArrayList<String>()
                            val taken = ArrayList<Int>()
                            val missed = ArrayList<Int>()
                            for (i in 0 until weekly.length()) {
                                val day = weekly.getJSONObject(i)
                                dates.add(day.getString("date"))
                                taken.add(day.optInt("taken"))
                                missed.add(day.optInt("missed"))
                            }
                            setWeekly(dates, taken, missed)
                        }
                    } else {
                        // The server's message appears only in the daily panel's no-data text.
                        binding.noDataText.text = res.optString("msg")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                // The panels are reset only while attached, but the network toast is shown either
                // way.
                if (flag) showData(false)
                Tools.initNetworkErrorToast(activity)
            }
        })
    }

    private fun showData(available: Boolean) {
        binding.dataAvailable.visibility = if (available) View.VISIBLE else View.GONE
        binding.noData.visibility = if (available) View.GONE else View.VISIBLE
        binding.dataAvailable1.visibility = if (available) View.VISIBLE else View.GONE
        binding.noData1.visibility = if (available) View.GONE else View.VISIBLE
    }

    private fun setDaily(taken: Int, missed: Int, pending: Int) {
        val total = taken + missed + pending
        // All three at zero keeps the daily no-data view, and it also keeps the percentage below
        // from dividing by zero.
        if (total == 0) return
        binding.dataAvailable.visibility = View.VISIBLE
        binding.noData.visibility = View.GONE
        binding.taken.text = "$taken"
        binding.missed.text = "$missed"
        binding.pending.text = "$pending"
        // Integer percentage of all of today's meals, rounded down: 3 taken, 1 missed and 2
        // pending give 300 / 6 = 50%.
        binding.complaince.text = "${taken * 100 / total}%"
    }

    private fun setWeekly(dates: ArrayList<String>, taken: ArrayList<Int>, missed: ArrayList<Int>) {
        binding.dataAvailable1.visibility = View.VISIBLE
        binding.noData1.visibility = View.GONE
        val takenTotal = taken.sum()
        val missedTotal = missed.sum()
        binding.takenTotalTxt.text = "$takenTotal"
        binding.missedTotalTxt.text = "$missedTotal"
        // The weekly rate leaves out pending meals and rounds down: 10 taken and 4 missed give
        // 1000 / 14 = 71%. A week with no meals shows 0%.
        binding.weeklyTotalTxt.text = if (takenTotal + missedTotal > 0) "${takenTotal * 100 / (takenTotal + missedTotal)}%" else "0%"

        val chart = binding.chart1
        // Bars sit at list indexes 0, 1, 2 and so on, which the axis formatter maps back to day
        // names. Only meals taken are drawn.
        val set = BarDataSet(taken.mapIndexed { i, v -> BarEntry(i.toFloat(), v.toFloat()) }, "Taken")
        set.color = Color.parseColor("#26A69A")
        set.setDrawValues(false)
        chart.data = BarData(listOf<IBarDataSet>(set))
        chart.barData.barWidth = 0.5f
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setPinchZoom(false)
        chart.isDragEnabled = false
        chart.axisRight.isEnabled = false
        chart.axisLeft.axisMinimum = 0f
        chart.axisLeft.setDrawGridLines(false)
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Half a bar width below 0 keeps the first 0.5-wide bar from being cut at the left edge.
        xAxis.axisMinimum = -0.5f
        // Each label is the first word of Tools' day text, in upper case. getOrElse gives an empty
        // label for an axis position past the last day.
        val days = dates.map { Tools.getDayFromDate(it).split(" ")[0].uppercase(Locale.getDefault()) }
        xAxis.valueFormatter = IAxisValueFormatter { value, _ -> days.getOrElse(value.toInt()) { "" } }
        chart.animateY(1000)
        chart.invalidate()
    }
}
