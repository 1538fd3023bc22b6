/*
 * Binds a list of MessageModel chat entries into RecyclerView rows of six kinds: date banners,
 * deleted-message stubs, sent and received bubbles (text, image or file), and sent and received
 * voice notes. getItemViewType sorts each entry by its banner and deleted flags, by whether its
 * sender matches the "userId" stored in general shared prefs, and by type "4" for audio;
 * onCreateViewHolder and onBindViewHolder both branch on that code. Audio playback state is shared
 * by all rows through mediaPlayer, playingPosition and playingHolder, so one note plays at a time.
 * A play tap either hands the position to audioClickListener or starts a local MediaPlayer, and a
 * Handler that calls back into the adapter re-posts seek-bar updates and clears the short
 * highlight that a bind puts on a message flagged isHighlight. User actions leave the adapter as
 * adapter positions through OnClickListener callbacks set by the owner.
 */
package com.qualanex.ediet.zocochat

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
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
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
 * The list is held by reference and indexed directly by adapter position, so the owner must call
 * the matching notify method after it changes the list. mCtx is used both for shared-pref lookups
 * and to start activities, which is why the image intents add FLAG_ACTIVITY_NEW_TASK.
 */
class ChatMainAdapter(internal val list: ArrayList<MessageModel>, internal val mCtx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Handler.Callback {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; any code not matched there is inflated as a date banner.
     */
    private val typeSent = 1
    private val typeReceived = 2

    private val typeDateBanner = 3

    private val ITEM_SENT_AUDIO = 4
    private val ITEM_RECEIVED_AUDIO = 5

    private val ITEM_DELETED = 6
    /**
     * Each callback receives an adapter position, or a seek target for seek listeners, as its Int
     * argument; a null listener means the action is dropped.
     */
    private var onClickListener: OnClickListener? = null
    private var onReplyClicked: OnClickListener? = null
    private var onMessageDelete: OnClickListener? = null
    private var onSeekBarChangeListener: OnClickListener? = null
    /**
     * When this is set, a play tap on a voice note is delegated to it along with a progress
     * callback, and the adapter's own MediaPlayer is not started.
     */
    var audioClickListener: AudioClickedListener? = null
    /**
     * Maps a sender id (model.by) to a display name; when null, sender names come from the
     * "dietitianId", "dietitianName" and "clinic" shared-pref entries instead.
     */
    private var dietitians: JSONObject? = null
    /**
     * The one row that currently shows the temporary highlight; the HIGHLIGHT_VIEW message and the
     * next highlighted bind both clear it.
     */
    private var highlightedHolder: RecyclerView.ViewHolder? = null

    /**
     * -1 means no audio item is selected; any other value is the adapter position of the selected
     * voice note, which may be scrolled off screen.
     */
    internal var playingPosition = -1
    /**
     * The holder that now shows the selected voice note, or null once that holder has been
     * recycled; it is re-set when the playing position is bound again.
     */
    internal var playingHolder: RecyclerView.ViewHolder? = null
    /**
     * Non-null only between a successful start in startMediaPlayer and releaseMediaPlayer; every
     * pause, resume, seek and progress read goes through this one instance.
     */
    internal var mediaPlayer: MediaPlayer? = null


    /**
     * Distinct Message.what codes shared on uiUpdateHandler: one drives the 100 ms seek-bar loop,
     * the other clears the highlight.
     */
    private val MSG_UPDATE_SEEK_BAR = 1845
    private val HIGHLIGHT_VIEW = 1846

    private val uiUpdateHandler: Handler

    /**
     * A Handler built without a Looper attaches to the Looper of the constructing thread, so the
     * adapter must be created on the main thread for its messages to touch views there.
     */
    init {
        this.uiUpdateHandler = Handler(this)
    }


    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setOnReplyClicked(onReplyClicked: OnClickListener?) {
        this.onReplyClicked = onReplyClicked
    }

    fun setOnMessageDelete(onMessageDelete: OnClickListener?) {
        this.onMessageDelete = onMessageDelete
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnClickListener?) {
        this.onSeekBarChangeListener = onSeekBarChangeListener
    }


    /**
     * Only read during binding, so a new map shows up after the affected rows are rebound.
     */
    fun setDietitians(dietitians: JSONObject?) {
        this.dietitians = dietitians
    }

    /**
     * Callback used while audioClickListener drives playback; max becomes the seek bar's maximum,
     * so both values must use the same unit.
     */
    interface OnAudioProgress {
        fun onProgressChange(progress: Int, max: Int)
    }

    interface AudioClickedListener {
        /**
         * Receives the tapped adapter position and the progress callback that updates that row's
         * seek bar.
         */
        fun onAudioPlayed(position: Int, audioProgress: OnAudioProgress)

    }

    /**
     * Text, received and deleted rows inflate layouts and look views up by id; the two audio
     * holders are built through their from() factories on view binding; anything else gets the
     * banner layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeSent) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.sent_chat_item, parent, false)
            return SentViewHolder(v)
        } else if (viewType == typeReceived) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.received_chat_item, parent, false)
            return ReceivedViewHolder(v)
        } else if (viewType == ITEM_SENT_AUDIO) {
            return SentAudioViewHolder.from(parent)
        } else if (viewType == ITEM_RECEIVED_AUDIO) {
            return ReceivedAudioViewHolder.from(parent)
        } else if (viewType == ITEM_DELETED) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.deleted_left_chat_item, parent, false)
            return DeletedMessageViewHolder(v)

        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.date_chat_banner, parent, false)
            return BannerViewHolder(v)
        }
    }

    /**
     * For example, an entry with del = true is shown as deleted whoever sent it, because that
     * check comes before the sender test; a non-deleted entry with type "4" from the current user
     * gives ITEM_SENT_AUDIO, and from anyone else ITEM_RECEIVED_AUDIO.
     */
    override fun getItemViewType(position: Int): Int {
        // Holders that have been detached report RecyclerView.NO_POSITION (-1); mapping it to a
        // banner keeps list[-1] from throwing, and no audio or highlight branch acts on a banner.
        if (position < 0) {
            return typeDateBanner
        }
        if (list[position].isDateBanner == true) {
            return typeDateBanner
        }
        else if (list[position].del == true) {
            return ITEM_DELETED
        }
        else if (list[position].by.equals(Tools.getGeneralSharedPref(mCtx).getString("userId", "-1"), ignoreCase = true)) {
            return if (list[position].type == "4") {
                ITEM_SENT_AUDIO
            } else {
                typeSent
            }
        } else {
            return if (list[position].type == "4") {
                ITEM_RECEIVED_AUDIO
            } else {
                typeReceived
            }
        }
    }


    /**
     * Holders are reused, so every branch resets the visibility of each view it owns; leaving one
     * out would let a view from an earlier message show through.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = list[position]
        if (getItemViewType(position) == typeDateBanner) {
            val viewHolder = holder as BannerViewHolder
            viewHolder.date.setText(Tools.getLocalTimeBanner(model.at))
        } else if (getItemViewType(position) == ITEM_DELETED) {
            val viewHolder = holder as DeletedMessageViewHolder
            val time = Tools.getLocalDateTimeAMPM(model.at)
            val myId = Tools.getGeneralSharedPref(mCtx).getString("userId", "-1")

            // Unlike the view-type test, this comparison is case-sensitive, so an id that differs
            // only in case is drawn on the left.
            if (model.by.equals(myId)) {
                viewHolder.rightDeleted.visibility = View.VISIBLE
                viewHolder.leftDeleted.visibility = View.GONE
                viewHolder.timeright.text = time
            } else {
                viewHolder.rightDeleted.visibility = View.GONE
                viewHolder.leftDeleted.visibility = View.VISIBLE
                viewHolder.timeLeft.text = time
            }
        } else if (getItemViewType(position) == typeSent) {
            val viewHolder = holder as SentViewHolder
            val time = Tools.getLocalDateTimeAMPM(model.at)
            // The highlight is one-shot: clearing the model flag stops a later rebind from
            // lighting the row again, and the previous highlighted row is cleared first so only
            // one row is tinted at a time.
            if (model.isHighlight == true) {
                clearHighlight(highlightedHolder)
                highlightedHolder = holder
                model.isHighlight = false
                holder.addHighLight(uiUpdateHandler, HIGHLIGHT_VIEW)
            } else {
                clearHighlight(holder)
            }
            // A non-empty unread value shows the unsent marker; null or empty hides it.
            if (model.unread.isNullOrEmpty()) {
                holder.unsent.visibility = View.GONE
            } else {
                holder.unsent.visibility = View.VISIBLE
            }
            // Hidden first so that a reused holder keeps no reply preview from a previous message;
            // only the plain-text branch below can show it again.
            holder.replyLayout.visibility = View.GONE
            viewHolder.time.text = time
            if (model.type.isNullOrEmpty()) {
                viewHolder.message.text = model.data
                viewHolder.image.visibility = View.GONE
                viewHolder.attachmentLayout.visibility = View.GONE
                viewHolder.message.visibility = View.VISIBLE

                // A reply preview appears only when reKey has characters left after trimming
                // spaces and control characters; for example, a reKey of "  " leaves the preview
                // hidden.
                if (model.reKey!=null) {
                    if (model.reKey.toString().trim { it <= ' ' }.isNotEmpty()) {
                        viewHolder.replyLayout.visibility = View.VISIBLE
                        viewHolder.replyMessage.text = model.reText
                        viewHolder.replyLayout.setOnClickListener {
                            if (onReplyClicked!=null){
                                onReplyClicked?.onClick(holder.absoluteAdapterPosition)
                            }
                        }
                    } else holder.replyLayout.visibility = View.GONE
                } else holder.replyLayout.visibility = View.GONE
            } else if (model.type.equals("1", ignoreCase = true)) {
                viewHolder.image.visibility = View.VISIBLE
                viewHolder.message.visibility = View.GONE
                viewHolder.attachmentLayout.visibility = View.GONE
                // Type "1" is an image message whose data is the image location; a tap opens it
                // full screen in ViewImageActivity.
                Tools.loadSquareImage(model.data, viewHolder.image)
                viewHolder.image.setOnClickListener {
                    val intent = Intent(mCtx, ViewImageActivity::class.java)
                    intent.putExtra("url", model.data)
                    intent.putExtra("label", "")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mCtx.startActivity(intent)
                }
            } else if (model.type.equals("2", ignoreCase = true) || model.type == "3") {
                viewHolder.image.visibility = View.GONE
                viewHolder.message.visibility = View.GONE
                viewHolder.attachmentLayout.visibility = View.VISIBLE
                // The opener is chosen from the URL prefix, not the message type: the backend PDF
                // asset path opens as a PDF and the chat video path as a video; null data does
                // nothing, and any other URL shows a toast.
                viewHolder.attachmentLayout.setOnClickListener { v ->
                    val data = model.data
                    when {
                        data==null -> return@setOnClickListener

                        data.startsWith("https://backend.app.example/assets/pdf/") -> Tools.openPdf(data, mCtx, "Loading.....")
                        data.startsWith("https://backend.app.example/assets/chat_video") -> Tools.openVideo(data, mCtx, "Loading....")
                        else -> Toast.makeText(mCtx, "Cannot open this file", Toast.LENGTH_LONG).show()
                    }
                }
                if (model.type == "2") {
                    viewHolder.attachmentImage.setImageResource(R.drawable.ic_pdf)
                    viewHolder.text_attachment.text = "Sent An Attachment"
                } else {
                    viewHolder.attachmentImage.setImageResource(R.drawable.ic_video)
                    viewHolder.text_attachment.text = "Sent A Video"

                }
            }
            // Long-pressing the text, attachment or image of a sent message opens the unsend menu;
            // the position is read when the press happens, not when the row was bound.
            holder.message.setOnLongClickListener { view ->
                val pos = (holder as SentViewHolder).absoluteAdapterPosition
                showPopupMenu(pos, view)
                true
            }
            holder.attachmentLayout.setOnLongClickListener { view ->
                val pos = (holder as SentViewHolder).absoluteAdapterPosition
                showPopupMenu(pos, view)
                true
            }
            holder.image.setOnLongClickListener { view ->
                val pos = (holder as SentViewHolder).absoluteAdapterPosition
                showPopupMenu(pos, view)
                true
            }
        } else if (getItemViewType(position) == typeReceived) {
            val viewHolder = holder as ReceivedViewHolder
            val time = Tools.getLocalDateTimeAMPM(model.at)
            if (model.isHighlight == true) {
                clearHighlight(highlightedHolder)
                highlightedHolder = holder
                model.isHighlight = false
                holder.addHighLight(uiUpdateHandler, HIGHLIGHT_VIEW)
            } else {
                clearHighlight(holder)
            }

            viewHolder.time.text = time

            // Hidden by default on reuse; only the plain-text branch below shows it.
            viewHolder.replyLayout.visibility = View.GONE
            if (model.type.isNullOrEmpty()) {
                viewHolder.image.visibility = View.GONE
                viewHolder.attachmentLayout.visibility = View.GONE
                if (model.data!=null) {
                    // This placeholder text, compared ignoring case, turns the row into a booking
                    // prompt whose tap goes to onClickListener instead of showing the message
                    // text.
                    if (model.data.equals("%%BOOKAPPOINTMENT%%", ignoreCase = true)) {
                        viewHolder.appointmentView.visibility = View.VISIBLE
                        viewHolder.message.visibility = View.GONE
                        viewHolder.appointmentView.setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    if (onClickListener != null) {
                                        // This passes the holder's current position, read at the
                                        // time of the tap.
                                        onClickListener!!.onClick(holder.absoluteAdapterPosition)
                                    }
                                }
                            }
                        )

                        // The "sessions_access" flag only changes the wording of the booking
                        // prompt, not where the tap goes.
                        if (Tools.getGeneralSharedPref(mCtx).getBoolean("sessions_access", false)) {
                            viewHolder.appointmentLabel.text = "Hey, Let's book a session"
                            viewHolder.appointmentButton.text = "Click to book session"
                        } else {
                            viewHolder.appointmentLabel.text = "Hey, Let's book an appointment"
                            viewHolder.appointmentButton.text = "Click to book appointment"
                        }
                    } else {
                        viewHolder.appointmentView.visibility = View.GONE
                        viewHolder.message.visibility = View.VISIBLE
                        viewHolder.message.text = model.data

                        if (model.reKey!=null) {
                            if (model.reKey.toString().trim { it <= ' ' }.isNotEmpty()) {
                                viewHolder.replyLayout.visibility = View.VISIBLE
                                viewHolder.replyMessage.text = model.reText
                                viewHolder.replyLayout.setOnClickListener {
                                    onReplyClicked?.onClick(holder.absoluteAdapterPosition)
                                }
                            } else holder.replyLayout.visibility = View.GONE
                        } else holder.replyLayout.visibility = View.GONE
                    }
                }
            } else if (model.type.equals("1", ignoreCase = true)) {
                viewHolder.image.visibility = View.VISIBLE
                viewHolder.message.visibility = View.GONE
                viewHolder.appointmentView.visibility = View.GONE
                viewHolder.attachmentLayout.visibility = View.GONE
                Tools.loadSquareImage(model.data, viewHolder.image)
                viewHolder.image.setOnClickListener {
                    val intent = Intent(mCtx, ViewImageActivity::class.java)
                    intent.putExtra("url", model.data)
                    intent.putExtra("label", "")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mCtx.startActivity(intent)
                }
            } else if (model.type.equals("2", ignoreCase = true) || model.type == "3") {
                viewHolder.image.visibility = View.GONE
                viewHolder.message.visibility = View.GONE
                viewHolder.appointmentView.visibility = View.GONE
                viewHolder.attachmentLayout.visibility = View.VISIBLE
                viewHolder.attachmentLayout.setOnClickListener { v ->
                    val data = model.data
                    when {
                        data==null -> return@setOnClickListener

                        data.startsWith("https://backend.app.example/assets/pdf/") -> Tools.openPdf(data, mCtx, "Loading.....")
                        data.startsWith("https://backend.app.example/assets/chat_video") -> Tools.openVideo(data, mCtx, "Loading....")
                        else -> Toast.makeText(mCtx, "Cannot open this file", Toast.LENGTH_LONG).show()
                    }
                }
                if (model.type == "2") {
                    viewHolder.attachmentImage.setImageResource(R.drawable.ic_pdf)
                    viewHolder.text_attachment.text = "Sent An Attachment"
                } else {
                    viewHolder.attachmentImage.setImageResource(R.drawable.ic_video)
                    if (model.data!=null) {
                        if (!model.data.isNullOrEmpty()) {
                            // For received videos, non-empty data is shown as the card caption;
                            // only null or empty data falls back to the fixed label.
                            viewHolder.text_attachment.text = model.data
                        }
                        else {
                            viewHolder.text_attachment.text = "Sent A Video"
                        }
                    }
                    else {
                        viewHolder.text_attachment.text = "Sent A Video"
                    }

                }
            }
            // Shown again on every bind, because a failed name lookup on an earlier message may
            // have hidden it in this reused holder.
            viewHolder.sender.visibility = View.VISIBLE
            if (dietitians==null) {
                if (model.by.equals(Tools.getGeneralSharedPref(mCtx).getString("dietitianId", "-1"), ignoreCase = true))
                    viewHolder.sender.text = Tools.getGeneralSharedPref(mCtx).getString("dietitianName", "Practitioner")
                else
                    viewHolder.sender.text = Tools.getGeneralSharedPref(mCtx).getString("clinic", "Practitioner")
            } else
                try {
                    // JSONObject.getString throws JSONException when the sender id has no entry,
                    // so an unknown sender hides the name line instead of showing a wrong one.
                    val nameObject = dietitians!!.getString(model.by)
                    holder.sender.text = nameObject
                } catch (e: JSONException) {
                    holder.sender.visibility = View.GONE
                }

        } else if (getItemViewType(position) == ITEM_SENT_AUDIO) {
            val viewHolder = holder as SentAudioViewHolder
            if (model.isHighlight == true) {
                clearHighlight(highlightedHolder)
                highlightedHolder = holder
                model.isHighlight = false
                holder.addHighLight(uiUpdateHandler, HIGHLIGHT_VIEW)
            } else {
                clearHighlight(holder)
            }
            // The first listener toggles playback for this row, the second seeks the shared
            // player, and onMessageDelete backs the unsend menu on long press.
            viewHolder.bind(model, object : OnClickListener {
                override fun onClick(pos: Int) {
                    // A tap on a different note stops any current player (which resets the old
                    // row), then marks this row as selected before playback starts.
                    if (pos != playingPosition) {
                        if (mediaPlayer != null)
                            releaseMediaPlayer()
                        playingPosition = pos
                        playingHolder = viewHolder
                        // In delegated mode the adapter only routes progress: the callback writes
                        // to this holder only while it still sits at the tapped position, so a
                        // holder recycled for another message is not updated.
                        if (audioClickListener != null) {
                            audioClickListener!!.onAudioPlayed(pos, object : OnAudioProgress {
                                override fun onProgressChange(progress: Int, duration: Int) {
                                    try {
                                        if (viewHolder.absoluteAdapterPosition == pos) {
                                            viewHolder.binding.progress.setEnabled(true)
                                            viewHolder.binding.progress.setMax(duration)
                                            viewHolder.binding.progress.setProgress(progress)
                                        }

                                    } catch (e: Exception) {
                                        Log.d("audio exce", e.toString())
                                    }

                                }

                            })
                            // Swaps the play button for the loading indicator; the button stays
                            // hidden until endLoading is called on this holder.
                            viewHolder.startLoading()
                        } else {
                            // startMediaPlayer rethrows any setup error after releasing its
                            // player, so the selection is reset to -1 here and updatePlayingView
                            // then returns early because mediaPlayer is still null.
                            try {
                                startMediaPlayer(model.data, pos, null)
                            } catch (e: Exception) {
                                playingPosition = -1
                                Log.d("audio exce", e.toString())
                            }
                            updatePlayingView()
                        }

                    } else {
                        // A tap on the playing position does nothing while no MediaPlayer exists,
                        // such as when playback is handed to audioClickListener.
                        if (mediaPlayer == null) return
                        // A second tap on the selected note pauses or resumes the same player;
                        // updatePlayingView then starts or stops the seek-bar loop and swaps the
                        // icon.
                        if (mediaPlayer!!.isPlaying()) {
                            mediaPlayer!!.pause()
                            updatePlayingView()
                        } else {
                            mediaPlayer!!.start()
                            updatePlayingView()
                        }
                    }
                }
            }, object : OnClickListener {
                // The seek bar's max is set to getDuration() in milliseconds, so its progress is a
                // millisecond offset: for a 30 000 ms note, releasing the thumb at the midpoint
                // gives seekTo(15000). With no local player the seek is ignored.
                override fun onClick(pos: Int) {
                    if (mediaPlayer != null)
                        mediaPlayer!!.seekTo(pos)
                }
            }, onMessageDelete, mCtx)
            // After a recycle has cleared playingHolder, rebinding the selected position
            // reattaches this holder so progress updates resume; every other row is reset to the
            // idle look.
            if (position == playingPosition) {
                playingHolder = viewHolder
                updatePlayingView()
            } else if (position != -1) {
                updateNonPlayingView(viewHolder)
            }

        } else if (getItemViewType(position) == ITEM_RECEIVED_AUDIO) {
            val viewHolder = holder as ReceivedAudioViewHolder
            if (model.isHighlight == true) {
                clearHighlight(highlightedHolder)
                highlightedHolder = holder
                model.isHighlight = false
                holder.addHighLight(uiUpdateHandler, HIGHLIGHT_VIEW)
            } else {
                clearHighlight(holder)
            }

            // Same play, pause and seek logic as the sent-audio branch, except this holder also
            // fills in the sender name and has no unsend menu.
            viewHolder.bind(model, "1", dietitians, mCtx, object : OnClickListener {
                override fun onClick(pos: Int) {
                    if (pos != playingPosition) {
                        if (mediaPlayer != null)
                            releaseMediaPlayer()
                        playingPosition = pos
                        playingHolder = viewHolder
                        if (audioClickListener != null) {
                            audioClickListener!!.onAudioPlayed(pos, object : OnAudioProgress {
                                override fun onProgressChange(progress: Int, duration: Int) {
                                    try {
                                        if (viewHolder.absoluteAdapterPosition == pos) {
                                            viewHolder.binding.progress.setEnabled(true)
                                            viewHolder.binding.progress.setMax(duration)
                                            viewHolder.binding.progress.setProgress(progress)
                                        }

                                    } catch (e: Exception) {
                                        Log.d("audio exce", e.toString())
                                    }

                                }

                            })
                            viewHolder.startLoading()
                        }else {
                            try {
                                startMediaPlayer(model.data, pos, null)
                            } catch (e: Exception) {
                                playingPosition = -1
                                Log.d("audio exce", e.toString())
                            }
                            updatePlayingView()
                        }
                    } else {
                        if (mediaPlayer == null) return
                        if (mediaPlayer!!.isPlaying()) {
                            mediaPlayer!!.pause()
                            updatePlayingView()
                        } else {
                            mediaPlayer!!.start()
                            updatePlayingView()
                        }
                    }
                }
            }, object : OnClickListener {
                override fun onClick(pos: Int) {
                    if (mediaPlayer != null)
                        mediaPlayer!!.seekTo(pos)
                }
            })
            if (position == playingPosition) {
                playingHolder = viewHolder
                updatePlayingView()
            } else if (position != -1) {
                updateNonPlayingView(viewHolder)
            }

        }
    }

    /**
     * The menu item is matched by its title text, so a change to the title in
     * R.menu.unsend_message would stop the unsend callback from firing.
     */
    private fun showPopupMenu(pos: Int, view: View) {
        val popupMenu = PopupMenu(mCtx, view)
        popupMenu.menuInflater.inflate(R.menu.unsend_message, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item ->
            if (item.title.toString() == "Unsend Message") {
                if (onMessageDelete != null)
                    onMessageDelete!!.onClick(pos)
            }
            true
        }
        popupMenu.show()
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The constructor is private, so instances come only from from(), which inflates
     * ReceivedAudioItemBinding for the given parent.
     */
    internal class ReceivedAudioViewHolder private constructor(val binding: ReceivedAudioItemBinding) : RecyclerView.ViewHolder(binding.root) {


        fun setProgress(currentPosition: Int) {
            this.binding.progress.setProgress(currentPosition)
        }

        /**
         * Idle look: disabled seek bar at zero with the play icon.
         */
        fun updateNonPlayingView() {
            this.binding.progress.setEnabled(false)
            this.binding.progress.setProgress(0)
            this.binding.play.setImageResource(R.drawable.ic_play_plain)
        }

        /**
         * Reads duration and position from the shared player; while it plays, it queues the first
         * seek-bar update 100 ms later and handleMessage keeps that loop going. When paused, it
         * cancels pending updates so the loop stops. mediaPlayer must be non-null.
         */
        fun updatePlayingView(mediaPlayer: MediaPlayer?, uiUpdateHandler: Handler?, MSG_UPDATE_SEEK_BAR: Int) {
            Log.d("playing view", "true")
            this.binding.progress.setMax(mediaPlayer!!.getDuration())
            this.binding.progress.setProgress(mediaPlayer.getCurrentPosition())
            this.binding.progress.setEnabled(true)
            if (mediaPlayer.isPlaying()) {
                uiUpdateHandler!!.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
                this.binding.play.setImageResource(R.drawable.ic_pause)
            } else {
                uiUpdateHandler!!.removeMessages(MSG_UPDATE_SEEK_BAR)
                this.binding.play.setImageResource(R.drawable.ic_play_plain)
            }
        }

        fun startLoading() {
            Log.d("loading", "true")
            binding.loading.setVisibility(View.VISIBLE)
            binding.play.setVisibility(View.GONE)

        }

        fun endLoading() {
            Log.d("end loading", "true")
            binding.loading.setVisibility(View.GONE)
            binding.play.setVisibility(View.VISIBLE)

        }

        /**
         * Fully transparent background, undoing addHighLight.
         */
        fun removeHighLight() {
            binding.lytParent.setBackgroundColor(
                Color.parseColor(
                    "#00ffffff"
                )
            )
        }

        /**
         * Tints the row black at alpha 0x1A (about 10% opacity) and posts the given message code
         * so the adapter's Handler clears it after 1000 ms.
         */
        fun addHighLight(
            uiUpdateHandler: Handler?,
            hightlight: Int,
        ) {
            binding.lytParent.setBackgroundColor(
                Color.parseColor(
                    "#1A000000"
                )
            )
            uiUpdateHandler!!.sendEmptyMessageDelayed(hightlight, 1000)
        }

        companion object {

            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val binding = ReceivedAudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ReceivedAudioViewHolder(binding)
            }
        }

        /**
         * The type argument is not read here. The click listener receives the holder's position
         * read at tap time, and the seek listener is only called when the user lifts the thumb, so
         * a drag causes one seek, not one per step.
         */
        fun bind(model: MessageModel, type: String, dietitians: JSONObject?, mCtx: Context, clickListener: OnClickListener?, onSeekBarChangeListener: OnClickListener?) {
            binding.senderName.visibility = View.VISIBLE
            if (dietitians==null) {
                if (model.by.equals(Tools.getGeneralSharedPref(mCtx).getString("dietitianId", "-1"), ignoreCase = true))
                    binding.senderName.setText(Tools.getGeneralSharedPref(mCtx).getString("dietitianName", "Practitioner"))
                else
                    binding.senderName.setText(Tools.getGeneralSharedPref(mCtx).getString("clinic", "Practitioner"))
            } else
                try {
                    val nameObject = dietitians.getString(model.by)
                    binding.senderName.setText(nameObject)
                } catch (e: JSONException) {
                    binding.senderName.visibility = View.GONE
                    e.printStackTrace()
                }

            // Starts disabled; only updatePlayingView or the delegated progress callback enables
            // it, so an idle note cannot be scrubbed.
            binding.progress.setEnabled(false)
            binding.textTime.setText(Tools.getLocalDateTimeAMPM(model.at))
            binding.play.setOnClickListener { view ->
                clickListener?.onClick(absoluteAdapterPosition)
            }

            binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, position: Int, b: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener!!.onClick(seekBar.progress)
                    }
                }
            })

        }
    }

    /**
     * Same audio row behaviour as ReceivedAudioViewHolder, without a sender name, plus a
     * long-press unsend menu on the message layout.
     */
    internal class SentAudioViewHolder private constructor(val binding: SentAudioItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MessageModel,
                 clickListener: OnClickListener?,
                 onSeekBarChangeListener: OnClickListener?,
                 onMessageDelete: OnClickListener?,
                 mCtx: Context) {
            binding.progress.setEnabled(false)
            binding.textTime.setText(Tools.getLocalDateTimeAMPM(model.at))
            binding.play.setOnClickListener { view ->
                if (clickListener != null) {
                    clickListener!!.onClick(absoluteAdapterPosition)
                }
            }
            binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, position: Int, b: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener!!.onClick(seekBar.progress)
                    }
                }
            })

            // The position is read when the long press happens and passed on to the unsend menu.
            binding.messageLayout.setOnLongClickListener({ view ->
                showpopupMenu(view, mCtx, onMessageDelete, absoluteAdapterPosition)
                true
            })
        }

        /**
         * Same title-text match as the adapter's showPopupMenu; only the "Unsend Message" item
         * fires onMessageDelete.
         */
        private fun showpopupMenu(view: View, mCtx: Context, onMessageDelete: OnClickListener?, pos: Int) {
            val popupMenu = PopupMenu(mCtx, view)
            popupMenu.menuInflater.inflate(R.menu.unsend_message, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                if (item.title.toString() == "Unsend Message") {
                    if (onMessageDelete != null)
                        onMessageDelete!!.onClick(pos)
                }
                true
            }
            popupMenu.show()
        }

        fun setProgress(currentPosition: Int) {
            this.binding.progress.setProgress(currentPosition)
        }

        fun updateNonPlayingView() {
            this.binding.progress.setEnabled(false)
            this.binding.progress.setProgress(0)
            this.binding.play.setImageResource(R.drawable.ic_play_plain)
        }

        /**
         * Same as the received version, but here the icon is set before the seek-bar message is
         * queued or cancelled.
         */
        fun updatePlayingView(mediaPlayer: MediaPlayer?, uiUpdateHandler: Handler?, MSG_UPDATE_SEEK_BAR: Int) {
            Log.d("playing view", "true")
            this.binding.progress.setMax(mediaPlayer!!.getDuration())
            this.binding.progress.setProgress(mediaPlayer.getCurrentPosition())
            this.binding.progress.setEnabled(true)
            if (mediaPlayer.isPlaying()) {
                this.binding.play.setImageResource(R.drawable.ic_pause)
                uiUpdateHandler!!.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)

            } else {
                this.binding.play.setImageResource(R.drawable.ic_play_plain)
                uiUpdateHandler!!.removeMessages(MSG_UPDATE_SEEK_BAR)
            }
        }

        fun startLoading() {
            Log.d("loading", "true")
            binding.loading.setVisibility(View.VISIBLE)
            binding.play.setVisibility(View.GONE)

        }

        fun endLoading() {
            Log.d("end loading", "true")

            binding.loading.setVisibility(View.GONE)
            binding.play.setVisibility(View.VISIBLE)

        }

        fun removeHighLight() {
            binding.lytParent.setBackgroundColor(
                Color.parseColor(
                    "#00ffffff"
                )
            )
        }

        /**
         * Same tint and 1000 ms clear delay as the other audio holder.
         */
        fun addHighLight(
            uiUpdateHandler: Handler?,
            hightlight: Int,
        ) {
            binding.lytParent.setBackgroundColor(
                Color.parseColor(
                    "#1A000000"
                )
            )
            uiUpdateHandler!!.sendEmptyMessageDelayed(hightlight, 1000)
        }

        companion object {

            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val binding = SentAudioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                return SentAudioViewHolder(binding)
            }
        }
    }

    /**
     * Looks up its views by id once when created; every sent text, image or file message is drawn
     * into these views.
     */
    internal class SentViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        var image: ImageView
        var message: EmojiconTextView
        var time: TextView
        var attachmentLayout: CardView
        var text_attachment: TextView
        var attachmentImage: androidx.appcompat.widget.AppCompatImageView
        var replyLayout: LinearLayout
        var replyMessage: EmojiconTextView
        var mainItemBack: View
        var unsent: View

        fun removeHighLight() {
            mainItemBack.setBackgroundColor(
                Color.parseColor(
                    "#00ffffff"
                )
            )
        }

        /**
         * Sent bubbles post the clear message after 500 ms, half the delay used by the other three
         * holder kinds.
         */
        fun addHighLight(
            uiUpdateHandler: Handler?,
            hightlight: Int
        ) {
            mainItemBack.setBackgroundColor(
                Color.parseColor(
                    "#1A000000"
                )
            )
            uiUpdateHandler!!.sendEmptyMessageDelayed(hightlight, 500)
        }

        init {
            image = binding.findViewById(R.id.image)
            message = binding.findViewById(R.id.message)
            time = binding.findViewById(R.id.time)
            attachmentLayout = binding.findViewById(R.id.attachmentLayout)
            text_attachment = binding.findViewById(R.id.text_attachment)
            attachmentImage = binding.findViewById(R.id.attachmentImage)
            replyLayout = binding.findViewById(R.id.replyLayout)
            replyMessage = binding.findViewById(R.id.replyMessage)
            mainItemBack = binding.findViewById(R.id.mainItemBack)
            unsent = binding.findViewById(R.id.unsent)
        }
    }

    /**
     * Public, unlike the other holders, and also hosts the appointment prompt and the sender-name
     * line that sent rows do not have.
     */
    class ReceivedViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        var image: ImageView
        var message: EmojiconTextView
        var time: TextView
        var attachmentLayout: CardView
        var appointmentView: LinearLayout
        var text_attachment: TextView
        var attachmentImage: androidx.appcompat.widget.AppCompatImageView
        var sender: TextView
        var replyLayout: LinearLayout
        var replyMessage: EmojiconTextView
        var mainItemBack: View
        var appointmentLabel: TextView
        var appointmentButton: TextView

        fun removeHighLight() {
            mainItemBack.setBackgroundColor(
                Color.parseColor(
                    "#00ffffff"
                )
            )
        }

        fun addHighLight(
            uiUpdateHandler: Handler?,
            hightlight: Int,
        ) {
            mainItemBack.setBackgroundColor(
                Color.parseColor(
                    "#1A000000"
                )
            )
            uiUpdateHandler!!.sendEmptyMessageDelayed(hightlight, 1000)
        }

        init {
            image = binding.findViewById(R.id.image)
            message = binding.findViewById(R.id.message)
            time = binding.findViewById(R.id.time)
            attachmentLayout = binding.findViewById(R.id.attachmentLayout)
            appointmentView = binding.findViewById(R.id.appointmentView)
            text_attachment = binding.findViewById(R.id.text_attachment)
            attachmentImage = binding.findViewById(R.id.attachmentImage)
            sender = binding.findViewById(R.id.sender)
            replyLayout = binding.findViewById(R.id.replyLayout)
            replyMessage = binding.findViewById(R.id.replyMessage)
            mainItemBack = binding.findViewById(R.id.mainItemBack)
            appointmentLabel = binding.findViewById(R.id.appointmentLabel)
            appointmentButton = binding.findViewById(R.id.appointmentButton)
        }
    }

    /**
     * Holds only the date label; onBindViewHolder fills it from the entry's timestamp.
     */
    internal class BannerViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        var date: TextView

        init {

            date = binding.findViewById(R.id.date)
        }
    }

    /**
     * One layout carries both sides; onBindViewHolder shows the right stub for the user's own
     * messages and the left one otherwise, each with its own time label.
     */
    internal class DeletedMessageViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        var timeLeft: TextView
        var leftDeleted: View
        var timeright: TextView
        var rightDeleted: View

        init {
            timeLeft = binding.findViewById(R.id.timeLeft)
            leftDeleted = binding.findViewById(R.id.leftDeleted)
            timeright = binding.findViewById(R.id.timeRight)
            rightDeleted = binding.findViewById(R.id.rightDeleted)
        }
    }


    /**
     * Releases the shared player and resets the playing row; does nothing when nothing is playing,
     * since releaseMediaPlayer requires a non-null player.
     */
    fun stopPlayer() {
        if (mediaPlayer != null) {

            releaseMediaPlayer()
        }
    }

    /**
     * A non-null uri takes priority over url as the data source. The new player is kept in a local
     * variable until it has started, so on failure the field keeps its previous value.
     */
    internal fun startMediaPlayer(url: String?, position: Int, uri: Uri?) {
        Tools.getDialog("Loading...", mCtx)
        var mp = MediaPlayer()
        try {
            mp.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build())
            if (uri != null) {
                mp.setDataSource(mCtx, uri)
            }
            else {
                mp.setDataSource(url)

            }
            // prepare() is synchronous and blocks the calling thread until the source is ready or
            // fails; callers here invoke it from a click listener.
            mp.prepare()
            mp.start()
        } catch (e: Exception) {
            mp.release()
            throw e
        }
        mediaPlayer = mp
        // When the note finishes, the player is released, the row returns to its idle look and the
        // selection is cleared, so the next tap starts from the beginning.
        mp.setOnCompletionListener({ mediaPlayer ->
            run {
                releaseMediaPlayer()
            }
        })

    }

    /**
     * Order matters: the row is reset while playingHolder still points at it, and that reset also
     * cancels the seek-bar loop before the player is released and nulled, so no queued update
     * reads a released player. mediaPlayer must be non-null.
     */
    private fun releaseMediaPlayer() {


        if (playingHolder != null)
            updateNonPlayingView(playingHolder)

        mediaPlayer!!.release()
        mediaPlayer = null
        playingPosition = -1
    }

    /**
     * Playback itself continues; only the link to the holder is dropped, so progress updates stop
     * reaching a holder that is about to show another message.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (playingPosition == holder.absoluteAdapterPosition) {
            // view holders are being recycled so let's update the appearance of non-playing view
            updateNonPlayingView(playingHolder)
            // release view holder for playing audio
            playingHolder = null
        }
    }

    /**
     * The view type is taken from `holder` itself. A failed cast is caught and printed. With no
     * holder, nothing is reset.
     */
    internal fun updateNonPlayingView(holder: RecyclerView.ViewHolder?) {
        // The seek-bar loop belongs only to the playing holder, so resetting any other row leaves
        // it running.
        if (holder === playingHolder) {
            // remove all seek work updates because non playing view don't need any seek bar updates
            uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR)
        }
        try {


            // For a detached holder absoluteAdapterPosition is -1, getItemViewType returns the
            // banner code, and neither branch runs.
            val type = holder?.let { getItemViewType(it.absoluteAdapterPosition) }

            if (type != null && type == ITEM_RECEIVED_AUDIO) {
                (holder as ReceivedAudioViewHolder).updateNonPlayingView()
            } else if (type != null && type == ITEM_SENT_AUDIO) {
                (holder as SentAudioViewHolder).updateNonPlayingView()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * A null holder or a banner or deleted holder matches no case and is left alone.
     */
    private fun clearHighlight(holder: RecyclerView.ViewHolder?) {
        when (holder) {
            is SentViewHolder -> holder.removeHighLight()
            is ReceivedViewHolder -> holder.removeHighLight()
            is SentAudioViewHolder -> holder.removeHighLight()
            is ReceivedAudioViewHolder -> holder.removeHighLight()
        }
    }

    /**
     * Does nothing when mediaPlayer or playingHolder is null, or its position is not an audio item.
     */
    internal fun updatePlayingView() {
        // Without a local player (for example in delegated mode) there is nothing to read, so the
        // row is not changed here.
        if (mediaPlayer == null) return
        val type = playingHolder?.let { getItemViewType(it.absoluteAdapterPosition) }
        if (type != null && type == ITEM_RECEIVED_AUDIO) {
            val playingHolder = playingHolder as ReceivedAudioViewHolder?
            playingHolder!!.updatePlayingView(mediaPlayer, uiUpdateHandler, MSG_UPDATE_SEEK_BAR)
        } else if (type != null && type == ITEM_SENT_AUDIO) {
            val playingHolder = playingHolder as SentAudioViewHolder?
            playingHolder!!.updatePlayingView(mediaPlayer, uiUpdateHandler, MSG_UPDATE_SEEK_BAR)
        }

    }

    /**
     * Runs on the Handler's thread. Each seek-bar message updates the playing row and queues the
     * next one 100 ms later, about ten updates a second, until updatePlayingView or
     * updateNonPlayingView removes it.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_UPDATE_SEEK_BAR) {

            // If playingHolder is null or no longer sits at an audio position, no branch runs and
            // no new message is queued, so the loop ends by itself.
            val type = playingHolder?.let { getItemViewType(it.absoluteAdapterPosition) }

            if (type != null && type == ITEM_RECEIVED_AUDIO) {
                val playingHolder1 = playingHolder as ReceivedAudioViewHolder?
                playingHolder1!!.setProgress(mediaPlayer!!.getCurrentPosition())
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
                return true
            } else if (type != null && type == ITEM_SENT_AUDIO) {
                val playingHolder = playingHolder as SentAudioViewHolder?
                playingHolder!!.setProgress(mediaPlayer!!.getCurrentPosition())
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
                return true
            }
        } else if (msg.what == HIGHLIGHT_VIEW) {

            // The holder's current view type picks the cast, so a highlighted holder since reused
            // for a banner or deleted row is not touched.
            val type = highlightedHolder?.let { getItemViewType(it.absoluteAdapterPosition) }

            if (type != null && type == typeSent) {
                // Drops any other queued clear message, so rapid highlights cause only one clear.
                uiUpdateHandler.removeMessages(HIGHLIGHT_VIEW)

                val highlightedHolder1 = highlightedHolder as SentViewHolder?
                highlightedHolder1!!.removeHighLight()
                return true
            } else if (type != null && type == typeReceived) {

                uiUpdateHandler.removeMessages(HIGHLIGHT_VIEW)
                val highlightedHolder1 = highlightedHolder as ReceivedViewHolder?
                highlightedHolder1!!.removeHighLight()
                return true
            } else if (type != null && type == ITEM_RECEIVED_AUDIO) {
                uiUpdateHandler.removeMessages(HIGHLIGHT_VIEW)
                val highlightedHolder1 = highlightedHolder as ReceivedAudioViewHolder?
                highlightedHolder1!!.removeHighLight()
                return true
            } else if (type != null && type == ITEM_SENT_AUDIO) {
                uiUpdateHandler.removeMessages(HIGHLIGHT_VIEW)
                val highlightedHolder1 = highlightedHolder as SentAudioViewHolder?
                highlightedHolder1!!.removeHighLight()
                return true
            }
        }
        // Returning false reports the message as unhandled, which covers unknown codes and holders
        // that no longer match an expected type.
        return false
    }

}
