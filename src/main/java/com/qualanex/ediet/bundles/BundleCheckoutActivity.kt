/*
 * Runs checkout for a bundle purchase: it shows the bundle's inclusions and price passed in the
 * launching intent, makes the user accept any required documents, then pays through Razorpay or
 * Stripe and reports the payment to the backend. onCreate starts two parallel requests: one loads
 * the documents that gate the agree checkbox, and one picks the gateway (tag) and its key. Pay Now
 * calls checkCredits. With tag "1" that leads to startPayment, and Razorpay calls back
 * onPaymentSuccess. Any other tag goes through sendStripeRequest, the card bottom sheet, and the
 * Stripe result in onActivityResult. Both gateways end in savePayment, which posts the transaction
 * and, on success, returns to MainActivity.
 */
package com.qualanex.ediet.bundles

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.ChatIntentUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityBundleCheckoutBinding
import com.qualanex.ediet.databinding.ActivityStripePaymentBinding
import com.qualanex.ediet.document.EditDocumentActivity
import com.qualanex.ediet.payments.Urls
import com.qualanex.ediet.profile.shipping.ShippingAddressActivity
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements PaymentResultListener so the Razorpay Checkout opened in startPayment reports back
 * through onPaymentSuccess and onPaymentError.
 */
class BundleCheckoutActivity : AppCompatActivity(),PaymentResultListener {

    lateinit var binding: ActivityBundleCheckoutBinding
    /**
     * Shared "Loading..." dialog created at the end of onCreate. It is shown when a Stripe card
     * payment is confirmed and dismissed in the Stripe result callbacks in onActivityResult.
     */
    lateinit var ad: AlertDialog
    lateinit var inclusionsList: ArrayList<InclusionsModel>
    lateinit var inclusionsAdapter: CheckoutInclusionsAdapter
    lateinit var sheetBinding: ActivityStripePaymentBinding
    /**
     * Assigned only when the Stripe sheet's pay button is pressed with valid card data.
     * onActivityResult later reads it to resolve the confirmation.
     */
    private lateinit var stripe: Stripe

    /**
     * Documents the user must accept, filled from the terms response. isSelected turns true as
     * each one is accepted in EditDocumentActivity.
     */
    var documentList:ArrayList<MultipleSelectionModel>?=null
    /**
     * Gateway selector from the payment-types response: "1" routes to Razorpay, any other value
     * routes to Stripe. It keeps "1" until that response arrives.
     */
    var tag:String="1"

    /**
     * Replaced by the server's "key" field in getPaymentGatewayDetails. When tag is "2", that same
     * key is also used to initialise Stripe's PaymentConfiguration.
     */
    var RAZOR_PAY_API_KEY = "YOUR_RAZORPAY_KEY_ID"

    /**
     * True only when no documents are required or all of them have been accepted. The agree
     * checkbox listener refuses to stay checked while it is false.
     */
    var agreeFlag = false
    var alertDialog1: AlertDialog? = null
    var mBehavior: BottomSheetBehavior<*>? = null
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Stripe connected-account id taken from the gateway response, passed as the account when the
     * Stripe client is built.
     */
    var accountKey=""
    /**
     * Client secret of the Stripe PaymentIntent returned by sendStripeRequest, used to confirm the
     * card payment.
     */
    var clientSecret=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityBundleCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bundleName.text="${getIntent().getStringExtra("name")}"
        // The "inclusions" and "misc" extras must be JSON array strings. Each element is read as a
        // string and parsed with Gson, so each one is itself a JSON object string.
        val inclusionsJArray= JSONArray(getIntent().getStringExtra("inclusions"))
        val miscJArray= JSONArray(getIntent().getStringExtra("misc"))
        mBehavior=BottomSheetBehavior.from(binding.bottomSheet)
        inclusionsList=ArrayList()
        val gson = Gson()
        for (i in 0 until inclusionsJArray.length()) {
            val x = gson.fromJson(inclusionsJArray.getString(i), InclusionsModel::class.java)
            inclusionsList.add(x)
        }
        // Misc items are appended after the inclusions into the same list, so the adapter shows
        // them as one list in that order.
        for (i in 0 until miscJArray.length()) {
            val x = gson.fromJson(miscJArray.getString(i), InclusionsModel::class.java)
            inclusionsList.add(x)
        }
        inclusionsAdapter= CheckoutInclusionsAdapter(false,this)
        binding.inclusions.layoutManager= LinearLayoutManager(this)
        binding.inclusions.setAdapter(inclusionsAdapter)
        inclusionsAdapter.data = inclusionsList
        // The "cost" and "finalAmount" extras are shown as given. amountTotal is later split on a
        // space, so it is expected to read like "499.5 INR".
        binding.amountInitial.text="${getIntent().getStringExtra("cost")}"
        binding.amountTotal.text="${getIntent().getStringExtra("finalAmount")}"
        binding.taxPercent.text=getIntent().getStringExtra("tax")

