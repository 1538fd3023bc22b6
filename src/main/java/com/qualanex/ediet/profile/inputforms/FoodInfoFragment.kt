/*
 * Collects a user's food profile: diet type, non-vegetarian preferences and exempt days,
 * allergies, cuisines, fast days, how often they eat out, smoke and drink, foods liked and
 * disliked, and a list of custom input fields. It then posts the profile to the server.
 * onCreateView binds the views, builds the option lists and chip adapters, and starts the fetch
 * request. For each multi-select category a list of MultipleSelectionModel entries holds every
 * option with its selected flag. The dialogs write that flag, the visible ChipsModel list is
 * rebuilt from the selected entries, and removing a chip clears the matching flag, so the two
 * lists stay in step. On save the chips and text fields become JSON array strings, required custom
 * fields are checked, and requestSave sends everything as one form map.
 */
package com.qualanex.ediet.profile.inputforms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.profile.ChipsAdapter
import com.qualanex.ediet.profile.ChipsModel
import com.qualanex.ediet.profile.CustomInputAdapter
import com.qualanex.ediet.profile.CustomInputModel
import com.qualanex.ediet.profile.Urls
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import org.json.JSONArray

import java.util.Locale

/**
 * The host activity must implement OnFragmentInteractionListener, or attaching fails. All tappable
 * views share the single onClick below, which dispatches on the view id.
 */
@Suppress("DEPRECATION")
class FoodInfoFragment : Fragment(), View.OnClickListener {

    lateinit var rootView: View

    lateinit var allegies_re: RecyclerView
    lateinit var cuisines_re: RecyclerView

    /**
     * Kept as a field so the save button's listener, which is created before the dialog is shown,
     * can dismiss the dialog that builder.show() returns later.
     */
    var alertDialog1: AlertDialog? = null
    lateinit var foodPref: EditText
    lateinit var addCuisine: TextView
    lateinit var addAllergies: TextView
    lateinit var foodSavePref: TextView
    lateinit var nonVegPref_editText: EditText
    lateinit var nonVegPrefLayout: LinearLayout
    lateinit var nonVegExemptLayout: LinearLayout
    var mListener: OnFragmentInteractionListener? = null

    lateinit var numberEat: EditText
    lateinit var unitEat: EditText
    lateinit var numberSmoke: EditText
    lateinit var unitSmoke: EditText
    lateinit var numberAlcohol: EditText
    lateinit var unitAlcohol: EditText
    lateinit var foodHate: EditText
    lateinit var foodLove: EditText
    /**
     * Snapshot of the diet-type text taken when save is tapped; requestSave reads it rather than
     * the EditText.
     */
    var foodSpecs_string: String = ""

    /**
     * The chip lists shown on screen. Each entry copies the id and label of a selected entry in
     * the matching base list below.
     */
    lateinit var allergies: ArrayList<ChipsModel>
    lateinit var cuisines: ArrayList<ChipsModel>
    /**
     * Base lists hold every option with its selected flag and are what the selection dialogs edit.
     * Dialog callbacks may replace a base list with the list they return.
     */
    lateinit var allergiesBase: ArrayList<MultipleSelectionModel>
    lateinit var cuisinesBase: ArrayList<MultipleSelectionModel>
    lateinit var foodTypeList: ArrayList<SingleSelectionModel>
    lateinit var allergiesAdapter: ChipsAdapter
    lateinit var cuisinesAdapter: ChipsAdapter
    lateinit var custom_re: RecyclerView
    /**
     * Custom input fields shown in custom_re. On save, required ones must have a non-empty value,
     * and every one is sent under its own name as the form key.
     */
    lateinit var list: ArrayList<CustomInputModel>
    lateinit var adapter: CustomInputAdapter

    lateinit var fastDays: ArrayList<ChipsModel>
    lateinit var fastDaysBase: ArrayList<MultipleSelectionModel>
    lateinit var fastDaysAdapter: ChipsAdapter

