/*
 * Runs phone or email sign-in with a one-time password (OTP). The user picks a country and dial
 * code, enters a number and taps proceed. A "+91" number is checked for ten characters and
 * confirmed in a dialog before requestOTP sends it; any other code opens a sheet that asks for an
 * email, confirms it and calls callLoginAPI. Both request paths send the `header` authorization
 * value, which comes from Remote Config or, if that is blank, from the "auth/HTTP_AUTHORIZATION"
 * database node. Responses go to listener objects that get this activity, so the OTP dialogs, the
 * resend timer and the referral dialog all share state kept in the fields below.
 */
package com.qualanex.ediet.general

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnReviewClicked
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.blogs.ReviewsModel
import com.qualanex.ediet.blogs.WebViewActivity
import com.qualanex.ediet.databinding.ActivitySignInBinding
import com.qualanex.ediet.databinding.SheetVerifyEmailBinding
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.maindrawer.PoliciesWebViewActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import de.hdodenhof.circleimageview.CircleImageView

class SignInActivity : AppCompatActivity() {
    /**
     * Starts at -1 and is set to 101 only in the fixed-country branch of onCreate; nothing else in
     * this class reads it.
     */
    var country_code : Int = -1
    /**
     * Sent as the "country" parameter by requestOTP, while callLoginAPI reads the country text
     * field instead.
     */
    var country = ""
    /**
     * Authorization value passed to sendRequestOTPRequest; it stays empty until a Remote Config
     * fetch succeeds, and a blank value makes both request paths fall back to the database.
     */
    public var header : String = ""
    lateinit var binding: ActivitySignInBinding
    var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null


