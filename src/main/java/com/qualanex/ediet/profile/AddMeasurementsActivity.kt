/*
 * Collects body measurements on a screen with six fixed fields, plus extra rows built from a JSON
 * array passed in the intent, and posts them all to the server. onCreate reads the unit preference
 * and the "notes" and "custom" extras, builds CustomInputModel rows for
 * CustomInputHorizontalAdapter, and wires the save and help controls. Save runs prepareSave, which
 * checks that something was entered and that every required row is filled; only then does
 * requestSave send one flat map of values. A successful reply finishes the activity with result
 * code 100, while the home button finishes it with RESULT_CANCELED.
 */
package com.qualanex.ediet.profile

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.DecimalDigitsInputFilter
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityAddMeasurementsBinding
import com.qualanex.ediet.databinding.DialogMeasurementNotesBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AddMeasurementsActivity : AppCompatActivity() {
    lateinit var binding: ActivityAddMeasurementsBinding
    /**
     * Rows built from the "custom" extra. This same instance is handed to the adapter, whose text
     * watchers write typed values into each model, and prepareSave and requestSave then read them
     * back from here.
     */
    lateinit var list: ArrayList<CustomInputModel>
    lateinit var adapter: CustomInputHorizontalAdapter
    /**
     * Behavior of the layout's own bottom sheet; it is used only to collapse that sheet before the
     * notes dialog opens.
     */
    lateinit var mBehavior: BottomSheetBehavior<*>
    /**
     * Holds the notes dialog while it is showing; the dialog's dismiss listener sets this back to
     * null.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Guideline text from the intent; an empty value hides the help button and leaves the help
     * menu item out.
     */
    var notes = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMeasurementsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        val mCtx = this
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // A missing preference defaults to "cms". The match ignores case, so "CMS" also gives
        // centimeters, and any other stored value gives inches.
        val unit = Tools.getGeneralSharedPref(mCtx).getString("height_unit", "cms")
        var unitValue = ""
        if (unit.equals("cms", ignoreCase = true)) {
            unitValue = "centimeters"
        } else {
            unitValue = "inches"
        }
        binding.header.text = "Enter all measurements in ".plus(unitValue)
        list = ArrayList()
        notes = intent.getStringExtra("notes") ?: ""
        // The "custom" extra must hold a JSON array string. getString and getBoolean throw
        // JSONException when label, name, req, type or tag is missing, and only elements whose tag
        // is "1" become rows.
        val custom = JSONArray(intent.getStringExtra("custom"))
        for (i in 0 until custom.length()) {
            val obj = custom.getJSONObject(i)
            if (obj!!.getString("tag") == "1") {
                val model = CustomInputModel(
                    obj.getString("label"),
                    "",
                    obj.getString("name"),
                    obj.getBoolean("req"),
                    obj.getString("type")
                )
                // Default and placeholder are optional and fall back to empty; note that
                // "Placeholder" is read with a capital P.
                model.defaultVal = obj.optString("default","")
                model.placeholder = obj.optString("Placeholder", "")
                val tag = obj.optString("tag","1")
                if (tag == "1") {
                    list.add(model)
                }
            }
        }
        if (notes.isNotEmpty()) {
            binding.help.visibility = View.VISIBLE
        } else {
            binding.help.visibility = View.GONE
        }
        binding.help.setOnClickListener {
            showGuidlinesDialog()
        }
        binding.save.setOnClickListener {
            prepareSave()
        }
        binding.chest.requestFocus()
        // The adapter receives the same list instance, so values typed into its rows are visible
        // here without copying back.
        adapter = CustomInputHorizontalAdapter(list, mCtx)
        binding.re.layoutManager = LinearLayoutManager(mCtx)
        binding.re.adapter = adapter
        // All six fixed fields get the same DecimalDigitsInputFilter(4, 2).
        binding.chest.filters = arrayOf(DecimalDigitsInputFilter(4, 2))
        binding.arms.filters = arrayOf(DecimalDigitsInputFilter(4, 2))
        binding.waist.filters = arrayOf(DecimalDigitsInputFilter(4, 2))
        binding.abd.filters = arrayOf(DecimalDigitsInputFilter(4, 2))
        binding.hips.filters = arrayOf(DecimalDigitsInputFilter(4, 2))
        binding.thigh.filters = arrayOf(DecimalDigitsInputFilter(4, 2))
    }

    private fun showGuidlinesDialog() {
        // Collapses the layout's own bottom sheet so it is not left expanded under the dialog.
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val sheetBinding = DialogMeasurementNotesBinding.inflate(
            layoutInflater
        )
        val view: View = sheetBinding.root
        sheetBinding.note.setText(notes)
        sheetBinding.dismiss.setOnClickListener {
            mBottomSheetDialog?.dismiss()
        }
        // A new dialog is built on every call; the reference to the previous one is cleared only
        // by its dismiss listener.
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        val window = mBottomSheetDialog!!.window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The content view has a parent only after setContentView. Clearing that parent's
        // background makes the container around the inflated sheet transparent.
        val parent = view.parent as View
        parent.setBackgroundColor(resources.getColor(android.R.color.transparent))
        mBottomSheetDialog!!.show()
        // Registered after show. Once the field is null, the dismiss button's safe call does
        // nothing.
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * total counts filled inputs of both kinds, and empty counts required custom rows left blank.
     * Example: all fixed fields blank and one optional row holding "12" gives total 1 and empty 0,
     * so the save goes ahead. When nothing is filled, the first toast is shown even if required
     * rows are blank.
     */
    private fun prepareSave() {
        var total = 0
        var empty = 0
        if (Tools.validateNormalText(binding.chest)) {
            total++
        }
        if (Tools.validateNormalText(binding.arms)) {
            total++
        }
        if (Tools.validateNormalText(binding.waist)) {
            total++
        }
        if (Tools.validateNormalText(binding.abd)) {
            total++
        }
        if (Tools.validateNormalText(binding.hips)) {
            total++
        }
        if (Tools.validateNormalText(binding.thigh)) {
            total++
        }
        // total trims the value before testing it, but the required check below tests the raw
        // value. So a value of only spaces passes the required check while adding nothing to
        // total.
        for (i in list.indices) {
            if (list[i].value.trim().isNotEmpty()) {
                total++
            }
            if (list[i].isRequired && list[i].value.isEmpty()) {
                empty++
                Log.d("Empty", list[i].name +"   " + list[i].value)
            }
        }
        if (total == 0) {
            Tools.initCustomToast(this, "Please fill some data")
        } else if (empty > 0) {
            Tools.initCustomToast(this, "Please fill required data")
        } else {
            requestSave()
        }
    }

    private fun requestSave() {
        val mCtx = this
        val dialog = Tools.getDialog("Saving...", mCtx)
        dialog.show()
        // Fixed fields use the keys arms, chest, waist, hip, thigh and abd. Every value, fixed or
        // custom, goes through Tools.getMeasurementsToSave with this context before sending.
        val params = java.util.HashMap<String, String?>()
        params["arms"] = Tools.getMeasurementsToSave(Tools.getText(binding.arms), mCtx)
        params["chest"] = Tools.getMeasurementsToSave(Tools.getText(binding.chest), mCtx)
        params["waist"] = Tools.getMeasurementsToSave(Tools.getText(binding.waist), mCtx)
        params["hip"] = Tools.getMeasurementsToSave(Tools.getText(binding.hips), mCtx)
        params["thigh"] = Tools.getMeasurementsToSave(Tools.getText(binding.thigh), mCtx)
        params["abd"] = Tools.getMeasurementsToSave(Tools.getText(binding.abd), mCtx)
        // Custom rows are put after the fixed keys, so a row whose name equals one of those keys
        // replaces that value in the HashMap.
        for (i in list.indices) {
            val key = list[i].name
            val value = Tools.getMeasurementsToSave(list[i].value, mCtx)
            params[key] = value
        }
        Log.d("params", params.toString())
        NetworkManager.getInstance(mCtx).sendPostRequestWithHeader(Urls.save_measurement_info,
            params, mCtx, object : NetworkManager.OnAPIResponse{
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    try {
                        // Any res other than 1 only dismisses the progress dialog and leaves the
                        // screen open. A reply that is not JSON, or that lacks res or msg, is only
                        // printed through printStackTrace.
                        val `object` = JSONObject(response!!)
                        val res = `object`.getInt("res")
                        var msg = ""
                        if (res == 1) {
                            NetworkManager.getInstance(mCtx).sendNotification(mCtx, "New update from${Tools.getGeneralSharedPref(mCtx).getString("profileName", "Client")}", "Measurements Updated!", "10", null)
                            msg = `object`.getString("msg")
                            Tools.initCustomToast(mCtx, msg)
                            MixPanelEventUtils().trackEventWithoutProperties(mCtx,"Measurement")

                            // Result code 100 marks a successful save, distinct from the
                            // RESULT_CANCELED set by the home button.
                            setResult(100)
                            finish()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // On a network error the screen and its entries stay in place, so the save can be
                // pressed again.
                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(mCtx)
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The help item is inflated only when notes exist; both branches return the superclass
        // result.
        if (notes.isNotEmpty()) {
            val menuInflater = menuInflater
            menuInflater.inflate(R.menu.help_menu, menu)
            return super.onCreateOptionsMenu(menu)
        } else {
            return super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home closes without saving and reports RESULT_CANCELED.
            setResult(RESULT_CANCELED)
            finish()
        } else if (item.itemId == R.id.help) {
            showGuidlinesDialog()
        }
        return super.onOptionsItemSelected(item)
    }
}
