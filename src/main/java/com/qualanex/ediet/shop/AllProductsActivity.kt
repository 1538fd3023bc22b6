/*
 * Shows a paged, filterable product grid with a horizontal banner row and a category row above it.
 * onCreate wires the three RecyclerViews, the category filter and an end-of-list scroll listener,
 * then loads page 1. Every load goes through fetchData, which runs on a Main-dispatcher coroutine
 * tied to apiJob and fills the shared lists. mainPage, count and filterTag hold the paging and
 * filter state. Category taps and the filter chip reset paging to page 1, and scrolling to the
 * bottom asks for the next page. onDestroy cancels apiJob, which stops any load still in flight.
 */
package com.qualanex.ediet.shop

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.BannerAdapter
import com.qualanex.ediet.blogs.BannerModel
import com.qualanex.ediet.databinding.ActivityAllProductsBinding
import com.qualanex.ediet.shop.network.ShopAPI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class AllProductsActivity : AppCompatActivity() {

    lateinit var binding: ActivityAllProductsBinding

    lateinit var list: ArrayList<AllProductsModel>
    lateinit var adapter: AllProductsAdapter

    lateinit var bannerList: ArrayList<BannerModel>
    lateinit var bannerAdapter: BannerAdapter

    lateinit var categoriesList: ArrayList<Categories>
    lateinit var categoriesAdapter: CategoriesAdapter

    /**
     * Set when the user starts a touch drag and cleared in scrollFurther, so one drag can trigger
     * at most one next-page request.
     */
    var isScrolling = false
    var currentItems = 0
    var totalItem = 0
    var scrollOutItems = 0
    /**
     * The last page requested. It is reset to 1 on every filter change, raised by scrollFurther
     * and stepped back when that page's request fails, so the same page is asked for again on the
     * next scroll.
     */
    var mainPage = 1
    var endFlag = false
    /**
     * The total product count reported by the server. It stays -1 until the first successful
     * response, which lets scrollFurther keep paging before any total is known.
     */
    var count = -1
    /**
     * Name of the selected category. While it is empty, fetchData asks for the unfiltered featured
     * listing instead.
     */
    var filterTag = ""

    /**
     * Parent job of every fetch coroutine. With Dispatchers.Main, the coroutine bodies can touch
     * views and the shared lists directly.
     */
    private val apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAllProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = "Shopping"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        list = arrayListOf()
        bannerList = arrayListOf()
        categoriesList = arrayListOf()

        adapter = AllProductsAdapter(true)
        val layoutManager = GridLayoutManager(this,2)
        binding.productsRe.layoutManager = layoutManager
        binding.productsRe.adapter = adapter
        // The position indexes list, the same object fetchData hands to adapter.data, so grid
        // positions match list entries.
        adapter.setClickListener { position ->
            startActivity(Intent(this, ProductDetailsActivity::class.java).apply {
                putExtra("id", list[position].id)
            })
        }

        bannerAdapter = BannerAdapter(bannerList, this)
        binding.bannerRe.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bannerRe.adapter = bannerAdapter

        categoriesAdapter = CategoriesAdapter()
        binding.categoriesRe.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.categoriesRe.adapter = categoriesAdapter
        // Category positions index categoriesList, which fetchData rebuilds from the server's tags
        // on each page-1 load.
        categoriesAdapter.setClickListener { position ->
            // Tapping the active filter again clears it
            if(binding.selectedFilter.visibility != View.GONE && filterTag == categoriesList[position].name) {
                binding.selectedFilter.visibility = View.GONE
                mainPage = 1
                filterTag = ""
                fetchData(mainPage)
            } else {
                filterTag = categoriesList[position].name
                mainPage = 1
                binding.selectedFilter.visibility = View.VISIBLE
                binding.label.text = filterTag
                fetchData(mainPage)
            }
        }
        binding.selectedFilter.setOnClickListener {
            binding.selectedFilter.visibility = View.GONE
            mainPage = 1
            filterTag = ""
            fetchData(mainPage)
        }

        // Detects when the grid's last item becomes visible during a user-started downward scroll
        // and then loads one more page.
        binding.productsRe.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    isScrolling = true
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                currentItems = layoutManager.childCount
                totalItem = layoutManager.itemCount
                scrollOutItems = layoutManager.findFirstVisibleItemPosition()
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the end of the list is reached while scrolling down
                if(isScrolling && currentItems + scrollOutItems == totalItem) {
                    if(dy > 0)
                        scrollFurther()
                }
            }
        })

        mainPage = 1
        fetchData(mainPage)
    }

    /**
     * Clearing isScrolling first means that further onScrolled calls from the same fling cannot
     * queue duplicate page loads.
     */
    private fun scrollFurther() {
        isScrolling = false
        // The next page is requested only while the loaded items are fewer than the total, or no
        // total is known yet. With count 45 and 40 items loaded, page advances. With 45 loaded,
        // nothing happens.
        if(count == -1 || list.size < count) {
            mainPage++
            fetchData(mainPage)
        }
    }

    private fun loadStaticData() {
        list.add(AllProductsModel("1", "Product 1", "https://cdn.cdnparenting.com/articles/2018/11/06115308/301981889-H.jpg", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1", "Product 2", "https://i.pinimg.com/originals/ae/8f/ba/ae8fba2e2eab502e17f7a1d882c67527.jpg", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1", "Product 3", "https://www.wellcurve.in/wp-content/uploads/2020/04/Makhana.jpg", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1", "Product 4", "https://images.everydayhealth.com/images/top-health-food-trends-to-expect-2021-01-thats-it-probiotics-00-1440x810.jpg?w=720", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1", "Product 5", "https://cdn.shopify.com/s/files/1/0070/7032/files/pulp-chips-label.jpg?v=1587152035", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1", "Product 6", "https://cdn.cdnparenting.com/articles/2018/11/06115308/301981889-H.jpg", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1", "Product 7", "https://i.pinimg.com/originals/ae/8f/ba/ae8fba2e2eab502e17f7a1d882c67527.jpg", "In Stock", "Rs. 2000"))
        adapter.data = list

        bannerList.add(BannerModel("1", "https://miro.medium.com/max/5098/1*2kuSzD4xoqa-RlkHutlJQw@2x.jpeg"))
        bannerList.add(BannerModel("2", "https://mk0yogiapproveddv8to.kinstacdn.com/wp-content/uploads/2018/02/moringa-tea-1.jpg"))

        categoriesList.add(Categories("1", "Keto"))
        categoriesList.add(Categories("2", "Green Tea"))
        categoriesList.add(Categories("3", "Healthy Snacks"))
        categoriesList.add(Categories("4", "Weight Loss"))
        categoriesAdapter.data = categoriesList
    }

    private fun fetchData(page: Int) {
        // Each call launches its own coroutine, and a new loading dialog is built each time.
        coroutineScope.launch {
            val dialog = Tools.getDialog("Loading...", this@AllProductsActivity)

            // Page 1 blocks the screen with a dialog. Later pages only show the small indicator,
            // so the grid already loaded stays usable.
            if(page == 1) runOnUiThread { dialog.show() }
            else runOnUiThread { binding.pageLoading.visibility = View.VISIBLE }
            try {
                // With no filter, the featured endpoint is called. Otherwise the filter endpoint
                // is called with the tag. Both receive page as a string.
                val response = if(filterTag.isEmpty())
                    ShopAPI.retrofitService.getFeaturedProducts(Tools.getHeaders(this@AllProductsActivity),
                            "1",
                            page.toString(),
                            ""
                    )
                else ShopAPI.retrofitService.getAllProductsWithFilter(Tools.getHeaders(this@AllProductsActivity),
                        "1",
                        page.toString(),
                        filterTag,
                        ""
                )
                Log.d("response", response)
                if(page == 1) runOnUiThread { dialog.dismiss() }
                else runOnUiThread { binding.pageLoading.visibility = View.GONE }

                val json = JSONObject(response)
                // Only res == 1 is treated as success. Any other value shows the server's msg as a
                // toast.
                if(json.getInt("res") == 1) {
                    val data = json.getJSONArray("data")
                    // Page 1 replaces the list, and later pages append to it. So the list grows
                    // with each page and positions stay stable for the click listener.
                    if(page == 1) list.clear()
                    for (i in 0 until data.length()) {
                        val current = data.getJSONObject(i)
                        var status = current.getString("status")
                        // Out-of-stock items that allow continued selling, and items with status
                        // Published, are shown as In Stock. Any other status is shown unchanged.
                        // Each price gets the response's order_currency appended, so price 250
                        // with INR gives "250 INR".
                        if(status.equals("Out of Stock", ignoreCase = true)) {
                            if(current.getBoolean("continue_selling"))
                                status = "In Stock"
                        }
                        if(status.equals("Published", ignoreCase = true))
                            status = "In Stock"
                        list.add(AllProductsModel(current.getString("id"),
                                current.getString("name"),
                                current.getString("image"),
                                status,
                                current.getString("price") + " " + json.getString("order_currency")
                        ))
                    }
                    adapter.data = list
                    if(list.size > 0) binding.noData.visibility = View.GONE
                    else binding.noData.visibility = View.VISIBLE

                    // This total is the bound that scrollFurther compares list.size against.
                    count = json.getInt("count")

                    val tags = json.getJSONArray("tags")
                    // Categories are rebuilt only on page 1, so paging never resets the category
                    // row. Their ids are just their positions as strings, and taps match them by
                    // name.
                    if(page == 1) {
                        categoriesList.clear()
                        for(i in 0 until tags.length()) {
                            categoriesList.add(Categories(i.toString(), tags.getString(i)))
                        }
                        categoriesAdapter.data = categoriesList
                    }

                    bannerList.clear()
                    bannerList.add(BannerModel("1", "https://miro.medium.com/max/5098/1*2kuSzD4xoqa-RlkHutlJQw@2x.jpeg"))
                    bannerAdapter.notifyDataSetChanged()
                } else {
                    Tools.initCustomToast(this@AllProductsActivity, json.optString("msg"))
                    // The page is rolled back only if no newer request has changed mainPage since
                    // this one started. This keeps a filter reset to page 1 from being undone.
                    if(page > 1 && mainPage == page) mainPage--
                }
            } catch(e: Exception) {
                // Rethrowing cancellation lets apiJob.cancel() in onDestroy end the coroutine
                // without error toasts or paging changes.
                if (e is CancellationException) throw e
                if(page == 1) runOnUiThread { dialog.dismiss() }
                else runOnUiThread { binding.pageLoading.visibility = View.GONE }
                e.printStackTrace()
                if(page > 1 && mainPage == page) mainPage--
                Tools.handleNetworkExceptions(e.localizedMessage, this@AllProductsActivity)
                Tools.initNetworkErrorToast(this@AllProductsActivity)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.shop_menu_cart, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button closes the screen and the cart item opens CartActivity. Either way, the
        // superclass result is returned.
        if(item.itemId == android.R.id.home)
            finish()
        else if(item.itemId == R.id.cart)
            startActivity(Intent(this, CartActivity::class.java))
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops pending responses from updating views of a
        // destroyed activity.
        apiJob.cancel()
        super.onDestroy()
    }
}
