/*
 * Plays or toggles a sent voice message using the MediaPlayer and playing position and holder
 * shared on ChatViewAdapter. A tap on the row already at playingPosition pauses or resumes it. A
 * tap on another row releases the old player, resets the old row's view and records this holder.
 * It then downloads the audio for SentAudioFileCallback.
 */
package com.qualanex.ediet.chat

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.OnClickListener

class SentAudioClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val chatAdapter: ChatViewAdapter,
    private val position: Int
) : OnClickListener {
    override fun onClick(pos: Int) {
        // The holder must be a SentAudioViewHolder, or the cast throws.
        if ((holder as ChatViewAdapter.SentAudioViewHolder).absoluteAdapterPosition == chatAdapter.playingPosition) {
            // A tap before playback has started finds no player and returns.
            if (chatAdapter.mediaPlayer == null) return
            if (chatAdapter.mediaPlayer!!.isPlaying) {
                if (chatAdapter.mediaPlayer != null) chatAdapter.mediaPlayer!!.pause()
            } else {
                if (chatAdapter.mediaPlayer != null) chatAdapter.mediaPlayer!!.start()
            }
            chatAdapter.updatePlayingView()
        } else {
            // Setting this first makes further taps during the download hit the early return
            // above.
            chatAdapter.playingPosition =
                (holder as ChatViewAdapter.SentAudioViewHolder).absoluteAdapterPosition
            if (null != chatAdapter.mediaPlayer) {
                // The old row's view is reset only if a player existed.
                if (chatAdapter.playingHolder != null) chatAdapter.updateNonPlayingView(
                    chatAdapter.playingHolder
                )
                if (null != chatAdapter.mediaPlayer) chatAdapter.mediaPlayer!!.release()
                chatAdapter.mediaPlayer = null
            }
            chatAdapter.playingHolder = holder
            val audioImageMessage =
                chatAdapter.list[position] as ChatMessageModel
            val obj = ImageStoreUtils()
            // The url is taken from list[position] and the key from list[pos].
            obj.downloadAudioFromFirebase(
                audioImageMessage.imageurl,
                chatAdapter.mCtx,
                (chatAdapter.list[pos] as ChatMessageModel).key,
                SentAudioFileCallback(chatAdapter, position)
            )
        }
    }
}
