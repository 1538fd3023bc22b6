/*
 * Shows the user's diseases in a list where each row's duration and severity are picked from
 * dialogs, and posts the choices back to the server. onCreate wires the shared list into the
 * adapter. fetchData then refills that same list in place from the server response and attaches
 * per-disease option lists. Row taps call back into the activity, which opens a dialog, writes the
 * chosen label into the model and redraws that row. The save button turns the list into a JSON
 * array and posts it only when every row has a duration.
 */
package com.qualanex.ediet.diseasedetails

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.NetworkManager.OnAPIResponse
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityDiseaseDetails2Binding
import com.qualanex.ediet.profile.Urls
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DiseaseDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityDiseaseDetails2Binding
    /**
     * Shared by reference with the adapter; fetchData clears and refills this instance rather than
     * replacing it, so the adapter keeps seeing its contents.
     */
    lateinit var list: ArrayList<DiseaseDetailsModel>
    lateinit var adapter: DiseaseDetailsAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiseaseDetails2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        list = ArrayList()

        adapter = DiseaseDetailsAdapter(list,this)
        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter
        adapter.onClickListener = object : DiseaseDetailsAdapter.OnClickListener {
            override fun onDurationClicked(pos: Int) {
                // pos is the holder's adapter position at click time; the chosen label overwrites
                // this row's duration and only that row is redrawn.
                DialogUtils.getSingleSelectionDialog(this@DiseaseDetailsActivity, "Select Duration", list[pos].durationList) { dialog, model ->
                    list[pos].duration = model.label
                    adapter.notifyItemChanged(pos)
                }
            }

            override fun onSeverityClicked(pos: Int) {
                // Only reachable when the adapter shows the severity field, which needs a
                // non-empty severityList.
                DialogUtils.getSingleSelectionDialog(this@DiseaseDetailsActivity, "Select Severity", list[pos].severityList) { dialog, model ->
                    list[pos].severity = model.label
                    adapter.notifyItemChanged(pos)
                }
            }

        }

        binding.save.setOnClickListener {
            val array = JSONArray()
            // Rows with a blank or whitespace-only duration are left out, so the array length
            // counts only rows that have one.
            for(model in list) {
                val jsonObject = JSONObject()
                jsonObject.put("id",model.id)
                jsonObject.put("name",model.name)
                jsonObject.put("duration",model.duration)
                jsonObject.put("severity",model.severity)
                if(model.duration.trim().isNotEmpty())
                    array.put(jsonObject)
            }

            // Example: three rows with one missing a duration gives 2 != 3, so a toast replaces
            // the save; severity is not checked, and an empty list passes with an empty array.
            if(array.length() == list.size)
                save(array)
            else
                Tools.initCustomToast(this,"Please select duration of all diseases!")

        }

        // Runs after the adapter is attached, so notifyDataSetChanged in the response redraws the
        // visible list.
        fetchData()
    }

    private fun save(array: JSONArray) {
        val processDialog = Tools.getDialog("Saving...",this)
        processDialog.show()
        val params = JSONObject()
        // The rows are sent wrapped under the key diseasedetails in a raw JSON body.
        params.put("diseasedetails",array)
        NetworkManager.getInstance(this).sendPostRequestRaw(Urls.save_disease_info,params.toString(),this,object : OnAPIResponse {
            override fun onResponse(response: String?) {
                processDialog.dismiss()
                try {
                    val jsonObject = JSONObject(response)
                    // res equal to 1 closes the screen; the server's msg is toasted in either
                    // case, and a body that is not JSON only prints a stack trace.
                    if(jsonObject.getInt("res") == 1)
                        finish()
                    Tools.initCustomToast(this@DiseaseDetailsActivity,jsonObject.getString("msg"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            override fun onError() {
                processDialog.dismiss()
                Tools.initNetworkErrorToast(this@DiseaseDetailsActivity)
            }

        })
    }

    fun fetchData() {
        val processDialog = Tools.getDialog("Fetching Data...",this)
        processDialog.show()
        NetworkManager.getInstance(this).sendPostRequestWithoutParams(Urls.get_disease_info,this, object : OnAPIResponse{
            override fun onResponse(response: String?) {
                processDialog.dismiss()
                try {
                    val jsonObject = JSONObject(response!!)
                    Log.d("response",response)
                    if(jsonObject.getInt("res") == 1) {
                        val data = jsonObject.getJSONObject("data")

                        // Cleared before parsing so a repeated fetch does not duplicate rows; a
                        // parse error midway leaves the list partly filled and not redrawn.
                        list.clear()

                        val diseaseList = data.getJSONArray("disease")

                        for(i in 0..diseaseList.length()-1){
                            val diseaseObj = diseaseList.getJSONObject(i)
                            val id = diseaseObj.getString("id")
                            val name = diseaseObj.getString("name")
                            val duration = diseaseObj.getString("duration")
                            val severity = diseaseObj.getString("severity")
                            val model = DiseaseDetailsModel(id,name,duration, severity,null,null)
                            // Entries whose id is "0" are parsed but not added.
                            if(diseaseObj.getString("id") != "0")
                                list.add(model)
                        }

                        // Second pass: each entry here supplies option lists for the row with the
                        // same id. The break stops at the first match, so with duplicate ids only
                        // the first row gets them, and rows with no matching entry keep null
                        // lists.
                        val dataList = data.getJSONArray("data")

                        for(i in 0..dataList.length()-1) {
                            val modelObject = dataList.getJSONObject(i)
                            for(j in list.indices) {
                                if(modelObject.getString("id") == list[j].id) {

                                    val durationList = ArrayList<SingleSelectionModel>();
                                    val severityList = ArrayList<SingleSelectionModel>();

                                    if(modelObject.getJSONObject("data").has("duration")){
                                        val tempDurationList = modelObject.getJSONObject("data").getJSONArray("duration")
                                        for(k in 0..tempDurationList.length()-1) {
                                            // Options are keyed by their index as a string, e.g.
                                            // the third duration text gets key "2".
                                            val selectionModel = SingleSelectionModel(k.toString(),tempDurationList.getString(k))
                                            durationList.add(selectionModel)
                                        }
                                    }
                                    if(modelObject.getJSONObject("data").has("severity")){
                                        val tempSeverityList = modelObject.getJSONObject("data").getJSONArray("severity")
                                        for(k in 0..tempSeverityList.length()-1) {
                                            val selectionModel = SingleSelectionModel(k.toString(),tempSeverityList.getString(k))
                                            severityList.add(selectionModel)
                                        }
                                    }

                                    // A missing duration or severity key yields an empty list here
                                    // rather than null.
                                    list[j].durationList = durationList
                                    list[j].severityList = severityList

                                    break
                                }
                            }
                        }


                        adapter.notifyDataSetChanged()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                Tools.initNetworkErrorToast(this@DiseaseDetailsActivity)
                processDialog.dismiss()
            }

        })
    }
}
