/*
 * Shows the signed-in user's chat overview list for the clinic, with the clinic and user read from
 * shared preferences. On creation it fetches every overview entry over REST, ordered by time. It
 * then attaches a realtime child listener on the same database path for new, changed and removed
 * entries. Older entries are paged in, 20 at a time, when the user drags to the bottom. All three
 * paths edit the shared `chats` list, which the adapter also holds once it has been assigned, and
 * the listener is detached in onDestroy.
 */
package com.qualanex.ediet.zocochat

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAllChatsListBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONObject

class AllChatsListActivity : AppCompatActivity() {

    lateinit var binding: ActivityAllChatsListBinding
    lateinit var prefs: SharedPreferences
    lateinit var clinicId: String
    lateinit var userId: String
    lateinit var db: FirebaseDatabase
    lateinit var ref: DatabaseReference
    /**
     * Captured when the activity object is built; onChildAdded uses it to tell entries created
     * after this moment from ones the initial fetch already covers.
     */
    var timeNow = Calendar.getInstance().timeInMillis
    lateinit var chats: ArrayList<ChatDetailsModel>
    lateinit var adapter: AllChatsListAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Set by a drag gesture and cleared when a page is requested, so a single drag triggers at
     * most one page load.
     */
    var isScrolling = false
    var currentItems: Int = 0
    var totalItem: Int = 0
    var scrollOutItems: Int = 0
    /**
     * Becomes true once a page brings nothing new or a null response; nothing resets it, so paging
     * stops for the rest of the activity's life.
     */
    var endFlag: Boolean = false
    var lastKey: String = ""
    private lateinit var listener:ChildEventListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllChatsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = Tools.getGeneralSharedPref(this)
        // The given defaults are used when the key is absent; the value becomes the first child
        // segment of both the database path and the REST URLs.
        clinicId = prefs.getString("clinicId","18").toString()
        userId = prefs.getString("userId","0").toString()

        // Uses the FirebaseApp registered under the name "secondary"; getInstance throws if no app
        // with that name was initialized earlier.
        db = FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary")!!)
        // Same node the REST requests read, clinicId/Overview/userId, so realtime events and
        // fetched pages describe the same entries.
        ref = db.reference.child(clinicId).child("Overview").child(userId)

        chats = ArrayList()
        adapter = AllChatsListAdapter(userId)
        layoutManager = LinearLayoutManager(this)
        binding.chats.layoutManager = layoutManager
        binding.chats.adapter = adapter