        // Both requests run at once, each with its own loading dialog. Until the gateway response
        // arrives, tag stays "1".
        getTermsAndConditions()
        getPaymentGatewayDetails()

        // Hidden until the terms response shows there are documents to accept. While it is hidden,
        // Pay Now does not require agreement.
        binding.checkAgree.visibility=View.GONE

        binding.terms.setOnClickListener{
            checkDocumentsAgreement()
        }

        // A user check is undone while agreeFlag is false and the document flow is started
        // instead. Unchecking clears agreeFlag, so re-checking later reopens the documents.
        binding.agree.setOnCheckedChangeListener { compoundButton, checked ->
            if (checked && !agreeFlag) {
                binding.agree.isChecked = false
                binding.terms.callOnClick()
            }
            if (!checked) agreeFlag = false
        }
        binding.payNow.setOnClickListener(){
            // Agreement is enforced only when the checkbox row is visible, which happens only when
            // the terms request returned at least one document.
            if (binding.checkAgree.getVisibility() == View.VISIBLE && !binding.agree.isChecked()) {
                Tools.initCustomToast(
                    this,
                    "Please agree to the terms and conditions!"
                )
                return@setOnClickListener
            }
            checkCredits()
        }
        ad=Tools.getDialog("Loading...",this)
    }


    /**
     * Opens the Razorpay Checkout with the fetched key and details from shared preferences. The
     * amount and currency are parsed from the displayed total.
     */
    fun startPayment() {
        val co = Checkout()
        co.setKeyID(RAZOR_PAY_API_KEY)
        co.setImage(R.mipmap.ic_launcher)
        val activity: Activity = this
        try {
            val options = JSONObject()
            options.put(
                "name",
                Tools.getGeneralSharedPref(this).getString("clinic", "Qualanex")
            )
            options.put("description", findViewById<AppCompatTextView>(R.id.name))
            // The second space-separated token of the total is the currency. For "499.5 INR" this
            // gives "INR". A total with no space would throw IndexOutOfBounds, which the
            // JSONException catch does not handle.
            options.put("currency", binding.amountTotal.text.toString().split(" ").get(1))
            val prefill = JSONObject()
            prefill.put(
                "email",
                Tools.getGeneralSharedPref(this).getString("profileEmail", "")
            )
            prefill.put("contact", Tools.getGeneralSharedPref(this).getString("phone", ""))
            options.put("prefill", prefill)
            val notes = JSONArray()
            notes.put("Clinic name : " + Tools.getGeneralSharedPref(this).getString("clinic", "-"))
            notes.put("Program :" + findViewById<AppCompatTextView>(R.id.name))
            notes.put("Bundle Id : " + intent.getStringExtra("bundleId"))
            notes.put(
                "practiceId : " + Tools.getGeneralSharedPref(this).getString(
                    "clinicId",
                    "0"
                )
            )
            options.put("notes", notes)
            Log.d("Notes", notes.toString())
            // The first token is parsed as a Float, formatted with pattern "#.##" to at most two
            // decimals, and read back as a Double. For example, "499.5" becomes 499.5.
            val df = NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
            df.applyPattern("#.##")

            val amount =
                df.format(binding.amountTotal.text.toString().split(" ").get(0).toFloat())
                    .toDouble()
            // With amount 499.5: 499.5 * 100 = 49950.0, and Math.round gives "49950". Rounding
            // rather than truncating keeps values like 0.29 * 100 = 28.999… at 29.
            options.put("amount", "" + Math.round(amount * 100)) //pass amount in currency subunits
            Log.d("amount final", "" + amount)
            Log.d("amount razor pay", "" + (amount * 100).toInt())
            co.setFullScreenDisable(true)
            Log.d("options", options.toString())
            co.open(activity, options)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens EditDocumentActivity with request code 201 for the first document not yet accepted,
     * then stops. onActivityResult calls this again until none remain. It does nothing when the
     * list is null or empty.
     */
    private fun checkDocumentsAgreement() {
        if (documentList!=null && !documentList!!.isEmpty()) {
            for (i in documentList!!.indices) {
                val x: MultipleSelectionModel = documentList!!.get(i)
                if (!x.isSelected) {
                    val intent = Intent(this, EditDocumentActivity::class.java)
                    intent.putExtra("documentId", x.getId())
                    intent.putExtra("documentName", x.getLabel())
                    startActivityForResult(intent, 201)
                    break
                }
            }
        }
    }

    private fun getTermsAndConditions() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        // The flag=3 query asks for the documents tied to this bundle id. A non-empty "data" array
        // makes agreement mandatory.
        NetworkManager.getInstance(this)
            .sendGetRequest("home/v2/programs/tnc/?p_id=" + intent.getStringExtra("bundleId") + "&flag=3", this, object :
                NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    try {
                        Log.d("response", response.toString())
                        val responseObject= JSONObject(response)
                        if (responseObject.getInt("res")==1) {
                            val jsonArray = responseObject.getJSONArray("data")
                            if (jsonArray.length() > 0) {
                                // Each returned document starts unaccepted, so agreeFlag is reset
                                // and the whole list must be accepted again.
                                agreeFlag = false
                                binding.checkAgree!!.visibility = View.VISIBLE
                                documentList = ArrayList()
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    documentList?.add(
                                        MultipleSelectionModel(
                                            jsonObject.getString("id"),
                                            jsonObject.getString("title"),
                                            false
                                        )
                                    )
                                }
                            } else {
                                // No documents to accept, so the checkbox is hidden and agreement
                                // counts as given.
                                agreeFlag = true
                                binding.checkAgree!!.visibility = View.GONE
                            }
                        }  else {
                            binding.checkAgree!!.visibility = View.GONE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    binding.checkAgree!!.visibility = View.GONE
                }
            })
    }
    private fun getPaymentGatewayDetails() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this).sendGetRequest(
            Urls.getPaymentTypes,
            this,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    dialog.dismiss()
                    // Any failure to parse the body here is not caught, unlike the JSONException
                    // handling in the other callbacks.
                    val responseObject = JSONObject(response!!)
                    Log.d("response", response)
                    if (responseObject.getInt("res") == 1) {
                        val data = responseObject.getJSONObject("data")
                        tag = data.getString("tag")
                        RAZOR_PAY_API_KEY = data.getString("key")

                        // For the Stripe path, the "key" value is the publishable key read later
                        // through PaymentConfiguration.getInstance when the Stripe client is
                        // built.
                        if (tag.equals("2")) {
                            PaymentConfiguration.init(
                                applicationContext,
                                RAZOR_PAY_API_KEY
                            )
                            accountKey = data.optString("accountKey")
                        }
                    } else {
                        Tools.initCustomToast(this@BundleCheckoutActivity, responseObject.getString("msg"))
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@BundleCheckoutActivity)
                }
            })
    }


    override fun onPaymentSuccess(p0: String?) {
        // p0 is the Razorpay payment id. savePayment sends it as "transactionId" because tag is
        // "1" on this path.
        savePayment(p0.toString())
    }

    override fun onPaymentError(code: Int, error: String?) {
        Log.d("Response Error", error.toString())


        var message="Something went wrong. Please contact your dietitian."
        // Only codes 0, 2 and 3 get specific messages. Any other code keeps the generic message.
        when (code) {
            0 -> message="Payment cancelled! Please try again later!"
            2 -> message="Payment was cancelled due to network error! Please check your internet connection and try again."
            3 -> message="Some unknown error occurred! Please try again later!"
        }

        showDialog(message);
    }

    /**
     * Error dialog that cannot be dismissed by tapping outside. "Try Again" restarts the whole
     * flow from checkCredits, and "Cancel" only closes the dialog.
     */
    fun showDialog(message:String)
    {
        val builder=AlertDialog.Builder(this)
        builder.setTitle("Error!")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setPositiveButton("Try Again"){ dialogInterface: DialogInterface, i: Int ->
            checkCredits()
        }
        builder.setNeutralButton("Cancel"){ dialogInterface: DialogInterface, i: Int ->

        }
        builder.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles three cases: a document accepted in EditDocumentActivity (request 201, result 100);
     * other results for requests 100 or 201, which are ignored; and everything else, which is
     * passed to Stripe as a payment confirmation result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of 100 means the document whose id comes back in "documentId" was accepted. A
        // 201 request with any other result, such as back navigation, falls through to the early
        // return.
        if (requestCode == 201 && resultCode == 100) {
            var not_selected = 0
            // Marks the returned document accepted and counts the ones still pending. For three
            // documents with one already done, accepting the second leaves not_selected = 1, so
            // the next one opens.
            for (i in documentList!!.indices) {
                val x = documentList!![i]
                if (x.id == data?.getStringExtra("documentId")) {
                    x.isSelected = true;
                } else if (!x.isSelected) not_selected++
            }
            if (not_selected > 0) {
                checkDocumentsAgreement()
            } else {
                // agreeFlag is set before checking the box. The checkbox listener would otherwise
                // see false, uncheck it and reopen the documents.
                agreeFlag = true;
                binding.agree.isChecked = true;
            }
        }
        else if (requestCode == 100 || requestCode == 201) {
            return;
        }
        else {
            // stripe must already be set by the sheet's pay button. This branch is reached for any
            // request code other than 100 and 201.
            stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    ad.dismiss()

                    val paymentIntent: PaymentIntent = result.intent
                    val status: StripeIntent.Status? = paymentIntent.status


                    if (status == StripeIntent.Status.Succeeded) {
                        // The PaymentIntent is serialised with snake_case field names and sent
                        // whole as "resp" in savePayment, since tag is not "1" on this path.
                        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        val json = gson.toJson(paymentIntent)

                        savePayment(json)
                    } else {
                        // Payment failed


                        val message = paymentIntent.lastPaymentError?.message ?: ""
                        Log.d("Failed", message)
                        Tools.initCustomToast(this@BundleCheckoutActivity, "There was an error processing your payment!")
                    }
                }

                override fun onError(e: Exception) {
                    ad.dismiss()

                    Tools.initCustomToast(this@BundleCheckoutActivity, "There was an error processing your payment!")
                    Log.d("Fail", e.localizedMessage ?: e.toString())
                }
            })
        }

    }

    /**
     * Reports a completed payment for this bundle. Razorpay sends the payment id as
     * "transactionId", and any other tag sends the serialised Stripe PaymentIntent as "resp",
     * along with the gateway tag.
     */
    fun savePayment(transaction:String)
    {
        val loading = Tools.getDialog("Verifying Payment...", this)
        loading.show()
        val params = HashMap<String, String>()
        params["bundleid"] = "${intent.getStringExtra("bundleId")}"
        if (tag.equals("1"))
        params["transactionId"] = transaction
        else params["resp"]=transaction

        // Only the numeric part of the "finalAmount" extra is sent. For "499.5 INR" the amount is
        // "499.5".
        params["amount"] = "${intent.getStringExtra("finalAmount")}".split(" ")[0]
        params["payment_type"] = tag
        NetworkManager.getInstance(this).sendPostRequestWithHeader("payments/v1/save_bundle/", params, this,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    loading.dismiss()
                    try {
                        val jso = JSONObject(response)
                        // On success: analytics events are logged, the program_notification
                        // preference is cleared, a payment notice is raised through createBranch
                        // and sendNotification, access controls are refreshed, and the app returns
                        // to a fresh MainActivity.
                        if (jso.getInt("res")==1) {
                            mixpanel_event()
                            val properties = JSONObject()
                            try {
                                properties.put("Bundle Name", getIntent().getStringExtra("name"))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            Tools.logEventWithProperties("Payment Success",properties);

                            // commit() writes the preference synchronously before the activity
                            // finishes.
                            Tools.getGeneralEditor(this@BundleCheckoutActivity).putBoolean("program_notification", false)
                                .commit()

                            NetworkManager.getInstance(this@BundleCheckoutActivity)
                                .createBranch(
                                    this@BundleCheckoutActivity, "New Payment Received", Tools.getGeneralSharedPref(
                                        this@BundleCheckoutActivity
                                    ).getString(
                                        "profileName",
                                        "Client"
                                    ) + " purchased " + findViewById<AppCompatTextView>(
                                        R.id.name
                                    ) + " for " + findViewById<AppCompatTextView>(R.id.amount), "-2"
                                )
                            NetworkManager.getInstance(this@BundleCheckoutActivity)
                                .sendNotification(
                                    this@BundleCheckoutActivity, "New Payment Received", Tools.getGeneralSharedPref(
                                        this@BundleCheckoutActivity
                                    ).getString(
                                        "profileName",
                                        "Client"
                                    ) + " purchased " + findViewById<AppCompatTextView>(
                                        R.id.name
                                    ) + " for " + findViewById<AppCompatTextView>(R.id.amount), "-2", null
                                )

                            Tools.refreshAccessControls(this@BundleCheckoutActivity)
                            finish()
                            startActivity(
                                Intent(
                                    this@BundleCheckoutActivity,
                                    MainActivity::class.java
                                )
                            )

                        } else {
                            val properties = JSONObject()
                            try {
                                properties.put("Bundle Name", findViewById<AppCompatTextView>(R.id.name))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            Tools.logEventWithProperties("Payment Failed",properties);

                        }
                        // The server's "msg" is shown for both success and failure, after the
                        // branches above.
                        Tools.initCustomToast(
                            this@BundleCheckoutActivity,
                            jso.getString("msg")
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A network failure after payment only shows a toast and logs "Payment Failed".
                // The payment result itself is not retried here.
                override fun onError() {
                    loading.dismiss()
                    Tools.initNetworkErrorToast(this@BundleCheckoutActivity)
                    val properties = JSONObject()
                    try {
                        properties.put("Bundle Name", findViewById<AppCompatTextView>(R.id.name))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    Tools.logEventWithProperties("Payment Failed",properties);
                }
            })
    }

    /**
     * Sends a "Purchase" event of type Bundle. user_tag "2" or "3" counts as "Repeat", and any
     * other value as "New". Because the default is "2", a missing preference also counts as
     * Repeat.
     */
    internal fun mixpanel_event() {
        val properties = JSONObject()
        try {
            properties.put("service_type", "Bundle")
            val user_tag = Tools.getGeneralSharedPref(this).getString("user_tag", "2")
            if (user_tag != "2" && user_tag != "3") {
                properties.put("purchase_type", "New")
            } else properties.put("purchase_type", "Repeat")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(this, "Purchase", properties)
    }

    /**
     * Gate before any payment. It posts with no parameters and proceeds only when "res" is 1 and
     * "has_credits" is true. Otherwise it shows the no-credits dialog. A missing "has_credits"
     * raises JSONException, which is only logged.
     */
    fun checkCredits() {
        val loading = Tools.getDialog("Initiating...", this)
        loading.show()
        val params = HashMap<String, String>()
        Log.d("params", params.toString())
        NetworkManager.getInstance(this).sendPostRequestWithHeader(
            Urls.check_credits,
            params,
            this,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String) {
                    Log.d("Response", response)
                    loading.dismiss()
                    try {
                        val jso = JSONObject(response)
                        if (jso.getInt("res") == 1) {
                            if (jso.getBoolean("has_credits")) {
                                // On the Stripe path, "validated_address" defaults to true when
                                // absent. Only an explicit false sends the user to
                                // ShippingAddressActivity with forStripe = "1".
                                if (tag.equals("1")) startPayment()
                                else {
                                    if (jso.optBoolean("validated_address", true)) {
                                        sendStripeRequest()
                                    } else {
                                        Tools.initCustomToast(
                                            this@BundleCheckoutActivity,
                                            "Please fill your complete address before continuing to payment!"
                                        )
                                        val intent = Intent(
                                            this@BundleCheckoutActivity,
                                            ShippingAddressActivity::class.java
                                        )
                                        intent.putExtra("forStripe", "1")
                                        startActivity(intent)
                                    }
                                }
                            } else {
                                getDialogCredits(this@BundleCheckoutActivity)
                            }
                        } else {
                            getDialogCredits(this@BundleCheckoutActivity)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    loading.dismiss()
                    Tools.initNetworkErrorToast(this@BundleCheckoutActivity)
                }
            })
    }

    /**
     * Shows the non-cancelable no-credits dialog. alertDialog1 is assigned from builder.show()
     * before either click listener can fire. The login button closes this activity and opens the
     * chat screen.
     */
    fun getDialogCredits(context: Context) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_no_credits, null)
        builder.setView(view)
        builder.setCancelable(false)
        val close = view.findViewById<ImageView>(R.id.close)
        close.setOnClickListener { alertDialog1!!.dismiss() }
        val login = view.findViewById<TextView>(R.id.login)
        login.setOnClickListener {
            if (alertDialog1 != null) alertDialog1!!.dismiss()
            finish()
            startActivity(ChatIntentUtils.getChatIntent(context))
        }
        alertDialog1 = builder.show()
        alertDialog1?.getWindow()!!
            .setBackgroundDrawable(context.resources.getDrawable(R.drawable.dialog_background_drawable))
    }

    /**
     * Requests a Stripe PaymentIntent for this bundle with action "3". On "res" 1, it stores the
     * returned clientSecret and opens the card sheet.
     */
    fun sendStripeRequest() {
        val loading = Tools.getDialog("Initiating...", this)
        loading.show()
        val params = HashMap<String, String>()

        params["action"] = "3"
        params["bundleId"] = "${intent.getStringExtra("bundleId")}"

        Log.d("ee", params.toString())

        NetworkManager.getInstance(this).sendPostRequestWithHeader(
            Urls.initStripePayment,
            params,
            this,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    loading.dismiss()
                    val jso = JSONObject(response!!)
                    if (jso.getInt("res") == 1) {
                        clientSecret = jso.getString("clientSecret")
                        showStripeBottomSheet(jso.getJSONObject("shipping"))
                    } else {
                        Tools.initCustomToast(this@BundleCheckoutActivity, jso.getString("msg"))
                    }
                }

                override fun onError() {
                    loading.dismiss()
                    Tools.initNetworkErrorToast(this@BundleCheckoutActivity)
                }
            })
    }

    /**
     * Collapses the page's own bottom sheet if it is expanded, then shows a card-entry sheet. The
     * dialog reference is cleared on dismiss, so each call builds a new sheet.
     */
    fun showStripeBottomSheet(shipping: JSONObject) {
        if (mBehavior != null) {
            if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) mBehavior!!.state =
                BottomSheetBehavior.STATE_COLLAPSED
        }
        val activity = this
        sheetBinding = ActivityStripePaymentBinding.inflate(
            layoutInflater
        )
        val bottomSheet: View = sheetBinding.getRoot()
        // Only the card number, expiry and CVC are collected. The postal code field is turned off.
        sheetBinding.cardInputWidget.postalCodeEnabled = false
        sheetBinding.pay.setOnClickListener { v: View? ->
            val cardParams = sheetBinding.cardInputWidget.paymentMethodCreateParams
            // paymentMethodCreateParams is null while the card input is incomplete or invalid, so
            // pressing pay then does nothing.
            if (cardParams != null) {
                val params = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                    cardParams,
                    clientSecret
                )

                // Built here rather than in onCreate because the publishable key and accountKey
                // come from the gateway response. It is kept in the field so onActivityResult can
                // pass it the confirmation result.
                stripe = Stripe(
                    applicationContext,
                    PaymentConfiguration.getInstance(applicationContext).publishableKey,
                    accountKey
                )

                // Confirmation may open an authentication screen, and its outcome returns through
                // onActivityResult. The loading dialog shown next stays up until that callback
                // dismisses it.
                stripe.confirmPayment(activity, params)
                ad.show()
                if (mBottomSheetDialog != null) mBottomSheetDialog!!.dismiss()
            }
        }
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog?.setContentView(bottomSheet)
        if (mBottomSheetDialog != null) mBottomSheetDialog!!.show()
        if (mBottomSheetDialog != null) mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }


}
