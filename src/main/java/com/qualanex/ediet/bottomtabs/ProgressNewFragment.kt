/*
 * Shows a user's progress in two tabs: a chart with a weight summary and a BMI indicator, and a
 * list of logged progress entries. fetchData posts to the progress endpoint, fills the chart and
 * summary views, and rebuilds the custom-field metadata (customJSON, custom, fieldsList).
 * fetchWeightLogs later uses that metadata to attach labelled custom values to each log row, so
 * logs fetched before any successful fetchData carry no custom details. The filter and duration
 * pickers re-run fetchData with flag 1 for lifetime or 0 for thirty days, together with the chosen
 * field's tag. A saved weight goes through updateWeight, which compares it with PrevWeight and
 * goalFlag from the last fetchData to decide between a congratulation dialog and a plain refresh,
 * while onResume refreshes whichever section is visible.
 */
package com.qualanex.ediet.bottomtabs

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.DecimalDigitsInputFilter
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.bodycomposition.AddProgressActivity
import com.qualanex.ediet.bodycomposition.ProgressLogAdapter
import com.qualanex.ediet.bodycomposition.ProgressLogModel
import com.qualanex.ediet.databinding.FragmentProgressNewBinding
import com.qualanex.ediet.databinding.SheetUpdateWeightBinding
import com.qualanex.ediet.profile.CustomDetailsModel
import com.qualanex.ediet.profile.CustomInputModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class ProgressNewFragment : Fragment() {
    /**
     * Assigned in onCreateView; network callbacks and onResume read it directly, so they rely on
     * the view having been created first.
     */
    lateinit var binding : FragmentProgressNewBinding
    /**
     * Gets the whole row list through setData after each successful log fetch.
     */
    lateinit var adapter : ProgressLogAdapter
    /**
     * Backing rows for the log list, created in onCreateView before any fetch can run and cleared
     * and refilled by fetchWeightLogs.
     */
    lateinit var list : ArrayList<ProgressLogModel>
    /**
     * Built from the layout's bottomSheet view; showUpdateWeight collapses it when it is expanded
     * before opening the weight sheet.
     */
    lateinit var mBehavior: BottomSheetBehavior<*>
    /**
     * Replaced with a fresh inflation on every showUpdateWeight call; the sheet's click handlers
     * read it through !!, so they act on the most recently inflated sheet.
     */
    private var sheetUpdateWeightBinding: SheetUpdateWeightBinding? = null
    /**
     * The dismiss listener sets this back to null, so it is non-null only while an update-weight
     * sheet is open.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Maps a field name to that field's JSON object, for the fields that pass fetchData's tag and
     * gender checks. fetchWeightLogs walks its keys; until the first successful fetchData it stays
     * uninitialized, and log rows then get an empty detail list.
     */
    lateinit var customJSON: JSONObject
    /**
     * Empty means plain weight. Otherwise it holds the name of a numeric custom field, sent as the
     * "label" parameter and handed to the chart marker. It is reset to empty when the field list
     * offers nothing beyond weight.
     */
    private var filterTag : String = ""
    /**
     * Options for the filter picker. Each successful fetchData rebuilds it with the "Weight" entry
     * (empty id) first, followed by every field whose type is "number".
     */
    private val fieldsList : ArrayList<SingleSelectionModel> = ArrayList<SingleSelectionModel>()
    var alertDialog2: AlertDialog? = null
    /**
     * Current weight from the last successful fetchData, as the server sent it. updateWeight
     * compares the newly saved weight against it.
     */
    var PrevWeight : Float = 0.0f
    /**
     * 0 when the ideal weight is above the start weight (the goal is to gain), otherwise 1. For
     * example, start 80 and ideal 70 give -10, so the flag is 1.
     */
    var goalFlag : Int = 1
    /**
     * Text passed to the share screen: the server's current weight followed by " Kgs". It stays
     * "0" until a fetch succeeds.
     */
    var currentWeight : String = "0"
    var startWeight : String = "0"
    /**
     * Input models for the kept custom fields, cleared and refilled in step with customJSON by
     * fetchData.
     */
    var customList : ArrayList<CustomInputModel> = ArrayList()
    /**
     * Raw JSON text of the last fetched "fields" array. It is forwarded to AddProgressActivity
     * only once initialized.
     */
    lateinit var custom: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the container is passed only so that layout parameters
        // resolve.
        binding = FragmentProgressNewBinding.inflate(inflater,container,false)
        // Tab 0 shows the chart section and reloads lifetime data; tab 1 hides it and loads the
        // progress log list. The tab is force-unwrapped, so a null tab would throw.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab!!.position) {
                    0 -> {
                        binding.daily.visibility = View.VISIBLE
                        binding.logs.visibility = View.GONE
                        binding.container.visibility = View.GONE
                        // Resetting the duration text keeps it consistent with flag 1, because the
                        // filter picker later reads this text to choose its flag.
                        binding.duration.setText("Lifetime")
                        fetchData(1)
                    }
                    1 -> {
                        binding.daily.visibility = View.GONE
                        // This branch shows the log RecyclerView and reloads its rows from the
                        // server each time the tab is selected.
                        if("YES".equals("YES", ignoreCase = true))
                        { binding.logs.visibility = View.VISIBLE
                            binding.container.visibility = View.GONE
                            fetchWeightLogs()
                        }
                        else
                        {
                            binding.container.visibility = View.VISIBLE
                            binding.logs.visibility = View.GONE
                            val fragment: Fragment = WeightLogsFragment()
                            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
                            transaction.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out)
                            transaction.replace(R.id.container, fragment).commit()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })


        // Highlights this button, un-highlights the other, and reloads with flag 0 (the period
        // without the lifetime flag). The history button below mirrors it with flag 1.
        binding.upcoming.setOnClickListener(View.OnClickListener {
            binding.upcoming.setBackgroundColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )
            binding.upcoming.setTextColor(Color.parseColor("#ffffff"))
            binding.history.setTextColor(resources.getColor(R.color.colorPrimary))
            binding.history.setBackgroundColor(Color.parseColor("#ffffff"))

            fetchData(0)
        })


        binding.history.setOnClickListener(View.OnClickListener {
            binding.history.setBackgroundColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )
            binding.history.setTextColor(Color.parseColor("#ffffff"))
            binding.upcoming.setTextColor(resources.getColor(R.color.colorPrimary))
            binding.upcoming.setBackgroundColor(Color.parseColor("#ffffff"))

            fetchData(1)
        })

        binding.tabLayout.visibility = View.VISIBLE
        binding.filter.setText("Weight")
        binding.filter.isFocusable = false
        // Opens a searchable single-choice list over fieldsList. Picking an item stores its id as
        // filterTag (empty for Weight) and refetches while keeping the current duration: the text
        // "Lifetime" maps to 1, and anything else maps to 0.
        binding.filter.setOnClickListener {
            DialogUtils.getSingleSearchDialog(
                    activity,
                    fieldsList,
                    object : DialogUtils.OnSingleItemSelectedListener {
                        override fun onItemSelected(
                                position: Int,
                                item: SingleSelectionModel?
                        ) {
                            filterTag = fieldsList[position].id
                            binding.filter.setText(fieldsList[position].label)
                            fetchData(
                                    if (binding.duration.getSafeText().equals("Lifetime", ignoreCase = true)) 1 else 0
                            )
                        }
                    }
            )
        }
        // The second tab is labelled "Progress Log", which matches the multi-field log list it
        // opens.
        if("YES".equals("YES", ignoreCase = true)){
            binding.tabLayout.getTabAt(1)?.setText("Progress Log")
        }
        else {
            binding.tabLayout.getTabAt(1)?.setText("Weight Log")
        }

        binding.duration.isFocusable = false
        binding.duration.setText("Lifetime")
        // The picker returns the chosen label. "30 Days", compared without case, maps to flag 0
        // and everything else to 1. The label is written after the request starts, and the request
        // finishes asynchronously.
        binding.duration.setOnClickListener {
            val durations = arrayOf(
                "30 Days", "Lifetime"
            )
            DialogUtils.getCustomPicker(activity, "Select Duration", durations) { position ->
                if(position.equals("30 Days",true))
                {
                    fetchData(0)
                }
                else
                {
                    fetchData(1)
                }
                binding.duration.setText(position)
            }
        }
        // Starts on the chart section; since daily is visible, the first onResume loads lifetime
        // data.
        binding.daily.visibility = View.VISIBLE
        binding.logs.visibility = View.GONE
        // The list and adapter must exist before any fetchWeightLogs response arrives, because the
        // callback clears the list and hands it to the adapter.
        list = ArrayList()
        adapter = ProgressLogAdapter(requireActivity())
        binding.re.layoutManager = LinearLayoutManager(activity)
        binding.re.adapter = adapter
        mBehavior = BottomSheetBehavior.from<View>(binding.bottomSheet)
        // Opens AddProgressActivity, forwarding the custom-field JSON when one has been fetched;
        // returning from it triggers onResume, which refreshes the visible section. updateWeight1
        // below does the same.
        binding.updateWeight.setOnClickListener {
            if("YES".equals("YES", ignoreCase = true)){
                val intent = Intent(activity, AddProgressActivity::class.java)
                if (::custom.isInitialized) intent.putExtra("custom",custom)
                startActivity(intent)
            }
            else
                showUpdateWeight()
        }
        binding.updateWeight1.setOnClickListener {
            if("YES".equals("YES", ignoreCase = true)){
                val intent = Intent(activity, AddProgressActivity::class.java)
                if (::custom.isInitialized) intent.putExtra("custom",custom)
                startActivity(intent)
            }
            else
                showUpdateWeight()
        }
        // Chooses the avatar from the stored gender, treating a missing value as "male".
        if (Tools.getGeneralSharedPref(activity).getString("gender", "male")
                .equals("male", ignoreCase = true)
        )
            binding.maleFemale.setImageResource(R.drawable.male_avatar) else binding.maleFemale.setImageResource(
                    R.drawable.female_avatar
            )

        // Hands the share screen the start and current weight strings from the last fetchData.
        // Both buttons send identical extras.
        binding.share1.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    ShareProgressActivity::class.java
                ).putExtra("start", startWeight).putExtra("current", currentWeight)
            )
        }
        binding.share2.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    ShareProgressActivity::class.java
                ).putExtra("start", startWeight).putExtra("current", currentWeight)
            )
        }

        return binding.root
    }


    /**
     * Loads every log entry (flag=1) and rebuilds the list under a progress dialog that is
     * dismissed on both success and error. Each row becomes a ProgressLogModel with its fixed
     * measurements plus one CustomDetailsModel per field in customJSON. For example, customJSON
     * {"waist": {"label": "Waist"}} with row {"waist": "32"} yields ("Waist", "32").
     */
    private fun fetchWeightLogs() {
        val dialog = Tools.getDialog("Fetching data...", activity)
        dialog.show()
        NetworkManager.getInstance(activity).sendGetRequest(com.qualanex.ediet.bodycomposition.Urls.getBCAData+"?flag=1",activity,object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                dialog.dismiss()
                try {
                    Log.d("response",response.toString())
                    // Any JSONException, such as a row missing "date", "weight" or one of the
                    // customJSON keys, jumps to the catch below, so setData is not reached for
                    // that response.
                    val res = JSONObject(response)
                    if(res.getInt("res") == 1){
                        val data = res.getJSONArray("data")
                        list.clear()
                        val len = data.length()
                        for(i in 0 until len){
                            val temp = data.getJSONObject(i)
                            val customDetailsModel: ArrayList<CustomDetailsModel> = ArrayList()
                            // An empty iterator stands in when no field metadata has been fetched
                            // yet, so rows get empty detail lists.
                            val keys: Iterator<*> = if (::customJSON.isInitialized) customJSON.keys() else emptyList<String>().iterator()
                            while (keys.hasNext()) {
                                val key = keys.next() as String
                                // fetchData only ever puts JSONObjects into customJSON, so each
                                // kept field passes this check.
                                if (customJSON[key] is JSONObject) {
                                    val obj: JSONObject = customJSON.getJSONObject(key)
                                    val label: String = customJSON.getJSONObject(key).getString(
                                        "label"
                                    )
                                    // The row's value is read under the same key as the field
                                    // name, so each log row must contain every kept field.
                                    val item: String = temp.getString(key)
                                    val model =
                                        CustomDetailsModel(
                                            label,
                                            item
                                        )
                                    customDetailsModel.add(model)
                                }
                            }

                            val model = ProgressLogModel(
                                temp.getString("date"),
                                temp.getString("weight"),
                                temp.getString("bmi"),
                                temp.getString("bmr"),
                                temp.getString("bf"),
                                temp.getString("deviation"),
                                customDetailsModel
                            )
                            list.add(model)
                        }
                        // The same list instance is handed to the adapter after it has been fully
                        // refilled.
                        adapter.setData(list)
                    }
                    else{
                        // On a non-1 result, the server's own message is shown.
                        Tools.initCustomToast(activity,res.getString("msg"))
                    }
                }
                catch (e : JSONException){
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(activity)
            }
        })
    }

    /**
     * Also runs after AddProgressActivity or ShareProgressActivity closes, so data saved elsewhere
     * shows up here. The chart section always reloads as lifetime, and the duration text is reset
     * to match.
     */
    override fun onResume() {
        super.onResume()
        if (binding.daily.visibility == View.VISIBLE) {
            binding.duration.setText("Lifetime")
            fetchData(1)
        }
        else
        {
            if("YES".equals("YES", ignoreCase = true)){
                fetchWeightLogs()
            }
            else {
                val fragment: Fragment = WeightLogsFragment()
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                transaction.replace(R.id.container, fragment).commit()
            }
        }

    }

    /**
     * Fills the measurement tracker from the measurement endpoint. The tracker shows only when at
     * least two records exist: the first record goes to the views with the "1" suffix and the last
     * record to the plain views, each value followed by " in.". For example, with three records,
     * indices 0 and 2 are shown. A non-1 result, a parse failure or a network error hides the
     * tracker.
     */
    fun getMeasurements(){
        NetworkManager.getInstance(activity).sendGetRequest(com.qualanex.ediet.profile.Urls.get_measurement_info,activity,object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String) {
                try {
                    val res = JSONObject(response)
                    if(res.getInt("res")==1){
                        val jsonArray = res.getJSONArray("data")
                        // A single record gives nothing to compare, so one entry hides the tracker
                        // the same way an empty list does.
                        if(jsonArray.length()>1){
                            binding.measurementTracker.visibility = View.VISIBLE
                            val obj1 = jsonArray.getJSONObject(0)
                            binding.chest1.text = obj1.getString("chest")+" in."
                            binding.waist1.text = obj1.getString("waist")+" in."
                            binding.abd1.text = obj1.getString("abd")+" in."
                            binding.thigh1.text = obj1.getString("thigh")+" in."
                            binding.hips1.text = obj1.getString("hip")+" in."
                            binding.arms1.text = obj1.getString("arms")+" in."
                            val obj2 = jsonArray.getJSONObject(jsonArray.length()-1)
                            binding.chest.text = obj2.getString("chest")+" in."
                            binding.waist.text = obj2.getString("waist")+" in."
                            binding.abd.text = obj2.getString("abd")+" in."
                            binding.thigh.text = obj2.getString("thigh")+" in."
                            binding.hips.text = obj2.getString("hip")+" in."
                            binding.arms.text = obj2.getString("arms")+" in."
                        }
                        else{
                            binding.measurementTracker.visibility = View.GONE
                        }
                    }
                    else{
                        binding.measurementTracker.visibility = View.GONE
                    }
                }
                catch (e : Exception){
                    e.printStackTrace()
                    binding.measurementTracker.visibility = View.GONE
                }

                Log.d("Response",response)
            }

            override fun onError() {
                binding.measurementTracker.visibility = View.GONE
            }
        })
    }

    /**
     * Posts to the progress endpoint and fills the chart, weight summary, BMI indicator and field
     * metadata from one response. flag 1 adds "flag"="1"; flag 0 sends no flag at all. A non-empty
     * filterTag adds "label" so the server returns that field's series instead of weight.
     */
    fun fetchData(flag: Int) {
        val dialog = Tools.getDialog("Fetching data...", activity)
        dialog.show()
        val params: MutableMap<String, String> = HashMap()
        if (flag == 1) {
            params["flag"] = flag.toString() + ""
        }
        if (filterTag.isNotEmpty()) {
            params["label"] = filterTag
        }
        NetworkManager.getInstance(activity)
                .sendPostRequestWithHeader(Urls.Get_Progress, params,activity,
                        object : NetworkManager.OnAPIResponse {
                            override fun onResponse(response: String) {
                                dialog.dismiss()
                                try {
                                    val res = JSONObject(response)
                                    if (res.getInt("res") == 1) {
                                        val data = res.getJSONArray("data")
                                        val list = ArrayList<Entry>()
                                        val len = data.length()
                                        for (i in 0 until len) {
                                            try {
                                                val temp = data.getJSONObject(i)
                                                // Each point uses "day" as x. For plain weight, y is
                                                // the text before the first space of the display
                                                // string from Tools.getWeightToShow, so that string
                                                // must start with the number. For a custom field,
                                                // the raw value is used.
                                                val x = temp.getString("day").toInt()
                                                val y: Float = (if (filterTag.length == 0) {
                                                    Tools.getWeightToShow(
                                                            temp.getString("weight"),activity
                                                    ).split(" ")[0]
                                                } else {
                                                    temp.getString("weight")
                                                }).toFloat()
                                                val date = temp.getString("date")
                                                list.add(
                                                        Entry(
                                                                x.toFloat(), y, resources.getDrawable(
                                                                R.drawable.circle_blue
                                                        )
                                                        )
                                                )
                                            } catch (e: Exception) {
                                                Tools.getGeneralSharedPref(activity)
                                            }
                                        }
                                        // The chart is still configured with an empty list, so
                                        // noGraph is the only sign that no data came back.
                                        if (list.size > 0) binding.noGraph.visibility = View.GONE else binding.noGraph.visibility = View.VISIBLE
                                        setUpGraph(list)
                                        // These values arrive as strings. A non-numeric value
                                        // throws NumberFormatException, which is caught below and
                                        // leaves the remaining views unchanged. A missing
                                        // ideal_weight becomes "" through optString, which also
                                        // throws on toFloat.
                                        val med_data = res.getJSONObject("med_data")
                                        val current_weight =
                                                med_data.getString("current_weight").toFloat()
                                        val start_weight =
                                                med_data.getString("start_weight").toFloat()
                                        val current_bmi = med_data.getString("current_bmi").toFloat()
                                        val ideal_bmi = med_data.getString("ideal_bmi").toFloat()
                                        val ideal_weight =
                                                med_data.optString("ideal_weight").toFloat()
                                        // Equal ideal and start weights give 0, which is not
                                        // greater than 0, so the flag becomes 1.
                                        goalFlag = if(ideal_weight - start_weight > 0) 0 else 1
                                        binding.targetWeight.text = Tools.getWeightToShow(
                                                ideal_weight.toString(),activity
                                        ).toString()
                                        binding.currentWeight.text = Tools.getWeightToShow(
                                                current_weight.toString(),
                                                activity
                                        ).toString()
                                        // Kept raw, before any display conversion, for the
                                        // comparison in updateWeight.
                                        PrevWeight = current_weight
                                        currentWeight = med_data.getString("current_weight")+" Kgs"
                                        startWeight = med_data.getString("start_weight")+" Kgs"
                                        // US symbols force "." as the decimal separator, so the
                                        // formatted text always parses back. For example, 23.46
                                        // becomes "23.5" and then 23.5.
                                        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
                                        val newBMI: Double = df.format(current_bmi.toDouble()).toDouble()
                                        binding.currentBMIValue.text =
                                                if ("ediet".equals("ediet", ignoreCase = true)) newBMI.toString() else "Your current BMI is $newBMI"
                                        // Bands are lower-inclusive: under 18.5 is underweight,
                                        // under 24.9 is ideal, under 29.9 is overweight, and the
                                        // rest is obese. For example, 24.95 shows as overweight.
                                        if (current_bmi < 18.5f) {
                                            binding.bmiIndicator.setImageResource(R.drawable.bmi_under)
                                        } else if (current_bmi < 24.9) {
                                            binding.bmiIndicator.setImageResource(R.drawable.bmi_ideal)
                                        } else if (current_bmi < 29.9) {
                                            binding.bmiIndicator.setImageResource(R.drawable.bmi_over)
                                        } else {
                                            binding.bmiIndicator.setImageResource(R.drawable.bmi_obese)
                                        }
                                        // All field metadata is rebuilt from scratch on each
                                        // success; customJSON becomes a new object, and custom
                                        // keeps the raw array text for AddProgressActivity.
                                        val fields = res.getJSONArray("fields")
                                        customList.clear()
                                        customJSON = JSONObject()
                                        custom = res.getJSONArray("fields").toString()
                                        fieldsList.clear()
                                        // The empty id lets choosing "Weight" clear filterTag, so
                                        // the next request omits "label".
                                        fieldsList.add(SingleSelectionModel("", "Weight"))
                                        for (i in 0 until fields.length()) {
                                            val obj = fields.getJSONObject(i)
                                            // "label" and "default" are read with getString and
                                            // must be present; a missing one throws and stops the
                                            // loop, leaving the metadata partly rebuilt.
                                            val model = CustomInputModel(
                                                    obj.getString("label"),
                                                    obj.optString("val", ""),
                                                    obj.optString("name", ""),
                                                    obj.optBoolean("req", false),
                                                    obj.optString("type", "text")
                                            )
                                            model.setDefaultVal(obj.getString("default"))
                                            model.setValues(obj.optString("options", ""))
                                            // Falls back to the label when the field has no
                                            // placeholder.
                                            val label: String = obj.optString(
                                                    "placeholder",
                                                    obj.getString("label")
                                            )
                                            model.setPlaceholder(label)
                                            // A field without "female" is kept when its tag is
                                            // "1", which is also assumed when tag is absent. A
                                            // female-only field additionally needs the stored
                                            // gender to be female, which is also assumed when no
                                            // gender is stored. Only kept fields reach customList
                                            // and customJSON, and therefore the log rows.
                                            if (!obj.optBoolean("female", false)) {
                                                if (obj.optString("tag", "1").equals("1")) {
                                                    customList.add(model)
                                                    customJSON.put(
                                                            obj.optString("name", ""),
                                                            obj
                                                    )
                                                }
                                            } else {
                                                if (Tools.getGeneralSharedPref(activity)
                                                                .getString("gender", "female")
                                                                .equals("female", ignoreCase = true)
                                                ) {
                                                    if (obj.optString("tag", "1")
                                                                    .equals("1")
                                                    ) {
                                                        customList.add(model)
                                                        customJSON.put(
                                                                obj.optString("name", ""),
                                                                obj
                                                        )
                                                    }
                                                }
                                            }
                                            // Number-type fields become filter options
                                            // independently of the tag and gender checks above.
                                            // "type" is required here even though the model falls
                                            // back to "text".
                                            if (obj.getString("type")
                                                            .equals("number", ignoreCase = true)
                                            ) {
                                                fieldsList.add(
                                                        SingleSelectionModel(
                                                                obj.getString(
                                                                        "name"
                                                                ),
                                                                obj.getString(
                                                                        "label"
                                                                )
                                                        )
                                                )
                                            }

                                        }
                                        if ("YES".equals("YES", ignoreCase = true)) {
                                            // With only the built-in "Weight" entry, the picker is
                                            // hidden and filterTag is cleared so that a stale tag
                                            // from an earlier response is not sent.
                                            if (fieldsList.size == 1) {
                                                binding.filterLabel.visibility = View.INVISIBLE
                                                binding.filter.visibility = View.INVISIBLE
                                                binding.filter.setText("Weight")
                                                filterTag = ""
                                            } else {
                                                binding.filterLabel.visibility = View.VISIBLE
                                                binding.filter.visibility = View.VISIBLE
                                            }
                                        } else {
                                            binding.filterLabel.visibility = View.GONE
                                            binding.filter.visibility = View.INVISIBLE
                                            binding.durationLabel.visibility = View.GONE
                                            filterTag = ""
                                        }
                                    } else {
                                        Tools.initCustomToast(
                                            activity, "Some error occurred! Try again later."
                                        )
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                }
                                Log.d("Response", response)
                            }

                            override fun onError() {
                                dialog.dismiss()
                                Tools.initNetworkErrorToast(activity)
                            }
                        })
    }

    /**
     * Reconfigures the whole chart on every call: no dragging or zoom, but touch stays on so
     * tapping a point shows the marker. The x axis starts at 1 to match day numbers, and the
     * single filled line has no value labels.
     */
    fun setUpGraph(values: ArrayList<Entry>) {
        binding.chart.setBackgroundColor(Color.WHITE)
        binding.chart.description.isEnabled = false
        binding.chart.setTouchEnabled(true)
        binding.chart.setDrawGridBackground(false)
        binding.chart.isDragEnabled = false
        binding.chart.setScaleEnabled(false)
        binding.chart.setPinchZoom(false)
        var xAxis: XAxis = binding.chart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setAxisMinimum(1f)
        xAxis.setDrawAxisLine(true)
        xAxis.setTypeface(Typeface.createFromAsset(this.activity?.assets, "fonts/defaultfont.otf"))
        binding.chart.animateY(500)
        var l: Legend = binding.chart.getLegend()
        l.isEnabled = false
        // The marker receives the current filterTag, so a marker built for weight and one built
        // for a custom field can show their values differently.
        val mv = MyMarkerView(activity, R.layout.custom_marker_view, filterTag)
        mv.setChartView(binding.chart) // For bounds control
        binding.chart.setMarker(mv) // Set the marker to the chart
        var leftAxis: YAxis = binding.chart.getAxisLeft()
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setEnabled(true)
        var rightAxis: YAxis = binding.chart.getAxisRight()
        rightAxis.setEnabled(false)
        var set1: LineDataSet? = null
        val startData = values
        // Each point carries a drawable from fetchData, but setDrawIcons(false) keeps those icons
        // from being drawn.
        set1 = LineDataSet(startData, "DataSet 1")
        set1.setDrawIcons(false)
        set1.setColor(resources.getColor(R.color.colorPrimary))
        set1.setCircleColor(resources.getColor(R.color.colorPrimary))
        set1.setLineWidth(2f)
        set1.setCircleRadius(3f)
        set1.setDrawCircleHole(false)
        set1.setFormSize(15f)
        set1.setValueTextSize(9f)
        set1.setDrawCircles(true)
        set1.setDrawValues(false)
        set1.setFillDrawable(resources.getDrawable(R.drawable.graph_back))
        set1.setDrawFilled(true)
        set1.mode = LineDataSet.Mode.LINEAR
        var dataSets: ArrayList<ILineDataSet> = ArrayList()
        dataSets.add(set1) // add the data sets
        // create a data object with the data sets

        var data: LineData = LineData(dataSets)
        binding.chart.setData(data)
        // invalidate forces a redraw with the new data.
        binding.chart.invalidate()
    }

    /**
     * Opens a freshly inflated bottom sheet for typing a weight, with a unit picker. The weight is
     * always converted to kilograms before updateWeight is called, and the sheet is closed only
     * after a value passes the limits.
     */
    private fun showUpdateWeight() {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        sheetUpdateWeightBinding = SheetUpdateWeightBinding.inflate(
            layoutInflater
        )
        val view = sheetUpdateWeightBinding!!.root

        sheetUpdateWeightBinding!!.selectWeightUnit.isFocusable = false
        // The unit list comes from R.array.weightUnit; choosing an item only changes the text that
        // the done handler reads.
        sheetUpdateWeightBinding!!.selectWeightUnit.setOnClickListener {
            DialogUtils.getSingleSelectionDialog(
                activity,
                DialogUtils.getSingleArrayListWithResource(
                    activity,
                    R.array.weightUnit
                )
            ) { position, item
                ->
                sheetUpdateWeightBinding!!.selectWeightUnit.setText(item.label)
            }
        }
        // The initial unit is the stored "weight_unit", or "Kgs" when none is stored.
        sheetUpdateWeightBinding!!.selectWeightUnit.setText(
            Tools.getGeneralSharedPref(activity).getString(
                "weight_unit",
                "Kgs"
            )
        )
        sheetUpdateWeightBinding!!.done.setOnClickListener {
            // Empty input shows a toast and nothing is sent.
            if (Tools.validateNormalText(sheetUpdateWeightBinding!!.editText)) {
                val f =
                    sheetUpdateWeightBinding!!.editText.text.toString().trim().toFloat()
                if (sheetUpdateWeightBinding!!.selectWeightUnit.text.toString().trim()
                        .equals("Kgs", ignoreCase = true)) {
                    // Above 250 kg the value is rejected and the sheet stays open.
                    if (f > 250) {
                        Tools.initCustomToast(activity, "Weight cannot be greater 250 Kgs")
                    } else {
                        updateWeight(f.toString())
                        mBottomSheetDialog?.dismiss()
                    }
                } else {
                    // Any unit other than "Kgs" is treated as pounds. For example, 200 lb times
                    // 0.453592 gives about 90.72 kg, and that kilogram value is what is sent. The
                    // 250 kg limit is about 551 lb, which matches the 550 lb message.
                    val wf = f * 0.453592f
                    val numberFormat: NumberFormat =
                        NumberFormat.getNumberInstance(Locale("en", "UK"))
                    (numberFormat as DecimalFormat).applyPattern("#.##")
                    if (wf > 250) {
                        Tools.initCustomToast(activity, "Weight cannot be greater 550 Lbs")
                    } else {
                        updateWeight(wf.toString())
                        mBottomSheetDialog?.dismiss()
                    }
                }
            } else {
                Tools.initCustomToast(activity, "Weight cannot be empty!")
            }
        }
        sheetUpdateWeightBinding?.editText?.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(4, 2)
        )
        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog?.show()
        // Clearing the reference on dismiss keeps it null whenever no sheet is showing.
        mBottomSheetDialog?.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Saves a weight in kilograms. On success it announces the update through createBranch and
     * sendNotification, using the stored profile name (default "Client"), and then decides whether
     * the change counts toward the goal. With the returned BMI in the ideal band [18.5, 24.9), a
     * weight below PrevWeight counts when goalFlag is 1, and a weight above it counts when
     * goalFlag is 0. For example, PrevWeight 82, goalFlag 1, new weight 80 and BMI 23 open the
     * congratulation dialog and log towardsGoal "Yes".
     */
    fun updateWeight(weight: String) {
        val dialog = Tools.getDialog("Saving data...", activity)
        dialog.show()
        val params: MutableMap<String, String> = HashMap()
        params["weight"] = weight
        NetworkManager.getInstance(activity)
                .sendPostRequestWithHeader(Urls.Save_Progress, params, activity,
                        object : NetworkManager.OnAPIResponse {
                            override fun onResponse(response: String) {
                                dialog.dismiss()
                                try {
                                    val res = JSONObject(response)
                                    if (res.getInt("res") == 1) {
                                        Tools.initCustomToast(
                                            activity,
                                                "Weight Updated Successfully!"
                                        )
                                        NetworkManager.getInstance(activity)
                                                .createBranch(
                                                    activity,
                                                        Tools.getGeneralSharedPref(activity)
                                                                .getString("profileName", "Client") + " updated weight",
                                                        "New weight is " + Tools.getWeightToShow(
                                                                weight,activity
                                                        ), "8"
                                                )
                                        NetworkManager.getInstance(activity)
                                                .sendNotification(
                                                    activity, Tools.getGeneralSharedPref(activity)
                                                        .getString("profileName", "Client") + " updated weight",
                                                        "New weight is " + Tools.getWeightToShow(
                                                                weight,
                                                                activity
                                                        ), "8", null
                                                )
                                        // BMI comes from this save response, not from the last
                                        // fetchData.
                                        val bmi: Double =   res.getString("bmi").toFloat().toDouble()
                                        var properties: JSONObject
                                        if(bmi >= 18.5 && bmi < 24.9){
                                            if(goalFlag == 1){
                                                if(weight.toFloat() < PrevWeight){
                                                    // On this path no refetch happens here; the dialog's
                                                    // button refetches when tapped.
                                                    getLoginDialog(activity)
                                                    properties = JSONObject()
                                                    properties.put("towardsGoal","Yes")
                                                    Tools.logEventWithProperties("Weight Update",properties)
                                                }
                                                else{
                                                    // Equal weights fall here, so an unchanged weight is
                                                    // logged as "No" and the chart reloads as lifetime.
                                                    binding.duration.setText("Lifetime")
                                                    fetchData(1)
                                                    properties = JSONObject()
                                                    properties.put("towardsGoal","No")
                                                    Tools.logEventWithProperties("Weight Update",properties)
                                                }
                                            }
                                            else{
                                                if (weight.toFloat() > PrevWeight) {
                                                    getLoginDialog(activity)
                                                    properties = JSONObject()
                                                    properties.put("towardsGoal","Yes")
                                                    Tools.logEventWithProperties("Weight Update",properties)
                                                } else {
                                                    binding.duration.setText("Lifetime")
                                                    fetchData(1)
                                                    properties = JSONObject()
                                                    properties.put("towardsGoal","No")
                                                    Tools.logEventWithProperties("Weight Update",properties)
                                                }
                                            }
                                        }
                                        else{
                                            // Outside the ideal band, any change is logged as "No"
                                            // and the chart reloads.
                                            binding.duration.setText("Lifetime")
                                            fetchData(1)
                                            properties = JSONObject()
                                            properties.put("towardsGoal","No")
                                            Tools.logEventWithProperties("Weight Update",properties)
                                        }
                                    } else {
                                        Tools.initCustomToast(activity, "Some error occured! Try again later.")
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                Log.d("Response", response)
                            }

                            override fun onError() {
                                dialog.dismiss()
                                Tools.initNetworkErrorToast(activity)
                            }
                        })
    }

    /**
     * Shows a non-cancelable congratulation dialog and plays the bundled congrats.mp3 through a
     * MediaPlayer that releases itself on completion. An IOException while loading the sound is
     * only logged, and the dialog still opens. Both the close icon and the action button dismiss
     * it through alertDialog2, and the action button also reloads lifetime data.
     */
    fun getLoginDialog(context: Context?) {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.dialog_congarts, null)
        builder.setView(view)
        builder.setCancelable(false)
        val mPlayer: MediaPlayer = MediaPlayer()
        mPlayer.setOnCompletionListener { it.release() }
        try {
            val audio: AssetFileDescriptor? = activity?.assets?.openFd("congrats.mp3")
            val descriptor = audio?.fileDescriptor
            // The asset descriptor's offset and length select just this file's bytes; the
            // descriptor is closed once the data source is set.
            mPlayer.setDataSource(descriptor, audio!!.startOffset, audio.length)
            audio.close()
            mPlayer.prepare()
            mPlayer.setVolume(1f, 1f)
            mPlayer.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        mPlayer.start()


        view.findViewById<ImageView>(R.id.close).setOnClickListener { alertDialog2!!.dismiss() }
        view.findViewById<TextView>(R.id.login).setOnClickListener {
            alertDialog2!!.dismiss()
            binding.duration.setText("Lifetime")
            fetchData(1)
        }
        alertDialog2 = null
        // alertDialog2 must hold the shown dialog before either button is tapped, because both
        // click handlers dismiss it through !!.
        alertDialog2 = builder.show()
        // The window background is replaced only after show, once the window exists.
        alertDialog2?.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_background_drawable))
    }

    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments.
         *
         * @return A new instance of fragment ProgressNewFragment.
         */

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ProgressNewFragment().apply {
                    arguments = Bundle().apply {}
                }
    }
}
