/*
 * Runs a one-to-one chat between the signed-in user and their clinic, stored in the Firebase
 * Realtime Database under Messages/<userId>/<clinicId>. On opening, it reads the last record once.
 * An empty thread is seeded with a date row, a greeting and a booking marker, while an existing
 * thread is loaded in full over the database REST endpoint by sendR. After that, initalize listens
 * to the last child and appends each new message to the shared chats list, adding date-separator
 * rows when the local day changes. Outgoing text, images, PDFs and recorded audio are pushed as
 * new children, then announced through a notification request and summary writes under Overview.
 */
package com.qualanex.ediet.chat

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.FirebaseAppUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.BookAppointment
import com.qualanex.ediet.appointment.booksession.BookServiceActivity
import com.qualanex.ediet.chat.libraries.WaveRecorder
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.gms.tasks.Continuation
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
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the view references, database references and reply and recording state that the listeners
 * built in onCreateView share. The lateinit views and chats are only usable once onCreateView has
 * run, and the many !! dereferences assume that order.
 */
class ChatFragment : Fragment() {

    /**
     * These three ids are read from general shared preferences in onCreateView, with "0" as the
     * default. They become database path segments and sender ids, so a user without stored ids
     * writes under Messages/0/0.
     */
    var userId: String? = null
    var clinicId: String? = null
    var dietitianId: String? = null
    /**
     * Set by the first onChildAdded delivery so that this delivery is ignored. A limitToLast(1)
     * child listener first reports the current last child, which sendR has already loaded.
     * onDetach resets it so that a re-attached listener skips its first delivery again.
     */
    var firstFlag = false
    var closeMessage =
        "Thanks for initiating the chat. Our business hours are between 10 AM IST till 5.45 PM IST, however,  " + "I am available for chatting till 9 PM IST and would be answering your basic questions. Please feel free to book a call appointment for " + "tomorrow or any other further dates and we will get in touch with you."
    var startMessage =
        "Hey! I am your Nutritionist. I'd be happy to help you out in achieving your health Goals and create a customised diet for you."

    var mChildEventLintener: ChildEventListener? = null
    lateinit var rootView: View
    /**
     * This flag lets the "Text Limit reached!" toast show once per fill-up. It is cleared when the
     * toast shows and re-armed only after the field becomes blank.
     */
    private var limitFlag = true
    var pb: ProgressDialog? = null
    var mStorageReference: StorageReference? = null
    var mediaPlayer: MediaPlayer? = null
    var mFirebaseStorage: FirebaseStorage? = null

    /**
     * The mMessageEditText is where the user writes the message
     */
    lateinit var mMessageEditText: EmojiconEditText

    /**
     * The mSendButton sends the message
     */
    lateinit var mSendButton: ImageButton

    /**
     * Firebase variables
     */
    lateinit var mFirebaseDatabase: FirebaseDatabase

    var readReference: DatabaseReference? = null

    /**
     * Points at Messages/<userId>/<clinicId>. Every message, date row, attachment and audio record
     * is pushed here, and initalize and onDetach build their limitToLast(1) query on it.
     */
    var mMessagesDatabaseReference: DatabaseReference? = null

    /**
     * mPhotoPickerButton is the Button for picking a photo from Gallery
     */
    lateinit var mPhotoPickerButton: ImageView
    private var emojibtn: ImageView? = null


    /**
     * chatmessages is the RecyclerView which displays the list of messages
     */
    lateinit var bottom_sheet: View
    lateinit var chatmessages: RecyclerView

    /**
     * Non-null only while the attachment sheet is showing. Its dismiss listener nulls it, and the
     * option click handlers dereference it when they fire.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * This is the same list instance that the adapter displays. It mixes real messages with
     * date-separator rows, which have a null sender and message and only a timestamp, so positions
     * count both kinds.
     */
    lateinit var chats: ArrayList<ChatMessageModel>
    var chatAdapter: ChatViewAdapter?= null

    lateinit var replyLayout: LinearLayout
    lateinit var replyMessage: EmojiconTextView
    lateinit var deleteReply: AppCompatImageView

