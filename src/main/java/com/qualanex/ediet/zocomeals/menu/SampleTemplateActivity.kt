/*
 * Shows a sample diet menu built from a server reply. onCreate reads the JSON "params" extra and
 * calls fetchData, which requests the menu inside a coroutine on the main dispatcher. Each key of
 * the reply's "diet" object becomes a day in daysAdapter. loadDay turns the chosen day's array
 * into MealModel entries and refreshes the meal adapter. templates holds the parsed diet and is
 * shared by fetchData and loadDay, so loadDay only works after fetchData has stored it. All
 * coroutines run under apiJob, which onDestroy cancels.
 */
package com.qualanex.ediet.zocomeals.menu

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivitySampleTemplateBinding
import com.qualanex.ediet.diet.FoodDataModel
import com.qualanex.ediet.diet.FoodOptionsModel
import com.qualanex.ediet.diet.MealModel
import com.qualanex.ediet.diet.MealOptionsModel
import com.qualanex.ediet.zocomeals.network.ZocoMealsAPI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class SampleTemplateActivity : AppCompatActivity() {
    lateinit var binding: ActivitySampleTemplateBinding
    lateinit var adapter: MealAdapter
    lateinit var mealList: ArrayList<MealModel>
    /**
     * Starts empty, and getJSONArray throws JSONException for a missing key, so loadDay can only
     * succeed once fetchData has replaced this with the reply's diet object.
     */
    var templates = JSONObject()
    lateinit var daysAdapter: DaysAdapter
    lateinit var daysList: ArrayList<String>
    private val apiJob = Job()
    /**
     * Launched blocks run on the main thread, so the runOnUiThread calls inside fetchData run at
     * once, and cancelling apiJob stops any request still in flight.
     */
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    lateinit var params: JSONObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySampleTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        daysList = ArrayList()
        daysAdapter = DaysAdapter()
        binding.daysRe.adapter = daysAdapter
        // Selecting a day stores its position in flag, redraws the day list and rebuilds the meal
        // list from daysList at that same position.
        daysAdapter.clickListener = com.qualanex.ediet.Utils.OnClickListener { pos ->
            daysAdapter.flag = pos
            daysAdapter.notifyDataSetChanged()
            loadDay(daysList[pos])
        }
        // Must hold a JSON object string; fetchData reads five request fields from it.
        params = JSONObject(intent.getStringExtra("params").toString())
        mealList = ArrayList()
        // loadDay clears and refills this same mealList instance instead of assigning a new list,
        // then notifies the adapter.
        adapter = MealAdapter(mealList, this, false, false)
        binding.dietRe.layoutManager = LinearLayoutManager(this)
        binding.dietRe.adapter = adapter
        fetchData()
    }

    private fun fetchData() {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Fetching...", this@SampleTemplateActivity)
            runOnUiThread { dialog.show() }
            try {
                Log.d("params", params.toString())
                // Arguments are positional: headers, the fixed "4", then five fields from params.
                // A missing params key makes getString throw, which the catch below handles like a
                // network error.
                val result = ZocoMealsAPI.retrofitService.getSampleMenu(
                    Tools.getHeaders(this@SampleTemplateActivity),
                    4.toString(),
                    params.getString("meal_plan_id"),
                    params.getString("food_type"),
                    params.getString("no_of_meals"),
                    params.getString("goal"),
                    params.getString("start_date"),
                )
                // The dialog is closed before parsing, and the catch closes it again in case the
                // request itself threw.
                runOnUiThread { dialog.dismiss() }
                val json = JSONObject(result)
                if (json.getInt("res") == 1) {
                    val diet = json.getJSONObject("diet")
                    // Day order follows the iteration order of the diet object's keys.
                    val days = diet.keys()
                    daysList.clear()
                    while (days.hasNext()) daysList.add(days.next())
                    // Resetting flag to 0 matches loading daysList[0] below. An empty diet makes
                    // daysList[0] throw, which ends in the catch and shows the network error
                    // toast.
                    daysAdapter.flag = 0
                    daysAdapter.data = daysList
                    templates = diet
                    loadDay(daysList[0])
                } else {
                    Tools.initCustomToast(this@SampleTemplateActivity, json.getString("msg"))
                }
            } catch (ex: Exception) {
                // Rethrowing keeps coroutine cancellation working, so a request cancelled by
                // onDestroy shows no error toast.
                if (ex is CancellationException) throw ex
                ex.printStackTrace()
                runOnUiThread {
                    dialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@SampleTemplateActivity)
                Tools.handleNetworkExceptions(ex.localizedMessage, this@SampleTemplateActivity)
            }
        }
    }

    /**
     * Groups the day's meals by name in order of first appearance. Example: [Breakfast X, Lunch,
     * Breakfast Y] gives two meals, and Breakfast gets Y's food items as an extra option.
     */
    private fun loadDay(day: String) {
        val meals = templates.getJSONArray(day)
        // Parallel to mealList: a name is added here only when its meal is added to mealList, so
        // keys[i] always names mealList[i].
        val keys: ArrayList<String> = ArrayList()
        mealList.clear()
        for (j in 0 until meals.length()) {
            val meal = meals.getJSONObject(j)
            // The match is case-sensitive, like the equals call with ignoreCase false below, so
            // "breakfast" and "Breakfast" become separate meals.
            if (keys.contains(meal.getString("mealname"))) {
                // A repeated meal name adds its food items as an option of the existing meal
                for (i in keys.indices) {
                    if (keys[i].equals(meal.getString("mealname"), false)) {
                        val strMacro = if (meal.has("mealmacro")) {
                            meal.getJSONObject("mealmacro")
                        } else {
                            JSONObject()
                        }
                        // Unlike the new-meal branch, which keeps at most one food item, a
                        // repeated meal keeps every food item in its option.
                        var jsonArray = meal.getJSONArray("fooddata")
                        val fooddata: MutableList<FoodDataModel> = ArrayList()
                        for (k in 0 until jsonArray.length()) {
                            val o = jsonArray.getJSONObject(k)
                            val macro = o.getJSONObject("macro")
                            val jsonArray2 = o.getJSONArray("options")
                            val options: MutableList<FoodOptionsModel> = ArrayList<FoodOptionsModel>()
                            for (l in 0 until jsonArray2.length()) {
                                val o2 = jsonArray2.getJSONObject(l)
                                val macro2 = o2.getJSONObject("macro")
                                options.add(
                                    FoodOptionsModel(
                                        o2.getString("id"),
                                        o2.getString("name"),
                                        macro2.getString("cal"),
                                        o2.getString("quantity") + " " + o2.optString("measure", ""),
                                        o2.optString("note", ""),
                                        false
                                    )
                                )
                            }
                            val model = FoodDataModel(
                                o.getString("id"),
                                o.getString("name") + " ",
                                macro.getString("cal"),
                                o.getString("quantity") + " " + o.optString("measure", ""),
                                o.getString("note"),
                                false,
                                options as ArrayList<FoodOptionsModel>?
                            )
                            model.macro_flag = false
                            model.macros = macro.toString()
                            // takenFlag is "1" when taken is true, "2" when it is false and "0"
                            // when the key is absent.
                            if (o.has("taken")) {
                                if (o.getBoolean("taken")) {
                                    model.takenFlag = "1"
                                } else {
                                    model.takenFlag = "2"
                                }
                            } else {
                                model.takenFlag = "0"
                            }
                            if (o.has("option")) model.optionTaken =
                                o.getBoolean("option")
                            if (o.has("other_food")) model.otherFood =
                                o.getString("other_food")
                            fooddata.add(model)
                        }
                        // Only options with at least one food item are added to the earlier meal.
                        if (fooddata.size > 0) mealList[i].optionsmealData.add(MealOptionsModel(fooddata as ArrayList<FoodDataModel>))
                    }
                }
            } else {
                val strMacro = if (meal.has("mealmacro")) {
                    meal.getJSONObject("mealmacro")
                } else {
                    JSONObject()
                }
                // The meal shows an empty calorie string when mealmacro or its cal field is
                // absent.
                val cal = strMacro.optString("cal", "")
                var jsonArray = meal.getJSONArray("fooddata")
                val fooddata: MutableList<FoodDataModel> = ArrayList()
                var i = 0
                // Only the first food item of a new meal is used
                val length = if (jsonArray.length() <= 1) {
                    jsonArray.length()
                } else {
                    1
                }
                while (i < length) {
                    val o = jsonArray.getJSONObject(i)
                    val macro2 = o.getJSONObject("macro")
                    val tcal = Tools.getFloat(macro2.getString("cal"))
                    val tpro = Tools.getFloat(macro2.getString("protein"))
                    val tcarb = Tools.getFloat(macro2.getString("carbs"))
                    val tfat = Tools.getFloat(macro2.getString("fats"))
                    val tfib = Tools.getFloat(macro2.getString("fibre"))
                    val jsonArray2 = o.getJSONArray("options")
                    val options: MutableList<FoodOptionsModel> = ArrayList<FoodOptionsModel>()
                    for (l in 0 until jsonArray2.length()) {
                        val o2 = jsonArray2.getJSONObject(l)
                        val macro3 = o2.getJSONObject("macro")
                        options.add(
                            FoodOptionsModel(
                                o2.getString("id"), o2.getString("name"), macro3.getString("cal"),
                                o2.getString("quantity") + " " + o2.optString(
                                    "measure",
                                    ""
                                ), o2.optString("note", ""), false
                            )
                        )
                    }
                    val model = FoodDataModel(
                        o.getString("id"),
                        o.getString("name") + " ",
                        macro2.getString("cal"),
                        o.getString("quantity") + " " + o.optString("measure", ""),
                        o.getString("note"),
                        false,
                        options as ArrayList<FoodOptionsModel>?
                    )
                    model.macro_flag = false
                    model.macros = macro2.toString()
                    if (o.has("taken")) {
                        if (o.getBoolean("taken")) {
                            model.takenFlag = "1"
                        } else {
                            model.takenFlag = "2"
                        }
                    } else {
                        model.takenFlag = "0"
                    }
                    if (o.has("option")) model.optionTaken = o.getBoolean("option")
                    if (o.has("other_food")) model.otherFood = o.getString("other_food")
                    // ZocoMeals delivery data is set only when is_zocomeal is present. Missing
                    // fields get the defaults shown, and the eighth argument is always "-1".
                    if (o.has("is_zocomeal")) model.setZocoMealsData(
                        o.optString("is_zocomeal", "-1"),
                        o.optString("meal_id", "-1"),
                        o.optString("food_type", ""),
                        o.optString("address_id", "0"),
                        o.optString("meal_change", "-1"),
                        o.optString("meal_enabled", "-1"),
                        o.optString("meal_pause", "-1"),
                        "-1",
                        o.optString("address_change", "-1"),
                        o.optString("banner", "")
                    )
                    if (o.has("is_zocomeal")) model.delivery_name = o.optString("delivery_timing", "")
                    fooddata.add(model)
                    i++
                }
                // The id is the meal's index in the day's array, so ids can skip numbers. Example:
                // if the entry at j=1 is a repeat, the meals get ids "0" and "2".
                val mealModel = MealModel(
                    j.toString() + "",
                    meal.getString("mealname"),
                    meal.getString("mealtime"),
                    cal, false, false, fooddata as ArrayList<FoodDataModel>?
                )
                // mealnote and mealtime are required; getString throws when either is missing.
                mealModel.mealNotes = (meal.getString("mealnote"))
                mealModel.highLight = (meal.optBoolean("highlight", false))
                mealModel.macro_flag = false
                mealModel.macros = (strMacro.toString())
                mealModel.recipe_flag = (false)
                // A meal without food items is dropped and its name is not recorded. A later entry
                // with the same name then starts a new meal instead of becoming an option.
                if (fooddata.size > 0) {
                    mealList.add(mealModel)
                    keys.add(meal.getString("mealname"))
                }
            }
        }
        // One notify after the whole rebuild, because the list was cleared and refilled in place.
        adapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and the item still passes on to the superclass.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancelling first stops any pending fetch, so it cannot show dialogs or toasts for an
        // activity that is being destroyed.
        apiJob.cancel()
        super.onDestroy()
    }
}
