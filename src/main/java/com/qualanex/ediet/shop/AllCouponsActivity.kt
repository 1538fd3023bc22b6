/*
 * Shows the shop's coupon list and applies a chosen or typed coupon code against the order cost
 * passed in through the intent. On creation it loads all coupons once, marking each usable only
 * when the cost reaches its minimum order value. Applying a code goes to the server, and on
 * success the activity returns the coupon as a JSON string with result code 99 and finishes. Both
 * requests run on one Main-dispatcher scope that is cancelled in onDestroy.
 */
package com.qualanex.ediet.shop

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAllCouponsBinding
import com.qualanex.ediet.shop.network.ShopAPI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList

class AllCouponsActivity : AppCompatActivity() {

    /**
     * Parent job for every request launched here; cancelling it in onDestroy stops pending calls
     * so that none of them touch a destroyed activity.
     */
    private val apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    lateinit var binding : ActivityAllCouponsBinding
    lateinit var adapter : CouponsAdapter
    lateinit var list : ArrayList<CouponsModel>

    var cost = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllCouponsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list = ArrayList()
        // The "cost" extra must hold numeric text: a missing extra turns into the string "null",
        // and that or any other non-numeric text makes toFloat throw inside onCreate.
        cost = intent.getStringExtra("cost").toString().toFloat()
        adapter = CouponsAdapter(this, cost)
        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter

        // The click handler indexes the same list that is later handed to the adapter, so a
        // position maps straight to its model. Only coupons flagged active by fetchData are sent
        // to the server.
        adapter.clickListener = com.qualanex.ediet.Utils.OnClickListener { position ->
            val coupon = list[position]
            if (coupon.isActive) {
                applyCoupon(coupon.code)
            } else {
                Tools.initCustomToast(this, "This coupon is not applicable for your order!")
            }
        }

        binding.apply.setOnClickListener {
            if (Tools.validateNormalText(binding.code)) {
                // A typed code is uppercased before sending, while a tapped coupon sends its
                // stored code unchanged.
                val code = Tools.getText(binding.code).uppercase()
                applyCoupon(code)
            }
        }

        fetchData()
    }

    private fun applyCoupon(code: String) {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Applying...", this@AllCouponsActivity)
            runOnUiThread { dialog.show() }
            try {
                // Sends the raw cost string from the intent rather than the parsed float field.
                val response = ShopAPI.retrofitService.applyCouponCode(
                    Tools.getHeaders(this@AllCouponsActivity), "6", code,
                    intent.getStringExtra("cost").toString()
                )

                runOnUiThread { dialog.dismiss() }
                Log.d("response", response)

                val res = JSONObject(response)
                // A "res" value of 1 means success; any other value shows the server's "msg" and
                // keeps the activity open.
                if (res.getInt("res") == 1) {
                    val data = res.getJSONObject("data")
                    // Copies seven fields of the response into a new object, so the caller
                    // receives only these keys, each as a string.
                    val couponObj = JSONObject()
                    couponObj.put("id", data.getString("id"))
                    couponObj.put("name", data.getString("name"))
                    couponObj.put("code", data.getString("code"))
                    couponObj.put("min_order_value", data.getString("min_order_value"))
                    couponObj.put("max_discount_upto", data.getString("max_discount_upto"))
                    couponObj.put("discount_type", data.getString("discount_type"))
                    couponObj.put("discount_value", data.getString("discount_value"))
                    val coupon = couponObj.toString()

                    val intent = Intent()
                    intent.putExtra("coupon", coupon)
                    // Result code 99 together with the "coupon" extra is what the calling screen
                    // receives from this activity.
                    setResult(99, intent)
                    finish()
                } else {
                    Tools.initCustomToast(this@AllCouponsActivity, res.getString("msg"))
                }
            } catch (e: Exception) {
                // Cancellation is rethrown after the dialog closes so that the coroutine still
                // ends as cancelled instead of showing a network error toast.
                if (e is CancellationException) { dialog.dismiss(); throw e }
                Tools.initNetworkErrorToast(this@AllCouponsActivity)
                e.printStackTrace()
                runOnUiThread { dialog.dismiss() }
                Tools.handleNetworkExceptions(e.localizedMessage, this@AllCouponsActivity)
            }
        }
    }

    private fun fetchData() {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Loading...", this@AllCouponsActivity)
            runOnUiThread { dialog.show() }
            try {
                val response = ShopAPI.retrofitService.getAllCoupons(
                    Tools.getHeaders(this@AllCouponsActivity),
                    "8"
                )
                Log.d("response", response)
                runOnUiThread { dialog.dismiss() }

                val res = JSONObject(response)
                if (res.getInt("res") == 1) {
                    val dataArray = res.getJSONArray("data")
                    // The list starts empty because fetchData runs only once, from onCreate, so
                    // each coupon is appended a single time.
                    for (i in 0 until dataArray.length()) {
                        val dataObj = dataArray.getJSONObject(i)
                        val minOrderVal = dataObj.getString("min_order_value")
                        // This amounts to cost >= minimum order value. For example, a cost of 250
                        // with a minimum of 300 gives false, and a cost of 300 gives true.
                        val isActive = if (cost < minOrderVal.toFloat()) {
                            false
                        } else cost >= minOrderVal.toFloat()

                        val model = CouponsModel(
                            dataObj.getString("id"),
                            dataObj.getString("name"),
                            dataObj.getString("code"),
                            dataObj.getString("description"),
                            dataObj.getString("discount_value"),
                            dataObj.getString("discount_type"),
                            dataObj.getString("max_discount_upto"),
                            dataObj.getString("min_order_value"),
                            isActive
                        )

                        list.add(model)
                    }

                    // The empty-state view shows when the server returns no coupons. When "res" is
                    // not 1, this block is skipped and the view stays as the layout set it.
                    if (list.size > 0) {
                        binding.noData.visibility = View.GONE
                    } else {
                        binding.noData.visibility = View.VISIBLE
                    }
                    // The adapter is handed the same list object that the click handler reads.
                    adapter.data = list
                }

            } catch (e: Exception) {
                runOnUiThread { dialog.dismiss() }
                if (e is CancellationException) throw e
                // After a failed load, the empty-state view is shown instead of a blank list.
                binding.noData.visibility = View.VISIBLE
                Tools.handleNetworkExceptions(e.localizedMessage, this@AllCouponsActivity)
                Tools.initNetworkErrorToast(this@AllCouponsActivity)
                e.printStackTrace()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's up button closes the activity, and the event is still passed on to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops any running request before the activity is torn
        // down.
        apiJob.cancel()
        super.onDestroy()
    }
}
