/*
 * Shows a chat's attachments in a three-column grid, with one tab per attachment kind and the tab
 * position plus one used as the type code. fetchAttachments loads one type from a remote JSON
 * endpoint and caches the reply in loadedData under that type, so selecting the tab again rebuilds
 * the list from the cache instead of the network. Both paths convert entries with
 * ChatUtils.getChatObject, drop deleted ones, sort them newest first by `at` and hand the shared
 * list to the adapter. Tapping an image opens a viewer, and any other kind is downloaded.
 */
package com.qualanex.ediet.zocochat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.ViewImageActivity
import com.qualanex.ediet.databinding.ActivityMediaBinding
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import java.util.Comparator

import org.json.JSONObject

class MediaActivity : AppCompatActivity() {

    lateinit var binding: ActivityMediaBinding
    /**
     * The same list instance backs the adapter and the click handler, so a clicked position
     * indexes into whatever tab was filled last.
     */
    lateinit var list: ArrayList<MessageModel>
    lateinit var adapter: MediaGridAdapter
    /**
     * Keys are type codes such as "1"; an empty object means the type was fetched and nothing is
     * shown for it.
     */
    var loadedData: JSONObject = JSONObject()
    var clinicId: String = "0"
    var id: String = "0"
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        clinicId = Tools.getGeneralSharedPref(this).getString("clinicId", "0").toString()
        // A missing "id" extra becomes the text "null" here, because toString on a null String?
        // yields that.
        id = intent.getStringExtra("id").toString()
        list = ArrayList()
        adapter = MediaGridAdapter(this)
        binding.re.setLayoutManager(GridLayoutManager(this, 3))
        binding.re.setAdapter(adapter)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab position 0 maps to key "1", position 1 to "2", and so on.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reuse already fetched attachments of this type, otherwise load them
                if (loadedData.has(tab?.position?.plus(1).toString())) {
                    list.clear()
                    val data = loadedData.getJSONObject(tab?.position?.plus(1).toString())
                    val iterator: Iterator<String> = data.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val model = data.getJSONObject(key)
                        val chatObject = ChatUtils.getChatObject(model, key)
                        // A null del counts as not deleted, so only entries explicitly marked true
                        // are hidden.
                        if (chatObject.del != true) {
                            list.add(chatObject)
                        }
                    }
                    java.util.Collections.sort(
                        list,
                        object : Comparator<MessageModel> {
                            override fun compare(o1: MessageModel?, o2: MessageModel?): Int {
                                // Comparing o2 to o1 sorts descending, so an item with `at` 200
                                // comes before one with 100.
                                return o2!!.at.compareTo(o1!!.at)
                            }
                        }
                    )
                    if (list.isNotEmpty()) {
                        adapter.data = list
                        binding.noData.setVisibility(View.GONE)
                    } else {
                        adapter.data = list
                        binding.noData.setVisibility(View.VISIBLE)
                    }
                } else {
                    fetchAttachments(tab?.position?.plus(1).toString())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The first type is fetched directly because no tab-selected event is relied on for the
        // initial tab.
        fetchAttachments("1")
        adapter.clickListener = com.qualanex.ediet.Utils.OnClickListener{
            // Only type "1" is treated as an image whose data is a viewable URL; every other type
            // goes through ChatUtils.downloadFile.
            if (list[it].type?.equals("1") == true) {
                val intent = Intent(this, ViewImageActivity::class.java)
                intent.putExtra("url", list[it].data)
                intent.putExtra("label", "")
                startActivity(intent)
            } else
                list[it].let { it1 ->
                    ChatUtils.downloadFile(it1.data, this, it1.key, it1.type.toString(), true, null)
                }
        }
    }

    private fun fetchAttachments(type: String) {
        binding.loading.setVisibility(View.VISIBLE)
        // Setting startAt and endAt to the same value, ordered by "type", limits the reply to
        // messages whose type equals that code.
        val url: String = "https://chat-database.example/" + clinicId + "/Messages/" + id +
                ".json?orderBy=\"type\"&startAt=\"" + type + "\"&endAt=\"" + type + "\""
        Log.d("url", url)
        NetworkManager.getInstance(this@MediaActivity).sendGetWithoutHeaderRequestFirebase(url,
            {
                binding.loading.setVisibility(View.GONE)
                // If the user switched tabs while this request was in flight, the reply is only
                // cached and the visible grid is left alone.
                if ((binding.tabLayout.selectedTabPosition + 1).toString() != type) {
                    // The reply belongs to a tab that is no longer selected; it is only cached.
                    loadedData.put(type, if (it.toString() != "null") JSONObject(it) else JSONObject())
                    return@sendGetWithoutHeaderRequestFirebase
                }
                // The body is the literal text "null" when no message matches; that case is cached
                // as an empty object so the tab later shows the empty state without refetching.
                if(it.toString() != "null") {
                    Log.d("response", it.toString())
                    val data: JSONObject = JSONObject(it)
                    list.clear()
                    val iterator: Iterator<String> = data.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val model = data.getJSONObject(key)
                        val chatObject = ChatUtils.getChatObject(model, key)
                        if(chatObject.del != true) {
                            list.add(chatObject)
                        }
                    }
                    java.util.Collections.sort(
                        list,
                        object : Comparator<MessageModel> {
                            override fun compare(o1: MessageModel?, o2: MessageModel?): Int {
                                return o2!!.at.compareTo(o1!!.at)
                            }
                        }
                    )
                    if (list.isNotEmpty()) {
                        loadedData.put(type, data)
                        binding.noData.setVisibility(View.GONE)
                        adapter.data = list
                    } else {
                        // Every entry was marked deleted, so an empty cache gives the same empty
                        // result on later selection.
                        loadedData.put(type, JSONObject())
                        adapter.data = list
                        binding.noData.setVisibility(View.VISIBLE)
                    }
                }
                else{
                    Log.d("Empty branch", "null")
                    loadedData.put(type, JSONObject())
                    list.clear()
                    adapter.data = list
                    binding.noData.setVisibility(View.VISIBLE)
                }
            }, {
                // Nothing is cached on failure, so selecting this tab again sends a new request.
                binding.loading.setVisibility(View.GONE)
                binding.noData.setVisibility(View.VISIBLE)
                Tools.initNetworkErrorToast(this)
                it.printStackTrace()
            }, this@MediaActivity
        )
    }
}
