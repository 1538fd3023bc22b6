/*
 * Runs a foreground service that receives the PayU checkout callbacks for a meal-plan payment,
 * reports the outcome to the app through broadcasts limited to its own package, and saves
 * successful payments to the backend. onStartCommand must run first: it stores the start intent,
 * whose "params" and "planName" extras the listener reads later, and the startId that every
 * stopSelf call uses. On success the listener broadcasts status "0". savePayment then adds the
 * PayU response to the params JSON, posts it, and broadcasts "1" or "-1" depending on the server
 * reply before stopping. The failure, cancel and error paths log an analytics event and stop the
 * service directly; clients reach the instance through MyBinder.
 */
package com.qualanex.ediet.zocomeals.payments

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView

import androidx.core.app.NotificationCompat

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.payments.utils.OnHashGenerated
import com.qualanex.ediet.payments.utils.PayUMoneyUtils
import com.payu.base.models.ErrorResponse
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener

import org.json.JSONObject

class PayUMoneyPaymentService : Service() {

    /**
     * Every bound client gets this one binder, and its getService returns this instance so the
     * client can hand paymentListener to the checkout.
     */
    private val mBinder = MyBinder()
    /**
     * Holds the latest start intent and is null until onStartCommand runs; with no intent, each
     * extra read below becomes the text "null".
     */
    var intent : Intent? = null
    /**
     * Each new start overwrites this value, so every stopSelf(startId) refers to the newest start
     * request.
     */
    var startId : Int = 0

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.intent = intent
        this.startId = startId

