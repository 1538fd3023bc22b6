/*
 * Shows and changes the link state of each fitness source. Fitbit state comes from the
 * FITBIT_ACTIVE preference and from the FitBitAuthActivity result. The Google Fit and Mi buttons
 * both run connectGoogleFit. Strava state comes from checkStrava, which also keeps the access
 * token in stravaToken for the disconnect dialog. setResult is only ever called with RESULT_OK, so
 * leaving without a successful connect returns the default cancelled result.
 */
package com.qualanex.ediet.googlefit

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityFitnessDevicesBinding

/**
 * Connects the step and calorie sources: Fitbit, Google Fit (a Mi band reaches the app through
 * Google Fit) and Strava. RESULT_OK tells the caller a source was connected.
 */
class FitnessDevicesActivity : AppCompatActivity() {

    lateinit var binding: ActivityFitnessDevicesBinding
    /**
     * Null means Strava is not linked or has not been checked yet. The Strava button uses this
     * field to choose between linking and the disconnect dialog.
     */
    private var stravaToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFitnessDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Fitness Devices"

        // The label is set only once here. The click handler reads the preference again, so taps
        // on an already linked Fitbit do nothing.
        if (Tools.getGeneralSharedPref(this).getBoolean(FitbitConsts.FITBIT_ACTIVE, false))
            binding.connectFitBit.text = "Connected"
        binding.connectFitBit.setOnClickListener {
            if (!Tools.getGeneralSharedPref(this).getBoolean(FitbitConsts.FITBIT_ACTIVE, false))
                startActivityForResult(Intent(this, FitBitAuthActivity::class.java), 99)
        }
        binding.connectGoogleFit.setOnClickListener { connectGoogleFit() }
        binding.connectGoogleFitImage.setOnClickListener { connectGoogleFit() }
        binding.connectMi.setOnClickListener { connectGoogleFit() }

        // Tapping the Strava row always opens StravaActivities, while the behaviour of the button
        // itself depends on stravaToken.
        binding.stravaLayout.setOnClickListener { startActivity(Intent(this, StravaActivities::class.java)) }
        binding.connectStrava.setOnClickListener {
            // The token is copied to a local so that the dialog's lambda keeps it even if
            // checkStrava later clears the field.
            val token = stravaToken
            if (token == null) {
                startActivity(Intent(this, StravaActivities::class.java))
            } else {
                AlertDialog.Builder(this).setTitle("Disconnect Strava")
                    .setMessage("Do you want to disconnect your Strava account?")
                    .setPositiveButton("Disconnect") { _, _ -> disconnectStrava(token) }
                    .setNegativeButton("Cancel", null).show()
            }
        }
        // The Strava button text is correct only after this check answers, and the progress view
        // stays visible until then.
        checkStrava()
    }

    /**
     * Google Fit counts as connected once it reports steps ("-1" means none).
     */
    private fun connectGoogleFit() {
        val utils = GoogleFitUtils(this, object : GoogleFitUtils.OnDataReady {
            override fun onStepsReady(steps: String) {
                if (steps == "-1") {
                    Tools.initCustomToast(this@FitnessDevicesActivity, "Couldn't connect to Google Fit!")
                } else {
                    binding.connectGoogleFit.text = "Connected"
                    binding.connectMi.text = "Connected"
                    setResult(RESULT_OK)
                }
            }

            override fun onCaloriesReady(totalCalories: String, basalCalories: String, consumedCalories: String, activeCalories: String) {}

            override fun onWeeklyDataReady(stepsData: ArrayList<String>, dayName: ArrayList<String>) {}
        })
        utils.setFlag(true)
        utils.init()
    }

    private fun checkStrava() {
        binding.connectStravaProgress.visibility = View.VISIBLE
        StravaUtils.checkAccessToken(this, object : OnTokenChecked {
            override fun tokenReceived(flag: Int) {
                binding.connectStravaProgress.visibility = View.GONE
                // Only flag 1 counts as linked, and any other value clears a token that token()
                // may already have stored.
                if (flag != 1) stravaToken = null
                binding.connectStrava.text = if (flag == 1) "Disconnect" else "Connect"
            }

            override fun token(access_token: String) {
                stravaToken = access_token
            }
        })
    }

    private fun disconnectStrava(token: String) {
        // tokenReceived dismisses this dialog on either outcome.
        val dialog = Tools.getDialog("Disconnecting...", this)
        dialog.show()
        StravaUtils.deauthorizeStrava(this, token, object : OnTokenChecked {
            override fun tokenReceived(flag: Int) {
                dialog.dismiss()
                // On success the check runs again instead of setting the label here, so both the
                // button text and stravaToken follow the server's answer.
                if (flag == 1) checkStrava() else Tools.initCustomToast(this@FitnessDevicesActivity, "Some error occurred! Try again.")
            }
        }, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // FitBitAuthActivity returns 99 once the account is linked.
        if (requestCode == 99 && resultCode == 99) {
            binding.connectFitBit.text = "Connected"
            setResult(RESULT_OK)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
