/*
 * Plays or toggles a received voice message using one MediaPlayer, playingPosition and
 * playingHolder shared on ChatViewAdapter by all rows. A tap on the row at playingPosition pauses
 * or resumes that player. A tap on another row releases the old player, resets the old row and
 * records the new holder. It then downloads the audio so ReceivedAudioFileCallback can start
 * playback.
 */
package com.qualanex.ediet.chat

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.OnClickListener

class ReceivedAudioClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val chatAdapter: ChatViewAdapter,
    private val position: Int
) : OnClickListener {
    override fun onClick(pos: Int) {
        // The holder must be a ReceivedAudioViewHolder, or the cast throws.
        if ((holder as ChatViewAdapter.ReceivedAudioViewHolder).absoluteAdapterPosition == chatAdapter.playingPosition) {
            // A repeat tap while the download is still pending finds no player and does nothing.
            if (chatAdapter.mediaPlayer == null) return
            if (chatAdapter.mediaPlayer!!.isPlaying) {
                if (chatAdapter.mediaPlayer != null) chatAdapter.mediaPlayer!!.pause()
            } else {
                if (chatAdapter.mediaPlayer != null) chatAdapter.mediaPlayer!!.start()
            }
            chatAdapter.updatePlayingView()
        } else {
            // Recording the position first makes a second tap during the download take the
            // same-row branch and return at the null check.
            chatAdapter.playingPosition =
                (holder as ChatViewAdapter.ReceivedAudioViewHolder).absoluteAdapterPosition
            if (null != chatAdapter.mediaPlayer) {
                // The previous row's view is reset only when an old player existed.
                if (chatAdapter.playingHolder != null) chatAdapter.updateNonPlayingView(
                    chatAdapter.playingHolder
                )
                if (null != chatAdapter.mediaPlayer) chatAdapter.mediaPlayer!!.release()
                // Clearing the reference leaves no player until startMediaPlayer creates one.
                chatAdapter.mediaPlayer = null
            }
            chatAdapter.playingHolder = holder
            val audioImageMessage =
                chatAdapter.list[position] as ChatMessageModel
            val obj = ImageStoreUtils()
            // The url comes from the entry at the constructor's position and the key from the
            // entry at the pos argument.
            obj.downloadAudioFromFirebase(
                audioImageMessage.imageurl,
                chatAdapter.mCtx,
                (chatAdapter.list[pos] as ChatMessageModel).key,
                ReceivedAudioFileCallback(chatAdapter, position)
            )
        }
    }
}
