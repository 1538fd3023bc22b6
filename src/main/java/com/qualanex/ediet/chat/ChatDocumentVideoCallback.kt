package com.qualanex.ediet.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.Tools

class ChatDocumentVideoCallback(private val chatAdapter: ChatViewAdapter) : ImageStoreUtils.OnFileReadyCallBack {
    override fun onFileReady(uri: Uri?, path: String?) {
        if (uri != null) {
            // The !! requires a non-null path whenever uri is non-null, or this throws before the
            // video opens.
            Log.d("Path", path!!)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/*")
            // The grant flags let the receiving player access the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            // NEW_TASK is required when startActivity is called from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val chooser = Intent.createChooser(intent, "Play Video")
            try {
                chatAdapter.mCtx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Tools.initCustomToast(
                    chatAdapter.mCtx,
                    "No App to open this video, Install video player"
                )
                val sendIntent = Intent(Intent.ACTION_VIEW)
                sendIntent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.photos")
                // The store page intent also needs NEW_TASK for the same context reason.
                sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                chatAdapter.mCtx.startActivity(sendIntent)
            }
        } else {
            Tools.initCustomToast(
                chatAdapter.mCtx,
                "There is some problem getting this video"
            )
        }
    }
}