        // The fetch is asynchronous and the listener attaches right after; the listener ignores
        // entries older than timeNow, so existing entries come only from this fetch.
        getOverviewInitial()
        overviewCallBackListener()
        binding.chats.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: 8 rows visible, the first at position 12, 20 items in total: 8 + 12 >=
                // 20, so the bottom is reached.
                currentItems = layoutManager.childCount
                totalItem = layoutManager.itemCount
                scrollOutItems =
                    layoutManager.findFirstVisibleItemPosition()
                super.onScrolled(recyclerView, dx, dy)
                // Paging needs a drag in progress, the last loaded item visible, downward
                // movement, and no end reached. The drag flag is cleared so one drag requests
                // one page.
                if (isScrolling && (currentItems + scrollOutItems >= totalItem) && (dy > 0) && !endFlag) {
                    isScrolling = false
                    scrollFurther()
                }
            }
        })

        // A click only logs the id of the chat at the clicked position.
        adapter.clickListener = object : OnClickListener {
            override fun onClick(position: Int) {
                Log.d("Position", chats[position].id.toString())
            }
        }
    }

    /**
     * Requires `chats` to be non-empty, since the time of its last element is the cursor. The
     * request asks for up to 20 entries whose time is below that cursor.
     */
    private fun scrollFurther() {
        binding.pageLoading.visibility = View.VISIBLE
        var url =
            "https://your-project-id.firebaseio.com/${clinicId}/Overview/${userId}.json?orderBy=\"time\"&endBefore=${chats[chats.size-1].time}&limitToLast=20"
        NetworkManager.getInstance(this)
            .sendGetWithoutHeaderRequestFirebase(
                url,
                { response ->
                    binding.pageLoading.visibility = View.GONE
                        // A null response is treated as no more data.
                        if(response!=null) {
                            val res = JSONObject(response.toString())
                            // Kept so the notification covers only the appended tail. For example,
                            // with 20 chats and 5 new ones, positions 20 to 24 are reported as
                            // inserted.
                            val oldSize = chats.size
                            var i = 0
                            for (k in res.keys()) {
                                val obj = res.getJSONObject(k)
                                // The first fetch has no limit, so a page can repeat chats already
                                // listed; they are skipped, and a page of only those ends paging.
                                if (chats.any { it.id == obj.getString("id") }) continue
                                // optString yields an empty string and optLong 0 when a field is
                                // absent, while getString throws JSONException if img, id or data
                                // is missing. A missing read flag counts as read.
                                var name = obj.optString("name")
                                var img = obj.getString("img")
                                var id = obj.getString("id")
                                var data = obj.getString("data")
                                var time = obj.optLong("time", 0L)
                                var type = obj.optString("type")
                                var read = obj.optBoolean("read", true)
                                var primary = obj.optString("primary")
                                val model = ChatDetailsModel(name, img, id, data, time, type, read, primary)
                                chats.add(model)
                                i++
                            }
                            // Zero new entries means the history is exhausted.
                            if (i == 0)
                                endFlag = true
                            else
                                adapter.notifyItemRangeInserted(oldSize, i)
                        }
                        else
                            endFlag=true

                    }, { error ->
                    binding.pageLoading.visibility = View.GONE
                    },
                    this
            )
    }

    private fun overviewCallBackListener() {
        Log.e("Here","Overview child event")
        listener = object : ChildEventListener {
            // Firebase first delivers an added event for every existing child, then one for each
            // later addition. Only entries with time at or after timeNow are prepended.
            // Reassigning `data` makes the adapter redraw the whole list.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("child added",snapshot.value.toString())
                val model = snapshot.getValue(ChatDetailsModel::class.java)
                Log.d("model added",model?.name.toString())
                    // older chats are already loaded by the initial fetch
                    if (timeNow <= model!!.time) {
                        chats.add(0, model)
                        adapter.data = chats
                    }
            }

            // Moves an updated chat to the top. The first entry with the same id is removed (say
            // from index 3) and the new model is inserted at 0. The list is then redrawn and
            // scrolled to the top. If the id is not listed, the model is only prepended.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("Child changed",snapshot.value.toString())
                val model = snapshot.getValue(ChatDetailsModel::class.java)
                // A snapshot that cannot be mapped to the model is ignored.
                if(model!=null) {
                    var i: Int = -1
                    chats.forEachIndexed { index, trav ->
                        if (i == -1 && model.id == trav.id)
                            i = index
                    }
                    if (i != -1) {
                        chats.removeAt(i)
                        adapter.notifyItemRemoved(i)
                    }
                    chats.add(0,model)
                    adapter.data = chats
                    binding.chats.scrollToPosition(0)
                }
            }

            // Removes the first entry whose id matches the removed snapshot; if none matches, the
            // list is left as it is.
            override fun onChildRemoved(snapshot: DataSnapshot) {
                Log.d("Child Removed",snapshot.value.toString())
                val model = snapshot.getValue(ChatDetailsModel::class.java)
                var i: Int = -1
                chats.forEachIndexed { index, trav ->
                    if (i == -1 && model?.id == trav.id)
                        i = index
                }
                if (i != -1) {
                    chats.removeAt(i)
                    adapter.notifyItemRemoved(i)
                }
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onCancelled(error: DatabaseError) {
            }

        }
        ref.addChildEventListener(listener)
    }

    /**
     * Loads the full overview with no limit, while a blocking "Fetching..." dialog is shown until
     * the request succeeds or fails.
     */
    private fun getOverviewInitial() {
        val dialog = Tools.getDialog("Fetching...", this)
        dialog.show()
        val url =
            "https://your-project-id.firebaseio.com/${clinicId}/Overview/${userId}.json?orderBy=\"time\""
        NetworkManager.getInstance(this)
            .sendGetWithoutHeaderRequestFirebase(
                url,
                { response ->
                    dialog.dismiss()
                        if(response!=null) {
                            // The response replaces whatever the list held before.
                            chats.clear()
                            val res = JSONObject(response.toString())
                            for (k in res.keys()) {
                                var obj = res.getJSONObject(k)
                                var name = obj.optString("name")
                                var img = obj.getString("img")
                                var id = obj.getString("id")
                                var data = obj.getString("data")
                                var time = obj.optLong("time", 0L)
                                var type = obj.optString("type")
                                var read = obj.optBoolean("read", true)
                                var primary =
                                    obj.optString("primary")
                                val model = ChatDetailsModel(
                                    name,
                                    img,
                                    id,
                                    data,
                                    time,
                                    type,
                                    read,
                                    primary
                                )
                                chats.add(model)
                            }
                            // The empty-state view is shown only when the response has no entries.
                            if (chats.size == 0)
                                binding.noData.visibility = View.VISIBLE
                            else
                                binding.noData.visibility = View.GONE
                            // After this the adapter holds the same list object as `chats`, so
                            // later in-place edits reach it once notified.
                            adapter.data = chats

                        }
                    }, { error ->
                    dialog.dismiss()
                    // On failure the list is left unchanged and a network error toast is shown.
                    Tools.initNetworkErrorToast(this)
                    },
                    this
            )
    }

    override fun onDestroy() {
        // Detaching stops realtime callbacks from editing the list and views after the activity is
        // gone.
        ref.removeEventListener(listener)
        super.onDestroy()
    }
}
