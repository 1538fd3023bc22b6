/*
 * Runs the one-time-password step of sign-in. Six single-character boxes collect the code, a
 * countdown controls the resend link, and the proceed button posts the code for verification.
 * Launch extras (phone, pin, otp, country, country_code, flag, status, emailStatus, email, header,
 * user_ref, multiple_account_status) set the wording, decide whether the terms checkbox is
 * required, and choose the fields sent to the server. A verified session is saved in the general
 * shared preferences and reported to Amplitude, then the flow moves to access controls, the main
 * screen, sign-up info or a referral dialog. When the server returns several users, a picker is
 * shown and verification is re-sent in account-switch mode.
 */
package com.qualanex.ediet.general

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.AccessControlUtils
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.WebViewActivity
import com.qualanex.ediet.databinding.ActivityVerifyOtpBinding
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.general.utils.LoginUtils
import com.qualanex.ediet.general.utils.OnUserSelected
import com.qualanex.ediet.maindrawer.PoliciesWebViewActivity
import java.util.HashMap
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VerifyOtpActivity : AppCompatActivity() {


    /**
     * View binding, inflated first in onCreate; every listener and callback reads its views
     * through it.
     */
    lateinit var binding: ActivityVerifyOtpBinding
    /**
     * Set by timer() during onCreate. The resend handler and onDestroy cancel it, so it must exist
     * before either can run.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Counter that timer() reads to pick the countdown length and then increments; it starts at 1,
     * so the first countdown uses the shortest length.
     */
    var time = 1
    /**
     * Dialing-code extra. It is sent as the prefix of the mobile number and stored as
     * user_phone_code after verification.
     */
    var pin = ""
    var otp = ""

    /**
     * Error label and code input of the referral dialog. Only showCustomDialog assigns them, and
     * applycoupon writes to them when a code is rejected, so that dialog must have been built
     * first.
     */
    lateinit var error: TextView
    lateinit var editCode: EditText

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityVerifyOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleOTP()
        timer()

        // A missing extra becomes the text "null" through toString() rather than a null reference,
        // and that text is what later requests would send.
        phone = intent.getStringExtra("phone").toString()
        pin = intent.getStringExtra("pin").toString()
        otp = intent.getStringExtra("otp").toString()
        // Status 1 shows the terms checkbox, and proceed then insists that it is ticked. Any other
        // value (default 0) hides it and skips the check.
        if (intent.getIntExtra("status", 0) == 1) {
            binding.checkAgree.visibility = View.VISIBLE
        } else {
            binding.checkAgree.visibility = View.GONE
        }
        // Flag 2 is the email-login path, and the body text follows emailStatus. Any other flag
        // (default 1) is phone login, and the back link is relabelled for changing the number.
        if (intent.getIntExtra("flag", 1) == 2) {
            if (intent.getBooleanExtra("emailStatus", false)) {
                binding.body.setText("Enter the 6 digit otp sent to your email address")
            } else {
                binding.body.setText("Enter the 6 digit otp sent to your phone number")
            }
        } else {
            binding.back.setText("Change Mobile Number")
            binding.body.setText("Enter the 6 digit otp sent to your phone number")
        }

        binding.terms.setOnClickListener {
            // The terms page is picked by comparing the literal flavor name case-insensitively
            // against each known name. Some branches open an in-app web view with url and title
            // extras, others hand the link to ACTION_VIEW, and the last else is the fallback.
            if ("ediet".equals("HealthTotal", true)) {
                val i = Intent(this@VerifyOtpActivity, PoliciesWebViewActivity::class.java)
                i.putExtra("title", "Privacy Policy")
                i.putExtra(
                    "url",
                    "https://realtime-db.example/Policies/Terms.json"
                )
                startActivity(i)
            } else if ("ediet".equals("dietclinic", true)) {
                val uri =
                    Uri.parse("https://www.clinic-one.example/terms-and-conditions/")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else if ("ediet".equals("rusticwisdom", true)) {
                val i = Intent(this@VerifyOtpActivity, WebViewActivity::class.java)
                i.putExtra("url", "https://clinic-two.example/Terms-of-Service/")
                i.putExtra("title", "Terms and Conditions")
                startActivity(i)
            } else if ("ediet".equals("proteinshek", true)) {
                val termsIntent = Intent(this@VerifyOtpActivity, WebViewActivity::class.java)
                termsIntent.putExtra("url", "https://clinic-three.example/Terms-of-Service/")
                termsIntent.putExtra("title", "Terms and Conditions")
                startActivity(termsIntent)
            } else if ("ediet".equals("nutri4verve", true)) {
                val termsIntent = Intent(Intent.ACTION_VIEW)
                termsIntent.data = Uri.parse("https://clinic-four.example/disclaimer")
                startActivity(termsIntent)
            } else if ("ediet".equals("nutrigo", true)) {
                val termsIntent = Intent(Intent.ACTION_VIEW)
                termsIntent.data = Uri.parse("https://clinic-five.example/term.html")
                startActivity(termsIntent)
            } else if ("ediet".equals("limestag", true)) {
                val termsIntent = Intent(Intent.ACTION_VIEW)
                termsIntent.data = Uri.parse("https://clinic-six.example/Terms-of-Service/")
                startActivity(termsIntent)
            } else if ("ediet".equals("nutritiondefined", true)) {
                val termsIntent = Intent(Intent.ACTION_VIEW)
                termsIntent.data =
                    Uri.parse("https://clinic-seven.example/Terms-of-Service/")
                startActivity(termsIntent)
            } else if ("ediet".equals("ojolife", true)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://clinic-eight.example/pages/terms-and-conditions")
                startActivity(intent)
            } else {
                val termsIntent = Intent(Intent.ACTION_VIEW)
                termsIntent.data = Uri.parse("https://clinic-nine.example/terms-of-use/")
                startActivity(termsIntent)
            }
        }

        // CLEAR_TOP brings back an existing sign-in screen by clearing what sits above it, and
        // finish() removes this screen as well.
        binding.back.setOnClickListener {
            val intent = Intent(this, SignInActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        // Resend reuses the pin and phone from the launch extras, then cancels the running
        // countdown.
        binding.resendCode.setOnClickListener {
            requestOTP(
                pin,
                phone
            )
            countDownTimer.cancel()
        }

        binding.proceed.setOnClickListener {
            // The six boxes are joined and must give exactly 6 characters. For example, five
            // filled boxes give length 5, so only the toast appears and nothing is sent.
            if (getOTPText().length != 6) {
                Tools.initCustomToast(this, "Please enter valid otp!")
            } else {
                // Verification runs when the box is ticked or when status is 0 (no checkbox
                // shown). Status 1 with an unticked box only shows the toast.
                if (binding.agree.isChecked() || intent.getIntExtra(
                        "status",
                        0
                    ) == 0
                ) {
                    // Flag defaults to 1 (phone) and multiple_account_status defaults to 0 when
                    // the extras are absent.
                    verifyOTP(getOTPText(), intent.getIntExtra("flag", 1), intent.getIntExtra("multiple_account_status", 0))
                } else {
                    Tools.initCustomToast(
                        this,
                        "Please agree to the terms and conditions before continuing!"
                    )
                }
            }
        }
    }

    /**
     * Shows a blocking dialog and posts form parameters with the header extra to an OTP endpoint.
     * On res 1 it stores the returned id as userId, which verifyOTP sends next; other res values
     * give a generic error toast.
     */
    fun requestOTP(code: String, Phone: String) {
        val dialog: Dialog = Tools.getDialog("Requesting OTP...", this@VerifyOtpActivity)
        dialog.show()

        val params = HashMap<String, String>()
        // The mobile value is the code and number joined by a hyphen, e.g. code "1" and Phone
        // "5550100" give "1-5550100".
        params["mobile"] = "$code-$Phone"


        params["country"] = intent.getStringExtra("country").toString()
        params["source"] = "Android"

        val url: String
        // The endpoint and referral keys depend on the flavor literal. The ediet branch uses
        // RequestOTPNew and forwards user_ref as ref_code. The other branch uses
        // RequestFlavorOTPNew with an empty ref_code and sends user_ref from the extras, or, for
        // one flavor, the saved user_ref.
        if("ediet".equals("ediet", ignoreCase = true)){
            url = Urls.RequestOTPNew
            if (intent.hasExtra("user_ref")) {
                params["ref_code"] = intent.getStringExtra("user_ref").toString()
            }
        }else{
            url = Urls.RequestFlavorOTPNew
            params["ref_code"] = ""
            if (intent.hasExtra("user_ref")) {
                params["user_ref"] = intent.getStringExtra("user_ref").toString()
            }else if("ediet".equals("rusticwisdom", ignoreCase = true) && Tools.getGeneralSharedPref(this@VerifyOtpActivity).getString("user_ref", "").toString().isNotEmpty()){
                params["user_ref"] = Tools.getGeneralSharedPref(this@VerifyOtpActivity).getString("user_ref", "").toString()
            }
        }
        var temp_url = url
        // For email login, Email_login replaces whichever endpoint was chosen above, and the email
        // is added.
        if (intent.getIntExtra("flag", 1) == 2) {
            temp_url = Urls.Email_login
            params["email"] = intent.getStringExtra("email").toString()
        }

        Log.d("params", params.toString())
        NetworkManager.getInstance(this@VerifyOtpActivity)
            .sendRequestOTPRequest(
                temp_url,
                params,
                this@VerifyOtpActivity,
                intent.getStringExtra("header").toString(), object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String) {
                        dialog.dismiss()
                        try {
                            val jsonObject = JSONObject(response)
                            // commit() writes userId synchronously, so a verifyOTP started right
                            // after reads the new id. A malformed response is only printed; the
                            // dialog is already dismissed.
                            if (jsonObject.getInt("res") == 1) {

                                Tools.getGeneralEditor(this@VerifyOtpActivity)
                                    .putString("userId", "" + jsonObject.getInt("id")).commit()
                                Tools.initCustomToast(this@VerifyOtpActivity, "Otp requested!")
                            } else {
                                Tools.initCustomToast(
                                    this@VerifyOtpActivity,
                                    "Some error occurred! Try again later."
                                )
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError() {
                        dialog.dismiss()
                    }
                })
    }

    /**
     * Posts the code, or with an empty otp an account-switch request, to Verify_OTP. It routes on
     * res: 1 saves the session and moves on, 2 lists several users to choose from, and anything
     * else shows the server's msg.
     */
    fun verifyOTP(
        otp: String,
        flag: Int,
        isMultiple: Int
    ) {
        val dialog: Dialog = Tools.getDialog("Verifying OTP...", this@VerifyOtpActivity)
        dialog.show()

        val params = HashMap<String, String?>()
        // Reads the userId saved earlier, e.g. by requestOTP, and falls back to "0" when none is
        // stored.
        params["userId"] = Tools.getGeneralSharedPref(this@VerifyOtpActivity).getString("userId", "0")
        // An empty otp means switch mode: only userId and switch=1 are sent, with no code,
        // timezone, phone or email.
        if (otp.isNotEmpty()) {
            params["otp"] = otp
            val zone = TimeZone.getDefault()
            Log.d("Timezone", zone.id)
            // The device's zone id is sent as is, e.g. "Asia/Kolkata".
            params["timezone"] = zone.id
            if (isMultiple == 1) {
                // Pin and phone are joined with a hyphen like in requestOTP. A missing extra
                // appears as "null" inside the joined text.
                params["phone"] = intent.getStringExtra("pin") + "-" + intent.getStringExtra("phone")
            }
            // The email is added only when flag is 2 and emailStatus is false.
            if (!intent.getBooleanExtra("emailStatus", false) && flag == 2) {
                params["email"] = intent.getStringExtra("email")
            }

        } else {
            params["switch"] = "1"
        }
        NetworkManager.getInstance(this@VerifyOtpActivity).sendPostRequest(
            Urls.Verify_OTP, params,
            this@VerifyOtpActivity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    try {
                        Log.d("Response", response)
                        val jsonObject1: JSONObject = JSONObject(response)
                        if (jsonObject1.getInt("res") == 1) {
                            // All session fields go through one editor and are committed once in
                            // each branch, before any navigation.
                            val editor: SharedPreferences.Editor = Tools.getGeneralEditor(this@VerifyOtpActivity)
                            val result: JSONObject = jsonObject1.getJSONObject("data")!!
                            editor.putString("auth_token", result.optString("token"))
                            val user: JSONObject = result.getJSONObject("user")!!
                            editor.putString("userId", "" + user.getInt("userId"))
                            editor.putString("phone", user.optString("phone"))
                            // country_id falls back to 101 when the country_code extra is absent.
                            editor.putString("user_phone_code", pin)
                            editor.putInt(
                                "country_id",
                                intent.getIntExtra("country_code", 101)
                            )
                            editor.putString(
                                "country",
                                intent.getStringExtra("country").toString()
                            )
                            editor.putString("refer_code", user.getString("user_code"))
                            editor.putString("profileImage", user.optString("photo"))
                            editor.putString("custom_id", user.optString("custom_id"))
                            if (flag == 2) {
                                editor.putString(
                                    "profileEmail",
                                    intent.getStringExtra("email")
                                )
                            } else {
                                // The placeholders "N.A" and "N.A." (any case) are stored as an
                                // empty email, and any other value is kept.
                                if (user.optString("email", "").equals("N.A", true) ||
                                    user.optString("email", "").equals("N.A.", true)
                                ) {
                                    editor.putString("profileEmail", "")
                                } else {
                                    editor.putString("profileEmail", user.optString("email"))
                                }
                            }
                            // dietitian_status 1 is the only case that saves dietitian details and
                            // goes through access controls; any other value sends the user to
                            // sign-up info.
                            if (result.getInt("dietitian_status") == 1) {


                                // getString throws if gender is missing, and the catch below only
                                // prints it. The editor is then never committed and the screen
                                // stays open.
                                val gender = result.getString("gender").lowercase()
                                editor.putString("gender", gender)
                                editor.putString("profileName", user.optString("name", "-"))
                                val analyticUser: Identify = Identify().set("name", user.optString("name", "-"))!!
                                analyticUser.set("phone", user.optString("phone"))

                                val dietitian: JSONObject = result.optJSONObject("dietitian")
                                editor.putString("dietitianName", dietitian.optString("name"))
                                editor.putString("dietitianPic", dietitian.getString("photo"))
                                editor.putString(
                                    "dietitianId",
                                    "" + dietitian.optInt("dietitianId", 0)
                                )
                                editor.putString("dietitianPhone", dietitian.getString("phone"))
                                editor.putString("clinic", dietitian.getString("clinic"))
                                editor.putString("dietitianEmail", dietitian.getString("email"))
                                editor.putString("clinicId", dietitian.optString("clinicId", "0"))
                                editor.putString("dietitianExp", dietitian.getString("exp"))
                                // Committing before analytics and navigation means the next
                                // screens read the saved values.
                                editor.commit()

                                analyticUser.set("clinic", dietitian.getString("clinic"))
                                // The Amplitude userId is set before identify, so the traits
                                // (name, phone, clinic) are attached to that id.
                                Amplitude.getInstance().userId = "" + user.getInt("userId")
                                Amplitude.getInstance().identify(analyticUser)

                                // basic_info decides in getAccessControls whether the main screen
                                // opens or a sign-up path follows.
                                getAccessControls(user.getBoolean("basic_info"))
                            } else {
                                editor.commit()

                                val analyticUser: Identify = Identify()
                                analyticUser.set("phone", user.optString("phone"))

                                Amplitude.getInstance().userId = "" + user.getInt("userId")
                                Amplitude.getInstance().identify(analyticUser)

                                val intent = Intent(this@VerifyOtpActivity, EdietSignUpInfo::class.java)
                                // country_code is passed on as a string, e.g. a missing extra
                                // gives "101".
                                intent.putExtra("country_code", this@VerifyOtpActivity.intent.getIntExtra("country_code", 101).toString())
                                intent.putExtra("country", this@VerifyOtpActivity.intent.getStringExtra("country"))
                                if (this@VerifyOtpActivity.intent.hasExtra("user_ref")) {
                                    intent.putExtra(
                                        "user_ref",
                                        this@VerifyOtpActivity.intent.getStringExtra("user_ref")
                                    )
                                }
                                // finish() only schedules the end of this activity, so it can
                                // still act as the Context for the sign-up handoff on the next
                                // line.
                                finish()
                                EdietCustoms().handleSignUpInfoIntent(intent, this@VerifyOtpActivity)
                            }
                        } else if (jsonObject1.getInt("res") == 2) {
                            // res 2: the users array is parsed, and a picker dialog calls back
                            // when one is chosen.
                            val jsonArray: JSONArray = jsonObject1.getJSONObject("data").getJSONArray("users")
                            val users = LoginUtils.parseUserList(jsonArray, this@VerifyOtpActivity, false)
                            LoginUtils.showUserDialog(users, this@VerifyOtpActivity, object : OnUserSelected {
                                // The selection re-runs verifyOTP with an empty otp, flag 1 and
                                // isMultiple 0, so the switch-mode branch builds the request.
                                override fun userSelected(userId: String) {
                                    verifyOTP(
                                        "",
                                        1, 0
                                    )
                                }

                            })
                        } else {
                            // For any other res, the server's msg is shown. A response without msg
                            // throws and is only printed.
                            Tools.initCustomToast(this@VerifyOtpActivity, jsonObject1.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A network failure dismisses the dialog and shows the network-error toast, and
                // the user can press proceed again.
                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@VerifyOtpActivity)
                }
            })
    }

    /**
     * Fetches access controls behind a loading dialog and routes from its callback, whatever
     * status it reports.
     */
    fun getAccessControls(basicInfo: Boolean){
        val dialog: Dialog = Tools.getDialog("Loading...", this@VerifyOtpActivity)
        dialog.show()
        AccessControlUtils.getAccessControls(this@VerifyOtpActivity, object :
            AccessControlUtils.OnAccessControlsFetched {
            override fun onResponse(status: Int) {
                dialog.dismiss()
                // Users who already have basic info go to the main screen with firstOpen 1,
                // clearing the activities above it.
                if(basicInfo){
                    val intent = Intent(this@VerifyOtpActivity, MainActivity::class.java)
                    intent.putExtra("firstOpen", 1)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                }else {
                    // Without basic info, the route depends on the flavor literal. The first two
                    // names go straight to sign-up info. The next branch does so when a user_ref
                    // extra exists or for the ngo name. All others get the referral dialog.
                    if ("ediet".equals("ediet", ignoreCase = true)
                        || "ediet".equals("rusticwisdom", ignoreCase = true)
                    ) {
                        finish()
                        val intent = Intent()
                        intent.putExtra(
                            "country_code",
                            this@VerifyOtpActivity.intent.getIntExtra("country_code", 101).toString()
                        )
                        intent.putExtra("country", this@VerifyOtpActivity.intent.getStringExtra("country"))
                        EdietCustoms().handleSignUpInfoIntent(intent, this@VerifyOtpActivity)
                    } else if (intent.hasExtra("user_ref") ||
                        "ediet".equals("ngo", ignoreCase = true)
                    ) {
                        val intent = Intent()
                        intent.putExtra(
                            "country_code",
                            this@VerifyOtpActivity.intent.getIntExtra("country_code", 101).toString()
                        )
                        intent.putExtra("country", this@VerifyOtpActivity.intent.getStringExtra("country"))
                        EdietCustoms().handleSignUpInfoIntent(intent, this@VerifyOtpActivity)
                        finish()
                    } else {
                        showCustomDialog()
                    }
                }
            }

        })
        // The plan-view flag is requested as soon as getAccessControls returns, not from inside
        // its callback, so it does not wait for the access-control response.
        NetworkCallsUtils().getPlanViewFlag(this@VerifyOtpActivity)
    }

    /**
     * Referral-code dialog. Apply validates the code and calls applycoupon, and skip goes to
     * sign-up info. It also sets the error and editCode fields that applycoupon uses.
     */
    fun showCustomDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_info)
        dialog.setCancelable(true)
        val lp = WindowManager.LayoutParams()
        val window: Window = dialog.getWindow()!!
        lp.copyFrom(window.getAttributes())
        val width = WindowManager.LayoutParams.WRAP_CONTENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = width
        lp.height = height
        // Stored in fields so that applycoupon's response handler can show the error and clear the
        // input.
        error = dialog.findViewById(R.id.invalidCoupon)
        error.visibility = View.GONE
        editCode = dialog.findViewById(R.id.editRefer)
        dialog.findViewById<Button>(R.id.apply).setOnClickListener(View.OnClickListener {
            // An empty code only shows a toast. Failure to hide the keyboard is printed, and the
            // code is still applied.
            if (Tools.validateNormalText(editCode)) {
                try {
                    val `in` = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    `in`.hideSoftInputFromWindow(editCode.getWindowToken(), 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val codeText = editCode.getText().toString()
                // Characters at or below a space are trimmed from both ends, e.g. "  AB12 "
                // becomes "AB12".
                applycoupon(codeText.trim { it <= ' ' }, dialog)
            } else {
                Tools.initCustomToast(this@VerifyOtpActivity, "Refer code can't be empty!")
            }
        })
        // Skip dismisses the dialog and finishes, then passes the country extras to the sign-up
        // handoff without any referral.
        dialog.findViewById<Button>(R.id.skip).setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            finish()
            val intent = Intent()
            intent.putExtra("country_code", this@VerifyOtpActivity.intent.getIntExtra("country_code", 101).toString())
            intent.putExtra("country", this@VerifyOtpActivity.intent.getStringExtra("country"))
            EdietCustoms().handleSignUpInfoIntent(intent, this@VerifyOtpActivity)
        })
        // This later call is the one in effect: back presses and outside taps do not close the
        // dialog, so the user must apply or skip.
        dialog.setCancelable(false)
        dialog.show()
        // The copied layout params are applied after show(), when the dialog's window has been set
        // up, so WRAP_CONTENT sizing takes effect.
        window.setAttributes(lp)
    }

    /**
     * Posts the referral code with the session header. On res 1 it closes the dialog and continues
     * to sign-up info; otherwise it marks the code as invalid.
     */
    fun applycoupon(code: String, dialog: Dialog?) {
        val loading: Dialog = Tools.getDialog("Applying Referral...", this@VerifyOtpActivity)
        loading.show()
        val params = HashMap<String, String>()
        params["code"] = code
        NetworkManager.getInstance(this@VerifyOtpActivity).sendPostRequestWithHeader(
            Urls.applyReferral, params,
            this@VerifyOtpActivity,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    loading.dismiss()
                    Log.d("Response", response)
                    try {
                        val jsonObject1: JSONObject = JSONObject(response)
                        // A successful code closes the referral dialog, shows a toast, and hands
                        // off to sign-up info with the same country extras as skip.
                        if (jsonObject1.getInt("res") == 1) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            Tools.initCustomToast(this@VerifyOtpActivity, "Code Applied!")
                            val intent = Intent()
                            intent.putExtra("country_code", this@VerifyOtpActivity.intent.getIntExtra("country_code", 101).toString())
                            intent.putExtra("country", this@VerifyOtpActivity.intent.getStringExtra("country"))
                            EdietCustoms().handleSignUpInfoIntent(intent, this@VerifyOtpActivity)
                            finish()
                        } else {
                            // A rejected code shows the error label and clears the input, but only
                            // when a dialog was passed in.
                            if (dialog != null) {
                                error.setVisibility(View.VISIBLE)
                                editCode.setText("")
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    Log.d("myTag", "I am here")
                }

                // A network failure leaves the referral dialog open, so the user can retry or
                // skip.
                override fun onError() {
                    loading.dismiss()
                    Tools.initNetworkErrorToast(this@VerifyOtpActivity)
                    Log.d("Error", error.toString())
                    Log.d("myTag", "I am here")
                }
            })
    }

    /**
     * Greys the resend link and starts a countdown that ticks every second. The link is clickable
     * again only when the countdown finishes.
     */
    private fun timer() {
        binding.resendCode.setTextColor(resources.getColor(R.color.grey_400))
        var timerInterval: Long = 1
        // The first two runs use 30 s per step: time 1 gives 30,000 ms and time 2 gives 60,000 ms.
        // From time 3 on, the step is 18,000,000 ms, e.g. 54,000,000 ms.
        if (time < 3) {
            timerInterval = (30000 * time).toLong()
        } else {
            timerInterval = (18000000 * time).toLong()
        }
        time += 1

        countDownTimer = object : CountDownTimer(timerInterval, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendCode.isClickable = false
                // Shows only the seconds within the current minute, e.g. 25,400 ms left shows 25
                // and 59,000 ms shows 59.
                binding.timerTime.text = "" + (millisUntilFinished % 60000) / 1000
            }

            // When the countdown ends, the link becomes clickable again and takes the accent
            // colour.
            override fun onFinish() {
                binding.resendCode.isClickable = true
                binding.resendCode.setTextColor(resources.getColor(R.color.colorAccent))
            }
        }.start()

    }

    /**
     * Cancelling stops ticks from writing to views after the activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Phone-number extra, assigned in onCreate and sent by resend and as the number part of the
     * mobile value.
     */
    var phone: String = ""


    /**
     * Chains the six boxes: typing one character moves focus forward, and delete in an empty box
     * clears the one before it and moves focus back.
     */
    private fun handleOTP() {
        binding.edit1.addTextChangedListener(GenericTextWatcher(binding.edit1, binding.edit2))
        binding.edit2.addTextChangedListener(GenericTextWatcher(binding.edit2, binding.edit3))
        binding.edit3.addTextChangedListener(GenericTextWatcher(binding.edit3, binding.edit4))
        binding.edit4.addTextChangedListener(GenericTextWatcher(binding.edit4, binding.edit5))
        binding.edit5.addTextChangedListener(GenericTextWatcher(binding.edit5, binding.edit6))
        binding.edit6.addTextChangedListener(GenericTextWatcher(binding.edit6, null))

        // edit1 has no previous box, and GenericKeyEvent never uses it for edit1 because of its id
        // check.
        binding.edit1.setOnKeyListener(GenericKeyEvent(binding.edit1, null))
        binding.edit2.setOnKeyListener(GenericKeyEvent(binding.edit2, binding.edit1))
        binding.edit3.setOnKeyListener(GenericKeyEvent(binding.edit3, binding.edit2))
        binding.edit4.setOnKeyListener(GenericKeyEvent(binding.edit4, binding.edit3))
        binding.edit5.setOnKeyListener(GenericKeyEvent(binding.edit5, binding.edit4))
        binding.edit6.setOnKeyListener(GenericKeyEvent(binding.edit6, binding.edit5))



    }

    /**
     * Joins the six boxes in order. proceed treats the result as valid only when it has exactly 6
     * characters.
     */
    private fun getOTPText(): String {
        return Tools.getText(binding.edit1) +
                Tools.getText(binding.edit2) +
                Tools.getText(binding.edit3) +
                Tools.getText(binding.edit4) +
                Tools.getText(binding.edit5) +
                Tools.getText(binding.edit6)
    }

    /**
     * Moves focus to nextView once the current box holds exactly one character. The last box hides
     * the keyboard instead, and views with other ids do nothing.
     */
    class GenericTextWatcher(private val currentView: View, private val nextView: View?) :
        TextWatcher {
        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
        }

        override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            when (currentView.id) {
                // nextView is null only for edit6, whose branch never reads it, so the non-null
                // assertions here do not fail for the wiring in handleOTP.
                R.id.edit1 -> if (text.length == 1) nextView!!.requestFocus()
                R.id.edit2 -> if (text.length == 1) nextView!!.requestFocus()
                R.id.edit3 -> if (text.length == 1) nextView!!.requestFocus()
                R.id.edit4 -> if (text.length == 1) nextView!!.requestFocus()
                R.id.edit5 -> if (text.length == 1) nextView!!.requestFocus()
                // The last box has no next view, so filling it closes the soft keyboard instead.
                R.id.edit6 -> if (text.length == 1) {
                    val systemService = currentView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    systemService.hideSoftInputFromWindow(currentView.windowToken, 0)
                }
            }


        }

    }

    /**
     * Backspace handler for one box, holding the box before it. It only acts when the current box
     * is already empty.
     */
    class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText?) :
        View.OnKeyListener {
        override fun onKey(p0: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the key-down of delete is handled, so one press does not act twice on down and
            // up.
            if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                if (currentView.id != R.id.edit1 && currentView.text.isEmpty()) {
                    //If current is empty then previous EditText's information should also be deleted.
                    previousView!!.text = null
                    previousView.requestFocus()
                    return true
                }
            }
            // Returning false leaves normal deletion to the EditText when the box still has text,
            // for other keys, or for edit1.
            return false
        }



    }

}
