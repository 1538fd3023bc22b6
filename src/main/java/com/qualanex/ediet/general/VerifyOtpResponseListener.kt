/*
 * Handles the server reply to OTP verification. It first dismisses the progress dialog, then
 * parses the JSON by its res code. On res 1 it saves session and profile fields to the general
 * preferences and identifies the user to Amplitude. It then either requests access controls, when
 * dietitian_status is 1, or finishes and hands a sign-up-info intent to EdietCustoms. On res 2 it
 * shows an account picker whose choice calls verifyOTP again; any other code shows the server's
 * msg.
 */
package com.qualanex.ediet.general

import android.content.Intent

import androidx.appcompat.app.AlertDialog

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.general.utils.LoginUtils

import org.json.JSONObject

import java.util.Locale

class VerifyOtpResponseListener(
    private val ad: AlertDialog,
    private val activity: SignInActivity,
    private val flag: Int
) : NetworkManager.OnAPIResponse {

    override fun onResponse(response: String) {
        // Dismissing first means the progress dialog closes on every outcome, including replies
        // that fail to parse.
        ad.dismiss()
        try {
            val jns = JSONObject(response)
            if (jns.getInt("res") == 1) {
                // Also closes the activity's other open dialog, if it has one.
                if (activity.alertDialog1 != null) activity.alertDialog1!!.dismiss()
                val editor0 = Tools.getGeneralEditor(activity)
                val data = jns.getJSONObject("data")
                editor0.putString("auth_token", data.optString("token"))
                val user = data.getJSONObject("user")
                // A missing userId or user_code makes getInt or getString throw into the catch
                // before any commit is reached.
                editor0.putString("userId", user.getInt("userId").toString() + "")
                editor0.putString("phone", user.optString("phone"))
                // Phone code, country id and country name come from the sign-in screen, not from
                // the response.
                editor0.putString("user_phone_code", activity.binding.pin.text.toString())
                editor0.putInt("country_id", activity.country_code)
                editor0.putString("country", Tools.getText(activity.binding.country))
                editor0.putString("refer_code", user.getString("user_code"))
                editor0.putString("profileImage", user.optString("photo"))
                editor0.putString("custom_id", user.optString("custom_id"))

                // With flag 2 the email the user typed is stored. Otherwise the response email is
                // stored, except that "N.A" or "N.A." in any letter case is stored as an empty
                // string.
                if (flag == 2) {
                    editor0.putString("profileEmail", activity.emailAddress)
                } else {
                    if (user.optString("email", "").equals("N.A", true) ||
                        user.optString("email", "").equals("N.A.", true)
                    ) editor0.putString(
                        "profileEmail",
                        ""
                    ) else editor0.putString(
                        "profileEmail",
                        user.optString("email")
                    )
                }
                if (data.getInt("dietitian_status") == 1) {
                    editor0.putString("gender", data.getString("gender").lowercase(Locale.getDefault()))
                    editor0.putString("profileName", user.optString("name", "-"))
                    // optJSONObject gives null when dietitian is absent, and the calls that follow
                    // then throw into the catch before commit.
                    val dtn = data.optJSONObject("dietitian")
                    editor0.putString("dietitianName", dtn.optString("name"))
                    editor0.putString("dietitianPic", dtn.getString("photo"))
                    // A missing dietitianId falls back to 0 and is stored as the string "0".
                    editor0.putString("dietitianId", dtn.optInt("dietitianId", 0).toString() + "")
                    editor0.putString("dietitianPhone", dtn.getString("phone"))
                    editor0.putString("clinic", dtn.getString("clinic"))
                    editor0.putString("dietitianEmail", dtn.getString("email"))
                    editor0.putString("clinicId", dtn.optString("clinicId", "0"))
                    editor0.putString("dietitianExp", dtn.getString("exp"))
                    // commit writes synchronously, so these values are saved before
                    // getAccessControls is called.
                    editor0.commit()

                    val identify = Identify().set("name", user.optString("name", "-"))
                    identify.set("phone", user.optString("phone"))
                    identify.set("clinic", dtn.getString("clinic"))

                    // Amplitude's user id is the same string stored under userId.
                    Amplitude.getInstance().setUserId(user.getInt("userId").toString() + "")
                    Amplitude.getInstance().identify(identify)

                    if ("ediet".equals("yosugar", true)) {
                        activity.getAccessControls(false)
                    } else {
                        // getBoolean throws if basic_info is missing, and the catch then swallows
                        // it after the commit has already run.
                        activity.getAccessControls(user.getBoolean("basic_info"))
                    }
                } else {
                    // Without a dietitian, only the common fields are committed and the user is
                    // sent on to sign-up info.
                    editor0.commit()

                    val identify = Identify()
                    identify.set("phone", user.optString("phone"))

                    Amplitude.getInstance().setUserId(user.getInt("userId").toString() + "")
                    Amplitude.getInstance().identify(identify)

                    val i = Intent(activity, EdietSignUpInfo::class.java)
                    i.putExtra("country_code", activity.country_code.toString())
                    i.putExtra("country", activity.country)

                    // A user_ref extra on the intent that launched the sign-in screen is forwarded
                    // unchanged.
                    if (activity.intent.hasExtra("user_ref")) {
                        val user_ref = activity.intent.getStringExtra("user_ref")
                        i.putExtra("user_ref", user_ref)
                    }

                    // Same order as the dialog click path: the activity finishes before the intent
                    // is handed to EdietCustoms.
                    activity.finish()
                    EdietCustoms().handleSignUpInfoIntent(i, activity)
                }
            } else if (jns.getInt("res") == 2) {
                // Several accounts match this login; let the user pick one
                val users = jns.getJSONObject("data").getJSONArray("users")
                val parsedList = LoginUtils.parseUserList(users, activity, false)
                // The picker's listener calls verifyOTP with an empty code, flag 1 and 0.
                LoginUtils.showUserDialog(
                    parsedList,
                    activity,
                    UserSelectedListener(activity)
                )
            } else {
                // A reply without msg throws here and ends in the catch, so no toast appears.
                Tools.initCustomToast(activity, jns.getString("msg"))
            }
        } catch (e: java.lang.Exception) {
            // Parse failures are only printed; the progress dialog is already gone and the user
            // gets no message.
            e.printStackTrace()
        }
    }

    override fun onError() {
        // On a network failure the dialog is closed and a generic network error toast is shown
        // instead.
        ad.dismiss()
        Tools.initNetworkErrorToast(activity)
    }
}
