/*
 * Handles the end of a video compression. It closes the progress dialog and the bottom sheet, then
 * uploads the video as type 3. The description is used as the caption when it passes validation.
 * If flag is 1 but no compressed file came back, the original videoUri is uploaded. Any other flag
 * shows the too-large toast on the UI thread.
 */
package com.qualanex.ediet.zocochat

import android.net.Uri
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.qualanex.ediet.Utils.StoreImageToCache
import com.qualanex.ediet.Utils.Tools

internal class VideoCompressedCallback(
    private val ad: AlertDialog,
    private val activity: PrivateChatActivity,
    private val desc: EditText,
    private val videoUri: Uri
) : StoreImageToCache.OnFileCompressed {
    override fun onCompressed(uri: Uri?, flag: Int) {
        ad.dismiss()
        // mBottomSheetDialog must be set before compression finishes, or this !! throws.
        activity.mBottomSheetDialog!!.dismiss()

        if (flag == 1) {
            if (uri != null) {
                if (Tools.validateNormalText(desc)) {
                    activity.uploadToFirebase(uri, 3, Tools.getText(desc))
                } else {
                    activity.uploadToFirebase(uri, 3, null)
                }
            } else {
                if (Tools.validateNormalText(desc)) {
                    activity.uploadToFirebase(videoUri, 3, Tools.getText(desc))
                } else {
                    activity.uploadToFirebase(videoUri, 3, null)
                }
            }
        } else {
            activity.runOnUiThread(ShowFileTooLargeToast(activity))
        }
    }
}
