/*
 * Handles a tap on a chat message carrying a file by picking a pdf or a video download from the
 * message's fileflag. Either way the work goes to ImageStoreUtils.downloadFileFromFirebase with
 * the message's imageurl, the adapter's context, a file name derived from the key, an extension, a
 * MIME type, a store page address and a callback. ChatDocumentPdfCallback or
 * ChatDocumentVideoCallback then receives the result.
 */
package com.qualanex.ediet.chat

import android.view.View

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.Tools

class ChatDocumentClickListener(
    private val model: ChatMessageModel,
    private val chatAdapter: ChatViewAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        // file flag "2" marks a pdf, anything else is treated as a video
        if (model.fileflag == "2") {
            ImageStoreUtils().downloadFileFromFirebase(
                model.imageurl,
                chatAdapter.mCtx,
                model.key.replace(
                    "-",
                    ""
                ),
                "pdf",
                "application/pdf",
                ChatDocumentPdfCallback(chatAdapter),
                "https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"
            )
        } else {
            // Only the video path calls Tools.getDialog with a "Downloading..." message before the
            // download starts.
            Tools.getDialog(
                "Downloading...",
                chatAdapter.mCtx
            )
            ImageStoreUtils().downloadFileFromFirebase(
                model.imageurl,
                chatAdapter.mCtx,
                model.key.replace(
                    "-",
                    ""
                ),
                "mp4",
                "video/*",
                ChatDocumentVideoCallback(chatAdapter),
                "https://play.google.com/store/apps/details?id=com.google.android.apps.photos"
            )
        }
    }
}
