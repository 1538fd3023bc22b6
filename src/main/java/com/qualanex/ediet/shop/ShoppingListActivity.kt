/*
 * Fetches a shopping list from the server, shows it grouped by date, and lets the user send its
 * products to the cart. onCreate sets up two lists and calls getShoppingList, which picks its
 * query from the intent extras "flag", "date" and "planId". The response is parsed into date
 * groups for the outer adapter and a list of unique products, each marked for the cart. The
 * add-to-cart button collects the ids of marked products and addProductsToCart posts them; a
 * successful result closes the screen. Both lists are shared between the fetch callback and the
 * click handler, so the button sees whatever the last successful fetch stored.
 */
package com.qualanex.ediet.shop

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityShoppingListBinding
import org.json.JSONObject

class ShoppingListActivity : AppCompatActivity() {
    lateinit var binding: ActivityShoppingListBinding
    lateinit var adapter: ShoppingListAdapter
    lateinit var productAdapter: ShoppingListProductsAdapter
    /**
     * Date groups shown by the outer list, refilled on each successful fetch.
     */
    lateinit var list: ArrayList<ShoppingListPreviewModel>
    /**
     * One entry per distinct product id across all dates; the add-to-cart button reads
     * addedToCartFlag from these entries.
     */
    lateinit var productList: ArrayList<AllProductsModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityShoppingListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Both lists start empty so the click handler can run before the fetch returns; the fetch
        // clears and refills these same objects.
        list= ArrayList()
        productList= ArrayList()

        adapter=ShoppingListAdapter(this)
        binding.re.layoutManager=LinearLayoutManager(this)
        binding.re.adapter=adapter

        productAdapter=ShoppingListProductsAdapter()
        binding.products.layoutManager=LinearLayoutManager(this)
        binding.products.adapter=productAdapter

        getShoppingList()


        binding.addToCart.setOnClickListener {
            //Collect ids of the products marked for the cart


            val productIds:ArrayList<String> = ArrayList()
            // Only flagged products are sent; since the fetch sets every flag to true, all
            // products start selected.
            for (i in productList.indices){
                if(productList[i].addedToCartFlag){
                    productIds.add(productList[i].id)
                }
            }

            // An empty selection, for example when nothing has loaded yet, shows a toast and sends
            // no request.
            if(productIds.size==0){
                Tools.initCustomToast(this@ShoppingListActivity,"Please select at least 1 product to add to cart!")
            }else{
                addProductsToCart(productIds)
            }
        }
    }

    /**
     * Posts the selected ids with action 1 and isBulk 0, keeping a progress dialog up until either
     * callback dismisses it.
     */
    private fun addProductsToCart(selectedIds: ArrayList<String>) {
            val dialog = Tools.getDialog("Adding...", this@ShoppingListActivity)
            dialog.show()

            var productIds = ""
            // Joins the ids with commas and no trailing separator, e.g. ["4","9","12"] becomes
            // "4,9,12".
            for (i in selectedIds.indices) {
                productIds += if (i == 0) selectedIds[i] else ",${selectedIds[i]}"
            }

            val params = JSONObject()
            params.put("action", "1")
            params.put("isBulk", "0")
            params.put("productIds", productIds)

            Log.d("params", params.toString())

            NetworkManager.getInstance(this@ShoppingListActivity)
                .sendPostRequestRaw("orders/v1/orders/",params.toString(),this@ShoppingListActivity,
                    object : NetworkManager.OnAPIResponse {
                        override fun onResponse(response: String?) {
                            dialog.dismiss()
                            try {
                                // The server msg is shown for every parsed reply, but only res
                                // equal to 1 closes the screen; a reply that fails to parse is
                                // only logged.
                                val resJson=JSONObject(response)
                                Tools.initCustomToast(this@ShoppingListActivity,resJson.getString("msg"))
                                if(resJson.getInt("res")==1){
                                    finishAfterTransition()
                                }
                            }catch (e:Exception){e.printStackTrace()}
                        }

                        override fun onError() {
                            dialog.dismiss()
                            Tools.initNetworkErrorToast(this@ShoppingListActivity)
                        }

                    })
    }


    /**
     * Requests action 6; a flag extra of "0" looks up by the date extra, and any other value,
     * including a missing one, looks up by planId.
     */
    private fun getShoppingList() {
        val dialog = Tools.getDialog("Loading...", this@ShoppingListActivity)
        dialog.show()

        val url = if (intent.getStringExtra("flag") == "0")
            "orders/v1/orders/?action=6&flag=0&date=${intent.getStringExtra("date")}"
        else
            "orders/v1/orders/?action=6&flag=1&planId=${intent.getStringExtra("planId")}"

        NetworkManager.getInstance(this@ShoppingListActivity)
            .sendGetRequest(url,this@ShoppingListActivity,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        dialog.dismiss()
                        try {
                            val resJson=JSONObject(response!!)

                            if(resJson.getInt("res")==1){
                                val jsonObject=resJson.getJSONObject("data")

                                // Cleared before refilling so a repeated load does not append to
                                // earlier results.
                                list.clear()
                                productList.clear()

                                val productIds=ArrayList<String>()

                                // Each key of data is a date whose array holds food entries, and
                                // each entry has its own products array.
                                val iterator=jsonObject.keys()
                                while (iterator.hasNext()){
                                    val date= iterator.next()
                                    val jsonArray=jsonObject.getJSONArray(date)

                                    val childList=ArrayList<ShoppingListChildModel>()
                                    for (i in 0 until jsonArray.length()){
                                        val mJsonObject= jsonArray.getJSONObject(i)
                                        val foodName= mJsonObject.getString("foodname")

                                        val productsJsonArray=mJsonObject.getJSONArray("products")
                                        for(j in 0 until productsJsonArray.length()){
                                            val productJsonObject=productsJsonArray.getJSONObject(j)

                                            // productIds records ids already seen, so a product
                                            // listed under several foods or dates enters
                                            // productList only once, while childList still gets a
                                            // row for every occurrence.
                                            if(!productIds.contains(productJsonObject.getString("id"))){
                                                productIds.add(productJsonObject.getString("id"))
                                                productList.add(AllProductsModel(
                                                    productJsonObject.getString("id"),productJsonObject.getString("name"),"","","").apply { addedToCartFlag=true })
                                            }

                                            childList.add(
                                                ShoppingListChildModel(
                                                productJsonObject.getString("id"),productJsonObject.getString("name"),foodName))
                                        }
                                    }

                                    list.add(ShoppingListPreviewModel(date,childList))
                                }

                                // For ShoppingListAdapter the data setter calls
                                // notifyDataSetChanged, so this assignment redraws the date
                                // groups.
                                adapter.data=list
                                productAdapter.data=productList


                                // The empty-state view depends on the number of date groups, not
                                // on the number of products.
                                if(list.size>0){
                                    binding.noData.visibility= View.GONE
                                }else{
                                    binding.noData.visibility= View.VISIBLE
                                }
                            }else{
                                // When res is not 1, the server msg is shown and the previous
                                // lists and empty-state view are left as they were.
                                Tools.initCustomToast(this@ShoppingListActivity,resJson.getString("msg"))
                            }


                        }catch (e:Exception){e.printStackTrace()}
                    }

                    override fun onError() {
                        dialog.dismiss()
                        Tools.initNetworkErrorToast(this@ShoppingListActivity)
                        // A network failure always shows the empty-state view, even if earlier
                        // data is still listed.
                        binding.noData.visibility= View.VISIBLE
                    }

                })
    }



    /**
     * The toolbar up arrow closes the screen; the event is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)

    }
}
