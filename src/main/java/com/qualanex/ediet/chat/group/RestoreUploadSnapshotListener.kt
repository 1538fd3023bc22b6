/*
 * Singleton function object that accepts an upload task snapshot and ignores it.
 */
package com.qualanex.ediet.chat.group

import com.google.firebase.storage.UploadTask

internal object RestoreUploadSnapshotListener : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(p1: UploadTask.TaskSnapshot) {
    }
}
