/*
 * Shows a weight progress screen: a line chart of weight, or of one numeric custom field, plotted
 * by day, with start, current and target weights and their units, a BMI indicator, a comparison of
 * body measurements and a list of progress log rows, all loaded through NetworkManager. fetchData
 * is the central loader. It fills the chart and summary, and from the fields in its reply it
 * rebuilds the filter options, the field schema in customJSON and the custom string handed to
 * AddProgressActivity. The tabs, the duration picker, the filter picker and the two toggle buttons
 * all call fetchData with flag 1 for lifetime or 0 for 30 days. onResume reloads whichever view is
 * visible and refreshes the measurements. New weights reach updateWeight in kilograms, and it
 * compares them with PrevWeight and goalFlag, both set by the last fetchData, to choose between a
 * congratulations dialog and a plain reload.
 */
package com.qualanex.ediet.bottomtabs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
import androidx.recyclerview.widget.LinearLayoutManager

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.DecimalDigitsInputFilter
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.bodycomposition.AddProgressActivity
import com.qualanex.ediet.bodycomposition.ProgressLogAdapter
import com.qualanex.ediet.bodycomposition.ProgressLogModel
import com.qualanex.ediet.databinding.FragmentProgressEdietBinding
import com.qualanex.ediet.databinding.SheetUpdateWeightBinding
import com.qualanex.ediet.profile.CustomDetailsModel
import com.qualanex.ediet.profile.CustomInputModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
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
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class EdietProgressFragment : Fragment() {
    /**
     * View binding inflated in onCreateView. Every method and network callback reads views through
     * it, so none of them may run before onCreateView.
     */
    lateinit var binding: FragmentProgressEdietBinding
    /**
     * Backing list for the log adapter. fetchWeightLogs clears and refills it on each successful
     * reply and passes it to the adapter.
     */
    lateinit var list: ArrayList<ProgressLogModel>
    lateinit var adapter: ProgressLogAdapter
    /**
     * Behavior of the bottom sheet embedded in the layout. showUpdateWeight collapses it, if it is
     * expanded, before opening the separate dialog sheet.
     */
    lateinit var mBehavior: BottomSheetBehavior<*>
    /**
     * The weight entry dialog while it is showing. Its dismiss listener resets this field to null,
     * so the null checks in the done handler skip a sheet that is already gone.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    private var sheetUpdateWeightBinding: SheetUpdateWeightBinding? = null
    /**
     * Name of the custom field charted instead of weight; empty means weight. fetchData sends it
     * as label only when it is not empty, and it is reset to empty when the server offers no
     * numeric fields.
     */
    var filterTag = ""
    /**
     * Options of the filter picker. fetchData rebuilds it with Weight first, using an empty id,
     * followed by each field whose type is number.
     */
    val fieldsList = ArrayList<SingleSelectionModel>()
    /**
     * current_weight from the last successful fetchData, parsed as a float. updateWeight compares
     * the newly saved weight against it.
     */
    var PrevWeight = 0.0f
    /**
     * 1 when the ideal weight is at or below the start weight, so losing weight counts as
     * progress; 0 when it is above, so gaining counts. fetchData sets it and updateWeight reads
     * it, and it starts at 1 before any fetch.
     */
    var goalFlag = 1
    /**
     * Congratulations dialog built by getLoginDialog. Its button listeners dismiss it through this
     * field.
     */
    var alertDialog2: AlertDialog? = null
    /**
     * Field definitions from the last fetchData, keyed by field name. It holds only the fields
     * that passed the tag and gender checks there.
     */
    var customJSON: JSONObject = JSONObject()
    /**
     * Strings passed to ShareProgressActivity. Both stay "0" until a fetchData succeeds, then hold
     * the server value followed by " Kgs".
     */
    var currentWeight = "0"
    var startWeight = "0"
    /**
     * Raw JSON text of the fields array from the last fetchData. It is passed to
     * AddProgressActivity as the custom extra only once it has been set.
     */
    lateinit var custom: String
    /**
     * Input models for the accepted custom fields, rebuilt by each successful fetchData.
     */
    var customList = ArrayList<CustomInputModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentProgressEdietBinding.inflate(inflater, container, false )
        // Tab 0 shows the chart and summary and tab 1 the log list, and each selection reloads the
        // data for the chosen view. The tab!! assumes the callback always passes a tab.
        binding.tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when(tab!!.position){
                    0->{
                        binding.daily.visibility = View.VISIBLE
                        binding.logs.visibility = View.GONE
                        binding.container.visibility = View.GONE
                        // Switching back to the chart always resets the range to lifetime, so the
                        // duration text matches the flag 1 request that follows.
                        binding.duration.setText("Lifetime")
                        fetchData(1)
                    }
                    1->{
                        binding.daily.visibility = View.GONE
                        if("YES".equals("YES",true)){
                            // The log list is fetched again on every selection of this tab,
                            // replacing what the adapter showed before.
                            binding.logs.visibility = View.VISIBLE
                            binding.container.visibility = View.GONE
                            fetchWeightLogs()
                        }else{
                            binding.container.visibility = View.VISIBLE
                            binding.logs.visibility = View.GONE
                            val fragmentt = WeightLogsFragment()
                            val transaction =
                                childFragmentManager.beginTransaction()
                            transaction.setCustomAnimations(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )

                            transaction.replace(
                                R.id.container,
                                fragmentt
                            )
                            transaction.commit()
                        }

                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // The target weight row and its arrow follow the access_show_target_weight preference, and
        // are shown when the preference is not stored.
        if (Tools.getGeneralSharedPref(activity)
                .getBoolean("access_show_target_weight", true)
        ) {
            binding.layTargetWeight.visibility = View.VISIBLE
            binding.arrowTargetWeight.visibility = View.VISIBLE
        } else {
            binding.layTargetWeight.visibility = View.GONE
            binding.arrowTargetWeight.visibility = View.GONE
        }
        // The two toggle buttons swap colors so the pressed one is filled. upcoming requests the
        // 30-day range (flag 0) and history requests the lifetime range (flag 1).
        binding.upcoming.setOnClickListener(View.OnClickListener {
            binding.upcoming.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            binding.upcoming.setTextColor(Color.parseColor("#ffffff"))
            binding.history.setTextColor(resources.getColor(R.color.colorPrimary))
            binding.history.setBackgroundColor(Color.parseColor("#ffffff"))
            fetchData(0)
        })
        binding.history.setOnClickListener(View.OnClickListener {
            binding.history.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            binding.history.setTextColor(Color.parseColor("#ffffff"))
            binding.upcoming.setTextColor(resources.getColor(R.color.colorPrimary))
            binding.upcoming.setBackgroundColor(Color.parseColor("#ffffff"))
            fetchData(1)
        })
        binding.tabLayout.visibility = View.VISIBLE
        binding.filter.setText("Weight")
        // Not focusable, so a tap opens the picker instead of a keyboard.
        binding.filter.setFocusable(false)
        binding.filter.setOnClickListener(View.OnClickListener {
            DialogUtils.getSingleSearchDialog(activity,
                fieldsList,
                object : DialogUtils.OnSingleItemSelectedListener {
                    override fun onItemSelected(position: Int, item: SingleSelectionModel?) {
                        // Stores the id of the picked field. The first option, Weight, has an
                        // empty id, which makes fetchData chart weight again.
                        filterTag = (fieldsList.get(position).id)
                        binding.filter.setText(fieldsList.get(position).label)
                        // Keeps the current range: the duration text Lifetime maps to flag 1 and
                        // any other text to 0. For example, after 30 Days has been picked, a new
                        // filter reloads only 30 days.
                        fetchData(if(binding.duration.getSafeText().equals("Lifetime",true)) 1 else 0)
                    }
                })

        })
        if("YES".equals("YES",true)){
            binding.tabLayout.getTabAt(1)?.text="Progress Log"
        }else{
            binding.tabLayout.getTabAt(1)?.text="Weight Log"
        }
        binding.duration.setFocusable(false)
        binding.duration.setText("Lifetime")
        binding.duration.setOnClickListener(View.OnClickListener {
            val options = arrayOf<String>(
                "30 Days",
                "Lifetime"
            )

            DialogUtils.getCustomPicker(
                activity,
                "Select Duration",
                options,
                object : DialogUtils.OnValueSelected {
                    override fun getValue(value: String?) {

                        // Only 30 Days requests the short range. Lifetime and a null value, which
                        // the nullable equals treats as unequal, both go to flag 1.
                        if (value.equals("30 Days",true)) {
                            fetchData(0)
                        } else {
                            fetchData(1)
                        }
                        binding.duration.setText(value)
                    }
                })
        })
        // The initial state shows the chart view. onResume tests this visibility to decide what to
        // reload.
        binding.daily.visibility = View.VISIBLE
        binding.logs.visibility = View.GONE
        list = ArrayList()
        adapter= ProgressLogAdapter(requireActivity())
        binding.re.setLayoutManager(LinearLayoutManager(activity))
        binding.re.setAdapter(adapter)
        // binding.bottomSheet must carry a BottomSheetBehavior in its layout params; from() throws
        // otherwise.
        mBehavior = BottomSheetBehavior.from<View>(binding.bottomSheet)

        // Both update buttons behave the same.
        binding.updateWeight.setOnClickListener(View.OnClickListener {
            if("YES".equals("YES",true)){
                val intent=Intent(activity,AddProgressActivity::class.java)
                // custom is lateinit and is set only by a successful fetchData, so the extra is
                // left out if no fetch has completed yet.
                if (::custom.isInitialized) intent.putExtra("custom",custom)
                startActivity(intent)
            }else{
                showUpdateWeight()
            }
        })
        binding.updateWeight1.setOnClickListener(View.OnClickListener {
            if("YES".equals("YES",true)){
                val intent=Intent(activity,AddProgressActivity::class.java)
                if (::custom.isInitialized) intent.putExtra("custom",custom)
                startActivity(intent)
            }else{
                showUpdateWeight()
            }
        })
        // The avatar follows the stored gender, compared without regard to case, with male as the
        // default when nothing is stored.
        if (Tools.getGeneralSharedPref(activity).getString("gender", "male")
                .equals("male", true)
        ) {
            binding.maleFemale.setImageResource(R.drawable.male_avatar)
        } else {
            binding.maleFemale.setImageResource(R.drawable.female_avatar)
        }

        // Sends the strings set by fetchData, for example "82 Kgs" after a reply whose
        // current_weight is 82. Before any fetch succeeds, both are "0".
        binding.share2.setOnClickListener {
            val intent=Intent(activity,ShareProgressActivity::class.java)
            intent.putExtra("start",startWeight)
            intent.putExtra("current",currentWeight)
            startActivity(intent)
        }
        return binding.root
    }

    /**
     * Loads body measurements and shows the tracker only when at least two records arrive, so
     * there is something to compare.
     */
    fun getMeasurements() {
        val queue = NetworkManager.getInstance(activity)
        queue.sendGetRequest(
            com.qualanex.ediet.profile.Urls.get_measurement_info,
            activity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    try {
                        val responsee = JSONObject(response)
                        val res = responsee.getInt("res")
                        if (res == 1) {
                            val data = responsee.getJSONArray("data")
                            // With exactly one record, or none, the tracker is hidden.
                            if (data.length() > 1) {
                                binding.measurementTracker.visibility = View.VISIBLE
                                // The first record fills the views whose names end in 1, and the
                                // last record fills the plain views. With three records the middle
                                // one is not shown. Every value gets an inches suffix.
                                val jsonObject1 = data.getJSONObject(0)
                                binding.chest1.setText(jsonObject1.getString("chest") + " in.")
                                binding.waist1.setText(jsonObject1.getString("waist") + " in.")
                                binding.abd1.setText(jsonObject1.getString("abd") + " in.")
                                binding.thigh1.setText(jsonObject1.getString("thigh") + " in.")
                                binding.hips1.setText(jsonObject1.getString("hip") + " in.")
                                binding.arms1.setText(jsonObject1.getString("arms") + " in.")
                                val jsonObject2 = data.getJSONObject(data.length() - 1)
                                binding.chest.setText(jsonObject2.getString("chest") + " in.")
                                binding.waist.setText(jsonObject2.getString("waist") + " in.")
                                binding.abd.setText(jsonObject2.getString("abd") + " in.")
                                binding.thigh.setText(jsonObject2.getString("thigh") + " in.")
                                binding.hips.setText(jsonObject2.getString("hip") + " in.")
                                binding.arms.setText(jsonObject2.getString("arms") + " in.")
                            } else {
                                binding.measurementTracker.visibility = View.GONE
                            }
                        } else {
                            binding.measurementTracker.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.measurementTracker.visibility = View.GONE
                    }
                    Log.d("Response", response)
                }

                override fun onError() {
                    binding.measurementTracker.visibility = View.GONE
                }
            })
    }

    /**
     * Loads progress log rows with flag=1 in the query and rebuilds one ProgressLogModel per row.
     * A progress dialog stays up until the reply or the error arrives.
     */
    private fun fetchWeightLogs(){
        val dialog = Tools.getDialog("Fetching data...", activity)
        dialog.show()
        val queue = NetworkManager.getInstance(activity)
        queue.sendGetRequest(
            com.qualanex.ediet.bodycomposition.Urls.getBCAData+"?flag=1",activity,object :NetworkManager.OnAPIResponse{
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    try {
                        Log.d("response",response.toString())
                        val res = JSONObject(response)
                        if(res.getInt("res")==1){
                            val jsonArray = res.getJSONArray("data")
                            // Cleared only after res is 1, so a failed reply leaves the current
                            // rows in place.
                            list.clear()

                            for (i in 0..(jsonArray.length()-1)){
                                val jsonObject = jsonArray.getJSONObject(i)
                                // Custom columns for this row. This local list shadows the
                                // customList field, which is not touched here.
                                val customList=ArrayList<CustomDetailsModel>()
                                // customJSON starts empty and is filled only in a successful
                                // fetchData response, so columns appear once a progress fetch has
                                // finished. Each entry whose value is a field object becomes
                                // one column, keyed by the field name.
                                val keysItr = customJSON.keys()
                                while (keysItr.hasNext()) {
                                    val key = keysItr.next()
                                    if(customJSON.get(key) is JSONObject){
                                        customJSON.getJSONObject(key)
                                        // The column title comes from the label of the field
                                        // definition and the value from this row under the same
                                        // key. getString throws if the row lacks the key, which
                                        // ends the whole loop in the catch below before setData
                                        // runs.
                                        customList.add(CustomDetailsModel(customJSON.getJSONObject(key).getString("label"),jsonObject.getString(key)))
                                    }
                                }
                                // date, weight, bmi, bmr, bf and deviation are all read with
                                // getString, so a missing one stops the parse in the same way.
                                val progress=
                                    ProgressLogModel(jsonObject.getString("date"),jsonObject.getString("weight"),jsonObject.getString("bmi"),jsonObject.getString("bmr"),jsonObject.getString("bf"),jsonObject.getString("deviation"),customList)
                                list.add(progress)
                            }
                            adapter.setData(list)
                        }else{
                            // When res is not 1, the server message is shown as it is.
                            Tools.initCustomToast(activity,res.getString("msg"))
                        }
                    }catch (e: JSONException){
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(activity)
                }

            }
        )
    }

    /**
     * Runs on first show and on every return, for example after AddProgressActivity closes, so new
     * entries appear. Measurements reload every time, and the chart view, when visible, is reset
     * to lifetime.
     */
    override fun onResume() {
        super.onResume()
        getMeasurements()
        if(binding.daily.getVisibility()==View.VISIBLE){
            binding.duration.setText("Lifetime")
            fetchData(1)
        }else{
            if("YES".equals("YES",true)){
                fetchWeightLogs()
            }else{
                val fragmentt = WeightLogsFragment()
                val transaction =
                    childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                transaction.replace(
                    R.id.container,
                    fragmentt
                )
                transaction.commit()
            }

        }

    }
    /**
     * Central loader for the chart view. flag 1 adds flag=1 to the body for the lifetime range,
     * and flag 0 sends no flag for the 30-day range. A non-empty filterTag adds label, so that
     * field is requested instead of weight.
     */
    fun fetchData(flag:Int){
        val dialog=Tools.getDialog("Fetching data...",activity)
        dialog.show()
        val map = HashMap<String, String>()
        if(flag==1){
            map.put("flag", flag.toString())
        }
        if(filterTag.length>0){
            map.put("label", filterTag)
        }
        val queue = NetworkManager.getInstance(activity)
        queue.sendPostRequestWithHeader(Urls.Get_Progress,map,activity,object :NetworkManager.OnAPIResponse{
            override fun onResponse(response: String) {
               dialog.dismiss()
                try {
                    val res = JSONObject(response)
                    if(res.getInt("res")==1){
                        val jsonArray = res.getJSONArray("data")
                        val weightlist = ArrayList<Entry>()
                        // Each record becomes a point with x = day and y = the value. A record
                        // that fails to parse is skipped by the inner catch, so the rest still
                        // plot.
                        for (i in 0..(jsonArray.length()-1)){
                            try {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val day = jsonObject.getString("day").toInt()

                                /*Weight setup*/
                                var weight=""
                                // With no filter, the weight goes through Tools.getWeightToShow
                                // and only the part before the first space is kept, so a result
                                // like "70.5 Kgs" plots 70.5. A custom field value is plotted as
                                // sent.
                                if(filterTag.length==0){
                                    weight = Tools.getWeightToShow(jsonObject.getString("weight"),activity)
                                    weight=weight.split(" ")[0]
                                }else{
                                    weight = jsonObject.getString("weight")
                                }

                                val date = jsonObject.getString("date")
                                weightlist.add(
                                    Entry(
                                        day.toFloat(),
                                        weight.toFloat(),
                                        resources.getDrawable(R.drawable.circle_blue)
                                    )
                                )
                            }catch (e: Exception){
                                Tools.getGeneralSharedPref(activity)
                            }

                        }
                        // An empty list shows the no-graph view, but setUpGraph still runs, so old
                        // points are replaced.
                        if(weightlist.size>0){
                            binding.noGraph.visibility = View.GONE
                        }else{
                            binding.noGraph.visibility = View.VISIBLE
                        }
                        setUpGraph(weightlist)
                        // A missing med_data or any unparsable number in it throws and is caught
                        // below after the chart is drawn, so the summary, fields and filter
                        // options keep their old values. ideal_weight uses optString, so an absent
                        // value reaches toFloat as an empty string and throws
                        // NumberFormatException.
                        val medData = res.getJSONObject("med_data")
                        val currentWeight = medData.getString("current_weight").toFloat()
                        val startWeight = medData.getString("start_weight").toFloat()
                        val cBmi = medData.getString("current_bmi").toFloat()
                        val iBmi = medData.getString("ideal_bmi").toFloat()
                        val idealWeight = medData.optString("ideal_weight").toFloat()
                        // Example: start 80 and ideal 70 give -10, so goalFlag is 1 and losing
                        // counts toward the goal. Start 60 and ideal 65 give 5, so goalFlag is 0.
                        // Equal values give 1.
                        goalFlag=if((idealWeight-startWeight)>0){
                            0
                        }else{
                            1
                        }
                        /*weightt setup */
                        var weight = Tools.getWeightToShow(idealWeight.toString(),activity)
                        weight=weight.split(" ")[0]
                        binding.targetWeight.setText(weight)
                        weight = Tools.getWeightToShow(currentWeight.toString(),activity)
                        weight=weight.split(" ")[0]
                        binding.currentWeight.setText(weight)
                        weight = Tools.getWeightToShow(startWeight.toString(),activity)
                        weight=weight.split(" ")[0]
                        binding.startWeight.setText(weight)
                        var wu = Tools.getWeightToShow(idealWeight.toString(),activity)
                        wu=wu.split(" ")[1]
                        binding.targetWeightUnit.setText(wu)
                        wu = Tools.getWeightToShow(currentWeight.toString(),activity)
                        wu=wu.split(" ")[1]
                        binding.currentWeightUnit.setText(wu)
                        wu = Tools.getWeightToShow(startWeight.toString(),activity)
                        wu=wu.split(" ")[1]
                        binding.startWeightUnit.setText(wu)
                        /*weight setup complete*/
                        PrevWeight = currentWeight
                        // The this@ qualifier is needed because local vals with the same names
                        // shadow these fields inside the callback.
                        this@EdietProgressFragment.currentWeight= medData.getString("current_weight")+" Kgs"
                        this@EdietProgressFragment.startWeight = medData.getString("start_weight")+" Kgs"
                        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
                        val cBmii=df.format(cBmi.toDouble()).toDouble()
                        binding.currentBMIValue.setText(cBmii.toString())
                        // Bands: below 18.5 is under, below 24.9 is ideal, below 29.9 is over, and
                        // anything else is obese. For example, 24.95 falls in the over band and
                        // exactly 29.9 in obese.
                        if (cBmi < 18.5f) {//UW
                            binding.bmiIndicator.setImageResource(R.drawable.bmi_under)
                        } else {
                            if (cBmi < 24.9) {//IW
                                binding.bmiIndicator.setImageResource(R.drawable.bmi_ideal)
                            } else {
                                if (cBmi < 29.9) {//OW
                                    binding.bmiIndicator.setImageResource(R.drawable.bmi_over)
                                } else {//OB
                                    binding.bmiIndicator.setImageResource(R.drawable.bmi_obese)
                                }
                            }
                        }
                        // The fields array rebuilds customList, customJSON, custom and fieldsList
                        // from scratch on every successful reply.
                        val fields = res.getJSONArray("fields")
                        customList.clear()
                        customJSON = JSONObject()
                        custom=res.getJSONArray("fields").toString()
                        fieldsList.clear()
                        fieldsList.add(SingleSelectionModel("","Weight"))
                        for (i in 0..(fields.length()-1)){
                            val jsonObject = fields.getJSONObject(i)
                            val customModel=
                                CustomInputModel(jsonObject.getString("label"),jsonObject.optString("val","")
                                ,jsonObject.optString("name",""),
                            jsonObject.optBoolean("req",false),jsonObject.optString("type","text"))
                            // default, label and type are read with getString and must be present.
                            // The other keys fall back to the defaults given in each call.
                            customModel.setDefaultVal(jsonObject.getString("default"))
                            customModel.setValues(jsonObject.optString("options",""))
                            customModel.setPlaceholder(jsonObject.optString("placeholder",jsonObject.getString("label")))

                            // A field flagged female is kept only when the stored gender is
                            // female. Any field is kept only when its tag is "1", which is also
                            // the default when tag is absent. Kept fields go into customList and
                            // into customJSON under their name.
                            if(jsonObject.optBoolean("female",false)){
                                if("female".equals(Tools.getGeneralSharedPref(activity)
                                        .getString("gender", "female"),true)){
                                    if(jsonObject.optString("tag","1").equals("1")){
                                        customList.add(customModel)
                                        customJSON.put(jsonObject.optString("name",""), jsonObject)
                                    }
                                }
                            }else{
                                if(jsonObject.optString("tag","1").equals("1")){
                                    customList.add(customModel)
                                    customJSON.put(jsonObject.optString("name",""), jsonObject)
                                }
                            }
                            // Filtering is offered for every number field, whether or not it
                            // passed the tag and gender checks above.
                            if(jsonObject.getString("type").equals("number",true)){
                                fieldsList.add(SingleSelectionModel(jsonObject.getString("name"),jsonObject.getString("label")))
                            }
                        }
                        if("YES".equals("YES",true)){
                            // If only the Weight option is left, there is nothing to filter by, so
                            // the picker is hidden and filterTag is reset.
                            if(fieldsList.size==1){
                                binding.filterLabel.visibility = View.INVISIBLE
                                binding.filter.visibility = View.INVISIBLE
                                binding.filter.setText("Weight")
                                filterTag=""
                            }else{
                                binding.filterLabel.visibility = View.VISIBLE
                                binding.filter.visibility = View.VISIBLE
                            }
                        }else{
                            binding.filterLabel.visibility = View.GONE
                            binding.filter.visibility = View.INVISIBLE
                            binding.durationLabel.visibility = View.GONE
                            filterTag=""
                        }
                    }else{
                        Tools.initCustomToast(activity,"Some error occurred! Try again later.")
                    }
                }catch (e: JSONException){
                    e.printStackTrace()
                }catch (e: NumberFormatException){
                    e.printStackTrace()
                }
                Log.d("Response",response)
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(activity)
            }
        })
    }
    /**
     * Rebuilds the chart from scratch with a single filled line. Calling it again replaces the
     * previous data set.
     */
    fun setUpGraph(values: ArrayList<Entry>) {
        // -0x1 is the Int with all bits set, which is opaque white as an ARGB color.
        binding.chart.setBackgroundColor(-0x1)
        binding.chart.getDescription().setEnabled(false)
        // Touch stays on while drag, scale and pinch are off, so taps can still select points for
        // the marker.
        binding.chart.setTouchEnabled(true)
        binding.chart.setDrawGridBackground(false)
        binding.chart.setDragEnabled(false)
        binding.chart.setScaleEnabled(false)
        binding.chart.setPinchZoom(false)
        val xAxis: XAxis = binding.chart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // The day axis starts at 1.
        xAxis.axisMinimum = 1f
        xAxis.setDrawAxisLine(true)
        xAxis.typeface =
            Typeface.createFromAsset(activity?.getAssets(), "fonts/defaultfont.otf")
        binding.chart.animateY(500)
        binding.chart.legend.isEnabled = false
        // The marker gets filterTag as it is when the graph is built. A later filter change takes
        // effect at the next setUpGraph.
        val mv =
            MyMarkerView(activity, R.layout.custom_marker_view, filterTag)
        mv.setChartView(binding.chart)
        binding.chart.marker = mv
        val leftAxis: YAxis = binding.chart.getAxisLeft()
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(true)
        leftAxis.isEnabled = true
        binding.chart.getAxisRight().setEnabled(false)
        val set1: LineDataSet
        set1 = LineDataSet(values, "DataSet 1")
        set1.setDrawIcons(false)
        set1.setColor(resources.getColor(R.color.colorPrimary))
        set1.setCircleColor(resources.getColor(R.color.colorPrimary))
        set1.setLineWidth(2f)
        set1.setCircleRadius(3f)
        set1.setDrawCircleHole(false)
        set1.setFormSize(15f)
        set1.setValueTextSize(9f)
        set1.setDrawCircles(true)
        set1.setDrawValues(false) // To remove same values on each circle
        set1.setFillDrawable(resources.getDrawable(R.drawable.graph_back))
        set1.setDrawFilled(true)
        set1.setMode(LineDataSet.Mode.LINEAR)
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)
        binding.chart.setData(data)
        binding.chart.invalidate()
    }
    /**
     * Shows a bottom sheet for entering a weight in the chosen unit and saves it through
     * updateWeight in kilograms.
     */
    private fun showUpdateWeight() {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // A new binding is inflated on each call, so the sheet opens empty. The !! uses below rely
        // on this assignment.
        sheetUpdateWeightBinding = SheetUpdateWeightBinding.inflate(layoutInflater)
        val view: View = sheetUpdateWeightBinding!!.root
        sheetUpdateWeightBinding!!.selectWeightUnit.setFocusable(false)
        sheetUpdateWeightBinding!!.selectWeightUnit.setOnClickListener(View.OnClickListener {
            val list = DialogUtils.getSingleArrayListWithResource(
                activity,
                R.array.weightUnit
            )
            DialogUtils.getSingleSelectionDialog(activity,
                list,
                object : DialogUtils.OnSingleItemSelectedListener {
                    override fun onItemSelected(position: Int, item: SingleSelectionModel?) {
                        sheetUpdateWeightBinding!!.selectWeightUnit.setText(item!!.label)
                    }
                })
        })
        // The unit starts from the weight_unit preference, or Kgs if that is not set.
        sheetUpdateWeightBinding!!.selectWeightUnit.setText(
            Tools.getGeneralSharedPref(activity).getString("weight_unit", "Kgs")
        )
        sheetUpdateWeightBinding!!.done.setOnClickListener(View.OnClickListener {
            if (Tools.validateNormalText(sheetUpdateWeightBinding!!.editText)) {
                val weight =
                    sheetUpdateWeightBinding!!.editText.text.toString().trim().toFloat()
                // Kgs is taken as kilograms. Any other label is treated as pounds.
                if (sheetUpdateWeightBinding!!.selectWeightUnit.text.toString().trim()
                        .equals("Kgs", ignoreCase = true)
                ) {
                    // The limit is 250 kg: 250 passes and 250.5 is refused.
                    if (weight > 250) {
                        Tools.initCustomToast(activity, "Weight cannot be greater 250 Kgs")
                    } else {
                        updateWeight(weight.toString())
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog!!.dismiss()
                        }
                    }
                } else {
                    // Converts pounds to kilograms, so 200 lb becomes 90.7184 kg. The same 250 kg
                    // limit applies: 551 lb (about 249.9 kg) passes and 552 lb (about 250.4 kg) is
                    // refused.
                    val weightInKgs = weight * 0.453592f
                    val format: NumberFormat =
                        NumberFormat.getNumberInstance(Locale("en", "UK"))
                    val formatter = format as DecimalFormat
                    formatter.applyPattern("#.##")
                    if (weightInKgs > 250) {
                        Tools.initCustomToast(activity, "Weight cannot be greater 550 Lbs")
                    } else {
                        updateWeight(weightInKgs.toString())
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog!!.dismiss()
                        }
                    }
                }
            } else {
                Tools.initCustomToast(activity, "Weight cannot be empty!")
            }
        })
        sheetUpdateWeightBinding?.editText?.setFilters(
            arrayOf<InputFilter>(
                DecimalDigitsInputFilter(4, 2)
            )
        )
        // A fresh dialog is created each time. Its dismiss listener clears the field again when it
        // closes.
        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog!!.setContentView(view)
        if (mBottomSheetDialog != null) mBottomSheetDialog!!.show()
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { mBottomSheetDialog = null })
        }
    }
    /**
     * Posts the weight in kilograms. On success it sends the notifications, then uses the returned
     * bmi together with goalFlag and PrevWeight to choose between the congratulations dialog and a
     * plain reload.
     */
    fun updateWeight(weight:String){
        val dialog=Tools.getDialog("Saving data...",activity)
        dialog.show()
        val map=HashMap<String,String>()
        map["weight"]=weight
        val queue = NetworkManager.getInstance(activity)
        queue.sendPostRequestWithHeader(Urls.Save_Progress,map,activity,object :NetworkManager.OnAPIResponse{
        override fun onResponse(response: String) {
            dialog.dismiss()
            try {
                val jsonObject = JSONObject(response)
                if(jsonObject.getInt("res")==1){
                    Tools.initCustomToast(activity,"Weight Updated Successfully!")
                    // A branch link and a notification carry the stored profile name, or Client if
                    // unset, and the weight as formatted by getWeightToShow.
                    NetworkManager.getInstance(activity).createBranch(activity, Tools.getGeneralSharedPref(
                        activity).getString("profileName","Client")+" updated weight","New weight is "+ Tools.getWeightToShow(weight,activity),"8"
                    )
                    NetworkManager.getInstance(activity)
                        .sendNotification(activity, Tools.getGeneralSharedPref(
                            activity
                        ).getString(
                            "profileName",
                            "Client"
                        ) + " updated weight",
                            "New weight is " + Tools.getWeightToShow(
                                weight,
                                activity
                            ),"8",null)
                    // Progress is rewarded only when the new BMI is in [18.5, 24.9) and the weight
                    // moved in the goal's direction from PrevWeight. Example: goalFlag 1,
                    // PrevWeight 82, new weight 80.5 and bmi 24.1 show the dialog and log
                    // towardsGoal Yes. The same weight with bmi 25.2 reloads and logs No.
                    val bmi = jsonObject.getString("bmi").toFloat().toDouble()
                    if (bmi >= 18.5 && bmi < 24.9) {
                        if (goalFlag == 1) {
                            if (weight.toFloat() < PrevWeight) {
                                // The dialog path does not reload now; the dialog's second button
                                // does that.
                                getLoginDialog(activity)
                                val props = JSONObject()
                                props.put("towardsGoal", "Yes")
                                Tools.logEventWithProperties("Weight Update", props)
                            } else {
                                binding.duration.setText("Lifetime")
                                fetchData(1)
                                val props = JSONObject()
                                props.put("towardsGoal", "No")
                                Tools.logEventWithProperties("Weight Update", props)
                            }
                        } else if (weight.toFloat() > PrevWeight) {
                            getLoginDialog(activity)
                            val props = JSONObject()
                            props.put("towardsGoal", "Yes")
                            Tools.logEventWithProperties("Weight Update", props)
                        } else {
                            binding.duration.setText("Lifetime")
                            fetchData(1)
                            val props = JSONObject()
                            props.put("towardsGoal", "No")
                            Tools.logEventWithProperties("Weight Update", props)
                        }
                    } else {
                        binding.duration.setText("Lifetime")
                        fetchData(1)
                        val props = JSONObject()
                        props.put("towardsGoal", "No")
                        Tools.logEventWithProperties("Weight Update", props)
                    }
                }else{
                    Tools.initCustomToast(activity,"Some error occured! Try again later.")
                }
            }catch (e: JSONException){
                e.printStackTrace()
            }
            Log.d("Response",response)
        }

        override fun onError() {
            dialog.dismiss()
            Tools.initNetworkErrorToast(activity)
        }
    })
    }
    /**
     * Shows a congratulations dialog that cannot be cancelled and plays congrats.mp3 from the
     * assets. The context is used only for the inflater.
     */
    fun getLoginDialog(context: Context?) {
        val builder = AlertDialog.Builder(requireActivity())
        val factory = LayoutInflater.from(context)
        val view: View = factory.inflate(R.layout.dialog_congarts, null)
        builder.setView(view)
        builder.setCancelable(false)
        val player = MediaPlayer()
        // The player frees itself when playback completes.
        player.setOnCompletionListener { it.release() }
        try {
            val assetFileDescriptor = activity?.getAssets()
                ?.openFd("congrats.mp3")
            player.setDataSource(
                assetFileDescriptor!!.fileDescriptor,
                assetFileDescriptor.startOffset, assetFileDescriptor.length
            )
            // The player no longer needs the descriptor once setDataSource returns, so it is
            // closed before prepare.
            assetFileDescriptor.close()
            player.prepare()
            player.setVolume(1f, 1f)
            player.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        player.start()
        // The close icon only dismisses. The second button also reloads the lifetime chart, the
        // refresh that the dialog path in updateWeight did not do.
        view.findViewById<ImageView>(R.id.close)
            .setOnClickListener(View.OnClickListener { alertDialog2!!.dismiss() })
        view.findViewById<TextView>(R.id.login).setOnClickListener(View.OnClickListener {
            alertDialog2!!.dismiss()
            binding.duration.setText("Lifetime")
            fetchData(1)
        })
        // builder.show() returns before any tap can happen, so alertDialog2 is set by the time the
        // !! in the listeners runs.
        alertDialog2 = null
        alertDialog2 = builder.show()
        // The window exists once show has run, so the background is applied after showing.
        alertDialog2!!.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_background_drawable))
    }
    companion object {
        /**
         * Returns a new fragment with an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            EdietProgressFragment().apply {
                arguments = Bundle()
            }
    }
}
