/*
 * Declares an upload method taking a file URI; its body performs no work.
 */
package com.qualanex.ediet.Utils

import android.net.Uri

class UploadToFirebase {

    fun savefiletofirebase(fileURI: Uri) {
    }
}
