/*
 * Shows the signed-in client's chat conversations from the Firebase Realtime Database node
 * ClientOverview/<userId>: one private chat with the clinic plus any group chats. onCreate reads
 * the user and clinic values from shared preferences, builds the reference and the click handling,
 * and calls sendR, which creates the private chat entry over REST if it is missing. onResume
 * attaches a single ChildEventListener, ordered by timestamp, that fills and updates the shared
 * list that is also the adapter's data. onDestroy clears the list and detaches the listener.
 */
package com.qualanex.ediet.chat.group

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.FirebaseAppUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.chat.ChatActivity
import com.qualanex.ediet.chat.ChatOverviewModel
import com.qualanex.ediet.databinding.ActivityChatListBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class ChatListActivity : AppCompatActivity() {
    lateinit var binding: ActivityChatListBinding
    lateinit var adapter: ChatListAdapter

    /**
     * Shared by reference with the adapter through setData, so click positions from the adapter
     * index straight into this list.
     */
    lateinit var list : ArrayList<ChatOverviewModel>

    lateinit var database: FirebaseDatabase
    lateinit var overviewReference: DatabaseReference
    /**
     * Stays null until onResume attaches it, and goes back to null in onDestroy; the null check
     * keeps more than one listener from being attached.
     */
    var mChildEventLintener: ChildEventListener? = null

    /**
     * Read from shared preferences in onCreate; userId and clinicId fall back to "0" when unset,
     * and each one forms part of a database path.
     */
    var userId: String = ""
    var clinicName: String = ""
    var clinicLogo: String = ""
    var clinicId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list = ArrayList()
        adapter = ChatListAdapter(this)

        userId = "${Tools.getGeneralSharedPref(this).getString("userId", "0")}"
        clinicName = "${Tools.getGeneralSharedPref(this).getString("clinic", "Nutritionist")}"
        clinicLogo = "${Tools.getGeneralSharedPref(this).getString("dietitianPic", "dd")}"
        clinicId = "${Tools.getGeneralSharedPref(this).getString("clinicId", "0")}"

        if ("NO".equals("YES", true)) {
            FirebaseAppUtils.getInstance(this)
            val firebaseApp = FirebaseApp.getInstance("secondary")
            database = FirebaseDatabase.getInstance(firebaseApp);
        } else {
            database = FirebaseDatabase.getInstance()
        }

        // Every child under this node is one conversation, keyed by the clinicId for the private
        // chat or by a group id for each group.
        overviewReference = database.reference.child("ClientOverview").child(userId)

        val layoutManager = LinearLayoutManager(this)
        // reverseLayout with stackFromEnd draws the last list element at the top, so entries
        // appended in timestamp order show the newest conversation first.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true

        binding.re.setLayoutManager(layoutManager)
        binding.re.setAdapter(adapter)

        // Marks the chat as read by writing the model back with read set to "true", which fires
        // onChildChanged and hides the unread dot. Private chats (flag "1") are written under
        // clinicId, and group chats under their group id.
        adapter.setClickListener(OnClickListener {
            val model = list[it]
            if ("1".equals(model.flag, true)) {
                startActivity(Intent(this, ChatActivity::class.java))

                model.read = "true"
                overviewReference.child(clinicId).setValue(model)
            } else {
                val intent = Intent(this, GroupChatActivity::class.java)

                intent.putExtra("group_id", model.group_id)
                intent.putExtra("name", model.name)
                intent.putExtra("image", model.image)

                model.read = "true"
                overviewReference.child(model.group_id).setValue(model)
                startActivity(intent)
            }
        })

        // Runs once per creation, separate from the listener, so the private chat node can be
        // written before or after the listener attaches.
        sendR()
    }

    private fun initalize() {
        if (mChildEventLintener == null) {
            // The progress dialog closes on the first callback of any kind.
            val dialog = Tools.getDialog("Fetching Data...", this)
            mChildEventLintener = object : ChildEventListener {
                override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    dialog.dismiss()

                    val model = dataSnapshot.getValue(ChatOverviewModel::class.java)
                    // The database key becomes group_id, since the stored value is not read for
                    // it; entries with no "flag" child are treated as the private chat ("1").
                    model?.group_id = "${dataSnapshot.key}"

                    if (dataSnapshot.hasChild("flag")) {
                        model?.flag = "${dataSnapshot.child("flag").value}"
                        model?.group_id = "${dataSnapshot.key}"
                    } else {
                        model?.flag = "1"
                    }

                    // Entries with no timestamp are left out of the list completely, so a later
                    // change to them finds no match in onChildChanged.
                    if (model?.timestamp != null) {
                        list.add(model!!)
                        adapter.setData(list)
                    }
                }

                override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    dialog.dismiss()

                    val model = dataSnapshot.getValue(ChatOverviewModel::class.java)

                    if (dataSnapshot.hasChild("flag")) {
                        model?.flag = "${dataSnapshot.child("flag").value}"
                        model?.group_id = "${dataSnapshot.key}"
                    } else {
                        model?.flag = "1"
                        model?.group_id = "${dataSnapshot.key}"
                    }

                    // Finds the entry by group_id. If the timestamp did not change (for example,
                    // only read was toggled), it is replaced where it sits; otherwise it moves to
                    // the end, which is drawn at the top. If nothing matches, the list stays as it
                    // is.
                    run breaking@{
                        for (i in list.indices) {
                            if (list[i].group_id == model?.group_id) {
                                if (list[i].timestamp == model?.timestamp) {
                                    list.removeAt(i)
                                    list.add(i, model!!)
                                } else {
                                    list.removeAt(i)
                                    list.add(model!!)
                                }

                                return@breaking
                            }
                        }
                    }

                    adapter.notifyDataSetChanged()
                }

                override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    dialog.dismiss()
                }

                override fun onChildMoved(
                    dataSnapshot: DataSnapshot,
                    previousChildName: String?
                ) {
                    dialog.dismiss()
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    dialog.dismiss()
                }
            }

            // Ordering by timestamp makes the initial onChildAdded calls arrive oldest first, so
            // appending keeps the list in ascending time order.
            val query = overviewReference.orderByChild("timestamp");
            query.addChildEventListener(mChildEventLintener!!)
            // Keeps this node cached locally and in sync while the app process runs.
            overviewReference.keepSynced(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only once per activity instance; pausing does not detach it.
        if (mChildEventLintener == null) initalize()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Clearing the shared list and notifying the adapter empties the RecyclerView before the
     * listener is detached.
     */
    override fun onDestroy() {
        list.clear()
        adapter.notifyDataSetChanged()

        if (mChildEventLintener != null) {
            overviewReference.removeEventListener(mChildEventLintener!!)
            mChildEventLintener = null
        }
        super.onDestroy()
    }

    // Creates the private chat entry when the clinic has none yet
    fun sendR() {
        // Firebase REST read of the private chat node; a missing node comes back as the literal
        // body "null".
        val url = getString(R.string.FIREBASE_URL) + "ClientOverview/" + userId + "/" + clinicId + ".json"

        // Both a "null" body and a null response create the private chat. A request error is only
        // printed, and no entry is created.
        NetworkManager.getInstance(this).sendGetWithoutHeaderRequestFirebase(url, {
            Log.d("response", it)
            if (it != null) {
                if (it.equals("null")) {
                    addPrivateChat()
                }
            } else {
                addPrivateChat()
            }
        }, {
            it.printStackTrace()
        }, this)
    }

    private fun addPrivateChat() {
        // The same instant is logged in local time before the time zone is set, then formatted in
        // UTC. For example, 14:00 local at UTC+2 is stored as "… 12:00:00".
        val date = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        Log.d("Time Local", df.format(date))
        df.setTimeZone(TimeZone.getTimeZone("UTC"))
        val utcDate = df.format(date)

        // Flag "1" marks this as the private chat. group_id "0" is replaced by the node key
        // (clinicId) when onChildAdded reads the entry back.
        val model = ChatOverviewModel("Start Chatting", utcDate, "true", userId, clinicName, clinicLogo, "")
        model.flag = "1"
        model.group_id = "0"

        overviewReference.child(clinicId).setValue(model)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
