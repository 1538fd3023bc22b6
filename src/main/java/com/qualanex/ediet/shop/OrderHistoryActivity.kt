/*
 * Loads order history from the shop API once at creation and lists it, opening a details screen
 * with the tapped order's id. fetchData runs in a main-dispatcher scope tied to apiJob and shows a
 * loading dialog. It parses the JSON reply into OrderHistoryModel entries, each holding its
 * OrderModel products, and fills the shared list that both the adapter and the click listener
 * read. onDestroy cancels apiJob so pending work stops once the activity is gone. A res code other
 * than 1, or an empty data array, shows the noData view.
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
import com.qualanex.ediet.databinding.ActivityOrderHistoryBinding
import com.qualanex.ediet.shop.network.ShopAPI

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

class OrderHistoryActivity : AppCompatActivity() {
    /**
     * Coroutines launched here are children of apiJob and run on the main thread, so cancelling
     * apiJob stops them all and UI updates need no thread switch.
     */
    private val apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    lateinit var binding: ActivityOrderHistoryBinding
    lateinit var list: ArrayList<OrderHistoryModel>
    lateinit var adapter: OrderHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderHistoryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        list = ArrayList()
        adapter = OrderHistoryAdapter(this)

        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter

        // The listener indexes into list, the same instance given to the adapter, so tapped
        // positions match the shown rows.
        adapter.clickListener = com.qualanex.ediet.Utils.OnClickListener { pos ->
            val intent = Intent(this@OrderHistoryActivity, OrderHistoryDetailsActivity::class.java)
            intent.putExtra("id", list[pos].orderId)
            startActivity(intent)
        }
        fetchData()
    }

    private fun fetchData() {
        coroutineScope.launch {

            // The dialog is created before the request so both the success path and the catch
            // block can dismiss it.
            val dialog = Tools.getDialog("Loading...", this@OrderHistoryActivity)

            runOnUiThread {
                dialog.show()
            }

            try {
                val result = ShopAPI.retrofitService.getOrderHistory(Tools.getHeaders(this@OrderHistoryActivity), "5")
                runOnUiThread {
                    dialog.dismiss()
                }
                Log.d("response", result)
                // Malformed JSON or any missing key throws JSONException, which reaches the catch
                // block and is reported like a network error.
                val ob1 = JSONObject(result)

                val res = ob1.getInt("res")
                if (res == 1) {
                    val data1 = ob1.getJSONArray("data")

                    // Clearing first keeps a repeated fetch from appending duplicates.
                    list.clear()

                    for (j in 0 until data1.length()) {
                        val ob2 = data1.getJSONObject(j)
                        // The shown total joins amount and currency, e.g. total_amount "12.50"
                        // with currency "USD" gives "12.50 USD".
                        val orders = OrderHistoryModel(
                            ob2.getString("id"),
                            ob2.getString("timestamp"),
                            ob2.getString("order_status"),
                            ob2.getString("payment_status"),
                            ob2.getString("charges"),
                            ob2.getString("cost"),
                            ob2.getString("total_amount") + " " + ob2.getString("currency")
                        )


                        val data2 = ob2.getJSONArray("data")
                        val orderList = ArrayList<OrderModel>()

                        for (i in 0 until data2.length()) {
                            val ob3 = data2.getJSONObject(i)

                            val order = OrderModel(
                                ob3.getString("id"),
                                ob3.getString("product"),
                                ob3.getString("quantity"),
                                ob3.getString("rate"),
                                ob3.getString("total") + " " + ob3.getString("currency"),
                                ob3.getString("currency")
                            )

                            orderList.add(order)
                        }

                        // products is set after construction from that order's nested data array.
                        orders.products = orderList
                        list.add(orders)
                    }


                    if (list.size == 0) {
                        binding.noData.visibility = View.VISIBLE
                    } else {
                        binding.noData.visibility = View.GONE
                        adapter.data = list
                    }

                } else {
                    binding.noData.visibility = View.VISIBLE
                    Tools.initCustomToast(this@OrderHistoryActivity, ob1.getString("msg"))
                }

            } catch (e: Exception) {
                // Rethrowing lets cancellation from onDestroy end the coroutine instead of being
                // reported as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                runOnUiThread {
                    dialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@OrderHistoryActivity)
                Tools.handleNetworkExceptions(e.localizedMessage, this@OrderHistoryActivity)
            }
        }
    }


    override fun onDestroy() {
        apiJob.cancel()
        super.onDestroy()
    }

    /**
     * The home arrow closes this screen; other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
