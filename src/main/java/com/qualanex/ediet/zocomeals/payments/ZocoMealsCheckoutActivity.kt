/*
 * Shows a meal-plan order summary built from a JSON string passed in the launching intent, lets
 * the user apply or cancel a coupon, and collects payment through Razorpay, PayU Checkout Pro or
 * cash on delivery. On creation it fills the price breakdown, then asks the server which gateway
 * to use. The returned tag and key decide which path the Pay Now button takes. The mutable fields
 * finalAmount, taxAmount, couponDiscountAmount and promoId are shared state: coupon handling
 * rewrites them, and the payment and save calls read them when building requests. Each payment
 * path that reaches savePayment posts the order parameters and, on a server result of 1, finishes
 * and opens MainActivity. The PayU path can also report progress through local broadcasts that
 * this activity receives.
 */
package com.qualanex.ediet.zocomeals.payments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityZocoMealsCheckoutBinding
import com.qualanex.ediet.payments.Urls
import com.qualanex.ediet.payments.utils.OnHashGenerated
import com.qualanex.ediet.payments.utils.PayUMoneyUtils
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUPaymentParams
import com.payu.checkoutpro.PayUCheckoutPro
import com.payu.checkoutpro.models.PayUCheckoutProConfig
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements Razorpay's PaymentResultListener, so the result of a checkout opened by startPayment
 * arrives in onPaymentSuccess or onPaymentError of this class.
 */
class ZocoMealsCheckoutActivity : AppCompatActivity(), PaymentResultListener {

    /**
     * Inflated at the start of onCreate; every view access below relies on this having happened
     * first.
     */
    lateinit var binding: ActivityZocoMealsCheckoutBinding

    /**
     * Progress dialog for the PayU verification broadcast. It is created when status "0" arrives
     * and dismissed on "1" or "-1"; it stays null until the first "0".
     */
    var paymentAd: AlertDialog? = null
    /**
     * Set from the gateway response; the cash-on-delivery button only opens its confirmation
     * dialog while this is true.
     */
    var codFlag = false

    /**
     * Tax rate in percent, read once in onCreate and used to recompute tax on a coupon-reduced
     * amount.
     */
    var taxPercent = 0f
    /**
     * Tax currently shown and counted in finalAmount; replaced after a coupon is applied and
     * restored by resetTax.
     */
    var taxAmount = 0f

    /**
     * Order details passed in the "result" extra; onCreate, applyCoupon, resetTax and
     * getPayUMoneyParams all read keys from it with getString, which throws when a key is absent.
     */
    var resultJSON = JSONObject()
    var planName = ""
    var currency = ""
    var finalAmount = "0"

    /**
     * Replaced by the "key" value from the gateway response; the same field is also passed as the
     * merchant key to PayU when tag is "4".
     */
    var RAZOR_PAY_API_KEY = "rzp_live_XXXXXXXXXXXXXX"
    /**
     * Gateway code from the server. "4" sends Pay Now to PayU, any other value to Razorpay, and
     * the value is also sent as payment_type unless the order is cash on delivery.
     */
    var tag = "1"


