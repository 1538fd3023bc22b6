/*
 * Collects one body composition entry (weight, BMI, BMR, body fat, deviation and notes) plus extra
 * custom fields, and posts it to the server. onCreate turns the "custom" JSON array from the
 * launching intent into CustomInputModel rows shown by CustomInputAdapter, then sets up the unit
 * picker and the input filters. The save button runs prepareSave, which checks the weight and
 * converts it to kilograms before calling save. save builds one JSON body from the fixed fields
 * and each custom row's name and value, then sends it. On success the activity sets result code 99
 * and finishes; otherwise it stays open and shows a toast.
 */
package com.qualanex.ediet.bodycomposition

import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.DecimalDigitsInputFilter
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityAddBcaBinding
import com.qualanex.ediet.profile.CustomInputAdapter
import com.qualanex.ediet.profile.CustomInputModel
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AddBcaActivity : AppCompatActivity() {
    lateinit var binding: ActivityAddBcaBinding
    lateinit var list: ArrayList<CustomInputModel>
    lateinit var adapter: CustomInputAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddBcaBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        list = ArrayList<CustomInputModel>()
        // Expects the intent to carry a "custom" extra holding a JSON array of field descriptors.
        val custom = JSONArray(getIntent().getStringExtra("custom"))
        for (i in 0 until custom.length()) {
            val jsonObject = custom.getJSONObject(i)
            // Only descriptors tagged "1" become inputs. label, name, req, type and default are
            // read with getString or getBoolean, which throw when the key is absent, while options
            // and placeholder fall back to empty strings.
            if (jsonObject.getString("tag") == "1") {
                val custom = CustomInputModel(jsonObject.getString("label"), "", jsonObject.getString("name"), jsonObject.getBoolean("req"), jsonObject.getString("type"))
                custom.setDefaultVal(jsonObject.getString("default"))
                custom.setValues(jsonObject.optString("options", ""))
                custom.setPlaceholder(jsonObject.optString("placeholder", ""))
                // A field flagged "female" is listed only when the stored gender equals "female"
                // ignoring case, and a missing gender preference counts as female.
                if (jsonObject.optBoolean("female", false)) {
                    if (Tools.getGeneralSharedPref(this).getString("gender", "female").equals("female", ignoreCase = true)) {
                        if (jsonObject.optString("tag", "1") == "1") {
                            list.add(custom)
                        }
                    }
                } else {
                    if (jsonObject.optString("tag", "1") == "1") {
                        list.add(custom)
                    }
                }
            }
        }
        binding.save.setOnClickListener(View.OnClickListener { prepareSave() })
        binding.weight.requestFocus()
        // The unit field is not focusable, so a tap opens the selection dialog instead of the
        // keyboard, and the chosen label is written in as text.
        binding.unit.isFocusable = false
        binding.unit.setOnClickListener(View.OnClickListener {
            DialogUtils.getSingleSelectionDialog(this@AddBcaActivity, DialogUtils.getSingleArrayListWithResource(this@AddBcaActivity, R.array.weightUnit),
                    object : DialogUtils.OnSingleItemSelectedListener {
                        override fun onItemSelected(position: Int, item: SingleSelectionModel) {
                            binding.unit.setText(item.label)
                        }
                    })
        })
        // Starts from the saved weight unit preference, or "Kgs" when none is stored.
        binding.unit.setText(Tools.getGeneralSharedPref(this).getString("weight_unit", "Kgs"))
        adapter = CustomInputAdapter(list, this)
        binding.re.setLayoutManager(LinearLayoutManager(this))
        binding.re.setAdapter(adapter)
        binding.weight.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(4, 2)))
        binding.bmi.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(3, 2)))
        binding.bf.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(5, 2)))
        binding.bmr.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(5, 2)))
    }

    /**
     * Prepare the body composition data to be saved
     */
    private fun prepareSave() {
        // An empty weight is the only check before saving; the req flag of custom fields is not
        // checked in this method.
        if (binding.weight.getText()!!.length == 0) {
            Tools.initCustomToast(applicationContext, "Please enter weight!")
        } else {
            var weight = binding.weight.getText().toString()
            val date = Tools.getFormattedDateToday()
            // For "Lbs" the text is parsed and converted, for example 150 × 0.453592 = 68.0388 kg.
            // Any other unit sends the typed text unparsed.
            if (Tools.getText(binding.unit).equals("Lbs", ignoreCase = true)) {
                val lbs = weight.toFloatOrNull()
                if (lbs == null) {
                    Tools.initCustomToast(applicationContext, "Please enter a valid weight!")
                    return
                }
                weight = (lbs * 0.453592).toString()
            }
            val bmi = Tools.getText(binding.bmi)
            val bmr = Tools.getText(binding.bmr)
            val bf = Tools.getText(binding.bf)
            val note = Tools.getText(binding.notes)
            val deviation = Tools.getText(binding.deviation)
            // The entry date is today's date as formatted by Tools.
            val model = CompositionModel(date, weight, bmi, bmr, bf, note, deviation)
            save(model)
        }
    }

    /**
     * Make the API call to save the body composition  data
     *
     * @param model the prepared data to be saved
     */
    fun save(model: CompositionModel) {
        val dialog = Tools.getDialog("Saving", this)
        dialog.show()
        val params = JSONObject()
        try {
            // The date sent is computed again here rather than read from model.
            params.put("date", Tools.getFormattedDateToday())
            params.put("weight", model.weight)
            params.put("bmi", model.bmi)
            params.put("bmr", model.bmr)
            params.put("bf", model.bf)
            params.put("deviation", model.deviation)
            params.put("note", model.notes)
            params.put("flag", "0")
            // Custom values are keyed by each row's name. JSONObject.put replaces an existing key,
            // so a custom name such as "weight" would overwrite the fixed value.
            for (i in list.indices) {
                params.put(list[i].name, list[i].value)
            }
            Log.d("parmas", params.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        NetworkManager.getInstance(this).sendPostRequestRaw(Urls.addBCAData, params.toString(), this,object:
            NetworkManager.OnAPIResponse{
            override fun onResponse(response: String) {
                dialog.dismiss()
                Log.d("Response", response)
                try {
                    // The reply must hold an integer "res". Only 1 counts as saved; any other
                    // value shows the server's "msg".
                    val object1 = JSONObject(response)
                    if (object1.getInt("res") == 1) {
                        Tools.initCustomToast(this@AddBcaActivity, "Data Successfully saved!")
                        MixPanelEventUtils().trackEventWithoutProperties(this@AddBcaActivity, "BCA")
                        // After a save, a notification is sent whose title includes the stored
                        // profileName, or "Client" when that is missing.
                        NetworkManager.getInstance(this@AddBcaActivity).sendNotification(
                            this@AddBcaActivity, "New update from " +
                                    Tools.getGeneralSharedPref(this@AddBcaActivity).getString("profileName", "Client"), "Body Analysis Updated!", "11", null)
                        // Result code 99 tells the calling screen that a new entry was saved.
                        setResult(99)
                        finish()
                    } else {
                        Tools.initCustomToast(this@AddBcaActivity, object1.getString("msg"))
                    }
                } catch (e: JSONException) {
                    // The progress dialog has already been dismissed, so a reply that cannot be
                    // parsed only shows this warning and leaves the form in place.
                    e.printStackTrace()
                    Tools.initCustomToast(this@AddBcaActivity, "Unable to confirm that the data was saved. Please try again!")
                }
            }

            // On a network error the form also stays open, so the user can retry.
            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(this@AddBcaActivity)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // The up button closes the screen without saving.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
