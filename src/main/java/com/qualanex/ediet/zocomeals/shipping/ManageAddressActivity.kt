/*
 * Shows the user's saved delivery addresses, loaded from the server, and lets them add, edit or
 * make one the default. Every network call runs in a coroutine on the main dispatcher that shows a
 * progress dialog. parseData turns the reply into AddressModel entries in the shared list, which
 * the adapter displays. The adapter callbacks index into that same list by position. Adding or
 * editing opens AddressActivity for a result, and a qualifying result reloads the list. The
 * scope's job is cancelled in onDestroy so pending calls stop with the screen.
 */
package com.qualanex.ediet.zocomeals.shipping

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityManageAddressBinding
import com.qualanex.ediet.zocomeals.network.ZocoMealsAPI
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class ManageAddressActivity : AppCompatActivity() {

    /**
     * Assigned while coroutineScope is built, so it is the parent job of every coroutine launched
     * here.
     */
    private var apiJob: CompletableJob? = null
    /**
     * Dispatchers.Main runs launched blocks on the UI thread, so the runOnUiThread calls inside
     * them run right away.
     */
    private val coroutineScope = CoroutineScope(Job().also { apiJob = it } + Dispatchers.Main)
    lateinit var binding: ActivityManageAddressBinding
    /**
     * Filled by parseData and read by the adapter callbacks, so a position from the adapter must
     * match an index here.
     */
    lateinit var list: ArrayList<AddressModel>
    lateinit var adapter: ManageAddressAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageAddressBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // action bar
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        list = ArrayList()
        adapter = ManageAddressAdapter(0)
        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter
        adapter.onAddressAction = (object : ManageAddressAdapter.OnAddressAction {
            override fun onEdit(pos: Int) {
                // pos comes from the adapter, which was given this list in parseData.
                val model = list[pos]
                val i = Intent(this@ManageAddressActivity, AddressActivity::class.java)
                i.putExtra("addressId", model.id)
                // Request code 1 makes onActivityResult reload the list whatever result the editor
                // returns.
                startActivityForResult(i, 1)
            }

            override fun onDelete(pos: Int) {}

            override fun onMakeDefault(pos: Int) {
                val model = list[pos]
                // An address already marked default only gets a toast, with no server request.
                if (model.default) {
                    Tools.initCustomToast(
                        this@ManageAddressActivity,
                        model.name.toString() + " is already set to default"
                    )
                    return
                }
                makeAddressDefault(model.id, model.name)
            }

        })
        binding.fab.setOnClickListener {
            val i = Intent(this, AddressActivity::class.java)
            // Prefills the new address from stored profile values, or from the empty-string
            // defaults when they are missing.
            i.putExtra("name", Tools.getGeneralSharedPref(this).getString("profileName", ""))
            i.putExtra("phone", Tools.getGeneralSharedPref(this).getString("phone", ""))
            i.putExtra("country", "India")
            i.putExtra("country_code", "101")
            i.putExtra("city", "")
            i.putExtra("state", "")
            // Request code 0 reloads the list only when the editor returns result code 99.
            startActivityForResult(i, 0)
        }
        // Initial load, and the only load until a default change or an editor result asks for
        // another.
        fetchData()
    }

    private fun makeAddressDefault(id: String, name: String?) {
        coroutineScope.launch {
            // The dialog is dismissed on both the success path and the failure path, so it never
            // stays on screen after the call ends.
            val dialog = Tools.getDialog("Requesting...", this@ManageAddressActivity)
            runOnUiThread { dialog.show() }
            try {
                val params = HashMap<String, String>()
                params["action"] = "2"
                params["id"] = id
                val response = ZocoMealsAPI.retrofitService
                    .makeDefaultAddress(Tools.getHeaders(this@ManageAddressActivity), params)
                runOnUiThread { dialog.dismiss() }
                Log.d("response", response)
                val obj = JSONObject(response)
                // The list is only reloaded when the server reports res == 1, but the server's msg
                // is shown as a toast either way. A missing res or msg throws and ends up in the
                // catch below.
                if (obj.getInt("res") == 1) {
                    fetchData()
                }
                Tools.initCustomToast(this@ManageAddressActivity, obj.getString("msg"))
            } catch (e: Exception) {
                // Cancellation from onDestroy is rethrown, so a closed screen does not show a
                // network error toast.
                if (e is CancellationException) throw e
                runOnUiThread { dialog.dismiss() }
                e.printStackTrace()
                Tools.initNetworkErrorToast(this@ManageAddressActivity)
                Tools.handleNetworkExceptions(e.localizedMessage, this@ManageAddressActivity)
            }
        }
    }

    private fun fetchData() {
        coroutineScope.launch {
            val dialog = Tools.getDialog("Loading...", this@ManageAddressActivity)
            runOnUiThread { dialog.show() }

            try {
                val response = ZocoMealsAPI.retrofitService
                    .getAllAddresses(Tools.getHeaders(this@ManageAddressActivity), "1")
                runOnUiThread { dialog.dismiss() }
                Log.d("response", response)
                parseData(response)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                runOnUiThread { dialog.dismiss() }
                e.printStackTrace()
                Tools.initNetworkErrorToast(this@ManageAddressActivity)
                // On a failed load the empty-state view is shown, and any earlier list stays as it
                // was.
                binding.noData.visibility = View.VISIBLE
                Tools.handleNetworkExceptions(e.localizedMessage, this@ManageAddressActivity)
            }
        }
    }

    private fun parseData(response: String) {
        try {
            val obj = JSONObject(response)
            // Any res other than 1 is treated as having no addresses.
            if (obj.getInt("res") == 1) {
                val array = obj.getJSONArray("data")
                // Cleared before refilling, so a reload replaces the entries rather than appending
                // to them.
                list.clear()
                for (i in 0 until array.length()) {
                    val o = array.getJSONObject(i)
                    val model = AddressModel(
                        o.getString("id"),
                        o.getString("address_name"),
                        o.getString("phone_num"),
                        o.getString("pin_code"),
                        o.getString("house_no"),
                        o.getString("street"),
                        o.getString("landmark"),
                        o.getString("city"),
                        o.getString("state"),
                        o.getString("country"),
                        o.getString("address_type"),
                        false
                    )
                    // Absent keys fall back to "0". Any other value counts as default, e.g. "1"
                    // gives true and a missing key gives false.
                    model.default = o.optString("default", "0") != "0"
                    list.add(model)
                }
                // The adapter only receives the list when it has at least one entry. An empty
                // reply just shows the empty-state view.
                if (list.size > 0) {
                    adapter.data = list
                    binding.noData.visibility = View.GONE
                } else {
                    binding.noData.visibility = View.VISIBLE
                }

            } else {
                binding.noData.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadStaticData() {
        list.add(
            AddressModel(
                "1",
                "Test User",
                "9000000000",
                "110009",
                "12 Sample Street",
                "",
                "near sample market",
                "Delhi",
                "Delhi",
                "India",
                "Home",
                false
            )
        )
        list.add(
            AddressModel(
                "2",
                "Test User",
                "9000000000",
                "110030",
                "45 Example Road",
                "",
                "near example store",
                "Delhi",
                "Delhi",
                "India",
                "Work",
                false
            )
        )
        list.add(
            AddressModel(
                "1",
                "Test User",
                "9000000000",
                "110009",
                "12 Sample Street",
                "",
                "near sample market",
                "Delhi",
                "Delhi",
                "India",
                "Home",
                false
            )
        )
        list.add(
            AddressModel(
                "2",
                "Test User",
                "9000000000",
                "110030",
                "45 Example Road",
                "",
                "near example store",
                "Delhi",
                "Delhi",
                "India",
                "Work",
                false
            )
        )
        adapter.data = list
        binding.noData.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // && binds tighter than ||, so this reads requestCode == 1 || (requestCode == 0 &&
        // resultCode == 99). For example, request 1 with any result reloads, and request 0 with
        // result 0 does not.
        if (requestCode == 1 || requestCode == 0 && resultCode == 99) {
            fetchData()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and the call still falls through to super for its return
        // value.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancels every coroutine still running in coroutineScope before the activity is torn
        // down.
        apiJob?.cancel()
        super.onDestroy()
    }
}
