/*
 * Handles the result of compressing a chat video. Both the progress dialog and the bottom sheet
 * are dismissed first, whatever the outcome. When flag is 1 the video is passed to
 * ChatActivity.uploadToFirebase with 3 as its type argument. Any other flag shows a "File too
 * large" toast.
 */
package com.qualanex.ediet.chat

import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.StoreImageToCache
import com.qualanex.ediet.Utils.Tools

internal class VideoCompressedCallback(private val ad: AlertDialog, private val activity: ChatActivity,
                                   private val desc: EditText, private val videoUri: Uri)
    : StoreImageToCache.OnFileCompressed {
    override fun onCompressed(uri: Uri?, flag: Int) {
        ad.dismiss()
        activity.mBottomSheetDialog!!.dismiss()
        if (flag == 1) {
            if (uri != null) {
                // The description goes with the upload only when Tools.validateNormalText accepts
                // it; otherwise null is passed.
                if (Tools.validateNormalText(desc)) {
                    activity.uploadToFirebase(
                        uri,
                        3,
                        Tools.getText(desc)
                    )

                } else {
                    activity.uploadToFirebase(uri, 3, null)
                }
            } else {
                // A null uri with flag 1 falls back to the original, uncompressed videoUri.
                if (Tools.validateNormalText(desc)) {
                    activity.uploadToFirebase(
                        videoUri,
                        3,
                        Tools.getText(desc)
                    )

                } else {
                    activity.uploadToFirebase(videoUri, 3, null)
                }
            }

        } else {
            // The toast is posted through runOnUiThread, so it is created on the main thread.
            activity.runOnUiThread{Tools.initCustomToast(activity,"File too large to be uploaded")}
        }

    }

}
