package com.qualanex.ediet.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.qualanex.ediet.Utils.ImageStoreUtils
import com.qualanex.ediet.Utils.Tools

class ChatMediaVideoCallback(private val chatAdapter: ChatViewAdapter) : ImageStoreUtils.OnFileReadyCallBack {
    override fun onFileReady(uri: Uri?, path: String?) {
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/*")
            // Assigning flags replaces all earlier flags, so NEW_TASK is set first and the grant
            // flags are OR-ed in afterwards; reversing the order would drop the grants.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            val chooser = Intent.createChooser(intent, "Play Video")
            try {
                // NEW_TASK is already set, so this works from a non-Activity context.
                chatAdapter.mCtx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Tools.initCustomToast(
                    chatAdapter.mCtx,
                    "No App to open this video, Install video player"
                )
                val sendIntent = Intent(Intent.ACTION_VIEW)
                sendIntent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.photos")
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
