/*
 * Shows chat attachments in a three-column grid, with one tab per attachment type; the tab
 * position plus one is the fileflag value that gets queried. fetchAttachments fetches each type
 * once over REST, and getChatObject parses it. The result is sorted by timestamp and cached in
 * loadedData, so selecting that tab again rebuilds the list from the cache instead of refetching.
 * The shared list is handed to MediaGridAdapter, and the adapter's position-based clicks index
 * back into that same list to open or download the file.
 */
package com.qualanex.ediet.chat

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.ViewImageActivity
import com.qualanex.ediet.databinding.ActivityMediaBinding
import com.qualanex.ediet.zocochat.ChatUtils
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject

class MediaActivity : AppCompatActivity() {

    lateinit var binding : ActivityMediaBinding
    /**
     * Backing list for the grid. The adapter receives this same instance, so click positions index
     * straight into it.
     */
    lateinit var list:ArrayList<ChatMessageModel>
    lateinit var adapter:MediaGridAdapter
    /**
     * Cache of raw responses keyed by fileflag string such as "1". An empty object marks a type
     * that was fetched with no usable messages, and it still counts as loaded for has().
     */
    var loadedData:JSONObject= JSONObject()
    /**
     * Read from preferences in onCreate and used as the last path segment only when the branch
     * extra is "Messages".
     */
    var clinicId: String = "0"
    var id = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        clinicId = Tools.getGeneralSharedPref(this).getString("clinicId", "0").toString()
        id = intent.getStringExtra("id").toString()

        // Unless the chat_featues preference is exactly "true" (case-sensitive compare), the
        // fourth tab, type "4", is removed.
        if(!Tools.getGeneralSharedPref(this).getString("chat_featues", "false").equals("true",false) ){
            binding.tabLayout.removeTabAt(3)
        }

        list= arrayListOf()
        adapter= MediaGridAdapter(this)
        binding.re.layoutManager= GridLayoutManager(this,3)
        binding.re.adapter=adapter

