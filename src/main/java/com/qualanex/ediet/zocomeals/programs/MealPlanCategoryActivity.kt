/*
 * Shows one meal plan category, using the id passed in the launching intent. It fetches the
 * category from the API, fills the title, image and HTML description, and builds one list row per
 * meal plan. Each row shows the number of durations and a starting price. Tapping a row opens
 * MealPlanDetailsActivity with that plan's id. The request runs in a coroutine tied to a Job that
 * is cancelled in onDestroy.
 */
package com.qualanex.ediet.zocomeals.programs

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityMealPlanCategoryBinding
import com.qualanex.ediet.zocomeals.mealactions.PlanCategoryItemModel
import com.qualanex.ediet.zocomeals.network.ZocoMealsAPI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class MealPlanCategoryActivity : AppCompatActivity() {

    lateinit var binding: ActivityMealPlanCategoryBinding

    lateinit var adapter: PlanCategoryItemAdapter
    lateinit var list: ArrayList<PlanCategoryItemModel>
    private val apiJob = Job()
    /**
     * The Main dispatcher lets the coroutine write to views directly after the suspending call.
     * The shared Job lets onDestroy cancel a request that is still running.
     */
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMealPlanCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        list = ArrayList()

        adapter = PlanCategoryItemAdapter()
        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter

        // The position from the adapter is used as an index into list, which works because the
        // adapter is given this same list object.
        adapter.clickListener = com.qualanex.ediet.Utils.OnClickListener { i ->
            val intent = Intent(this, MealPlanDetailsActivity::class.java)
            intent.putExtra("id", list[i].id)
            // These three plan ids also get a "mealsSelected" extra of "1"; every other plan
            // passes only its id.
            if (list[i].id == "166" || list[i].id == "167" || list[i].id == "168")
                intent.putExtra("mealsSelected", "1")

            startActivity(intent)
        }
        binding.backButton.setOnClickListener {
            finish()
        }
        fetchData()
    }

    private fun fetchData() {
        coroutineScope.launch {

            val dialog = Tools.getDialog("Loading...", this@MealPlanCategoryActivity)
            runOnUiThread { dialog.show() }
            try {
                // If the intent has no "id" extra, toString on the null value sends the text
                // "null" as the id.
                val responseString =
                    ZocoMealsAPI.retrofitService.getMealPlanCategoryDetails(
                        Tools.getHeaders(this@MealPlanCategoryActivity),
                        "2",
                        intent.getStringExtra("id").toString()
                    )
                // The dialog is closed as soon as the response arrives, before any parsing, so
                // parsing errors reach the catch with the dialog already closed.
                runOnUiThread { dialog.dismiss() }
                Log.d("response", responseString)
                val responseObject = JSONObject(responseString)
                // A "res" value of 1 means success. Any other value shows the server's "msg" as a
                // toast and leaves the list unchanged.
                if (responseObject.getInt("res") == 1) {
                    val data = responseObject.getJSONObject("data")

                    binding.title.text = data.getString("name")
                    Tools.loadImageIntoImageView(data.getString("image"), binding.image)
                    val descriptionWithStyles = Tools.prepareHTML(data.getString("description"))
                    binding.htmlWeb.loadDataWithBaseURL(
                        "",
                        descriptionWithStyles,
                        "text/html",
                        "UTF-8",
                        ""
                    )

                    // Each element of meal_plan_data becomes one row. The list is cleared first so
                    // a repeated fetch does not duplicate rows.
                    val areaOfOperationsList = data.getJSONArray("meal_plan_data")
                    list.clear()
                    for (i in 0 until areaOfOperationsList.length()) {
                        val item = areaOfOperationsList.getJSONObject(i)

                        var firstPrice = 0.0
                        var durationCount = 0

                        val mealTypeListId = ArrayList<String>()
                        val mealPriceTotalObj = JSONObject()

                        // Sum the prices of each visible meal type over all durations
                        if (item.has("first_duration")) {
                            // The pricing object maps each duration key to an object of meal type
                            // id → price string. The meal_type object holds each type's visibility
                            // flag.
                            val firstDurationPrices =
                                item.getJSONObject("first_duration").getJSONObject("pricing")
                            val firstDurationMealType =
                                item.getJSONObject("first_duration").getJSONObject("meal_type")

                            for (durationKey in firstDurationPrices.keys()) {
                                // durationCount counts the pricing keys, which is the number of
                                // durations shown on the row.
                                durationCount++
                                val pricesPerMealType =
                                    firstDurationPrices.getJSONObject(durationKey)

                                for (mealTypeId in pricesPerMealType.keys()) {


                                    // A meal type id that is missing from meal_type makes
                                    // getJSONObject throw, and the whole parse falls through to
                                    // the network error handling.
                                    val check = firstDurationMealType.getJSONObject(mealTypeId)
                                    if (check.getInt("visibility") == 1) {

                                        // mealTypeListId keeps visible meal type ids in first-seen
                                        // order, without duplicates, for the minimum search below.
                                        if (!mealTypeListId.contains(mealTypeId))
                                            mealTypeListId.add(mealTypeId)
                                        // Totals add up across durations. For example, d1
                                        // {a:"100", b:"150"} and d2 {a:"200", b:"120"} give a=300
                                        // and b=270.
                                        if (mealPriceTotalObj.has(mealTypeId))
                                            mealPriceTotalObj.put(
                                                mealTypeId,
                                                pricesPerMealType.getString(mealTypeId)
                                                    .toDouble() + mealPriceTotalObj.getDouble(
                                                    mealTypeId
                                                )
                                            )
                                        else
                                            mealPriceTotalObj.put(
                                                mealTypeId,
                                                pricesPerMealType.getString(mealTypeId).toDouble()
                                            )

                                    }
                                }
                            }
                        }

                        // Lowest total among the visible meal types
                        for (i2 in 0 until mealTypeListId.size) {
                            // 0.0 marks "no price yet", so the first total is taken as the
                            // starting value and the smallest total wins. With the totals above,
                            // firstPrice ends as 270. With no visible types it stays 0.
                            if (firstPrice == 0.0)
                                firstPrice = mealPriceTotalObj.getDouble(mealTypeListId[i2])
                            else if (firstPrice > mealPriceTotalObj.getDouble(mealTypeListId[i2])) {
                                firstPrice = mealPriceTotalObj.getDouble(mealTypeListId[i2])
                            }
                        }
                        // toInt truncates the price, so a total of 270.9 is shown as "270 INR".
                        list.add(
                            PlanCategoryItemModel(
                                item.getString("id"),
                                item.getString("name"),
                                item.getString("image"),
                                "${firstPrice.toInt()} INR",
                                durationCount.toString()
                            )
                        )
                        // The same list object is assigned again on each pass, so each added row
                        // triggers a full refresh of the adapter.
                        adapter.data = list
                    }
                } else {
                    Tools.initCustomToast(
                        this@MealPlanCategoryActivity,
                        responseObject.getString("msg")
                    )
                }
            } catch (e: Exception) {
                // Cancellation from onDestroy is rethrown so it is not reported to the user as a
                // network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // Dismissing again covers failures that happen before the first dismiss, such as
                // the request itself throwing.
                runOnUiThread { dialog.dismiss() }
                Tools.initNetworkErrorToast(this@MealPlanCategoryActivity)
                Tools.handleNetworkExceptions(
                    e.localizedMessage,
                    this@MealPlanCategoryActivity
                )
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the Job stops any request still in progress, so it no longer updates this
        // activity's views after destroy.
        apiJob.cancel()
        super.onDestroy()
    }
}
