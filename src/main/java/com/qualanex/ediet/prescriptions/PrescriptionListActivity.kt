/*
 * Fetches the prescription list once on creation, shows it through PrescriptionAdapter and opens
 * the tapped entry in ViewPdfActivity. The activity's list is the single backing store: getData
 * fills it from the JSON response and hands it to the adapter, and the click handler reads it by
 * position, so both see the same order. Network errors and parse failures show the empty-state
 * view and an error toast.
 */
package com.qualanex.ediet.prescriptions

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.ViewPdfActivity
import com.qualanex.ediet.databinding.ActivityPrescriptionListBinding

import org.json.JSONObject

class PrescriptionListActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrescriptionListBinding

    // Sample response of the prescription list endpoint
    val responseData = """{"res":1,"msg":"Data Fetched","data":[{"id":8,"title":"Week 4","date":"04-05-2021","link":"https://clinic.example/patients/prescription_preview/2918b7/"},{"id":7,"title":"Asdasdasdasd","date":"30-04-2021","link":"https://clinic.example/patients/prescription_preview/e89c29/"},{"id":5,"title":"Week 6","date":"29-04-2021","link":"https://clinic.example/patients/prescription_preview/87baa7/"},{"id":3,"title":"Test 1","date":"29-04-2021","link":"https://clinic.example/patients/prescription_preview/765764/"},{"id":2,"title":"Test 1.1","date":"29-04-2021","link":"https://clinic.example/patients/prescription_preview/c2f818/"},{"id":4,"title":"Test 2.1","date":"24-04-2021","link":"https://clinic.example/patients/prescription_preview/272e94/"}]}"""

    lateinit var adapter: PrescriptionAdapter
    lateinit var list: ArrayList<PrescriptionModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrescriptionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        list = ArrayList<PrescriptionModel>()
        adapter = PrescriptionAdapter()
        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter
        adapter.clickListener =
            OnClickListener {

                val intent = Intent(
                    this,
                    ViewPdfActivity::class.java
                )

                // it is the tapped row's adapter position, used directly as an index into list
                // because the adapter's data is this same instance.
                intent.putExtra("url", list[it].pdfLink)

                intent.putExtra("label", "Prescription")

                intent.putExtra("download", "1")
                startActivity(intent)
            }
        getData()
    }

    private fun getData() {

    val dialog = Tools.getDialog("Loading...", this)

    // Both callbacks dismiss the dialog first, so it closes whether the request succeeds or fails.
    dialog.show()

        NetworkManager.getInstance(this)
            .sendGetRequest(Urls.getPresciptionList, this, object : NetworkManager.OnAPIResponse {

                override fun onResponse(response: String) {

                    dialog.dismiss()

                    try {

                        val obj = JSONObject(response)

                        // If res is not 1, nothing changes: the old rows stay on screen and no
                        // empty view or toast appears.
                        if (obj.getInt("res") == 1) {

                            val jsonArray = obj.getJSONArray("data")


                            // Cleared in place before refilling so that repeated loads do not
                            // append duplicates.
                            list.clear()


                            for (i in 0 until jsonArray.length()) {

                                val jsonObject = jsonArray.getJSONObject(i)

                                // getString also accepts the numeric id, turning 8 into "8" to fit
                                // the String field.
                                val id: String = jsonObject.getString("id")
                                val title: String = jsonObject.getString("title")
                                val date: String = jsonObject.getString("date")
                                val pdfLink: String = jsonObject.getString("link")

                                val model = PrescriptionModel(id, title,date,pdfLink)
                                list.add(model)
                            }

                            // Reassigning the same instance still runs the adapter's setter, and
                            // that setter triggers the redraw after the clear and the adds.
                            adapter.data = list

                            // An empty data array shows the no-data view. Six entries, as in the
                            // sample response, hide it.
                            if (list.size < 1) {

                                binding.noData.visibility = View.VISIBLE

                            } else {

                                binding.noData.visibility = View.GONE
                            }

                        }


                    } catch (e: Exception) {


                        // Missing keys or malformed JSON end up here and are handled like a
                        // network error.
                        e.printStackTrace()
                        binding.noData.visibility = View.VISIBLE
                        Tools.initNetworkErrorToast(this@PrescriptionListActivity)

                    }


                }

                override fun onError() {
                    dialog.dismiss()
                    binding.noData.visibility = View.VISIBLE
                    Tools.initNetworkErrorToast(this@PrescriptionListActivity)
                }
            })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow closes this screen.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