    lateinit var nonVegExempt: ArrayList<ChipsModel>
    lateinit var nonvegExemptBase: ArrayList<MultipleSelectionModel>
    lateinit var nonvegExemptAdapter: ChipsAdapter

    lateinit var fastDays_re: RecyclerView
    lateinit var addFastDays: TextView


    lateinit var nonvegexempt_re: RecyclerView
    lateinit var addExemptionDays: TextView

    lateinit var foodLoveLabel: TextView
    lateinit var foodHateLabel: TextView


    lateinit var nonVegList: ArrayList<MultipleSelectionModel>
    /**
     * Subset of nonVegList whose flag was set when setNvPreftext last ran. Its labels, not its
     * ids, are what gets saved.
     */
    var nonVegSelected = arrayListOf<MultipleSelectionModel>()

    /**
     * Rebuilt from scratch on every save tap, so earlier contents never carry over into a later
     * request.
     */
    var allergiesArray: JSONArray = JSONArray()
    var foodPefArray: JSONArray = JSONArray()
    var cuisineArray: JSONArray = JSONArray()
    var foodLoveArray: JSONArray = JSONArray()
    var foodHateArray: JSONArray = JSONArray()
    var fastDaysArray: JSONArray = JSONArray()
    var exemptDaysArray: JSONArray = JSONArray()


