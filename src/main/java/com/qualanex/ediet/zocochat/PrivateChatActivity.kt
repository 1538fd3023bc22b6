/*
 * Runs the one-to-one chat screen between the signed-in client and the clinic's dietitians, whose
 * messages live under clinicId/Messages/userId in a secondary Firebase realtime database. The
 * newest 100 messages are loaded once over the database's REST endpoint, and older pages are
 * fetched as the user scrolls up. A child listener appends only messages stamped after the screen
 * opened, so it does not re-add what the initial fetch brought in. Outgoing text goes either
 * straight to the database or through ChatRESTUtils, depending on the firebase_db_connection
 * preference, and each successful send rewrites the per-dietitian overview entries. Images, PDFs
 * and recorded audio are handed to FileUploadService, whose result broadcast returns here and is
 * sent as a message carrying the uploaded link, while videos first go through
 * StoreImageToCache.processVideo.
 */
package com.qualanex.ediet.zocochat

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.CameraUtils
import com.qualanex.ediet.Utils.CaptureImageUtils
import com.qualanex.ediet.Utils.MyFirebaseMessagingService
import com.qualanex.ediet.Utils.MyNotificationManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.StoreImageToCache
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.Tools.getDialog
import com.qualanex.ediet.Utils.Tools.getGeneralSharedPref
import com.qualanex.ediet.Utils.Tools.initCustomToast
import com.qualanex.ediet.Utils.Tools.showChatVideo
import com.qualanex.ediet.Utils.getSafeText
import com.qualanex.ediet.chat.AddImageActivity
import com.qualanex.ediet.chat.MessageSwipeController
import com.qualanex.ediet.chat.SwipeControllerActions
import com.qualanex.ediet.chat.libraries.WaveRecorder
import com.qualanex.ediet.databinding.ActivityPrivateChatBinding
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.gson.Gson

import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * Activity state sits in mutable fields that many callbacks share. messagesList is the backing
 * list given to the adapter, so every insertion, removal or reorder has to be followed by the
 * matching adapter notify call on the main thread.
 */
class PrivateChatActivity : AppCompatActivity() {
    // Defining the Variables
    lateinit var binding: ActivityPrivateChatBinding
    /**
     * General preferences; the ids, the profile name and image used in overviews, and the mode
     * flags are all read from here.
     */
    lateinit var prefs: SharedPreferences
    /**
     * clinicId and userId together form the database path clinicId/Messages/userId, so both must
     * be set before messageRef or any REST URL is built.
     */
    lateinit var clinicId: String
    lateinit var userId: String
    /**
     * Holds date banners interleaved with messages in key order. Each banner copies the key and
     * time of the message that follows it, so in the plain paging path the head entry carries the
     * key of the oldest loaded message.
     */
    lateinit var messagesList: ArrayList<MessageModel>
    lateinit var adapter: ChatMainAdapter

    lateinit var db: FirebaseDatabase
    /**
     * This client's message node; it serves the child listener, new pushes and the del flag used
     * for deletion.
     */
    lateinit var messageRef: DatabaseReference
    /**
     * Kept so onDestroy can detach the same listener instance that was attached.
     */
    var listener: ChildEventListener? = null
    /**
     * Creation time in milliseconds. onChildAdded ignores messages at or before it, because those
     * arrive through the initial REST fetch instead.
     */
    var timeNow: Long = 0

    // Dietitians of the clinic, used for the adapter and the overview updates
    var dietitians: JSONObject? = null

    // Bottom Sheet Variables
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Behavior of the persistent bottom sheet in the layout; both dialog builders collapse it
     * first when it is expanded.
     */
    lateinit var mBehavior: BottomSheetBehavior<*>
    /**
     * Video picked under request 12555, kept here so the upload sheet can still be shown after the
     * storage permission request with code 1 returns.
     */
    private var videoUri: Uri? = null

    // Recording Variables
    var mediaPlayer: MediaPlayer? = null
    /**
     * Shared by the recorder and the camera: it holds the .wav path while a voice note is pending,
     * and the capture file path while the camera is open.
     */
    private var filePath = ""
    /**
     * The recorder that is still running, or null once stopped, so that onDestroy stops only a
     * live recording.
     */
    private var activeRecorder: WaveRecorder? = null

    // 1 while the activity is paused, notifications are displayed then
    var isPaused = 0

    // Layout manager
    lateinit var layoutManager : LinearLayoutManager
    /**
     * Paging bookkeeping. isScrolling is set by a touch drag and cleared by scrollFurther, so one
     * drag triggers at most one page request; the three counters are refreshed from the layout
     * manager on every scroll.
     */
    var isScrolling = false
    var currentItems = 0
    var totalItem = 0
    var scrollOutItems = 0

    // Set when there are no older messages left to load
    var endFlag = false

    // Whether the text limit toast may be shown
    var limitFlag = true

    // For reply layout
    private var replyMessageKey: String? = ""
    /**
     * Key and preview text of the message being replied to. They are attached to the next sent
     * message only while replyLayout is visible, and are reset after sending or when the reply is
     * dismissed.
     */
    private var replyMessageText: String? = ""

    /**
     * Request code matched in onActivityResult for the camera capture started by openCameraIntent.
     */
    var REQUEST_TAKE_PHOTO = 19876

    // Intent Filter for messaging
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles broadcasts with action chat_notification_recieved. The extras are expected to
        // carry title, body and tag, and bundle!! throws if the intent has no extras at all.
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            val title = bundle!!.getString("title")
            val body = bundle.getString("body")
            val tag = bundle.getString("tag")

            // A missing preference counts as database mode here, so the REST catch-up runs only
            // when firebase_db_connection is stored as false.
            if (!Tools.getGeneralSharedPref(this@PrivateChatActivity)
                    .getBoolean("firebase_db_connection", true)
            ) {
                // In REST mode, each chat notification triggers a fetch of messages newer than the
                // key of the last item in the list, or of all messages while the list is empty.
                ChatRESTUtils.getLatestMessages(this@PrivateChatActivity, messagesList.lastOrNull()?.key ?: "", MessagesReceivedCallback(this@PrivateChatActivity))
            }