    /**
     * Order matters here: the view binding and resultJSON must exist before the amounts are shown,
     * and both receivers are registered last so onDestroy can unregister them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZocoMealsCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Preloads Razorpay resources so the later Checkout.open in startPayment starts faster.
        Checkout.preload(applicationContext)

        // Set up Toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Get result JSON from intent
        resultJSON = JSONObject(intent.getStringExtra("result").toString())

        // Set error visibility
        binding.error.visibility = View.GONE

        // The banner section is shown only when the caller supplied a "banner" extra; otherwise
        // the whole layout is hidden.
        if (intent.hasExtra("banner")) {
            binding.bannerLay.visibility = View.VISIBLE
            Tools.loadImageIntoImageView(intent.getStringExtra("banner"), binding.banner)
        } else {
            binding.bannerLay.visibility = View.GONE
        }

        planName = intent.getStringExtra("plan_name").toString()
        binding.txtPlan.text = planName
        binding.txtDuration.text = resultJSON.getString("duration")
        binding.txtMeals.text = resultJSON.getString("totalSelectedMeals") + " Selected"

        // Extract currency from result JSON
        currency = resultJSON.getString("currency")

        // Set up decimal format for displayed amounts
        val formatter =
            NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
        // The pattern "#.##" keeps at most two decimals and drops trailing zeros, for example 12.0
        // becomes "12" and 10.456 becomes "10.46". The English locale keeps the dot separator, so
        // formatted text can be parsed back with toFloat.
        formatter.applyPattern("#.##")

        // Initial amount: amount without tax + goal amount + discount
        val initialAmount = resultJSON.getString("amountWithoutTax").toFloat() +
                resultJSON.getString("goalAmount").toFloat() +
                resultJSON.getString("discountAmount").toFloat()
        binding.amountInitial.text =
            formatter.format(initialAmount) + " " + currency
        binding.discountAmount.text =
            formatter.format(resultJSON.getString("discountAmount").toFloat()) + " " + currency

        // Extract tax amount and percentage from result JSON
        taxAmount = resultJSON.getString("taxAmount").toFloat()
        taxPercent = resultJSON.getString("tax_percent").toFloat()
        binding.taxPercent.text =
            formatter.format(resultJSON.getString("taxAmount").toFloat()) + " " + currency

        // Final amount is the numeric part of the total
        binding.amountTotal.text = resultJSON.getString("total")
        // Keeps only the text before the first space, so a total of "1180.5 INR" gives finalAmount
        // "1180.5".
        finalAmount = resultJSON.getString("total").split(" ")[0]

        // Get payment gateway details
        getPaymentGatewayDetails()

        // Set up code apply button click listener
        binding.apply.setOnClickListener { view: View? ->
            if (binding.apply.text.toString().equals("cancel", true)) {
                binding.code.isEnabled = true
                binding.code.setText("")
                binding.code.requestFocus()
                // The value computed here is immediately replaced by resetTax, which reloads
                // finalAmount and taxAmount from the original total in resultJSON.
                finalAmount =
                    (finalAmount.toFloat() - taxAmount + couponDiscountAmount).toString() + ""
                resetTax()
                binding.apply.text = "APPLY"
                binding.code.alpha = 1f
                binding.couponDiscountLayout.visibility = View.GONE
                binding.amountTotal.text = "$finalAmount $currency"
                // Zeroing the discount makes getPayUMoneyParams leave out the coupon fields. The
                // "0" promo id marks that no coupon is active.
                couponDiscountAmount = 0f
                promoId = "0"
            } else {
                // The request is sent only for non-empty input as judged by
                // Tools.validateNormalText; otherwise a toast asks for a code.
                if (Tools.validateNormalText(binding.code)) {
                    applyCoupon()
                } else {
                    Tools.initCustomToast(
                        this@ZocoMealsCheckoutActivity,
                        "Please enter a coupon code!"
                    )
                }
            }
        }

        // Log payment screen open event
        Tools.logEvent("Payment Open")

        // Set up pay now button click listener
        binding.payNow.setOnClickListener {
            // The payment path is chosen at click time, so it follows whatever tag the gateway
            // response last set.
            if (tag == "4")
                startPayUMoneyPayment()
            else
                startPayment()
        }

        // Set up cod button click listener
        binding.cod.setOnClickListener { view: View? ->
            if (codFlag) {
                showCODConfirmationDialog()
            }
        }

        // Both receivers are registered as not exported, so only broadcasts from this app reach
        // them. They are removed again in onDestroy.
        var intentFilterSuccess = IntentFilter()
        intentFilterSuccess.addAction("zocomeals_payment_success")
        ContextCompat.registerReceiver(this, paymentSuccessReceiver, intentFilterSuccess, ContextCompat.RECEIVER_NOT_EXPORTED)

        // The filter variable is reused for the failure action; each registration keeps its own
        // IntentFilter object.
        intentFilterSuccess = IntentFilter()
        intentFilterSuccess.addAction("zocomeals_payment_failure")
        ContextCompat.registerReceiver(this, paymentFailureReceiver, intentFilterSuccess, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Asks the server to validate the typed code for this plan and duration. On success it locks
     * the field, recomputes discount, tax and total, and stores the coupon id for the save
     * request.
     */
    private fun applyCoupon() {
        val progressDialog = Tools.getDialog("Applying Coupon...", this)
        progressDialog.show()
        val planId = intent.getStringExtra("plan_id").toString()
        val durationId = resultJSON.getString("durationId")
        // The code is URL-encoded so spaces or symbols in user input cannot break the query
        // string; action=5 is the coupon check on this endpoint.
        val URL = "zocomeal/v1/meal_plan_payments/?" +
                "action=5" +
                "&code=${URLEncoder.encode(Tools.getText(binding.code), "UTF-8")}" +
                "&meal_plan_id=$planId" +
                "&meal_plan_duration_id=$durationId"
        NetworkManager.getInstance(this).sendGetRequest(
            URL,
            this, object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    progressDialog.dismiss()
                    try {
                        val responseObj = JSONObject(response.toString())
                        // A result of 1 means the coupon was accepted; any other value shows the
                        // server's "msg" in the error view and leaves all amounts untouched.
                        if (responseObj.getInt("res") == 1) {
                            binding.error.visibility = View.GONE
                            binding.couponDiscountLayout.visibility = View.VISIBLE
                            binding.code.isEnabled = false
                            binding.code.alpha = 0.8f
                            binding.apply.text = "CANCEL"
                            val couponData = responseObj.getJSONObject("data")
                            // getFinalAmount removes the old tax and the discount from
                            // finalAmount, and also sets couponDiscountAmount as a side effect
                            // used below.
                            val currentAmount = getFinalAmount(
                                couponData.getString("discount_type"),
                                couponData.getString("discount_value").toFloat()
                            )
                            // Worked example: finalAmount "1180", taxAmount 180, taxPercent 18 and
                            // a 10 percent coupon give base 1000, discount 100, current 900, tax
                            // 162 and finalAmount "1062".
                            taxAmount = taxPercent * currentAmount / 100
                            val df = NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
                            df.applyPattern("#.##")
                            // The tax is rounded to two decimals before it is added, so the shown
                            // tax and the shown total agree.
                            taxAmount = df.format(taxAmount).toFloat()
                            finalAmount = df.format(taxAmount + currentAmount).toString()
                            promoId = couponData.getString("coupon_id")
                            binding.taxPercent.text = "$taxAmount $currency"
                            binding.amountTotal.text = "$finalAmount $currency"
                            binding.couponDiscountLayout.visibility = View.VISIBLE
                            binding.couponDiscount.text = "$couponDiscountAmount $currency"
                        } else {
                            binding.error.text = responseObj.getString("msg")
                            binding.error.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    progressDialog.dismiss()
                    Tools.initNetworkErrorToast(this@ZocoMealsCheckoutActivity)
                }
            })
    }

