/*
 * Callback for a token refresh that gives a possibly null access token or an error.
 */
package com.qualanex.ediet.googlefit

interface OnTokenRefresh {
    fun onTokenReceived(access_token: String?)
    fun onError()
}
