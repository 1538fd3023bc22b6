/*
 * Sets up Stripe with the key from the launching intent's clientId extra and inflates the view
 * binding. When an activity result arrives, it passes that result to Stripe and logs the outcome.
 * Success and failure are only written to the log; nothing is returned to the caller and the
 * screen stays open.
 */
package com.qualanex.ediet.payments

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.qualanex.ediet.databinding.ActivityStripePaymentBinding
import com.google.gson.GsonBuilder
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent

import android.util.Log

import java.lang.ref.WeakReference

class StripePaymentActivity : AppCompatActivity() {

    lateinit var binding: ActivityStripePaymentBinding

    private lateinit var stripe: Stripe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStripePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes the text "null" through toString instead of failing here.
        PaymentConfiguration.init(applicationContext, intent.getStringExtra("clientId").toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val activityRef = WeakReference(this)
        stripe.onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    val paymentIntent = result.intent
                    // Only the Succeeded status logs the whole intent as pretty-printed JSON. Any
                    // other status logs the last payment error's message under the same tag, or an
                    // empty string when there is no error.
                    if (paymentIntent.status == StripeIntent.Status.Succeeded) {
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        Log.d("Payment succeeded", gson.toJson(paymentIntent))
                    } else {
                        val message = paymentIntent.lastPaymentError?.message ?: ""
                        Log.d("Payment succeeded", message)
                    }
                }

                // Errors while reading the result are only logged; nothing is shown to the user.
                override fun onError(e: Exception) {
                    Log.d("Payment failed", e.toString())
                }
            })
    }
}
