/*
 * Stores the access-control reply in local preferences after sign-in, then sends SignInActivity on
 * to the next step. A successful reply sets feature permission flags from the first entry of
 * "data", unit defaults from "defaults" and feature switches from "feature". A rejected or
 * malformed reply goes to onError instead. Both paths close the progress dialog and then either
 * open MainActivity, pass the country to the sign-up info flow or show the activity's custom
 * dialog.
 */
package com.qualanex.ediet.general

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.Utils.Constants
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.flavorUtils.EdietCustoms
import org.json.JSONException
import org.json.JSONObject

/**
 * When basicInfo is true, the user goes straight to MainActivity with firstOpen set to 1, whatever
 * the reply held.
 */
class GetAccessControlsListener(private val ad: AlertDialog, private val activity: SignInActivity, private val basicInfo: Boolean) : NetworkManager.OnAPIResponse {

    override fun onResponse(response: String) {
        ad.dismiss()
        try {
            val `object` = JSONObject(response)

            if (`object`.getInt("res") == 1) {

                val prefs = Tools.getGeneralEditor(activity as Context)
                prefs.putBoolean("access_controls", true)

                val data = `object`.getJSONArray("data")
                // Only the first element of "data" is read. A missing section leaves its stored
                // flags unchanged, and a missing key inside a section defaults to true (allowed).
                if (data.length() > 0) {
                    val first = data.getJSONObject(0)

                    val chatControl = first.optJSONObject("Chat")
                    if (chatControl != null) {
                        prefs.putBoolean("access_chat", chatControl.optBoolean("View", true))
                        prefs.putBoolean("access_video", chatControl.optBoolean("Video", true))
                    }

                    val referControl = first.optJSONObject("Refer")
                    if (referControl != null) {
                        prefs.putBoolean("access_refer", referControl.optBoolean("View", true))
                    }

                    val offerControl = first.optJSONObject("Offers")
                    if (offerControl != null) {
                        prefs.putBoolean("access_offer_view", offerControl.optBoolean("View", true))
                        prefs.putBoolean("access_offer_apply", offerControl.optBoolean("Apply", true))
                    }

                    val programControl = first.optJSONObject("Package")
                    if (programControl != null) {
                        prefs.putBoolean("access_programs", programControl.optBoolean("View", true))
                        prefs.putBoolean("access_programs_prices", programControl.optBoolean("Price", true))
                    }

                    val paymentsControl = first.optJSONObject("Payment")
                    if (paymentsControl != null) {
                        prefs.putBoolean("access_payments", paymentsControl.optBoolean("History", true))
                    }

                    val progressControl = first.optJSONObject("Progress")
                    if (progressControl != null) {
                        prefs.putBoolean("access_show_target_weight", progressControl.optBoolean("TargetWeight", true))
                    }

                    val exerciseControl = first.optJSONObject("Exercise")
                    if (exerciseControl != null) {
                        prefs.putBoolean("access_exercises", exerciseControl.optBoolean("View", true))
                    }

                    val appointmentControl = first.optJSONObject("Appointment")
                    if (appointmentControl != null) {
                        prefs.putBoolean("access_appointments", appointmentControl.optBoolean("History", true))
                        prefs.putBoolean("access_book_appointments", appointmentControl.optBoolean("Book", true))
                        prefs.putBoolean("access_reschedule", appointmentControl.optBoolean("Reschedule", true))
                    }
                    // Freeze works the other way: its values default to false and 0, and a missing
                    // Freeze section removes the stored values instead of keeping them.
                    val freezeControl = first.optJSONObject("Freeze")
                    if(freezeControl != null) {
                        prefs.putBoolean("access_view_freeze",freezeControl.optBoolean("View", false) )
                        prefs.putInt("access_freeze_days",freezeControl.optInt("Number", 0) )
                    } else {
                        prefs.remove("access_view_freeze")
                        prefs.remove("access_freeze_days")
                    }

                    // commit() writes these flags to disk before the defaults are parsed.
                    prefs.commit()
                }

                // "defaults" and "feature" are required; if either is missing, getJSONObject
                // throws and the catch calls onError, though flags from "data" may already be
                // committed.
                val defaults = `object`.getJSONObject("defaults")
                val prefs1 = Tools.getGeneralEditor(activity as Context)

                if (defaults.has("height")) {
                    val height = defaults.getJSONObject("height")
                    // For example, "Feet&Inches" matches regardless of case and stores "ft. in.";
                    // any other value stores "cms", and a missing height entry also gives "ft.
                    // in.".
                    if (height.getString("value").equals("feet&inches", true)) {
                        prefs1.putString("height_unit", "ft. in.")
                    } else {
                        prefs1.putString("height_unit", "cms")
                    }
                } else
                    prefs1.putString("height_unit", "ft. in.")

                if (defaults.has("weight")) {
                    val weight = defaults.getJSONObject("weight")
                    // Only "kgs", in any case, maps to "Kgs"; other values give "Lbs", while a
                    // missing weight entry defaults to "Kgs".
                    if (weight.getString("value").equals("kgs", true)) {
                        prefs1.putString("weight_unit", "Kgs")
                    } else {
                        prefs1.putString("weight_unit", "Lbs")
                    }
                } else
                    prefs1.putString("weight_unit", "Kgs")

                // Feature switches default to off (false or 0) when a key is absent, the opposite
                // of the access flags above.
                val feature = `object`.getJSONObject("feature")
                prefs1.putBoolean("blood_parameters",feature.optBoolean("bloodparameters",false))
                prefs1.putBoolean("zocoshop",feature.optBoolean("shop",false))
                prefs1.putBoolean("group_chat",feature.optBoolean("group_chat",false))
                prefs1.putBoolean("sessions_access", feature.optBoolean("session", false))
                prefs1.putBoolean("zocomeals_feature", feature.optBoolean("zocomeals", false))
                prefs1.putBoolean("feature_chat_restructure", feature.optBoolean("new_chat", false))
                prefs1.putInt("parafit_flag", feature.optInt("zm_flag", 0))
                // Both automation settings default to the string "1" when the nested object lacks
                // them; if the nested object is absent, the stored values stay as they are.
                if(feature.has("zocomeals_automation")){
                    val object1=feature.getJSONObject("zocomeals_automation")
                    prefs1.putString(Constants.MealChangeAutomation,object1.optString("meal_change","1"))
                    prefs1.putString(Constants.MealTypeChangeAutomation,object1.optString("meal_type_change","1"))

                }
                // apply() makes the unit and feature settings readable in memory at once, before
                // the next screen opens.
                prefs1.apply()

                if (basicInfo) {
                    activity.finish()
                    val intent = Intent(activity as Context, MainActivity::class.java)
                    intent.putExtra("firstOpen", 1)
                    activity.startActivity(intent)
                } else if ("ediet".equals("ediet", true) || "ediet".equals("rusticwisdom", true) || ("ediet".equals("yosugar", true))) {
                    activity.finish()
                    val intent = Intent()
                    intent.putExtra("country_code", activity.country_code.toString())
                    intent.putExtra("country", activity.country)
                    EdietCustoms().handleSignUpInfoIntent(intent, activity as Context)
                } else if (activity.intent.hasExtra("user_ref")||("ediet".equals("ngo",true)))
                {
                    val intent = Intent()
                    intent.putExtra("country_code", activity.country_code.toString())
                    intent.putExtra("country", activity.country)
                    EdietCustoms().handleSignUpInfoIntent(intent, activity as Context)
                    activity.finish()
                }
                else
                    activity.showCustomDialog()
            } else {
                // A "res" other than 1 is treated like a network failure, so the user still moves
                // on without these settings being saved.
                onError()
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * Runs both for network failures and for rejected or malformed replies; it closes the dialog
     * and still sends the user on, keeping whatever settings were stored before.
     */
    override fun onError() {
        ad.dismiss()

        if (basicInfo) {
            activity.finish()
            val intent1 = Intent(activity as Context, MainActivity::class.java)
            intent1.putExtra("firstOpen", 1)
            activity.startActivity(intent1)
        } else if ("ediet".equals("ediet", true) || "ediet".equals("rusticwisdom", true)) {
            activity.finish()
            val intent = Intent()
            intent.putExtra("country_code", activity.country_code.toString())
            intent.putExtra("country", activity.country)
            EdietCustoms().handleSignUpInfoIntent(intent, activity as Context)
        } else if (activity.intent.hasExtra("user_ref")) {

            val intent = Intent()
            intent.putExtra("country_code", activity.country_code.toString())
            intent.putExtra("country", activity.country)
            EdietCustoms().handleSignUpInfoIntent(intent, activity as Context)
            activity.finish()

        } else
            activity.showCustomDialog()
    }
}