    /**
     * The OTP entry dialog last built by showDialog or showDialogEmail; the close and resend
     * handlers dismiss it through this field, so it must be assigned before they run.
     */
    lateinit var alertDialog1: AlertDialog
    lateinit var editCode : EditText
    lateinit var error : TextView
    /**
     * Started by timer() and cancelled by the resend and close handlers; onDestroy checks
     * isInitialized because no timer exists until a phone OTP dialog has been shown.
     */
    lateinit var countDownTimer : CountDownTimer
    lateinit var timer_time: TextView
    /**
     * Resend attempt counter read by timer() to size the wait; checkLayout resets it to 1 and each
     * timer() call increments it.
     */
    var time = 1
    lateinit var resend_code: TextView
    /**
     * The terms-agreement row of the most recent OTP dialog, shown only when the status is 1 and
     * reachable through getCheckAgree and setCheckAgree.
     */
    private var checkAgree: LinearLayout? = null
    var agree: CheckBox? = null
    /**
     * The confirmation dialog from checkLayout or checkLayoutEmail; its own buttons dismiss it
     * through this field, because the builder is not kept.
     */
    private var checkDialog: AlertDialog? = null
    /**
     * verifyOTP adds `emailAddress` to the request only when this is false and the flag is 2; this
     * class never assigns either field.
     */
    var emailStatus : Boolean = true
    var emailAddress : String = ""
    /**
     * Behaviour of the layout's own bottom sheet; it is collapsed before any modal sheet opens so
     * the two never show expanded together.
     */
    var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * Elapsed-realtime timestamp of the last accepted proceed tap, used by the one-second tap
     * filter.
     */
    private var mLastClickTime: Long = 0
    lateinit var bottomSheet: NestedScrollView
    /**
     * The one modal sheet currently open; each dismiss listener sets it back to null so a later
     * open starts fresh.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    lateinit var sheetBinding : SheetVerifyEmailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Both fields are read-only, so a tap opens the country picker instead of the keyboard.
        binding.country.isFocusable = false
        binding.pin.isFocusable = false
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        // The comparisons use fixed literals and "ediet" matches none of them, so the else branch
        // runs and the user must choose a country before proceeding.
        if("ediet".equals("Healthtotal", true) || "ediet".equals("dietenrich", true) || "ediet".equals("dietclinic", true) ||"ediet".equals("nutri4verve", true) || "ediet".equals("nmami", true) || "ediet".equals("ojolife", true) || "ediet".equals("activeat", true))
        {
            binding.country.setText("India")
            binding.pin.setText("+91")
            country = "India"
            country_code = 101

        }
        else{

            binding.country.hint = "Select Your Country"
            binding.country.setText("")
            binding.pin.hint = "Pin"
            binding.pin.setText("")
        }


        // Callers that lost authentication pass "auth_fail", which turns the screen into a
        // re-login prompt.
        if(intent.hasExtra("auth_fail")){
            binding.title.text = "SignIn Required!"
            binding.body.text = "There was an error authenticating your account information. Please Log In again to continue."
        } else
        {
            binding.title.setText("Sign In With Phone Number")
            binding.body.setText("An OTP will be sent to the number you enter and will be verified to proceed.")
        }

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()


        // Allows a fresh fetch at most once every 60 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60)
            .build()
        mFirebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
        // The default makes getString("header") return "0" when the fetched config has no such
        // key, so a successful fetch always leaves `header` non-blank.
        val defaultHeader = HashMap<String, Any>()
        defaultHeader["header"] = "0"
        mFirebaseRemoteConfig?.setDefaultsAsync(defaultHeader)

        val mActivity = this
        // Passing the activity ties the listener to its lifecycle, so the result is dropped if the
        // activity stops first.
        mFirebaseRemoteConfig?.fetchAndActivate()?.addOnCompleteListener(
            this,
            OnCompleteListener<Boolean?> { task ->
                if (task.isSuccessful) {
                    val updated = task.result!!
                    Log.d("Remote Config", "Config params updated: $updated")
                    // Only a successful fetch sets `header`; on failure it stays empty and the OTP
                    // calls read the database instead.
                    fetchHeader()


                } else {
                    Toast.makeText(mActivity, "There is some error connecting to server right now, please try again later!", Toast.LENGTH_SHORT).show()

                }
            }
        )

        // The country list is loaded over the network and CountrySelectionListener receives the
        // empty list to fill; the country field just forwards its tap here.
        binding.pin.setOnClickListener {
            val countries = ArrayList<com.qualanex.ediet.selectiondialogs.CountryModel>()
            NetworkCallsUtils().getAllCountriesWithCodes(this,CountrySelectionListener(countries,this))
        }
        binding.country.setOnClickListener {
            binding.pin.callOnClick()
        }


        binding.proceed.setOnClickListener(View.OnClickListener {

            // Without a country no request is attempted.
            if (!Tools.validateNormalText(binding.country)) {
                Tools.initCustomToast(this, "Please select your country!")
                return@OnClickListener
            }

            // For "+91" the trimmed number must be exactly 10 characters; for example "98765
            // 43210" keeps its inner space, counts 11 and is rejected before isGlobalPhoneNumber
            // is even checked.
            if (binding.pin.text.toString().equals("+91", ignoreCase = true)) {
                if (binding.phone.text.toString().trim { it <= ' ' }.length == 10) {
                    if (PhoneNumberUtils.isGlobalPhoneNumber(binding.phone.text.toString().trim { it <= ' ' })) {
                        checkLayout()
                    } else {
                        Tools.initCustomToast(
                            this@SignInActivity,
                            "Please enter a valid number"
                        )
                    }
                } else {
                    Tools.initCustomToast(this, "Please enter a valid number")
                }
            } else {
                // Any other dial code only needs the phone field to pass Tools.validateNormalText.
                if (Tools.validateNormalText(binding.phone)) {
                    // Both literals are equal, so this path always opens the email sheet and never
                    // calls checkLayout.
                    if("YES".equals("YES", ignoreCase = true)){
                        // ignore repeated taps within one second
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return@OnClickListener
                        } else {
                            mLastClickTime = SystemClock.elapsedRealtime()
                        }
                        openEmailSheet()
                    } else
                    {
                        checkLayout()
                    }
                } else {
                    Tools.initCustomToast(this, "Please enter a valid number")
                }
            }
        })


        // Both literals differ, so the entry animation and the testimonial block below are skipped
        // for this build.
        if("ediet".equals("nmami", true)){
            binding.editText.animate().translationY(-150F).setDuration(500).setListener(OnCreateAnimatorListener()).startDelay = 200
        }

        if("ediet".equals("yosugar", true))
        {
            val temp = EdietCustoms()

            temp.handleTestimonials(binding, this, object : OnReviewClicked{
                override fun onClick(model: ReviewsModel) {
                    showReviewDetailsSheet(model)
                }

            })
        }
    }

    /**
     * Copies the activated "header" value, which is either the remote value or the "0" default,
     * into the shared field used by both OTP request paths.
     */
    private fun fetchHeader() {
        header= mFirebaseRemoteConfig!!.getString("header")
        Log.d("Found Header", "Here")
    }

