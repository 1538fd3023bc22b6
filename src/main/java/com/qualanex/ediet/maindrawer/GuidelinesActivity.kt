/*
 * Shows a list of guidelines fetched from the server and opens one in a detail screen when its
 * header is tapped. onCreate builds the adapter over the shared `list`, wires the click listener
 * and then calls fetchData. fetchData shows a loading dialog, sends a GET to Urls.getGuidelines
 * through NetworkManager, turns each entry of "data" into a GuidelinesModel appended to `list`,
 * and notifies the adapter. The noData view is shown when "res" is not 1, when no entries were
 * parsed, or when the request fails. A tapped item passes its title and content as extras to
 * OpenGuidelinesActivity.
 */
package com.qualanex.ediet.maindrawer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityGuidelinesBinding
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class GuidelinesActivity : AppCompatActivity() {

    lateinit var binding: ActivityGuidelinesBinding
    /**
     * The adapter holds this same list instance, so anything added here is what it displays, and
     * each batch of additions must be followed by notifyDataSetChanged.
     */
    lateinit var list: ArrayList<GuidelinesModel>
    lateinit var adapter: GuidelinesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuidelinesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list = ArrayList()
        adapter = GuidelinesAdapter(list, this)

        binding.re.layoutManager = LinearLayoutManager(this)
        binding.re.adapter = adapter

        adapter.onClickListener = object : OnClickListener{
            override fun onClick(pos: Int) {
                val i = Intent(this@GuidelinesActivity, OpenGuidelinesActivity::class.java)
                // pos is the holder's adapter position, which indexes this same list.
                i.putExtra("title", list[pos].title)
                i.putExtra("content", list[pos].content)
                startActivity(i)
            }

        }

        fetchData()
    }

    /**
     * Entries are appended without clearing the list first, so a second call would add the same
     * guidelines again.
     */
    fun fetchData() {
        val dialog = Tools.getDialog("Loading...", this)
        dialog.show()
        NetworkManager.getInstance(this)
            .sendGetRequest(
                Urls.getGuidelines,
                this,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String?) {
                        dialog.dismiss()
                        Log.d("Response", response!!)
                        try {
                        val parentObject = JSONObject(response)
                        val res = parentObject.getInt("res")
                        // Any "res" other than 1 skips parsing. For example,
                        // {"res":1,"data":[{"id":"7","title":"A","content":"<p>x</p>"}]} adds one
                        // model and hides noData.
                        if (res == 1) {
                            val jsonArray = parentObject.getJSONArray("data")
                            for (i in 0 until jsonArray.length()){
                                val jsonObject = jsonArray.getJSONObject(i)

                                val id = jsonObject.getString("id")
                                val title = jsonObject.getString("title")
                                val content = jsonObject.getString("content")

                                val model = GuidelinesModel(id, title, content)
                                list.add(model)
                            }
                            adapter.notifyDataSetChanged()
                            if (list.isNotEmpty()){
                                binding.noData.visibility = View.GONE
                            }else{
                                binding.noData.visibility = View.VISIBLE
                            }
                        }else{
                            binding.noData.visibility = View.VISIBLE
                        }
                        } catch (e: JSONException) {
                            // Entries parsed before the malformed one stay in the list, so the
                            // adapter is still notified and noData depends on whether any were
                            // added.
                            adapter.notifyDataSetChanged()
                            binding.noData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        }

                    }

                    // The loading dialog is dismissed on both paths so it never stays over the
                    // screen.
                    override fun onError() {
                        dialog.dismiss()
                        Tools.initNetworkErrorToast(this@GuidelinesActivity)
                        binding.noData.visibility = View.VISIBLE
                    }
                })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
