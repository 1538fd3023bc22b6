/*
 * Collects one weight entry plus server-defined extra fields and posts it to the server. Field
 * definitions come either from a JSON array in the "custom" intent extra or from a Get_Progress
 * request. In both cases an entry is kept only when its tag is "1", and entries flagged "female"
 * are kept only for a stored female gender. The shared `list` feeds the CustomInputAdapter on
 * screen and is read again at save time. prepareSave checks the weight and required fields and
 * converts pounds to kilograms, then updateProgress sends everything and closes the screen on
 * success.
 */
package com.qualanex.ediet.bodycomposition

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.DecimalDigitsInputFilter
import com.qualanex.ediet.Utils.NetworkManager.OnAPIResponse
import com.qualanex.ediet.Utils.NetworkManager.getInstance
import com.qualanex.ediet.Utils.Tools.getDialog
import com.qualanex.ediet.Utils.Tools.getFormattedDateToday
import com.qualanex.ediet.Utils.Tools.getGeneralSharedPref
import com.qualanex.ediet.Utils.Tools.getPrettyDate
import com.qualanex.ediet.Utils.Tools.getText
import com.qualanex.ediet.Utils.Tools.getWeightToShow
import com.qualanex.ediet.Utils.Tools.initCustomToast
import com.qualanex.ediet.Utils.Tools.initNetworkErrorToast
import com.qualanex.ediet.Utils.Tools.logEvent
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.bottomtabs.Urls.Get_Progress
import com.qualanex.ediet.databinding.ActivityAddProgressBinding
import com.qualanex.ediet.profile.CustomInputAdapter
import com.qualanex.ediet.profile.CustomInputModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.DialogUtils.OnSingleItemSelectedListener
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

class AddProgressActivity : AppCompatActivity() {
    lateinit var binding: ActivityAddProgressBinding
    /**
     * The adapter holds this same list instance, so getCustoms refills it in place and calls
     * notifyDataSetChanged rather than building a new list; the values read in prepareSave and
     * updateProgress come from these models.
     */
    lateinit var list: ArrayList<CustomInputModel>
    lateinit var adapter: CustomInputAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddProgressBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        list = ArrayList()

        // When the caller passes field definitions, no fetch is made; otherwise getCustoms loads
        // them from the server.
        if (intent.hasExtra("custom")) {
            val main = JSONArray(intent.getStringExtra("custom"))
            for (k in 0 until main.length()) {
                val jobj = main.getJSONObject(k)
                val tag = jobj.getString("tag")

                if (tag == "1") {
                    val model =
                        CustomInputModel(
                            jobj.getString("label"), "",
                            jobj.getString("name"), jobj.getBoolean("req"), jobj.getString("type")
                        )

                    model.defaultVal = jobj.getString("default")
                    model.setValues(jobj.optString("options", ""))
                    model.placeholder = jobj.optString("placeholder", "")
                    // A field marked "female" is shown only when the stored gender equals
                    // "female", ignoring case; with no gender stored the default "female" applies,
                    // so the field is kept.
                    val isGender = jobj.optBoolean("female", false)

                    if (isGender) {
                        val gender =
                            getGeneralSharedPref(this).getString("gender", "female")

                        if (gender.equals("female", ignoreCase = true)) {
                            if (jobj.optString("tag", "1") == "1") list.add(model)
                        }
                    } else {
                        if (jobj.optString("tag", "1") == "1") list.add(model)
                    }
                }
            }
        } else {
            getCustoms()
        }

        binding.save.setOnClickListener { prepareSave() }

        binding.weight.requestFocus()
        // The unit box cannot be typed into; tapping it opens a single-choice dialog built from
        // R.array.weightUnit and writes the chosen label into it.
        binding.unit.setFocusable(false)
        binding.unit.setOnClickListener {
            DialogUtils.getSingleSelectionDialog(
                this,
                DialogUtils.getSingleArrayListWithResource(this, R.array.weightUnit),
                object : OnSingleItemSelectedListener {
                    override fun onItemSelected(
                        position: Int,
                        item: SingleSelectionModel
                    ) {
                        binding.unit.setText(item.label)
                    }
                })
        }
        // The starting unit comes from the "weight_unit" preference, defaulting to "Kgs";
        // prepareSave converts only when this text is "Lbs".
        binding.unit.setText(
            getGeneralSharedPref(this).getString("weight_unit", "Kgs")
        )

