/*
 * Shows the delivery log of one meal-plan payment as a paged list, where each page is fetched from
 * the server and appended to one growing list. onCreate sets up the RecyclerView and its scroll
 * listener, then loads page 1. When the user drags to the last item, scrollFurther raises mainPage
 * and calls fetchData with it, unless endFlag is set. fetchData shows a loading dialog and
 * requests the page for the plan id taken from the launching intent. It turns each dated entry and
 * its meals into a DeliveryLogs object, hands the list to the adapter and updates endFlag from the
 * response. On a network error it rolls mainPage back, so the same page is asked for again on the
 * next scroll.
 */
package com.qualanex.ediet.zocomeals.payments

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityDeliveryLogsBinding
import org.json.JSONObject

class DeliveryLogsActivity : AppCompatActivity() {
    lateinit var binding: ActivityDeliveryLogsBinding
    lateinit var list: ArrayList<DeliveryLogs>
    lateinit var adapter: DeliveryAdapter
    /**
     * Set only when a drag starts and cleared in scrollFurther, so a fling or layout pass without
     * a new drag cannot trigger another page load.
     */
    var isScrolling = false
    var currentItems = 0
    var totalItem = 0
    var scrollOutItems = 0
    /**
     * Becomes true once the server reports no further page, and from then on scrollFurther stops
     * requesting.
     */
    var endFlag = false
    /**
     * Page number of the latest request, starting at 1; it is raised before each further load and
     * lowered again if that load fails.
     */
    var mainPage = 1
    lateinit var layoutManager: LinearLayoutManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeliveryLogsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        list = ArrayList()
        adapter = DeliveryAdapter(this)
        layoutManager =LinearLayoutManager(this)
        binding.re.layoutManager = layoutManager
        binding.re.adapter = adapter
        binding.re.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState ==RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: 5 visible rows whose first is at position 15, in a list of 20, gives 5
                // + 15 == 20, so the end is reached; dy > 0 limits this to downward scrolls.
                currentItems = layoutManager.childCount
                totalItem = layoutManager.itemCount
                scrollOutItems = layoutManager.findFirstVisibleItemPosition()
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the user drags to the end of the list
                if (isScrolling && currentItems + scrollOutItems == totalItem && dy > 0) {
                    scrollFurther()
                }
            }
        })
        mainPage = 1
        fetchData(mainPage)
    }

    private fun scrollFurther() {
        isScrolling = false
        if (!endFlag) {
            mainPage++
            fetchData(mainPage)
        }
    }

    private fun fetchData(page: Int) {
        val dialog: AlertDialog = Tools.getDialog("Loading..,", this)
        dialog.show()
        // The plan id is read from the launching intent's "id" extra on every call, so all pages
        // belong to the same plan.
        val url="zocomeal/v1/meal_plan_payments/?action=3&mp_id=" + intent.getStringExtra("id") +
                "&page=" + page
        val manager = NetworkManager.getInstance(this)
        manager.sendGetRequest(url, this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                Log.d("response", response.toString())
                val mainRes = JSONObject(response)
                val success = mainRes.getInt("res")
                // A "res" of 1 means success; any other value shows the server's "msg" instead.
                if (success == 1) {
                    val mainData = mainRes.getJSONArray("data")
                    var mainBean: JSONObject
                    var dataBean: JSONObject
                    var string_1: String
                    var string_2: String
                    var sourceObj: DeliveryData
                    var i = 0
                    // Each element of "data" is one day, holding a "date" and an inner "data"
                    // array of meals; each meal gives a name, its food and a pause flag that
                    // defaults to "0" when missing.
                    while (i < mainData.length()) {
                        mainBean = mainData.getJSONObject(i)
                        val mSource = ArrayList<DeliveryData>()
                        var j = 0
                        while (j < mainBean.getJSONArray("data").length()) {
                            dataBean = mainBean.getJSONArray("data").getJSONObject(j)
                            string_1 = dataBean.getString("mealname")
                            string_2 = dataBean.getString("meal_food")
                            sourceObj = DeliveryData(string_1, string_2)
                            sourceObj.mealPause = dataBean.optString("meal_pause", "0")
                            mSource.add(sourceObj)
                            ++j
                        }
                        string_1 = mainBean.getString("date")
                        val mObj = DeliveryLogs(string_1, mSource)
                        // New days are appended, so earlier pages stay above later ones.
                        list.add(mObj)
                        ++i
                    }
                    // The no-data view shows only when nothing has been loaded across all pages so
                    // far.
                    if (list.size > 0) {
                        binding.noData.visibility = View.GONE
                        adapter.data = list
                    } else binding.noData.visibility = View.VISIBLE
                    // A missing "is_page" counts as true, so loading continues; is_page false sets
                    // endFlag and stops further requests.
                    endFlag = !mainRes.optBoolean("is_page", true)
                } else {
                    Tools.initCustomToast(this@DeliveryLogsActivity, mainRes.getString("msg"))
                    if (list.isEmpty()) binding.noData.visibility = View.VISIBLE
                }
            }

            override fun onError() {
                dialog.dismiss()
                // Only a failed later page that is still the latest rolls back. For example, page
                // 3 failing returns mainPage to 2, so the next scroll asks for 3 again; page 1 is
                // never decremented.
                if (page > 1 && mainPage == page) mainPage--
                Tools.initNetworkErrorToast(this@DeliveryLogsActivity)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val i = item.itemId
        // The toolbar up arrow closes this screen.
        if (i == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
