/*
 * Shows the user's shopping cart from the shop API and lets them change quantities, delete items,
 * open a product's details or go on to shipping. fetchData fills the shared list of CartModel
 * entries, and the adapter's callbacks route each row action to updateCartItem or
 * deleteItemFromCart, which edit that list in place and then reassign it to the adapter. Totals
 * are kept as "amount currency" strings, and calculateTotalAmount re-sums them after each edit.
 * Every request runs in one coroutine scope that onDestroy cancels.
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
import com.qualanex.ediet.databinding.ActivityCartBinding
import com.qualanex.ediet.shop.network.ShopAPI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.DecimalFormat
import java.util.Locale

class CartActivity : AppCompatActivity() {

  lateinit var adapter: CartAdapter
  lateinit var binding: ActivityCartBinding
  /**
   * Blocks the proceed button while true; fetchData takes it from the server's out_of_stock flag,
   * and deleteItemFromCart recomputes it from the remaining items.
   */
  var outOfStock = false

  /**
   * Backing data for the adapter; the row callbacks index into it by adapter position, so it must
   * stay in step with what the adapter shows.
   */
  lateinit var list: ArrayList<CartModel>
  private val apiJob = Job()
  /**
   * Launched work runs on the main thread, so the bodies can touch views directly; cancelling
   * apiJob stops every request started here.
   */
  private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityCartBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)

    supportActionBar?.title = "Cart"
    supportActionBar?.setHomeButtonEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    list = ArrayList()
    adapter = CartAdapter(this@CartActivity)

    binding.cartRe.layoutManager = LinearLayoutManager(this)
    binding.cartRe.adapter = adapter

    // Each callback receives the adapter position; quantity changes are only applied locally after
    // the server confirms them.
    adapter.clickListener = (object : OnCartQuantityChanged {
      override fun onQuantityIncrease(pos: Int, newQuantity: Int) {
        updateCartItem(pos, newQuantity)
      }

      override fun onQuantityDecrease(pos: Int, newQuantity: Int) {
        updateCartItem(pos, newQuantity)
      }

      override fun onItemDeleted(pos: Int) {
        deleteItemFromCart(list[pos].product.id, pos)
      }

      override fun onItemDetails(pos: Int) {
        val intent = Intent(this@CartActivity, ProductDetailsActivity::class.java)
        intent.putExtra("id", list[pos].product.id)
        startActivity(intent)
      }
    })

    binding.proceed.setOnClickListener {
      if (!outOfStock)
        startActivity(Intent(this, ShippingDetailsActivity::class.java))
      else
        Tools.initCustomToast(
          this@CartActivity, "Some products in your cart are not available, " +
              "please remove them to proceed."
        )
    }

    fetchData()
  }

  /**
   * Removes the row at pos only after the server reports res == 1, then refreshes the out-of-stock
   * flag, the adapter, the total and the empty-cart views.
   */
  private fun deleteItemFromCart(id: String, pos: Int) {
    coroutineScope.launch {
      val dialog = Tools.getDialog("Deleting...", this@CartActivity)
      try {
        val shopAPI = ShopAPI.retrofitService
        val headers = Tools.getHeaders(this@CartActivity)
        val response =
          shopAPI.deleteCartItem(
            headers, "3",
            id
          )
        runOnUiThread {
          dialog.dismiss()
        }
        val json = JSONObject(response)
        if (json.getInt("res") == 1) {
          Tools.initCustomToast(this@CartActivity, json.getString("msg"))
          list.removeAt(pos)
          // If the only unavailable item was just removed, this clears the flag so proceeding is
          // allowed again.
          outOfStock = list.any { it.outOfStock }
          adapter.data = list
          calculateTotalAmount()
          // When the last item goes, the views switch to the same empty state that fetchData shows
          // for an empty cart.
          if (list.size == 0) {
            binding.proceed.visibility = View.GONE
            binding.noData.visibility = View.VISIBLE
            binding.header.visibility = View.GONE
          }
        } else Tools.initCustomToast(this@CartActivity, json.getString("msg"))
      } catch (e: Exception) {
        // Rethrown so that cancelling the scope in onDestroy is not reported to the user as a
        // network error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        runOnUiThread {
          dialog.dismiss()
        }
        Tools.initNetworkErrorToast(this@CartActivity)
        Tools.handleNetworkExceptions(e.localizedMessage, this@CartActivity)
      }
    }
  }

  /**
   * Sends the new quantity with a rate and total computed locally, then stores the server's
   * returned quantity and total. For an amount of "10 USD" and quantity 3, rate is "10" and total
   * is "30.0".
   */
  private fun updateCartItem(pos: Int, newQuantity: Int) {
    coroutineScope.launch {
      val dialog = Tools.getDialog("Updating...", this@CartActivity)
      try {
        val model = list[pos]
        // Relies on amount being "rate currency", which is how fetchData builds it.
        val rate = model.product.amount.split(" ")[0]
        val total = rate.toFloat() * newQuantity
        val data = hashMapOf(
          "action" to "2",
          "productId" to model.product.id,
          "quantity" to newQuantity.toString(),
          "rate" to rate,
          "total" to total.toString()
        )

        val shopAPI = ShopAPI.retrofitService
        val headers = Tools.getHeaders(this@CartActivity)
        val response = shopAPI.updateCartItem(headers, data)
        runOnUiThread {
          dialog.dismiss()
        }
        Log.d("response", response)
        val json = JSONObject(response)
        if (json.getInt("res") == 1) {
          Tools.initCustomToast(this@CartActivity, json.getString("msg"))
          val dataObject = json.getJSONObject("data")
          // The server's values are stored rather than newQuantity, so the row holds what the
          // server accepted.
          list[pos].quantity = dataObject.getString("quantity").toInt()
          list[pos].total = dataObject.getString("total") + " " + dataObject.getString("currency")
          adapter.data = list
          calculateTotalAmount()
        } else {
          // The list entry still holds the old quantity, so redrawing the row drops the stepper
          // value the server did not accept.
          adapter.notifyItemChanged(pos)
          Tools.initCustomToast(this@CartActivity, json.getString("msg"))
        }
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        adapter.notifyItemChanged(pos)
        runOnUiThread {
          dialog.dismiss()
        }
        Tools.initNetworkErrorToast(this@CartActivity)
        Tools.handleNetworkExceptions(e.localizedMessage, this@CartActivity)
      }
    }
  }

  /**
   * Sums the leading number of each item's total string and keeps the currency of the last item.
   * Items "23 USD" and "7.5 USD" give "Total : 30.5 USD"; an empty list gives "Total : 0 " with no
   * currency.
   */
  private fun calculateTotalAmount() {
    var totalAmount = 0f
    var currency = ""
    for (i in 0 until list.size) {
      totalAmount += list[i].total.split(" ")[0].toFloat()
      currency = list[i].total.split(" ")[1]
    }
    // The pattern "#.##" drops trailing zeros and keeps at most two decimals, so 30.0 prints as
    // "30".
    val formatter = DecimalFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
    formatter.applyPattern("#.##")
    binding.total.text = "Total : " + formatter.format(totalAmount) + " " + currency
  }

  /**
   * Replaces the whole list with the server's cart. On res != 1 or an empty data array, it shows
   * the empty state instead of the list.
   */
  private fun fetchData() {
    coroutineScope.launch {
      val dialog = Tools.getDialog("Loading...", this@CartActivity)
      try {
        val shopAPI = ShopAPI.retrofitService
        val headers = Tools.getHeaders(this@CartActivity)
        val response =
          shopAPI.getCartItems(
            headers, "3"
          )
        runOnUiThread {
          dialog.dismiss()
        }
        val json = JSONObject(response)
        Log.d("response", response)
        if (json.getInt("res") == 1) {
          val data = json.getJSONArray("data")
          val latest_status = json.getJSONObject("latest_status")
          outOfStock = json.optBoolean("out_of_stock")
          // Cleared before refilling so that a repeated fetch does not duplicate rows.
          list.clear()
          var total = 0f
          var currency = ""
          val formatter =
            DecimalFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
          formatter.applyPattern("#.##")
          for (i in 0 until data.length()) {
            val object_ = data.getJSONObject(i)
            // The amount is built as "rate currency" so that updateCartItem can split out the rate
            // later.
            val product = AllProductsModel(
              object_.getString("id"), object_.getString("product"),
              object_.optString("image"), "",
              object_.getString("rate") + " " +
                  object_.getString("currency")
            )
            // (rate + tax) * quantity
            val itemTotal = ((object_.getString("rate").toFloat() + (object_.getString("tax").toFloat()))
                    * (object_.getString("quantity")).toInt())
            // Example: a rate of "10", tax of "1.5" and quantity "2" give (10 + 1.5) * 2 = 23,
            // stored as "23 USD" and added to the running total.
            total += itemTotal
            val model = CartModel(
              product,
              object_.getString("quantity").toInt(),
              formatter.format(itemTotal) + " " + object_.getString("currency")
            )
            currency = object_.getString("currency")
            // latest_status is keyed by product id; if an id is missing, getJSONObject throws and
            // the catch below shows the network error toast.
            model.outOfStock = latest_status.getJSONObject(object_.getString("id"))
              .optBoolean("out_of_stock")
            list.add(model)
          }
          if (list.size > 0) {
            adapter.data = list
            binding.noData.visibility = View.GONE
            binding.proceed.visibility = View.VISIBLE
            binding.header.visibility = View.VISIBLE
            binding.total.text = "Total : " + formatter.format(total) + " " + currency
          } else {
            binding.proceed.visibility = View.GONE
            binding.noData.visibility = View.VISIBLE
            binding.header.visibility = View.GONE
          }
        } else {
          binding.proceed.visibility = View.GONE
          binding.noData.visibility = View.VISIBLE
          binding.header.visibility = View.GONE
        }
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        runOnUiThread {
          dialog.dismiss()
        }
        Tools.initNetworkErrorToast(this@CartActivity)
        Tools.handleNetworkExceptions(e.localizedMessage, this@CartActivity)
      }
    }
  }

  /**
   * The up arrow closes this screen rather than navigating to a parent.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onDestroy() {
    // Cancels any request still running so its callbacks cannot touch views after the activity is
    // gone.
    apiJob.cancel()
    super.onDestroy()
  }

  fun loadStaticData() {
  }
}
