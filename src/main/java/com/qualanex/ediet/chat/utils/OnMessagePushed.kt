/*
 * Callback for pushMessageToFirebase: gives the new message key on success, or signals a failure.
 */
package com.qualanex.ediet.chat.utils

interface OnMessagePushed {
    fun onPushSuccess(key:String)
    fun onError()
}
