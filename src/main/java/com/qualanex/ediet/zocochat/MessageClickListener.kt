/*
 * Opens a chat message's attachment when it is tapped, using ImageStoreUtils to fetch the file
 * under a name built from the message key. A type "2" message is fetched as a PDF and any other
 * type as an mp4. For the PDF, only a null uri is acted on, with a toast. For video, a non-null
 * uri goes to a player through ACTION_VIEW, and if no player is found a store page is opened.
 */
package com.qualanex.ediet.zocochat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.Tools

class MessageClickListener (private val model: MessageModel, private val adapter: ChatMainAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        if (model.type == "2") {
            // Dashes are stripped from the key, so "-Ab-12" is stored as "Ab12".
            ImageStoreUtils().downloadFileFromFirebase(model.data.toString(), adapter.mCtx, model.key.toString().replace("-", ""), "pdf", "application/pdf", object : ImageStoreUtils.OnFileReadyCallBack {
                override fun onFileReady(uri: Uri?, path: String?) {
                    if (uri == null) {
                        Tools.initCustomToast(adapter.mCtx, "There is some problem getting this pdf")
                    }
                }
            }, "https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer")
        } else {
            Tools.getDialog("Downloading...", adapter.mCtx)
            ImageStoreUtils().downloadFileFromFirebase(model.data.toString(), adapter.mCtx, model.key.toString().replace("-", ""), "mp4", "video/*", object : ImageStoreUtils.OnFileReadyCallBack {
                override fun onFileReady(uri: Uri?, path: String?) {
                    if (uri != null) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, "video/*")
                        // setFlags replaces every flag, so it must come before the addFlags calls;
                        // placed after them, it would drop the URI read and write grants.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        val chooser = Intent.createChooser(intent, "Play Video")
                        try {
                            adapter.mCtx.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Tools.initCustomToast(adapter.mCtx, "No App to open this video, Install video player")
                            val intent2 = Intent(Intent.ACTION_VIEW)
                            intent2.data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.photos")
                            // Assigning flags replaces them, leaving only NEW_TASK, which a launch
                            // from a non-Activity context needs.
                            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            adapter.mCtx.startActivity(intent2)
                        }
                    } else {
                        Tools.initCustomToast(adapter.mCtx, "There is some problem getting this video")
                    }
                }
            }, "https://play.google.com/store/apps/details?id=com.google.android.apps.photos")
        }
    }
}
