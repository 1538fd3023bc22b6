/*
 * Shows a meal plan's details and lets the user pick a duration, meals with a meal type, an
 * optional add-on, and delivery options with addresses per weekday, then opens checkout with the
 * collected order. fetchMealPlanData loads the plan, and parseData stores the per-duration data in
 * resJSON and fills the duration chips. Choosing a duration rebuilds the meal, add-on and delivery
 * lists from resJSON, and each price-affecting choice calls calculateAmount, which writes the
 * totals into resultJSON. resultJSON's "durationId" is read by pricing, address validation, day
 * selection and the buy checks, so a duration must be chosen before any of those run. Addresses
 * are fetched at start and fetched again when AddressActivity returns result code 99, which
 * reopens the address sheet for the same delivery row.
 */
package com.qualanex.ediet.zocomeals.programs

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.databinding.ActivityMealPlanDetailsBinding
import com.qualanex.ediet.databinding.SheetSelectAddressBinding
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import com.qualanex.ediet.zocomeals.menu.SampleTemplateActivity
import com.qualanex.ediet.zocomeals.network.ZocoMealsAPI
import com.qualanex.ediet.zocomeals.payments.ZocoMealsCheckoutActivity
import com.qualanex.ediet.zocomeals.shipping.AddressActivity
import com.qualanex.ediet.zocomeals.shipping.AddressAdapter
import com.qualanex.ediet.zocomeals.shipping.AddressModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class MealPlanDetailsActivity : AppCompatActivity() {

    /**
     * View binding for the activity layout; assigned first in onCreate, before any handler is
     * registered.
     */
    lateinit var binding: ActivityMealPlanDetailsBinding
    /**
     * Duration chips built from the keys of resJSON. The one selected chip decides which block of
     * resJSON every later step reads.
     */
    lateinit var durationList: ArrayList<MultipleSelectionModel>
    lateinit var durationAdapter: MealDurationAdapter
    /**
     * One entry per meal of the chosen duration. A meal's isSelected flag and its MealType flags
     * decide what calculateAmount charges.
     */
    lateinit var mealsList: ArrayList<MealsModel>
    lateinit var mealsAdapter: MealsSelectionAdapter
    /**
     * One entry per delivery option. mealsSelected lists the meals routed to that option, and
     * daysList holds the address groups, each with its weekdays.
     */
    lateinit var deliveryList: ArrayList<DeliveryModel>
    lateinit var deliveryAdapter: DeliveryOptionsAdapter
    lateinit var deliverySimpleAdapter: DeliverySimpleAdapter
    /**
     * The user's saved addresses, shown in the address sheet; parseAddressData clears and refills
     * it on each successful fetch.
     */
    lateinit var addresses: ArrayList<AddressModel>
    /**
     * Behavior of the bottom sheet inside the layout; it is collapsed before the address sheet
     * dialog opens.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null
    lateinit var sheetBinding: SheetSelectAddressBinding
    /**
     * Set when the address sheet is shown and cleared again by that dialog's dismiss listener.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Add-on choices from custom_criteria_arr; their ids are the array indexes as strings.
     */
    private var goalsList = ArrayList<SingleSelectionModel>()
    /**
     * Meal type names for the chosen duration, with indexes as ids; the first entry is the default
     * type used to preselect prices for mandatory meals.
     */
    private var mealTypesList = ArrayList<SingleSelectionModel>()
    /**
     * Read from the "parafit_flag" preference in onCreate. A value of 1 shows the shared meal type
     * field, and buying then also needs that field to pass validation; a value of 0 skips that
     * check.
     */
    var zm_flag = 0
    /**
     * Parameters handed to SampleTemplateActivity as a JSON string.
     */
    private var menuParams:JSONObject = JSONObject()

    /**
     * Parent job of every coroutine launched here; onDestroy cancels it, which cancels any request
     * still running.
     */
    private val apiJob = Job()
    /**
     * Coroutines run on the main dispatcher, so their bodies may update views directly after each
     * request returns.
     */
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    /**
     * Order data collected across handlers (durationId, duration, price breakdown, delivery_data);
     * prepareCheckout sends it as the "result" extra.
     */
    var resultJSON: JSONObject = JSONObject()
    /**
     * The plan's "durations_data" object, keyed per duration; each value holds meals, pricing,
     * meal types, add-ons, delivery options, days_selected, discounts, tax and currency.
     */
    var resJSON: JSONObject = JSONObject()
    /**
     * Reset to "0" whenever a duration is chosen.
     */
    var sampleMenuId:String = "0"
    /**
     * Image URL of the plan from the details response, forwarded to checkout.
     */
    var banner = ""
    /**
     * Registers every view handler first, then starts the plan and address requests. The duration
     * handler uses mealsList, deliveryList and their adapters, which are assigned further down in
     * this method; this is fine because no click can be dispatched before onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMealPlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        addresses = ArrayList()
        // These sections stay hidden until a duration is chosen and its data is parsed.
        binding.mealsLay.visibility = GONE
        binding.goalLayout.visibility = GONE
        binding.deliveryLay.visibility = GONE

        // The goal field is relabelled as the add-on picker; its options come from goalsList.
        binding.goalLabel.text = "Add On"
        binding.goal.hint = "Select Add On"

        binding.whatsapp.visibility = GONE


        // Underlined so the sample menu text reads as a link; it starts hidden.
        binding.sampleMenu.paintFlags = binding.sampleMenu.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.sampleMenu.setOnClickListener {
            val intent = Intent(this,SampleTemplateActivity::class.java)
            // Sends whatever menuParams currently holds.
            intent.putExtra("params",menuParams.toString())
            startActivity(intent)
        }
        binding.sampleMenu.visibility = GONE


        durationList = ArrayList()
        durationAdapter = MealDurationAdapter()

        // Flow layout wraps the duration chips left-aligned, with at most five per line.
        val layoutManager = FlowLayoutManager()
        layoutManager.setAlignment(Alignment.LEFT)
        layoutManager.setAutoMeasureEnabled(true)
        layoutManager.maxItemsPerLine(5)
        binding.durationRe.layoutManager = layoutManager
        binding.durationRe.adapter = durationAdapter
        // Single selection: all chips are cleared, the tapped one is recorded in resultJSON, and
        // everything is rebuilt from resJSON under that id. Nothing is rebuilt unless resJSON has
        // a key equal to the chip's id.
        durationAdapter.clickListener = OnClickListener {i->
            for (k in 0 until durationList.size) {
                durationList[k].setSelected(false)
            }
            // Stored first, because calculateAmount and the address steps look up resJSON through
            // resultJSON's durationId.
            resultJSON.put("durationId",durationList[i].getId())
            resultJSON.put("duration",durationList[i].getLabel())
            durationList[i].setSelected(true)
            durationAdapter.notifyDataSetChanged()
            if (resJSON.has(durationList[i].getId())) {
                // Drops the previous duration's meals, deliveries and types so that no stale
                // choice is priced or routed.
                mealsList.clear()
                deliveryList.clear()
                mealTypesList.clear()
                sampleMenuId = "0"
                val mealsArray:JSONArray = resJSON.getJSONObject(durationList[i].getId()).getJSONArray("meals")
                val meal_pricing:JSONObject = resJSON.getJSONObject(durationList[i].getId()).getJSONObject("meal_pricing")
                val mealTypesArray:JSONArray = resJSON.getJSONObject(durationList[i].getId()).getJSONArray("meal_types")
                for (k in 0 until mealTypesArray.length()) {
                    mealTypesList.add(SingleSelectionModel(k.toString(),mealTypesArray.getString(k)))
                }
                // With zm_flag 1 the shared meal type field is shown and not focusable, so a tap
                // opens the selection dialog instead of the keyboard.
                if (zm_flag == 1) {
                    binding.mealTypeLayout.visibility = VISIBLE
                    binding.mealType.isFocusable = false
                    binding.mealType.setText("")
                } else {
                    binding.mealTypeLayout.visibility = GONE
                }
                var selectedType = ""
                // The first meal type becomes the default and is written into the shared field;
                // with no types, selectedType stays empty and no price is preselected.
                if (mealTypesList.size > 0) {
                    selectedType = mealTypesList[0].getLabel()
                    binding.mealType.setText(mealTypesList[0].getLabel())
                }

                // Mandatory meal names are lowercased, so the contains checks below ignore case.
                val mandatoryMeals:JSONArray = resJSON.getJSONObject(durationList[i].getId()).getJSONArray("mandatory_meals")
                val mandatoryMealsList = ArrayList<String>()

                for (j in 0 until mandatoryMeals.length()) {
                    mandatoryMealsList.add(mandatoryMeals.getString(j).lowercase())
                }
                val mealData = meal_pricing
                val keyIterator = mealData.keys()
                // Builds each meal's MealType list from its meal_pricing entry. A type starts
                // selected only when the meal is mandatory and the price key equals the default
                // type. Example: mandatory ["Lunch"], default "Veg", Lunch pricing {Veg:200,
                // Non-Veg:250} gives Lunch Veg selected and Non-Veg unselected; a non-mandatory
                // Breakfast gets no selected type.
                for (j in 0 until mealsArray.length()) {
                    val meal = mealsArray.getString(j)
                    val mealObject = meal_pricing.getJSONObject(meal)
                    val keyIter = ArrayList<MealType>()

                    val priceKeyIterator = mealObject.keys()
                    while (priceKeyIterator.hasNext()) {
                        val priceKey = priceKeyIterator.next()
                        Log.d(priceKey.toString(), mealObject.getString(priceKey))
                        if (mandatoryMealsList.contains(meal.lowercase()) && priceKey == selectedType) {
                            keyIter.add(MealType(priceKey,mealObject.getString(priceKey),true))
                        } else {
                            keyIter.add(MealType(priceKey,mealObject.getString(priceKey),false))
                        }

                    }
                    val model = MealsModel(meal,keyIter,(intent.hasExtra("mealsSelected") || "ediet".equals("ojolife",true) || mandatoryMealsList.contains(meal.lowercase())))
                    // The mandatory flag is true when the "mealsSelected" extra is present or the
                    // meal is listed in mandatory_meals.
                    model.mandatory = intent.hasExtra("mealsSelected") || mandatoryMealsList.contains(meal.lowercase())
                    mealsList.add(model)
                }

                if (mealsList.size > 0) {

                    binding.mealsLay.visibility = VISIBLE
                    // Set from the absence of the "mealsSelected" extra.
                    mealsAdapter.unSelectAble = !intent.hasExtra("mealsSelected")
                    mealsAdapter.data = mealsList
                }

                // Add-ons come from custom_criteria; the field is cleared so an add-on from the
                // previous duration is not priced again.
                val goalArray:JSONArray = resJSON.getJSONObject(durationList[i].getId()).getJSONObject("custom_criteria").getJSONArray("custom_criteria_arr")
                goalsList.clear()
                binding.goal.setText("")
                for (k in 0 until goalArray.length()) {
                    goalsList.add(SingleSelectionModel(k.toString(),goalArray.getString(k)))
                }

                if (goalsList.size > 0) {
                    binding.goalLayout.visibility = VISIBLE
                } else {
                    binding.goalLayout.visibility = GONE
                }

                // One DeliveryModel per option name. deliveryMeals is empty here, so every option
                // starts unselected with no meals routed to it.
                val deliveryOptions:JSONArray = resJSON.getJSONObject(durationList[i].getId()).getJSONArray("delivery_arr")
                val deliveryMeals = ArrayList<String>()
                deliveryList.clear()
                for (j in 0 until deliveryOptions.length()) {
                    val deliveryModel = DeliveryModel(
                        deliveryOptions.getString(j),
                        "0",
                        "",
                        deliveryMeals.size > 0,
                        deliveryMeals
                    )
                    deliveryList.add(deliveryModel)
                }

                // Without the extra, each option is its own row with meal routing and per-day
                // addresses. With it, a two-column grid lets the user pick one option, which takes
                // all selected meals and a single address field.
                if (!intent.hasExtra("mealsSelected")) {
                    binding.deliveryRe.visibility = VISIBLE
                    binding.simpleLayout.visibility = GONE
                    deliveryAdapter.data = deliveryList
                } else {
                    binding.simpleLayout.visibility = VISIBLE
                    binding.address.setText("")
                    binding.deliveryRe.visibility = GONE
                    deliverySimpleAdapter.data = deliveryList
                }


                // The buy row stays hidden until calculateAmount finds a non-zero total.
                binding.deliveryLay.visibility = VISIBLE
                binding.buyLayout.visibility = GONE
                binding.ojoLabel.visibility = GONE

                // Prices up front only when a default type exists and some meal is mandatory,
                // since only then has a type been preselected above.
                if (selectedType.length > 0 && mandatoryMealsList.size > 0) {
                    calculateAmount()
                }
                if ("NO".equals("YES",true)) {
                    binding.startDateLay.visibility = VISIBLE
                    binding.startDate.setText("")
                    val startDate = Tools.getFormattedDateAddDates(2)
                    validateStartDate(startDate,false)
                } else {
                    binding.startDateLay.visibility = GONE
                }

            }
        }
        // Hidden at start; only calculateAmount shows it.
        binding.buyLayout.visibility = GONE

        // Read after the handlers are registered, which is fine because the handlers only read it
        // when they run.
        zm_flag = Tools.getGeneralSharedPref(this).getInt("parafit_flag",0)

        binding.startDate.isFocusable = false
        binding.startDate.setOnClickListener {
            // on below line we are getting
            // the instance of our calendar.
            val c = Calendar.getInstance()

            // The earliest selectable date is two days after today.
            c.add(Calendar.DAY_OF_MONTH,2)

            // on below line we are getting our
            // day, month and year.
            val mDay = c[Calendar.DAY_OF_MONTH]
            val mMonth = c[Calendar.MONTH]
            val mYear = c[Calendar.YEAR]

            // on below line we are creating a variable for date picker dialog.
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val pickedDate = String.format(Locale.ROOT, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
                    // showError is true because the user picked this date, so a rejection is shown
                    // as a toast.
                    validateStartDate(pickedDate, true)
                },

                mYear,
                mMonth,
                mDay
            )
            // the picker allows dates from two to seventeen days ahead
            datePickerDialog.datePicker.minDate = c.timeInMillis
            c.add(Calendar.DAY_OF_MONTH,15)
            datePickerDialog.datePicker.maxDate = c.timeInMillis
            datePickerDialog.show()
        }

        // Applies one meal type to all selected meals at once. At least one meal must be selected
        // first; unselected meals keep their own types.
        binding.mealType.setOnClickListener {
            var mealsCount = 0
            for (i in 0 until mealsList.size) {
                if (mealsList[i].isSelected) {
                    mealsCount++
                }
            }
            if (mealsCount != 0) {
                DialogUtils.getSingleSearchDialog( this, mealTypesList
                ) { id, model ->
                    binding.mealType.setText(model.getLabel())
                    var mealSelected = 0
                    for (k in 0 until mealsList.size) {
                        if (mealsList[k].isSelected) {
                            mealSelected++
                            Log.d("meals",mealsList[k].meanName!!)
                            for (l in 0 until mealsList[k].mealTypes.size) {
                                // Each selected meal ends with only the type whose name matches
                                // the chosen label marked selected. Example: picking "Vegan" sets
                                // Vegan true and Veg and Non-Veg false on every selected meal.
                                mealsList[k].mealTypes[l].isSelected = mealsList[k].mealTypes[l].typeName == model.getLabel()
                            }
                        }
                    }
                    if (mealSelected != 0) {
                        calculateAmount()
                    }
                }
            } else {
                Tools.initCustomToast(this,"Please select meals first!")
            }
        }

        mealsList = ArrayList()
        // Adapter for the meal rows; its callbacks below change mealsList and then reprice.
        mealsAdapter = MealsSelectionAdapter(this)
        binding.mealTypeRe.layoutManager = LinearLayoutManager(this)
        binding.mealTypeRe.adapter = mealsAdapter
        // Opens a per-meal type dialog. The meal's currently selected type is preselected; if
        // several are marked, the last one wins.
        mealsAdapter.clickListener = OnClickListener {position->
            val mealsList = ArrayList<SingleSelectionModel>()
            var selectedValue = ""
            for (i in 0 until this.mealsList[position].mealTypes.size) {
                if (this.mealsList[position].mealTypes[i].isSelected) {
                    selectedValue = this.mealsList[position].mealTypes[i].typeName
                }
                mealsList.add(SingleSelectionModel(i.toString(),this.mealsList[position].mealTypes[i].typeName))
            }
            DialogUtils.getSingleSelectionDialogSetSelected( this,
                "Select Meal Type",mealsList,selectedValue) { pos, item ->
                for (i in 0 until this.mealsList[position].mealTypes.size) {
                    // Clears all of the meal's types before marking the chosen one, so the meal
                    // keeps exactly one selected type and is marked selected.
                    this.mealsList[position].mealTypes[i].isSelected = false
                }
                this.mealsList[position].mealTypes[pos].isSelected = true
                this.mealsList[position].isSelected = true
                mealsAdapter.notifyItemChanged(position)

                calculateAmount()
            }
        }
        // Runs when a meal is unselected: its price and type flags are reset and the total is
        // recomputed. The meal is then removed from the first delivery option that lists it; a
        // meal is routed to at most one option, because mealSelectListener hides meals already
        // used by other options.
        mealsAdapter.onMealUnselectedListener = OnClickListener {
            val mealType = mealsList[it].meanName
            mealsList[it].perMealPrice = "0"
            val mealTypes = mealsList[it].mealTypes

            for(i in 0 until mealTypes.size) {
                mealTypes[i].isSelected = false
            }
            calculateAmount()
            for(k in 0 until deliveryList.size) {
                Log.d("Searching in",deliveryList[k].deliverName!!)
                if (deliveryList[k].mealsSelected.contains(mealType)) {
                    Log.d("found in list",deliveryList[k].deliverName!!)
                    for (p in 0 until deliveryList[k].mealsSelected.size) {
                        if (deliveryList[k].mealsSelected[p].equals(mealType,true)) {
                            Log.d("found",deliveryList[k].mealsSelected[p])
                            deliveryList[k].mealsSelected.removeAt(p)
                            break
                        }
                    }
                    // An option left with no meals counts as unselected, so the buy check no
                    // longer expects an address for it.
                    if (deliveryList[k].mealsSelected.size == 0) {
                        deliveryList[k].isSelected = false
                    }
                    deliveryAdapter.notifyItemChanged(k)
                    break
                }
            }
        }

        // Syncs a meal with the shared meal type field. When the meal is selected and the field
        // passes validation, the matching type is selected and the total is recomputed.
        mealsAdapter.onMealChangesParafit = OnClickListener {
            if (mealsList[it].isSelected) {
                Log.d("meal selected","yes")
                if (Tools.validateNormalText(binding.mealType)) {
                    for (k in 0 until mealsList[it].mealTypes.size) {
                        if (mealsList[it].mealTypes[k].typeName == Tools.getText(binding.mealType)) {
                            mealsList[it].mealTypes[k].isSelected = true
                            calculateAmount()
                        } else {
                            mealsList[it].mealTypes[k].isSelected = false
                        }
                    }
                }

            } else {
                Log.d("meal selected","NO")
                // When the meal is unselected and the field does not pass validation, the meal is
                // only removed from its delivery option and no repricing happens. Otherwise the
                // work is handed to onMealUnselectedListener, which also clears the meal's types
                // and reprices.
                if (!Tools.validateNormalText(binding.mealType)) {
                    val meal = mealsList[it].meanName
                    mealsList[it].perMealPrice = "0"
                    for(k in 0 until deliveryList.size) {
                        Log.d("Searching in",deliveryList[k].deliverName!!)
                        if (deliveryList[k].mealsSelected.contains(meal)) {
                            Log.d("found in list",deliveryList[k].deliverName!!)
                            for (p in 0 until deliveryList[k].mealsSelected.size) {
                                if (deliveryList[k].mealsSelected[p].equals(meal,true)) {
                                    Log.d("found",deliveryList[k].mealsSelected[p])
                                    deliveryList[k].mealsSelected.removeAt(p)
                                    break
                                }
                            }
                            if (deliveryList[k].mealsSelected.size == 0) {
                                deliveryList[k].isSelected = false
                            }
                            deliveryAdapter.notifyItemChanged(k)
                            break
                        }


                    }
                } else {
                    mealsAdapter.onMealUnselectedListener?.onClick(it)
                }
            }
        }

        deliveryList = ArrayList()
        // Adapter for the per-option delivery rows, used when the "mealsSelected" extra is absent.
        deliveryAdapter = DeliveryOptionsAdapter(this)
        binding.deliveryRe.layoutManager = LinearLayoutManager(this)
        binding.deliveryRe.adapter = deliveryAdapter
        // Offers the selected meals not yet routed to another option, with this option's own meals
        // pre-checked. Example: Breakfast, Lunch and Dinner are selected and option 0 holds Lunch,
        // so opening option 1 offers Breakfast and Dinner.
        deliveryAdapter.mealSelectListener = OnClickListener {pos->
            val mealsArray:ArrayList<String> = ArrayList()
            for (k in 0 until mealsList.size) {
                if (mealsList[k].isSelected) {
                    mealsArray.add(mealsList[k].meanName.toString())
                }
            }
            for (j in 0 until deliveryList.size) {
                if (j != pos) {
                    val diff = deliveryList[j].mealsSelected.toSet()
                    mealsArray.removeAll(diff)
                }
            }
            if (mealsArray.size > 0) {
                val mealsList = ArrayList<MultipleSelectionModel>()
                for (i in 0 until mealsArray.size) {
                    mealsList.add(MultipleSelectionModel(i.toString(),mealsArray[i],deliveryList[pos].mealsSelected.contains(mealsArray[i])))
                }
                DialogUtils.getMultipleSearchDialog( this, mealsList
                ) { list ->
                    Log.d("data", list.size.toString())
                    val selectedModule = ArrayList<String>()
                    for (i in 0 until list.size) {
                        if (list[i].isSelected()) {
                            selectedModule.add(list[i].getLabel())
                        }
                    }
                    // The option's meals are replaced by the checked labels, and the option counts
                    // as selected only when at least one meal is checked.
                    deliveryList[pos].mealsSelected.clear()
                    deliveryList[pos].mealsSelected = selectedModule
                    deliveryList[pos].isSelected = selectedModule.size > 0
                    deliveryAdapter.notifyItemChanged(pos)
                }
            } else {
                Tools.initCustomToast(this,"No meals to select for delivery!")
            }
        }
        // Action codes: "-2" adds another address group, "-1" means the option is not chosen yet,
        // and any other value is passed on as the index of the address group to edit.
        deliveryAdapter.onAddressSelectListener = (object : DeliveryOptionsAdapter.OnAddressSelectListener {
            override fun onAddressAction(action:String,pos: Int) {
                if (action == "-2") {
                    var selectedDays = 0
                    for (i in 0 until deliveryList[pos].daysList.size) {
                        selectedDays += deliveryList[pos].daysList[i].selectedDays.size
                    }
                    // Adding a group is refused once the weekdays across all groups match the
                    // count in days_selected. Example: days_selected [0,2,4] with groups [Monday]
                    // and [Wednesday, Friday] gives 3 of 3, so the toast is shown.
                    if (selectedDays != resJSON.getJSONObject(resultJSON.getString("durationId"))
                            .getJSONArray("days_selected").length()) {
                        showAddressSelectionSheet(action,pos)
                    } else {
                        Tools.initCustomToast(this@MealPlanDetailsActivity,"You've selected address for all days!")
                    }
                } else if (action == "-1") {
                    Tools.initCustomToast(this@MealPlanDetailsActivity ,"Please choose ${deliveryList[pos].deliverName} delivery to select address!")
                } else {
                    showAddressSelectionSheet(action,pos)
                }
            }
        })

        // Simple grid used when the "mealsSelected" extra is present.
        deliverySimpleAdapter = DeliverySimpleAdapter()
        binding.deliverySimpleRe.layoutManager = GridLayoutManager(this,2)
        binding.deliverySimpleRe.adapter = deliverySimpleAdapter
        // Single selection: every option's meals are cleared, and the tapped option receives all
        // currently selected meals. Reassigning data refreshes the grid.
        deliverySimpleAdapter.clickListener = OnClickListener {
            for (i in 0 until deliveryList.size) {
                deliveryList[i].isSelected = i == it
                deliveryList[i].mealsSelected.clear()
            }
            val meals = ArrayList<String>()
            for (k in 0 until mealsList.size) {
                if (mealsList[k].isSelected) {
                    meals.add(mealsList[k].meanName.toString())
                }
            }
            deliveryList[it].mealsSelected = meals
            deliverySimpleAdapter.data = deliveryList
        }
        binding.addressLay.setOnClickListener {
            // Finds the option chosen in the simple grid; "-1" tells the sheet that a new address
            // is being picked rather than a group being edited.
            val pos = deliveryList.indexOfFirst {option ->
                option.isSelected
            }
            if (pos == -1) {
                Tools.initCustomToast(this,"Please select delivery timing to choose an address!")
            } else {
                showAddressSelectionSheet("-1",pos)
            }
        }

        // Not focusable, so a tap opens the dialog instead of the keyboard.
        binding.goal.isFocusable = false
        binding.goal.setOnClickListener {
            if (goalsList.size > 0) {
                val goals = ArrayList<SingleSelectionModel>()
                goals.addAll(goalsList)
                // "None" is offered first with id "-1". calculateAmount prices an add-on only when
                // the field text is a key of custom_criteria_dict, so "None" adds nothing unless
                // such a key exists.
                goals.add(0,SingleSelectionModel("-1","None"))
                DialogUtils.getSingleSelectionDialog(this,"Select Add On",
                    goals) { pos, item ->
                    binding.goal.setText(item.getLabel())
                    calculateAmount()

                }
            } else {
                Tools.initCustomToast(this,"Something isn't right, Please try again!")
            }
        }

        // Both requests start at once. With position -1, the address fetch only fills the list and
        // opens no sheet.
        fetchMealPlanData()

        fetchAddresses("-1",-1)
        // Checkout needs three things. The meals routed across selected options must equal
        // totalSelectedMeals, every selected option's address groups must cover as many weekdays
        // as days_selected lists, and the meal type field must pass validation unless zm_flag is
        // 0. totalSelectedMeals exists once calculateAmount has run, which is also what shows this
        // button.
        binding.buyNow.setOnClickListener {
            val totalMeals = resultJSON.getString("totalSelectedMeals").toInt()
            var mealsSelected = 0
            var daysFailed = 0

            for (i in 0 until deliveryList.size) {
                if (deliveryList[i].isSelected) {
                    mealsSelected += deliveryList[i].mealsSelected.size

                    var selectedDays = 0
                    for (j in 0 until deliveryList[i].daysList.size) {
                        selectedDays += deliveryList[i].daysList[j].selectedDays.size

                    }
                    // In simple mode assignAddress gives the option one group with every available
                    // day, so this count always matches there.
                    if (selectedDays != resJSON.getJSONObject(resultJSON.getString("durationId"))
                            .getJSONArray("days_selected").length()) {
                        daysFailed++
                    }
                }
            }
            Log.e("flags","totalmeals : $totalMeals , flag : $mealsSelected, addressFlag : $daysFailed")
            if (mealsSelected == totalMeals) {
                if (daysFailed == 0) {
                    if ((Tools.validateNormalText(binding.mealType)) || zm_flag == 0) {
                        prepareCheckout()
                    }

                } else {
                    Tools.initCustomToast(this,"Please select delivery address for all selected delivery options")
                }
            } else {
                Tools.initCustomToast(this,"Please select delivery option for all the selected meals")
            }
        }
    }

    private fun onWhatsappClick(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("http://api.whatsapp.com/send/?phone=915550100100")
        startActivity(intent)
    }

    /**
     * Asks the server (action "4", with plan id, duration id and date) whether the start date is
     * allowed, and writes it into the field on res 1. showError controls whether a rejection or a
     * network failure is shown as a toast.
     */
    internal fun validateStartDate(startDate:String, showError:Boolean){
        coroutineScope.launch {
            val dialog = Tools.getDialog("Checking...",this@MealPlanDetailsActivity)
            runOnUiThread { dialog.show() }
            try {
                val getResponse = ZocoMealsAPI.retrofitService.validateStartDate(Tools.getHeaders(this@MealPlanDetailsActivity),"4",intent.getStringExtra("id").toString(),resultJSON.getString("durationId"),startDate)
                runOnUiThread { dialog.dismiss() }
                val json = JSONObject(getResponse)
                if (json.getInt("res") == 1) {
                    binding.startDate.setText(startDate)
                    Tools.validateNormalText(binding.mealType)
                } else {
                    if (showError) {
                        Tools.initCustomToast(this@MealPlanDetailsActivity , json.getString("msg"))
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that destroying the activity is not reported as a
                // network error.
                if (e is CancellationException) throw e
                runOnUiThread { dialog.dismiss() }
                e.printStackTrace()
                if (showError) {
                    Tools.initNetworkErrorToast(this@MealPlanDetailsActivity)
                }
                Tools.handleNetworkExceptions(e.localizedMessage, this@MealPlanDetailsActivity)
            }
        }
    }

    private fun checkSampleMenu(){
        coroutineScope.launch {
            try {
                var type = ""
                var meals = 0
                for (i in 0 until mealsList.size) {
                    if (mealsList[i].isSelected) {
                        for (j in 0 until mealsList[i].mealTypes.size) {
                            if (mealsList[i].mealTypes[j].isSelected) {
                                type = mealsList[i].mealTypes[j].typeName
                                break
                            }
                        }
                        meals++
                    }
                }
                Log.d("params","action : 3,${intent.getStringExtra("id")},$type,$meals,${Tools.getText(binding.goal)}")

                menuParams = JSONObject()
                menuParams.put("meal_plan_id", intent.getStringExtra("id").toString())
                menuParams.put("no_of_meals", meals.toString())
                menuParams.put("food_type", type)
                menuParams.put("goal", binding.goal.getSafeText())
                menuParams.put("start_date",binding.startDate.getSafeText())

                if (type.length > 0 && meals > 0) {
                    val getResponse = ZocoMealsAPI.retrofitService.checkSampleMenu(Tools.getHeaders(this@MealPlanDetailsActivity),"3",intent.getStringExtra("id").toString(),type,meals.toString(),Tools.getText(binding.goal),Tools.getText(binding.startDate))
                    val json = JSONObject(getResponse)
                    Log.d("response", getResponse)
                    if (json.getInt("res") == 1) {
                        if (json.getBoolean("diet_temp_exists")) {
                            binding.sampleMenu.visibility = VISIBLE
                        }
                    } else {
                        binding.sampleMenu.visibility = GONE
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                binding.sampleMenu.visibility = GONE
                e.printStackTrace()
                Tools.handleNetworkExceptions(e.localizedMessage,this@MealPlanDetailsActivity)
            }
        }
    }

    /**
     * Builds delivery_data keyed by option name, each entry holding its meals and a
     * weekday-to-address map, for example
     * {"Morning":{"meals":["Lunch"],"address":{"0":"12",...}}}. It then starts checkout with
     * resultJSON and the names of the selected meals.
     */
    private fun prepareCheckout() {
        val deliveryObject = JSONObject()
        for (i in 0 until deliveryList.size) {
            if (deliveryList[i].isSelected) {
                val deliveryData = JSONObject()
                val mealsArray = JSONArray()
                for (j in 0 until deliveryList[i].mealsSelected.size) {
                    mealsArray.put(deliveryList[i].mealsSelected[j])
                }
                deliveryData.put("meals",mealsArray)
                deliveryData.put("address", getAddressData(deliveryList[i]))
                Log.d("address",deliveryData.getJSONObject("address").toString())
                deliveryObject.put(deliveryList[i].deliverName.toString(),deliveryData)
            }
        }
        resultJSON.put("delivery_data",deliveryObject)
        val selectedMeals = ArrayList<String>()
        for (i in 0 until mealsList.size) {
            if (mealsList[i].isSelected) {
                if (mealsList[i].meanName.toString().equals("breakfast",true)) {

                } else if (mealsList[i].meanName.toString().equals("lunch",true)) {

                } else if (mealsList[i].meanName.toString().equals("dinner",true)){

                }
                selectedMeals.add(mealsList[i].meanName.toString())
            }
        }
        if ("NO".equals("YES",true)) {
            resultJSON.put("start_date",Tools.getText(binding.startDate))
        }

        val intent = Intent(this,ZocoMealsCheckoutActivity::class.java)
        intent.putExtra("plan_name",binding.title.text.toString())
        // getIntent() is used because the local val intent shadows the activity's own intent.
        intent.putExtra("plan_id",getIntent().getStringExtra("id").toString())
        intent.putExtra("result", resultJSON.toString())
        // Passed as an ArrayList of strings, in the order of mealsList.
        intent.putExtra("meals_selected",selectedMeals)
        intent.putExtra("afterNotes","1")
        intent.putExtra("banner",banner)
        if ("NO".equals("YES",true)) {
            intent.putExtra("start_date",Tools.getText(binding.startDate))
        }
        startActivity(intent)
    }

    /**
     * Maps weekdays to address ids with keys "0" to "6" for Monday to Sunday; a day with no group
     * keeps "". Day names are compared lowercased, and a later group overwrites an earlier one for
     * the same day. Example: a group with selectedId "12" and [Monday, Wednesday] gives "0":"12"
     * and "2":"12", with the others "".
     */
    private fun getAddressData(deliveryModel: DeliveryModel):JSONObject {
        val addressData = JSONObject()
        addressData.put("0","")
        addressData.put("1","")
        addressData.put("2","")
        addressData.put("3","")
        addressData.put("4","")
        addressData.put("5","")
        addressData.put("6","")
        for (i in 0 until deliveryModel.daysList.size) {
            for (j in 0 until deliveryModel.daysList[i].selectedDays.size) {
                when (deliveryModel.daysList[i].selectedDays[j].lowercase()) {
                    "monday" -> {
                        addressData.put("0",deliveryModel.daysList[i].selectedId)
                    }
                    "tuesday" -> {
                        addressData.put("1",deliveryModel.daysList[i].selectedId)
                    }
                    "wednesday" -> {
                        addressData.put("2",deliveryModel.daysList[i].selectedId)
                    }
                    "thursday" -> {
                        addressData.put("3",deliveryModel.daysList[i].selectedId)
                    }
                    "friday" -> {
                        addressData.put("4",deliveryModel.daysList[i].selectedId)
                    }
                    "saturday" -> {
                        addressData.put("5",deliveryModel.daysList[i].selectedId)
                    }
                    "sunday" -> {
                        addressData.put("6",deliveryModel.daysList[i].selectedId)
                    }
                }
            }
        }
        return addressData
    }

    /**
     * Recomputes the price and writes each part into resultJSON. Example: Breakfast Veg 100 plus
     * Lunch Non-Veg 150 gives 250. With discount_data["2"] at disc_val 10 and Lunch excluded, the
     * discount is 10% of 100, which is 10, leaving 240. A 5% add-on adds 12 for 252, and 5% tax is
     * 12.6. The total is then "264.6 <currency>", while the amount field shows 252.
     */
    internal fun calculateAmount() {
        var selectedMeals = 0
        var totalMealPrice = 0f
        val selectedMealsArray = ArrayList<String>()
        val mealDetails = resJSON.getJSONObject(resultJSON.getString("durationId"))
        val excludeDays = try {
            resJSON.getJSONObject(resultJSON.getString("durationId")).getString("days").toInt()
        } catch (e :Exception) {
            0
        }
        val selectedMealsObject = JSONObject()
        val mealsTypes = JSONObject()
        for (i in 0 until mealsList.size) {
            if (mealsList[i].isSelected) {
                selectedMeals++
                selectedMealsArray.add(mealsList[i].meanName.toString())
                var price = "0"
                var typeName = ""
                // A selected meal without a selected type counts with a price of 0.
                for (j in 0 until mealsList[i].mealTypes.size) {
                    if (mealsList[i].mealTypes[j].isSelected) {
                        price = mealsList[i].mealTypes[j].price.toString()
                        // perMealPrice is only updated when a type is selected; an unselected
                        // meal's price is reset by the unselect listeners.
                        mealsList[i].perMealPrice = price
                        typeName = mealsList[i].mealTypes[j].typeName
                        break
                    }
                }
                totalMealPrice += price.toFloat()
                // selectedMeals maps each selected meal to its price string, and the discount step
                // below reads the excluded meals' prices back from it.
                selectedMealsObject.put(mealsList[i].meanName.toString(),price)
                mealsTypes.put(mealsList[i].meanName.toString(),typeName)
            }
        }

        resultJSON.put("meal_data",mealsTypes)
        resultJSON.put("totalSelectedMeals",selectedMeals.toString())
        resultJSON.put("selectedMeals",selectedMealsObject)


        val discountObject = mealDetails.getJSONObject("discount_data")
        // Discounts are keyed by the number of selected meals as a string, so with 3 meals
        // selected only discount_data["3"] applies. Without a key, the discount is 0.
        val discountPercentage = if (discountObject.has(selectedMeals.toString())) {
            val excludeMealsArray = discountObject.getJSONObject(selectedMeals.toString()).getJSONArray("excluded_meals")
            val excludeMeals = ArrayList<String>()
            var discountedPrice = totalMealPrice
            for (k in 0 until excludeMealsArray.length()) {
                // Only excluded meals that are actually selected lower the discountable base; the
                // discount then applies to the remainder.
                if (selectedMealsArray.contains(excludeMealsArray.getString(k))) {
                    excludeMeals.add(excludeMealsArray.getString(k))
                    discountedPrice -= resultJSON.getJSONObject("selectedMeals").getString(excludeMealsArray.getString(k)).toFloat()
                }
            }
            val amt = discountObject.getJSONObject(selectedMeals.toString()).getString("disc_val")
            // A blank disc_val means a 0% discount.
            val discountedAmount =  discountedPrice * (if (amt.trim().isNotEmpty()) amt.toFloat() else 0f) / 100
            totalMealPrice -= discountedAmount
            // The value is an amount, not a percentage, and is stored as discountAmount.
            discountedAmount
        } else {
            0f
        }
        resultJSON.put("amountWithoutTax",totalMealPrice.toString())
        resultJSON.put("discountAmount",discountPercentage.toString())

        val isCustomPercentage : Boolean
        // An add-on is priced only when the field passes validation and its text is a key of
        // custom_criteria_dict. The type "percent" makes value a percentage of the discounted
        // total; any other type adds value as a flat amount.
        var goalPrice = if (Tools.validateNormalText(binding.goal) && mealDetails.getJSONObject("custom_criteria").getJSONObject("custom_criteria_dict").has(Tools.getText(binding.goal))) {
            val goalObject = mealDetails.getJSONObject("custom_criteria").getJSONObject("custom_criteria_dict").getJSONObject(Tools.getText(binding.goal))
            isCustomPercentage = goalObject.getString("type") == "percent"
            goalObject.getString("value").toFloat()
        } else {
            isCustomPercentage = false
            0f
        }
        if (isCustomPercentage) {
            goalPrice = (goalPrice * totalMealPrice)/100
        }
        resultJSON.put("goalAmount",goalPrice.toString())
        resultJSON.put("goal",Tools.getText(binding.goal))
        totalMealPrice += goalPrice
        // Tax is charged on the discounted total plus the add-on.
        val taxPrice = mealDetails.getString("tax").toFloat()
        val tax = (taxPrice * totalMealPrice) / 100
        resultJSON.put("taxAmount",tax.toString())
        resultJSON.put("tax_percent",taxPrice.toString())

        // A zero total hides the buy row, for example when no selected meal has a type.
        if (totalMealPrice != 0f) {
            Log.d("amount","non zero")
            binding.buyLayout.visibility = VISIBLE
            if ("ediet".equals("ojolife",true)) {
                binding.sampleMenu.visibility = GONE
                if (Tools.validateNormalText(binding.startDate)) {
                    checkSampleMenu()
                }
            }

        } else {
            binding.buyLayout.visibility = GONE
            Log.d("amount","zero")
        }
        // The "#.##" pattern prints at most two decimals with no grouping, so 264.60 prints as
        // "264.6".
        val usFormat = NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
        usFormat.applyPattern("#.##")
        // The total includes tax, while the amount field shows the pre-tax figure.
        resultJSON.put("total","${usFormat.format(totalMealPrice + tax)} ${mealDetails.getString("currency")}")
        resultJSON.put("currency",mealDetails.getString("currency"))
        binding.amount.setText("${usFormat.format(totalMealPrice)} ${mealDetails.getString("currency")}")
        Log.d("amount",totalMealPrice.toString())
        try {
            // Refreshes the meal rows so they show the perMealPrice values set above.
            mealsAdapter.notifyDataSetChanged()
        } catch (e:Exception) {
            Log.e("Aagyi","Exception")
        }
    }

    /**
     * Fetches the addresses (action "1"). When pos is not -1, the sheet is reopened for that
     * delivery row with addressPos. Failures are only logged.
     */
    private fun fetchAddresses(addressPos: String,pos:Int) {
        coroutineScope.launch {
            try {
                val getResponse = ZocoMealsAPI.retrofitService.getAllAddresses(Tools.getHeaders(this@MealPlanDetailsActivity),"1")
                Log.d("response Addresses",getResponse)
                parseAddressData(getResponse)
                if (pos != -1) {
                    showAddressSelectionSheet(addressPos,pos)
                }
            } catch (e:Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
        }
    }

    /**
     * The list is cleared and refilled only on res 1. A missing field throws, which ends parsing
     * while keeping the entries already added.
     */
    private fun parseAddressData(response: String) {
        try {
            val json = JSONObject(response)
            if (json.getInt("res") == 1) {
                val addressArray = json.getJSONArray("data")
                addresses.clear()
                for (k in 0 until addressArray.length()) {
                    val addressModel = addressArray.getJSONObject(k)
                    val id = addressModel.getString("id")
                    val name = addressModel.getString("address_name")
                    val number = addressModel.getString("phone_num")
                    val zip = addressModel.getString("pin_code")
                    val address1 = addressModel.getString("house_no")
                    val address2 = addressModel.getString("street")
                    val landmark = addressModel.getString("landmark")
                    val city = addressModel.getString("city")
                    val state = addressModel.getString("state")
                    val country = addressModel.getString("country")
                    val addressType = addressModel.getString("address_type")

                    val address = AddressModel(id,name,number,zip,address1,address2,landmark,city,state,country,addressType,false)
                    val serviceableAddressesArray = ArrayList<String>()
                    // serviceable_timings is optional; without it the address gets an empty list.
                    if (addressModel.has("serviceable_timings")) {
                        val serviceableAddressJson = addressModel.getJSONArray("serviceable_timings")
                        for (l in 0 until serviceableAddressJson.length()) {
                            serviceableAddressesArray.add(serviceableAddressJson.getString(l))
                        }
                    }
                    address.serviceableAddresses = serviceableAddressesArray
                    addresses.add(address)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Loads the plan named by the "id" extra (action "1") behind a loading dialog; a failure
     * dismisses the dialog and shows a network error toast.
     */
    private fun fetchMealPlanData() {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Loading...",this@MealPlanDetailsActivity)
            runOnUiThread { dialog.show() }
            try {
                val getResponse = ZocoMealsAPI.retrofitService.getMealPlanDetails(Tools.getHeaders(this@MealPlanDetailsActivity),"1",intent.getStringExtra("id").toString())
                runOnUiThread { dialog.dismiss() }
                Log.d("response", getResponse)
                parseData(getResponse)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                runOnUiThread { dialog.dismiss() }
                e.printStackTrace()
                Tools.initNetworkErrorToast(this@MealPlanDetailsActivity)
                Tools.handleNetworkExceptions(e.localizedMessage,this@MealPlanDetailsActivity)
            }
        }
    }

    /**
     * Fills the title, image and description, then builds the duration chips. A res other than 1
     * shows the server's message, and a parse failure is only logged.
     */
    private fun parseData(response: String) {
        try {
            val json = JSONObject(response)
            if (json.getInt("res") == 1) {
                val data = json.getJSONObject("data")
                binding.title.text = data.getString("name")
                banner = data.getString("image")
                Tools.loadImageIntoImageView(data.getString("image"), binding.image)

                val value = data.getString("description")
                // add CSS file url in the below href.
                var style = """<link type="text/css" href="quill-better-table.css"
      rel="stylesheet"/><link type="text/css" href="quill.css" rel="stylesheet"><link type="text/css" href="table.css" rel="stylesheet"><link type="text/css" href="ckeditor.css" rel="stylesheet">"""
                style += value.replace("<img".toRegex(),"<img style=\"max-width:100%;\"" )
                style = style.replace("<img".toRegex(),"<img style=\"max-width:100%;\"")
                // Tables are stretched to full width and cells get borders and padding so the
                // description fits the WebView.
                style = style.replace("<table".toRegex(),"<table style=\"width:100%;\"")
                style = style.replace("<td".toRegex(),"<td readonly style=\"border: 1px solid black;padding-top:3px;padding-left:3px;word-wrap: break-word;\"")
                // The longer "quill-better-table-wrapper" name is replaced first; replacing
                // "quill-better-table" first would leave "table table-no-more-wrapper".
                style = style.replace("quill-better-table-wrapper".toRegex(),"table table-no-more")
                style = style.replace("quill-better-table".toRegex(),"table table-no-more")
                binding.htmlWeb.loadDataWithBaseURL(
                    "",
                    style,
                    "text/html",
                    "UTF-8",
                    ""
                );
                // Durations are kept as resJSON, and each key's object supplies the chip id and
                // duration_name in the order the JSONObject iterates its keys.
                val durationJson = data.getJSONObject("durations_data")
                resJSON = durationJson
                val keyIterator = durationJson.keys()
                durationList.clear()
                while (keyIterator.hasNext()) {
                    val time = keyIterator.next()
                    if (durationJson.has(time)) {
                        val durationObject = durationJson.getJSONObject(time)
                        durationList.add(MultipleSelectionModel(durationObject.getString("id"),durationObject.getString("duration_name"),false))
                    }
                }
                durationAdapter.data = durationList
            } else {
                Tools.initCustomToast(this,json.getString("msg"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new sheet and adapter over addresses on each call. pos is the delivery row, and
     * addressPos is "-1" or "-2" for a new group, or the index of the group being edited.
     */
    private fun showAddressSelectionSheet(addressPos:String , pos:Int) {
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        sheetBinding = SheetSelectAddressBinding.inflate(layoutInflater)

        sheetBinding.basicBtn.setOnClickListener {
            val intent = Intent(this@MealPlanDetailsActivity, AddressActivity::class.java)
            intent.putExtra(
                "name",
                Tools.getGeneralSharedPref(this@MealPlanDetailsActivity).getString("profileName", "")
            )
            intent.putExtra(
                "phone",
                Tools.getGeneralSharedPref(this@MealPlanDetailsActivity).getString("phone", "")
            )
            intent.putExtra(
                "country",
                Tools.getGeneralSharedPref(this@MealPlanDetailsActivity).getString("country", "India")
            )
            intent.putExtra(
                "country_code",
                Tools.getGeneralSharedPref(this@MealPlanDetailsActivity).getInt("country_id", 101)
                    .toString()
            )
            intent.putExtra("city", "")
            intent.putExtra("state", "")
            intent.putExtra("addressPos", addressPos)

            // The request code is the delivery row, so onActivityResult can reopen the sheet for
            // it. addressPos goes along so it can come back in the result data.
            this.startActivityForResult(intent, pos)
            mBottomSheetDialog!!.dismiss()
        }


        val addressAdapter = AddressAdapter(addresses, this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        sheetBinding.re.layoutManager = layoutManager
        sheetBinding.re.adapter = addressAdapter

        // An address missing its house number, pincode or city is opened in AddressActivity for
        // editing with the same request code. A complete one is checked with the server, where
        // "-1" and "-2" both become "-1", meaning a new group.
        addressAdapter.setOnClickListener { pos1 ->
            mBottomSheetDialog!!.dismiss()
            val address = addresses[pos1]
            if (address.address1.isNullOrEmpty() || address.pincode.isNullOrEmpty() || address.city.isNullOrEmpty()) {
                Tools.initCustomToast(this@MealPlanDetailsActivity, "Please fill complete address to select!")
                val intent = Intent(
                    this,
                    AddressActivity::class.java
                )
                intent.putExtra("addressId", address.id)
                this.startActivityForResult(intent, pos)
            } else {
                validateAddress(deliveryList[pos].deliverName!!,address.pincode.toString(),address.city.toString(),address,pos,pos1,
                    if (addressPos == "-1" || addressPos == "-2") {
                        "-1"
                    } else {
                        addressPos
                    }
                )

            }

        }

        // The empty-state text shows only when there are no saved addresses.
        if (addresses.size > 0) {
            sheetBinding.noData.visibility = GONE
        } else {
            sheetBinding.noData.visibility = VISIBLE
        }

        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(sheetBinding.root)
        mBottomSheetDialog!!.show()
        // Clears the field once the sheet closes.
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }

    }

    /**
     * Asks the server (action "2") whether the option delivers to this pincode and city. On res 1,
     * weekly plans (days of 7 or more, or an unreadable value, which counts as 7) without the
     * extra choose weekdays per address. Any other case assigns one address to all days, for
     * example days "5".
     */
    private fun validateAddress(deliveryName:String,pincode:String,city:String,address:AddressModel,pos:Int,pos1:Int, addressPos: String) {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Checking...",this@MealPlanDetailsActivity)
            runOnUiThread { dialog.show() }
            try {
                Log.d("url","zocomeal/v1/meal_plan_payments/?action=2&delivery=${deliveryName}&pincode=${pincode}&city=${city}")
                val getResponse = ZocoMealsAPI.retrofitService.validateAddress(Tools.getHeaders(this@MealPlanDetailsActivity),"2",deliveryName,pincode,city)
                runOnUiThread { dialog.dismiss() }
                val json = JSONObject(getResponse)
                if (json.getInt("res") == 1) {
                    val selectedDays = try {
                        resJSON.getJSONObject(resultJSON.getString("durationId")).getString("days").toInt()
                    } catch (e:Exception) {
                        7
                    }
                    if (!intent.hasExtra("mealsSelected") && selectedDays >= 7) {
                        showDaysSelection(address,pos,pos1,addressPos)
                    } else {
                        assignAddress(address,pos,pos1)
                    }
                } else {
                    Tools.initCustomToast(this@MealPlanDetailsActivity, json.getString("msg"))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                runOnUiThread { dialog.dismiss() }
                e.printStackTrace()
                Tools.handleNetworkExceptions(e.localizedMessage,this@MealPlanDetailsActivity)
                Tools.initNetworkErrorToast(this@MealPlanDetailsActivity)
            }
        }
    }

    /**
     * Offers the weekdays in days_selected, where index 0 is Monday, minus the days held by the
     * other groups; the group being edited is left out of that check. Example: days_selected
     * [0,1,2] with group 0 holding [Monday] offers Tuesday and Wednesday for a new group.
     */
    private fun showDaysSelection(address:AddressModel,pos:Int,pos1:Int,addressPos: String) {
        val selectedDays = ArrayList<String>()
        for (i in 0 until deliveryList[pos].daysList.size) {
            if (i.toString() != addressPos) {
                selectedDays.addAll(deliveryList[pos].daysList[i].selectedDays)
            }
        }
        val resultDays =  ArrayList<String>()
        val daysArray = arrayOf("Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday")
        val availableDays = resJSON.getJSONObject(resultJSON.getString("durationId")).getJSONArray("days_selected")
        for (i in 0 until availableDays.length()) {
            resultDays.add(daysArray[availableDays.getString(i).toInt()])
        }
        val availableList = ArrayList<MultipleSelectionModel>()
        for (i in 0 until resultDays.size) {
            if (!selectedDays.contains(resultDays[i])) {
                // When a group is being edited, its own days start checked.
                val selected = if (addressPos != "-1") {
                    deliveryList[pos].daysList[addressPos.toInt()].selectedDays.contains(resultDays[i])
                } else false
                availableList.add(MultipleSelectionModel(i.toString(),resultDays[i],selected))
            }
        }
        DialogUtils.getMultipleDaysSelectionDialog( this, availableList,
            DialogUtils.OnMultipleItemsSelected { list ->
                val days = ArrayList<String>()
                for (i in 0 until list.size) {
                    if (list[i].isSelected()) {
                        days.add(list[i].getLabel())
                    }
                }
                // The label joins only the parts that are not empty, separated by commas.
                val addressString = listOf(address.phone, address.address1, address.address2,
                    address.landmark, address.pincode, address.city, address.country)
                    .filter { !it.isNullOrEmpty() }
                    .joinToString(", ")
                val daysList = deliveryList[pos].daysList
                // an existing entry is being edited, so it gets replaced by the new choice
                if (addressPos != "-1") {
                    daysList.removeAt(addressPos.toInt())
                }
                // Unchecking every day while editing removes the group without adding a new one.
                if (days.size > 0) {
                    daysList.add(DeliveryAddressList(address.id!!, addressString, days))
                }
                deliveryList[pos].showDaysInView = true
                deliveryAdapter.notifyItemChanged(pos)
            }
        )
    }

    /**
     * Gives the option one address group that covers every day in days_selected and replaces any
     * earlier groups. The label always ends with the city and country, even when they are empty.
     */
    private fun assignAddress(address: AddressModel,pos: Int,pos1: Int) {
        var addressString = address.phone.toString()
        if (address.address1!!.length > 0) {
            addressString += ", ${address.address1}"
        }
        if (address.address2!!.length > 0) {
            addressString += ", ${address.address2}"
        }
        if (address.landmark!!.length > 0) {
            addressString += ", ${address.landmark}"
        }
        if (address.pincode!!.length > 0) {
            addressString += ", ${address.pincode}"
        }
        addressString += ", ${address.city}"
        addressString += ", ${address.country}"
        deliveryList[pos].selectedAddress = addressString
        deliveryList[pos].selectedId = addresses[pos1].id!!
        deliveryList[pos].showDaysInView = false
        val daysArray = arrayOf("Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday")
        val resultDays =  ArrayList<String>()
        val availableDays = resJSON.getJSONObject(resultJSON.getString("durationId")).getJSONArray("days_selected")
        for (i in 0 until availableDays.length()) {
            resultDays.add(daysArray[availableDays.getString(i).toInt()])
        }
        val addressList = ArrayList<DeliveryAddressList>()
        addressList.add(DeliveryAddressList(addresses[pos1].id!!,addressString, resultDays))
        deliveryList[pos].daysList = addressList

        // Per-option rows refresh through the adapter; in simple mode the label goes into the
        // single address field.
        if (!intent.hasExtra("mealsSelected")) {
            deliveryAdapter.notifyItemChanged(pos)
        } else {
            binding.address.setText(addressString)
        }
    }

    /**
     * Result code 99 means an address was saved. Addresses are fetched again and the sheet reopens
     * for the delivery row given by requestCode, with addressPos taken from the result or "-1";
     * other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 99) {
            fetchAddresses(if (data!!.hasExtra("addressPos")) {
                data.getStringExtra("addressPos").toString()
            } else "-1" ,requestCode)
        }
    }

    private fun loadStaticData() {
        durationList.add(MultipleSelectionModel("1","7 Days",false))
        durationList.add(MultipleSelectionModel("2","14 Days",false))
        durationList.add(MultipleSelectionModel("3","30 Days",false))
        durationList.add(MultipleSelectionModel("4","45 Days",false))
        durationList.add(MultipleSelectionModel("5","60 Days",false))
        durationAdapter.data = durationList

        val values = ArrayList<MealType>()
        values.add(MealType("Veg","100",false))
        values.add(MealType("Non-Veg","100",false))
        values.add(MealType("Vegan","100",false))

        mealsList.add(MealsModel("Breakfast",values,false))

        mealsList.add(MealsModel("Lunch",values,false))

        mealsList.add(MealsModel("Dinner",values,false))

        mealsAdapter.data = mealsList

        val typesList = ArrayList<MultipleSelectionModel>()
        typesList.add(MultipleSelectionModel("1","Veg",false))
        typesList.add(MultipleSelectionModel("2","Non-Veg",false))
        typesList.add(MultipleSelectionModel("3","Vegan",false))

        val goalList = ArrayList<MultipleSelectionModel>()
        goalList.add(MultipleSelectionModel("1","Veg",false))
        goalList.add(MultipleSelectionModel("2","Non-Veg",false))
        goalList.add(MultipleSelectionModel("3","Vegan",false))

        val addonsList = ArrayList<MultipleSelectionModel>()
        addonsList.add(MultipleSelectionModel("1","Veg",false))
        addonsList.add(MultipleSelectionModel("2","Non-Veg",false))
        addonsList.add(MultipleSelectionModel("3","Vegan",false))



        deliveryAdapter.data = deliveryList
        addresses.add(AddressModel("1","Sample User","5550100123","100001","1 Sample Street","","near Sample Park","Delhi","Delhi","India","Home",false))
        addresses.add(AddressModel("2","Sample User","5550100123","100002","2 Example Road","","near Example Market","Delhi","Delhi","India","Work",false))


    }

    override fun onDestroy() {
        // Cancels every running request before the activity is torn down.
        apiJob.cancel()
        super.onDestroy()
    }
}
