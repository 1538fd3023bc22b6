/*
 * Handles a tap on a chat media message by downloading it as a pdf or a video, chosen by fileflag.
 * The download goes through ImageStoreUtils.downloadFileFromFirebase with the imageurl, the
 * context, a hyphen-free key as file name, the extension, the MIME type and a store page address.
 * ChatMediaPdfCallback or ChatMediaVideoCallback reacts once the file is ready.
 */
package com.qualanex.ediet.chat

import android.view.View

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.Tools

class ChatMediaClickListener(
    private val model: ChatMessageModel,
    private val chatAdapter: ChatViewAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        // file flag "2" marks a pdf, anything else is treated as a video
        if (model.fileflag == "2") {
            ImageStoreUtils().downloadFileFromFirebase(
                model.imageurl,
                chatAdapter.mCtx,
                model.key.replace("-", ""),
                "pdf",
                "application/pdf",
                ChatMediaPdfCallback(chatAdapter),
                "https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"
            )
        } else {
            // The "Downloading..." dialog from Tools.getDialog appears only for videos.
            Tools.getDialog(
                "Downloading...",
                chatAdapter.mCtx
            )
            ImageStoreUtils().downloadFileFromFirebase(
                model.imageurl,
                chatAdapter.mCtx,
                model.key.replace("-", ""),
                "mp4",
                "video/*",
                ChatMediaVideoCallback(chatAdapter),
                "https://play.google.com/store/apps/details?id=com.google.android.apps.photos"
            )
        }
    }
}