    /**
     * Coupon discount in currency units for the active coupon; any non-zero value marks a coupon
     * as applied when the save parameters are built.
     */
    var couponDiscountAmount = 0f
    var promoId = "0"
    /**
     * Works from the current pre-tax amount, finalAmount minus taxAmount. Discount type "2" is a
     * percentage of that base and any other type is a fixed amount. For example, base 1000 with a
     * fixed value 50 returns 950 and sets couponDiscountAmount to 50. Results are rounded to two
     * decimals through the formatter.
     */
    fun getFinalAmount(tag: String, discount: Float): Float {
        val df = NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
        df.applyPattern("#.##")
        val prevAmount = finalAmount.toFloat()
        Log.d("Previous amount", "$prevAmount")

        var currentAmount = prevAmount - taxAmount

        Log.d("Str amount", finalAmount)
        // Discount type "2" is a percentage of the amount before tax
        if (tag == "2") {
            couponDiscountAmount = discount / 100 * currentAmount
            couponDiscountAmount = df.format(couponDiscountAmount).toDouble().toFloat()
            Log.d("discount", "" + couponDiscountAmount)
        } else {
            couponDiscountAmount = df.format(discount).toDouble().toFloat()
        }
        currentAmount -= couponDiscountAmount
        return df.format(currentAmount).toDouble().toFloat()
    }


