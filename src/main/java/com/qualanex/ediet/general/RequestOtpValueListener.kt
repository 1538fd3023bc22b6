/*
 * Waits for a database value, then starts the OTP request through SignInActivity's
 * callRequestOTPAPI. It passes the URL, params, progress dialog, phone and code, with that value
 * as the last argument. If the read is cancelled, it shows a network error toast and closes the
 * dialog.
 */
package com.qualanex.ediet.general

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.Utils.Tools
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.jvm.internal.Ref

class RequestOtpValueListener(
        private val activity: SignInActivity,
        private val url: Ref.ObjectRef<String>,
        private val params: Map<String, String>,
        private val ad: AlertDialog,
        private val phone: String,
        private val code: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // url is a Ref, so its current element is read when the data arrives; a null snapshot
        // value becomes the string "null" through toString().
        activity.callRequestOTPAPI(url.element, params, ad, phone, code, dataSnapshot.value.toString())
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Tools.initNetworkErrorToast(activity as Context)
        ad.dismiss()
    }
}
