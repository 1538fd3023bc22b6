/*
 * Hosts a ChatFragment in main_fragment_frame and passes calls from message and upload code on to
 * it. The fragment instance is created together with the activity, so the forwarding methods and
 * the property getters always reach the same object. The getters read the fragment's fields at
 * each access, and sendMixpanel records a "Chat" analytics event tagged with the chat type.
 */
package com.qualanex.ediet.chat

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.databinding.ActivityBlogsBinding
import com.google.firebase.database.DatabaseReference
import org.json.JSONException
import org.json.JSONObject

/**
 * The clinic chat screen: hosts ChatFragment and hands the upload callbacks' calls on to it.
 */
class ChatActivity : AppCompatActivity() {

    private val chatFragment = ChatFragment()
    var clinicName: String? = null
    var clinicLogo: String? = null

    /**
     * Read-through properties: each access returns whatever the fragment holds at that moment,
     * nothing is cached here.
     */
    val userId_2 get() = chatFragment.userId
    val clinicId get() = chatFragment.clinicId
    val mFirebaseDatabase get() = chatFragment.mFirebaseDatabase
    val mBottomSheetDialog get() = chatFragment.mBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The blogs layout supplies the toolbar and the frame that the fragment is placed into.
        val binding = ActivityBlogsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Same clinic preferences and defaults as the group chat list.
        clinicName = Tools.getGeneralSharedPref(this).getString("clinic", "Practitioner")
        // Both values fall back to fixed defaults when no clinic data has been stored.
        clinicLogo = Tools.getGeneralSharedPref(this).getString("dietitianPic", "dd")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = clinicName
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // replace runs on every onCreate, putting this activity's own fragment instance into the
        // frame.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment_frame, chatFragment).commit()
    }

    fun pushMessageToFirebase(message: ChatMessageModel, fileFlag: String) {
        chatFragment.pushMessageToFirebase(message)
    }

    fun updateOverview(overviewModel: ChatOverviewModel, reference: DatabaseReference) {
        chatFragment.updateOverview(overviewModel, reference)
    }

    fun uploadToFirebase(selected: Uri, fileType: Int, textMessage: String?) {
        chatFragment.uploadToFirebase(selected, fileType, textMessage)
    }

    /**
     * The type is stored under "chat_type" in the event properties; a JSON error is only printed
     * and the event is still sent.
     */
    fun sendMixpanel(type: String) {
        val data = JSONObject()
        try {
            data.put("chat_type", type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MixPanelEventUtils().trackEvent(this, "Chat", data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
