/*
 * Starts playback once a received audio download completes. A non-null uri plays the local file;
 * otherwise the message's remote imageurl is passed instead, both with 2 as the second argument.
 * The playing row is then refreshed.
 */
package com.qualanex.ediet.chat

import android.net.Uri

import com.qualanex.ediet.Utils.ImageStoreUtils

class ReceivedAudioFileCallback(
    private val chatAdapter: ChatViewAdapter,
    private val position: Int
) : ImageStoreUtils.OnFileReadyCallBack {
    override fun onFileReady(uri: Uri?, path: String?) {
        if (uri != null) {
            chatAdapter.startMediaPlayer(null, 2, uri)
        } else {
            chatAdapter.startMediaPlayer(
                (chatAdapter.list[position] as ChatMessageModel).imageurl,
                2,
                null
            )
        }
        chatAdapter.updatePlayingView()
    }
}
