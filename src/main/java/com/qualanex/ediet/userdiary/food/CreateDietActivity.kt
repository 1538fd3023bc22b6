/*
 * Builds and saves a per-day diet plan of meals and foods, and lets the user move between days
 * with a week strip or a month calendar in a bottom sheet. The selected day lives in dateTxt, and
 * every day change runs the same sequence: update the title, reload the plan through getDietPlan,
 * and show or hide the save button. The meal list, the adapter and the running dietMacros total
 * are shared state, changed by server loads, food picks returned from SearchFoodActivity, and
 * deletes. Month calendar markings come from fetchDates, which caches each month's diet dates so
 * that filterDates can redraw them without another request.
 */
package com.qualanex.ediet.userdiary.food

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityCreateDietBinding
import com.qualanex.ediet.userdiary.MySelectorDecorator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import devs.mulham.horizontalcalendar.HorizontalCalendar
import devs.mulham.horizontalcalendar.HorizontalCalendarView
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one editable diet day; list is the adapter's backing data, and dietMacros is meant to
 * equal the sum of every meal's mealMacros.
 */
class CreateDietActivity : AppCompatActivity() {

    lateinit var binding: ActivityCreateDietBinding
    lateinit var adapter: CreateMealAdapter
    lateinit var list: ArrayList<CreateMealModel>
    /**
     * Running totals for the whole day, shown by setDietInsights and sent as "stats" when saving.
     */
    var dietMacros: MacroModel = MacroModel()

    lateinit var mBehavior: BottomSheetBehavior<*>
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Month keys, as returned by Tools.getFirstDateOfMonth, whose diet dates were already fetched
     * successfully, so that revisiting a month in the calendar skips the network.
     */
    var scrolledDates: ArrayList<String> = ArrayList()
    /**
     * Cache of fetched diet dates per month key; a month is stored only when the server returned
     * at least one date.
     */
    var dietDates: ArrayList<DietDatesModel> = ArrayList()
    /**
     * Currently selected day, parsed elsewhere as day-month-year separated by "-"; every load and
     * save request sends it.
     */
    var dateTxt = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateDietBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        dateTxt = Tools.getFormattedDateToday()
        binding.toolbarText.text = "Diet Plan (" + dateTxt + ")"

        // Tapping the toolbar opens the month calendar sheet for picking any date.
        binding.toolbar.setOnClickListener {
            showCalendarsheet()
        }


        setUpCalender()

        // Prefetches this month's diet dates without a progress dialog, because no calendar view
        // is passed yet; the result only fills the cache.
        val monthMonday = Tools.getFirstDateOfMonth(Tools.getFormattedDateToday())
        fetchDates(monthMonday, null)

        // list and adapter must exist before getDietPlan below, since its callbacks and
        // addstaticData write to both lateinit fields.
        list = ArrayList()
        adapter = CreateMealAdapter(this)
        adapter.addFoodClickListener = (object : OnMealInteractionListener {
            override fun onFoodAddClicked(position: Int) {
                val intent = Intent(
                    this@CreateDietActivity, SearchFoodActivity::class.java
                )
                intent.putExtra("relevance", "1")
                intent.putExtra("mealName", list[position].mealName)
                // The request code carries the meal position, offset by 1000
                startActivityForResult(intent, 1000 + position)
            }

            // Subtracts the food's macros from the day and meal totals before removeAt, because
            // after removal foodPos would point at a different food or past the end.
            override fun onFoodDelete(mealPosition: Int, foodPos: Int) {
                dietMacros.subtractMacros(list[mealPosition].foodList[foodPos].macros)
                list[mealPosition].mealMacros.subtractMacros(list[mealPosition].foodList[foodPos].macros)

                list[mealPosition].foodList.removeAt(foodPos)
                adapter.notifyItemChanged(mealPosition)
                binding.totalCal.text = Tools.getFloat(dietMacros.cal).toString()

            }


        })

        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter
        // Starts from zero totals; getDietPlan or addstaticData refill them.
        dietMacros = MacroModel()

        // Saving is offered only on days Tools.isDayOkForDiary accepts; this same check repeats on
        // every date change.
        if (Tools.isDayOkForDiary(dateTxt)) {
            binding.saveDiet.visibility = View.VISIBLE
        } else {
            binding.saveDiet.visibility = View.GONE
        }