        adapter = CustomInputAdapter(list, this)
        binding.re.layoutManager =
            LinearLayoutManager(this)
        binding.re.adapter = adapter
        binding.weight.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(4, 2))

        // The date row is hidden, so the date sent is normally today's formatted date even though
        // a picker is still attached.
        binding.dateLayout.visibility = View.GONE
        binding.date.setText(getFormattedDateToday())
        binding.date.setFocusable(false)
        binding.date.setOnClickListener {
            val c = Calendar.getInstance()
            val mDay = c[Calendar.DATE]
            val mMonth = c[Calendar.MONTH]
            val mYear = c[Calendar.YEAR]
            val datePickerDialog =
                DatePickerDialog(this,
                    OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val date = getPrettyDate(dayOfMonth, monthOfYear, year)
                        // monthOfYear is zero-based as delivered by DatePickerDialog and is passed
                        // to getPrettyDate unchanged.
                        binding.date.setText(date)
                    }, mYear, mMonth, mDay
                )
            // Only today and the previous 60 days can be picked
            datePickerDialog.datePicker.maxDate = c.timeInMillis
            // maxDate must be read before this shift, because the same Calendar is then moved back
            // 60 days to set minDate.
            c.add(Calendar.DAY_OF_MONTH, -60)
            datePickerDialog.datePicker.minDate = c.timeInMillis
            datePickerDialog.show()

        }
    }

    /**
     * Posts an empty parameter map to Get_Progress. On res 1 it rebuilds the list from "fields"
     * using the same tag and gender rules as the intent path. Any other res shows an error toast.
     * A JSONException is only printed, which leaves the list as it was or partly filled.
     */
    private fun getCustoms() {
        val dialog = getDialog("Fetching data...", this)
        dialog.show()

        val params =
            HashMap<String, String>()

        val instance = getInstance(this)
        instance.sendPostRequestWithHeader(Get_Progress, params, this, object : OnAPIResponse {
            override fun onResponse(response: String) {
                dialog.dismiss()

                try {
                    val obj = JSONObject(response)
                    val res = obj.getInt("res")

                    if (res == 1) {
                        val array = obj.getJSONArray("fields")
                        // Clearing first keeps a repeated response from adding the same fields
                        // twice.
                        list.clear()

                        for (i in 0 until array.length()) {
                            val jobj = array.getJSONObject(i)
                            val tag = jobj.getString("tag")

                            if (tag == "1") {
                                val name = jobj.getString("name")
                                val label = jobj.getString("label")
                                val def = jobj.getString("default")
                                val req = jobj.getBoolean("req")
                                val type = jobj.getString("type")

                                val model = CustomInputModel(label, "", name, req, type)
                                model.defaultVal = def
                                model.setValues(jobj.optString("options", ""))
                                model.placeholder = jobj.optString("placeholder", "")
                                val isGender = jobj.optBoolean("female", false)

                                if (isGender) {
                                    val gender =
                                        getGeneralSharedPref(this@AddProgressActivity).getString(
                                            "gender",
                                            "female"
                                        )

                                    if (gender.equals("female", ignoreCase = true)) list.add(model)
                                } else {
                                    list.add(model)
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        initCustomToast(
                            this@AddProgressActivity,
                            "Some error occurred! Try again later."
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The raw response is logged whether or not parsing succeeded.
                Log.d("Response", response)
            }

            override fun onError() {
                dialog.dismiss()
                initNetworkErrorToast(this@AddProgressActivity)
            }
        })
    }

    /**
     * Stops with a toast when the weight is empty, when a "Lbs" value does not parse as a number,
     * or when any required custom field has an empty value; otherwise it hands the weight, in
     * kilograms, to updateProgress.
     */
    private fun prepareSave() {
        if (binding.weight.text!!.isEmpty()) {
            initCustomToast(applicationContext, "Please enter weight!")
            return
        }

        var weight = binding.weight.text.toString()
        // Example: 150 in Lbs gives 150 × 0.453592 = 68.0388, formatted as "68.0388". The pattern
        // allows up to five decimals and has no grouping, and the English locale keeps the dot as
        // the separator. Kgs input is sent exactly as typed.
        if (getText(binding.unit).equals("Lbs", ignoreCase = true)) {
            // Convert pounds to kilograms
            val lbs = weight.toFloatOrNull()
            if (lbs == null) {
                initCustomToast(applicationContext, "Please enter a valid weight!")
                return
            }
            val d = lbs * 0.453592
            val formatter =
                NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
            formatter.applyPattern("#.#####")
            weight = formatter.format(d)
        }

        // Counts required fields whose value is empty; only an exact empty string counts, so
        // whitespace passes, and any count above zero blocks the save.
        var requried = 0

        for (i in list.indices) {
            if (list[i].isRequired) {
                val value = list[i].value
                if (value.isEmpty()) requried++
            }
        }

        if (requried == 0) updateProgress(weight)
        else initCustomToast(this, "Please fill all the required fields!")
    }

    /**
     * Sends the date text, the weight, deviation and flag "1", then each custom field under its
     * own name. Because the custom fields are added last, one named "date", "weight", "deviation"
     * or "flag" would replace the fixed value.
     */
    fun updateProgress(weight: String) {
        val dialog = getDialog("Saving Data...", this)
        dialog.show()

        val params =
            HashMap<String, String>()
        params["date"] = getText(binding.date)
        params["weight"] = weight
        params["deviation"] = binding.deviation.getSafeText()
        params["flag"] = "1"

        for (i in list.indices) {
            val key = list[i].name
            val value = list[i].value
            params[key] = value
        }
        Log.d("params", params.toString())

        val instance = getInstance(this)
        // On res 1 this tracks a "Progress" event, then sends a notification titled with the
        // stored profileName (default "Client") and showing the weight through getWeightToShow. It
        // logs "Weight Updated" and finishes the activity.
        instance.sendPostRequestWithHeader(Urls.addBCAData, params, this, object : OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()

                try {
                    val obj = JSONObject(response!!)

                    val res = obj.getInt("res")

                    if (res == 1) {
                        MixPanelEventUtils().trackEventWithoutProperties(
                            this@AddProgressActivity,
                            "Progress"
                        )
                        val instance = getInstance(this@AddProgressActivity)
                        instance.sendNotification(
                            this@AddProgressActivity,
                            getGeneralSharedPref(this@AddProgressActivity).getString(
                                "profileName",
                                "Client"
                            ) + " updated weight",
                            "New weight is " + getWeightToShow(weight, this@AddProgressActivity),
                            "8",
                            null
                        )
                        logEvent("Weight Updated")
                        finish()
                    }
                    // The server's "msg" is shown for every parsed response, success or not; if
                    // "msg" is absent, getString throws and the catch below handles it.
                    initCustomToast(this@AddProgressActivity, obj.getString("msg"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                initNetworkErrorToast(this@AddProgressActivity)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar up arrow closes the screen without saving; the call is still passed to
            // super.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
