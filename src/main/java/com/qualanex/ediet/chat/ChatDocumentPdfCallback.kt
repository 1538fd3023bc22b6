/*
 * Reports a failed pdf download: a null uri from ImageStoreUtils shows an error toast through the
 * adapter's context, and a non-null uri is left untouched here.
 */
package com.qualanex.ediet.chat

import android.net.Uri

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.Tools

class ChatDocumentPdfCallback(private val chatAdapter: ChatViewAdapter) : ImageStoreUtils.OnFileReadyCallBack {
    override fun onFileReady(uri: Uri?, path: String?) {
        if (uri == null) {
            Tools.initCustomToast(
                chatAdapter.mCtx,
                "There is some problem getting this pdf"
            )
        }
    }
}
