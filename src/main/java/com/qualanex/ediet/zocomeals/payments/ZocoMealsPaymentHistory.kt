/*
 * Shows the user's meal plan payments as a list and opens a bottom sheet with one payment's
 * details when a row is tapped. onCreateView wires the adapter and buttons, then calls fetchData,
 * which runs a coroutine on the main thread, parses the JSON reply into MealsPaymentHistoryModel
 * items appended to list and hands that list to the adapter. Both row click handlers receive an
 * adapter position and index list with it, so the adapter's rows must stay in the same order as
 * list. onDestroy cancels apiJob, which stops any fetch still running.
 */
package com.qualanex.ediet.zocomeals.payments

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.FragmentZocoMealsPaymentHistoryBinding
import com.qualanex.ediet.databinding.SheetMealPaymentDetailsBinding
import com.qualanex.ediet.programs.ProgramsActivity
import com.qualanex.ediet.zocomeals.network.ZocoMealsAPI
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class ZocoMealsPaymentHistory : Fragment() {
    lateinit var binding : FragmentZocoMealsPaymentHistoryBinding
    lateinit var sheetBinding: SheetMealPaymentDetailsBinding
    lateinit var mBehavior: BottomSheetBehavior<*>
    lateinit var adapter: MealsPaymentHistoryAdapter
    private var mLastClickTime : Long = 0

    /**
     * Parent job of every coroutine started on coroutineScope; the Main dispatcher lets fetchData
     * touch views directly.
     */
    val apiJob = Job()
    val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    /**
     * Holds the details sheet only while it is open; the dismiss listener resets it to null.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Parsed payments in server order; adapter positions are indexes into this list.
     */
    lateinit var list : ArrayList<MealsPaymentHistoryModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         binding = FragmentZocoMealsPaymentHistoryBinding.inflate(inflater,container,false)

        // A fresh list on each view creation stops a second fetch from appending to items left
        // from an earlier view.
        list = ArrayList()
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        adapter = MealsPaymentHistoryAdapter()
        binding.re.layoutManager = LinearLayoutManager(activity)
        binding.re.adapter = adapter
        adapter.clickListener = com.qualanex.ediet.Utils.OnClickListener {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@OnClickListener
            }
            // Example: a tap at 10.0 s is stored, a tap at 10.6 s gives 600 ms and is dropped, and
            // a tap at 11.2 s gives 1200 ms and opens the sheet.
            mLastClickTime = SystemClock.elapsedRealtime()
            showDetailsSheet(it)
        }

        // Unlike row taps, this handler has no tap debounce; it passes the payment id under the
        // extra key "id".
        adapter.onLogsClickListener = com.qualanex.ediet.Utils.OnClickListener {
            val intent = Intent(activity,DeliveryLogsActivity::class.java)
            intent.putExtra("id",list[it].id)
            startActivity(intent)
        }

        binding.basicBtn.setOnClickListener {
            startActivity(Intent(activity,ProgramsActivity::class.java))
        }

        // Stays visible unless fetchData parses at least one payment.
        binding.noData.visibility = View.VISIBLE
        fetchData()
        return binding.root
    }

    private fun showDetailsSheet(pos : Int) {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) mBehavior.state =
            BottomSheetBehavior.STATE_COLLAPSED
        // Each call inflates new sheet views, so no views are shared between dialogs.
        sheetBinding = SheetMealPaymentDetailsBinding.inflate(layoutInflater)

        val model = list[pos]
        sheetBinding.name.text = model.planName
        sheetBinding.duration.text = model.duration + " Days"
        sheetBinding.amount.text = model.amount
        sheetBinding.status.text= model.status
        sheetBinding.startDate.text = model.startDate
        sheetBinding.endDate.text = model.endDate
        sheetBinding.noOfMeals.text = model.mealNumber+" Selected"
        sheetBinding.goal.text = model.customCriteria

        // Visibility of amountLayout follows the goal text, not the amount; the goal is empty when
        // custom_criteria has no name.
        if (model.customCriteria.toString().trim().isNotEmpty()) sheetBinding.amountLayout.visibility = View.VISIBLE else sheetBinding.amountLayout.visibility = View.GONE
        sheetBinding.totalMeals.text = model.totalMeals
        sheetBinding.missed.text = model.missedMeals
        sheetBinding.delivery.text = model.deliveredMeals
        val diffFromEnd = Tools.getDatesDifference(
            Tools.getFormattedDateToday(),
            Tools.getServerDateFormat(model.endDate)
        )
        val diffFromStart = Tools.getDatesDifference(
            Tools.getFormattedDateToday(),
            Tools.getServerDateFormat(model.startDate)
        )
        Log.d("diffFromEnd", diffFromEnd.toString())
        Log.d("diffFromStart", diffFromStart.toString())
        // Show remaining days only while today lies within the plan period
        if ((diffFromStart <= 0) && (diffFromEnd >= 0)) {
            sheetBinding.daysLeftLay.visibility = View.VISIBLE
            sheetBinding.remainingDays.text = diffFromEnd.toString()
        } else sheetBinding.daysLeftLay.visibility = View.GONE

        val mealsAdapter = MealsSelectedAdapter()
        sheetBinding.mealsRe.layoutManager = LinearLayoutManager(activity)
        sheetBinding.mealsRe.adapter = mealsAdapter
        // Throws if meals is null; fetchData always supplies a list, which may be empty.
        mealsAdapter.data = model.meals!!

        sheetBinding.close.setOnClickListener {
            mBottomSheetDialog?.dismiss()
        }

        // A new dialog is built per tap, and the close button only dismisses whichever dialog the
        // field holds at that moment.
        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog!!.setContentView(sheetBinding.root)
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener {
            mBottomSheetDialog = null
        }
    }

    private fun fetchData() {
        // Activity.runOnUiThread runs the block at once when already on the UI thread; the ?.
        // skips it if the fragment is detached.
        coroutineScope.launch{
            val dialog = Tools.getDialog("Loading...",activity)
            activity?.runOnUiThread {
                dialog.show()
            }
            try {
                val getData = ZocoMealsAPI.retrofitService.getAllPayments(Tools.getHeaders(activity),"1")
                activity?.runOnUiThread{dialog.dismiss()}
                val jObj = JSONObject(getData)
                Log.d("response",getData)
                // Any res other than 1 is treated as failure and its msg is shown as a toast.
                if (jObj.getInt("res") == 1) {
                    val dataArray = jObj.getJSONArray("data")
                    for (i in 0 until dataArray.length()) {
                        val data = dataArray.getJSONObject(i)
                        // Throws if custom_criteria is missing or not an object, which lands in
                        // the catch below and shows the error state.
                        val goalObj = data.getJSONObject("custom_criteria")
                        var goal = ""
                        if (goalObj.has("name")) goal = goalObj.getString("name")
                        val mealsObj = data.getJSONObject("meals")
                        // Each key of the meals object becomes one MealsSelectedModel holding that
                        // key and its string value.
                        val getKeys = mealsObj.keys()
                        val meals = java.util.ArrayList<MealsSelectedModel>()
                        while (getKeys.hasNext() ) {
                            val getKey = getKeys.next()
                            val value = mealsObj.getString(getKey)
                            meals.add(MealsSelectedModel(getKey,value))
                        }
                        // Amount joins total_amount and currency with a space, so "120" and "USD"
                        // become "120 USD".
                        val model = MealsPaymentHistoryModel(data.getString("id"),data.getString("meal_plan_name"),data.getString("duration"),data.getString("start_date"),data.getString("end_date"),"${data.getString("total_amount")} ${data.getString("currency")}", goal, data.getString("payment_status"),data.getString("no_of_meals"), meals)
                        model.totalMeals = data.getString("total_meals")
                        model.missedMeals = data.getString("missed_count")
                        model.deliveredMeals = data.getString("meals_delivered")
                        list.add(model)
                    }
                    if (list.size > 0) {
                        // The adapter receives the same list instance that the click handlers
                        // index.
                        adapter.data = list
                        binding.noData.visibility = View.GONE
                    }
                    else binding.noData.visibility = View.VISIBLE
                }
                else Tools.initCustomToast(activity,jObj.getString("msg"))
            } catch (e: Exception) {
                // Rethrowing cancellation lets apiJob.cancel end the coroutine without showing an
                // error toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                activity?.runOnUiThread{dialog.dismiss()}
                Tools.initNetworkErrorToast(activity)
                Tools.handleNetworkExceptions(e.localizedMessage,activity)
                // A parse failure partway through leaves earlier items in list but never gives
                // them to the adapter.
                binding.noData.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first stops pending work before the fragment finishes being torn down.
        apiJob.cancel()
        super.onDestroy()
    }
}