    /**
     * Restores finalAmount and taxAmount to the original total and tax from resultJSON and shows
     * that tax again; it does not change the coupon fields.
     */
    private fun resetTax() {
        val formatter =
            NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
        formatter.applyPattern("#.##")
        finalAmount = resultJSON.getString("total").split(" ")[0]
        taxAmount = resultJSON.getString("taxAmount").toFloat()
        binding.taxPercent.text =
            formatter.format(resultJSON.getString("taxAmount").toFloat()) + " " + currency
    }

    /**
     * Opens Razorpay checkout for finalAmount using the current key. The outcome comes back
     * through onPaymentSuccess or onPaymentError of this activity.
     */
    fun startPayment() {
        val checkout = Checkout()
        checkout.setKeyID(RAZOR_PAY_API_KEY)
        checkout.setImage(R.mipmap.ic_launcher)
        val activity: Activity = this
        try {
            val options = JSONObject()
            // Merchant name and the prefill contact details come from shared preferences, with
            // defaults when a value is missing.
            options.put("name", Tools.getGeneralSharedPref(this).getString("clinic", "Nutrition Clinic"))
            options.put("description", planName)
            options.put("currency", currency)
            val preFill = JSONObject()
            preFill.put("email", Tools.getGeneralSharedPref(this).getString("profileEmail", ""))
            preFill.put("contact", Tools.getGeneralSharedPref(this).getString("phone", ""))
            options.put("prefill", preFill)
            val notesArray = JSONArray()
            notesArray.put("Clinic name : " + Tools.getGeneralSharedPref(this).getString("clinic", "-"))
            notesArray.put("Program :$planName")
            // The full order parameter object, as JSON text, is added to the payment notes
            // together with clinic and program labels.
            notesArray.put(getPayUMoneyParams(false).toString())
            notesArray.put("practiceId : " + Tools.getGeneralSharedPref(this).getString("clinicId", "0"))
            options.put("notes", notesArray)
            Log.d("Notes", "$notesArray")
            val formatter =
                NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
            formatter.applyPattern("#.##")
            // Example: finalAmount "1062.5" is rounded to 1062.5, multiplied by 100 and rounded to
            // 106250, because Razorpay takes the amount in the smallest currency unit.
            val amount = formatter.format(finalAmount.toFloat()).toDouble()
            // Razorpay expects the amount in the smallest currency unit
            options.put("amount", Math.round(amount * 100).toString())
            Log.d("amount final", "" + amount)
            Log.d("amount razor pay", Math.round(amount * 100).toString())
            checkout.setFullScreenDisable(true)
            Log.d("options", "" + options)
            // Only JSON building errors are caught here; a failure to open checkout is not handled
            // in this method.
            checkout.open(activity, options)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the payment configuration. It sets codFlag from the top-level "cod" value, and tag and
     * key from the "data" object. A non-1 result only shows the server message and keeps the
     * defaults.
     */
    private fun getPaymentGatewayDetails() {
        val progressDialog = Tools.getDialog("Loading...", this)
        progressDialog.show()
        NetworkManager.getInstance(this).sendGetRequest(
            Urls.getPaymentTypes, this,
            object : NetworkManager.OnAPIResponse {
                override fun onResponse(response: String?) {
                    progressDialog.dismiss()
                    val resultObj = JSONObject(response!!)
                    Log.d("response", "" + response)
                    if (resultObj.getInt("res") == 1) {
                        val dataObj = resultObj.getJSONObject("data")
                        // optBoolean falls back to false when "cod" is missing or not a boolean,
                        // which hides the cash-on-delivery button.
                        codFlag = resultObj.optBoolean("cod", false)
                        if (codFlag) {
                            binding.cod.visibility = View.VISIBLE
                        } else {
                            binding.cod.visibility = View.GONE
                        }
                        tag = dataObj.getString("tag")
                        RAZOR_PAY_API_KEY = dataObj.getString("key")
                        if (tag == "2") {
                        }
                    } else {
                        Tools.initCustomToast(
                            this@ZocoMealsCheckoutActivity,
                            resultObj.getString("msg")
                        )
                    }
                }

                override fun onError() {
                    progressDialog.dismiss()
                    Tools.initNetworkErrorToast(this@ZocoMealsCheckoutActivity)
                }
            })
    }

    /**
     * The toolbar's up arrow simply finishes this screen; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Builds PayU payment parameters from finalAmount and profile preferences, starts
     * PayUMoneyPaymentService with the order parameters, and binds to it. Only after the binding
     * connects does it open PayU Checkout Pro, passing the service's listener rather than this
     * activity's.
     */
    private fun startPayUMoneyPayment() {

        Log.d("Starting payment", "Payu")

        val payUPaymentParams = PayUPaymentParams.Builder()
            .setAmount(finalAmount.toString())
            .setIsProduction(true)
            .setKey(RAZOR_PAY_API_KEY)
            .setProductInfo(planName.toString())
            .setPhone(Tools.getGeneralSharedPref(this).getString("phone", ""))
            .setTransactionId("" + System.currentTimeMillis())
            .setFirstName(Tools.getGeneralSharedPref(this).getString("profileName", ""))
            .setEmail(Tools.getGeneralSharedPref(this).getString("profileEmail", ""))
            .setSurl("https://api.mealpay.example/payments/v1/payumoney_success/")
            .setFurl("https://api.mealpay.example/payments/v1/payumoney_failure/")
            .build()

        val payUCheckoutProConfig = PayUCheckoutProConfig()
        payUCheckoutProConfig.merchantLogo = R.drawable.ediet_main

        // The service receives the same order parameters as the save request, serialised to a JSON
        // string under "params".
        val payUMoneyIntent = Intent(this, PayUMoneyPaymentService::class.java)
        val params = getPayUMoneyParams(false)
        payUMoneyIntent.putExtra("params", params.toString())

        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                Log.d("Service connected", "" + name?.className)

                val payuService = service as PayUMoneyPaymentService.MyBinder
                val payUMoneyPaymentService = payuService.getService()

                PayUCheckoutPro.open(
                    this@ZocoMealsCheckoutActivity,
                    payUPaymentParams,
                    payUCheckoutProConfig,
                    payUMoneyPaymentService.paymentListener
                )
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                Log.d("Service disconnected", name?.className.toString() + "")
            }
        }

        // From Android O, a service started from the app must use startForegroundService; older
        // versions use a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(payUMoneyIntent)
        } else {
            startService(payUMoneyIntent)
        }

