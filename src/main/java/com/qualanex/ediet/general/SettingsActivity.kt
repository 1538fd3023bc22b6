/*
 * Loads the reminder switches and the unit labels from the general preferences and writes them
 * back only when Save is tapped. The unit pickers change only the on-screen labels, and Save reads
 * those label texts. What is stored is therefore exactly what a picker last set, or what was
 * loaded. Leaving through the Up button discards any unsaved change.
 */
package com.qualanex.ediet.general

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.Constants
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivitySettingsBinding
import com.qualanex.ediet.selectiondialogs.DialogUtils

/**
 * Meal and water reminder switches and the weight and height units, kept in the general
 * preferences when Save is tapped.
 */
class SettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Settings"

        val prefs = Tools.getGeneralSharedPref(this)
        // Both reminders default to off when nothing is stored, and MealReminderReceiver reads the
        // same meal key before it posts anything.
        binding.mealSwitch.isChecked = prefs.getBoolean(Constants.Meal_Reminder_Status, false)
        binding.waterSwitch.isChecked = prefs.getBoolean(Constants.Water_Reminder_Status, false)
        // The defaults "Kgs" and "ft. in." are the first choice of each picker.
        binding.weight.text = prefs.getString(Constants.WEIGHT_UNIT, "Kgs")
        binding.height.text = prefs.getString(Constants.HEIGHT_UNIT, "ft. in.")

        binding.weightUnit.setOnClickListener {
            DialogUtils.getCustomPicker(this, "Select Weight Unit", arrayOf("Kgs", "Lbs")) { binding.weight.text = it }
        }
        binding.heightUnit.setOnClickListener {
            DialogUtils.getCustomPicker(this, "Select Height Unit", arrayOf("ft. in.", "cms")) { binding.height.text = it }
        }
        binding.save.setOnClickListener {
            Tools.getGeneralEditor(this)
                .putBoolean(Constants.Meal_Reminder_Status, binding.mealSwitch.isChecked)
                .putBoolean(Constants.Water_Reminder_Status, binding.waterSwitch.isChecked)
                .putString(Constants.WEIGHT_UNIT, binding.weight.text.toString())
                .putString(Constants.HEIGHT_UNIT, binding.height.text.toString())
                .commit()
            Tools.initCustomToast(this, "Settings saved")
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