        // On API 26 and above the channel must exist before the notification below is posted, and
        // its id must match "PaymentService" in the builder.
        createChannel()
        // The start id also serves as the notification id.
        startForeground(startId, NotificationCompat.Builder(this, "PaymentService")
            .setContentText("Waiting for payment to complete...")
            .setContentTitle("Payment")
            .setColor(resources.getColor(R.color.colorPrimary))
            .setSmallIcon(R.drawable.ediet_notification)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setOngoing(true)
            .build())
        // START_STICKY lets the system recreate the service after its process is killed, and it
        // may then call this method with a null intent.
        return START_STICKY
    }

    /**
     * Each terminal callback stops the service itself, except success, which leaves stopping to
     * savePayment.
     */
    val paymentListener = object : PayUCheckoutProListener {
        override fun onPaymentSuccess(response: Any) {
            // The cast is unchecked, so a response that is not a HashMap throws here before
            // anything is broadcast.
            response as HashMap<String, Any?>
            Log.e("PayUMoney", "Success ")
            val payUResponse = response["payuResponse"]
            val merchantResponse = response["merchantResponse"]
            Log.d("Response",payUResponse.toString())
            Log.d("Merchant response",merchantResponse.toString())
            // Status "0" means the payment is done but not yet saved, so sendSuccessBroadcast
            // keeps the service running.
            sendSuccessBroadcast("0")
            // The "params" extra must hold a JSON object string; the PayU response text is added
            // to it under "resp".
            savePayment(payUResponse.toString(),intent?.getStringExtra("params").toString())

            try {
                val props = JSONObject()
                // When the extra is missing, both this form and the plain toString() used in the
                // other callbacks store the text "null".
                props.put("plan", intent?.getStringExtra("planName") ?: null.toString())
                props.put("res", payUResponse.toString())
                Tools.logEventWithProperties("Payment Success", props)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }

        override fun onPaymentFailure(response: Any) {
            Log.e("PayUMoney", "Failed ")
            response as HashMap<String, Any?>
            val payUResponse = response["payuResponse"]
            val merchantResponse = response["merchantResponse"]
            Log.d("Response",payUResponse.toString())
            Log.d("Merchant response",merchantResponse.toString())
            try {
                val props = JSONObject()
                props.put("plan", intent?.getStringExtra("planName").toString())
                props.put("res", payUResponse.toString())
                Tools.logEventWithProperties("Payment Failed", props)
            } catch (e : Exception) {
                e.printStackTrace()
            }
            // Ends the service and removes the ongoing notification; below API 26 only stopSelf
            // runs.
            stopSelf(startId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                stopForeground(STOP_FOREGROUND_REMOVE)
        }

        override fun onPaymentCancel(isTxnInitiated: Boolean) {
            Log.e("PayUMoney", "Cancelled ")
            try {
                val props = JSONObject()
                props.put("plan", intent?.getStringExtra("planName").toString())
                Tools.logEventWithProperties("Payment Cancelled", props)
            } catch (e : Exception) {
                e.printStackTrace()
            }
            stopSelf(startId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                stopForeground(STOP_FOREGROUND_REMOVE)
        }

        override fun onError(errorResponse: ErrorResponse) {
            // A null or empty SDK message falls back to a generic text, which is then both
            // broadcast and logged.
            val errorMessage: String = if (errorResponse.errorMessage != null && errorResponse.errorMessage!!.isNotEmpty()) errorResponse.errorMessage!! else "Some error occurred!"
            Log.e("error in Payu", errorMessage)
            sendFailureBroadCast(errorMessage)
            try {
                val props = JSONObject()
                props.put("plan", intent?.getStringExtra("planName").toString())
                props.put("res", errorMessage)
                Tools.logEventWithProperties("Payment Error", props)
            } catch (e : Exception) {
                e.printStackTrace()
            }
            stopSelf(startId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                stopForeground(STOP_FOREGROUND_REMOVE)
        }

        // Left empty, so the SDK's WebView keeps its own settings.
        override fun setWebViewProperties(webView: WebView?, bank: Any?) {
        }

        // PayU calls this once per hash it needs. For example, {"hashName": "x", "hashString":
        // "y"} leads to {"x": h}, where h is the server's hash of "y". If either key is missing,
        // the listener is never answered.
        override fun generateHash(valueMap: HashMap<String, String?>, hashGenerationListener: PayUHashGenerationListener) {
            if (valueMap.containsKey("hashString")
                && valueMap.containsKey("hashName")) {

                val hashData = valueMap["hashString"]
                val hashName = valueMap["hashName"]

                // The hash is computed by the backend and handed back to the PayU SDK under its hash name
                PayUMoneyUtils.getHashFromServer(this@PayUMoneyPaymentService, hashData!!, object : OnHashGenerated {
                    override fun onDataReceived(hash: String) {
                        // An empty hash gets no reply at all, so PayU is left waiting for that
                        // hash.
                        if(!TextUtils.isEmpty(hash)){
                            val dataMap: HashMap<String, String?> = HashMap()
                            dataMap[hashName!!] = hash
                            hashGenerationListener.onHashGenerated(dataMap)
                        }
                    }
                })
            }
        }

    }

    /**
     * setPackage keeps the broadcast inside this app; receivers read the text from the "reason"
     * extra.
     */
    fun sendFailureBroadCast(reason : String) {
        val intent = Intent()
        intent.action = "zocomeals_payment_failure"
        intent.setPackage(packageName)
        intent.putExtra("reason", reason)
        sendBroadcast(intent)
    }

    /**
     * The first argument receives the whole PayU response string, not only an id.
     */
    private fun savePayment(transactionId : String, paramsString : String) {
        val params = JSONObject(paramsString)
        params.put("resp", transactionId)
        Log.d("params", params.toString())
        // Both callbacks end the service, so it stops once the save attempt has finished, whatever
        // the result.
        NetworkManager.getInstance(this).sendPostRequestRaw("zocomeal/v1/meal_plan_payments/", params.toString(), this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                try {
                    val obj = JSONObject(response!!)
                    Log.d("response", response)
                    // Only res == 1 counts as saved. If the body fails to parse or "res" is
                    // missing, status "-1" is broadcast and the service stops.
                    if(obj.getInt("res") == 1) {
                        sendSuccessBroadcast("1")
                    }else {
                        sendSuccessBroadcast("-1")
                    }
                }catch (e : Exception) {
                    e.printStackTrace()
                    sendSuccessBroadcast("-1")
                }
                stopSelf(startId)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    stopForeground(STOP_FOREGROUND_REMOVE)
            }

            override fun onError() {
                Log.e("response", "Payment error")
                sendSuccessBroadcast("-1")
                stopSelf(startId)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    stopForeground(STOP_FOREGROUND_REMOVE)
            }
        })
    }

    /**
     * Status values are "0" (paid, save pending), "1" (saved) and "-1" (save failed); the
     * broadcast goes out before the service stops.
     */
    private fun sendSuccessBroadcast(status : String) {
        val intent = Intent()
        intent.action = "zocomeals_payment_success"
        intent.setPackage(packageName)
        intent.putExtra("status", status)
        sendBroadcast(intent)
        // Status "0" keeps the service alive until the payment has been saved
        if(status != "0") {
            stopSelf(startId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                stopForeground(STOP_FOREGROUND_REMOVE)
        }
    }

    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_NONE keeps the ongoing notification as quiet as the platform allows.
            val notificationChannel = NotificationChannel("PaymentService", "Payment Completion Service", NotificationManager.IMPORTANCE_NONE)
            notificationChannel.description = "Service to handle your payments"
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationChannel.importance = NotificationManager.IMPORTANCE_NONE
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * The inner class holds a reference to the outer service, which getService hands out.
     */
    inner class MyBinder : Binder() {
        fun getService() : PayUMoneyPaymentService {
            return this@PayUMoneyPaymentService
        }
    }
}