    lateinit var voice: ImageButton
    lateinit var recording: TextView
    lateinit var stop: ImageButton
    lateinit var deleteAudio: AppCompatImageView
    /**
     * Absolute path of the most recent recording, set in showRecordingSheet. The delete button
     * blanks it, and the send button reads it only while the recording label is visible.
     */
    lateinit var filePath: String
    /**
     * Kept only while a recording is running, so that onDetach can stop it. The stop button clears
     * it before calling stopRecording.
     */
    private var activeRecorder: WaveRecorder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    /**
     * Binds every view and listener, then starts the data flow. The one-shot read either seeds the
     * thread or calls sendR, and initalize, called last, attaches the live listener. The Firebase
     * callbacks run after this method returns, so chats and the adapter already exist when they
     * touch them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_chat2, container, false)
        (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1)
        mPhotoPickerButton = rootView.findViewById(R.id.photoPickerButton)

        // Initialize the message input
        mMessageEditText = rootView.findViewById(R.id.editTextMessage)

        // Initialize the emoji button
        emojibtn = rootView.findViewById(R.id.buttonEmoji)
        replyLayout = rootView.findViewById(R.id.replyLayout)
        replyMessage = rootView.findViewById(R.id.replyMessage)
        deleteReply = rootView.findViewById(R.id.deleteReply)
        
        voice = rootView.findViewById(R.id.voice)
        recording = rootView.findViewById(R.id.recording)
        stop = rootView.findViewById(R.id.stop)
        deleteAudio = rootView.findViewById(R.id.deleteAudio)

        // Connects the emoji button to the message field so that the emoji keyboard inserts into
        // mMessageEditText.
        val popup: EmojIconActions =
            EmojIconActions(activity, rootView, mMessageEditText, emojibtn)
        popup.ShowEmojIcon()

        // Initialize send button
        mSendButton = rootView.findViewById(R.id.sendButton)

        // Initialize Firebase components; the secondary app branch is switched off
        if ("NO".equals("yes", ignoreCase = true)) {
            FirebaseAppUtils.getInstance(requireActivity())
            val app = FirebaseApp.getInstance("secondary")
            mFirebaseDatabase = FirebaseDatabase.getInstance(app)!!
        } else {
            mFirebaseDatabase = FirebaseDatabase.getInstance()!!
        }
        mFirebaseStorage = FirebaseStorage.getInstance()
        val sharedPref = Tools.getGeneralSharedPref(activity)
        // The defaults here are the string "0", not null, so the userId!! and clinicId!! below
        // only fail if the preference holds an explicit null.
        userId = sharedPref.getString("userId", "0")
        dietitianId = sharedPref.getString("dietitianId", "0")
        clinicId = sharedPref.getString("clinicId", "0")
        bottom_sheet = rootView.findViewById(R.id.bottom_sheet)
        mBehavior = BottomSheetBehavior.from<View>(bottom_sheet)
        readReference = mFirebaseDatabase.reference.child("Read").child(userId!!)
        // Each time the screen opens, this stores the current dietitian id as a plain string
        // sibling of the clinic thread, at Messages/<userId>/dId. sendR skips it because it is not
        // an object.
        mFirebaseDatabase.reference.child("Messages").child(userId!!).child("dId")
            .setValue(dietitianId)
        mMessagesDatabaseReference =
            mFirebaseDatabase.reference.child("Messages").child(userId!!).child(clinicId!!)

        // This one-shot read of the newest record decides between seeding a new conversation and
        // loading the existing history. It needs only one record to tell whether the thread is
        // empty.
        mFirebaseDatabase.reference.child("Messages").child(userId!!).child(clinicId!!)
            .limitToLast(1).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Log.d("Alex test 1", dataSnapshot.toString())
                    // A null value means nothing exists at Messages/<userId>/<clinicId>. The
                    // thread is then seeded with three pushes sharing one timestamp: a date row,
                    // the dietitian's greeting and the booking marker. Otherwise, sendR replaces
                    // chats with the full history.
                    if (dataSnapshot.value == null) {
                        // Data child node at provided path doesn't exist
                        Log.d("Data child node", "Does not exist")
                        val c: Date = Calendar.getInstance().time

                        // Every stored timestamp uses this pattern in UTC, for example "yyyy-MM-dd
                        // HH:mm:ss" as 14:03:09 UTC. The date part before the space is what the
                        // day comparisons use.
                        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        df.timeZone = TimeZone.getTimeZone("UTC")
                        val formattedDate: String = df.format(c)

                        // A record with only a timestamp acts as a day marker in the database.
                        // Firebase does not store null fields, so this record has no sender, and
                        // both sendR and the live listener leave it out of chats.
                        mMessagesDatabaseReference!!.push().setValue(
                            ChatMessageModel(
                                null,
                                null,
                                formattedDate,
                                null,
                                "0"
                            )
                        )
                        // The greeting is attributed to dietitianId, so it appears as sent by the
                        // dietitian, not the user.
                        val customFlowModel = ChatMessageModel(
                            dietitianId,
                            startMessage,
                            formattedDate,
                            null,
                            "0"
                        )
                        mMessagesDatabaseReference!!.push().setValue(customFlowModel)
                        // This marker is stored as ordinary message text. The live listener adds
                        // it to chats only when Tools.showBookAppointment allows it, and the reply
                        // preview shows it as "Appointment Request".
                        val customFlowModel2 = ChatMessageModel(
                            dietitianId,
                            "%%BOOKAPPOINTMENT%%",
                            formattedDate,
                            null,
                            "0"
                        )
                        mMessagesDatabaseReference!!.push().setValue(customFlowModel2)
                        mFirebaseDatabase.reference.child("Overview").child(
                            dietitianId!!
                        )
                        Tools.getGeneralSharedPref(activity).getString("profileImage", "")
                        Tools.getGeneralSharedPref(activity).getString("profileName", "User")
                    } else {
                        // Data child node at provided path does exist
                        sendR()
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            })
        // All uploads go under the chat_photos storage folder. Gallery images go directly in it,
        // while PDFs and audio go in its Attachments child.
        mStorageReference = mFirebaseStorage!!.reference.child("chat_photos")

        // ImagePickerButton shows an image picker to upload a image for a message
        mPhotoPickerButton.setOnClickListener {
            // Opens the attachment options sheet. The picked image or PDF comes back through
            // onActivityResult.
            showBottomSheetDialog()
        }

        if ("NO".equals("YES", ignoreCase = true)){
            mSendButton.visibility = View.GONE
            voice.visibility = View.VISIBLE
        }

        // The discard button starts hidden and appears only after a recording is stopped.
        deleteAudio.visibility = View.GONE

        // The filter caps the raw text at 500 characters, so pasted text is cut, not rejected.
        mMessageEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        mMessageEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val status = s.toString().trim { it <= ' ' }
                // The check uses the trimmed length. A field holding 500 characters with leading
                // or trailing spaces counts as under the limit and shows no toast.
                if (status.length >= 500 && limitFlag) {
                    limitFlag = false
                    Tools.initCustomToast(activity, "Text Limit reached!")
                }
                // Clearing the field re-arms the toast for the next time the limit is reached.
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    limitFlag = true
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // The photo picker shows only while the trimmed text is empty, so attachments and
                // typed text are not offered at the same time.
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    if (mPhotoPickerButton.visibility == View.GONE) {
                        mPhotoPickerButton.visibility = View.VISIBLE
                    }

                    if ("NO".equals("YES", ignoreCase = true)){
                        if (mSendButton.visibility == View.VISIBLE) {
                            mSendButton.visibility = View.GONE
                            voice.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Typing any non-blank text hides the picker until the field is blank again.
                    if (mPhotoPickerButton.visibility == View.VISIBLE) {
                        mPhotoPickerButton.visibility = View.GONE
                    }

                    if ("NO".equals("YES", ignoreCase = true)){
                        if (mSendButton.visibility == View.GONE) {
                            mSendButton.visibility = View.VISIBLE
                            voice.visibility = View.GONE
                        }
                    }
                }
            }
        })

        voice.setOnClickListener {
            // A short tap only shows a hint bubble above the button, which auto-hides after 3000
            // ms. Recording is started by a long press.
            ViewTooltip.on(activity, it).autoHide(true, 3000)
                .corner(30).color(activity!!.getColor(R.color.colorPrimary))
                .textColor(Color.parseColor("#ffffff"))
                .position(ViewTooltip.Position.TOP).text("Long click to start recording").show()
        }

        // Without RECORD_AUDIO, the long press only asks for the permission and does not record. A
        // later long press, after the permission is granted, opens the recording controls.
        voice.setOnLongClickListener {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity!!,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    50832
                )
            } else {
                showRecordingSheet()
            }
            // Returning true consumes the long press, so the tap listener's hint does not fire as
            // well.
            true
        }
        // Send button sends a message and clears the EditText on click
        mSendButton.setOnClickListener {
            // The same button sends either text or audio. A visible recording label means a
            // stopped recording is waiting, so the else branch uploads that file instead of the
            // typed text.
            if (recording.visibility == View.GONE) {
                val message = mMessageEditText.text.toString().trim { it <= ' ' }
                // Blank or whitespace-only input is ignored, with no push, notification or field
                // clear.
                if (message.isNotEmpty()) {
                    val c: Date = Calendar.getInstance().time
                    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    Log.d("Time Local", df.format(c))
                    df.timeZone = TimeZone.getTimeZone("UTC")
                    val formattedDate: String = df.format(c)
                    Log.d("Time in UTC", formattedDate)
                    // A day row is pushed when chats is empty or when the UTC date part of the
                    // last list item differs from now. For example, a last item at 23:50 UTC on
                    // one day and a send at 00:05 UTC the next day differ in the first token, so a
                    // day row is written before the message.
                    if (chats.size > 0) {
                        val model: ChatMessageModel = chats[chats.size - 1]
                        Log.d("index", "" + (chats.size - 1))
                        Log.d("TIME", formattedDate)
                        // This compares raw UTC strings from the database. The live listener, by
                        // contrast, compares local dates from Tools.getLocalDateTime, so the two
                        // day boundaries can disagree.
                        if (model.timestamp!!.split(" ").toTypedArray()[0] != formattedDate.split(
                                " "
                            ).toTypedArray()[0]
                        ) {
                            mMessagesDatabaseReference!!.push().setValue(
                                ChatMessageModel(
                                    null,
                                    null,
                                    formattedDate,
                                    null,
                                    "0"
                                )
                            )
                        }
                    } else {
                        mMessagesDatabaseReference!!.push().setValue(
                            ChatMessageModel(
                                null,
                                null,
                                formattedDate,
                                null,
                                "0"
                            )
                        )
                    }
                    // The message is not added to chats here. It appears when the live listener
                    // receives the pushed child. Any pending reply is attached inside
                    // pushMessageToFirebase.
                    pushMessageToFirebase(
                        ChatMessageModel(
                            userId,
                            mMessageEditText.getText().toString().trim { it <= ' ' },
                            formattedDate,
                            null,
                            "0"
                        )
                    )
                    // Falls back to "Dieter " plus the user id when no profile name is stored. The
                    // same name is used in the notification title and the overview entry.
                    val username = Tools.getGeneralSharedPref(activity).getString(
                        "profileName", "Dieter " + userId
                    )
                    // Sends a notification request through NetworkManager, with the trimmed text
                    // as its body.
                    NetworkManager.getInstance(activity).sendNotification(
                        activity,
                        "New Message From $username",
                        mMessageEditText.getText().toString().trim { it <= ' ' },
                        "1",
                        null
                    )
                    val overviewReference = mFirebaseDatabase.reference.child("Overview")
                    val profileImage = Tools.getGeneralSharedPref(activity).getString("profileImage", "")
                    val customId = Tools.getGeneralSharedPref(activity).getString("custom_id", "unknown")
                    // Writes the same summary under Overview/<dietitianId>/<userId> for every
                    // dietitian loaded by getDietitianList. If that list has not arrived yet, no
                    // overview entry is written.
                    updateOverview(
                        ChatOverviewModel(
                            mMessageEditText.getText().toString().trim { it <= ' ' },
                            formattedDate,
                            "false",
                            userId,
                            username,
                            profileImage,
                            customId
                        ),
                        overviewReference
                    )
                    // Clearing the field runs afterTextChanged, which shows the photo picker
                    // again.
                    mMessageEditText.setText("")
                }
            } else {
                // Wraps the recorded file in a content Uri through the app's FileProvider
                // authority, because uploadToFirebase takes a Uri. The file must lie inside a
                // folder that provider exposes.
                val uri = FileProvider.getUriForFile(
                    requireActivity(),
                    "com.qualanex.ediet.provider",
                    File(filePath)
                )
                // Type 4 makes uploadToFirebase store the file with the .mp3 suffix and "4" as its
                // fileflag.
                uploadToFirebase(uri, 4)
            // Restores the idle composer: text field and photo picker visible, recording controls
            // hidden.
            mMessageEditText.visibility = View.VISIBLE
            recording.visibility = View.GONE
            voice.visibility = View.VISIBLE
            deleteAudio.visibility = View.GONE
            mSendButton.visibility = View.GONE
            mPhotoPickerButton.visibility = View.VISIBLE
        }

        }
        // The adapter receives this exact list, so later chats.add and chats.clear calls must be
        // followed by a notify call to redraw.
        chats = ArrayList()
        chatmessages = rootView.findViewById(R.id.chatmessages)
        chatmessages.setHasFixedSize(true)
        chatmessages.setLayoutManager(LinearLayoutManager(activity))
        chatAdapter = ChatViewAdapter(this.chats, requireActivity())
        chatmessages.setAdapter(chatAdapter)
        // This dialog is only ever dismissed, by every ChildEventListener callback in initalize.
        pb = ProgressDialog(activity)
        pb!!.setMessage("Fetching Chats")
        val itemTouchHelperCallback =
            MessageSwipeController(requireActivity(), object : SwipeControllerActions {
                // Stores the swiped message's key and a preview text. The next
                // pushMessageToFirebase call consumes them. The key uses !!, so swiping a date
                // row, which has no key, throws.
                override fun showReplyUI(position: Int) {
                    replyMessageKey = chats[position].key!!
                    replyLayout.visibility = View.VISIBLE
                    // Text messages use their own text as the preview, with the booking marker
                    // shown as "Appointment Request". Every other fileflag is shown as
                    // "Attachment".
                    if (chats[position].fileflag.equals("0",ignoreCase = true)){
                        replyMessageText = chats[position].message
                        if (replyMessageText.trim { it <= ' ' }.equals("%%BOOKAPPOINTMENT%%",ignoreCase = true))
                            replyMessageText = "Appointment Request"
                    }else{
                        replyMessageText = "Attachment"
                    }
                    replyMessage.text = replyMessageText
                    Log.d("Selected Key", replyMessageKey)
                }
            })

        chatAdapter!!.setOnReplyClicked(object : OnClickListener {
            override fun onClick(pos: Int) {
                // Searches from the newest item backwards for the message whose key matches the
                // tapped message's replyKey, ignoring case. It scrolls to the first hit, flags it
                // for highlighting, and redraws only that row.
                for (i in chats.size - 1 downTo 0) {
                    if (chats[i].key!=null && chats[i].key!!.equals(chats[pos].replyKey, ignoreCase = true)) {
                        chatmessages.scrollToPosition(i)
                        chats[i].highlight = true
                        chatAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }
        })

        // Cancels the pending reply by blanking both fields, so pushMessageToFirebase sends the
        // next message without reply data.
        deleteReply.setOnClickListener {
            replyMessageKey = ""
            replyMessageText = ""
            replyLayout.visibility = View.GONE
        }
        if ("NO".equals("YES", true)){
            ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(chatmessages)
        }
        getDietitianList()
        chatAdapter!!.setOnClickListener {
            // Adapter item taps open the session booking screen when the sessions_access
            // preference is true, and the appointment booking screen otherwise.
            if (Tools.getGeneralSharedPref(activity)
                    .getBoolean("sessions_access", false)
            ) {
                startActivity(
                    Intent(
                        activity,
                        BookServiceActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        activity,
                        BookAppointment::class.java
                    )
                )
            }
        }

        chatAdapter!!.audioClickListener = (object :
            ChatViewAdapter.AudioClickedListener {
            override fun onAudioPlayed(
                position: Int,
                audioProgress: ChatViewAdapter.OnAudioProgress
            ) {
                // The audio URL is stored in imageurl for audio messages, the same field that
                // holds image and PDF links.
                val model = chats[position]
                //stop previous audio if any
                if (mediaPlayer != null) {
                    // Only one player exists at a time. Releasing and clearing the field also ends
                    // the old progress loop, because that loop re-posts only while the field still
                    // holds its own player.
                    mediaPlayer?.release()
                    mediaPlayer = null
                }
                // play new audio
                playInMediaPlayer(model.imageurl!!, audioProgress)
                Log.d("Playing Audio", model.imageurl.toString())
            }
        })

        deleteAudio.setOnClickListener {
            // Discarding only blanks filePath and resets the composer. The recorded file stays in
            // the cache folder.
            filePath = ""
            mMessageEditText.visibility = View.VISIBLE
            recording.visibility = View.GONE
            voice.visibility = View.VISIBLE
            deleteAudio.visibility = View.GONE
            mSendButton.visibility = View.GONE
            mPhotoPickerButton.visibility = View.VISIBLE
            Tools.initCustomToast(activity, "Audio discarded!")
        }
        initalize()
        return rootView
    }

    /**
     * Streams the URL through a new MediaPlayer and reports progress to the adapter in whole
     * seconds. prepare() is synchronous, so the caller waits until the stream is ready. On any
     * exception the new player is released and the error is printed.
     */
    private fun playInMediaPlayer(
        url: String,
        audioProgress: ChatViewAdapter.OnAudioProgress
    ) {
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepare()
            mediaPlayer.start()
            // The field must be set before the loop starts, because the loop's identity check
            // compares against it.
            this.mediaPlayer = mediaPlayer
            val handler = Handler()
            // The duration is in milliseconds and is cut to whole seconds. For example, 65400 ms
            // gives max 65.
            val max: Int =
                if (this.mediaPlayer != null) (this.mediaPlayer!!.duration) / 1000 else 0
            // runOnUiThread runs this first tick immediately when called on the main thread. Later
            // ticks come from handler.postDelayed.
            requireActivity().runOnUiThread(object : Runnable {
                override fun run() {
                    if (this@ChatFragment.mediaPlayer != null) {
                        // Progress is floored to seconds. With a 65400 ms clip, positions from
                        // 65000 ms onward give 65.
                        val i1: Int =
                            if (this@ChatFragment.mediaPlayer != null) (this@ChatFragment.mediaPlayer!!.currentPosition) / 1000 else 0
                        Log.d("Value", i1.toString())
                        audioProgress.onProgressChange(
                            i1,
                            max
                        )
                        // Playback counts as finished once the current second equals the duration
                        // second, which in the 65400 ms example happens from 65000 ms on. The
                        // player is then released, and the null field stops the re-posting below.
                        if (i1 == (if (this@ChatFragment.mediaPlayer != null) (this@ChatFragment.mediaPlayer!!.duration) / 1000 else 0)) {
                            if (this@ChatFragment.mediaPlayer != null) {
                                this@ChatFragment.mediaPlayer?.release()
                                this@ChatFragment.mediaPlayer = null
                                chatAdapter?.audioClickListener = null
                            }
                        }
                    }
                    // The callback re-posts itself every 100 ms while this player is the current one.
                    if (this@ChatFragment.mediaPlayer === mediaPlayer) handler.postDelayed(this, 100)
                }
            })
        } catch (e: Exception) {
            // The field is cleared only if it still points to this failed player, so a player
            // started by another click is left alone.
            if (this.mediaPlayer === mediaPlayer) this.mediaPlayer = null
            mediaPlayer.release()
            println(e.toString())
        }
    }

    /**
     * Swaps the composer for the recording controls and starts a WaveRecorder on a new .wav file
     * in the external cache. The stop button then shows send and discard, and the send button
     * uploads the file.
     */
    private fun showRecordingSheet() {
        mMessageEditText.visibility = View.GONE
        recording.visibility = View.VISIBLE
        voice.visibility = View.GONE
        stop.visibility = View.VISIBLE
        mPhotoPickerButton.visibility = View.GONE

        recording.text = "Recording"
        // The folder is appshare under the external cache directory. mkdirs creates it on first
        // use, and its result is not checked.
        val mediaStorageDir = File(
            activity?.externalCacheDir, "/appshare"
        )
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        // Naming the file by the current time in milliseconds gives each recording its own file.
        filePath = File(mediaStorageDir, "${Calendar.getInstance().timeInMillis}.wav").absolutePath
        val recorder = WaveRecorder(filePath)
        activeRecorder = recorder
        // The elapsed value is multiplied by 1000 before formatting, so the callback reports
        // seconds. For example, 75 gives "Recording 01:15".
        recorder.setOnTimeElapsed {
            recording.text = "Recording " + formatTimeUnit(it * 1000)
        }
        recorder.startRecording()

        // Stopping shows the send and discard buttons. The label stays visible, which is how the
        // send button knows an audio file is waiting.
        stop.setOnClickListener {
            mSendButton.visibility = View.VISIBLE
            deleteAudio.visibility = View.VISIBLE
            stop.visibility = View.GONE
            activeRecorder = null
            recorder.stopRecording()
        }
    }

    /**
     * Formats milliseconds as minutes and leftover seconds. For example, 125000 ms gives 2 minutes
     * and 125 − 120 = 5 seconds, which is "02:05". Minutes above 99 simply print wider.
     */
    private fun formatTimeUnit(timeInMilliseconds: Long): String {
        return try {
            String.format(
                Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)
                )
            )
        } catch (e: Exception) {
            "00:00"
        }
    }

    companion object {
        var flag = 0

        /**
         * Creates a new instance of this fragment with an empty arguments bundle.
         *
         * @return A new instance of fragment ChatFragment.
         */
        fun newInstance(param1: String, param2: String): ChatFragment {
            val fragment = ChatFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The pending reply, where a blank key means there is no reply. showReplyUI sets it, and the
     * delete button and pushMessageToFirebase clear it.
     */
    var replyMessageText = ""
    var replyMessageKey = ""

    /**
     * Attaches the pending reply, if any, to the outgoing model and then clears it. Each reply is
     * used by one message only, and the reply bar is hidden again.
     */
    fun pushMessageToFirebase(message: ChatMessageModel) {
        if (replyMessageKey.trim { it <= ' ' }.isNotEmpty()){
            message.replyMessage = replyMessageText
            message.replyKey = replyMessageKey
            replyMessageKey = ""
            replyMessageText = ""
            replyLayout.visibility = View.GONE
        }
        // push() creates a new child key under the thread. The live listener picks it up and adds
        // it to chats.
        mMessagesDatabaseReference!!.push().setValue(message)
    }

    /**
     * Maps dietitian id to name. It stays empty until getDietitianList succeeds, and
     * updateOverview writes nothing while it is empty.
     */
    var dietitians = JSONObject()

    /**
     * Fetches the dietitian list once per view creation. Only a response with res equal to 1 is
     * used. Parse errors are printed and network errors are ignored, which leaves the map
     * unchanged.
     */
    private fun getDietitianList(){
        NetworkManager.getInstance(activity)
            .sendGetRequest(Urls.getDietitians, activity, object : NetworkManager.OnAPIResponse{
                override fun onResponse(response: String) {
                    try {
                        val responseObject = JSONObject(response)
                        if (responseObject.getInt("res") == 1){
                            val dataArray = responseObject.getJSONArray("data")

                            // Each data entry supplies an id and a name. A repeated id overwrites
                            // the earlier name, so each id maps to one name.
                            for (i in 0 until dataArray.length()){
                                val data = dataArray.getJSONObject(i)
                                dietitians.put(data.getString("id"), data.getString("name"))
                            }

                            // The adapter gets the same JSONObject instance and is fully redrawn
                            // so that rows can show the names.
                            chatAdapter!!.setDietitians(dietitians)
                            chatAdapter!!.notifyDataSetChanged()

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                override fun onError() {
                }
            })
    }

    /**
     * Fans one summary out to Overview/<key>/<userId> for each map entry whose value is a String.
     * With three dietitians loaded, three identical writes are made.
     */
    fun updateOverview(overviewModel: ChatOverviewModel, dietitianChatReference: DatabaseReference){
        for(key in dietitians.keys()){
            try {
                if(dietitians.get(key) is String){
                    dietitianChatReference.child(key).child(userId!!).setValue(overviewModel)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun showBottomSheetDialog() {
        // Collapses the persistent in-layout sheet before the modal sheet opens, so the two are
        // not expanded together.
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val view = layoutInflater.inflate(R.layout.sheet_floating, null)
        val image = view.findViewById<LinearLayout>(R.id.image)
        val pdf = view.findViewById<LinearLayout>(R.id.pdf)
        val video = view.findViewById<LinearLayout>(R.id.video)
        val mealChange = view.findViewById<LinearLayout>(R.id.mealChange)
        val extensionRequest = view.findViewById<LinearLayout>(R.id.extensionRequest)

        // Each option dismisses the sheet first. The click handlers read mBottomSheetDialog only
        // when tapped, by which time it has been assigned below.
        image.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            openGallery()
        }
        video.visibility = View.GONE
        // Lets the user pick any local PDF. Request code 12346 routes the result to
        // uploadToFirebase with type 2 in onActivityResult.
        pdf.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Complete action using"
                ), 12346
            )
        }
        video.setOnClickListener { v: View? ->
        }
        // Appends a %%MEALCHANGE%% card only to the local list. Nothing is written to the database
        // here, so the next sendR load, which clears chats, leaves it out.
        mealChange.setOnClickListener { view1: View? ->
            mBottomSheetDialog!!.dismiss()
            val c: Date = Calendar.getInstance().time
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            df.timeZone = TimeZone.getTimeZone("UTC")
            val formattedDate: String = df.format(c)
            chats.add(
                ChatMessageModel(
                    userId,
                    "%%MEALCHANGE%%",
                    formattedDate,
                    null,
                    "0"
                )
            )
            chatAdapter!!.notifyDataSetChanged()
            chatmessages.scrollToPosition(chats.size - 1)
        }
        // Works like the meal-change option but with the %%EXTENSION%% marker, which is also kept
        // only in the local list.
        extensionRequest.setOnClickListener { view12: View? ->
            mBottomSheetDialog!!.dismiss()
            val c: Date = Calendar.getInstance().time
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            df.timeZone = TimeZone.getTimeZone("UTC")
            val formattedDate: String = df.format(c)
            chats.add(
                ChatMessageModel(
                    userId,
                    "%%EXTENSION%%",
                    formattedDate,
                    null,
                    "0"
                )
            )
            chatAdapter!!.notifyDataSetChanged()
            chatmessages.scrollToPosition(chats.size - 1)
        }

        // The dialog is created after the listeners are attached. The status-bar flag and
        // transparent parent background let the sheet's own layout show through.
        mBottomSheetDialog = BottomSheetDialog(requireActivity())
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        (view.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        mBottomSheetDialog!!.show()
        // Clearing the field on dismiss means a new dialog is built on each open, and stale
        // handlers never see an old instance.
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Attaches the live listener once. The null check stops a second call from adding a duplicate
     * listener, which would add every message twice.
     */
    fun initalize() {
        // Listens for messages added after the latest existing one
        if (mChildEventLintener == null) {
            mChildEventLintener = object : ChildEventListener {
                // Called with the current last child on attach, then with each newer child. The
                // first call is skipped because sendR already loaded that record, and a seeded
                // empty thread's records arrive through this path.
                override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                    pb!!.dismiss()
                    if (!firstFlag) {
                        firstFlag = true
                    } else {
                        val message =
                            dataSnapshot.getValue(
                                ChatMessageModel::class.java
                            )
                        // getValue needs a ChatMessageModel with fields matching the stored names.
                        // The push key is copied into the model so that reply lookups can match
                        // it.
                        message!!.key = dataSnapshot.key
                        //Check if message is not blank
                        if (message.message != null || message.imageurl != null) {
                            if (message.message != null) {
                                if ("%%BOOKAPPOINTMENT%%".equals(message.message, true)) {
                                    // The booking marker is shown only when
                                    // Tools.showBookAppointment allows it. When it does not,
                                    // neither the marker nor its day row is added.
                                    if (Tools.showBookAppointment(activity)) {
                                        // The incoming and previous timestamps are converted to
                                        // local time, and their first space-separated tokens are
                                        // compared. A differing local date, or an empty list,
                                        // first inserts a day row carrying the incoming timestamp.
                                        var date = Tools.getLocalDateTime(message.timestamp)
                                        var oldTime = ""
                                        if (chats.size != 0) oldTime =
                                            Tools.getLocalDateTime(chats[chats.size - 1].timestamp)
                                        if (oldTime.isEmpty()) {
                                            val dateMessage = ChatMessageModel(
                                                null, null,
                                                message.timestamp, null, null
                                            )
                                            chats.add(dateMessage)
                                        } else {
                                            if (!date.split(" ").toTypedArray()[0]
                                                    .equals(
                                                        oldTime.split(" ").toTypedArray()[0],
                                                        ignoreCase = true
                                                    )
                                            ) {
                                                val dateMessage = ChatMessageModel(
                                                    null, null,
                                                    message.timestamp, null, null
                                                )
                                                chats.add(dateMessage)
                                            }
                                        }
                                        chats.add(message)
                                    }
                                } else {
                                    // Works like the branch above for ordinary text messages: a
                                    // local-day check, an optional day row, then the message
                                    // itself.
                                    var date = Tools.getLocalDateTime(message.timestamp)
                                    var oldTime = ""
                                    if (chats.size != 0) oldTime =
                                        Tools.getLocalDateTime(chats[chats.size - 1].timestamp)
                                    if (oldTime.isEmpty()) {
                                        val dateMessage = ChatMessageModel(
                                            null, null,
                                            message.timestamp, null, null
                                        )
                                        chats.add(dateMessage)
                                    } else {
                                        if (!date.split(" ").toTypedArray()[0]
                                                .equals(
                                                    oldTime.split(" ").toTypedArray()[0],
                                                    ignoreCase = true
                                                )
                                        ) {
                                            val dateMessage = ChatMessageModel(
                                                null, null,
                                                message.timestamp, null, null
                                            )
                                            chats.add(dateMessage)
                                        }
                                    }
                                    chats.add(message)
                                }
                            } else {
                                // Handles records that have a URL but no text, such as images,
                                // PDFs and audio, with the same day-row rule.
                                var date = Tools.getLocalDateTime(message.timestamp)
                                var oldTime = ""
                                if (chats.size != 0) oldTime =
                                    Tools.getLocalDateTime(chats[chats.size - 1].timestamp)
                                if (oldTime.isEmpty()) {
                                    val dateMessage = ChatMessageModel(
                                        null, null,
                                        message.timestamp, null, null
                                    )
                                    chats.add(dateMessage)
                                } else {
                                    if (!date.split(" ").toTypedArray()[0]
                                            .equals(
                                                oldTime.split(" ").toTypedArray()[0],
                                                ignoreCase = true
                                            )
                                    ) {
                                        val dateMessage = ChatMessageModel(
                                            null, null,
                                            message.timestamp, null, null
                                        )
                                        chats.add(dateMessage)
                                    }
                                }
                                chats.add(message)
                            }
                        }
                        Log.d("I'm here", message.timestamp)
                        // The whole list is redrawn, even when only one or two rows were added,
                        // and then scrolled to the newest item.
                        chatAdapter!!.notifyDataSetChanged()
                        chatmessages.scrollToPosition(chats.size - 1)
                    }
                }

                // Edits, removals and moves do not update chats. These callbacks only dismiss the
                // progress dialog.
                override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
                    pb!!.dismiss()
                }

                override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    pb!!.dismiss()
                }

                override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
                    pb!!.dismiss()
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    pb!!.dismiss()
                }
            }
            // Listening to only the last child means each new push replaces the previous one in
            // the query, so onChildAdded fires once per new message.
            val query = mMessagesDatabaseReference!!.limitToLast(1)
            query.addChildEventListener(mChildEventLintener!!)
        }
    }

    override fun onDetach() {
        // Removes the listener from a limitToLast(1) query on the same reference that initalize
        // used. The null assignment then lets a later initalize attach a fresh one.
        mChildEventLintener?.let { mMessagesDatabaseReference?.limitToLast(1)?.removeEventListener(it) }
        mChildEventLintener = null
        // Resetting the flag makes a re-attached listener skip its initial last-child delivery
        // again.
        firstFlag = false
        // Playback and any unfinished recording are stopped here so that neither keeps running
        // after the fragment leaves its activity.
        mediaPlayer?.release()
        mediaPlayer = null
        activeRecorder?.stopRecording()
        activeRecorder = null
        super.onDetach()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 12345 comes from openGallery. The image is stored as
        // chat_photos/<userId>_<millis>_<last path segment>, and the message's fileflag is "1".
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            val selectedImageUri = data!!.data
            // Get a reference to store file at chat_photos/<FILENAME>
            val photoRef = mStorageReference!!.child(userId + "_" + Calendar.getInstance().timeInMillis + "_" + selectedImageUri!!.lastPathSegment!!)
            // Upload file to Firebase Storage
            val uploadTask = photoRef.putFile(selectedImageUri)
            val pb = Tools.getDialog("Uploading Image...", activity)
            pb.show()
            // A failed upload dismisses the dialog and rethrows, so the completion listener sees a
            // failed task. A successful upload chains into fetching the download URL.
            uploadTask.continueWithTask(Continuation { task ->
                if (!task.isSuccessful) {
                    pb.dismiss()
                    throw task.exception!!
                }
                // Continue with the task to get the download URL
                photoRef.downloadUrl
            }).addOnCompleteListener { task ->
                pb.dismiss()
                // Only the download URL is stored in the message. Reading the image back relies on
                // that URL.
                if (task.isSuccessful) {
                    val downloadUri = task.result!!
                    val c: Date = Calendar.getInstance().time
                    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    df.timeZone = TimeZone.getTimeZone("UTC")
                    val formattedDate: String = df.format(c)
                    val friendlyMessage = ChatMessageModel(
                        userId, null,
                        formattedDate, downloadUri.toString(), "1"
                    )
                    // Like text messages, the image record is pushed with no day-row check and
                    // reaches chats through the live listener.
                    mMessagesDatabaseReference!!.push().setValue(friendlyMessage)
                    val username = Tools.getGeneralSharedPref(activity).getString(
                        "profileName", "Dieter " + userId
                    )
                    NetworkManager.getInstance(activity).sendNotification(
                        activity, "New Message From $username",
                        "Sent an Attachment", "1", null
                    )
                    val overviewReference = mFirebaseDatabase.reference.child("Overview")
                    val profileImage = Tools.getGeneralSharedPref(activity).getString("profileImage", "")
                    val customId = Tools.getGeneralSharedPref(activity).getString("custom_id", "unknown")
                    updateOverview(
                        ChatOverviewModel(
                            "Sent an attachment", formattedDate, "false",
                            userId,
                            username,
                            profileImage,
                            customId
                        ),
                        overviewReference
                    )
                } else {
                    Tools.initNetworkErrorToast(activity)
                }
            }
        } else if (requestCode == 12346 && resultCode == Activity.RESULT_OK) {
            // Code 12346 comes from the PDF option in the attachment sheet.
            uploadToFirebase(data!!.data, 2)
        }
    }

    /**
     * Uploads a picked or recorded file, then pushes a message whose fileflag is the given type.
     * It sends a notification request and overview summaries the same way as image uploads.
     * textMessage becomes the message text and is null unless a caller passes one.
     */
    fun uploadToFirebase(selected: Uri?, fileType: Int, textMessage: String? = null) {
        // Type 2 gets the .pdf suffix and every other type gets .mp3. Two uploads in the same
        // millisecond would share a name.
        val fileName: String = if (fileType == 2) Calendar.getInstance().timeInMillis.toString() + ".pdf" else Calendar.getInstance().timeInMillis.toString() + ".mp3"
        val photoRef = mStorageReference!!.child("Attachments").child(fileName)
        // selected!! throws if the picker returned no data Uri.
        val uploadTask = photoRef.putFile(selected!!)
        val pb = Tools.getDialog("Uploading...", activity)
        pb.show()
        // Rethrowing on failure skips the download-URL step and lands in the else branch below
        // with a network-error toast.
        uploadTask.continueWithTask(Continuation { task ->
            if (!task.isSuccessful) {
                pb.dismiss()
                throw task.exception!!
            }
            // Continue with the task to get the download URL
            photoRef.downloadUrl
        }).addOnCompleteListener { task ->
            pb.dismiss()
            if (task.isSuccessful) {
                val downloadUri = task.result!!
                val c: Date = Calendar.getInstance().time
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                df.timeZone = TimeZone.getTimeZone("UTC")
                val formattedDate: String = df.format(c)
                // Stores the download URL in imageurl and the type as a string, for example "2"
                // for PDF and "4" for audio.
                val friendlyMessage = ChatMessageModel(
                    userId, textMessage,
                    formattedDate, downloadUri.toString(), fileType.toString()
                )
                mMessagesDatabaseReference!!.push().setValue(friendlyMessage)
                val username = Tools.getGeneralSharedPref(activity).getString(
                    "profileName",
                    "Dieter " + userId
                )
                NetworkManager.getInstance(activity).sendNotification(
                    activity, "New Message From $username",
                    "Sent an Attachment", "1", null
                )
                val overviewReference = mFirebaseDatabase.reference.child("Overview")
                val profileImage = Tools.getGeneralSharedPref(activity).getString("profileImage", "")
                val customId = Tools.getGeneralSharedPref(activity).getString("custom_id", "unknown")
                updateOverview(
                    ChatOverviewModel(
                        "Sent an attachment", formattedDate, "false",
                        userId,
                        username,
                        profileImage,
                        customId
                    ),
                    overviewReference
                )
            } else {
                Tools.initNetworkErrorToast(activity)
            }
        }
    }

    /**
     * Request code 12345 is matched in onActivityResult to run the image upload path.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Complete action using"
            ), 12345
        )
    }

    /**
     * Loads the whole thread with one REST GET of its JSON, ordered by key, instead of through the
     * listener. It then rebuilds chats with day rows. initalize's first-delivery skip relies on
     * this load covering the last record.
     */
    private fun sendR() {
        val progressDialog = Tools.getDialog("Fetching data...", activity)
        progressDialog.show()
        // The query string orders the JSON by $key, and the keys are also sorted again locally
        // after parsing.
        val url: String =
            "https://YOUR_PROJECT_ID.firebaseio.com/Messages/" + userId + "/" + clinicId + ".json?orderBy=\"\$key\""

        Log.d("Call to URL ", url)
        // Request a string response from the provided URL.
        val stringRequest = StringRequest(Request.Method.GET, url,
                com.android.volley.Response.Listener { response ->
                    progressDialog.dismiss()
                    try {
                        val jsonObject = JSONObject(response)
                        // The sort is by string order. Push keys start with an encoded write time,
                        // so string order matches the order of writing.
                        val keys: Iterator<String> = jsonObject.keys().asSequence().sorted().iterator()
                        // The list is cleared only after the response parsed as JSON. A malformed
                        // body leaves the old list in place because the exception is caught.
                        chats.clear()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // Keys are sorted above, and push keys sort in the order they were
                            // written. Non-object values, such as the sibling
                            // "dId" string, are skipped.
                            if (jsonObject[key] is JSONObject) {
                                val chatObject = jsonObject.getJSONObject(key)
                                // Objects without a sender, such as stored day rows, are skipped,
                                // because day rows are rebuilt below from local dates.
                                if (chatObject.optString("sender", null) != null) {
                                    val date =
                                        Tools.getLocalDateTime(
                                            chatObject.optString(
                                                "timestamp",
                                                null
                                            )
                                        )
                                    var oldTime = ""
                                    if (chats.size != 0) oldTime =
                                        Tools.getLocalDateTime(chats[chats.size - 1].timestamp)
                                    // An empty list gets a leading day row. After that, a day row
                                    // is added each time the local date of a message differs from
                                    // the previous list item.
                                    if (oldTime.isEmpty()) {
                                        val dateMessage = ChatMessageModel(
                                            null, null,
                                            chatObject.optString("timestamp", null), null, null
                                        )
                                        chats.add(dateMessage)
                                    } else {
                                        if (!date.split(" ").toTypedArray()[0]
                                                .equals(
                                                    oldTime.split(" ").toTypedArray()[0],
                                                    ignoreCase = true
                                                )
                                        ) {
                                            val dateMessage = ChatMessageModel(
                                                null, null,
                                                chatObject.optString("timestamp", null), null, null
                                            )
                                            chats.add(dateMessage)
                                        }
                                    }
                                    // Missing fields become null through optString with a null
                                    // fallback. replyKey, replyMessage and the push key are copied
                                    // too, so reply jumps work on loaded history.
                                    val message = ChatMessageModel(
                                        chatObject.optString("sender", null),
                                        chatObject.optString("message", null),
                                        chatObject.optString("timestamp", null),
                                        chatObject.optString("imageurl", null),
                                        chatObject.optString("fileflag", null)
                                    )
                                    message.replyKey = chatObject.optString("replyKey",null)
                                    message.replyMessage = chatObject.optString("replyMessage",null)
                                    message.key = key
                                    chats.add(message)
                                }
                            }
                        }
                        // One full redraw after the loop, then a scroll to the newest item. On
                        // errors, the list and view stay as they were.
                        chatAdapter!!.notifyDataSetChanged()
                        chatmessages.scrollToPosition(chats.size - 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                com.android.volley.Response.ErrorListener {
                    progressDialog.dismiss()
                })
        // Allows 50000 ms per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )

        // Add the request to the RequestQueue.
        val queue = Volley.newRequestQueue(activity)
        // A new queue is created for each call, and it is stopped once this request finishes, so
        // its worker threads do not linger.
        queue.addRequestFinishedListener<String> { queue.stop() }
        queue.add(stringRequest)
    }
}
