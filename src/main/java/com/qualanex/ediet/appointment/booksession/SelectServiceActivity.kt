/*
 * Shows the services available for the date passed in the launching intent and lets the user open
 * a service's details or pick one. onCreate sets up the toolbar and the list, then starts the
 * fetch in a coroutine whose scope is tied to apiJob. onDestroy cancels apiJob. The response is
 * parsed into ServicesModel rows held in list, and that same list becomes the adapter's data, so
 * positions reported by taps index straight into it. Choosing a service returns result code 99
 * with its session_id and any bundleId, while the toolbar home button returns 0.
 */
package com.qualanex.ediet.appointment.booksession

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.network.SessionsAPI
import com.qualanex.ediet.databinding.ActivitySelectServiceBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class SelectServiceActivity : AppCompatActivity() {
    lateinit var binding: ActivitySelectServiceBinding
    lateinit var list: ArrayList<ServicesModel>
    lateinit var adapter: SelectServicesAdapter
    /**
     * Parent of every coroutine launched in coroutineScope, so cancelling it stops a fetch that is
     * still running.
     */
    private val apiJob = Job()
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        list = ArrayList()
        adapter = SelectServicesAdapter()
        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter
        getAllServices()
        adapter.clickListener = object : OnServiceClicked {
            override fun onClick(action: Int, position: Int) {
                // The adapter sends 1 from the details button and 2 from the choose button, so
                // every value other than 1 is treated as a choice.
                if (action == 1) {
                    val i = Intent(this@SelectServiceActivity, ServiceDetailsActivity::class.java)
                    i.putExtra("session_id", list[position].id)
                    i.putExtra("date", intent?.getStringExtra("date"))
                    // parseResponse stores "-1" when the response has no bundleId, so this extra
                    // is only added for real bundles.
                    if (list[position].bundleId != "-1") {
                        i.putExtra("bundleId", list[position].bundleId)
                    }
                    startActivity(i)
                } else {
                    val intent = Intent()
                    intent.putExtra("session_id", list[position].id)
                    if (list[position].bundleId != "-1") {
                        intent.putExtra("bundleId", list[position].bundleId)
                    }
                    // Code 99 tells the caller a service was chosen, and this intent carries the
                    // choice.
                    setResult(99, intent)
                    finish()
                }
            }
        }
    }

    /**
     * No setResult here, so the caller gets the default cancelled result.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        apiJob.cancel()
        super.onDestroy()
    }

    private fun getAllServices() {
        coroutineScope.launch {
            val dialog =
                Tools.getDialog("Fetching...", this@SelectServiceActivity)
            runOnUiThread { dialog.show() }
            try {
                // When no date extra was passed, the nullable toString sends the text "null" as
                // the date.
                val res = SessionsAPI.retrofitService.getServicesList(
                    Tools.getHeaders(this@SelectServiceActivity),
                    "2",
                    intent?.getStringExtra("date")
                        .toString()
                )
                runOnUiThread { dialog.dismiss() }
                // Parsing runs inside the try, so a body that is not the expected JSON also lands
                // in the catch and shows the network error toast.
                parseResponse(res)
            } catch (e: Exception) {
                // Rethrowing cancellation lets the cancel from onDestroy end the coroutine quietly
                // instead of being reported as a network failure.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Tools.handleNetworkExceptions(
                    e.localizedMessage,
                    this@SelectServiceActivity
                )
                runOnUiThread { dialog.dismiss() }
                Tools.initNetworkErrorToast(this@SelectServiceActivity)
            }
        }
    }

    private fun parseResponse(response: String) {
        Log.d("Response", response)
        val rootAsObject = JSONObject(response)
        // Rows are only added when res is 1. Any other value leaves the list empty and does not
        // change noData.
        if (rootAsObject.getInt("res") == 1) {
            val data: JSONArray = rootAsObject.getJSONArray("data")
            for (i in 0 until data.length()) {
                val x = data.getJSONObject(i)
                val id = x.getString("id")
                val name = x.getString("name")
                val banner = x.getString("banner")
                val duration = x.getString("duration")
                val total = x.getString("total")
                val currency = x.getString("currency")
                val count = x.getInt("count")
                val model = ServicesModel(
                    id, name, banner, duration,
                    total, currency, count
                )
                // The "-1" default matches the checks in the click listener that decide whether to
                // send bundleId.
                model.bundleId = x.optString("bundleId", "-1")
                list.add(model)
            }
            if (list.size > 0) {
                binding.noData.visibility = View.GONE
                // The adapter gets this same list instance, so list[position] in the click
                // listener refers to the row that was tapped.
                adapter.data = list
            } else {
                binding.noData.visibility = View.VISIBLE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // A result of 0 matches the value of RESULT_CANCELED.
            setResult(0)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