        getDietPlan()
        binding.saveDiet.setOnClickListener {
            // createJSONFromDiet returns "0" when no meal holds any food, so five empty meals show
            // the toast and nothing is sent.
            val finalJson = createJSONFromDiet()
            if (finalJson == "0") {
                Tools.initCustomToast(this, "Can't save empty diet!")
            } else {
                saveDiet(if (finalJson == "0") "[]" else finalJson)
            }
        }
    }

    /**
     * Loads the saved plan for dateTxt and rebuilds list and dietMacros from it. When the server
     * has no plan, or the request fails, the five default empty meals are used instead.
     */
    private fun getDietPlan() {
        val progressDialog = Tools.getDialog("Loading...", this)
        progressDialog.show()
        NetworkManager.getInstance(this).sendGetRequest(
            "dieter/v1/diet_save_and_get/?date=" + dateTxt, this
            , object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    progressDialog.dismiss()
                    try {
                        val obj = JSONObject(response)


                        Log.d("res", response.toString())
                        // Totals and list are cleared and zeros displayed before parsing, so an
                        // earlier day's values are not mixed into this day.
                        if (obj.getInt("res") == 1) {
                            val array = obj.getJSONArray("data")
                            dietMacros = MacroModel()
                            list.clear()
                            setDietInsights()

                            if (array.length() > 0) {
                                val size = array.length()
                                for (i in 0 until size) {
                                    val mealObj = array.getJSONObject(i)
                                    val mealMacroObj = mealObj.getJSONObject("mealmacro")
                                    // Meal totals come from the server's "mealmacro" object, not
                                    // from summing the foods, and the day total below sums those
                                    // meal totals.
                                    val mealMacroModel = MacroModel(
                                        mealMacroObj.getString("cal")
                                        , mealMacroObj.getString("protein")
                                        , mealMacroObj.getString("carbs")
                                        , mealMacroObj.getString("fats")
                                        , mealMacroObj.getString("fibre")
                                    )
                                    val foodList = ArrayList<FoodModel>()
                                    val foodArray = mealObj.getJSONArray("fooddata")
                                    for (j in 0 until foodArray.length()) {
                                        val food = foodArray.getJSONObject(j)
                                        val foodMacro = food.getJSONObject("macro")
                                        val macroModel = MacroModel(
                                            foodMacro.getString("cal")
                                            , foodMacro.getString("protein")
                                            , foodMacro.getString("carbs")
                                            , foodMacro.getString("fats")
                                            , foodMacro.getString("fibre")
                                        )

                                        foodList.add(
                                            FoodModel(
                                                food.getString("id")
                                                , food.getString("name")
                                                , food.getString("quantity")
                                                , food.getString("measure")
                                                , macroModel
                                            )
                                        )


                                    }

                                    // Meal ids here are the 0-based array index, whereas
                                    // addstaticData numbers its meals from "1".
                                    val dataModel = CreateMealModel(
                                        i.toString()
                                        , mealObj.getString("mealname")
                                        , mealMacroModel
                                        , foodList
                                    )
                                    list.add(dataModel)

                                    dietMacros.addMacros(
                                        mealMacroModel
                                    )
                                }
                                setDietInsights()
                                adapter.editFlag = true
                                adapter.data = list

                            } else {
                                addstaticData()

                            }
                        } else {
                            addstaticData()

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    progressDialog.dismiss()
                    Tools.initNetworkErrorToast(this@CreateDietActivity)
                    addstaticData()
                }

            });
    }

    /**
     * Resets to five empty meals with zero totals, used when no saved plan exists or loading
     * fails.
     */
    fun addstaticData() {
        dietMacros = MacroModel()
        list.clear()
        setDietInsights()
        list.add(
            CreateMealModel(
                "1", "Breakfast", MacroModel()
                , ArrayList()
            )
        )
        list.add(
            CreateMealModel(
                "2", "Mid Morning", MacroModel()
                , ArrayList()
            )
        )
        list.add(
            CreateMealModel(
                "3", "Lunch", MacroModel()
                , ArrayList()
            )
        )
        list.add(
            CreateMealModel(
                "4", "Evening Snack", MacroModel()
                , ArrayList()
            )
        )
        list.add(
            CreateMealModel(
                "5", "Dinner", MacroModel()
                , ArrayList()
            )
        )
        adapter.editFlag = true
        adapter.data = list
    }

    /**
     * Posts the date, the meals array from createJSONFromDiet and the day totals; on success shows
     * a toast and logs analytics events, otherwise shows the server's "msg" text.
     */
    private fun saveDiet(dietJSON: String) {
        val progressDialog = Tools.getDialog("Saving...", this)
        progressDialog.show()
        val params = JSONObject()
        params.put("date", dateTxt)
        // dietJSON must be a JSON array string; the save click handler only calls this when
        // createJSONFromDiet returned one.
        params.put("key", JSONArray(dietJSON))
        params.put("stats", JSONObject(dietMacros.macroJSON))
        Log.d("params", params.toString())
        NetworkManager.getInstance(this).sendPostRequestRaw(
            "dieter/v1/diet_save_and_get/", params.toString(), this
            , object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    progressDialog.dismiss()
                    try {
                        val obj = JSONObject(response)
                        if (obj.getInt("res") == 1) {
                            Tools.initCustomToast(this@CreateDietActivity, "Diet Plan Saved!")

                            val dietSaveJson = JSONObject()
                            dietSaveJson.put("Date", dateTxt)
                            dietSaveJson.put("source", "Android")
                            Tools.logEventWithProperties("Diet Created", dietSaveJson)
                            mixPanelCode("CYOP")

                        } else {
                            Tools.initCustomToast(this@CreateDietActivity, obj.getString("msg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Tools.initNetworkErrorToast(this@CreateDietActivity)
                    }

                }

                override fun onError() {
                    progressDialog.dismiss()
                    Tools.initNetworkErrorToast(this@CreateDietActivity)
                }
            });
    }

    /**
     * Sends a "Diary" analytics event whose diary_type property is the given type.
     */
    fun mixPanelCode(type: String) {

        val props = JSONObject()
        try {
            props.put("diary_type", type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        MixPanelEventUtils().trackEvent(this,
            "Diary", props)
    }

    /**
     * Serialises list into the server's meal format. It counts foods across all meals and returns
     * "0" unless at least one food exists. For example, two meals with one food each give foodSize
     * 2 and the JSON text of both meals, while any meal without food still appears with an empty
     * "fooddata".
     */
    private fun createJSONFromDiet(): String {
        var result = "0"
        var foodSize = 0
        val dietJSON = JSONArray()
        try {
            for (meal in list) {
                val mealJSON = JSONObject()
                mealJSON.put("mealname", meal.mealName)
                // Note, time, relevance, the "val" array holding a single "Select" entry and the
                // empty "options" array are fixed values written for every meal or food.
                mealJSON.put("mealnote", "")
                mealJSON.put("mealtime", "")
                mealJSON.put("relevance", "1")
                val mealMacro = meal.mealMacros
                val mealStats = JSONObject()
                mealStats.put("cal", mealMacro.cal)
                mealStats.put("fats", mealMacro.fat)
                mealStats.put("carbs", mealMacro.carbs)
                mealStats.put("fibre", mealMacro.fibre)
                mealStats.put("protein", mealMacro.protien)

                mealJSON.put("mealmacro", mealStats)

                val foodJSON = JSONArray()
                for (foodPos in 0 until meal.foodList.size) {
                    foodSize++
                    val obj = JSONObject()
                    val food = meal.foodList[foodPos]
                    obj.put("id", food.id)
                    obj.put("name", food.foodName)
                    obj.put("note", "")
                    obj.put("measure", food.unit)
                    obj.put("quantity", food.quant)
                    val macro = food.macros
                    val macroJSON = JSONObject()
                    macroJSON.put("cal", macro.cal)
                    macroJSON.put("fats", macro.fat)
                    macroJSON.put("carbs", macro.carbs)
                    macroJSON.put("fibre", macro.fibre)
                    macroJSON.put("protein", macro.protien)
                    obj.put("macro", macroJSON)
                    val valArray = JSONArray()
                    val selectObj = JSONObject()
                    selectObj.put("id", "0")
                    selectObj.put("name", "Select")
                    valArray.put(selectObj)
                    obj.put("val", valArray)
                    val optArray = JSONArray()
                    obj.put("options", optArray)

                    foodJSON.put(obj)
                }

                mealJSON.put("fooddata", foodJSON)
                dietJSON.put(mealJSON)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (foodSize > 0) result = dietJSON.toString()

        return result
    }

    /**
     * Shows the day total calories as a float and each macro truncated to whole grams, so 12.9
     * carbs shows as "Carbs : 12 gm".
     */
    fun setDietInsights() {
        binding.totalCal.text = Tools.getFloat(dietMacros.cal).toString()
        binding.carbsTxt.text = "Carbs : " + Tools.getFloat(dietMacros.carbs).toInt() + " gm"
        binding.protienTxt.text = "Pro : " + Tools.getFloat(dietMacros.protien).toInt() + " gm"
        binding.fatTxt.text = "Fat : " + Tools.getFloat(dietMacros.fat).toInt() + " gm"
        binding.fiberTxt.text = "Fiber : " + Tools.getFloat(dietMacros.fibre).toInt() + " gm"

    }

    /**
     * Sets up the week strip from one week before to one week after today, seven days visible,
     * today selected.
     */
    fun setUpCalender() {
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.WEEK_OF_MONTH, -1)
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.WEEK_OF_MONTH, 1)

        val defaultSelectedDate = Calendar.getInstance()

        val horizontalCalendar: HorizontalCalendar = HorizontalCalendar.Builder(this, R.id.calendarView)
            .range(startDate, endDate)
            .datesNumberOnScreen(7)
            .defaultSelectedDate(defaultSelectedDate)
            .build()
        horizontalCalendar.calendarListener = object : HorizontalCalendarListener() {
            // Selecting a day reloads that day's plan and applies the same title and save-button
            // rules as onCreate.
            override fun onDateSelected(date: Calendar, position: Int) {
                dateTxt = Tools.getFormattedDate(date.timeInMillis)
                binding.toolbarText.text = "Diet Plan (" + dateTxt + ")"
                getDietPlan()

                if (Tools.isDayOkForDiary(dateTxt)) {
                    binding.saveDiet.visibility = View.VISIBLE
                } else {
                    binding.saveDiet.visibility = View.GONE
                }


            }

            override fun onCalendarScroll(
                calendarView: HorizontalCalendarView,
                dx: Int, dy: Int
            ) {

            }
        }
    }

    /**
     * Handles foods picked in SearchFoodActivity. The request code minus 1000 gives the meal
     * index, so 1002 targets list[2], and only codes 1000 to 1020 with result code 1 are accepted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode in 1000..1020 && resultCode == 1) {
            val bundle = data!!.getBundleExtra("selected")
            val foodList = bundle!!.getSerializable("list") as ArrayList<SearchFoodModel>
            var size = 0
            for (food in foodList.indices) {
                Log.d("Measure List", "" + foodList[food].measureList.size)
                val macro = foodList[food].macros
                Log.d("Adding", foodList[food].foodname)
                val result = list[requestCode - 1000].addFood(
                    FoodModel(
                        foodList[food].foodId
                        , foodList[food].foodname
                        , foodList[food].quantity
                        , foodList[food].measure
                        , foodList[food].macros
                    )
                )
                Log.d("Result", "" + result)
                // Totals grow only for foods that addFood reports as 1, so the day and meal totals
                // follow what the meal actually holds.
                if (result == 1) {
                    dietMacros.addMacros(macro)
                    list[requestCode - 1000].mealMacros.addMacros(macro)
                    size++
                }
            }
            // The screen is refreshed once after the loop, and only if at least one food was
            // added.
            if (size >= 1) {
                setDietInsights()
                adapter.notifyItemChanged(requestCode - 1000)
            }
        }
    }

    /**
     * Opens a month calendar in a dialog sheet, marks the month that holds dateTxt from the cache,
     * and loads any chosen day.
     */
    private fun showCalendarsheet() {
        // Collapses the layout's own bottom sheet if it is expanded, so it does not stay open
        // behind the dialog.
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        val view = layoutInflater.inflate(R.layout.sheet_calendar, null)
        val calendarView = view.findViewById<MaterialCalendarView>(R.id.calendarView)

        val monthMonday = Tools.getFirstDateOfMonth(dateTxt)
        filterDates(monthMonday, calendarView)

        // dateTxt is split as day-month-year, and CalendarDay.from takes year, month, day, so the
        // indexes are reversed.
        var dateArray = dateTxt.split("-")

        calendarView.setCurrentDate(CalendarDay.from(dateArray[2].toInt(), dateArray[1].toInt(), dateArray[0].toInt()))
        calendarView.setOnDateChangedListener { widget, date, selected ->
            dateTxt = Tools.getOldDate(date.year, date.month - 1, date.day)
            getDietPlan()
            binding.toolbarText.text = "Diet Plan (" + dateTxt + ")"
            if (Tools.isDayOkForDiary(dateTxt)) {
                binding.saveDiet.visibility = View.VISIBLE
            } else {
                binding.saveDiet.visibility = View.GONE
            }
            // Choosing a date closes the sheet; the dismiss listener then clears
            // mBottomSheetDialog.
            mBottomSheetDialog?.dismiss()
        }

        calendarView.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
                Log.d("Month Change", "" + date.month)
                Log.d("Date", "" + date.day.toString() + "-" + date.month.toString() + "-" + date.year.toString())
                val monthMonday = Tools.getFirstDateOfMonth(
                    date.day.toString() + "-" + date.month.toString() + "-" + date.year.toString()
                )
                // The first visit to a month triggers a request for its dates, and later visits
                // redraw from the cache. fetchDates gets the raw date and derives the month key
                // itself.
                if (!scrolledDates.contains(monthMonday)) {
                    fetchDates(date.day.toString() + "-" + date.month.toString() + "-" + date.year.toString(), calendarView)
                } else {

                    filterDates(monthMonday, calendarView)
                }
            }
        })


        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The sheet content's parent container is made transparent so the layout's own background
        // shows.
        val parent = view.parent as View
        parent.setBackgroundColor(resources.getColor(android.R.color.transparent))
        mBottomSheetDialog?.show()
        mBottomSheetDialog?.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Decorates every day of the month containing monthMonday with style 5, then, if that month is
     * cached in dietDates, decorates its diet dates with style 1.
     */
    fun filterDates(monthMonday: String, calendarView: MaterialCalendarView) {
        calendarView.addDecorator(MySelectorDecorator(this, getAllDates(monthMonday), 5))
        calendarView.invalidateDecorators()
        var data = -1
        for (i in 0 until dietDates.size) {
            if (dietDates[i].date.equals(monthMonday, ignoreCase = true)) {
                data = i
                break
            }
        }

        if (data != -1) {
            calendarView.addDecorator(MySelectorDecorator(this, dietDates[data].dates, 1))
            calendarView.invalidateDecorators()
        }
    }

    /**
     * Lists every day of the month in dd-MM-yyyy form. The input is split as day-month-year, the
     * day part is ignored and counting starts at day 1, so a 30-day month gives thirty strings
     * from "01" to "30".
     */
    fun getAllDates(date: String): ArrayList<String> {
        val list = ArrayList<String>()
        val formatter = SimpleDateFormat("dd-MM-yyyy")

        val calendarSet = Calendar.getInstance()

        calendarSet.clear()
        var dateArray = date.split("-")
        // Calendar months are zero-based, hence the minus one.
        calendarSet.set(dateArray[2].toInt(), dateArray[1].toInt() - 1, 1)
        val max = calendarSet.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 0 until max) {
            list.add(formatter.format(calendarSet.time))
            calendarSet.add(Calendar.DAY_OF_MONTH, 1)
        }
        return list
    }

    /**
     * Fetches the diet dates for the month containing date. With a calendar view it shows progress
     * and errors and redraws markings. With null it runs silently and only fills scrolledDates and
     * dietDates.
     */
    private fun fetchDates(date: String, calendarView: MaterialCalendarView?) {
        val progressDialog = Tools.getDialog("Loading...", this)
        if (calendarView != null) {
            progressDialog.show()
        }
        val sendData = HashMap<String, String>()
        sendData["date"] = date
        NetworkManager.getInstance(this).sendPostRequestWithHeader(
            "payments/v1/cyop/package_dates/",
            sendData,
            this, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    if (calendarView != null) progressDialog.dismiss()
                    Log.d("res", response!!)
                    val jsonObject = JSONObject(response)
                    if (jsonObject.getInt("res") == 1) {
                        // The month is marked as fetched even if it has no diet dates, so
                        // onMonthChanged will not request it again.
                        scrolledDates.add(Tools.getFirstDateOfMonth(date))
                        val array = jsonObject.getJSONArray("diet_dates")
                        val list = ArrayList<String>()
                        for (i in 0 until array.length()) {
                            list.add(array.getString(i))
                        }
                        if (list.size > 0) dietDates.add(
                            DietDatesModel(
                                Tools.getFirstDateOfMonth(
                                    date
                                ), list
                            )
                        )
                        // The month key is taken from date again, so callers may pass any day of
                        // the month.
                        calendarView?.let { filterDates(Tools.getFirstDateOfMonth(date), it) }
                    }
                }

                // Failures of the silent prefetch are ignored; only a visible calendar gets a
                // toast.
                override fun onError() {
                    if (calendarView != null) {
                        progressDialog.dismiss()
                        Tools.initNetworkErrorToast(this@CreateDietActivity)
                    }
                }
            });
    }

    /**
     * The toolbar's up arrow closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
