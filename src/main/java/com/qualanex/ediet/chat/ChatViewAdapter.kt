/*
 * Binds a chat message list to a RecyclerView with five row kinds: sent and received text or
 * media, sent and received audio, and date banners. The kind for each position comes from
 * comparing the sender with the stored userId and checking whether fileflag is "4". The adapter
 * owns at most one MediaPlayer at a time and tracks the row that shows it through playingPosition
 * and playingHolder. A Handler that calls back into this adapter drives two timed jobs: a seek-bar
 * tick every 100 ms while audio plays, and removing a row's highlight tint one second after it is
 * drawn. Starting playback records the player, and completion or stopPlayer releases it, resets
 * the row and sets playingPosition back to NO_POSITION.
 */
package com.qualanex.ediet.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.ViewImageActivity
import com.qualanex.ediet.databinding.ReceivedAudioItemBinding
import com.qualanex.ediet.databinding.SentAudioItemBinding

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps a reference to the caller's list and reads it on every bind, so getItemCount and every
 * view type follow whatever the list holds at that moment.
 */
class ChatViewAdapter(
    internal val list: ArrayList<ChatMessageModel>,
    internal val mCtx: Context
) : RecyclerView.Adapter<ViewHolder>(), Handler.Callback {
    /**
     * The two codes must differ because handleMessage switches on msg.what and removeMessages
     * cancels by code, so the tick loop and the highlight timer can each be cancelled alone.
     */
    private var MSG_UPDATE_SEEK_BAR = 1845
    private var HIGHLIGHT_VIEW = 1846

    /**
     * A Handler built without an explicit Looper binds to the Looper of the thread that builds the
     * adapter, and all ticks and highlight timeouts run on that thread.
     */
    private val uiUpdateHandler: Handler = Handler(this)
    /**
     * Shared by every audio row. It is null while nothing is loaded and is assigned only after
     * prepare and start have both succeeded.
     */
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Read as a map from sender id to display name through getString(sender). While it is null,
     * received rows take the name from shared preferences instead.
     */
    private var dietitians: JSONObject? = null
    /**
     * The one row whose tint is pending removal. A new highlight clears this holder first, so at
     * most one row keeps the tint.
     */
    private var highlightedHolder: RecyclerView.ViewHolder? = null
    /**
     * Set in onBindViewHolder when the bound position equals playingPosition. It is reset on
     * completion and nulled when that row is recycled.
     */
    internal var playingHolder: RecyclerView.ViewHolder? = null
    /**
     * -1 means no audio row is playing, the same value as RecyclerView.NO_POSITION, which
     * releaseMediaPlayer writes back.
     */
    internal var playingPosition = -1


    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on them. Any code that
     * matches none of the first four gets a banner holder.
     */
    companion object {
        private const val typeSent = 1
        private const val typeReceived = 2
        private const val typeDateBanner = 3
        private const val ITEM_SENT_AUDIO = 4
        private const val ITEM_RECEIVED_AUDIO = 5
    }

    /**
     * Receives the bind-time position of a tapped appointment card.
     */
    private var onClickListener: OnClickListener? = null
    /**
     * Receives the current adapter position of a row whose quoted reply was tapped.
     */
    private var onReplyClicked: OnClickListener? = null
    private var onSeekBarChangeListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setOnReplyClicked(onReplyClicked: OnClickListener?) {
        this.onReplyClicked = onReplyClicked
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnClickListener?) {
        this.onSeekBarChangeListener = onSeekBarChangeListener
    }

    /**
     * Does not notify the adapter. The names show only when received rows are bound again.
     */
    fun setDietitians(dietitians: JSONObject?) {
        this.dietitians = dietitians
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets text and
     * visibility.
     */
    class SentViewHolder(view: View) : ViewHolder(view) {
        var image = view.findViewById<ImageView>(R.id.image)
        var message = view.findViewById<EmojiconTextView>(R.id.message)
        var time = view.findViewById<TextView>(R.id.time)
        var attachmentLayout = view.findViewById<CardView>(R.id.attachmentLayout)
        var text_attachment = view.findViewById<TextView>(R.id.text_attachment)
        var attachmentImage = view.findViewById<AppCompatImageView>(R.id.attachmentImage)
        var replyLayout = view.findViewById<LinearLayout>(R.id.replyLayout)
        var replyMessage = view.findViewById<EmojiconTextView>(R.id.replyMessage)
        var mainItemBack = view.findViewById<View>(R.id.mainItemBack)
        /**
         * Shown only while the message's unread field is non-empty.
         */
        var unsent = view.findViewById<View>(R.id.unsent)
        fun removeHighLight() {
            // In ARGB, "#00ffffff" has alpha 00, which makes the background fully transparent.
            mainItemBack.setBackgroundColor(Color.parseColor("#00ffffff"))
        }

        /**
         * Draws a translucent black tint and posts msg one second later. handleMessage removes the
         * tint when that message code arrives. The handler must not be null.
         */
        fun addHighLight(handelr: Handler?, msg: Int) {
            mainItemBack.setBackgroundColor(Color.parseColor("#1A000000"))
            handelr!!.sendEmptyMessageDelayed(msg, 1000)
        }
    }

    /**
     * Same as SentViewHolder plus a sender label and an appointment card. That card replaces the
     * message text when the message is the booking marker.
     */
    class ReceivedViewHolder(view: View) : ViewHolder(view) {
        var image = view.findViewById<ImageView>(R.id.image)
        var message = view.findViewById<EmojiconTextView>(R.id.message)
        var time = view.findViewById<TextView>(R.id.time)
        var attachmentLayout = view.findViewById<CardView>(R.id.attachmentLayout)
        var appointmentView = view.findViewById<LinearLayout>(R.id.appointmentView)
        var text_attachment = view.findViewById<TextView>(R.id.text_attachment)
        var attachmentImage = view.findViewById<AppCompatImageView>(R.id.attachmentImage)
        var sender = view.findViewById<TextView>(R.id.sender)
        var replyLayout = view.findViewById<LinearLayout>(R.id.replyLayout)
        var replyMessage = view.findViewById<EmojiconTextView>(R.id.replyMessage)
        var mainItemBack = view.findViewById<View>(R.id.mainItemBack)

        var appointmentLabel = view.findViewById<TextView>(R.id.appointmentLabel)
        var appointmentButton = view.findViewById<TextView>(R.id.appointmentButton)

        fun removeHighLight() {
            mainItemBack.setBackgroundColor(Color.parseColor("#00ffffff"))
        }

        fun addHighLight(handelr: Handler?, msg: Int) {
            mainItemBack.setBackgroundColor(Color.parseColor("#1A000000"))
            handelr!!.sendEmptyMessageDelayed(msg, 1000)
        }
    }

    /**
     * Date separator rows. These are used for any list entry whose sender is null.
     */
    class BannerViewHolder(view: View) : ViewHolder(view) {
        var date = view.findViewById<TextView>(R.id.date)
    }

    /**
     * The constructor is private, so holders come only from from(). It inflates the binding with
     * attachToRoot false, because RecyclerView attaches the row itself.
     */
    class SentAudioViewHolder private constructor(val binding: SentAudioItemBinding) :
        ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = SentAudioItemBinding.inflate(layoutInflater, parent, false)
                return SentAudioViewHolder(binding)
            }
        }

        /**
         * Leaves the seek bar disabled until updatePlayingView enables it for the playing row. The
         * play tap reports absoluteAdapterPosition at click time, so it stays right after inserts
         * above the row.
         */
        fun bind(
            audio: ChatMessageModel,
            clickListener: OnClickListener?,
            onSeekBarChangeListener: OnClickListener?
        ) {
            binding.progress.isEnabled = false

            binding.textTime.text = Tools.getLocalDateTimeAMPM(audio.timestamp)
            binding.play.setOnClickListener {
                clickListener?.onClick(absoluteAdapterPosition)
            }

            binding.progress.setOnSeekBarChangeListener(SentAudioSeekBarListener(
                onSeekBarChangeListener
            ))
        }

        /**
         * handleMessage passes currentPosition and updatePlayingView sets max from duration, so
         * value and max are both in milliseconds.
         */
        fun setProgress(mediaPlayer: Int) {
            binding.progress.progress = mediaPlayer
        }

        /**
         * Returns the row to its idle look: bar at zero, dragging off and the play icon.
         */
        fun updateNonPlayingView() {

            binding.progress.isEnabled = false
            binding.progress.progress = 0
            binding.play.setImageResource(R.drawable.ic_play_plain)
        }

        /**
         * Example: duration 30000 and currentPosition 12000 give a bar 40% filled. While the
         * player runs, a tick is posted 100 ms later and handleMessage keeps re-posting it. When
         * paused, pending ticks are removed, so the loop stops and the pause icon changes back to
         * play.
         */
        fun updatePlayingView(
            mediaPlayer: MediaPlayer?,
            uiUpdateHandler: Handler?,
            MSG_UPDATE_SEEK_BAR: Int
        ) {
            Log.d("playing view", "true")
            binding.progress.max = mediaPlayer!!.duration
            binding.progress.progress = mediaPlayer.currentPosition
            binding.progress.isEnabled = true
            if (mediaPlayer.isPlaying) {
                uiUpdateHandler!!.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
                binding.play.setImageResource(R.drawable.ic_pause)
            } else {
                uiUpdateHandler!!.removeMessages(MSG_UPDATE_SEEK_BAR)
                binding.play.setImageResource(R.drawable.ic_play_plain)
            }

        }

        /**
         * Swaps the play button for the loading view. endLoading swaps them back, so the two calls
         * must be paired or the play button stays hidden.
         */
        fun startLoading() {
            Log.d("loading", "true")
            binding.loading.visibility = View.VISIBLE
            binding.play.visibility = View.GONE
        }

        fun endLoading() {
            Log.d("end loading", "true")
            binding.loading.visibility = View.GONE
            binding.play.visibility = View.VISIBLE
        }

        fun removeHighLight() {
            binding.lytParent.setBackgroundColor(Color.parseColor("#00ffffff"))
        }

        fun addHighLight(handelr: Handler?, msg: Int) {
            binding.lytParent.setBackgroundColor(Color.parseColor("#1A000000"))
            handelr!!.sendEmptyMessageDelayed(msg, 1000)
        }
    }

    /**
     * Mirrors SentAudioViewHolder and adds a sender name line resolved the same way as received
     * text rows.
     */
    class ReceivedAudioViewHolder private constructor(val binding: ReceivedAudioItemBinding) :
        ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ReceivedAudioItemBinding.inflate(layoutInflater, parent, false)
                return ReceivedAudioViewHolder(binding)
            }
        }

        fun bind(
            audio: ChatMessageModel, type: String,
            dietitians: JSONObject?,
            mCtx: Context,
            clickListener: OnClickListener?,
            onSeekBarChangeListener: OnClickListener?
        ) {
            // Made visible first, because a recycled holder may have been hidden by a failed name
            // lookup.
            binding.senderName.visibility = View.VISIBLE
            // With no name map, a sender equal to the stored dietitianId (ignoring case, default
            // "-1") shows dietitianName. Any other sender shows clinic. Both fall back to
            // "Practitioner".
            if (dietitians == null) {
                if (audio.sender.equals(
                        Tools.getGeneralSharedPref(mCtx).getString("dietitianId", "-1"), true
                    )
                ) {
                    binding.senderName.text = Tools.getGeneralSharedPref(mCtx)
                        .getString("dietitianName", "Practitioner")
                } else {
                    binding.senderName.text =
                        Tools.getGeneralSharedPref(mCtx).getString("clinic", "Practitioner")
                }
            } else {
                // getString throws JSONException when the sender id has no entry, and the name
                // line is then hidden.
                try {
                    binding.senderName.text = dietitians.getString(audio.sender)
                } catch (e: JSONException) {
                    binding.senderName.visibility = View.GONE
                    e.printStackTrace()
                }
            }
            binding.progress.isEnabled = false

            binding.textTime.text = Tools.getLocalDateTimeAMPM(audio.timestamp)
            binding.play.setOnClickListener {
                clickListener?.onClick(absoluteAdapterPosition)
            }

            binding.progress.setOnSeekBarChangeListener(
                ReceivedAudioSeekBarListener(
                    onSeekBarChangeListener
                )
            )
        }

        fun setProgress(mediaPlayer: Int) {
            binding.progress.progress = mediaPlayer
        }

        fun updateNonPlayingView() {

            binding.progress.isEnabled = false
            binding.progress.progress = 0
            binding.play.setImageResource(R.drawable.ic_play_plain)
        }

        fun updatePlayingView(
            mediaPlayer: MediaPlayer?,
            uiUpdateHandler: Handler?,
            MSG_UPDATE_SEEK_BAR: Int
        ) {
            Log.d("playing view", "true")
            binding.progress.max = mediaPlayer!!.duration
            binding.progress.progress = mediaPlayer.currentPosition
            binding.progress.isEnabled = true
            if (mediaPlayer.isPlaying) {
                uiUpdateHandler!!.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
                binding.play.setImageResource(R.drawable.ic_pause)
            } else {
                uiUpdateHandler!!.removeMessages(MSG_UPDATE_SEEK_BAR)
                binding.play.setImageResource(R.drawable.ic_play_plain)
            }

        }

        fun startLoading() {
            Log.d("loading", "true")
            binding.loading.visibility = View.VISIBLE
            binding.play.visibility = View.GONE
        }

        fun endLoading() {
            Log.d("end loading", "true")
            binding.loading.visibility = View.GONE
            binding.play.visibility = View.VISIBLE
        }


        fun removeHighLight() {
            binding.lytParent.setBackgroundColor(Color.parseColor("#00ffffff"))
        }

        fun addHighLight(handelr: Handler?, msg: Int) {
            binding.lytParent.setBackgroundColor(Color.parseColor("#1A000000"))
            handelr!!.sendEmptyMessageDelayed(msg, 1000)
        }
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires. Audio rows use view binding
     * through from(), while the rest use findViewById holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == typeSent) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.sent_chat_item, parent, false)
            SentViewHolder(v)
        } else if (viewType == typeReceived) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.received_chat_item, parent, false)
            ReceivedViewHolder(v)
        } else if (viewType == ITEM_SENT_AUDIO)
            SentAudioViewHolder.from(parent)
        else if (viewType == ITEM_RECEIVED_AUDIO)
            ReceivedAudioViewHolder.from(parent)
        else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.date_chat_banner, parent, false)
            BannerViewHolder(v)
        }

    }

    /**
     * A negative position comes from absoluteAdapterPosition of a detached holder (NO_POSITION).
     * Mapping it to the banner type keeps the callers below from indexing the list with -1 and
     * makes them do nothing. Example: stored userId "u7", sender "U7" and fileflag "4" give
     * ITEM_SENT_AUDIO. The same row from another sender gives ITEM_RECEIVED_AUDIO.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < 0)
            typeDateBanner
        else if (list[position].sender == null)
            typeDateBanner
        else if (list[position].sender.equals(
                Tools.getGeneralSharedPref(mCtx).getString("userId", "-1"),
                ignoreCase = true
            )
        )
            if (list[position].fileflag == "4") {
                ITEM_SENT_AUDIO
            } else {
                typeSent
            }
        else {
            if (list[position].fileflag == "4") {
                ITEM_RECEIVED_AUDIO
            } else {
                typeReceived
            }
        }


    }

    var audioClickListener: AudioClickedListener? = null

    interface AudioClickedListener {
        fun onAudioPlayed(position: Int, audioProgress: OnAudioProgress)

    }

    interface OnAudioProgress {
        fun onProgressChange(progress: Int, max: Int)
    }

    /**
     * Each branch recomputes the view type, which reads shared preferences again. The holder casts
     * rely on onCreateViewHolder having built the matching class for that type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = list[position]
        if (getItemViewType(position) == typeDateBanner) {
            val bannerViewHolder = holder as BannerViewHolder
            if (model.timestamp != null) {
                bannerViewHolder.date.text = Tools.getLocalTimeBanner(model.timestamp)
            }
        } else if (getItemViewType(position) == typeSent) {
            val sentViewHolder = holder as SentViewHolder
            val time = Tools.getLocalDateTimeAMPM(model.timestamp)

            // isHighlight is cleared once drawn, so a rebind does not flash the row again. Rows
            // that are not highlighted clear their tint, because a recycled holder may still carry
            // it.
            if (model.isHighlight) {
                clearHighlight(highlightedHolder)
                highlightedHolder = holder
                model.isHighlight = false
                sentViewHolder.addHighLight(uiUpdateHandler, HIGHLIGHT_VIEW)
            } else {
                clearHighlight(holder)
            }
            // A null or empty unread hides the marker, and any other value shows it.
            if (model.unread == null || model.unread!!.isEmpty()) {
                sentViewHolder.unsent.visibility = View.GONE
            } else {
                sentViewHolder.unsent.visibility = View.VISIBLE
            }
            // Hidden first so that media rows never show a stale reply from a recycled holder.
            // Only the text branch below can make it visible again.
            sentViewHolder.replyLayout.visibility = View.GONE
            sentViewHolder.time.text = time

            // A null imageurl means a plain text message. Otherwise fileflag picks the media
            // layout.
            if (model.imageurl == null) {
                sentViewHolder.message.text = model.message
                // Long press opens the copy popup. Returning true consumes the event so no click
                // follows it.
                sentViewHolder.message.setOnLongClickListener { v: View ->
                    copyToClipboard(
                        sentViewHolder.message.text.toString(),
                        v
                    )
                    true
                }
                sentViewHolder.image.visibility = View.GONE
                sentViewHolder.attachmentLayout.visibility = View.GONE
                sentViewHolder.message.visibility = View.VISIBLE

                // this part holds replying to message
                if (model.replyKey != null) {
                    // trim with it <= ' ' strips spaces and control characters, so a blank
                    // replyKey counts as no reply.
                    if (model.replyKey!!.trim { it <= ' ' }.isNotEmpty()) {
                        sentViewHolder.replyLayout.visibility = View.VISIBLE
                        sentViewHolder.replyMessage.text = model.replyMessage
                        sentViewHolder.replyLayout.setOnClickListener {
                            if (onReplyClicked != null) {
                                onReplyClicked!!.onClick(sentViewHolder.absoluteAdapterPosition)
                            }
                        }
                    } else
                        sentViewHolder.replyLayout.visibility = View.GONE
                } else {
                    sentViewHolder.replyLayout.visibility = View.GONE

                }


            } else {
                // fileflag "1" shows the picture. A tap opens ViewImageActivity with the url and
                // an empty label. FLAG_ACTIVITY_NEW_TASK is required when mCtx is not an Activity
                // context.
                if (model.fileflag.equals("1", ignoreCase = true)) {

                    sentViewHolder.image.visibility = View.VISIBLE
                    sentViewHolder.message.visibility = View.GONE
                    sentViewHolder.attachmentLayout.visibility = View.GONE
                    Tools.loadSquareImage(model.imageurl, sentViewHolder.image)
                    sentViewHolder.image.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val intent: Intent =
                                Intent(mCtx, ViewImageActivity::class.java)
                            intent.putExtra("url", model.imageurl)
                            intent.putExtra("label", "")
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mCtx.startActivity(intent)
                        }
                    })

                } else if (model.fileflag.equals("2", ignoreCase = true) || model.fileflag == "3") {

                    sentViewHolder.image.visibility = View.GONE
                    sentViewHolder.message.visibility = View.GONE
                    sentViewHolder.attachmentLayout.visibility = View.VISIBLE
                    sentViewHolder.attachmentLayout.setOnClickListener(
                        ChatDocumentClickListener(model, this)
                    )
                    if (model.fileflag == "2") {
                        sentViewHolder.attachmentImage.setImageResource(R.drawable.ic_pdf)
                        sentViewHolder.text_attachment.text =
                            "Sent An Attachment"
                    } else {
                        sentViewHolder.attachmentImage.setImageResource(R.drawable.ic_video)
                        if (model.message != null && model.message!!.isNotEmpty()) {
                            sentViewHolder.text_attachment.text = model.message
                        } else {
                            sentViewHolder.text_attachment.text =
                                "Sent A Video"
                        }
                    }

                }
            }
        } else if (getItemViewType(position) == typeReceived) {
            val receivedViewHolder = holder as ReceivedViewHolder
            val time = Tools.getLocalDateTimeAMPM(model.timestamp)
            // Same one-shot highlight handling as sent rows: the previous holder is cleared, this
            // one is recorded, and the flag is consumed.
            if (model.isHighlight) {
                clearHighlight(highlightedHolder)
                highlightedHolder = holder
                model.isHighlight = false
                receivedViewHolder.addHighLight(uiUpdateHandler, HIGHLIGHT_VIEW)
            } else {
                clearHighlight(holder)
            }
            receivedViewHolder.time.text = time
            receivedViewHolder.replyLayout.visibility = View.GONE

            if (model.imageurl == null) {
                receivedViewHolder.image.visibility = View.GONE
                receivedViewHolder.attachmentLayout.visibility = View.GONE
                // With a null message and no imageurl, only the image and attachment card are
                // hidden. The message and appointment views keep whatever state the holder already
                // had.
                if (model.message != null) {
                    // The marker text is matched ignoring case and replaced by the booking card.
                    // The click reports the position captured at bind time, unlike reply taps,
                    // which read the holder's current position.
                    if (model.message.equals("%%BOOKAPPOINTMENT%%", true)) {
                        receivedViewHolder.appointmentView.visibility = View.VISIBLE
                        receivedViewHolder.message.visibility = View.GONE

                        receivedViewHolder.appointmentView.setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (onClickListener != null) {
                                    onClickListener!!.onClick(position)
                                }
                            }
                        })
                        // The sessions_access preference, default false, picks the session wording
                        // over the appointment wording.
                        if (Tools.getGeneralSharedPref(mCtx).getBoolean("sessions_access", false)) {
                            receivedViewHolder.appointmentLabel.text = "Hey, Let's book a session"
                            receivedViewHolder.appointmentButton.text = "Click to book session"
                        } else {
                            receivedViewHolder.appointmentLabel.text =
                                "Hey, Let's book an appointment"
                            receivedViewHolder.appointmentButton.text = "Click to book appointment"
                        }
                    } else {
                        receivedViewHolder.appointmentView.visibility = View.GONE
                        receivedViewHolder.message.visibility = View.VISIBLE
                        receivedViewHolder.message.text = model.message
                        receivedViewHolder.message.setOnLongClickListener { v: View ->
                            copyToClipboard(
                                receivedViewHolder.message.text.toString(),
                                v
                            )
                            true
                        }
                        if (model.replyKey != null) {
                            if (model.replyKey!!.trim { it <= ' ' }.isNotEmpty()) {
                                receivedViewHolder.replyLayout.visibility = View.VISIBLE
                                receivedViewHolder.replyMessage.text = model.replyMessage
                                receivedViewHolder.replyLayout.setOnClickListener(object :
                                    View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        if (onReplyClicked != null) {
                                            onReplyClicked!!.onClick(
                                                receivedViewHolder.absoluteAdapterPosition
                                            )
                                        }
                                    }
                                })
                            } else
                                receivedViewHolder.replyLayout.visibility = View.GONE
                        } else {
                            receivedViewHolder.replyLayout.visibility = View.GONE

                        }
                    }
                }
            } else {
                if (model.fileflag.equals("1", ignoreCase = true)) {

                    receivedViewHolder.image.visibility = View.VISIBLE
                    receivedViewHolder.message.visibility = View.GONE
                    receivedViewHolder.appointmentView.visibility = View.GONE
                    receivedViewHolder.attachmentLayout.visibility = View.GONE
                    Tools.loadSquareImage(model.imageurl, receivedViewHolder.image)
                    receivedViewHolder.image.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val intent: Intent =
                                Intent(mCtx, ViewImageActivity::class.java)
                            intent.putExtra("url", model.imageurl)
                            intent.putExtra("label", "")
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mCtx.startActivity(intent)
                        }
                    })

                } else if (model.fileflag.equals("2", ignoreCase = true) || model.fileflag == "3") {

                    receivedViewHolder.image.visibility = View.GONE
                    receivedViewHolder.message.visibility = View.GONE
                    receivedViewHolder.appointmentView.visibility = View.GONE
                    receivedViewHolder.attachmentLayout.visibility = View.VISIBLE
                    // Received attachments go to ChatMediaClickListener, while sent attachments
                    // use ChatDocumentClickListener.
                    receivedViewHolder.attachmentLayout.setOnClickListener(
                        ChatMediaClickListener(model, this)
                    )
                    if (model.fileflag == "2") {
                        receivedViewHolder.attachmentImage.setImageResource(R.drawable.ic_pdf)
                        receivedViewHolder.text_attachment.text =
                            "Sent An Attachment"
                    } else {
                        receivedViewHolder.attachmentImage.setImageResource(R.drawable.ic_video)
                        if (model.message != null && model.message!!.isNotEmpty()) {
                            receivedViewHolder.text_attachment.text = model.message
                        } else {
                            receivedViewHolder.text_attachment.text =
                                "Sent A Video"
                        }
                    }

                }
            }

            // Runs for every received row, text or media, and uses the same name rules as
            // ReceivedAudioViewHolder.bind.
            receivedViewHolder.sender.visibility = View.VISIBLE
            if (dietitians == null) {
                if (model.sender.equals(
                        Tools.getGeneralSharedPref(mCtx).getString("dietitianId", "-1"),
                        true
                    )
                ) {
                    receivedViewHolder.sender.text =
                        Tools.getGeneralSharedPref(mCtx)
                            .getString("dietitianName", "Practitioner")
                } else {
                    receivedViewHolder.sender.text =
                        Tools.getGeneralSharedPref(mCtx)
                            .getString("clinic", "Practitioner")
                }
            } else {
                // A sender id missing from the map throws JSONException, and the label is hidden
                // instead of showing a wrong name.
                try {
                    (holder as ReceivedViewHolder).sender.text = dietitians!!.getString(
                        model.sender
                    )
                } catch (e: JSONException) {
                    receivedViewHolder.sender.visibility = View.GONE
                }
            }
        } else if (getItemViewType(position) == ITEM_SENT_AUDIO) {
            // Highlight is handled before bind, and playback state after it, so the bound row
            // reflects both.
            val sentAudioViewHolder = holder as SentAudioViewHolder


            if (model.isHighlight) {
                clearHighlight(highlightedHolder)
                highlightedHolder = holder
                model.isHighlight = false
                sentAudioViewHolder.addHighLight(uiUpdateHandler, HIGHLIGHT_VIEW)
            } else {
                clearHighlight(holder)
            }
            // SentAudioClickListener gets the holder, this adapter and the bind-time position. The
            // seek callback's int is a target in milliseconds, and it does nothing while no player
            // exists.
            sentAudioViewHolder.bind(model, SentAudioClickListener(
                holder, this, position

            ), object : OnClickListener {
                override fun onClick(position: Int) {
                    mediaPlayer?.seekTo(position)
                }
            })
            // The row that matches playingPosition becomes playingHolder and restarts its tick
            // loop. Every other row is reset, so a holder recycled from the playing row stops
            // showing progress.
            if (position == playingPosition) {
                playingHolder = holder
                updatePlayingView()
            } else if (position != -1) {
                updateNonPlayingView(holder)
            }

        } else if (getItemViewType(position) == ITEM_RECEIVED_AUDIO) {
            val receivedAudioViewHolder = holder as ReceivedAudioViewHolder

            if (model.isHighlight) {
                clearHighlight(highlightedHolder)
                highlightedHolder = holder
                model.isHighlight = false
                receivedAudioViewHolder.addHighLight(uiUpdateHandler, HIGHLIGHT_VIEW)
            } else {
                clearHighlight(holder)
            }
            // The "1" argument fills bind's type parameter. Sender naming inside bind uses the
            // current dietitians map.
            receivedAudioViewHolder.bind(model,
                "1", dietitians, mCtx,
                ReceivedAudioClickListener(
                    holder, this, position
                ), object : OnClickListener {
                    override fun onClick(position: Int) {
                        mediaPlayer?.seekTo(position)
                    }
                })
            // Same playing-row check as sent audio. This is how a scrolled-back row picks up the
            // running player again.
            if (position == playingPosition) {
                playingHolder = holder
                updatePlayingView()
            } else if (position != -1) {
                updateNonPlayingView(holder)
            }

        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Does nothing while no player is loaded. Otherwise the release path also resets the playing
     * row's UI.
     */
    fun stopPlayer() {
        if (mediaPlayer != null) {
            releaseMediaPlayer()
        }
    }

    /**
     * A non-null uri takes priority over url. prepare runs synchronously on the calling thread
     * before start. On any failure the new player is released and the exception is rethrown, so
     * the mediaPlayer field keeps its earlier value.
     */
    internal fun startMediaPlayer(url: String?, flag: Int, uri: Uri?) {
        Tools.getDialog("Loading...", mCtx)
        val mediaPlayer = MediaPlayer()
        val audioAttributes =
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build()
        mediaPlayer.setAudioAttributes(audioAttributes)
        try {
            if (uri != null) {
                mediaPlayer.setDataSource(mCtx, uri)
            } else {
                mediaPlayer.setDataSource(url)
            }
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            mediaPlayer.release()
            throw e
        }
        // Assigned only after start succeeds, so updatePlayingView and handleMessage never see a
        // player that is not prepared.
        this.mediaPlayer = mediaPlayer

        // On completion the player is released, the row is reset, and playingPosition returns to
        // NO_POSITION.
        mediaPlayer.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            releaseMediaPlayer()
        })

    }


    /**
     * Only an item titled "Copy Text" copies. Any other item is consumed without action. The clip
     * label is "Copied Text".
     */
    private fun copyToClipboard(msg: String, v: View) {
        val popup = PopupMenu(mCtx, v)
        popup.menuInflater.inflate(R.menu.copy_menu, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            if (item.title.toString() == "Copy Text") {
                val clipboard = mCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", msg)
                clipboard.setPrimaryClip(clip)
                Tools.initCustomToast(mCtx, "Text copied to clipboard")
            }
            true
        }
        popup.show()
    }

    /**
     * Null holders and banner holders fall through the when and are left alone.
     */
    private fun clearHighlight(holder: ViewHolder?) {
        when (holder) {
            is SentViewHolder -> holder.removeHighLight()
            is ReceivedViewHolder -> holder.removeHighLight()
            is SentAudioViewHolder -> holder.removeHighLight()
            is ReceivedAudioViewHolder -> holder.removeHighLight()
        }
    }

    /**
     * Resets the row UI while playingHolder is still linked. Because that holder is the playing
     * one, updateNonPlayingView also removes pending ticks before the player is nulled. The caller
     * must ensure mediaPlayer is non-null: stopPlayer checks it, and the completion listener runs
     * only on the live player.
     */
    private fun releaseMediaPlayer() {
        playingHolder?.let {
            updateNonPlayingView(it)
        }

        mediaPlayer!!.release()

        mediaPlayer = null

        // With NO_POSITION, no later bind matches, so every audio row binds in its idle state.
        playingPosition = RecyclerView.NO_POSITION
    }

    /**
     * The check compares the recycled holder's position with playingPosition and resets
     * playingHolder. Nulling it makes the next tick find no type and stop the loop. The player
     * keeps playing.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (playingPosition == holder.absoluteAdapterPosition) {
            updateNonPlayingView(playingHolder)
            playingHolder = null

        }
    }

    /**
     * Ticks are cancelled only when the holder being reset is the playing one. The view type is
     * taken from the given holder, so nothing is reset while it is null. Cast failures are
     * caught and logged.
     */
    internal fun updateNonPlayingView(holder: RecyclerView.ViewHolder?) {
        if (holder == playingHolder)
            uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR)
        try {

            // A holder detached from the adapter reports NO_POSITION, which maps to the banner
            // type, so it is left unchanged.
            val type = if (holder != null) getItemViewType(holder.absoluteAdapterPosition) else null
            if (type != null && type == ITEM_RECEIVED_AUDIO) {

                (holder as ReceivedAudioViewHolder).updateNonPlayingView()
            } else if (type != null && type == ITEM_SENT_AUDIO) {
                (holder as SentAudioViewHolder).updateNonPlayingView()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Needs both a player and playingHolder. A playingHolder at NO_POSITION maps to the banner
     * type and is skipped.
     */
    internal fun updatePlayingView() {
        if (mediaPlayer == null) return
        val type = if (playingHolder != null) getItemViewType(playingHolder!!.absoluteAdapterPosition) else null
        if (type != null && type == ITEM_RECEIVED_AUDIO) {
            (playingHolder as ReceivedAudioViewHolder).updatePlayingView(
                mediaPlayer,
                uiUpdateHandler, MSG_UPDATE_SEEK_BAR
            )
        } else if (type != null && type == ITEM_SENT_AUDIO) {
            (playingHolder as SentAudioViewHolder).updatePlayingView(
                mediaPlayer,
                uiUpdateHandler, MSG_UPDATE_SEEK_BAR
            )
        }
    }



    /**
     * Returning false for an unmatched code lets Handler fall back to its own handleMessage. The
     * tick loop also ends that way, with nothing re-posted, when playingHolder is null or no
     * longer an audio row.
     */
    override fun handleMessage(msg: Message): Boolean {

        if (msg.what == MSG_UPDATE_SEEK_BAR) {
            // Advance the seek bar of the playing audio item and schedule the next update
            val type = if (playingHolder != null) getItemViewType(playingHolder!!.absoluteAdapterPosition) else null
            if (type != null && type == ITEM_RECEIVED_AUDIO) {
                val playingViewHolder = playingHolder as ReceivedAudioViewHolder
                playingViewHolder.setProgress(mediaPlayer!!.currentPosition)
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
                return true
            } else if (type != null && type == ITEM_SENT_AUDIO) {
                val playingViewHolder = playingHolder as SentAudioViewHolder
                playingViewHolder.setProgress(mediaPlayer!!.currentPosition)
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
                return true
            }
        } else if (msg.what == HIGHLIGHT_VIEW) {
            // Removing every pending HIGHLIGHT_VIEW message means the first timeout to arrive
            // clears only the current highlightedHolder. Timers from earlier highlights are
            // dropped along with it.
            val type = if (highlightedHolder != null) getItemViewType(highlightedHolder!!.absoluteAdapterPosition) else null
            if (type != null && type == ITEM_SENT_AUDIO) {
                val highLightedViewHolder = highlightedHolder as SentAudioViewHolder
                uiUpdateHandler.removeMessages(HIGHLIGHT_VIEW)
                highLightedViewHolder.removeHighLight()
                return true
            } else if (type != null && type == ITEM_RECEIVED_AUDIO) {
                val highLightedViewHolder = highlightedHolder as ReceivedAudioViewHolder
                uiUpdateHandler.removeMessages(HIGHLIGHT_VIEW)
                highLightedViewHolder.removeHighLight()
                return true
            }
            // Text rows are checked after the audio rows. A holder that is now a banner or
            // detached matches nothing, and its tint is left for the next bind to clear.
            if (type != null && type == typeSent) {
                val highLightedViewHolder = highlightedHolder as SentViewHolder
                uiUpdateHandler.removeMessages(HIGHLIGHT_VIEW)
                highLightedViewHolder.removeHighLight()
                return true
            } else if (type != null && type == typeReceived) {
                val highLightedViewHolder = highlightedHolder as ReceivedViewHolder
                uiUpdateHandler.removeMessages(HIGHLIGHT_VIEW)
                highLightedViewHolder.removeHighLight()
                return true
            }
        }
        return false
    }


}