        // Selecting the tab at position p shows type p+1. It comes from loadedData if cached,
        // otherwise from a network fetch; unselect and reselect do nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(loadedData.has((tab?.position?.plus(1)).toString())){
                    list.clear()
                    val it = loadedData.getJSONObject((tab?.position?.plus(1)).toString()).keys()
                    while (it.hasNext()) {
                        val key = it.next()
                        val s = loadedData.getJSONObject((tab?.position?.plus(1)).toString())
                            .getJSONObject(key)
                        val message: ChatMessageModel? =
                            getChatObject(s, key)
                        message?.let { list.add(it) }
                    }
                    // Ascending by timestamp in milliseconds, so the oldest attachment appears
                    // first.
                    list.sortWith(Comparator<ChatMessageModel> { o1, o2 ->
                        (Tools.getMilliFromChatTime(o1?.timestamp)).compareTo(
                            Tools.getMilliFromChatTime(o2?.timestamp)
                        )
                    })
                    // Both branches hand the list to the adapter so the previous tab's items are
                    // replaced; only the empty-state view differs.
                    if (list.size > 0) {
                        adapter.data = list
                        binding.noData.visibility=View.GONE
                    }
                    else{
                        adapter.data = list
                        binding.noData.visibility=View.VISIBLE
                    }
                }
                else{
                    fetchAttachments((tab?.position?.plus(1)).toString())
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Loads type "1" at start, matching the first tab that is selected when the screen opens.
        fetchAttachments("1")
        adapter.clickListener = OnClickListener {

            // Images (fileflag "1") open in the viewer by URL; any other type goes to
            // ChatUtils.downloadFile with no callback.
            if(list[it].fileflag.toString() == "1"){
                startActivity(Intent(this,ViewImageActivity::class.java).putExtra("url",list[it].imageurl).putExtra("label",""))
            }
            else {
                ChatUtils.downloadFile(list[it].imageurl,this@MediaActivity,list[it].key,list[it].fileflag.toString(),true,null)
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Builds a ChatMessageModel from one message object, or returns null when it has no sender, so
     * the entry is skipped. Absent optional fields become null and fileflag defaults to "0". The
     * timestamp is read with getString, which throws JSONException if it is missing. The JSON key
     * becomes the model's key.
     */
    private fun getChatObject(
        dataSnapshot: JSONObject,
        key: String
    ): ChatMessageModel? {
        if(!dataSnapshot.has("sender"))
            return null
        val imageurl = if(dataSnapshot.has("imageurl")) dataSnapshot.getString("imageurl") else null
        val message = if(dataSnapshot.has("message")) dataSnapshot.getString("message") else null
        val fileflag = if(dataSnapshot.has("fileflag")) dataSnapshot.getString("fileflag") else "0"
        val replyKey = if(dataSnapshot.has("replyKey")) dataSnapshot.getString("replyKey") else null
        val replyMessage = if(dataSnapshot.has("replyMessage")) dataSnapshot.getString("replyMessage") else null

        val msg = ChatMessageModel(
            dataSnapshot.getString("sender"),
            message,
            dataSnapshot.getString("timestamp"),
            imageurl,
            fileflag
        )
        msg.replyKey=replyKey
        msg.replyMessage=replyMessage
        msg.key=key
        return msg
    }
    /**
     * Fetches all messages of one type, where index is the fileflag string. Example: branch
     * "Messages", id "42", clinicId "7" and index "2" give the path Messages/42/7.json filtered to
     * fileflag "2". Any other branch, say "Groups", gives Groups/42/Messages.json instead.
     */
    private fun fetchAttachments(index:String){
        binding.loading.visibility = View.VISIBLE
        var zocoMsgBranch = "https://chat-db.example/${intent.getStringExtra("branch")}/${id}"
        val fbbranch = intent.getStringExtra("branch").toString()

        if(fbbranch == "Messages") {
            zocoMsgBranch += "/"+clinicId
        }
        else{
            zocoMsgBranch+= "/Messages"
        }
        // REST query returning only the messages whose fileflag equals the requested type
        zocoMsgBranch+=".json?orderBy=\"fileflag\"&startAt=\"$index\"&endAt=\"$index\""

        Log.d("url",zocoMsgBranch)
        NetworkManager.getInstance(this).sendGetWithoutHeaderRequestFirebase(
            zocoMsgBranch
            , {
                binding.loading.visibility = View.GONE

                // If the user moved to another tab while waiting, the response is only cached so
                // it does not overwrite the visible list. onTabSelected parses the cached copy
                // when that tab is chosen.
                if ((binding.tabLayout.selectedTabPosition + 1).toString() != index) {
                    loadedData.put(index, if (it.toString() != "null") JSONObject(it) else JSONObject())
                }
                else if(it.toString() != "null" ) {
                    Log.d("response",it.toString())
                        val data = JSONObject(it)
                        list.clear()
                        val it = data.keys()
                        while (it.hasNext()) {
                            val key = it.next()
                            val s = data.getJSONObject(key)
                            val message: ChatMessageModel? =
                                getChatObject(s, key)
                            message?.let { list.add(it) }
                        }
                        list.sortWith(Comparator<ChatMessageModel> { o1, o2 ->
                            (Tools.getMilliFromChatTime(o1?.timestamp)).compareTo(
                                Tools.getMilliFromChatTime(o2?.timestamp)
                            )
                        })
                    if (list.size > 0) {
                        // The raw data is cached rather than the parsed list, so onTabSelected
                        // parses it again for cached tabs.
                        loadedData.put(index, data)
                        binding.noData.visibility = View.GONE
                        adapter.data = list
                    }
                    else {
                        // Caching an empty object stops the tab from refetching when every entry
                        // lacked a sender.
                        loadedData.put(index, JSONObject())
                        adapter.data = list
                        binding.noData.visibility = View.VISIBLE
                    }


                }
                else {
                    Log.d("Empty branch","null")
                    loadedData.put(index, JSONObject())
                    list.clear()
                    adapter.data = list
                    binding.noData.visibility=View.VISIBLE
                }
            }, {
                // Nothing is cached on error, so selecting this tab again retries the request.
                binding.loading.visibility = View.GONE
                binding.noData.visibility=View.VISIBLE
                Tools.initNetworkErrorToast(this)
                it.printStackTrace()
            }, this@MediaActivity
        )
    }
}
