/*
 * Callback for a token check: tokenReceived gets a flag, and token by default only logs.
 */
package com.qualanex.ediet.googlefit

import android.util.Log

interface OnTokenChecked {
    fun tokenReceived(flag: Int)
    fun token(access_token: String) {
        Log.d("token", "received")
    }
}