            // While the screen is in the foreground the list already shows new messages, so a
            // system notification is raised only between onPause and onResume.
            if (isPaused == 1) {
                val myNotificationManager = MyNotificationManager.getInstance(this@PrivateChatActivity)
                myNotificationManager.displayNotification(title, body, tag, "1")
            }
        }
    }

    // Receives the results of file uploads
    private val fileUploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Receives the FileUploadService result broadcast with action image_upload_service. A
        // response extra means success and carries the server JSON together with the upload type.
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras

            if (intent.hasExtra("response")) {
                val response = bundle!!.getString("response")
                val type = bundle.getString("type")
                Log.d("response", response.toString())
                // Turns the returned link into a chat message of the same type.
                handleUploadedFileLink(response, type)
            } else {

                // Failed response
                runOnUiThread { initCustomToast(this@PrivateChatActivity, "Couldn't upload the file!") }
            }
            // The uploading indicator is hidden in both branches, so a failed upload does not
            // leave it showing.
            runOnUiThread { binding.uploadingLayout.visibility = View.GONE }
        }
    }

    /**
     * Setup runs in a fixed order: preferences and ids first, then the database reference, then
     * the list and adapter, then the listener and initial fetch, and finally the broadcast
     * receivers and adapter callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivateChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        prefs = getGeneralSharedPref(this)
        // The defaults apply only when nothing is stored. toString turns a null result into text,
        // so the lateinit fields are always assigned.
        clinicId = prefs.getString("clinicId", "18").toString()
        userId = prefs.getString("userId", "0").toString()

        // FirebaseApp.getInstance throws IllegalStateException unless an app named secondary was
        // initialized before this screen opens.
        val app = FirebaseApp.getInstance("secondary")
        db = FirebaseDatabase.getInstance(app)
        messageRef = db.reference.child(clinicId).child("Messages").child(userId)

        // Set before newMessagesListener attaches, so every message that exists at creation is
        // filtered out of onChildAdded.
        timeNow = Calendar.getInstance().timeInMillis
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        // The send button does double duty. With the recording row hidden it sends the typed text
        // as type 0, which sendMessage stores as a text message with no type; with the row shown
        // it uploads the pending voice note.
        binding.sendButton.setOnClickListener {
            if(binding.recording.visibility == View.GONE) {
                sendMessage(binding.editTextMessage.getSafeText(), "0")
            }else{
                // The .wav file is exposed through the app's FileProvider and uploaded as type 4.
                // The view reset below matches the one in the deleteAudio handler.
                val fileUri = FileProvider.getUriForFile(this@PrivateChatActivity,"com.qualanex.ediet.provider", File(filePath))
                uploadToFirebase(fileUri,4,null)

                binding.editTextMessage.visibility = View.VISIBLE
                binding.recording.visibility = View.GONE
                binding.buttonCamera.visibility = View.VISIBLE
                binding.voice.visibility = View.VISIBLE
                binding.deleteAudio.visibility = View.GONE
                binding.sendButton.visibility = View.GONE
                binding.photoPickerButton.visibility = View.VISIBLE

            }
        }

        // Tapping the toolbar title opens MediaActivity for this user's id.
        binding.toolbarTextLay.setOnClickListener{
            val intent = Intent(this@PrivateChatActivity, MediaActivity::class.java)
            intent.putExtra("id", userId)
            startActivity(intent)
        }

        // The callback touches adapter, which is assigned a few lines below, so it relies on the
        // list arriving asynchronously. Until the list arrives, updateOverview finds no dietitians
        // and writes no overview entries.
        ChatUtils.getDietitiansList(this@PrivateChatActivity, object : OnDietitiansListReceived{
            override fun onDataReceived(data: JSONObject) {
                dietitians = data
                adapter.setDietitians(dietitians)
            }
        })

        messagesList = ArrayList()
        adapter = ChatMainAdapter(messagesList, this@PrivateChatActivity)
        layoutManager = LinearLayoutManager(this@PrivateChatActivity)
        // stackFromEnd keeps a short conversation anchored at the bottom, next to the input field.
        layoutManager.stackFromEnd = true
        binding.chatmessages.layoutManager = layoutManager
        binding.chatmessages.adapter = adapter

        // The listener only adds messages newer than timeNow, while the fetch loads the latest 100
        // messages by key.
        newMessagesListener()
        fetchInitialMessages()

        binding.deleteAudio.visibility = View.GONE

        // LengthFilter stops input at 500 characters; the watcher below only warns about it.
        binding.editTextMessage.filters = arrayOf(InputFilter.LengthFilter(500))
        binding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // The toast fires once when the trimmed text reaches 500 characters. limitFlag
                // blocks repeats until the field is emptied again, which re-arms it.
                if ((charSequence.toString().trim { it <= ' ' }).length >= 500) {
                    if (limitFlag) {
                        limitFlag = false
                        initCustomToast(this@PrivateChatActivity, "Text Limit reached!")
                    }
                }

                if (charSequence.toString().trim { it <= ' ' }.isEmpty()) {
                    limitFlag = true
                }
            }

            override fun afterTextChanged(editable: Editable) {
                // Toggling views visibility according to input
                if (editable.toString().trim { it <= ' ' }.isEmpty()) {
                    // With text present the camera and picker buttons are hidden, and with empty
                    // text they come back. The send/voice swap applies only when chat_featues is
                    // true; otherwise send and voice are left as they are.
                    if (binding.photoPickerButton.visibility == View.GONE) {
                        binding.buttonCamera.visibility = View.VISIBLE
                        binding.photoPickerButton.visibility = View.VISIBLE
                    }

                    if(getGeneralSharedPref(this@PrivateChatActivity).getString("chat_featues", "false") == "true") {
                        if (binding.sendButton.visibility == View.VISIBLE) {
                            binding.sendButton.visibility = View.GONE
                            binding.voice.visibility = View.VISIBLE
                        }
                    }
                } else {
                    if (binding.photoPickerButton.visibility == View.VISIBLE) {
                        binding.buttonCamera.visibility = View.GONE
                        binding.photoPickerButton.visibility = View.GONE
                    }

                    if(getGeneralSharedPref(this@PrivateChatActivity).getString("chat_featues", "false") == "true") {
                        if (binding.sendButton.visibility == View.GONE) {
                            binding.sendButton.visibility = View.VISIBLE
                            binding.voice.visibility = View.GONE
                        }
                    }
                }
            }
        })

        // A short tap only shows a three-second hint; recording starts on a long press.
        binding.voice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewTooltip
                    .on(this@PrivateChatActivity, v)
                    .autoHide(true, 3000)
                    .corner(30)
                    .color(getColor(R.color.colorPrimary))
                    .textColor(Color.parseColor("#ffffff"))
                    .position(ViewTooltip.Position.TOP)
                    .text("Long click to start recording")
                    .show()
            }
        })

        binding.voice.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // Without RECORD_AUDIO the request goes out with code 50832, and
                // onRequestPermissionsResult starts recording on grant. Returning true consumes
                // the long press, so no click follows it.
                if(ContextCompat.checkSelfPermission(this@PrivateChatActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this@PrivateChatActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 50832)
                }else{
                    showRecordingSheet()
                }
                return true
            }
        })

        binding.chatmessages.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a touch drag arms paging, so a programmatic scroll alone does not trigger
                // it.
                if(newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                currentItems = layoutManager.childCount
                totalItem = layoutManager.itemCount
                scrollOutItems = layoutManager.findFirstVisibleItemPosition()

                super.onScrolled(recyclerView, dx, dy)

                // Loads an older page only when a drag is in progress, the first item is visible,
                // the list moves upward (negative dy) and no earlier call has reached the start of
                // history. The head entry's key marks where the older page must end.
                if(isScrolling && (scrollOutItems == 0) && dy < 0 && !endFlag) {
                    scrollFurther(messagesList[0].key.toString(), false)
                }
            }

        })

        // Swipe-to-reply records which message is quoted and shows its preview. A message without
        // a type is text, and the booking marker is shown as a readable label; any typed message
        // is previewed as Attachment.
        val swipeController = MessageSwipeController(this@PrivateChatActivity, object : SwipeControllerActions {
            override fun showReplyUI(position: Int) {
                replyMessageKey = messagesList[position].key
                binding.replyLayout.visibility = View.VISIBLE

                if(messagesList[position].type == null || messagesList[position].type?.length == 0){
                    replyMessageText = messagesList[position].data
                    if(replyMessageText?.trim().equals("%%BOOKAPPOINTMENT%%", true)){
                        replyMessageText = "Appointment Request"
                    }
                }else{
                    replyMessageText = "Attachment"
                }
                binding.replyMessage.text = replyMessageText

                Log.d("Selected Key", replyMessageKey.toString())

            }
        })

        // Tapping a quoted preview jumps to the original. The loop walks from the newest entry
        // back, compares keys with reKey case-insensitively, and highlights the first match.
        adapter.setOnReplyClicked(object : OnClickListener{
            override fun onClick(pos: Int) {
                val size = messagesList.size - 1
                var flag = false

                for(i in size downTo 0) {
                    if (messagesList[i].key != null && messagesList[i].key.equals(messagesList[pos].reKey, true)) {
                        binding.chatmessages.scrollToPosition(i)
                        messagesList[i].isHighlight = true

                        adapter.notifyItemChanged(i)

                        flag = true

                        break
                    }
                }
                // When the original is older than anything loaded, scrollFurther fetches the range
                // from reKey up to the current head and then scrolls to the top.
                if(flag == false){
                    scrollFurther(messagesList[pos].reKey.toString(), true)
                }
            }
        })

        binding.deleteReply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                replyMessageKey = ""
                replyMessageText = ""
                binding.replyLayout.visibility = View.GONE
            }
        })

        // This preference gates both swipe-to-reply and voice notes. When it is off, no
        // ItemTouchHelper is attached and the send button keeps its visibility.
        if(getGeneralSharedPref(this@PrivateChatActivity).getString("chat_featues", "false") == "true") {
            val itemTouchHelper = ItemTouchHelper(swipeController)
            itemTouchHelper.attachToRecyclerView(binding.chatmessages)

            binding.sendButton.visibility = View.GONE
            binding.voice.visibility = View.VISIBLE
        }

        // Only one clip plays at a time. Any player still held is released before the tapped
        // message's data is used as the media source; data!! throws when it is null.
        adapter.audioClickListener = (object : ChatMainAdapter.AudioClickedListener {
            override fun onAudioPlayed(position: Int, audioProgress: ChatMainAdapter.OnAudioProgress) {
                val messageModel = messagesList[position]

                if (mediaPlayer != null) {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
                playInMediaPlayer(messageModel.data!!, audioProgress)
                Log.d("Playing Audio", messageModel.data.toString())
            }
        })

        // Discarding clears filePath and restores the normal input row; the .wav file is not
        // deleted here.
        binding.deleteAudio.setOnClickListener {
            filePath = ""
            binding.editTextMessage.visibility = View.VISIBLE
            binding.recording.visibility = View.GONE
            binding.buttonCamera.visibility = View.VISIBLE
            binding.voice.visibility = View.VISIBLE
            binding.deleteAudio.visibility = View.GONE
            binding.sendButton.visibility = View.GONE
            binding.photoPickerButton.visibility = View.VISIBLE

            initCustomToast(this@PrivateChatActivity, "Audio discarded!")
        }

        binding.buttonCamera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openCamera()
            }
        })

        binding.photoPickerButton.setOnClickListener {
            showBottomSheetDialog()
        }

        // Updating chat activity active state
        MyFirebaseMessagingService.CHAT_ACTIVITY = "ACTIVE"

        // Listening to notifications
        val filter = IntentFilter()
        // Only broadcasts with exactly this action reach receiver, and RECEIVER_NOT_EXPORTED keeps
        // other apps' broadcasts out.
        filter.addAction("chat_notification_recieved")

        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Listening to file upload status updates
        val filter2 = IntentFilter()
        filter2.addAction("image_upload_service")
        ContextCompat.registerReceiver(this, fileUploadReceiver, filter2, ContextCompat.RECEIVER_NOT_EXPORTED)

        // pos == size - 1 passes true as shouldUpdateOverview, which happens only for the newest
        // list entry.
        adapter.setOnMessageDelete(object : OnClickListener{
            override fun onClick(pos: Int) {
                deleteMessageFromChat(pos, messagesList[pos].key, pos == messagesList.size - 1)
            }
        })
    }

    /**
     * Does nothing for a null key. In database mode it only sets del to true on the message node,
     * and the list picks that change up through onChildChanged. In REST mode ChatRESTUtils
     * performs the delete and DeleteMessageFromChatListener receives the position; both callbacks
     * also get the stored dietitianId and the overview flag.
     */
    private fun deleteMessageFromChat(pos: Int, key: String?, shouldUpdateOverview: Boolean) {
        if(key != null) {
            val dietitianId = getGeneralSharedPref(this@PrivateChatActivity).getString("dietitianId", "0").toString()
            // Here a missing firebase_db_connection preference means REST mode.
            if (getGeneralSharedPref(this@PrivateChatActivity).getBoolean(
                    "firebase_db_connection",
                    false
                )
            ) {
                // Firebase Delete Approach

                messageRef.child(key).child("del")
                    .setValue(true).addOnSuccessListener (DeleteMessageOverviewCallback(shouldUpdateOverview, this@PrivateChatActivity, dietitianId))
            }else{

                // Deleting through the REST APIs
                ChatRESTUtils.deleteMessageFromPrivateChat(this@PrivateChatActivity, key, userId, DeleteMessageFromChatListener(shouldUpdateOverview, this@PrivateChatActivity, pos, dietitianId))
            }
        }
    }

    /**
     * Only the CAMERA permission decides the branch. A denial leads to a request with code 87888,
     * and a later grant calls back into this method.
     */
    private fun openCamera() {
        val permissionCheck = this@PrivateChatActivity.packageManager.checkPermission(
            Manifest.permission.CAMERA, this@PrivateChatActivity.packageName);
        val storageCheck = this@PrivateChatActivity.packageManager.checkPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, this@PrivateChatActivity.packageName);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this@PrivateChatActivity, arrayOf(Manifest.permission.CAMERA), 87888)
        } else {
            Log.d("permission", "Granted")
            openCameraIntent()
        }
    }

    /**
     * A cache file is created first. If that fails the user gets a toast and no camera is
     * launched.
     */
    fun openCameraIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageFile: File? = null
        try {
            imageFile = CaptureImageUtils().saveImageToCache(this)
        } catch (e : Exception) {
            e.printStackTrace()
        }
        if (imageFile == null) {
            initCustomToast(this, "Couldn't process the image right now, try again later!")
            return
        }
        // This also replaces any voice-note path held in the same field.
        filePath = imageFile.absolutePath

        // Camera apps receive a content URI from the FileProvider rather than a raw file path.
        val photoURI = FileProvider.getUriForFile(this, "com.qualanex.ediet.provider", imageFile)

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

        // The photo is written to filePath through EXTRA_OUTPUT. The REQUEST_TAKE_PHOTO result branch
        // reads it from there, since no image data comes back in the result Intent.
        startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }
    /**
     * EXTRA_LOCAL_ONLY asks pickers for on-device content, and the chooser result comes back under
     * code 12345.
     */
    fun openGallery() {
        var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "image/*"
        chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        chooseFile = Intent.createChooser(chooseFile, "Complete action using")

        startActivityForResult(chooseFile,12345)
    }

    /**
     * Builds a fresh dialog from sheet_floating each time. mBottomSheetDialog is non-null from
     * show until dismiss, which lets the option handlers dismiss it with !!.
     */
    private fun showBottomSheetDialog() {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val view = layoutInflater.inflate(R.layout.sheet_floating, null)
        val image = view.findViewById<LinearLayout>(R.id.image)
        val file = view.findViewById<LinearLayout>(R.id.pdf)
        val video = view.findViewById<LinearLayout>(R.id.video)
        val bookMeal = view.findViewById<LinearLayout>(R.id.mealChange)
        val extensionRequest = view.findViewById<LinearLayout>(R.id.extensionRequest)

        // The video option appears only when Tools.showChatVideo allows it.
        if(showChatVideo(this)){
            video.visibility = View.VISIBLE
        }else{
            video.visibility = View.GONE
        }

        image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mBottomSheetDialog!!.dismiss()
                openGallery()
            }
        })

        // PDFs come back under 12346 and are uploaded directly as type 2.
        file.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mBottomSheetDialog!!.dismiss()
                var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                chooseFile.type = "application/pdf"
                chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                chooseFile = Intent.createChooser(chooseFile, "Complete action using")

                startActivityForResult(chooseFile,12346)

            }
        })

        // Videos come back under 12555. The read, write and persistable grant flags are added to
        // the picker intent before the chooser wraps it.
        video.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mBottomSheetDialog!!.dismiss()
                var permission = this@PrivateChatActivity.packageManager.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, this@PrivateChatActivity.packageName);
                var permission1 = this@PrivateChatActivity.packageManager.checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE, this@PrivateChatActivity.packageName);

                var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                chooseFile.type = "video/*"
                chooseFile.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                )
                chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                chooseFile = Intent.createChooser(chooseFile, "Complete action using")

                startActivityForResult(chooseFile,12555)

                if (permission != PackageManager.PERMISSION_GRANTED || permission1 != PackageManager.PERMISSION_GRANTED) {
                    Log.e("Requesting", "permission")
                }

            }
        })

        // The content view is set before show. The parent container's background is made
        // transparent, so only the inflated layout's own background is visible.
        mBottomSheetDialog = BottomSheetDialog(this@PrivateChatActivity)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val parent = view.parent as View
        parent.setBackgroundColor(resources.getColor(android.R.color.transparent))
        mBottomSheetDialog!!.show()
        // Clearing the field on dismiss means it never points at a closed dialog.
        mBottomSheetDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                mBottomSheetDialog = null
            }
        })
    }

    /**
     * Each request code resumes the action that asked for it. Results whose array size does not
     * match the expected count are ignored; a cancelled request yields an empty array and lands
     * there.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode) {
            // Code 1 comes from the video branch of onActivityResult. On grant, the stored
            // videoUri is shown in the upload sheet.
            1 -> {
                if (grantResults.size == 1) {
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        videoUri?.let { showVideoUploadSheet(it) }
                    }else{
                        // Deny Case
                        initCustomToast(this, "Need permission to share videos")
                    }
                }
            }
            // Reopens the video picker once every returned permission is granted, whether one or
            // two were requested.
            12555 -> {
                if (grantResults.size == 1) {
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                        chooseFile.type = "video/*"
                        chooseFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        chooseFile = Intent.createChooser(chooseFile, "Complete action using")
                        startActivityForResult(chooseFile,12555)

                    }else{
                        // Deny Case
                        initCustomToast(this, "Need permission to share videos")
                    }
                }else if(grantResults.size == 2){
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED  && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                        chooseFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        chooseFile.type = "video/*"
                        chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        chooseFile = Intent.createChooser(chooseFile, "Complete action using")
                        startActivityForResult(chooseFile,12555)
                    }else{
                        // Deny Case
                        initCustomToast(this, "Need permission to share videos")
                    }
                }
            }
            // Code 50832 is the RECORD_AUDIO request from the voice long press.
            50832 -> {
                if (grantResults.size == 1) {
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showRecordingSheet()
                    }else{
                        // Deny Case
                        initCustomToast(this@PrivateChatActivity, "Need permission to send voice notes")
                    }
                }
            }
            // On denial, the app's system settings page opens after the toast so the camera can be
            // allowed there.
            87888 -> {
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    initCustomToast(this@PrivateChatActivity, "Need permission to open camera")

                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }

        }

    }

    /**
     * Shows a thumbnail taken from the video and a description field. Send opens a Processing
     * dialog and passes the URI, the dialog and the description field to processVideo, with
     * VideoCompressedCallback receiving them.
     */
    private fun showVideoUploadSheet(videoUri : Uri) {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val view = layoutInflater.inflate(R.layout.sheet_upload_view, null)
        view.findViewById<ImageView>(R.id.image).setImageBitmap(getBitmapFromVideo(videoUri))
        val desc: EditText = view.findViewById(R.id.desc)
        val send = view.findViewById<View>(R.id.send)

        send.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val dialog = getDialog("Processing...", this@PrivateChatActivity)
                dialog.show()

                StoreImageToCache().processVideo(videoUri, this@PrivateChatActivity, VideoCompressedCallback(dialog, this@PrivateChatActivity, desc, videoUri))
            }
        })

        mBottomSheetDialog = BottomSheetDialog(this@PrivateChatActivity)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val parent = view.parent as View
        parent.setBackgroundColor(resources.getColor(android.R.color.transparent))
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                mBottomSheetDialog = null
            }
        })
    }

    /**
     * Request and result codes route each picker or capture, and a cancelled result falls through
     * every branch with no action. Gallery images pass through AddImageActivity before upload,
     * PDFs and camera shots are uploaded directly, and videos go through the upload sheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The picked image is decoded, recompressed into the cache when possible, and passed to
        // AddImageActivity as a URI string. If compression returns null, the original URI is kept.
        if (requestCode == 12345 && (resultCode == Activity.RESULT_OK)) { // request code to pick media
            var selectedImage = data!!.data

            val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, selectedImage)

            val compressedUri: Uri? = StoreImageToCache().saveImageToCache(this, bitmap)
            if(compressedUri != null){
                Log.d("Sharing image", "compressed");
                selectedImage = compressedUri
            }

            val intent = Intent(this, AddImageActivity::class.java)
            intent.putExtra("imagePath", selectedImage.toString())
            startActivityForResult(intent, 1001)

        }else if(requestCode == 1001 && (resultCode == 1000)) {
            // Image path returned by AddImageActivity
            val filePath = data?.getStringExtra("image").toString()
            // AddImageActivity answers with result code 1000 and the edited image under the image
            // extra.
            val selectedImage = Uri.parse(filePath)
            // Any failure to decode or compress falls back to uploading the URI as returned.
            try {
                val bitmap =
                    MediaStore.Images.Media.getBitmap(this.contentResolver, selectedImage)

                val compressedUri: Uri? =
                    StoreImageToCache().saveImageToCache(this, bitmap)
                if (compressedUri != null) {
                    Log.d("Sharing image", "compressed")
                    uploadImage(compressedUri)
                } else {
                    uploadImage(selectedImage)
                }
            }catch (e : Exception){
                e.printStackTrace()
                uploadImage(selectedImage)
            }
        }else if (requestCode == 12346 && (resultCode == Activity.RESULT_OK)) { // request code to pick media
            // The picked PDF's content URI is uploaded unchanged as type 2.
            val selectedImage = data!!.data
            uploadToFirebase(selectedImage, 2, null)
        }else if(requestCode == 12555 && (resultCode == Activity.RESULT_OK)){
            val selectedImage = data!!.data

            videoUri = selectedImage

            // From API 33 on, READ_EXTERNAL_STORAGE no longer governs media, so the check is
            // skipped there. Below that level, a missing grant defers the sheet to request code 1,
            // which is why videoUri is stored first.
            if(this@PrivateChatActivity.packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, this@PrivateChatActivity.packageName) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33){
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
            } else{
                selectedImage?.let { showVideoUploadSheet(it) }
            }
        }else if(requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                // getRightAngleImage is given the captured file at filePath, and its result is
                // used as the path to upload. The image is then decoded and compressed like
                // gallery images, falling back to the uncompressed file on error.
                val imgpath = CameraUtils().getRightAngleImage(filePath)
                val myBitmap = Uri.fromFile(File(imgpath))

                var uri = myBitmap

                if (uri != null) {
                    try {
                        val bitmap =
                            MediaStore.Images.Media.getBitmap(this.contentResolver, myBitmap)

                        val compressedUri: Uri? =
                            StoreImageToCache().saveImageToCache(this, bitmap)

                        if (compressedUri != null) {
                            Log.d("Sharing image", "compressed")
                            uploadImage(compressedUri)
                        } else {
                            uploadImage(uri)

                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                        uploadImage(uri)
                    }
                }else{
                    initCustomToast(this@PrivateChatActivity, "Couldn't process the image right now, try again later!")
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Images always go up as type 1. The service reports back through the image_upload_service
     * broadcast handled by fileUploadReceiver, and from API 26 on it is started with
     * startForegroundService.
     */
    private fun uploadImage(imageUri: Uri){
        val uploadIntent = Intent(this, FileUploadService::class.java)
        uploadIntent.putExtra("imagePath", (imageUri.toString()))
        uploadIntent.putExtra("type", "1")

        runOnUiThread { binding.uploadingLayout.visibility = View.VISIBLE }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(uploadIntent)
        } else {
            this.startService(uploadIntent)
        }
    }

    /**
     * Same hand-off as uploadImage but with the caller's type; the shown callers pass 2 for PDFs
     * and 4 for voice notes.
     */
    fun uploadToFirebase(selectedImage: Uri?, type : Int, textMessage: String?) {
        val uploadIntent = Intent(this, FileUploadService::class.java)
        uploadIntent.putExtra("imagePath", (selectedImage.toString()))
        uploadIntent.putExtra("type", type.toString())

        runOnUiThread { binding.uploadingLayout.visibility = View.VISIBLE }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(uploadIntent)
        } else {
            this.startService(uploadIntent)
        }
    }

    /**
     * The retriever is released in finally even when setDataSource throws, and that exception
     * reaches the caller. frameAtTime returns null when no frame can be decoded.
     */
    private fun getBitmapFromVideo(videoUri: Uri): Bitmap? {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(this, videoUri)
            return mmr.frameAtTime
        } finally {
            mmr.release()
        }
    }

    /**
     * prepare() is synchronous, so the source is loaded before start runs. Progress is then
     * reported through audioProgress in whole seconds.
     */
    private fun playInMediaPlayer(url: String, audioProgress: ChatMainAdapter.OnAudioProgress) {
        val player = MediaPlayer()
        try {
            player
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
            player.setDataSource(url)
            player.prepare()
            player.start()
            mediaPlayer = player

            // Handler() binds to the looper of the calling thread, here the main thread, so every
            // repost runs on the UI thread.
            val handler = Handler()

            // Duration in whole seconds: 7450 ms gives 7. The loop below compares currentPosition
            // / 1000 with the same division, so a 7450 ms clip is released once playback passes
            // 7000 ms.
            val max = if(mediaPlayer != null) mediaPlayer!!.duration / 1000 else 0

            this@PrivateChatActivity.runOnUiThread(object : Runnable {
                override fun run() {
                    if (mediaPlayer != null) {
                        val value = if(mediaPlayer != null) mediaPlayer!!.currentPosition / 1000 else 0
                        Log.d("Value", value.toString())
                        audioProgress.onProgressChange(value, max)

                        if(value == if(mediaPlayer != null) mediaPlayer!!.duration / 1000 else 0) {
                            mediaPlayer?.release();
                            mediaPlayer = null;

                            // Resetting audio Click listener when audio play is complete
                            adapter.audioClickListener = null
                        }
                    }
                    // Reposts itself every 100 ms while this player is still the current one.
                    if (mediaPlayer === player) handler.postDelayed(this, 100)
                }
            })
        } catch (e: Exception) {
            // The field is cleared only if it still points at this failed player, so a different
            // player is not dropped.
            if (mediaPlayer === player) mediaPlayer = null
            player.release()
            println(e.toString())
        }
    }

    /**
     * Swaps the input row for the recording indicator and starts a WaveRecorder that writes a
     * timestamp-named .wav file. Stopping shows send and delete but keeps filePath, so the send
     * button can upload the file.
     */
    private fun showRecordingSheet() {
        binding.editTextMessage.visibility = View.GONE
        binding.recording.visibility = View.VISIBLE
        binding.voice.visibility = View.GONE
        binding.stop.visibility = View.VISIBLE
        binding.photoPickerButton.visibility = View.GONE
        binding.buttonCamera.visibility = View.GONE
        binding.recording.text = "Recording"

        // The appshare folder under the external cache directory is created on first use.
        val appDirectory = File(this@PrivateChatActivity.externalCacheDir, "/appshare")
        if (!appDirectory.exists()) {
            appDirectory.mkdirs()
        }

        filePath = File(appDirectory, Calendar.getInstance().timeInMillis.toString() + ".wav").absolutePath
        val recorder = WaveRecorder(filePath)
        activeRecorder = recorder

        // The value passed to onTimeElapsed is multiplied by 1000 before formatTimeUnit turns it
        // into minutes and seconds.
        recorder.onTimeElapsed = { timeInMilliSeconds ->
            binding.recording.text = "Recording " + formatTimeUnit(timeInMilliSeconds * 1000)
        }
        recorder.startRecording()

        binding.stop.setOnClickListener{
            binding.sendButton.visibility = View.VISIBLE
            binding.deleteAudio.visibility = View.VISIBLE
            binding.stop.visibility = View.GONE

            // activeRecorder is cleared before stopping, so onDestroy does not stop the same
            // recorder a second time.
            activeRecorder = null
            recorder.stopRecording()
        }
    }

    /**
     * Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, formatted as 02:05. Minutes
     * are not capped at 99, so longer times print more digits.
     */
    private fun formatTimeUnit(timeInMilliseconds: Long): String {
        try {
            return String.format(
                Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)
                        )
            )
        } catch (e: Exception) {
            return "00:00"
        }
    }

    // Methods to handle messages functionality
    private fun fetchInitialMessages() {
        // A single REST GET of the last 100 messages, with a Fetching dialog that is dismissed on
        // both success and error.
        val dialog = getDialog("Fetching...", this@PrivateChatActivity)
        dialog.show()

        // orderBy on $key with limitToLast returns the 100 highest push keys, as one JSON object
        // keyed by push id.
        val url = "https://chat-project.firebaseio.example/" + clinicId +
                "/Messages/" + userId + ".json?orderBy=\"\$key\"&limitToLast=100"
        Log.d("url", url)
        NetworkManager.getInstance(this@PrivateChatActivity).sendGetWithoutHeaderRequestFirebase(
            url,{ response ->

                dialog.dismiss()

                // The endpoint answers with the literal text null when the node has no children,
                // so an empty conversation leaves the list empty.
                if(response != "null") {
                    Log.d("response", response)
                    val obj = JSONObject(response)
                    // Push keys sort in the order they were made; the REST result keeps no order.
                    val it = obj.keys().asSequence().sorted().iterator()
                    while(it.hasNext()) {
                        val key = it.next()
                        val chatObject = obj.getJSONObject(key)

                        val message = ChatUtils.getChatObject(chatObject, key)

                        // The banner check runs before the add, so the banner lands in front of
                        // the message it dates.
                        checkForDateBanner(message, key)
                        messagesList.add(message)
                    }
                    adapter.notifyDataSetChanged()
                }else{
                    Log.d("Empty branch", "null")
                }

        }, { error ->

                dialog.dismiss()
                error.printStackTrace()
        }, this@PrivateChatActivity)
    }

    /**
     * Adds a date banner ahead of message when the list is empty, or when Tools.checkNewDay
     * reports a different day from the last entry's time. The banner is a MessageModel with empty
     * data and with the message's sender, time and key.
     */
    private fun checkForDateBanner(message : MessageModel, key: String?) {
        if(messagesList.size == 0){
            var dateMessage = MessageModel("", message.by, message.at, null)
            dateMessage.isDateBanner = true
            dateMessage.key = key
            messagesList.add(dateMessage)
        }else{
            if(Tools.checkNewDay(message.at,messagesList[messagesList.size-1].at)){
                var dateMessage = MessageModel("", message.by, message.at, null)
                dateMessage.isDateBanner = true
                dateMessage.key = key
                messagesList.add(dateMessage)
            }
        }
    }

    private fun newMessagesListener() {
        listener = object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                // The casts require data and by to be strings and at to be a Long; a child missing
                // any of them, or holding another type, throws here.
                val messageText = snapshot.child("data").value as String
                val time = snapshot.child("at").value as Long
                val by = snapshot.child("by").value as String
                // Existing children are delivered once when the listener attaches, and this check
                // drops them.
                if (time > timeNow) {
                    val messageModel = MessageModel(messageText, by, time, snapshot.checkAndGetStringKey("type"))
                    messageModel.reKey = snapshot.checkAndGetStringKey("reKey")
                    messageModel.reText = snapshot.checkAndGetStringKey("reText")

                    // del is copied only when present, so a message that arrives already deleted
                    // is marked as such.
                    if (snapshot.hasChild("del")) {
                        val delete = snapshot.child("del").value as Boolean
                        messageModel.del = delete
                    }
                    messageModel.key = snapshot.key

                    checkForDateBanner(messageModel, snapshot.key)
                    messagesList.add(messageModel)

                    adapter.notifyItemInserted(messagesList.size - 1)
                    // The list is scrolled to the newest entry after each addition.
                    binding.chatmessages.scrollToPosition(messagesList.size - 1)
                }
            }

            // Only the del flag is refreshed in the list. Other field changes, such as at being
            // replaced by the server timestamp after a send, reach the database but not
            // messagesList.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("Child Changed", snapshot.child("data").toString())
                val key = snapshot.key
                var foundSelectedPos = -1
                // The key also sits on the date banner just before its message, and walking
                // backwards reaches the message first.
                for(i in messagesList.size-1 downTo 0) {
                    if (key == messagesList[i].key) {
                        foundSelectedPos = i
                        break
                    }
                }
                if(foundSelectedPos != -1){
                    if(snapshot.hasChild("del")){
                        val delete = snapshot.child("del").value as Boolean
                        messagesList[foundSelectedPos].del = delete
                    }
                    adapter.notifyItemChanged(foundSelectedPos)
                }

            }

            // Removals are only logged; a removed child stays in the list.
            override fun onChildRemoved(snapshot: DataSnapshot) {
                Log.d("Child Changed", snapshot.child("data").toString())
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {}
        }

        messageRef.addChildEventListener(listener!!)
    }


    /**
     * Pages older history over REST. In paging mode it asks for up to 50 messages ending at
     * scrollTillKey inclusive; in reply mode it asks for everything from the quoted key up to the
     * current head. The results get their own banners, the last entry is dropped, and the rest is
     * put in front of messagesList.
     */
    private fun scrollFurther(scrollTillKey: String, scrollToSelectedKey: Boolean) {
        // Cleared at once, so a new drag is needed before another page is requested.
        isScrolling = false
        Log.d("Scroll Further","Reached the end of list")
        Log.d("Scroll Further"," $scrollTillKey ")

        binding.pageLoading.visibility = View.VISIBLE

        var url = ""
        if(!scrollToSelectedKey) {
            url =
                "https://chat-project.firebaseio.example/" + clinicId + "/Messages/" + userId +
                        ".json?orderBy=\"\$key\"&limitToLast=50&endAt=\"" + scrollTillKey + "\""
        }else{
            // messagesList[0].key is the current head, and because endAt is inclusive, the head
            // message is also returned.
            url = "https://chat-project.firebaseio.example/" + clinicId +
            "/Messages/" + userId + ".json?orderBy=\"\$key\"&startAt=\"" + scrollTillKey + "\"&endAt=\"" + messagesList[0].key + "\""
        }
        Log.d("url", url)
        NetworkManager.getInstance(this@PrivateChatActivity).sendGetWithoutHeaderRequestFirebase(
            url,{ response ->

            binding.pageLoading.visibility = View.GONE

            if(response != "null") {
                Log.d("response", response)

                val obj = JSONObject(response)

                var messageList = ArrayList<MessageModel>()

                val it = obj.keys().asSequence().sorted().iterator()
                while(it.hasNext()) {
                    val key = it.next()
                    val chatObject = obj.getJSONObject(key)

                    val message = ChatUtils.getChatObject(chatObject, key)

                    // Same banner rule as checkForDateBanner, applied to the new page on its own.
                    if(messageList.size == 0){
                        var dateMessage = MessageModel("", message.by, message.at, null)
                        dateMessage.isDateBanner = true
                        dateMessage.key = key
                        messageList.add(dateMessage)
                    }else{
                        if(Tools.checkNewDay(message.at,messageList[messageList.size-1].at)){
                            var dateMessage = MessageModel("", message.by, message.at, null)
                            dateMessage.isDateBanner = true
                            dateMessage.key = key
                            messageList.add(dateMessage)
                        }
                    }

                    messageList.add(message)
                }

                // In reply mode the page is reordered with ScrollKeyComparator before the trim.
                if(scrollToSelectedKey){
                    messageList = ArrayList(messageList.sortedWith(ScrollKeyComparator()))
                }

                // endAt includes the boundary key, so in paging mode the last entry is the message
                // already at the head of messagesList. Example: three older messages plus the
                // boundary give banner, m1, m2, m3, boundary, and removing the last leaves four
                // entries to insert.
                messageList.removeAt(messageList.size -1)

                // A page holding only one entry after the trim means no older history, for example
                // a lone banner when the boundary was the only message returned. In that case
                // endFlag stops further paging.
                if(messageList.size > 1){
                    val itemAdded = messageList.size
                    // New entries go first, then the existing list, and messagesList is cleared
                    // and refilled rather than reassigned.
                    messageList.addAll(messagesList)

                    messagesList.clear()
                    messagesList.addAll(messageList)

                    // Only the inserted range at the top is notified, so existing rows keep their
                    // views.
                    adapter.notifyItemRangeInserted(0, itemAdded)
                    if(scrollToSelectedKey){
                        binding.chatmessages.scrollToPosition(0)
                    }
                    isScrolling = false
                }else{
                    endFlag = true
                }

            }else{
                Log.d("Empty branch", "null")
                endFlag = true
            }

        }, { error ->

            binding.pageLoading.visibility = View.GONE

            error.printStackTrace()
        }, this@PrivateChatActivity)

    }

    /**
     * Builds the outgoing model with the local time, type 0 mapped to null for text, unread set to
     * 1, and a quote attached when the reply bar is visible. REST mode waits for ChatRESTUtils
     * before clearing the field and the quote. Database mode clears the input at once and updates
     * the overview only after the write succeeds.
     */
    private fun sendMessage(data: String, type: String) {
        val model = MessageModel(
            data, (userId),
            Calendar.getInstance().timeInMillis, if (type != "0") type else null
        )
        model.unread = "1"
        model.isHighlight = null

        if(binding.replyLayout.visibility == View.VISIBLE){
            model.reKey = replyMessageKey
            model.reText = replyMessageText
        }

        // A missing preference means REST mode here, as in deleteMessageFromChat.
        if(!getGeneralSharedPref(this@PrivateChatActivity).getBoolean("firebase_db_connection", false)) {

            binding.sendingMessage.visibility = View.VISIBLE
            binding.sendButton.visibility = View.GONE

            ChatRESTUtils.pushMessageToFirebase(this@PrivateChatActivity,model, object : OnMessagePushed{
                override fun onPushSuccess(key: String) {
                    binding.sendingMessage.visibility = View.GONE
                    binding.sendButton.visibility = View.VISIBLE

                    binding.editTextMessage.setText("")

                    updateOverview(model)

                    if(binding.replyLayout.visibility == View.VISIBLE){
                        replyMessageKey = ""
                        replyMessageText = ""
                        binding.replyLayout.visibility = View.GONE
                    }
                }

                override fun onError() {

                    binding.sendingMessage.visibility = View.GONE
                    binding.sendButton.visibility = View.VISIBLE

                    initCustomToast(this@PrivateChatActivity, "There is some error in sending message right now, Please check your connection")
                }

            })

        }else {
            // Firebase Message Push to DB

            val messageId = messageRef.push().key
            // push() generates the key locally, so it is known before the write completes. After
            // success, unread is removed and at is replaced with the server timestamp, which the
            // open listener receives as a child change.
            messageRef.child(messageId!!).setValue(model).addOnSuccessListener {
                updateOverview(model)

                messageRef.child(messageId).child("unread").removeValue()
                messageRef.child(messageId).child("at").setValue(ServerValue.TIMESTAMP)
            }

            binding.editTextMessage.setText("")

            if(binding.replyLayout.visibility == View.VISIBLE){
                replyMessageKey = ""
                replyMessageText = ""
                binding.replyLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Writes one overview entry for each dietitian whose value in dietitians is a String, all
     * built from the same ChatDetailsModel. The first such dietitian gets primary 1 and the rest
     * get null. Database mode writes them as one multi-path update and then sends a notification;
     * REST mode hands the dietitians and the overview JSON to UpdateOverviewService.
     */
    fun updateOverview(model: MessageModel) {
        val clientName = prefs.getString("profileName", "client").toString()
        val clientImage = prefs.getString("profileImage", "dd").toString()

        // Text messages show their data, and any typed message shows a fixed attachment line.
        val lastMessage =
            if (model.type == null)
                model.data
            else
                "Sent an attachment"
        val chatOverview = ChatDetailsModel(
            clientName, clientImage,
            userId, lastMessage, model.at, "1", false, null
        )

        // With no dietitians loaded the iterator is empty, so updates and overviewObject stay
        // empty.
        val iterator : MutableIterator<String>
        if(dietitians != null) {
            iterator = dietitians!!.keys()
        }else{
            iterator = JSONObject().keys()
        }
        val updates: MutableMap<String, ChatDetailsModel> = HashMap()
        var foundPrimary = 0

        var overviewObject = JSONObject()

        while (iterator.hasNext()) {
            val dietitianId = iterator.next()

            try {
                // Example: with {"7": "x", "9": {...}, "12": "y"} iterated in that order, the loop
                // yields 7/userId with primary 1 and 12/userId with primary null, and it skips 9.
                if (dietitians?.get(dietitianId) is String) {
                    // Only Specified Dietitian
                    if (foundPrimary == 0) {
                        chatOverview.primary = "1"
                        foundPrimary++
                    }else{
                        chatOverview.primary = null
                    }

                    // The Gson round trip makes a separate object, so later changes to
                    // chatOverview.primary leave entries already in updates unchanged.
                    updates["$dietitianId/$userId"] = Gson().fromJson(Gson().toJson(chatOverview), ChatDetailsModel::class.java)

                    val ob = Gson().toJson(
                        chatOverview,
                        ChatDetailsModel::class.java
                    )
                    val overview = JSONObject(ob)
                    // The same entry is also kept as JSON under the dietitian id, for the REST
                    // branch below.
                    overviewObject.put(dietitianId, overview)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        Log.d("overview json", "${overviewObject}")

        // Here a missing preference means database mode. updateChildren sets each
        // dietitianId/userId path under Overview without touching sibling entries, and the
        // notification is sent from its completion callback.
        if (getGeneralSharedPref(this@PrivateChatActivity).getBoolean("firebase_db_connection", true)) {
            db.reference.child(clinicId).child("Overview")
                .updateChildren(updates) { error, ref ->
                    Log.e("updated now", "overview branch")
                    sendNotification(lastMessage)
                }
        }else{
            // UpdateOverviewService gets the raw dietitians JSON, the built overview object and
            // the last message text.
            val intent = Intent(this@PrivateChatActivity, UpdateOverviewService::class.java)
            intent.putExtra("dietitians", dietitians.toString())
            intent.putExtra("overview", overviewObject.toString())
            intent.putExtra("data", lastMessage)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    /**
     * Sends a notification through NetworkManager, titled with the stored profile name and
     * carrying the last message text.
     */
    private fun sendNotification(lastMessage : String?){
        NetworkManager.getInstance(this@PrivateChatActivity)
            .sendNotification(
                this@PrivateChatActivity,
                getGeneralSharedPref(this@PrivateChatActivity).getString(
                    "profileName",
                    "Client"
                ),
                lastMessage,
                "1",
                null
            )
    }

    /**
     * Tears down what onCreate set up. Both receivers are always registered there, so
     * unregisterReceiver, which throws for an unregistered receiver, finds them here.
     */
    override fun onDestroy() {
        if (listener != null) {
            messageRef.removeEventListener(listener!!)
        }

        mediaPlayer?.release()
        mediaPlayer = null
        activeRecorder?.stopRecording()
        activeRecorder = null

        // Unregistering the message Intent Filter
        this.unregisterReceiver(receiver)
        this.unregisterReceiver(fileUploadReceiver)

        // Updating chat activity active state
        MyFirebaseMessagingService.CHAT_ACTIVITY = "DEAD"

        super.onDestroy()
    }

    /**
     * isPaused decides whether receiver shows system notifications.
     */
    override fun onPause() {
        isPaused = 1
        super.onPause()
    }

    override fun onResume() {
        isPaused = 0
        super.onResume()
    }

    /**
     * Pulls image_url out of the upload response; invalid JSON or a missing field leaves url
     * empty, and then nothing is sent. Otherwise the link is sent as a message whose type is the
     * upload type, for example 1 for images.
     */
    private fun handleUploadedFileLink(response: String?, type: String?) {
        var url = ""
        try {
            val json = JSONObject(response)
            url = json.optString("image_url", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (url.length > 0) {
            sendMessage(url, type.toString())
        }
    }
}
