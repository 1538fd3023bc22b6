/*
 * Completion callback for a Realtime Database write that logs error?.message under tag "error",
 * which reads "null" when no error occurred.
 */
package com.qualanex.ediet.chat.group

import android.util.Log
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class UploadToFirebaseCompletionListener internal constructor() :
    DatabaseReference.CompletionListener {
    override fun onComplete(error: DatabaseError?, databaseReference: DatabaseReference) {
        Log.e("error", error?.message.toString());
    }
}
