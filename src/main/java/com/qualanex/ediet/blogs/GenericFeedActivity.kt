/*
 * Shows a scrollable list of feed items fetched from the server for the artefact type passed in
 * the launching intent, and opens a player or a detail screen when an item is tapped. onCreate
 * sets up the toolbar and binds BlogsAdapter to the list field, then calls fetchData, which fills
 * that same list from the JSON response and tells the adapter to redraw. Because the adapter and
 * the click handler share the list, a tapped position is read straight from it. A loading dialog
 * covers the request and is dismissed on both success and error.
 */
package com.qualanex.ediet.blogs

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.bottomtabs.Urls
import com.qualanex.ediet.databinding.ActivityGenericFeedBinding
import org.json.JSONObject

class GenericFeedActivity : AppCompatActivity() {
    lateinit var binding: ActivityGenericFeedBinding
    /**
     * Shared by the adapter, the click callback and fetchData; items are only appended, so a
     * position passed to onClick indexes into it directly.
     */
    lateinit var list: ArrayList<BlogsModel>
    lateinit var adapter: BlogsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenericFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Falls back to a fixed title when the caller passes no title extra.
        if (intent.hasExtra("title")) {
            supportActionBar?.title = intent.getStringExtra("title").toString()
        } else {
            supportActionBar?.title = "Health Feed"
        }

        list = ArrayList<BlogsModel>()
        adapter = BlogsAdapter(list, this, object : BlogsAdapter.OnItemClicked {
            override fun onClick(pos0: View?, pos1: View?, position: Int) {
                val model = list[position]
                // Items whose type is "2", compared without case, play through YoutubePlayActivity
                // with their link; every other type opens BlogDetailsActivity with its id and
                // type.
                if (model.type.equals("2", true)) {
                    val intent = Intent(this@GenericFeedActivity, YoutubePlayActivity::class.java)
                    intent.putExtra("video", "" + model.link)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@GenericFeedActivity, BlogDetailsActivity::class.java)
                    intent.putExtra("id", "" + model.id)
                    intent.putExtra("flag", model.type)
                    val pair1 = Pair.create(pos0, pos0!!.transitionName)
                    val pair2 = Pair.create(pos1, pos1!!.transitionName)
                    // Only pos0 is animated as a shared element; pos0 and pos1 are both
                    // dereferenced with !!, so the adapter has to pass non-null views.
                    val options: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(this@GenericFeedActivity, pair1)
                    startActivity(intent, options.toBundle())
                }
            }

        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        fetchData()
    }

    private fun fetchData() {
        val context = this
        val dialog = Tools.getDialog("Loading...", context)
        dialog.show()
        // Example: type "1" with category "x" gives
        // getReadingLinks?artefactType=1&artefactCategory=x; a missing type extra is appended as
        // the text null.
        var GET_URL = Urls.getReadingLinks + "?" + "artefactType=" + intent.getStringExtra("type")
        if (intent.hasExtra("category")) {
            GET_URL += "&artefactCategory=" + intent.getStringExtra("category")
        }
        NetworkManager.getInstance(context).sendGetRequest(GET_URL, context, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                dialog.dismiss()
                Log.d("res", response.toString())
                try {
                    val jsonObject = JSONObject(response)
                    // Only a res value of 1 adds items; any other value leaves the list and the
                    // noData view as they were.
                    if (jsonObject.getInt("res") == 1) {
                        val array = jsonObject.getJSONArray("data")
                        for (i in 0 until array.length()) {
                            val obj = array.getJSONObject(i)
                            // id, imagelink and description are optional and default to empty,
                            // while title, link and author are required; a missing one throws and
                            // jumps to the catch, which shows noData.
                            val blogsModel = BlogsModel(
                                "" + obj.optString("id"),
                                obj.getString("title"),
                                obj.getString("link"),
                                obj.optString("imagelink"),
                                obj.getString("author"),
                                obj.optString("description", ""),
                                ArrayList<String>()
                            )
                            // For type "2" the image link is replaced by a thumbnail address built
                            // from the item's link value.
                            if (intent.getStringExtra("type") == "2") {
                                blogsModel.imageLink = "http://i3.ytimg.com/vi/" + obj.optString("link") + "/hqdefault.jpg"
                            }
                            // Every item takes its type from the intent, not from the JSON, and
                            // the click handler later tests this value.
                            blogsModel.type = intent.getStringExtra("type")
                            list.add(blogsModel)
                        }
                        adapter.notifyDataSetChanged()
                        // An empty data array shows the noData view.
                        if (list.size > 0) {
                            binding.noData.visibility = View.GONE
                        } else {
                            binding.noData.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.noData.visibility = View.VISIBLE
                }
            }

            // A network failure shows noData and a toast, and the list stays empty.
            override fun onError() {
                dialog.dismiss()
                binding.noData.visibility = View.VISIBLE
                Tools.initNetworkErrorToast(this@GenericFeedActivity)
            }

        })
    }

    /**
     * The Up arrow closes this activity rather than navigating to a parent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)

    }
}
