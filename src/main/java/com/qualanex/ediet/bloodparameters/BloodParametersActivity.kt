/*
 * Shows blood test results grouped by date. It fetches the raw JSON through BloodParameterAPI on a
 * main-dispatcher coroutine scope. Each date key becomes a BloodParametersModel holding that
 * date's TestModel list, and the result is handed to BloodParametersAdapter. The fetch runs in
 * onCreate and again in every onResume, with a loading dialog shown around it. Readings under
 * today's date are also copied into bloodParameterData, which the floating button's handler passes
 * as a JSON string to SaveBloodParamertersActivity. Cancelling apiJob in onDestroy stops any
 * request still running.
 */
package com.qualanex.ediet.bloodparameters

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityBloodParametersBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class BloodParametersActivity : AppCompatActivity() {
    lateinit var binding:ActivityBloodParametersBinding
    lateinit var adapter:BloodParametersAdapter
    /**
     * Every coroutine launched from coroutineScope is a child of this job, so one cancel stops
     * them all. Dispatchers.Main makes code after each suspend call resume on the UI thread.
     */
    val apiJob = Job()
    val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    lateinit var list:ArrayList<BloodParametersModel>
    /**
     * Maps test name to value for today's date only. Later fetches overwrite entries by key but
     * never remove them.
     */
    val bloodParameterData = JSONObject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBloodParametersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if(supportActionBar!=null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }
        list = ArrayList()
        adapter = BloodParametersAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.stackFromEnd=true
        // reverseLayout puts item 0 at the bottom, so dates read upward in the order parseResponse
        // added them.
        layoutManager.reverseLayout=true
        binding.re.layoutManager = layoutManager
        binding.re.adapter = adapter
        // onResume always follows onCreate, so the first launch requests the data twice. Each
        // parse clears and rebuilds the list.
        getData()

        // The button is made visible and wired only when this comparison is true.
        if("ediet".equals("yosugar",true)) {
            binding.fab.visibility = View.VISIBLE
            binding.fab.setOnClickListener {
                val intent = Intent(this, SaveBloodParamertersActivity::class.java)
                intent.putExtra("data", bloodParameterData.toString())
                startActivity(intent)
            }
        }
    }

    /**
     * Shows a loading dialog, fetches with the headers from Tools, then parses the reply. Any
     * failure other than cancellation dismisses the dialog, shows the empty-state view and reports
     * through Tools.
     */
    private fun getData(){
        val dialog = Tools.getDialog("Loading...",this@BloodParametersActivity)
        coroutineScope.launch {
            runOnUiThread {
                dialog.show()
            }

            try{
                val res = BloodParameterAPI.retrofitService.getBloodParameters(Tools.getHeaders(this@BloodParametersActivity))
                runOnUiThread {
                    dialog.dismiss()
                }
                Log.d("Response", res)
                // JSON errors thrown while parsing land in the catch below, so a malformed body is
                // reported the same way as a network failure.
                parseResponse(res)
            }catch (e:Exception){
                // Cancellation is rethrown so that apiJob.cancel() in onDestroy ends the coroutine
                // instead of letting it update a destroyed activity's views.
                if (e is CancellationException) throw e
                runOnUiThread {
                    dialog.dismiss()
                }
                binding.noData.visibility = View.VISIBLE
                Tools.handleNetworkExceptions(e.localizedMessage, this@BloodParametersActivity)
                Tools.initNetworkErrorToast(this@BloodParametersActivity)
                e.printStackTrace()
            }
        }
    }

    /**
     * Expects res, data and msg. When res is 1, data is an object whose keys are dates, each
     * mapping to an array of test objects. Keys whose value is not an array are skipped.
     */
    private fun parseResponse(res:String){
        val jsonObject = JSONObject(res)
        if(jsonObject.getInt("res") == 1){
            val dataObject = jsonObject.getJSONObject("data")
            val iterator = dataObject.keys()
            // Clearing first keeps repeated fetches from duplicating dates.
            list.clear()
            while (iterator.hasNext()){
                val key = iterator.next()
                if(dataObject.get(key) is JSONArray) {
                    val jsonArray = dataObject.getJSONArray(key)
                    val testList = ArrayList<TestModel>()
                    for(i in 0 until jsonArray.length()){
                        val obj = jsonArray.getJSONObject(i)
                        // Only id has a default. A missing group, test, val, unit or remark throws
                        // JSONException, which aborts the whole parse.
                        val id = obj.optString("id","0")
                        val group = obj.getString("group")
                        val test = obj.getString("test")
                        val value = obj.getString("val")
                        val unit = obj.getString("unit")
                        val remark = obj.getString("remark")
                        testList.add(TestModel(id,group,test,value,unit,remark))

                        // For example, if today's key holds {test: "HbA1c", val: "6.1"},
                        // bloodParameterData gets "HbA1c" mapped to "6.1".
                        if(key == Tools.getFormattedDateToday()){
                            bloodParameterData.put(obj.getString("test"),obj.getString("val"))
                        }
                    }
                    val model = BloodParametersModel(key, testList)
                    list.add(model)
                }
            }
            // The adapter receives this same list object. The clear at the start of the next parse
            // therefore empties the adapter's data too, before this assignment redraws it.
            adapter.data = list
            if(list.size<1){
                binding.noData.visibility = View.VISIBLE
            }else{
                binding.noData.visibility = View.GONE
            }
        }else{
            binding.noData.visibility = View.GONE
            // msg is required here. If it is absent, the exception is caught in getData and
            // reported as a network error.
            Tools.initCustomToast(this@BloodParametersActivity,jsonObject.getString("msg"))
        }
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun onDestroy() {
        apiJob.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the activity. The super call's result is still returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
