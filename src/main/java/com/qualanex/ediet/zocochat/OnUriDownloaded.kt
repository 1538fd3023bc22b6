package com.qualanex.ediet.zocochat

import android.net.Uri

/**
 * Callback that gives the local Uri of a downloaded file.
 */
interface OnUriDownloaded {
    fun fileReceived(uri: Uri)
}
