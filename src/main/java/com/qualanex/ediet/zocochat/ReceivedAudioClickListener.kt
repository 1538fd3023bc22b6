/*
 * Handles a tap on a received voice message, keeping one player for the whole list in the
 * adapter's mediaPlayer, playingPosition and playingHolder. A tap on another row resets the
 * previous row's view, releases its player and records the new row. It then downloads the audio,
 * and the callback starts the player and refreshes the row.
 */
package com.qualanex.ediet.zocochat

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.OnClickListener

class ReceivedAudioClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: ChatMainAdapter, private val position: Int) : OnClickListener {
    override fun onClick(pos: Int) {
        // Tapping the row already playing toggles pause and resume; while its audio is still
        // loading there is no player yet, and the tap does nothing.
        if ((holder as ChatMainAdapter.ReceivedAudioViewHolder).absoluteAdapterPosition == adapter.playingPosition) {
            if (adapter.mediaPlayer == null) return
            if (adapter.mediaPlayer!!.isPlaying) adapter.mediaPlayer?.pause() else adapter.mediaPlayer?.start()
            adapter.updatePlayingView()
        } else {
            // The position is stored before the download starts, which is what lets a tap during
            // loading hit the branch above.
            adapter.playingPosition = holder.getAbsoluteAdapterPosition()
            if (adapter.mediaPlayer != null) {
                if (adapter.playingHolder != null) adapter.updateNonPlayingView(adapter.playingHolder)
                adapter.mediaPlayer?.release()
                adapter.mediaPlayer = null
            }
            adapter.playingHolder = holder
            ImageStoreUtils().downloadAudioFromFirebase(adapter.list[position].data!!, adapter.mCtx, adapter.list[pos].key, object : ImageStoreUtils.OnFileReadyCallBack {
                override fun onFileReady(uri: Uri?, path: String?) {
                    // If no local uri comes back, the stored data string is passed instead; the 2
                    // here is where this differs from the sent-row listener, which passes 1.
                    if (uri != null) adapter.startMediaPlayer(null, 2, uri) else adapter.startMediaPlayer(adapter.list[position].data, 2, null)
                    adapter.updatePlayingView()
                }
            })
        }
    }
}
