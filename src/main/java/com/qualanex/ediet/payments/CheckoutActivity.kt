/*
 * Runs one checkout. onCreate reads the plan, price, discounts and GST info from the intent, works
 * out the tax and the total, and loads the terms and the gateway details. Pay Now sends params()
 * to the credits check. startPayment opens Razorpay, sendStripeRequest with showStripeBottomSheet
 * runs Stripe, and saveFreePlan records a zero-cost plan. Successful payments end in savePayment,
 * and failures or cancels end in saveFailedPayment. Every server call goes through post().
 * finalAmount, promoId, orderId and tag are shared state that params() reads on each call.
 */
package com.qualanex.ediet.payments

// Stand-in: checkout for a program purchase, extension, renewal, pending payment or installment, run through the payments/*Response* handlers.
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.ChatIntentUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityCheckoutBinding
import com.qualanex.ediet.general.UpdatedTermsActivity
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CheckoutActivity : AppCompatActivity(), PaymentResultListener {

    lateinit var binding: ActivityCheckoutBinding
    lateinit var checkAgree: LinearLayout
    var code: EditText? = null
    var error: TextView? = null
    var apply: TextView? = null
    var amount_total: TextView? = null
    var couponDiscount: TextView? = null
    var couponDiscountLayout: LinearLayout? = null

    var name = ""
    var duration = ""
    var amount = ""
    var currency = ""
    var programId = ""
    var finalAmount = ""
    /**
     * getFinalAmount writes couponDiscountAmount, and cancelling the coupon clears it. promoId is
     * added to params() only when it is non-empty.
     */
    var couponDiscountAmount = ""
    var promoId = ""
    var is_inclusive = true
    var taxPercent = 0f
    var freeplan = false
    /**
     * Sent as payment_type in every params() body.
     */
    var tag = "1"
    /**
     * Added to params() and to the Razorpay options only when it is non-empty.
     */
    var orderId = ""
    var RAZOR_PAY_API_KEY = ""
    var clientSecret = ""
    var customerConfig: PaymentSheet.CustomerConfiguration? = null
    var tncId = ""
    var alertDialog1: AlertDialog? = null
    lateinit var paymentSheet: PaymentSheet
    /**
     * Formats with at most two decimals, no grouping and no trailing zeros: 118.456 becomes
     * "118.46" and 100.0 becomes "100". The formatted text is stored back into finalAmount, so
     * every later sum starts from the rounded value.
     */
    val df = (NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat).apply { applyPattern("#.##") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        checkAgree = binding.checkAgree
        code = binding.code
        error = binding.error
        apply = binding.apply
        amount_total = binding.amountTotal
        couponDiscount = binding.couponDiscount
        couponDiscountLayout = binding.couponDiscountLayout
        // The payment sheet is created in onCreate because it registers for an activity result,
        // which has to happen before the activity starts.
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)

        name = intent.getStringExtra("name") ?: ""
        amount = intent.getStringExtra("amount") ?: "0"
        currency = intent.getStringExtra("currency") ?: ""
        programId = intent.getStringExtra("programId") ?: ""
        // Extensions and renewals send the plan label as "duration"; the other callers send only "days".
        duration = intent.getStringExtra("duration") ?: "${intent.getStringExtra("days")} Days"
        binding.txtPlan.text = name
        binding.txtDuration.text = duration
        binding.amountInitial.text = "$amount $currency"
        val discount = intent.getStringExtra("discount") ?: "0"
        binding.discountLayout.visibility =
            if (intent.getBooleanExtra("has_discount", Tools.getFloat(discount) > 0f)) View.VISIBLE else View.GONE
        binding.discountAmount.text = "$discount $currency"
        binding.offerDiscountLayout.visibility = if (intent.getBooleanExtra("has_offer", false)) View.VISIBLE else View.GONE
        binding.offerDiscount.text = "${intent.getStringExtra("offer_discount")} $currency"

        val gstInfo = JSONObject(intent.getStringExtra("gst_info") ?: "{}")
        taxPercent = Tools.getFloat(gstInfo.optString("tax", "0"))
        is_inclusive = gstInfo.optBoolean("inclusive", true)
        // finalAmount starts as the list amount, and tax is added to it only in the exclusive
        // case.
        finalAmount = amount
        if (intent.hasExtra("tax"))
            // A tax extra is shown exactly as given and leaves finalAmount unchanged.
            binding.taxPercent.text = "${intent.getStringExtra("tax")} $currency"
        else if (is_inclusive)
            // Inclusive tax is taken out of the amount rather than added. With an amount of 118 at
            // 18%, the tax shown is 118 × 18 / 118 = 18 and the total stays 118.
            binding.taxPercent.text = "${df.format(Tools.getFloat(amount) * taxPercent / (100 + taxPercent))} $currency"
        else
            calculateAndAddTax()
        binding.amountTotal.text = "$finalAmount $currency"

        // Pending payments and installments are fixed amounts: no promo code.
        binding.promoLayout.visibility =
            if (intent.hasExtra("pending") || intent.hasExtra("installment")) View.GONE else View.VISIBLE
        binding.couponDiscountLayout.visibility = View.GONE
        binding.error.visibility = View.GONE
        binding.checkAgree.visibility = View.GONE

        // The button doubles as Cancel once a coupon is applied. That branch restores the list
        // amount, adds exclusive tax again and clears promoId, so params() stops sending it.
        binding.apply.setOnClickListener {
            if (binding.apply.text.toString().equals("cancel", true)) {
                binding.code.isEnabled = true
                binding.code.alpha = 1f
                binding.code.setText("")
                binding.apply.text = "APPLY"
                binding.couponDiscountLayout.visibility = View.GONE
                promoId = ""
                couponDiscountAmount = ""
                finalAmount = amount
                if (!is_inclusive) calculateAndAddTax()
                binding.amountTotal.text = "$finalAmount $currency"
            } else if (Tools.validateNormalText(binding.code)) {
                applyCoupon()
            } else {
                Tools.initCustomToast(this, "Please enter a coupon code!")
            }
        }
        binding.terms.setOnClickListener {
            val intent = Intent(this, UpdatedTermsActivity::class.java)
            intent.putExtra("program_id", programId)
            intent.putExtra("pkg_id", programId)
            intent.putExtra("tnc_id", tncId)
            startActivity(intent)
        }
        binding.payNow.setOnClickListener {
            // The agreement is required only once checkAgree has been made visible, and it starts
            // hidden.
            if (binding.checkAgree.visibility == View.VISIBLE && !binding.agree.isChecked) {
                Tools.initCustomToast(this, "Please agree to the terms and conditions!")
                return@setOnClickListener
            }
            // A total at or below zero marks the order as a free plan before the credits check
            // runs.
            freeplan = Tools.getFloat(finalAmount) <= 0f
            checkCredits()
        }

        Tools.logEvent("Payment Open")
        // Both loads start together, each with its own progress dialog.
        getTermsAndConditions()
        getPaymentGatewayDetails()
    }

    /**
     * Builds the body shared by the credits check, the free-plan save, the Stripe start and the
     * payment saves, so all of them carry the same amount, type and ids. The listed extras are
     * copied only when they are present as strings, and partialInPending is sent as the text
     * "true" or "false".
     */
    private fun params(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["programId"] = programId
        // This is the total after the coupon and tax, not the list amount.
        params["amount"] = finalAmount
        params["currency"] = currency
        params["payment_type"] = tag
        for (key in listOf("paymentId", "installment", "days", "is_extended", "is_renew", "ref_id", "discountId"))
            intent.getStringExtra(key)?.let { params[key] = it }
        if (intent.hasExtra("partialInPending"))
            params["partialInPending"] = "" + intent.getBooleanExtra("partialInPending", false)
        if (promoId.isNotEmpty()) params["promoId"] = promoId
        if (orderId.isNotEmpty()) params["orderId"] = orderId
        return params
    }

    /**
     * The progress dialog is shown here and passed to the handler factory, so the response handler
     * is the one that dismisses it.
     */
    private fun post(url: String, params: Map<String, String>, message: String, response: (AlertDialog) -> NetworkManager.OnAPIResponse) {
        val dialog = Tools.getDialog(message, this)
        dialog.show()
        Log.d("params", params.toString())
        NetworkManager.getInstance(this).sendPostRequestWithHeader(url, params, this, response(dialog))
    }

    private fun getTermsAndConditions() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this)
            .sendGetRequest(Urls.getTNC + "?p_id=" + programId, this, TermsAndConditionsResponse(dialog, this))
    }

    private fun getPaymentGatewayDetails() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this)
            .sendGetRequest(Urls.getPaymentTypes, this, PaymentGatewayDetailsResponse(dialog, this))
    }

    private fun applyCoupon() {
        val params = HashMap<String, String>()
        params["code"] = Tools.getText(binding.code)
        params["programId"] = programId
        // The coupon is checked against the pre-tax list amount, not against finalAmount.
        params["amount"] = amount
        intent.getStringExtra("days")?.let { params["days"] = it }
        post(Urls.apply_promo, params, "Applying Coupon...") { ApplyCouponResponse(it, this) }
    }

    /**
     * The discounted amount before tax: tag 2 takes claim as a percentage, any other tag as a flat amount.
     */
    fun getFinalAmount(tag: Int, claim: Float): String {
        val base = Tools.getFloat(amount)
        // With an amount of 1000, tag 2 and a claim of 10, the discount is 100 and the result is
        // "900". Tag 1 with a claim of 1500 gives a discount of 1500, and the result is clamped to
        // "0".
        val off = if (tag == 2) base * claim / 100 else claim
        // Only the discount is stored here. The caller must put the result into finalAmount and
        // add exclusive tax itself.
        couponDiscountAmount = df.format(off)
        return df.format(maxOf(base - off, 0f))
    }

    /**
     * Adds exclusive tax to finalAmount in place: "100" at 18% shows 18 as the tax and leaves
     * "118". Calling it twice would tax the total again, which is why both callers here reset
     * finalAmount to the list amount first.
     */
    fun calculateAndAddTax() {
        val base = Tools.getFloat(finalAmount)
        val tax = base * taxPercent / 100
        binding.taxPercent.text = "${df.format(tax)} $currency"
        finalAmount = df.format(base + tax)
    }

    fun setAccountKey(accountKey: String) {
        // An empty account key becomes null, so no connected account is set. RAZOR_PAY_API_KEY is
        // passed as the publishable key, so it must already hold the gateway key when this runs.
        PaymentConfiguration.init(applicationContext, RAZOR_PAY_API_KEY, accountKey.ifEmpty { null })
    }

    fun setContent(id: String) {
        // Kept for the terms screen, which receives it as tnc_id.
        tncId = id
    }

    fun setTitleText(title: String) {
        binding.terms.text = title
    }

    fun checkCredits() {
        post(Urls.check_credits, params(), "Initiating...") { CheckCreditsResponse(it, this) }
    }

    fun saveFreePlan() {
        post(Urls.saveFreePlan, params(), "Saving...") { SaveFreePlanResponse(it, this) }
    }

    fun startPayment() {
        val co = Checkout()
        co.setKeyID(RAZOR_PAY_API_KEY)
        co.setImage(R.mipmap.ic_launcher)
        try {
            val options = JSONObject()
            // The checkout title is the stored clinic name, with a fixed fallback when none is
            // stored.
            options.put("name", Tools.getGeneralSharedPref(this).getString("clinic", "Qualanex"))
            options.put("description", name)
            options.put("currency", currency)
            if (orderId.isNotEmpty()) options.put("order_id", orderId)
            val prefill = JSONObject()
            prefill.put("email", Tools.getGeneralSharedPref(this).getString("profileEmail", ""))
            prefill.put("contact", Tools.getGeneralSharedPref(this).getString("phone", ""))
            options.put("prefill", prefill)
            val notes = JSONArray()
            notes.put("Clinic name : " + Tools.getGeneralSharedPref(this).getString("clinic", "-"))
            notes.put("Program :$name")
            notes.put("Program Id : $programId")
            notes.put("practiceId : " + Tools.getGeneralSharedPref(this).getString("clinicId", "0"))
            options.put("notes", notes)
            // Razorpay takes the amount in the smallest currency unit.
            options.put("amount", "" + Math.round(df.format(Tools.getFloat(finalAmount)).toDouble() * 100))
            co.setFullScreenDisable(true)
            Log.d("options", options.toString())
            co.open(this as Activity, options)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun sendStripeRequest() {
        val params = params()
        // action "1" is the only entry added to the shared params for the Stripe start.
        params["action"] = "1"
        post(Urls.initStripePayment, params, "Initiating...") { StripeRequestResponseListener(it, this) }
    }

    fun showStripeBottomSheet(shipping: JSONObject) {
        Log.d("shipping", shipping.toString())
        // clientSecret and customerConfig must already be set, and the stored clinic name is shown
        // as the merchant name.
        paymentSheet.presentWithPaymentIntent(
            clientSecret,
            PaymentSheet.Configuration(
                Tools.getGeneralSharedPref(this).getString("clinic", "Qualanex").toString(),
                customerConfig
            )
        )
    }

    private fun onPaymentSheetResult(result: PaymentSheetResult) {
        when (result) {
            is PaymentSheetResult.Completed -> savePayment(
                JSONObject().put("id", clientSecret.substringBefore("_secret"))
                    .put("client_secret", clientSecret).toString()
            )
            is PaymentSheetResult.Canceled -> saveFailedPayment("Payment cancelled! Please try again later!")
            is PaymentSheetResult.Failed -> saveFailedPayment(
                result.error.localizedMessage ?: "Something went wrong. Please contact your dietitian."
            )
        }
    }

    /**
     * Razorpay's payment id, or Stripe's payment intent as JSON; saved the way the caller's kind of payment needs.
     */
    fun savePayment(transaction: String) {
        val params = params()
        // Razorpay ids (tag "1") are sent as transactionId, and anything else, such as the Stripe
        // JSON, is sent as resp.
        if (tag == "1") params["transactionId"] = transaction else params["resp"] = transaction
        // The installment check comes first, so an intent with both installment and pending="1" is
        // saved as an installment. pending must be exactly "1" to reach the pending endpoint.
        if (intent.hasExtra("installment"))
            post(Urls.installmentPayment, params, "Verifying Payment...") { SaveInstallmentPaymentResponse(it, this) }
        else if (intent.getStringExtra("pending") == "1")
            post(Urls.savependingpayment, params, "Verifying Payment...") { PendingPaymentResponseListener(it, this) }
        else
            post(Urls.save_payment, params, "Verifying Payment...") { SavePaymentResponse(it, this) }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        savePayment(razorpayPaymentId.toString())
    }

    override fun onPaymentError(code: Int, response: String?) {
        Log.d("Response Error", response.toString())
        // Each Razorpay error code maps to a message that is sent to the failed_payment endpoint
        // and also handed to its response handler.
        val message = when (code) {
            0 -> "Payment cancelled! Please try again later!"
            2 -> "Payment was cancelled due to network error! Please check your internet connection and try again."
            3 -> "Some unknown error occurred! Please try again later!"
            else -> "Something went wrong. Please contact your dietitian."
        }
        saveFailedPayment(message)
    }

    private fun saveFailedPayment(message: String) {
        val params = params()
        params["msg"] = message
        post(Urls.failed_payment, params, "Loading...") { SaveFailedPaymentResponse(it, this, message) }
    }

    fun showDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Error!")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setMessage(message)
        // Try Again reruns checkCredits with the current params(), which restarts the flow from
        // the credits check.
        builder.setPositiveButton("Try Again") { _: DialogInterface, _: Int -> checkCredits() }
        builder.setNeutralButton("Cancel") { _: DialogInterface, _: Int -> }
        builder.show()
    }

    fun getDialogCredits(context: Activity) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_no_credits, null)
        builder.setView(view)
        builder.setCancelable(false)
        // alertDialog1 is assigned after these listeners are set but before the dialog can be
        // tapped, so the listeners can always find it.
        view.findViewById<ImageView>(R.id.close)?.setOnClickListener { alertDialog1?.dismiss() }
        view.findViewById<TextView>(R.id.login)?.setOnClickListener {
            alertDialog1?.dismiss()
            // The checkout finishes before the chat screen opens, so going back from chat does not
            // return to it.
            finish()
            startActivity(ChatIntentUtils.getChatIntent(context))
        }
        alertDialog1 = builder.show()
        alertDialog1?.window?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.dialog_background_drawable))
    }

    fun mixpanel_event() {
        val properties = JSONObject()
        try {
            properties.put("service_type", "Program")
            val userTag = Tools.getGeneralSharedPref(this).getString("user_tag", "2")
            // User tags "2" and "3" count as repeat buyers. A missing tag defaults to "2", so it
            // counts as repeat too.
            properties.put("purchase_type", if (userTag != "2" && userTag != "3") "New" else "Repeat")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(this, "Purchase", properties)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
