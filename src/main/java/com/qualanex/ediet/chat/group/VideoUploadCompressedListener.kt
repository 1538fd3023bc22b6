/*
 * Receives the outcome of a video compression step: it closes the given dialog and the activity's
 * bottom sheet, then on status 1 hands a video URI to the activity's uploadToFirebase with the
 * code 3. The description is passed only if it validates, otherwise null. The compressed URI is
 * used when present; a null result falls back to the original videoUri. Any other status shows a
 * "too large" toast.
 */
package com.qualanex.ediet.chat.group

import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.StoreImageToCache
import com.qualanex.ediet.Utils.Tools

class VideoUploadCompressedListener(
    private val ad: AlertDialog,
    private val activity: GroupChatActivity,
    private val desc: EditText,
    private val videoUri: Uri
) :
    StoreImageToCache.OnFileCompressed {
    override fun onCompressed(compressedVideo: Uri?, status: Int) {
        ad.dismiss()
        // The !! means mBottomSheetDialog must already be set on the activity, or this throws
        // before any upload starts.
        activity.mBottomSheetDialog!!.dismiss()
        if (status == 1) {
            if (compressedVideo != null) {
                if (Tools.validateNormalText(desc))
                    activity.uploadToFirebase(compressedVideo,3, Tools.getText(desc))
                else
                    activity.uploadToFirebase(compressedVideo,3, null)
            } else {
                if (Tools.validateNormalText(desc))
                    activity.uploadToFirebase(videoUri,3, Tools.getText(desc))
                else
                    activity.uploadToFirebase(videoUri,3, null)
            }
        } else {
            // Only the toast is posted to the UI thread; the dismiss calls above run on whatever
            // thread delivers this callback.
            activity.runOnUiThread {
                Tools.initCustomToast(activity, "File too large to be uploaded")
            }
        }
    }
}
