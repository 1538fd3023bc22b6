/*
 * Runs the shop checkout screen. It loads the cart lines and totals, lets the user apply or remove
 * one coupon, then asks the server to re-check stock, prices and the minimum order value before
 * payment goes to Razorpay Checkout or to a Stripe card sheet, chosen by the gateway tag. onCreate
 * starts three loads (gateway details, route id, cart), and their callbacks fill the mutable
 * fields the pay button and payment code read later. The shown amounts double as state: later
 * steps split the text of amountTotal, shipping, packagingAmount and taxPercent at the space to
 * read back the number and currency. Both payment paths end in savePayment, which posts the order
 * and opens MainActivity on success.
 */
package com.qualanex.ediet.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityShopCheckoutBinding
import com.qualanex.ediet.databinding.ActivityStripePaymentBinding
import com.qualanex.ediet.payments.Urls
import com.qualanex.ediet.shop.network.ShopAPI
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ShopCheckoutActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Gateway selector set from the payment-types response. "1" sends payment through startPayment
     * (Razorpay), and any other value goes through sendStripeRequest. It starts as "1", so the
     * Razorpay path is taken if gateway details have not been applied.
     */
    var tag:String = "1"
    /**
     * Set only when tag is "2". It is passed as the Stripe account id when the Stripe client is
     * built in showStripeBottomSheet.
     */
    var accountKey:String=""
    /**
     * Payment intent secret from sendStripeRequest. The sheet's pay button confirms against this
     * value, so it must be set before the sheet opens.
     */
    var clientSecret:String=""
    lateinit var binding:ActivityShopCheckoutBinding
    /**
     * Backing list given to productAdapter. fetchData clears and refills it, so a repeated load
     * replaces rows instead of appending them.
     */
    lateinit var productList:ArrayList<OrderModel>
    /**
     * Built only when the sheet's pay button is pressed with complete card details.
     * onActivityResult checks isInitialized before using it.
     */
    private lateinit var stripe: Stripe
    lateinit var productAdapter: OrderDataAdapter
    /**
     * Holds the gateway response's "key". It is used as the Razorpay key id, and when tag is "2"
     * it is also registered with PaymentConfiguration, where the Stripe sheet reads it back as the
     * publishable key.
     */
    var RAZOR_PAY_API_KEY = ""
    /**
     * Filled by fetchData from the cart response, and empty until then or if the field is missing.
     * It goes into the availability check, the Stripe initiation request, and the Razorpay
     * description and notes.
     */
    var orderId = ""
    /**
     * Set by checkPaymentStatus. The pay button refuses to continue while it is blank, so a tap
     * before that response arrives only shows a toast.
     */
    var routeId=""
    lateinit var sheetBinding: ActivityStripePaymentBinding
    var mBottomSheetDialog: BottomSheetDialog? = null
    var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * Every coroutine request below is launched in this job on the main dispatcher. onDestroy
     * cancels it, which stops any request still running.
     */
    private val apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    /**
     * Both values come from the cart response. A proceed value other than 1 blocks payment and
     * shows proceedMessage instead. The default of 1 lets payment go ahead when the response omits
     * "proceed".
     */
    var proceedMessage = ""
    var proceed = 1
    /**
     * Holds the coupon returned by AllCouponsActivity, with coupon_discount added in
     * onActivityResult. An empty object means no coupon, and it is sent as is in the Razorpay
     * notes and in the saved order.
     */
    var couponJSON = JSONObject()
    /**
     * Shared "Verifying..." dialog. It is shown while Stripe confirms a payment and dismissed in
     * both Stripe result callbacks.
     */
    var ad:androidx.appcompat.app.AlertDialog? = null
    /**
     * Pre-coupon cost and tax strings. They let the remove-coupon action restore the totals, and
     * they let onActivityResult derive the tax rate. The coupon picker stays disabled while either
     * one is empty.
     */
    var costOriginal = ""
    var taxOriginal =  ""
    /**
     * Currency suffix for the amounts. fetchData overwrites it with each product's currency and
     * finally with order_currency.
     */
    var currency = "INR"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        productList = ArrayList<OrderModel>()
        productAdapter = OrderDataAdapter()
        binding.productsRe.layoutManager = LinearLayoutManager(this)
        binding.productsRe.adapter = productAdapter
        binding.parafitLabel.visibility=View.GONE
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        ad = Tools.getDialog("Verifying...", this)
        // These three loads fill the fields that the pay button and the payment paths read.
        getPaymentGatewayDetails()
        checkPaymentStatus()
        fetchData()
        // Payment gate. A blank routeId shows a fixed message, proceed == 1 runs the server
        // availability check (which then picks the gateway), and any other proceed value shows the
        // server's message.
        binding.payNow.setOnClickListener {
            if(routeId.trim().isEmpty()){
                Tools.initCustomToast(this,"This order can't be placed! Please contact your practitioner")
            }
            else if(proceed == 1){
                fetchPricingAndAvailability()
            }
            else{
                Tools.initCustomToast(this,proceedMessage)
            }
        }
        // Made non-focusable so that a tap opens the coupon list through the click listener
        // instead of raising a keyboard.
        binding.code.isFocusable = false
        binding.code.setOnClickListener {
            // Opens the picker only when no coupon is applied (the remove button is hidden) and
            // the cart totals have loaded. With cost "100" and tax "18" it passes "118.0" as the
            // cost extra.
            if(binding.removeCoupon.visibility == View.GONE && costOriginal.isNotEmpty() && taxOriginal.isNotEmpty()){
                val intent = Intent(this,AllCouponsActivity::class.java)
                intent.putExtra("cost",(costOriginal.toFloat() + taxOriginal.toFloat()).toString())
                // The chosen coupon comes back in onActivityResult, which checks for request code
                // 99 and result code 99.
                startActivityForResult(intent,99)
            }
        }
        binding.removeCoupon.setOnClickListener {
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros. The English
            // locale keeps '.' as the decimal separator, so later toFloat calls can parse the text
            // back.
            val decimalFormat = DecimalFormat.getNumberInstance(Locale("en","UK")) as DecimalFormat
            decimalFormat.applyPattern("#.##")
            // Rebuilds the pre-coupon total from the numbers before the space in the shipping and
            // packaging text plus the stored cost and tax. For example, 40 + 0 + 100 + 18 = 158.
            // The shown tax is reset to taxOriginal, and couponJSON is emptied so neither payment
            // path sends the coupon.
            val sum = binding.shipping.text.toString().split(" ")[0].toFloat() + binding.packagingAmount.text.toString().split(" ")[0].toFloat() + costOriginal.toFloat() + taxOriginal.toFloat()
            binding.amountTotal.text = "${decimalFormat.format(sum)} ${currency}"
            binding.taxPercent.text = "$taxOriginal $currency"
            binding.couponDiscountLayout.visibility = View.GONE
            binding.code.setText("")
            couponJSON = JSONObject()
            binding.couponDiscount.text = "0.0 $currency"
            binding.removeCoupon.visibility = View.GONE
            binding.openCoupons.visibility = View.VISIBLE
        }
        // The address block is shown only if the launching intent carried an "address" extra, with
        // "addressName" read alongside it.
        if(intent.hasExtra("address")){
            binding.addressLayout.visibility = View.VISIBLE
            binding.addressName.text = intent.getStringExtra("addressName")
            binding.addressDesc.text = intent.getStringExtra("address")
        }
        else{
            binding.addressLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // This stops only the coroutine requests. NetworkManager callbacks are not part of apiJob.
        apiJob.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up button closes the screen. The call to super still runs and its result is
            // returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Last server check before paying. With res 1, it tests out_of_stock, then
     * product_price_changed, then shop_data.minimum_amount_valid, and the first one that fails
     * shows a blocking dialog that sends the user to the cart. When none fails, payment starts.
     * Any other res only dismisses the progress dialog.
     */
    private fun fetchPricingAndAvailability(){
        coroutineScope.launch {
            val progressDialog = Tools.getDialog("Verifying...",this@ShopCheckoutActivity)
            runOnUiThread { progressDialog.show() }
            val action = "7"
            try {
                val response = ShopAPI.retrofitService.checkAvailability(Tools.getHeaders(this@ShopCheckoutActivity),action,orderId)
                runOnUiThread { progressDialog.dismiss() }
                Log.d("response", response)
                val jsonObject = JSONObject(response)
                if (jsonObject.getInt("res") == 1) {
                    var isMinimumValid = true
                    var minimumAmount = "0.0"
                    // Parse shop_data object if present
                    if (jsonObject.has("shop_data")) {
                        val shopData = jsonObject.getJSONObject("shop_data")
                        // When shop_data or its fields are absent, the order counts as valid with
                        // a minimum of "0.0", so a missing field never blocks payment.
                        isMinimumValid = shopData.optBoolean("minimum_amount_valid", true)
                        minimumAmount = shopData.optString("minimum_amount", "0.0")
                    }

                    // Check out_of_stock flag first
                    if (jsonObject.optBoolean("out_of_stock", false)) {
                        showAvailabilityDialog("One or more products in your cart is out of stock, please update your cart to continue!")
                    }
                    // Check product_price_changed flag
                    else if (jsonObject.optBoolean("product_price_changed", false)) {
                        showAvailabilityDialog("Prices updated, please review your cart then continue with payment")
                    }
                    // Check minimum amount validation
                    else if (!isMinimumValid) {
                        showAvailabilityDialog("Your order does not meet the minimum value requirement. Please add more items to your cart to reach $minimumAmount $currency. ")
                    }
                    else {
                        // Stripe needs a client secret from the server first, so that branch makes
                        // another request before any card sheet appears.
                        if(tag == "1"){
                            startPayment()
                        }
                        else{
                            sendStripeRequest()
                        }
                    }
                }
            }
            catch (e: Exception){
                // Rethrowing keeps cancellation from onDestroy from being reported as a network
                // error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread { progressDialog.dismiss() }
                Tools.initNetworkErrorToast(this@ShopCheckoutActivity)
                Tools.handleNetworkExceptions(e.localizedMessage,this@ShopCheckoutActivity)
            }
        }
    }

    /**
     * Non-cancelable dialog whose only button opens CartActivity and finishes this screen, so
     * checkout has to start again from the cart.
     */
    fun showAvailabilityDialog(msg:String){
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Can't Proceed!")
        alertDialog.setIcon(R.mipmap.ic_launcher)
        alertDialog.setCancelable(false)
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton("Go To Cart") { _, _ ->
            startActivity(Intent(this,CartActivity::class.java))
            finish()
        }
        alertDialog.show()
    }

    /**
     * Loads the cart for checkout. It fills the list and the summary rows and stores the cost,
     * tax, orderId and currency that the coupon and payment code read. A res other than 1 shows
     * the server's msg. A missing required field throws inside the try and is reported like a
     * network failure.
     */
    private fun fetchData() {
        coroutineScope.launch {
            val progressDialog = Tools.getDialog("Loading...",this@ShopCheckoutActivity)
            runOnUiThread { progressDialog.show() }
            val action = "3"
            try {
                val response = ShopAPI.retrofitService.getCartItemsForCheckout(Tools.getHeaders(this@ShopCheckoutActivity),action,"1")
                runOnUiThread { progressDialog.dismiss() }
                Log.d("response", response)
                val jsonObject = JSONObject(response)
                if (jsonObject.getInt("res") == 1) {
                    proceed = jsonObject.optInt("proceed",1)
                    proceedMessage = jsonObject.getString("msg")
                    val productArray = jsonObject.getJSONArray("data")
                    productList.clear()
                    val decimalFormat = DecimalFormat.getNumberInstance(Locale("en","UK")) as DecimalFormat
                    decimalFormat.applyPattern("#.##")
                    for(i in 0 until productArray.length()){
                        val productObject = productArray.getJSONObject(i)
                        val rate = productObject.getString("rate").toFloat()
                        // The line subtotal includes per-unit tax. For example, rate 50, tax 5 and
                        // quantity 2 give (50 + 5) × 2 = 110, shown as "110".
                        val subtotal = (rate + productObject.getString("tax").toFloat()) * (productObject.getString("quantity").toInt())
                        val productModel = OrderModel(
                            productObject.getString("id"),
                            productObject.getString("product"),
                            productObject.getString("quantity"),
                            "${productObject.getString("rate")} ${productObject.getString("currency")}",
                            decimalFormat.format(subtotal),
                            productObject.getString("currency"))
                        // After the loop this holds the last product's currency. It is replaced by
                        // order_currency once the summary is read.
                        currency = productObject.getString("currency")
                        productList.add(productModel)
                    }
                    productAdapter.data = productList
                    // Cost plus tax, before shipping, packaging and any coupon. For example, "100"
                    // and "18.5" show as "118.5 INR". Percentage coupons are computed against this
                    // figure.
                    binding.amountInitial.text = "${decimalFormat.format((jsonObject.getString("cost").toFloat() +jsonObject.getString("tax").toFloat()))} ${jsonObject.getString("order_currency")}"
                    // The server total is shown here. savePayment and startPayment later read the
                    // payable amount and currency back from this text.
                    binding.amountTotal.text = "${decimalFormat.format(jsonObject.getString("total_amount").toFloat())} ${jsonObject.getString("order_currency")}"
                    binding.shipping.text = "${jsonObject.getString("charges")} ${jsonObject.getString("order_currency")}"
                    // Packaging defaults to "0.0", so the row text always holds a number that the
                    // total sums can parse.
                    binding.packagingAmount.text = "${jsonObject.optString("packaging_charges","0.0")} ${jsonObject.getString("order_currency")}"
                    // The packaging row is hidden only when the charge parses to zero. Its text is
                    // set either way.
                    if(jsonObject.optString("packaging_charges","0.0").toFloat() == 0f){
                        binding.layPackaging.visibility = View.GONE
                    }
                    else{
                        binding.layPackaging.visibility = View.VISIBLE
                    }
                    binding.taxPercent.text = "${jsonObject.getString("tax")} ${jsonObject.getString("order_currency")}"
                    // Only the cost is formatted. The tax is kept exactly as the server sent it.
                    costOriginal = "${decimalFormat.format(jsonObject.getString("cost").toFloat())}"
                    taxOriginal = "${jsonObject.getString("tax")}"
                    orderId = jsonObject.optString("orderId")
                    currency = jsonObject.getString("order_currency")
                }
                else{
                    Tools.initCustomToast(this@ShopCheckoutActivity,jsonObject.getString("msg"))
                }
            }
            catch (e: Exception){
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread { progressDialog.dismiss() }
                Tools.initNetworkErrorToast(this@ShopCheckoutActivity)
                Tools.handleNetworkExceptions(e.localizedMessage,this@ShopCheckoutActivity)
            }
        }
    }

    /**
     * Reads the active gateway from the payment-types endpoint and stores tag and key. When tag is
     * "2", the key is also registered with Stripe's PaymentConfiguration, which lets
     * showStripeBottomSheet get a publishable key. A res other than 1 leaves tag at "1" and shows
     * the server's msg.
     */
    private fun getPaymentGatewayDetails(){
        val progressDialog = Tools.getDialog("Loading...",this)
        progressDialog.show()
        NetworkManager.getInstance(this).sendGetRequest(Urls.getPaymentTypes + "?route=1",this, object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                progressDialog.dismiss()
                val jsonObject = JSONObject(response!!)
                Log.d("response",response)
                if(jsonObject.getInt("res") == 1){
                    val dataObject = jsonObject.getJSONObject("data")
                    tag = dataObject.getString("tag")
                    RAZOR_PAY_API_KEY = dataObject.getString("key")
                    if(tag == "2"){
                        PaymentConfiguration.init(applicationContext,RAZOR_PAY_API_KEY)
                        accountKey= dataObject.optString("accountKey")
                    }
                }
                else{
                    Tools.initCustomToast(this@ShopCheckoutActivity,jsonObject.getString("msg"))
                }
            }

            override fun onError() {
                progressDialog.dismiss()
                Tools.initNetworkErrorToast(this@ShopCheckoutActivity)
            }

        })
    }

    /**
     * Fetches the route id that the pay button needs. A res other than 1 clears routeId and blocks
     * payment. An unparseable body leaves it unchanged. A network error only dismisses the dialog,
     * so routeId stays empty.
     */
    fun checkPaymentStatus(){
        val progressDialog = Tools.getDialog("Loading...",this)
        progressDialog.show()
        NetworkManager.getInstance(this).sendGetRequest("payments/v1/razor_route/",this,object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                progressDialog.dismiss()
                try {
                    val resObject = JSONObject(response!!)
                    if(resObject.getInt("res") == 1){
                        routeId = resObject.optString("route_id")
                    }
                    else{
                        routeId = ""
                    }
                }
                catch (e: JSONException){
                    e.printStackTrace()
                }
            }

            override fun onError() {
                progressDialog.dismiss()
            }

        })
    }

    /**
     * Builds the Razorpay options and opens Checkout. The result comes back through
     * onPaymentSuccess or onPaymentError. A JSONException here is only printed, and Checkout is
     * not opened.
     */
    fun startPayment() {
        val activity: Activity = this
        val co = Checkout()
        co.setKeyID(RAZOR_PAY_API_KEY)
        co.setImage(R.mipmap.ic_launcher)
        val paymentObject: JSONObject
        try {
            paymentObject = JSONObject()
            paymentObject.put("name", Tools.getGeneralSharedPref(this).getString("clinic","Qualanex"))
            paymentObject.put("description", "Order #${orderId}")
            // The currency is the text after the space in the shown total, so amountTotal must
            // keep the "<number> <currency>" form.
            paymentObject.put("currency", "${binding.amountTotal.text.toString().split(" ")[1]}")
            val prefillObj = JSONObject()
            prefillObj.put("email", Tools.getGeneralSharedPref(this).getString("profileEmail",""))
            prefillObj.put("contact", Tools.getGeneralSharedPref(this).getString("phone",""))
            paymentObject.put("prefill", prefillObj)
            // The notes array carries the clinic name, the order id, the same order payload as a
            // JSON string (action, payment_type, amount, currency, coupon), and the practice id.
            val transferObj = JSONArray()
            transferObj.put("Clinic name : ${Tools.getGeneralSharedPref(this).getString("clinic","-")}")
            transferObj.put("orderId : $orderId")
            var actionObject = JSONObject()
            actionObject.put("action","5")
            actionObject.put("payment_type",tag)
            actionObject.put("amount","${binding.amountTotal.text.toString().split(" ")[0]}")
            actionObject.put("currency","${binding.amountTotal.text.toString().split(" ")[1]}")
            actionObject.put("coupon",couponJSON)
            transferObj.put(actionObject.toString())
            transferObj.put("practiceId: " + Tools.getGeneralSharedPref(this).getString("clinicId","0"))
            paymentObject.put("notes",transferObj)
            Log.d("Notes",transferObj.toString())
            val decimalFormat = DecimalFormat.getNumberInstance(Locale("en","UK")) as DecimalFormat
            decimalFormat.applyPattern("#.##")
            // For example, a total shown as "158.47" gives 158.47, and 158.47 × 100 rounds to
            // 15847.
            val finalAmount = decimalFormat.format(binding.amountTotal.text.toString().split(" ")[0].toFloat()).toDouble()
            // Amount in the smallest currency unit, rounded to avoid losing a unit to floating point error
            val percentage = finalAmount * 100
            paymentObject.put("amount",Math.round(percentage).toInt().toString())
            Log.d("amount final","$finalAmount")
            Log.d("amount razor pay","${Math.round(percentage).toInt()}")

            co.setFullScreenDisable(true)
            co.open(activity, paymentObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Posts action "2" with orderId to start a Stripe payment. With res 1 it stores clientSecret
     * and opens the card sheet. Otherwise it shows the server's msg, and a network error shows the
     * standard toast.
     */
    private fun sendStripeRequest(){
        val progressDialog = Tools.getDialog("Initiating...",this)
        progressDialog.show()
        val parameters = HashMap<String,String>()
        parameters.put("action","2")
        parameters.put("orderId",orderId)
        NetworkManager.getInstance(this).sendPostRequestWithHeader(Urls.initStripePayment,parameters,this, object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                progressDialog.dismiss()
                val jsonObject = JSONObject(response!!)
                if(jsonObject.getInt("res") == 1){
                    clientSecret = jsonObject.getString("clientSecret")
                    showStripeBottomSheet()
                }
                else{
                    Tools.initCustomToast(this@ShopCheckoutActivity,jsonObject.getString("msg"))
                }
            }
            override fun onError() {
                progressDialog.dismiss()
                Tools.initNetworkErrorToast(this@ShopCheckoutActivity)
            }
        })
    }


    /**
     * Collapses the in-layout bottom sheet if it is expanded, then inflates a new card sheet in a
     * new dialog on each call. The pay button does nothing while the card input yields no params,
     * which happens when the card details are incomplete.
     */
    fun showStripeBottomSheet() {
        if(mBehavior?.state == BottomSheetBehavior.STATE_EXPANDED){
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        sheetBinding = ActivityStripePaymentBinding.inflate(layoutInflater)
        val view = sheetBinding.root
        sheetBinding.cardInputWidget.postalCodeEnabled = false
        sheetBinding.pay.setOnClickListener {
            val params = sheetBinding.cardInputWidget.paymentMethodCreateParams
            if (params != null) {
                val confirmParams = ConfirmPaymentIntentParams
                    .createWithPaymentMethodCreateParams(params,clientSecret)
                // The Stripe client is built here, per press, with the publishable key from
                // PaymentConfiguration and accountKey as the account id. The outcome of
                // confirmPayment comes back through onActivityResult.
                stripe = Stripe(
                    applicationContext,
                    PaymentConfiguration.getInstance(applicationContext).publishableKey,
                    accountKey,
                    false
                )
                stripe.confirmPayment(this, confirmParams)
                // The verifying dialog stays up until one of the Stripe result callbacks dismisses
                // it.
                ad?.show()
                mBottomSheetDialog?.dismiss()
            }
        }
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog?.show()
        // Clearing the reference on dismiss means each call to showStripeBottomSheet shows a fresh
        // dialog.
        mBottomSheetDialog?.setOnDismissListener { mBottomSheetDialog = null }
    }

    override fun onPaymentSuccess(paymentId: String?) {
        // The Razorpay payment id is saved as transactionId by savePayment's tag "1" branch.
        savePayment(paymentId!!)
    }

    override fun onPaymentError(code: Int, response: String?) {
        Log.d("Response Error", response.toString())
        // Razorpay codes other than 0, 2 and 3 fall through to the generic message. Every case
        // offers a retry through showDialog.
        val desc = when (code) {
            0 -> "Payment cancelled! Please try again later!"
            2 -> "Payment was cancelled due to network error! Please check your internet connection and try again."
            3 -> "Some unknown error occurred! Please try again later!"
            else -> "Something went wrong. Please contact your dietitian."
        }
        showDialog(desc)
    }

    private fun saveFailedPayment(msg:String){
        coroutineScope.launch {
            try {
                val response = ShopAPI.retrofitService.saveFailedPayment(Tools.getHeaders(this@ShopCheckoutActivity),
                    "6",msg)
                JSONObject(response).getInt("res")
            }
            catch (e: Exception){
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
        }
    }

    /**
     * Non-cancelable error dialog. "Try Again" reopens the same gateway path chosen by tag without
     * running the availability check again, and "Cancel" only closes the dialog.
     */
    fun showDialog(msg:String){
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Error!")
        alertDialog.setIcon(R.mipmap.ic_launcher)
        alertDialog.setCancelable(false)
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton("Try Again") { _, _ ->
                if(tag == "1"){
                    startPayment()
                }
                else{
                    sendStripeRequest()
                }
        }
        alertDialog.setNeutralButton("Cancel") { _, _ -> }
        alertDialog.show()
    }

    /**
     * Posts the order as raw JSON. The amount and currency come from the shown total, and the tax
     * comes from the shown tax, which reflects a coupon when one is applied. With res 1 it logs
     * the purchase event, opens MainActivity and finishes. Otherwise it stays here and shows the
     * server's msg.
     */
    private fun savePayment(id:String){
        val progressDialog = Tools.getDialog("Placing Order...",this)
        progressDialog.show()
        val paymentObject = JSONObject()
        paymentObject.put("action","5")
        paymentObject.put("payment_type",tag)
        paymentObject.put("amount","${binding.amountTotal.text.toString().split(" ")[0]}")
        paymentObject.put("currency","${binding.amountTotal.text.toString().split(" ")[1]}")
        if(tag == "2"){
            // For Stripe, id is the snake_case Gson JSON of the PaymentIntent, so it is parsed and
            // sent as an object under "resp".
            paymentObject.put("resp",JSONObject(id))
        }
        if(tag == "1"){
            paymentObject.put("transactionId",id)
        }
        paymentObject.put("tax",binding.taxPercent.text.toString().split(" ")[0])
        paymentObject.put("coupon",couponJSON)
        Log.d("params",paymentObject.toString())
        NetworkManager.getInstance(this).sendPostRequestRaw("orders/v1/orders/",paymentObject.toString(),this,object: NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                progressDialog.dismiss()
                Log.d("res",response.toString())
                val resObject = JSONObject(response.toString())
                if(resObject.getInt("res") == 1){
                    mixpanel_event()
                    Tools.initCustomToast(this@ShopCheckoutActivity,resObject.getString("msg"))
                    startActivity(Intent(this@ShopCheckoutActivity,MainActivity::class.java))
                    finish()
                }
                else{
                    Tools.initCustomToast(this@ShopCheckoutActivity,resObject.getString("msg"))
                }
            }

            override fun onError() {
                progressDialog.dismiss()
                Tools.initNetworkErrorToast(this@ShopCheckoutActivity)
            }

        })
    }

    /**
     * Sends a "Purchase" event with fixed properties. It is reached only after the order is saved.
     */
    fun mixpanel_event() {
        val eventJson = JSONObject()
        try {
            eventJson.put("service_type", "Zocoshop")
            eventJson.put("purchase_type", "New")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(this@ShopCheckoutActivity, "Purchase", eventJson)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coupon result: both the request code and the result code must be 99. discount_type "1"
        // is a flat amount. Any other type is a percentage of amountInitial, capped at
        // max_discount_upto. For example, 10% of 118 is 11.8, and a cap of 10 gives 10.
        if(requestCode == 99 && resultCode == 99) {
            couponJSON = JSONObject(data?.getStringExtra("coupon").toString())
            var deduc = 0f
            if(couponJSON.optString("discount_type") == "1"){
                deduc = couponJSON.optString("discount_value","0").toFloat()
            }
            else{
                //Percentage
                deduc = couponJSON.optString("discount_value","0").toFloat()
                // When max_discount_upto is absent it defaults to "0", which caps a percentage
                // discount at 0, and the branch below then resets the coupon display.
                val maxUpto = couponJSON.optString("max_discount_upto","0").toFloat()
                val cost = binding.amountInitial.text.toString().split(" ")[0].toFloat()
                deduc = ((cost * deduc ) / 100)
                if(deduc > maxUpto){
                    deduc = maxUpto
                }
            }

            val decimalFormat = DecimalFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
            decimalFormat.applyPattern("#.##")
            // The formatted discount is stored in the coupon object, so it goes out with the
            // Razorpay notes and the saved order.
            couponJSON.put("coupon_discount",decimalFormat.format(deduc))
            var taxPercent = 0f
            try {
                // Derives the tax rate from the stored figures. For example, tax 18 on cost 100
                // gives 18. If either string fails to parse, the rate stays 0.
                taxPercent = ((taxOriginal.toFloat() / costOriginal.toFloat()) * 100.0f)
            }
            catch (e: NumberFormatException){
                e.printStackTrace()
            }
            Log.d("taxPercent",taxPercent.toString())

            // Splits the discounted amount back into cost and tax at the same rate. For example,
            // 118 − 10 = 108, the cost is 108 × 100 / 118 ≈ 91.53, and the tax is ≈ 16.47. Only
            // the tax is shown; the cost is logged.
            val subCost = binding.amountInitial.text.toString().split(" ")[0].toFloat() - deduc
            val cost_original = ((subCost * 100.0f) / (100.0f + taxPercent))
            val tax_original = subCost - cost_original

            binding.taxPercent.text = "${decimalFormat.format(tax_original)} $currency"
            Log.d("New Cost",decimalFormat.format(cost_original))
            Log.d("New Tax",decimalFormat.format(tax_original))

            // A positive discount shows the discount row and locks the coupon field. The total
            // becomes subCost plus shipping plus packaging, for example 108 + 40 + 0 = 148. A zero
            // discount resets the coupon controls, but the shown tax has already been recomputed
            // above.
            if(deduc > 0f){
                binding.couponDiscountLayout.visibility = View.VISIBLE
                binding.couponDiscount.text = "${decimalFormat.format((deduc))} ${currency}"
                val sum = subCost + binding.shipping.text.toString().split(" ")[0].toFloat() + binding.packagingAmount.text.toString().split(" ")[0].toFloat()
                binding.amountTotal.text = "${decimalFormat.format(sum)} ${currency}"
                binding.code.setText(couponJSON.optString("code",""))
                binding.removeCoupon.visibility = View.VISIBLE
                binding.openCoupons.visibility = View.GONE
            }
            else{
                binding.couponDiscountLayout.visibility = View.GONE
                binding.code.setText("")
                binding.couponDiscount.text = "0.0 $currency"
                binding.removeCoupon.visibility = View.GONE
                binding.openCoupons.visibility = View.VISIBLE
            }
        }
        else {
            // Stripe is only created once a card payment has been started
            if (tag == "2" && ::stripe.isInitialized) {
                stripe.onPaymentResult(
                    requestCode,
                    data,
                    object : ApiResultCallback<PaymentIntentResult> {
                        override fun onSuccess(result: PaymentIntentResult) {
                            ad?.dismiss()
                            val paymentIntent = result.intent
                            val status = paymentIntent.status
                            // Only a Succeeded intent is saved. Other statuses show a retry dialog
                            // only when Stripe supplied an error message, and otherwise the screen
                            // stays as it is.
                            if (status == StripeIntent.Status.Succeeded) {
                                val gson = GsonBuilder().setFieldNamingPolicy(
                                    FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                                ).create()
                                val paymentIntentJson: String = gson.toJson(paymentIntent)
                                savePayment(paymentIntentJson)
                            } else {
                                val errorMessage = paymentIntent.lastPaymentError?.message ?: ""
                                if (errorMessage.length > 0) {
                                    showDialog(errorMessage)
                                }
                            }
                        }

                        // Failures are handled the same way: the verifying dialog closes, and a
                        // retry dialog appears only when the exception carries a message.
                        override fun onError(e: Exception) {
                            ad?.dismiss()
                            val errorMessage = e.localizedMessage ?: ""
                            if (errorMessage.length > 0) {
                                showDialog(errorMessage)
                            }
                        }

                    })
            }
        }
    }
}