    /**
     * Fails fast with a RuntimeException if the host does not implement the callback interface,
     * instead of failing later on a null listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Drops the reference to the host so the detached fragment no longer points at it.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Order matters here: views are bound and lists created before the adapters that wrap those
     * lists, and the fetch request is started only after the chip adapters exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_food_info, container, false)

        allegies_re = rootView.findViewById(R.id.allergies_re)
        cuisines_re = rootView.findViewById(R.id.cuisine_re)

        foodPref = rootView.findViewById(R.id.foodPref)
        addCuisine = rootView.findViewById(R.id.addCuisine)
        addAllergies = rootView.findViewById(R.id.addAllergies)
        foodSavePref = rootView.findViewById(R.id.save_food)
        nonVegPref_editText = rootView.findViewById(R.id.nonVegPref)
        nonVegPrefLayout = rootView.findViewById(R.id.nonVegPrefLayout)
        custom_re = rootView.findViewById(R.id.custom_re)
        numberEat = rootView.findViewById(R.id.numberEat)
        unitEat = rootView.findViewById(R.id.unitEat)
        numberSmoke = rootView.findViewById(R.id.numberSmoke)
        unitSmoke = rootView.findViewById(R.id.unitSmoke)
        numberAlcohol = rootView.findViewById(R.id.numberAlcohol)
        unitAlcohol = rootView.findViewById(R.id.unitAlcohol)
        foodHate = rootView.findViewById(R.id.foodHate)
        foodLove = rootView.findViewById(R.id.foodLove)

        nonVegExemptLayout = rootView.findViewById(R.id.nonVegExemptLayout)
        fastDays_re = rootView.findViewById(R.id.fastDays_re)
        addFastDays = rootView.findViewById(R.id.addFastDays)

        nonvegexempt_re = rootView.findViewById(R.id.exempted_re)
        addExemptionDays = rootView.findViewById(R.id.addExempted)
        foodLoveLabel = rootView.findViewById(R.id.foodLoveLabel)
        foodHateLabel = rootView.findViewById(R.id.foodHateLabel)

        // Fresh lists are created each time the view is built, so selections from an earlier view
        // are not kept.
        allergies = ArrayList()
        cuisines = ArrayList()
        allergiesBase = ArrayList()
        cuisinesBase = ArrayList()
        fastDays = ArrayList()
        fastDaysBase = ArrayList()
        nonVegExempt = ArrayList()
        nonvegExemptBase = ArrayList()
        foodTypeList = ArrayList()

        // Making these fields non-focusable stops typing into them; a tap only fires onClick,
        // which opens a picker that fills in the text.
        foodPref.isFocusable = false
        nonVegPref_editText.isFocusable = false
        numberEat.isFocusable = false
        unitEat.isFocusable = false
        numberSmoke.isFocusable = false
        unitSmoke.isFocusable = false
        numberAlcohol.isFocusable = false
        unitAlcohol.isFocusable = false
        // Both non-vegetarian sections stay hidden until "Non Vegetarian" is chosen in the
        // diet-type picker.
        nonVegPrefLayout.visibility = View.GONE
        nonVegExemptLayout.visibility = View.GONE

        foodPref.setOnClickListener(this)
        addCuisine.setOnClickListener(this)
        addAllergies.setOnClickListener(this)
        addFastDays.setOnClickListener(this)
        addExemptionDays.setOnClickListener(this)

        foodSavePref.setOnClickListener(this)
        nonVegPref_editText.setOnClickListener(this)
        numberEat.setOnClickListener(this)
        unitEat.setOnClickListener(this)
        numberSmoke.setOnClickListener(this)
        unitSmoke.setOnClickListener(this)
        numberAlcohol.setOnClickListener(this)
        unitAlcohol.setOnClickListener(this)

        // Fast days and exempt days each get their own seven-day list, so ticking a day in one
        // does not tick it in the other.
        nonVegList = DialogUtils.getMultipleArrayListWithResource(requireActivity(), R.array.nonVeg)
        addWeekDays(fastDaysBase)
        addWeekDays(nonvegExemptBase)

        // The chip callback receives the tapped position. First the base entry with the same id is
        // unticked, so the option shows as unselected the next time the dialog opens.
        allergiesAdapter = ChipsAdapter(allergies, requireActivity()) { _, position ->
            for (j in allergiesBase.indices) {
                if (allergies[position].id.equals(allergiesBase[j].id)) {
                    allergiesBase[j].setSelected(false)
                }
            }
            // Removal must come after the loop, because the loop reads allergies[position] to get
            // the id. The cuisine, fast-day and exempt-day adapters below follow the same pattern.
            allergies.removeAt(position)
            allergiesAdapter.notifyDataSetChanged()
        }
        // Chips flow left-aligned, wrapping after at most 3 per line. The other three chip lists
        // use the same settings.
        val man = FlowLayoutManager()
        man.setAlignment(Alignment.LEFT)
        man.setAutoMeasureEnabled(true)
        man.maxItemsPerLine(3)
        allegies_re.layoutManager = man
        allegies_re.adapter = allergiesAdapter

        cuisinesAdapter = ChipsAdapter(cuisines, requireActivity()) { _, position ->
            for (j in cuisinesBase.indices) {
                if (cuisines[position].id.equals(cuisinesBase[j].id)) {
                    cuisinesBase[j].setSelected(false)
                }
            }
            cuisines.removeAt(position)
            cuisinesAdapter.notifyDataSetChanged()
        }
        val man1 = FlowLayoutManager()
        man1.setAlignment(Alignment.LEFT)
        man1.setAutoMeasureEnabled(true)
        man1.maxItemsPerLine(3)
        cuisines_re.layoutManager = man1
        cuisines_re.adapter = cuisinesAdapter

        fastDaysAdapter = ChipsAdapter(fastDays, requireActivity()) { _, position ->
            for (j in fastDaysBase.indices) {
                if (fastDays[position].id.equals(fastDaysBase[j].id)) {
                    fastDaysBase[j].setSelected(false)
                }
            }
            fastDays.removeAt(position)
            fastDaysAdapter.notifyDataSetChanged()
        }
        val man2 = FlowLayoutManager()
        man2.setAlignment(Alignment.LEFT)
        man2.setAutoMeasureEnabled(true)
        man2.maxItemsPerLine(3)
        fastDays_re.layoutManager = man2
        fastDays_re.adapter = fastDaysAdapter


        nonvegExemptAdapter = ChipsAdapter(nonVegExempt, requireActivity()) { _, position ->
            for (j in nonvegExemptBase.indices) {
                if (nonVegExempt[position].id.equals(nonvegExemptBase[j].id)) {
                    nonvegExemptBase[j].setSelected(false)
                }
            }
            nonVegExempt.removeAt(position)
            nonvegExemptAdapter.notifyDataSetChanged()
        }
        val man3 = FlowLayoutManager()
        man3.setAlignment(Alignment.LEFT)
        man3.setAutoMeasureEnabled(true)
        man3.maxItemsPerLine(3)
        nonvegexempt_re.layoutManager = man3
        nonvegexempt_re.adapter = nonvegExemptAdapter

        // Sends the fetch request with this fragment passed to FetchResponseListener, which
        // handles the response.
        requestFetch()


        // The custom field list starts empty here, with a plain vertical layout.
        list = ArrayList()
        adapter = CustomInputAdapter(list, requireActivity())
        custom_re.layoutManager = LinearLayoutManager(requireActivity())
        custom_re.adapter = adapter

        // Alternate labels for the balcalnutrefy build
        if ("ediet".equals("balcalnutrefy", ignoreCase = true)) {
            foodLoveLabel.text = "Food You Love :"
            foodHateLabel.text = "Food You Hate :"
        }
        return rootView
    }

    /**
     * Adds Monday to Sunday with ids "1" to "7", all unselected. It appends to the given list and
     * does not clear it first.
     */
    private fun addWeekDays(list: ArrayList<MultipleSelectionModel>) {
        list.add(MultipleSelectionModel("1", "Monday", false))
        list.add(MultipleSelectionModel("2", "Tuesday", false))
        list.add(MultipleSelectionModel("3", "Wednesday", false))
        list.add(MultipleSelectionModel("4", "Thursday", false))
        list.add(MultipleSelectionModel("5", "Friday", false))
        list.add(MultipleSelectionModel("6", "Saturday", false))
        list.add(MultipleSelectionModel("7", "Sunday", false))
    }

