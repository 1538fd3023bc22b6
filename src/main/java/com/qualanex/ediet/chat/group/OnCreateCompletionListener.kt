/*
 * Firebase Realtime Database completion callback that logs the error message under the tag
 * "error"; when the write succeeds, error is null and the logged text is the string "null".
 */
package com.qualanex.ediet.chat.group

import android.util.Log
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class OnCreateCompletionListener internal constructor() : DatabaseReference.CompletionListener {
    override fun onComplete(error: DatabaseError?, databaseReference: DatabaseReference) {
        Log.e("error", error?.message.toString());
    }
}
