/*
 * Shows one shop product, chosen by the "id" extra of the launching Intent. onResume starts
 * fetchData, which fills in the name, prices, stock label, HTML description, image banner,
 * similar-products grid and cart badge. It also starts fetchCartItems, which sets the cart
 * button's label by checking whether that id is already in the cart. All network work is launched
 * on one coroutine scope tied to apiJob on the main dispatcher, and onDestroy cancels that job.
 * The cart button's text acts as state. addToCart reads the rate and currency back out of the
 * price text that fetchData wrote, so it depends on fetchData having succeeded first.
 */
package com.qualanex.ediet.shop

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.BannerAdapter
import com.qualanex.ediet.blogs.BannerModel
import com.qualanex.ediet.databinding.ActivityProductDetailsBinding
import com.qualanex.ediet.shop.network.ShopAPI
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class ProductDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityProductDetailsBinding
    /**
     * Banner images for the product. This list is passed to BannerAdapter and then cleared and
     * refilled in place by fetchData, so the adapter keeps the same reference.
     */
    lateinit var list: ArrayList<BannerModel>
    lateinit var adapter: BannerAdapter
    /**
     * Similar products in display order. The grid's click listener uses this list's positions, so
     * it must stay in step with what productAdapter shows.
     */
    lateinit var productList: ArrayList<AllProductsModel>
    lateinit var productAdapter: AllProductsAdapter
    /**
     * Badge view from the toolbar's cart action. It stays null until onCreateOptionsMenu runs, and
     * the ?. calls in fetchData leave the badge untouched until then.
     */
    var cartCount: TextView? = null

    /**
     * Parent job of every request launched here. Cancelling it in onDestroy stops any call still
     * in flight.
     */
    private var apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        list = ArrayList()
        adapter = BannerAdapter(list, this@ProductDetailsActivity)
        val layoutManager = LinearLayoutManager(this@ProductDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.bannerRe.layoutManager = layoutManager
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.bannerRe)
        // The indicator follows the snap helper, so it shows which single banner page is snapped
        // into view.
        binding.indicator.attachToRecyclerView(binding.bannerRe, snapHelper)
        binding.bannerRe.adapter = adapter
        adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)

        productList = ArrayList()
        productAdapter = AllProductsAdapter(false)
        binding.products.layoutManager = GridLayoutManager(this@ProductDetailsActivity, 2)
        binding.products.adapter = productAdapter
        // Tapping a similar product opens a new instance of this same screen for that product's
        // id.
        productAdapter.setClickListener { position ->
            val i = Intent(this@ProductDetailsActivity, ProductDetailsActivity::class.java)
            i.putExtra("id", productList[position].id)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        }

        // The initial label must be exactly this text, ignoring case, for the first tap to add the
        // item; fetchCartItems may replace it once the cart is known.
        binding.addToCart.text = "Add To Cart"

        binding.addToCart.setOnClickListener {
            // Only the Add To Cart label posts to the cart. Any other label, such as "GO To Cart"
            // or "Go To Cart" set after the cart check or a successful add, opens CartActivity.
            if (binding.addToCart.text.toString()
                    .equals("Add To Cart", ignoreCase = true)
            ) {
                addToCart()
            } else {
                this@ProductDetailsActivity.startActivity(
                    Intent(
                        this@ProductDetailsActivity,
                        CartActivity::class.java
                    )
                )
            }
        }
    }

    private fun fetchCartItems() {
        coroutineScope.launch {
            try {
                // The JSON cart response is scanned for an entry whose id equals this screen's id
                // extra.
                val call = ShopAPI.retrofitService.getCartItems(Tools.getHeaders(this@ProductDetailsActivity),"3")
                val response = JSONObject(call)
                // When res is not 1 the label is left as it was.
                if(response.getInt("res")==1){
                    val data = response.getJSONArray("data")
                    var isFound = false
                    for(i in 0 until data.length()){
                        val js = data.getJSONObject(i)
                        if(js.getString("id").equals(intent.getStringExtra("id"))){
                            isFound = true
                            break
                        }
                    }
                    if(isFound) {
                        binding.addToCart.text = "GO To Cart"
                    } else {
                        binding.addToCart.text = "Add To Cart"
                    }
                }

            } catch (e: java.lang.Exception) {
                // Cancellation is rethrown so that closing the screen is not reported as a network
                // error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Tools.handleNetworkExceptions(e.localizedMessage,this@ProductDetailsActivity)
            }
        }
    }

    private fun fetchData() {

        coroutineScope.launch {
            // The dialog is created before the try block so that both the success path and the
            // catch block can dismiss it.
            val dialog = Tools.getDialog("Loading...", this@ProductDetailsActivity)
            this@ProductDetailsActivity.runOnUiThread { dialog.show() }
            try {
                val call = ShopAPI.retrofitService.getProductDetails(Tools.getHeaders(this@ProductDetailsActivity),"2", intent.getStringExtra("id").toString())
                this@ProductDetailsActivity.runOnUiThread { dialog.dismiss() }
                Log.d("response", call)
                val response = JSONObject(call)
                if (response.getInt("res") == 1) {
                    // With the pattern "#" the formatter prints whole numbers, using
                    // DecimalFormat's default half-even rounding. A price of "199.99" becomes
                    // "200", and "12.5" becomes "12".
                    val format =
                        NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
                    format.applyPattern("#")

                    val data = response.getJSONObject("data")
                    binding.productName.text = data.getString("name")
                    // The result takes the form "<number> <currency>", for example "200 USD".
                    // addToCart later splits it on the space, so this format must be kept.
                    binding.amount.text =
                        format.format(data.getString("price").toFloat()) + " " + data.getString(
                            "currency"
                        )
                    // The struck-through original price only appears when it is higher than the
                    // selling price. It is truncated with toInt rather than rounded, so "249.99"
                    // shows as "249".
                    if (data.getString("original_price").toFloat() >
                        data.getString("price").toFloat()
                    ) {
                        binding.cutPrice.visibility = View.VISIBLE
                        binding.cutPrice.text =
                            data.getString("original_price").toFloat().toInt().toString() + " " + data.getString(
                                "currency"
                            )
                    } else {
                        binding.cutPrice.visibility = View.GONE
                    }
                    var htmlData = data.getString("description")
                    // Adding a max-width to every img tag makes embedded images shrink to fit the
                    // WebView's width.
                    htmlData = htmlData.replace(
                        "<img", "<img style=\"max-width:100%;\""
                    )
                    binding.htmlWeb.loadDataWithBaseURL(
                        "",
                        htmlData, "text/html", "UTF-8", ""
                    )

                    // The server status is mapped to a display label. "Out of Stock" becomes "In
                    // Stock" when continue_selling is true, and "Published" becomes "In Stock".
                    // Otherwise the raw text is kept.
                    var status = data.getString("status")
                    if (status.equals(
                            "Out of Stock",
                            ignoreCase = true
                        ) && data.getBoolean("continue_selling")
                    ) {
                        status = "In Stock"
                    }
                    if (status.equals("Published", ignoreCase = true)) {
                        status = "In Stock"
                    }
                    binding.category.text = status

                    // Only a status still reading "Out of Stock" after that mapping hides the cart
                    // button.
                    if (status.equals("Out of stock", true)) {
                        binding.addToCart.visibility = View.GONE
                    } else {
                        binding.addToCart.visibility = View.VISIBLE
                    }

                    val products = data.getJSONArray("products")
                    productList.clear()
                    // Similar products get the same status mapping and price formatting as the
                    // main product. A missing original_price defaults to "0.0", which formats as
                    // "0".
                    for (i in 0 until products.length()) {
                        val pro = products.getJSONObject(i)
                        var status1 = pro.getString("status")
                        if (status1.equals(
                                "Out of Stock",
                                ignoreCase = true
                            ) && pro.getBoolean("continue_selling")
                        ) {
                            status1 = "In Stock"
                        }
                        if (status1.equals("Published", ignoreCase = true)) {
                            status1 = "In Stock"
                        }
                        val originalPrice =
                            format.format(pro.optString("original_price", "0.0").toDouble())
                        val model = AllProductsModel(
                            pro.getString("id"),
                            pro.getString("name"),
                            pro.getString("image"),
                            status1,
                            format.format(pro.getString("price").toFloat()) + " " + pro.getString(
                                "currency"
                            )
                        )
                        model.originalPrice = originalPrice + " " + pro.getString("currency")
                        productList.add(model)
                    }

                    if (productList.size > 0) {
                        binding.similarProducts.visibility = View.VISIBLE
                        // The grid is only updated when at least one product came back. If the
                        // list is empty, the section is just hidden.
                        productAdapter.data = productList
                    } else {
                        binding.similarProducts.visibility = View.GONE
                    }

                    // Setting Images
                    val images = data.getJSONArray("image")
                    list.clear()
                    for (i in 0 until images.length()) {
                        // Each banner's id is its index as a string, so images keep the server's
                        // order.
                        list.add(BannerModel(i.toString(), images.getString(i)))
                    }
                    adapter.notifyDataSetChanged()

                    val count = data.getInt("cart_count")
                    // The badge is hidden when the count is zero and shows the count otherwise.
                    if(count==0){
                        cartCount?.visibility = View.GONE
                    } else {
                        cartCount?.visibility = View.VISIBLE
                        cartCount?.text = count.toString()
                    }
                } else {
                    Tools.initCustomToast(this@ProductDetailsActivity, response.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The dialog is dismissed before the cancellation check, so it closes even when
                // the screen is being destroyed.
                this@ProductDetailsActivity.runOnUiThread { dialog.dismiss() }
                if (e is CancellationException) throw e
                Tools.handleNetworkExceptions(e.localizedMessage,this@ProductDetailsActivity)
                Tools.initNetworkErrorToast(this@ProductDetailsActivity)
            }
        }
    }

    private fun addToCart() {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Adding...", this@ProductDetailsActivity)
            this@ProductDetailsActivity.runOnUiThread { dialog.show() }
            try {
                val params = HashMap<String, String>()
                params["action"] = "1"
                params["isBulk"] = "0"
                params["quantity"] = "1"
                // The id extra is sent as-is. When the extra is missing, toString turns null into
                // the text "null".
                params["productId"] = intent.getStringExtra("id").toString()
                // The amount text, for example "200 USD", is split on the space. The currency
                // comes from index 1, and both rate and total come from index 0, since quantity is
                // always 1. Before fetchData has set the text there is no space, index 1 throws,
                // and the catch block handles the error.
                params["currency"] = binding.amount.text.toString().split(" ")[1]
                params["rate"] = binding.amount.text.toString().split(" ")[0]
                params["total"] = binding.amount.text.toString().split(" ")[0]
                Log.d("params", params.toString())
                val call = ShopAPI.retrofitService.addItemToCart(Tools.getHeaders(this@ProductDetailsActivity),params)
                this@ProductDetailsActivity.runOnUiThread { dialog.dismiss() }
                val response = JSONObject(call)
                if (response.getInt("res") == 1) {
                    Tools.initCustomToast(this@ProductDetailsActivity, response.getString("msg"))
                    // After a successful add, fetchData refreshes the cart badge count. The button
                    // is relabelled straight away, so the next tap opens the cart.
                    fetchData()
                    binding.addToCart.text = "Go To Cart"
                } else {
                    Tools.initCustomToast(this@ProductDetailsActivity, response.getString("msg"))
                }
            } catch (e: java.lang.Exception) {
                this@ProductDetailsActivity.runOnUiThread { dialog.dismiss() }
                if (e is CancellationException) throw e
                e.printStackTrace()
                Tools.handleNetworkExceptions(e.localizedMessage,this@ProductDetailsActivity)
                Tools.initNetworkErrorToast(this@ProductDetailsActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so returning from CartActivity refreshes the badge
        // and the button label. The two are launched concurrently and may finish in either order.
        fetchData()
        fetchCartItems()
    }

    override fun onDestroy() {
        // Cancelling the job is done before super.onDestroy so no coroutine keeps updating views
        // of a finished activity.
        apiJob.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.shop_menu_cart, menu)
        val menuItem = menu.findItem(R.id.cart)
        val actionView = menuItem?.actionView
        // The badge starts hidden until fetchData reports a non-zero cart_count.
        cartCount = actionView?.findViewById<View>(R.id.cart_badge) as TextView
        cartCount?.visibility = View.GONE
        // The action view uses a custom layout, so its click is routed by hand into
        // onOptionsItemSelected. Tapping the badge then opens the cart, the same as selecting the
        // item.
        actionView?.setOnClickListener {
            onOptionsItemSelected(menuItem)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply finishes this screen instead of moving up a hierarchy.
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.cart) {
            startActivity(Intent(this, CartActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

}
