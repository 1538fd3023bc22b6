/*
 * Runnable that shows the "File too large to be uploaded" custom toast on the given activity.
 */
package com.qualanex.ediet.zocochat

import com.qualanex.ediet.Utils.Tools

internal class ShowFileTooLargeToast(private val activity: PrivateChatActivity) : Runnable {
    override fun run() {
        Tools.initCustomToast(activity, "File too large to be uploaded")
    }
}
