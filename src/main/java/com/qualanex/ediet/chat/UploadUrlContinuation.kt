/*
 * Links a Firebase Storage upload to a request for the file's download URL. If the upload failed,
 * it dismisses the progress dialog and rethrows the exception, which fails the chained task. On
 * success it returns ref1.downloadUrl as the next task.
 */
package com.qualanex.ediet.chat

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

internal class UploadUrlContinuation(private val ad: AlertDialog, private val ref1: StorageReference) :  Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    override fun then(task: Task<UploadTask.TaskSnapshot>): Task<Uri> {
        if (!task.isSuccessful) {
            ad.dismiss()
            throw task.exception!!
        }
        return ref1.downloadUrl
    }

}
