/*
 * Runs a shop screen with a two-column product grid loaded page by page from ShopAPI, a horizontal
 * auto-advancing banner strip, selectable category chips that filter the grid, a search box and a
 * cart badge in the options menu. fetchData is the central loader. Resuming, tapping a category,
 * closing the filter chip, editing the search text and reaching the bottom of the scroll view each
 * set or advance mainPage and then call it. It fills the product list, rebuilds categories only
 * while firstCall is 1, loads banners once per view and updates the badge count. Cart state lives
 * in cartItemIds and cartNumber; fetchCart, addToCart and updateCartAfterAdding refresh them, and
 * onCreateOptionsMenu reads cartNumber to draw the badge. All network calls run in coroutineScope
 * on the main dispatcher under apiJob, which onDestroy cancels together with the banner runnable.
 */
package com.qualanex.ediet.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.BannerAdapter
import com.qualanex.ediet.blogs.BannerModel
import com.qualanex.ediet.databinding.FragmentZocoShopBinding
import com.qualanex.ediet.shop.network.ShopAPI
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class ZocoShopFragment : Fragment() {

    /**
     * Set in onCreateView, like the other lateinit fields here; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentZocoShopBinding
    lateinit var adapter: AllProductsAdapter
    lateinit var bannerAdapter: BannerAdapter
    lateinit var categoriesAdapter: CategoriesAdapter
    lateinit var list: ArrayList<AllProductsModel>
    lateinit var bannerList: ArrayList<BannerModel>
    lateinit var categoriesList: ArrayList<Categories>
    /**
     * Page number sent to the API. Page 1 replaces the product list, and any higher page appends
     * to it.
     */
    var mainPage = 1
    var currentItems=0
    var scrollOutItems=0
    var totalItem=0
    var isScrolling = false
    /**
     * While this is 1, the next successful response rebuilds categoriesList from its "tags" array;
     * fetchData then sets it to 0, and onResume sets it back to 1.
     */
    var firstCall = 1
    var endFlag = false
    /**
     * Total product count from the last response. -1 means it is not known yet, so scrollFurther
     * always requests another page.
     */
    var count = -1
    /**
     * Comma-joined names of the selected categories, rebuilt at the start of each fetchData; a
     * blank value selects the unfiltered endpoint.
     */
    var filterTag = ""
    /**
     * Badge view taken from the cart menu item's action view. It is null until onCreateOptionsMenu
     * runs, so the ?. updates do nothing before the menu exists.
     */
    var cartCount: TextView? = null
    /**
     * Last cart count as text, kept so a badge created after the count arrived can still show it.
     */
    var cartNumber = "0"
    /**
     * Raw search box text, sent with every product request; whether its trimmed form is empty
     * decides between the blocking dialog and the inline search spinner.
     */
    var searchTag = ""
    /**
     * Banner auto-advance task. fetchData loads banners only while this is null and bannerList is
     * empty.
     */
    private var runnable: Runnable? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val handler = Handler()
    private val apiJob = Job()
    /**
     * Every coroutine launched here is a child of apiJob, so cancelling apiJob stops all pending
     * requests; the Main dispatcher lets the coroutines touch views directly.
     */
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    /**
     * Ids of products already in the cart, handed to the adapter so it can mark those items.
     */
    private val cartItemIds = ArrayList<String>()
    /**
     * Index of the banner the slider last scrolled to.
     */
    private var countBanner=0
    /**
     * Most recent fetchData coroutine. A search edit or category tap cancels it first, so a slower
     * earlier page-1 request cannot overwrite the newer results.
     */
    private var searchJob : Job? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the cart badge view is never
        // found.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentZocoShopBinding.inflate(inflater, container, false)
        // The lists are recreated with each new view, and any pending slider task is removed and
        // nulled. This makes the next fetchData reload the banners and restart the slider for this
        // view.
        list = ArrayList()
        bannerList = ArrayList()
        runnable?.let {
            handler.removeCallbacks(it)
        }
        runnable = null
        categoriesList = ArrayList()

        // add adapter to the recycler view
        adapter = AllProductsAdapter(true)
        // Two columns, so products appear in pairs per row.
        val manager = GridLayoutManager(activity, 2)
        binding.productsRe.layoutManager = manager
        binding.productsRe.adapter = adapter

        adapter.setClickListener(object : AllProductsAdapter.ItemClickListener{
            override fun onItemClick(position: Int) {
                val intent = Intent(activity, ProductDetailsActivity::class.java)
                // The adapter's data is this same list, assigned in fetchData, so the adapter
                // position indexes it directly.
                intent.putExtra("id", list[position].id)
                startActivity(intent)
            }
        })
        adapter.onAddToCartClick = (object : OnAddToCartClick{
            override fun onAddToCart(pos: Int) {
                // The adapter reports -1 to mean open the cart rather than add an item.
                if (pos == -1){
                    startActivity(Intent(activity, CartActivity::class.java))
                } else {
                    addToCart(pos)
                }
            }
        })

        // setup banner adapter
        bannerAdapter = BannerAdapter(bannerList, activity,)
        binding.bannerRe.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // PagerSnapHelper settles the horizontal list on exactly one banner per swipe, matching
        // the slider's one-step advance.
        val helper : SnapHelper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.bannerRe)
        binding.bannerRe.adapter = bannerAdapter

        // setup categories adapter and register click listener on it!
        categoriesAdapter = CategoriesAdapter()
        binding.categoriesRe.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.categoriesRe.adapter = categoriesAdapter
        categoriesAdapter.setClickListener(object : CategoriesAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Toggles the tapped category. fetchData rebuilds filterTag from every selected
                // flag, so several categories combine into one filter.
                categoriesList[position].selected = !categoriesList[position].selected
                categoriesAdapter.notifyItemChanged(position)
                mainPage = 1
                searchJob?.cancel()
                fetchData(mainPage)
            }
        })

        // close the filter by click event!
        binding.selectedFilter.setOnClickListener{
            // Hides the chip and reloads from page 1. fetchData recomputes filterTag from the
            // selected categories before it sends the request.
            binding.selectedFilter.visibility = View.GONE
            filterTag = ""
            mainPage = 1
            fetchData(mainPage)
        }

        // set edit text change listener to search products by name!
        binding.searchEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Each text change restarts from page 1 and cancels the previous request, so only the
            // latest text's results land; there is no delay between keystrokes.
            override fun afterTextChanged(p0: Editable?) {
                mainPage = 1
                searchTag = p0.toString()
               searchJob?.cancel()
                    if (searchTag.trim().isEmpty()){
                        binding.notSearchLayout.visibility = View.VISIBLE
                    } else {
                        binding.notSearchLayout.visibility = View.GONE
                    }
                    fetchData(mainPage)

            }
        })

        binding.scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener{
                v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {


                // Loads more once the view is scrolled to the bottom while moving down. Example:
                // content 3000 px high in a 1200 px viewport triggers at scrollY >= 1800.
                if (scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) && scrollY > oldScrollY) {
                    scrollFurther()
                }
                
                try {
                    // The cast throws when activity is null; the catch absorbs that, and any
                    // scroll then simply tries to hide the keyboard.
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        })

        return  binding.root
    }

    /**
     * Replaces cartItemIds with the ids the server returns when "res" is 1 and pushes them to the
     * adapter; any failure shows the network error toast.
     */
    private fun fetchCart(){
        coroutineScope.launch {
            try {
                val responseText = ShopAPI.retrofitService.getCartItems(Tools.getHeaders(activity), "3")
                val response = JSONObject(responseText)
                Log.d("response", responseText)
                if (response.getInt("res") == 1){
                    val jsonArray = response.getJSONArray("data")
                    cartItemIds.clear()
                    for (i in 0 until jsonArray.length()){
                        val object1 = jsonArray.getJSONObject(i)
                        cartItemIds.add(object1.getString("id"))
                    }
                    adapter.setCartItems(cartItemIds)

                }

            } catch (e:Exception){
                e.printStackTrace()
                Tools.handleNetworkExceptions(e.localizedMessage, activity)
                Tools.initNetworkErrorToast(activity)
            }
        }
    }

    /**
     * Adds one unit of the product at pos. The dialog is dismissed on both the success and
     * exception paths, because a failed call skips the first dismiss.
     */
    private fun addToCart(pos: Int){
        coroutineScope.launch {
            val dialog = Tools.getDialog("Adding...", activity)
            activity?.runOnUiThread {
                dialog.show()
            }
            try {
                val params = HashMap<String, String>()
                params["action"] = "1"
                params["isBulk"] = "0"
                params["quantity"] = "1"
                params["productId"] = list[pos].id

                Log.d("params", params.toString())

                val responseText = ShopAPI.retrofitService.addItemToCart(Tools.getHeaders(activity), params)
                activity?.runOnUiThread {
                    dialog.dismiss()
                }
                val response = JSONObject(responseText)
                if (response.getInt("res") == 1){
                    Tools.initCustomToast(activity, response.getString("msg"))
                    // The model is marked and its id recorded so the adapter redraws only this
                    // item, and updateCartAfterAdding then refreshes the badge count from the
                    // server.
                    list[pos].addedToCartFlag = true
                    cartItemIds.add(list[pos].id)
                    adapter.setCartItems(cartItemIds)
                    adapter.notifyItemChanged(pos)
                    updateCartAfterAdding()

                } else {
                    Tools.initCustomToast(activity, response.getString("msg"))
                }
            } catch (e: Exception){
                activity?.runOnUiThread {
                    dialog.dismiss()
                }
                e.printStackTrace()
                Tools.handleNetworkExceptions(e.localizedMessage, activity)
                Tools.initNetworkErrorToast(activity)
            }
        }
    }

    /**
     * Requests the next page while the total is unknown or not all products are loaded. Example:
     * with count 45 and 40 loaded, mainPage goes up; once 45 are loaded, nothing more is
     * requested.
     */
    private fun scrollFurther() {
        isScrolling = false
        Log.d("Srcoll furter", "called")
        if (count == -1 || list.size< count) {

            mainPage++
            fetchData(mainPage)
        }

    }

    private fun loadStaticData() {
        // setting products list!
        list.add(AllProductsModel("1","Product 1", "https://cdn.cdnparenting.com/articles/2018/11/06115308/301981889-H.jpg", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1","Product 2", "https://i.pinimg.com/originals/ae/8f/ba/ae8fba2e2eab502e17f7a1d882c67527.jpg", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1","Product 3", "https://www.wellcurve.in/wp-content/uploads/2020/04/Makhana.jpg", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1","Product 4", "https://images.everydayhealth.com/images/top-health-food-trends-to-expect-2021-01-thats-it-probiotics-00-1440x810.jpg?w=720", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1","Product 5", "https://cdn.shopify.com/s/files/1/0070/7032/files/pulp-chips-label.jpg?v=1587152035", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1","Product 6", "https://cdn.cdnparenting.com/articles/2018/11/06115308/301981889-H.jpg", "In Stock", "Rs. 2000"))
        list.add(AllProductsModel("1","Product 7", "https://i.pinimg.com/originals/ae/8f/ba/ae8fba2e2eab502e17f7a1d882c67527.jpg", "In Stock", "Rs. 2000"))
        adapter.data = list

        // setting banner images!
        bannerList.add(BannerModel("1", "https://miro.medium.com/max/5098/1*2kuSzD4xoqa-RlkHutlJQw@2x.jpeg"))
        bannerList.add(BannerModel("2", "https://mk0yogiapproveddv8to.kinstacdn.com/wp-content/uploads/2018/02/moringa-tea-1.jpg"))

        // setup categories for products
        categoriesList.add(Categories("1", "Keto"))
        categoriesList.add(Categories("2", "Green Tea"))
        categoriesList.add(Categories("3", "Healthy Snacks"))
        categoriesList.add(Categories("4", "Weight Loss"))
        categoriesAdapter.data = categoriesList
    }


    private fun fetchData(page: Int){
        // Stored for every call, including pagination, so a later search or category tap can
        // cancel it.
        searchJob = coroutineScope.launch {
            val dialog = Tools.getDialog("Loading...", activity)

            // Page 1 with no search text shows a blocking dialog, page 1 with search text shows
            // the inline spinner, and later pages show the bottom spinner.
            if (page == 1){
                if (searchTag.trim().isEmpty()){
                    activity?.runOnUiThread {
                        dialog.show()
                    }
                } else {
                    binding.searchLoading.visibility = View.VISIBLE
                }
           } else {
               activity?.runOnUiThread {
                   binding.pageLoading.visibility = View.VISIBLE
               }
           }
            try {
                filterTag = ""
                // Example: with the first and third categories selected and named A and C,
                // filterTag becomes "A,C".
                for (i in 0 until categoriesList.size){
                    if (categoriesList[i].selected){
                        if (filterTag.trim().isEmpty()){
                            filterTag = categoriesList[i].name
                        }else {
                            filterTag += "," + categoriesList[i].name
                        }
                    }
                }

                Log.d("filter", "Filter : $filterTag")

                // A blank filter calls the featured endpoint with page and search text; otherwise
                // the filter endpoint also receives the comma-joined tags.
                val responseText = if (filterTag.isBlank())
                    ShopAPI.retrofitService.getFeaturedProducts(
                        Tools.getHeaders(
                            activity
                        ), "1", page.toString(), searchTag)
                else
                    ShopAPI.retrofitService.getAllProductsWithFilter(
                        Tools.getHeaders(
                            activity
                        ), "1", page.toString(), filterTag, searchTag)
                Log.d("response", responseText)

                // Clears whichever indicator was shown for this page as soon as the response
                // arrives, before parsing.
                if (page == 1) {
                    if (searchTag.trim().isEmpty()){
                        activity?.runOnUiThread {
                            dialog.dismiss()
                        }
                    } else {
                        binding.searchLoading.visibility = View.GONE
                    }

                }   else {
                    activity?.runOnUiThread {
                        binding.pageLoading.visibility = View.GONE
                    }
                }

                val response = JSONObject(responseText)
                if (response.getInt("res") == 1){
                    val jsonArray = response.getJSONArray("data")
                    // Page 1 starts fresh, while later pages append to what is already loaded.
                    if (page ==1) list.clear()

                    for (i in 0 until jsonArray.length()){
                        val object1 = jsonArray.getJSONObject(i)

                        val text = object1.getString("status")

                        // Case-insensitive mapping: "Out of Stock" with continue_selling true
                        // becomes "In Stock", "Published" becomes "In Stock", and any other status
                        // text is shown unchanged.
                        val status = if (text.equals("Out of Stock", true) && object1.getBoolean("continue_selling")){
                                "In Stock"
                            } else {
                            if (text.equals("Published", true)){
                                "In Stock"
                            } else {
                                text
                            }
                            }

                        // The "#" pattern prints no decimals and rounds half-even by default, so
                        // 1999.5 gives "2000" and 2000.5 also gives "2000".
                        val decimalFormat = NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
                        decimalFormat.applyPattern("#")

                        // A missing original_price falls back to "0.0", which prints "0". A value
                        // that is not a number throws, and the catch abandons the whole page.
                        val originalPrice = decimalFormat.format(object1.optString("original_price", "0.0").toDouble())

                        val price = decimalFormat.format(object1.getString("price").toDouble())
                        // The price text is the rounded number, a space and the response's
                        // order_currency; for example 1499.0 becomes "1499" followed by the
                        // currency.
                        val model = AllProductsModel(object1.getString("id"), object1.getString("name"), object1.getString("image"), status, "$price ${response.getString("order_currency")}")
                        model.originalPrice = "$originalPrice ${response.getString("order_currency")}"
                        list.add(model)
                    }
                    adapter.data = list

                    if (list.size > 0){
                        binding.noData.visibility = View.GONE
                    } else {
                        binding.noData.visibility = View.VISIBLE
                    }

                    // Stored so scrollFurther can tell when every product has been loaded.
                    count = response.getInt("count")

                    val jsonArray2 = response.getJSONArray("tags")

                    // Categories are rebuilt only on the first response after resume, so
                    // selections survive pagination, search and filter requests. Blank tags are
                    // skipped and each id is the tag's index, so the ids can have gaps.
                    if (firstCall == 1){
                        categoriesList.clear()
                        for (i in 0 until jsonArray2.length()){
                            if (jsonArray2.getString(i).isNotEmpty()){
                                categoriesList.add(Categories(i.toString(), jsonArray2.getString(i)))
                            }
                        }

                        categoriesAdapter.data = categoriesList

                        if (categoriesList.size > 0){
                            binding.categoryLay.visibility = View.VISIBLE
                        } else {
                            binding.categoryLay.visibility = View.GONE
                        }
                        firstCall = 0
                    }

                    // If the server sends no banners, bannerList stays empty and this block runs
                    // again on the next response. With a single banner the list is no longer
                    // empty, but startSlider leaves runnable null.
                    if (runnable == null && bannerList.size == 0){
                        val jsonArray3 = response.getJSONArray("banner")
                        Log.e("banners", jsonArray3.toString())
                        for (i in 0 until jsonArray3.length()){
                            if (jsonArray3.getString(i).trim().isNotEmpty()){
                                bannerList.add(BannerModel(i.toString(), jsonArray3.getString(i)))
                            }

                        }
                        bannerAdapter.notifyDataSetChanged()
                        if (bannerList.size == 0){
                            binding.defaultBanner.visibility = View.VISIBLE
                        } else {
                            binding.defaultBanner.visibility = View.GONE
                        }

                        startSlider()
                    }



                } else {
                    // On failure only the message is shown. The cart count below is still read,
                    // and if it is missing the JSONException goes to the catch.
                    Tools.initCustomToast(activity, response.optString("msg"))
                }

                // Setup cart total items count!
                val cart_count = response.getInt("cart_count")
                cartNumber = cart_count.toString()
                Log.d("Cart Count", cart_count.toString())

                if (cart_count == 0) {
                    cartCount?.visibility = View.GONE
                } else {
                    cartCount?.visibility = View.VISIBLE
                    cartCount?.text = cart_count.toString()
                    activity?.invalidateOptionsMenu()
                }



            } catch (e: Exception){
                // Page 1 hides both the dialog and the search spinner, because either one may have
                // been shown.
                if (page == 1) {
                    activity?.runOnUiThread {
                        dialog.dismiss()
                    }
                    binding.searchLoading.visibility = View.GONE
                }   else {
                    activity?.runOnUiThread {
                        binding.pageLoading.visibility = View.GONE
                    }
                }

                e.printStackTrace()
                Log.e("Error", e.localizedMessage)
                Tools.handleNetworkExceptions(e.localizedMessage, activity)
                // Cancellation from searchJob.cancel() lands here too; comparing its message text
                // keeps the network toast for real failures only.
                if (e.localizedMessage != "StandaloneCoroutine was cancelled" ){
                    Tools.initNetworkErrorToast(activity)
                }

            }
        }

    }

    /**
     * Requests page 1 of featured products with empty search text only to read cart_count; the
     * products are ignored and failures show no toast.
     */
    private fun updateCartAfterAdding(){
        coroutineScope.launch {
                try {
                    val responseText = ShopAPI.retrofitService.getFeaturedProducts(Tools.getHeaders(activity), "1", "1", "")
                    Log.d("response", responseText)
                    val response = JSONObject(responseText)

                    val cart_count = response.getInt("cart_count")
                    cartNumber = cart_count.toString()

                    if (cart_count == 0) {
                        cartCount?.visibility = View.GONE
                    } else {
                        cartCount?.visibility = View.VISIBLE
                        cartCount?.text = cart_count.toString()
                        activity?.invalidateOptionsMenu()
                    }

                } catch (e: Exception){
                    e.printStackTrace()
                    Tools.handleNetworkExceptions(e.localizedMessage, activity)
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.shop_menu_cart, menu)
        val menuItem = menu.findItem(R.id.cart)
        val rootView = menuItem.actionView
        // The cast throws if the action view or its badge is missing. The badge starts from
        // cartNumber, so a count loaded earlier is shown right away.
        cartCount = rootView?.findViewById<TextView>(R.id.cart_badge) as TextView

        if (cartNumber == "0"){
            cartCount?.visibility = View.GONE
        } else {
            cartCount?.visibility = View.VISIBLE
            cartCount?.text = cartNumber
        }

        // A custom action view takes its own clicks, so they are passed on to
        // onOptionsItemSelected to open the cart.
        rootView?.setOnClickListener{
            onOptionsItemSelected(menuItem)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        if (item.itemId == R.id.cart){
            startActivity(Intent(activity, CartActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every return to the screen reloads page 1, rebuilds the categories and refreshes the cart
     * ids, for example after the cart was edited.
     */
    override fun onResume() {
        super.onResume()
        mainPage = 1
        firstCall = 1
        fetchData( 1)
        fetchCart()

    }

    /**
     * Runs only for two or more banners. The task reschedules itself every 5000 ms and wraps at
     * the adapter count; with 3 banners it shows 0, 1, 2, 0 and so on, with the first step after 5
     * s.
     */
    private fun startSlider(){
        if (bannerList.size > 1){
            countBanner = 0
            binding.bannerRe.scrollToPosition(countBanner)
            runnable = Runnable {
                countBanner += 1

                if (countBanner >= bannerAdapter.itemCount){
                    countBanner = 0

                }
                binding.bannerRe.smoothScrollToPosition(countBanner)
                runnable?.let {
                    handler.postDelayed(it, 5000)
                }
            }

            runnable?.let {
                handler.postDelayed(it, 5000)
            }
        }

    }

    /**
     * Removing the slider callback stops it touching the binding after destruction. After apiJob
     * is cancelled, coroutines launched in coroutineScope are cancelled at once.
     */
    override fun onDestroy() {
        runnable?.let {
            handler.removeCallbacks(it)
        }
        apiJob.cancel()
        super.onDestroy()
    }

}
