/*
 * Starts playback of a downloaded sent audio file with 1 as the second argument, using the local
 * uri, or the remote imageurl when the uri is null. The playing row is then refreshed.
 */
package com.qualanex.ediet.chat

import android.net.Uri

import com.qualanex.ediet.Utils.ImageStoreUtils

class SentAudioFileCallback(
    private val chatAdapter: ChatViewAdapter,
    private val position: Int
) : ImageStoreUtils.OnFileReadyCallBack {
    override fun onFileReady(uri: Uri?, path: String?) {
        if (uri != null) {
            chatAdapter.startMediaPlayer(null, 1, uri)
        } else {
            chatAdapter.startMediaPlayer((chatAdapter.list[position] as ChatMessageModel).imageurl, 1, null)
        }
        chatAdapter.updatePlayingView()
    }
}
