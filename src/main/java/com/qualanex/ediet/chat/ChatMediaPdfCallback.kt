/*
 * Shows an error toast when a pdf download delivers a null uri; a non-null uri causes no action
 * here.
 */
package com.qualanex.ediet.chat

import android.net.Uri

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.Tools

class ChatMediaPdfCallback(private val chatAdapter: ChatViewAdapter) : ImageStoreUtils.OnFileReadyCallBack {
    override fun onFileReady(uri: Uri?, path: String?) {
        if (uri == null) {
            Tools.initCustomToast(
                chatAdapter.mCtx,
                "There is some problem getting this pdf"
            )
        }
    }
}
