/*
 * Shows the meals of one chosen day, with a calendar limited to the plan's start-to-end range and
 * never past today. onCreate wires the list, buttons and calendar, then loads the clamped last
 * day; each calendar pick calls fetchData again. fetchData requests that day's plan, rebuilds the
 * shared mealList from the JSON into meal, food and option models, and refreshes the adapter, the
 * calorie total and the empty view. The date and note fields keep the last requested day and the
 * last received notes for the two buttons that open other screens.
 */
package com.qualanex.ediet.diet

// Stand-in: the diet of one day, picked on a calendar running from the start_date to the end_date extra (at most today).
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityDietPlanViewBinding
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.shop.ShoppingListActivity
import com.qualanex.ediet.zocomeals.menu.MealAdapter
import org.json.JSONException
import org.json.JSONObject

class DietPlanViewActivity : AppCompatActivity() {
    lateinit var binding: ActivityDietPlanViewBinding
    lateinit var adapter: MealAdapter
    /**
     * The adapter holds this same list, so fetchData clears and refills it in place and then only
     * has to notify.
     */
    val mealList = ArrayList<MealModel>()
    var date = ""
    var note = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDietPlanViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarText.text = "Diet Plan"
        adapter = MealAdapter(mealList, this, false, false)
        binding.dietMainRe.layoutManager = LinearLayoutManager(this)
        binding.dietMainRe.adapter = adapter

        // Passes note as it is at click time, which is empty until a response has supplied notes.
        binding.notes.setOnClickListener {
            val intent = Intent(this, DietNotesActivity::class.java)
            intent.putExtra("note", note)
            intent.putExtra("guidelines", "")
            startActivity(intent)
        }
        binding.shoppingList.setOnClickListener {
            val intent = Intent(this, ShoppingListActivity::class.java)
            intent.putExtra("flag", "0")
            // date is the day last requested by fetchData, not necessarily one whose data loaded.
            intent.putExtra("date", date)
            startActivity(intent)
        }
        binding.exercise.setOnClickListener { startActivity(EdietCustoms().getPhysicalActivityIntent(this)) }

        val today = Tools.getTimeInMillis(Tools.getFormattedDateToday())
        // A missing extra, or a parsed value of zero or less, falls back to today.
        val start = intent.getStringExtra("start_date")?.let { Tools.getTimeInMillis(it) }?.takeIf { it > 0 } ?: today
        val end = intent.getStringExtra("end_date")?.let { Tools.getTimeInMillis(it) }?.takeIf { it > 0 } ?: today
        // The calendar selects its last day, so the range stops at today when the plan runs on.
        binding.calendarView.setUpCalendar(start, maxOf(start, minOf(end, today)), ArrayList()) { fetchData(it) }
        // Loads the same clamped day that the calendar selects: with start on the 1st, end on the
        // 30th and today the 10th, it loads the 10th; if end falls before start, start wins.
        fetchData(Tools.getFormattedDate(maxOf(start, minOf(end, today))))
    }

    private fun fetchData(day: String) {
        // Stored before the request, so the shopping list button follows the newly picked day.
        date = day
        val dialog = Tools.getDialog("Fetching...", this)
        dialog.show()
        var url = Urls.GET_PLAN_DATA + "?date=" + day
        // Only the presence of the merge extra counts; its value is never read.
        if (intent.hasExtra("merge")) url += "&merge=1"
        NetworkManager.getInstance(this).sendGetRequest(url, this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                Log.d("response", response.toString())
                // Cleared before parsing, so a res other than 1 or a failure at the first meal
                // leaves an empty list and shows noData.
                mealList.clear()
                var total = 0f
                try {
                    val obj = JSONObject(response.toString())
                    if (obj.getInt("res") == 1) {
                        note = obj.optString("notes")
                        val meals = obj.getJSONArray("data")
                        for (j in 0 until meals.length()) {
                            val meal = meals.getJSONObject(j)
                            // A missing mealmacro or cal gives an empty string, which is both
                            // added to total through Tools.getFloat and stored on the MealModel.
                            val cal = meal.optJSONObject("mealmacro")?.optString("cal", "") ?: ""
                            total += Tools.getFloat(cal)
                            val foods = meal.getJSONArray("fooddata")
                            val fooddata = ArrayList<FoodDataModel>()
                            for (k in 0 until foods.length()) {
                                val o = foods.getJSONObject(k)
                                val options = ArrayList<FoodOptionsModel>()
                                val optionArray = o.optJSONArray("options")
                                // A food without an options array loops zero times, so the
                                // non-null assertion below runs only when the array exists.
                                for (l in 0 until (optionArray?.length() ?: 0)) {
                                    val o2 = optionArray!!.getJSONObject(l)
                                    options.add(
                                        FoodOptionsModel(
                                            o2.getString("id"), o2.getString("name"), o2.getJSONObject("macro").getString("cal"),
                                            o2.getString("quantity") + " " + o2.optString("measure", ""), o2.optString("note", ""), false
                                        )
                                    )
                                }
                                val macro = o.getJSONObject("macro")
                                // The name gets a trailing space, and quantity and measure are
                                // joined with one space, so a missing measure still leaves a
                                // trailing space.
                                val model = FoodDataModel(
                                    o.getString("id"), o.getString("name") + " ", macro.getString("cal"),
                                    o.getString("quantity") + " " + o.optString("measure", ""), o.optString("note", ""), false, options
                                )
                                model.macros = macro.toString()
                                fooddata.add(model)
                            }
                            // The meal id is its index in the response array, so ids restart at 0
                            // for every day fetched.
                            val mealModel = MealModel(j.toString(), meal.getString("mealname"), meal.optString("mealtime"), cal, false, false, fooddata)
                            mealModel.mealNotes = meal.optString("mealnote")
                            mealModel.highLight = meal.optBoolean("highlight", false)
                            mealList.add(mealModel)
                        }
                    }
                } catch (e: JSONException) {
                    // Meals parsed before the failing one stay in the list and are still shown by
                    // the steps below.
                    e.printStackTrace()
                }
                adapter.notifyDataSetChanged()
                binding.totalCal.text = Tools.getFloat(total.toString()).toString() + " Cal."
                binding.noData.visibility = if (mealList.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError() {
                dialog.dismiss()
                // The list and total keep the previous day's content, while date already holds the
                // new day.
                Tools.initNetworkErrorToast(this@DietPlanViewActivity)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
