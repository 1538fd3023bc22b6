/*
 * Shows one past order fetched from the shop API and lets the user pay for it while its payment is
 * still pending. onCreate sets up the product list and pay button, then fetchData fills the
 * header, products and delivery views; for pending orders it also loads the gateway tag and key
 * and a route id, which the pay button relies on later. Pressing pay opens the order's payment
 * link if one exists; otherwise fetchPricingAndAvailability checks stock and prices before
 * starting Razorpay Checkout, whose result comes back through PaymentResultListener and is saved
 * by savePayment. The total amount text view also serves as shared state, because later steps
 * split its "amount currency" text to get both values.
 */
package com.qualanex.ediet.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import com.qualanex.ediet.databinding.ActivityOrderHistoryDetailsBinding
import com.qualanex.ediet.payments.Urls
import com.qualanex.ediet.shop.network.ShopAPI
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.stripe.android.PaymentConfiguration
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OrderHistoryDetailsActivity : AppCompatActivity(),PaymentResultListener {
    lateinit var binding:ActivityOrderHistoryDetailsBinding
    lateinit var list:ArrayList<OrderModel>
    lateinit var adapter:OrderDataAdapter
    var paymentLink:String?=null
    /**
     * Gateway selector, default "1". Payment steps start Razorpay Checkout when it is "1" and call
     * sendStripeRequest for any other value. getPaymentGatewayDetails overwrites it, and it is
     * sent as payment_type.
     */
    var tag:String = "1"
    /**
     * Set only when the gateway response has tag "2".
     */
    var accountKey:String = ""

    var clientSecret:String = ""
    /**
     * Gateway key from getPaymentGatewayDetails, used by Checkout.setKeyID and, for tag "2", by
     * PaymentConfiguration.init. It stays empty until that response arrives.
     */
    @JvmField var RAZOR_PAY_API_KEY = ""

    /**
     * Taken from the "id" in the details response, not from the intent extra. The availability
     * check, the Checkout description and notes, and savePayment all use it.
     */
    var orderId:String = ""
    /**
     * Set by checkPaymentStatus. When there is no payment link, a blank value makes the pay button
     * show a toast instead of paying.
     */
    var routeId = ""

    /**
     * Parent job shared by all three launched coroutines. The scope uses the Main dispatcher, so
     * the view updates inside them run on the UI thread.
     */
    private var apiJob: CompletableJob = Job()
    private val coroutineScope: CoroutineScope

    init {
        coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityOrderHistoryDetailsBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        setContentView(binding.root)
        list= arrayListOf()
        adapter= OrderDataAdapter()
        binding.productsRe.layoutManager= LinearLayoutManager(this)
        binding.productsRe.adapter= adapter
        binding.payNow.setOnClickListener{
            // A stored payment link takes priority. Only without one is the route id needed. For
            // example, a null link with routeId "" gives the "can't be placed" toast, and a null
            // link with a route id runs the availability check.
            if(paymentLink==null || paymentLink!!.isEmpty()) {
                if(routeId.trim().toString().isEmpty()){
                    Tools.initCustomToast(this,"This order can't be placed! Please contact your practitioner")
                }else{
                    fetchPricingAndAvailability()
                }

            }else{
                openLink(paymentLink!!)
            }
        }
        // Hidden until fetchData finds the payment status is "Pending".
        binding.payNow.visibility = View.GONE
        fetchData()
    }

    private fun openLink(url: String) {
        try{
            if(url.trim().isNotEmpty()){
                val httpsUrl = if(!url.contains("https://") && !url.contains("http://")){
                    "https://$url"
                }else{
                    url
                }
                // If no app can handle ACTION_VIEW, startActivity throws, and the catch below
                // shows the error toast.
                startActivity(Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse(httpsUrl)
                })
            }else {
                Tools.initCustomToast(this,"Some Error Occurred!")
            }
        }catch (exc:Exception){
            exc.printStackTrace()
            Tools.initCustomToast(this,"Some Error Occurred!")
        }
    }

    fun fetchData(){
        coroutineScope.launch {
            val loadingDialog = Tools.getDialog("Loading...",this@OrderHistoryDetailsActivity)
            runOnUiThread{
                loadingDialog.show()
            }
            try{
                val apiService = ShopAPI.retrofitService
                val params: HashMap<String, String> = Tools.getHeaders(this@OrderHistoryDetailsActivity)
                // If the "id" extra is missing, toString turns the null into the text "null", and
                // that is what gets sent.
                val orderId = intent.getStringExtra("id").toString()
                val response:String = apiService.getOrderHistoryDetails(params,"5",orderId)
                runOnUiThread{
                    loadingDialog.dismiss()
                }
                Log.d("response",response)
                val resObj = JSONObject(response)
                // Any other res value leaves the screen unchanged apart from the dismissed dialog.
                if(resObj.getInt("res") == 1){
                    val dataObj = resObj.getJSONObject("data")
                    binding.orderId.text = "Order #${dataObj.getString("id")}"
                    this@OrderHistoryDetailsActivity.orderId = dataObj.getString("id")
                    binding.placedOn.text = Tools.getUSDateFormat(dataObj.getString("timestamp"))
                    binding.paymentStatus.text = dataObj.getString("payment_status")
                    binding.orderStatus.text = dataObj.getString("order_status")
                    // Later steps split this text on a single space. For "12.5 INR", index 0 is
                    // "12.5" (the amount) and index 1 is "INR" (the currency), so the format must
                    // stay "<amount> <currency>".
                    binding.totalAmount.text = "${Tools.getFloat(dataObj.getString("total_amount"))} ${dataObj.getString("currency")}"
                    // isNull is checked first so a JSON null becomes a Kotlin null, and the
                    // emptiness checks elsewhere treat it as "no link".
                    paymentLink = if(dataObj.isNull("payment_link")) null else dataObj.optString("payment_link")
                    // The match ignores case through uppercase. Any status not listed, such as
                    // "FAILED", falls to orange.
                    when(dataObj.getString("payment_status").toString().uppercase()){
                        "REFUND" ->{ binding.paymentStatus.setTextColor(getColor(R.color.yellow_700))}
                        "PAID"->{ binding.paymentStatus.setTextColor(getColor(R.color.green_700))}
                        "PENDING" ->{ binding.paymentStatus.setTextColor(getColor(R.color.red_600))}
                        "REFUNDED" ->{ binding.paymentStatus.setTextColor(getColor(R.color.yellow_700))}
                        else ->{ binding.paymentStatus.setTextColor(getColor(R.color.orange_600))}
                    }
                    // Both lookups run asynchronously and the pay button appears at once. A press
                    // before they answer uses the current tag and routeId, which start as "1" and
                    // "".
                    if(dataObj.getString("payment_status").equals("Pending",true)){
                        getPaymentGatewayDetails()
                        checkPaymentStatus() // check if route_id is available or not..
                        binding.payNow.visibility =  View.VISIBLE
                        if(paymentLink==null || paymentLink!!.isEmpty()){
                            binding.paymentLinkText.visibility = View.GONE
                        }else{
                            binding.paymentLinkText.visibility = View.VISIBLE
                        }
                    }else{
                        binding.payNow.visibility =  View.GONE
                        binding.paymentLinkText.visibility = View.GONE
                    }
                    val products = dataObj.getJSONArray("data")
                    // Clearing first keeps rows from being duplicated when fetchData runs again.
                    // The adapter then gets this same list instance.
                    list.clear()
                    for(i in 0 until products.length()){
                        val productObj:JSONObject = products.getJSONObject(i)
                        val idLocal = productObj.getString("id")
                        val productLocal = productObj.getString("product")
                        val quantity = productObj.getString("quantity")
                        val rateLocal = productObj.getString("rate")
                        val totalLocal = productObj.getString("total")
                        val currencyLocal = productObj.getString("currency")
                        val orderModel1 = OrderModel(idLocal,productLocal,quantity,rateLocal,totalLocal,currencyLocal)
                        list.add(orderModel1)
                    }
                    adapter.data = list
                    val deliveryObject = dataObj.getJSONObject("delivery_details")
                    // A missing or "0" type hides the delivery section. "1" shows the tracking id
                    // as text, and "2" loads tracking_url as HTML. Any other type shows only the
                    // details comment and leaves the web view as it is.
                    if(deliveryObject.optString("type","0")=="0"){
                        binding.delivery.visibility = View.GONE
                    }else{
                        binding.delivery.visibility = View.VISIBLE
                        Tools.setHTMLData(binding.comment,deliveryObject.optString("details"))
                        if(deliveryObject.optString("type","0")=="1"){
                            binding.details.loadDataWithBaseURL("","Tracking ID :${deliveryObject.optString("tracking_id")}","text/html","UTF-8","")
                        }else if(deliveryObject.optString("type","0")=="2"){
                            binding.details.loadDataWithBaseURL("",deliveryObject.optString("tracking_url"),"text/html","UTF-8","")
                        }
                    }
                }
            }catch (exc:Exception){
                exc.printStackTrace()
                runOnUiThread{
                    loadingDialog.dismiss()
                }
                // Network failures and JSON parsing errors, such as a missing key from getString,
                // both end up here.
                Tools.handleNetworkExceptions(exc.localizedMessage,this@OrderHistoryDetailsActivity)

                Tools.initNetworkErrorToast(this@OrderHistoryDetailsActivity)
            }
        }
    }

    private fun fetchPricingAndAvailability(){
        coroutineScope.launch {
            val loadingDialog = Tools.getDialog("Verifying...",this@OrderHistoryDetailsActivity)
            runOnUiThread{
                loadingDialog.show()
            }
            try{
                val apiService = ShopAPI.retrofitService
                val params: HashMap<String, String> = Tools.getHeaders(this@OrderHistoryDetailsActivity)
                // Uses the order id from the details response, so this relies on fetchData having
                // succeeded. The pay button is only visible after that.
                val response:String = apiService.checkAvailability(params,"7",orderId)
                runOnUiThread{
                    loadingDialog.dismiss()
                }
                Log.d("response",response)
                val resObj = JSONObject(response)
                if(resObj.getInt("res") == 1){
                    // Out of stock is checked before a price change. If both flags are missing,
                    // they count as false and payment goes ahead.
                    if(resObj.optBoolean("out_of_stock",false)){
                        showAvailabilityDialog("One or more products in your cart is out of stock, please contact your practitioner!")
                    }else if(resObj.optBoolean("product_price_changed",false)){
                        showAvailabilityDialog("Prices updated, please contact your practitioner!")
                    }else{
                        if(this@OrderHistoryDetailsActivity.tag=="1"){
                            startPayment()
                        }else{
                            sendStripeRequest()
                        }
                    }

                }
            }catch (exc:Exception){
                exc.printStackTrace()
                runOnUiThread{
                    loadingDialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@OrderHistoryDetailsActivity)
                Tools.handleNetworkExceptions(exc.localizedMessage,this@OrderHistoryDetailsActivity)
            }
        }
    }


    /**
     * Any gateway tag other than "1" lands here; it only shows a toast.
     */
    private fun sendStripeRequest(){
        Tools.initCustomToast(this,"Something went wrong!")
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Its one button just closes it, so
     * the order is left unpaid.
     */
    fun showAvailabilityDialog(message:String){
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Can't Proceed!")
        builder.setIcon(com.qualanex.ediet.R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setPositiveButton("Cancel") { _, _ ->
        }
        builder.show()
    }
    private fun getPaymentGatewayDetails(){
        val progressDialog = Tools.getDialog("Loading...",this)
        progressDialog.show()
        // The response arrives through the NetworkManager callback, separately from the coroutine
        // scope. For tag "2", the key also initialises the Stripe PaymentConfiguration.
        NetworkManager.getInstance(this).sendGetRequest(Urls.getPaymentTypes+"?route=1",this,object: NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                progressDialog.dismiss()
                val resObj = JSONObject(response!!)
                Log.d("response",response)
                if(resObj.getInt("res") == 1){
                    val dataObj = resObj.getJSONObject("data")
                    tag = dataObj.getString("tag")
                    RAZOR_PAY_API_KEY = dataObj.getString("key")
                    if(tag=="2"){
                        PaymentConfiguration.init(this@OrderHistoryDetailsActivity.applicationContext,RAZOR_PAY_API_KEY)
                        accountKey = dataObj.optString("accountKey")
                    }
                }else{
                    Tools.initCustomToast(this@OrderHistoryDetailsActivity,resObj.getString("msg"))
                }
            }

            override fun onError() {
                progressDialog.dismiss()
                Tools.initNetworkErrorToast(this@OrderHistoryDetailsActivity)
            }

        })
    }

    fun checkPaymentStatus() {
        val progressDialog = Tools.getDialog("Loading...",this)
        progressDialog.show()
        // When res is 1, routeId becomes route_id, or "" if that key is absent. Any other res
        // clears it. A parse error or onError leaves the previous value in place.
        NetworkManager.getInstance(this).sendGetRequest("payments/v1/razor_route/",this,object:NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                progressDialog.dismiss()
                try{
                    val resObj = JSONObject(response)
                    if(resObj.getInt("res")==1){
                        routeId = resObj.optString("route_id")
                    }else{
                        routeId = ""
                    }
                }catch (ex:JSONException){
                    ex.printStackTrace()
                }
            }

            override fun onError() {
                progressDialog.dismiss()
            }

        })
    }
    /**
     * Builds the Checkout options from the total amount text and the general shared preferences,
     * then opens the Checkout screen. The result arrives in onPaymentSuccess or onPaymentError on
     * this activity.
     */
    fun startPayment() {
        val checkout = Checkout()
        checkout.setKeyID(RAZOR_PAY_API_KEY)

        /**
         * Set your logo here
         */
        checkout.setImage(R.mipmap.ic_launcher)
        /**
         * Reference to current activity
         */
        val activity: Activity = this

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            val options = JSONObject()
            options.put("name", Tools.getGeneralSharedPref(this).getString("clinic","Nutrihaven"))
            options.put("description","Order #$orderId")
            // The currency is the second space-separated token of the total amount text.
            options.put("currency", binding.totalAmount.text.toString().split(" ")[1])

            val preFill = JSONObject()
            preFill.put("email", Tools.getGeneralSharedPref(this).getString("profileEmail",""))
            preFill.put("contact", Tools.getGeneralSharedPref(this).getString("phone",""))
            options.put("prefill", preFill)

            // The notes hold the clinic name, the order id, a JSON string with the same action,
            // payment type, amount and currency that savePayment posts, and the practice id.
            val notes = JSONArray()
            notes.put("Clinic name : "+Tools.getGeneralSharedPref(this).getString("clinic","-"))
            notes.put("orderId : $orderId")
            val razorPayDetails = JSONObject()
            razorPayDetails.put("action","5")
            razorPayDetails.put("payment_type",tag)
            razorPayDetails.put("amount",binding.totalAmount.text.toString().split(" ")[0])
            razorPayDetails.put("currency",binding.totalAmount.text.toString().split(" ")[1])
            notes.put(razorPayDetails.toString())
            notes.put("practiceId : "+Tools.getGeneralSharedPref(this).getString("clinicId","0"))
            options.put("notes", notes)
            Log.d("Notes",notes.toString())
            val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale("en", "UK"))
            (formatter as DecimalFormat).applyPattern("#.##")
            var amount = formatter.format(binding.totalAmount.text.toString().split(" ")[0].toFloat()).toDouble()
            options.put("amount", Math.round(amount*100).toString())
            Log.d("amount final","$amount")
            Log.d("amount razor pay",(amount*100).toInt().toString())
            checkout.setFullScreenDisable(true)

            checkout.open(activity, options)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The returned id goes to savePayment, where it is sent as transactionId for tag "1".
     */
    override fun onPaymentSuccess(razorPaymentID: String?) {
        // Save payment in backend
        savePayment(razorPaymentID!!)
    }

    override fun onPaymentError(code: Int, response: String?) {
        Log.d("Response Error",response.toString())
        // Code 0 is treated as the user cancelling. The Checkout constants cover network errors
        // and invalid options.
        val msg= when(code) {
            0 -> {
                "Payment cancelled! Please try again later!"
            }
            Checkout.NETWORK_ERROR -> { "Payment was cancelled due to network error! Please check your internet connection and try again."}
            Checkout.INVALID_OPTIONS -> { "Some unknown error occurred! Please try again later!"}
            else -> {
                "Something went wrong. Please contact your dietitian."
            }
        }

        showDialog(msg)
    }

    /**
     * "Try Again" restarts payment directly for the current tag, without repeating the
     * availability check.
     */
    fun showDialog(message:String){
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Error!")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setPositiveButton("Try Again") { _, _ ->
            if(this@OrderHistoryDetailsActivity.tag=="1"){
                startPayment()
            }else{
                sendStripeRequest()
            }
        }
        builder.setNeutralButton("Cancel"){_,_ ->
        }
        builder.show()
    }

    private fun savePayment(transactionId:String){
        coroutineScope.launch {
            val loadingDialog = Tools.getDialog("Placing Order...",this@OrderHistoryDetailsActivity)
            runOnUiThread{
                loadingDialog.show()
            }
            try{
                // The amount and currency come from the total amount text, as in startPayment. For
                // tag "2" the value is parsed as JSON, and a string that is not JSON throws, which
                // the catch below handles. For tag "1" the id is sent as it is, and any other tag
                // sends neither field.
                val params = HashMap<String, Any>()
                params["action"] = "5"
                params["payment_type"] = tag
                params["amount"] = binding.totalAmount.text.toString().split(" ")[0]
                params["currency"] = binding.totalAmount.text.toString().split(" ")[1]
                params["orderId"] = orderId
                if(tag=="2"){
                    params["resp"] = JSONObject(transactionId)
                }
                if(tag=="1"){
                    params["transactionId"] = transactionId
                }
                Log.d("params",params.toString())
                val apiService = ShopAPI.retrofitService
                val headers = Tools.getHeaders(this@OrderHistoryDetailsActivity)
                val response:String = apiService.savePaymentInfo(headers,params)
                runOnUiThread{
                    loadingDialog.dismiss()
                }
                val resObj = JSONObject(response)
                // After a successful save the app opens MainActivity and finishes this screen, so
                // going back does not return to the paid order.
                if(resObj.getInt("res") == 1){
                    Tools.initCustomToast(this@OrderHistoryDetailsActivity,resObj.getString("msg"))
                    val intent=Intent(this@OrderHistoryDetailsActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }else{
                    Tools.initCustomToast(this@OrderHistoryDetailsActivity,resObj.getString("msg"))
                }
            }catch (exc:Exception){
                exc.printStackTrace()
                runOnUiThread{
                    loadingDialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@OrderHistoryDetailsActivity)
                Tools.handleNetworkExceptions(exc.localizedMessage,this@OrderHistoryDetailsActivity)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow closes the screen, and the item is still passed on to the
        // superclass.
        if(item.itemId == android.R.id.home){
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