    /**
     * Each branch either opens a picker that writes back into this fragment's fields, or, for
     * save_food, builds and sends the request.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // After the dialog returns, the base list is replaced, the chips are rebuilt from the
            // entries flagged as selected, and the adapter is refreshed.
            R.id.addAllergies -> DialogUtils.getMultipleSearchDialogWithAdd(requireActivity(), allergiesBase, object : DialogUtils.OnMultipleItemsSelectedWithAdd {
                override fun onMultipleItemsSelected(items: ArrayList<MultipleSelectionModel>) {
                    allergiesBase = items
                    allergies.clear()
                    for (i in allergiesBase.indices) {
                        if (allergiesBase[i].isSelected) {
                            allergies.add(ChipsModel(allergiesBase[i].id, allergiesBase[i].label))
                        }
                    }
                    allergiesAdapter.notifyDataSetChanged()
                }

                // Keeps the selections made so far, then opens the custom-entry dialog with flag 1
                // (allergy).
                override fun onAddRequest(items: ArrayList<MultipleSelectionModel>) {
                    allergiesBase = items
                    allergies.clear()
                    for (i in allergiesBase.indices) {
                        if (allergiesBase[i].isSelected) {
                            allergies.add(ChipsModel(allergiesBase[i].id, allergiesBase[i].label))
                        }
                    }
                    allergiesAdapter.notifyDataSetChanged()
                    showAddItemDialog(1)
                }
            })

            // Same flow as allergies. Adding a custom item uses flag 2, which showAddItemDialog
            // treats as a cuisine.
            R.id.addCuisine -> DialogUtils.getMultipleSearchDialogWithAdd(requireActivity(), cuisinesBase, object : DialogUtils.OnMultipleItemsSelectedWithAdd {
                override fun onMultipleItemsSelected(items: ArrayList<MultipleSelectionModel>) {
                    cuisinesBase = items
                    cuisines.clear()
                    for (i in cuisinesBase.indices) {
                        if (cuisinesBase[i].isSelected) {
                            cuisines.add(ChipsModel(cuisinesBase[i].id, cuisinesBase[i].label))
                        }
                    }
                    cuisinesAdapter.notifyDataSetChanged()
                }

                override fun onAddRequest(items: ArrayList<MultipleSelectionModel>) {
                    cuisinesBase = items
                    cuisines.clear()
                    for (i in cuisinesBase.indices) {
                        if (cuisinesBase[i].isSelected) {
                            cuisines.add(ChipsModel(cuisinesBase[i].id, cuisinesBase[i].label))
                        }
                    }
                    cuisinesAdapter.notifyDataSetChanged()
                    showAddItemDialog(2)
                }
            })

            // Exempt days use the plain multi-select dialog with no add option, since the seven
            // weekdays are fixed.
            R.id.addExempted -> DialogUtils.getMultipleSearchDialog(requireActivity(), nonvegExemptBase) { items ->
                nonvegExemptBase = items
                nonVegExempt.clear()
                for (i in nonvegExemptBase.indices) {
                    if (nonvegExemptBase[i].isSelected) {
                        nonVegExempt.add(ChipsModel(nonvegExemptBase[i].id, nonvegExemptBase[i].label))
                    }
                }
                nonvegExemptAdapter.notifyDataSetChanged()
            }

            R.id.addFastDays -> DialogUtils.getMultipleSearchDialog(requireActivity(), fastDaysBase) { items ->
                fastDaysBase = items
                fastDays.clear()
                for (i in fastDaysBase.indices) {
                    if (fastDaysBase[i].isSelected) {
                        fastDays.add(ChipsModel(fastDaysBase[i].id, fastDaysBase[i].label))
                    }
                }
                fastDaysAdapter.notifyDataSetChanged()
            }

            // Choosing "Non Vegetarian" (case-insensitive) shows both non-vegetarian sections. Any
            // other choice hides them and resets the non-vegetarian preferences.
            R.id.foodPref ->
                DialogUtils.getSingleSelectionDialog(requireActivity(), foodTypeList) { position, model ->
                    foodPref.setText(model.label)
                    if (model.label.equals("Non Vegetarian", ignoreCase = true)) {
                        nonVegPrefLayout.visibility = View.VISIBLE
                        nonVegExemptLayout.visibility = View.VISIBLE
                    } else {
                        nonVegPrefLayout.visibility = View.GONE
                        nonVegExemptLayout.visibility = View.GONE
                        // Clearing nonVegSelected and every flag in nonVegList means those
                        // preferences are neither saved nor shown ticked later.
                        nonVegSelected.clear()
                        nonVegPref_editText.setText("")
                        for (i in nonVegList.indices) {
                            nonVegList[i].setSelected(false)
                        }
                    }
                }

            // The text is recomputed from the flags in nonVegList, not from the returned items. An
            // empty result leaves the text unchanged.
            R.id.nonVegPref -> {
                DialogUtils.getMultipleSearchDialog(requireActivity(), nonVegList) { items ->
                    if (items.size > 0) {
                        setNvPreftext(nonVegList)

                    }
                }
            }
            // Counts 0 to 20 are offered as strings, and the chosen string is stored as the field
            // text. The smoke and alcohol counts below work the same way.
            R.id.numberEat -> {
                val ar = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20")
                DialogUtils.getCustomPicker(requireActivity(), "Select Eat Out Frequency", ar) { s -> numberEat.setText(s) }
            }
            // The unit is shown capitalised, for example "Week", and lowercased only when the
            // request map is built.
            R.id.unitEat -> {
                val ar = arrayOf("Day", "Week", "Month", "Year")
                DialogUtils.getCustomPicker(requireActivity(), "Select Frequency", ar) { s -> unitEat.setText(s) }
            }
            R.id.numberSmoke -> {
                val ar = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20")
                DialogUtils.getCustomPicker(requireActivity(), "Select Smoke Frequency", ar) { s -> numberSmoke.setText(s) }
            }

            R.id.unitSmoke -> {
                val ar = arrayOf("Day", "Week", "Month", "Year")
                DialogUtils.getCustomPicker(requireActivity(), "Select Frequency", ar) { s -> unitSmoke.setText(s) }
            }

            R.id.numberAlcohol -> {
                val ar = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20")
                DialogUtils.getCustomPicker(requireActivity(), "Select Alcohol Frequency", ar) { s -> numberAlcohol.setText(s) }
            }

            R.id.unitAlcohol -> {
                val ar = arrayOf("Day", "Week", "Month", "Year")
                DialogUtils.getCustomPicker(requireActivity(), "Select Frequency", ar) { s -> unitAlcohol.setText(s) }
            }
            // Every JSON array is rebuilt from the current chips and text, then the request is
            // sent only if no required custom field is empty.
            R.id.save_food -> {

                foodSpecs_string = foodPref.text.toString()
                // Chip names are saved, not their ids, so for example an allergy chip named
                // "Peanuts" is sent as "Peanuts".
                allergiesArray = JSONArray()
                for (i in allergies.indices) {
                    allergiesArray.put(allergies[i].name)
                }

                cuisineArray = JSONArray()
                for (i in cuisines.indices) {
                    cuisineArray.put(cuisines[i].name)
                }

                // Labels of the non-vegetarian preferences, taken from nonVegSelected as it stood
                // when setNvPreftext last ran.
                foodPefArray = JSONArray()
                for (i in nonVegSelected.indices) {
                    foodPefArray.put(nonVegSelected[i].label)
                }

                fastDaysArray = JSONArray()
                for (i in fastDays.indices) {
                    fastDaysArray.put(fastDays[i].name)
                }

                exemptDaysArray = JSONArray()
                for (i in nonVegExempt.indices) {
                    exemptDaysArray.put(nonVegExempt[i].name)
                }

                foodLoveArray = JSONArray()
                // Splits on commas and trims each piece, so "rice , dal" becomes ["rice","dal"];
                // non-empty text with no comma becomes a one-element array, and blank pieces are skipped.
                for (s in Tools.getText(foodLove).split(",").toTypedArray()) {
                    if (s.isNotBlank()) foodLoveArray.put(s.trim { it <= ' ' })
                }

                foodHateArray = JSONArray()
                // Dislikes are split and trimmed by the same rule as likes above.
                for (s in Tools.getText(foodHate).split(",").toTypedArray()) {
                    if (s.isNotBlank()) foodHateArray.put(s.trim { it <= ' ' })
                }
                // Counts required custom fields whose value is an empty string. For example, two
                // required fields left blank give temp = 2, which shows the toast and sends
                // nothing.
                var temp = 0
                for (i in list.indices) {
                    if (list[i].isRequired) {
                        if (list[i].value?.isEmpty()!!) {
                            temp++
                        }
                    }
                }
                if (temp > 0) {
                    Tools.initCustomToast(requireActivity(), "Required fields can't be empty")
                } else {
                    requestSave()
                }


            }

        }
    }

    /**
     * flag 1 adds a custom allergy; any other value adds a custom cuisine. The new option is
     * appended to the base list unselected, then the multi-select dialog opens again so it can be
     * ticked.
     */
    private fun showAddItemDialog(flag: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = LayoutInflater.from(requireActivity())
        val dialogView = inflater.inflate(R.layout.dialog_add_item, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        val noteEditText: EditText = dialogView.findViewById(R.id.note)
        val txt1: TextView = dialogView.findViewById(R.id.title)
        txt1.text = if (flag == 1) "Enter Custom Allergy" else "Enter Custom Cuisine"
        noteEditText.hint = "Enter here..."
        noteEditText.requestFocus()
        dialogView.findViewById<TextView>(R.id.save).setOnClickListener {
            if (Tools.validateNormalText(noteEditText)) {
                if (flag == 1) {
                    // The id is the list size before adding, so with 12 allergy options the new
                    // one gets id "12".
                    allergiesBase.add(MultipleSelectionModel("" + allergiesBase.size, Tools.getText(noteEditText), false))
                    // Clicking the add button in code reopens the selection dialog with the
                    // updated base list.
                    addAllergies.callOnClick()
                } else {
                    cuisinesBase.add(MultipleSelectionModel("" + cuisinesBase.size, Tools.getText(noteEditText), false))
                    addCuisine.callOnClick()
                }
                alertDialog1!!.dismiss()
            } else {
                Tools.initCustomToast(requireActivity(), "Please enter some text!")
            }
        }

        // The dialog is stored before the save listener can run, since that listener dismisses it
        // through this field.
        alertDialog1 = null
        alertDialog1 = builder.show()
        alertDialog1!!.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_background_drawable))


    }

    /**
     * Sends every fixed profile key plus one entry per custom field. List fields go as JSON array
     * text, for example ["rice","dal"], and counts go as picker text, for example "3". The
     * response is handled by SaveResponseListener.
     */
    fun requestSave() {
        val progressDialog = Tools.getDialog("Requesting ..", requireActivity())
        progressDialog.show()
        val map: MutableMap<String, String> = HashMap()

        map["preference"] = foodSpecs_string
        map["cusine"] = "" + cuisineArray.toString()
        map["ng_list"] = "" + foodPefArray.toString()
        map["allergies"] = "" + allergiesArray.toString()
        // Units are lowercased with the device locale, so "Week" is sent as "week".
        map["eatsouts"] = Tools.getText(unitEat).lowercase(Locale.getDefault())
        map["harddrinks"] = Tools.getText(unitAlcohol).lowercase(Locale.getDefault())
        map["smoke"] = Tools.getText(unitSmoke).lowercase(Locale.getDefault())
        map["smoke_freq"] = Tools.getText(numberSmoke)
        map["alcohol_freq"] = Tools.getText(numberAlcohol)
        map["eat_out_freq"] = Tools.getText(numberEat)
        map["dislikes"] = "" + foodHateArray.toString()
        map["likes"] = "" + foodLoveArray.toString()
        map["fastdays"] = "" + fastDaysArray.toString()
        map["nonvegavoiddays"] = "" + exemptDaysArray.toString()
        // Custom fields are put last, so a custom field whose name equals one of the fixed keys
        // replaces that key's value.
        for (i in list.indices) {
            map[list[i].name!!] = list[i].value!!
        }
        NetworkManager.getInstance(requireActivity()).sendPostRequestWithHeader(Urls.save_food_info, map, requireActivity(),
                SaveResponseListener(progressDialog, this))
    }

    /**
     * Asks the server for the saved food info with no parameters, showing a progress dialog.
     * FetchResponseListener receives the dialog and this fragment.
     */
    fun requestFetch() {
        val progressDialog = Tools.getDialog("Requesting ..", requireActivity())
        progressDialog.show()
        NetworkManager.getInstance(requireActivity()).sendPostRequestWithoutParams(Urls.get_food_info, requireActivity(),
                FetchResponseListener(progressDialog, this))
    }

    /**
     * The host activity implements this so the fragment can report events to it by a string tag.
     */
    interface OnFragmentInteractionListener {
        fun onFoodinfoFragmentInteraction(tag: String)
    }

    /**
     * Collects the selected entries into a new list that replaces nonVegSelected, then updates the
     * summary text.
     */
    fun setNvPreftext(items: ArrayList<MultipleSelectionModel>) {
        val sel: ArrayList<MultipleSelectionModel> = ArrayList()
        for (i in items.indices) {
            if (items[i].isSelected) {
                sel.add(items[i])
            }
        }


        nonVegSelected = sel
        // With 0 selected the text is empty, with 1 it shows that entry's label, and with 3 it
        // shows "3 Pref selected".
        nonVegPref_editText.setText(if (nonVegSelected.size == 1) nonVegSelected[0].label else if (nonVegSelected.size == 0) "" else nonVegSelected.size.toString() + " Pref selected")
    }


}