        // BIND_AUTO_CREATE creates the service if needed, and onServiceConnected then receives its
        // binder, which is cast to the service's MyBinder.
        bindService(payUMoneyIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }


    /**
     * Razorpay success callback; s is the string Razorpay returns and is stored as the transaction
     * id. Analytics errors are caught separately so they cannot stop the save.
     */
    override fun onPaymentSuccess(s: String) {
        try {
            Log.d("Response Success", s.toString() + "")
            Log.d("final amount", finalAmount)

            try {
                val jsonObject = JSONObject()
                jsonObject.put("plan", planName)
                jsonObject.put("res", s)
                Tools.logEventWithProperties("Payment Success", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            savePayment(s.toString(), false)

        } catch (e: Exception) {
            e.printStackTrace()
            Tools.initNetworkErrorToast(this)
        }
    }

    /**
     * Posts the order to the server. For tag "4" the gateway response goes under "resp", otherwise
     * under "transactionId". A cash-on-delivery order passes an empty id and payment_type "3".
     */
    private fun savePayment(transactionId: String, isCOD: Boolean) {
        val progressDialog = Tools.getDialog("Saving...", this)
        progressDialog.show()
        val params = getPayUMoneyParams(isCOD)
        if (tag != "4") {
            params.put("transactionId", transactionId)
        } else {
            params.put("resp", transactionId)
        }
        Log.d("params", "" + params)
        NetworkManager.getInstance(this)
            .sendPostRequestRaw(
                "zocomeal/v1/meal_plan_payments/",
                params.toString(),
                this,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        progressDialog.dismiss()
                        try {
                            val resObj = JSONObject(response)
                            Log.d("response", "" + response)
                            // The server message is shown whether or not the save succeeded.
                            Tools.initCustomToast(
                                this@ZocoMealsCheckoutActivity,
                                resObj.getString("msg")
                            )
                            // Only a result of 1 records the purchase event and replaces this
                            // screen with MainActivity; otherwise the user stays here and can
                            // retry.
                            if (resObj.getInt("res") == 1) {
                                mixpanel_event()
                                finish()
                                startActivity(
                                    Intent(
                                        this@ZocoMealsCheckoutActivity,
                                        MainActivity::class.java
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError() {
                        progressDialog.dismiss()
                        Tools.initNetworkErrorToast(this@ZocoMealsCheckoutActivity)
                    }
                })
    }

    /**
     * PayU Checkout Pro callbacks. Each result arrives as a map holding "payuResponse" and
     * "merchantResponse"; success saves the payment, and every outcome logs an analytics event
     * with the plan name.
     */
    val paymentListener: PayUCheckoutProListener = object : PayUCheckoutProListener {
        override fun onPaymentSuccess(response: Any) {
            // A response that is not a HashMap throws ClassCastException here.
            response as HashMap<*, *>

            Log.e("PayUMoney", "Success ")
            val payUResponse = (response as Map<String, Any>)["payuResponse"]
            val merchantResponse = (response as Map<String, Any>)["merchantResponse"]
            Log.d("Response", "" + payUResponse)
            Log.d("Merchant response", "" + merchantResponse)

            // The PayU response is saved as text, and because tag is "4" on this path, savePayment
            // sends it under "resp".
            savePayment(payUResponse.toString(), false)
            try {
                val jsonObject = JSONObject()
                jsonObject.put("plan", planName)
                jsonObject.put("res", payUResponse.toString())
                Tools.logEventWithProperties("Payment Success", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onPaymentFailure(response: Any) {
            Log.e("PayUMoney", "Failed ")
            response as HashMap<*, *>
            val payUResponse = (response as Map<String, Any>)["payuResponse"]
            val merchantResponse = (response as Map<String, Any>)["merchantResponse"]
            Log.d("Response", "" + payUResponse)
            Log.d("Merchant response", "" + merchantResponse)
            try {
                val jsonObject = JSONObject()
                jsonObject.put("plan", planName)
                jsonObject.put("res", payUResponse.toString())
                Tools.logEventWithProperties("Payment Failed", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPaymentCancel(isTxnInitiated: Boolean) {
            Log.e("PayUMoney", "Cancelled ")
            try {
                val jsonObject = JSONObject()
                jsonObject.put("plan", planName)
                Tools.logEventWithProperties("Payment Cancelled", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onError(errorResponse: ErrorResponse) {

            // A null or empty error message is replaced by a generic one, so the dialog always has
            // text.
            val errorMessage: String = if (errorResponse.errorMessage != null) {
                if (errorResponse.errorMessage!!.isNotEmpty()) {
                    errorResponse.errorMessage!!
                } else {
                    "Some error occurred!"
                }
            } else {
                "Some error occurred!"
            }
            Log.e("error in Payu", errorMessage)
            // The dialog's Try Again button clicks Pay Now again, restarting the gateway chosen by
            // tag.
            showDialog(errorMessage)
            try {
                val jsonObject = JSONObject()
                jsonObject.put("plan", planName)
                jsonObject.put("res", errorMessage)
                Tools.logEventWithProperties("Payment Error", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun setWebViewProperties(webView: WebView?, bank: Any?) {
        }

        // PayU supplies the string to hash and the name of the hash. The hash is fetched from the
        // server and returned under that name. When either key is missing, or the server returns
        // an empty hash, the listener is never called.
        override fun generateHash(
            valueMap: java.util.HashMap<String, String?>,
            hashGenerationListener: PayUHashGenerationListener
        ) {
            if (valueMap.containsKey("hashString") && valueMap.containsKey("hashString") && valueMap.containsKey(
                    "hashName"
                ) && valueMap.containsKey("hashName")
            ) {
                val hashData = valueMap["hashString"]
                val postBackParamId = valueMap["hashName"]
                PayUMoneyUtils.getHashFromServer(this@ZocoMealsCheckoutActivity, hashData!!, object:
                    OnHashGenerated {
                    override fun onDataReceived(hash: String) {
                        if (!TextUtils.isEmpty(hash)) {
                            val hashMap: HashMap<String, String?> = HashMap()
                            hashMap[postBackParamId!!] = hash
                            hashGenerationListener.onHashGenerated(hashMap)
                        }
                    }
                })
            }
        }
    }

    /**
     * Maps Razorpay error codes to user messages: 2 is shown as a network error, 0 as a
     * cancellation, 3 as an unknown error, and any other code gets the contact-your-dietitian
     * text.
     */
    override fun onPaymentError(i: Int, s: String) {
        Log.d("Response Error", s.toString() + "")
        showDialog(
            when (i) {
                2 -> {
                    "Payment was cancelled due to network error! Please check your internet connection and try again."
                }
                0 -> {
                    "Payment cancelled! Please try again later!"
                }
                3 -> {
                    "Some unknown error occurred! Please try again later!"
                }
                else -> {
                    "Something went wrong. Please contact your dietitian."
                }
            }
        )
    }

    /**
     * Non-cancelable error dialog; Try Again re-runs the Pay Now click handler, so the retry
     * follows the current tag.
     */
    fun showDialog(message: String?) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Error!")
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton("Try Again") { dialogInterface: DialogInterface, i1: Int ->
            binding.payNow.callOnClick()
        }
        alertDialogBuilder.setNeutralButton(
            "Cancel"
        ) { dialogInterface: DialogInterface?, i1: Int -> }
        alertDialogBuilder.show()
    }

    /**
     * The order is saved as cash on delivery only after the user confirms with Yes; Cancel just
     * closes the dialog.
     */
    fun showCODConfirmationDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Place Order")
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setMessage("Do you want to continue placing the order via Cash On Delivery?")
        alertDialogBuilder.setPositiveButton("Yes") { dialogInterface: DialogInterface, i1: Int ->
            savePayment("", true)
        }
        alertDialogBuilder.setNeutralButton(
            "Cancel"
        ) { dialogInterface: DialogInterface?, i1: Int -> }
        alertDialogBuilder.show()
    }
    /**
     * Reports a purchase event. A user_tag of "2" or "3" counts as Repeat and any other value as
     * New; when the preference is missing, the default "2" makes it Repeat.
     */
    internal fun mixpanel_event() {
        val eventProperties = JSONObject()
        try {
            eventProperties.put("service_type", "Meal Plan")
            val userTag = Tools.getGeneralSharedPref(this).getString("user_tag", "2")
            if (userTag == "2" || userTag == "3") {
                eventProperties.put("purchase_type", "Repeat")
            } else {
                eventProperties.put("purchase_type", "New")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(this, "Purchase", eventProperties)
    }
    /**
     * Builds the order parameters shared by the save request, the Razorpay notes and the PayU
     * service intent. payment_type is "3" for cash on delivery, otherwise the gateway tag.
     * "amount" repeats the initial sum shown in onCreate, while "final_amount" carries the
     * current, possibly coupon-reduced, total.
     */
    private fun getPayUMoneyParams(isCOD: Boolean): JSONObject {
        val formatter =
            NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
        formatter.applyPattern("#.##")
        val params = JSONObject()
        params.put("action", "1")
        params.put("duration_id", resultJSON.getString("durationId"))
        params.put("meal_plan_id", intent.getStringExtra("plan_id").toString())
        params.put("payment_type", if (isCOD) "3" else tag)
        params.put("custom_criteria", resultJSON.getString("goal"))
        params.put(
            "custom_criteria_amount",
            formatter.format(resultJSON.getString("goalAmount").toDouble())
        )

        // A start date is sent only when the caller passed one, and use_start_date tells the
        // server to apply it.
        if (intent.hasExtra("start_date")) {
            params.put("start_date", intent.getStringExtra("start_date").toString())
            params.put("use_start_date", "1")
        }

        params.put("meals_data", resultJSON.getJSONObject("meal_data"))
        params.put("delivery_data", resultJSON.getJSONObject("delivery_data"))

        params.put(
            "amount",
            formatter.format(
                resultJSON.getString("amountWithoutTax").toFloat() +
                        resultJSON.getString("goalAmount").toFloat() +
                        resultJSON.getString("discountAmount").toFloat()
            )
        )
        params.put("discount", formatter.format(resultJSON.getString("discountAmount").toDouble()))
        params.put("tax", formatter.format(resultJSON.getString("taxAmount").toDouble()))
        params.put("final_amount", formatter.format(finalAmount.toDouble()))

        // Coupon fields are sent only while a discount is active; cancelling a coupon resets the
        // discount to 0, which removes them.
        if (couponDiscountAmount != 0f) {
            params.put("coupon_id", promoId)
            params.put("code", Tools.getText(binding.code))
            params.put("discount_value", couponDiscountAmount)
        }
        return params
    }

    /**
     * Handles PayU progress broadcasts on the UI thread. Status "0" shows a verifying dialog, "1"
     * opens MainActivity and finishes this screen, "-1" dismisses the dialog and shows a network
     * error, and any other status is ignored.
     */
    private val paymentSuccessReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.hasExtra("status")) {
                val status = intent.getStringExtra("status").toString()
                Log.e("Success Broadcasr", "Status : $status")
                runOnUiThread {
                    when (status) {
                        "0" -> {
                            paymentAd = Tools.getDialog("Verifying...", this@ZocoMealsCheckoutActivity)
                            paymentAd?.show()
                        }
                        "1" -> {
                            paymentAd?.dismiss()
                            startActivity(
                                Intent(
                                    this@ZocoMealsCheckoutActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        }
                        "-1" -> {
                            paymentAd?.dismiss()
                            Tools.initNetworkErrorToast(this@ZocoMealsCheckoutActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the broadcast "reason" in the error dialog, whose Try Again restarts payment;
     * broadcasts without a reason are ignored.
     */
    private val paymentFailureReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val bundle = intent.extras

            if (intent.hasExtra("reason")) {
                runOnUiThread {
                    showDialog(bundle?.getString("reason"))
                }
            }
        }
    }

    /**
     * Both receivers are unregistered here because onCreate registered them with this activity's
     * context.
     */
    override fun onDestroy() {
        unregisterReceiver(paymentSuccessReceiver)
        unregisterReceiver(paymentFailureReceiver)
        super.onDestroy()
    }
}
