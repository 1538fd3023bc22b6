/*
 * Runs an email sign-in. The screen first reads an authorization header from Firebase Realtime
 * Database, then asks the user to confirm the typed email, then posts it with phone and country
 * extras from the launching intent to request an OTP. A second dialog collects the six-digit code,
 * which verifyOTP sends with the userId saved from the first response; on success the session
 * token and profile fields go into the general shared preferences. Users with an assigned
 * dietitian continue through getAccessControls, which stores permission flags, unit defaults and
 * feature switches before navigating; other users go straight to sign-up. The header field, the
 * saved userId, the two AlertDialog fields and the lateinit views set by showCustomDialog are
 * shared between these steps, so the steps must run in that order.
 */
package com.qualanex.ediet.general

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Constants
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.databinding.ActivityEmailLoginBinding
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.maindrawer.PoliciesWebViewActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

class EmailLoginActivity : AppCompatActivity() {
    /**
     * View binding for the screen layout; it is set in onCreate before any listener can read it.
     */
    lateinit var binding: ActivityEmailLoginBinding
    /**
     * OTP entry dialog built by showDialog; its close icon and a successful verifyOTP both dismiss
     * it through this field.
     */
    var alertDialog1: AlertDialog? = null
    /**
     * Referral code input inside the dialog from showCustomDialog; it is lateinit, so applycoupon
     * and its callbacks can only use it after that dialog has been built.
     */
    lateinit var editCode: EditText
    /**
     * Email confirmation dialog from checkLayout, kept so both of its buttons can dismiss it.
     */
    var checkDialog: AlertDialog? = null
    /**
     * Error label in the referral dialog; it is hidden when the dialog opens and shown by
     * applycoupon when the server rejects a code.
     */
    lateinit var error: TextView
    /**
     * Row holding the terms checkbox in the OTP dialog; it is visible only when the server reports
     * the account as not yet verified.
     */
    var checkAgree: LinearLayout? = null
    /**
     * Authorization value read from the database. It stays empty until loadHeader succeeds, and
     * callLoginAPI sends no request while it is empty.
     */
    var header: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts the header fetch as soon as the screen opens; if it has not finished when the
        // user confirms, callLoginAPI fetches again and asks the user to retry.
        loadHeader()
        binding.proceed.setOnClickListener {
            // Only a valid email opens the confirmation dialog; the OTP request itself is sent
            // from that dialog's Verify button.
            if (Tools.validateEmail(binding.email))
                checkLayout()
            else
                Tools.initCustomToast(this, "Please enter a valid email address!")
        }
    }

    /**
     * Reads auth/HTTP_AUTHORIZATION once and stores its string form in header; a null value
     * becomes an empty string, which callLoginAPI treats as not loaded yet.
     */
    private fun loadHeader() {
        FirebaseDatabase.getInstance().reference.child("auth")
            .child("HTTP_AUTHORIZATION")
            .addListenerForSingleValueEvent(object : ValueEventListener{
                override fun onDataChange(snapshot: DataSnapshot) {
                    header = snapshot.value?.toString() ?: ""

                }

                // A cancelled read leaves header as it was, so the next callLoginAPI call still
                // sees it empty and starts another fetch.
                override fun onCancelled(error: DatabaseError) {

                }

            })
    }

    /**
     * Requests an OTP for the typed email; on success it saves the returned id as userId and opens
     * the OTP dialog, with terms acceptance required for unverified accounts.
     */
    private fun callLoginAPI() {
        // With no header yet, it starts another fetch and shows a network error instead of sending
        // a request without the header; the user must press Verify again later.
        if (header.isEmpty()) {
            loadHeader()
            Tools.initNetworkErrorToast(this)
            return
        }
        val dialog: Dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        val param: MutableMap<String, String> = hashMapOf<String, String>()
        // Joins pin and phone from the launching intent with a dash, e.g. pin 91 and phone
        // 9876543210 give 91-9876543210; a missing extra is written as the text null.
        param["mobile"] = "${intent.getStringExtra("pin")}-${intent.getStringExtra("phone")}"
        // toString turns a missing country extra into the string null instead of failing.
        param["country"] = intent.getStringExtra("country").toString()
        param["email"] = binding.email.getSafeText()
        // The referral code is added only when the launching intent carries a ref_code extra.
        if(intent.hasExtra("ref_code"))
            param["ref_code"] =  intent.getStringExtra("ref_code").toString()
        else if(!"ediet".equals("ediet", true))
            param["ref_code"] = ""

        param["source"] = "Android"
        Log.d("param",param.toString())
        // Only this request is given the database header explicitly; the verify and access-control
        // requests below are sent without it.
        NetworkManager.getInstance(this).sendRequestOTPRequest(
            Urls.Email_login,
            param,
            this, header,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    // The loading dialog is closed first, so it is gone whatever the outcome
                    // below.
                    dialog.dismiss()
                    try {
                        val jsonObject: JSONObject = JSONObject(response)
                        Log.d("response", "res=" + jsonObject.optInt("res"))
                        // res 1 means the OTP was issued; any other value shows the server's msg,
                        // or a generic message when msg is absent.
                        if (jsonObject.getInt("res") == 1) {
                            // The id saved as userId is what verifyOTP reads back to identify the
                            // account; apply updates the in-memory preferences at once, so the
                            // later read sees it.
                            Tools.getGeneralEditor(this@EmailLoginActivity).putString(
                                "userId",
                                "" + jsonObject.getInt("id")
                            ).apply()
                            // is_verified true maps to status 0, which hides the terms checkbox;
                            // false maps to 1, which shows the checkbox and requires it.
                            showDialog(if(jsonObject.getBoolean("is_verified")) 0 else 1, jsonObject.getString("otp"))
                        } else
                            Tools.initCustomToast(
                                this@EmailLoginActivity,
                                jsonObject.optString(
                                    "msg",
                                    "Some error occurred!"
                                )
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Malformed JSON or a missing res, id, is_verified or otp field is
                        // reported as a network error, and no OTP dialog opens.
                        Tools.initNetworkErrorToast(this@EmailLoginActivity)
                    }
                }

                // A transport failure only closes the loading dialog and shows no message, so the
                // user has to start again from Proceed.
                override fun onError() {
                    dialog.dismiss()
                }

            })
    }

    /**
     * Asks the user to confirm the address before an OTP is requested; Verify closes this dialog
     * and calls callLoginAPI, and Cancel only closes it.
     */
    fun checkLayout() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Verify Email")
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher)
        alertDialogBuilder.setMessage("We will be verifying the email : \n" + binding.email.getSafeText() + "\nYou will receive an OTP on your email.")
        alertDialogBuilder.setPositiveButton(
            "Verify"
        ) { arg0, arg1 ->
            if (checkDialog != null)
                checkDialog!!.dismiss()
            callLoginAPI()
        }
        alertDialogBuilder.setNeutralButton(
            "Cancel"
        ) { arg0, arg1 ->
            if (checkDialog != null)
                checkDialog!!.dismiss()
        }
        // show returns the dialog, which is stored so the two button handlers can dismiss it.
        checkDialog = alertDialogBuilder.show()
    }

    /**
     * Builds the OTP dialog; verify_status 1 shows the terms checkbox and makes it mandatory, and
     * 0 hides it.
     */
    fun showDialog(verify_status: Int, otl:String) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_otp_verify, null)
        builder.setView(dialogView)
        // The dialog cannot be cancelled, so back presses and outside taps do not close it; only
        // the close icon or a successful verification does.
        builder.setCancelable(false)
        val btnOtpVerify = dialogView.findViewById<Button>(R.id.btnVerify)
        val phoneLabel = dialogView.findViewById<TextView>(R.id.phone)
        val btnClose = dialogView.findViewById<ImageView>(R.id.close)
        val terms = dialogView.findViewById<TextView>(R.id.terms)
        val resend_timer = dialogView.findViewById<View>(R.id.resend_code)
        val resendLayout = dialogView.findViewById<LinearLayout>(R.id.resendLayout)
        // The resend controls are hidden, so a new code can only be requested by going back
        // through the email step.
        resend_timer.visibility = View.GONE
        resendLayout.visibility = View.GONE
        checkAgree = dialogView.findViewById(R.id.checkLayout)
        val agree = dialogView.findViewById<CheckBox>(R.id.agree)
        if(verify_status == 1)
            checkAgree?.visibility = View.VISIBLE
        else
            checkAgree?.visibility = View.GONE
        terms.setOnClickListener {
            if ("ediet".equals("HealthTotal", ignoreCase = true)) {
                val i = Intent(this, PoliciesWebViewActivity::class.java)
                i.putExtra("title", "Privacy Policy")
                i.putExtra(
                    "url",
                    "https://policies-store.example/Policies/Terms.json"
                )
                startActivity(i)
            } else if ("ediet".equals("dietclinic", ignoreCase = true)) {
                val url = "https://partner-site.example/terms-and-conditions/"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } else {
                // Opens the terms page through an ACTION_VIEW intent, which hands the address to
                // whatever app handles web links.
                val i =
                    Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://app-vendor.example/terms-conditions")
                startActivity(i)
            }

        }

        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // alertDialog1 is assigned by builder.show at the end of this method, before any
                // tap is possible, so it is set when this runs.
                alertDialog1!!.dismiss()
            }
        })
        val otp = dialogView.findViewById<EditText>(R.id.otp)
        // The shared OTP layout has a phone label; here it is reused as the dialog heading.
        phoneLabel.text = "Verify Email Address"

        btnOtpVerify.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Empty input is rejected first. The trimmed code must then be exactly six
                // characters, e.g. " 123456 " passes after trimming and "12345" is refused.
                if (Tools.validateNormalText(otp)) {
                    val otpText = otp.text.toString().trim { it <= ' ' }
                    if (otpText.length != 6) {
                        Tools.initCustomToast(this@EmailLoginActivity, "Please enter valid otp!")
                        return
                    }
                    // Agreement is checked only for status 1 accounts; verified accounts (status
                    // 0) skip this check.
                    if (!agree.isChecked && verify_status != 0) {
                        Tools.initCustomToast(
                            this@EmailLoginActivity,
                            "Please agree to the terms and conditions before continuing!"
                        )
                        return
                    }
                    // Focus is cleared and the keyboard hidden before the request; a failure to
                    // get the input service is only logged and does not block verification.
                    otp.clearFocus()
                    //hide keyboard
                    try {
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(otp.windowToken, 0)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    verifyOTP(otp.text.toString().trim { it <= ' ' })
                } else {
                    Tools.initCustomToast(this@EmailLoginActivity, "Please enter the otp!")
                    return
                }
            }
        })
        alertDialog1 = builder.show()
        // The transparent background is set on the window of the dialog that show returned, after
        // it has been shown.
        alertDialog1?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Sends the stored userId with the code. On success it saves the session and profile, then
     * branches on dietitian_status to either getAccessControls or sign-up.
     */
    fun verifyOTP(otp: String) {
        val dialog: Dialog = Tools.getDialog("Verifying OTP...", this@EmailLoginActivity)
        dialog.show()
        val param: MutableMap<String, String> = hashMapOf<String, String>()
        // The default "0" is sent when no userId has been saved.
        param["userId"] = Tools.getGeneralSharedPref(this@EmailLoginActivity).getString("userId", "0")!!
        param["otp"] = otp
        NetworkManager.getInstance(this@EmailLoginActivity).sendPostRequest(
            Urls.Verify_OTP,
            param,
            this@EmailLoginActivity,
           object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    try {
                        val jsonObject = JSONObject(
                            response
                        )
                        // res 1 is success; otherwise msg is shown, and a missing msg throws into
                        // the catch below, so nothing is shown.
                        if (jsonObject.getInt("res") == 1) {
                            // The OTP dialog closes only on success, so a rejected code leaves it
                            // open for another try.
                            if (alertDialog1 != null) (alertDialog1!!.dismiss())
                            val editor = Tools.getGeneralEditor(this@EmailLoginActivity)
                            val data = jsonObject.getJSONObject("data")
                            // The puts below are written at one of the commit calls further down;
                            // a required field that is missing before a commit throws into the
                            // catch, and that commit is skipped.
                            editor.putString("auth_token", data.optString("token"))
                            val user = data.getJSONObject("user")
                            // The userId from the verify response replaces the one saved by
                            // callLoginAPI.
                            editor.putString("userId", "" + user.getInt("userId"))
                            editor.putString("phone", user.optString("phone"))
                            // Phone code and country come from the launching intent, not the
                            // response; country_id falls back to 101 when no country_code extra
                            // was passed.
                            editor.putString("user_phone_code", intent.getStringExtra("pin"))
                            editor.putInt(
                                "country_id",
                                intent.getIntExtra("country_code", 101)
                            )
                            editor.putString("refer_code", user.getString("user_code"))
                            editor.putString("profileImage", user.optString("photo"))
                            editor.putString("custom_id", user.optString("custom_id"))
                            // dietitian_status 1 means a dietitian is assigned, so the dietitian
                            // profile is stored and the flow continues to getAccessControls; any
                            // other value goes straight to sign-up.
                            if (data.getInt("dietitian_status") == 1) {
                                // gender is required in data and is stored in lowercase, e.g.
                                // Female becomes female.
                                editor.putString("gender", data.getString("gender").lowercase(Locale.getDefault()))
                                editor.putString("profileEmail", user.optString("email"))
                                editor.putString("profileName", user.optString("name", "-"))
                                // The !! turns a missing dietitian object into an exception, which
                                // is caught below and ends the flow without navigating.
                                val dietitian: JSONObject = data.optJSONObject("dietitian")!!
                                editor.putString("dietitianName", dietitian.optString("name"))
                                // photo, phone, clinic, email and exp are read with getString, so
                                // any missing one aborts before the commit; name, dietitianId and
                                // clinicId fall back to empty, 0 and "0".
                                editor.putString("dietitianPic", dietitian.getString("photo"))
                                editor.putString(
                                    "dietitianId",
                                    "" + dietitian.optInt(
                                        "dietitianId",
                                        0
                                    )
                                )
                                editor.putString("dietitianPhone", dietitian.getString("phone"))
                                editor.putString("clinic", dietitian.getString("clinic"))
                                editor.putString("dietitianEmail", dietitian.getString("email"))
                                editor.putString(
                                    "clinicId",
                                    dietitian.optString(
                                        "clinicId",
                                        "0"
                                    )
                                )
                                editor.putString("dietitianExp", dietitian.getString("exp"))
                                editor.commit()
                                // Amplitude gets the user id and a profile with name, phone and
                                // clinic; the other branch below sets only the phone.
                                val identify = Identify()
                                    .set("name", user.optString("name", "-"))
                                identify.set("phone", user.optString("phone"))
                                identify.set("clinic", dietitian.getString("clinic"))

                                Amplitude.getInstance()
                                    .setUserId("" + user.getInt("userId"))
                                Amplitude.getInstance().identify(identify)

                                // basic_info tells getAccessControls whether the user can go
                                // straight to MainActivity.
                                getAccessControls(user.getBoolean("basic_info"))
                            } else {
                                editor.commit()

                                val identify = Identify()
                                identify.set("phone", user.optString("phone"))

                                Amplitude.getInstance()
                                    .setUserId("" + user.getInt("userId"))
                                Amplitude.getInstance().identify(identify)

                                // The sign-up intent carries country_code (default 101), country
                                // and, when present, user_ref, and is passed to
                                // EdietCustoms().handleSignUpInfoIntent with this activity.
                                val i: Intent = Intent(
                                    this@EmailLoginActivity, EdietSignUpInfo::class.java
                                )
                                i.putExtra(
                                    "country_code",
                                    intent.getIntExtra("country_code", 101)
                                )
                                i.putExtra("country", intent.getStringExtra("country"))
                                if (intent.hasExtra("user_ref")) {
                                    i.putExtra(
                                        "user_ref",
                                        intent.getStringExtra("user_ref")
                                    )
                                }
                                // finish only marks the activity for closing, so it can still be
                                // passed as the context on the next call.
                                finish()
                                EdietCustoms().handleSignUpInfoIntent(
                                    i,
                                    this@EmailLoginActivity
                                )
                            }
                        } else {
                            Tools.initCustomToast(
                                this@EmailLoginActivity,
                                jsonObject.getString("msg")
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        // Parse errors are only logged; the loading dialog is already closed, and
                        // the OTP dialog stays open unless the success path had already dismissed
                        // it.
                        e.printStackTrace()
                    }
                }

                // A failed request leaves the OTP dialog open, so the same code can be submitted
                // again.
                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@EmailLoginActivity)
                }
            })
    }

    /**
     * Fetches the account's access controls, stores permission flags, unit defaults and feature
     * switches, then navigates. onError runs the same navigation, so a failed request still moves
     * the user on.
     */
    fun getAccessControls(basic_info: Boolean) {
        val dialog = Tools.getDialog("Loading...", this@EmailLoginActivity)
        dialog.show()
        NetworkManager.getInstance(this@EmailLoginActivity)
            .sendGetRequest(
                Urls.access_controls,
                this@EmailLoginActivity, object : NetworkManager.OnAPIResponse {

                    override fun onResponse(response: String) {
                        dialog.dismiss()

                        try {
                            val data = JSONObject(
                                response
                            )

                            if (data.getInt("res") == 1) {
                                val editor: SharedPreferences.Editor =
                                    Tools.getGeneralEditor(this@EmailLoginActivity)
                                // Marks that access controls were received. This editor is
                                // committed only inside the non-empty branch below, so with an
                                // empty data array none of its changes are written.
                                editor.putBoolean("access_controls", true)
                                val accessData = data.getJSONArray("data")
                                if (accessData.length() > 0) {
                                    // Only the first element of the data array is read.
                                    val control = accessData.getJSONObject(0)
                                    // Each section is optional. When a section is present, a
                                    // missing key inside it defaults to true; when the section is
                                    // absent, its stored flags are left unchanged.
                                    val chat = control.optJSONObject("Chat")
                                    if (chat != null) {
                                        editor.putBoolean(
                                            "access_chat",
                                            chat.optBoolean("View", true)
                                        )
                                        editor.putBoolean("access_video", chat.optBoolean("Video", true))
                                    }

                                    val refer = control.optJSONObject("Refer")
                                    if (refer != null) {
                                        editor.putBoolean(
                                            "access_refer",
                                            refer.optBoolean("View", true)
                                        )
                                    }

                                    val offer = control.optJSONObject("Offers")
                                    if (offer != null) {
                                        editor.putBoolean(
                                            "access_offer_view",
                                            offer.optBoolean("View", true)
                                        )
                                        editor.putBoolean(
                                            "access_offer_apply",
                                            offer.optBoolean("Apply", true)
                                        )
                                    }

                                    val program = control.optJSONObject("Package")
                                    if (program != null) {
                                        editor.putBoolean(
                                            "access_programs",
                                            program.optBoolean("View", true)
                                        )
                                        editor.putBoolean(
                                            "access_programs_prices",
                                            program.optBoolean("Price", true)
                                        )
                                    }

                                    val payment = control.optJSONObject("Payment")
                                    if (payment != null) {
                                        editor.putBoolean(
                                            "access_payments",
                                            payment.optBoolean(
                                                "History",
                                                true
                                            )
                                        )
                                    }

                                    val progress = control.optJSONObject("Progress")
                                    if (progress != null) {
                                        editor.putBoolean(
                                            "access_show_target_weight",
                                            progress.optBoolean("TargetWeight", true)
                                        )
                                    }

                                    val exercise = control.optJSONObject("Exercise")
                                    if (exercise != null)
                                        editor.putBoolean(
                                            "access_exercises",
                                            exercise.optBoolean(
                                                "View",
                                                true
                                            )
                                        )

                                    val appointment = control.optJSONObject("Appointment")
                                    if (appointment != null) {
                                        editor.putBoolean(
                                            "access_appointments",
                                            appointment.optBoolean("History", true)
                                        )
                                        editor.putBoolean(
                                            "access_book_appointments",
                                            appointment.optBoolean("Book", true)
                                        )
                                        editor.putBoolean(
                                            "access_reschedule",
                                            appointment.optBoolean(
                                                "Reschedule",
                                                true
                                            )
                                        )
                                    }

                                    // Freeze is handled differently: its defaults are off and 0
                                    // days, and when the section is absent its stored values are
                                    // removed rather than kept.
                                    val freeze = control.optJSONObject("Freeze")
                                    if (freeze != null) {
                                        editor.putBoolean(
                                            "access_view_freeze",
                                            freeze.optBoolean("View", false)
                                        )
                                        editor.putInt(
                                            "access_freeze_days",
                                            freeze.optInt("Number", 0)
                                        )
                                    } else {
                                        editor.remove("access_view_freeze")
                                        editor.remove("access_freeze_days")
                                    }
                                    editor.commit()
                                }

                                // defaults and feature are required; a missing object throws
                                // JSONException, which is caught below, and then no navigation
                                // happens.
                                val defaults = data.getJSONObject("defaults")
                                val editor2 = Tools.getGeneralEditor(this@EmailLoginActivity)
                                // Height unit: feet&inches in any case gives ft. in., any other
                                // value gives cms, and no height entry gives ft. in.; weight: kgs
                                // gives Kgs, anything else Lbs, no entry Kgs.
                                if (defaults.has("height")) {
                                    if (defaults.getJSONObject("height").getString("value").equals(
                                            "feet&inches",
                                            ignoreCase = true
                                        )
                                    )
                                        editor2.putString("height_unit", "ft. in.")
                                    else
                                        editor2.putString("height_unit", "cms")
                                } else
                                    editor2.putString("height_unit", "ft. in.")
                                if (defaults.has("weight")) {
                                    if (defaults.getJSONObject("weight").getString("value").equals(
                                            "kgs",
                                            ignoreCase = true
                                        )
                                    )
                                        editor2.putString("weight_unit", "Kgs")
                                    else
                                        editor2.putString("weight_unit", "Lbs")
                                } else
                                    editor2.putString("weight_unit", "Kgs")

                                // Feature switches default to off when a key is missing; zm_flag
                                // is stored as the integer parafit_flag, with a default of 0.
                                val features = data.getJSONObject("feature")
                                editor2.putBoolean(
                                    "blood_parameters",
                                    features.optBoolean("bloodparameters", false)
                                )
                                editor2.putBoolean(
                                    "zocoshop",
                                    features.optBoolean("shop", false)
                                )
                                editor2.putBoolean(
                                    "group_chat",
                                    features.optBoolean("group_chat", false)
                                )
                                editor2.putBoolean(
                                    "sessions_access",
                                    features.optBoolean("session", false)
                                )
                                editor2.putInt("parafit_flag", features.optInt("zm_flag", 0))
                                editor2.putBoolean(
                                    "feature_chat_restructure",
                                    features.optBoolean("new_chat", false)
                                )

                                // The automation values are stored only when the section exists,
                                // each defaulting to "1" within it; otherwise the earlier stored
                                // values stay.
                                if (features.has("zocomeals_automation")) {
                                    val automationFeatures =
                                        features.getJSONObject("zocomeals_automation")
                                    editor2.putString(
                                        Constants.MealChangeAutomation,
                                        automationFeatures.optString("meal_change", "1")
                                    )
                                    editor2.putString(
                                        Constants.MealTypeChangeAutomation,
                                        automationFeatures.optString("meal_type_change", "1")
                                    )
                                }

                                // apply writes these asynchronously, unlike the commit used for
                                // the access flags above.
                                editor2.apply()

                                // Users with basic_info go to MainActivity with firstOpen 1; the
                                // other branches build a sign-up intent from the launching
                                // intent's country extras.
                                if (basic_info) {
                                    finish()
                                    val i = Intent(this@EmailLoginActivity, MainActivity::class.java)
                                    i.putExtra("firstOpen", 1)
                                    startActivity(i)
                                } else if ("ediet".equals("ediet", true)) {
                                    finish()
                                    val i2 = Intent()
                                    i2.putExtra(
                                        "country_code",
                                        intent.getIntExtra("country_code", 101)
                                    )
                                    i2.putExtra("country", intent.getStringExtra("country"))
                                    EdietCustoms().handleSignUpInfoIntent(i2, this@EmailLoginActivity)
                                } else if (intent.hasExtra("user_ref")) {
                                    val i2 = Intent()
                                    i2.putExtra(
                                        "country_code",
                                        intent.getIntExtra("country_code", 101)
                                    )
                                    i2.putExtra("country", intent.getStringExtra("country"))
                                    EdietCustoms().handleSignUpInfoIntent(i2, this@EmailLoginActivity)
                                    finish()
                                } else {
                                    showCustomDialog()
                                }
                            }
                        } catch (e: JSONException) {
                            // A JSON error here ends the callback without navigating, and the
                            // activity stays open.
                            e.printStackTrace()
                        }
                    }

                    // After a failed request no flags are stored, but the same navigation as a
                    // successful response still runs.
                    override fun onError() {
                        dialog.dismiss()
                        if (basic_info) {
                            finish()
                            val i = Intent(this@EmailLoginActivity, MainActivity::class.java)
                            i.putExtra("firstOpen", 1)
                            startActivity(i)
                        } else if ("ediet".equals("ediet", true)) {
                            finish()
                            val i2 = Intent()
                            i2.putExtra(
                                "country_code",
                                intent.getIntExtra("country_code", 101)
                            )
                            i2.putExtra("country", intent.getStringExtra("country"))
                            EdietCustoms().handleSignUpInfoIntent(i2, this@EmailLoginActivity)
                        } else if (intent.hasExtra("user_ref")) {
                            val i2 = Intent()
                            i2.putExtra(
                                "country_code",
                                intent.getIntExtra("country_code", 101)
                            )
                            i2.putExtra("country", intent.getStringExtra("country"))
                            EdietCustoms().handleSignUpInfoIntent(i2, this@EmailLoginActivity)
                            finish()
                        } else {
                            showCustomDialog()
                        }
                    }

                })
        // The plan view flag request starts right after sendGetRequest returns, outside both
        // callbacks, so it runs whatever the access-controls result is.
        val utils = NetworkCallsUtils()
        utils.getPlanViewFlag(this@EmailLoginActivity)
    }

    /**
     * Offers a referral code before sign-up. Apply hands the trimmed code to applycoupon; Skip
     * closes the dialog and this activity and opens sign-up without a code.
     */
    fun showCustomDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_info)
        dialog.setCancelable(true)
        // Layout params are copied from the dialog window and set to wrap content, then assigned
        // to the window after show at the end of this method.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width =
            WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT


        // These lateinit fields are set here and read by applycoupon's callbacks, so applycoupon
        // must not run before this method.
        error = dialog.findViewById(R.id.invalidCoupon)
        error.visibility = View.GONE
        editCode = dialog.findViewById(R.id.editRefer)
        val applycoupon = dialog.findViewById<Button>(R.id.apply)
        applycoupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (Tools.validateNormalText(editCode)) {
                    //hide keyboard
                    try {
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(editCode.windowToken, 0)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    applycoupon(
                        this@EmailLoginActivity.editCode.text.toString().trim { it <= ' ' },
                        dialog
                    )
                } else {
                    Tools.initCustomToast(this@EmailLoginActivity, "Refer code can't be empty!")
                }
            }
        })
        val skip = dialog.findViewById<Button>(R.id.skip)
        skip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                finish()

                // Skip forwards only country_code (default 101) and country; no referral code is
                // sent.
                val i2 = Intent()
                i2.putExtra(
                    "country_code",
                    intent.getIntExtra("country_code", 101)
                )
                i2.putExtra("country", intent.getStringExtra("country"))
                EdietCustoms().handleSignUpInfoIntent(i2, this@EmailLoginActivity)
            }
        })
        // This later call replaces the setCancelable(true) above, so the dialog can only be left
        // through Apply or Skip.
        dialog.setCancelable(false)
        dialog.show()
        dialog.window!!.attributes = layoutParams
    }

    /**
     * Posts the referral code. On res 1 it closes the referral dialog, opens sign-up and finishes
     * this activity; on any other res it shows the error label and clears the input.
     */
    fun applycoupon(code: String, dialog: Dialog?) {
        val loadingDialog = Tools.getDialog("Applying Referral...", this@EmailLoginActivity)
        loadingDialog.show()
        val param: MutableMap<String, String> = hashMapOf<String, String>()
        param["code"] = code
        NetworkManager.getInstance(this@EmailLoginActivity).sendPostRequestWithHeader(
            Urls.applyReferral,
            param,
            this@EmailLoginActivity,
           object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    loadingDialog.dismiss()
                    Log.d("Response", response)
                    try {
                        val data = JSONObject(response)
                        if (data.getInt("res") == 1) {

                            // dialog is nullable; when it is null, the success path still opens
                            // sign-up but skips the dismissal.
                            if (dialog != null) dialog.dismiss()
                            Tools.initCustomToast(this@EmailLoginActivity, "Code Applied!")

                            // The sign-up intent gets country_code (default 101) and country from
                            // the launching intent; user_ref is not forwarded here.
                            val i2 = Intent()
                            i2.putExtra(
                                "country_code",
                                intent.getIntExtra("country_code", 101)
                            )
                            i2.putExtra("country", intent.getStringExtra("country"))
                            EdietCustoms().handleSignUpInfoIntent(i2, this@EmailLoginActivity)

                            this@EmailLoginActivity.finish()
                        } else {
                            // The error label and input belong to the referral dialog, so they are
                            // updated only when a dialog was passed in.
                            if (dialog != null) {
                                error.visibility = View.VISIBLE
                                editCode.setText("")
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    Log.d("myTag", "I am here")
                }

                // A network failure keeps the referral dialog open with its text intact, so Apply
                // can be tapped again.
                override fun onError() {
                    loadingDialog.dismiss()
                    Tools.initNetworkErrorToast(this@EmailLoginActivity)
                    Log.d("Error", error.toString())
                    Log.d("myTag", "I am here")
                }
            })
    }
}