    /**
     * Opens a modal sheet with one review's image, name, numeric rating, star bar, optional title
     * and HTML body, after collapsing the layout's own sheet.
     */
    fun showReviewDetailsSheet(model: ReviewsModel) {

        if(mBehavior != null && mBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED){
            mBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        val view: View = layoutInflater.inflate(R.layout.sheet_show_review, null)

        val name = view.findViewById<TextView>(R.id.name)
        val rating = view.findViewById<TextView>(R.id.rating)
        val review = view.findViewById<WebView>(R.id.review)
        val image = view.findViewById<CircleImageView>(R.id.image)
        val title = view.findViewById<TextView>(R.id.title)

        Tools.loadImageIntoImageView(model.getImage(), image)
        name.setText(model.getName())
        rating.setText("" + model.getRating())

        // Adds a max-width style to each img tag so embedded images shrink to the WebView width
        // instead of scrolling sideways.
        review.loadDataWithBaseURL("",model.getReview().replace("<img".toRegex(), "<img style=\"max-width:100%;\"") , "text/html", "UTF-8", "");

        view.findViewById<RatingBar>(R.id.ratingBar).rating = model.getRating()

        // An empty title hides the view so it leaves no blank gap.
        if (model.getTitle().length == 0) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = model.getTitle()
        }

        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        // The window is assumed to exist once content is set; the status bar is made translucent
        // above the sheet.
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)



