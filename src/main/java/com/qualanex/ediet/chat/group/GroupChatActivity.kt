/*
 * Runs a group chat screen on top of Firebase Realtime Database and Firebase Storage. The group's
 * Users branch fills the two participant maps, and the Messages branch is replayed into chats,
 * with local day-header rows, each time the activity resumes. Sending text, an image, a camera
 * photo, a PDF or a video pushes a ChatMessageModel to Messages. It then writes a
 * ChatOverviewModel for every other participant and for the sender, and asks NetworkManager to
 * send a group notification. onResume has to run before any messages show, because it clears chats
 * and attaches the message listener that onPause, onBackPressed and onDestroy later remove.
 */
package com.qualanex.ediet.chat.group

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.CameraUtils
import com.qualanex.ediet.Utils.CaptureImageUtils
import com.qualanex.ediet.Utils.FirebaseAppUtils
import com.qualanex.ediet.Utils.MyFirebaseMessagingService
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.StoreImageToCache
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.chat.ChatActivity
import com.qualanex.ediet.chat.ChatMessageModel
import com.qualanex.ediet.chat.ChatOverviewModel
import com.qualanex.ediet.chat.MediaActivity
import com.qualanex.ediet.chat.MessageSwipeController
import com.qualanex.ediet.chat.SwipeControllerActions
import com.qualanex.ediet.databinding.ActivityGroupChatBinding
import com.qualanex.ediet.databinding.SheetChatSelectionBinding
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GroupChatActivity : AppCompatActivity() {

    /**
     * Re-inflated on every call to showChatSelectionScreen, so it only ever refers to the most
     * recent chat-selection sheet.
     */
    lateinit var sheetbinding: SheetChatSelectionBinding

    lateinit var binding: ActivityGroupChatBinding

    lateinit var database: FirebaseDatabase
    /**
     * Holds received messages and locally built day headers (models carrying only a timestamp) in
     * display order; the adapter, the swipe handler and the reply-click handler all index straight
     * into this list.
     */
    lateinit var chats: java.util.ArrayList<ChatMessageModel>
    lateinit var chatAdapter: GroupChatViewAdapter

    lateinit var mStorageReference: StorageReference

    /**
     * image, userId and name come from the launching intent; userId holds the "group_id" extra, so
     * every database and storage path built from it points at the group, not at a person.
     */
    var image: String = ""
    var userId: String = ""
    var name: String = ""
    /**
     * dieterName prefixes notification text, while dietitianId is the signed-in user's id from
     * shared preferences, used as the sender id on messages and excluded from overview and
     * notification recipients.
     */
    var dieterName: String = "Dieter"
    var dietitianId: String = ""
    /**
     * Gates the "Text Limit reached!" toast so it appears once per fill-up; it goes false when the
     * limit is hit and true again only once the box is empty.
     */
    var flag: Boolean = true
    /**
     * Ties openCameraIntent to the camera branch of onActivityResult; the gallery, PDF, video and
     * permission request codes appear as literals instead.
     */
    var REQUEST_TAKE_PHOTO = 19876
    /**
     * Set by the swipe handler in showReplyUI and reset to empty by the deleteReply button.
     */
    var replyMessageText: String = ""
    var replyMessageKey: String = ""
    /**
     * Absolute path of the cache file the camera writes into; onActivityResult reads it back after
     * the camera returns, so it has to be set before the camera starts.
     */
    var filePath: String? = null

    /**
     * Storage file name of the latest uploadToFirebase attachment; onSaveInstanceState turns it
     * into a saved reference string.
     */
    var temp: String? = null

    var mBehavior: BottomSheetBehavior<View>? = null
    /**
     * Points at whichever bottom sheet is showing; each sheet's dismiss listener sets it back to
     * null, which is why click handlers dismiss through it with a null check or right after
     * showing.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Non-null only while the message listener is attached; each removal site nulls it, so a later
     * removal call is skipped.
     */
    var mChildEventLintener:ChildEventListener? = null

    private var usersListener: ChildEventListener? = null

    lateinit var groupDBReference: DatabaseReference

    lateinit var allChatListAdapter: ChatListAdapter
    lateinit var allChatsList: java.util.ArrayList<ChatOverviewModel>

    lateinit var clientOverviewReference: DatabaseReference

    /**
     * Maps each user key under GroupChat/<group>/Users to that user's name string;
     * participantsDetails maps the same keys to an object with name and role, and both are filled
     * in the same callback so their keys match.
     */
    lateinit var participants: JSONObject

    lateinit var participantsDetails: JSONObject

    /**
     * Keeps the picked video between onActivityResult and the permission result with request code
     * 1, since the permission prompt interrupts the flow.
     */
    var videoUri: android.net.Uri? = null

    /**
     * Read from, or created at, GroupChat/<group>/id and sent as custom_id in notifications; it
     * stays null until that read returns.
     */
    var groupIdentifier: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // These objects exist before any listener attaches, because the Users listener and the
        // adapter use them from their first callback.
        participants = JSONObject()
        participantsDetails= JSONObject()
        chats = java.util.ArrayList<ChatMessageModel>()
        chatAdapter = GroupChatViewAdapter(chats, this)
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        allChatsList = java.util.ArrayList<ChatOverviewModel>()

        binding.uploadLayout.visibility = View.GONE
        val emojIcon = EmojIconActions(this, binding.layoutRoot, binding.editTextMessage, binding.buttonEmoji)
        emojIcon.ShowEmojIcon()
        // Calling toString on a missing extra yields the text "null", so a launch without these
        // extras builds paths under a "null" group.
        image = intent.getStringExtra("image").toString()
        userId = intent.getStringExtra("group_id").toString()
        name = intent.getStringExtra("name").toString()
        // When the preferences are missing, the id defaults to "0" and the display name to
        // "Dieter".
        dietitianId = Tools.getGeneralSharedPref(this).getString("userId", "0").toString()
        dieterName = Tools.getGeneralSharedPref(this).getString("profileName", "Dieter").toString()
        binding.toolbarText.text = name
        // Tapping the title opens the sheet of other chats; that sheet only has rows once
        // clientOverviewListener has run from onResume.
        binding.toolbarText.setOnClickListener {
            showChatSelectionScreen()
        }
        if("NO".equals("YES",true)){
            FirebaseAppUtils.getInstance(this)
            var secondaryApp = FirebaseApp.getInstance("secondary")
            database = FirebaseDatabase.getInstance(secondaryApp)

        }else{
            database = FirebaseDatabase.getInstance();
        }
        // Both references are built once here and depend on userId and dietitianId having been
        // read above.
        groupDBReference = database.reference.child("GroupChat").child(userId!!).child("Messages")
        clientOverviewReference = database.reference.child("ClientOverview").child(dietitianId!!)

        // One-time read: when the group has no id yet, the current time in milliseconds is stored
        // as its id, so later readers share that value; for example, an empty id and a clock at
        // 1234 ms store "1234".
        database.reference.child("GroupChat").child(userId).child("id").addListenerForSingleValueEvent(object: ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                if(snapshot.value == null){
                    groupIdentifier = Calendar.getInstance().timeInMillis.toString()
                    database.reference.child("GroupChat").child(userId).child("id").setValue(groupIdentifier)

                }else{
                    groupIdentifier = snapshot.value.toString()
                }
            }

            override fun onCancelled(error: DatabaseError) {

            }

        })


        // A child listener first replays every existing user, then reports each one that joins, so
        // the maps grow as users are added; changes and removals are not reflected in them.
        usersListener = database.reference.child("GroupChat").child(userId).child("Users").addChildEventListener(object:ChildEventListener{
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                 participants.put(snapshot.key!!,snapshot.child("name").value.toString())
                var participantDetailInstance = JSONObject()
                participantDetailInstance.put("name",snapshot.child("name").value.toString())
                participantDetailInstance.put("role",snapshot.child("role").value.toString())
                participantsDetails.put(snapshot.key!!,participantDetailInstance)
                // The adapter receives the whole map so sender names resolve; the refresh and
                // scroll run only when messages are already loaded, since otherwise there is
                // nothing to redraw.
                chatAdapter.setParticipants(participants)
                if (chats.size > 0) {
                    chatAdapter.notifyDataSetChanged()
                    binding!!.chatmessages.scrollToPosition(chats.size - 1)
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onChildRemoved(snapshot: DataSnapshot) {

            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onCancelled(error: DatabaseError) {

            }

        })
        // Images are stored under <group>/group_photos/<group>; uploadToFirebase adds an
        // Attachments child below the same reference.
        mStorageReference = FirebaseStorage.getInstance()
            .reference.child(userId)
            .child("group_photos").child(userId)

        binding.photoPickerButton.setOnClickListener {
            showBottomSheetDialog(0)
        }

        // The filter caps raw input at 600 characters, while the watcher measures trimmed length,
        // so leading or trailing spaces can fill the cap without the toast appearing.
        binding.editTextMessage.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(600))
        binding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming with it <= ' ' drops spaces and control characters at both ends.
                // Example: pasting 600 letters gives a trimmed length of 600, shows the toast once
                // and clears flag; the filter blocks further input, and only an empty box re-arms
                // the toast.
                if (s.toString().trim { it <= ' ' }.length >= 600) {
                    if (flag) {
                        flag = false
                        Tools.initCustomToast(this@GroupChatActivity, "Text Limit reached!")
                    }
                }
                if (s.toString().trim { it <= ' ' }.length == 0) {
                    flag = true
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The camera and attachment buttons hide while there is trimmed text and come back
                // when it is gone; the photoPickerButton visibility check stands for both buttons,
                // since they always change together here.
                if (s.toString().trim { it <= ' ' }.length > 0) {
                    if (binding.photoPickerButton.getVisibility() == View.VISIBLE) {
                        binding.buttonCamera.setVisibility(View.GONE)
                        binding.photoPickerButton.setVisibility(View.GONE)
                    }
                } else {
                    if (binding.photoPickerButton.getVisibility() == View.GONE) {
                        binding.buttonCamera.visibility = View.VISIBLE
                        binding.photoPickerButton.visibility = View.VISIBLE
                    }
                }
            }
        })

        binding.sendButton.setOnClickListener {
            // Everything below runs only when Tools.validateNormalText accepts the message box.
            if (Tools.validateNormalText(binding.editTextMessage)) {
                // Every send path formats timestamps in UTC as "yyyy-MM-dd HH:mm:ss", so the text
                // before the space is always the UTC day.
                val c = Calendar.getInstance().getTime()
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                df.setTimeZone(TimeZone.getTimeZone("UTC"))
                val formattedDate: String = df.format(c)

                // A day-header record carrying only a timestamp is pushed when chats is empty or
                // the last row's day differs from today's UTC day. These records have no message
                // text or URL, so the listener in initalize skips them and builds its own headers
                // instead.
                if (chats.size > 0) {
                    val lastDateInstance = chats.get(chats.size - 1)
                    Log.d("index", "" + (chats.size - 1))
                    Log.d("TIME", formattedDate)
                    var lastDate = lastDateInstance.getTimestamp()
                    // Splitting on the space keeps only the date part; a stored timestamp without
                    // a space is compared whole.
                    lastDate = lastDate.split(" ".toRegex()).toTypedArray()[0]
                    if (lastDate != formattedDate.split(" ".toRegex()).toTypedArray()[0]) {
                        val chatMessageHeader = ChatMessageModel(
                            null,
                            null,
                            formattedDate,
                            null,
                            null
                        )

                        groupDBReference.push().setValue(chatMessageHeader)

                    }
                } else {
                    val chatMessageHeader = ChatMessageModel(
                        null,
                        null,
                        formattedDate,
                        null,
                        null
                    )

                    groupDBReference.push().setValue(chatMessageHeader)
                }

                // fileflag "0" marks plain text, which is the value showReplyUI checks to decide
                // between quoting the text and showing "Attachment".
                val friendlyMessage = com.qualanex.ediet.chat.ChatMessageModel(
                    dietitianId,
                    getSafeText(binding.editTextMessage),
                    formattedDate,
                    null,
                    "0"
                )
                groupDBReference.push().setValue(friendlyMessage)

                val sharedPref = Tools.getGeneralSharedPref(this)
                // Preview text reads "<profileName> : <message>", falling back to "Dieter <id>"
                // when no profile name is saved.
                val message =
                    sharedPref.getString("profileName", "Dieter $dietitianId") + " : " + getSafeText(
                        binding.editTextMessage
                    )
                var friend = ChatOverviewModel(
                    message,
                    formattedDate,
                    "false",
                    dietitianId!!,
                    name, image, ""
                )
                // flag "2" marks a group entry; clientOverviewListener and the selection sheet
                // treat "2" as a group and any other flag as a one-to-one chat.
                friend.flag = "2"
                friend.group_id = userId
                var childReferences: MutableMap<Any, Any> = mutableMapOf()


                // Every participant key except the sender's own gets an overview path: role "1"
                // goes to ClientOverview/<key>/<group>, any other role to Overview/<key>/<group>.
                // All of them go in a single updateChildren call, so the paths are written as one
                // multi-path update.
                for (key in participants.keys()) {
                    Log.d("participant1", key)
                    var participant_id = participants.get(key)
                    if(participant_id == null || participant_id is String){
                        Log.d("participant",key)
                        if(key != dietitianId){
                            if(participantsDetails.getJSONObject(key).getString("role").equals("1")){
                                var clientReference = "ClientOverview/" + key + "/" + userId
                                childReferences.put(clientReference, friend)
                            }else{
                                var overviewReference = "Overview/" + key + "/" + userId
                                childReferences.put(overviewReference, friend)
                            }

                        }

                    }
                }
                database.getReference().updateChildren(childReferences, OnCreateCompletionListener())


                // The sender's own entry reads "You : <message>" and goes under
                // ClientOverview/<own id>/<group>; while the screen is resumed, valueEventListener
                // writes it back with read "true".
                friend.message =
                    "You" + " : " + getSafeText(binding.editTextMessage)
                friend.setRead("false")
                database.reference.child("ClientOverview").child(dietitianId!!).child(
                    userId
                ).setValue(friend)
                // The notification text uses dieterName, read once in onCreate, whereas the
                // preview above rereads profileName and falls back to a different default.
                NetworkManager.getInstance(this).sendGroupChatNotification(this,getGroupChatParams(dieterName + " : " + getSafeText(binding.editTextMessage)))

                // Clearing the box also fires the watcher, which brings the camera and attachment
                // buttons back.
                binding.editTextMessage.setText("")

            }
        }

        binding.chatmessages.setLayoutManager(LinearLayoutManager(this))
        binding.chatmessages.setAdapter(chatAdapter)
        binding.chatmessages.setHasFixedSize(true)

        //SWIPE REPLY
        val messageSwipeController = MessageSwipeController(this,object :SwipeControllerActions{
            // Stores the swiped row's key and shows the reply bar; any fileflag other than "0"
            // (case-insensitive) is quoted as "Attachment" instead of the message text.
            override fun showReplyUI(position: Int) {
                replyMessageKey = chats[position].key
                binding.replyLayout.visibility = View.VISIBLE
                if(chats[position].fileflag.equals("0",true)){
                    replyMessageText = chats[position].message
                }else{
                    replyMessageText = "Attachment"
                }
                binding.replyMessage.setText(replyMessageText!!)
                Log.d("Selected Key",replyMessageKey)
            }

        })

        // it is the tapped row's position. The loop scans from the newest row backwards and
        // smooth-scrolls to the first row whose key equals that row's replyKey, ignoring case.
        // With 10 rows and the match at 7, rows 9 and 8 are checked first; if nothing matches, the
        // list does not move.
        chatAdapter.setOnReplyClicked {
            var key: String? = null
            for(i in chats.size-1 downTo 0){
                key = if(chats[i].key == null) null else chats[i].key
                if(key != null && key.equals(chats[it].replyKey,true)){
                    binding.chatmessages.smoothScrollToPosition(i)
                    break
                }
            }
        }


        binding.deleteReply.setOnClickListener {
            replyMessageKey = ""
            replyMessageText = ""
            binding.replyLayout.visibility = View.GONE
        }

        // Swipe-to-reply is attached only when the "chat_featues" preference is exactly "true";
        // otherwise the reply bar can never open.
        if(Tools.getGeneralSharedPref(this).getString("chat_featues","false").equals("true")){
            val itemTouchhelper = ItemTouchHelper(messageSwipeController)
            itemTouchhelper.attachToRecyclerView(binding.chatmessages)
        }

        binding.buttonCamera.setOnClickListener {
            openCamera()
        }

    }

    /**
     * Only the camera permission decides what happens: without it a request goes out with code
     * 87888, and onRequestPermissionsResult calls openCamera again once it is granted.
     */
    private fun openCamera() {
        val pm = packageManager
        val hasPermCamera = pm.checkPermission(Manifest.permission.CAMERA, packageName)
        val hasPermExternalStorage =
            pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName)
        if (hasPermCamera != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                87888
            )
        } else {
            openCameraIntent()
        }
    }

    /**
     * saveImageToCache failing leaves capturedFile null, and the camera is not opened. The
     * authority must match the provider declared for the app.
     */
    fun openCameraIntent() {
        // The camera app is handed a FileProvider URI for this cache file through EXTRA_OUTPUT, so
        // the full-size photo lands in the file instead of coming back as a thumbnail.
        var capturedFile: File?
        var intent = Intent("android.media.action.IMAGE_CAPTURE")
        try {
            val captureImageUtils = CaptureImageUtils()
            capturedFile = captureImageUtils.saveImageToCache(this)
        } catch (ex: Exception) {
            capturedFile = null
            ex.printStackTrace()
        }
        if (capturedFile == null) {
            Tools.initCustomToast(this, "Couldn't process the image right now, try again later!")
            return
        }
        // Saved before launch, because the camera result only signals success and the file is
        // found again through this path.
        filePath = capturedFile.absolutePath
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                this,
                "com.qualanex.ediet.provider",
                capturedFile
            )
        )
        startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }


    /**
     * Builds {"ids": [...], "payload": {...}}, where ids holds every participant key except the
     * user's own; for participants u1, u2, u3 and own id u2 it gives ["u1","u3"]. A JSONException
     * is printed and whatever was filled so far is returned. While groupIdentifier is still null,
     * org.json drops custom_id, because putting a null value removes the key.
     */
    private fun getGroupChatParams(message:String):JSONObject{

        var params = JSONObject()
        try {
            var participants_id = participants.keys()
            var ids = JSONArray()
            while (participants_id.hasNext()) {
                var apartcipant_id = participants_id.next()
                var participant = participants.get(apartcipant_id)
                if ((participant == null || participant is String) && apartcipant_id != dietitianId) {
                    ids.put(apartcipant_id)
                }
            }
            params.put("ids", ids)
            var payload = JSONObject()
            payload.put("title", "New message in " + name)
            payload.put("data", message)
            payload.put("tag", "118")
            payload.put("name", name)
            payload.put("image", image)
            payload.put("user_id", userId)
            payload.put("custom_id",groupIdentifier)
            params.put("payload", payload)

        }catch (e: JSONException){
            e.printStackTrace();
        }
        return params
    }


    /**
     * Builds and attaches a fresh message listener. onResume calls it right after clearing chats,
     * and the child listener replays every stored message before reporting new ones, so the list
     * is rebuilt from the full history on every resume.
     */
    fun initalize(){

        mChildEventLintener = object : ChildEventListener {
            override fun onChildAdded(
                dataSnapshot: DataSnapshot,
                previousChildName: String?
            ) {
                val chatMessage = dataSnapshot.getValue(com.qualanex.ediet.chat.ChatMessageModel::class.java)

                if (chatMessage != null) {
                    // The push key is kept on the model so swipe-to-reply and reply scrolling can
                    // refer to this message.
                    chatMessage.key = dataSnapshot.key
                }
                // Only records with message text or a file URL become rows; timestamp-only header
                // records pushed by the send button are skipped here.
                if (chatMessage?.message != null || chatMessage?.imageurl != null) {
                    // Both the new and the previous timestamps go through Tools.getLocalDateTime
                    // before their date parts are compared, so rows are split into days by the
                    // converted time, while the send button compares the raw UTC stamps.
                    var currentDateTime: String = Tools.getLocalDateTime(chatMessage!!.timestamp)
                    var lastDate = ""
                    if (chats.size != 0) {
                        val lastDateInstance = chats[chats.size - 1]
                        lastDate = Tools.getLocalDateTime(lastDateInstance.timestamp)
                    }
                    // The first accepted message always gets a header in front of it; headers
                    // reuse the message's raw timestamp.
                    if (lastDate.isEmpty()) {
                            val chatMessageHeader = ChatMessageModel(
                                null,
                                null,
                                chatMessage!!.timestamp,
                                null,
                                null
                            )
                            chats.add(chatMessageHeader)

                    }else {
                        val newDateTime = currentDateTime.split(" ".toRegex()).toTypedArray()
                        val lastDateTime = lastDate.split(" ".toRegex()).toTypedArray()
                            // A header goes in only when the date part changes. Example: if the
                            // last row converts to "<day A> 23:50" and the new one to "<day B>
                            // 00:10", a header is added before the new message.
                            if (!newDateTime[0].equals(lastDateTime[0], ignoreCase = true)) {
                                val chatMessageHeader = ChatMessageModel(
                                    null,
                                    null,
                                    chatMessage!!.timestamp,
                                    null,
                                    null
                                )
                                chats.add(chatMessageHeader)
                            }

                    }

                    Log.d("Adding message", chatMessage!!.key!!)
                    chats.add(chatMessage)

                }

                // The refresh and scroll run for every child, skipped records included, so the
                // list always ends at the newest row.
                chatAdapter.notifyDataSetChanged()
                binding!!.chatmessages.scrollToPosition(chats.size - 1)
                if (chats.size > 0) {
                    binding.noData.visibility = View.GONE
                } else {
                    binding.noData.visibility = View.VISIBLE
                }


            }

            override fun onChildChanged(
                dataSnapshot: DataSnapshot,
                previousChildName: String?
            ) {

            }

            override fun onChildRemoved(snapshot: DataSnapshot) {

            }

            override fun onChildMoved(
                snapshot: DataSnapshot,
                previousChildName: String?
            ) {

            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        }

        groupDBReference.addChildEventListener(mChildEventLintener!!)


        // A one-time read of the newest record decides the empty state, since onChildAdded never
        // fires at all when the Messages branch is empty.
        val request =
            groupDBReference.limitToLast(1)
        request.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.value == null) {
                    binding.noData.visibility = View.VISIBLE
                } else {
                    binding.noData.visibility = View.GONE
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })

    }


    /**
     * Removes both listeners that onResume attached, so neither fires while the screen is in the
     * background.
     */
    override fun onPause() {
        MyFirebaseMessagingService.ACTIVITY = "DEAD"
        database!!.reference.child("ClientOverview").child(dietitianId!!)
            .child(userId).removeEventListener(valueEventListener)
        if (mChildEventLintener != null) {
            groupDBReference.removeEventListener(mChildEventLintener!!)
            mChildEventLintener = null
        }
        super.onPause()

    }

    /**
     * Removes the message listener before the screen finishes; the null check keeps onPause and
     * onDestroy from removing it a second time.
     */
    override fun onBackPressed() {
        if (mChildEventLintener != null) {
            groupDBReference.removeEventListener(mChildEventLintener!!)
            mChildEventLintener = null
        }
        super.onBackPressed()
    }

    /**
     * The Users listener from onCreate is removed only here, so participants stay up to date
     * across pauses and resumes.
     */
    override fun onDestroy() {
        if (mChildEventLintener != null) {
            groupDBReference.removeEventListener(mChildEventLintener!!)
            mChildEventLintener = null
        }
        if (usersListener != null) {
            database.reference.child("GroupChat").child(userId).child("Users").removeEventListener(usersListener!!)
            usersListener = null
        }
        super.onDestroy()
    }

    /**
     * chats is cleared before initalize, because the replay would otherwise add every message
     * twice. allChatsList is cleared before it is reloaded for the same reason, and that reload
     * runs only when the "group_chat" preference is true.
     */
    override fun onResume() {
        chats.clear()
        initalize()
        if (Tools.getGeneralSharedPref(this).getBoolean("group_chat", false)) {
            allChatsList!!.clear()
            if (clientOverviewReference != null)
                clientOverviewReference!!.addListenerForSingleValueEvent(clientOverviewListener)

        }
        // While the screen is visible, this listener keeps the user's own overview entry for the
        // group marked read.
        database!!.reference.child("ClientOverview").child(dietitianId!!).child(
            userId
        ).addValueEventListener(valueEventListener)
        super.onResume()
    }

    /**
     * Offers image, PDF and, when Tools.showChatVideo allows it, video; each choice dismisses the
     * sheet and opens a chooser with its own request code: 12345 for images, 12346 for PDFs and
     * 12555 for videos.
     */
    private fun showBottomSheetDialog(appointmentFlag: Int) {
        // The layout's own bottom sheet is collapsed first, so it does not sit expanded under the
        // dialog.
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val view: View = layoutInflater.inflate(R.layout.sheet_floating, null)
        val image = view.findViewById<LinearLayout>(R.id.image)
        val pdf = view.findViewById<LinearLayout>(R.id.pdf)
        val video = view.findViewById<LinearLayout>(R.id.video)
        val mealChange = view.findViewById<LinearLayout>(R.id.mealChange)
        val extension = view.findViewById<LinearLayout>(R.id.extensionRequest)
        var videoOpt = Tools.showChatVideo(this)
        if (videoOpt) {
            video.visibility = View.VISIBLE

        } else {
            video.visibility = View.GONE
        }


        image.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            openGallery()
        }

        pdf.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            var intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("application/pdf")
            // EXTRA_LOCAL_ONLY asks pickers to offer only content already on the device.
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            startActivityForResult(Intent.createChooser(intent, "Complete action using"), 12346)
        }
        video.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "video/*"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            startActivityForResult(
                Intent.createChooser(intent, "Complete action using"),
                12555
            )
            val pm = this.packageManager
            val hasPermExternalStorage =
                pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName)
            val hasPermExternalStorage2 =
                pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, packageName)
            if (!(hasPermExternalStorage == PackageManager.PERMISSION_GRANTED && hasPermExternalStorage2 == PackageManager.PERMISSION_GRANTED)) {
                Log.e("Requesting", "permission")
            }
        }
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        (view.getParent() as View).setBackgroundColor(getResources().getColor(android.R.color.transparent))
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                mBottomSheetDialog = null
            }
        })
    }

    fun openGallery() {
        //upload image
        var intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 12345)
    }

    /**
     * Code 1 follows a video pick made without read permission, 12555 reopens the video picker,
     * and 87888 retries the camera. A grant result of 0 equals PERMISSION_GRANTED. For codes 1 and
     * 12555, a cancelled request arrives with an empty array and is simply ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Once granted, the upload sheet opens for the video kept in videoUri; if videoUri is
            // null, nothing happens.
            1 -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.size == 1) {
                    if (grantResults[0] == 0) {
                        if (videoUri != null) {
                            showVideoUploadSheet(videoUri!!)
                        }
                    } else {
                        Tools.initCustomToast(this, "Need permission to share videos")
                    }
                }
                return
            }
            12555 ->
                if (grantResults.size == 1) {
                    if (grantResults[0] == 0) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "video/*"
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        startActivityForResult(
                            Intent.createChooser(intent, "Complete action using"),
                            12555
                        )
                    } else {
                        Tools.initCustomToast(this, "Need permission to share videos")
                    }
                } else if (grantResults.size == 2) {
                    if (grantResults[0] == 0 && grantResults[1] == 0) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        intent.type = "video/*"
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        startActivityForResult(
                            Intent.createChooser(intent, "Complete action using"),
                            12555
                        )
                    } else {
                        Tools.initCustomToast(this, "Need permission to share videos")
                    }
                }
            // A denial, or a cancelled request with an empty array, shows a toast and opens the
            // app's system settings page so the permission can be granted there.
            87888 -> {
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    Tools.initCustomToast(
                        this,
                        "Need permission to open camera"
                    )
                    val i = Intent()
                    i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    i.data = Uri.fromParts("package", packageName, null)
                    startActivity(i)
                }
                return
            }
        }
        return
    }


    /**
     * Shows a preview sheet with a frame from the picked video and a caption field. Send shows a
     * "Processing..." dialog and passes the URI, the dialog and the caption field to
     * StoreImageToCache.processVideo through a VideoUploadCompressedListener.
     */
    private fun showVideoUploadSheet(videoUri: Uri) {
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val view: View = layoutInflater.inflate(R.layout.sheet_upload_view, null)
        val image = view.findViewById<ImageView>(R.id.image)
        image.setImageBitmap(getBitmapFromVideo(videoUri))
        val textMessage = view.findViewById<EditText>(R.id.desc)
        view.findViewById<View>(R.id.send).setOnClickListener {
            val dialog = Tools.getDialog("Processing...", this)
            dialog.show()
            val storeImageToCache = StoreImageToCache()
            storeImageToCache.processVideo(
                videoUri,
                this,
                VideoUploadCompressedListener(
                    dialog,
                    this,
                    textMessage,
                    videoUri
                )
            )


        }
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        (view.getParent() as View).setBackgroundColor(getResources().getColor(android.R.color.transparent))
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                mBottomSheetDialog = null
            }
        })
    }


    /**
     * getFrameAtTime with no arguments returns a representative frame. release runs in finally
     * even when setDataSource throws, and that exception goes on to showVideoUploadSheet.
     */
    private fun getBitmapFromVideo(videoPath: Uri): Bitmap? {
        val mMMR = MediaMetadataRetriever()
        try {
            mMMR.setDataSource(this, videoPath)
            return mMMR.frameAtTime
        } finally {
            mMMR.release()
        }
    }


    /**
     * i is stored as the message fileflag. 2 gives a ".pdf" name, and any other value gives
     * ".mp4". A new name is generated on each call and kept in temp. UI changes are posted
     * through runOnUiThread, so callers need not be on the main thread.
     */
    fun uploadToFirebase(
        selected: Uri,
        i: Int,
        textMessage: String?
    ) {
        temp = if (i == 2) {
            Calendar.getInstance().timeInMillis.toString() + ".pdf"
        } else {
            Calendar.getInstance().timeInMillis.toString() + ".mp4"
        }
        Log.d("File", temp!!)
        val photoRef: StorageReference =
            mStorageReference!!.child("Attachments").child(
                temp!!
            )
        // The upload starts before the progress bar is shown; the progress listener added at the
        // end of this method updates the same text.
        val uploadTask = photoRef.putFile(selected)
        runOnUiThread {
            binding.uploadLayout.visibility = View.VISIBLE
            binding.uploadText.text = "Uploading..."
        }
        // On success the continuation fetches the download URL. On failure it hides the bar and
        // rethrows, so the completion listener sees a failed task and shows the network error
        // toast.
        val urlTask =
            uploadTask.continueWithTask(Continuation<UploadTask.TaskSnapshot?, Task<Uri?>> { task ->
                if (!task.isSuccessful) {
                    runOnUiThread {
                        binding.uploadLayout.visibility = View.GONE
                    }
                    throw task.exception!!
                }

                // Continue with the task to get the download URL
                photoRef.getDownloadUrl()
            }).addOnCompleteListener { task ->
                runOnUiThread {
                    binding!!.uploadLayout.visibility = View.GONE
                }
                if (task.isSuccessful) {
                    val downloadUri: Uri? = task.result


                    val c = Calendar.getInstance().getTime()
                    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    df.setTimeZone(TimeZone.getTimeZone("UTC"))
                    val formattedDate: String = df.format(c)

                    // The caption is null for PDFs, and the download URL string is stored as the
                    // message's file URL.
                    val chatMessage = ChatMessageModel(
                        dietitianId,
                        textMessage,
                        formattedDate,
                        downloadUri.toString(),
                        i.toString() + ""
                    )
                    groupDBReference.push().setValue(chatMessage)

                    val context: Context = this
                    val optedusername = Tools.getGeneralSharedPref(context).getString(
                        "profileName",
                        "Dieter $dietitianId"
                    )
                    val r = database!!.reference.child("Overview")
                    val message = optedusername + " : " + "Sent an attachment"
                    var friend = ChatOverviewModel(
                        message,
                        formattedDate,
                        "false",
                        dietitianId!!,
                        name, image, ""
                    )
                    friend.flag = "2"
                    friend.group_id = userId
                    // Recipients are routed exactly as the send button does it: every key but the
                    // user's own, with role "1" to ClientOverview and any other role to Overview.
                    var childReferences: MutableMap<Any, Any> = mutableMapOf()
                    for (key in participants.keys()) {
                        Log.d("participant1", key)
                        var participant_id = participants.get(key)
                        if(participant_id == null || participant_id is String){
                            Log.d("participant",key)
                            if(key != dietitianId){
                                if(participantsDetails.getJSONObject(key).getString("role").equals("1")){
                                    var clientReference = "ClientOverview/" + key + "/" + userId
                                    childReferences.put(clientReference, friend)
                                }else{
                                    var overviewReference = "Overview/" + key + "/" + userId
                                    childReferences.put(overviewReference, friend)
                                }

                            }

                        }
                    }
                    database.getReference().updateChildren(childReferences, UploadToFirebaseCompletionListener())
                    // Unlike text sends, the user's own entry is stored already marked read,
                    // reading "You : Sent an attachment".
                    friend.setRead("true")
                    friend.message =
                        "You" + " : " + "Sent an attachment"
                    database!!.reference.child("ClientOverview")
                        .child(dietitianId!!).child(userId)
                        .setValue(friend)

                    NetworkManager.getInstance(context).sendGroupChatNotification(this,getGroupChatParams(dieterName + " : " +  "Sent an attachment"))


                } else {
                    Tools.initNetworkErrorToast(this)
                }
            }

        // Progress is a percentage of bytes sent, truncated to an integer: 250 of 1000 bytes gives
        // 25.0, shown as "Uploading...25% done".
        uploadTask.addOnProgressListener { taskSnapshot ->
            val progress =
                100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
            runOnUiThread {
                binding.uploadText.text = "Uploading..." + progress.toInt() + "% done"
            }
            Log.d("Upload", "Upload is " + progress.toInt() + "% done")
        }
    }


    /**
     * Routes picker and camera results by request code; a cancelled result (any result other than
     * RESULT_OK) does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            val uri = data?.data

            try {
                // Gallery images are decoded and recompressed into the cache through
                // StoreImageToCache. If that returns null or anything throws, the original URI is
                // uploaded instead.
                val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                val storeImageToCache = StoreImageToCache()
                val compressimageUri = storeImageToCache.saveImageToCache(this, bitmap)
                if (compressimageUri != null) {
                    Log.d("Sharing image", "compressed")
                    uploadImage(compressimageUri)
                } else {
                    uploadImage(uri)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                uploadImage(uri)
            }

        } else if (requestCode == 12346 && resultCode == Activity.RESULT_OK) {
            var uri = data?.data
            // PDFs are uploaded as-is with fileflag 2 and no caption.
            uploadToFirebase(uri!!, 2, null)
        } else if (requestCode == 12555 && resultCode == Activity.RESULT_OK) {
            videoUri = data?.data
            // Without read permission, the video URI is kept and permission is requested with code
            // 1; the upload sheet opens from onRequestPermissionsResult once it is granted.
            if (this@GroupChatActivity.getPackageManager()
                    .checkPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        this@GroupChatActivity.getPackageName()
                    ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1
                )


            } else {
                showVideoUploadSheet(videoUri!!)
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                val cameraUtils: CameraUtils = CameraUtils()
                // CameraUtils.getRightAngleImage takes the file the camera wrote and returns a
                // path, and that path is run through the same compress-or-original choice as
                // gallery images. Failures outside the inner try are only printed, and nothing is
                // uploaded.
                val rightAngleImage: String = cameraUtils
                    .getRightAngleImage(filePath!!)
                val uri = Uri.fromFile(File(rightAngleImage))
                if (uri != null) {
                    try {
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            contentResolver,
                            uri
                        )
                        val storeImageToCache = StoreImageToCache()
                        val compressimageUri = storeImageToCache.saveImageToCache(this, bitmap)
                        if (compressimageUri != null) {
                            Log.d("Sharing image", "compressed")
                            uploadImage(compressimageUri)
                        } else {
                            uploadImage(uri)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        uploadImage(uri)
                    }
                } else {
                    Tools.initCustomToast(
                        this@GroupChatActivity,
                        "Couldn't process the image right now, try again later!"
                    )
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }

    /**
     * The storage object is named after the user, the time and the URI's last path segment, under
     * <group>/group_photos/<group>. fileflag "1" marks an image.
     */
    private fun uploadImage(selectedImageUri: Uri?) {
        // The object name is <group>_<millis>_<last path segment>; for group "g7", 1234 ms and
        // "pic.jpg" it is "g7_1234_pic.jpg".
        val photoRef: StorageReference =
            mStorageReference!!.child(userId + "_" + Calendar.getInstance().timeInMillis + "_" + selectedImageUri!!.lastPathSegment!!)
        val uploadTask = photoRef.putFile(selectedImageUri)
        // The blocking dialog is dismissed in the continuation on failure and again in the
        // completion listener, which runs for success and failure alike.
        val dialog = Tools.getDialog("Uploading Image...", this@GroupChatActivity)
        dialog.show()
        val urlTask = uploadTask.continueWithTask(Continuation<UploadTask.TaskSnapshot?, Task<Uri?>> { task ->
            if (!task.isSuccessful) {
                dialog.dismiss()
                throw task.exception!!
            }

            // Continue with the task to get the download URL
            photoRef.getDownloadUrl()
        }).addOnCompleteListener { task ->
            dialog.dismiss()
            if (task.isSuccessful) {
                val downloadUri: Uri? = task.result
                val c =
                    Calendar.getInstance().time
                val df =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                df.timeZone = TimeZone.getTimeZone("UTC")
                val formattedDate = df.format(c)
                val chatMessage =
                    ChatMessageModel(
                        dietitianId,
                        null,
                        formattedDate,
                        downloadUri.toString(),
                        "1"
                    )
                // An image message has no text and fileflag "1".
                groupDBReference.push().setValue(chatMessage)

                val context: Context = this@GroupChatActivity
                val optedusername = Tools.getGeneralSharedPref(context).getString(
                    "profileName",
                    "Dieter $dietitianId"
                )
                val sharedPref = Tools.getGeneralSharedPref(context)
                val key = sharedPref.getString("custom_id", "unknown")
                val message = "$optedusername : Sent an attachment"
                val friend = ChatOverviewModel(
                    message,
                    formattedDate,
                    "false", dietitianId,
                    name, image, ""
                )
                friend.flag = "2"
                friend.group_id = userId
                // Also writes the overview to Overview/<"dietitianId" preference, default
                // "0">/<group>, apart from the per-participant writes below.
                val tokenClientReference = database.reference.child("Overview")
                val overviewDietitianId =
                    Tools.getGeneralSharedPref(context).getString("dietitianId", "0")
                tokenClientReference.child(overviewDietitianId.toString()).child(
                    userId
                ).setValue(friend)

                var childReferences: MutableMap<Any, Any> = mutableMapOf()
                for (key in participants.keys()) {
                    Log.d("participant1", key)
                    var participant_id = participants.get(key)
                    if(participant_id == null || participant_id is String){
                        Log.d("participant",key)
                        if(key != dietitianId){
                            if(participantsDetails.getJSONObject(key).getString("role").equals("1")){
                                var clientReference = "ClientOverview/" + key + "/" + userId
                                childReferences.put(clientReference, friend)
                            }else{
                                var overviewReference = "Overview/" + key + "/" + userId
                                childReferences.put(overviewReference, friend)
                            }

                        }

                    }
                }
                // The same single multi-path update as the other send paths, followed by the
                // user's own entry stored as read.
                database!!.getReference().updateChildren(childReferences,
                    UploadImageCompletionListener()
                )
                friend.setRead("true")
                friend.message = "You : Sent an attachment"
                val clientReferenceChild = database.reference.child("ClientOverview")
                    .child(dietitianId)
                clientReferenceChild.child(userId).setValue(friend)
                NetworkManager.getInstance(context).sendGroupChatNotification(this,getGroupChatParams(dieterName + " : " + "Sent an attachment"))
            } else {
                Tools.initNetworkErrorToast(this@GroupChatActivity)
            }
        }
    }


    private fun createFile(
        context: Context,
        srcUri: Uri,
        dstFile: File
    ) {
        try {
            val inputStream =
                context.contentResolver.openInputStream(
                    srcUri
                ) ?: return
            val outputStream = FileOutputStream(dstFile)
            inputStream.close()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * Saves the full Storage reference string of the latest uploadToFirebase target, but only once
     * an upload has set temp.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        if (mStorageReference != null && temp != null) {
            savedInstanceState.putString(
                "reference",
                mStorageReference!!.child("Attachments").child(
                    temp!!
                ).toString()
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val stringRef = savedInstanceState.getString("reference") ?: return
        val storageRef = FirebaseStorage.getInstance().getReferenceFromUrl(
            stringRef
        )

        // Check if the upload has completed
        val pendingUploadTasks = storageRef.activeUploadTasks
        if (pendingUploadTasks.size > 0) {
            pendingUploadTasks[0]
                .addOnSuccessListener(this) { }
        }
    }


    /**
     * Lists allChatsList in a bottom sheet; the list is filled by clientOverviewListener during
     * onResume.
     */
    private fun showChatSelectionScreen() {
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        sheetbinding = SheetChatSelectionBinding.inflate(layoutInflater);
        sheetbinding.re.layoutManager = LinearLayoutManager(this)
        allChatListAdapter = ChatListAdapter(this)
        // it is a position in allChatsList. A flag "2" row opens another GroupChatActivity with
        // its group extras. Any other row starts ChatActivity with no extras. Either way the entry
        // is marked read, written to ClientOverview/<own id>/<group_id>, and the current screen
        // finishes.
        allChatListAdapter!!.setClickListener {
            if (mBottomSheetDialog != null) mBottomSheetDialog!!.dismiss()

            var overviewDetails = allChatsList!![it]
            if(overviewDetails!!.flag.equals("2")){
                val intent = Intent(this, GroupChatActivity::class.java)
                intent.putExtra("group_id", overviewDetails.group_id)
                intent.putExtra("name", overviewDetails.name)
                intent.putExtra("image", overviewDetails.image)
                overviewDetails.read = "true"

                if(clientOverviewReference != null){
                    val chatOverview = clientOverviewReference.child(overviewDetails.group_id)

                    chatOverview?.setValue(overviewDetails)
                }
                this@GroupChatActivity.startActivity(intent)
                finish()
            }else{
                this@GroupChatActivity.startActivity(
                    Intent(
                        this,
                        ChatActivity::class.java
                    )
                )
                overviewDetails.read = "true"

                if (clientOverviewReference != null)
                {
                    val friendUnreadPathRefClient =
                        clientOverviewReference!!.child(overviewDetails.group_id)
                    friendUnreadPathRefClient?.setValue(overviewDetails)
                }

                this@GroupChatActivity.finish()
            }

        }
        sheetbinding.re.adapter = allChatListAdapter
        // An empty list, for example when the "group_chat" preference is false, shows the noData
        // view instead.
        if(allChatsList.size > 0){
            sheetbinding!!.noData.visibility = View.GONE
            allChatListAdapter!!.setData(allChatsList)

        }else{
            sheetbinding!!.noData.visibility = View.VISIBLE
        }

        mBottomSheetDialog =
            BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(sheetbinding.root)
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        sheetbinding.root.setBackgroundColor(getResources().getColor(android.R.color.transparent))
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                mBottomSheetDialog = null
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.chat_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Home finishes the screen; the gallery item opens MediaActivity with the group id and the
     * branch name "GroupChat". Both then fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item!!.itemId == R.id.gallery) {
            val intent = Intent(this, MediaActivity::class.java)
            intent.putExtra("id", userId)
            intent.putExtra("branch", "GroupChat")
            startActivity(intent)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Fires once on attach and again on every change to the user's own overview entry for this
     * group, writing it back with read "true"; when the entry is absent, nothing is written, so
     * none is created.
     */
    val valueEventListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.value != null) {
                Log.d("Data Change", dataSnapshot.toString())
                val chatOverview = dataSnapshot.getValue(
                    com.qualanex.ediet.chat.ChatOverviewModel::class.java)
                chatOverview?.setRead("true")
                database!!.reference.child("ClientOverview")
                    .child(dietitianId!!).child(
                    userId
                ).setValue(chatOverview)

            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    /**
     * Runs as a one-time read of ClientOverview/<own id>. A missing flag counts as "1" and a
     * missing group_id as "0", so only flag "2" entries for other groups are listed. A clinic row
     * then goes at index 0: either the stored entry under the "clinicId" preference, or a "Start
     * chat..." placeholder marked read and stamped with the current UTC time. For groups A and B
     * plus a clinic entry, viewed from group A, the list becomes [clinic, B].
     */
    val clientOverviewListener: ValueEventListener = object : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            Log.d("Snapshot",snapshot.value.toString())
            for(i in snapshot.children){
                Log.e(i.key.toString(),i.value.toString())
                var overview = i.getValue(com.qualanex.ediet.chat.ChatOverviewModel::class.java)
               if(i.hasChild("flag")){
                   overview?.flag = i.child("flag").value.toString()
               }else{
                   overview?.flag =  "1"
               }
                if(i.hasChild("group_id")){
                    overview?.group_id =  i.child("group_id").value.toString()
                }else{
                    overview?.group_id =  "0"
                }
                // The group being viewed is left out, so the sheet only offers other chats.
                if(overview?.flag == "2" && !overview?.group_id.equals(userId)){
                    allChatsList.add(overview!!)
                }

            }
            var clinic_id = Tools.getGeneralSharedPref(this@GroupChatActivity)
                .getString("clinicId","0").toString()
            var clinic_name = Tools.getGeneralSharedPref(this@GroupChatActivity)
                .getString("clinic","Practitioner").toString()
            var clinic_pic = Tools.getGeneralSharedPref(this@GroupChatActivity).
            getString("dietitianPic","dd").toString()
            // A clinic entry found in the snapshot is forced to flag "1", with the clinic id as
            // group_id, so a tap opens ChatActivity.
            if(snapshot.hasChild(clinic_id)){
                var overview = snapshot.child(clinic_id).
                getValue(com.qualanex.ediet.chat.ChatOverviewModel::class.java)
                overview?.group_id = clinic_id
                overview?.flag = "1"
                allChatsList.add(0,overview!!)

            }else{
                val c = Calendar.getInstance().getTime()
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                df.setTimeZone(TimeZone.getTimeZone("UTC"))
                val formattedDate: String = df.format(c)

                var overviewRef =
                    com.qualanex.ediet.chat.ChatOverviewModel(
                        "Start chat...",
                        formattedDate,
                        "true",
                        clinic_id, clinic_name, clinic_pic, ""
                    )
                overviewRef.group_id = clinic_id
                overviewRef.flag = "1"
                 allChatsList.add(0,overviewRef)

            }

        }

        override fun onCancelled(error: DatabaseError) {

        }
    }


}