        val parent: View = view.parent as View
        // The sheet's container is coloured transparent so only the inflated layout's own
        // background shows.
        parent.setBackgroundColor(resources.getColor(R.color.transparent))
        mBottomSheetDialog!!.show()
        // The listener is set after show(), but dismissal can only come later, so clearing the
        // field still happens.
        mBottomSheetDialog!!.setOnDismissListener { dialog ->
            mBottomSheetDialog = null
        }
    }

    /**
     * Asks for an email address in a modal sheet; a valid address moves on to the confirmation
     * dialog and closes the sheet.
     */
    private fun openEmailSheet() {
        if(mBehavior != null && mBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED){
            mBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        sheetBinding = SheetVerifyEmailBinding.inflate(layoutInflater)

        sheetBinding.proceed.setOnClickListener {

            // An invalid address keeps the sheet open with a toast, so the user can correct it.
            if(Tools.validateEmail(sheetBinding.email)){
                checkLayoutEmail(sheetBinding.email.getSafeText())
                mBottomSheetDialog?.dismiss()
            } else {
                Tools.initCustomToast(this, "Please enter a valid email address!")
            }

        }

        mBottomSheetDialog = BottomSheetDialog(this).apply {
            setContentView(sheetBinding.root)
        }
        mBottomSheetDialog?.show()
        mBottomSheetDialog?.setOnDismissListener {
            mBottomSheetDialog = null

        }
    }

    /**
     * Confirms the email before any network call; only "Send OTP" continues to callLoginAPI, and
     * "Cancel" just closes the dialog.
     */
    fun checkLayoutEmail(email : String) {
        val alertDialog = AlertDialog.Builder(this)


        // Setting Dialog Title
        alertDialog.setTitle("Verify Your Email")


        // Setting Icon to Dialog
        alertDialog.setIcon(R.mipmap.ic_launcher)


        // Setting Message
        alertDialog.setMessage("We will be verifying the email : \n" + email + "\n" + "You will receive an OTP on your email.")


        // The dialog is dismissed through `checkDialog` because the lambda gets the dialog
        // interface, not the shown AlertDialog.
        alertDialog.setPositiveButton("Send OTP",
            DialogInterface.OnClickListener { dialog, which ->
                checkDialog?.dismiss()
                callLoginAPI(email)

            })


        alertDialog.setNeutralButton("Cancel",
            DialogInterface.OnClickListener { dialog, which ->
                checkDialog?.dismiss()
            })


        // Showing Alert Message
        checkDialog = alertDialog.show()
    }

    /**
     * Sends the email login request with the phone, country, email, optional referral code and
     * source, and shows a loading dialog that CallLoginApiListener receives.
     */
    private fun callLoginAPI(email: String) {
        val context = this
        val dialog: AlertDialog = Tools.getDialog("Loading...", context)
        dialog.show()
        // without a remote header, read the authorization value from the database, as requestOTP does
        if (header.isBlank()) return FirebaseDatabase.getInstance().reference.child("auth").child("HTTP_AUTHORIZATION")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { header = snapshot.value.toString(); dialog.dismiss(); callLoginAPI(email) }
                override fun onCancelled(error: DatabaseError) { dialog.dismiss(); Tools.initNetworkErrorToast(context) }
            })
        val params: MutableMap<String, String?> = HashMap()
        // Joins dial code and number with a hyphen, for example "+44" and "7700900123" give
        // "+44-7700900123".
        params["mobile"] = binding.pin.getText().toString() + "-" + binding.phone.getSafeText()
        params["country"] = binding.country.getSafeText()
        params["email"] = email


        // The referral code comes first from the "user_ref" extra, then from the stored "user_ref"
        // preference; the last branch compares equal literals, so it never adds an empty code.
        if (intent.hasExtra("user_ref")) {
            params["ref_code"] =
                java.lang.String.valueOf(intent.getStringExtra("user_ref"))
        } else if (java.lang.String.valueOf(Tools.getGeneralSharedPref(context).getString("user_ref", "")).length > 0) {
            params["ref_code"] =
                java.lang.String.valueOf(Tools.getGeneralSharedPref(context).getString("user_ref", ""))
        } else if (!"ediet".equals("ediet", ignoreCase = true)) {
            params["ref_code"] = ""
        }

        params["source"] = "Android"
        Log.d("param", params.toString())
        val url = Urls.Email_login
        NetworkManager.getInstance(context)
            .sendRequestOTPRequest(url, params, context, header, CallLoginApiListener(dialog, this, email))
    }

    /**
     * Builds the OTP entry dialog for the email path; unlike showDialog it hides the resend
     * controls and starts no timer, and `optText` is not used.
     */
    fun showDialogEmail(status: Int, optText: String, emailStatus: Boolean, isMultiple: Int)
    {
        val context = this
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView: View = inflater.inflate(R.layout.dialog_otp_verify, null)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)
        val btnVerify: Button = dialogView.findViewById(R.id.btnVerify)
        val phone: TextView = dialogView.findViewById(R.id.phone)
        val desc: TextView = dialogView.findViewById(R.id.desc)
        val close: ImageView = dialogView.findViewById(R.id.close)
        val terms: TextView = dialogView.findViewById(R.id.terms)
        val resendCode = dialogView.findViewById<View>(R.id.resend_code)
        val rel = dialogView.findViewById<LinearLayout>(R.id.resendLayout)
        resendCode.visibility = View.GONE
        rel.visibility = View.GONE
        checkAgree = dialogView.findViewById(R.id.checkAgree)
        val agree = dialogView.findViewById<CheckBox>(R.id.agree)

        // Status 1 shows the terms-agreement checkbox row; any other value hides it.
        if(status == 1)
        {
            checkAgree?.visibility = View.VISIBLE
        }
        else{
            checkAgree?.visibility = View.GONE
        }


        // Every branch compares "ediet" with a different literal, so only the final else runs,
        // which opens the general terms page with ACTION_VIEW.
        terms.setOnClickListener {

            if("ediet".equals("HealthTotal",true)){
                val intent = Intent(this, PoliciesWebViewActivity::class.java)
                intent.putExtra("title", "Privacy Policy")
                intent.putExtra("url", "https://policies-db.example/Policies/Terms.json")
                startActivity(intent)
            }
            else if("ediet".equals("dietclinic",true)){
                val u = Uri.parse("https://www.brightleaf.example/terms-and-conditions/")
                val i = Intent(Intent.ACTION_VIEW, u)
                startActivity(i)
            }

            else if("ediet".equals("rusticwisdom",true)){
               val intent = Intent(this,WebViewActivity::class.java)
                intent.putExtra("url", "https://greenpath.example/Terms-of-Service/")
                intent.putExtra("title", "Terms and Conditions")
                startActivity(intent)
            }
            else if("ediet".equals("proteinshek",true)){
                val intent = Intent(this,WebViewActivity::class.java)
                intent.putExtra("url", "https://bluepeak.example/Terms-of-Service/")
                intent.putExtra("title", "Terms and Conditions")
                startActivity(intent)
            }
            else if("ediet".equals("nutri4verve",true)){
                val i =  Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://sunmeadow.example/disclaimer"))

                    startActivity(i)

            }
            else if("ediet".equals("nutrigo",true)){
                val i =  Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://redmaple.example/term.html"))

                startActivity(i)

            }
            else if("ediet".equals("limestag",true)){
                val i =  Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://silverbrook.example/Terms-of-Service/"))

                startActivity(i)

            }
            else if("ediet".equals("nutritiondefined",true)){
                val i =  Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://oakridge.example/Terms-of-Service/"))

                startActivity(i)

            }
            else if("ediet".equals("endura",true)){
                val i =  Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("www.stonegate.example/privacypolicy"))

                startActivity(i)

            }
            else if("ediet".equals("icure",true)){
                val i =  Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://www.westfield.example/index.php?action=V2tWa1YyVlhTbGxVVkRBOQ==&p_type=Vm0weGQxSX[\u2026]VjAxWGVIbFhhMk0xVm14S2MyTklhRmRTTTAxNFZsVmFWMVpWTVVWaGVqQTk="))

                startActivity(i)

            }
            else {
                val i =  Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://mainsite.example/terms-of-use/"))
                startActivity(i)
            }
        }


        // Only dismisses the dialog, because no countdown runs on the email path.
        close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                alertDialog1.dismiss()
            }
        })

        val mEdit = dialogView.findViewById<EditText>(R.id.otp)

        // The same layout serves both flows; `emailStatus` decides whether the texts mention email
        // or phone.
        if(emailStatus){
            phone.text = "Verify Email Address"
            desc.text = "Enter the 6 digit otp sent to your email address"
        } else{
            phone.text = "Verify Phone Number"
            desc.text = "Enter the 6 digit otp sent to your phone number"
        }

        // The listener gets the OTP field, this activity, the agreement checkbox, the status and
        // the multiple-account flag, so it can check agreement and call back into the activity.
        btnVerify.setOnClickListener(EmailOtpDialogClickListener(mEdit,this,agree,status,isMultiple,))


        alertDialog1 = dialogBuilder.show()
        // Clears the window background so only the layout's own shape is visible.
        alertDialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Lets the listener classes read and replace the shared confirmation dialog.
     */
    public fun getCheckDialog(): AlertDialog? {
        return checkDialog
    }

    public fun setCheckDialog(checkDialog: AlertDialog?) {
        this.checkDialog = checkDialog
    }

    /**
     * Shows the dial code and trimmed number for confirmation; "Send OTP" resets the resend
     * counter and calls requestOTP, and "Cancel" only closes the dialog.
     */
    fun checkLayout() {
        val alertDialog = AlertDialog.Builder(this)


        // Setting Dialog Title
        alertDialog.setTitle("Verify your phone number")


        // Setting Icon to Dialog
        alertDialog.setIcon(R.mipmap.ic_launcher)


        // Setting Message
        alertDialog.setMessage("We will be verifying the phone number : \n" + binding.pin.text + " " + binding.phone.text.toString()
            .trim { it <= ' ' } + "\n" + "You will receive an OTP on this number.")


        alertDialog.setPositiveButton("Send OTP",
            DialogInterface.OnClickListener { dialog, which ->
                checkDialog?.dismiss()
                // Resetting to 1 makes the first countdown after a fresh request 30 seconds long.
                time = 1
                requestOTP(
                    binding.pin.text.toString(), binding.phone
                        .text.toString().trim { it <= ' ' })
            })


        alertDialog.setNeutralButton("Cancel",
            DialogInterface.OnClickListener { dialog, which ->
                checkDialog?.dismiss()
            })


        // Showing Alert Message
        checkDialog = alertDialog.show()
    }

    /**
     * Builds the phone OTP request and gets an authorization value, the remote `header` or the
     * database value, before handing off to callRequestOTPAPI; a progress dialog stays open until
     * the listener or a database error closes it.
     */
    fun requestOTP(code: String, Phone: String) {
        val context = this
        val dialog: AlertDialog = Tools.getDialog("Requesting OTP...",context)
        dialog.show()
        val params: MutableMap<String ,String?>  = HashMap()
        // For example code "+91" and phone "9876543210" give "+91-9876543210".
        params["mobile"] = "$code-$Phone"
        params["country"] = country
        params["source"] = "Android"
        var url = Urls.RequestOTPNew

        // Both literals are equal, so only this branch runs: it uses Urls.RequestOTPNew and adds
        // "ref_code" only when an extra or stored preference supplies one.
        if ("ediet".equals("ediet",true)){
            if (intent.hasExtra("user_ref")) {
                params["ref_code"] =
                    java.lang.String.valueOf(intent.getStringExtra("user_ref"))
            } else if (java.lang.String.valueOf(Tools.getGeneralSharedPref(context).getString("user_ref", ""))
                    .length > 0
            ) {
                params["ref_code"] =
                    java.lang.String.valueOf(
                        Tools.getGeneralSharedPref(context).getString("user_ref", "")
                    )
            }
        }
        else{
            params["ref_code"] = ""


            if (intent.hasExtra("user_ref")) {
                params["user_ref"] = java.lang.String.valueOf(intent.getStringExtra("user_ref"))
            } else if (java.lang.String.valueOf(Tools.getGeneralSharedPref(context).getString("user_ref", ""))
                    .length > 0
            ) {
                params["user_ref"] = java.lang.String.valueOf(Tools.getGeneralSharedPref(context).getString("user_ref", ""))
            }

            url = Urls.RequestFlavorOTPNew
        }

        Log.d("params", params.toString())

        // Trimming means a header of only spaces also takes the database path.
        var auth = header.trim()

        // without a remote header, read the authorization value from the database
        if(auth.length == 0){
            val database = FirebaseDatabase.getInstance()
            val reference = database.reference.child("auth").child("HTTP_AUTHORIZATION")

            reference.addListenerForSingleValueEvent(object : ValueEventListener{
                override fun onDataChange(snapshot: DataSnapshot) {
                    // The database value is used for this one call only; `header` is not updated,
                    // so every later request reads the database again until Remote Config supplies
                    // a value.
                    callRequestOTPAPI(url, params, dialog, Phone,code, snapshot.value.toString())
                }

                // On a database failure the progress dialog closes and no request is sent.
                override fun onCancelled(error: DatabaseError) {
                    Tools.initNetworkErrorToast(context)
                    dialog.dismiss()
                }

            })
        } else
        {
            callRequestOTPAPI(url, params, dialog, Phone, code, header)
        }
    }

    /**
     * Sends the OTP request; CallRequestOtpApiListener receives the progress dialog, this
     * activity, the number, dial code and header so it can continue the flow.
     */
    internal fun callRequestOTPAPI(url: String, params: Map<String, String?>,
                          ad:AlertDialog, s:String, code: String, header: String
    ){
        val context = this
        NetworkManager.getInstance(context).sendRequestOTPRequest(url, params,context, header, CallRequestOtpApiListener(ad, this, s, code, header))
    }

    fun getCheckAgree(): LinearLayout? {
        return checkAgree
    }

    fun setCheckAgree(checkAgree: LinearLayout?) {
        this.checkAgree = checkAgree
    }

    /**
     * Builds the phone OTP entry dialog with a resend link and countdown; `optText` is not used,
     * and the dialog can't be cancelled by tapping outside, only by its close button.
     */
    fun showDialog(
        PhoneNumber: String,
        code: String,
        status: Int,
        optText: String,
        multipleAccount: Int
    ) {
        val context = this
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView: View = inflater.inflate(R.layout.dialog_otp_verify, null)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)
        val btnVerify: Button = dialogView.findViewById(R.id.btnVerify)
        val phone: TextView = dialogView.findViewById(R.id.phone)
        val close: ImageView = dialogView.findViewById(R.id.close)
        val terms: TextView = dialogView.findViewById(R.id.terms)
        // The shared `resend_code` and `timer_time` fields are reassigned on every call, so
        // timer() and ResendTimer always work on the newest dialog.
        resend_code = dialogView.findViewById(R.id.resend_code)
        checkAgree = dialogView.findViewById(R.id.checkAgree)
        agree = dialogView.findViewById(R.id.agree)

        if (status == 1) {
            checkAgree?.visibility = View.VISIBLE
        } else {
            checkAgree?.visibility = View.GONE
        }

        terms.setOnClickListener {
            if ("ediet".equals("HealthTotal", true)) {
                val intent = Intent(this, PoliciesWebViewActivity::class.java)
                intent.putExtra("title", "Privacy Policy")
                intent.putExtra(
                    "url",
                    "https://policies-db.example/Policies/Terms.json"
                )
                startActivity(intent)
            } else if ("ediet".equals("dietclinic", true)) {
                val u = Uri.parse("https://www.brightleaf.example/terms-and-conditions/")
                val i = Intent(Intent.ACTION_VIEW, u)
                startActivity(i)
            } else if ("ediet".equals("rusticwisdom", true)) {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "https://greenpath.example/Terms-of-Service/")
                intent.putExtra("title", "Terms and Conditions")
                startActivity(intent)
            } else if ("ediet".equals("proteinshek", true)) {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "https://bluepeak.example/Terms-of-Service/")
                intent.putExtra("title", "Terms and Conditions")
                startActivity(intent)
            } else if ("ediet".equals("nutri4verve", true)) {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://sunmeadow.example/disclaimer"))
                i.putExtra("title", "Terms and Conditions")
                startActivity(i)
            } else if ("ediet".equals("nutrigo", true)) {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://redmaple.example/term.html"))
                i.putExtra("title", "Terms and Conditions")
                startActivity(i)
            } else if ("ediet".equals("limestag", true)) {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://silverbrook.example/Terms-of-Service/"))
                startActivity(i)
            } else if ("ediet".equals("nutritiondefined", true)) {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://oakridge.example/Terms-of-Service/"))
                startActivity(i)

            } else if ("ediet".equals("endura", true)) {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("www.stonegate.example/privacypolicy"))
                startActivity(i)
            } else if ("ediet".equals("icure", true)) {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(
                    Uri.parse(
                        "https://www.westfield.example/index.php?action=V2tWa1YyVlhTbGxVVkRBOQ==&p_type=Vm0weGQxSX[\u2026]VjAxWGVIbFhhMk0xVm14S2MyTklhRmRTTTAxNFZsVmFWMVpWTVVWaGVqQTk="
                    )
                )
                startActivity(i)
            } else {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://mainsite.example/terms-of-use/"))

                startActivity(i)

            }
        }
        timer_time = dialogView.findViewById(R.id.timer_time)
        // Resending sends a new request with the same number but keeps `time`, so the next
        // countdown is longer; the old timer is cancelled and this dialog closes before the next
        // one opens.
        resend_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requestOTP(code, PhoneNumber)
                countDownTimer.cancel()
                alertDialog1.dismiss()
            }
        })
        // Must run after `resend_code` and `timer_time` are set, since timer() greys the link and
        // ResendTimer gets this activity.
        timer()
        close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog1.dismiss()
                countDownTimer.cancel()
            }
        })
        val mEdit = dialogView.findViewById<EditText>(R.id.otp)
        phone.text = "Verify Phone Number"
        btnVerify.setOnClickListener(OtpDialogClickListener(mEdit, this, status, multipleAccount))
        alertDialog1 = dialogBuilder.show()
        alertDialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Greys the resend link and starts a countdown whose length depends on how many times a code
     * has been requested.
     */
    private fun timer() {

        resend_code.setTextColor(resources.getColor(R.color.grey_400))


        // the resend wait grows with each request
        val len: Long

        // With time 1 the wait is 30000 ms and with time 2 it is 60000 ms; from time 3 the other
        // formula gives 300000 × 60 × 3 = 54,000,000 ms, which is 15 hours.
        if (time < 3) {
            len = (time * 30000).toLong()
        }

        else{
            len = (300000 * 60 * time).toLong()
        }

        // Counting up here means each call to timer() after one reset uses a longer wait.
        time ++

        countDownTimer = ResendTimer(len, this).start()

    }

    /**
     * Verifies an OTP for the stored "userId" (default "0"); VerifyOtpResponseListener gets the
     * progress dialog, this activity and `flag`.
     */
    fun verifyOTP(otp: String, flag: Int, multipleAccount: Int
    ) {
        val context = this
        val dialog: AlertDialog = Tools.getDialog("Verifying OTP...", context)
        dialog.show()
        val params: MutableMap<String ,String?>  = HashMap()

        params["userId"] = Tools.getGeneralSharedPref(context).getString("userId", "0")

        // An empty OTP sends "switch" = "1" in place of the code, time zone, phone and email.
        if (otp.length > 0) {
            params["otp"] = otp


            val tz: java.util.TimeZone = java.util.TimeZone.getDefault()
            Log.d("Timezone", tz.id)
            // The default time zone ID, such as "Asia/Kolkata", is sent with the code.
            params["timezone"] = tz.id

            // For multiple accounts the phone is added as dial code, hyphen and number, the same
            // form used when requesting the OTP.
            if(multipleAccount == 1){
                params["phone"] = "${binding.pin.text}-${Tools.getText(binding.phone)}"
            }

            if (!emailStatus && flag == 2){
                params["email"] = emailAddress
            }
        } else {
            params["switch"] = "1"
        }

        // Sent with sendPostRequest, not the header-taking request used for OTP delivery.
        NetworkManager.getInstance(context).sendPostRequest(
            Urls.Verify_OTP,
            params,
                context,
            VerifyOtpResponseListener(dialog, this, flag)
        )
    }

    /**
     * Starts two requests at once, the access-controls GET whose listener receives the
     * `basic_info` flag and the plan view flag call; the progress dialog belongs only to the
     * first.
     */
    internal fun getAccessControls(basic_info: Boolean) {
        val context = this
        val dialog: AlertDialog = Tools.getDialog("Loading...", context)
        dialog.show()
        NetworkManager.getInstance(context).sendGetRequest(
            Urls.access_controls,
            context,
            GetAccessControlsListener(dialog, this, basic_info)
        )

        NetworkCallsUtils().getPlanViewFlag(context)
    }

    /**
     * Shows a dialog for entering a referral code; apply sends a non-empty trimmed code to
     * applycoupon, and skip is handled by CustomDialogClickListener.
     */
    internal fun showCustomDialog()
    {
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_info)
        dialog.setCancelable(true)
        val lp = WindowManager.LayoutParams()
        val window: Window? = dialog.window
        // The window's current attributes are copied so only the width and height change to wrap
        // content.
        lp.copyFrom(window!!.attributes)

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        error = dialog.findViewById(R.id.invalidCoupon)
        error.visibility =View.GONE
        editCode  = dialog.findViewById(R.id.editRefer)
        val apply = dialog.findViewById<Button>(R.id.apply)
        apply.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View) {

                if(Tools.validateNormalText(editCode)) {
                    // Hiding the keyboard is wrapped so a failure here can't block applying the
                    // code.
                    try {
                        val imm: InputMethodManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(editCode.getWindowToken(),  0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    applycoupon(editCode.getText().toString().trim { it <= ' ' }, dialog)
                }

                else {
                    Tools.initCustomToast(this@SignInActivity, "Refer code can't be empty!")
                }
            }
        })
        val skip = dialog.findViewById<Button>(R.id.skip)
        skip.setOnClickListener(CustomDialogClickListener(dialog, this))
        // This call replaces the earlier setCancelable(true), so the dialog can be left only
        // through apply or skip.
        dialog.setCancelable(false)
        dialog.show()
        // Layout attributes are applied after show(), once the window has been created.
        window!!.setAttributes(lp)
    }

    /**
     * Posts the referral code with the header-sending request; ApplyCouponListener gets both the
     * progress dialog and the entry dialog so it can close either one.
     */
    fun applycoupon(code: String, dialog: Dialog) {
        val context = this
        val progressDialog: AlertDialog = Tools.getDialog("Applying Referral...",context)
        progressDialog.show()
        val param_upload: MutableMap<String, String?> = HashMap()
        param_upload["code"] = code
        NetworkManager.getInstance(context).sendPostRequestWithHeader(
            Urls.applyReferral, param_upload,
                context,
            ApplyCouponListener(progressDialog, dialog, this)
        )
    }

    override fun onDestroy() {
        // Cancelling stops ticks from touching the views of a destroyed activity; the check avoids
        // the lateinit exception when no timer ever started.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        super.onDestroy()
    }

}
